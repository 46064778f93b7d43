/*
 * Holds a phone-number POI task: a reward for photos, an optional text edit of the phone info with
 * its own price, the shot flag and other users' shot count. The JSON constructor lets the base
 * class parse the common part, then reads this type's keys. toJString writes all fields onto the
 * base's common object for local storage, toJSubmitString sends everything but the others' count,
 * and toJSaveString keeps only the shot flag. The photo cap comes from the phone config string.
 */
package com.autonavi.gxdtaojin.data;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ConfigDataManager;

/**
 * 电话POI
 *
 */
public class PhoneInfo extends GTBasePoiInfo {
	/*下载信息*/
	private String mModifyText; //修改电话信息文本
	private double mTextPrice;   //修改电话信息文本的价格
	private double mPrice;  		//电话赏金
	
	/*上传信息*/
	private int mOtherShootedNum;   //别人已拍摄的图片数
	
	public PhoneInfo() {
		type = "phone";
		mPrice = 0.0;
		mPics = null;
		mPicFps = null;
		mModifyText = null;
		mMyShooted = 0;
		mTextPrice = 0.0;
		mOtherShootedNum = 0;
		mMaxPicNum = getMaxPicNum();
	}

	public String getAllPics() {
		
		return mPics;
	}
	
	/**
	 * Reads "shoot_num" from ConfigDataManager.phone; 3 only when that string is empty or fails to
	 * parse, and 0 when valid JSON lacks the key.
	 */
	public int getMaxPicNum() {
		if(!TextUtils.isEmpty(ConfigDataManager.phone)){
			try {
				JSONObject jsonObject = new JSONObject(ConfigDataManager.phone);
				return jsonObject.optInt("shoot_num");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return 3;
	}

    
    public String getModifyText() {
    	return mModifyText;
    }

	public int getMyShooted() {
		return mMyShooted;
	}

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
	
	public double getTextPrice() {
		return mTextPrice;
	}
	
	public PhoneInfo(String doorJStr) {
		super(doorJStr);
		type = "phone";
		// On a parse failure the fields not yet set keep Java defaults, e.g. mModifyText stays
		// null.
		try {
			JSONObject door_jobj = new JSONObject(doorJStr);
			// A missing "price" or "text_price" gives 0.
			mPrice = door_jobj.optDouble("price", 0);
			// optString gives "" for a missing key, so a parsed object never has a null
			// mModifyText and both writers then always emit "modify_text"; only the no-arg
			// constructor or setModifyText(null) makes them skip it.
			mModifyText = door_jobj.optString("modify_text");
			mMyShooted = door_jobj.optInt("shooted");
			mTextPrice = door_jobj.optDouble("text_price", 0);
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
	 * Any nonzero "shooted" from JSON counts, e.g. 2 gives true; setMyShooted writes only 0 or 1.
	 */
	public boolean hasShootedByMe() {
		return mMyShooted != 0;
	}

	public void setAllPics(String allPics) {
		mPics = allPics;
	}

	public void setModifyText(String modifyText) {
		mModifyText = modifyText;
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
	
	public void setTextPrice(double textPrice) {
		mTextPrice = textPrice;
	}
	
	/**
	 * Saves only the shot flag, none of the prices or text.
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
			if (mModifyText != null) {
				jObject.put("modify_text", mModifyText);
			}
			jObject.put("shooted", mMyShooted);
			jObject.put("text_price", mTextPrice);
			jObject.put("shooted_num", mOtherShootedNum);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObject.toString();
	}

	/**
	 * Sends price, text edit, text price and shot flag; "shooted_num" stays in toJString only.
	 */
	@Override
	public String toJSubmitString() {
		JSONObject jObject = super.packCommonSubmitOBJ();
		try {
			jObject.put("price", mPrice);
			if (mModifyText != null) {
				jObject.put("modify_text", mModifyText);
			}
			jObject.put("shooted", mMyShooted);
			jObject.put("text_price", mTextPrice);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObject.toString();
	}
}
