/*
 * Fetches three counts for one task and area and stores them in a single RewardRecPoiNum. The
 * caller sets the task and area ids through mInput. requestData builds a GET request from them
 * unless the request type is 4. parseJSON copies success_num, failed_num and pic_num into the
 * shared object once ret is zero, and ParserSuccess posts message 106 carrying the task to its
 * Handler. getRewardRecPoiNum returns that same object, which each successful parse updates in
 * place.
 */
package com.autonavi.gxdtaojin.model.rewardrecord.poi;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.rewardrecord.poi.RewardRecPoiNum;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.alsavio.basic.log.KXLog;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardRecPoiNumModelManager extends ModelManagerBase {
	private static final String LOG_TAG = "RewardRecPoiNumModelManager";
	/**
	 * One instance lives for the manager's lifetime, and a failed parse leaves the previous counts
	 * in it.
	 */
	private RewardRecPoiNum rewardRecPoiNum = new RewardRecPoiNum();

	public static class RewardPoiNumReqInfoTask extends ReqInfoTaskBase {
		
		public RewardPoiNumReqInfoTask(int nModelManagerType) {
			super(nModelManagerType);
		}

		public RewardPoiNumReqInfoTask(int nModelManagerType, int nReqType, int nConsumerId, long nVersion,
				Handler handle, int nReqId) {
			super(nModelManagerType, nReqType, nVersion, nConsumerId, handle, nReqId);
		}

		/**
		 * Equality compares only request type and manager type and ignores consumer, version and
		 * request id.
		 */
		@Override
		public boolean isEqure(ReqInfoTaskBase obj) {
			return obj.getReqType() == this.getReqType()
					&& obj.getModelManagerType() == this.getModelManagerType();
		}
	}

	// 输入参数
	public InputParam mInput = new InputParam();

	@Override
	public boolean ParserData(ReqInfoTaskBase reqTask, boolean isMod) {
		return super.ParserData(reqTask, isMod);
	}
	@Override
	public void ParserSuccess(ReqInfoTaskBase reqTask) {
		KXLog.d(LOG_TAG, "ParserSuccess()...");
		if(reqTask!= null && reqTask.getHandle() != null){
			Message msg = Message.obtain();
			msg.what = 106;
			msg.arg1 = reqTask.getReqType();
			msg.obj = reqTask;
			
			reqTask.getHandle().sendMessage(msg);
			KXLog.d(LOG_TAG, "sendMessage");
		}
	}

	public RewardRecPoiNum getRewardRecPoiNum() {
		return rewardRecPoiNum;
	}
	
	/**
	 * 解析工程JSON数据
	 */
	@Override
	public boolean parseJSON(ReqInfoTaskBase reqTask) {
		String data = reqTask.mRespStr;
		KXLog.d(LOG_TAG, "json:" + data);
		try {
			JSONObject jsonObject = new JSONObject(data);
			int errno = jsonObject.optInt("ret");
			if (errno != 0) {
				KXLog.d(LOG_TAG,"errno=" + jsonObject.optInt("errno") + " ,获取各种任务数目失败");
				return false;
			}
			// Each missing key is stored as 0.
			rewardRecPoiNum.setmValidNum(jsonObject.optInt("success_num"));
			rewardRecPoiNum.setmInvalidNum(jsonObject.optInt("failed_num"));
			rewardRecPoiNum.setmPicNum(jsonObject.optInt("pic_num"));

			return true;
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public ReqInfoTaskBase requestData(ReqInfoTaskBase reqTask) {
		super.requestData(reqTask);
		// request type 4 is served from the cache file
		if (reqTask.getReqType() != 4) {
			KXLog.w(LOG_TAG, "make protocol");
			reqTask.mHttpType = "GET";
			reqTask.mUrl = Urls.getAreaPoiNum;
			reqTask.mParams = new RequestParams();
			// Both ids are read from mInput at call time, so put or the setters must be called
			// first.
			reqTask.mParams.put("task_id",mInput.getmTaskId());
			reqTask.mParams.put("area_id",mInput.getmAreaId());
			setCommonParam(reqTask);
		}else{
			KXLog.d(LOG_TAG, "============get cache file , skip from requestData!!!");
		}
		return reqTask;
	}

	@Override
	public void clear(int nConsumerId) {
	}

	/*
	 * 输入参数
	 */
	public class InputParam {
		private String taskId;
		private String areaId;
		
		public InputParam() {

		}
		
		/**
		 * Sets both ids together, which is the same as calling the two setters.
		 */
		public void put(String taskId, String areaId) {
			this.taskId = taskId;
			this.areaId = areaId;
		}
		
		public String getmTaskId() {
			return taskId;
		}

		public void setmTaskId(String mTaskId) {
			this.taskId = mTaskId;
		}

		public String getmAreaId() {
			return areaId;
		}

		public void setmAreaId(String mAreaId) {
			this.areaId = mAreaId;
		}
		
	}
}
