package com.autonavi.gxdtaojin.model;

import com.alsavio.gxddb.orm.ORM;
import com.autonavi.gxdtaojin.database.TaskData_Column;

/**
 * A gold-mine POI as the older list and photograph screens hold it: the POI itself (id, name,
 * address, price, distance, reward flag) and, once judged, where and how the user judged it.
 */
public class PoiItem2 {

	@ORM(mappingColumn = TaskData_Column.POI_ID)
	public String poiId;
	@ORM(mappingColumn = TaskData_Column.POI_NAME)
	public String name;
	@ORM(mappingColumn = TaskData_Column.ADDRESS)
	public String address;
	@ORM(mappingColumn = TaskData_Column.PRICE)
	public String price;
	@ORM(mappingColumn = TaskData_Column.DISTANCE)
	public int distance;
	public int rewardFlag;
	/** The POI's position. */
	public double lat;
	public double lng;

	/** The user's position when judging, and 1 when it was set by hand (0 when located). */
	@ORM(mappingColumn = TaskData_Column.LAT)
	public double myLat;
	@ORM(mappingColumn = TaskData_Column.LNG)
	public double myLng;
	@ORM(mappingColumn = TaskData_Column.ACR)
	public float accuracy;
	@ORM(mappingColumn = TaskData_Column.PLOT)
	public int locateMode;

	@ORM(mappingColumn = TaskData_Column.POI_LAT)
	public double markLat;
	@ORM(mappingColumn = TaskData_Column.POI_LNG)
	public double markLng;
	@ORM(mappingColumn = TaskData_Column.WORDS)
	public String locationWords;
	/** 1 when the POI was judged right, otherwise wrong. */
	@ORM(mappingColumn = TaskData_Column.JUDGE_TYPE)
	public int judgeType;
	@ORM(mappingColumn = TaskData_Column.TIME)
	public long saveTime;
	/** The photo paths joined with "|". */
	@ORM(mappingColumn = TaskData_Column.FILE_PATH)
	public String photoPaths;
	/** The user the judgement was saved for (task_data_list keeps every user's rows). */
	@ORM(mappingColumn = TaskData_Column.USER_ID)
	public String userId;
}
