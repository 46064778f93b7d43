/*
 * Asks the server to unbind one POI and records whether the call was accepted. Callers put the POI
 * uuid into `mInput`. `requestData` then builds a GET to the unbind URL with a "uuid" parameter,
 * except for request type 4. `parseJSON` sets `mCanUse` when the reply's "ret" is 0, and
 * `ParserSuccess` posts message 106 to the request's handler.
 */
package com.autonavi.gxdtaojin.model;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.alsavio.basic.log.KXLog;

import org.json.JSONException;
import org.json.JSONObject;

public class CPCheckPoiRemoveBindingModelManager extends ModelManagerBase {
	/**
	 * Non-static inner class, so each instance belongs to one manager. It holds the single uuid
	 * that the next request will send.
	 */
	public class InputParam {
		public String poiid;

		/**
		 * Leaves `poiid` unchanged; `reset` is the method that empties it.
		 */
		public void clear() {
		}

		public void put(String uuid) {
			this.poiid = uuid;
		}

		public void reset() {
			// Sets an empty string, not null, so the next request still sends a "uuid" key with an
			// empty value.
			this.poiid = "";
		}
	}

	private final static String LOG_TAG = "CPCheckPoiRemoveBindingModelManager";
	/**
	 * Only `parseJSON` writes this, and only to true, so once set it stays true for this manager.
	 */
	public boolean				mCanUse	= false;



	public InputParam			mInput	= new InputParam();

	public CPCheckPoiRemoveBindingModelManager() {
	}

	@Override
	public void clear(int nConsumerId) {
	}

	@Override
	public boolean ParserData(ReqInfoTaskBase reqParam, boolean flag) {
		KXLog.d(LOG_TAG, "CPAllMyTaskModelManager ParserData()...");
		if (reqParam == null || reqParam.mRespStr != null) {
			KXLog.w(LOG_TAG, "ParserData...");
		}

		if (reqParam != null && reqParam.mRespStr != null && reqParam.getHandle() != null) {
			KXLog.d(LOG_TAG, "CPAllMyTaskModelManager ParserData()...have data");
			if (reqParam.getReqType() != 1) {
				reqParam.getReqType();
			}
		}

		return super.ParserData(reqParam, flag);
	}

	@Override
	public void ParserSuccess(ReqInfoTaskBase reqParam) {
		KXLog.d(LOG_TAG, "CPGetCityPoiTaskModelManager ParserSuccess()...");
		if (reqParam != null && reqParam.getHandle() != null) {
			Message msg = Message.obtain();
			msg.what = 106;
			msg.arg1 = reqParam.getReqType();
			msg.obj = reqParam;
			reqParam.getHandle().sendMessage(msg);
			KXLog.d(LOG_TAG, "sendMessage");
		}
	}

	@Override
	public boolean parseJSON(ReqInfoTaskBase reqParam) {
		String strResultJson = reqParam.mRespStr;
		KXLog.d(LOG_TAG, "json:" + strResultJson);
		try {
			JSONObject jsonObject = new JSONObject(strResultJson);
			// A missing "ret" reads as 0 and counts as accepted; a nonzero value returns false and
			// leaves `mCanUse` as it was.
			if (jsonObject.optInt("ret") != 0) {
				KXLog.d(LOG_TAG, "errno=" + jsonObject.optInt("errno") + " ,检查poi任务是否可用失败");
				return false;
			}
			this.mCanUse = true;
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}



	@Override
	public ReqInfoTaskBase requestData(ReqInfoTaskBase reqParam) {
		super.requestData(reqParam);
		// Type 4 returns after the base setup only; no URL or uuid is set.
		if (reqParam.getReqType() != 4) {
			KXLog.w(LOG_TAG, "make protocol");
		} else {
			KXLog.d(LOG_TAG, "============get cache file , skip from requestData!!!");
			return reqParam;
		}

		KXLog.d(LOG_TAG, "============after protocol : need to use network!!!");

		reqParam.mHttpType = "GET";
		reqParam.mUrl = Urls.unBindPoi;

		RequestParams params = new RequestParams();
		// `poiid` is null until `put` or `reset` has been called.
		params.put("uuid", this.mInput.poiid);
		reqParam.mParams = params;

		setCommonParam(reqParam);
		return reqParam;
	}


	/**
	 * Carries its own POI id, which `requestData` does not read; the sent uuid always comes from
	 * the manager's `mInput`.
	 */
	public static class PoiRemoveBindingReqInfoTask extends ReqInfoTaskBase {
		public PoiRemoveBindingReqInfoTask(int nManageType) {
			super(nManageType);
		}

		public String	mStrPoiid	= "";

		public PoiRemoveBindingReqInfoTask(int nManageType, int nReqType, int nPriority, long lInsertTime, Handler hand, int nFormId) {
			super(nManageType, nReqType, lInsertTime, nPriority, hand, nFormId);
		}

		public String getPoiId() {
			return this.mStrPoiid;
		}

		/**
		 * Unlike the task-count tasks, the consumer id is compared as well, so the same request
		 * type from different consumers counts as distinct.
		 */
		public boolean isEqure(ReqInfoTaskBase param) {
			if (param.getReqType() == getReqType() && param.getModelManagerType() == getModelManagerType()
					&& param.getConsumerId() == getConsumerId()) {
				return true;
			}
			return false;
		}

		public void setPoiId(String poiid) {
			this.mStrPoiid = poiid;
		}
	}

}
