/*
 * Gives the page a single drawer that draws contract polygons and markers by passing each one to a
 * dedicated individual drawer.
 */
package com.autonavi.gxdtaojin.function.contract.preview.map;

import com.autonavi.gxdtaojin.function.contract.preview.model.ContractMarkerInfo;
import com.autonavi.gxdtaojin.function.contract.preview.model.ContractPolygonInfo;
import com.autonavi.mapcontroller.operator.BaseMapDrawer;
import com.autonavi.mapcontroller.operator.IIndividualBaseMapDrawer;
import com.autonavi.mapcontroller.view.IBizContext;

public class ContractPreviewMapDrawer extends BaseMapDrawer<ContractPreviewAssembler> {

    private IIndividualBaseMapDrawer<ContractPolygonInfo> polygonDrawer = new IndividualPolygonMapDrawer();
    private IIndividualBaseMapDrawer<ContractMarkerInfo> markerDrawer = new IndividualContractMarkerMapDrawer();

    public ContractPreviewMapDrawer(ContractPreviewAssembler mContext, IBizContext pageContext) {
        super(mContext, pageContext);

        // Each individual drawer draws through this instance, so they share its map state and its
        // clear.
        polygonDrawer.setActualDrawer(this);
        markerDrawer.setActualDrawer(this);
    }

    public void drawMarker(ContractMarkerInfo markerInfo) {
        markerDrawer.draw(markerInfo);
    }

    public void drawPolygon(ContractPolygonInfo polygon) {
        polygonDrawer.draw(polygon);
    }
}
