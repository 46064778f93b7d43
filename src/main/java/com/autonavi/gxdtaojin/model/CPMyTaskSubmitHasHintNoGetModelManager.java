/*
 * Sends the task ids held in mInput to the server as one GET request and records whether the
 * server reported success. The base class drives the flow: requestData builds the URL and
 * parameters from mInput, parseJSON reads the response text, and ParserSuccess posts the task back
 * to the caller's Handler. Call mInput.put before the request is built, and read isResponceSuccess
 * only after a parse.
 */
package com.autonavi.gxdtaojin.model;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.alsavio.basic.log.KXLog;

import org.json.JSONException;
import org.json.JSONObject;

public class CPMyTaskSubmitHasHintNoGetModelManager extends ModelManagerBase{
	
	private static final String logTag = "CPMyTaskSubmitHasHintNoGetModelManager";
	
	/*未领取任务，但完成任务中的提示信息*/
	public boolean isResponceSuccess = false;
	
	public CPMyTaskSubmitHasHintNoGetModelManager() {
		super();
	}

	/**
	 * Two tasks count as equal when their request type and manager type match; count, time,
	 * handler and consumer id are ignored.
	 */
	public static class MyTaskSubmitNoGetReqInfoTask extends ReqInfoTaskBase {

		public MyTaskSubmitNoGetReqInfoTask(int modelManagerType) {
			super(modelManagerType);
		}
		
		public MyTaskSubmitNoGetReqInfoTask(int modelManagerType,
				int nReqType, long sCtime, int nCount, Handler handle,
				int nConsumerId) {
			super(modelManagerType, nReqType, sCtime, nCount, handle,
					nConsumerId);
		}

		@Override
		public boolean isEqure(ReqInfoTaskBase obj) {
			return (obj.getReqType() == getReqType() && obj.getModelManagerType() == getModelManagerType());
		}

	}
	
	/**
	 * This manager keeps no per-consumer state, so there is nothing to clear.
	 */
	@Override
	public void clear(int nConsumerId) {
		
	}
	
	@Override
	public synchronized boolean ParserData(ReqInfoTaskBase obj, boolean bFromCache) {
		KXLog.d(logTag, "CPMyTaskSubmitHasHintNoGetModelManager ParserData()...");
		if (obj == null || obj.mRespStr != null) {
			KXLog.w(logTag, "ParserData...");
		}
		if (null != obj && null != obj.mRespStr) {
			if (null != obj.getHandle()) {
				KXLog.d(logTag, "CPMyTaskSubmitHasHintNoGetModelManager ParserData()...have data");
				if (obj.getReqType() != 1) {
					obj.getReqType();
				}
			}
		}
		return super.ParserData(obj, bFromCache);
	}

	@Override
	public void ParserSuccess(ReqInfoTaskBase obj) {
		KXLog.d(logTag, "CPMyTaskSubmitHasHintNoGetModelManager ParserSuccess()...");
		// The receiver gets what = 106, the request type in arg1 and the task itself in obj. If
		// the task has no Handler, no message is sent.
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
		KXLog.d("test", "CPMyTaskSubmitHasHintNoGetModelManager json = " + json);
		try {
			JSONObject obj2 = new JSONObject(json);
			// optInt yields 0 when "ret" is absent, so a response without "ret" counts as success.
			// For example, {"ret":1,"errno":5} logs errno 5 and returns false, and the flag is
			// left as it was.
			int ret = obj2.optInt("ret");
			if (ret != 0) {
				int errno = obj2.optInt("errno");
				KXLog.d(logTag, "errno=" + errno + " , 获取我的任务信息失败");
				return false;
			}
			
			// Nothing in this class sets the flag back to false, so one successful response keeps
			// it true for later requests.
			isResponceSuccess = true;
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	} 

	@Override
	public ReqInfoTaskBase requestData(ReqInfoTaskBase obj) {
		super.requestData(obj);
		// Request type 4 leaves the task as super.requestData left it and adds no URL or
		// parameters.
		if (obj.getReqType() != 4) {
			obj.mHttpType = "GET";
			obj.mUrl = Urls.finishShowUnreceivedTask;
			
			obj.mParams = new RequestParams();
			
			// Sends whatever string put last stored. If put was never called, the value is null.
			obj.mParams.put("task_id", mInput.taskIds);
			
			this.setCommonParam(obj);
		} else {
			KXLog.d(logTag, "============get cache file , skip from requestData!!!");
		}

		return obj;
	}
	
	
	/**
	 * Holds the input for the next request. clear does nothing, so only put changes taskIds.
	 */
	public class InputParam {
		
		public String taskIds;
		
		public void clear() {

		}

		public void put(String taskIds){
			this.taskIds = taskIds;
		}
	}
	
	public InputParam mInput = new InputParam();
}
