/*
 * Holds the data of one "door"-type POI on top of the photo lists kept by GTBasePoiInfo: price,
 * modify text, the own-shot flag mMyShooted and the count mOtherShootedNum. The JSON constructor
 * lets the base parse the picture keys first and then reads this class's keys. toJString writes
 * the same keys, so its output can be parsed back. toJSaveString keeps only modify_text and
 * shooted, while toJSubmitString writes the door fields and camera_zoom onto the base's submit
 * object.
 */
package com.autonavi.gxdtaojin.data;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ConfigDataManager;

/**
 * @brief 门脸信息
 * @note 服务端使用的一个 pics 字段来存放提交的多个门脸照片
 */
public class DoorInfo extends GTBasePoiInfo implements Serializable {
	
	private String mModifyText;
		
	private int mOtherShootedNum;
	
	private static final long serialVersionUID = 1234567891101L;
	
	public DoorInfo() {
		super();
		mPrice = 0.0;
		mPics = null;
		mPicFps = null;
		mModifyText = null;
		mMyShooted = 0;
		mCameraZoom = null;
		mOtherShootedNum = 0;
		// The limit is read from the shared door config when the object is built, so later config
		// changes do not reach this instance.
		mMaxPicNum = getMaxPicNum();
		type = "door";
	}
	
	public DoorInfo(String doorJStr){
		super(doorJStr);
		type = "door";
		try {
			// An unparsable string throws here, so none of the fields below are set and mMaxPicNum
			// stays 0; optString gives "" rather than null when modify_text is absent.
			JSONObject jsonObject = new JSONObject(doorJStr);
			mPrice = jsonObject.optDouble("price", 0.0);
			mModifyText = jsonObject.optString("modify_text");
			mMyShooted = jsonObject.optInt("shooted");
			mOtherShootedNum = jsonObject.optInt("shooted_num");
			mMaxPicNum = getMaxPicNum();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
    		e.printStackTrace();
    	}
	}

	public String getAllPics() {
		return mPics;
	}

	public String getModifyText() {
		return mModifyText;
	}

	public int getMyShooted() {
		return mMyShooted;
	}

	public int getOtherShootedNum() {
		return mOtherShootedNum;
	}
	
	/**
	 * Returns shoot_num from the door config JSON, or 0 when that key is missing; 3 is used only
	 * when the config is null or is not valid JSON.
	 */
	public int getMaxPicNum() {
		
		String doorConfig = ConfigDataManager.door;
		if (doorConfig != null) {
			try {
				JSONObject jsonObject = new JSONObject(doorConfig);
				return jsonObject.optInt("shoot_num");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return 3;
	}
	
	public String getOnePic(int index) {
		if (mPicFps == null) {
			return null;
		}
		return mPicFps.get(index);
	}

	public double getPrice() {
		return mPrice;
	}

	public ArrayList<String> getPicFps() {
		return mPicFps;
	}
	
	/**
	 * @brief 该门脸是否被自己拍摄过
	 * @return true为拍摄过，false为没拍摄过
	 */
	public boolean hasShootedByMe() {
		return mMyShooted != 0;
	}

	public void setAllPics(String pics) {
		mPics = pics;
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

	public void setOtherShootedNum(int shootedNum) {
		mOtherShootedNum = shootedNum;
	}

	public void setPrice(double price) {
		mPrice = price;
	}
	
	/**
	 * Only the user's own edits are stored; org.json drops a key whose value is null, so a null
	 * modify text is left out.
	 */
	@Override
	public String toJSaveString() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("modify_text", mModifyText);
			jsonObject.put("shooted", mMyShooted);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}
	
	@Override
	public String toJString(){
		JSONObject jsonObject = super.packCommonJsonOBJ();
		try {
			jsonObject.put("price", mPrice);
			jsonObject.put("modify_text", mModifyText);
			jsonObject.put("shooted", mMyShooted);
			jsonObject.put("shooted_num", mOtherShootedNum);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}

	@Override
	public String toJSubmitString() {
		JSONObject jsonObject = super.packCommonSubmitOBJ();
		try {
			jsonObject.put("price", mPrice);
			jsonObject.put("modify_text", mModifyText);
			jsonObject.put("shooted", mMyShooted);
			// mCameraZoom is written as it stands; it is rebuilt from mZooms only by
			// picsArray2Str, which toJString runs through packCommonJsonOBJ.
			jsonObject.put("camera_zoom", mCameraZoom);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}

}
