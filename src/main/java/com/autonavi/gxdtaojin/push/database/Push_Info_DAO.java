/*
 * Runs the SQL for the push table on top of the base DAO. Each query, deleteByPushId and
 * updateByPushId limit themselves to the current user, taken from the logged-in ID or else the
 * push user ID. They build their WHERE clauses by concatenating escaped values. Inserts turn a
 * PushSqlInfo into ContentValues through the ORM helper. deleteAll and updateAllPushInfo act on
 * rows of all users, and each bulk method runs in one transaction.
 */
package com.autonavi.gxdtaojin.push.database;

import android.content.ContentValues;
import android.text.TextUtils;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.autonavi.gxdtaojin.data.PushInfo;
import com.autonavi.gxdtaojin.push.GTPushInfo;
import com.alsavio.gxddb.BaseDBTable;
import com.alsavio.gxddb.dao.BaseDAO;
import com.alsavio.gxddb.orm.ORMUtil;

import java.util.List;

public class Push_Info_DAO extends BaseDAO {
    public Push_Info_DAO(BaseDBTable dbTable) {
        super(dbTable);
    }

    /**
     * 转义SQL字符串字面量中的单引号
     */
    private static String escapeSql(String value) {
        // Doubles each single quote so the value stays inside its quoted literal, e.g. it's
        // becomes it''s; null stays null, and concatenating it yields the text 'null'.
        return value == null ? null : value.replace("'", "''");
    }

    /***
     * 删除整张表中的数据
     */
    public void deleteAll() {
        // A null selection removes every row, whatever its user.
        super.delete(null);
    }

    /***
     * 根据ID号删除推送消息
     *
     * @param push_id
     */
    public void deleteByPushId(String push_id) {
        String pushID = GlobalCacheKt.getUserInfo().mUserId;
        if (TextUtils.isEmpty(pushID)) {
            pushID = PushInfo.getPushUserID(CPApplication.mContext);
        }
        // Matches on push ID and current user together.
        super.delete(Push_Info_Column.PUSH_ID + " = '" + escapeSql(push_id) + "' AND "
                + Push_Info_Column.USER_ID + " = '" + escapeSql(pushID) + "'");
    }

    /***
     * 插入一条推送消息信息
     *
     * @param pushSqlInfo
     * @return
     */
    public long insertOnePush(PushSqlInfo pushSqlInfo) {
        long ret = -1;
        // A null row returns -1 without inserting.
        if (pushSqlInfo == null) {
            return ret;
        }
        ContentValues values = new ContentValues();
        ORMUtil.getInstance().ormInsert(pushSqlInfo.getClass(), pushSqlInfo, values);
        ret = mInsert.insert(values);
        return ret;
    }

    /***
     * 插入多条推送消息信息
     *
     * @param pushSqlInfoList
     * @return
     */
    public long insertPushInfos(List<PushSqlInfo> pushSqlInfoList) {
        long ret = 0;
        // All rows go into one transaction, and commit runs after the loop even when some rows
        // failed, so the rows that succeeded are kept.
        beginTransaction();
        ContentValues values = new ContentValues();
        PushSqlInfo tmp_push_info = null;
        for (int i = 0; i < pushSqlInfoList.size(); i++) {
            tmp_push_info = pushSqlInfoList.get(i);
            // One ContentValues is reused, so it is cleared before each row to keep the previous
            // row's values from carrying over.
            values.clear();
            try {
                ORMUtil.getInstance().ormInsert(tmp_push_info.getClass(),
                        tmp_push_info, values);

                // Only inserts returning a positive row ID are counted; a row whose conversion or
                // insert throws is skipped.
                if (mInsert.insert(values) > 0) {
                    ret++;
                }
            } catch (Exception ex) {
                continue;
            }
        }
        commit();

        return ret;
    }

    /**
     * 查询所有推送消息
     */
    public List<PushSqlInfo> query_all_push(int topnum) {
        String pushID = GlobalCacheKt.getUserInfo().mUserId;
        if (TextUtils.isEmpty(pushID)) {
            pushID = PushInfo.getPushUserID(CPApplication.mContext);
        }
        String sql_condition = Push_Info_Column.USER_ID + " = '" + escapeSql(pushID) + "'";
        String sort_condition = null;
        // A positive topnum becomes the LIMIT text, e.g. 15 gives "15"; 0 or less leaves the query
        // unlimited.
        String limit_condition = topnum > 0 ? String.valueOf(topnum) : null;
        return mQuery.queryAll(null, sql_condition, null,
                sort_condition, limit_condition, PushSqlInfo.class);
    }

    /**
     * 查询所有未读推送消息
     */
    public List<PushSqlInfo> query_all_unread_push() {
        String pushID = GlobalCacheKt.getUserInfo().mUserId;
        if (TextUtils.isEmpty(pushID)) {
            pushID = PushInfo.getPushUserID(CPApplication.mContext);
        }
        // The read-status value is quoted, but read_status is declared INTEGER, so SQLite applies
        // numeric affinity to it before comparing; rows whose status differs from PUSH_HAS_READ
        // count as unread.
        String sql_condition = Push_Info_Column.USER_ID + " = '" + escapeSql(pushID) + "' AND " + Push_Info_Column.PUSH_READ_STATUS + " <> '" + GTPushInfo.PUSH_HAS_READ + "'";
        return mQuery.queryAll(null, sql_condition, null,
                null, null, PushSqlInfo.class);
    }

    /**
     * 查询未读推送消息数量
     *
     * @return 数量
     */
    public int query_all_unreaded_num() {
        String pushID = GlobalCacheKt.getUserInfo().mUserId;
        if (TextUtils.isEmpty(pushID)) {
            pushID = PushInfo.getPushUserID(CPApplication.mContext);
        }
        String selection = Push_Info_Column.USER_ID + " = '" + escapeSql(pushID) + "' AND " + Push_Info_Column.PUSH_READ_STATUS + " <> '" + GTPushInfo.PUSH_HAS_READ + "'";
        // Same selection as query_all_unread_push, but only the count is returned, through the
        // base class, instead of loading rows.
        return querySumCount(selection);
    }

    /***
     * 根据ID号查询推送消息
     *
     * @param push_id
     * @return
     */
    public PushSqlInfo query_push_by_id(String push_id) {
        String pushID = GlobalCacheKt.getUserInfo().mUserId;
        if (TextUtils.isEmpty(pushID)) {
            pushID = PushInfo.getPushUserID(CPApplication.mContext);
        }
        String selection = Push_Info_Column.USER_ID + " = '" + escapeSql(pushID) + "' AND " + Push_Info_Column.PUSH_ID + " = '" + escapeSql(push_id) + "'";
        // Since push_id is UNIQUE, at most one row can match.
        return mQuery.query(null, selection, null, null, null,
                PushSqlInfo.class);
    }

    /***
     * 更新数据表中所有Push
     *
     * @param pushinfo_list
     */
    public void updateAllPushInfo(List<PushSqlInfo> pushinfo_list) {

        // Deletes every row of every user, then inserts the given list, all in one transaction;
        // rows missing from the list are gone after commit.
        beginTransaction();
        super.delete(null);
        ContentValues values = new ContentValues();
        for (PushSqlInfo pushinfo : pushinfo_list) {

            values.clear();
            ORMUtil.getInstance().ormInsert(pushinfo.getClass(), pushinfo,
                    values);
            mInsert.insert(values);
        }
        commit();
    }

    /**
     * 根据Push ID更新内容
     */
    public int updateByPushId(String push_id, ContentValues contentValues) {
        String pushID = GlobalCacheKt.getUserInfo().mUserId;
        if (TextUtils.isEmpty(pushID)) {
            pushID = PushInfo.getPushUserID(CPApplication.mContext);
        }
        // Limited to the current user, so a push ID stored under another user updates nothing.
        String selection = Push_Info_Column.PUSH_ID + " = '" + escapeSql(push_id) + "' AND "
                + Push_Info_Column.USER_ID + " = '" + escapeSql(pushID) + "'";
        int changedCount = super.update(selection, contentValues);
        return changedCount;
    }
}
