/*
 * Gives callers the user's current location as known to the map, while onInit installs a
 * location-change listener that ignores every update.
 */
package lorvario.task.aoi.pkg.obtain.view.map;

import android.location.Location;

import com.amap.api.maps.MapView;

import lorvario.task.aoi.base.ui.map.BaseMapHolder;

/**
 * 负责提供地图相关的信息
 */
public class MapInfoProvider extends BaseMapHolder {
    public MapInfoProvider(MapView mapView) {
        super(mapView);
    }

    public Location getCurrentUserLocation() {
        return amap.getMyLocation();
    }

    @Override
    public void onInit() {
        amap.setOnMyLocationChangeListener(location -> {});
    }
}
