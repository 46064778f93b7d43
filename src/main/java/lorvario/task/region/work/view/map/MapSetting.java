/*
 * Sets up the map's controls and camera. onInit turns off the zoom, compass and scale controls and
 * the rotate and tilt gestures. The other methods zoom with animation, or move the camera at once
 * to a point or a bounds with padding.
 */
package lorvario.task.region.work.view.map;

import androidx.annotation.Nullable;

import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

import lorvario.task.region.base.ui.map.BaseMapHolder;

public class MapSetting extends BaseMapHolder {

    public MapSetting(MapView mapView) {
        super(mapView);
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
     * Zoom steps are animated, while the point and bounds moves below jump without animation.
     */
    public void zoomIn() {
        amap.animateCamera(CameraUpdateFactory.zoomIn());
    }

    public void zoomOut() {
        amap.animateCamera(CameraUpdateFactory.zoomOut());
    }

    /**
     * A null bounds is ignored. newLatLngBoundsRect takes left, right, top, bottom padding, so
     * padLR serves both sides; the parameter order here differs from moveCameraCenter.
     */
    public void overView(@Nullable LatLngBounds latLngBounds, int padTop, int padBottom, int padLR) {
        if (latLngBounds == null)
            return;

        CameraUpdate mUpdate = CameraUpdateFactory.newLatLngBoundsRect(latLngBounds, padLR, padLR, padTop, padBottom);
        amap.moveCamera(mUpdate);
    }

    public void changeLatLng(LatLng latLng) {
        CameraUpdate update = CameraUpdateFactory.changeLatLng(latLng);
        amap.moveCamera(update);
    }

    /**
     * Bounds built from one point make the camera center that point inside the padded area; padLR
     * comes before padBottom, unlike overView.
     */
    public void moveCameraCenter(LatLng dstCenter, int padTop, int padLR, int padBottom) {
        LatLngBounds bounds = LatLngBounds.builder().include(dstCenter).build();
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBoundsRect(bounds, padLR, padLR, padTop, padBottom);
        amap.moveCamera(cameraUpdate);
    }

    /**
     * Same move as overView without its null check, so bounds must not be null here.
     */
    public void moveCameraBounds(LatLngBounds bounds, int padTop, int padLR, int padBottom) {
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBoundsRect(bounds, padLR, padLR, padTop, padBottom);
        amap.moveCamera(cameraUpdate);
    }
}
