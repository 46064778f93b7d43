/*
 * Pairs the report-result screen with its presenter: the presenter takes a task id and answers
 * through the two view calls, and a negative amount or rate marks data that is absent.
 */
package com.autonavi.gxdtaojin.function.poiroadrecord.detail.report;

import androidx.annotation.Nullable;

import java.util.List;

import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPView;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.IMVPPresent;

public interface PoiRoadAuditedReportContract {

    interface ReportResultView extends CPMVPView {

        void showRewardInfo(float event_price, String desc, @Nullable String quality);

        void showReportGroups(List<PoiRoadAuditedRoadResultDetailReportItemModel> invalidEventList, float invalid_rate, List<PoiRoadAuditedRoadResultDetailReportItemModel> validEventList, float valid_rate);
    }

    interface ReportResultPresenter extends IMVPPresent<PoiRoadAuditedReportContract.ReportResultView> {

        /**
         * Starts the audit-detail request for the given task id.
         */
        void requestAuditResult(String taskId);

    }
}
