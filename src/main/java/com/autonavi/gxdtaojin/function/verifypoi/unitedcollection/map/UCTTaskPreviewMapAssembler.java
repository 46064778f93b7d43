/*
 * Builds the map setup for the task preview screen by pairing the base assembler with a
 * UCTTaskPreviewMapCallback and a UCTTaskPreviewMapDrawer, each given this assembler as its map
 * context.
 */
package com.autonavi.gxdtaojin.function.verifypoi.unitedcollection.map;

import com.autonavi.gxdtaojin.function.map.main_map_new.base.InternalBaseMapAssembler;
import com.autonavi.gxdtaojin.function.verifypoi.unitedcollection.IUCTTaskPreviewBizContext;
import com.autonavi.mapcontroller.operator.IMapDrawer;
import com.autonavi.mapcontroller.operator.IMapOperatorCallback;
import com.autonavi.mapcontroller.view.IBizContext;

/**
 * 联采预览作业 底图工厂
 */
public class UCTTaskPreviewMapAssembler extends InternalBaseMapAssembler<UCTTaskPreviewMapDrawer, UCTTaskPreviewMapCallback> {
    public UCTTaskPreviewMapAssembler(IBizContext bizContext) {
        super(bizContext);
    }

    @Override
    public IMapOperatorCallback initCallback(IBizContext bizContext) {
        // The cast requires the bizContext to implement IUCTTaskPreviewBizContext; otherwise
        // initCallback throws ClassCastException.
        return new UCTTaskPreviewMapCallback(this, (IUCTTaskPreviewBizContext) bizContext);
    }

    @Override
    public IMapDrawer initMapDrawer(IBizContext bizContext) {
        return new UCTTaskPreviewMapDrawer(this, bizContext);
    }
}
