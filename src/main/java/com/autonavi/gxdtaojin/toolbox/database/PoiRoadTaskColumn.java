/*
 * Defines the column names and declared SQL types for stored task records: area, pricing, task
 * type, road lists, marker position and shoot interval. Each constant's value is the column name.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import com.alsavio.gxddb.Column;
import com.alsavio.gxddb.DatabaseColumn;

public interface PoiRoadTaskColumn extends DatabaseColumn {
    /**
     * As INTEGER PRIMARY KEY, this column is SQLite's rowid alias.
     */
    @Column(defineType = "INTEGER PRIMARY KEY")
    public static final String _ID = "_id";
    @Column(defineType = "TEXT")
    public static final String USER_ID = "user_id";
    @Column(defineType = "TEXT")
    public static final String TASK_ID = "task_id";
    @Column(defineType = "TEXT")
    public static final String AREA_INFO = "area_info";
    @Column(defineType = "INTEGER")
    public static final String PRICE_MODE = "price_mode";
    @Column(defineType = "INTEGER")
    public static final String TASK_TYPE = "task_type";
    @Column(defineType = "TEXT")
    public static final String TASK_COLOR = "task_color";
    @Column(defineType = "INTEGER")
    public static final String ROAD_SHAPE = "road_shape";
    @Column(defineType = "TEXT")
    public static final String ROAD_TIPS = "road_tips";
    @Column(defineType = "TEXT")
    public static final String SPACE_TYPE = "space_type";
    @Column(defineType = "TEXT")
    public static final String ROAD_LIST = "road_list";
    @Column(defineType = "TEXT")
    public static final String BAD_LIST = "bad_list";
    /**
     * Hand-written SQL must use finished_list, the constant's value, not a name built from the
     * constant.
     */
    @Column(defineType = "TEXT")
    public static final String FINISHED_ROAD_LIST = "finished_list";
    /**
     * Declared INTEGER here but LONG under the same name in poi_road_detail; an SQLite INTEGER
     * column still stores 64-bit values.
     */
    @Column(defineType = "INTEGER")
    public static final String SHOOT_INTERVAL = "shoot_interval";
    @Column(defineType = "TEXT")
    public static final String ROADPACK_ID = "roadpack_id";
    @Column(defineType = "INTEGER")
    public static final String ROAD_TYPE = "road_type";
    @Column(defineType = "TEXT")
    public static final String ROAD_ID = "road_id";
    /**
     * Latitude and longitude are declared TEXT, so SQLite compares and sorts them as strings
     * unless they are cast.
     */
    @Column(defineType = "TEXT")
    public static final String MARKER_LAT = "marker_lat";
    @Column(defineType = "TEXT")
    public static final String MARKER_LNG = "marker_lng";
    @Column(defineType = "TEXT")
    public static final String ROAD_CHECK_INFO = "road_check_info";
    @Column(defineType = "INTEGER")
    public static final String MAX_NUMBER = "max_number";
    /**
     * LONG is a type name that SQLite maps to numeric affinity.
     */
    @Column(defineType = "LONG")
    public static final String CAN_BOUND_TIME = "can_bound_time";
}
