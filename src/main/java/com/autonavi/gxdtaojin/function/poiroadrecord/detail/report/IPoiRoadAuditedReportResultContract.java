/*
 * Contract between the road-report audit screen and its presenter: the presenter's requestData
 * loads one task's result and answers through the two view methods.
 */
package com.autonavi.gxdtaojin.function.poiroadrecord.detail.report;

import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.IMVPPresent;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPView;

import java.util.List;

public interface IPoiRoadAuditedReportResultContract {

    interface IView extends CPMVPView {
        /**
         * The presenter passes a null tip and uses a negative income for no reward or a failed
         * request.
         */
        public void setIncome(float income, String state, @Nullable String tip);

        /**
         * Either list may be null when the server had no entries for it or the request failed.
         */
        public void setAdapterData(List<PoiRoadAuditedRoadResultDetailReportItemModel> invalidReportList,
                                   float invalidReportRate,
                                   List<PoiRoadAuditedRoadResultDetailReportItemModel> validReportList,
                                   float validReportRate);
    }

    interface IPresenter extends IMVPPresent<IView> {
        public void requestData(String taskId);
    }
}
