/*
 * Sends a GET request that deletes an area package task, identified by the task id held in mInput,
 * and reports the server's ret code through parseJSON. A caller sets the id on mInput before
 * requestData builds the request. ParserSuccess posts the task to its Handler. No data is kept
 * from the reply, so clear has nothing to reset.
 */
package com.autonavi.gxdtaojin.model.rewardrecord;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.alsavio.basic.log.KXLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 描述 ： 删除区域打包任务
 *	参数：
		task_id: 任务号
 */
public class RewardRecAreaUnbindingModelManager extends ModelManagerBase {
	private static final String logTag = "RewardRecAreaUnbindingModelManager";

	public class InputParam {

		/**
		 * This is null until put, set or reset assigns it. put and set behave the same, while
		 * reset stores an empty string.
		 */
		private String taskId;

		public String getmTaskId() {
			return taskId;
		}

		public void put(String value) {
			taskId = value;
		}

		public void reset() {
			taskId = "";
		}
		
		public void set(String taskId){
			this.taskId = taskId;
		}
	}

	public static class AreaUnbindingReqInfoTask extends ReqInfoTaskBase {

		public AreaUnbindingReqInfoTask(int type) {
			super(type);
		}

		public AreaUnbindingReqInfoTask(int modelType, int reqType, int nCount, long sCtime, Handler handle, int nConsumeId) {
			super(modelType, reqType, sCtime, nCount, handle, nConsumeId);
		}

		@Override
		public boolean isEqure(ReqInfoTaskBase circle) {
			// Unlike the area-count task, consumer id is also compared, so tasks from different
			// consumers do not match.
			return circle.getReqType() == this.getReqType()
					&& circle.getModelManagerType() == this.getModelManagerType()
					&& circle.getConsumerId() == this.getConsumerId();
		}

		public String mTaskId;

	}

	public InputParam mInput = new InputParam();

	@Override
	public boolean parseJSON(ReqInfoTaskBase task) {
		String json = task.mRespStr;
		KXLog.d(logTag, "json:" + json);
		
		try {
			JSONObject jsonObject = new JSONObject(json);
			// Only ret is checked: a reply with ret 0 and no other fields still returns true, and
			// a missing ret reads as 0.
			if(jsonObject.optInt("ret") != 0) {
				KXLog.d(logTag, "errno=" + jsonObject.optInt("errno") + " ,删除区域打包任务失败");
				return false;
			}
			return true;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return false;
	}

	@Override
	public ReqInfoTaskBase requestData(ReqInfoTaskBase req) {
		super.requestData(req);
		// 请求类型 4 表示读取缓存
		if (req.getReqType() != 4) {
			KXLog.w(logTag, "make protocol");
			
			req.mHttpType = "GET";
			req.mUrl =  Urls.unbindArea;
			req.mParams = new RequestParams();
			// task_id is the only request-specific parameter, and it comes from mInput, not from
			// the task's own mTaskId field.
			req.mParams.put("task_id", mInput.getmTaskId());

			setCommonParam(req);
		} else {
			KXLog.d(logTag, "============get cache file , skip from requestData!!!");
		}
		
		return req;
	}
	
	@Override
	public boolean ParserData(ReqInfoTaskBase _task, boolean bCached) {
		return super.ParserData(_task, bCached);
	}
	
	@Override
	public void ParserSuccess(ReqInfoTaskBase obj) {
		
		KXLog.d(logTag, "RewardRecAreaUnbindingModelManager ParserSuccess()...");
		if (obj != null && obj.getHandle() != null) {
			Message msg = Message.obtain();
			// Tagged 106 with the request type in arg1, the same way the other managers here
			// report success.
			msg.what = 106;
			msg.arg1 = obj.getReqType();
			msg.obj = obj;

			obj.getHandle().sendMessage(msg);
			KXLog.d(logTag, "sendMessage");
		}
	}
	
	/**
	 * 清空管理器数据
	 */
	@Override
	public void clear(int nConsumerId) {
	}
}
