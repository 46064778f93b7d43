/*
 * Builds the contract-task map's operator pair. initCallback wraps the business context in a
 * CPContractTaskMapCallback, and initMapDrawer creates a CPContractTaskMapDrawer. Both are given
 * this assembler, so each can reach the other through it.
 */
package com.autonavi.gxdtaojin.function.main.tasks.contract.map;

import com.autonavi.gxdtaojin.function.map.main_map_new.base.InternalBaseMapAssembler;
import com.autonavi.mapcontroller.operator.IMapDrawer;
import com.autonavi.mapcontroller.operator.IMapOperatorCallback;
import com.autonavi.mapcontroller.view.IBizContext;

public class CPContractTaskMapAssembler extends InternalBaseMapAssembler<CPContractTaskMapDrawer, CPContractTaskMapCallback> {
    public CPContractTaskMapAssembler(IBizContext viewContext) {
        super(viewContext);
    }

    @Override
    public IMapOperatorCallback initCallback(IBizContext viewContext) {
        // The context given to the constructor must implement IContractTaskBizContext, or this
        // cast throws ClassCastException.
        return new CPContractTaskMapCallback(this, (IContractTaskBizContext) viewContext);
    }

    @Override
    public IMapDrawer initMapDrawer(IBizContext viewContext) {
        // 道路包图层的绘制和处理
        return new CPContractTaskMapDrawer(this, viewContext);
    }


}
