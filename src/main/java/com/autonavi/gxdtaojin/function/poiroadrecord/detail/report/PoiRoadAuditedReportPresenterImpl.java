/*
 * Fetches the audit detail of a reported road task and turns it into calls on the view.
 * requestAuditResult sends the task id. The callback parses the JSON body when errno is 0; on any
 * other errno, a parse error or a network failure it sends -1 for every amount and rate, with null
 * lists. showResult passes the values through runOnView to renderView, which picks the description
 * text from the amount and forwards both the reward info and the two report groups.
 */
package com.autonavi.gxdtaojin.function.poiroadrecord.detail.report;

import android.content.Context;
import android.text.TextUtils;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.function.map.poiroad.report.ReportTypeDataSource;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.CPMVPPresent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.autonavi.gxdlib.anynetwork.AnyResponse;
import unnamed.ToastUtils;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdlib.anynetwork.AnyRequest;

public class PoiRoadAuditedReportPresenterImpl extends CPMVPPresent<PoiRoadAuditedReportContract.ReportResultView> implements PoiRoadAuditedReportContract.ReportResultPresenter {

    @Override
    public void requestAuditResult(String taskId) {
        // An empty task id sends nothing, so the view gets no result at all.
        if (TextUtils.isEmpty(taskId)) return;
        AnyRequest params = new AnyRequest();
        params.setRequestType(0);
        params.setUrl(Urls.dlRoadReportAuditDetail);
        // The id travels as the "task_id" parameter.
        params.addParam("task_id", taskId);
        AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(params, requestCallback);
    }

    private IAnyAsyncCallback requestCallback = new IAnyAsyncCallback() {

        @Override
        public void onSuccess(AnyResponse obj) {
            try {
                // The response data is read as JSON text whose "errno" must be present; a missing
                // key throws and takes the fallback below.
                String jsonString = obj.getData().toString();
                JSONObject jsonObject = new JSONObject(jsonString);

                int errno = jsonObject.getInt("errno");;
                if (errno == 0) {
                    PoiRoadAuditedRoadResultDetailReportModel retInfo = parseAuditInfo(jsonObject);
                    showResult(retInfo.getMoney(), retInfo.getReportRate(), retInfo.getInvalidPics(),
                            retInfo.getInvalidReportRate(), retInfo.getValidPics(), retInfo.getValidReportRate());
                } else {
                    // A non-zero errno shows the same sentinel result as a failure: ¥0.00, the
                    // no-reward text and no rates.
                    showResult(-1, -1, null, -1, null, -1);
                }
            } catch (Throwable e) {
                // Catching Throwable also covers runtime errors, so a malformed body still ends in
                // the fallback display.
                showResult(-1, -1, null, -1, null, -1);
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable error) {
            // Shows a toast with the network-failure string before the fallback result.
            ToastUtils.show(CPApplication.mContext.getResources().getText(R.string.record_network_failure).toString());
            showResult(-1, -1, null, -1, null, -1);
            error.printStackTrace();
        }
    };

    private void showResult(float event_price, float event_rate, List<PoiRoadAuditedRoadResultDetailReportItemModel> invalidEventList, float invalid_rate,
                            List<PoiRoadAuditedRoadResultDetailReportItemModel> validEventList, float valid_rate) {
        final float eventPrice = event_price;
        final float eventRate = event_rate;
        final List<PoiRoadAuditedRoadResultDetailReportItemModel> arrayInvalid = invalidEventList;
        final float invalidRate = invalid_rate;
        final List<PoiRoadAuditedRoadResultDetailReportItemModel> arrayValid = validEventList;
        final float validRate = valid_rate;
        // renderView is static and gets the view from runOnView rather than holding one; the rates
        // are passed valid then invalid, matching renderView's parameter order.
        runOnView(view -> renderView(eventPrice, eventRate, validRate, invalidRate, arrayInvalid, arrayValid, view));
    }

    private static void renderView(float event_price,
                                   float eventRate,
                                   float validEventRate,
                                   float invalidEventRate,
                                   List<PoiRoadAuditedRoadResultDetailReportItemModel> invalidEventList,
                                   List<PoiRoadAuditedRoadResultDetailReportItemModel> validEventList,
                                   PoiRoadAuditedReportContract.ReportResultView view) {
        String desc;
        // There are three cases by amount. A negative amount, which includes the failure sentinel,
        // means no reward. Exactly zero means the reward was cancelled for low capture quality. A
        // positive amount shows the reported, valid and invalid percentages.
        if (event_price < 0) {
            desc = "上报路段暂无奖励";
        } else if (event_price == 0) {
            desc = "因拍摄路段的拍摄质量低，上报奖励取消";
        } else {
           // %% prints a literal percent sign; rates 0.8, 0.75 and 0.25 give 80%, 75% and 25%.
           desc = String.format("上报%d%%，审核有效%d%%，审核无效%d%%", Math.round(eventRate* 100),
                   Math.round(validEventRate*100), Math.round(invalidEventRate*100));
        }

        // quality is always passed as null here.
        view.showRewardInfo(event_price, desc, null);
        view.showReportGroups(invalidEventList, invalidEventRate, validEventList, validEventRate);
    }

    private PoiRoadAuditedRoadResultDetailReportModel parseAuditInfo(JSONObject obj) {
        PoiRoadAuditedRoadResultDetailReportModel result = new PoiRoadAuditedRoadResultDetailReportModel();
        try {
            // optDouble yields NaN for a missing key, and NaN survives the float cast.
            result.setMoney((float)obj.optDouble("event_price"));
            result.setReportRate((float)obj.optDouble("event_rate"));
            result.setValidReportRate((float)obj.optDouble("valid_event_rate"));
            result.setInvalidReportRate((float)obj.optDouble("invalid_event_rate"));
            result.setValidSettleRate((float)obj.optDouble("valid_ratio"));

            // A list setter runs only for a present, non-empty array; otherwise the model keeps
            // its default.
            JSONArray invalidEventEntity = obj.optJSONArray("invalid_event_list");
            if (invalidEventEntity != null && invalidEventEntity.length() > 0) {
                List<PoiRoadAuditedRoadResultDetailReportItemModel> result_invalid = new ArrayList<>();
                for (int i = 0; i < invalidEventEntity.length(); i++) {
                    JSONObject child = invalidEventEntity.getJSONObject(i);
                    PoiRoadAuditedRoadResultDetailReportItemModel item = parseEventItem(child);
                    result_invalid.add(item);
                }
                result.setInvalidPics(result_invalid);
            }

            JSONArray validEventEntity = obj.optJSONArray("valid_event_list");
            if (validEventEntity != null && validEventEntity.length() > 0) {
                List<PoiRoadAuditedRoadResultDetailReportItemModel> result_valid = new ArrayList<>();
                for (int i = 0; i < validEventEntity.length(); i++) {
                    JSONObject child = validEventEntity.getJSONObject(i);
                    PoiRoadAuditedRoadResultDetailReportItemModel item = parseEventItem(child);
                    result_valid.add(item);
                }
                result.setValidPics(result_valid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    private PoiRoadAuditedRoadResultDetailReportItemModel parseEventItem(JSONObject obj) throws JSONException {
        PoiRoadAuditedRoadResultDetailReportItemModel item = new PoiRoadAuditedRoadResultDetailReportItemModel();

        // optString gives "" when the key is missing.
        String event_pic = obj.optString("event_pic");
        // The picture field holds ids joined by '#', e.g. "a#b" gives ["a","b"].
        String[] array = event_pic.split("#");
        item.setIds(array);

        Context application = CPApplication.mContext;
        // The numeric event type, 0 when missing, is turned into its display name through
        // ReportTypeDataSource's string resource.
        int roadEvent = obj.optInt("road_event");
        String event_type = application.getResources().getString(ReportTypeDataSource.findItemById(roadEvent).getNameResId());
        item.setReport(event_type);

        // The audit reason is stored for the photo viewer, which pairs it with every picture of
        // this report.
        String reason = obj.optString("audit_reason");
        item.setReason(reason);

        return item;
    }
}
