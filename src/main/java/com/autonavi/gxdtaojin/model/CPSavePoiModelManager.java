/*
 * Sends one captured POI record to the server as a GET request and keeps the expiry time the
 * server returns. The caller fills mInput, usually from a GoldInfo2 through put. requestData then
 * copies each field into the parameters, replaces uuid with an encrypted JSON wrapper, and adds
 * type. parseJSON checks "ret" and stores expire_time, and ParserSuccess posts the task to the
 * caller's Handler.
 */
package com.autonavi.gxdtaojin.model;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.data.OriginalInfo;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.autonavi.gxdtaojin.toolbox.utils.AESHelper;
import com.alsavio.basic.log.KXLog;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class CPSavePoiModelManager extends ModelManagerBase {

	private static final String logTag = "CPSavePoiManager";

	public static class SavePoiManagerReqInfoTask extends ReqInfoTaskBase {

		public SavePoiManagerReqInfoTask(int modelManagerType) {
			super(modelManagerType);

		}

		public SavePoiManagerReqInfoTask(int modelManagerType, int nReqType, int nCount, long sCtime, Handler handle, int nConsumerId) {
			super(modelManagerType, nReqType, sCtime, nCount, handle, nConsumerId);
		}

		/**
		 * Equality uses only the request type and the manager type.
		 */
		@Override
		public boolean isEqure(ReqInfoTaskBase obj) {
			return (obj.getReqType() == getReqType() && obj.getModelManagerType() == getModelManagerType());	
		}

	}

	public CPSavePoiModelManager() {
	}
	
	@Override
	public void clear(int nConsumerId) {
		
	}

	@Override
	public boolean ParserData(ReqInfoTaskBase obj, boolean bFromCache) {
		KXLog.d(logTag, "CPSavePoiManager ParserData()...");
		if (obj == null || obj.mRespStr != null) {
			KXLog.w(logTag, "ParserData...");
		}
		if (null != obj && null != obj.mRespStr) {
			if (null != obj.getHandle()) {
				KXLog.d(logTag, "CPSavePoiManager ParserData()...have data");
				if (obj.getReqType() != 1) {
					obj.getReqType();
				}
			}
		}
		return super.ParserData(obj, bFromCache);
	}

	@Override
	public void ParserSuccess(ReqInfoTaskBase obj) {
		KXLog.d(logTag, "CPSavePoiManager ParserSuccess()...");
		// Posts what = 106 with the request type in arg1 and the task in obj, but only when the
		// task has a Handler.
		if (obj != null && obj.getHandle() != null) {
			Message msg = Message.obtain();
			msg.what = 106;
			msg.arg1 = obj.getReqType();
			msg.obj = obj;
			obj.getHandle().sendMessage(msg);
		}
	}

	@Override
	public boolean parseJSON(ReqInfoTaskBase obj) {
		String json = obj.mRespStr;
		KXLog.d(logTag, "json:" + json);

		try {
			JSONObject obj2 = new JSONObject(json);
			int ret = obj2.optInt("ret");
			// On failure mExpireTime keeps the value from an earlier success.
			if (ret != 0) {
				int errno = obj2.optInt("errno");
				KXLog.d(logTag, "errno=" + errno + " , 保存POI请求失败");
				return false;
			}
			
			// optString yields an empty string when the server sends no expire_time.
			mExpireTime = obj2.optString("expire_time");
			
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	@Override
	public ReqInfoTaskBase requestData(ReqInfoTaskBase obj) {
		super.requestData(obj);
		// Request type 4 adds nothing to the task.
		if (obj.getReqType() != 4) {
			KXLog.w(logTag, "make protocol");
			KXLog.d(logTag, "============after protocol : need to use network!!!");
			obj.mHttpType = "GET";

			obj.mUrl = Urls.bindPoiEncry;
			obj.mParams = new RequestParams();
			
			obj.mParams.put("shoot_type", mInput.shootType);
			
			// shootType must be non-null here or equals throws. With "0" the name is left out; any
			// other value, such as "2", sends the name.
			if (!mInput.shootType.equals("0")) {
				obj.mParams.put("name", mInput.name);
			}
			
			obj.mParams.put("lng", mInput.lng);
			obj.mParams.put("lat", mInput.lat);
			obj.mParams.put("accuracy", mInput.acr);
			obj.mParams.put("mode", mInput.mode);
			obj.mParams.put("user_lng", mInput.userLng);
			obj.mParams.put("user_lat", mInput.userLat);
			obj.mParams.put("moved_coord", mInput.movedCoord);
			obj.mParams.put("poiid", mInput.strPoiID);
			obj.mParams.put("data_source", mInput.dataSouce);
			// The plain uuid is put first and overwritten below. If building the JSON throws, the
			// plain value is what gets sent.
			obj.mParams.put("uuid", mInput.uuid);
			obj.mParams.put("special_type", mInput.specialType);
			obj.mParams.put("shooted_info", mInput.shootedInfo);
			
			// uuid 加密后覆盖明文参数
			JSONStringer stringer = new JSONStringer();
			try {
				// Wraps the uuid as the only value of a one-key JSON object. That text is passed
				// to AESHelper, and its output replaces the uuid parameter.
				stringer.object().key("gxdAutonavi123").value(mInput.uuid).endObject();
				String value = AESHelper.getInstance().compressAndEncrypt(stringer.toString());
				obj.mParams.put("uuid", value);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// type is added after the uuid step, so it is sent even when the wrapping fails.
			obj.mParams.put("type", mInput.type);
			
			this.setCommonParam(obj);
		} else {
			KXLog.d(logTag, "============get cache file , skip from requestData!!!");
		}
		return obj;
	}

	@Override
	public boolean hasData() {
		return true;
	}
	
	@Override
	public String getCacheFileName() {
		// A fixed name, shared by every instance of this manager.
		return "CP_SAVE_POI";
	}
	
	public String mExpireTime;



	/** 
	 * 输入参数. 
	 *  
	 */
	public class InputParam {

		/**
		 * Every field starts as an empty string except name and uuid, which start as null.
		 */
		public String strPoiID = "";
		public String lat = "";
		public String lng = "";
		public String acr =  "";
		public String shootType = "";
		public String name;
		public String mode = "";
		public String userLat = "";
		public String userLng = "";
		public String dataSouce = "";
		public String uuid;
		public String type = "";
		public String specialType = "";
		public String shootedInfo = "";
		public String movedCoord = "";
		
		public void clear() {

		}
		
		/**
		 * Clears every field except name. A name stored earlier survives, but it is sent only when
		 * shootType is not "0".
		 */
		public void reset() {
			strPoiID = "";
			lat = "";
			lng = "";
			acr =  "";
			shootType = "";
			mode = "";
			userLat = "";
			userLng = "";
			movedCoord = "";
			dataSouce = "";
			uuid = "";
			type = "";
			specialType = "";
			shootedInfo = "";
		}
		
		public void put(GoldInfo2 info) {
			// shootType is stored as the decimal text of mShootType and decides whether a name is
			// read below.
			shootType = String.valueOf(info.mShootType);
			
			if (!shootType.equals("0")) {
				// OriginalInfo is built from mOriginalInfo only when the name will be sent.
				OriginalInfo originalInfo = new OriginalInfo(info.mOriginalInfo);
				name = originalInfo.getName();
			}
			lat = String.valueOf(info.mLat);
			lng = String.valueOf(info.mLng);
			acr = String.valueOf(info.mAccuracy);
			mode = String.valueOf(info.mMode);
			userLat = String.valueOf(info.mUserLat);
			userLng = String.valueOf(info.mUserLng);
			strPoiID = String.valueOf(info.mPoiId);
			dataSouce = String.valueOf(info.mDataSource);
			movedCoord = String.valueOf(info.mMoveCoord);
			// The uuid parameter comes from the record's mSqlID.
			uuid = String.valueOf(info.mSqlID);
			type = String.valueOf(info.mType);
			specialType = String.valueOf(info.mSpecialType);
			// shootedInfo is taken as the string that getShootedInfo2SaveJson returns.
			shootedInfo = info.getShootedInfo2SaveJson();
		}
	}

	/** 
	 * 输入参数. 
	 */
	public InputParam mInput = new InputParam();
}
