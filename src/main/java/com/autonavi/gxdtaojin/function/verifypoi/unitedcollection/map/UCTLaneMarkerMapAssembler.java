/*
 * Builds the map setup for the lane screen by pairing the base assembler with a
 * UCTLaneMarkerMapCallback and a UCTLaneMarkerMapDrawer, each given this assembler as its map
 * context.
 */
package com.autonavi.gxdtaojin.function.verifypoi.unitedcollection.map;

import com.autonavi.gxdtaojin.function.map.main_map_new.base.InternalBaseMapAssembler;
import com.autonavi.mapcontroller.operator.IMapDrawer;
import com.autonavi.mapcontroller.operator.IMapOperatorCallback;
import com.autonavi.mapcontroller.view.IBizContext;

/**
 * 联采保线 底图工厂
 */
public class UCTLaneMarkerMapAssembler extends InternalBaseMapAssembler<UCTLaneMarkerMapDrawer, UCTLaneMarkerMapCallback> {
    public UCTLaneMarkerMapAssembler(IBizContext bizContext) {
        super(bizContext);
    }

    @Override
    public IMapOperatorCallback initCallback(IBizContext bizContext) {
        return new UCTLaneMarkerMapCallback(this, bizContext);
    }

    @Override
    public IMapDrawer initMapDrawer(IBizContext bizContext) {
        return new UCTLaneMarkerMapDrawer(this, bizContext);
    }
}
