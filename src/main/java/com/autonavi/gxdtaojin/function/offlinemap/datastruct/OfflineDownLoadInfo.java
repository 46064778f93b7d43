/*
 * Holds one offline map download record as typed fields and converts it to and from the database
 * row object. That row stores an adcode plus two JSON strings: city info (name, pinyin, jianpin)
 * and download info (url, file path, version, sizes, percent, status). The row-based constructor
 * copies the adcode and both strings, then parses them into fields. generateSqlInfo goes the other
 * way, rebuilding both strings from the current fields before filling a new row. Setter changes
 * reach the cached strings only through generateSqlInfo or the getJson methods.
 */
package com.autonavi.gxdtaojin.function.offlinemap.datastruct;

import org.json.JSONException;
import org.json.JSONObject;

import com.autonavi.gxdtaojin.toolbox.database.OfflineMapDownLoadSqlInfo;

public class OfflineDownLoadInfo {

	/**
	 * mUserId and mProvCode are never written to or read from either JSON string, so they do not
	 * survive a round trip through the row.
	 */
	private String mUserId;
	private int mAdCode;
	private String mProvCode;
	private String mName;
	private String mPinYin;
	private String mJianPin;
	private String mUrl;

	private String mFilePath;
	private String mVersion;
	private int mLocalSize;
	private int mTotalSize;
	private int mPercent;
	private int mStatus;
	/**
	 * Cached serialized forms: the getJson methods overwrite them, and the parse methods read
	 * them.
	 */
	private String mJsonCityInfo;
	private String mJsonDownLoadInfo;

	public OfflineDownLoadInfo(OfflineMapDownLoadSqlInfo offlinemapSqlinfo) {
		mAdCode = offlinemapSqlinfo.mAdCode;
		mJsonCityInfo = offlinemapSqlinfo.mCityInfo;
		mJsonDownLoadInfo = offlinemapSqlinfo.mDownLoadInfo;
		// Each parser reads only its own string and sets its own fields, so their order does not
		// matter. A malformed string leaves its fields at the Java defaults (null or 0).
		parseJsonCityInfo();
		parseJsonDownLoadInfo();
	}

	public OfflineDownLoadInfo() {
	}

	public OfflineMapDownLoadSqlInfo generateSqlInfo() {
		OfflineMapDownLoadSqlInfo offlinemapSqlinfo = new OfflineMapDownLoadSqlInfo();
		// Called for the side effect of refreshing mJsonCityInfo and mJsonDownLoadInfo. Without
		// these calls, the row would carry the strings from construction time rather than the
		// current field values.
		getJsonCityInfo();
		getJsonDownLoadInfo();
		offlinemapSqlinfo.mAdCode = mAdCode;
		offlinemapSqlinfo.mCityInfo = mJsonCityInfo;
		offlinemapSqlinfo.mDownLoadInfo = mJsonDownLoadInfo;
		return offlinemapSqlinfo;
	}

	public String getJsonDownLoadInfo() {
		JSONObject jObj = new JSONObject();
		try {

			// org.json drops a key whose value is null instead of storing it. A null field
			// therefore comes back from parseJsonDownLoadInfo as an empty string.
			jObj.put(DOWNLOAD_INFO_URL, mUrl);
			jObj.put(DOWNLOAD_INFO_FILEPATH, mFilePath);
			jObj.put(DOWNLOAD_INFO_VERSION, mVersion);
			jObj.put(DOWNLOAD_INFO_LOCALSIZE, mLocalSize);
			jObj.put(DOWNLOAD_INFO_TOTALSIZE, mTotalSize);
			jObj.put(DOWNLOAD_INFO_PERCENT, mPercent);
			jObj.put(DOWNLOAD_INFO_STATUS, mStatus);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		mJsonDownLoadInfo = jObj.toString();
		return mJsonDownLoadInfo;
	}

	public void parseJsonDownLoadInfo() {

		try {
			// Missing keys are tolerated: optString gives an empty string and optInt gives 0. Only
			// text that is not a JSON object throws, and then every field keeps its previous
			// value.
			JSONObject jsonObj = new JSONObject(mJsonDownLoadInfo);

			mUrl = jsonObj.optString(DOWNLOAD_INFO_URL);
			mFilePath = jsonObj.optString(DOWNLOAD_INFO_FILEPATH);
			mVersion = jsonObj.optString(DOWNLOAD_INFO_VERSION);
			mLocalSize = jsonObj.optInt(DOWNLOAD_INFO_LOCALSIZE);
			mTotalSize = jsonObj.optInt(DOWNLOAD_INFO_TOTALSIZE);
			mPercent = jsonObj.optInt(DOWNLOAD_INFO_PERCENT);
			mStatus = jsonObj.optInt(DOWNLOAD_INFO_STATUS);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getJsonCityInfo() {
		JSONObject jObj = new JSONObject();
		try {

			jObj.put(CITY_INFO_NAME, mName);
			jObj.put(CITY_INFO_PINYIN, mPinYin);
			jObj.put(CITY_INFO_JIANPIN, mJianPin);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		mJsonCityInfo = jObj.toString();
		return mJsonCityInfo;
	}

	public void parseJsonCityInfo() {
		try {
			JSONObject jsonObj = new JSONObject(mJsonCityInfo);

			// These literals equal the CITY_INFO_* constants used by getJsonCityInfo, so changing
			// only one side breaks the round trip.
			mName = jsonObj.optString("name");
			mPinYin = jsonObj.optString("pinyin");
			mJianPin = jsonObj.optString("jianpin");

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getmUserId() {
		return mUserId;
	}

	public void setmUserId(String mUserId) {
		this.mUserId = mUserId;
	}

	public int getmAdCode() {
		return mAdCode;
	}

	public void setmAdCode(int mAdCode) {
		this.mAdCode = mAdCode;
	}

	public String getmProvCode() {
		return mProvCode;
	}

	public void setmProvCode(String mProvCode) {
		this.mProvCode = mProvCode;
	}

	public String getmName() {
		return mName;
	}

	public void setmName(String mName) {
		this.mName = mName;
	}

	public String getmPinYin() {
		return mPinYin;
	}

	public void setmPinYin(String mPinYin) {
		this.mPinYin = mPinYin;
	}

	public String getmJianPin() {
		return mJianPin;
	}

	public void setmJianPin(String mJianPin) {
		this.mJianPin = mJianPin;
	}

	public String getmUrl() {
		return mUrl;
	}

	public void setmUrl(String mUrl) {
		this.mUrl = mUrl;
	}

	public String getmFilePath() {
		return mFilePath;
	}

	public void setmFilePath(String mFilePath) {
		this.mFilePath = mFilePath;
	}

	public String getmVersion() {
		return mVersion;
	}

	public void setmVersion(String mVersion) {
		this.mVersion = mVersion;
	}

	public int getmLocalSize() {
		return mLocalSize;
	}

	public void setmLocalSize(int mLocalSize) {
		this.mLocalSize = mLocalSize;
	}

	public int getmTotalSize() {
		return mTotalSize;
	}

	public void setmTotalSize(int mTotalSize) {
		this.mTotalSize = mTotalSize;
	}

	public int getmPercent() {
		return mPercent;
	}

	public void setmPercent(int mPercent) {
		this.mPercent = mPercent;
	}

	public int getmStatus() {
		return mStatus;
	}

	public void setmStatus(int mStatus) {
		this.mStatus = mStatus;
	}

	/**
	 * Key names inside the stored JSON. Renaming one makes records already saved under the old
	 * name parse as an empty string or 0.
	 */
	private static final String DOWNLOAD_INFO_URL = "url";
	private static final String DOWNLOAD_INFO_FILEPATH = "filepath";
	private static final String DOWNLOAD_INFO_VERSION = "version";
	private static final String DOWNLOAD_INFO_LOCALSIZE = "local_size";
	private static final String DOWNLOAD_INFO_TOTALSIZE = "total_size";
	private static final String DOWNLOAD_INFO_PERCENT = "percent";
	private static final String DOWNLOAD_INFO_STATUS = "status";

	private static final String CITY_INFO_NAME = "name";
	private static final String CITY_INFO_PINYIN = "pinyin";
	private static final String CITY_INFO_JIANPIN = "jianpin";
}
