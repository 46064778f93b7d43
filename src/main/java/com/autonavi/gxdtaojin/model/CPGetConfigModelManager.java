/*
 * Fetches client configuration with a GET and applies its four numeric settings to
 * ConfigDataManager, each only when in range and different from the current value. It also passes
 * the first upgrade entry, or null, to the upgrade manager and stores any user info it finds. Any
 * change to a setting sets the static bUpdate flag. ParserSuccess then sends message 106 to the
 * task's handler, as the other model managers do.
 */
package com.autonavi.gxdtaojin.model;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.base.ConfigDataManager;
import com.autonavi.gxdtaojin.data.UpgradeInfo;
import com.autonavi.gxdtaojin.data.UserInfo;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;
import com.alsavio.basic.log.KXLog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CPGetConfigModelManager extends ModelManagerBase {
	private static final String LOG_TAG = "CPGetConfigModelManager";

	/**
	 * Set to true by parseJSON whenever a setting changes; nothing here sets it back to false.
	 */
	public static boolean bUpdate = false;
	public static int wrong_distance = 500;
	public static int suggest_num = 50;
	public static int suggest_radius = 5000;
	public static int right_distance = 500;

	/**
	 * Request task for this manager. isEqure matches tasks on request type and manager type only.
	 */
	public static class ConfigReqInfoTask extends ModelManagerBase.ReqInfoTaskBase {
		public ConfigReqInfoTask(int nModeManagerType) {
			super(nModeManagerType);
		}
		public ConfigReqInfoTask(int nModeManagerType, int nReqType, int nParamIndex, long sCtime, Handler handle, int nConsumeId) {
			super(nModeManagerType, nReqType, sCtime, nParamIndex, handle, nConsumeId);
		}
		@Override
		public boolean isEqure(ModelManagerBase.ReqInfoTaskBase another) {
			if ((another.getReqType() == this.getReqType()) && (another.getModelManagerType() == this.getModelManagerType())) {
				return true;
			}				
			return false;
		}
	}
	
	public CPGetConfigModelManager() {
		super();
	}

	@Override
	public boolean ParserData(ReqInfoTaskBase json, boolean bSaveToFile) {
		KXLog.d(LOG_TAG, "CPGetParameterModelManager ParserData()...");

		if (json == null || json.mRespStr != null) {
			KXLog.w(LOG_TAG, "ParserData...");
		}
		if (json != null && json.mRespStr != null && json.getHandle() != null) {
			KXLog.d(LOG_TAG, "CPGetParameterModelManager ParserData()...have data");
			int nType = json.getReqType();
			switch (nType) {
			case 1:
				break;
			default:
				break;
			}
		}
		return super.ParserData(json, bSaveToFile);
	}
	
	@Override
	public void ParserSuccess(ReqInfoTaskBase param) {
		KXLog.d(LOG_TAG, "CPGetParameterModelManager ParserSuccess()...");

		if (param != null && param.getHandle() != null) {
			Message msg = Message.obtain();
			msg.what = 106;
			msg.arg1 = param.getReqType();
			msg.obj = param;
			param.getHandle().sendMessage(msg);
			KXLog.d(LOG_TAG, "sendMessage");
		}
	}

	@Override
	public boolean parseJSON(ReqInfoTaskBase json) {
		String strResp = json.mRespStr;
		int type = json.getReqType();
		
		KXLog.d(LOG_TAG, "json:" + strResp);
		try {
			JSONObject jsonObject = new JSONObject(strResp);
			
			int ret = jsonObject.optInt("ret");
			if ( ret != 0 ) {
				int errno = jsonObject.optInt("errno");
				KXLog.d(LOG_TAG, "errno=" + errno + " ," + "获取参数失败");
				return false;
			}
			
			int tmpSuggestNum = jsonObject.optInt("suggest_num");
			int tmpSuggestRadius = jsonObject.optInt("suggest_radius");
			int tmpRight_distance = jsonObject.optInt("right_distance");
			int tmpWrong_distance = jsonObject.optInt("wrong_distance");

			// Accepted ranges are suggest_num 1 to 999, suggest_radius 1 to 20000 and both
			// distances 1 to 4999. A missing key reads as 0 and is ignored, as is any value out of
			// range; for example a radius of 20000 is applied but right_distance 5000 is not.
			if ( tmpSuggestNum > 0 && tmpSuggestNum < 1000 ) {
				if (ConfigDataManager.suggest_num != tmpSuggestNum) {
					ConfigDataManager.suggest_num = tmpSuggestNum;
					bUpdate = true;
				}
			}

			if ( tmpSuggestRadius > 0 && tmpSuggestRadius <= 20000 ) {
				if (tmpSuggestRadius != ConfigDataManager.suggest_radius) {
					ConfigDataManager.suggest_radius = tmpSuggestRadius;
					bUpdate = true;
				}
			}
			if ( tmpRight_distance > 0 && tmpRight_distance < 5000 ) {
				if (tmpRight_distance != ConfigDataManager.right_distance) {
				    ConfigDataManager.right_distance = tmpRight_distance;
				    bUpdate = true;
				}
			}
			if ( tmpWrong_distance > 0 && tmpWrong_distance < 5000 ) {
				if (tmpWrong_distance != ConfigDataManager.wrong_distance) {
				    ConfigDataManager.wrong_distance = tmpWrong_distance;
				    bUpdate = true;
				}
			}

			// Only the first upgrade entry is used; an empty list passes null to the upgrade
			// manager.
			ArrayList<UpgradeInfo> parseArray = UpgradeInfo.parserJsonArray(jsonObject);

			if (parseArray.size() > 0) {
				CPApplication.getInstance().getUpgradeInfoManager().updateUpgradeInfo(parseArray.get(0));
			}
			else {
				CPApplication.getInstance().getUpgradeInfoManager().updateUpgradeInfo(null);
			}
			
			// Stores a new UserInfo with only username and nickname set; a missing key gives an
			// empty string through optString.
			JSONObject userinfo = jsonObject.optJSONObject("userinfo");
			if (userinfo != null) {
				UserInfo info = new UserInfo();
				info.mUserName = userinfo.optString("username");
				info.mNickName = userinfo.optString("nickname");
				UserInfoManager.getInstance().putUserInfo(info);
			}
			return true;
		} catch (JSONException e) {
			return false;
		}
	}

	@Override
	public ReqInfoTaskBase requestData(ReqInfoTaskBase req) {
		super.requestData(req);
		int nType = req.getReqType();
		if (nType != 4) {
			KXLog.w(LOG_TAG, "make protocol");
			KXLog.d(LOG_TAG, "============after protocol : " + "need to use network!!!");

			req.mHttpType = "GET";
			req.mUrl = Urls.getClientConfig;
			req.mParams = new RequestParams();
			
			setCommonParam(req);
		} else {
			KXLog.d(LOG_TAG, "============get cache file , skip from requestData!!!");
		}
		return req;
	}

	@Override
	public void clear(int nConsumerId) {
	}
}
