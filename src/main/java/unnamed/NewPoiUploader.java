/*
 * Submits a newly found point of interest. It checks for a device location, then fills a request
 * with task ids, device and user-picked coordinates, and the POI name and per-photo metadata as
 * JSON. It copies the same values into the business track log, sends the request asynchronously
 * and forwards the outcome to the caller's success or error callback. The returned AnyRequestId
 * identifies the queued request; null means nothing was sent.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.cyrivik.procamrealib.util.OwnerIsNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import com.autonavi.gxdtaojin.application.Urls;

public class NewPoiUploader {

    public AnyRequestId uploadNewPoi(boolean incPriceForceSubmit, String areaId, String incPriceTaskId, String timeLimitTaskId, LatLng newPoiLatlng, String poiName, Map<Integer, PhotoItem> pictureBundleMap, String feedbackString, String traceString, String shootType, String taskId, @NonNull UploadSuccessCallback successCallback, @NonNull UploadErrorCallback errorCallback) {
        // The best known device location is required; without it the error callback gets code -1
        // and the method returns null before any request is built.
        LocationInfo bestLocation = LocationSourceManager.getInstance().getBestLocation();
        if (bestLocation == null) {
            OwnerIsNull.callIfNotNull(errorCallback, callback -> callback.onError(-1, "获取定位信息失败"));
            return null;
        }

        AnyRequest requestParams = new AnyRequest();
        requestParams.setUrl(Urls.URL_ADD_A_POINT);
        requestParams.setRequestType(1);
        requestParams.addParam("force_submit", incPriceForceSubmit ? "1" : "0");
        requestParams.addParam("area_id", areaId);
        requestParams.addParam("inc_price_task_id", incPriceTaskId);
        requestParams.addParam("time_limit_task_id", timeLimitTaskId);
        requestParams.addParam("shoot_type", shootType);
        requestParams.addParam("data_source", "2");
        requestParams.addParam("special_type", "23");
        requestParams.addParam("type", "-1");
        requestParams.addParam("task_id", taskId);
        requestParams.addParam("comment", feedbackString);
        // lng/lat are the device's best location, while user_lng/user_lat further down come from
        // the caller's newPoiLatlng.
        requestParams.addParam("lng", String.valueOf(bestLocation.longitude));
        requestParams.addParam("lat", String.valueOf(bestLocation.latitude));
        requestParams.addParam("mode", "0");
        // Accuracy is taken from the photo stored under key 0, so the map must contain that key.
        requestParams.addParam("accuracy", String.valueOf(pictureBundleMap.get(0).getAccuracy()));
        requestParams.addParam("user_lng", String.valueOf(newPoiLatlng.longitude));
        requestParams.addParam("user_lat", String.valueOf(newPoiLatlng.latitude));
        requestParams.addParam("user_track", traceString);


        // 新poi需要上传“名称”
        PoiSubmitInfo.PoiInfo shootedPoiInfo = new PoiSubmitInfo.PoiInfo();
        shootedPoiInfo.type = 1;
        shootedPoiInfo.name = poiName;

        PoiSubmitInfo.ShootedInfo shootedInfo = new PoiSubmitInfo.ShootedInfo();
        shootedInfo.poiInfo = shootedPoiInfo;
        // The POI name travels inside the shooted_info JSON object rather than as its own
        // parameter.
        requestParams.addParam("shooted_info", GsonHolder.getGson().toJson(shootedInfo));

        List<PoiSubmitInfo.PicParam> list = new ArrayList<>();

        for (PhotoItem addNewPoiPhoto : pictureBundleMap.values()) {

            PoiSubmitInfo.PicParam picParam = new PoiSubmitInfo.PicParam();
            picParam.longitude = addNewPoiPhoto.getLongitude();
            picParam.latitude = addNewPoiPhoto.getLatitude();
            // The file name is the text after the last slash, e.g. "/a/b/c.jpg" gives "c.jpg"; a
            // path with no slash is kept whole because lastIndexOf returns -1.
            picParam.fileName = addNewPoiPhoto.getPath().substring(addNewPoiPhoto.getPath().lastIndexOf("/") + 1);
            picParam.filePath = addNewPoiPhoto.getPath();
            // 第几次上传，即 第几个tag
            picParam.tag = addNewPoiPhoto.getShootIndex() + 1;
            // Shoot index 0 gives tag 1 and secondShoot 0, and index 1 gives tag 2 and secondShoot
            // 1; any other index keeps secondShoot at 0.
            picParam.secondShoot = addNewPoiPhoto.getShootIndex() == 1 ? 1 : 0;
            picParam.shootTime = addNewPoiPhoto.getShootTime();
            picParam.direction = addNewPoiPhoto.getDirection();
            list.add(picParam);
        }
        requestParams.addParam("pic_param", GsonHolder.getGson().toJson(list));

        // Mirrors the submitted values into the common track-log parameters, serializing
        // shootedInfo and the photo list again with the same Gson instance.
        Map<String, String> businessTrackLogParams = new HashMap<>();
        businessTrackLogParams.put("zhudianId", taskId);
        businessTrackLogParams.put("shoot_type", shootType);
        businessTrackLogParams.put("timeLimitTaskId", timeLimitTaskId);
        businessTrackLogParams.put("incPriceTaskId", incPriceTaskId);
        businessTrackLogParams.put("areaId", areaId);
        businessTrackLogParams.put("new_poi_lng", String.valueOf(newPoiLatlng.longitude));
        businessTrackLogParams.put("new_poi_lat", String.valueOf(newPoiLatlng.latitude));
        businessTrackLogParams.put("user_track", traceString);
        businessTrackLogParams.put("shooted_info", GsonHolder.getGson().toJson(shootedInfo));
        businessTrackLogParams.put("pic_param", GsonHolder.getGson().toJson(list));
        BusinessTrackLogger.addCommonParams(businessTrackLogParams);

        // The network layer is initialized on every call, before the request is queued.
        CPApplication.instance.initRetrofitNetwork();

        // Both callback paths go through OwnerIsNull.callIfNotNull, so the server code and message
        // reach the caller unchanged.
        return AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(requestParams, new JsonResponseCallback<PoiSubmitResponse>() {
            @Override
            public void onSuccess(PoiSubmitResponse pOIBuildingSumitResponse) {
                OwnerIsNull.callIfNotNull(successCallback, callback -> callback.onSuccess(pOIBuildingSumitResponse));
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                OwnerIsNull.callIfNotNull(errorCallback, callback -> callback.onError(errorCode, errorMsg));
            }
        });
    }

    public interface UploadSuccessCallback {
        void onSuccess(@NonNull PoiSubmitResponse response);
    }

    public interface UploadErrorCallback {
        void onError(int errorCode, String errorMsg);
    }
}
