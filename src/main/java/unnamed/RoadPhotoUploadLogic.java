/*
 * Network logic that uploads one road photo with its metadata to the submit path on the configured
 * API host. The caller hands the photo over in the params map under "photo". isActive then checks
 * that a picture file exists for it. getParams flattens the photo's fields into form values plus
 * the file itself. onSuccess and onNetworkError turn the outcome into result codes and toasts,
 * with code 4 marking success and 5 marking failure.
 */
package unnamed;

import android.text.TextUtils;

import com.autonavi.collection.realname.network.BaseNetworkLogic;
import com.autonavi.gxdtaojin.data.PoiRoadDetailInfo;
import com.google.gson.JsonObject;
import com.prinefen.router.logic.annotation.Logic;
import com.taobao.tao.log.TLog;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

@Logic("道路.单条.提交.网络请求.上传一张照片")
public class RoadPhotoUploadLogic extends BaseNetworkLogic {

    public PoiRoadDetailInfo photo;

    @Override
    public String getBaseUrl() {
        return ServerConfig.apiHost;
    }

    @Override
    public String getPath() {
        return "/daolu/submit";
    }

    @Override
    public int getRequestType() {
        return 1;
    }

    @Override
    public void setParams(@NotNull Map params) {
        // Must be called before isActive and getParams, which both read photo; a missing key
        // leaves it null, and a value of another type throws ClassCastException.
        photo = (PoiRoadDetailInfo) params.get("photo");

    }

    @Override
    public boolean isActive() {
        // Every check must pass: the base condition, a photo, a non-empty picture path and an
        // existing file at that path; any failure makes the request inactive.
        if (!super.isActive()) {
            return false;
        }

        if (photo == null) {
            return false;
        }

        String picPath = photo.mPictruePath;
        if (TextUtils.isEmpty(picPath)) {
            return false;
        }

        File file = new File(picPath);
        if (!file.exists()) {
            return false;
        }

        return true;
    }

    @Override
    public Map getParams() {
        // Most numeric fields are sent as strings through String.valueOf, so a width of 1920
        // becomes "1920"; the photo file itself goes in as a File object under pic_info.
        Map params = new HashMap();
        //道路所属任务ID
        params.put("task_id", photo.mTaskId);
        //道路ID
        params.put("road_id", photo.mRoadId);
        //照片ID
        params.put("pic_id", photo.mPicTrueId);
        //照片编号
        params.put("pic_no", String.valueOf(photo.mNumber));
        //相机参数
        params.put("camera_param", photo.mPicConfig);
        //实际拍摄时间间隔
        params.put("actual_shoot_interval", String.valueOf(photo.mActualShootInterval));
        //照片宽
        params.put("width", String.valueOf(photo.mWidth));
        //照片高
        params.put("height", String.valueOf(photo.mHeight));
        //拍摄经度
        params.put("lng", String.valueOf(photo.mLng));
        //拍摄纬度
        params.put("lat", String.valueOf(photo.mLat));
        //拍摄时间
        params.put("shoot_time", String.valueOf(photo.mShootedTime));
        //拍摄时间间隔
        params.put("shoot_interval", String.valueOf(photo.mShootInterval));
        //精度
        params.put("accuracy", String.valueOf(photo.mAccuracy));
        //拍摄模式
        params.put("mode", String.valueOf(photo.mMode));
        //实际拍摄方向
        params.put("shoot_orient", String.valueOf(photo.mShootedOrient));
        // The name list and the SDK info come from the photo's own serialising methods and are put
        // in unchanged.
        params.put("name_list", photo.getJSonArrayNameList());
        //关店标示
        params.put("closed_shop", String.valueOf(photo.mStopPoi));
        //临街门标示
        params.put("linjie_door_flag", String.valueOf(photo.mStreetGate));
        //旋转角度
        params.put("rotate", String.valueOf(photo.mRotate));
        //是否自动拍摄
        params.put("shoot_auto", String.valueOf(photo.mShootAuto));
        params.put("sdk_info", photo.getJSonSdkInfo());
        // The three IMU timings are turned into strings by concatenation, while both focus lengths
        // keep their own types; the whole object is sent as one JSON string under time_for_imu.
        JsonObject json = new JsonObject();
        json.addProperty("imuExposureTime", "" + photo.imuExposureTime);
        json.addProperty("imuCallbackTime", "" + photo.imuCallbackTime);
        json.addProperty("imuCallbackTime1970", "" + photo.imuCallbackTime1970);
        json.addProperty("imuFocusLength", photo.imuFocusLength);
        json.addProperty("imuFocusLength35", photo.imuFocusLength35);

        params.put("time_for_imu", json.toString());
        //上传照片文件
        try {
            // Creating a File does not touch the disk; it fails only on a null path, in which case
            // the catch prints the stack trace and the map is returned without pic_info.
            File file = new File(photo.mPictruePath);
            params.put("pic_info", file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }


    @Override
    public void onSuccess(String jsonStr) {

        try {
            // An empty body counts as failure, reported with code 5 and a generic server-failure
            // message.
            if (TextUtils.isEmpty(jsonStr)) {
                notifyResult(5, "服务器返回失败！");
                ToastUtils.show("服务器返回失败！");
                return;
            }
            JSONObject jsonObject = new JSONObject(jsonStr);
            // A missing errno reads as 0, so a JSON body without that field is treated as success.
            int err_no = jsonObject.optInt("errno");
            // 成功返回0，失败返回其他
            if (0 != err_no) {
                // The server's errinfo is shown only when it is non-empty; either way, the result
                // carries the generic failure message.
                String errmsg = jsonObject.optString("errinfo");
                Logger6.debug("lpftag", "errno=" + err_no + " errmsg:" + errmsg);
                if (!TextUtils.isEmpty(errmsg)) {
                    ToastUtils.show(errmsg);
                }
                notifyResult(5, "服务器返回失败！");
                return;
            }

            TLog.logv("RoadSubmitOnePhotoLogic", "onSuccess=" + jsonStr);
            notifyResult(4, null);

        } catch (Exception e) {
            // A body that is not valid JSON lands here; it is logged and reported as failure code
            // 5 with no message.
            e.printStackTrace();
            TLog.logv("RoadSubmitOnePhotoLogic", "exception=" + e.getMessage());
            ToastUtils.show("数据返回异常！");
            notifyResult(5, null);
        }

    }


    @Override
    public void onNetworkError(Throwable e) {
        // The base handling runs first; this override only adds a toast and logs the message and
        // the stack trace.
        super.onNetworkError(e);
        ToastUtils.show("数据返回异常！");
        TLog.logv("RoadSubmitOnePhotoLogic", "onFailure=" + e.getMessage());
        TLog.logv("RoadSubmitOnePhotoLogic", "onFailure_stack=" + Arrays.toString(e.getStackTrace()));
    }


}
