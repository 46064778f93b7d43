/*
 * Map assembler for the pending-task preview that pairs a lane marker drawer with the preview
 * callback. Its two factory overrides supply the callback and the drawer, both built from a
 * business context.
 */
package com.autonavi.gxdtaojin.function.record.roadrecord.mappreview;

import com.autonavi.gxdtaojin.function.map.main_map_new.base.InternalBaseMapAssembler;
import com.autonavi.mapcontroller.operator.IMapDrawer;
import com.autonavi.mapcontroller.operator.IMapOperatorCallback;
import com.autonavi.mapcontroller.view.IBizContext;

public class CPPoiRoadRecMarkerMapAssembler extends InternalBaseMapAssembler<CPPoiRoadLaneMarkerMapDrawer,
                                                                                CPPoiRoadRecMapPreviewCallback>{
    public CPPoiRoadRecMarkerMapAssembler(IBizContext context) {
        super(context);
    }

    @Override
    public IMapOperatorCallback initCallback(IBizContext context) {
        // The cast requires the context to implement ICPPoiRoadRecMapPreviewBizContext, as the
        // preview presenter does.
        return new CPPoiRoadRecMapPreviewCallback(this, (ICPPoiRoadRecMapPreviewBizContext)context);
    }

    @Override
    public IMapDrawer initMapDrawer(IBizContext context) {
        return new CPPoiRoadLaneMarkerMapDrawer<>(this, context);
    }
}
