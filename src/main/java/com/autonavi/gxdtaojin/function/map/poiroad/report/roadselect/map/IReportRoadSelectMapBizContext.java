/*
 * Map-side context that the road-select map callback forwards each raw map click to, as a LatLng.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.report.roadselect.map;

import com.amap.api.maps.model.LatLng;
import com.autonavi.mapcontroller.view.IBizContext;

public interface IReportRoadSelectMapBizContext extends IBizContext {
    void onMapClick(LatLng latLng);
}
