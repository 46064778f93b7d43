/*
 * Fetches the user's record data with a GET request that carries no request-specific parameters.
 * On a successful response the whole JSON object is handed to GradeInfoHelper.storeGradeInfo
 * rather than kept on this manager, so hasData falls back to the base class. ParserSuccess then
 * posts message 106, with the request type in arg1, to the task's handler.
 */
package com.autonavi.gxdtaojin.model;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.autonavi.gxdtaojin.toolbox.utils.GradeInfoHelper;
import com.alsavio.basic.log.KXLog;

import org.json.JSONException;
import org.json.JSONObject;

public class CPGetGradeModelManager extends ModelManagerBase {
	private static String gradeLogTag = "CPGradeInfoManager";

	@Override
	public void clear(int nConsumerId) {
	}

	@Override
	public synchronized boolean ParserData(ReqInfoTaskBase obj, boolean bCacheFile) {
		KXLog.d(gradeLogTag, "CPGradeInfoManager ParserData()...");

		if (obj == null || obj.mRespStr != null) KXLog.w(gradeLogTag, "ParserData...");
		if (obj != null && obj.mRespStr != null && obj.getHandle() != null) {
			KXLog.d(gradeLogTag, "CPGradeInfoManager ParserData()...have data");
			if (obj.getReqType() != 1) {
				obj.getReqType();
			}
		}

		return super.ParserData(obj, bCacheFile);
	}

	@Override
	public void ParserSuccess(ReqInfoTaskBase obj) {
		KXLog.d(gradeLogTag, "CPGradeInfoManager ParserSuccess()...");
		if (obj != null && obj.getHandle() != null) {
			Message msg = Message.obtain();
			msg.what = 106;
			msg.arg1 = obj.getReqType();
			msg.obj = obj;
			obj.getHandle().sendMessage(msg);
		}
	}

	@Override
	public boolean hasData() {

		return super.hasData();
	}

	@Override
	public boolean parseJSON(ReqInfoTaskBase obj) {
		String jsonstr = obj.mRespStr;

		try {
			JSONObject jobject = new JSONObject(jsonstr);
			// This endpoint reports failure through "errno" and "errinfo", not "ret". A missing
			// "errno" reads as 0 and is treated as success.
			int errno = jobject.optInt("errno");

			if (errno != 0) {
				String errInfo = jobject.optString("errinfo");
				KXLog.d(gradeLogTag, "errInfo=" + errInfo + " , 获取用户战绩信息失败");
				return false;
			}

			// The full object is stored, status fields included. Nothing on this manager changes,
			// so callers must read the data through the helper.
			GradeInfoHelper.storeGradeInfo(jobject);

		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	@Override
	public ReqInfoTaskBase requestData(ReqInfoTaskBase obj) {
		super.requestData(obj);
		if (obj.getReqType() != 4) {
			KXLog.w(gradeLogTag, "make protocol");
			KXLog.d(gradeLogTag, "============after protocol : need to use network!!!");

			obj.mHttpType = "GET";
			obj.mUrl = Urls.getUserRecords;
			// Starts empty; this request sends no parameters of its own.
			obj.mParams = new RequestParams();
			setCommonParam(obj);
		} else {
			KXLog.d(gradeLogTag, "============get cache file , skip from requestData!!!");
		}
		return obj;
	}

	@Override
	public String getCacheFileName() {
		return "CP_GRADEINFO_LIST_PROFILE";
	}

	public static class GradeInfoReqInfoTask extends ReqInfoTaskBase {
		public GradeInfoReqInfoTask(int nModelType) {
			super(nModelType);
		}

		/**
		 * Arguments are forwarded to the base constructor in the order given, under different
		 * parameter names from the sibling task classes.
		 */
		public GradeInfoReqInfoTask(int nModelType, int nReqType, long sCtime,
				int nCount, Handler handle, int nConsumeId) {
			super(nModelType, nReqType, sCtime, nCount, handle, nConsumeId);
		}

		@Override
		public boolean isEqure(ReqInfoTaskBase obj) {
			// Tasks match on request type and model-manager type alone.
			if (obj.getReqType() == this.getReqType()
					&& obj.getModelManagerType() == this.getModelManagerType()) {
				return true;
			}
			return false;
		}

	}

}
