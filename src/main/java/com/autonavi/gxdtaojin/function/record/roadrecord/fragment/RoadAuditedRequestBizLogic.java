/*
 * Fetches audited road-package records from the server and converts them into
 * RoadAuditedAuditModel objects for a record list. getAuditData shows a loading dialog, then sends
 * db_id and poi_num as parameters. On an errno of 0 it hands the callback the returned db_id, the
 * parsed models and the tips text. A nonzero errno, an unreadable body or a network failure ends
 * in onFailure and an error toast. The dialog is dismissed on every path, and deleting submitted
 * records does nothing.
 */
package com.autonavi.gxdtaojin.function.record.roadrecord.fragment;

import android.content.Context;
import android.util.Pair;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.function.record.AbsRecordRequestBizLogic;
import com.autonavi.gxdtaojin.function.record.IRecordAuditModel;
import com.autonavi.gxdtaojin.function.record.IRecordRequestBizLogic;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoadAuditedRequestBizLogic extends AbsRecordRequestBizLogic implements IRecordRequestBizLogic<Pair<String, String>> {
    public RoadAuditedRequestBizLogic(Context context) {
        super(context);
    }

    /**
     * Turns each object of the list array into a RoadAuditedAuditModel. A missing or empty list
     * gives an empty result, and a JSONException partway through stops parsing and returns the
     * models built so far.
     */
    private List<IRecordAuditModel> parseAuditModels(JSONObject jsonObject) {
        List<IRecordAuditModel> auditModels = new ArrayList<>();
        try {
            JSONArray jsonArray = jsonObject.optJSONArray("list");
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject dataObject = jsonArray.getJSONObject(i);
                    RoadAuditedAuditModel auditModel = new RoadAuditedAuditModel();
                    auditModel.setPackageId(dataObject.optString("package_id"));
                    auditModel.setPackageName(dataObject.optString("package_name"));
                    auditModel.setAuditedTime(dataObject.optLong("p_final_time"));
                    auditModel.setTaskNumber(dataObject.optInt("task_num"));
                    // Falls back to -1 when total_price is missing, so a missing total is stored
                    // as -1 rather than 0.
                    auditModel.setPrice((float) dataObject.optDouble("total_price", -1));
                    auditModel.setAuditedType(dataObject.optInt("audit_type"));
                    auditModel.setAuditedReason(dataObject.optString("audit_reason"));
                    // No fallback is given here, so org.json returns NaN for a missing discount
                    // and the model stores NaN.
                    auditModel.setDiscount((float) dataObject.optDouble("discount"));
                    auditModel.setDiscountReason(dataObject.optString("discount_reason"));
                    auditModel.setQualityLevel(dataObject.optInt("quality_level"));
                    auditModel.setDiscountContent(dataObject.optString("discountContent"));
                    auditModel.setSpaceType(dataObject.optString("space_type"));
                    auditModel.setIsMtBlack(dataObject.optInt("is_mt_black"));
                    auditModels.add(auditModel);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return auditModels;
    }

    @Override
    public void deleteSubmitData(List<Pair<String, String>> submitRecords, IDeleteCallback callback) {
        // DO NOT delete
    }

    @Override
    public void getAuditData(String tip, int recordStatuc, int status, List<String> typeList, IRequestCallback callback) {
        showLoadingDialog();
        AnyRequest anyRequest = new AnyRequest();
        anyRequest.setRequestType(0);
        anyRequest.setUrl(Urls.dlRoadPackage);
        anyRequest.addParam("db_id", tip == null ? "" : tip);
        anyRequest.addParam("poi_num", "" + recordStatuc);
        AnyNetworkManager anyNetworkManager = AnyNetworkManager.getInstance();
        anyNetworkManager.getGlobalAnyNetwork().asyncRequest(anyRequest, new IAnyAsyncCallback() {
            @Override
            public void onSuccess(AnyResponse anyResponse) {
                try {
                    JSONObject jsonObject = new JSONObject(anyResponse.getData().toString());
                    // getInt throws when errno is missing, and the catch below turns that into a
                    // failure just like a nonzero errno.
                    if (jsonObject.getInt("errno") == 0) {
                        callback.onSuccess(jsonObject.optString("db_id"), parseAuditModels(jsonObject), jsonObject.optString("tips"));
                    } else {
                        callback.onFailure();
                        showErrorToast();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    callback.onFailure();
                    showErrorToast();
                }
                // Runs after the try either way, so the dialog closes whether or not the response
                // parsed.
                dismissLoadingDialog();
            }

            @Override
            public void onFailure(Throwable throwable) {
                throwable.printStackTrace();
                // On a network failure the callback is told before the dialog closes and the toast
                // shows.
                callback.onFailure();
                dismissLoadingDialog();
                showErrorToast();
            }
        });
    }
}
