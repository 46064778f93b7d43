/*
 * Turns a road-task record into a list item that also carries its road segments and map point. The
 * JSON constructor reads optional fields with defaults, then parses each entry of the required
 * "roads" array into a CPPolyline with a start point, an end point and a sub id.
 */
package com.autonavi.gxdtaojin.function.roadpack.gettask.model;

import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.map.areareward.CPPolyline;
import com.autonavi.gxdtaojin.function.roadpack.common_road_list.view_bundle.GTRoadpackRecyclerItemBundle;
import com.autonavi.gxdtaojin.model.CPTaskTypeFilter;
import com.autonavi.gxdtaojin.toolbox.utils.StringUtil;
import com.autonavi.gxdtaojin.toolbox.utils.UUIDUtil;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GTRoadpackGetTaskListBundle extends GTRoadpackRecyclerItemBundle {
	public String taskColor;
	public List<CPPolyline> roads;
	public int caijiType;
	public double lng;
	public double lat;
	public int taskType;
	public int shootInterval;

	public GTRoadpackGetTaskListBundle(String roadpackTaskName, double taskPrice, int taskLength, boolean isAwardTask) {
		// Each instance gets a fresh id from UUIDUtil, so two bundles built from the same data
		// still differ in id.
		super(UUIDUtil.getUUID(), roadpackTaskName, taskPrice, taskLength, isAwardTask, 0, false, false, true, null);
		roads = new LinkedList<>();
	}

	public GTRoadpackGetTaskListBundle(JSONObject json) throws JSONException {
		// road_id fills the slot the other constructor uses for the task name. The award flag is
		// true only when task_type equals PoiRoadTaskInfo.ROAD_TASK_TYPE_AWARD.
		super(UUIDUtil.getUUID(), json.optString("road_id"), json.optDouble("total_price", 0),
				json.optInt("total_mile"), json.optInt("task_type") == PoiRoadTaskInfo.ROAD_TASK_TYPE_AWARD,
				json.optDouble("base_price", 0), 0,
				CPTaskTypeFilter.isFrontage(json.optInt("caiji_type")), false, true, null);
		roads = new LinkedList<>();
		this.caijiType = json.optInt("caiji_type");
		// optDouble without a fallback yields NaN when the key is absent, unlike total_price and
		// base_price, which fall back to 0.
		this.lng = json.optDouble("lng");
		this.lat = json.optDouble("lat");
		this.taskType = json.optInt("task_type");
		this.taskColor = json.optString("task_color");
		this.shootInterval = json.optInt("shoot_interval");

		// roads, coord and sub_id are required: a missing one throws JSONException out of the
		// constructor.
		JSONArray roadsArr = json.getJSONArray("roads");
		for (int i = 0; i < roadsArr.length(); i++) {
			JSONObject objRoad = roadsArr.getJSONObject(i);
			CPPolyline roadLines = new CPPolyline();
			String roadPoints = objRoad.getString("coord");
			// Only the first two ';'-separated pairs are used, and each pair is passed swapped. So
			// "116.3,39.9;116.4,39.95" gives LatLng(39.9, 116.3) and LatLng(39.95, 116.4), and a
			// pair without a comma leaves that point unset.
			String[] points = roadPoints.split(";");
			if (points.length > 0) {
				String startCoord[] = points[0].split(",");
				if (startCoord.length > 1)
					roadLines.setStartPoint(new CPPolyline.LatLng(StringUtil.valueOfDouble(startCoord[1]), StringUtil.valueOfDouble(startCoord[0])));
			}
			if (points.length > 1) {
				String endCoord[] = points[1].split(",");
				if (endCoord.length > 1)
					roadLines.setEndPoint(new CPPolyline.LatLng(StringUtil.valueOfDouble(endCoord[1]), StringUtil.valueOfDouble(endCoord[0])));
			}
			roadLines.setRoadId(objRoad.getString("sub_id"));
			roads.add(roadLines);
		}
	}
}
