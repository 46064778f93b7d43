/*
 * Holds a POI record of type verify_poi: its price, a shot-by-me flag, how many others shot it,
 * camera readings, coordinates, material URLs and per-door pictures. The JSON constructor reads
 * the keys that toJString writes, and missing keys fall back to defaults. toJSaveString keeps only
 * the shot flag. toJSubmitString adds coordinates and URLs to the base class's submit object.
 * Pictures are addressed by door index across fingerprint, zoom and PicParamInfo lists. addOnePic
 * and removeOnePicList keep the parameter list aligned with those indices and renumber picture ids
 * after removals.
 */
package com.autonavi.gxdtaojin.data;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ConfigDataManager;

public class VerifyPOIInfo extends GTBasePoiInfo implements Serializable {

	private static final long serialVersionUID = 1234567891101L;
	public String mCoordStr;
	public String mLat;
	public String mLng;
	public String mAcr;
	public String mOritation;
	public String mMaterialUrls;


	private int mOtherShootedNum; // 已经被其他人拍摄了

	private double mPrice;

	public VerifyPOIInfo() {
		super();
		type = "verify_poi";

		mPrice = 0;
		mPics = null;
		mPicFps = null;
		mMyShooted = 0;
		this.mCameraZoom = null;
		
		mLat = null;
		mLng = null;
		mAcr = null;
		mOtherShootedNum = 0;
		// Uses the configured shoot_num, or 3 when no configuration is present or it cannot be
		// parsed.
		mMaxPicNum = getMaxPicNum();
	}
	
	public VerifyPOIInfo(String fromString) {
		super(fromString);
		type = "verify_poi";
		try {
			// opt methods give 0 for missing numbers and an empty string for missing strings, so
			// absent camera fields become "" rather than null. A malformed string throws here,
			// before any field is assigned.
			JSONObject jsonObject = new JSONObject(fromString);
			mMyShooted = jsonObject.optInt("shooted");
			mPrice = jsonObject.optDouble("price", 0.0);
			mLat = jsonObject.optString("camera_lat");
			mLng = jsonObject.optString("camera_lng");
			mAcr = jsonObject.optString("camera_acr");
			mOritation = jsonObject.optString("camera_oritation");
			mOtherShootedNum = jsonObject.optInt("shooted_num");
			mCoordStr = jsonObject.optString("coord_str");
			// When the value is an array, optString yields its JSON text, which toJString and
			// toJSubmitString parse back into a JSONArray.
			mMaterialUrls = jsonObject.optString("material_urls");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		} finally {

		}
	}

	@Override
	public void addOnePic(int doorNum, String fp, String zoom, final String lat,
	                      final String lng, String oritation, String accuracy, long timestamp) {
		// The base overload is called first; this method then keeps the capture parameters at the
		// same door index.
		addOnePic(doorNum, fp, zoom);
		if (null == mPicParamList) {
			mPicParamList = new ArrayList<>(mMaxPicNum);
		}
		// Removing and then inserting at doorNum replaces an existing entry. doorNum must not
		// exceed the list size, or the later add throws IndexOutOfBoundsException. Example: with 2
		// entries, doorNum 1 replaces the second, 2 appends and 3 throws.
		if (doorNum < mPicParamList.size()) {
			mPicParamList.remove(doorNum);
		}
		
		
		// Null readings are stored as 0; a non-numeric string makes Double.parseDouble throw
		// NumberFormatException.
		String latitude = lat;
		if(null == lat) {
			latitude = "0";
		}
		
		String longitude = lng;
		if(null == lng) {
			longitude = "0";
		}
		
		String _oritation = oritation;
		if(null == oritation) {
			_oritation = "0";
		}
		
		String _accuracy = accuracy;
		if(null == accuracy) {
			_accuracy = "0";
		}
		
		String picid = "pic_door_" + doorNum;

		PicParamInfo pictureParam = new PicParamInfo(picid, Double.parseDouble(latitude), Double.parseDouble(longitude),
				Double.parseDouble(_accuracy), Double.parseDouble(_oritation), timestamp);

		mPicParamList.add(doorNum, pictureParam);
	}
	
	public String getAllPics() {
		return mPics;
	}

	public int getMaxPicNum() {
		
		// optInt returns 0 when shoot_num is absent, so a configuration without that key yields 0,
		// not the fallback 3.
		if(ConfigDataManager.door != null) {
			
			try {
				JSONObject jsonObject = new JSONObject(ConfigDataManager.door);
				int max = jsonObject.optInt("shoot_num");
				return max;

			} catch (JSONException e) {
				e.printStackTrace();
			} finally {
				
			}
		}
		
		return 3;
	}

	public int getMyShooted() {
		return mMyShooted;
	}

	public String getOnePic(int doorNum) {
		if (mPicFps == null)
			return null;
		return mPicFps.get(doorNum);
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

	public boolean hasShootedByMe() {
		if (mMyShooted == 0) {
			return false;
		}
		return true;
	}

	@Override
	public void removeOnePicList(ArrayList<Integer> doorNos) {
		// Entries are list positions, not ids; positions past a list's end are ignored.
		if (doorNos == null || doorNos.size() == 0)
			return;

		if (mPicFps != null) {
			ArrayList<String> removedPics = new ArrayList<String>();
			// Elements are collected first and removed by value afterwards, so earlier removals
			// don't shift later indices. removeAll also drops any other fingerprint equal to a
			// collected one.
			for (Integer index : doorNos) {
				if (index < mPicFps.size()) {
					removedPics.add(mPicFps.get(index));
				}
			}
			mPicFps.removeAll(removedPics);
		}

		if (mZooms != null) {
			ArrayList<String> keptZooms = new ArrayList<String>();
			// Zooms are filtered by position instead, keeping every index not listed.
			for (int i = 0; i < mZooms.size(); i++) {
				if (!doorNos.contains(i)) {
					keptZooms.add(mZooms.get(i));
				}
			}
			mZooms.clear();
			mZooms.addAll(keptZooms);
		}

		if (mPicParamList != null) {
			ArrayList<PicParamInfo> removedPicParamList = new ArrayList<PicParamInfo>();
			for (Integer index : doorNos) {
				if (index < mPicParamList.size()) {
					removedPicParamList.add(mPicParamList.get(index));
				}
			}
			mPicParamList.removeAll(removedPicParamList);

			// Renumbering keeps ids equal to positions. Example: removing door 1 from three
			// entries renames the old doors 0 and 2 to pic_door_0 and pic_door_1.
			for (int i = 0; i < mPicParamList.size(); i++) {
				PicParamInfo picParamInfo = mPicParamList.get(i);
				picParamInfo.setmPicId("pic_door_" + i);
			}
		}
	}

	public void setAllPics(String allpics) {
		mPics = allpics;
	}
	/**
	 * Stored as 1 or 0; hasShootedByMe treats any nonzero value as shot.
	 */
	public void setMyShooted(boolean bShhoted) {
		if (bShhoted) {
			mMyShooted = 1;
		} else {
			mMyShooted = 0;
		}
	}
	public void setOtherShootedNum(int mShootedNum) {
		this.mOtherShootedNum = mShootedNum;
	}

	public void setPrice(double mPrice) {
		this.mPrice = mPrice;
	}


	@Override
	public String toJSaveString() {
		JSONObject jsonObject = new JSONObject();

		try {
			jsonObject.put("shooted", mMyShooted);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}

	@Override
	public String toJString() {

		JSONObject jsonObject = packCommonJsonOBJ();

		try {
			jsonObject.put("price", mPrice);
			jsonObject.put("shooted", mMyShooted);
			jsonObject.put("shooted_num", mOtherShootedNum);
			if (mCoordStr != null) {
				jsonObject.put("coord_str", mCoordStr);
			}
			// mMaterialUrls must hold JSON array text. Otherwise the JSONException is caught and
			// logged, and the object keeps the keys already put.
			if (!TextUtils.isEmpty(mMaterialUrls)) {
				jsonObject.put("material_urls", new JSONArray(mMaterialUrls));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonObject.toString();
	}

	@Override
	public String toJSubmitString() {
		// The same coord_str and material_urls rules as in toJString apply, added on top of the
		// base submit object.
		JSONObject jsonObject = packCommonSubmitOBJ();
		
		try {
			if (mCoordStr != null) {
				jsonObject.put("coord_str", mCoordStr);
			}
			if (!TextUtils.isEmpty(mMaterialUrls)) {

				jsonObject.put("material_urls", new JSONArray(mMaterialUrls));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return jsonObject.toString();
	}


}
