/*
 * Builds the map parts of the contract preview page by supplying the page-specific callback and
 * drawer to the base assembler. It wires marker clicks back to the page context.
 */
package com.autonavi.gxdtaojin.function.contract.preview.map;

import com.autonavi.gxdtaojin.function.map.main_map_new.base.InternalBaseMapAssembler;
import com.autonavi.mapcontroller.operator.IMapDrawer;
import com.autonavi.mapcontroller.operator.IMapOperatorCallback;
import com.autonavi.mapcontroller.view.IBizContext;

public class ContractPreviewAssembler extends InternalBaseMapAssembler<ContractPreviewMapDrawer, ContractPreviewMapCallback> {

    public ContractPreviewAssembler(IBizContext pageContext) {
        super(pageContext);
    }

    @Override
    public IMapOperatorCallback initCallback(IBizContext pageContext) {
        // The page context must implement IContractPreviewMapBizContext, or this cast throws
        // ClassCastException.
        return new ContractPreviewMapCallback(this, (IContractPreviewMapBizContext) pageContext);
    }

    @Override
    public IMapDrawer initMapDrawer(IBizContext pageContext) {
        return new ContractPreviewMapDrawer(this, pageContext);
    }
}
