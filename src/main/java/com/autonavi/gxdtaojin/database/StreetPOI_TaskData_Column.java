/*
 * Declares the column names of the street-POI task table, each tagged through @Column with the SQL
 * type used for it.
 */
package com.autonavi.gxdtaojin.database;

import com.alsavio.gxddb.Column;

public interface StreetPOI_TaskData_Column extends DatabaseColumn
{

	/**
	 * Integer primary key; queryAllTaskDatas sorts by it.
	 */
	@Column(defineType = "INTEGER PRIMARY KEY")
	public static final String _ID       = "_id";

	@Column(defineType = "TEXT")
	public static final String POI_ID    = "poi_id";

	/**
	 * Coordinates are kept as INTEGER columns, for both the POI position and the lng/lat pair
	 * below.
	 */
	@Column(defineType = "INTEGER")
	public static final String POI_LNG   = "poi_lng";

	@Column(defineType = "INTEGER")
	public static final String POI_LAT   = "poi_lat";

	/**
	 * Text column that StreetPOI_TaskDataManager.updateMessage(StreetPoiTaskData) rewrites on its
	 * own.
	 */
	@Column(defineType = "TEXT")
	public static final String POI_NAME  = "poi_name";

	@Column(defineType = "INTEGER")
	public static final String TASK_STATE    = "task_state";

	@Column(defineType = "INTEGER")
	public static final String LNG       = "lng";

	@Column(defineType = "INTEGER")
	public static final String LAT       = "lat";

	@Column(defineType = "INTEGER")
	public static final String ACR       = "acr";

	@Column(defineType = "TEXT")
	public static final String KEYWORD    = "keyword";

	@Column(defineType = "TEXT")
	public static final String CATEGORY   = "category";

	/**
	 * The three path columns hold text, one each for poi, phone and address.
	 */
	@Column(defineType = "TEXT")
	public static final String POI_PATH    = "poi_path";

	@Column(defineType = "TEXT")
	public static final String PHONE_PATH    = "phone_path";

	@Column(defineType = "TEXT")
	public static final String ADDRESS_PATH  = "address_path";
	
	@Column(defineType = "TEXT")
	public static final String SEARCH_RESULT  = "search_result";

	/**
	 * LONG is not a SQLite storage class. By SQLite's type-name rules it gets NUMERIC affinity.
	 */
	@Column(defineType = "LONG")
	public static final String TIME        = "time";
	
	/**
	 * Every user-scoped where clause in StreetPOI_TaskDataDAO compares against this column.
	 */
	@Column(defineType = "TEXT")
	public static final String USER_ID  = "user_id";

	/**
	 * Prices are stored as TEXT, not as numbers.
	 */
	@Column(defineType = "TEXT")
	public static final String POI_PRICE  = "poi_price";
	
	@Column(defineType = "TEXT")
	public static final String PHONE_PRICE    = "phone_price";

	@Column(defineType = "TEXT")
	public static final String ADDRESS_PRICE  = "address_price";
	
	@Column(defineType = "TEXT")
	public static final String WORDS = "words";

}
