/*
 * Wires up the region-task map layer: the base assembler calls these two factories to create the
 * drawer and the callback. Each of them holds a reference back to this assembler and to the
 * business context given to the constructor.
 */
package com.autonavi.gxdtaojin.function.main.tasks.region.home.map;

import com.autonavi.gxdtaojin.function.contract.preview.map.IRegionMapBizContext;
import com.autonavi.gxdtaojin.function.map.main_map_new.base.InternalBaseMapAssembler;
import com.autonavi.mapcontroller.operator.IMapDrawer;
import com.autonavi.mapcontroller.operator.IMapOperatorCallback;
import com.autonavi.mapcontroller.view.IBizContext;

/**
 * 描述：地图层装配类 - 区域任务
 * 文件名：CPRegionTaskMapAssembler
 */
public class CPRegionTaskMapAssembler extends InternalBaseMapAssembler<CPRegionTaskMapDrawer, CPRegionTaskMapCallback> {
    public CPRegionTaskMapAssembler(IBizContext bizContext) {
        super(bizContext);
    }

    @Override
    public IMapDrawer initMapDrawer(IBizContext context) {
        return new CPRegionTaskMapDrawer(this, context);
    }

    @Override
    public IMapOperatorCallback initCallback(IBizContext bizContext) {
        // The cast requires the business context to implement IRegionMapBizContext;
        // CPRegionTaskPresenter passes itself, and it does.
        return new CPRegionTaskMapCallback(this, (IRegionMapBizContext) bizContext);
    }
}
