/*
 * Requests the tasks that have unclaimed rewards and turns the reply into RewardTaskNumber entries
 * in rewardTaskList. requestData fills a GET task that carries only the common parameters.
 * parseJSON rebuilds the list from task_list, and ParserSuccess then posts message 106 to the
 * task's handler, with the request type in arg1 and the task in obj.
 */
package com.autonavi.gxdtaojin.model;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.Reward;
import com.autonavi.gxdtaojin.data.RewardTaskNumber;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.alsavio.basic.log.KXLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取我的任务中未领取的奖励信息
 */
public class CPMyTaskAwardNumberModelManager extends ModelManagerBase {
	private static final String TAG = "CPMyTaskNumberAwardModelManager";
	
	/**
	 * Rebuilt from empty on every parse, so after a failure it holds either nothing or only the
	 * entries read before the failure.
	 */
	public ArrayList<RewardTaskNumber> rewardTaskList = new ArrayList<RewardTaskNumber>();

	public CPMyTaskAwardNumberModelManager() {
		super();
	}

	@Override
	public synchronized boolean ParserData(ReqInfoTaskBase task,boolean isFromCache) {
		KXLog.d(TAG, "CPMyTaskAwardNumberModelManager ParserData()...");
		if (task == null || task.mRespStr != null) {
			KXLog.w(TAG, "ParserData...");
		}

		if (null != task && task.mRespStr != null && task.getHandle() != null) {
			KXLog.d(TAG,"CPMyTaskAwardNumberModelManager ParserData()...have data");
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
		KXLog.d(TAG, "CPMyTaskNumberAwardModelManager ParserSuccess()...");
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
		// Clearing first means a reply with a non-zero ret leaves the list empty rather than
		// stale.
		rewardTaskList.clear();
		String json = task.mRespStr;
		KXLog.d("test", "CPMyTaskNumberAwardModelManager json = " + json);
		try {
			JSONObject object = new JSONObject(json);
			// optInt gives 0 when ret is absent, so such a reply goes on to parsing.
			int ret = object.optInt("ret");
			if (ret != 0) {
				int errno = object.optInt("errno");
				KXLog.d(TAG, "errno=" + errno + " , 获取我的任务信息失败");
				return false;
			}
			
			// getJSONArray throws when task_list is missing, so such a reply returns false through
			// the catch below.
			JSONArray jarray = object.getJSONArray("task_list");
			for (int i = 0; i < jarray.length(); i++) {
				// getJSONObject throws on a non-object element; entries added before it stay in
				// the list while the method returns false.
				JSONObject tempJson = jarray.getJSONObject(i);
				RewardTaskNumber rewardTask = new RewardTaskNumber();
				//此处每个任务都有相同的总数
				rewardTask.mTotal = object.optInt("total");
				rewardTask.mTaskID = tempJson.optInt("task_id");
				rewardTask.mTaskName = tempJson.optString("task_name");
				rewardTask.mTaskDesc = tempJson.optString("task_desc");
				
				JSONObject rewardJson = tempJson.optJSONObject("task_reward");
				// Tasks whose task_reward is missing or not an object are dropped. With three
				// tasks where the second lacks a reward, the list ends with two entries, both with
				// the same mTotal.
				if (null == rewardJson) {
					continue;
				}
				Reward rewardData = new Reward();
				rewardData.mExp = rewardJson.optInt("exp");
				rewardData.mMoney = rewardJson.optString("money");
				rewardData.mOther = rewardJson.optString("other");

				//将奖励信息加入到任务信息中
				rewardTask.mReward = rewardData;
				
				//将任务信息加入到数组中
				rewardTaskList.add(rewardTask);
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
		if (nReqType != 4){
			//如果是从缓存文件中获取数据,则不需要设置HTTP请求参数
			task.mHttpType = "GET";
			task.mUrl = Urls.getUnreceivedRewardNum;
			// Only the common parameters are sent, on a fresh RequestParams.
			task.mParams = new RequestParams();
			this.setCommonParam(task);			
		} else {
			KXLog.d(TAG, "============get cache file , skip from requestData!!!");
		}
		return task;
	}
	
	public static class MyTaskAwardNumberReqInfoTask extends ReqInfoTaskBase {
		public MyTaskAwardNumberReqInfoTask(int modelManagerType) {
			super(modelManagerType);
		}

		@Override
		public boolean isEqure(ModelManagerBase.ReqInfoTaskBase task) {
			// Two tasks match on request type and manager type alone; this class holds no other
			// data to compare.
			return task.getReqType() == this.getReqType()
					&& task.getModelManagerType() == getModelManagerType();
		}

		public MyTaskAwardNumberReqInfoTask(int modelManagerType, int nReqType,
				long ctime, int priority, Handler handler, int nConsumerId) {
			super(modelManagerType, nReqType, ctime, priority, handler,
					nConsumerId);

		}

	}
	
}
