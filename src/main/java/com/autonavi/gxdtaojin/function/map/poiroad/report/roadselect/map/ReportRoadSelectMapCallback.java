/*
 * Map callback that keeps the base click handling and then passes each click's LatLng on to the
 * business context.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.report.roadselect.map;

import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.function.map.main_map_new.base.InternalBaseMapCallback;

public class ReportRoadSelectMapCallback extends InternalBaseMapCallback<ReportRoadSelectMapAssembler, IReportRoadSelectMapBizContext> {
    public ReportRoadSelectMapCallback(ReportRoadSelectMapAssembler mMapContext, IReportRoadSelectMapBizContext viewContext) {
        super(mMapContext, viewContext);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // The base handler runs first, so its work is done before the business context sees the
        // click.
        super.onMapClick(latLng);
        getBizContext().onMapClick(latLng);
    }
}
