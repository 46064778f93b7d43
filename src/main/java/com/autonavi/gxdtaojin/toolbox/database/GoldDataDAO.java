/*
 * Stores and looks up gold records in the gold data table. Delete, single-row query, user list
 * query and update all combine their condition with a user_id match, using the id from
 * GlobalCacheKt.getUserInfo() at call time, so rows stored under other user ids are left alone. A
 * record is addressed by its sql_id text. insertGoldPoiData fills a missing user id the same way,
 * while deleteAll and queryAllGoldPoiDatas apply no user filter.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import android.content.ContentValues;
import android.text.TextUtils;

import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.alsavio.gxddb.BaseDBTable;
import com.alsavio.gxddb.dao.BaseDAO;
import com.alsavio.gxddb.orm.ORMUtil;

import java.util.List;

public class GoldDataDAO extends BaseDAO {

    public GoldDataDAO(BaseDBTable table) {
        super(table);
    }

    // Doubles single quotes so the value stays inside its SQL string literal
    private static String quote(String value) {
        return String.valueOf(value).replace("'", "''");
    }

    public void deleteAll() {
        try {
            delete(null);
        } catch (Exception e) {
            // The exception is printed and swallowed, so a caller gets no sign of failure.
            e.printStackTrace();
        }
    }

    /**
     * 删除用户GOLD记录
     *
     * @param sqlId GOLD记录的ID
     * @return 删除SQL执行返回的结果
     */
    public long deleteGoldDataByPoiId(String sqlId) {
        // Both sql_id and user_id must match; a null sqlId becomes the text null through quote.
        String condition = GoldData_Column.SQL_ID + " = '" + quote(sqlId) + "' AND "
                + GoldData_Column.USER_ID + " = '"
                + quote(GlobalCacheKt.getUserInfo().mUserId) + "'";

        return delete(condition);
    }

    /**
     * 增加GOLD数据
     *
     * @param mGoldSqlInfo
     * @return 增加GOLD数据的SQL操作返回值
     */
    public long insertGoldPoiData(GoldSqlInfo mGoldSqlInfo) {
        if (TextUtils.isEmpty(mGoldSqlInfo.mUserId)) {
            // Fills the caller's object in place when its user id is empty, so the row matches the
            // user_id filter the other methods apply.
            mGoldSqlInfo.mUserId = GlobalCacheKt.getUserInfo().mUserId;
        }

        ContentValues insertValues = new ContentValues();

        ORMUtil.getInstance().ormInsert(mGoldSqlInfo.getClass(), mGoldSqlInfo, insertValues);

        return mInsert.insert(insertValues);
    }

    public List<GoldSqlInfo> queryAllGoldPoiDatas() {
        // No user_id condition is passed here, unlike queryMyGoldPoiDatas.
        return mQuery.queryAll(null, null, null, GoldData_Column._ID + " ", null,
                GoldSqlInfo.class);
    }

    /**
     * 获取用户指定的GOLD数据
     *
     * @param sqlId GOLD记录的ID
     * @return 一条GOLD数据
     */
    public GoldSqlInfo queryMyGoldPoiData(String sqlId) {
        // Same two-column match as deleteGoldDataByPoiId, so a row stored under the same sql_id by
        // another user id is not returned.
        String condition =
                GoldData_Column.USER_ID + " = '" + quote(GlobalCacheKt.getUserInfo().mUserId) + "'" +" AND " +
                        GoldData_Column.SQL_ID + " = '" + quote(sqlId) + "'";

        return mQuery.query(null, condition, null, null, null, GoldSqlInfo.class);
    }

    /**
     * 获取用户所有GOLD数据
     *
     * @return 所有GOLD数据的列表
     */
    public List<GoldSqlInfo> queryMyGoldPoiDatas() {
        String condition = GoldData_Column.USER_ID + " = '"
                + quote(GlobalCacheKt.getUserInfo().mUserId) + "'";

        return mQuery.queryAll(null, condition, null, null, null, GoldSqlInfo.class);
    }

    /**
     * 更新用户指定的GOLD数据
     *
     * @param sqlId GOLD记录的ID
     * @param updateValues 需要更新的数据内容
     * @return 更新GOLD数据的SQL操作返回值
     */
    public int updateByGoldPoiId(String sqlId, ContentValues updateValues) {
        // updateValues is passed through unchanged; the caller decides which columns it holds and
        // in what form.
        String condition = GoldData_Column.SQL_ID + " = '" + quote(sqlId) + "' AND "
                + GoldData_Column.USER_ID + " = '"
                + quote(GlobalCacheKt.getUserInfo().mUserId) + "'";

        return update(condition, updateValues);
    }
}
