package unnamed;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import lorvario.task.region.base.ui.map.BaseMapHolder;

/**
 * The marker of the task's own point on the region detail map. It stays hidden until the task has
 * loaded; each new position moves it and centres the map on it, keeping the zoom.
 */
public class LocationMarkerController extends BaseMapHolder {
    public Marker marker;

    public LocationMarkerController(MapView mapView) {
        super(mapView);
    }

    @Override
    public void onInit() {
        marker = amap.addMarker(new MarkerOptions().visible(false));
    }

    public void setPosition(LatLng position) {
        marker.setPosition(position);
        marker.setVisible(true);
        amap.moveCamera(CameraUpdateFactory.changeLatLng(position));
    }
}
