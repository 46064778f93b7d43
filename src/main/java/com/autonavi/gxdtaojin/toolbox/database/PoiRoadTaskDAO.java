/*
 * Builds SQL selection strings for the poi_road_task table and runs them through the BaseDAO
 * delete, query, insert and update helpers. Every string argument passes through sqlString before
 * it is joined into a selection. Most selections also add the user id read from GlobalCacheKt at
 * call time, so results follow whichever user is logged in when the method runs. getCount and
 * queryDatas only see rows whose roadpack_id is NULL. queryAllDataByRoadpackID reads the rows that
 * share one package id.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.alsavio.gxddb.BaseDBTable;
import com.alsavio.gxddb.dao.BaseDAO;
import com.alsavio.gxddb.orm.ORMUtil;

import java.util.List;

public class PoiRoadTaskDAO extends BaseDAO {
    public PoiRoadTaskDAO(BaseDBTable table) {
        super(table);
    }

    /**
     * A null selection deletes every row of every user. Any exception is printed and swallowed, so
     * callers get no failure signal.
     */
    public void deleteAll() {
        try {
            super.delete(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Escapes the value and wraps it in single quotes for inlining into SQL, e.g. O'Brien becomes
     * 'O''Brien'. String.valueOf turns null into the text null, so a null argument matches the
     * literal string 'null', never SQL NULL.
     */
    private static String sqlString(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Returns the delete helper's result for the current user's rows in this package. The manager
     * treats a value above zero as success.
     */
    public long deleteByRoadpackId(@NonNull  String roadpackId) {
        String selection = "roadpack_id = " + sqlString(roadpackId) + " AND user_id = " + sqlString(GlobalCacheKt.getUserInfo().mUserId);
        return super.delete(selection);
    }

    public void deleteByTaskId(String task_id) {
        String selection = "task_id = " + sqlString(task_id) + " AND user_id = " + sqlString(GlobalCacheKt.getUserInfo().mUserId);
        super.delete(selection);
    }

    /**
     * Counts only the current user's rows with no roadpack_id, so tasks that belong to a package
     * are left out.
     */
    public int getCount() {
        String selection = "user_id = " + sqlString(GlobalCacheKt.getUserInfo().mUserId) + " AND roadpack_id IS NULL";
        return querySumCount(selection);
    }

    /**
     * Reads one matching row for the current user and returns its stored max_number.
     */
    public int getRoadMaxNumberByTaskId(String taskId) {
        String selection = "user_id = " + sqlString(GlobalCacheKt.getUserInfo().mUserId) + " AND task_id = " + sqlString(taskId);
        PoiRoadTaskSql sql = mQuery.query(null, selection, null, null, null, PoiRoadTaskSql.class);
        return sql.mMaxNumber;
    }

    /**
     * A null or empty mUserId is filled from the logged-in user before mapping, so the caller's
     * object is changed. ORMUtil then copies the object's fields into ContentValues for the
     * insert.
     */
    public long insertData(PoiRoadTaskSql info) {
        if (TextUtils.isEmpty(info.mUserId)) {
            info.mUserId= GlobalCacheKt.getUserInfo().mUserId;
        }
        ContentValues values = new ContentValues();
        ORMUtil.getInstance().ormInsert(info.getClass(), info, values);
        return mInsert.insert(values);
    }

    /**
     * Unlike the other reads, no user_id condition is added, so rows of any user in the package
     * are returned, newest _id first.
     */
    public List<PoiRoadTaskSql> queryAllDataByRoadpackID(@NonNull String roadpackID) {
        String selection = "roadpack_id = " + sqlString(roadpackID);
        return mQuery.queryAll(null, selection, null, "_id desc", null, PoiRoadTaskSql.class);
    }

    /**
     * Returns every row of every user, newest _id first. The manager uses this to collect all task
     * ids.
     */
    public List<PoiRoadTaskSql> queryAllUsersDatas() {
        return mQuery.queryAll(null, null, null, "_id desc", null, PoiRoadTaskSql.class);
    }

    public PoiRoadTaskSql queryData(String task_id) {
        String selection = "user_id = " + sqlString(GlobalCacheKt.getUserInfo().mUserId) + " AND task_id = " + sqlString(task_id);
        return mQuery.query(null, selection, null, null, null, PoiRoadTaskSql.class);
    }

    public List<PoiRoadTaskSql> queryDatas() {
        String selection = "user_id = " + sqlString(GlobalCacheKt.getUserInfo().mUserId) + " AND roadpack_id IS NULL";
        return mQuery.queryAll(null, selection, null, "_id desc", null, PoiRoadTaskSql.class);
    }

    /**
     * Writes only the area_info column of the current user's task and returns the update helper's
     * count.
     */
    public int updateAreaInfoByTaskId(PoiRoadTaskInfo roadTaskInfo) {
        String task_id = roadTaskInfo.getmTaskId();
        ContentValues values = new ContentValues(1);
        String selection = "task_id = " + sqlString(task_id) + " AND user_id = " + sqlString(GlobalCacheKt.getUserInfo().mUserId);
        values.put("area_info", roadTaskInfo.getJSonAreaInfo());
        return super.update(selection, values);
    }

    public int updateRoadMaxNumberByTaskId(String taskId, int maxNumber) {
        ContentValues values = new ContentValues(1);
        String selection = "task_id = " + sqlString(taskId) + " AND user_id = " + sqlString(GlobalCacheKt.getUserInfo().mUserId);
        values.put("max_number", maxNumber);
        return super.update(selection, values);
    }

    /**
     * Writes area_info, road_list, finished_list and road_check_info for the current user's task.
     * bad_list is written only when isCoverBadPoint is true; otherwise the stored bad_list keeps
     * its old value.
     */
    public int updateAreaInfoByTaskId(PoiRoadTaskInfo roadTaskInfo, boolean isCoverBadPoint) {
        String taskId = roadTaskInfo.getmTaskId();
        ContentValues values = new ContentValues(4);
        String selection = "task_id = " + sqlString(taskId) + " AND user_id = " + sqlString(GlobalCacheKt.getUserInfo().mUserId);
        values.put("area_info", roadTaskInfo.getJSonAreaInfo());
        values.put("road_list", roadTaskInfo.getJSonRoadList());
        values.put("finished_list", roadTaskInfo.getJSonFinishedList());
        if (isCoverBadPoint) {
            values.put("bad_list", roadTaskInfo.getJSonBadList());
        }
        values.put("road_check_info", roadTaskInfo.getJSonRoadCheckInfo());
        return super.update(selection, values);
    }
}
