/*
 * Talks to the road package server. getTaskInfoByRoadpackName looks a package up by name, and
 * bindTask claims a package and its roads using the RoadpackTaskBeforeGetInfo type that the lookup
 * produces. Both methods build an AnyRequest, send it asynchronously through the global AnyNetwork
 * and return its request id. Replies come back through LogicResult callbacks, and any of them may
 * be null. bindTask turns a successful reply into one RoadpackTaskInfo and a list of
 * PoiRoadTaskInfo built by buildRoadTaskInfo.
 */
package com.autonavi.gxdtaojin.function.roadpack.gettask.bizlogic;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.data.RoadpackTaskInfo;
import com.autonavi.gxdtaojin.function.roadpack.gettask.model.GTRoadpackGetTaskListBundle;
import com.autonavi.gxdtaojin.function.roadpack.gettask.model.RoadpackTaskBeforeGetInfo;
import com.autonavi.gxdtaojin.model.CPTaskTypeFilter;
import com.autonavi.gxdtaojin.toolbox.utils.StringUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RoadpackGetTaskNetworkBizLogic {
    /**
     * Never instantiated; every member is static.
     */
    private RoadpackGetTaskNetworkBizLogic() {

    }

    /**
     * Single-method callback used for package, road list and error results alike; the result is
     * declared non-null.
     */
    public interface LogicResult<T> {
        void onResult(@NonNull T result);
    }

    /**
     * Public entry to the road task conversion, which bindTask also uses for each road in a reply.
     */
    public static PoiRoadTaskInfo toRoadTaskInfo(GTRoadpackGetTaskListBundle bundle,
                                                 String taskIdFromNet, String roadpackId, long expireTime) {
        return buildRoadTaskInfo(bundle, taskIdFromNet, roadpackId, expireTime);
    }

    /**
     * Copies one road bundle into a new PoiRoadTaskInfo tied to roadpackId and expireTime. The
     * server's task id wins; when it is null, as for a road missing from the reply's task_list,
     * the bundle's own roadTaskID is used. Coordinates are narrowed to float, and price and
     * mileage are stored as strings.
     */
    private static PoiRoadTaskInfo buildRoadTaskInfo(@NonNull GTRoadpackGetTaskListBundle bundle,
                                             @Nullable String taskIdFromNet,
                                             @NonNull String roadpackId,
                                             long expireTime) {
        PoiRoadTaskInfo roadTaskInfo = new PoiRoadTaskInfo();

        roadTaskInfo.setmRoadId(bundle.roadName);
        roadTaskInfo.setmTaskId(taskIdFromNet != null ? taskIdFromNet : bundle.roadTaskID);
        roadTaskInfo.setmLng((float) bundle.lng);
        roadTaskInfo.setmLat((float) bundle.lat);
        roadTaskInfo.setmTotalPrice(String.valueOf(bundle.price));
        roadTaskInfo.setmTaskType(bundle.taskType);
        //  是否街边
        roadTaskInfo.setmStreetGate(CPTaskTypeFilter.isFrontage(bundle.caijiType) ? 1 : 0);
        //  是否修编
        roadTaskInfo.setmEditTask(CPTaskTypeFilter.isEditCollect(bundle.caijiType) ? 1 : 0);

        // Roads are appended to the list the new object returns rather than set as a new list.
        roadTaskInfo.getmRoadArray().addAll(bundle.roads);
        roadTaskInfo.setmPassMiles(String.valueOf(bundle.mile));

        roadTaskInfo.setTaskColor(bundle.taskColor);

        roadTaskInfo.setRoadpackId(roadpackId);

        roadTaskInfo.setmExpiredCTime(expireTime);

        // Every road task built here gets price mode 1.
        roadTaskInfo.setPriceMode(1);

        roadTaskInfo.setShootInterval(bundle.shootInterval);

        return roadTaskInfo;
    }

    /**
     * Posts the package name and id plus a task_list of road_id/task_id pairs to claim the
     * package. On errno 0, successResult gets the package record and roadResult gets one road task
     * per road in info, in info's order. Otherwise errorResult gets the server's errinfo or a
     * parse exception's message, and a network failure sends a fixed no-network message.
     */
    public static AnyRequestId bindTask(@NonNull final RoadpackTaskBeforeGetInfo info,
                                        @Nullable final LogicResult<RoadpackTaskInfo> successResult,
                                        @Nullable final LogicResult<List<PoiRoadTaskInfo>> roadResult,
                                        @Nullable final LogicResult<String> errorResult) {
        AnyRequest anyRequest = new AnyRequest();
        anyRequest.setRequestType(AnyRequest.Method.POST);
        //Url
        anyRequest.setUrl(Urls.dlRoadpackBindTask);

        anyRequest.addParam("package_name", info.getRoadpackName());
        anyRequest.addParam("package_task_id", info.getRoadpackID());

        // Example: two roads become [{"road_id":a,"task_id":x},{"road_id":b,"task_id":y}], placed
        // at indices 0 and 1.
        JSONArray jsonarrAbc = new JSONArray();
        try {
            int i = 0;
            for (GTRoadpackGetTaskListBundle data : info.getRoadsInfo()) {
                JSONObject jsonobj = new JSONObject();

                jsonobj.put("road_id", data.roadName);
                jsonobj.put("task_id", data.roadTaskID);
                jsonarrAbc.put(i++, jsonobj);
            }
        } catch (JSONException e) {
            // A failing put ends the loop, and the array is still sent with the entries added
            // before it.
            e.printStackTrace();
        }

        anyRequest.addParam("task_list", jsonarrAbc.toString());

        IAnyAsyncCallback requestCallback = new IAnyAsyncCallback() {
            @Override
            public void onSuccess(AnyResponse anyResponse) {
                String errorInfo = "";
                // A missing response or missing data skips parsing and reports a fixed parse-error
                // message.
                if (anyResponse != null && anyResponse.getData() != null) {
                    String resultStr = anyResponse.getData().toString();
                    try {
                        JSONObject resultJson = new JSONObject(resultStr);
                        // getInt throws when errno is absent; that lands in the catch below and
                        // reports the exception message.
                        if (resultJson.getInt("errno") == 0) {

                            // optString gives an empty string when the key is absent, and that
                            // empty case falls back to info's package id, both for the package
                            // record and for each road.
                            String roadpackId = resultJson.optString("package_task_id");

                            // optLong gives 0 when expire_time is absent.
                            long expireTime = resultJson.optLong("expire_time");

                            if (successResult != null) {
                                //  入库道路包
                                successResult.onResult(new RoadpackTaskInfo.RoadpackTaskInfoBuilder()
                                        .withExpiredCTime(expireTime)
                                        .withRewardRoadsNum(info.getRewardRoadNum())
                                        .withRoadpackName(info.getRoadpackName())
                                        .withTaskId(roadpackId.isEmpty() ? info.getRoadpackID() : roadpackId)
                                        .withTotalMile(info.getTotalMile())
                                        .withTotalPrice(info.getTotalPrice())
                                        .withTotalRoadsNum(info.getRoadsInfo().size())
                                        .withLocation(StringUtil.valueOfDouble(info.getLat()), StringUtil.valueOfDouble(info.getLng()))
                                        .build());

                            }

                            if (roadResult != null) {
                                // Maps road_id to the server's task_id; a road_id repeated in the
                                // reply keeps its last task_id.
                                Map<String, String> roadIdMap = new HashMap<>();
                                //  入库各道路
                                JSONArray tmpArray = resultJson.optJSONArray("task_list");
                                if (tmpArray != null) {
                                    for (int tmp = 0; tmp < tmpArray.length(); ++tmp) {
                                        // A malformed entry throws into the catch below, so
                                        // errorResult can fire after successResult has already
                                        // been called.
                                        JSONObject jsonObj = tmpArray.getJSONObject(tmp);

                                        roadIdMap.put(jsonObj.getString("road_id"), jsonObj.getString("task_id"));
                                    }
                                }

                                List<PoiRoadTaskInfo> lst = new LinkedList<>();

                                // Every road of info is emitted and matched by roadName; roads
                                // absent from the map pass null and keep their bundle's own id.
                                for (GTRoadpackGetTaskListBundle bundle : info.getRoadsInfo()) {
                                    lst.add(toRoadTaskInfo(bundle, roadIdMap.get(bundle.roadName),
                                            roadpackId.isEmpty() ? info.getRoadpackID() : roadpackId,
                                            resultJson.optLong("expire_time")));
                                }

                                roadResult.onResult(lst);
                            }

                            // Returning here keeps errorResult from firing on success.
                            return;
                        } else {
                            errorInfo = resultJson.getString("errinfo");
                        }
                    } catch (JSONException e) {
                        errorInfo = e.getMessage();
                    }
                } else {
                    errorInfo = "数据解析错误";
                }

                if (errorResult != null) {
                    errorResult.onResult(errorInfo);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (errorResult != null) {
                    // The throwable is not passed on; callers only see this fixed message.
                    errorResult.onResult("无网络,请检查网络");
                }
            }
        };

        return AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(anyRequest, requestCallback);
    }

    /**
     * Fetches a package's details by name. Gson first fills RoadpackTaskBeforeGetInfo from the
     * reply. On success, road_list, lat and lng are then read as strings from the raw JSON and
     * parsed by info itself. Failures reach errorResult with a message.
     */
    public static AnyRequestId getTaskInfoByRoadpackName(@NonNull final String roadpackName,
                                                         @Nullable final LogicResult<RoadpackTaskBeforeGetInfo> successResult,
                                                         @Nullable final LogicResult<String> errorResult) {
        AnyRequest anyRequest = new AnyRequest();
        anyRequest.setRequestType(0);
        //Url
        anyRequest.setUrl(Urls.dlRoadpackInfo);

        anyRequest.addParam("package_name", roadpackName);

        IAnyAsyncCallback requestCallback = new IAnyAsyncCallback() {
            @Override
            public void onSuccess(AnyResponse anyResponse) {
                String errormsg = "";
                // Any exception in here is caught below and its message goes to errorResult. This
                // covers a null response or data, bad JSON, and a missing road_list, lat or lng
                // key.
                try {
                    RoadpackTaskBeforeGetInfo info = new Gson().fromJson(anyResponse.getData().toString(),
                            RoadpackTaskBeforeGetInfo.class);

                    if (info.getDataSuccessfully()) {
                        // With a null successResult a successful reply is neither parsed further
                        // nor reported.
                        if (successResult != null) {
                            // The name comes from the request argument, not from the reply.
                            info.setRoadpackName(roadpackName);

                            //  解析道路列表
                            JSONObject jsonObj = new JSONObject(anyResponse.getData().toString());
                            info.parseRoadList(jsonObj.getString("road_list"));

                            //  解析道路包经纬度
                            info.parseLatLng(jsonObj.getString("lat"), jsonObj.getString("lng"));

                            successResult.onResult(info);
                        }

                        return;
                    } else {
                        errormsg = info.getErrinfo();
                    }
                } catch (Exception ex) {
                    errormsg = ex.getMessage();
                }

                if (errorResult != null) {
                    errorResult.onResult(errormsg);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (errorResult != null) {
                    // Unlike bindTask, the throwable's own message is passed on.
                    errorResult.onResult(throwable.getMessage());
                }
            }
        };

        return AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(anyRequest, requestCallback);
    }


}
