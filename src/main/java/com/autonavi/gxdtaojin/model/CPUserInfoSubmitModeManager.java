/*
 * Submits user information as a POST to the consummateUserInfo URL and reports only whether the
 * server accepted it. requestData adds no request-specific parameters, only the method, the URL
 * and setCommonParam. parseJSON checks the "ret" field and keeps nothing from the response, and
 * ParserSuccess posts the task to its Handler.
 */
package com.autonavi.gxdtaojin.model;

import android.os.Message;

import com.autonavi.gxdtaojin.application.Urls;
import com.alsavio.basic.log.KXLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息提交数据模型
 */
public class CPUserInfoSubmitModeManager extends ModelManagerBase {
	
	private static final String userInfoSubmitLogTag = "CPUserInfoSubmitModeManager";

	/**
	 * 用户信息提交ReqInfoTask.
	 */
	public static class UserInfoSubmitReqInfoTask extends ReqInfoTaskBase {

		/**
		 * Equality ignores everything except request type and manager type.
		 */
		@Override
		public boolean isEqure(ReqInfoTaskBase obj) {
			if (obj.getReqType() == this.getReqType() && obj.getModelManagerType() == this.getModelManagerType()) {
				return true;
			}
			return false;
		}

	}

	@Override
	public void ParserSuccess(ReqInfoTaskBase reqInfoTask) {
		KXLog.d(userInfoSubmitLogTag, "User Info submit successfully.");
		
		if (reqInfoTask == null || reqInfoTask.getHandle() == null) {
			return;
		}
		Message msg = Message.obtain();
		msg.what = 106;
		msg.arg1 = reqInfoTask.getReqType();
		msg.obj = reqInfoTask;
		reqInfoTask.getHandle().sendMessage(msg);
	}

	@Override
	public boolean parseJSON(ReqInfoTaskBase obj) {
		String json = obj.mRespStr;
		KXLog.d(userInfoSubmitLogTag, "json:" + json);
		try {
			JSONObject jsonObject = new JSONObject(json);
			// Success means ret is 0 or absent, since optInt yields 0 for a missing key;
			// unparsable text is caught as JSONException and returns false.
			int err = jsonObject.optInt("ret");
			if (err != 0) {
				int errno = jsonObject.optInt("errno");
				KXLog.d(userInfoSubmitLogTag, "errno=" + errno + " , \u7528\u6237\u4fe1\u606f\u63d0\u4ea4\u5931\u8d25");
				return false;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			
			return false;
		}
		return true;
	}

	@Override
	public ReqInfoTaskBase requestData(ReqInfoTaskBase obj) {
		super.requestData(obj);
		obj.mHttpType = "POST";
		obj.mUrl = Urls.consummateUserInfo;
		setCommonParam(obj);
		return obj;
	}

	@Override
	public void clear(int nConsumerId) {
	}

}
