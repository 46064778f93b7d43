/*
 * Fetches the list of tasks not yet claimed and parses it into RewardTaskNoGet entries held in
 * rewardTaskList. requestData builds a GET with only the common parameters, and parseJSON empties
 * and refills the list from task_list. ParserSuccess then posts message 106, with the request type
 * and the task, to the task's handler so the receiver can read the list.
 */
package com.autonavi.gxdtaojin.model;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.Reward;
import com.autonavi.gxdtaojin.function.taskdialogs.bean.RewardTaskNoGet;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.alsavio.basic.log.KXLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取我的任务中未领取的任务列表
 */
public class CPMyTaskNoGetModelManager extends ModelManagerBase {

	private static final String TAG = "CPMyTaskNoGetModelManager";
	
	/**
	 * Emptied at the start of each parse, so it never mixes entries from two replies.
	 */
	public ArrayList<RewardTaskNoGet> rewardTaskList = new ArrayList<RewardTaskNoGet>();

	public CPMyTaskNoGetModelManager() {
		super();
	}

	@Override
	public synchronized boolean ParserData(ReqInfoTaskBase task,
			boolean isFromCache) {
		KXLog.d(TAG, "CPMyTaskNoGetModelManager ParserData()...");
		if (task == null || task.mRespStr != null) {
			KXLog.w(TAG, "ParserData...");
		}

		if (null != task && task.mRespStr != null && task.getHandle() != null) {
			KXLog.d(TAG,	"CPMyTaskNoGetModelManager ParserData()...have data");
			if (task.getReqType() != 1) {
				task.getReqType();
			}
		}
		
		return super.ParserData(task, isFromCache);
	}

	@Override
	public void clear(int nConsumerid) {

	}
	
	@Override
	public void ParserSuccess(ReqInfoTaskBase reqInfoTask){
		KXLog.d(TAG, "CPMyTaskNoGetModelManager ParserSuccess()...");
		// Nothing is posted when the task has no handler.
		if(reqInfoTask != null && reqInfoTask.getHandle() != null){
			Message msg = Message.obtain();
			msg.what = 106;
			msg.arg1 = reqInfoTask.getReqType();
			msg.obj = reqInfoTask;
			reqInfoTask.getHandle().sendMessage(msg);
		}
		
	}
	
	@Override
	public boolean parseJSON(ReqInfoTaskBase task) {
		// Because the clear comes first, a reply with a non-zero ret leaves the list empty.
		rewardTaskList.clear();
		String json = task.mRespStr;
		KXLog.d("test", "CPMyTaskNoGetModelManager json = " + json);
		try {
			JSONObject object = new JSONObject(json);
			// optInt gives 0 when ret is absent, so such a reply is parsed as a success.
			int ret = object.optInt("ret");
			if (ret != 0) {
				int errno = object.optInt("errno");
				KXLog.d(TAG, "errno=" + errno + " , 获取我的任务信息失败");
				return false;
			}
			
			// optJSONArray returns null for a missing task_list, and the loop condition checks for
			// that, so such a reply returns true with an empty list.
			JSONArray jarray = object.optJSONArray("task_list");
			for (int i = 0; jarray != null && i < jarray.length(); i++) {
				JSONObject tempJson = (JSONObject) jarray.get(i);
				RewardTaskNoGet singleTaskInfo = new RewardTaskNoGet();
				// task_id is read as a long and defaults to 0 when absent; the string fields
				// default to empty strings and the show status to 0.
				singleTaskInfo.mTaskID = tempJson.optLong("task_id");
				singleTaskInfo.mTaskName = tempJson.optString("task_name");
				singleTaskInfo.mTaskDesc = tempJson.optString("task_desc");
				singleTaskInfo.mTaskShowStatus = tempJson.optInt("task_show_status");
				singleTaskInfo.mTaskTime = tempJson.optString("task_time");
				// optJSONObject returns null when task_reward is missing or not an object,
				// and such a task is skipped.
				JSONObject rewardJson = tempJson.optJSONObject("task_reward");
				if (null == rewardJson) {
					continue;
				}
				
				Reward rewardData = new Reward();
				rewardData.mExp = rewardJson.optInt("exp");
				rewardData.mMoney = rewardJson.optString("money");
				rewardData.mOther = rewardJson.optString("other");
				
				singleTaskInfo.mReward = rewardData;
				
				// Example: two listed tasks where only the first has a task_reward object give one
				// entry and a true result.
				rewardTaskList.add(singleTaskInfo);
			}
			return true;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}	
	
	@Override
	public ReqInfoTaskBase requestData(ReqInfoTaskBase task) {
		super.requestData(task);
		int nReqType = task.getReqType();
		// Request type 4 gets no HTTP fields.
		if (nReqType != 4){
			task.mHttpType = "GET";
			task.mUrl = Urls.getUnreceivedTaskList;
			// No task-specific parameters are sent; the fresh RequestParams receives only the
			// common ones.
			task.mParams = new RequestParams();
			this.setCommonParam(task);			
		} else {
			KXLog.d(TAG, "============get cache file , skip from requestData!!!");
		}
		return task;
	}
	
	public static class MyTaskNoGetReqInfoTask extends ReqInfoTaskBase {
		public MyTaskNoGetReqInfoTask(int modelManagerType) {
			super(modelManagerType);
		}

		@Override
		public boolean isEqure(ModelManagerBase.ReqInfoTaskBase task) {
			// Equality uses only request type and manager type.
			return task.getReqType() == this.getReqType()
					&& task.getModelManagerType() == getModelManagerType();
		}

		public MyTaskNoGetReqInfoTask(int modelManagerType, int nReqType,
				long ctime, int priority, Handler handler, int nConsumerId) {
			super(modelManagerType, nReqType, ctime, priority, handler,
					nConsumerId);

		}

	}
	
}
