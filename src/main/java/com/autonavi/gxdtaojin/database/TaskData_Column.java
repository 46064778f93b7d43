/*
 * Declares the column names of the task table, each tagged through @Column with its SQL type.
 */
package com.autonavi.gxdtaojin.database;

import com.alsavio.gxddb.Column;

public interface TaskData_Column extends DatabaseColumn
{

	/**
	 * Integer primary key; TaskDataDAO.queryAllTaskDatas orders by it.
	 */
	@Column(defineType = "INTEGER PRIMARY KEY")
	public static final String _ID       = "_id";

	@Column(defineType = "TEXT")
	public static final String POI_ID    = "poi_id";

	@Column(defineType = "INTEGER")
	public static final String POI_LNG   = "poi_lng";

	@Column(defineType = "INTEGER")
	public static final String POI_LAT   = "poi_lat";

	@Column(defineType = "INTEGER")
	public static final String POI_NAME  = "poi_name";

	@Column(defineType = "INTEGER")
	public static final String TASK_STATE    = "task_state";

	@Column(defineType = "INTEGER")
	public static final String LNG       = "lng";

	@Column(defineType = "INTEGER")
	public static final String LAT       = "lat";

	@Column(defineType = "INTEGER")
	public static final String ACR       = "acr";

	/**
	 * Distance is kept as an INTEGER column.
	 */
	@Column(defineType = "INTEGER")
	public static final String DISTANCE  = "distance";

	@Column(defineType = "TEXT")
	public static final String FILE_PATH  = "file_path";

	/**
	 * LONG has NUMERIC affinity under SQLite's type-name rules, since it matches none of the INT,
	 * TEXT, BLOB or REAL patterns.
	 */
	@Column(defineType = "LONG")
	public static final String TIME       = "time";

	/**
	 * Compared against the current user in every user-scoped where clause of TaskDataDAO.
	 */
	@Column(defineType = "TEXT")
	public static final String USER_ID  = "user_id";

	@Column(defineType = "TEXT")
	public static final String WORDS    = "words";
	
	@Column(defineType = "TEXT")
	public static final String ADDRESS    = "address";
	
	@Column(defineType = "TEXT")
	public static final String PRICE    = "price";
	
	@Column(defineType = "INTEGER")
	public static final String PLOT    = "plot";

	/**
	 * judge_type is stored as an INTEGER column.
	 */
	@Column(defineType = "INTEGER")
	public static final String JUDGE_TYPE   = "judge_type";


}
