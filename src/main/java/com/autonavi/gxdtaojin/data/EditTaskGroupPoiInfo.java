/*
 * Converts one picture of a task group between this in-memory form and its EditTaskGroupPoiSql
 * row. The name list is stored in the row as a JSON array string. Latitude, longitude and polygon
 * travel together as one JSON object string under the keys "lat", "lng" and "polygon". The SQL
 * constructor parses both strings; generateSqlInfo and the two getJSon methods write them back.
 */
package com.autonavi.gxdtaojin.data;

import com.autonavi.gxdtaojin.toolbox.database.EditTaskGroupPoiSql;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditTaskGroupPoiInfo implements Serializable {

	private static final String INFO_LAT = "lat";

	private static final String INFO_LNG = "lng";

	private static final String INFO_POLYGON = "polygon";
	
	public String mPicId;
	public String mPicPath;
	public String mPicUrl;

	public String mUserId;
	public String mTaskId;
	public String mGroupId;

	
	/**
	 * Coordinates default to 0.0; after parsing, a missing key gives NaN through optDouble.
	 */
	public double mLat;
	public double mLng;
	public String mPolygon;

	public ArrayList<String> mNameList = new ArrayList<String>();

	public EditTaskGroupPoiInfo() {

	}

	public EditTaskGroupPoiInfo(String taskId, String groupId, String userId, String picId) {
		mTaskId = taskId;
		mGroupId = groupId;
		mUserId = userId;
		mPicId = picId;
	}

	public EditTaskGroupPoiInfo(EditTaskGroupPoiSql taskPoiInfo) {
		mTaskId = taskPoiInfo.mTaskId;
		mUserId = taskPoiInfo.mUserId;
		mGroupId = taskPoiInfo.mGroupId;
		mPicId = taskPoiInfo.mPicId;
		mPicPath = taskPoiInfo.mPicPath;
		mPicUrl = taskPoiInfo.mPicUrl;
		parseJsonNameList(taskPoiInfo.mNameList);
		parseJsonInfo(taskPoiInfo.mCommonInfo);
	}

	/**
	 * Adds each array element to mNameList; null input adds nothing. Malformed JSON is logged, and
	 * names parsed before the failure stay. It always returns true.
	 */
	private boolean parseJsonNameList(String jsonNameList) {
		if (jsonNameList != null) {
			try {
				JSONArray array = new JSONArray(jsonNameList);
				int size = array.length();
				for (int i = 0; i < size; i++) {
					mNameList.add(array.getString(i));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return true;
	}
	
	/**
	 * Null input leaves the fields as they are and returns true. Malformed JSON returns false,
	 * which the constructor ignores. A missing polygon key gives "" through optString.
	 */
	private boolean parseJsonInfo(String jsonInfo) {
		if (jsonInfo != null) {
			try {
				JSONObject object = new JSONObject(jsonInfo);
				mLat = object.optDouble(INFO_LAT);
				mLng = object.optDouble(INFO_LNG);
				mPolygon = object.optString(INFO_POLYGON);
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}
		}
		return true;
	}

	public EditTaskGroupPoiSql generateSqlInfo() {
		EditTaskGroupPoiSql taskPoiInfo = new EditTaskGroupPoiSql();
		taskPoiInfo.mTaskId = mTaskId;
		taskPoiInfo.mUserId = mUserId;
		taskPoiInfo.mGroupId = mGroupId;
		taskPoiInfo.mPicId = mPicId;
		taskPoiInfo.mPicPath = mPicPath;
		taskPoiInfo.mPicUrl = mPicUrl;
		taskPoiInfo.mNameList = getJSonNameList();
		taskPoiInfo.mCommonInfo = getJSonInfo();
		return taskPoiInfo;
	}
	
	/**
	 * Builds {"lat":…,"lng":…,"polygon":…} from the fields. org.json rejects NaN with a
	 * JSONException, which is logged, and the keys after the failing one are left out.
	 */
	public String getJSonInfo() {
		JSONObject object = new JSONObject();
		try {
			object.put(INFO_LAT, mLat);
			object.put(INFO_LNG, mLng);
			object.put(INFO_POLYGON, mPolygon);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object.toString();
	}

	/**
	 * Writes mNameList as a JSON array string, "[]" when it is empty.
	 */
	public String getJSonNameList() {

		JSONArray array = new JSONArray();
		try {
			for (String item : mNameList) {
				array.put(item);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return array.toString();
	}

}
