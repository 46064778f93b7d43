/*
 * Builds and parses a POST that sends oper_type register or quit for a reward activity on behalf
 * of the current user. The caller fills mInput through put. requestData then copies those values,
 * the user and device ids and a register_info JSON string into the request. On reply, parseJSON
 * stores errno and either copies the echoed register_info into responseInfo or keeps the server's
 * error text, and ParserSuccess posts the task to its handler. Request type 4 skips building the
 * request.
 */
package com.autonavi.gxdtaojin.model.rewardrecord;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.DeviceInfoUtils;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.deviceuuid.DeviceUUID;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 悬赏活动报名/退出的model
 * 
 * 
 */
public class RewardActivitySignupModelManager extends ModelManagerBase {
	
	public InputParam mInput;
	/**
	 * Errno of the last parsed reply; overwritten on each parse that reads valid JSON and read
	 * back through getErrno.
	 */
	private int errno = 0;
	/**
	 * Set only when errno is non-zero and not cleared on success, so read it only after a failure.
	 */
	private String strErr;

	/**
	 * Created once and refilled by each successful parse.
	 */
	public ResponseInfo responseInfo;
	
	public RewardActivitySignupModelManager() {
		mInput = new InputParam();
		responseInfo = new ResponseInfo();
	}

	public static class RewardActivitySignupReqInfoTask extends ReqInfoTaskBase {

		public RewardActivitySignupReqInfoTask(int modelType, int nReqType,
				int nCount, long sCtime, Handler handle, int nConsumeId) {
			super(modelType, nReqType, sCtime, nCount, handle, nConsumeId);

		}

		@Override
		public boolean isEqure(ReqInfoTaskBase obj) {
			// Request type, manager type and consumer id must all match for two tasks to be equal.
			if (obj.getReqType() == this.getReqType()
					&& obj.getModelManagerType() == this.getModelManagerType()
					&& obj.getConsumerId() == this.getConsumerId()) {
				return true;
			}
			return false;
		}
	}

	@Override
	public boolean ParserData(ReqInfoTaskBase obj, boolean bCache) {

		return super.ParserData(obj, bCache);
	}

	@Override
	public void ParserSuccess(ReqInfoTaskBase obj) {
		
		if (obj != null && obj.getHandle() != null) {
			Message msg = Message.obtain();
			msg.what = 106;
			msg.arg1 = obj.getReqType();
			msg.obj = obj;
			obj.getHandle().sendMessage(msg);
		}
	}

	@Override
	public ReqInfoTaskBase requestData(ReqInfoTaskBase obj) {
		super.requestData(obj);

		// request type 4 loads from the cache file
		if (obj.getReqType() != 4) {
			obj.mHttpType = "POST";
			obj.mUrl = Urls.hdPostRegister;
			obj.mParams = new RequestParams();
			setCommonParam(obj);

			// Any exception while adding parameters is only printed; the task is still returned
			// with the parameters added up to that point.
			try {
				obj.mParams.put("client_type", "app");
				obj.mParams.put("activity_type", "xuanshang");
				obj.mParams.put("activity_id", InputParam.getActivityId(mInput));
				obj.mParams.put("uid", UserInfoManager.getInstance()
						.getUserInfoId());
				obj.mParams.put("device_uuid",
						DeviceUUID.Companion.getCachedUuid());
				obj.mParams.put("device_id", DeviceInfoUtils.getDeviceIdMd5());

				// Only 0 gives register; any other operType, say 2, sends quit.
				if (InputParam.getOperType(mInput) == InputParam.REGISTER) {
					obj.mParams.put("oper_type", "register");
				} else {
					obj.mParams.put("oper_type", "quit");
				}
				// quit_reason is added only for exactly 1, so an operType of 2 sends quit with no
				// reason.
				if (InputParam.getOperType(mInput) == InputParam.QUIT) {
					obj.mParams.put("quit_reason", InputParam.getQuitReason(mInput));
				}

				// Location and start time travel as one JSON object, serialized into the
				// register_info parameter.
				JSONObject object = new JSONObject();
				object.put("province", InputParam.getProvince(mInput));
				object.put("city", InputParam.getCity(mInput));
				object.put("gps_province", InputParam.getGpsProvince(mInput));
				object.put("gps_city", InputParam.getGpsCity(mInput));
				object.put("start_time", InputParam.getStartTime(mInput));
				obj.mParams.put("register_info", object.toString());

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return obj;
	}

	@Override
	public boolean parseJSON(ReqInfoTaskBase obj) {
		
		String json = obj.mRespStr;
		
		JSONObject jsObj;
		try {
			jsObj = new JSONObject(json);
			// Stored in the field so getErrno can report it after this method returns.
			errno = jsObj.optInt("errno");
			
			if (errno == 0) {
				
				// When register_info is missing, parseInfo does nothing and responseInfo keeps its
				// earlier values.
				ResponseInfo.fill(responseInfo, jsObj.optJSONObject("register_info"));
				
				return true;
			} else {
				strErr = jsObj.optString("errinfo");
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		// Reached only for a non-zero errno, after errinfo has been kept.
		return false;
	}

	@Override
	public void clear(int nConsumerId) {

	}

	@Override
	public String getCacheFileName() {
		// Returns null, so this manager names no cache file.
		return null;
	}

	public int getErrno() {
		return errno;
	}

	public String getmErrInfo() {
		return strErr;
	}

	public static class ResponseInfo {
		public String province;
		public String city;
		public String gpsProvince;
		public String gpsCity;
		public String startTime;
		
		public ResponseInfo() {
			
		}
		
		public static void fill (ResponseInfo response, JSONObject json) {
			response.parseInfo(json);
		}
		
		/**
		 * Missing keys become empty strings through optString; a null object changes nothing.
		 */
		private void parseInfo (JSONObject json) {
			if (null != json) {
				province = json.optString("province");
				city = json.optString("city");
				gpsProvince = json.optString("gps_province");
				gpsCity = json.optString("gps_city");
				startTime = json.optString("start_time");
			}
		}
	}
	
	/**
	 * Request inputs, written together by put and read by requestData through the static
	 * accessors, each of which takes the instance to read.
	 */
	public class InputParam {
		/**
		 * Codes for operType: REGISTER selects oper_type register; QUIT also adds the quit reason.
		 */
		private static final int REGISTER = 0;
		private static final int QUIT = 1;
		private String activityId;
		private int operType;
		private String quitReason;
		private String province;
		private String city;
		private String gpsProvince;
		private String gpsCity;
		private String startTime;
		
		public static String getActivityId (InputParam input) {
			return input.activityId;
		}
		
		public static int getOperType (InputParam input) {
			return input.operType;
		}
		
		public static String getQuitReason (InputParam input) {
			return input.quitReason;
		}
		
		public static String getProvince (InputParam input) {
			return input.province;
		}
		
		public static String getCity (InputParam input) {
			return input.city;
		}
		
		public static String getGpsProvince (InputParam input) {
			return input.gpsProvince;
		}
		
		public static String getGpsCity (InputParam input) {
			return input.gpsCity;
		}
		
		public static String getStartTime (InputParam input) {
			return input.startTime;
		}

		/**
		 * Overwrites every field at once, so each call must supply all values; the quit reason is
		 * sent only when operType is QUIT.
		 */
		public void put(String activityId, int operType, String quitReason, 
				String province, String city, String gpsProvince, String gpsCity, 
				String startTime) {
			
			this.activityId = activityId;
			this.operType = operType;
			this.quitReason = quitReason;
			this.province = province;
			this.city = city;
			this.gpsProvince = gpsProvince;
			this.gpsCity = gpsCity;
			this.startTime = startTime;
		}
	}
}
