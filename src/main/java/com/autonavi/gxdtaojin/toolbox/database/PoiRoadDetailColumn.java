/*
 * Defines the poi_road_detail columns: each constant's value is the column name and its @Column
 * defineType the SQL type declared for it. Each row holds one captured picture for a task and
 * user, and the DAO finds a single picture row by picture id together with task id.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import com.alsavio.gxddb.Column;
import com.alsavio.gxddb.DatabaseColumn;

public interface PoiRoadDetailColumn extends DatabaseColumn {
    /**
     * Declared INTEGER PRIMARY KEY, so in SQLite this column is the rowid; ordering by _id desc,
     * as the manager does, and by rowid DESC, as the DAO does, gives the same newest-first order.
     */
    @Column(defineType = "INTEGER PRIMARY KEY")
    public static final String _ID = "_id";
    @Column(defineType = "TEXT")
    public static final String TASK_ID = "task_id";
    @Column(defineType = "TEXT")
    public static final String USER_ID = "user_id";
    @Column(defineType = "INTEGER")
    public static final String NUMBER = "number";
    @Column(defineType = "TEXT")
    public static final String ROAD_ID = "road_id";
    /**
     * getTagCount leaves out rows whose value here is 1.
     */
    @Column(defineType = "INTEGER")
    public static final String STREET_GATE = "street_gate";
    @Column(defineType = "TEXT")
    public static final String TAG_ARRAY = "tag_array";
    /**
     * Summed by getTagCount over the matching rows.
     */
    @Column(defineType = "INTEGER")
    public static final String TAG_COUNT = "tag_count";
    @Column(defineType = "INTEGER")
    public static final String NOT_EDIT = "not_edit";
    @Column(defineType = "LONG")
    public static final String SHOOT_INTERVAL = "shoot_interval";
    @Column(defineType = "TEXT")
    public static final String PIC_PATH = "pic_path";
    @Column(defineType = "TEXT")
    public static final String PICTURE_ID = "pic_id";
    /**
     * Holds the content in the form PoiRoadDetailManager compressed and encrypted; readers decrypt
     * it before building a PoiRoadDetailInfo.
     */
    @Column(defineType = "TEXT")
    public static final String PICTURE_CONTENT = "pic_content";
    @Column(defineType = "TEXT")
    public static final String PIC_CONFIG = "pic_config";
    @Column(defineType = "INTEGER")
    public static final String PICTURE_WIDTH = "pic_width";
    @Column(defineType = "INTEGER")
    public static final String PICTURE_HEIGHT = "pic_height";
    @Column(defineType = "LONG")
    public static final String SHOOT_TIME = "shoot_time";
    @Column(defineType = "INTEGER")
    public static final String STOP_POI = "stop_poi";
    @Column(defineType = "LONG")
    public static final String ACTUAL_SHOOT_INTERVAL = "actual_shoot_interval";
    /**
     * The DAO's unsubmitted count and list queries select rows where this is 0.
     */
    @Column(defineType = "INTEGER")
    public static final String IS_SUBMITTED = "isSubmitted";
    @Column(defineType = "LONG")
    public static final String IMU_CALLBACKTIME ="imuCallbackTime";
    @Column(defineType = "LONG")
    public static final String IMU_CALLBACKTIME1970 ="imuCallbackTime1970";
    @Column(defineType = "LONG")
    public static final String IMU_EXPOSURETIME ="imuExposureTime";
    @Column(defineType = "TEXT")
    public static final String IMU_FOCUSLENGTH ="imuFocusLength";
    @Column(defineType = "TEXT")
    public static final String IMU_FOCUSLENGTH35 ="imuFocusLength35";
}
