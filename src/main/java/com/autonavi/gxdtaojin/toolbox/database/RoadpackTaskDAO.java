/*
 * Runs the SQL for poi_roadpack_task, the table of task packages. Each string argument is escaped
 * by sqlString. Every method except deleteAllData limits its selection to the user id read from
 * GlobalCacheKt at call time. Each update changes a single column (submit state, task state or
 * failure code) of the current user's package row that matches a task id.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.autonavi.gxdtaojin.function.tasksubmit.TaskSubmitConst;
import com.alsavio.gxddb.BaseDBTable;
import com.alsavio.gxddb.dao.BaseDAO;
import com.alsavio.gxddb.orm.ORMUtil;

import java.util.List;

/**
 * 打包路修任务
 */
public class RoadpackTaskDAO extends BaseDAO {
    public RoadpackTaskDAO(BaseDBTable table) {
        super(table);
    }

    /**
     * A null selection removes every row of every user. Exceptions are printed and swallowed.
     */
    public void deleteAllData() {
        try {
            super.delete(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Quotes and escapes the value for inlining; null becomes the quoted text null.
     */
    private static String sqlString(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Returns the delete helper's result. The manager passes a roadpack id here, so a package row
     * is keyed by its task_id.
     */
    public long deleteDataByTaskId(@NonNull String taskId) {
        String selection = "task_id = " + sqlString(taskId) + " AND user_id = " + sqlString(GlobalCacheKt.getUserInfo().mUserId);
        return super.delete(selection);
    }

    public int getCount() {
        String selection = "user_id = " + sqlString(GlobalCacheKt.getUserInfo().mUserId);
        return super.querySumCount(selection);
    }

    /**
     * Fills a missing user id from the logged-in user, which changes the argument, then maps its
     * fields to ContentValues through ORMUtil.
     */
    public long insertData(RoadpackTaskSql data) {
        if (TextUtils.isEmpty(data.userId)) {
            data.userId = GlobalCacheKt.getUserInfo().mUserId;
        }
        ContentValues values = new ContentValues();
        ORMUtil.getInstance().ormInsert(data.getClass(), data, values);
        return mInsert.insert(values);
    }

    /**
     * Returns a single mapped row for the current user and task id.
     */
    public RoadpackTaskSql queryDataByTaskId(@NonNull String taskId) {
        String selection = "user_id = " + sqlString(GlobalCacheKt.getUserInfo().mUserId) + " AND task_id = " + sqlString(taskId);
        return mQuery.query(null, selection, null, null, null, RoadpackTaskSql.class);
    }

    /**
     * Lists the current user's packages, newest _id first.
     */
    public List<RoadpackTaskSql> queryDatas() {
        String selection = "user_id = " + sqlString(GlobalCacheKt.getUserInfo().mUserId);
        return mQuery.queryAll(null, selection, null, RoadpackTaskColumn._ID + " desc", null, RoadpackTaskSql.class);
    }

    /**
     * The failure code is constrained by the RoadpackSubmitFailureCode annotation; only
     * submit_failed_code is changed.
     */
    public int updateFailureCode(String pkgTaskID,@TaskSubmitConst.RoadpackSubmitFailureCode int failureCode) {
        ContentValues values = new ContentValues(1);
        String selection = "task_id = " + sqlString(pkgTaskID) + " AND user_id = " + sqlString(GlobalCacheKt.getUserInfo().mUserId);
        values.put(RoadpackTaskColumn.SUBMIT_FAILED_CODE, failureCode);
        return super.update(selection, values);
    }

    public int updateSubmitStateByTaskId(String taskId,int submitState) {
        ContentValues values = new ContentValues(1);
        String selection = "task_id = " + sqlString(taskId) + " AND user_id = " + sqlString(GlobalCacheKt.getUserInfo().mUserId);
        values.put(RoadpackTaskColumn.SUBMIT_STATE, submitState);
        return super.update(selection, values);
    }

    public int updateTaskStateByTaskId(String taskId,int taskState) {
        ContentValues values = new ContentValues(1);
        String selection = "task_id = " + sqlString(taskId) + " AND user_id = " + sqlString(GlobalCacheKt.getUserInfo().mUserId);
        values.put(RoadpackTaskColumn.TASK_STATE, taskState);
        return super.update(selection, values);
    }
}
