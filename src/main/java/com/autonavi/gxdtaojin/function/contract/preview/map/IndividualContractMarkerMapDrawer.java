/*
 * Draws one contract marker on the map, using an icon built from the cluster number and total
 * price and placed at the marker's coordinate. After drawing, it attaches the source info to the
 * marker so that the click handler can read it back.
 */
package com.autonavi.gxdtaojin.function.contract.preview.map;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.function.contract.preview.model.ContractMarkerInfo;
import com.autonavi.gxdtaojin.function.map.main_map_new.markerinfo.AreaMarkerInfo;
import com.autonavi.mapcontroller.drawables.IMarker;
import com.autonavi.mapcontroller.drawables.options.IMarkerOption;
import com.autonavi.mapcontroller.drawables.options.MCMarkerOption;
import com.autonavi.mapcontroller.operator.AbstractIndividualBaseDrawer;
import com.autonavi.mapcontroller.operator.IDrawerCallback;
import com.autonavi.mapcontroller.operator.ITransformer;
import com.autonavi.mapcontroller.view.marker.GTMarkerStyleManager;

public class IndividualContractMarkerMapDrawer extends AbstractIndividualBaseDrawer<ContractMarkerInfo> {

    /**
     * Converts the info into marker options: the position comes from the info's coordinate, and
     * the icon comes from an AreaMarkerInfo that carries the same number and total price. A null
     * info yields null options.
     */
    private ITransformer<IMarkerOption, ContractMarkerInfo> transformer = info -> {

        if(info == null) {
            return null;
        }

        IMarkerOption option = new MCMarkerOption();
        AreaMarkerInfo markerInfo = new AreaMarkerInfo();

        option.position(info.getCoordinate());
        option.icon(GTMarkerStyleManager.getInstance().getBitmapDescriptor(CPApplication.mContext,
                markerInfo.setNumber(info.getNumber()).setTotalPrice(info.getTotalPrice())));

        return option;
    };

    @Override
    public void draw(ContractMarkerInfo drawData) {
        mBaseMapDrawer.syncDraw(drawData, transformer, new IDrawerCallback<IMarker, ContractMarkerInfo>() {
            @Override
            public boolean afterDraw(IMarker finalOption, ContractMarkerInfo sourceInfo) {
                if (finalOption != null) {
                    // Attaching the source info here is what lets ContractPreviewMapCallback
                    // recognise the marker and pass its number on when it is clicked.
                    finalOption.setObject(sourceInfo);
                }
                return false;
            }

            @Override
            public void onFinishDraw() {

            }
        });
    }
}
