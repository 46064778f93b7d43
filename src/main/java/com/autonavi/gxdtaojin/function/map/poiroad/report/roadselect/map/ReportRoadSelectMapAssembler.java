/*
 * Wires the road-select map pieces together: a callback that forwards clicks to the business
 * context, and a drawer that renders the road lines.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.report.roadselect.map;

import com.autonavi.gxdtaojin.function.map.main_map_new.base.InternalBaseMapAssembler;
import com.autonavi.mapcontroller.operator.IMapDrawer;
import com.autonavi.mapcontroller.operator.IMapOperatorCallback;
import com.autonavi.mapcontroller.view.IBizContext;

public class ReportRoadSelectMapAssembler extends InternalBaseMapAssembler<ReportRoadSelectMapDrawer, ReportRoadSelectMapCallback> {


    public ReportRoadSelectMapAssembler(IBizContext context) {
        super(context);
    }

    @Override
    public IMapOperatorCallback initCallback(IBizContext context) {
        // The cast means the context given here must implement IReportRoadSelectMapBizContext, or
        // a ClassCastException is thrown.
        return new ReportRoadSelectMapCallback(this, (IReportRoadSelectMapBizContext) context);
    }

    @Override
    public IMapDrawer initMapDrawer(IBizContext bizContext) {
        return new ReportRoadSelectMapDrawer(this, bizContext);
    }
}
