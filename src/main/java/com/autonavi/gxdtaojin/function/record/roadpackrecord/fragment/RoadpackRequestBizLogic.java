/*
 * Sends the road-pack record network requests: deleting packages one id at a time, and fetching
 * audit details that are parsed into RoadpackAuditModel objects. Both paths show the inherited
 * loading dialog before the first request and dismiss it once the final outcome is reported.
 * Errors go to the caller's callback instead of being thrown. Deletion runs as a chain in which
 * each successful response triggers the next request, so ids are deleted strictly in list order.
 */
package com.autonavi.gxdtaojin.function.record.roadpackrecord.fragment;

import android.content.Context;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.function.record.AbsRecordRequestBizLogic;
import com.autonavi.gxdtaojin.function.record.IRecordAuditModel;
import com.autonavi.gxdtaojin.function.record.IRecordRequestBizLogic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：路包记录的删除与审核数据请求
 *
 */
public class RoadpackRequestBizLogic extends AbsRecordRequestBizLogic implements IRecordRequestBizLogic<String> {

    public RoadpackRequestBizLogic(Context context) {
        super(context);
    }

    /**
     * Deletes the head of packIds and, on success, recurses on the shortened list, so packIds is
     * consumed in place and the caller's own list shrinks. resultMap gathers deleted ids (key and
     * value are both the id). The callback gets the map plus whatever is left. Example: [a, b, c]
     * where a succeeds and b fails gives {a=a} and [b, c].
     */
    private void deleteRecords(final List<String> packIds, final Map<String, String> resultMap,
                               final IDeleteCallback callback) {
        // End of the chain, or nothing to delete. The callback gets the list as passed, which may
        // be null or empty.
        if (packIds == null || packIds.size() == 0) {// 记录全部删除完毕
            dismissLoadingDialog();
            callback.onResult(resultMap, packIds);
            return;
        }// 否则一直删除
        showLoadingDialog();
        AnyRequest request = new AnyRequest();
        request.setRequestType(AnyRequest.Method.POST);
        request.setUrl(Urls.dlRoadpackDelete);
        // Only one id goes per request; the rest wait for this response.
        request.addParam("package_task_id", packIds.get(0));

        AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(request, new IAnyAsyncCallback() {

            @Override
            public void onFailure(Throwable e) {
                e.printStackTrace();
                // On a network failure the failed id is still at the head of packIds, so it is
                // reported as not deleted along with every id after it.
                callback.onResult(resultMap, packIds);
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(AnyResponse data) {
                try {
                    JSONObject obj = new JSONObject(data.getData().toString());
                    int errno = obj.getInt("errno");
                    if (errno == 0) {
                        // Guards against a null map so that the first successful id always has
                        // somewhere to be recorded.
                        Map<String, String> newResultMap = resultMap == null ? new HashMap<String, String>() :
                                resultMap;
                        // Removing the id only after errno 0 keeps failed ids in the remaining
                        // list.
                        String packId = packIds.remove(0);
                        newResultMap.put(packId, packId);
                        if (packIds.size() == 0) {// 全部删除成功，已删除的记录已从集合中去除
                            callback.onResult(newResultMap, packIds);
                        } else {// 继续删除
                            // The early return skips the dismiss below. The dialog stays up and
                            // the nested call dismisses it when the chain finally ends.
                            deleteRecords(packIds, newResultMap, callback);
                            return;
                        }
                    } else {// 删除失败
                        // A non-zero errno stops the chain; the current id stays in the remaining
                        // list.
                        callback.onResult(resultMap, packIds);
                    }
                } catch (Throwable e) {
                    // JSON parse errors, such as a missing "errno", are reported the same way as a
                    // server-side failure.
                    e.printStackTrace();
                    callback.onResult(resultMap, packIds);
                }
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Builds one RoadpackAuditModel per element of the "list" array. A missing or empty array
     * gives an empty list. If an element is not an object, the JSONException ends the loop and the
     * models parsed so far are returned. Missing string keys become "", missing ints 0, and
     * missing "total_price" or "discount" become NaN because optDouble defaults to NaN.
     */
    private List<IRecordAuditModel> parseAuditModels(JSONObject obj) {
        List<IRecordAuditModel> models = new ArrayList<>();
        try {
            JSONArray array = obj.optJSONArray("list");
            if (array == null || array.length() <= 0) {
                return models;
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject modelObj = array.getJSONObject(i);
                RoadpackAuditModel model = new RoadpackAuditModel();
                model.setPackageId(modelObj.optString("package_task_id"));
                model.setPackageName(modelObj.optString("package_name"));
                model.setExpiredTime(modelObj.optLong("show_time"));
                model.setTaskNumber(modelObj.optInt("task_num"));
                model.setTotalPrice((float) modelObj.optDouble("total_price"));
                model.setAuditedType(modelObj.optInt("audit_type"));
                model.setAuditedReason(modelObj.optString("audit_reason"));
                model.setDiscount((float) modelObj.optDouble("discount"));
                model.setDiscountReason(modelObj.optString("discount_reason"));
                model.setShowClusterId(modelObj.optString("show_cluster_id"));
                // An explicit default of 0 so that an absent rate is not NaN.
                model.setRewardRate(modelObj.optDouble("reward_rate", 0));
                model.setQualityLevel(modelObj.optInt("quality_level"));
                model.setDiscountContent(modelObj.optString("discountContent"));
                models.add(model);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return models;
    }

    @Override
    public void deleteSubmitData(final List<String> packIds, final IDeleteCallback callback) {
        // Starting from a fresh map means the result map handed to the callback is never null.
        deleteRecords(packIds, new HashMap<>(), callback);
    }

    @Override
    public void getAuditData(String db_id, int taskPackage, int audit_type, List<String> packIds, final IRequestCallback callback) {
        showLoadingDialog();
        AnyRequest request = new AnyRequest();
        request.setRequestType(AnyRequest.Method.POST);
        request.setUrl(Urls.dlRoadpackAuditDetail);
        request.addParam("db_id", db_id == null ? "" : db_id);
        request.addParam("poi_num", taskPackage + "");
        request.addParam("audit_type", audit_type + "");
        if (packIds != null) {
            JSONArray array = new JSONArray();
            for (String block : packIds) {
                array.put(block);
            }
            request.addParam("package_task_list", array.toString());
        }
        AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(request, new IAnyAsyncCallback() {

            @Override
            public void onFailure(Throwable e) {
                e.printStackTrace();
                callback.onFailure();
                dismissLoadingDialog();
                showErrorToast();
            }

            @Override
            public void onSuccess(AnyResponse data) {
                try {
                    JSONObject obj = new JSONObject(data.getData().toString());
                    int errno = obj.getInt("errno");
                    if (errno == 0) {
                        // Passes the response's db_id back to the caller along with the parsed
                        // models; the third argument is always null here.
                        callback.onSuccess(obj.optString("db_id"), parseAuditModels(obj), null);
                    } else {// 请求失败
                        callback.onFailure();
                        showErrorToast();
                    }
                } catch (Throwable e) {
                    // Covers a missing "errno", non-JSON data, and any error thrown while parsing
                    // the models.
                    e.printStackTrace();
                    callback.onFailure();
                    showErrorToast();
                }
                dismissLoadingDialog();
            }
        });
    }
}
