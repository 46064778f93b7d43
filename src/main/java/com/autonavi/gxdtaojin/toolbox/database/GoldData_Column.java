/*
 * Names the gold data table's columns and gives each an SQL type through @Column. _id is the
 * integer primary key, but GoldDataDAO addresses rows by the sql_id text together with user_id.
 * Coordinates, counts and flags are INTEGER columns, and descriptive values are TEXT.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import com.alsavio.gxddb.Column;
import com.alsavio.gxddb.DatabaseColumn;

public interface GoldData_Column extends DatabaseColumn {
    @Column(defineType = "INTEGER PRIMARY KEY")
    public static final String _ID = "_id";
    @Column(defineType = "TEXT")
    public static final String POI_ID = "poi_id";
    /**
     * This is the record key used by delete, query and update in GoldDataDAO. Because it is TEXT,
     * matching is by string equality.
     */
    @Column(defineType = "TEXT")
    public static final String SQL_ID = "sql_id";
    @Column(defineType = "INTEGER")
    public static final String POI_TYPE = "poi_type";
    @Column(defineType = "INTEGER")
    public static final String LNG = "lng";
    @Column(defineType = "INTEGER")
    public static final String LAT = "lat";
    @Column(defineType = "INTEGER")
    public static final String ACCURACY = "accuracy";
    @Column(defineType = "INTEGER")
    public static final String MOVED_COORD = "moved_coord";
    @Column(defineType = "INTEGER")
    public static final String MODE = "mode";
    @Column(defineType = "TEXT")
    public static final String SEARCH_KEY = "search_key";
    /**
     * Every user-scoped DAO query matches on this column, using the cached current user id.
     */
    @Column(defineType = "TEXT")
    public static final String USER_ID = "user_id";
    @Column(defineType = "TEXT")
    public static final String WORDS = "words";
    @Column(defineType = "TEXT")
    public static final String COMMENT = "comment";
    @Column(defineType = "TEXT")
    public static final String MODIFY_CATEGORY = "modify_category";
    @Column(defineType = "TEXT")
    public static final String SHOOT_ORIENT = "shoot_orient";
    /**
     * updateMessage writes user_lng and user_lat only together.
     */
    @Column(defineType = "INTEGER")
    public static final String USER_LNG = "user_lng";
    @Column(defineType = "INTEGER")
    public static final String USER_LAT = "user_lat";
    @Column(defineType = "INTEGER")
    public static final String SHOOT_TYPE = "shoot_type";
    /**
     * Holds the output of AESHelper.compressAndEncrypt rather than plain text; GoldDataManager
     * decrypts it on every read.
     */
    @Column(defineType = "TEXT")
    public static final String SHOOTED_INFO = "shooted_info";
    @Column(defineType = "INTEGER")
    public static final String DATA_SOURCE = "data_souce";
    @Column(defineType = "INTEGER")
    public static final String DELETE_PRICE = "delete_price";
    @Column(defineType = "INTEGER")
    public static final String SPECIAL_TYPE = "special_type";
    @Column(defineType = "TEXT")
    public static final String ORIGINAL_INFO = "original_info";
    /**
     * The constant is named TIME, but the stored column is expire_time; hand-written SQL must use
     * the column text.
     */
    @Column(defineType = "INTEGER")
    public static final String TIME = "expire_time";
}
