/*
 * Uploads one road photo with its capture metadata to the photo-submit host. setParams stores the
 * photo, and shouldRun skips the request unless the photo is set and its path points to an
 * existing file. networkParams flattens the photo into form fields plus the image File. onSuccess
 * reads errno from the JSON reply and marks result 4 on zero and 5 otherwise.
 */
package com.autonavi.gxdtaojin.function.roadpack.common_submit.submit;

import android.text.TextUtils;

import lorvario.task.community.base.network.BaseNetworkLogic;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.PoiRoadDetailInfo;
import com.google.gson.JsonObject;
import com.alsavio.basic.log.KXLog;
import com.prinefen.router.logic.annotation.Logic;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * @description 提交单条路中照片操作
 */

@Logic("道路.单条.提交.网络请求.上传一张照片")
public class RoadSubmitOnePhotoLogic extends BaseNetworkLogic {

	/**
	 * Set only by setParams; networkParams reads its fields with no null check, so it depends on
	 * shouldRun having rejected a null photo.
	 */
	private PoiRoadDetailInfo photo;

	@Override
	public int requestType() {
		return 1;
	}

	@Override
	public String host() {
		return Urls.daoluBasePicForSubmit;
	}

	@Override
	public String path() {
		return "/daolu/submit?key=YOUR_API_KEY";
	}

	@Override
	public void setParams(@NotNull Map params) {
		// A missing "photo" key leaves the field null; a value of another type makes the cast
		// throw.
		photo = (PoiRoadDetailInfo) params.get("photo");
	}


	@Override
	public void onSuccess(String response) {
		try {
			// An empty body, a nonzero errno and unparsable JSON all end in result 5, but only the
			// first two carry the message text; a parse exception gives a null message.
			if (TextUtils.isEmpty(response)) {
				this.markResult(5, "服务器返回失败！");
				return;
			}
			JSONObject localObject = new JSONObject(response);
			int flag = localObject.optInt("errno");
			if (flag == 0) {
				this.markResult(4, null);
				return;
			}
			// errno and errinfo are joined with no separator, e.g. errno 3 with errinfo "x" logs
			// "errno=3x".
			KXLog.d("lpftag", "errno="+flag + localObject.optString("errinfo"));
			this.markResult(5, "服务器返回失败！");
		} catch (Exception e) {
			e.printStackTrace();
			this.markResult(5, null);
		}
	}

	@Override
	public boolean shouldRun() {
		// The base check runs first; any false here cancels the upload.
		if(!super.shouldRun()) return false;
		if (photo == null) {
			return false;
		}
		String pictruePath = photo.mPictruePath;
		if(TextUtils.isEmpty(pictruePath)) return false;
		File file = new File(pictruePath);
		// A path that is set but has no file on disk also cancels the request.
		return file.exists();
	}

	@Override
	public Map networkParams() {
		// Numeric fields go out as decimal strings via String.valueOf, e.g. mNumber 7 becomes "7";
		// camera_param, name_list and sdk_info take the photo's own values as returned.
		Map<String, Object> params = new HashMap<>();
		// 任务Id
		params.put("task_id", photo.mTaskId);
		// 道路Id
		params.put("road_id", photo.mRoadId);
		// 照片唯一Id
		params.put("pic_id", photo.mPicTrueId);
		// 照片序列号
		params.put("pic_no", String.valueOf(photo.mNumber));
		// JSON 字符串的拍照参数
		params.put("camera_param", photo.mPicConfig);
		// 拍摄的实际时间间隔，毫秒
		params.put("actual_shoot_interval", String.valueOf(photo.mActualShootInterval));
		//  照片宽度
		params.put("width", String.valueOf(photo.mWidth));
		//  照片高度
		params.put("height", String.valueOf(photo.mHeight));
		//照片经度
		params.put("lng", String.valueOf(photo.mLng));
		// 照片纬度
		params.put("lat", String.valueOf(photo.mLat));
		//拍摄时间
		params.put("shoot_time", String.valueOf(photo.mShootedTime));
		// 间隔时间
		params.put("shoot_interval", String.valueOf(photo.mShootInterval));
		// 精度GPS
		params.put("accuracy", String.valueOf(photo.mAccuracy));
		// 是否作弊
		params.put("mode", String.valueOf(photo.mMode));
		// 拍摄方向
		params.put("shoot_orient", String.valueOf(photo.mShootedOrient));
		//名称匹配
		params.put("name_list",photo.getJSonArrayNameList());
		// 门诊POI 0 1
		params.put("closed_shop", String.valueOf(photo.mStopPoi));
		// 门诊或小区，0表示门，1表示小区 0 1
		params.put("linjie_door_flag", String.valueOf(photo.mStreetGate));
		// MTK算法旋转角度
		params.put("rotate", String.valueOf(photo.mRotate));
		// 是否为自动拍摄
		params.put("shoot_auto", String.valueOf(photo.mShootAuto));
		// mtk 算法信息
		params.put("sdk_info", photo.getJSonSdkInfo());
    	// IMU 集合{imuExposureTime:201128601,imuCallbackTime:1619098326649,imuCallbackTime1970:1619098326649,imuFocusLength:344,imuFocusLength35:21}
		JsonObject imuObj = new JsonObject();
		// The IMU values are grouped in one Gson object and sent as a single JSON string under
		// time_for_imu. The three time values become strings through +"", while the two focus
		// lengths are passed to addProperty as they are.
		imuObj.addProperty("imuExposureTime", photo.imuExposureTime+"");
		imuObj.addProperty("imuCallbackTime", photo.imuCallbackTime+"");
		imuObj.addProperty("imuCallbackTime1970", photo.imuCallbackTime1970+"");
		imuObj.addProperty("imuFocusLength", photo.imuFocusLength);
		imuObj.addProperty("imuFocusLength35", photo.imuFocusLength35);
		params.put("time_for_imu", imuObj.toString());

		//加载文件
		try {
			File pic_info = new File(photo.mPictruePath);
			// The File object itself is placed in the map, next to the string fields; shouldRun
			// has already checked that it exists.
			params.put("pic_info", pic_info);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return params;
	}

}
