/*
 * Row holder whose public fields each carry an @ORM column name. It mixes road pack display data
 * (marker position, road type and shape, price mode, space type, tips, color, shoot interval and
 * can_bound_time) with the task and road list columns. Marker coordinates and space type are held
 * as strings, not numbers, and the class has no methods.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import com.alsavio.gxddb.orm.ORM;

import java.io.Serializable;

/**
 * 获取任务数据库对应结构类
 * 
 *
 */
public class PoiRoadTaskSql implements Serializable {

	private static final long serialVersionUID = 4452334670044250953L;

	@ORM(mappingColumn = "user_id")
	public String mUserId;

	// marker lat
	@ORM(mappingColumn = "marker_lat")
	public String markerLat;
	// marker lng;
	@ORM(mappingColumn = "marker_lng")
	public String markerLng;
	// road pack id
	@ORM(mappingColumn = "roadpack_id")
	public String roadpackId;
	// road type
	@ORM(mappingColumn = "road_type")
	public int roadType;
	// road shape
	@ORM(mappingColumn = "road_shape")
	public int roadShape;
	// price mode
	@ORM(mappingColumn = "price_mode")
	public int priceMode;
	// space type
	@ORM(mappingColumn = "space_type")
	public String spaceType;
	// roade tips
	@ORM(mappingColumn = "road_tips")
	public String roadTips;
	// task type
	@ORM(mappingColumn = "task_type")
	public int taskType;
	// task color
	@ORM(mappingColumn = "task_color")
	public String taskColor;
	// photos interval, return
	@ORM(mappingColumn = "shoot_interval")
	public int shootInterval;
	// can bound time
	@ORM(mappingColumn = "can_bound_time")
	public long canBoundTime;

	/**
	 * From here the columns match those of AreaGetTaskSqlInfo, with road_id in place of area_id
	 * and no added_list column.
	 */
	@ORM(mappingColumn = "task_id")
	public String mTaskId;

	@ORM(mappingColumn = "road_id")
	public String mRoadId;

	@ORM(mappingColumn = "area_info")
	public String mAreaInfo;

	@ORM(mappingColumn = "road_list")
	public String mRoadList;

	@ORM(mappingColumn = "finished_list")
	public String mFinishedRoadList;

	@ORM(mappingColumn = "bad_list")
	public String mBadList;

	@ORM(mappingColumn = "road_check_info")
	public String mRoadCheckInfo;

	@ORM(mappingColumn = "max_number")
	public int mMaxNumber;

}
