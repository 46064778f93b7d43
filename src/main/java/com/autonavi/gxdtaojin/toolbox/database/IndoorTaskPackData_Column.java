/*
 * Names the columns of the indoor capture table and gives each its SQL type through @Column. The
 * DAO uses the same strings as keys in its selections and ContentValues, so renaming one needs a
 * matching step in the upgrade factory.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import com.alsavio.gxddb.Column;
import com.alsavio.gxddb.DatabaseColumn;

/**
 * 室内POI采集信息表
 * 
 */
public interface IndoorTaskPackData_Column extends DatabaseColumn {

	@Column(defineType = "TEXT")
	public final static String USER_ID = "user_id";// 用户ID

	@Column(defineType = "TEXT")
	public final static String TASK_ID = "task_id";// 任务id

	@Column(defineType = "TEXT")
	public final static String MAIN_POI_ID = "main_poi_id";// 主点 id

	@Column(defineType = "TEXT")
	public final static String MARKER_ID = "marker_id";// POI id

	@Column(defineType = "TEXT")
	public final static String MARKER_NAME = "marker_name";// POI名称

	/**
	 * Stored as text, so floor filters in the DAO are exact string matches.
	 */
	@Column(defineType = "TEXT")
	public final static String FLOOR_NUM = "floor_num";// 楼层编号

	@Column(defineType = "TEXT")
	public final static String POI_COMMON_INFO = "poi_common_info";// POI公共的一些信息数据 包括菜单栏中提交的行业相关数据

	@Column(defineType = "TEXT")
	public final static String POI_SHOOT_INFO = "poi_shoot_info";// POI拍摄相关的json数据

	/**
	 * The DAO's resets write 0 here, and its counts compare against 1 and 0.
	 */
	@Column(defineType = "INTEGER")
	public final static String IS_MARKED = "is_marked";//在拍摄相关json中 是否已经采集过该任务

	/**
	 * This is the sort key the DAO uses when a query asks for time order.
	 */
	@Column(defineType = "LONG")
	public final static String UPDATE_TIME = "update_time";// 任务对应数据最后更新时间

	@Column(defineType = "INTEGER")
	public final static String TAG_COUNT = "tag_count";// POI标签个数

	@Column(defineType = "TEXT")
	public final static String TAG_ARRAY = "tag_array";// POI标签数组

	@Column(defineType = "TEXT")
	public final static String PIC_PATH = "pic_path";// POI缩略图路径

	@Column(defineType = "INTEGER")
	public final static String NOT_EDIT = "not_edit";// 菜单提交按钮表现 0、未编辑；1、已编辑

	/**
	 * This is the default sort key for the DAO's lists, descending.
	 */
	@Column(defineType = "INTEGER PRIMARY KEY")
	public final static String _ID = "_id";// 主键
	
}
