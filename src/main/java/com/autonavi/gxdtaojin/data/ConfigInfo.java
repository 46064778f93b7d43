/*
 * On construction, builds a PoiConfig for each kind of photo task from JSON strings that
 * ConfigDataManager holds in static fields, laying the parsed fields over built-in defaults. Fuel
 * types have their own handling: the oil config's value_list of numeric indexes is turned into
 * display names through two parallel tables. Those tables are mOilIndexArray, holding 1 to 21, and
 * mOilNameArray, and getOilIndex and getOilName translate between a name and an index through
 * them. Settings reflect ConfigDataManager only at construction time, because getAllAttribute is
 * private and only the constructor calls it.
 */
package com.autonavi.gxdtaojin.data;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ConfigDataManager;

/***
 * 服务器动态配置的属性
 */
public class ConfigInfo implements Serializable {
	private static final long serialVersionUID = -5869486440871301889L;

	/**
	 * Every value is kept as a string, and each default stays unless the task's JSON supplies a
	 * non-empty value.
	 */
	public static class PoiConfig implements Serializable {
		private static final long serialVersionUID = 4487471605472752648L;
		public String mCompressValue = "0";
		public String mDistance = "100";
		public String mAccuracyLimit = "100";
		public String mShootNum = "3";
		public String mHelpUrl;
		/**
		 * The default lists every index in mOilIndexArray; parseJsonConfig replaces it with the
		 * raw value_list text when present.
		 */
		public String mOilNum = "[1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21]";
		public String[] mOilNumList;
		public String mWateryNum;
	}

	public ConfigInfo() {
		super();
		// Instance field initializers run after super() and before this call, so the oil tables
		// are already filled when getAllAttribute reads them.
		getAllAttribute();
	}

	public PoiConfig mPhoneConfig;
	public PoiConfig mAddrConfig;
	public PoiConfig mBTConfig;
	public PoiConfig mBankConfig;
	public PoiConfig mWateryConfig;
	public PoiConfig mNaviConfig;
	public PoiConfig mParkEntranceConfig;
	public PoiConfig mParkFeesConfig;
	public PoiConfig mScenicGateConfig;
	public PoiConfig mBuildingConfig;
	public PoiConfig mFloorConfig;
	public PoiConfig mOilConfig;
	public PoiConfig mDoorConfig;
	public PoiConfig mGateConfig;
	public PoiConfig mXuanShuangConfig;

	private String[] mOilNameConfigArray;
	private int[] mOilIndexArray = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13,
			14, 15, 16, 17, 18, 19, 20, 21 };
	private String[] mOilNameArray = { "汽油 89#", "汽油 90#", "汽油 92#", "汽油 93#",
			"汽油 95#", "汽油 97#", "汽油 98#", "汽油 其他", "柴油 10#", "柴油 5#", "柴油 0#",
			"柴油 -10#", "柴油 -20#", "柴油 -15#", "柴油 -35#", "柴油 -50#", "柴油 其他",
			"天然气 CNG", "天然气 LNG", "天然气 LPG", "天然气 其他" };

	private void getAllAttribute() {
		this.mDoorConfig = new PoiConfig();
		// Per-task defaults are set before parseJsonConfig, so a distance from the JSON still
		// overrides them.
		this.mDoorConfig.mDistance = "200";
		this.parseJsonConfig(this.mDoorConfig, ConfigDataManager.door);

		this.mGateConfig = new PoiConfig();
		this.mGateConfig.mDistance = "200";
		this.parseJsonConfig(this.mGateConfig, ConfigDataManager.gate);

		this.mPhoneConfig = new PoiConfig();
		this.parseJsonConfig(this.mPhoneConfig, ConfigDataManager.phone);

		this.mAddrConfig = new PoiConfig();
		this.parseJsonConfig(this.mAddrConfig, ConfigDataManager.addr);

		this.mBTConfig = new PoiConfig();
		this.parseJsonConfig(this.mBTConfig, ConfigDataManager.openTime);

		this.mBankConfig = new PoiConfig();
		this.parseJsonConfig(this.mBankConfig, ConfigDataManager.branchName);

		this.mWateryConfig = new PoiConfig();
		this.mWateryConfig.mDistance = "200";
		this.parseJsonConfig(this.mWateryConfig, ConfigDataManager.watery);

		this.mOilConfig = new PoiConfig();
		this.parseJsonConfig(this.mOilConfig, ConfigDataManager.oil);
		// mOilNumList is set only when value_list parses as an array; otherwise it stays null.
		if (this.setOilConfigList()) {
			this.mOilConfig.mOilNumList = this.getOilConfigNameList();
		}

		this.mNaviConfig = new PoiConfig();
		this.mNaviConfig.mDistance = "30000";
		this.mNaviConfig.mAccuracyLimit = "50";
		this.parseJsonConfig(this.mNaviConfig, ConfigDataManager.nav);

		this.mParkEntranceConfig = new PoiConfig();
		this.parseJsonConfig(this.mParkEntranceConfig,
				ConfigDataManager.parkEntrance);

		this.mParkFeesConfig = new PoiConfig();
		this.parseJsonConfig(this.mParkFeesConfig, ConfigDataManager.parkFees);

		this.mScenicGateConfig = new PoiConfig();
		this.mScenicGateConfig.mDistance = "10000";
		this.mScenicGateConfig.mAccuracyLimit = "50";
		this.parseJsonConfig(this.mScenicGateConfig,
				ConfigDataManager.scenicGate);

		this.mXuanShuangConfig = new PoiConfig();
		this.parseJsonConfig(this.mXuanShuangConfig,
				ConfigDataManager.xuanshuang);

		this.mBuildingConfig = new PoiConfig();
		this.mBuildingConfig.mDistance = "1000";
		this.parseJsonConfig(this.mBuildingConfig, ConfigDataManager.buildDoor);

		this.mFloorConfig = new PoiConfig();
		this.mFloorConfig.mDistance = "1000";
		this.parseJsonConfig(this.mFloorConfig, ConfigDataManager.floor);
	}

	private void parseJsonConfig(PoiConfig info, String jsonMsg) {
		if (TextUtils.isEmpty(jsonMsg)) {
			return;
		}
		JSONObject o;

		try {
			o = new JSONObject(jsonMsg);
			String tmpStr = o.optString("shoot_num");
			if (!TextUtils.isEmpty(tmpStr)) {
				info.mShootNum = tmpStr;
			}

			tmpStr = o.optString("help_url");
			// Always replaced; an absent help_url gives "" through optString.
			info.mHelpUrl = tmpStr;

			tmpStr = o.optString("distance");
			if (!TextUtils.isEmpty(tmpStr)) {
				info.mDistance = tmpStr;
			}

			tmpStr = o.optString("compress_value");
			if (!TextUtils.isEmpty(tmpStr)) {
				info.mCompressValue = tmpStr;
			}

			tmpStr = o.optString("accuracy_limit");
			if (!TextUtils.isEmpty(tmpStr)) {
				info.mAccuracyLimit = tmpStr;
			}

			// Stores the value_list text for whichever config is parsed, not only the oil one.
			tmpStr = o.optString("value_list");
			if (!TextUtils.isEmpty(tmpStr)) {
				info.mOilNum = tmpStr;
			}

		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

	private boolean setOilConfigList() {
		if (!ConfigDataManager.oil.equals("")) {
			JSONObject json_config;
			try {
				json_config = new JSONObject(ConfigDataManager.oil);
				JSONArray oilConfigArray = json_config.optJSONArray("value_list");
				if (oilConfigArray != null) {

					// Assigned before the loop, so getOilName's null check passes while the loop
					// fills the entries.
					this.mOilNameConfigArray = new String[oilConfigArray
							.length()];
					for (int i = 0; i < oilConfigArray.length(); i++) {
						this.mOilNameConfigArray[i] = this
								.getOilName((Integer) oilConfigArray.get(i));
					}
					return true;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return false;
	}

	public String[] getOilConfigNameList() {
		return this.mOilNameConfigArray;
	}

	/**
	 * Example: the third name in mOilNameArray returns 3. A name matching nothing lets the loop
	 * finish on the last position and returns 21.
	 */
	public int getOilIndex(String name) {
		int result = 0;
		if (this.mOilIndexArray == null || this.mOilNameArray == null) {
			return result;
		}
		// 未匹配到时取最后一项
		for (int i = 0; i < this.mOilNameArray.length; i++) {
			result = i;
			if (name.equals(this.mOilNameArray[i])) {
				break;
			}
		}
		return this.mOilIndexArray[result];
	}

	public String getOilName(int index) {
		String resultName = "";
		if (this.mOilNameConfigArray == null) {
			return resultName;
		}
		int result = 0;
		// An index not found leaves result at 0, so it maps to the first name; for instance, 3
		// maps to the third name.
		for (int i = 0; i < this.mOilIndexArray.length; i++) {
			if (index == this.mOilIndexArray[i]) {
				result = i;
				break;
			}
		}
		resultName = this.mOilNameArray[result];
		return resultName;
	}
}
