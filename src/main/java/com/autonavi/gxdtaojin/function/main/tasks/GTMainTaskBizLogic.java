/*
 * Builds per-layer request parameter models for the main task map, sends them together in one
 * combined task search request, and turns the response into a single RequestModelSearchAll whose
 * per-layer fields hold either a cluster or a point model. The getters lazily create and cache
 * most parameter models, and some reset fields on every call. requestAllTask serializes each
 * non-null model with the shared Gson under a key chosen by its runtime type. On success it caches
 * the parsed response in currentSearchAllModel before notifying the callback. Parsing goes through
 * a lazily built GsonBuilder whose custom deserializer reads each known top-level key and switches
 * on its "type" field.
 */
package com.autonavi.gxdtaojin.function.main.tasks;

import android.content.Context;

import androidx.annotation.NonNull;

import com.amap.api.maps.model.VisibleRegion;
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdtaojin.application.ConstDefine;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.base.ConfigDataManager;
import com.autonavi.gxdtaojin.function.main.tasks.model.ParamsModelChargeStation;
import com.autonavi.gxdtaojin.function.main.tasks.model.ParamsModelPoi;
import com.autonavi.gxdtaojin.function.main.tasks.model.ParamsModelRoad;
import com.autonavi.gxdtaojin.function.main.tasks.model.ParamsModelRoadPack;
import com.autonavi.gxdtaojin.function.main.tasks.model.ParamsModelTask;
import com.autonavi.gxdtaojin.function.main.tasks.model.ParamsModelYard;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelAoiPackageCluster;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelAoiPackagePoint;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelChargeStationCluster;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelChargeStationPoint;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelPoiCluster;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelPoiPoint;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelRoadCluster;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelRoadPackageCluster;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelRoadPackagePoint;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelRoadPoint;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelSearchAll;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelYardPOI;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelYardPOiCluster;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelYardPackageCluster;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelYardPackagePoint;
import com.autonavi.gxdtaojin.toolbox.retrofit.AnyAsyncCallback;
import com.autonavi.gxdtaojin.toolbox.utils.CategoryUtils;
import com.autonavi.gxdtaojin.toolbox.utils.StringUtil;
import unnamed.GoldConstants;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class GTMainTaskBizLogic {
    /**
     * 聚合
     */
    public static final String DISPLAY_TYPE_CLUSTER = "cluster";
    /**
     * Shared by request serialization and by the nested fromJson calls inside the custom
     * deserializer; it has no custom adapters registered, so those nested parses use plain field
     * mapping.
     */
    private final Gson gson = new Gson();

    /**
     * Cached parameter models, created on the first getter call and then reused, so every caller
     * edits the same instance across requests.
     */
    private ParamsModelPoi poiParamModel;
    private ParamsModelRoad roadParamModel;
    private ParamsModelRoadPack roadPackParamModel;
    private ParamsModelChargeStation chargeStationParamModel;

    //最近一次请求的返回的实体信息
    private RequestModelSearchAll currentSearchAllModel;
    /**
     * Created once by buildGsonBuilder and reused for every response; stays null until the first
     * response needs parsing.
     */
    private GsonBuilder gsonBuilder;

    /**
     * Null until the first successful response with non-null data; a failed request does not clear
     * it, so it keeps the previous result.
     */
    public RequestModelSearchAll getCurrentSearchAllModel() {
        return currentSearchAllModel;
    }

    /**
     * Every call overwrites count, page, radius, finish type, verify type and insider flag from
     * ConfigDataManager's current static values, so earlier edits to those fields are lost; the
     * page is always reset to 1, and fields not set here keep their previous values.
     */
    public ParamsModelPoi getPoiParamModel() {
        if (poiParamModel == null) {
            poiParamModel = new ParamsModelPoi();
        }
        poiParamModel.setPoiNum(ConfigDataManager.suggest_num);
        poiParamModel.setPageNum(1);
        poiParamModel.setDistance(ConfigDataManager.suggest_radius);
        /**
         * poi 是否已完成可以领/否
         */
        poiParamModel.setFinishType(StringUtil.valueOfInt(GoldConstants.PoiStatus.POI_No_Verified.value));
        // The verify type is the category id looked up by the Chinese name of the configured data
        // category, so mDataCategoryInfo must be non-null when this runs.
        int type = CategoryUtils.getInstance().getIdByChineseName(ConfigDataManager.mDataCategoryInfo.getName());
        poiParamModel.setVerifyType(type);
        poiParamModel.setIsInsider(ConfigDataManager.mInsideUserStatus ? 1 : 0);
        return poiParamModel;
    }

    /**
     * Lazily created and returned unchanged, with no defaults applied, unlike the POI getter.
     */
    public ParamsModelRoadPack getRoadPackParamModel() {
        if (roadPackParamModel == null) {
            roadPackParamModel = new ParamsModelRoadPack();
        }
        return roadPackParamModel;
    }

    /**
     * Lazily created and returned unchanged; callers set every field themselves.
     */
    public ParamsModelRoad getRoadParamModel() {
        if (roadParamModel == null) {
            roadParamModel = new ParamsModelRoad();
        }
        return roadParamModel;
    }

    public ParamsModelChargeStation getChargeStationParamModel() {
        if (chargeStationParamModel == null) {
            chargeStationParamModel = new ParamsModelChargeStation();
        }
        // Reset to 0 on every call, overriding any value a caller set earlier.
        chargeStationParamModel.setZhuanshuType(0);
        return chargeStationParamModel;
    }

    /**
     * Unlike the other getters this creates a new model on each call, using the map's farLeft
     * corner as top-left and nearRight as bottom-right. Returns null when there is no region. The
     * product type is not set here, and requestAllTask calls equals on it, so the caller must set
     * it before sending.
     */
    public ParamsModelYard getYardModel(VisibleRegion visibleRegion) {
        if (visibleRegion == null) {
            return null;
        }
        ParamsModelYard model = new ParamsModelYard();
        model.setTopLeftLat(visibleRegion.farLeft.latitude);
        model.setTopLeftLng(visibleRegion.farLeft.longitude);
        model.setBottomRightLat(visibleRegion.nearRight.latitude);
        model.setBottomRightLng(visibleRegion.nearRight.longitude);
        model.setPrivilegeType("0");
        return model;
    }

    /**
     * 单任务卡片合并任务列表查询接口
     */
    public void requestAllTask(boolean isPriorityOpen, Context mContext, final OnRequestAllTaskBack<RequestModelSearchAll> callback, ParamsModelTask... refReqTask) {
        // With no models the method returns at once, no request is sent, and the callback is never
        // invoked.
        if (refReqTask == null || refReqTask.length == 0) {
            return;
        }
        //网络层
        AnyRequest request = new AnyRequest();
        request.setRequestType(0);
        request.setUrl(Urls.requestSearchAllTask);
        // Each model becomes one parameter holding its JSON string, keyed by its class; null
        // entries are skipped.
        for (ParamsModelTask task : refReqTask) {
            if (task == null) {
                continue;
            }
            // Models of any ParamsModelTask type not matched below are skipped without any error.
            if (task instanceof ParamsModelPoi) {
                request.addParam("poi", toJsonSafely(task));
            } else if (task instanceof ParamsModelRoad) {
                request.addParam("road", toJsonSafely(task));
            } else if (task instanceof ParamsModelRoadPack) {
                request.addParam("road_package", toJsonSafely(task));
            } else if (task instanceof ParamsModelYard) {
                ParamsModelYard yard = (ParamsModelYard) task;
                // A yard model goes under "yard" or "yard_package" according to its product type;
                // any other product type is dropped. A null product type throws
                // NullPointerException here, before anything is sent.
                if (yard.getProductType().equals("yard")) {
                    request.addParam("yard", toJsonSafely(task));
                }
                if (yard.getProductType().equals("yard_package")) {
                    request.addParam("yard_package", toJsonSafely(task));
                }
            } else if (task instanceof ParamsModelChargeStation) {
                request.addParam("charge_station", toJsonSafely(task));
            }
        }
        //处理高优任务开关
        request.addParam("priority_switch", String.valueOf(isPriorityOpen));
        // Asynchronous: requestAllTask returns immediately, and the callback and the cache update
        // happen later in this anonymous callback.
        AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(request, new AnyAsyncCallback<RequestModelSearchAll>() {
            @Override
            public void onRequestSuccess(RequestModelSearchAll data) {


                // When data is null, neither callback method is invoked and the previously cached
                // result is kept.
                if (data != null) {
                    currentSearchAllModel = data;
                    if (callback != null) {
                        callback.onSuccess(data);
                    }
                }
            }

            @Override
            public Gson obtainGson() {
                // Supplies the Gson used to parse the response, so RequestModelSearchAll goes
                // through the custom deserializer below instead of default field mapping.
                return buildGsonBuilder().create();
            }

            @Override
            public void onRequestFailure(Throwable e) {
                e.printStackTrace();
                // The message passed on may be null, since Throwable.getMessage can return null.
                if (callback != null) {
                    callback.onFailed(e.getMessage());
                }
            }
        });
    }

    @NonNull
    private GsonBuilder buildGsonBuilder() {
        // The builder and its deserializer are built only once; later calls return the same
        // builder.
        if (gsonBuilder == null) {
            gsonBuilder = new GsonBuilder()
                    .registerTypeHierarchyAdapter(RequestModelSearchAll.class, new JsonDeserializer<RequestModelSearchAll>() {
                        @Override
                        public RequestModelSearchAll deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext
                                context) throws JsonParseException {
                            // The response root must be a JSON object; getAsJsonObject throws
                            // IllegalStateException otherwise.
                            JsonObject dataCenter = json.getAsJsonObject();
                            JsonElement poi = dataCenter.get("poi");
                            RequestModelSearchAll object = new RequestModelSearchAll();
                            //poi 模块，type 为 cluster 时按聚合方式解析，否则按点解析
                            if (poi != null) {
                                // Pattern repeated for every layer: a missing key, or a section
                                // without "type", leaves that field null. Example:
                                // {"poi":{"type":"cluster"}} makes poiInfo a
                                // RequestModelPoiCluster, while {"poi":{"type":"point"}} parses it
                                // as a POI point.
                                JsonObject toolData = poi.getAsJsonObject();
                                JsonElement display_type = toolData.get("type");
                                if (display_type != null) {
                                    String display_type_value = display_type.getAsString();
                                    // Listing default first does not change matching; default runs
                                    // only when the value is not "cluster".
                                    switch (display_type_value) {
                                        default: {
                                            // POI points, like road points, are parsed by the
                                            // model's own parseJson from the section's JSON text,
                                            // not by Gson.
                                            object.poiInfo = RequestModelPoiPoint.parseJson(toolData.toString());
                                        }
                                        break;
                                        case DISPLAY_TYPE_CLUSTER: {
                                            // Clusters here and in the other layers use the plain
                                            // shared Gson, so the nested parse does not pass
                                            // through this deserializer again.
                                            object.poiInfo = gson.fromJson(toolData.toString(), RequestModelPoiCluster.class);
                                        }
                                        break;
                                    }
                                }
                            }

                            //充电站
                            JsonElement charge_station = dataCenter.get("charge_station");
                            if (charge_station != null) {
                                JsonObject toolData = charge_station.getAsJsonObject();
                                JsonElement display_type = toolData.get("type");
                                if (display_type != null) {
                                    String display_type_value = display_type.getAsString();
                                    switch (display_type_value) {
                                        case DISPLAY_TYPE_CLUSTER: {
                                            // Charge station, road package, yard, yard package and
                                            // AOI package layers use plain Gson for both the
                                            // cluster and the point forms.
                                            object.chargeStationInfo = gson.fromJson(toolData.toString(), RequestModelChargeStationCluster.class);
                                        }
                                        break;
                                        default: {
                                            object.chargeStationInfo = gson.fromJson(toolData.toString(), RequestModelChargeStationPoint.class);
                                        }
                                        break;
                                    }
                                }
                            }

                            //道路
                            JsonElement road = dataCenter.get("road");
                            if (road != null) {
                                JsonObject toolData = road.getAsJsonObject();
                                JsonElement display_type = toolData.get("type");
                                if (display_type != null) {
                                    String display_type_value = display_type.getAsString();
                                    switch (display_type_value) {
                                        case DISPLAY_TYPE_CLUSTER: {
                                            object.roadInfo = gson.fromJson(toolData.toString(), RequestModelRoadCluster.class);
                                        }
                                        break;
                                        default: {
                                            // Road points, like POI points, use the model's own
                                            // parseJson instead of Gson.
                                            object.roadInfo = RequestModelRoadPoint.parseJson(toolData.toString());
                                        }
                                        break;
                                    }
                                }
                            }

                            //道路包
                            JsonElement road_package = dataCenter.get("road_package");
                            if (road_package != null) {
                                JsonObject toolData = road_package.getAsJsonObject();
                                JsonElement display_type = toolData.get("type");
                                if (display_type != null) {
                                    String display_type_value = display_type.getAsString();
                                    switch (display_type_value) {
                                        case DISPLAY_TYPE_CLUSTER: {
                                            object.roadPackageInfo = gson.fromJson(toolData.toString(), RequestModelRoadPackageCluster.class);
                                        }
                                        break;
                                        default: {
                                            object.roadPackageInfo = gson.fromJson(toolData.toString(), RequestModelRoadPackagePoint.class);
                                        }
                                        break;
                                    }
                                }
                            }

                            //小区
                            JsonElement fence = dataCenter.get("yard");
                            if (fence != null) {
                                JsonObject toolData = fence.getAsJsonObject();
                                JsonElement display_type = toolData.get("type");
                                if (display_type != null) {
                                    String display_type_value = display_type.getAsString();
                                    switch (display_type_value) {
                                        case DISPLAY_TYPE_CLUSTER: {
                                            // The JSON key "yard" fills yardInfo; the local
                                            // variable named fence holds that same section.
                                            object.yardInfo = gson.fromJson(toolData.toString(), RequestModelYardPOiCluster.class);
                                        }
                                        break;
                                        default: {
                                            object.yardInfo = gson.fromJson(toolData.toString(), RequestModelYardPOI.class);
                                        }
                                        break;
                                    }
                                }
                            }

                            //小区包
                            JsonElement yard_package = dataCenter.get("yard_package");
                            if (yard_package != null) {
                                JsonObject toolData = yard_package.getAsJsonObject();
                                JsonElement display_type = toolData.get("type");
                                if (display_type != null) {
                                    String display_type_value = display_type.getAsString();
                                    switch (display_type_value) {
                                        case DISPLAY_TYPE_CLUSTER: {
                                            object.yardPackageInfo = gson.fromJson(toolData.toString(), RequestModelYardPackageCluster.class);
                                        }
                                        break;
                                        default: {
                                            object.yardPackageInfo = gson.fromJson(toolData.toString(), RequestModelYardPackagePoint.class);
                                        }
                                        break;
                                    }
                                }
                            }

                            //AOI 包
                            JsonElement aoi_package = dataCenter.get("aoi_package");
                            if (aoi_package != null) {
                                JsonObject toolData = aoi_package.getAsJsonObject();
                                JsonElement display_type = toolData.get("type");
                                if (display_type != null) {
                                    String display_type_value = display_type.getAsString();
                                    switch (display_type_value) {
                                        case DISPLAY_TYPE_CLUSTER: {
                                            object.aoiPackageInfo = gson.fromJson(toolData.toString(), RequestModelAoiPackageCluster.class);
                                        }
                                        break;
                                        default: {
                                            object.aoiPackageInfo = gson.fromJson(toolData.toString(), RequestModelAoiPackagePoint.class);
                                        }
                                        break;
                                    }
                                }
                            }

                            //错误信息
                            JsonElement errno = dataCenter.get("errno");
                            // errno and errinfo are copied only when present; otherwise the model
                            // keeps its default values.
                            if (errno != null) {
                                object.setErrNo(errno.getAsInt());
                            }
                            JsonElement errinfo = dataCenter.get("errinfo");
                            if (errinfo != null) {
                                object.setErrInfo(errinfo.getAsString());
                            }

                            // Always returns a non-null model, even when the response has none of
                            // the known keys.
                            return object;
                        }
                    });
        }
        return gsonBuilder;
    }

    /**
     * On a serialization error this logs it and returns an empty string, so the request still goes
     * out with that parameter empty rather than failing.
     */
    private String toJsonSafely(Object object) {
        String json;
        try {
            json = gson.toJson(object);
        } catch (Exception e) {
            e.printStackTrace();
            json = "";
        }
        return json;
    }

    /**
     * onSuccess always receives the non-null parsed response; onFailed receives the failure's
     * message, which may be null.
     */
    public interface OnRequestAllTaskBack<T> {
        void onSuccess(T data);

        void onFailed(String msg);
    }
}
