/*
 * Declares the contract of the road-work map screen's view layer. Callers obtain the root view and
 * push task data, zoom limits, scale and shot counts into it. They register four separate listener
 * kinds, which receive the screen's button clicks.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.work.view;

import android.view.View;

import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.map.poiroad.report.RoadReportView;
import com.autonavi.gxdtaojin.function.map.poiroad.work.callback.OnViewClickBaseFuncItems;
import com.autonavi.gxdtaojin.function.map.poiroad.work.callback.OnViewClickBizItems;
import com.autonavi.gxdtaojin.function.map.poiroad.work.callback.OnViewClickMapItems;
import com.autonavi.gxdtaojin.function.map.poiroad.work.callback.OnViewClickSimulateItems;

public interface IRWView {
    RoadReportView getRoadReportView();

    RWViewHolder getViewHolder();

    View obtainView();

    void destroyView();

    void switchAutoTips(boolean isOpen);

    /**
     * In the landscape implementation, isRoadChecked true hides the map controls and false shows
     * them again, and isRoadPackage true adds the road list button to the affected set.
     */
    void onReportViewSwitch(boolean isRoadChecked, boolean isRoadPackage);

    void onMapClick();

    View getCurrentView();

    void initViewData(PoiRoadTaskInfo poiRoadTaskInfo);

    void updateMapScale(float centimeter);

    void updateZoomMin(boolean isMinValue);

    void updateZoomMax(boolean isMaxValue);

    void updateViewChecked(PoiRoadTaskInfo roadTaskInfo);

    void updateShotCount(int count);

    void setOnClickListenerBiz(OnViewClickBizItems listener);

    void setOnClickListenerInfo(OnViewClickBaseFuncItems listener);

    void setOnClickListenerMap(OnViewClickMapItems listener);

    void setOnClickListenerSimulate(OnViewClickSimulateItems listener);
}
