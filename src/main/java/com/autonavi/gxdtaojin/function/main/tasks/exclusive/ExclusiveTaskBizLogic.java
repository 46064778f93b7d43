/*
 * Builds the combined task search request for the exclusive-task map and turns its JSON reply into
 * one RequestModelSearchAll. requestAllTask serializes each parameter model with the plain Gson
 * under a key chosen by the model's class, adds the priority switch, and sends the request
 * asynchronously. The network layer gets its parser from obtainGson, which creates it from a
 * lazily built GsonBuilder carrying a custom deserializer. That deserializer reads each product
 * section of the reply and picks a cluster or point model from the section's "type" value.
 * getYardModel fills a yard parameter model from the visible map region, for callers to pass into
 * requestAllTask.
 */
package com.autonavi.gxdtaojin.function.main.tasks.exclusive;

import android.content.Context;

import androidx.annotation.NonNull;

import com.amap.api.maps.model.VisibleRegion;
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.function.main.tasks.model.ParamsModelPoi;
import com.autonavi.gxdtaojin.function.main.tasks.model.ParamsModelRoad;
import com.autonavi.gxdtaojin.function.main.tasks.model.ParamsModelRoadPack;
import com.autonavi.gxdtaojin.function.main.tasks.model.ParamsModelTask;
import com.autonavi.gxdtaojin.function.main.tasks.model.ParamsModelYard;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelAoiPackageCluster;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelAoiPackagePoint;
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
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ExclusiveTaskBizLogic {

    /**
     * Value of a reply section's "type" that selects the cluster model; any other non-null type
     * string selects the point model.
     */
    public static final String DISPLAY_TYPE_CLUSTER = "cluster";
    /**
     * Plain Gson with no custom adapters. It serializes request parameters and, inside the custom
     * deserializer, parses individual sections, so those sections get default Gson mapping rather
     * than the search-all adapter.
     */
    private final Gson gson = new Gson();
    /**
     * Null until the first call to getGsonBuilder, then reused for every later call.
     */
    private GsonBuilder gsonBuilder;

    /**
     * Serializes one parameter model to JSON text. If Gson throws, the stack trace is printed and
     * an empty string is returned, so the parameter is still added with empty content and the
     * request is not aborted.
     */
    private String toJson(Object model) {
        String json;

        try {
            json = gson.toJson(model);
        } catch (Exception e) {
            json = "";
            e.printStackTrace();
        }

        return json;
    }

    /**
     * Creates the builder only on the first call and returns the cached one afterwards; callers
     * that need a parser call create() on it, as obtainGson does.
     */
    @NonNull
    private GsonBuilder getGsonBuilder() {
        if (gsonBuilder == null) {
            // A hierarchy adapter also applies to subclasses of RequestModelSearchAll, so any such
            // type read with the resulting Gson goes through this deserializer and comes back as a
            // plain RequestModelSearchAll.
            gsonBuilder = new GsonBuilder()
                    .registerTypeHierarchyAdapter(RequestModelSearchAll.class, new JsonDeserializer<RequestModelSearchAll>() {
                        @Override
                        public RequestModelSearchAll deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

                            // Assumes the reply root is a JSON object; getAsJsonObject throws
                            // IllegalStateException otherwise.
                            JsonObject encapsulationTaskListJSON = json.getAsJsonObject();

                            // Each product section is optional: a missing key yields null, and the
                            // matching field of the result stays unset.
                            JsonElement poiInfoMapJson = encapsulationTaskListJSON.get("poi");
                            JsonElement roadInfoMapJson = encapsulationTaskListJSON.get("road");
                            JsonElement roadPackageInfoMapJson = encapsulationTaskListJSON.get("road_package");
                            JsonElement yardInfoMapJson = encapsulationTaskListJSON.get("yard");
                            JsonElement yardPackageInfoMapJson = encapsulationTaskListJSON.get("yard_package");
                            JsonElement aoiPackageInfoMapJson = encapsulationTaskListJSON.get("aoi_package");

                            // The error code and message sit at the top level beside the sections
                            // and are copied independently of them.
                            JsonElement errNoJSON = encapsulationTaskListJSON.get("errno");
                            JsonElement errInfoJSON = encapsulationTaskListJSON.get("errinfo");

                            RequestModelSearchAll requestModelSearchAll = new RequestModelSearchAll();

                            // A section that has no "type" member is skipped entirely, leaving
                            // poiInfo null. Example: {"poi":{"type":"cluster"}} yields a
                            // RequestModelPoiCluster, while {"poi":{"type":"other"}} goes to
                            // RequestModelPoiPoint.parseJson.
                            if (poiInfoMapJson != null) {
                                JsonObject poiJson = poiInfoMapJson.getAsJsonObject();
                                JsonElement taskTypeJson = poiJson.get("type");

                                if (taskTypeJson != null) {
                                    String taskTypeS = taskTypeJson.getAsString();
                                    switch (taskTypeS) {
                                        case DISPLAY_TYPE_CLUSTER:
                                            requestModelSearchAll.poiInfo = gson.fromJson(poiJson.toString(), RequestModelPoiCluster.class);
                                            break;
                                        default:
                                            // Point data for POI goes through
                                            // RequestModelPoiPoint's own parser instead of Gson,
                                            // and that parser takes text, so the section is turned
                                            // back into a string first.
                                            requestModelSearchAll.poiInfo = RequestModelPoiPoint.parseJson(poiJson.toString());
                                            break;

                                    }
                                }

                            }

                            // Same selection as for POI: the cluster type maps through Gson to
                            // RequestModelRoadCluster, and anything else goes to
                            // RequestModelRoadPoint's own parser.
                            if (roadInfoMapJson != null) {
                                JsonObject roadJson = roadInfoMapJson.getAsJsonObject();
                                JsonElement taskTypeJson = roadJson.get("type");

                                if (taskTypeJson != null) {
                                    String taskTypeS = taskTypeJson.getAsString();
                                    switch (taskTypeS) {
                                        case DISPLAY_TYPE_CLUSTER:
                                            requestModelSearchAll.roadInfo = gson.fromJson(roadJson.toString(), RequestModelRoadCluster.class);
                                            break;
                                        default:
                                            requestModelSearchAll.roadInfo = RequestModelRoadPoint.parseJson(roadJson.toString());
                                            break;
                                    }
                                }

                            }

                            // The road package, yard, yard package and AOI package sections follow
                            // the same pattern, but they parse both variants with the plain Gson.
                            if (roadPackageInfoMapJson != null) {
                                JsonObject packJson = roadPackageInfoMapJson.getAsJsonObject();
                                JsonElement taskTypeJson = packJson.get("type");

                                if (taskTypeJson != null) {
                                    String taskTypeS = taskTypeJson.getAsString();
                                    switch (taskTypeS) {
                                        case DISPLAY_TYPE_CLUSTER:
                                            requestModelSearchAll.roadPackageInfo = gson.fromJson(packJson.toString(), RequestModelRoadPackageCluster.class);
                                            break;
                                        default:
                                            requestModelSearchAll.roadPackageInfo = gson.fromJson(packJson.toString(), RequestModelRoadPackagePoint.class);
                                            break;
                                    }
                                }
                            }

                            // The local is named poiJson, but it holds the yard section and fills
                            // yardInfo, not poiInfo.
                            if (yardInfoMapJson != null) {
                                JsonObject poiJson = yardInfoMapJson.getAsJsonObject();
                                JsonElement taskTypeJson = poiJson.get("type");

                                if (taskTypeJson != null) {
                                    String taskTypeS = taskTypeJson.getAsString();
                                    switch (taskTypeS) {
                                        case DISPLAY_TYPE_CLUSTER:
                                            requestModelSearchAll.yardInfo = gson.fromJson(poiJson.toString(), RequestModelYardPOiCluster.class);
                                            break;
                                        default:
                                            requestModelSearchAll.yardInfo = gson.fromJson(poiJson.toString(), RequestModelYardPOI.class);
                                            break;
                                    }
                                }

                            }

                            if (yardPackageInfoMapJson != null) {
                                JsonObject packJson = yardPackageInfoMapJson.getAsJsonObject();
                                JsonElement taskTypeJson = packJson.get("type");

                                if (taskTypeJson != null) {
                                    String taskTypeS = taskTypeJson.getAsString();
                                    switch (taskTypeS) {
                                        case DISPLAY_TYPE_CLUSTER:
                                            requestModelSearchAll.yardPackageInfo = gson.fromJson(packJson.toString(), RequestModelYardPackageCluster.class);
                                            break;
                                        default:
                                            requestModelSearchAll.yardPackageInfo = gson.fromJson(packJson.toString(), RequestModelYardPackagePoint.class);
                                            break;
                                    }
                                }
                            }

                            if (aoiPackageInfoMapJson != null) {
                                JsonObject packJson = aoiPackageInfoMapJson.getAsJsonObject();
                                JsonElement taskTypeJson = packJson.get("type");

                                if (taskTypeJson != null) {
                                    String taskTypeS = taskTypeJson.getAsString();
                                    switch (taskTypeS) {
                                        case DISPLAY_TYPE_CLUSTER:
                                            requestModelSearchAll.aoiPackageInfo = gson.fromJson(packJson.toString(), RequestModelAoiPackageCluster.class);
                                            break;
                                        default:
                                            requestModelSearchAll.aoiPackageInfo = gson.fromJson(packJson.toString(), RequestModelAoiPackagePoint.class);
                                            break;
                                    }
                                }
                            }

                            // getAsInt throws if errno is not numeric, which fails the whole
                            // parse; an absent errno leaves the model's default.
                            if (errNoJSON != null) {
                                requestModelSearchAll.setErrNo(errNoJSON.getAsInt());
                            }

                            if (errInfoJSON != null) {
                                requestModelSearchAll.setErrInfo(errInfoJSON.getAsString());
                            }

                            return requestModelSearchAll;
                        }
                    });
        }


        return gsonBuilder;
    }

    /**
     * Sends one search request carrying every given parameter model and reports the parsed reply
     * through callback. With null or empty varargs it returns at once, sends nothing and never
     * calls the callback.
     */
    public void requestAllTask(boolean isPriorityTaskFilterOpen, Context mContext, final ResultCallback<RequestModelSearchAll> callback, final ParamsModelTask... model2s) {


        if (model2s == null || model2s.length == 0) {
            return;
        }

        AnyRequest request = new AnyRequest();

        request.setRequestType(0);
        request.setUrl(Urls.requestSearchAllTask);



        // Null entries are skipped. Each model's class picks its parameter key, and a model of
        // none of the listed classes adds nothing. The checks run in the order written, so a model
        // matching several classes uses the first match.
        for (ParamsModelTask model : model2s) {
            if (model != null) {
                if (model instanceof ParamsModelPoi) {
                    request.addParam("poi", toJson(model));
                } else if (model instanceof ParamsModelRoad) {
                    request.addParam("road", toJson(model));
                } else if (model instanceof ParamsModelRoadPack) {
                    request.addParam("road_package", toJson(model));
                } else if (model instanceof ParamsModelYard) {
                    // A yard model is sent under "yard" or "yard_package" according to its product
                    // type; any other product type sends nothing for it.
                    ParamsModelYard yardModel = (ParamsModelYard) model;

                    if (yardModel.getProductType().equals("yard")) {
                        request.addParam("yard", toJson(yardModel));
                    }

                    if (yardModel.getProductType().equals("yard_package")) {
                        request.addParam("yard_package", toJson(yardModel));
                    }

                }
            }

        }
        // Always added, as the text "true" or "false", whatever models were given.
        request.addParam("priority_switch", String.valueOf(isPriorityTaskFilterOpen));

        // The reply is parsed with the Gson from obtainGson, so it goes through the custom
        // deserializer registered in getGsonBuilder.
        AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(request, new AnyAsyncCallback<RequestModelSearchAll>() {
            @Override
            public void onRequestSuccess(RequestModelSearchAll result) {
                // A null parsed result calls neither onSuccess nor onFailed, so in that case the
                // caller gets no callback at all.
                if (result != null) {
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                }
            }

            // The caller gets only the throwable's message, which may be null.
            @Override
            public void onRequestFailure(Throwable e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onFailed(e.getMessage());
                }
            }

            // Each call creates a fresh Gson from the cached builder.
            @Override
            public Gson obtainGson() {
                return getGsonBuilder().create();
            }
        });
    }

    /**
     * Builds a yard parameter model whose bounds are the visible map region: farLeft gives the
     * top-left corner and nearRight the bottom-right. A null region leaves the bounds at the
     * model's defaults. The privilege type is set to "1" in both cases.
     */
    public ParamsModelYard getYardModel(VisibleRegion visibleRegion) {
        ParamsModelYard model = new ParamsModelYard();
        if (visibleRegion != null) {
            model.setTopLeftLat(visibleRegion.farLeft.latitude);
            model.setTopLeftLng(visibleRegion.farLeft.longitude);
            model.setBottomRightLat(visibleRegion.nearRight.latitude);
            model.setBottomRightLng(visibleRegion.nearRight.longitude);
        }
        model.setPrivilegeType("1");
        return model;
    }

    /**
     * Listener for requestAllTask. At most one method runs per request: onSuccess only with a
     * non-null result, onFailed on a request failure.
     */
    public interface ResultCallback<T> {

        void onSuccess(T result);

        void onFailed(String msg);

    }
}
