/*
 * Configures the map's controls and gestures and moves its camera. onInit turns off the zoom
 * buttons, the compass, the scale bar, and the rotation and tilt gestures. The other methods move
 * the camera either at once or with an animation.
 */
package lorvario.task.community.pkg.obtain.view.map;

import androidx.annotation.Nullable;

import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

import lorvario.task.community.base.ui.map.BaseMapHolder;

public class MapSetting extends BaseMapHolder {

    public MapSetting(MapView mapView) {
        super(mapView);
    }

    @Override
    public void onInit() {
        UiSettings settings = amap.getUiSettings();
        settings.setZoomControlsEnabled(false);
        settings.setCompassEnabled(false);
        settings.setScaleControlsEnabled(false);
        settings.setRotateGesturesEnabled(false);
        settings.setTiltGesturesEnabled(false);
    }

    public void overView(@Nullable LatLngBounds bounds, int padTop, int padBottom, int padLeft) {
        // A null bounds leaves the camera where it is.
        if (bounds == null) {
            return;
        }

        // newLatLngBoundsRect takes the left, right, top and bottom padding in that order. padLeft
        // fills both side slots, so the side margins are always equal.
        CameraUpdate cu = CameraUpdateFactory.newLatLngBoundsRect(bounds,
                padLeft,
                padLeft,
                padTop,
                padBottom);

        amap.moveCamera(cu);
    }

    public void zoomIn() {
        // zoomIn and zoomOut animate one zoom step, while the other camera methods move the camera
        // at once.
        amap.animateCamera(CameraUpdateFactory.zoomIn());
    }

    public void zoomOut() {
        amap.animateCamera(CameraUpdateFactory.zoomOut());
    }

    /**
     * 仅移动中心点
     * */
    public void changeLatLng(LatLng center) {
        CameraUpdate cu = CameraUpdateFactory.changeLatLng(center);
        amap.moveCamera(cu);
    }

    /**
     * Frames the bounds the same way as overView, but the parameters come in the order top, left,
     * bottom.
     */
    public void moveCameraBounds(LatLngBounds latLngBounds, int padTop, int padLeft, int padBottom) {
        CameraUpdate cu = CameraUpdateFactory.newLatLngBoundsRect(latLngBounds,
                padLeft,
                padLeft,
                padTop,
                padBottom);
        amap.moveCamera(cu);
    }

    public void moveCameraCenter(LatLng dstCenter, int padTop, int padLeft, int padBottom) {

        // Builds bounds that contain only dstCenter, so the padded framing places that one point
        // between the paddings.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(dstCenter);

        CameraUpdate cu = CameraUpdateFactory.newLatLngBoundsRect(builder.build(),
                padLeft,
                padLeft,
                padTop,
                padBottom);
        amap.moveCamera(cu);
    }

}
