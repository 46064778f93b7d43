package com.autonavi.gxdtaojin.model;

/**
 * A gold-mine POI as the older list and photograph screens hold it: the POI itself (id, name,
 * address, price, distance, reward flag) and, once judged, where and how the user judged it.
 */
public class PoiItem2 {

	public String poiId;
	public String name;
	public String address;
	public String price;
	public int distance;
	public int rewardFlag;
	/** The POI's position. */
	public double lat;
	public double lng;

	/** The user's position when judging, and 1 when it was set by hand (0 when located). */
	public double myLat;
	public double myLng;
	public float accuracy;
	public int locateMode;

	public double markLat;
	public double markLng;
	public String locationWords;
	/** 1 when the POI was judged right, otherwise wrong. */
	public int judgeType;
	public long saveTime;
	/** The photo paths joined with "|". */
	public String photoPaths;
}
