/*
 * Sends a claim request for one task and reports only whether the server accepted it. A caller
 * sets the task id through mInput.put, and requestData sends it as task_id on a GET to the
 * receive-task URL. parseJSON checks ret and sets isResponceSuccess, and ParserSuccess posts
 * message 106 with the task to its handler.
 */
package com.autonavi.gxdtaojin.model;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.alsavio.basic.log.KXLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 领取我的任务
 */
public class CPMyTaskGetTaskModelManager extends ModelManagerBase
{
	private static final String TAG = "CPMyTaskGetTaskModelManager";
	
	public InputParam mInput;
	/**
	 * Set to true by a reply whose ret is 0; nothing in this class sets it back, so a reused
	 * manager keeps the value left by earlier replies.
	 */
	public boolean isResponceSuccess = false;

	public CPMyTaskGetTaskModelManager()
	{
		super();
		mInput = new InputParam();
	}

	@Override
	public synchronized boolean ParserData(ReqInfoTaskBase task, boolean isFromCache)
	{
		KXLog.d(TAG, "CPMyTaskGetTaskModelManager ParserData()...");
		if (task == null || task.mRespStr != null)
		{
			KXLog.w(TAG, "ParserData...");
		}
		if (task != null && task.mRespStr != null && task.getHandle() != null)
		{
			KXLog.d(TAG, "CPMyTaskGetTaskModelManager ParserData()...have data");
			if (task.getReqType() != 1)
			{
				task.getReqType();
			}
		}
		return super.ParserData(task, isFromCache);
	}

	@Override
	public void clear(int nConsumerid)
	{
	}
	
	@Override
	public void ParserSuccess(ReqInfoTaskBase reqInfoTask)
	{
		KXLog.d(TAG, "CPMyTaskGetTaskModelManager ParserSuccess()...");
		if (reqInfoTask != null && reqInfoTask.getHandle() != null)
		{
			Message msg = Message.obtain();
			msg.what = 106;
			msg.arg1 = reqInfoTask.getReqType();
			msg.obj = reqInfoTask;
			reqInfoTask.getHandle().sendMessage(msg);
		}
	}
	
	@Override
	public boolean parseJSON(ReqInfoTaskBase task)
	{
		String json = task.mRespStr;
		KXLog.d("test", "CPMyTaskGetTaskModelManager json = " + json);
		try
		{
			JSONObject object = new JSONObject(json);
			// optInt yields 0 for a missing ret, so such a reply counts as accepted; no other
			// field of the body is read.
			int ret = object.optInt("ret");
			if (ret != 0)
			{
				int errno = object.optInt("errno");
				KXLog.d(TAG, "errno=" + errno + " , 获取我的任务信息失败");
				return false;
			}
			
			isResponceSuccess  = true;
			
			return true;

		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return false;
	}
	
	@Override
	public ReqInfoTaskBase requestData(ReqInfoTaskBase task)
	{
		super.requestData(task);
		int nReqType = task.getReqType();
		// For request type 4 no HTTP fields are set.
		if (nReqType != 4)
		{
			task.mHttpType = "GET";
			task.mUrl = Urls.receiveTask;
			
			task.mParams = new RequestParams();
			// task_id comes from mInput, so put must run before this; the fresh RequestParams
			// drops any earlier values.
			task.mParams.put("task_id", mInput.taskId);
			
			this.setCommonParam(task);			
		}
		else
		{
			KXLog.d(TAG, "============get cache file , skip from requestData!!!");
		}
		return task;
	}
	
	public static class MyTaskSubmitNoGetReqInfoTask extends ReqInfoTaskBase
	{
		public MyTaskSubmitNoGetReqInfoTask(int modelManagerType)
		{
			super(modelManagerType);
		}

		@Override
		public boolean isEqure(ModelManagerBase.ReqInfoTaskBase task)
		{
			// The task itself holds no task id, so two claims for different tasks compare equal
			// whenever their request type and manager type match.
			return task.getReqType() == this.getReqType()
					&& task.getModelManagerType() == getModelManagerType();
		}

		public MyTaskSubmitNoGetReqInfoTask(int modelManagerType, int nReqType,
				long ctime, int priority, Handler handler, int nConsumerId)
		{
			super(modelManagerType, nReqType, ctime, priority, handler,
					nConsumerId);
		}
	}
	
	/**
	 * Holds the single input, the id of the task to claim, kept as a string.
	 */
	public class InputParam
	{
		public String taskId;
		
		public void put(String taskId)
		{
			this.taskId = taskId;
		}
		
		public void clear()
		{
			
		}
	}
}
