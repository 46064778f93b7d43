/*
 * Reads a road package and its roads from the local database through two singleton managers, and
 * fetches the package's road list from the server asynchronously. The server reply is parsed into
 * road models and routed to one of four NetCallback methods: network failure, a non-zero errno, a
 * parse or handling error, or the parsed list. The returned request ID is what cancelRequest takes
 * to drop an in-flight request.
 */
package com.autonavi.gxdtaojin.function.roadpack.pre_work_road_list.model;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.data.RoadpackTaskInfo;
import com.autonavi.gxdtaojin.function.roadpack.pre_work_road_list.IContractor;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadTaskManager;
import com.autonavi.gxdtaojin.toolbox.database.RoadpackTaskManager;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GTRoadpackPreWorkBizLogic implements IContractor.IBizLogic {

    @Override
    public void cancelRequest(AnyRequestId requestID) {
        AnyNetworkManager.getInstance().getGlobalAnyNetwork().cancelRequest(requestID);
    }

    @Override
    public RoadpackTaskInfo queryRoadPackModelFromDatabase(String packageTaskID) {
        return RoadpackTaskManager.getInstance().getDataByTaskId(packageTaskID);
    }

    @Override
    public List<PoiRoadTaskInfo> queryRoadsFromDatabase(String packageTaskID) {
        return PoiRoadTaskManager.getInstance().getDataByRoadpackID(packageTaskID);
    }

    @Override
    public AnyRequestId requestRoadsFromServer(String packageTaskID, final NetCallback netCallback) {
        // 设置请求参数
        AnyRequest request = new AnyRequest();
        request.setRequestType(0);
        request.setUrl(Urls.dlRoadPackageRoadList);
        // The package task ID is the only parameter; the reply is then read for errno, errinfo and
        // road_list.
        request.addParam("package_task_id", packageTaskID);

        // 设置回调
        IAnyAsyncCallback callback = new IAnyAsyncCallback() {
            @Override
            public void onFailure(Throwable ex) {
                // A null callback makes both outcomes silent: the request still runs and its
                // result is dropped.
                if (null != netCallback) {
                    netCallback.onNetworkError(ex);
                }
            }

            @Override
            public void onSuccess(AnyResponse response) {
                if (null == netCallback) {
                    return;
                }

                try {
                    // The whole body is parsed as one JSON object; a body that is not an object
                    // throws here and ends up in onClientHandleException.
                    JSONObject resObj = new JSONObject(response.getData().toString());
                    // Any errno other than 0 counts as a server error: its errinfo text is passed
                    // on and no roads are parsed. A missing errno key throws JSONException and is
                    // caught below.
                    if (resObj.getInt("errno") != 0) {
                        String errMsg = resObj.getString("errinfo");
                        netCallback.onServerException(errMsg);
                        return;
                    }

                    List roads = GTRoadpackPreWorkBizLogic.this.parseRoadModels(resObj);
                    netCallback.onSuccess(roads);
                } catch (Throwable e) {
                    netCallback.onClientHandleException(e);
                }
            }
        };

        // 把请求抛给后台，异步执行
        return AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(request, callback);
    }

    /**
     * Converts each road_list entry, in server order, into a road model. Every key read below is
     * required: one missing or mistyped field throws JSONException, and no partial list is
     * returned. An empty array yields an empty list.
     */
    private List<GTRoadpackPreWorkRoadModel> parseRoadModels(JSONObject resp) throws JSONException {
        JSONArray roadListObj = resp.getJSONArray("road_list");
        int roadCount = roadListObj.length();
        List<GTRoadpackPreWorkRoadModel> roads = new LinkedList<>();

        for (int i = 0; i < roadCount; i++) {
            // 对于每一个道路，封装一个 GTRoadpackPreWorkRoadModel 出来
            GTRoadpackPreWorkRoadModel aRoad = new GTRoadpackPreWorkRoadModel();

            JSONObject aRoadObj = (JSONObject) roadListObj.get(i);
            aRoad.roadId = aRoadObj.getString("road_id");
            aRoad.taskId = aRoadObj.getString("task_id");
            aRoad.totalLength = aRoadObj.getInt("total_length");
            aRoad.finishRate = aRoadObj.getDouble("finish_rate");
            // The server field event_rate is stored as reportRate, and caiji_type as collectType.
            aRoad.reportRate = aRoadObj.getDouble("event_rate");
            aRoad.totalPrice = aRoadObj.getDouble("total_price");
            aRoad.collectType = aRoadObj.getInt("caiji_type");
            aRoad.taskType = aRoadObj.getInt("task_type");
            aRoad.status = aRoadObj.getInt("status");

            roads.add(aRoad);
        }

        return roads;
    }
}
