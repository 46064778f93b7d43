/*
 * Camera helper for a map view: applyUiSettings turns off zoom buttons, compass, scale bar and the
 * rotate and tilt gestures, and the other methods jump the camera to a point, fit it to bounds
 * with screen padding, or animate one zoom step, all through the inherited map field.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/**
 * 管理地图的显示范围
 */
public class MapCameraController extends BaseMapOverlay {


    public MapCameraController(MapView mapView) {
        super(mapView);
    }

    @Override
    public void applyUiSettings() {
        UiSettings uiSettings = map.getUiSettings();
        {
            uiSettings.setZoomControlsEnabled(false);
        }
        {
            uiSettings.setCompassEnabled(false);
        }
        {
            uiSettings.setScaleControlsEnabled(false);
        }
        {
            uiSettings.setRotateGesturesEnabled(false);
        }
        {
            uiSettings.setTiltGesturesEnabled(false);
        }
    }

    public void moveToLatLng(LatLng location) {
        CameraUpdate cameraUpdate = CameraUpdateFactory.changeLatLng(location);
        map.moveCamera(cameraUpdate);
    }

    public void fitBounds(LatLngBounds item, int top, int padding, int bottom) {
        // padding fills both horizontal sides, while top and bottom come from their own arguments
        // in newLatLngBoundsRect's left, right, top, bottom order.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBoundsRect(item, padding, padding, top, bottom);
        map.moveCamera(cameraUpdate);
    }

    public void fitPoint(LatLng latLng, int top, int padding, int bottom) {
        // A one-point bounds lets a single location use the same padded-rectangle fit.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBoundsRect(LatLngBounds.builder().include(latLng).build(), padding, padding, top, bottom);
        map.moveCamera(cameraUpdate);
    }

    public void fitBoundsNullable(@Nullable LatLngBounds item, int left, int right, int padding) {
        if (item == null)
            return;
        // Here padding fills both horizontal sides, and left and right go to the top and bottom
        // slots.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBoundsRect(item, padding, padding, left, right);
        map.moveCamera(cameraUpdate);
    }

    public void zoomIn() {
        // zoomIn and zoomOut animate, while the other methods move the camera at once.
        map.animateCamera(CameraUpdateFactory.zoomIn());
    }

    public void zoomOut() {
        map.animateCamera(CameraUpdateFactory.zoomOut());
    }
}
