/*
 * Sends the contract-task screen's network requests: the city list, the cluster list, cluster
 * notifications and a task-detail search over the visible map area. The latest location comes from
 * LocationSourceManager at construction and from onLocationChanged afterwards. A cluster-list
 * request made before any location is known is parked and replayed once a location arrives.
 * Task-detail calls fill one shared ParamsModelRoadPack, turn it into JSON through Gson, and parse
 * the reply with a custom deserializer. That deserializer picks a cluster or a point model for
 * each section from its "type" field. Notification replies are filtered against the locally stored
 * read state of each push.
 */
package com.autonavi.gxdtaojin.function.main.tasks.contract;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.VisibleRegion;
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.function.main.tasks.contract.model.CPContractClusterListNetworkResult;
import com.autonavi.gxdtaojin.function.main.tasks.contract.utils.CPLastRedPointShowTimeUitls;
import com.autonavi.gxdtaojin.function.main.tasks.model.ParamsModelRoadPack;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelPoiCluster;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelPoiPoint;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelRoadCluster;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelRoadPackageCluster;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelRoadPackagePoint;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelRoadPoint;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelSearchAll;
import com.autonavi.gxdtaojin.push.GTPushInfo;
import com.autonavi.gxdtaojin.push.PushUtil;
import com.autonavi.gxdtaojin.push.database.PushInfoDataManager;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceObserver;
import com.autonavi.gxdtaojin.toolbox.retrofit.AnyAsyncCallback;
import com.autonavi.gxdtaojin.toolbox.retrofit.NewAnyAsyncCallback;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class CPContractTaskBizLogic implements IContractTaskContract.IBizLogic, LocationSourceObserver.ILocationSourceObserver {
    /**
     * A section whose "type" equals this value is parsed as a cluster model; any other value is
     * parsed as a point model.
     */
    private static final String clusterType = "cluster";

    /**
     * Holds the callbacks of a cluster-list request made while the location was unknown;
     * networkError doubles as the "request pending" flag checked in onLocationChanged.
     */
    private IContractTaskContract.IClusterListSuccess clusterListSuccess = null;
    private IContractTaskContract.INetworkError networkError = null;
    /**
     * Stays null until a location is known; while it is null, requestClusterList defers instead of
     * sending.
     */
    private AMapLocation currentLocation;
    @NonNull
    private Context context;
    private GsonBuilder gsonBuilder;
    /**
     * One instance is reused and overwritten by every requestTaskDetail call, so fields that a
     * call does not set keep the previous call's values.
     */
    private ParamsModelRoadPack paramsModel = new ParamsModelRoadPack();
    private final Gson gson = new Gson();
    /**
     * Formats the last red-point show time into a 24-hour, second-precision timestamp for the
     * lastViewTime parameter.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    public CPContractTaskBizLogic(@NonNull final Context context) {
        this.context = context;
        // Seeds the location with the last known raw fix so a request can go out at once; this may
        // still be null.
        this.currentLocation = LocationSourceManager.getInstance().getCurrentRawLocation();
    }

    /**
     * The farLeft corner becomes the top-left and nearRight the bottom-right of the box. Zoom is
     * rounded, so 15.6 gives 16 and 15.4 gives 15. Zoom is written only when the camera has a
     * target; otherwise the value from the previous call is kept.
     */
    private ParamsModelRoadPack buildRoadPackParams(@NonNull VisibleRegion mapVisibleRegion,
                                                    @NonNull CameraPosition mapCameraPosition) {
        paramsModel.setTopLeftLat(mapVisibleRegion.farLeft.latitude);
        paramsModel.setTopLeftLng(mapVisibleRegion.farLeft.longitude);
        paramsModel.setBottomRightLat(mapVisibleRegion.nearRight.latitude);
        paramsModel.setBottomRightLng(mapVisibleRegion.nearRight.longitude);
        if (mapCameraPosition.target != null) {
            paramsModel.setZoom(Math.round(mapCameraPosition.zoom));
        }
        return paramsModel;
    }

    @NonNull
    private GsonBuilder initGsonBuilder() {
        // The builder is created once and cached, but obtainGson creates a new Gson from it on
        // each request.
        if (null == gsonBuilder) {
            gsonBuilder = new GsonBuilder()
                    .registerTypeHierarchyAdapter(RequestModelSearchAll.class, new JsonDeserializer<RequestModelSearchAll>() {
                        @Override
                        public RequestModelSearchAll deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                            JsonObject allJson = json.getAsJsonObject();

                            JsonElement poi = allJson.get("poi");
                            RequestModelSearchAll resultModel = new RequestModelSearchAll();
                            if (null != poi) {
                                JsonObject poiJsonObject = poi.getAsJsonObject();
                                JsonElement poiTypeJsonElement = poiJsonObject.get("type");
                                if (null != poiTypeJsonElement) {
                                    String type = poiTypeJsonElement.getAsString();
                                    switch (type) {
                                        case clusterType:
                                            // Uses the plain gson field, not a Gson built from
                                            // this builder, so the nested model is read with
                                            // default rules.
                                            resultModel.poiInfo = gson.fromJson(poiJsonObject.toString(), RequestModelPoiCluster.class);
                                            break;
                                        default:
                                            resultModel.poiInfo = RequestModelPoiPoint.parseJson(poiJsonObject.toString());
                                            break;
                                    }
                                }
                            }

                            JsonElement road = allJson.get("road");
                            if (null != road) {
                                JsonObject poiJsonObject = road.getAsJsonObject();
                                JsonElement roadTypeJsonElement = poiJsonObject.get("type");
                                if (null != roadTypeJsonElement) {
                                    String type = roadTypeJsonElement.getAsString();
                                    switch (type) {
                                        case clusterType:
                                            resultModel.roadInfo = gson.fromJson(poiJsonObject.toString(), RequestModelRoadCluster.class);
                                            break;
                                        default:
                                            // The road point uses its own parseJson, the same way
                                            // the poi point does.
                                            resultModel.roadInfo = RequestModelRoadPoint.parseJson(poiJsonObject.toString());
                                            break;
                                    }
                                }
                            }

                            JsonElement roadPackage = allJson.get("road_package");
                            if (null != roadPackage) {
                                JsonObject poiJsonObject = roadPackage.getAsJsonObject();
                                JsonElement roadPackageTypeJsonElement = poiJsonObject.get("type");
                                if (null != roadPackageTypeJsonElement) {
                                    String type = roadPackageTypeJsonElement.getAsString();
                                    switch (type) {
                                        case clusterType:
                                            resultModel.roadPackageInfo = gson.fromJson(poiJsonObject.toString(), RequestModelRoadPackageCluster.class);
                                            break;
                                        default:
                                            // Unlike the poi and road points, the road-package
                                            // point is read directly with Gson.
                                            resultModel.roadPackageInfo = gson.fromJson(poiJsonObject.toString(), RequestModelRoadPackagePoint.class);
                                            break;
                                    }
                                }
                            }

                            // errno and errinfo are copied only when present; getAsInt throws
                            // JsonParseException-family errors if errno is not numeric.
                            JsonElement errNoJsonElement = allJson.get("errno");
                            if (null != errNoJsonElement) {
                                resultModel.setErrNo(errNoJsonElement.getAsInt());
                            }

                            JsonElement errInfoJsonElement = allJson.get("errinfo");
                            if (null != errInfoJsonElement) {
                                resultModel.setErrInfo(errInfoJsonElement.getAsString());
                            }

                            return resultModel;
                        }
                    });
        }
        return gsonBuilder;
    }

    /**
     * Gson returns null for an empty string, which is what optString gives when "messages" is
     * missing, so the caller must null-check the result.
     */
    private static List<GTPushInfo> parseGTPushInfoList(String responseString) {
        Gson gson = new Gson();
        return gson.fromJson(responseString, new TypeToken<List<GTPushInfo>>() {
        }.getType());
    }

    /**
     * If serialization or parsing fails, an empty JSONObject is returned rather than null, so
     * callers can still add keys to it.
     */
    private JSONObject toJsonObject(Object o) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject = new JSONObject(gson.toJson(o));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A deferred cluster-list request is replayed once, on the first location update after it
        // was parked. The pending fields are cleared after the call, and because currentLocation
        // is now set, the replay sends the request instead of parking it again.
        this.currentLocation = aMapLocation;
        if (networkError != null) {
            requestClusterList(clusterListSuccess, networkError);
            networkError = null;
            clusterListSuccess = null;
        }
    }

    @Override
    public void onLocationTimeOut() {

    }

    @Override
    public AnyRequestId requestCanGetTaskCityList(@NonNull IContractTaskContract.ICanGetTaskCityListSuccess success, IContractTaskContract.INetworkError error) {
        // Location is optional here: without a fix, lat and lng are simply left out.
        AnyRequest request = new AnyRequest();
        request.setUrl(Urls.clusterCityRecruitList);
        request.setRequestType(0);
        if (currentLocation != null) {
            request.addParam("lat", String.valueOf(currentLocation.getLatitude()));
            request.addParam("lng", String.valueOf(currentLocation.getLongitude()));
        }
        return AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(request, new NewAnyAsyncCallback<String>() {
            @Override
            public void onRequestSuccess(String result) {
                success.onResult(result);
            }

            @Override
            public void onRequestFailure(int errno, String errinfo) {
                error.onResult(errno, errinfo);
            }
        });
    }

    @Override
    public AnyRequestId requestClusterList(@NonNull IContractTaskContract.IClusterListSuccess success, @NonNull IContractTaskContract.INetworkError error) {
        // Only one pending pair is kept, so a second call before any location arrives replaces the
        // first call's callbacks. The returned id is a fresh AnyRequestId not tied to any sent
        // request.
        if (currentLocation == null) {
            this.clusterListSuccess = success;
            this.networkError = error;
            return new AnyRequestId();
        }

        AnyRequest request = new AnyRequest();
        request.setUrl(Urls.clusterList);
        request.setRequestType(0);
        request.addParam("lng", String.valueOf(currentLocation.getLongitude()));
        request.addParam("lat", String.valueOf(currentLocation.getLatitude()));
        // -1 means no show time has been recorded, and in that case lastViewTime is omitted.
        long lastShowRedPointTime = CPLastRedPointShowTimeUitls.getLastShowTime(context);
        if (lastShowRedPointTime != -1) {
            request.addParam("lastViewTime", dateFormat.format(lastShowRedPointTime));
        }
        return AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(request, new NewAnyAsyncCallback<CPContractClusterListNetworkResult>() {
            @Override
            public void onRequestSuccess(CPContractClusterListNetworkResult result) {
                success.onResult(result);

                // The show time is recorded only after a successful delivery, so the next request
                // sends this moment as lastViewTime.
                CPLastRedPointShowTimeUitls.setShowTime(context);
            }

            @Override
            public void onRequestFailure(int errno, String errinfo) {
                error.onResult(errno, errinfo);
            }
        });
    }

    @Override
    public AnyRequestId requestClusterNotification(@NonNull final IContractTaskContract.IClusterNotificationResult callback) {
        // The callback always receives a list. It is empty on network failure, on a parse error,
        // or on a nonzero errno.
        return AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(PushUtil.getLoadMsgRequest(true), new IAnyAsyncCallback() {
            @Override
            public void onFailure(Throwable throwable) {
                callback.onResult(Collections.<GTPushInfo>emptyList());
            }

            @Override
            public void onSuccess(AnyResponse anyResponse) {
                try {
                    JSONObject jsonObject = new JSONObject(anyResponse.getData().toString());
                    // getInt throws if errno is missing; the catch below then turns that into an
                    // empty result.
                    if (jsonObject.getInt("errno") == 0) {
                        List<GTPushInfo> pushInfoList = parseGTPushInfoList(jsonObject.optString("messages"));
                        List<GTPushInfo> validPushInfos = new LinkedList<>();
                        if (null == pushInfoList) {
                            callback.onResult(validPushInfos);
                            return;
                        }
                        // Only admission and close messages are kept, and only those with no local
                        // record or a local record not marked as read. Admissions are inserted at
                        // the head and closes appended, so a server order A1, C1, A2 comes out as
                        // A2, A1, C1.
                        for (GTPushInfo pushInfo : pushInfoList) {
                            if (pushInfo.msgType == GTPushInfo.PUSH_MESSAGE_CLUSTER_ADMISSION_TYPE) {
                                GTPushInfo localPush = PushInfoDataManager.getInstance().getPushById(pushInfo.pushId);
                                if (localPush == null || localPush.readStatus != GTPushInfo.PUSH_HAS_READ) {
                                    validPushInfos.add(0, pushInfo);
                                }
                            } else if (pushInfo.msgType == GTPushInfo.PUSH_MESSAGE_CLUSTER_CLOSE_TYPE) {
                                GTPushInfo localPush = PushInfoDataManager.getInstance().getPushById(pushInfo.pushId);
                                if (localPush == null || localPush.readStatus != GTPushInfo.PUSH_HAS_READ) {
                                    validPushInfos.add(pushInfo);
                                }
                            }
                        }
                        callback.onResult(validPushInfos);
                        return;
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Reached when errno is nonzero or when parsing threw an exception.
                callback.onResult(Collections.<GTPushInfo>emptyList());
            }
        });
    }

    @Override
    public AnyRequestId requestTaskDetail(boolean isPriorityOpen, @NonNull String taskId,
                                          @NonNull VisibleRegion mapVisibleRegion,
                                          @NonNull CameraPosition mapCameraPosition,
                                          @NonNull final IContractTaskContract.ITaskDetailSuccess success,
                                          @NonNull final IContractTaskContract.INetworkError error) {
        AnyRequest request = new AnyRequest();
        request.setRequestType(0);
        request.setUrl(Urls.requestSearchAllTask);
        // The map box and zoom are joined with the task id and the zhuanshu_type filter into one
        // JSON string sent as the road_package parameter. priority_switch is sent as "true" or
        // "false".
        JSONObject jsonObject = toJsonObject(buildRoadPackParams(mapVisibleRegion, mapCameraPosition));
        try {
            jsonObject.put("show_cluster_id", taskId);
            jsonObject.put("zhuanshu_type", "0,1");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        request.addParam("road_package", jsonObject.toString());
        request.addParam("priority_switch", String.valueOf(isPriorityOpen));
        return AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(request, new AnyAsyncCallback<RequestModelSearchAll>() {
            @Override
            public void onRequestSuccess(RequestModelSearchAll result) {
                // A parsed reply counts as success only if isSuccess holds; otherwise its errno
                // and message are forwarded, and a null reply is reported with code -1.
                if (result != null && result.isSuccess()) {
                    success.onResult(result);
                } else if (result != null) {
                    error.onResult(result.getErrNo(), result.getMsg());
                } else {
                    error.onResult(-1, "数据异常");
                }
            }

            @Override
            public void onRequestFailure(Throwable t) {
                // Failures whose message contains "cancel", in any letter case, are dropped
                // silently so cancelled requests raise no error. All other failures are reported
                // with code -100.
                String message = "";
                if (t != null) {
                    message = t.getMessage();
                }
                if (!TextUtils.isEmpty(message) && message.toLowerCase().contains("cancel")) {
                    return;
                }
                error.onResult(-100, "网络异常");
            }

            @Override
            public Gson obtainGson() {
                // Supplies a Gson that carries the search-all deserializer so the reply body is
                // parsed into RequestModelSearchAll.
                return initGsonBuilder().create();
            }
        });
    }

}
