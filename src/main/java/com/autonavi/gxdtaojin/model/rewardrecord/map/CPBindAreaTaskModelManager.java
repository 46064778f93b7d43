/*
 * Binds the user to an area task. InputParam.put copies an AreaGetTaskInfo into string fields, and
 * requestData sends them as GET parameters to Urls.bindArea. On a response with "ret" 0, parseJSON
 * stores expire_stime, expire_ctime and task_id into fields that callers read afterwards, for
 * example through getTaskIdFromServer. ParserSuccess forwards the task to its Handler.
 */
package com.autonavi.gxdtaojin.model.rewardrecord.map;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.AreaGetTaskInfo;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.alsavio.basic.log.KXLog;

import org.json.JSONException;
import org.json.JSONObject;

public class CPBindAreaTaskModelManager extends ModelManagerBase {
	private static final String	TAG							= "CPBindAreaTaskModelManager";
	/**
	 * Stays null until a successful parseJSON, then holds the response's task_id, or "" if that
	 * field is missing.
	 */
	private String serverTaskId;
	/**
	 * Set only on success; optInt leaves 0 when "expire_ctime" is missing.
	 */
	public int					mExpireCTime;
	public String				mExpireSTime;


	public class InputParam {
		public String task_id;
		public String area_id;
		public String poi_price;
		public String mile_price;
		public String deadline;
		public String taskTypeExt;

		/**
		 * Every field starts as "" rather than null, so requestData never puts a null value before
		 * put has run.
		 */
		public InputParam() {
			task_id = "";
			area_id = "";
			poi_price = "";
			mile_price = "";
			deadline = "";
			taskTypeExt = "";
		}

		public void put(AreaGetTaskInfo info) {
			task_id = info.getmTaskId();
			area_id = info.getmAreaId();
			poi_price = info.getmPoiPrice();
			mile_price = info.getmMilePrice();
			// Concatenation turns the numeric deadline into text, so 30 becomes "30".
			deadline = "" + info.getmDeadline();
			taskTypeExt = String.valueOf(info.getTaskTypeExt());
		}

		/**
		 * Returns five fields to "", leaving taskTypeExt as it was.
		 */
		public void reset() {
			task_id = "";
			area_id = "";
			poi_price = "";
			mile_price = "";
			deadline = "";
		}

		public void clear() {

		}
	}

	public InputParam	mInput	= new InputParam();

	public CPBindAreaTaskModelManager() {

	}

	@Override
	public boolean ParserData(ReqInfoTaskBase obj, boolean fromCache) {
		KXLog.d(TAG, "CPSavePoiManager ParserData()...");
		// Both checks here only log. The result comes from super.ParserData.
		if (obj == null || obj.mRespStr != null) {
			KXLog.w(TAG, "ParserData...");
		}

		if (obj != null && obj.mRespStr != null && obj.getHandle() != null) {
			KXLog.d(TAG, "CPSavePoiManager ParserData()...have data");
			ReqInfoTaskBase objNew = obj;
			if (objNew.getReqType() != 1) {
				objNew.getReqType();
			}
		}

		return super.ParserData(obj, fromCache);
	}

	@Override
	public void ParserSuccess(ReqInfoTaskBase obj) {
		KXLog.d(TAG, "CPSavePoiManager ParserSuccess()...");
		// With no task or no Handler nothing is sent. Otherwise message 106 carries the request
		// type in arg1 and the task in obj.
		if (obj == null || obj.getHandle() == null) {

		} else {
			Message msg = Message.obtain();
			msg.what = 106;
			msg.arg1 = obj.getReqType();
			msg.obj = obj;
			obj.getHandle().sendMessage(msg);
		}

	}

	public String getTaskIdFromServer() {
		return serverTaskId;
	}

	@Override
	public boolean parseJSON(ReqInfoTaskBase obj) {
		// ret != 0 means the request failed
		String jsonStr = obj.mRespStr;
		KXLog.d(TAG, "json:" + jsonStr);
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);
			int ret = jsonObj.optInt("ret");
			if (ret != 0) {
				int errorCode = jsonObj.optInt("errno");
				KXLog.d(TAG, "errno=" + errorCode + " , 保存POI请求失败");
				return false;
			} else {
				// The expiry fields and serverTaskId change only on this success path, so after a
				// failure they keep values from any earlier successful bind.
				mExpireSTime = jsonObj.optString("expire_stime");
				mExpireCTime = jsonObj.optInt("expire_ctime");
            serverTaskId = jsonObj.optString("task_id");
				return true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
	}


	@Override
	public boolean hasData() {
		return true;
	}

	@Override
	public String getCacheFileName() {
		return "CP_SAVE_POI";
	}

	@Override
	public ReqInfoTaskBase requestData(ReqInfoTaskBase obj) {
		super.requestData(obj);

		// Request type 4 skips building the request and returns obj as super.requestData left it.
		if (obj.getReqType() != 4) {
			KXLog.w(TAG, "make protocol");
			KXLog.d(TAG, "============after protocol : need to use network!!!");
			obj.mHttpType = "GET";
			obj.mUrl = Urls.bindArea;
			obj.mParams = new RequestParams();
			obj.mParams.put("task_id", mInput.task_id);
			obj.mParams.put("area_id", mInput.area_id);
			obj.mParams.put("poi_price", mInput.poi_price);
			obj.mParams.put("mile_price", mInput.mile_price);
			obj.mParams.put("deadline", mInput.deadline);
			// taskTypeExt is sent under the name caiji_type.
			obj.mParams.put("caiji_type", mInput.taskTypeExt);
			setCommonParam(obj);
		} else {
			KXLog.d(TAG, "============get cache file , skip from requestData!!!");
		}
		return obj;
	}

	public static class BindAreaTaskManagerReqInfoTask extends ReqInfoTaskBase {
		public BindAreaTaskManagerReqInfoTask(int type) {
			super(type);
		}

		public BindAreaTaskManagerReqInfoTask(int type, int reqType, int nMinTimeSpanMS, long firstReqTime, Handler handle, int nConsumeId) {
			super(type, reqType, firstReqTime, nMinTimeSpanMS, handle, nConsumeId);
		}

		@Override
		public boolean isEqure(ReqInfoTaskBase obj) {
			// Tasks match on request type and model-manager type only.
			if (obj.getReqType() == getReqType() && obj.getModelManagerType() == getModelManagerType()) {
				return true;
			} else {
				return false;
			}
		}
	}

	@Override
	public void clear(int consumerId) {

	}
}
