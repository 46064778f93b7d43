/*
 * Page callback through which the map reports clicks on contract markers.
 */
package com.autonavi.gxdtaojin.function.contract.preview.map;

import com.autonavi.gxdtaojin.function.contract.preview.model.ContractMarkerInfo;
import com.autonavi.mapcontroller.view.IBizContext;

public interface IContractPreviewMapBizContext extends IBizContext {

    void onClickMarker(ContractMarkerInfo data);
}
