/*
 * Sends a POST with op "delAll" to Urls.indoorTask and reads only the errno of the reply.
 * requestData builds the request from fixed values and adds the common parameters last. parseJSON
 * treats errno 0 as success and logs the error text otherwise. ParserSuccess posts the task to its
 * Handler as message 106, with the request type in arg1.
 */
package com.autonavi.gxdtaojin.model.indoortask.indoorrecord;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.autonavi.gxdtaojin.toolbox.utils.KXLog;

import org.json.JSONException;
import org.json.JSONObject;

public class IndoorRecClearTaskModelManager extends ModelManagerBase{

	private static final String logTag = "IndoorRecUnbindingModelManager";


	@Override
	public void clear(int nConsumerId) {

	}

	@Override
	public boolean ParserData(ReqInfoTaskBase obj, boolean bUpdateCache) {
		return super.ParserData(obj, bUpdateCache);
	}

	@Override
	public void ParserSuccess(ReqInfoTaskBase obj) {
		KXLog.d(logTag, "IndoorRecClearTaskModelManager ParserSuccess()...");
		// With no task or no Handler there is nobody to notify, so nothing is sent.
		if (obj == null || obj.getHandle() == null) {
			return;
		}

			Message m = Message.obtain();
			m.what = 106;
			m.arg1 = obj.getReqType();
			m.obj = obj;
			obj.getHandle().sendMessage(m);
			KXLog.d(logTag, "sendMessage");

	}

	static public class IndoorClearTaskReqInfoTask extends ReqInfoTaskBase {

		public IndoorClearTaskReqInfoTask(int ctype, int reqType,
				int modelmanagertype, long cacheForever, Handler handle,
				int consumeid) {
			super(ctype, reqType, cacheForever, modelmanagertype, handle,
					consumeid);
		}
		/**
		 * Takes only the manager type; the request type, Handler and consumer id are left to the
		 * base task.
		 */
		public IndoorClearTaskReqInfoTask(int modelManagerType) {
			super(modelManagerType);
		}

		@Override
		public boolean isEqure(ReqInfoTaskBase obj) {
			// Matches another task only when request type, manager type and consumer id all agree.
			return obj.getReqType() == getReqType()
					&& obj.getModelManagerType() == getModelManagerType() 
					&& obj.getConsumerId() == getConsumerId();

		}

	}

	/**
	 * Holds a task id and a main POI id; put sets both, while set changes only the task id.
	 */
	public class InputParam {
		private String taskId;

		private String mainPoiId;

		public void put(String TaskId, String MainPoiId) {
			taskId = TaskId;
			mainPoiId = MainPoiId;
		}

		public void set(String TaskId) {
			taskId = TaskId;
		}

		public void setmMainPoiId(String mMainPoiId) {
			mainPoiId = mMainPoiId;
		}

		public String getmMainPoiId() {
			return mainPoiId;
		}

		public String getmTaskId() {
			return taskId;
		}

	}

	public InputParam mInput = new InputParam();


	@Override
	public boolean parseJSON(ReqInfoTaskBase obj) {
		JSONObject reader;
		final String json = obj.mRespStr;
		KXLog.d(logTag, "json:" + json);
		try {
			reader = new JSONObject(json);
			// A missing errno reads as 0 and so counts as success.
			final int errno = reader.optInt("errno");
			if (errno == 0) {
				return true;//成功
			} else {
				final String errInfo = reader.optString("errinfo");
				KXLog.d(logTag, "errInfo=" + errInfo);
				return false;
			}
		} catch (JSONException e) {
			// Only the JSONObject constructor can throw here, so a reply that is not JSON ends as
			// false.
			e.printStackTrace();
		}

		return false;
	}

	@Override
	public ReqInfoTaskBase requestData(ReqInfoTaskBase obj) {
		// The base request setup runs first; for request type 4 it is kept as it is and only a log
		// line is written.
		super.requestData(obj);

		if(obj.getReqType() != 4)
		{
			KXLog.w(logTag, "make protocol");
			obj.mHttpType = "POST";
			obj.mUrl = Urls.indoorTask;
			obj.mParams = new RequestParams ();
			// A bulk delete: the operation and both id fields are fixed values, not taken from
			// mInput.
			obj.mParams.put("op", "delAll");
			obj.mParams.put("task_id", "");
			obj.mParams.put("zhudian_id", "");
			// Added after mParams is created, so the common parameters go into the object that is
			// actually sent.
			setCommonParam(obj);
		}else{
			KXLog.d(logTag, "============get cache file , skip from requestData!!!");
		}
		return obj;
	}

}
