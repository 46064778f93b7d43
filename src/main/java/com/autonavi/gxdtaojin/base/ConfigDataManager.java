/*
 * Holds the app's server-delivered configuration in static fields, fetches it from the config
 * endpoint and keeps a copy in the "autonavi_config" SharedPreferences. initConfig loads the
 * stored copy at start. getConfigModel then requests fresh data, sending the last modify time,
 * retrying failed calls, and passes a successful body to parseConfigResponse. The parser compares
 * each server value with its static field and overwrites the ones that differ; if any changed,
 * updateConfig writes the whole set back. Upgrade info, user abandon state, server time and the
 * client config model are applied on every accepted response. requestDiscoverOpenTask is a
 * separate request whose results go into UserInfoPrefHelper.
 */
package com.autonavi.gxdtaojin.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.ConstDefine;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.ChargeConfig;
import com.autonavi.gxdtaojin.data.DataCategoryInfo;
import com.autonavi.gxdtaojin.data.UpgradeInfo;
import com.autonavi.gxdtaojin.data.UserInfo;
import com.autonavi.gxdtaojin.function.Config.GTClientConfigModel;
import com.autonavi.gxdtaojin.function.Config.GTEditTaskNoticeTools;
import com.autonavi.gxdtaojin.function.Config.GTPictureConfigTools;
import com.autonavi.gxdtaojin.function.main.filter.KerbsideFilterDataSource;
import com.autonavi.gxdtaojin.function.main.tasks.GTMainTaskBizLogic;
import com.autonavi.gxdtaojin.function.main.tasks.road.data.model.PathRouteInfoModel;
import com.autonavi.gxdtaojin.toolbox.location.WZLocationHandler;
import com.autonavi.gxdtaojin.toolbox.manager.NewFirstTaskManager;
import com.autonavi.gxdtaojin.toolbox.retrofit.AnyAsyncCallback;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoPrefHelper;
import com.autonavi.gxdtaojin.toolbox.utils.CPSharedPreferences;
import com.alsavio.basic.log.KXLog;
import com.prinefen.thread.dispatcher.ThreadDispatcher;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every configuration value lives in a static field, so all instances share one copy; an instance
 * only supplies the Context used for the core-user preference lookup.
 */
public class ConfigDataManager {
	private final static String logTag = "ConfigDataManager";

	/**
	 * getConfigModel stops retrying once the failure count reaches this value, so one call makes
	 * at most three requests.
	 */
	private static final int MAX_RETRY_COUNT = 3;
	/**
	 * A static count of consecutive failed config requests, shared by all instances; it is reset
	 * to 0 after a successful response or after the last retry fails.
	 */
	private static int retryCount;

	public static int  getRetryCount()
	{
		return  retryCount;
	}
	public static int  setRetryCount(int count)
	{
		retryCount =count;
		return retryCount;
	}
	/**
	 * The post-increment returns the count from before the increment; getConfigModel ignores that
	 * result and reads getRetryCount afterwards.
	 */
	public static int  incrementRetryCount()
	{
		return retryCount++;
	}
	/**
	 * The three OSS values are set only by updateOssConfig, and only together. They are not
	 * persisted, so each process starts with null until a response carries a complete oss_conf.
	 */
	public static String OSS_STSSERVER;
	public static String OSS_ENDPOINT;
	public static String OSS_BUCKETNAME;
	/**
	 * These are the defaults before initConfig runs; initConfig then replaces them with stored
	 * values or its own fallbacks, which for suggest_radius (1000) and mModify_distance (100)
	 * differ from the values here.
	 */
	public static int suggest_num = 50;
	public static int suggest_radius = 200;
	public static int right_distance = 200;
	public static int wrong_distance = 150;
	public static int latest_modify_time = 0;
	public static int mPhone_Address_distance = 300;
	public static int mLocationAcr = 50;
	public static int mStreet_poidistance = 300;
	public static int mModify_distance = 50;
	public static int mPlot_distance = 100;
	public static String mNewAddType = null;
	public static int mNavi_distance = 2000;
	public static int mWatery_distance = 300;
	public static int mPlot_radius_distance = 500;
	public static String mAddJsonType = null;// newadd_type_json
	/**
	 * updateLockShowTimes overwrites both slots in place when the server sends a two-element
	 * array; updateConfig does not save them, so a fresh process starts from these two numbers.
	 */
	public static int[] lockShowTimes = {472, 2000};
	public static String mSearchListType = null;
	public static int mShootSwitch = 0;
	public static int mindoorShootSwitch = 0;
	public static int mIndoorShootMaxDistance = 0;
	public static int mIndoorGetDistance = 0;
	public static int mSDKSwitch = 0;
	public static long mMaterialExpireTime;
	public static String mMaterialVer;
	public static int mAcceptTerm;


	/* 核心用户判断标志 */
	public static int mCoreUserStatus = -1; // 是否是核心用户
	/* 内部用户判断标志 */
	public static boolean mInsideUserStatus = false; // 是否是内部用户
	public static boolean mIndoorStatus = false; // 判断是否具有室内权限
	public static boolean mAddRoadStatus = false; // 判断是否具有加路权限
	/**
	 * This starts as true, but initConfig's fallback when nothing is stored is false, and the
	 * parser sets it only when "zhuanshu_flag" is exactly 1.
	 */
	public static boolean sIsExclusiveAvailable = true;
	public static int mDetectNumber = 0;
	public static int mDetectNumberForRoad = 0;

	/**
	 * The same text is initConfig's fallback, so the title matches whether or not a value was ever
	 * stored.
	 */
	public static String mTipsTitle = "精彩活动，猛戳查看详情";

	//服务端下发的属性配置
	public static String mDoorAttribute;
	public static String mAddrAttribute;
	public static String mPhoneAttribute;
	public static String mWateryAttribute;
	public static String mNavAttribute;
	public static String mOilAttribute;
	public static String mOpenTimeAttribute;
	public static String mBranchNameAttribute;
	public static String mParkEntranceAttribute;
	public static String mParkFeesAttribute;
	public static String mScenicGateAttribute;
	public static String mDaoLuTips;
	public static String mGateAttribute;
	public static String mShineiTitle;
	public static String mShineiTips;
	public static String mXuanShuang;
	public static String mBuildingAttribute;
	public static String mFloorAttribute;
	public static String mXuanShangTips;

	public static boolean mCategoryNoCheck = true;
	public static boolean mCategoryHasCheck = true;
	public static boolean mCategoryDoorCheck = false;
	public static boolean mCategoryAddrCheck = false;
	public static boolean mCategoryPhoneCheck = false;
	public static ConstDefine.CategoryEnum mCategory = ConstDefine.CategoryEnum.CATEGORY_1;
	public static ConstDefine.PoiPreviewShowType mPoiPriviewShowType = ConstDefine.PoiPreviewShowType.NUMBER;
	/**
	 * setCategoryDefault rebuilds this object with the same arguments; the distribute variant
	 * below is not reset anywhere in this class.
	 */
	public static DataCategoryInfo mDataCategoryInfo = new DataCategoryInfo(
			0, 0, "全部金矿", false, true);
	public static DataCategoryInfo mDistributeDataCategoryInfo = new DataCategoryInfo(
			0, 0, "全部", false, true);

	/**
	 * The only use in this class is in updateCoreUserStatus, which wraps it in
	 * CPSharedPreferences; a null Context would reach that constructor.
	 */
	public Context context;

	public ConfigDataManager(Context context) {
		this.context = context;
	}


	/**
	 * updateUserAbandonInfo sets this to true when the parsed user record has a nonzero show flag;
	 * nothing in this class sets it back to false.
	 */
	public static Boolean bSuccessGetConfig = false;

	/** IMU数据采集间隔 */
	public static int IMU_FREQUENCY = 5;
	/** 是否上传IMU数据 */
	public static boolean IMU_UPLOAD = false;
	/** IMU数据大小上限 */
	public static Long IMU_MAXSIZE = 60L;
	/** IMU数据目录 */
	public static String IMU_DIRECTORY = "";

	/** Config获取间隔 默认是10分钟 */
	public static int configTime = 600000;

	/**服务器时间 */
	public static long currentServerTime = 0;

	/**
	 * A static entry point that lets the network callback reach the private parser on a given
	 * instance.
	 */
	public static void dispatchConfigResponse(ConfigDataManager manager, String data)
	{
		manager.parseConfigResponse(data);
	}

	/**
	 * Any failure inside, including JSON errors, is caught at the bottom. The steps already
	 * applied stay applied, and the steps after the failure, among them the save, are skipped.
	 */
	private void parseConfigResponse(String data) {
		try {
			JSONObject jsonObject = new JSONObject(data);
			// optInt yields 0 when "ret" is missing, so a body without it is processed; any other
			// value returns before a single field is touched.
			int ret = jsonObject.optInt("ret");
			if(ret != 0)
				return;
			
			// One change is enough to set this flag. It only decides whether updateConfig saves
			// every field at once; it does not pick which ones.
			boolean isChanged = false;

			//活动提示标题
			String tips_title = getChangedAttribute(jsonObject, "title", mTipsTitle);
			if (tips_title != null) {
				mTipsTitle = tips_title;
				isChanged = true;
			}
			// This counts as a change whenever the server's core-user value differs from the
			// stored "reward_red_flag" preference, not from mCoreUserStatus.
			if ( updateCoreUserStatus(jsonObject)) {
				isChanged = true;
			}
			// updateOssConfig returns true for any complete oss_conf, even one equal to the
			// current values, so such a response always leads to a save.
			if (updateOssConfig(jsonObject)) {
				isChanged = true;
			}
			String xuanshang_tips = getChangedAttribute(jsonObject, "xuanshang_tips", mXuanShangTips);
			if (xuanshang_tips != null) {
				mXuanShangTips = xuanshang_tips;
				isChanged = true;
			}
			String daolu_tips = getChangedAttribute(jsonObject, "daolu_tips", mDaoLuTips);
			if (daolu_tips != null) {
				mDaoLuTips = daolu_tips;
				isChanged = true;
			}
			String shinei_title_tips = getChangedAttribute(jsonObject, "shinei_title", mShineiTitle);
			if (shinei_title_tips != null) {
				mShineiTitle = shinei_title_tips;
				isChanged = true;
			}
			String shinei_secondtitle_tips = getChangedAttribute(jsonObject, "shinei_tips", mShineiTips);
			if (shinei_secondtitle_tips != null) {
				mShineiTips = shinei_secondtitle_tips;
				isChanged = true;
			}
			// The current value comes from KerbsideFilterDataSource. An unchanged or empty server
			// value makes getChangedAttribute return null, and the isEmpty test then skips the
			// update.
			String daolu_conf = getChangedAttribute(jsonObject, "daolu_conf", KerbsideFilterDataSource.getInstance().getOriginalInfo());
			if(!TextUtils.isEmpty(daolu_conf))
			{
				KerbsideFilterDataSource.getInstance().setOriginalInfo(daolu_conf);
				isChanged = true;
			}
			if (updateAttributeInfo(jsonObject)) {
				isChanged = true;
			}
			if(updateLockShowTimes(jsonObject)) {
				isChanged = true;
			}
			if (updateNewAddTypeJson(jsonObject)) {
				isChanged = true;
			}
			if(updateNewAddType(jsonObject))
			{
				isChanged = true;
			}

			if(updateSearchListType(jsonObject))
			{
				isChanged = true;
			}

			// A missing key reads as 0. Whatever is stored here is sent back as "modify_time" on
			// the next getConfigModel call.
			int modify_time = jsonObject.optInt("latest_modify_time");
			if (modify_time != latest_modify_time) {
				latest_modify_time = modify_time;
				isChanged = true;
			}
			if(updateSuggestConfig(jsonObject) ) {
				isChanged = true;
			}

			// For this and the other plain int fields below, a missing key reads as 0 and
			// overwrites a nonzero value, which also counts as a change.
			int shoot_switch = jsonObject.optInt("shoot_switch");
			if (shoot_switch != mShootSwitch) {
				mShootSwitch = shoot_switch;
				isChanged = true;
			}

			int indoor_shoot_switch =jsonObject.optInt("shinei_shoot_switch");
			if (indoor_shoot_switch != mindoorShootSwitch) {
				mindoorShootSwitch = indoor_shoot_switch;
				isChanged = true;
			}
			int indoor_shoot_max_distance =jsonObject.optInt("indoor_shoot_max_distance");
			if (indoor_shoot_max_distance != mIndoorShootMaxDistance) {
				mIndoorShootMaxDistance = indoor_shoot_max_distance;
				isChanged = true;
			}
			int shinei_lingqu_max_distance = jsonObject.optInt("shinei_lingqu_max_distance");
			if(shinei_lingqu_max_distance != mIndoorGetDistance)
			{
				mIndoorGetDistance = shinei_lingqu_max_distance;
				isChanged = true;
			}
			// The side effects on GlobalCacheKt and WZLocationHandler run only when the value
			// changes; at start, initConfig pushes only the GlobalCacheKt part.
			int sdk_switch = jsonObject.optInt("sdk_switch");
			if (sdk_switch != mSDKSwitch) {
				mSDKSwitch = sdk_switch;
				GlobalCacheKt.setSdkSwitch(sdk_switch);

				WZLocationHandler.getInstance().swithWZLocation(sdk_switch);

				isChanged = true;
			}

			int detect_number = jsonObject.optInt("detect_number");
			if (detect_number != mDetectNumber) {
				mDetectNumber = detect_number;
				isChanged = true;
			}

			int detectNumberForRoad = jsonObject.optInt("pic_check_number");
			if (detectNumberForRoad != mDetectNumberForRoad) {
				mDetectNumberForRoad = detectNumberForRoad;
				isChanged = true;
			}

			// Each permission-style flag becomes true only for the value 1; 0, any other number or
			// a missing key gives false.
			boolean insideUserStatus = false;
			int inisde_user_status = jsonObject
					.optInt("caimen_fengyun_status");
			if (inisde_user_status == 1) {
				insideUserStatus = true;
			}
			if (insideUserStatus != mInsideUserStatus) {
				mInsideUserStatus = insideUserStatus;
				isChanged = true;
			}

			boolean indoorStatus = false;
			int shineiquanxian = jsonObject
					.optInt("shinei_quanxian");
			if (shineiquanxian == 1) {
				indoorStatus = true;
			}

			if (indoorStatus != mIndoorStatus) {
				mIndoorStatus = indoorStatus;
				isChanged = true;
			}
			boolean isExclusiveAvailable=false;
			int exclusiveValue=jsonObject.optInt("zhuanshu_flag");
			if (exclusiveValue==1){
				isExclusiveAvailable=true;
			}
			if (isExclusiveAvailable != sIsExclusiveAvailable) {
				sIsExclusiveAvailable = isExclusiveAvailable;
				isChanged = true;
			}

			/**
			 * 通过服务器返回数据，判断是否打开加路权限
			 */
			boolean addRoadStatus = false;
			int addRoadStatusValue = jsonObject.optInt("jialu_quanxian");
			if (addRoadStatusValue == 1) {
				addRoadStatus = true;
			}

			if (addRoadStatus != mAddRoadStatus) {
				mAddRoadStatus = addRoadStatus;
				isChanged = true;
			}

			// getInt throws when the value is not numeric. The outer catch then ends parsing, so
			// updateConfig and the steps after it do not run for that response.
			if(!jsonObject.isNull("edit_frequence"))
			{
				GTEditTaskNoticeTools.setQuerySeprateTime(jsonObject.getInt("edit_frequence"));
				isChanged = true;
			}

			/**
			 * SP保存是否开启webp
			 */
			if(!jsonObject.isNull("webp_switch")){
				// Only the value 1 enables the option. GTPictureConfigTools saves it directly;
				// updateConfig does not store it.
				boolean isOpenWebp = jsonObject.optInt("webp_switch") == 1;
				GTPictureConfigTools.saveWebpConfig(isOpenWebp);
				isChanged = true;
			}

			// Saving happens only here, so values changed by an earlier step are lost if a later
			// step throws first.
			if(isChanged)
			{
				updateConfig();
			}

			// The steps from here on run on every accepted response, whether or not isChanged was
			// set.
			updateUpgradeInfo2(jsonObject);


			//更新用户信息相关的状态：废用户，是否展示
			updateUserAbandonInfo(jsonObject);

			updateServerTime(jsonObject);

			// The model is built on the current thread and stored later on the concurrent queue.
			// The show flag is applied right away, so observers can be notified before the store
			// finishes.
			final GTClientConfigModel clientConfigModel = GTClientConfigModel.configModelFromJson(jsonObject);
			ThreadDispatcher.defaultDispatcher().runOnConcurrentQueue(new Runnable() {
				@Override
				public void run() {
					GTClientConfigModel.storeGlobalConfigModel(clientConfigModel);
				}
			});
			NewFirstTaskManager.getInstance().setAlreadyShow(clientConfigModel.userinfo.show != 0);
			ConfigDataObserver.getInstance().notifyObserver(clientConfigModel.userinfo.show != 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A missing "attribute_info" gives an empty string, which makes the JSONObject constructor
	 * throw. The method then returns false without calling ChargeConfig or touching any attribute.
	 */
	private boolean updateAttributeInfo(JSONObject jsonObject) {
		boolean isAttributeChanged = false;
		JSONObject attributeObject = null;

		try {
			attributeObject = new JSONObject(jsonObject.optString("attribute_info"));
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}

		// ChargeConfig receives the whole attribute object before the string comparisons, and what
		// it does has no effect on the returned flag.
		ChargeConfig.gInfo.handleServerData(attributeObject);

		String door = getChangedAttribute(attributeObject, "door", mDoorAttribute);
		if(door != null) {
			mDoorAttribute = door;
			isAttributeChanged = true;
		}
		String addr = getChangedAttribute(attributeObject, "addr", mAddrAttribute);
		if(addr != null) {
			mAddrAttribute = addr;
			isAttributeChanged = true;
		}
		String phone = getChangedAttribute(attributeObject, "phone", mPhoneAttribute);
		if(phone != null) {
			mPhoneAttribute = phone;
			isAttributeChanged = true;
		}
		String watery = getChangedAttribute(attributeObject, "watery", mWateryAttribute);
		if(watery != null) {
			mWateryAttribute = watery;
			isAttributeChanged = true;
		}
		String nav = getChangedAttribute(attributeObject, "nav", mNavAttribute);
		if(nav != null) {
			mNavAttribute = nav;
			isAttributeChanged = true;
		}
		String oil = getChangedAttribute(attributeObject, "oil", mOilAttribute);
		if(oil != null) {
			mOilAttribute = oil;
			isAttributeChanged = true;
		}
		String open_time = getChangedAttribute(attributeObject, "open_time", mOpenTimeAttribute);
		if(open_time != null) {
			mOpenTimeAttribute = open_time;
			isAttributeChanged = true;
		}
		String branch_name = getChangedAttribute(attributeObject, "branch_name", mBranchNameAttribute);
		if(branch_name != null) {
			mBranchNameAttribute = branch_name;
			isAttributeChanged = true;
		}
		String park_entrance = getChangedAttribute(attributeObject, "park_entrance", mParkEntranceAttribute);
		if(park_entrance != null) {
			mParkEntranceAttribute = park_entrance;
			isAttributeChanged = true;
		}
		String park_fees = getChangedAttribute(attributeObject, "park_fees", mParkFeesAttribute);
		if(park_fees != null) {
			mParkFeesAttribute = park_fees;
			isAttributeChanged = true;
		}
		String scenic_gate = getChangedAttribute(attributeObject, "scenic_gate", mScenicGateAttribute);
		if(scenic_gate != null) {
			mScenicGateAttribute = scenic_gate;
			isAttributeChanged = true;
		}
		// The server key "xuanshang" fills mXuanShuang, which updateConfig saves under
		// "xuanshuang".
		String xuanshuang = getChangedAttribute(attributeObject, "xuanshang", mXuanShuang);
		if(xuanshuang != null) {
			mXuanShuang = xuanshuang;
			isAttributeChanged = true;
		}
		String gate = getChangedAttribute(attributeObject, "gate", mGateAttribute);
		if(gate != null) {
			mGateAttribute = gate;
			isAttributeChanged = true;
		}
		// The server key "build_door" fills mBuildingAttribute and is saved under the same key.
		String edit_door = getChangedAttribute(attributeObject, "build_door", mBuildingAttribute);
		if(edit_door != null) {
			mBuildingAttribute = edit_door;
			isAttributeChanged = true;
		}
		String edit_floor = getChangedAttribute(attributeObject, "floor", mFloorAttribute);
		if(edit_floor != null) {
			mFloorAttribute = edit_floor;
			isAttributeChanged = true;
		}
		return isAttributeChanged;
	}

	/**
	 * Returns the new value only when it is non-empty and not equal to currAttribute, otherwise
	 * null. For example, current "a" with server "a" gives null, server "b" gives "b", and a
	 * missing key gives "" and so null, so a stored value is never cleared from here.
	 */
	private String getChangedAttribute(JSONObject atrributeInfo, String key, String currAttribute) {
		String retStr = null;
		try {
			String newAttribute = atrributeInfo.optString(key);
			if(!TextUtils.isEmpty(newAttribute) && !newAttribute.equals(currAttribute))
			{
				retStr = newAttribute;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retStr;
	}

	/**
	 * Assumes mNewAddType is the JSON array text saved by updateNewAddType. The outer brackets are
	 * cut off, quotes removed and the rest split on commas, so ["a","b"] becomes a and b. An empty
	 * value gives null.
	 */
	public static String[] getNewAddTypeArray() {
		if (!TextUtils.isEmpty(mNewAddType)) {
			String[] newAddTypeArray = mNewAddType.substring(1, mNewAddType.length() - 1).replace("\"", "").split(",");
			return newAddTypeArray;
		}
		return null;
	}

	/**
	 * Fetches route and discovery settings once and copies them into UserInfoPrefHelper; it does
	 * not retry.
	 */
	public static void requestDiscoverOpenTask(final GTMainTaskBizLogic.OnRequestAllTaskBack<PathRouteInfoModel> callback)
	{
		AnyRequest anyRequest = new AnyRequest();
		anyRequest.setRequestType(0);
		anyRequest.setUrl(Urls.requestPathRouteInfo);

		AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(anyRequest, new AnyAsyncCallback<PathRouteInfoModel>() {
			@Override
			public void onRequestSuccess(PathRouteInfoModel anyResponse) {
				// The preferences and the callback are used only for a non-null, successful
				// response. Failures are swallowed, so the callback is not called at all in that
				// case.
				if (anyResponse != null && anyResponse.isSuccess()) {
					UserInfoPrefHelper.setIsDiscoverOpen(anyResponse.isDiscoverOpen);
					UserInfoPrefHelper.setNewPoiNormalPrice(String.valueOf(anyResponse.newPoiNormalPrice));
					UserInfoPrefHelper.setGoldCoinExchangeOpen(anyResponse.isGoldCoinExchangeOpen);

					UserInfoPrefHelper.setIndoorTakeDistance(anyResponse.indoorTakeDistance);
					UserInfoPrefHelper.setIndoorSubmitDistance(anyResponse.indoorSubmitDistance);
					UserInfoPrefHelper.setIndoorMaxAddFloorNum(anyResponse.indoorMaxAddFloorNum);

					UserInfoPrefHelper.setTimeLimitWithdrawMoney(String.valueOf(anyResponse.timeLimitWithdrawMoney));
					UserInfoPrefHelper.setTimeLimitShootDistance(anyResponse.timeLimitShootDistance);

					UserInfoPrefHelper.setMockAppList(anyResponse.mockAppListString);
					UserInfoPrefHelper.setWhiteMockUser(anyResponse.isWhiteMockUser);

					if (null != callback) {
						callback.onSuccess(anyResponse);
					}
				}
			}

			@Override
			public void onRequestFailure(Throwable throwable) {

			}
		});
	}

	/**
	 * The first four values are accepted only inside fixed ranges: suggest_num 1 to 999,
	 * suggest_radius 1 to 20000, and both distances 1 to 4999. A missing key reads as 0 and so
	 * keeps the current value; for example, a suggest_num of 1000 is ignored.
	 */
	private boolean updateSuggestConfig(JSONObject jsonObject) {
		boolean isSuggetConfigChanged = false;
		try {
			int temp = jsonObject.optInt("suggest_num");
			if((temp > 0) && (temp < 1000)){
				if (suggest_num != temp) {
					suggest_num = temp;
					isSuggetConfigChanged = true;
				}
			}

			temp = jsonObject.optInt("suggest_radius");
			if((temp > 0) && (temp <= 20000)){
				if (suggest_radius != temp) {
					suggest_radius = temp;
					isSuggetConfigChanged = true;
				}
			}

			temp = jsonObject.optInt("right_distance");
			if((temp > 0) && (temp < 5000)){
				if (right_distance != temp) {
					right_distance = temp;
					isSuggetConfigChanged = true;
				}
			}

			temp = jsonObject.optInt("wrong_distance");
			if((temp > 0) && (temp < 5000)){
				if (wrong_distance != temp) {
					wrong_distance = temp;
					isSuggetConfigChanged = true;
				}
			}

			// From here on there is no range check, so a missing key reads as 0 and replaces the
			// field.
			temp = jsonObject.optInt("location_accuracy");
			if(temp != mLocationAcr){
				mLocationAcr = temp;
				isSuggetConfigChanged = true;
			}

			temp = jsonObject.optInt("phone_distance");
			if(temp != mPhone_Address_distance){
				mPhone_Address_distance = temp;
				isSuggetConfigChanged = true;
			}

			temp = jsonObject.optInt("modify_distance");
			if(temp != mModify_distance){
				mModify_distance = temp;
				isSuggetConfigChanged = true;
			}

			// "move_coor_distance" fills mPlot_distance, which updateConfig saves under
			// "plot_distance" and initConfig reads back from that key.
			temp = jsonObject.optInt("move_coor_distance");
			if(temp != mPlot_distance){
				mPlot_distance = temp;
				isSuggetConfigChanged = true;
			}

			temp = jsonObject.optInt("move_coor_radis");
			if(temp != mPlot_radius_distance){
				mPlot_radius_distance = temp;
				isSuggetConfigChanged = true;
			}
			temp = jsonObject.optInt("nav_distance");
			if(temp != mNavi_distance){
				mNavi_distance = temp;
				isSuggetConfigChanged = true;
			}

			temp = jsonObject.optInt("watery_distance");
			if(temp != mWatery_distance){
				mWatery_distance = temp;
				isSuggetConfigChanged = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isSuggetConfigChanged;
	}

	/**
	 * Accepts only an array of exactly two elements and returns true for any valid one, even one
	 * equal to the current values.
	 */
	private boolean  updateLockShowTimes(JSONObject jsonObject)
	{
		JSONArray arr;
		try {
			arr = jsonObject.optJSONArray("lock_show_time");
			KXLog.i("lockshowtime", "times:"+arr);
			if(arr == null || arr.length() != 2 )
			{
				return  false;
			}

			// If the second element is not an int, getInt throws after the first slot has already
			// been overwritten, and false is returned.
			for(int i = 0; i < arr.length(); i++)
			{
				lockShowTimes[i] = arr.getInt(i);
			}

			return true;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return  false;
	}

	/**
	 * Stores the array's JSON text as it stands. A missing or empty array leaves the current
	 * value, and the same text is not counted as a change.
	 */
	private boolean updateNewAddType(JSONObject jsonObject)
	{
		boolean isChanged = false;
		try {
			JSONArray arr =jsonObject.optJSONArray("newadd_type");
			String newType = null;
			if(arr!=null&&arr.length()>0){
				newType = arr.toString();
			}
			if(newType!=null&&!newType.equals(mNewAddType)){
				mNewAddType = newType;
				isChanged = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return isChanged;
	}

	/**
	 * A missing key gives an empty string, which makes the JSONObject constructor throw, so the
	 * method returns false. Re-serializing turns the server text into org.json's form before it is
	 * compared with the stored copy.
	 */
	private boolean updateNewAddTypeJson(JSONObject jsonObject) {
		boolean isChanged = false;
		try {
			String newAddTypeJsonStr = new JSONObject(jsonObject.optString("newadd_type_json")).toString();
			if (!TextUtils.isEmpty(newAddTypeJsonStr) && !newAddTypeJsonStr.equals(mAddJsonType)) {
				mAddJsonType = newAddTypeJsonStr;
				isChanged = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return isChanged;
	}

	/**
	 * Writes every persisted field to "autonavi_config" in one pass. Each key must match the one
	 * initConfig reads, or the value falls back to its default on the next start.
	 */
	public static void updateConfig() {
		SharedPreferences sPreferences = CPApplication.mContext
				.getSharedPreferences("autonavi_config", Context.MODE_PRIVATE);
		// Each put uses its own editor and asynchronous apply, so the writes are queued one at a
		// time rather than committed as a single batch.
		sPreferences.edit().putInt("suggest_num", suggest_num).apply();
		sPreferences.edit().putInt("suggest_radius", suggest_radius).apply();
		sPreferences.edit().putInt("right_distance", right_distance).apply();
		sPreferences.edit().putInt("latest_modify_time", latest_modify_time).apply();
		sPreferences.edit().putInt("wrong_distance", wrong_distance).apply();
		sPreferences.edit().putInt("phone_distance", mPhone_Address_distance).apply();
		sPreferences.edit().putInt("location_accuracy", mLocationAcr).apply();
		sPreferences.edit().putInt("modify_distance", mModify_distance).apply();
		sPreferences.edit().putInt("plot_distance", mPlot_distance).apply();
		sPreferences.edit().putString("newadd_type", mNewAddType).apply();
		sPreferences.edit().putInt("nav_distance", mNavi_distance).apply();
		sPreferences.edit().putInt("watery_distance", mWatery_distance).apply();
		sPreferences.edit().putInt("move_coor_radis", mPlot_radius_distance).apply();
		sPreferences.edit().putString("search_list", mSearchListType).apply();
		sPreferences.edit().putString("newadd_type_json", mAddJsonType).apply();
		sPreferences.edit().putInt("shoot_switch", mShootSwitch).apply();
		sPreferences.edit().putInt("shinei_shoot_switch", mindoorShootSwitch).apply();
		sPreferences.edit().putInt("indoorShootMaxDistance", mIndoorShootMaxDistance).apply();
		sPreferences.edit().putInt("indoorGetDistance", mIndoorGetDistance).apply();
		sPreferences.edit().putInt("sdk_switch", mSDKSwitch).apply();
		sPreferences.edit().putBoolean("inside_user_status", mInsideUserStatus).apply();
		sPreferences.edit().putBoolean("indoor_status", mIndoorStatus).apply();
		sPreferences.edit().putBoolean("is_exclusive_available", sIsExclusiveAvailable).apply();
		sPreferences.edit().putBoolean("add_road_status", mAddRoadStatus).apply();
		sPreferences.edit().putInt("detect_number", mDetectNumber).apply();
		sPreferences.edit().putInt("pic_check_number", mDetectNumberForRoad).apply();
		sPreferences.edit().putString("tips_title", mTipsTitle).apply();
		sPreferences.edit().putString("door", mDoorAttribute).apply();
		sPreferences.edit().putString("addr", mAddrAttribute).apply();
		sPreferences.edit().putString("phone", mPhoneAttribute).apply();
		sPreferences.edit().putString("watery", mWateryAttribute).apply();
		sPreferences.edit().putString("nav", mNavAttribute).apply();
		sPreferences.edit().putString("oil", mOilAttribute).apply();
		sPreferences.edit().putString("open_time", mOpenTimeAttribute).apply();
		sPreferences.edit().putString("branch_name", mBranchNameAttribute).apply();
		sPreferences.edit().putString("park_entrance", mParkEntranceAttribute).apply();
		sPreferences.edit().putString("park_fees", mParkFeesAttribute).apply();
		sPreferences.edit().putString("scenic_gate", mScenicGateAttribute).apply();
		sPreferences.edit().putString("xuanshuang", mXuanShuang).apply();
		sPreferences.edit().putString("gate", mGateAttribute).apply();
		sPreferences.edit().putString("xuanshuang_tips", mXuanShangTips).apply();
		sPreferences.edit().putString("daolu_tips", mDaoLuTips).apply();
		sPreferences.edit().putString("shinei_title", mShineiTitle).apply();
		sPreferences.edit().putString("shinei_tips", mShineiTips).apply();
		// The road filter text is saved from KerbsideFilterDataSource rather than from a field of
		// this class.
		sPreferences.edit().putString("daolu_conf", KerbsideFilterDataSource.getInstance().getOriginalInfo()).apply();
		sPreferences.edit().putInt("core_user_status", mCoreUserStatus).apply();
		sPreferences.edit().putString("build_door", mBuildingAttribute).apply();
		sPreferences.edit().putString("floor", mFloorAttribute).apply();

	}

	/**
	 * Saves the current endpoint trio first, so that if any of the three incoming strings is empty
	 * the old values are restored and the IMU settings are left untouched.
	 */
	private boolean updateOssConfig(JSONObject jsonObject) {
		JSONObject node = jsonObject.optJSONObject("oss_conf");
		if ( node == null ){
			return false;
		}

		String bakOssStsServer = OSS_STSSERVER, bakOssEndPoint = OSS_ENDPOINT, bakOssBucketName = OSS_BUCKETNAME;

		OSS_STSSERVER = node.optString("sts_server");
		OSS_ENDPOINT = node.optString("end_point");
		OSS_BUCKETNAME = node.optString("bucket");
		if (TextUtils.isEmpty(OSS_STSSERVER) || TextUtils.isEmpty(OSS_ENDPOINT) || TextUtils.isEmpty(OSS_BUCKETNAME)) {
			OSS_STSSERVER = bakOssStsServer;
			OSS_ENDPOINT = bakOssEndPoint;
			OSS_BUCKETNAME = bakOssBucketName;
			return false;
		}

		int frequency = node.optInt("frequency");
		// The frequency is turned into an interval in milliseconds. For example, 5 gives 1000/5 =
		// 200 and 3 gives 333 after integer division; a missing or non-positive value gives 200.
		IMU_FREQUENCY = (frequency < 1) ? 200 : (1000 / frequency); //毫秒
		IMU_UPLOAD = node.optInt("upload") == 1;
		// Once the endpoint check passes, these three are set without any check; a missing maxSize
		// reads as 0 and replaces the default of 60.
		IMU_MAXSIZE = node.optLong("maxSize");
		IMU_DIRECTORY = node.optString("directory");

		return true;
	}

	/**
	 * Follows the same rule as updateNewAddType: a non-empty array's text replaces the stored
	 * value only when it differs.
	 */
	private boolean updateSearchListType(JSONObject jsonObject)
	{
		boolean isChanged = false;
		try {
			JSONArray arr =jsonObject.optJSONArray("search_list");
			String newType = null;
			if(arr!=null&&arr.length()>0){
				newType = arr.toString();
			}
			if(newType!=null&&!newType.equals(mSearchListType)){
				mSearchListType = newType;
				isChanged = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return isChanged;
	}

	/**
	 * 这个方法是用来更新服务器时间的
	 * @param jsonObject
	 */
	private void updateServerTime(JSONObject jsonObject){
		// Only a positive timestamp is kept, so a missing key (0) leaves the last known server
		// time in place.
		long time = jsonObject.optLong("server_time");
		KXLog.d("yyb_server_time", "server_time:" + time + "   appTime:" + System.currentTimeMillis());
		if(time > 0){
			currentServerTime = time;
		}

	}

	/**
	 * Only the first parsed entry is used. An empty list passes null, so the upgrade manager
	 * receives an update on every accepted response.
	 */
	private void updateUpgradeInfo2(JSONObject jsonObject)
	{
		ArrayList<UpgradeInfo> infos = UpgradeInfo.parserJsonArray(jsonObject);
		if(infos.size() > 0)
		{
			CPApplication.getInstance().getUpgradeInfoManager().updateUpgradeInfo(infos.get(0));
		}else
		{
			CPApplication.getInstance().getUpgradeInfoManager().updateUpgradeInfo(null);
		}

	}

	/**
	 * Both flags default to -1 when missing, so only an explicit 1 marks the user as abandoned.
	 */
	private void updateUserAbandonInfo(JSONObject jsonObject)
	{
		//任一废用户标志为1即视为无效用户
		int is_abandon_user =jsonObject.optInt("is_abandon_user",-1);
		int abandon_status = jsonObject.optInt("abandon_status",-1);
		String abandon_text = jsonObject.optString("abandon_text");

		ArrayList<UserInfo> userInfos = UserInfoManager.parserUserInfoJsonObject(jsonObject);
		if(userInfos.size() > 0)
		{
			UserInfo userInfo= userInfos.get(0);
			// With is_abandon_user 0 and abandon_status 1, the result is 1; it is 0 only when
			// neither value is 1.
			userInfo.mIsAbandonUser = is_abandon_user == 1 ||  abandon_status == 1?1:0;
			userInfo.mAbandonText = abandon_text;
			UserInfoManager.getInstance().putUserInfo(userInfo);

			if( userInfo.mIsShow != 0)
			{
				bSuccessGetConfig = true;
			}
		}
	}

	/**
	 * A missing or non-integer "core_user_status" leaves coreUser at -1; the exception is
	 * deliberately ignored.
	 */
	private boolean updateCoreUserStatus(JSONObject jsonObject)
	{
		boolean isChanged = false;
		CPSharedPreferences mPreferences = new CPSharedPreferences(context);
		int coreUser = -1;
		try {
			coreUser = jsonObject.getInt("core_user_status");
		} catch (Exception e) {
		}

		// The comparison is against the "reward_red_flag" preference, with -1 as its default. So
		// mCoreUserStatus is only reassigned, and a change reported, when the server value differs
		// from that flag.
		if(mPreferences.getIntValue(
				"reward_red_flag", -1) != coreUser)
		{
			isChanged = true;
			mCoreUserStatus = coreUser;
		}

		return isChanged;
	}


	/**
	 * Resets the main category selection and the kerbside filter; mDistributeDataCategoryInfo is
	 * left as it is.
	 */
	public static void setCategoryDefault(){
		mDataCategoryInfo = new DataCategoryInfo(0, 0, "全部金矿", false, true);
		KerbsideFilterDataSource.getInstance().reset();
	}



	/**
	 * 获取配置数据
	 */
	public void getConfigModel() {
		// Builds the config request. Failures call this method again until the retry limit is
		// reached; success hands the body to the parser through dispatchConfigResponse.
		AnyRequest anyRequest = new AnyRequest();
		anyRequest.setRequestType(0);
		anyRequest.setUrl(Urls.commonConfig);
		anyRequest.addParam("get_default", "1");

		// The "needs" parameter names eight config sections, each sent as an empty object.
		JSONObject jsonObject = new JSONObject();
		JSONObject bianjiObject = new JSONObject();
		JSONObject accessLimitObject = new JSONObject();
		JSONObject daoluObject = new JSONObject();
		JSONObject userSettingInfoObject = new JSONObject();
		JSONObject rideConfObject = new JSONObject();
		JSONObject roadEventObject = new JSONObject();
		JSONObject contractConfObject = new JSONObject();
		JSONObject ossConfObject = new JSONObject();
		try {
			jsonObject.put("bianji_conf", bianjiObject);
			jsonObject.put("security_conf", accessLimitObject);
			jsonObject.put("daolu_conf", daoluObject);
			jsonObject.put("user_setting_info", userSettingInfoObject);
			jsonObject.put("ride_conf", rideConfObject);
			jsonObject.put("road_event", roadEventObject);
			jsonObject.put("contract_conf", contractConfObject);
			jsonObject.put("oss_conf", ossConfObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		anyRequest.addParam("needs", jsonObject.toString());
		// latest_modify_time is 0 unless initConfig or an earlier response has set it, so
		// initConfig needs to run first for the stored time to be sent.
		anyRequest.addParam("modify_time", String.valueOf(latest_modify_time));

		// The network layer is initialised before the request is handed to the global AnyNetwork
		// instance.
		CPApplication.instance.initRetrofitNetwork();
		AnyNetworkManager.getInstance().getGlobalAnyNetwork()
				.asyncRequest(anyRequest, new IAnyAsyncCallback() {
					@Override
					public void onFailure(Throwable throwable) {
						// Worked count: the first failure makes it 1 and the second makes it 2,
						// and both retry; the third makes it 3, which resets the count to 0 and
						// stops.
						ConfigDataManager.incrementRetryCount();//失败后重试，最多请求3次
						if(ConfigDataManager.getRetryCount() < MAX_RETRY_COUNT){
							getConfigModel();
						}else{
							ConfigDataManager.setRetryCount(0);
						}
					}

					@Override
					public void onSuccess(AnyResponse anyResponse) {
						try {
							JSONObject jsonObject = new JSONObject(anyResponse.getData().toString());
							// The outer "errno" must be 0 here and the inner "ret" must be 0 in
							// the parser; a missing key reads as 0 in both checks. A nonzero errno
							// neither retries nor resets the count.
							int statusCode = jsonObject.optInt("errno");
							if (statusCode == 0) {
								ConfigDataManager.setRetryCount(0);
								ConfigDataManager.dispatchConfigResponse(ConfigDataManager.this, anyResponse.getData().toString());
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Loads every persisted value from "autonavi_config", falling back to the defaults given here
	 * when a key is absent. This should run before getConfigModel so that the request carries the
	 * stored modify time.
	 */
	public void initConfig() {
		SharedPreferences sPreferences = CPApplication.mContext
				.getSharedPreferences("autonavi_config",Context.MODE_PRIVATE);

		suggest_num = sPreferences.getInt("suggest_num", 50);
		suggest_radius = sPreferences.getInt("suggest_radius", 1000);
		right_distance = sPreferences.getInt("right_distance", 200);
		latest_modify_time = sPreferences.getInt("latest_modify_time", 0);
		wrong_distance = sPreferences.getInt("wrong_distance", 150);
		mNavi_distance = sPreferences.getInt("nav_distance", 2000);
		mWatery_distance = sPreferences.getInt("watery_distance", 300);

		mPhone_Address_distance = sPreferences.getInt("phone_distance", 300);
		mLocationAcr = sPreferences.getInt("location_accuracy", 50);
		mModify_distance = sPreferences.getInt("modify_distance", 100);
		mPlot_distance = sPreferences.getInt("plot_distance", 100);
		mPlot_radius_distance = sPreferences.getInt("move_coor_radis", 500);
		mNewAddType = sPreferences.getString("newadd_type", "");
		mSearchListType = sPreferences.getString("search_list", "");
		mAddJsonType = sPreferences.getString("newadd_type_json", "");

		mTipsTitle = sPreferences.getString("tips_title", "精彩活动，猛戳查看详情");

		mDoorAttribute = sPreferences.getString("door", "");
		mAddrAttribute = sPreferences.getString("addr", "");
		mPhoneAttribute = sPreferences.getString("phone", "");
		mWateryAttribute = sPreferences.getString("watery", "");
		mNavAttribute = sPreferences.getString("nav", "");
		mOilAttribute = sPreferences.getString("oil", "");
		mOpenTimeAttribute = sPreferences.getString("open_time", "");
		mBranchNameAttribute = sPreferences.getString("branch_name", "");
		mParkEntranceAttribute = sPreferences.getString("park_entrance", "");
		mParkFeesAttribute = sPreferences.getString("park_fees", "");
		mScenicGateAttribute = sPreferences.getString("scenic_gate", "");
		mXuanShuang = sPreferences.getString("xuanshuang", "");
		mGateAttribute = sPreferences.getString("gate", "");
		mXuanShangTips = sPreferences.getString("xuanshuang_tips", "");
		mDaoLuTips = sPreferences.getString("daolu_tips", "");
		mShineiTitle = sPreferences.getString("shinei_title", "");
		mShineiTips = sPreferences.getString("shinei_tips", "");
		KerbsideFilterDataSource.getInstance().setOriginalInfo(sPreferences.getString("daolu_conf", ""));
		mCoreUserStatus = sPreferences.getInt("core_user_status", -1);
		mShootSwitch = sPreferences.getInt("shoot_switch", 0);
		mindoorShootSwitch =sPreferences.getInt("shinei_shoot_switch", 0);
		mIndoorShootMaxDistance = sPreferences.getInt("indoorShootMaxDistance", 0);
		// When nothing is stored, the indoor pickup distance falls back to 20000 here, while the
		// field's own initial value is 0.
		mIndoorGetDistance = sPreferences.getInt("indoorGetDistance", 20000);
		mSDKSwitch = sPreferences.getInt("sdk_switch", 0);
        // Only the cache receives the stored sdk switch at start; the WZLocationHandler switch
        // happens in the parser, and only when the value changes.
        GlobalCacheKt.setSdkSwitch(mSDKSwitch);
		mInsideUserStatus = sPreferences.getBoolean("inside_user_status", false);
		mIndoorStatus = sPreferences.getBoolean("indoor_status", false);
		sIsExclusiveAvailable = sPreferences.getBoolean("is_exclusive_available", false);
		mAddRoadStatus = sPreferences.getBoolean("add_road_status", false);
		mDetectNumber = sPreferences.getInt("detect_number", 0);
		mDetectNumberForRoad = sPreferences.getInt("pic_check_number", 0);
		mBuildingAttribute = sPreferences.getString("build_door", "");
		mFloorAttribute = sPreferences.getString("floor", "");
		// ChargeConfig reads its own keys from the same preferences file.
		ChargeConfig.gInfo.readPref(sPreferences);
	}

}
