/*
 * Checks a POI against the server and records whether the check passed. mInput holds a POI id and
 * judge type, and requestData sends them as GET parameters unless the request type is 4. parseJSON
 * sets mCanUse when the reply's ret is 0, and ParserSuccess posts the task to its Handler with
 * what 106; mCanUse is the only result kept.
 */
package com.autonavi.gxdtaojin.model;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.alsavio.basic.log.KXLog;

import org.json.JSONException;
import org.json.JSONObject;

public class CPCheckPoiBindingModelManager extends ModelManagerBase{
	private static final String LOG_TAG = "CPCheckPoiBindingModelManager";
	
	/**
	 * Starts false, and only parseJSON changes it, and then only to true; a later failed check
	 * leaves an earlier true in place.
	 */
	public boolean mCanUse = false;
	public InputParam mInput = new InputParam();
	
	public static class PoiBindingReqInfoTask extends ReqInfoTaskBase {
		public PoiBindingReqInfoTask(int nModelType) {
			super(nModelType);
		}

		public PoiBindingReqInfoTask(int nModelType, int nReqType, int nCount, long sCtime,
				Handler handle, int nConsumeId) {
			super(nModelType, nReqType, sCtime, nCount, handle, nConsumeId);
		}

		/**
		 * Matching ignores the handler, count and consumer id; request type and model manager type
		 * decide it.
		 */
		public boolean isEqure(ReqInfoTaskBase task) {
			if (task.getReqType() != this.getReqType()) {
				return false;
			}

			if (task.getModelManagerType() != this.getModelManagerType()) {
				return false;
			}

			return true;
		}
	}
	
	public boolean ParserData(ReqInfoTaskBase reqTaskCB, boolean isFromCache) {

		KXLog.d(LOG_TAG, "CPAllMyTaskModelManager ParserData()...");

		if (reqTaskCB == null || reqTaskCB.mRespStr != null) {
			KXLog.w(LOG_TAG, "ParserData...");
		}

		if (reqTaskCB != null && reqTaskCB.mRespStr != null
				&& reqTaskCB.getHandle() != null) {
			KXLog.d(LOG_TAG, "CPAllMyTaskModelManager ParserData()...have data");
			if (reqTaskCB.getReqType() != 1) {
				reqTaskCB.getReqType();
			}
		}

		return super.ParserData(reqTaskCB, isFromCache);
	}
	
	public void ParserSuccess(ReqInfoTaskBase reqtaskcb) {

		KXLog.d(LOG_TAG, "CPGetCityPoiTaskModelManager ParserSuccess()...");
		if (reqtaskcb == null || reqtaskcb.getHandle() == null) {
			return;
		}
		/* send message */
		Message message = Message.obtain();
		message.what = 106;
		message.arg1 = reqtaskcb.getReqType();
		message.obj = reqtaskcb;
		reqtaskcb.getHandle().sendMessage(message);
		KXLog.d(LOG_TAG, "sendMessage");
	}
	
	public boolean parseJSON(ReqInfoTaskBase reqtaskcb) {

		final ReqInfoTaskBase task = reqtaskcb;
		final JSONObject root;

		String strJson = task.mRespStr;
		KXLog.d(LOG_TAG, "json:" + strJson);
		try {
			root = new JSONObject(strJson);
			// A reply with no ret reads as 0 through optInt and so sets mCanUse.
			if (root.optInt("ret") != 0) {
				KXLog.d(LOG_TAG, "errno=" + root.optInt("errno") + " ,检查poi任务是否可用失败");
				return false;
			}
			else{
				mCanUse = true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	public void clear(int taskId) {
		
	}
	
	public ReqInfoTaskBase requestData(ReqInfoTaskBase reqtaskcb) {

		super.requestData(reqtaskcb);
		// Type 4 skips the request setup, which the log ties to a cache read.
		if (reqtaskcb.getReqType() != 4) {
			KXLog.w(LOG_TAG, "make protocol");

			KXLog.d(LOG_TAG,
					"============after protocol : need to use network!!!");

			reqtaskcb.mHttpType = "GET";
			reqtaskcb.mUrl = Urls.poiBind;
			reqtaskcb.mParams = new RequestParams();

			reqtaskcb.mParams.put("poiid",
					mInput.poiid);
			reqtaskcb.mParams.put("judge_type",
					mInput.judge_type);

			setCommonParam(reqtaskcb);
		} else {
			KXLog.d(LOG_TAG,
					"============get cache file , skip from requestData!!!");
		}

		return reqtaskcb;
	}
	
	public class InputParam {
		public String poiid;
		public String judge_type;
		public InputParam() {
			
		}
		public void clear() {}

		/**
		 * Only poiid is emptied; judge_type keeps its last value until the next put.
		 */
		public void reset() {
			poiid = "";
		}
		
		/**
		 * Both values are sent as given, so a null here reaches RequestParams unchanged.
		 */
		public void put(String poi,String judge) {
			poiid = poi;
			judge_type = judge;
		}
	}
}
