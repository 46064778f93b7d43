/*
 * Wires up the main task map. The base assembler receives a business context, and the two factory
 * overrides build the event callback and the marker drawer, each given this assembler so they can
 * reach each other.
 */
package com.autonavi.gxdtaojin.function.main.tasks.map;

import com.autonavi.gxdtaojin.function.main.tasks.map.drawer.GTMainTaskMapDrawer;
import com.autonavi.gxdtaojin.function.map.main_map_new.base.InternalBaseMapAssembler;
import com.autonavi.mapcontroller.operator.IMapDrawer;
import com.autonavi.mapcontroller.operator.IMapOperatorCallback;
import com.autonavi.mapcontroller.view.IBizContext;

public class GTMainTaskMapAssembler extends InternalBaseMapAssembler<GTMainTaskMapDrawer, GTMainTaskMapCallback> {

    public GTMainTaskMapAssembler(IBizContext mBizContext) {
        super(mBizContext);
    }

    @Override
    public IMapOperatorCallback initCallback(IBizContext mBizContext) {
        // The context is cast, so the assembler must be built with an IGTMainTaskBizContext or a
        // ClassCastException is thrown here.
        return new GTMainTaskMapCallback(this, (IGTMainTaskBizContext) mBizContext);
    }

    @Override
    public IMapDrawer initMapDrawer(IBizContext mBizContext) {
        return new GTMainTaskMapDrawer(this, mBizContext);
    }
}
