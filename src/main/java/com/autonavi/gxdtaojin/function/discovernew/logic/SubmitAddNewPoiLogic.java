/*
 * Submits a newly found POI with its photos. The current best location is read first; without it
 * the error listener gets -1 at once and no request is sent. Otherwise one POST request is built
 * from the arguments, fixed codes, the chosen POI position, a door shooting record and a JSON
 * photo list, then sent asynchronously with the reply or the error routed to a listener.
 */
package com.autonavi.gxdtaojin.function.discovernew.logic;

import androidx.annotation.NonNull;

import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdlib.anynetwork.AnyNetwork;
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.toolbox.retrofit.RegionAsyncCallback;
import com.cyrivik.procamrealib.util.OwnerIsNull;
import com.alsavio.basic.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lorvario.taskdb.database.addnewpoi.entity.AddNewPoiPhoto;

public class SubmitAddNewPoiLogic {

    public interface ISubmitSuccess {
        void onResult(@NonNull SubmitAddNewPoiResponse resp);
    }

    public interface INetworkError {
        void onResult(int errorCode, String message);
    }

    /**
     * 提交待上报的POI
     */
    public AnyRequestId submitNewPoi(
            boolean force_submit,
            String area_id,
            String inc_price_task_id,
            String time_limit_task_id,
            LatLng newPoiLatlng,
            String modify_Text,
            Map<Integer, AddNewPoiPhoto> pictureBundleMap,
            String comment,
            String user_track,
            String shoot_type,
            String task_id,
            @NonNull final ISubmitSuccess successListener,
            @NonNull final INetworkError errorListener) {

        // The submitter's position comes from the location manager, not from the photos or the
        // chosen POI.
        PersonLocation location = LocationSourceManager.getInstance().getBestLocation();
        if (location == null) {
            // 无法获取当前位置
            OwnerIsNull.callIfNotNull(errorListener, withListener -> {
                withListener.onResult(-1, "获取定位信息失败");
            });
            // A null return means nothing was sent; the error has already been reported through
            // the listener.
            return null;
        }

        AnyRequest anyRequest = new AnyRequest();

        // 提交新增点接口
        anyRequest.setUrl(Urls.URL_ADD_A_POINT);

        // 请求方式
        anyRequest.setRequestType(AnyRequest.Method.POST);

        // The boolean flag is sent as "1" or "0".
        anyRequest.addParam("force_submit", force_submit ? "1" : "0");
        anyRequest.addParam("area_id", area_id);
        anyRequest.addParam("inc_price_task_id",inc_price_task_id);
        anyRequest.addParam("time_limit_task_id", time_limit_task_id);
        anyRequest.addParam("shoot_type", shoot_type);
        // These constant codes go with every submission regardless of the arguments.
        anyRequest.addParam("data_source", "2");
        anyRequest.addParam("special_type", "23");
        anyRequest.addParam("type", "-1");
        anyRequest.addParam("task_id", task_id);
        anyRequest.addParam("comment", comment);

        // 上报者位置
        anyRequest.addParam("lng", String.valueOf(location.mLng));
        anyRequest.addParam("lat", String.valueOf(location.mLat));

        anyRequest.addParam("mode", "0");
        // Accuracy is read from the photo stored under key 0, so the map must hold that key.
        anyRequest.addParam("accuracy", String.valueOf(pictureBundleMap.get(0).getAccuracy()));

        // user_lng and user_lat carry the selected POI position, while lng and lat above carry the
        // submitter's location.
        anyRequest.addParam("user_lng", String.valueOf(newPoiLatlng.longitude)); // 被选中的poi位置
        anyRequest.addParam("user_lat", String.valueOf(newPoiLatlng.latitude));

        anyRequest.addParam("user_track", user_track); // 用户移动轨迹

        // 拍摄信息，门脸固定为已拍摄
        SubmitNewPoiInfo.ShootInfo shootInfo = new SubmitNewPoiInfo.ShootInfo();
        SubmitNewPoiInfo.Door door = new SubmitNewPoiInfo.Door();
        door.shooted = 1;
        door.modify_text = modify_Text;
        shootInfo.door = door;

        // The door entry is always marked as shot and carries modify_Text; its floor is left
        // unset.
        anyRequest.addParam("shooted_info", GsonUtil.getGson().toJson(shootInfo));

        List<SubmitNewPoiInfo.PictureParam> pictureParamList = new ArrayList<>();
        // Iteration follows the map's own order; each photo's number travels in pic_no, not in its
        // list position.
        for (AddNewPoiPhoto pictureBundle : pictureBundleMap.values()) {
            SubmitNewPoiInfo.PictureParam pictureParam = new SubmitNewPoiInfo.PictureParam();
            pictureParam.lat = pictureBundle.getLat();
            pictureParam.lng = pictureBundle.getLng();
            // 取oss地址中的文件名作为图片id
            pictureParam.pic_id = pictureBundle.getOssUrl().substring(pictureBundle.getOssUrl().lastIndexOf("/") + 1);
            pictureParam.pic_url = pictureBundle.getOssUrl(); // 照片的oss地址
            // Photo index 0 becomes pic_no 1, and index 1 becomes pic_no 2.
            pictureParam.pic_no = pictureBundle.getAddPoiIndex() + 1; // 序号从1开始
            // Only the photo with index 1, that is pic_no 2, gets is_main 1; every other photo
            // gets 0.
            pictureParam.is_main = pictureBundle.getAddPoiIndex() == 1 ? 1: 0;  // 序号为1的图片为主图
            pictureParam.shoot_orient = pictureBundle.getOrientation();
            pictureParam.shoot_time = pictureBundle.getTimestamp();
            pictureParamList.add(pictureParam);
        }
        // The photo list is sent as one JSON string in a single parameter.
        anyRequest.addParam("pic_param", GsonUtil.getGson().toJson(pictureParamList));


        CPApplication.instance.initRetrofitNetwork();
        AnyNetwork anyNetwork = AnyNetworkManager.getInstance().getGlobalAnyNetwork();
        // Network setup runs before the global instance is fetched; the returned id refers to the
        // queued request.
        return anyNetwork.asyncRequest(anyRequest, new RegionAsyncCallback<SubmitAddNewPoiResponse>() {

            @Override
            public void onRequestSuccess(final SubmitAddNewPoiResponse resp) {
                OwnerIsNull.callIfNotNull(successListener, withListener -> {
                    withListener.onResult(resp);
                });
            }

            @Override
            public void onRequestFailure(int errorCode, String errorInfo) {
                OwnerIsNull.callIfNotNull(errorListener, withListener -> {
                    withListener.onResult(errorCode, errorInfo);
                });
            }
        });
    }

}
