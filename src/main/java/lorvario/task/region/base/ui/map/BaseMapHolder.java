/*
 * Holds a map view and its AMap from construction; init runs the subclass's onInit and then
 * returns this object.
 */
package lorvario.task.region.base.ui.map;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;

public abstract class BaseMapHolder {
    public MapView mapView;
    public AMap amap;

    public BaseMapHolder(MapView mapView) {
        this.mapView = mapView;
        amap = mapView.getMap();
    }

    public abstract void onInit();

    public <T extends BaseMapHolder> T init() {
        onInit();
        // The unchecked cast lets callers chain init into a subtype, but it fails with
        // ClassCastException at the call site if T does not match.
        return (T) this;
    }
}
