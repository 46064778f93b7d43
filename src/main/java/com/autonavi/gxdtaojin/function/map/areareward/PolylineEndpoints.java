/*
 * Endpoint and road-id accessors that CPPolyline.judgeSide needs to reorder the endpoints of any
 * implementing road.
 */
package com.autonavi.gxdtaojin.function.map.areareward;

/**
 * 道路基础接口
 */
public interface PolylineEndpoints {
	
	public CPPolyline.LatLng getStartPoint();

	public CPPolyline.LatLng getEndPoint();

    public void setStartPoint(CPPolyline.LatLng point);

	public void setEndPoint(CPPolyline.LatLng point);
	
	public String getRoadId();
	
	public void setRoadId(String roadId);

}
