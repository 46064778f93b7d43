/*
 * Column names of the gold POI table, each tagged with @Column, whose defineType is the SQL type
 * text used to declare it. The DAO and manager build WHERE clauses and ContentValues keys from
 * these strings, so SQL sees the string value, not the constant name. It also inherits COUNT for
 * aggregate queries.
 */
package com.autonavi.gxdtaojin.database;

import com.alsavio.gxddb.Column;

public interface GoldData_Column extends DatabaseColumn {

	/**
	 * This concatenates to "INTEGER PRIMARY KEY", which in SQLite makes _id an alias of the row
	 * ID.
	 */
	@Column(defineType = DatabaseTypeConstant.INT+" "+DatabaseTypeConstant.PRIMARY)
	String _ID = "_id";

	@Column(defineType = DatabaseTypeConstant.TEXT)
	String POI_ID = "poi_id";
	
	/**
	 * sql_id and user_id together pick one row for lookups, updates and deletes in GoldDataDAO.
	 */
	@Column(defineType = DatabaseTypeConstant.TEXT)
	String SQL_ID = "sql_id";
	
	@Column(defineType = DatabaseTypeConstant.TEXT)
	String USER_ID = "user_id";
	
	/**
	 * With INTEGER affinity, SQLite keeps a value like 104.4556734 as REAL because it has no exact
	 * integer form, while 39.0 is stored as 39.
	 */
	@Column(defineType = DatabaseTypeConstant.INT)
	String LAT = "lat";

	@Column(defineType = DatabaseTypeConstant.INT)
	String LNG = "lng"; 

	@Column(defineType = DatabaseTypeConstant.INT)
	String ACCURACY = "accuracy"; 

	/**
	 * The constant TIME names the column expire_time.
	 */
	@Column(defineType = DatabaseTypeConstant.INT)
	String TIME = "expire_time";

	@Column(defineType = DatabaseTypeConstant.TEXT)
	String SEARCH_KEY = "search_key";
	
	
	/**
	 * updateMessage writes this column only together with user_lng, and only when the longitude is
	 * positive.
	 */
	@Column(defineType = DatabaseTypeConstant.INT)
	String USER_LAT = "user_lat";

	@Column(defineType = DatabaseTypeConstant.INT)
	String USER_LNG = "user_lng";
	
	
	@Column(defineType = DatabaseTypeConstant.INT)
	String SHOOT_TYPE = "shoot_type";
	
	@Column(defineType = DatabaseTypeConstant.TEXT)
	String SHOOT_ORIENT = "shoot_orient";
	
	@Column(defineType = DatabaseTypeConstant.TEXT)
	String ORIG_NAME = "orig_name";
	
	@Column(defineType = DatabaseTypeConstant.TEXT)
	String ORIG_ADDR = "orig_addr";
	
	@Column(defineType = DatabaseTypeConstant.TEXT)
	String ORIG_PHONE = "orig_phone";
	
	/**
	 * The original coordinates are declared TEXT, unlike lat and lng.
	 */
	@Column(defineType = DatabaseTypeConstant.TEXT)
	String ORIG_LAT = "orig_lat";
	
	@Column(defineType = DatabaseTypeConstant.TEXT)
	String ORIG_LNG = "orig_lng";
	
	@Column(defineType = DatabaseTypeConstant.TEXT)
	String ORIG_CATEGORY = "orig_category";
	
	@Column(defineType = DatabaseTypeConstant.TEXT)
	String ORIG_CATEGORY_CODE = "orig_category_code";
	
	
	@Column(defineType = DatabaseTypeConstant.TEXT)
	String DOOR_PIC_PATH = "pic_door_path";
	
	@Column(defineType = DatabaseTypeConstant.TEXT)
	String PHONE_PIC_PATH = "pic_phone_path";
	
	@Column(defineType = DatabaseTypeConstant.TEXT)
	String ADDR_PIC_PATH = "pic_addr_path";
	
	@Column(defineType = DatabaseTypeConstant.TEXT)
	String SHOOTED_DOOR = "shooted_door";
	
	@Column(defineType = DatabaseTypeConstant.TEXT)
	String SHOOTED_PHONE = "shooted_phone";
	
	@Column(defineType = DatabaseTypeConstant.TEXT)
	String SHOOTED_ADDR = "shooted_addr";
	
	@Column(defineType = DatabaseTypeConstant.TEXT)
	String MOVED_COORD = "moved_coord";
	
	@Column(defineType = DatabaseTypeConstant.TEXT)
	String WORDS = "words";
	
	@Column(defineType = DatabaseTypeConstant.TEXT)
	String COMMENT = "comment";
	
	/**
	 * The column is spelled data_souce, and SQL and ContentValues use that exact string.
	 */
	@Column(defineType = DatabaseTypeConstant.TEXT)
	String DATA_SOURCE = "data_souce";
	
	@Column(defineType = DatabaseTypeConstant.TEXT)
	String MODIFY_NAME = "modify_name";
	
	@Column(defineType = DatabaseTypeConstant.TEXT)
	String MODIFY_ADDR = "modify_addr";
	
	@Column(defineType = DatabaseTypeConstant.TEXT)
	String MODIFY_PHONE = "modify_phone";
	
	
	@Column(defineType = DatabaseTypeConstant.TEXT)
	String MODIFY_CATEGORY = "modify_category";
	
	/**
	 * updateMessage skips this price and the next four when their value is zero or less.
	 */
	@Column(defineType = DatabaseTypeConstant.INT)
	String DOOR_PIC_PRICE = "door_pic_price";
	
	@Column(defineType = DatabaseTypeConstant.INT)
	String ADDR_PRICE = "addr_price";
	
	@Column(defineType = DatabaseTypeConstant.INT)
	String PHONE_PIC_PRICE = "phone_pic_price";
	
	
	@Column(defineType = DatabaseTypeConstant.INT)
	String MOVED_COORD_PRICE = "moved_coord_price";
	
	@Column(defineType = DatabaseTypeConstant.INT)
	String DELETE_PRICE = "delete_price";
	
	/**
	 * Declared TEXT, unlike the navigation flags that follow.
	 */
	@Column(defineType = DatabaseTypeConstant.TEXT)
	String SHOOTED_FLOOR = "shooted_floor";
	
	
	@Column(defineType = DatabaseTypeConstant.INT)
	String SHOOTED_NAV = "shooted_nav";
	
	@Column(defineType = DatabaseTypeConstant.INT)
	String SHOOTED_NAV_NUM = "shooted_nav_num";
	
	@Column(defineType = DatabaseTypeConstant.TEXT)
	String NAV_PIC_PATH = "nav_pic_path";
	
	@Column(defineType = DatabaseTypeConstant.TEXT)
	String WATERY_PIC_PATH = "watery_pic_path";
	
	/**
	 * The nav, watery, addr-text and phone-text prices are always written by updateMessage, even
	 * when zero.
	 */
	@Column(defineType = DatabaseTypeConstant.INT)
	String NAV_PRICE = "nav_price";
	
	@Column(defineType = DatabaseTypeConstant.INT)
	String WATERY_PRICE = "watery_price";
	
	@Column(defineType = DatabaseTypeConstant.INT)
	String ADDR_TEXT_PRICE = "addr_text_price";
	
	
	@Column(defineType = DatabaseTypeConstant.INT)
	String PHONE_TEXT_PRICE = "phone_text_price";
	
	
	@Column(defineType = DatabaseTypeConstant.TEXT)
	String OTHER_POI_TYPE = "other_poi_type";
	
	/**
	 * updateMessage leaves mode untouched, along with lat, lng, accuracy, expire_time, search_key,
	 * shoot_type and the orig_ name, address, phone and coordinate columns.
	 */
	@Column(defineType = DatabaseTypeConstant.INT)
	String MODE = "mode";
	
	
}
