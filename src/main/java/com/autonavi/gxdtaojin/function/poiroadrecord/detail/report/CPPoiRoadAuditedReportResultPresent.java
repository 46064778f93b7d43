/*
 * Fetches the audit result of one task's road reports from the server, turns the JSON reply into a
 * report model and pushes a summary line plus the invalid and valid report lists to the view.
 * requestData sends the request with the shared callback. onSuccess parses through
 * parseReportModel and parseReport. Success and failure both end in notifyResult, which calls
 * showResult. Failures of any kind are passed on as income -1 with null lists, so every completed
 * request ends in the same showResult path.
 */
package com.autonavi.gxdtaojin.function.poiroadrecord.detail.report;

import android.text.TextUtils;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.function.map.poiroad.report.ReportTypeDataSource;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.CPMVPPresent;
import com.alsavio.basic.utils.KxToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CPPoiRoadAuditedReportResultPresent extends CPMVPPresent<IPoiRoadAuditedReportResultContract.IView> implements
        IPoiRoadAuditedReportResultContract.IPresenter {


    /**
     * Shared by every requestData call; it reaches the presenter's private helpers through the
     * static notifyResult and parseReportModel wrappers.
     */
    private IAnyAsyncCallback callback = new IAnyAsyncCallback() {

        @Override
        public void onFailure(Throwable t) {
            KxToast.show(CPApplication.mContext.getResources()
                    .getText(R.string.record_network_failure).toString());
            // The -1 income is the failure value: showResult treats any negative income as no
            // reward, and the view gets null lists.
            notifyResult(CPPoiRoadAuditedReportResultPresent.this, -1, -1, null, -1, null, -1);
            t.printStackTrace();
        }

        @Override
        public void onSuccess(AnyResponse response) {
            try {
                // The response data is turned into text and parsed; a body that is not a JSON
                // object throws and lands in the catch below.
                JSONObject object = new JSONObject(response.getData().toString());
                // A non-zero errno is handled exactly like a network failure, without reading any
                // other field.
                if (0 != object.getInt("errno")) {
                    notifyResult(CPPoiRoadAuditedReportResultPresent.this, -1, -1, null, -1, null, -1);
                } else {
                    // The list getters return null when the reply had no such array or it was
                    // empty, and those nulls are passed on to the view unchanged.
                    PoiRoadAuditedRoadResultDetailReportModel model = parseReportModel(CPPoiRoadAuditedReportResultPresent.this, object);
                    notifyResult(CPPoiRoadAuditedReportResultPresent.this,
                            model.getMoney(),
                            model.getReportRate(),
                            model.getInvalidPics(),
                            model.getInvalidReportRate(),
                            model.getValidPics(),
                            model.getValidReportRate());
                }
            } catch (Throwable e) {
                // Catching Throwable means a parse error, a missing errno or a runtime exception
                // from parseReportItem all end in the failure state rather than escaping the
                // callback.
                notifyResult(CPPoiRoadAuditedReportResultPresent.this, -1, -1, null, -1, null, -1);
                e.printStackTrace();
            }
        }
    };

        /**
         * Builds the summary text from income and rates and forwards it with both lists to the
         * view through the base class's callView; tip is always passed as null.
         */
        private void showResult(float income,
                                float reportRate,
                                List<PoiRoadAuditedRoadResultDetailReportItemModel> invalidReportList,
                                float invalidReportRate,
                                List<PoiRoadAuditedRoadResultDetailReportItemModel> validReportList,
                                float validReportRate) {
            callView(v -> {
                String tip = null;
                String state;
                // Negative income, including the -1 failure value, shows the no-reward text and
                // exactly zero shows the low-quality cancellation text. Only a positive or NaN
                // income reaches the percentage format, since NaN fails both comparisons.
                if (income < 0) {
                    state = "上报路段暂无奖励";
                } else if (income == 0) {
                    state = "因拍摄路段的拍摄质量低，上报奖励取消";
                } else {
                    // Rates are fractions, and Math.round of a float yields an int, matching %d.
                    // Example: reportRate 0.856, valid 0.7 and invalid 0.3 give 86, 70 and 30
                    // percent.
                    state = String.format("上报%d%%，审核有效%d%%，审核无效%d%%",
                    Math.round(reportRate * 100), Math.round(validReportRate * 100), Math.round(invalidReportRate * 100));
                }

                v.setIncome(income, state, tip);

                v.setAdapterData(invalidReportList,invalidReportRate, validReportList, validReportRate);
            });
}
    /**
     * Copies the money and rates into a fresh model, then parses the two event arrays. A
     * JSONException stops parsing partway, and the partially filled model is still returned.
     */
    private PoiRoadAuditedRoadResultDetailReportModel parseReport(JSONObject object) {
        PoiRoadAuditedRoadResultDetailReportModel model = new PoiRoadAuditedRoadResultDetailReportModel();

        try {
            // optDouble yields NaN for a missing or non-numeric field, so such a field becomes a
            // NaN float rather than an error.
            float money = (float)object.optDouble("event_price");
            float reportRate = (float)object.optDouble("event_rate");
            float validReportRate = (float)object.optDouble("valid_event_rate");
            float invalidReportRate = (float)object.optDouble("invalid_event_rate");
            float validSettleRate = (float)object.optDouble("valid_ratio");

            model.setMoney(money);
            model.setReportRate(reportRate);
            model.setValidReportRate(validReportRate);
            model.setInvalidReportRate(invalidReportRate);
            model.setValidSettleRate(validSettleRate);

            JSONArray array;
            List<PoiRoadAuditedRoadResultDetailReportItemModel> list;

            // A missing or empty array leaves the model's list null rather than empty.
            array = object.optJSONArray("invalid_event_list");
            if (null != array && array.length() > 0) {
                list = new ArrayList<>();
                for (int index = 0; index < array.length(); index++) {
                    // getJSONObject throws when an element is not an object, which abandons this
                    // list and also the valid list that follows.
                    list.add(parseReportItem(array.getJSONObject(index)));
                }

                model.setInvalidPics(list);
            }

            array = object.optJSONArray("valid_event_list");
            if (null != array && array.length() > 0) {
                list = new ArrayList<>();
                for (int index = 0; index < array.length(); index++) {
                    list.add(parseReportItem(array.getJSONObject(index)));
                }

                model.setValidPics(list);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return model;
    }

    /**
     * Builds one row model from an event object: picture ids, the display name of the event type,
     * and the audit reason.
     */
    private PoiRoadAuditedRoadResultDetailReportItemModel parseReportItem(JSONObject object) throws JSONException {
        PoiRoadAuditedRoadResultDetailReportItemModel model = new PoiRoadAuditedRoadResultDetailReportItemModel();
        // event_pic holds '#'-separated picture ids; for example 'a#b' gives two ids. The adapter
        // shows the first as the thumbnail and a more indicator when there are several.
        String[] ids = object.optString("event_pic").split("#");
        model.setIds(ids);

        String report;
        int type = object.optInt("road_event");
        // The numeric road_event type is mapped to a string resource through ReportTypeDataSource;
        // optInt returns 0 when the field is missing.
        report = CPApplication.mContext.getResources()
                .getString(ReportTypeDataSource.findItemById(type).getNameResId());
        model.setReport(report);

        model.setReason(object.optString("audit_reason"));

        return model;
    }

    @Override
    public void requestData(String taskId) {
        // A null or empty task id sends no request, so the view is not updated at all.
        if (TextUtils.isEmpty(taskId)) {
            return;
        }

        AnyRequest request = new AnyRequest();
        request.setRequestType(0);
        request.setUrl(Urls.dlRoadReportAuditDetail);
        request.addParam("task_id", taskId);
        // The reply arrives later on the shared callback; each reply that arrives is shown on the
        // view in turn.
        AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(request, callback);
    }

    /**
     * Static bridge used by the anonymous callback to reach the private showResult of the given
     * presenter.
     */
    public static void notifyResult(CPPoiRoadAuditedReportResultPresent present,
                                    float income,
                                    float reportRate,
                                    List<PoiRoadAuditedRoadResultDetailReportItemModel> invalidReportList,
                                    float invalidReportRate,
                                    List<PoiRoadAuditedRoadResultDetailReportItemModel> validReportList,
                                    float validReportRate) {
        present.showResult(
                income,
                reportRate,
                invalidReportList,
                invalidReportRate,
                validReportList,
                validReportRate);
    }
    /**
     * Static bridge to the private parseReport; it never returns null because parseReport always
     * returns its model.
     */
    public static PoiRoadAuditedRoadResultDetailReportModel parseReportModel(
            CPPoiRoadAuditedReportResultPresent present,
            JSONObject object
    ) {
        return present.parseReport(object);
    }

}
