/*
 * Parses one grid's coord_str into segments joining consecutive points. The string is
 * ';'-separated "longitude,latitude" pairs, and each segment is tagged with the grid's sub_id. N
 * points give N-1 segments, so "a,b;c,d;e,f" gives two. A missing or single-point string gives an
 * empty list.
 */
package com.autonavi.gxdtaojin.toolbox.utils;

import com.autonavi.gxdtaojin.function.map.areareward.CPPolyline;

import java.util.ArrayList;

import org.json.JSONObject;

public final class RoadTaskNetworkParseUtil {

	/**
	 * 道路网格的坐标解析
	 * @param jsonObject 每一个网格
	 */
	public static ArrayList<CPPolyline> roadSlipConverter(JSONObject jsonObject) {
		ArrayList<CPPolyline> cpPolylines = new ArrayList<CPPolyline>();
		String geo_str = jsonObject.optString("coord_str");
		String[] gpsPoints = geo_str.split(";");
		for (int i = 0; i < gpsPoints.length - 1; i++) {
			CPPolyline cpPolyline = new CPPolyline();
			String startGps = gpsPoints[i];
			String endGps = gpsPoints[i + 1];
			
			// Index 1 is read as latitude and index 0 as longitude. A point without a comma, or
			// with a non-numeric part, throws.
			cpPolyline.setStartPoint(new CPPolyline.LatLng(Double.parseDouble(startGps.split(",")[1]), Double.parseDouble(startGps.split(",")[0])));
			cpPolyline.setEndPoint(new CPPolyline.LatLng(Double.parseDouble(endGps.split(",")[1]), Double.parseDouble(endGps.split(",")[0])));
			cpPolyline.setRoadId(jsonObject.optString("sub_id"));
			
			cpPolylines.add(cpPolyline);
		}

		return cpPolylines;
	}
}
