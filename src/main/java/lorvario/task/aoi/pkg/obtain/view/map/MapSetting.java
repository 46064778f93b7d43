/*
 * Wraps camera moves and UI settings for the map. onInit hides the zoom, compass and scale
 * controls and turns off rotate and tilt gestures. The other methods build a CameraUpdate and
 * apply it: moveCamera jumps at once, while zoomIn and zoomOut animate.
 */
package lorvario.task.aoi.pkg.obtain.view.map;

import androidx.annotation.Nullable;

import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

import lorvario.task.aoi.base.ui.map.BaseMapHolder;

/**
 * 负责封装各种常用、对应用方便的设置
 */
public class MapSetting extends BaseMapHolder {
    public MapSetting(MapView mapView) {
        super(mapView);
    }

    public void changeLatLng(LatLng latLng) {
        CameraUpdate changeLatLng = CameraUpdateFactory.changeLatLng(latLng);
        amap.moveCamera(changeLatLng);
    }

    /**
     * newLatLngBoundsRect takes padding as left, right, top, bottom, so side pads both left and
     * right; with top 100, side 40 and bottom 200, the bounds fit inside 40 pixels on each side,
     * 100 at the top and 200 at the bottom.
     */
    public void moveCameraBounds(LatLngBounds bounds, int top, int side, int bottom) {
        CameraUpdate update = CameraUpdateFactory.newLatLngBoundsRect(bounds, side, side, top, bottom);
        amap.moveCamera(update);
    }

    public void moveCameraCenter(LatLng dstCenter, int top, int side, int bottom) {
        // Bounds built from one point collapse to dstCenter, so fitting them puts that point in
        // the middle of the padded area.
        LatLngBounds bounds = LatLngBounds.builder().include(dstCenter).build();
        CameraUpdate update = CameraUpdateFactory.newLatLngBoundsRect(bounds, side, side, top, bottom);
        amap.moveCamera(update);
    }

    @Override
    public void onInit() {
        UiSettings uiSettings = amap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setCompassEnabled(false);
        uiSettings.setScaleControlsEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
    }

    /**
     * A null bounds does nothing. The parameters come in the order top, bottom, left, unlike
     * moveCameraBounds, and left pads both the left and right sides.
     */
    public void overView(@Nullable LatLngBounds bounds, int top, int bottom, int left) {
        if (bounds == null) {
            return;
        }
        CameraUpdate update = CameraUpdateFactory.newLatLngBoundsRect(bounds, left, left, top, bottom);
        amap.moveCamera(update);
    }

    public void zoomIn() {
        // Animates the zoom level up by one step, and zoomOut animates it down by one.
        amap.animateCamera(CameraUpdateFactory.zoomIn());
    }

    public void zoomOut() {
        amap.animateCamera(CameraUpdateFactory.zoomOut());
    }
}
