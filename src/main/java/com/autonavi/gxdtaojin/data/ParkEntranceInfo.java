/*
 * Holds a parking-entrance POI task: price, shot flag, other users' shot count, and the accuracy,
 * orientation and position of the capture. The JSON constructor lets the base class parse the
 * common fields, then reads these keys with 0.0 fallbacks. toJString writes every field back onto
 * the base's common object, toJSaveString keeps only the shot flag, and toJSubmitString adds the
 * capture data and the camera zoom to the base's submit object. The photo cap comes from the
 * entrance config string.
 */
package com.autonavi.gxdtaojin.data;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ConfigDataManager;

/**
 * 停车场出入口
 */
public class ParkEntranceInfo extends GTBasePoiInfo {

	/*下载信息*/
	private double mPrice;  		//收费价格
	
	/*上传信息*/
	private int mOtherShootedNum;   //别人已拍摄的图片数

	/**
	 * Filled from "accuracy", "shoot_orient", "lng" and "lat", and written back under the same
	 * keys by both toJString and toJSubmitString.
	 */
	private double mAccuracy; //精度
	private String mShootedOrientation; //拍摄朝向
	private double mLat; // 纬度
	private double mLng; //经度
		
	public ParkEntranceInfo() {
		type = "park_entrance";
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
	
	public double getmAccuracy() {
		return mAccuracy;
	}

	public double getmLat() {
		return mLat;
	}

	public double getmLng() {
		return mLng;
	}

	public String getmShootedOrientation() {
		return mShootedOrientation;
	}


	/**
	 * Reads "shoot_num" from ConfigDataManager.parkEntrance; 3 only when that string is empty or
	 * unparsable, and 0 when it parses but lacks the key.
	 */
	public int getMaxPicNum() {
		if(!TextUtils.isEmpty(ConfigDataManager.parkEntrance)){
			try {
				JSONObject jsonObject = new JSONObject(ConfigDataManager.parkEntrance);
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

	/**
	 * Returns the base class's list itself, so changes by the caller show up in this object.
	 */
	public ArrayList<String> getZoomList() {
		return mZooms;
	}

	public ParkEntranceInfo(String doorJStr) {
		super(doorJStr);
		type = "park_entrance";
		// A parse failure leaves unassigned fields at Java defaults; a missing "shoot_orient"
		// gives "" from optString, whereas the no-arg constructor leaves it null.
		try {
			JSONObject door_jobj = new JSONObject(doorJStr);
			mPrice = door_jobj.optDouble("price", 0.0);
			mMyShooted = door_jobj.optInt("shooted");
			mOtherShootedNum = door_jobj.optInt("shooted_num");
			mMaxPicNum = getMaxPicNum();
			mAccuracy = door_jobj.optDouble("accuracy", 0.0);
			mShootedOrientation = door_jobj.optString("shoot_orient");
			// A missing "lng", "lat" or "accuracy" gives 0.0, as in the no-arg constructor.
			mLng = door_jobj.optDouble("lng", 0.0);
			mLat = door_jobj.optDouble("lat", 0.0);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		} finally {
		}
	}
	

	/**
	 * Any nonzero "shooted" from JSON counts as shot; setMyShooted stores only 0 or 1.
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
	
	public void setmAccuracy(double mAccuracy) {
		this.mAccuracy = mAccuracy;
	}

	public void setmLat(double mLat) {
		this.mLat = mLat;
	}

	public void setmLng(double mLng) {
		this.mLng = mLng;
	}
	
	public void setmShootedOrientation(String mShootedOrientation) {
		this.mShootedOrientation = mShootedOrientation;
	}

	/**
	 * Saves only the shot flag.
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
			jObject.put("accuracy", mAccuracy);
			// With mShootedOrientation null, as after the no-arg constructor, JSONObject.put
			// removes the name instead of writing null, so the key is absent.
			jObject.put("shoot_orient", mShootedOrientation);
			jObject.put("lng", mLng);
			jObject.put("lat", mLat);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObject.toString();
	}

	@Override
	public String toJSubmitString() {
		JSONObject jObject = super.packCommonSubmitOBJ();
		try {
			// picsArray2Str is skipped when no photo list was ever set.
			if (mPicFps != null) {
				picsArray2Str();
			}
			// Put first; a price absent in the input is written as 0.0.
			jObject.put("price", mPrice);
			jObject.put("shooted", mMyShooted);
			jObject.put("lng", mLng);
			jObject.put("lat", mLat);
			jObject.put("accuracy", mAccuracy);
			jObject.put("shoot_orient", mShootedOrientation);
			// mCameraZoom comes from the base class; only this submit string carries
			// "camera_zoom", while toJString and the constructor ignore it.
			jObject.put("camera_zoom", mCameraZoom);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObject.toString();
	}
}
