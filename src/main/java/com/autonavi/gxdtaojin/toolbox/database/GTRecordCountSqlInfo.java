/*
 * Holds one user's tally row as a plain object. Each public field is bound by @ORM to one column
 * of the record table, so the ORM utility can copy it into ContentValues on insert, and the query
 * layer fills it from a row on read.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import com.alsavio.gxddb.orm.ORM;

import java.io.Serializable;

public class GTRecordCountSqlInfo implements Serializable {

    /**
     * Counters default to 0, so an object built without setting them writes zeros through
     * insertSqlInfo or updateSqlInfo.
     */
    @ORM(mappingColumn = GTRecordCount_Column.POI_CHECK)
    public int mPoiCheck;
    @ORM(mappingColumn = GTRecordCount_Column.POI_INVALID)
    public int mPoiInvalid;
    @ORM(mappingColumn = GTRecordCount_Column.POI_VALID)
    public int mPoiValid;
    @ORM(mappingColumn = GTRecordCount_Column.AREA_CHECK)
    public int mAreaCheck;
    @ORM(mappingColumn = GTRecordCount_Column.AREA_RESULT)
    public int mAreaResult;
    @ORM(mappingColumn = GTRecordCount_Column.ROAD_CHECK)
    public int mRoadCheck;
    @ORM(mappingColumn = GTRecordCount_Column.ROAD_RESULT)
    public int mRoadResult;
    @ORM(mappingColumn = GTRecordCount_Column.ROADPACK_CHECK)
    public int mRoadpackCheck;
    @ORM(mappingColumn = GTRecordCount_Column.ROADPACK_RESULT)
    public int mRoadpackResult;
    @ORM(mappingColumn = GTRecordCount_Column.COMMUNITY_CHECK)
    public int mCommunityPackCheck;
    @ORM(mappingColumn = GTRecordCount_Column.COMMUNITY_RESULT)
    public int mCommunityPackResult;
    @ORM(mappingColumn = GTRecordCount_Column.YARD_POI_CHECK)
    public int mYardPoiCheck;
    @ORM(mappingColumn = GTRecordCount_Column.YARD_POI_RESULT)
    public int mYardPoiResult;
    @ORM(mappingColumn = GTRecordCount_Column.INDOOR_CHECK)
    public int mIndoorCheck;
    @ORM(mappingColumn = GTRecordCount_Column.INDOOR_VALID)
    public int mIndoorValid;
    @ORM(mappingColumn = GTRecordCount_Column.INDOOR_INVALID)
    public int mIndoorInvalid;
    @ORM(mappingColumn = GTRecordCount_Column.EDIT_RESULT)
    public int mEditResult;
    /**
     * This is the only non-int field. On insert an empty value is replaced with the cached user
     * id, and a null value makes updateSqlInfo return -1 without writing.
     */
    @ORM(mappingColumn = GTRecordCount_Column.USER_ID)
    public String mUserId;
}
