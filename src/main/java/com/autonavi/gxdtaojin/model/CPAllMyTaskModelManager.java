package com.autonavi.gxdtaojin.model;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.TaskNum;
import com.autonavi.gxdtaojin.function.TaskRecord.Tool.GTTaskRecordDatabaseTool;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.alsavio.basic.log.KXLog;

import org.json.JSONException;
import org.json.JSONObject;

public class CPAllMyTaskModelManager extends ModelManagerBase {

	private static final String LOG_TAG = "CPAllMyTaskModelManager";

	private String	shootType;
	public TaskNum	mTaskNum					= new TaskNum();

	/**
	 * Only read and written through its accessors in this class; it is not consulted during
	 * requests or parsing.
	 */
	private boolean	refreshCurPage				= false;// 默认不需要刷新当前界面

	public CPAllMyTaskModelManager() {
	}

	/**
	 * Does nothing, and `requestData` does not reset `mTaskNum` either, so counts from a previous
	 * reply stay until a new successful parse overwrites them.
	 */
	@Override
	public void clear(int nConsumerId) {
	}

	@Override
	public boolean ParserData(ReqInfoTaskBase reqParam, boolean flag) {
		KXLog.d(LOG_TAG, "CPAllMyTaskModelManager ParserData()...");
		if (reqParam == null || reqParam.mRespStr != null) {
			KXLog.w(LOG_TAG, "ParserData...");
		}

		if (reqParam != null && reqParam.mRespStr != null && reqParam.getHandle() != null) {
			KXLog.d(LOG_TAG, "CPAllMyTaskModelManager ParserData()...have data");
			if (reqParam.getReqType() != 1) {
				reqParam.getReqType();
			}
		}

		return super.ParserData(reqParam, flag);
	}

	@Override
	public void ParserSuccess(ReqInfoTaskBase reqParam) {
		KXLog.d(LOG_TAG, "CPGetCityPoiTaskModelManager ParserSuccess()...");
		if (reqParam != null && reqParam.getHandle() != null) {
			Message msg = Message.obtain();
			msg.what = 106;
			msg.arg1 = reqParam.getReqType();
			msg.obj = reqParam;
			// Message layout: `what` = 106, `arg1` = request type, `obj` = the task.
			reqParam.getHandle().sendMessage(msg);
			KXLog.d(LOG_TAG, "sendMessage");
		}
	}

	public boolean getRefreshCurPage() {
		return refreshCurPage;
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
			GTTaskRecordDatabaseTool tool;
			// A missing "ret" reads as 0 and is treated as success. A nonzero value returns false
			// before any count or database write.
			if (jsonObject.optInt("ret") != 0) {
				KXLog.d(LOG_TAG, "errno=" + jsonObject.optInt("errno") + " ,获取各种任务数目失败");
				return false;
			}

			this.mTaskNum.setTakeNum(jsonObject.optInt("take_num"));
			this.mTaskNum.setmTodoNum(jsonObject.optInt("todo_num"));
			this.mTaskNum.setmSuccessNum(jsonObject.optInt("success_num"));
			this.mTaskNum.setmFailedNum(jsonObject.optInt("failed_num"));
			this.mTaskNum.setmCompLastNum(jsonObject.optInt("complaint_num"));
			// These re-read the same three keys so the database receives exactly the values just
			// stored in `mTaskNum`.
			int todo = jsonObject.optInt("todo_num");
			int success = jsonObject.optInt("success_num");
			int failed = jsonObject.optInt("failed_num");
			tool = new GTTaskRecordDatabaseTool();
			// Runs only after all counts are set. `optInt` never throws, so the catch below only
			// sees a body that is not valid JSON, which leaves both the counts and the database
			// untouched.
			tool.updatePoiCheck(todo, success, failed);
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}



	@Override
	public ReqInfoTaskBase requestData(ReqInfoTaskBase reqParam) {
		super.requestData(reqParam);
		// Type 4 (logged as cache) returns after the base setup, with no URL, method or parameters
		// set here.
		if (reqParam.getReqType() != 4) {
			KXLog.w(LOG_TAG, "make protocol");
		} else {
			KXLog.d(LOG_TAG, "============get cache file , skip from requestData!!!");
			return reqParam;
		}

		KXLog.d(LOG_TAG, "============after protocol : need to use network!!!");

		reqParam.mHttpType = "GET";
		reqParam.mUrl = Urls.getPoiNum;

		RequestParams params = new RequestParams();
		// Sends whatever `setShootType` last stored, which is null if it was never called.
		params.put("shoot_type", this.shootType);
		reqParam.mParams = params;

		setCommonParam(reqParam);

		return reqParam;
	}

	public void setRefreshCurPage(boolean refreshCurPage) {
		this.refreshCurPage = refreshCurPage;
	}

	public void setShootType(String shoot_type) {
		this.shootType = shoot_type;
	}


	public static class TaskNumReqInfoTask extends ReqInfoTaskBase {
		public TaskNumReqInfoTask(int nManageType) {
			super(nManageType);
		}

		public TaskNumReqInfoTask(int nManageType, int nReqType, int nPriority, long lInsertTime, Handler hand, int nFormId) {
			super(nManageType, nReqType, lInsertTime, nPriority, hand, nFormId);
			KXLog.w(LOG_TAG, "TaskNumReqInfoTask...");
		}

		/**
		 * Two tasks match on request type and manager type alone.
		 */
		public boolean isEqure(ReqInfoTaskBase param) {
			if (param.getReqType() == getReqType() && param.getModelManagerType() == getModelManagerType()) {
				return true;
			}
			return false;
		}
	}

}
