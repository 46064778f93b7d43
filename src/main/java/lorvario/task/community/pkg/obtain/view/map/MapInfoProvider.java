/*
 * Gives access to the user's current location from the map. onInit registers a location-change
 * listener that does nothing. getCurrentUserLocation asks the map for its latest known location
 * whenever it is called.
 */
package lorvario.task.community.pkg.obtain.view.map;

import android.location.Location;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;

import lorvario.task.community.base.ui.map.BaseMapHolder;

public class MapInfoProvider extends BaseMapHolder {

    public MapInfoProvider(MapView mapView) {
        super(mapView);
    }

    @Override
    public void onInit() {
        amap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                // 位置变化无需处理
            }
        });
    }

    public Location getCurrentUserLocation() {
        return amap.getMyLocation();
    }
}
