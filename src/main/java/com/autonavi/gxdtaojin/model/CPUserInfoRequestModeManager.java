/*
 * Fetches one user's info by uid with an HTTP GET and, when the server reports success, stores the
 * returned JSON through UserInfoPrefHelper. requestData fills in the method, URL and common
 * parameters on the task. parseJSON turns the response string into a pass or fail result.
 * ParserSuccess then posts message 106 to the task's Handler, carrying the task itself.
 */
package com.autonavi.gxdtaojin.model;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoPrefHelper;
import com.alsavio.basic.log.KXLog;

import org.json.JSONException;
import org.json.JSONObject;

public class CPUserInfoRequestModeManager extends ModelManagerBase {
	private static final String TAG = "CPUserInfoRequestModeManager";
	public static class UserInfoRequestTask extends ReqInfoTaskBase {
		
		public UserInfoRequestTask(int modelType) {
			super(modelType);
		}
		public UserInfoRequestTask(int modelType, int nReqType, int nCount, long sCtime, Handler handle, int nConsumeId, String uid) {
			super(modelType, nReqType, sCtime, nCount, handle, nConsumeId);
			mParams = new RequestParams();
			mParams.put("uid", uid);
		}
		/**
		 * Two tasks match when request type and manager type agree; consumer id and uid are
		 * ignored, so requests for different uids still compare equal.
		 */
		@Override
		public boolean isEqure(ReqInfoTaskBase obj) {
			if(obj.getReqType() == getReqType()
					&& obj.getModelManagerType() == getModelManagerType())
			{
				return true;
			}
			return false;
		}
	}
	@Override
	public void clear(int nConsumerId) {
	}

	/**
	 * Returns true only when the response parses and its "ret" is 0; a malformed body throws
	 * JSONException, which is caught, leaving result false.
	 */
	@Override
	public boolean parseJSON( ReqInfoTaskBase obj )
	{
		boolean result = false;
		String json = obj.mRespStr;
		KXLog.d( "CPUserInfoRequestModeManager", "json:" + json);
		
		try {
			JSONObject jsonObj = new JSONObject(json);
			
			//错误的话
			if ( jsonObj.optInt( "ret" ) != 0 )
			{
				KXLog.d( "CPUserInfoRequestModeManager", jsonObj.optString( "errinfo" ) );
				return false;
			}

			// Stored only after the ret check, so error replies never overwrite saved user info.
			UserInfoPrefHelper.putInfos(jsonObj);
			result = true;
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	@Override
	public void ParserSuccess(ReqInfoTaskBase obj) {
		KXLog.d( TAG, "CPAPPlyCoreUserModelManager ParserSuccess()..." );
		
		if(obj != null && obj.getHandle() != null)
		{
			// The Handler receives what=106, arg1 = request type and obj = the task, so it can
			// read mRespStr or other task fields.
			Message handleMsg = Message.obtain();
			handleMsg.what = 106;
			handleMsg.arg1 = obj.getReqType();
			handleMsg.obj = obj;
			obj.getHandle().sendMessage(handleMsg);
		}
		
	}

	@Override
	public ReqInfoTaskBase requestData(ReqInfoTaskBase obj) {
		super.requestData(obj);
		obj.mHttpType = "GET";
		obj.mUrl = Urls.searchUserInfo;
		setCommonParam(obj);
		return obj;
	}
}
