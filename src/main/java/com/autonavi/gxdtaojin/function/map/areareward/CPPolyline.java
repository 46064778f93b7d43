/*
 * Models one road segment as two endpoints plus a road id, finish type, check status, a list of
 * point strings and a marker coordinate. It round-trips through JSON: getJSonPolyline writes the
 * fields and caches the text in mJsonPolyline, while the single-string constructor stores text
 * there and parseJsonPolyline reads it back. A second constructor accepts a legacy
 * "lng,lat;lng,lat" string and builds a road id prefixed with "old". The static judgeSide methods
 * swap the endpoints in place so that they follow a direction given by the road id's last digit or
 * by taskOrient.
 */
package com.autonavi.gxdtaojin.function.map.areareward;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CPPolyline implements PolylineEndpoints, Serializable {

    /**
     * Codes for the check status held in mRoadCheckStatus and written under sub_status; a missing
     * sub_status parses as 0, which is STATE_NONE.
     */
    public interface PolylineState {
        public final int STATE_NONE = 0; // 不需要审核
        public final int STATE_PENDING = 1; // 待审核
        public final int STATE_CHECKED = 2; // 已审核
        public final int STATE_FAILED = 3; // 审核失败
    }

	private static final long serialVersionUID = -7694004146905748074L;

	private String roadId;

	/**
	 * Both endpoints start at (0,0), but parseJsonPolyline can replace either one with null when
	 * its key is absent or malformed.
	 */
	private LatLng startPoint = new LatLng(0, 0);
	private LatLng endPoint = new LatLng(0, 0);
	private int finishType;
    private int mRoadCheckStatus;
    /**
     * Point strings written under show_points; getRelevantPoints hands out this same list, so
     * entries added through it are serialized too.
     */
    private List<String> mRelevantPoints = new ArrayList<String>();
	/**
	 * Holds the last JSON text built by getJSonPolyline or passed to the string constructor;
	 * parseJsonPolyline reads from it.
	 */
	private String mJsonPolyline;

	public static final String POLY_LINE_ROAD_ID = "road_id";
	private static final String POLY_LINE_START_POINT = "start_point";
	private static final String POLY_LINE_END_POINT = "end_point";
	public static final String POLY_LINE_FINISH_TYPE = "finish_type";
    public static final String POLY_LINE_SHOW_POINTS = "show_points";
    public static final String POLY_LINE_CHECK_STATUS = "sub_status";

    public static final String POLY_LINE_MARKER_COORD = "mark_coord";

	private static final String LAT_LNG_LATITUDE = "latitude";
	private static final String LAT_LNG_LONGITUDE = "longitude";

	/**
	 * 由";"分隔的旧格式字符串构造时道路id的前缀，用于与正常id区分
	 */
	public static final String POLY_LINE_ROAD_ID_OLD = "old";
    /**
     * Kept as an opaque string under mark_coord, and set to "" by parsing when that key is absent.
     */
    private String markerCoor;

    /**
     * 道路方向，judgeSide4AddPoi 按 -1 / 1 调整端点顺序
     */
    public int taskOrient;

	/**
	 * In the legacy format, points are separated by ";" and written longitude first.
	 * "116.3,39.9;116.4,40.0" gives start (lat 39.9, lng 116.3), end (lat 40.0, lng 116.4) and
	 * road id "old116.3,39.9116.4,40.0". Segments after the second are ignored, and fewer than two
	 * leave both points at (0,0) with a null road id. A malformed number is caught and printed,
	 * and values set before it stay.
	 */
	public CPPolyline(String jsonPolyline, boolean isFromChange) {
		try {
			String [] strPoints = jsonPolyline.split(";");
			if (strPoints != null && strPoints.length > 1) {
				String strPoint_start = strPoints[0];
				String strPoint_end = strPoints[1];
				this.startPoint.setmLatitude(Double.parseDouble(strPoint_start.split(",")[1]));
				this.startPoint.setmLongitude(Double.parseDouble(strPoint_start.split(",")[0]));
				this.endPoint.setmLatitude(Double.parseDouble(strPoint_end.split(",")[1]));
				this.endPoint.setmLongitude(Double.parseDouble(strPoint_end.split(",")[0]));
				
				this.setRoadId(POLY_LINE_ROAD_ID_OLD + strPoint_start + strPoint_end);
				
				// Builds the JSON form at once, so mJsonPolyline matches the parsed fields.
				this.mJsonPolyline = getJSonPolyline();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public CPPolyline() {
		this.startPoint = new LatLng(0, 0);
		this.endPoint = new LatLng(0, 0);
	}

	/**
	 * Expects text in the form getJSonPolyline writes. The parse result is not checked, so invalid
	 * text leaves the (0,0) points and a null road id.
	 */
	public CPPolyline(String strPolyLine) {
		this.mJsonPolyline = strPolyLine;
		parseJsonPolyline();
	}

	/**
	 * 根据道路id末位（0 或 1）按经度、纬度调整起点和终点的顺序。
	 *
	 * @param objLine 道路（端点、坐标点）
	 */
	public static void judgeSide(PolylineEndpoints objLine) {
		// A null line or an empty road id leaves everything unchanged.
		if (null == objLine || TextUtils.isEmpty(objLine.getRoadId())) {
			return;
		}
		
		// For an id ending in "0", the start takes the smaller longitude, with equal longitudes
		// settled by the smaller latitude. For example, start lng 116.5 and end lng 116.4 are
		// swapped.
		if(objLine.getRoadId().endsWith("0")){
			if (objLine.getStartPoint().getmLongitude() > objLine.getEndPoint().getmLongitude()) {			
				// Only the references are exchanged; the coordinates inside each LatLng are not
				// changed.
				LatLng temp = objLine.getStartPoint();
				objLine.setStartPoint(objLine.getEndPoint());
				objLine.setEndPoint(temp);
			} else if (objLine.getStartPoint().getmLongitude() == objLine.getEndPoint().getmLongitude()) {
				if (objLine.getStartPoint().getmLatitude() > objLine.getEndPoint().getmLatitude()) {
					LatLng temp = objLine.getStartPoint();
					objLine.setStartPoint(objLine.getEndPoint());
					objLine.setEndPoint(temp);
				}
			}
			
		}else if(objLine.getRoadId().endsWith("1")){
			// For an id ending in "1" the order is reversed: the start takes the larger longitude,
			// with ties settled by the larger latitude. Ids ending in any other character are left
			// as they are.
			if (objLine.getStartPoint().getmLongitude() < objLine.getEndPoint().getmLongitude()) {			
				LatLng temp = objLine.getStartPoint();
				objLine.setStartPoint(objLine.getEndPoint());
				objLine.setEndPoint(temp);
			} else if (objLine.getStartPoint().getmLongitude() == objLine.getEndPoint().getmLongitude()) {
				if (objLine.getStartPoint().getmLatitude() < objLine.getEndPoint().getmLatitude()) {
					LatLng temp = objLine.getStartPoint();
					objLine.setStartPoint(objLine.getEndPoint());
					objLine.setEndPoint(temp);
				}
			}
		}
		
	}

	/**
	 * 根据 taskOrient（-1 或 1）按经度、纬度调整起点和终点的顺序。
	 *
	 * @param objLine
	 *            道路（端点、坐标点）
	 */
	public static void judgeSide4AddPoi(CPPolyline objLine) {
		// Takes a CPPolyline rather than the interface because it reads the taskOrient field.
		if (null == objLine) {
			return;
		}

		// Uses the same rules keyed on taskOrient: -1 orders like an id ending in "0" and 1 like
		// one ending in "1"; any other value, including the default 0, changes nothing.
		if(objLine.taskOrient == -1){
			if (objLine.getStartPoint().getmLongitude() > objLine
					.getEndPoint().getmLongitude()) {
				LatLng temp = objLine.getStartPoint();
				objLine.setStartPoint(objLine.getEndPoint());
				objLine.setEndPoint(temp);
			} else if (objLine.getStartPoint().getmLongitude() == objLine
					.getEndPoint().getmLongitude()) {
				if (objLine.getStartPoint().getmLatitude() > objLine
						.getEndPoint().getmLatitude()) {
					LatLng temp = objLine.getStartPoint();
					objLine.setStartPoint(objLine.getEndPoint());
					objLine.setEndPoint(temp);
				}
			}
		}else if(objLine.taskOrient == 1){
			if (objLine.getStartPoint().getmLongitude() < objLine
					.getEndPoint().getmLongitude()) {
				LatLng temp = objLine.getStartPoint();
				objLine.setStartPoint(objLine.getEndPoint());
				objLine.setEndPoint(temp);
			} else if (objLine.getStartPoint().getmLongitude() == objLine
					.getEndPoint().getmLongitude()) {
				if (objLine.getStartPoint().getmLatitude() < objLine
						.getEndPoint().getmLatitude()) {
					LatLng temp = objLine.getStartPoint();
					objLine.setStartPoint(objLine.getEndPoint());
					objLine.setEndPoint(temp);
				}
			}
		}
	}

	/**
	 * Produces text such as {"latitude":39.9,"longitude":116.3}. JSONObject.put rejects NaN and
	 * infinite doubles with JSONException, and the text then lacks the rejected key.
	 */
	private String getJSonLatLng(LatLng point) {
		JSONObject json = new JSONObject();
		try {
			json.put(LAT_LNG_LATITUDE, point.getmLatitude());
			json.put(LAT_LNG_LONGITUDE, point.getmLongitude());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return json.toString();
	}
	
	/**
	 * Returns null for empty text, invalid JSON, or a missing or non-numeric key.
	 */
	private LatLng parseJSonLatLng(String jsonStr) {
		LatLng latLng = null;
		if (!TextUtils.isEmpty(jsonStr)) {
			try {
				JSONObject json = new JSONObject(jsonStr);
				latLng = new LatLng(json.getDouble(LAT_LNG_LATITUDE),json.getDouble(LAT_LNG_LONGITUDE));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return latLng;
	}

    /**
     * Builds a new AMap LatLng on every call from the current start point, which must be non-null.
     */
    public com.amap.api.maps.model.LatLng getStartLatLng() {
        return new com.amap.api.maps.model.LatLng(this.startPoint.getmLatitude(), this.startPoint.getmLongitude());
    }

    public com.amap.api.maps.model.LatLng getEndLatLng() {
        return new com.amap.api.maps.model.LatLng(this.endPoint.getmLatitude(), this.endPoint.getmLongitude());
    }

	/**
	 * Returns the stored object itself, so its setters change this polyline and its next JSON.
	 */
	@Override
	public LatLng getStartPoint() {
		return startPoint;
	}

	@Override
	public void setStartPoint(LatLng startPoint) {
		this.startPoint = startPoint;
	}

	@Override
	public LatLng getEndPoint() {
		return endPoint;
	}

	@Override
	public void setEndPoint(LatLng endPoint) {
		this.endPoint = endPoint;
	}

	/**
	 * Each endpoint is stored as a string that holds JSON, not as a nested object, and
	 * parseJsonPolyline reads it back with optString, so the two sides must change together.
	 * show_points is written only when the list is non-empty, and a null roadId or markerCoor
	 * leaves its key out because put with null removes the key. The result is also cached in
	 * mJsonPolyline.
	 */
	public String getJSonPolyline() {
		JSONObject json = new JSONObject();
		try {
			json.put(POLY_LINE_ROAD_ID, roadId);
			json.put(POLY_LINE_FINISH_TYPE, finishType);
			json.put(POLY_LINE_START_POINT, getJSonLatLng(this.startPoint));
			json.put(POLY_LINE_END_POINT, getJSonLatLng(this.endPoint));
            json.put(POLY_LINE_CHECK_STATUS, mRoadCheckStatus);
            json.put(POLY_LINE_MARKER_COORD , this.markerCoor);

            JSONArray points = new JSONArray();
            for (String item : mRelevantPoints) {
                points.put(item);
            }
            if (points.length() > 0) {
                json.put(POLY_LINE_SHOW_POINTS, points);
            }

		} catch (JSONException e) {
			e.printStackTrace();
		}
		mJsonPolyline = json.toString();
		return mJsonPolyline;
	}

	@Override
	public String getRoadId() {
		return roadId;
	}

	@Override
	public void setRoadId(String roadId) {
		this.roadId = roadId;
	}

	public int getFinishType() {
		return finishType;
	}

	public void setFinishType(int finishType) {
		this.finishType = finishType;
	}

    public List<String> getRelevantPoints() {
        return mRelevantPoints;
    }

    public int getRoadCheckStatus() {
        return mRoadCheckStatus;
    }

    public void setRoadCheckStatus(int roadCheckStatus) {
        mRoadCheckStatus = roadCheckStatus;
    }

	/**
	 * Returns false only when mJsonPolyline is not a JSON object, and then no field is touched.
	 * Missing keys fall back to road id "", finish type 0, check status 0 and marker "".
	 */
	public boolean parseJsonPolyline (){
		try {
			JSONObject json = new JSONObject(mJsonPolyline);
			roadId = json.optString(POLY_LINE_ROAD_ID);
			finishType = json.optInt(POLY_LINE_FINISH_TYPE);
			startPoint = parseJSonLatLng(json.optString(POLY_LINE_START_POINT));
			endPoint = parseJSonLatLng(json.optString(POLY_LINE_END_POINT));

            // The list is replaced only when show_points is present as an array; otherwise earlier
            // entries stay.
            JSONArray pointsJsonList = json.optJSONArray(POLY_LINE_SHOW_POINTS);
            if (null != pointsJsonList) {
                mRelevantPoints.clear();
                for (int i = 0; i < pointsJsonList.length(); ++i) {
                    mRelevantPoints.add(pointsJsonList.optString(i));
                }
            }

            markerCoor = json.optString(POLY_LINE_MARKER_COORD);
            mRoadCheckStatus = json.optInt(POLY_LINE_CHECK_STATUS, 0);
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

    public String getMarkerCoor() {
        return markerCoor;
    }

    public void setMarkerCoor(String markerCoor) {
        this.markerCoor = markerCoor;
    }

    /**
	 * 道路端点类
	 */
	public static class LatLng implements Serializable{
		private static final long serialVersionUID = -5636041869421321048L;
		private double mLatitude;
		private double mLongitude;
		
		/**
		 * Takes latitude first, the reverse of the legacy string order.
		 */
		public LatLng (double latitude, double longitude) {
			this.mLatitude = latitude;
			this.mLongitude = longitude;
		}
		
		public double getmLatitude() {
			return mLatitude;
		}
		public double getmLongitude() {
			return mLongitude;
		}
		public void setmLatitude(double mLatitude) {
			this.mLatitude = mLatitude;
		}
		public void setmLongitude(double mLongitude) {
			this.mLongitude = mLongitude;
		}
	}
}
