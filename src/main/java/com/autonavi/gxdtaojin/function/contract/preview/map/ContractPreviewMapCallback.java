/*
 * Runs the base marker-click handling, then forwards clicks on markers carrying a
 * ContractMarkerInfo to the page context.
 */
package com.autonavi.gxdtaojin.function.contract.preview.map;

import com.autonavi.gxdtaojin.function.contract.preview.model.ContractMarkerInfo;
import com.autonavi.gxdtaojin.function.map.main_map_new.base.InternalBaseMapCallback;
import com.autonavi.mapcontroller.drawables.IMarker;

public class ContractPreviewMapCallback extends InternalBaseMapCallback<ContractPreviewAssembler, IContractPreviewMapBizContext> {

    public ContractPreviewMapCallback(ContractPreviewAssembler mapContext, IContractPreviewMapBizContext pageContext) {
        super(mapContext, pageContext);
    }


    @Override
    public boolean onMarkerClick(IMarker marker) {
        super.onMarkerClick(marker);

        if(marker.getObject() instanceof ContractMarkerInfo) {
            getBizContext().onClickMarker((ContractMarkerInfo) marker.getObject());
        }

        // Returns true for every marker, including ones that carry other objects.
        return true;
    }
}
