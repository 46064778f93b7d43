/*
 * Base for per-type drawers. It holds the shared map drawer, the draw callback and a filter flag,
 * and gives subclasses helpers to remove a marker list and to test whether a position is already
 * taken.
 */
package com.autonavi.gxdtaojin.function.main.tasks.map.drawer;

import com.amap.api.maps.model.LatLng;
import com.autonavi.mapcontroller.drawables.IMarker;
import com.autonavi.mapcontroller.operator.BaseMapDrawer;

import java.util.List;

public abstract class IndividualMapDrawerImpl<D> implements IIndividualMapDrawer<D> {

    public static final float MARKER_POSITION_OFFSET = 0.8f;
    //是否被过滤条件影响
    public boolean isInfectedByFilter = true;
    public BaseMapDrawer realMapDrawer;
    public OnDrawCallback mapDrawerCallback;

    public IndividualMapDrawerImpl(BaseMapDrawer drawer) {
        this.realMapDrawer = drawer;
    }

    @Override
    public void setInfectedByFilter(boolean flag) {
        this.isInfectedByFilter = flag;
    }

    @Override
    public void setOnDrawCallback(OnDrawCallback callback) {
        this.mapDrawerCallback = callback;
    }

    /**
     * Removes each marker from the map, then empties the list; a null list is ignored.
     */
    public void clearMarkers(List<IMarker> markers) {
        if (markers == null) {
            return;
        }
        for (int i = 0; i < markers.size(); i++) {
            markers.get(i).remove();
        }
        markers.clear();
    }

    /**
     * Uses LatLng.equals, so only a marker at exactly the same coordinates counts; an empty list
     * returns false.
     */
    public boolean isMarkerPositionInList(LatLng position, List<IMarker> list) {
        for (IMarker item : list) {
            if (item.getPosition().equals(position)) {
                return true;
            }
        }
        return false;
    }
}
