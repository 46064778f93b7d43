/*
 * Accessor contract for one CPPolyline's start and end points, as CPPolyline.LatLng values, and
 * its road id.
 */
package com.autonavi.gxdtaojin.function.map.areareward;

/**
 * 封装一条 CPPolyline
 */
public interface IPolylineInfo {
	// 设置终点
	public void setEndPoint(CPPolyline.LatLng endPoint);
	// 设置起点
	public void setStartPoint(CPPolyline.LatLng startPoint);
	// 获取起点
	public CPPolyline.LatLng getStartPoint();
	// 获取终点
	public CPPolyline.LatLng getEndPoint();
	
	public String getRoadId();
	public void setRoadId(String roadId);
}
