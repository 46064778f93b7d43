/*
 * Connects the map preview to the shared map base by supplying the lane marker drawer that paints
 * task markers and the preview callback that handles map controls. Both factories receive the same
 * business context, the presenter.
 */
package com.autonavi.gxdtaojin.function.poiroadrecord.poi;

import com.autonavi.gxdtaojin.function.map.main_map_new.base.InternalBaseMapAssembler;
import com.autonavi.mapcontroller.operator.IMapDrawer;
import com.autonavi.mapcontroller.operator.IMapOperatorCallback;
import com.autonavi.mapcontroller.view.IBizContext;

public class CPPoiRoadRecMarkerMapAssembler extends InternalBaseMapAssembler<CPPoiRoadLaneMarkerMapDrawer, CPPoiRoadRecMapPreviewCallback> {

    public CPPoiRoadRecMarkerMapAssembler(IBizContext bizContext) {
        super(bizContext);
    }

    @Override
    public IMapOperatorCallback initCallback(IBizContext bizContext) {
        // The cast requires the business context passed to the constructor to implement
        // ICPPoiRoadRecMapPreviewBizContext.
        return new CPPoiRoadRecMapPreviewCallback(this, (ICPPoiRoadRecMapPreviewBizContext) bizContext);
    }

    @Override
    public IMapDrawer initMapDrawer(IBizContext bizContext) {
        return new CPPoiRoadLaneMarkerMapDrawer<>(this, bizContext);
    }
}
