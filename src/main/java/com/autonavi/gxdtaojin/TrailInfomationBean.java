/*
 * Holds one track point: time, task id, longitude, latitude, accuracy and mode, all set by the
 * constructor.
 */
package com.autonavi.gxdtaojin;

/**
 * 轨迹点数据
 *
 */
public class TrailInfomationBean {
	long time;
	String task_id;
	double lng;
	double lat;
	double acc;
	int mode;

	public TrailInfomationBean(long time, String task_id, double lng, double lat,
							   double acc, int mode) {
		this.time = time;
		this.task_id = task_id;
		this.lng = lng;
		this.lat = lat;
		this.acc = acc;
		this.mode = mode;
	}
}
