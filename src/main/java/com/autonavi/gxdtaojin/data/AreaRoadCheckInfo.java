/*
 * Holds one road check record and converts it to and from a JSON text kept in mJsonAreaRoad.
 * parseJsonAreaRoad reads that text into the code, operation, info, mark, road polyline and three
 * lists, and getJSonRoadCheckInfo rebuilds the text from the fields and caches it back. Picture
 * ids and show points travel as a nested JSON object string whose single value joins the entries
 * with "|". End points travel as a JSON array string of lat/lng objects. A record built from text
 * keeps default fields until parseJsonAreaRoad is called.
 */
package com.autonavi.gxdtaojin.data;

import android.text.TextUtils;

import com.autonavi.gxdtaojin.function.map.areareward.CPPolyline;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AreaRoadCheckInfo implements Serializable{

	private static final long serialVersionUID = 7995215195366350148L;
	
	private static final String AREA_INFO_ROAD_SEPERATOR_ORGIN = "|";
	/**
	 * Regex form of the separator for String.split; an unescaped "|" is an empty alternation and
	 * would split between every character.
	 */
	private static final String AREA_INFO_ROAD_SEPERATOR = "\\|";
	public static final String AREA_ROAD_CHECK_CODE = "code";
	public static final String AREA_ROAD_CHECK_OPER = "oper";
	public static final String AREA_ROAD_CHECK_ROAD = "road";
	public static final String AREA_ROAD_CHECK_MARK = "mark_coor";
	public static final String AREA_ROAD_CHECK_INFO = "info";
	public static final String AREA_ROAD_CHECK_PICID = "pic_ids";
	public static final String AREA_ROAD_CHECK_SHOW_POINTS = "show_points";
	public static final String AREA_ROAD_CHECK_END_POINTS = "todo_endpoint";
	
	/**
	 * 时刻保存道路情况json字符串
	 */
	private String mJsonAreaRoad;
	
	/**
	 * Json字符串所对应变量
	 */
	//错误码
	private int mCode;
	//操作类
	private int mOper;
	//道路信息
	private CPPolyline mRoad = new CPPolyline();
	//描述信息
	private String mInfo;
	//标记情况
	private String mMarkCoor;
	//图片情况
	private ArrayList<String> mPicIds = new ArrayList<String>();
	//标记点情况
	private ArrayList<String> mShowPoints = new ArrayList<String>();
	//标记端点
	private ArrayList<CPPolyline.LatLng> mTodoEndPoints = new ArrayList<CPPolyline.LatLng>();
	
	/**
	 * 解析出的Json字符串
	 */
	private String mJsonPicIds;
	/**
	 * Together with mJsonPicIds above, caches the nested JSON text for one list, such as
	 * {"show_points":"a|b"}; the serializer regenerates it and the parser reads the list back from
	 * it.
	 */
	private String mJsonShowPoints;
	
	public AreaRoadCheckInfo(){
		
	}
	
	/**
	 * Only stores the text; every other field keeps its default until parseJsonAreaRoad runs.
	 */
	public AreaRoadCheckInfo(String jsonAreaRoad) {
		mJsonAreaRoad = jsonAreaRoad;
	}
	
	/**
	 * 判断道路是否可以撤销
	 * @return
	 */
	public boolean canInvalidate(){
		// True only for operation 2 combined with one of the four listed codes; any other pair,
		// including the defaults 0 and 0, gives false.
		if (mOper == 2 && (103 == mCode || 106 == mCode || 107 == mCode || 108 == mCode)) {
			return true;
		}else {
			return false;
		}
	}
	
	/**
	 * 获取json格式信息
	 * @return
	 */
	public String getJSonRoadCheckInfo() {
		
		JSONObject jitem = new JSONObject();
		
		try {
			jitem.put(AREA_ROAD_CHECK_CODE, mCode);
			jitem.put(AREA_ROAD_CHECK_OPER, mOper);
			jitem.put(AREA_ROAD_CHECK_ROAD, mRoad.getJSonPolyline());
			// put with a null value leaves the key out, so a null mInfo or mMarkCoor produces no
			// info or mark_coor key.
			jitem.put(AREA_ROAD_CHECK_INFO, mInfo);
			jitem.put(AREA_ROAD_CHECK_MARK, mMarkCoor);
			jitem.put(AREA_ROAD_CHECK_END_POINTS, convertEndPointsToJson());
			
			// These calls must come before their puts, because they rebuild mJsonPicIds and
			// mJsonShowPoints from the current lists; without them the text last parsed or built
			// would be written.
			getJSonPicList();
			jitem.put(AREA_ROAD_CHECK_PICID, mJsonPicIds);
			
			getJSonShowPointList();
			jitem.put(AREA_ROAD_CHECK_SHOW_POINTS, mJsonShowPoints);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// The result is cached even if a put threw, so a partly filled object replaces the earlier
		// text.
		mJsonAreaRoad = jitem.toString();
		return mJsonAreaRoad;
	}
	
	private String convertEndPointsToJson() {
		// Each end point becomes {"lat":..,"lng":..} in a JSON array whose text is returned, for
		// example [{"lat":39.9,"lng":116.3}]; an empty list gives "[]".
		JSONArray jArray = new JSONArray();
		try {
			for(CPPolyline.LatLng item : mTodoEndPoints){
				JSONObject jitem = new JSONObject();
				jitem.put("lat", item.getmLatitude());
				jitem.put("lng", item.getmLongitude());
				jArray.put(jitem);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jArray.toString();
	}

	/**
	 * 获取图片文件列表字符串
	 * @return
	 */
	private String getJSonPicList(){
		JSONObject jitem = new JSONObject();
		StringBuilder sBuilder = new StringBuilder();
		try {
			if(mPicIds != null){
				int size = mPicIds.size();
				
				for (int i = 0; i < size; i++) {
					String pid = mPicIds.get(i);
					// Null or empty ids are skipped, and the separator goes only between kept ids,
					// so ["a", "", "b"] becomes "a|b", which is then wrapped as {"pic_ids":"a|b"}.
					if(!TextUtils.isEmpty(pid)){
						if(sBuilder.length() > 0){
							sBuilder.append(AREA_INFO_ROAD_SEPERATOR_ORGIN);
						}
						sBuilder.append(pid);
					}
				}
			}
			jitem.put(AREA_ROAD_CHECK_PICID, sBuilder.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		mJsonPicIds = jitem.toString();
		return mJsonPicIds;
	}
	
	/**
	 * 获取标记点列表字符串
	 * @return
	 */
	private String getJSonShowPointList(){
		JSONObject jitem = new JSONObject();
		StringBuilder sBuilder = new StringBuilder();
		try {
			if(mShowPoints != null){
				int size = mShowPoints.size();
				
				for (int i = 0; i < size; i++) {
					String pid = mShowPoints.get(i);
					// Same joining as the picture list: ["x", null, "y"] becomes "x|y" under the
					// show_points key.
					if(!TextUtils.isEmpty(pid)){
						if(sBuilder.length() > 0){
							sBuilder.append(AREA_INFO_ROAD_SEPERATOR_ORGIN);
						}
						sBuilder.append(pid);
					}
				}
			}
			jitem.put(AREA_ROAD_CHECK_SHOW_POINTS, sBuilder.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		mJsonShowPoints = jitem.toString();
		return mJsonShowPoints;
	}
	
	public int getmCode() {
		return mCode;
	}

	public String getmInfo() {
		return mInfo;
	}

	public String getmJsonAreaRoad() {
		return mJsonAreaRoad;
	}

	public String getmMarkCoor() {
		return mMarkCoor;
	}

	public int getmOper() {
		return mOper;
	}

	public ArrayList<String> getmPicIds() {
		return mPicIds;
	}

	public CPPolyline getmRoad() {
		return mRoad;
	}

	public ArrayList<CPPolyline.LatLng> getmTodoEndPoints() {
		return mTodoEndPoints;
	}

	public ArrayList<String> getmShowPoints() {
		return mShowPoints;
	}

	/**
	 * 解析mJsonAreaRoad中json信息至相应数组中
	 * @return boolean 
	 * true 解析转换成功 false 解析转换失败
	 */
	public boolean parseJsonAreaRoad() {
		try {
			// Missing ints read as 0 and missing strings as "", so only text that is not a JSON
			// object makes this method return false; failures inside the nested lists are
			// swallowed and still give true.
			JSONObject jobg = new JSONObject(mJsonAreaRoad);
			mCode = jobg.optInt(AREA_ROAD_CHECK_CODE);
			mOper = jobg.optInt(AREA_ROAD_CHECK_OPER);
			mInfo = jobg.optString(AREA_ROAD_CHECK_INFO);
			mMarkCoor = jobg.optString(AREA_ROAD_CHECK_MARK);
			String todoEndPoints = jobg.optString(AREA_ROAD_CHECK_END_POINTS);
			// The end-point list is cleared and refilled here. The picture and show-point lists
			// below are cleared and refilled as well.
			parseEndPointsFromJson(todoEndPoints);
			mJsonPicIds = jobg.optString(AREA_ROAD_CHECK_PICID);
			mJsonShowPoints = jobg.optString(AREA_ROAD_CHECK_SHOW_POINTS);
			
			String road = jobg.optString(AREA_ROAD_CHECK_ROAD);
			if(road != null){
				// The text decides which CPPolyline constructor reads it. Text containing
				// "road_id" goes to the one-argument form, and anything else, including "", goes
				// to the two-argument form, so mRoad is replaced in every case.
				if(road.contains("road_id")){
					mRoad = new CPPolyline(road);
				}else {
					mRoad = new CPPolyline(road,true);
				}
			}
			
			parseJsonPicList();
			parseJsonShowPointList();
			
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		
		return true;
	}

	private void parseEndPointsFromJson(String todoEndPoints) {
		mTodoEndPoints.clear();
		if(TextUtils.isEmpty(todoEndPoints)){
			return;
		}
		
		try {
			JSONArray jArray = new JSONArray(todoEndPoints);
			// A malformed element, or one missing lat or lng, throws out of the loop, which keeps
			// the points read before it.
			for (int i = 0; i < jArray.length(); i++) {
				JSONObject jArrayElement = jArray.getJSONObject(i);
				CPPolyline.LatLng item = new CPPolyline.LatLng(jArrayElement.getDouble("lat"), jArrayElement.getDouble("lng"));
				mTodoEndPoints.add(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 转化id列表每个id
	 * @return
	 */
	private boolean parseJsonPicList() {
		try {
			// The clear comes after this parse, so if the stored text is empty or not a JSON
			// object, the exception skips it and the earlier ids stay.
			JSONObject jobg = new JSONObject(mJsonPicIds);
			mPicIds.clear();
			String picIds = jobg.optString(AREA_ROAD_CHECK_PICID);
			if(!TextUtils.isEmpty(picIds)){
				// split drops trailing empty strings, so "a|b|" gives two ids, while an empty
				// middle entry, as in "a||b", stays as an empty string.
				String pids[] = picIds.split(AREA_INFO_ROAD_SEPERATOR);
				Collections.addAll(mPicIds, pids);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return true;
	}
	
	/**
	 * 转化标记点列表的标记点
	 * @return
	 */
	private boolean parseJsonShowPointList() {
		try {
			// As with the picture list, unparsable text leaves the previous points in place
			// because the clear runs after the parse.
			JSONObject jobg = new JSONObject(mJsonShowPoints);
			mShowPoints.clear();
			String picIds = jobg.optString(AREA_ROAD_CHECK_SHOW_POINTS);
			if(!TextUtils.isEmpty(picIds)){
				String pids[] = picIds.split(AREA_INFO_ROAD_SEPERATOR);
				Collections.addAll(mShowPoints, pids);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return true;
	}
	
	/**
	 * Appends to the existing end points rather than replacing them. Input is "lng,lat" pairs
	 * joined by ";", longitude first, so "116.3,39.9;116.4,40.0" adds (39.9, 116.3) and (40.0,
	 * 116.4). Pairs without exactly two parts are skipped, and a non-numeric part stops parsing
	 * while keeping earlier points.
	 */
	public void parseTodoEndPoints(String todoEndPoints) {
		if(TextUtils.isEmpty(todoEndPoints)){
			return;
		}
		
		try {
			String[] posArray = todoEndPoints.split(";");
			if(posArray !=null && posArray.length > 0){
				String[] current = null;
				for (int i = 0; i < posArray.length; i++) {
					current = posArray[i].split(",");
					if(current != null && current.length == 2){
						double lat = Double.parseDouble(current[1]);
						double lng = Double.parseDouble(current[0]);
						
						mTodoEndPoints.add(new CPPolyline.LatLng(lat, lng));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setmCode(int mCode) {
		this.mCode = mCode;
	}
	
	public void setmInfo(String mInfo) {
		this.mInfo = mInfo;
	}

	public void setmJsonAreaRoad(String mJsonAreaRoad) {
		this.mJsonAreaRoad = mJsonAreaRoad;
	}

	public void setmMarkCoor(String mMarkCoor) {
		this.mMarkCoor = mMarkCoor;
	}

	public void setmOper(int mOper) {
		this.mOper = mOper;
	}

	public void setmRoad(CPPolyline mRoad) {
		this.mRoad = mRoad;
	}
	
}
