/*
 * Routes marker taps on the map to the PoiBundle selection notification. onInit registers this
 * holder as the map's marker-click listener, and each tap reads the object attached to the tapped
 * marker, which MapDrawer sets to the bundle that marker was drawn for.
 */
package lorvario.task.aoi.pkg.obtain.view.map;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;

import lorvario.task.aoi.base.ui.map.BaseMapHolder;
import lorvario.task.aoi.pkg.obtain.view.bundle.PoiBundle;

public class MapCallback extends BaseMapHolder implements AMap.OnMarkerClickListener {
    public MapCallback(MapView mapView) {
        super(mapView);
    }

    @Override
    public void onInit() {
        amap.setOnMarkerClickListener(this);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Object userObj = marker.getObject();
        // Markers without a PoiBundle return false, reporting the tap as not consumed.
        if (!(userObj instanceof PoiBundle)) {
            return false;
        }
        PoiBundle poiBundle = (PoiBundle) userObj;
        PoiBundle.Companion.notifyOnSelected(poiBundle);
        // True reports the tap as consumed once the selection has been announced.
        return true;
    }
}
