/*
 * Columns of the indoor task table; the DAO matches rows on user_id and task_id and rewrites only
 * mainpoi_id and indoor_info.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import com.alsavio.gxddb.Column;
import com.alsavio.gxddb.DatabaseColumn;

/**
 * 室内任务表
 * 
 */
public interface IndoorTask_Column extends DatabaseColumn {

	@Column(defineType = "TEXT")
	public final static String USER_ID = "user_id";// 用户ID

	@Column(defineType = "TEXT")
	public final static String TASK_ID = "task_id";// 任务id

	@Column(defineType = "TEXT")
	public final static String MAINPOI_ID = "mainpoi_id";// 室内POI对应的mainpoi id

	@Column(defineType = "TEXT")
	public final static String INDOOR_INFO = "indoor_info";// 室内POI拍摄相关任务信息json

	/**
	 * The integer primary key that the DAO's list query sorts by, newest first.
	 */
	@Column(defineType = "INTEGER PRIMARY KEY")
	public final static String _ID = "_id";// 主键

}
