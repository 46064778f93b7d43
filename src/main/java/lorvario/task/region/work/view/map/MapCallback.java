/*
 * Registers itself as the map's marker-click listener in onInit. For a marker whose attached
 * object is a PoiBundle, it reports that bundle through PoiBundle.Companion.notifyOnSelected and
 * consumes the click. Any other marker returns false, leaving the click unconsumed.
 */
package lorvario.task.region.work.view.map;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;

import lorvario.task.region.base.ui.map.BaseMapHolder;
import lorvario.task.region.work.model.entity.PoiBundle;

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
        Object object = marker.getObject();
        if (!(object instanceof PoiBundle)) return false;

        PoiBundle bundle = (PoiBundle) object;
        PoiBundle.Companion.notifyOnSelected(bundle);
        return true;
    }
}
