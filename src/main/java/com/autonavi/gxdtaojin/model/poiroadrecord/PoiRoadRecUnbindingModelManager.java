/*
 * Sends a delete request that removes a road from a task, then reports the outcome to the task's
 * handler. The caller fills mInput with the task and road ids. requestData turns them into a POST
 * with op=del unless the request type is 4. parseJSON checks only errno, and ParserSuccess posts
 * message 106 with the request type and the task.
 */
package com.autonavi.gxdtaojin.model.poiroadrecord;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.alsavio.basic.log.KXLog;

import org.json.JSONException;
import org.json.JSONObject;

public class PoiRoadRecUnbindingModelManager extends ModelManagerBase {
	private static final String logTag = "PoiRoadRecUnbindingModelManager";
	
	/**
	 * requestData copies these ids into the request when it builds it, so later changes do not
	 * affect a request already built.
	 */
	public class InputParam {

		private String taskId;
		private String roadId;

		public String getmRoadId() {
			return roadId;
		}

		public String getmTaskId() {
			return taskId;
		}

		public void setmRoadId(String mRoadId) {
			this.roadId = mRoadId;
		}

		public void setmTaskId(String mTaskId) {
			this.taskId = mTaskId;
		}

		public void put(String mTaskId, String mRoadId) {
			this.taskId = mTaskId;
			this.roadId = mRoadId;
		}
	}
	public InputParam mInput = new InputParam();

	@Override
	public boolean ParserData(ReqInfoTaskBase task, boolean recall) {

		return super.ParserData(task, recall);
	}

	@Override
	public void ParserSuccess(ReqInfoTaskBase obj) {

		KXLog.d(logTag,"PoiRoadRecUnbindingModelManager ParserSuccess()...");
		
		if (obj != null) {
			
			if (obj.getHandle() != null) {
				
				Message msg = Message.obtain();
				// arg1 carries the request type and obj carries the task, so the handler can match
				// the reply. No message is sent if the task or its handler is null.
				msg.what = 106;
				msg.arg1 = obj.getReqType();
				msg.obj = obj;
				obj.getHandle().sendMessage(msg);
				KXLog.d(logTag,"sendMessage");
			}	
		}
	}
	
	@Override
	public boolean parseJSON(ReqInfoTaskBase obj) {
		
		String json = obj.mRespStr;
		KXLog.d(logTag, "json:" + json);
		try {
			JSONObject object = new JSONObject(json);
			int errno = object.optInt("errno");
			if (errno != 0) {
				String errinfo = object.optString("errinfo");
				KXLog.d(logTag, "errInfo=" + errinfo);
				return false;
			}
			// No response fields are read; success means only that errno is 0 or absent.
			return true;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public void clear(int nConsumerId) {
		
	}
	
	public static class PoiRoadUnbindingReqInfoTask extends ReqInfoTaskBase {
		
		public String mTaskId;
		
		public PoiRoadUnbindingReqInfoTask(int modelManagerType, int reqType, int nReTryCnts, long sCtime, Handler handle, int nConsumerId) {
			super(modelManagerType, reqType, sCtime, nReTryCnts, handle, nConsumerId);
		}

		@Override
		public boolean isEqure(ReqInfoTaskBase obj) {
		    // Unlike the other task types in these managers, this one also compares the consumer
		    // id. The same request from two consumers is therefore not a duplicate.
		    if ((obj.getReqType() == getReqType()) 
		    		&& (obj.getModelManagerType() == getModelManagerType())
		    		&& (obj.getConsumerId() == getConsumerId())) {
		        return true;
		    }
		    return false;
		}
	}

	@Override
	public ReqInfoTaskBase requestData(ReqInfoTaskBase obj) {
		super.requestData(obj);
		// Request type 4 skips setting the method, URL and parameters entirely.
		if (obj.getReqType() != 4) {
			obj.mHttpType = "POST";
			obj.mUrl = Urls.dlTask;

			RequestParams params = new RequestParams();
			
			// The ids are passed to RequestParams as they are; nothing here checks them for null
			// or empty.
			params.put("task_id", mInput.getmTaskId());
			params.put("road_id", mInput.getmRoadId());
			params.put("op", "del");
			obj.mParams = params;
			
			setCommonParam(obj);
		}
		return obj;
	}
}
