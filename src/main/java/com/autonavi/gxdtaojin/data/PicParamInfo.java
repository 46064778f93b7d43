/*
 * Carries one photo's capture parameters: id, position, accuracy, orientation and time, plus a
 * file path and a zoom value that are never written to JSON. It is built either from explicit
 * values or from a JSON object, and toJsObject writes back the same six keys the JSON constructor
 * reads.
 */
package com.autonavi.gxdtaojin.data;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 照片参数信息
 * 
 */
public class PicParamInfo implements Serializable {
	private String picFilePath; //照片路径
	private String mPicId;   //照片id
	private double mLat;     //拍摄点纬度
	private double mLng;     //拍摄点经度
	private double mAcr;     //精度
	private double mOritation;  //拍摄朝向
	private long shootTime;     //拍摄时间
	private String mZoom;      //缩放等级

	/**
	 * Leaves picFilePath and mZoom null until their setters run.
	 */
	public PicParamInfo(String picId, double lat, double lng, double acr, double orientation, long shootTime) {
		mPicId = picId;
		mLat = lat;
		mLng = lng;
		mAcr = acr;
		mOritation = orientation;
		this.shootTime = shootTime;
	}

	public String getPicFilePath() {
		return picFilePath;
	}

	public long getShootTime() {
		return shootTime;
	}

	public double getmAcr() {
		return mAcr;
	}

	public double getmLat() {
		return mLat;
	}

	public double getmLng() {
		return mLng;
	}

	public double getmOritation() {
		return mOritation;
	}

	public String getmZoom() {
		return mZoom;
	}

	public void setPicFilePath(String picFilePath) {
		this.picFilePath = picFilePath;
	}

	public void setShootTime(long shootTime) {
		this.shootTime = shootTime;
	}
	public void setmAcr(double mAcr) {
		this.mAcr = mAcr;
	}
	public void setmLat(double mLat) {
		this.mLat = mLat;
	}
	public void setmLng(double mLng) {
		this.mLng = mLng;
	}
	public void setmOritation(double mOritation) {
		this.mOritation = mOritation;
	}
	public void setmPicId(String mPicId) {
		this.mPicId = mPicId;
	}
	public void setmZoom(String mZoom) {
		this.mZoom = mZoom;
	}


	/**
	 * Android's JSONObject.put rejects NaN, so if a value came in as NaN the catch ends filling
	 * and the returned object holds only the keys put before it.
	 */
	public JSONObject toJsObject() {
		JSONObject jsObject = new JSONObject();
		try {
			jsObject.put("pic_id", mPicId);
			jsObject.put("lat", mLat);
			jsObject.put("lng", mLng);
			jsObject.put("accuracy", mAcr);
			jsObject.put("shoot_orient", mOritation);
			jsObject.put("shoot_time", shootTime);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsObject;
	}
	
	public PicParamInfo(JSONObject jsonObject) {
		// A null object leaves every field at its Java default: null id, 0.0 coordinates,
		// shootTime 0.
		if (jsonObject == null) {
			return;
		}
		mPicId = jsonObject.optString("pic_id");
		// optDouble without a fallback yields NaN for a missing key, unlike the 0.0 fallbacks in
		// the POI classes.
		mLat = jsonObject.optDouble("lat");
		mLng = jsonObject.optDouble("lng");
		mAcr = jsonObject.optDouble("accuracy");
		mOritation = jsonObject.optDouble("shoot_orient");
		shootTime = jsonObject.optLong("shoot_time");
	}
}
