/*
 * Listens for taps on map markers and forwards the tapped POI. onInit registers this holder with
 * the map. Each tap checks the object attached to the marker, which MapDrawer sets to a PoiBundle.
 */
package lorvario.task.community.pkg.obtain.view.map;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;

import lorvario.task.community.base.ui.map.BaseMapHolder;
import lorvario.task.community.pkg.obtain.view.bundle.PoiBundle;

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
        Object markerObject = marker.getObject();
        // A marker without a PoiBundle returns false, so the map keeps its default tap handling.
        // Returning true marks the tap as consumed.
        if (markerObject instanceof PoiBundle == false) {
            return false;
        }

        PoiBundle pb = (PoiBundle) markerObject;
        PoiBundle.Companion.notifyOnSelected(pb);

        return true;
    }


}
