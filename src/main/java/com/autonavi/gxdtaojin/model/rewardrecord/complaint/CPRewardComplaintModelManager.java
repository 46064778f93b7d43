/*
 * Requests the user's complaint statistics by GET and parses the counts of pending, successful and
 * failed complaints into the shared TaskNum. requestData builds the network request on every call,
 * with no cache branch, and empties TaskNum first. parseJSON fills TaskNum when ret is 0, and
 * ParserSuccess posts the task to its Handler. getTaskNum and the public mTaskNum expose the same
 * object.
 */
package com.autonavi.gxdtaojin.model.rewardrecord.complaint;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.TaskNum;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.alsavio.basic.log.KXLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 描述 ： 获取用户投诉统计信息
		HTTP方法：GET
 *   返回码：
			ret：错误码，0表示正确，其他表示错误
			数据格式：
			{
			"todo_num":5,
			"success_num":6,
			"failed_num":1
 */
public class CPRewardComplaintModelManager extends ModelManagerBase {
	private static final String logTag = "CPRewardComplaintModelManager";
	
	public static class TaskNumReqInfoTask extends ReqInfoTaskBase {

		public TaskNumReqInfoTask(int type) {
			super(type);
		}
		
		public TaskNumReqInfoTask(int modelType, int reqType, int nCount,
				long sCtime, Handler handle, int nConsumeId) {
			super(modelType, reqType, sCtime, nCount, handle,
					nConsumeId);
			KXLog.w(logTag, "TaskNumReqInfoTask...");
		}

		@Override
		public boolean isEqure(ReqInfoTaskBase circle) {
			return circle.getReqType() == this.getReqType()
					&& circle.getModelManagerType() == this.getModelManagerType();
		}
	}
	
	/**
	 * Emptied by requestData and by clear, and refilled only by a successful parse, so a failed
	 * reply after requestData leaves it empty.
	 */
	public TaskNum mTaskNum = new TaskNum();
	/**
	 * 解析JSON
	 */
	@Override
	public boolean parseJSON(ReqInfoTaskBase task) {
		String json = task.mRespStr;
		
		try {
			JSONObject jsonObject = new JSONObject(json);
			if(jsonObject.optInt("ret") != 0) {
				KXLog.d(logTag, "errno=" + jsonObject.optInt("errno") + " ,获取各种任务数目失败");
			
				return false;
			}
			
			mTaskNum.setmTodoNum(jsonObject.optInt("todo_num"));
			mTaskNum.setmSuccessNum(jsonObject.optInt("success_num"));
			mTaskNum.setmFailedNum(jsonObject.optInt("failed_num"));
			
			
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
		// Unlike the area-count request, no RequestParams is assigned here before setCommonParam.
		req.mHttpType = "GET";
		req.mUrl =  Urls.complaintPoiNum;
		setCommonParam(req);
		mTaskNum.clear();
		
		return req;
	}
	
	@Override
	public boolean ParserData(ReqInfoTaskBase _task, boolean bCached) {
		KXLog.d(logTag, "CPRewardComplaintModelManager ParserData()...");
		return super.ParserData(_task, bCached);
	}
	
	@Override
	public void ParserSuccess(ReqInfoTaskBase obj) {
		
		KXLog.d(logTag, "CPRewardComplaintModelManager ParserSuccess()...");
		// Nothing is posted when the task or its Handler is null.
		if (obj != null && obj.getHandle() != null) {
			Message msg = Message.obtain();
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
		mTaskNum.clear();
	}
	
	public TaskNum getTaskNum() {
		return mTaskNum;
	}
}
