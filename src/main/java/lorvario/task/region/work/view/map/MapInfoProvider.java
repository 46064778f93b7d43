/*
 * Exposes the map's current user location through getCurrentUserLocation; onInit installs an empty
 * location-change listener, so updates trigger no work here.
 */
package lorvario.task.region.work.view.map;

import android.location.Location;

import com.amap.api.maps.MapView;

import lorvario.task.region.base.ui.map.BaseMapHolder;

public class MapInfoProvider extends BaseMapHolder {

    public MapInfoProvider(MapView mapView) {
        super(mapView);
    }

    @Override
    public void onInit() {
        amap.setOnMyLocationChangeListener(location -> {});
    }

    public Location getCurrentUserLocation() {
        return amap.getMyLocation();
    }
}
