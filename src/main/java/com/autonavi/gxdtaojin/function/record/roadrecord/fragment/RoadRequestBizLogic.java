/*
 * Fetches road audit records from the server and deletes submitted road records through the shared
 * network client. getAuditData posts the query, turns the "list" array into RoadAuditModel items
 * with parseAuditList, and reports through the request callback. Deletion runs one pair at a time:
 * deleteRoadRecords posts a delete for the head of the list, removes it on success, and calls
 * itself until the list is empty or a request fails. The delete callback then gets the deleted
 * pairs keyed by task id, plus whatever is still left in the list.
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
import com.autonavi.gxdtaojin.toolbox.utils.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoadRequestBizLogic extends AbsRecordRequestBizLogic implements IRecordRequestBizLogic<Pair<String, String>> {

    public RoadRequestBizLogic(Context context) {
        super(context);
    }

    @Override
    public void getAuditData(String dbId, int poiNum, int auditType, List<String> objectIds, final IRequestCallback requestCallback) {
        // The dialog is shown before the request, and every outcome in the callback below
        // dismisses it.
        showLoadingDialog();

        AnyRequest anyRequest = new AnyRequest();
        anyRequest.setRequestType(AnyRequest.Method.POST);
        anyRequest.setUrl(Urls.dlRoadDetail);
        // A null db id is sent as an empty string rather than being left out.
        anyRequest.addParam("db_id", dbId == null ? "" : dbId);
        anyRequest.addParam("poi_num", "" + poiNum);
        anyRequest.addParam("audit_type", "" + auditType);
        // task_list is sent only when ids are given, as a JSON array string such as ["a","b"].
        if (objectIds != null) {
            JSONArray jsonArray = new JSONArray();
            for (String taskId : objectIds) {
                jsonArray.put(taskId);
            }
            anyRequest.addParam("task_list", jsonArray.toString());
        }

        AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(anyRequest, new IAnyAsyncCallback() {

            @Override
            public void onFailure(Throwable throwable) {
                throwable.printStackTrace();
                requestCallback.onFailure();
                dismissLoadingDialog();
                showErrorToast();
            }

            @Override
            public void onSuccess(AnyResponse anyResponse) {
                try {
                    Object data = anyResponse.getData();
                    // A response with no body counts as a failure; this branch returns early, so
                    // it dismisses the dialog itself.
                    if (data == null) {
                        requestCallback.onFailure();
                        showErrorToast();
                        dismissLoadingDialog();
                        return;
                    }
                    JSONObject result = new JSONObject(data.toString());
                    // errno 0 means success. A missing errno makes getInt throw, which the catch
                    // below reports as a failure.
                    if (result.getInt("errno") == 0) {

                        String dbId = result.optString("db_id");
                        List<IRecordAuditModel> dataList = parseAuditList(result);
                        requestCallback.onSuccess(dbId, dataList, null);
                    } else {
                        requestCallback.onFailure();
                        showErrorToast();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    requestCallback.onFailure();
                    showErrorToast();
                }
                // Reached after the success, errno-failure and exception paths, so the dialog is
                // closed exactly once on each of them.
                dismissLoadingDialog();
            }
        });

    }

    /**
     * Static, so other code can reuse it on any response that has a "list" array. A missing or
     * empty array gives an empty list. A JSONException, such as a non-object element, stops the
     * loop and returns the models parsed up to that point.
     */
    public static List<IRecordAuditModel> parseAuditList(JSONObject result) {

        List<IRecordAuditModel> dataList = new ArrayList<>();
        try {
            JSONArray resultArray = result.optJSONArray("list");
            if (resultArray != null && resultArray.length() > 0) {
                for (int i = 0; i < resultArray.length(); i++) {
                    JSONObject item = resultArray.getJSONObject(i);
                    RoadAuditModel model = new RoadAuditModel();
                    model.setmTaskId(item.optString("task_id"));
                    model.setmRoadId(item.optString("road_id"));
                    // A missing p_money becomes -1. The other optDouble calls with no fallback
                    // give NaN for missing keys.
                    model.setPrice((float) item.optDouble("p_money", -1));
                    model.setmDiscount(item.optString("discount"));
                    model.setmDiscountReason(item.optString("discount_reason"));
                    model.setmFinishTime(item.optInt("finish_time"));
                    model.setmAuditInfo(item.optString("info"));
                    model.setmPassFlag(item.optInt("pass_flag"));
                    model.setDoneMiles((float) item.optDouble("total_mile"));
                    model.setTotalMiles((float) item.optDouble("total_length"));
                    model.setFinishRate((float) item.optDouble("finish_rate"));
                    model.setPriceModel(item.optInt("price_mode"));
                    model.setCaijiType(item.optInt("caiji_type"));
                    // finish_time is in seconds and is cast to long before the multiply, so
                    // 1700000000 becomes 1700000000000 ms without int overflow.
                    model.setStrFinishTime(TimeUtil.format("yyyy年MM月dd日HH时", (long) model.getmFinishTime() * 1000, true));

                    model.setReportRate((float) item.optDouble("event_rate"));

                    model.setTaskType(item.optInt("task_type"));
                    model.setRoadShape(item.optInt("road_shape"));

                    model.setSpaceType(item.optString("space_type"));

                    dataList.add(model);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return dataList;
    }

    @Override
    public void deleteSubmitData(List<Pair<String, String>> objectsIds, IDeleteCallback callback) {
        // A fresh empty map starts the accumulation of deleted pairs for the recursive chain.
        deleteRoadRecords(objectsIds, new HashMap<String, Pair<String, String>>(), callback);
    }

    private void deleteRoadRecords(final List<Pair<String, String>> roadIds, final Map<String, Pair<String, String>> resultMap, final IDeleteCallback callback) {

        // Ends the recursion. An empty or null list hands back the accumulated map and the list as
        // it stands.
        if (roadIds == null || roadIds.size() == 0) {
            dismissLoadingDialog();
            callback.onResult(resultMap, roadIds);
            return;
        }
        showLoadingDialog();

        AnyRequest anyRequest = new AnyRequest();
        anyRequest.setRequestType(AnyRequest.Method.POST);
        anyRequest.setUrl(Urls.dlTask);
        // Only the head pair is sent per request: first is the task id, second the road id.
        anyRequest.addParam("task_id", roadIds.get(0).first);
        anyRequest.addParam("road_id", roadIds.get(0).second);
        anyRequest.addParam("op", "del");

        AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(anyRequest, new IAnyAsyncCallback() {

            @Override
            public void onSuccess(AnyResponse anyResponse) {

                try {
                    // A null body makes toString throw, and the catch below treats that the same
                    // as a server error.
                    JSONObject result = new JSONObject(anyResponse.getData().toString());
                    if (result.getInt("errno") == 0) {

                        // 删除成功
                        Map<String, Pair<String, String>> deletedResult = resultMap;
                        // deleteSubmitData always passes a map, so this only guards direct calls
                        // with null.
                        if (deletedResult == null) {
                            deletedResult = new HashMap<>();
                        }
                        // Removing the head moves the next pair to index 0 for the next call. This
                        // changes the caller's list in place, so that list must be mutable.
                        Pair<String, String> deleteRoadIds = roadIds.remove(0);
                        deletedResult.put(deleteRoadIds.first, deleteRoadIds);

                        if (roadIds.size() == 0) {
                            callback.onResult(deletedResult, roadIds);
                        } else {
                            // Returns without dismissing, because the nested call shows the dialog
                            // again and its own callback handles dismissal.
                            deleteRoadRecords(roadIds, deletedResult, callback);
                            return;
                        }
                    } else {
                        // Stops the chain at the first rejected pair. For [A,B,C] with B rejected,
                        // the callback gets {A} and [B,C], with the failed pair still at the head.
                        callback.onResult(resultMap, roadIds);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    callback.onResult(resultMap, roadIds);
                }
                dismissLoadingDialog();
            }

            @Override
            public void onFailure(Throwable throwable) {
                throwable.printStackTrace();
                // A network failure ends the chain the same way, leaving undeleted pairs in the
                // list.
                callback.onResult(resultMap, roadIds);
                dismissLoadingDialog();
            }
        });

    }
}
