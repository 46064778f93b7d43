package unnamed;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.rewardrecord.RewardRecResultInfo;
import com.autonavi.gxdtaojin.function.record.IRecordAuditModel;
import com.autonavi.gxdtaojin.function.record.roadrecord.fragment.RoadAuditModel;
import com.autonavi.gxdtaojin.function.record.roadrecord.fragment.RoadRequestBizLogic;
import com.autonavi.gxdtaojin.model.rewardrecord.CPRewardRecAreaListModelManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The record lists of road and area (reward) tasks, their counts and their deletion, as the new
 * area record pages ask for them. auditType is the server's audit_type: 4 submitted (waiting to be
 * submitted on the phone), 1 in audit, 5 audited.
 */
public class RecordDataLoader {

    /** Rows asked for per page of a paged list. */
    public static final int PAGE_SIZE = 20;

    private RecordDataLoader() {
    }

    /**
     * With taskIds (the tasks on the phone) every matching record comes in one page; without, the
     * list is paged by the server's db_id, which is handed back as the cursor.
     */
    public static void loadRoadRecords(int auditType, String cursor, List<String> taskIds, final RecordDataCallbacks.RoadListCallback callback) {
        AnyRequest anyRequest = new AnyRequest();
        anyRequest.setRequestType(AnyRequest.Method.POST);
        anyRequest.setUrl(Urls.dlRoadDetail);
        anyRequest.addParam("db_id", cursor == null ? "" : cursor);
        addListParams(anyRequest, auditType, taskIds);

        send(anyRequest, "errno", new Reply() {
            @Override
            public void onReply(JSONObject result) {
                ArrayList<RoadAuditModel> records = new ArrayList<>();
                for (IRecordAuditModel model : RoadRequestBizLogic.parseAuditList(result)) {
                    records.add((RoadAuditModel) model);
                }
                callback.onLoaded(records, result.optString("db_id"), true);
            }

            @Override
            public void onFailed(String message) {
                callback.onLoaded(new ArrayList<RoadAuditModel>(), null, false);
            }
        });
    }

    /**
     * page starts at 1. With taskIds every matching record comes in one page.
     */
    public static void loadRewardRecords(int auditType, int page, List<String> taskIds, final RecordDataCallbacks.RewardListCallback callback) {
        AnyRequest anyRequest = new AnyRequest();
        anyRequest.setUrl(Urls.getAreaDetail);
        anyRequest.addParam("pnum", "" + page);
        addListParams(anyRequest, auditType, taskIds);

        send(anyRequest, "ret", new Reply() {
            @Override
            public void onReply(JSONObject result) throws JSONException {
                ArrayList<RewardRecResultInfo> records = new ArrayList<>();
                JSONArray list = result.optJSONArray("list");
                if (list != null) {
                    for (int i = 0; i < list.length(); i++) {
                        records.add(CPRewardRecAreaListModelManager.parseResultInfo(list.getJSONObject(i)));
                    }
                }
                callback.onLoaded(records, result.optString("num"), true);
            }

            @Override
            public void onFailed(String message) {
                callback.onLoaded(new ArrayList<RewardRecResultInfo>(), null, false);
            }
        });
    }

    /**
     * Road records in audit (todo_num) and audited (package_num).
     */
    public static void loadRoadCounts(RecordDataCallbacks.CountCallback callback) {
        AnyRequest anyRequest = new AnyRequest();
        anyRequest.setUrl(Urls.dlRoadNum);
        loadCounts(anyRequest, "errno", "package_num", callback);
    }

    /**
     * Area records in audit (todo_num) and audited (done_num).
     */
    public static void loadRewardCounts(RecordDataCallbacks.CountCallback callback) {
        AnyRequest anyRequest = new AnyRequest();
        anyRequest.setUrl(Urls.getAreaNum);
        loadCounts(anyRequest, "ret", "done_num", callback);
    }

    private static void loadCounts(AnyRequest anyRequest, String resultKey, final String auditedKey, final RecordDataCallbacks.CountCallback callback) {
        send(anyRequest, resultKey, new Reply() {
            @Override
            public void onReply(JSONObject result) {
                callback.onCountLoaded(result.optInt("todo_num"), result.optInt(auditedKey), true);
            }

            @Override
            public void onFailed(String message) {
                callback.onCountLoaded(0, 0, false);
            }
        });
    }

    /**
     * Gives a road task back to the server: its road record is deleted.
     */
    public static void deleteRoadRecord(String taskId, String roadId, RecordDataCallbacks.DeleteCallback callback) {
        AnyRequest anyRequest = new AnyRequest();
        anyRequest.setRequestType(AnyRequest.Method.POST);
        anyRequest.setUrl(Urls.dlTask);
        anyRequest.addParam("task_id", taskId);
        anyRequest.addParam("road_id", roadId);
        anyRequest.addParam("op", "del");
        delete(anyRequest, "errno", callback);
    }

    /**
     * Unbinds an area task from the user, which deletes its record.
     */
    public static void deleteRewardRecord(String taskId, RecordDataCallbacks.DeleteCallback callback) {
        AnyRequest anyRequest = new AnyRequest();
        anyRequest.setUrl(Urls.unbindArea);
        anyRequest.addParam("task_id", taskId);
        delete(anyRequest, "ret", callback);
    }

    private static void delete(AnyRequest anyRequest, String resultKey, final RecordDataCallbacks.DeleteCallback callback) {
        send(anyRequest, resultKey, new Reply() {
            @Override
            public void onReply(JSONObject result) {
                callback.onResult(null, true);
            }

            @Override
            public void onFailed(String message) {
                callback.onResult(message, false);
            }
        });
    }

    /**
     * audit_type, the page size (all rows when taskIds is given) and task_list.
     */
    private static void addListParams(AnyRequest anyRequest, int auditType, List<String> taskIds) {
        anyRequest.addParam("audit_type", "" + auditType);
        anyRequest.addParam("poi_num", "" + (taskIds != null ? Integer.MAX_VALUE : PAGE_SIZE));
        if (taskIds != null) {
            JSONArray jsonArray = new JSONArray();
            for (String id : taskIds) {
                jsonArray.put(id);
            }
            anyRequest.addParam("task_list", jsonArray.toString());
        }
    }

    /**
     * What a request's JSON reply is handed to. onFailed gets the server's errinfo, or a general
     * text when the request failed or the reply was no JSON.
     */
    private interface Reply {
        void onReply(JSONObject result) throws JSONException;

        void onFailed(String message);
    }

    /**
     * A reply whose resultKey ("errno" or "ret") is not 0 is a failure. As the area model
     * managers read it, a missing "ret" counts as 0; a missing "errno" does not.
     */
    private static void send(AnyRequest anyRequest, final String resultKey, final Reply reply) {
        AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(anyRequest, new IAnyAsyncCallback() {
            @Override
            public void onSuccess(AnyResponse anyResponse) {
                try {
                    JSONObject result = new JSONObject(String.valueOf(anyResponse.getData()));
                    if (result.optInt(resultKey, "ret".equals(resultKey) ? 0 : -1) == 0) {
                        reply.onReply(result);
                    } else {
                        String message = result.optString("errinfo");
                        reply.onFailed(message.length() > 0 ? message : "操作失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    reply.onFailed("操作失败");
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                throwable.printStackTrace();
                reply.onFailed("网络忒差了");
            }
        });
    }
}
