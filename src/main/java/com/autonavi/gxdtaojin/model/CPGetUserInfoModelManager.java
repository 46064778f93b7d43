/*
 * Fetches the logged-in user's profile and stores its pieces in the UserInfoManager singleton.
 * requestData prepares a GET to Urls.getUserInfo with empty params plus the common parameters,
 * except for request type 4. parseJSON builds a fresh UserInfo from the reply, covering the name,
 * nickname, core status, withdraw text and region check-in data, and writes it back through
 * several UserInfoManager setters. ParserSuccess then posts message 106 to the task's Handler.
 * hasData follows the login state, not anything parsed here.
 */
package com.autonavi.gxdtaojin.model;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.UserInfo;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;
import com.alsavio.basic.log.KXLog;

import org.json.JSONException;
import org.json.JSONObject;

public class CPGetUserInfoModelManager extends ModelManagerBase {
	
	private static final String TAG = "CPGetUserInfoModelManager";
	public CPGetUserInfoModelManager() {
	}

	
	/**
	 * 解析数据，子类要按需重新实现
	 */
	@Override
	public synchronized boolean ParserData(ReqInfoTaskBase task,boolean hasCheckSum) {
		KXLog.d(TAG, "CPGetUserInfoModelManager ParserData()...");
		if (task==null || task.mRespStr!=null) {
    		KXLog.w(TAG, "ParserData...");
		}
    	if (task!=null && task.mRespStr!=null && task.getHandle()!=null) {
    		KXLog.d(TAG, "CPGetUserInfoModelManager ParserData()...have data");
    		switch (task.getReqType()) {
			case 1:
				break;

			default:
				break;
			}
    	}

    	return super.ParserData(task,hasCheckSum);
	}
	
	/**
	 * 解析成功后，发送消息
	 */
	@Override
	public void ParserSuccess(ReqInfoTaskBase obj) {
		KXLog.d(TAG, "CPGetUserInfoModelManager ParserSuccess()...");
		if (obj!=null && obj.getHandle()!=null) {
			Message msg = Message.obtain();
			msg.what = 106;
			msg.arg1 = obj.getReqType();
			msg.obj = obj;
			
			obj.getHandle().sendMessage(msg);
		}
	}

	
	@Override
	public void clear(int id) {
		
	}

	@Override
	public String getCacheFileName() {
		return "CP_USERINFO_LIST_PROFILE";
	}

	@Override
	public boolean hasData() {
		// True whenever UserInfoManager reports a logged-in user, even if no profile has been
		// parsed yet.
		return UserInfoManager.getInstance().checkLogin();
	}

	@Override
	public boolean parseJSON(ReqInfoTaskBase obj) {
		String json = obj.mRespStr;
		int reqType = obj.getReqType();
		JSONObject jObj = null;
		try {
			jObj = new JSONObject(json);
			// A missing ret reads as 0 and is treated as success; a nonzero ret logs errno and
			// returns false before anything is stored.
			if (jObj.optInt("ret") != 0) {
				
				KXLog.d(TAG, "errno=" + jObj.optInt("errno") + " ,用户信息失败");
				return false;
			}
			// Runs before the nested objects are read, so a later failure on userinfo or
			// area_check_in_info still leaves whatever this call stored.
			UserInfoManager.parserToArrayList(jObj);
			//解析用户基本信息
			UserInfo info = new UserInfo();
			
			info.mNoneWithDraw = jObj.optString("nonewithdaw");
			
			//解析用户信息
			JSONObject userInfo = jObj.getJSONObject("userinfo");
			// An empty userinfo object leaves the name, nickname and core status at the defaults
			// of the new UserInfo.
			if (userInfo.length() > 0) {
				info.mUserName = userInfo.optString("username");
				info.mNickName = userInfo.optString("nickname");
				info.mCoreStatus = userInfo.optInt("core_status");
			}
			
			//解析签到信息
			JSONObject areaUserInfo = jObj.getJSONObject("area_check_in_info");
			if (areaUserInfo.length() > 0) {
				info.mRegionPunchPoints = areaUserInfo.optInt("total_points");
				info.mRegionPunchH5 = areaUserInfo.optString("target");
			}
			
			// Written even when area_check_in_info was empty, in which case the new UserInfo's
			// default points and target are stored.
			UserInfoManager.getInstance().putRegionPunchPoint(info.mRegionPunchPoints);
			UserInfoManager.getInstance().putRegionPunchH5(info.mRegionPunchH5);
			// The abandon flag and text are copied from the manager's current values, not read
			// from this reply.
			info.mIsAbandonUser = UserInfoManager.getInstance().getIsAbandonUser();
			info.mAbandonText = UserInfoManager.getInstance().getAbandonText();
			
			// The assembled object is stored first, then the withdraw text and core status are
			// written separately.
			UserInfoManager.getInstance().putUserInfo(info);
			UserInfoManager.getInstance().putNoneWithDaw(info.mNoneWithDraw);
			UserInfoManager.getInstance().putCoreStatus(info.mCoreStatus*3);
			
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		
		return true;
	}


	@Override
	public ReqInfoTaskBase requestData(ReqInfoTaskBase info) {
		super.requestData(info);
		if (info.getReqType() != 4) {
			KXLog.w(TAG, "make protocol");
			KXLog.d(TAG, "============after protocol : need to use network!!!");
			info.mHttpType = "GET";
			info.mUrl = Urls.getUserInfo;
			RequestParams params = new RequestParams();

			info.mParams = params;

			setCommonParam(info);

		} else {
			KXLog.d(TAG, "============get cache file , skip from requestData!!!");
		}
		return info;
	}


	public static class UserInfoReqInfoTask extends ReqInfoTaskBase {
		public UserInfoReqInfoTask(int type) {
			super(type);
		}

		public UserInfoReqInfoTask(int type,int reqType, long timeOut, int tryCount, Handler handle,int consumerId) {
			super(type,reqType,timeOut,tryCount,handle,consumerId);
		}
		
		@Override
		public boolean isEqure(ReqInfoTaskBase obj) {
			return obj.getReqType()==getReqType() 
					&& obj.getModelManagerType()==getModelManagerType();
		}
		
		
	}
	
}
