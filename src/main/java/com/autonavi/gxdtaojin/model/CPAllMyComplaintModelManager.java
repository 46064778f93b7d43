package com.autonavi.gxdtaojin.model;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.TaskNum;
import com.alsavio.basic.log.KXLog;

import org.json.JSONException;
import org.json.JSONObject;

public class CPAllMyComplaintModelManager extends ModelManagerBase {

	private static final String LOG_TAG = "CPAllMyComplaintModelManager";

	/**
	 * The same instance is returned by `getTaskNum`, so readers see counts change in place as
	 * requests are made and parsed.
	 */
	public TaskNum	mTaskNum	= new TaskNum();


	public CPAllMyComplaintModelManager() {
	}

	@Override
	public boolean ParserData(ReqInfoTaskBase reqParam, boolean flag) {
		KXLog.d(LOG_TAG, "CPAllMyComplaintModelManager ParserData()...");
		// These checks only log; the call always falls through to the base class parser below.
		if (reqParam == null || reqParam.mRespStr != null) {
			KXLog.w(LOG_TAG, "ParserData...");
		}

		if (reqParam != null && reqParam.mRespStr != null && reqParam.getHandle() != null) {
			KXLog.d(LOG_TAG, "CPAllMyComplaintModelManager ParserData()...have data");
			if (reqParam.getReqType() != 1) {
				reqParam.getReqType();
			}
		}

		return super.ParserData(reqParam, flag);
	}

	@Override
	public void ParserSuccess(ReqInfoTaskBase reqParam) {
		KXLog.d(LOG_TAG, "CPAllMyComplaintModelManager ParserSuccess()...");
		if (reqParam != null && reqParam.getHandle() != null) {
			Message msg = Message.obtain();
			msg.what = 106;
			msg.arg1 = reqParam.getReqType();
			msg.obj = reqParam;
			// Message layout: `what` = 106, `arg1` = request type, `obj` = the task itself.
			// Nothing is sent when the request or its handler is null.
			reqParam.getHandle().sendMessage(msg);
			KXLog.d(LOG_TAG, "sendMessage");
		}
	}

	@Override
	public void clear(int nConsumerId) {
		this.mTaskNum.clear();
	}

	public TaskNum getTaskNum() {
		return mTaskNum;
	}

	@Override
	public boolean parseJSON(ReqInfoTaskBase reqParam) {
		String strResultJson = reqParam.mRespStr;
		KXLog.d(LOG_TAG, "json:" + strResultJson);

		try {
			JSONObject jsonObject = new JSONObject(strResultJson);
			// `optInt` gives 0 for a missing key, so a body without "ret" counts as success. A
			// nonzero "ret" returns false and leaves the counts as `requestData` zeroed them.
			if (jsonObject.optInt("ret") != 0) {
				KXLog.d(LOG_TAG, "errno=" + jsonObject.optInt("errno") + " ,获取各种任务数目失败");
				return false;
			}

			this.mTaskNum.setmTodoNum(jsonObject.optInt("todo_num"));
			this.mTaskNum.setmSuccessNum(jsonObject.optInt("success_num"));
			this.mTaskNum.setmFailedNum(jsonObject.optInt("failed_num"));

		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	@Override
	public ReqInfoTaskBase requestData(ReqInfoTaskBase reqParam) {
		super.requestData(reqParam);
		reqParam.mHttpType = "GET";
		reqParam.mUrl = Urls.complaintPoiNum;
		setCommonParam(reqParam);
		// Zeroing here means a failed or rejected reply leaves zeros rather than counts from an
		// earlier request.
		this.mTaskNum.clear();

		return reqParam;
	}


	public static class TaskNumReqInfoTask extends ReqInfoTaskBase {
		public TaskNumReqInfoTask(int nManageType, int nReqType, int nPriority, long lInsertTime, Handler hand, int nFormId) {
			super(nManageType, nReqType, lInsertTime, nPriority, hand, nFormId);
			KXLog.w(LOG_TAG, "TaskNumReqInfoTask...");
		}

		public TaskNumReqInfoTask(int nManageType) {
			super(nManageType);
		}

		/**
		 * Two tasks match when request type and manager type agree; handler and consumer are
		 * ignored.
		 */
		public boolean isEqure(ReqInfoTaskBase param) {
			if (param.getReqType() == getReqType() && param.getModelManagerType() == getModelManagerType()) {
				return true;
			}
			return false;
		}
	}

}
