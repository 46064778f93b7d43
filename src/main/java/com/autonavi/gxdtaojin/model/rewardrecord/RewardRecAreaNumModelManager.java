/*
 * Builds a GET request for the counts of area tasks awaiting and past audit. It parses the JSON
 * reply into one shared RewardRecNum and writes both counts into the local task-record database.
 * requestData fills in the request unless it is a cache read. parseJSON returns false on a nonzero
 * ret or unreadable text, and true once the counts are stored and persisted. ParserSuccess
 * notifies the request's Handler, and callers read the latest counts through getRewardRecNum.
 */
package com.autonavi.gxdtaojin.model.rewardrecord;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.rewardrecord.RewardRecNum;
import com.autonavi.gxdtaojin.function.TaskRecord.Tool.GTTaskRecordDatabaseTool;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.alsavio.basic.log.KXLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 描述 ： 获取各种任务数目
 *		HTTP方法：GET
 *   返回码：
			ret：错误码，0表示正确，其他表示错误
			数据格式：
			{
			"todo_num":5,
			"done_num":6
 */
public class RewardRecAreaNumModelManager extends ModelManagerBase{
	private static final String logTag = "RewardRecAreaNumModelManager";
	
	/**
	 * One instance is reused across requests: each successful parse overwrites it, while a failed
	 * parse or clear leaves the earlier values in place.
	 */
	private RewardRecNum rewardRecNum = new RewardRecNum();
	/**
	 * 解析JSON
	 */
	@Override
	public boolean parseJSON(ReqInfoTaskBase task) {
		String json = task.mRespStr;
		KXLog.d(logTag, "json:" + json);
		
		try {
			JSONObject jsonObject = new JSONObject(json);
			// optInt yields 0 for a missing ret, so a reply without it is treated as success.
			if(jsonObject.optInt("ret") != 0) {
				KXLog.d(logTag, "errno=" + jsonObject.optInt("errno") + " ,获取各种任务数目失败");
			
				return false;
			}
			
			rewardRecNum.setmAuditNum(jsonObject.optInt("todo_num"));
			rewardRecNum.setmAuditedNum(jsonObject.optInt("done_num"));
			
			// The counts are written to the database only after both fields are set, and only on a
			// ret of 0.
			GTTaskRecordDatabaseTool toolrec = new GTTaskRecordDatabaseTool();
			toolrec.updateAreaCheck(rewardRecNum.getmAuditNum(), rewardRecNum.getmAuditedNum());
			
			return true;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	/**
	 * 发送请求
	 */
	@Override
	public ReqInfoTaskBase requestData(ReqInfoTaskBase req) {
		super.requestData(req);
		// 请求类型 4 表示读取缓存
		if (req.getReqType() != 4) {
			KXLog.w(logTag, "make protocol");
		
			// Cache reads skip this block, so they keep whatever URL and parameters the task
			// already has.
			req.mHttpType = "GET";
			req.mUrl =  Urls.getAreaNum;
			req.mParams = new RequestParams();
			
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
		KXLog.d(logTag, "ParserSuccess()...");
		if (obj != null && obj.getHandle() != null) {
			Message msg = Message.obtain();
			// Sends the task back tagged 106 with its request type in arg1; nothing is sent when
			// the task or its Handler is null.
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
	
	public RewardRecNum getRewardRecNum() {
		return rewardRecNum;
	}
	
	public static class RewardAreaNumReqInfoTask extends ReqInfoTaskBase {
		public RewardAreaNumReqInfoTask(int modelType, int reqType,
				int nCount, long sCtime, Handler handle, int nConsumeId) {
			super(modelType, reqType, sCtime, nCount, handle, nConsumeId);
		}
		
		public RewardAreaNumReqInfoTask(int type) {
			super(type);
		}
		
		@Override
		public boolean isEqure(ReqInfoTaskBase circle) {
			// Two tasks match when request type and model type agree, whatever their consumer ids.
			return circle.getReqType() == this.getReqType() && circle.getModelManagerType() == this.getModelManagerType();
		}
		
	}
}
