/*
 * Models a navigation-type POI task item: whether the current user has shot it, how many others
 * have shot it, and its price, serialized into three JSON forms for saving, display and
 * submission. The JSON-string constructor restores these three values from a stored string after
 * the base class handles the common fields. The maximum picture count is read again from the nav
 * config each time an instance is built.
 */
package com.autonavi.gxdtaojin.data;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ConfigDataManager;

public class NavInfo extends GTBasePoiInfo{	
	private double mPrice;	
	private int    mOtherShootedNum;
	
	public NavInfo() {
		type        = "nav";
		mPrice      = 0;
		mPics       = null;
		mPicFps     = null;
		mMyShooted  = 0;
		mOtherShootedNum = 0;
		// Read once at construction, so a later config change does not affect instances that
		// already exist.
		mMaxPicNum  = getMaxPicNum();
	}	
	
	/**
	 * 从配置中读取最大拍摄张数
	 * 
	 */
	public int getMaxPicNum(){
		// The default of 3 applies when the config is empty, not valid JSON, or has no
		// shoot_num.
		if(!TextUtils.isEmpty(ConfigDataManager.nav)){
			try {
				JSONObject jObject = new JSONObject(ConfigDataManager.nav);
				return jObject.optInt("shoot_num", 3);
			} catch (JSONException e) {				
				e.printStackTrace();
			}
		}
		return 3;//默认三张
	}

	public int getMyShooted() {
		return mMyShooted;
	}

	public String getOnePic(int index) {		
		// Returns null only when no fingerprint list is set; an index outside the list still
		// throws from ArrayList.get.
		if(mPicFps == null){
			return null;
		}
		return mPicFps.get(index);
	}
	
	public int getOtherShootedNum() {
		return mOtherShootedNum;
	}


	public ArrayList<String> getPicFps() {
		return mPicFps;
	}
	
	public String getPics(){
		return mPics;
	}
	
    public double getPrice() {
		return mPrice;
	}

    public boolean hasShootedByMe(){
    	return mMyShooted != 0;
    }
    
    /**
     * The flag is kept as 0 or 1 so it can be written directly as the int "shooted" value in every
     * JSON form.
     */
    public void setMyShooted(boolean hasShooted) {
    	if (hasShooted) {
    		mMyShooted = 1;
		} else {
			mMyShooted = 0;
		}
	}

    public void setOtherShootedNum(int mShootedNum) {
		this.mOtherShootedNum = mShootedNum;
	}
    public void setPics(String pics) {
		this.mPics = pics;
	}
    
    public void setPrice(double price) {
		mPrice = price;
	}
    
	/**
	 * The save form carries only the flag, e.g. {"shooted":1}; the other two forms add the count
	 * and price to the base class's common objects.
	 */
	public String toJSaveString(){
		JSONObject jObject = new JSONObject();
		try {
			jObject.put("shooted", mMyShooted);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return jObject.toString();
	}	
	
	public String toJString(){		
		JSONObject jObject = super.packCommonJsonOBJ();
		try {
			jObject.put("shooted", mMyShooted);	
			jObject.put("shooted_num", mOtherShootedNum);	
			jObject.put("price", mPrice);			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObject.toString();
	}
	
	public String toJSubmitString() {
		JSONObject jObject = super.packCommonSubmitOBJ();
		try {
			jObject.put("shooted", mMyShooted);
			jObject.put("price", mPrice);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObject.toString();
	}
	
	public NavInfo(String doorJStr) {
		super(doorJStr);
        type = "nav";
		try {
			JSONObject jObject = new JSONObject(doorJStr);
			// optDouble without a default gives NaN for a missing "price", while optInt gives 0
			// for missing counts.
			mPrice = jObject.optDouble("price");
			mMyShooted = jObject.optInt("shooted");
			mOtherShootedNum = jObject.optInt("shooted_num");
			mMaxPicNum = getMaxPicNum();
		} catch (JSONException e) {
			e.printStackTrace();
		}catch (NullPointerException e) {
			e.printStackTrace();
		}
	}
}
