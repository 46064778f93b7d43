/*
 * Stores and reads the signed-in user's profile, plus several server-provided switches and
 * thresholds, in one private SharedPreferences file. Every typed getter and setter goes through
 * the generic get/put helpers near the end. Reads return false, 0 or "" for a key never written.
 * Writes use apply, so a later read in the same process sees the new value at once while the disk
 * write runs in the background. The JSON overload of putInfos unpacks a server response into the
 * long putInfos, which hands contact fields to storeUserInfo. In-memory static flags plus a stored
 * day and counter throttle the prompt to fill in user info, and clearCache resets both.
 */
package com.autonavi.gxdtaojin.toolbox.userinfo;

import android.content.Context;
import android.text.TextUtils;

import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.autonavi.gxdtaojin.toolbox.utils.StringUtil;

import java.text.SimpleDateFormat;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoPrefHelper {

	private UserInfoPrefHelper() {
		// Cannot be instantiated
	}

	/**
	 * These four flags exist only in memory and are not persisted. They are shared by every caller
	 * and are reset together only by clearCache.
	 */
	public static boolean sHasData = false; // 是否已有用户信息
	public static boolean sHasShown = false; // 是否已在当前Activity中提示过填写用户信息
	public static boolean sOnResumed = false; // 是否已触发onResume
	public static boolean sConfigNotify = false; // 是否已初始化配置通知

	/**
	 * Every get and put opens this same file in MODE_PRIVATE, so all keys from UserinfoConst share
	 * one namespace here.
	 */
	private static final String prefFileName = "profile_user_info";

	public static void clearCache() {
		sHasData = false;
		sHasShown = false;
		sOnResumed = false;
		sConfigNotify = false;

		// Setting the count to 0 and the day to "" makes the next shouldShowUserInfoDialog call
		// treat today as a new day and restart counting at 1.
		putIntInfo(UserinfoConst.USER_SHOW_TIMES_IN_ONE_DAY, 0);
		putStringInfo(UserinfoConst.USER_LAST_SHOW_DIALOG_TIME, "");
	}

	public static List<String> getMockAppList() {
		String ret = getStringInfo(UserinfoConst.MOCK_APP_LIST);
		// A missing or empty stored value yields null rather than an empty list, so callers must
		// null-check; otherwise the text is split on commas.
		return TextUtils.isEmpty(ret) ? null : StringUtil.getListFromSymbolText(ret, ",");
	}

	public static void setMockAppList(String mockAppListString) {
		putStringInfo(UserinfoConst.MOCK_APP_LIST, mockAppListString);
	}

	public static boolean isGoldCoinExchangeOpen() {
		return getBooleanInfo(UserinfoConst.USER_GOLD_COIN_EXCHANGE_IS_OPEN);
	}

	public static void setGoldCoinExchangeOpen(boolean isOpen) {
		putBooleanInfo(UserinfoConst.USER_GOLD_COIN_EXCHANGE_IS_OPEN, isOpen);
	}

	public static void setIsDiscoverOpen(boolean isDiscoverOpen) {
		putBooleanInfo(UserinfoConst.USER_IS_DISCOVER_OPEN, isDiscoverOpen);
	}

	public static boolean isDiscoverOpen() {
		return getBooleanInfo(UserinfoConst.USER_IS_DISCOVER_OPEN);
	}

	public static void setNewPoiNormalPrice(String newPoiNormalPrice) {
		putStringInfo(UserinfoConst.USER_NEW_POI_NORMAL_PRICE, newPoiNormalPrice);
	}

	public static String getNewPoiNormalPrice() {
		return getStringInfo(UserinfoConst.USER_NEW_POI_NORMAL_PRICE);
	}

	public static void setTimeLimitWithdrawMoney(String newPoiNormalPrice) {
		putStringInfo(UserinfoConst.USER_TIME_LIMIT_WITHDRAW_MONEY, newPoiNormalPrice);
	}

	public static String getTimeLimitWithdrawMoney() {
		return getStringInfo(UserinfoConst.USER_TIME_LIMIT_WITHDRAW_MONEY);
	}

	public static void setTimeLimitShootDistance(int timeLimitShootDistance) {
		putIntInfo(UserinfoConst.USER_TIME_LIMIT_SHOOT_DISTANCE, timeLimitShootDistance);
	}

	public static int getTimeLimitShootDistance() {
		return getIntInfo(UserinfoConst.USER_TIME_LIMIT_SHOOT_DISTANCE);
	}

	public static void setIndoorSubmitDistance(int distance) {
		putIntInfo(UserinfoConst.INDOOR_SUBMIT_DISTANCE, distance);
	}

	public static void setIndoorTakeDistance(int distance) {
		putIntInfo(UserinfoConst.INDOOR_TAKE_DISTANCE, distance);
	}

	public static int getIndoorTakeDistance() {
		return getIntInfo(UserinfoConst.INDOOR_TAKE_DISTANCE);
	}

	public static int getIndoorSubmitDistance() {
		return getIntInfo(UserinfoConst.INDOOR_SUBMIT_DISTANCE);
	}

	public static void setIndoorMaxAddFloorNum(int maxAddFloorNum) {
		putIntInfo(UserinfoConst.INDOOR_MAX_ADD_FLOOR_NUM, maxAddFloorNum);
	}

	public static int getIndoorMaxAddFloorNum() {
		return getIntInfo(UserinfoConst.INDOOR_MAX_ADD_FLOOR_NUM);
	}

	/**
	 * Limits the fill-in-info prompt to MAX_SHOW_DIALOG_TIMES_IN_ONE_DAY per day, and counts the
	 * showing as a side effect whenever it returns true.
	 */
	public static boolean shouldShowUserInfoDialog()
    {
		// 实现 一天最多显示三次引导填写信息
		String currentTime = getCurrentTime();
		String lastShowDialogTime = UserInfoPrefHelper.getStringInfo(UserinfoConst.USER_LAST_SHOW_DIALOG_TIME);
		int timesInOneDay = UserInfoPrefHelper.getIntInfo(UserinfoConst.USER_SHOW_TIMES_IN_ONE_DAY);


		// Returns false only when the stored day equals today and today's count has already
		// reached the limit; every other case falls through and is allowed.
		if (lastShowDialogTime.equals(currentTime) // 今天提示过
				&& (timesInOneDay >= UserinfoConst.MAX_SHOW_DIALOG_TIMES_IN_ONE_DAY // 今天提示次数已上限
				|| !currentTime.equals(lastShowDialogTime))) { // 今天不是同一天
			return false;
		}
		// Recording happens before returning true. For example, on the same day with a stored
		// count of 2, it stores 3 and returns true, and the next call that day is refused. A
		// different stored day, including the "" left by clearCache, stores 1.
		setShowDialogTime(currentTime, currentTime.equals(lastShowDialogTime) ? timesInOneDay + 1 : 1);
		return true;
	}

	/**
	 *
	 * @return 当前日期，格式 yyyyMMdd
	 */
	public static String getCurrentTime() {
		// "Same day" is decided by comparing these yyyyMMdd strings, so the day rolls over at
		// midnight in the device's default time zone. A new formatter is built on each call, so no
		// SimpleDateFormat instance is shared between threads.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
		return dateFormat.format(new java.util.Date(System.currentTimeMillis()));
	}

	/**
	 * Overwrites both throttle keys directly; a caller passing its own count bypasses the
	 * increment logic in shouldShowUserInfoDialog.
	 */
	public static void setShowDialogTime(String currentTime, int timesInOneDay) {
		UserInfoPrefHelper.putStringInfo(UserinfoConst.USER_LAST_SHOW_DIALOG_TIME, currentTime);
		UserInfoPrefHelper.putIntInfo(UserinfoConst.USER_SHOW_TIMES_IN_ONE_DAY, timesInOneDay);
	}

	/**
	 * The defaults false, 0 and "" are what every typed getter returns for keys never written,
	 * including after a fresh install.
	 */
	public static boolean getBooleanInfo(String key) {
		return GlobalCacheKt.getApplication().getSharedPreferences(prefFileName, Context.MODE_PRIVATE).getBoolean(key, false);
	}

	public static int getIntInfo(String key) {
		return GlobalCacheKt.getApplication().getSharedPreferences(prefFileName, Context.MODE_PRIVATE).getInt(key, 0);
	}

	public static String getStringInfo(String key) {
		return GlobalCacheKt.getApplication().getSharedPreferences(prefFileName, Context.MODE_PRIVATE).getString
				(key, "");
	}

	/**
	 * apply updates the in-memory copy immediately and persists asynchronously, so a write reads
	 * back at once but is not guaranteed on disk when this returns.
	 */
	public static void putBooleanInfo(String key, boolean content) {
		GlobalCacheKt.getApplication().getSharedPreferences(prefFileName, Context.MODE_PRIVATE).edit()
				.putBoolean(key, content).apply();
	}

	public static void putIntInfo(String key, int content) {
		GlobalCacheKt.getApplication().getSharedPreferences(prefFileName, Context.MODE_PRIVATE).edit().putInt
				(key, content).apply();
	}

	public static void putStringInfo(String key, String content) {
		GlobalCacheKt.getApplication().getSharedPreferences(prefFileName, Context.MODE_PRIVATE).edit().putString
				(key, content).apply();
	}

	/**
	 * Each field is written with its own apply call in sequence, so the group is not stored as one
	 * atomic edit; the uid is written first.
	 */
	public static void putInfos(
			String id, String name, String province, String city, String mobile, String qqNum, String email,
			String usage, String forbidden, String tjTips, String level, int coreStatus, int phoneVerify, int infoVerify,
			String headerUrl, int realNameAuth, int alipaySignStatus, String idCardName, String idCardNo,
			String alipayAccount) {
		putStringInfo(UserinfoConst.USER_INFO_UID, id);
		// Name, province, city, mobile, QQ number and email go through storeUserInfo, the same
		// path used when only contact details change.
		storeUserInfo(name, province, city, mobile, qqNum, email);
		putStringInfo(UserinfoConst.USER_USAGE, usage);
		putStringInfo(UserinfoConst.USER_TJ_TIPS, tjTips);
		putStringInfo(UserinfoConst.USER_FORBIDDEN, forbidden);
		putStringInfo(UserinfoConst.USER_HEADER_URL, headerUrl);
		putStringInfo(UserinfoConst.USER_INFO_LEVEL, level);
		putIntInfo(UserinfoConst.USER_INFO_CORE_STATUS, coreStatus);
		putIntInfo(UserinfoConst.USER_INFO_PHONE_VERIFY, phoneVerify);
		putIntInfo(UserinfoConst.USER_INFO_VERIFY, infoVerify);
		putIntInfo(UserinfoConst.USER_REAL_NAME_AUTH, realNameAuth);
		putIntInfo(UserinfoConst.USER_ALIPAY_SIGN_STATUS, alipaySignStatus);
		putStringInfo(UserinfoConst.USER_ID_CARD_NAME, idCardName);
		putStringInfo(UserinfoConst.USER_ID_CARD_NO, idCardNo);
		putStringInfo(UserinfoConst.USER_ALIPAY_ACCOUNT, alipayAccount);
	}

	public static void storeUserInfo(String name, String province, String city, String mobile, String qqNum,
			String email) {
		putStringInfo(UserinfoConst.USER_INFO_NAME, name);
		putStringInfo(UserinfoConst.USER_INFO_PROVINCE, province);
		putStringInfo(UserinfoConst.USER_INFO_CITY, city);
		putStringInfo(UserinfoConst.USER_INFO_MOBILE, mobile);
		putStringInfo(UserinfoConst.USER_INFO_QQNUM, qqNum);
		putStringInfo(UserinfoConst.USER_INFO_EMAIL, email);
	}

	public static void putInfos(JSONObject jsobj) {
		try {
			// The "user_info" field is parsed as JSON text. If it is absent, optString gives "",
			// the constructor throws, and the catch skips storing anything at all.
			JSONObject userInfoObj = new JSONObject(jsobj.optString("user_info"));
			// The uid comes from UserInfoManager, not from the response. Usage, forbidden and tips
			// text come from the outer object, and all other fields come from the nested one.
			// Missing fields become "" or 0 through the opt methods.
			UserInfoPrefHelper
					.putInfos(UserInfoManager.getInstance().getUserInfoId(),
							userInfoObj.optString(UserinfoConst.USER_INFO_NAME),
							userInfoObj.optString(UserinfoConst.USER_INFO_PROVINCE),
							userInfoObj.optString(UserinfoConst.USER_INFO_CITY), userInfoObj.optString(UserinfoConst.USER_INFO_MOBILE), userInfoObj.optString(UserinfoConst.USER_INFO_QQNUM),
							userInfoObj.optString(UserinfoConst.USER_INFO_EMAIL), jsobj.optString(UserinfoConst.USER_USAGE),
							jsobj.optString(UserinfoConst.USER_FORBIDDEN), jsobj.optString(UserinfoConst.USER_TJ_TIPS),
							userInfoObj.optString(UserinfoConst.USER_INFO_LEVEL), userInfoObj.optInt(UserinfoConst.USER_INFO_CORE_STATUS),
							userInfoObj.optInt(UserinfoConst.USER_INFO_PHONE_VERIFY), userInfoObj.optInt(UserinfoConst.USER_INFO_VERIFY),
							userInfoObj.optString(UserinfoConst.USER_HEADER_URL), userInfoObj.optInt(UserinfoConst.USER_REAL_NAME_AUTH),
							userInfoObj.optInt(UserinfoConst.USER_ALIPAY_SIGN_STATUS), userInfoObj.optString(UserinfoConst.USER_ID_CARD_NAME),
							userInfoObj.optString(UserinfoConst.USER_ID_CARD_NO), userInfoObj.optString(UserinfoConst.USER_ALIPAY_ACCOUNT));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void putAlipaySignStatus(int status) {
		UserInfoPrefHelper.putIntInfo(UserinfoConst.USER_ALIPAY_SIGN_STATUS, status);
	}

	public static void putRealNameAuth(int status) {
		UserInfoPrefHelper.putIntInfo(UserinfoConst.USER_REAL_NAME_AUTH, status);
	}

	public static String getAlipayAccount() {
		return getStringInfo(UserinfoConst.USER_ALIPAY_ACCOUNT);
	}

	public static int getAlipaySignStatus() {
		return getIntInfo(UserinfoConst.USER_ALIPAY_SIGN_STATUS);
	}

	public static int getRealNameAuth() {
		return getIntInfo(UserinfoConst.USER_REAL_NAME_AUTH);
	}

	public static String getIdCardName() {
		return getStringInfo(UserinfoConst.USER_ID_CARD_NAME);
	}

	public static String getIdCardNum() {
		return getStringInfo(UserinfoConst.USER_ID_CARD_NO);
	}

	/**
	 * Any nonzero stored status counts as a core user, including the default 0 turning false when
	 * the key was never written.
	 */
	public static boolean isCoreUser() {
		// 0 非核心用户 1 普通核心用户 2 高级核心用户
		return UserInfoPrefHelper.getIntInfo(UserinfoConst.USER_INFO_CORE_STATUS) != 0;
	}

	public static String coreStatus() {
		// 0 非核心用户 1 普通核心用户 2 高级核心用户
		int coreStatus = UserInfoPrefHelper.getIntInfo(UserinfoConst.USER_INFO_CORE_STATUS);
		// Only 0 and 1 are matched explicitly, so every other value, such as 2 or an unexpected 3,
		// returns the advanced core user label.
		if (coreStatus == 0) {
			return "非核心用户";
		} else if (coreStatus == 1) {
			return "普通核心用户";
		} else {
			return "高级核心用户";
		}
	}

	public static boolean isWhiteMockUser() {
		return getBooleanInfo(UserinfoConst.IS_WHITE_MOCK_USER);
	}

	public static void setWhiteMockUser(boolean isWhite) {
		putBooleanInfo(UserinfoConst.IS_WHITE_MOCK_USER, isWhite);
	}

	public static void setUserCurrentLevel(int level) {
		putIntInfo(UserinfoConst.USER_CURRENT_LEVEL, level);
	}

	public static void setCheckedPhoneNum(String phoneNum) {
		// Writing the number also marks it verified with 1, so hasPhoneNumChecked returns true
		// afterwards.
		UserInfoPrefHelper.putStringInfo(UserinfoConst.USER_INFO_MOBILE, phoneNum);
		UserInfoPrefHelper.putIntInfo(UserinfoConst.USER_INFO_PHONE_VERIFY,
				1);
	}

	public static boolean isInfoVerify() {
		// Only the exact value 1 counts as complete; the default 0 and any other number read as
		// incomplete.
		return UserInfoPrefHelper.getIntInfo(UserinfoConst.USER_INFO_VERIFY) == 1;
	}

	public static boolean hasPhoneNumChecked() {
		return UserInfoPrefHelper.getIntInfo(UserinfoConst.USER_INFO_PHONE_VERIFY) == 1;
	}

	public static String getUserId() {
		return UserInfoPrefHelper.getStringInfo(UserinfoConst.USER_INFO_UID);
	}

	public static String getNameInfo() {
		return UserInfoPrefHelper.getStringInfo(UserinfoConst.USER_INFO_NAME);
	}

	public static String getProvinceInfo() {
		return UserInfoPrefHelper.getStringInfo(UserinfoConst.USER_INFO_PROVINCE);
	}

	public static String getCityInfo() {
		return UserInfoPrefHelper.getStringInfo(UserinfoConst.USER_INFO_CITY);
	}

	public static String getMobileNum() {
		return UserInfoPrefHelper.getStringInfo(UserinfoConst.USER_INFO_MOBILE);
	}

	public static String getQQNum() {
		return UserInfoPrefHelper.getStringInfo(UserinfoConst.USER_INFO_QQNUM);
	}

	public static String getEmail() {
		return UserInfoPrefHelper.getStringInfo(UserinfoConst.USER_INFO_EMAIL);
	}

	public static String getTjTips() {
		return UserInfoPrefHelper.getStringInfo(UserinfoConst.USER_TJ_TIPS);
	}

	public static String getLevel() {
		return UserInfoPrefHelper.getStringInfo(UserinfoConst.USER_INFO_LEVEL);
	}

	public static String getForbidden() {
		return UserInfoPrefHelper.getStringInfo(UserinfoConst.USER_FORBIDDEN);
	}

	public static String getUsage() {
		return UserInfoPrefHelper.getStringInfo(UserinfoConst.USER_USAGE);
	}

	public static void updateUserHeaderUrl(String url) {
		UserInfoPrefHelper.putStringInfo(UserinfoConst.USER_HEADER_URL, url);
	}

	public static String getUserHeaderUrl() {
		return UserInfoPrefHelper.getStringInfo(UserinfoConst.USER_HEADER_URL);
	}

	public static boolean hadShowTimeLimitGuide() {
		return getBooleanInfo(UserinfoConst.USER_HAD_SHOW_TIME_LIMIT_GUIDE);
	}

	/**
	 * The guide flag reads false until this is called with true; clearCache does not reset it.
	 */
	public static void setTimeLimitGuideShowed(boolean hadShow) {
		putBooleanInfo(UserinfoConst.USER_HAD_SHOW_TIME_LIMIT_GUIDE, hadShow);
	}
}
