/*
 * Holds the review feedback on one POI's properties: pass flag, reward, reason, pass info and
 * photo URLs. It is filled either from an indoor shop result, taking a single photo id, or from a
 * JSON string whose "pic_url" joins several URLs with '#'.
 */
package com.autonavi.gxdtaojin.data;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.autonavi.gxdtaojin.data.indoortask.IndoorRecPoiResultInfo;

/**
 * POI业务属性审核反馈信息
 *
 */
public class PoiPropertyCheckResultInfo implements Serializable{
	private final static String PIC_URL = "pic_url";
	private final static String REASON = "reason";
	private final static String MONEY = "money";
	public String mName;
	/**
	 * -1 survives only with a null string; a parsed string without "pass_flag" gives 0.
	 */
	public int mPassFlag = -1;   //-1未审核，1PASS，0未PASS
	/**
	 * Neither constructor changes it, so it stays true unless set from outside.
	 */
	public boolean mNeedLines = true; //是否需要划线
	public double mMoney;
	public String mReason;
	public String mPassInfo;
	public String mUrl;
	public String[] mUrls2StrArray;
	
	/**
	 * An indoor shop's result: the shop's pass flag, money and reason, with the door photo (or
	 * the side photo when side) of its "name" entry.
	 */
	public PoiPropertyCheckResultInfo(IndoorRecPoiResultInfo info, boolean side) {
		mPassFlag = info.mPassFlag;
		mMoney = info.mMoney;
		mReason = info.mReason;
		IndoorRecPoiResultInfo.IndoorShootContentResult name = info.mShootContentMap.get("name");
		// Without a "name" entry, or with an empty photo id, mUrls2StrArray stays null.
		mUrl = name == null ? null : side ? name.mSidePicId : name.mPicId;
		if (!TextUtils.isEmpty(mUrl)) {
			mUrls2StrArray = new String[] {mUrl};
		}
	}

	public PoiPropertyCheckResultInfo(String jString) {
		if (jString == null) {
			return;
		}
		try {
			JSONObject jobject = new JSONObject(jString);
			mPassFlag = jobject.optInt("pass_flag");
			// optDouble gives NaN when "money" is missing.
			mMoney = jobject.optDouble(MONEY);
			mReason = jobject.optString(REASON);
			mPassInfo = jobject.optString("passinfo");
			mUrl = jobject.optString(PIC_URL);
			if (!TextUtils.isEmpty(mUrl)) {
				// E.g. "a.jpg#b.jpg" gives {"a.jpg", "b.jpg"}; an empty or missing "pic_url"
				// leaves the array null.
				mUrls2StrArray = mUrl.split("#");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} 
	}
}
