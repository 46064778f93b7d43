/*
 * Parses a road search reply in point form into a RequestModelRoadPoint. Each list entry is handed
 * to PoiRoadTaskInfoParser, and only the entries it returns non-null are kept.
 */
package com.autonavi.gxdtaojin.function.main.tasks.model;

import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfoParser;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestModelRoadPoint extends RequestModelRoad {
	
	@SerializedName("list")
	public List<PoiRoadTaskInfo> list;
	
	public RequestModelRoadPoint() {
		super();
	}
	
	public static RequestModelRoadPoint parseJson(String data){
		RequestModelRoadPoint modelPoiPoint = new RequestModelRoadPoint();
		try {
			JSONObject jsonObject = new JSONObject(data);
			
			// next_zoom and type are read before the error check, so a failed reply still carries
			// them.
			modelPoiPoint.nextZoom = jsonObject.optInt("next_zoom");
			modelPoiPoint.type = jsonObject.optString("type");
			
			// Success is judged by isSuccess after errno is stored. On failure errinfo is kept and
			// list stays null, so isNullData is true.
			modelPoiPoint.setErrNo(jsonObject.optInt("errno"));
			if (!modelPoiPoint.isSuccess()) {
				modelPoiPoint.setErrInfo(jsonObject.optString("errinfo"));
				return modelPoiPoint;
			}

			JSONArray jsonArray = jsonObject.optJSONArray("list");
			if (jsonArray == null) {
				return modelPoiPoint;
			}

			modelPoiPoint.list = new ArrayList<PoiRoadTaskInfo>();
			JSONObject obj = null;
			for (int i = 0; i < jsonArray.length(); i++) {
				obj = jsonArray.optJSONObject(i);
				PoiRoadTaskInfo poiRoadTaskInfo = PoiRoadTaskInfoParser.parseByJSONObject(obj);
				// Entries the parser rejects are dropped, so list can be shorter than the array.
				if (poiRoadTaskInfo != null) {
					modelPoiPoint.list.add(poiRoadTaskInfo);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return modelPoiPoint;
	}

	@Override
	public boolean isNullData() {
		return list == null || list.size() == 0;
	}
}
