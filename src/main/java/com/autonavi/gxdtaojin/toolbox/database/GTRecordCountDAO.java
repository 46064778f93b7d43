/*
 * Reads and writes one tally row per user id in the record table. Every method builds a condition
 * of the form user_id = '<id>', escaped through quote, and passes it with a ContentValues of the
 * columns to set to the inherited query, insert or update members. Each per-category update
 * overwrites only that category's check/result or valid/invalid columns. updateSqlInfo instead
 * overwrites all seventeen counters from one GTRecordCountSqlInfo. A null user id makes an update
 * return -1 and getInfoForUserId return null before any database call.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import android.content.ContentValues;
import android.text.TextUtils;

import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.alsavio.gxddb.BaseDBTable;
import com.alsavio.gxddb.dao.BaseDAO;
import com.alsavio.gxddb.orm.ORMUtil;

public class GTRecordCountDAO extends BaseDAO {

    /**
     * Only forwards the table to BaseDAO; this class keeps no fields of its own, so each call
     * stands alone.
     */
    public GTRecordCountDAO(BaseDBTable table) {
        super(table);
    }

    // Doubles single quotes so the value stays inside its SQL string literal
    private static String quote(String value) {
        // String.valueOf turns null into the text null instead of throwing, and an input such as
        // ab'c becomes ab''c, which SQL reads back as ab'c.
        return String.valueOf(value).replace("'", "''");
    }

    public GTRecordCountSqlInfo getInfoForUserId(String userId) {
        // Without this guard quote would turn null into the text null and the query would look for
        // that as a user id.
        if (userId == null) {
            return null;
        }

        String condition = GTRecordCount_Column.USER_ID + " = '" + quote(userId) + "'";
        // The class argument tells the inherited query which @ORM-mapped type to fill from the
        // matching row.
        return mQuery.query(null, condition, null, null, null, GTRecordCountSqlInfo.class);
    }

    /**
     * 增加用户统计数据
     *
     * @param mRecordCountInfo
     * @return 增加用户统计数据的SQL操作返回值
     */
    public long insertSqlInfo(GTRecordCountSqlInfo mRecordCountInfo) {
        // Mutates the caller's object: a null or empty id is replaced by the id from
        // GlobalCacheKt.getUserInfo(), so the inserted row carries the current user's id and later
        // updates by that id can find it.
        if (TextUtils.isEmpty(mRecordCountInfo.mUserId)) {
            mRecordCountInfo.mUserId = GlobalCacheKt.getUserInfo().mUserId;
        }

        ContentValues insertValues = new ContentValues();

        // The runtime class is passed so the ORM utility can read that class's @ORM field mappings
        // and copy the field values into insertValues.
        ORMUtil.getInstance().ormInsert(mRecordCountInfo.getClass(), mRecordCountInfo,
                insertValues);

        // The raw insert result is returned unchanged; GTRecordCountManager treats any value of 0
        // or more as success.
        return mInsert.insert(insertValues);
    }

    /**
     * 更新用户面块统计数据
     *
     * @param result 面块结果
     * @param check 面块抽点量
     * @param userId 用户ID
     * @return 更新用户统计数据的SQL操作返回值
     */
    public int updateAreaInfo(int check, int result, String userId) {
        // -1 marks a skipped update; GTRecordCountManager checks for null itself before calling,
        // so only direct callers of the DAO reach this path.
        if (userId == null) {
            return -1;
        }

        // The constructor argument is only an initial capacity; the map still holds every value
        // put below.
        ContentValues updateValues = new ContentValues(1);
        String condition = GTRecordCount_Column.USER_ID + " = '" + quote(userId) + "'";

        // check goes to area_check and result to area_result, so callers must pass them in that
        // order.
        updateValues.put(GTRecordCount_Column.AREA_CHECK, check);
        updateValues.put(GTRecordCount_Column.AREA_RESULT, result);

        // The inherited update's result is returned unchanged, and the manager maps 0 or more to
        // true.
        return update(condition, updateValues);
    }

    /**
     * 更新用户小区统计数据
     *
     * @param check 小区抽点量
     * @param result 小区结果
     * @param userId 用户ID
     * @return 更新用户统计数据的SQL操作返回值
     */
    public int updateCommunityInfo(int check, int result, String userId) {
        if (userId == null) {
            return -1;
        }

        ContentValues updateValues = new ContentValues(1);
        String condition = GTRecordCount_Column.USER_ID + " = '" + quote(userId) + "'";

        // The COMMUNITY_* constants name the community_pack_check and community_pack_result
        // columns.
        updateValues.put(GTRecordCount_Column.COMMUNITY_CHECK, check);
        updateValues.put(GTRecordCount_Column.COMMUNITY_RESULT, result);

        return update(condition, updateValues);
    }

    /**
     * 更新用户提交的POI统计数据
     *
     * @param result 提交的POI数量
     * @param userId 用户ID
     * @return 更新用户统计数据的SQL操作返回值
     */
    public int updateEditInfo(int result, String userId) {
        if (userId == null) {
            return -1;
        }

        ContentValues updateValues = new ContentValues(1);
        String condition = GTRecordCount_Column.USER_ID + " = '" + quote(userId) + "'";

        // Only edit_result is written; this category has no check column.
        updateValues.put(GTRecordCount_Column.EDIT_RESULT, result);

        return update(condition, updateValues);
    }

    /**
     * 更新用户室内统计数据
     *
     * @param check 室内抽点量
     * @param userId 用户ID
     * @return 更新用户统计数据的SQL操作返回值
     */
    public int updateIndoorInfo(int check, int valid, int invalid, String userId) {
        if (userId == null) {
            return -1;
        }

        ContentValues updateValues = new ContentValues(1);
        String condition = GTRecordCount_Column.USER_ID + " = '" + quote(userId) + "'";

        // Parameters arrive as check, valid, invalid; the order of the puts does not matter, only
        // that valid lands in indoor_valid and invalid in indoor_invalid.
        updateValues.put(GTRecordCount_Column.INDOOR_CHECK, check);
        updateValues.put(GTRecordCount_Column.INDOOR_INVALID, invalid);
        updateValues.put(GTRecordCount_Column.INDOOR_VALID, valid);

        return update(condition, updateValues);
    }

    /**
     * 更新用户POI统计数据
     *
     * @param check POI抽点量
     * @param invalid POI无效点数量
     * @param valid POI合格点数量
     * @param userId 用户ID
     * @return 更新用户统计数据的SQL操作返回值
     */
    public int updatePoiInfo(int check, int valid, int invalid, String userId) {
        if (userId == null) {
            return -1;
        }

        ContentValues updateValues = new ContentValues(1);
        String condition = GTRecordCount_Column.USER_ID + " = '" + quote(userId) + "'";

        // Same check, valid, invalid parameter order as updateIndoorInfo; swapping the two
        // arguments at a call site would swap the stored counts.
        updateValues.put(GTRecordCount_Column.POI_CHECK, check);
        updateValues.put(GTRecordCount_Column.POI_INVALID, invalid);
        updateValues.put(GTRecordCount_Column.POI_VALID, valid);

        return update(condition, updateValues);
    }

    /**
     * 更新用户道路统计数据
     *
     * @param result 道路结果
     * @param check 道路抽点量
     * @param userId 用户ID
     * @return 更新用户统计数据的SQL操作返回值
     */
    public int updateRoadInfo(int check, int result, String userId) {
        if (userId == null) {
            return -1;
        }

        ContentValues updateValues = new ContentValues(1);
        String condition = GTRecordCount_Column.USER_ID + " = '" + quote(userId) + "'";

        // check goes to road_check and result to road_result.
        updateValues.put(GTRecordCount_Column.ROAD_CHECK, check);
        updateValues.put(GTRecordCount_Column.ROAD_RESULT, result);

        return update(condition, updateValues);
    }

    /**
     * 更新用户道路包统计数据
     *
     * @param result 道路包结果
     * @param check 道路包抽点量
     * @param userId 用户ID
     * @return 更新用户统计数据的SQL操作返回值
     */
    public int updateRoadpackInfo(int check, int result, String userId) {
        if (userId == null) {
            return -1;
        }

        ContentValues updateValues = new ContentValues(1);
        String condition = GTRecordCount_Column.USER_ID + " = '" + quote(userId) + "'";

        // check goes to roadpack_check and result to roadpack_result.
        updateValues.put(GTRecordCount_Column.ROADPACK_CHECK, check);
        updateValues.put(GTRecordCount_Column.ROADPACK_RESULT, result);

        return update(condition, updateValues);
    }

    /**
     * 更新用户统计数据
     *
     * @param mRecordCountInfo
     * @return 更新用户统计数据的SQL操作返回值
     */
    public long updateSqlInfo(GTRecordCountSqlInfo mRecordCountInfo) {
        // Unlike insertSqlInfo, a missing id is not filled from the cached user; the update is
        // skipped with -1. An empty string passes this check and targets rows whose user_id is
        // empty.
        if (mRecordCountInfo.mUserId == null) {
            return -1;
        }

        ContentValues updateValues = new ContentValues(11);
        String condition = GTRecordCount_Column.USER_ID + " = '" + quote(mRecordCountInfo.mUserId) + "'";

        // Every counter is copied, so any field still 0 in the object overwrites the stored value
        // with 0; to change one category alone, use its own update method.
        updateValues.put(GTRecordCount_Column.POI_CHECK, mRecordCountInfo.mPoiCheck);
        updateValues.put(GTRecordCount_Column.POI_INVALID, mRecordCountInfo.mPoiInvalid);
        updateValues.put(GTRecordCount_Column.POI_VALID, mRecordCountInfo.mPoiValid);
        updateValues.put(GTRecordCount_Column.AREA_CHECK, mRecordCountInfo.mAreaCheck);
        updateValues.put(GTRecordCount_Column.AREA_RESULT, mRecordCountInfo.mAreaResult);
        updateValues.put(GTRecordCount_Column.ROAD_CHECK, mRecordCountInfo.mRoadCheck);
        updateValues.put(GTRecordCount_Column.ROAD_RESULT, mRecordCountInfo.mRoadResult);
        updateValues.put(GTRecordCount_Column.ROADPACK_CHECK, mRecordCountInfo.mRoadpackCheck);
        updateValues.put(GTRecordCount_Column.ROADPACK_RESULT, mRecordCountInfo.mRoadpackResult);
        updateValues.put(GTRecordCount_Column.COMMUNITY_CHECK, mRecordCountInfo.mCommunityPackCheck);
        updateValues.put(GTRecordCount_Column.COMMUNITY_RESULT, mRecordCountInfo.mCommunityPackResult);
        updateValues.put(GTRecordCount_Column.YARD_POI_CHECK, mRecordCountInfo.mYardPoiCheck);
        updateValues.put(GTRecordCount_Column.YARD_POI_RESULT, mRecordCountInfo.mYardPoiResult);
        updateValues.put(GTRecordCount_Column.INDOOR_CHECK, mRecordCountInfo.mIndoorCheck);
        updateValues.put(GTRecordCount_Column.INDOOR_VALID, mRecordCountInfo.mIndoorValid);
        updateValues.put(GTRecordCount_Column.INDOOR_INVALID, mRecordCountInfo.mIndoorInvalid);
        updateValues.put(GTRecordCount_Column.EDIT_RESULT, mRecordCountInfo.mEditResult);

        // The int update result is widened to long, and -1 still marks the skipped case.
        return update(condition, updateValues);
    }

    /**
     * 更新圈地POI统计数据
     *
     * @param result 圈地POI统计数量
     * @param userId 用户ID
     * @return 更新用户统计数据的SQL操作返回值
     */
    public int updateYardPoiInfo(int check, int result, String userId) {
        if (userId == null) {
            return -1;
        }

        ContentValues updateValues = new ContentValues(1);
        String condition = GTRecordCount_Column.USER_ID + " = '" + quote(userId) + "'";

        // check goes to yard_poi_check and result to yard_poi_result.
        updateValues.put(GTRecordCount_Column.YARD_POI_CHECK, check);
        updateValues.put(GTRecordCount_Column.YARD_POI_RESULT, result);

        return update(condition, updateValues);
    }
}
