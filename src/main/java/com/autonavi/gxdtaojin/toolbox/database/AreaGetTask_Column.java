package com.autonavi.gxdtaojin.toolbox.database;

import com.alsavio.gxddb.Column;
import com.alsavio.gxddb.DatabaseColumn;

/**
 * Column names of area_get_task_list. The list, info and check columns are TEXT filled from the
 * JSON getters of AreaGetTaskInfo.
 */
public interface AreaGetTask_Column extends DatabaseColumn {
	@Column(defineType = "INTEGER PRIMARY KEY")
	final static String _ID = "_id";

	@Column(defineType = "TEXT")
	final static String TASK_ID = "task_id";

	@Column(defineType = "TEXT")
	final static String AREA_ID = "area_id";

	@Column(defineType = "TEXT")
	final static String USER_ID = "user_id";

	@Column(defineType = "TEXT")
	final static String ROAD_LIST = "road_list";

	@Column(defineType = "TEXT")
	final static String FINISHED_ROAD_LIST = "finished_list";

	@Column(defineType = "TEXT")
	final static String ADDED_ROAD_LIST = "added_list";

	@Column(defineType = "TEXT")
	final static String BAD_LIST = "bad_list";

	@Column(defineType = "TEXT")
	final static String AREA_INFO = "area_info";

	/**
	 * Read back as mMaxNumber by getAreaMaxNumberByTaskId.
	 */
	@Column(defineType = "INTEGER")
	final static String MAX_NUMBER = "max_number";
	
	@Column(defineType = "TEXT")
	final static String ROAD_CHECK_INFO = "road_check_info";
}
