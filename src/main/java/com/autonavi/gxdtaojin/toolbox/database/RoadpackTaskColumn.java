/*
 * Defines the poi_roadpack_task columns; each constant's Column annotation gives the column's
 * declared SQLite type. total_price, task_lat and task_lng are TEXT and hold the String.valueOf
 * form of numbers written by RoadpackTaskConverter.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import com.alsavio.gxddb.Column;
import com.alsavio.gxddb.DatabaseColumn;

/**
 * 打包的路修任务
 */
public interface RoadpackTaskColumn extends DatabaseColumn {

    /**
     * SQLite makes an INTEGER PRIMARY KEY column an alias of the rowid, so inserts get an id
     * automatically. queryDatas orders by it, descending.
     */
    @Column(defineType = "INTEGER PRIMARY KEY")
    public static final String _ID = "_id";

    /**
     * Every DAO read, update and per-task delete matches this column against the logged-in user.
     */
    @Column(defineType = "TEXT")
    public static final String USER_ID = "user_id";

    /** 任务ID */
    @Column(defineType = "TEXT")
    public static final String TASK_ID = "task_id";

    /** 包名 */
    @Column(defineType = "TEXT")
    public static final String PACKAGE_NAME = "package_name";

    /** 总路数 */
    @Column(defineType = "INTEGER")
    public static final String TOTAL_ROAD_NUM = "total_road_num";

    /** 奖励路数 */
    @Column(defineType = "INTEGER")
    public static final String REWARD_ROAD_NUM = "reward_road_num";

    /** 总价格 */
    @Column(defineType = "TEXT")
    public static final String TOTAL_PRICE = "total_price";

    /** 总里程 */
    @Column(defineType = "INTEGER")
    public static final String TOTAL_MILE = "total_mile";

    /** 提交状态 */
    @Column(defineType = "INTEGER")
    public static final String SUBMIT_STATE = "submit_state";

    /** 路包状态 */
    @Column(defineType = "INTEGER")
    public static final String TASK_STATE = "task_state";

    /** 过期时间 */
    @Column(defineType = "LONG")
    public static final String EXPIRE_TIME = "expire_time";

    /** 路包纬度 */
    @Column(defineType = "TEXT")
    public static final String TASK_LAT = "task_lat";

    /** 路包经度 */
    @Column(defineType = "TEXT")
    public static final String TASK_LNG = "task_lng";

    /** 路包提交失败原因 */
    @Column(defineType = "INTEGER")
    public static final String SUBMIT_FAILED_CODE = "submit_failed_code";
}
