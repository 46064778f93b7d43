/*
 * Keeps the signed-in user's profile in two places at once: the shared in-memory user object from
 * GlobalCacheKt and a CPSharedPreferences store that outlives the process. The put and set methods
 * write the memory copy and the matching preference key together. Most getters return the memory
 * value when it is set and otherwise fall back to the stored one, so values survive a restart
 * before initUserInfo runs. A static list of rank-up tasks, filled by parserToArrayList, feeds the
 * getExp and getMoney totals. Every change to the user id ends with syncUtUserId, so the analytics
 * property follows login, restore and logout.
 */
package com.autonavi.gxdtaojin.toolbox.userinfo;

import android.text.TextUtils;

import com.autonavi.gxdtaojin.application.ConstDefine;
import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.autonavi.gxdtaojin.data.PushInfo;
import com.autonavi.gxdtaojin.data.TaskInfo;
import com.autonavi.gxdtaojin.data.UserInfo;
import com.autonavi.gxdtaojin.toolbox.utils.CPSharedPreferences;
import com.autonavi.gxdtaojin.ut.UtManager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoManager {
	/**
	 * Built once in the private constructor and used by every instance method; the eager singleton
	 * means GlobalCacheKt must already hold the application when this class loads.
	 */
	private CPSharedPreferences preferences = null;
	private static UserInfoManager instance = new UserInfoManager();

	/**
	 * Static and shared by all callers; parserToArrayList replaces its contents and
	 * getTaskInfoList hands out the same list, not a copy.
	 */
	private static ArrayList<TaskInfo> rankUpTasks = new ArrayList<TaskInfo>();

	public static final int ALIPAY_SIGN_UNFINISHED = 0;
	public static final int ALIPAY_SIGN_FINISHED = 1;
	public static final int ALIPAY_SIGN_WORKING = 2;

	public static final int REAL_NAME_UNFINISHED = 0;
	public static final int REAL_NAME_FINISHED = 1;
	public static final int REAL_NAME_WORKING = 2;

	/**
	 * Preference keys; each put method writes under one of these and the matching getter reads it
	 * back.
	 */
	public interface USERINFO_CODE {
		public static final String USERINFO_ID = "user_info_id";

		public static final String LOGIN_TAO_ID = "tbid";

		public static final String USERINFO_USERNAME = "userinfo_username";

		public static final String USERINFO_NICKNAME = "userinfo_nickname";

		public static final String USERINFO_AVATAR = "avatar";

		public static final String USERINFO_CORE_STATUS = "core_status";

		public static final String USERINFO_NONEWITHDAW_TEXT = "nonewithdaw";

		public static final String SIGN = "sign";
		public static final String FROM = "from";

		public static final String LOGIN_NAME = "login_name";

		public static final String LOGIN_STYLE = "login_style";

		public static final String SESSION_ID = "session_id";

		public static final String USERINFO_IS_ABANDON_USER = "is_abandon_user";// 是否废人
		public static final String USERINFO_ABANDON_TEXT = "abandon_text";// 废人文案

		public static final String USERINFO_REGION_PUNCH_POINTS = "region_punch_points";
		public static final String USERINFO_REGION_PUNCH_H5 = "region_punch_h5";

	}

	public static UserInfoManager getInstance() {
		return instance;
	}

	/**
	 * Falls back from nickname to user name to login name, using the first non-empty one; for
	 * example, an empty nickname with user name "amy" returns "amy", and if both are empty the
	 * stored login name is returned, possibly "".
	 */
	public static String getShowUserWord() {

		String showStr = getInstance().getNickName();

		if (!showStr.isEmpty()) {
			return showStr;
		}

		showStr = getInstance().getUserName();
		if (!showStr.isEmpty()) {
			return showStr;
		}

		return getInstance().getLoginName();

	}

	/**
	 * Clears the shared list first, so each call replaces the previous tasks instead of appending;
	 * null entries and tasks that are not rank-up tasks are skipped.
	 */
	public static void parserToArrayList(JSONObject jsonObject) {
		rankUpTasks.clear();
		ArrayList<TaskInfo> allTasks = TaskInfo.parserToArrayList(jsonObject);
		for (int i = 0; i < allTasks.size(); i++) {
			TaskInfo taskInfo = allTasks.get(i);
			if (taskInfo != null && taskInfo.isRankUpTaskInfo()) {
				rankUpTasks.add(taskInfo);
			}
		}
	}

	/**
	 * Returns an empty list when jsonObject is null, when "userinfo" is an empty object, or when
	 * "userinfo" is missing (getJSONObject throws and the exception is caught); otherwise the list
	 * holds exactly one UserInfo.
	 */
	public static ArrayList<UserInfo> parserUserInfoJsonObject(JSONObject jsonObject) {
		ArrayList<UserInfo> res = new ArrayList<UserInfo>();
		UserInfo userInfo = new UserInfo();

		try {
			if (jsonObject != null) {
				JSONObject jsonUserInfo = jsonObject.getJSONObject("userinfo");
				if (jsonUserInfo.length() > 0) {
					userInfo.mUserName = jsonUserInfo.optString("username");
					userInfo.mNickName = jsonUserInfo.optString("nickname");

					// mIsShow is only overwritten when the key exists, so a missing "show" keeps
					// the UserInfo default.
					if (jsonUserInfo.has("show")) {
						userInfo.mIsShow = jsonUserInfo.optInt("show");
					}
					res.add(userInfo);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return res;
	}

	private UserInfoManager() {
		preferences = new CPSharedPreferences(GlobalCacheKt.getApplication());

	}

	private void syncUtUserId() {
		UtManager.setGlobalProperty("userid", GlobalCacheKt.getUserInfo().mUserId);
	}

	/**
	 * @param info
	 *            设置用户登录信息
	 */
	public void putUserInfoID(UserInfo info) {
		GlobalCacheKt.getUserInfo().mUserId = info.mUserId;
		GlobalCacheKt.setSign(GlobalCacheKt.getUserInfo().mUserId + "|||||");
		preferences.putStringValue(USERINFO_CODE.USERINFO_ID, GlobalCacheKt.getUserInfo().mUserId);
		preferences.putStringValue(USERINFO_CODE.SIGN, GlobalCacheKt.getSign());
		preferences.putStringValue(USERINFO_CODE.FROM, GlobalCacheKt.getFrom());
		preferences.putStringValue(USERINFO_CODE.LOGIN_NAME, info.mLoginName);
		preferences.putIntValue(USERINFO_CODE.LOGIN_STYLE, info.mLoginMode);
		preferences.putStringValue(USERINFO_CODE.SESSION_ID, info.mSessionId);

		preferences.putStringValue(USERINFO_CODE.USERINFO_USERNAME, info.mUserName);
		preferences.putStringValue(USERINFO_CODE.USERINFO_AVATAR, info.mAvatar);
		preferences.putStringValue(USERINFO_CODE.USERINFO_NICKNAME, info.mNickName);

		GlobalCacheKt.getUserInfo().mLoginName = info.mLoginName;
		GlobalCacheKt.getUserInfo().mLoginMode = info.mLoginMode;
		GlobalCacheKt.getUserInfo().mSessionId = info.mSessionId;
		GlobalCacheKt.getUserInfo().mUserName = info.mUserName;
		GlobalCacheKt.getUserInfo().mAvatar = info.mAvatar;
		GlobalCacheKt.getUserInfo().mNickName = info.mNickName;
		preferences.commit();
		// 设置推送用户ID
		PushInfo.setPushUserID(GlobalCacheKt.getUserInfo().mUserId, GlobalCacheKt.getApplication());

		syncUtUserId();

	}

	/**
	 * Call at startup before reading memory fields directly: at that point memory fields are
	 * empty, so each getter falls through to the stored value and the result is copied back into
	 * memory.
	 */
	public void initUserInfo() {

		GlobalCacheKt.getUserInfo().mUserId = getInstance().getUserInfoId();
		GlobalCacheKt.getUserInfo().mUserName = getInstance().getUserName();
		GlobalCacheKt.getUserInfo().mNickName = getInstance().getNickName();
		GlobalCacheKt.setSign(getInstance().getSign());
		GlobalCacheKt.setFrom(getInstance().getFrom());
		GlobalCacheKt.getUserInfo().mLoginName = getInstance().getLoginName();
		GlobalCacheKt.getUserInfo().mLoginMode = getInstance().getLoginMode();

		syncUtUserId();
	}

	/**
	 * Commits the name and abandon fields; the region punch fields are only set in memory here,
	 * while putRegionPunchPoint and putRegionPunchH5 are the methods that write them to
	 * preferences.
	 */
	public void putUserInfo(UserInfo info) {
		GlobalCacheKt.getUserInfo().mUserName = info.mUserName;
		GlobalCacheKt.getUserInfo().mNickName = info.mNickName;
		GlobalCacheKt.getUserInfo().mIsAbandonUser = info.mIsAbandonUser;
		GlobalCacheKt.getUserInfo().mAbandonText = info.mAbandonText;

		GlobalCacheKt.getUserInfo().mRegionPunchPoints = info.mRegionPunchPoints;
		GlobalCacheKt.getUserInfo().mRegionPunchH5 = info.mRegionPunchH5;

		preferences.putStringValue(USERINFO_CODE.USERINFO_USERNAME, GlobalCacheKt.getUserInfo().mUserName);
		preferences.putStringValue(USERINFO_CODE.USERINFO_NICKNAME, GlobalCacheKt.getUserInfo().mNickName);
		preferences.putIntValue(USERINFO_CODE.USERINFO_IS_ABANDON_USER, (GlobalCacheKt.getUserInfo().mIsAbandonUser));
		preferences.putStringValue(USERINFO_CODE.USERINFO_ABANDON_TEXT, (GlobalCacheKt.getUserInfo().mAbandonText));
		preferences.commit();

		syncUtUserId();
	}

	/**
	 * Writes without calling commit; putUserInfoID, putUserInfo and clear are the methods in this
	 * class that call commit.
	 */
	public void putTaobaoMemberId(String tbid) {
		GlobalCacheKt.getUserInfo().mMemberId = (tbid);
		preferences.putStringValue(USERINFO_CODE.LOGIN_TAO_ID, tbid);
	}

	public void putCoreStatus(int core_status) {
		GlobalCacheKt.getUserInfo().mCoreStatus = (core_status);
		preferences.putIntValue(USERINFO_CODE.USERINFO_CORE_STATUS, core_status);
	}

	public void putNoneWithDaw(String txt) {
		GlobalCacheKt.getUserInfo().mNoneWithDraw = (txt);
		preferences.putStringValue(USERINFO_CODE.USERINFO_NONEWITHDAW_TEXT, txt);
	}

	public boolean checkLogin() {

		// Counts as logged in if either the memory id or the stored id is non-empty.
		if (!TextUtils.isEmpty(GlobalCacheKt.getUserInfo().mUserId) || !TextUtils.isEmpty(this.getUserInfoId())) {
			return true;
		} else {

			return false;
		}
	}

	// 清除用户数据

	public void clear() {
		GlobalCacheKt.getUserInfo().mUserId = ("");
		GlobalCacheKt.setSign("|||||");
		GlobalCacheKt.setFrom("gxd");
		GlobalCacheKt.getUserInfo().mUserName = ("");
		GlobalCacheKt.getUserInfo().mNickName = ("");
		GlobalCacheKt.getUserInfo().mLoginName = ("");
		GlobalCacheKt.getUserInfo().mLoginMode = (ConstDefine.LoginMode.Login_Taobao.value);
		GlobalCacheKt.getUserInfo().mCoreStatus = (-1);
		GlobalCacheKt.getUserInfo().mIsAbandonUser = (-1);
		GlobalCacheKt.getUserInfo().mMemberId = ("");
		preferences.putStringValue(USERINFO_CODE.USERINFO_ID, "");
		preferences.putStringValue(USERINFO_CODE.LOGIN_TAO_ID, "");
		preferences.putStringValue(USERINFO_CODE.SIGN, GlobalCacheKt.getSign());
		preferences.putStringValue(USERINFO_CODE.FROM, GlobalCacheKt.getFrom());
		preferences.putStringValue(USERINFO_CODE.USERINFO_USERNAME, "");
		preferences.putStringValue(USERINFO_CODE.USERINFO_NICKNAME, "");
		preferences.putStringValue(USERINFO_CODE.LOGIN_NAME, "");
		preferences.putIntValue(USERINFO_CODE.LOGIN_STYLE, 0);
		preferences.putIntValue(USERINFO_CODE.USERINFO_CORE_STATUS, (-1));
		preferences.putIntValue(USERINFO_CODE.USERINFO_IS_ABANDON_USER, (-1));
		preferences.commit();

		syncUtUserId();
	}

	public String getUserInfoId() {
		if (!TextUtils.isEmpty(GlobalCacheKt.getUserInfo().mUserId)) {
			return GlobalCacheKt.getUserInfo().mUserId;
		} else {
			return preferences.getStringValue(USERINFO_CODE.USERINFO_ID, "");
		}
	}

	public String getTaoBaoTbid() {
		if (!TextUtils.isEmpty(GlobalCacheKt.getUserInfo().mMemberId)) {
			return GlobalCacheKt.getUserInfo().mMemberId;
		} else {
			return preferences.getStringValue(USERINFO_CODE.LOGIN_TAO_ID, "");
		}
	}

	public String getUserName() {
		if (!TextUtils.isEmpty(GlobalCacheKt.getUserInfo().mUserName)) {
			return GlobalCacheKt.getUserInfo().mUserName;
		} else {
			return preferences.getStringValue(USERINFO_CODE.USERINFO_USERNAME, "");
		}
	}

	public String getNickName() {
		if (!TextUtils.isEmpty(GlobalCacheKt.getUserInfo().mNickName)) {
			return GlobalCacheKt.getUserInfo().mNickName;
		} else {
			return preferences.getStringValue(USERINFO_CODE.USERINFO_NICKNAME, "");
		}
	}

	public String getNoneWithDaw() {
		if (!TextUtils.isEmpty(GlobalCacheKt.getUserInfo().mNoneWithDraw)) {
			return GlobalCacheKt.getUserInfo().mNoneWithDraw;
		} else {
			return preferences.getStringValue(USERINFO_CODE.USERINFO_NONEWITHDAW_TEXT, "");
		}
	}

	/**
	 * Memory wins only when above 0, so 0 or -1 in memory leads to a preferences read; the default
	 * 0 applies only when the key was never written.
	 */
	public int getCoreStatus() {
		if (GlobalCacheKt.getUserInfo().mCoreStatus > 0) {
			return GlobalCacheKt.getUserInfo().mCoreStatus;
		} else {
			return preferences.getIntValue(USERINFO_CODE.USERINFO_CORE_STATUS, 0);
		}
	}

	public String getFrom() {
		// Read straight from preferences with no memory check; "gxd" is returned when nothing is
		// stored.
		return preferences.getStringValue(USERINFO_CODE.FROM, "gxd");
	}

	public String getSign() {
		// Only preferences are consulted; if no sign is stored, the default is built from the
		// current memory user id plus a fixed suffix.
		return preferences.getStringValue(USERINFO_CODE.SIGN, GlobalCacheKt.getUserInfo().mUserId + "|a4|bf|ec|dd|a3434");
	}

	public String getSessionId() {
		// Checks emptiness with String.isEmpty rather than TextUtils, unlike the other getters.
		if (GlobalCacheKt.getUserInfo().mSessionId.isEmpty()) {
			return preferences.getStringValue(USERINFO_CODE.SESSION_ID, "");
		}
		return GlobalCacheKt.getUserInfo().mSessionId;
	}

	/**
	 * Like getFrom and getLoginMode, ignores the memory copy and reads preferences only.
	 */
	public String getLoginName() {
		return preferences.getStringValue(USERINFO_CODE.LOGIN_NAME, "");
	}

	public String getUserAvatar() {
		if (!TextUtils.isEmpty(GlobalCacheKt.getUserInfo().mAvatar)) {
			return GlobalCacheKt.getUserInfo().mAvatar;
		} else {
			return preferences.getStringValue(USERINFO_CODE.USERINFO_AVATAR, "");
		}
	}

	public int getLoginMode() {
		return preferences.getIntValue(USERINFO_CODE.LOGIN_STYLE,
				ConstDefine.LoginMode.Login_Taobao.value);
	}

	/**
	 * Sums experience over the current rank-up tasks; with an empty list the result is 0.
	 */
	public int getExp() {
		int res = 0;

		if (rankUpTasks.size() > 0) {
			for (int i = 0; i < rankUpTasks.size(); i++) {
				res += rankUpTasks.get(i).mReward.mExp;
			}
		}

		return res;

	}

	public int getMoney() {
		int res = 0;
		if (rankUpTasks.size() > 0) {
			for (int i = 0; i < rankUpTasks.size(); i++) {
				// The compound assignment narrows to int on every step, so fractions are dropped
				// one at a time: two rewards of 1.5 give (int)(0+1.5)=1, then (int)(1+1.5)=2, not
				// 3.
				res += Double.valueOf(rankUpTasks.get(i).mReward.mMoney);
			}
		}
		return res;

	}

	/**
	 * 是否废人
	 */
	public void setIsAbandon(int is) {
		GlobalCacheKt.getUserInfo().mIsAbandonUser = is;
		preferences.putIntValue(USERINFO_CODE.USERINFO_IS_ABANDON_USER, (GlobalCacheKt.getUserInfo().mIsAbandonUser));
	}

	public void setAbandonText(String AbandonText) {
		GlobalCacheKt.getUserInfo().mAbandonText = (AbandonText);
		preferences.putStringValue(USERINFO_CODE.USERINFO_ABANDON_TEXT, (GlobalCacheKt.getUserInfo().mAbandonText));
	}

	/**
	 * 是否废人
	 * 
	 */
	public int getIsAbandonUser() {

		// Same rule as getCoreStatus: memory values of 0 or below fall through to preferences,
		// whose default is 0.
		if (GlobalCacheKt.getUserInfo().mIsAbandonUser > 0) {
			return GlobalCacheKt.getUserInfo().mIsAbandonUser;
		} else {
			return preferences.getIntValue(USERINFO_CODE.USERINFO_IS_ABANDON_USER, 0);
		}
	}

	public String getAbandonText() {
		if (!TextUtils.isEmpty(GlobalCacheKt.getUserInfo().mAbandonText)) {
			return GlobalCacheKt.getUserInfo().mAbandonText;
		} else {
			return preferences.getStringValue(USERINFO_CODE.USERINFO_ABANDON_TEXT, "");
		}
	}

	public ArrayList<TaskInfo> getTaskInfoList() {
		return rankUpTasks;
	}

	public void putRegionPunchPoint(int point) {
		GlobalCacheKt.getUserInfo().mRegionPunchPoints = point;
		preferences.putIntValue(USERINFO_CODE.USERINFO_REGION_PUNCH_POINTS, GlobalCacheKt.getUserInfo().mRegionPunchPoints);
	}

	/**
	 * -1 means "unset" in memory; any other value, including 0, is returned directly, and a stored
	 * value that was never written also reads back as -1.
	 */
	public int getRegionPunchPoints() {
		if (GlobalCacheKt.getUserInfo().mRegionPunchPoints != -1) {
			return GlobalCacheKt.getUserInfo().mRegionPunchPoints;
		} else {
			return preferences.getIntValue(USERINFO_CODE.USERINFO_REGION_PUNCH_POINTS, -1);
		}
	}

	/**
	 * Writes without a commit, like putRegionPunchPoint; getRegionPunchH5 falls back to this
	 * stored value when the memory copy is empty.
	 */
	public void putRegionPunchH5(String point) {
		GlobalCacheKt.getUserInfo().mRegionPunchH5 = point;
		preferences.putStringValue(USERINFO_CODE.USERINFO_REGION_PUNCH_H5, GlobalCacheKt.getUserInfo().mRegionPunchH5);
	}

	public String getRegionPunchH5() {
		if (!TextUtils.isEmpty(GlobalCacheKt.getUserInfo().mRegionPunchH5)) {
			return GlobalCacheKt.getUserInfo().mRegionPunchH5;
		} else {
			return preferences.getStringValue(USERINFO_CODE.USERINFO_REGION_PUNCH_H5, "");
		}
	}
}
