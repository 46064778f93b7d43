/*
 * Contract for a per-type map drawer over models of type D: draw adds markers, cleanUp removes
 * them, and the two lookups return the markers it holds. OnDrawCallback reports each added marker
 * and the end of a draw.
 */
package com.autonavi.gxdtaojin.function.main.tasks.map.drawer;

import com.amap.api.maps.model.LatLngBounds;
import com.autonavi.mapcontroller.drawables.IMarker;

import java.util.List;

public interface IIndividualMapDrawer<D> {
    void cleanUp();

    void draw(D d);

    void setOnDrawCallback(OnDrawCallback callback);

    void setInfectedByFilter(boolean isInfected);

    /**
     * 获取落在指定范围内的Marker
     */
    List<IMarker> obtainItemWithBounds(final LatLngBounds bounds);

    List<IMarker> obtainMarkerList();
    
    public interface OnDrawCallback {
        void afterPerDraw(IMarker model);

        void afterFinish();
    }

}
