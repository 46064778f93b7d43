/*
 * Holds a paid-parking POI task: its price, whether the current user has shot it, how many shots
 * others have, and a photo cap read from app config. The JSON constructor lets the base class
 * parse the common part first, then reads this type's own keys. Three writers turn the object back
 * into JSON: a save string with only the shot flag, a full string that adds price and counts to
 * the base's common object, and a submit string with price and shot flag.
 */
package com.autonavi.gxdtaojin.data;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ConfigDataManager;

/**
 * 收费停车场
 */
public class ParkChargeInfo extends GTBasePoiInfo {

	/*下载信息*/
	private double mPrice;  		//收费价格
	/*上传信息*/
	private int mOtherShootedNum;   //别人已拍摄的图片数

	public ParkChargeInfo() {
		type = "park_fees";
		mPrice = 0.0;
		mPics = null;
		mPicFps = null;
		mMyShooted = 0;
		mOtherShootedNum = 0;
		mMaxPicNum = getMaxPicNum();
	}

	public String getAllPics() {

		return mPics;
	}

	/**
	 * Reads "shoot_num" from the JSON in ConfigDataManager.parkFees; 3 is returned only when that
	 * string is empty or fails to parse, while valid JSON without the key yields 0 from optInt.
	 */
	public int getMaxPicNum() {
		if(!TextUtils.isEmpty(ConfigDataManager.parkFees)){
			try {
				JSONObject jsonObject = new JSONObject(ConfigDataManager.parkFees);
				return jsonObject.optInt("shoot_num");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return 3;
	}

	public int getMyShooted() {
		return mMyShooted;
	}

	/**
	 * Null when no photo list is set; an index outside the list throws IndexOutOfBoundsException.
	 */
	public String getOnePic(int index) {
		return mPicFps == null ? null : mPicFps.get(index);
	}

	public int getOtherShootedNum() {
		return mOtherShootedNum;
	}

	public ArrayList<String> getPicFps() {
		return mPicFps;
	}

	public double getPrice() {
		return mPrice;
	}

	public ParkChargeInfo(String doorJStr) {
		super(doorJStr);
		type = "park_fees";
		// If parsing fails, every field not yet assigned keeps its Java default, e.g. shooted 0.
		try {
			JSONObject door_jobj = new JSONObject(doorJStr);
			// A missing "price" gives 0.0, as in the default constructor.
			mPrice = door_jobj.optDouble("price", 0.0);
			mMyShooted = door_jobj.optInt("shooted");
			mOtherShootedNum = door_jobj.optInt("shooted_num");
			mMaxPicNum = getMaxPicNum();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		} finally {
		}
	}

	/**
	 * Any nonzero "shooted" read from JSON counts, e.g. 2 gives true; setMyShooted only ever
	 * stores 0 or 1.
	 */
	public boolean hasShootedByMe() {
		return mMyShooted != 0;
	}

	public void setAllPics(String allPics) {
		mPics = allPics;
	}

	public void setMyShooted(boolean shooted) {
		if (shooted) {
			mMyShooted = 1;
		} else {
			mMyShooted = 0;
		}
	}
	
	public void setOtherShootedNum(int mShootedNum) {
		mOtherShootedNum = mShootedNum;
	}

	public void setPrice(double price) {
		mPrice = price;
	}

	/**
	 * Keeps only the shot flag; price and counts are not saved here.
	 */
	@Override
	public String toJSaveString() {
		JSONObject jObject = new JSONObject();
		try {
			jObject.put("shooted", mMyShooted);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObject.toString();
	}

	@Override
	public String toJString() {
		JSONObject jObject = super.packCommonJsonOBJ();
		try {
			jObject.put("price", mPrice);
			jObject.put("shooted", mMyShooted);
			jObject.put("shooted_num", mOtherShootedNum);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObject.toString();
	}

	/**
	 * Unlike toJString, leaves out "shooted_num".
	 */
	@Override
	public String toJSubmitString() {
		JSONObject jObject = super.packCommonSubmitOBJ();
		try {
			jObject.put("price", mPrice);
			jObject.put("shooted", mMyShooted);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObject.toString();
	}
}
