/*
 * Draws region-task overlays by routing polygons and markers to two dedicated individual drawers.
 * It also holds a one-shot flag that lets the presenter suppress a single refresh.
 */
package com.autonavi.gxdtaojin.function.main.tasks.region.home.map;

import com.autonavi.gxdtaojin.function.contract.preview.model.CPRegionMarkerInfo;
import com.autonavi.gxdtaojin.function.contract.preview.model.ContractPolygonInfo;
import com.autonavi.mapcontroller.operator.BaseMapDrawer;
import com.autonavi.mapcontroller.operator.IIndividualBaseMapDrawer;
import com.autonavi.mapcontroller.view.IBizContext;

/**
 * 描述：地图Drawer - 区域任务
 * 文件名：CPRegionTaskMapDrawer
 */
public class CPRegionTaskMapDrawer extends BaseMapDrawer<CPRegionTaskMapAssembler> {

    private IIndividualBaseMapDrawer<ContractPolygonInfo> polygonDrawer;
    private IIndividualBaseMapDrawer<CPRegionMarkerInfo> markerDrawer;

    private boolean needRequest = true;

    public CPRegionTaskMapDrawer(CPRegionTaskMapAssembler mContext, IBizContext viewContext) {
        super(mContext, viewContext);
        // Each individual drawer is given this drawer as the one that performs the actual drawing.
        polygonDrawer = new IndividualRegionPolygonMapDrawer();
        polygonDrawer.setActualDrawer(this);
        markerDrawer = new IndividualRegionMarkerMapDrawer();
        markerDrawer.setActualDrawer(this);
    }
    
    public void drawMarker(CPRegionMarkerInfo markerInfo) {
        markerDrawer.draw(markerInfo);
    }

    public void drawPolygon(ContractPolygonInfo polygonInfo) {
        polygonDrawer.draw(polygonInfo);
    }

    /**
     * Reading the flag re-arms it: a false set by setNeedRequest(false) is returned exactly once.
     * After that, reads return true again until the flag is set false again.
     */
    public boolean isNeedRequest() {
        boolean temp = needRequest;
        if (needRequest == false) {
            needRequest = true;
        }
        return temp;
    }

    public void setNeedRequest(boolean needRequest) {
        this.needRequest = needRequest;
    }
}
