/*
 * Supplies the exclusive-task callback and drawer through the two factory overrides; each one
 * receives this assembler, so the callback and the drawer can reach each other through it.
 */
package com.autonavi.gxdtaojin.function.main.tasks.exclusive.map;

import com.autonavi.gxdtaojin.function.map.main_map_new.base.InternalBaseMapAssembler;
import com.autonavi.mapcontroller.operator.IMapDrawer;
import com.autonavi.mapcontroller.operator.IMapOperatorCallback;
import com.autonavi.mapcontroller.view.IBizContext;

public class ExclusiveTaskMapAssembler extends InternalBaseMapAssembler<ExclusiveTaskMapDrawer, ExclusiveTaskMapCallback> {

    public ExclusiveTaskMapAssembler(IBizContext bizContext) {
        super(bizContext);
    }

    @Override
    public IMapOperatorCallback initCallback(IBizContext viewContext) {
        // The cast requires the context passed in to implement IExclusiveTaskBizContext; any other
        // context throws ClassCastException here.
        return new ExclusiveTaskMapCallback(this, (IExclusiveTaskBizContext) viewContext);
    }

    @Override
    public IMapDrawer initMapDrawer(IBizContext viewContext) {
        return new ExclusiveTaskMapDrawer(this, viewContext);
    }

}
