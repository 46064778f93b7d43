/*
 * Lane-screen map callback with no behavior of its own; it only binds the base callback's types to
 * UCTLaneMarkerMapAssembler and a plain IBizContext.
 */
package com.autonavi.gxdtaojin.function.verifypoi.unitedcollection.map;

import com.autonavi.gxdtaojin.function.map.main_map_new.base.InternalBaseMapCallback;
import com.autonavi.mapcontroller.view.IBizContext;

/**
 * 联采保线 底图控制器
 */
public class UCTLaneMarkerMapCallback extends InternalBaseMapCallback<UCTLaneMarkerMapAssembler, IBizContext> {
    public UCTLaneMarkerMapCallback(UCTLaneMarkerMapAssembler mMapContext, IBizContext viewContext) {
        super(mMapContext, viewContext);
    }
}
