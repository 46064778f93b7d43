/*
 * Holds one capture record for a picture taken on a task and converts it to and from the
 * UserCaptureTrackSqlInfo row. The row keeps the ids, shoot time, operation and update status as
 * separate fields, and packs longitude, latitude, accuracy, mode, orientation and road event into
 * one JSON string. generateSqlInfo builds that string through getJSonPictureContent, and the
 * constructor that takes a row unpacks it through parsePictureContent, so the same six keys must
 * stay in step on both sides.
 */
package com.autonavi.gxdtaojin.data;

import com.autonavi.gxdtaojin.toolbox.database.UserCaptureTrackSqlInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class UserCaptureTrackInfo {
	public String mPictureId;
	public String mTaskId;
	public String mAreaId;
	public String mUserId;
	public long mShootTime;
	public int mUpdate_status;
	public int mOper;
	private String pictureContent;
	public String mLat;
	public String mLng;
	public int mAccuracy;
	public String mRoadId;
	public int mMode;// 0-退途模式 1-趟显模式
	public String mShootOrient;// 拍摄方向
	public int mRoadEvent;// 道路事件

	private static final String PIC_LNG_KEY = "pic_lng";
	private static final String PIC_LAT_KEY = "pic_lat";
	private static final String PIC_ACCURACY_KEY = "pic_accuracy";
	private static final String PIC_MODE_KEY = "pic_mode";
	private static final String PIC_ORIENT_KEY = "pic_orient";
	private static final String PIC_ROADEVENT_KEY = "pic_roadevent";

	public UserCaptureTrackInfo() {

	}

	/**
	 * Fills the six picture fields from pictureContent. A missing key falls back to optString's ""
	 * or optInt's 0. If the text is not valid JSON, the method logs the error, returns false and
	 * leaves those fields unchanged.
	 */
	private boolean parsePictureContent() {
		boolean ret = false;

		try {
			
			JSONObject temp = new JSONObject(pictureContent);
			mLng = temp.optString(PIC_LNG_KEY);
			mLat = temp.optString(PIC_LAT_KEY);
			mAccuracy = temp.optInt(PIC_ACCURACY_KEY);
			mMode = temp.optInt(PIC_MODE_KEY);
			mShootOrient = temp.optString(PIC_ORIENT_KEY);
			mRoadEvent = temp.optInt(PIC_ROADEVENT_KEY); 
			ret = true;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret;
	}

	public UserCaptureTrackSqlInfo generateSqlInfo() {
		UserCaptureTrackSqlInfo info = new UserCaptureTrackSqlInfo();

		// Rebuilds pictureContent from the current field values before it is copied at the end, so
		// the row always carries the latest location and mode.
		getJSonPictureContent();
		info.mTaskId = mTaskId;
		info.mAreaId = mAreaId;
		info.mUserId = mUserId;
		info.mPictureId = mPictureId;
		info.mShootTime = mShootTime;
		info.mOper = mOper;
		info.mUpdate_status = mUpdate_status;
		info.mPictureContent = pictureContent;

		return info;
	}

	/**
	 * Serialises the six picture fields, caches the result in pictureContent and returns it. With
	 * org.json, putting a null string value leaves that key out, so an unset mLat or mShootOrient
	 * is simply absent from the output.
	 */
	public String getJSonPictureContent() {
		JSONObject picInfo = new JSONObject();

		try {
			picInfo.put(PIC_LNG_KEY, mLng);
			picInfo.put(PIC_LAT_KEY, mLat);
			picInfo.put(PIC_ACCURACY_KEY, mAccuracy);
			picInfo.put(PIC_MODE_KEY, mMode);
			picInfo.put(PIC_ORIENT_KEY, mShootOrient);
			picInfo.put(PIC_ROADEVENT_KEY, mRoadEvent);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		pictureContent = picInfo.toString();
		return pictureContent;
	}

	/**
	 * Copies the column fields from the row, then unpacks its JSON. Because a parse failure is
	 * only logged, the object is still built, with the picture fields left at null or 0.
	 */
	public UserCaptureTrackInfo(UserCaptureTrackSqlInfo item) {
		this.mTaskId = item.mTaskId;
		this.mAreaId = item.mAreaId;
		this.mUserId = item.mUserId;
		this.mPictureId = item.mPictureId;
		this.mShootTime = item.mShootTime;
		this.mOper = item.mOper;
		this.mUpdate_status = item.mUpdate_status;
		this.pictureContent = item.mPictureContent;

		parsePictureContent();
	}
}
