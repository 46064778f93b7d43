/*
 * Reads and writes capture track rows keyed by picture id and task id. Task-level deletes and
 * reads add the logged-in user's id, while the picture-id methods match rows of any user.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import android.content.ContentValues;
import android.database.DatabaseUtils;

import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.alsavio.gxddb.BaseDBTable;
import com.alsavio.gxddb.dao.BaseDAO;
import com.alsavio.gxddb.orm.ORMUtil;

import java.util.List;

/** 抓拍搜轨迹数据库DAO层 */
public class UserCaptureTrackDAO extends BaseDAO {
    public UserCaptureTrackDAO(BaseDBTable table) {
        super(table);
    }

    /**
     * Removes every row. Unlike deleteAll in PoiRoadTaskDAO, exceptions reach the caller.
     */
    public void deleteAll() {
        super.delete(null);
    }

    private static String sqlString(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Removes the current user's rows for the task whose shoot_time is at or before last_time. The
     * number is placed inside quotes, e.g. 1000 gives shoot_time <= '1000'.
     */
    public void deleteDataByLastTime(String task_id, long last_time) {
        String selection = "task_id = " + sqlString(task_id) + " AND shoot_time <= '" + last_time + "' AND user_id = " + sqlString(GlobalCacheKt.getUserInfo().mUserId);
        super.delete(selection);
    }

    public void deleteTaskDataByPictureId(String pic_id) {
        String selection = "pic_id = " + sqlString(pic_id);
        super.delete(selection);
    }

    /**
     * Inserts the object as given; no user id is filled in here.
     */
    public long insertTaskData(UserCaptureTrackSqlInfo info) {
        ContentValues values = new ContentValues();
        ORMUtil.getInstance().ormInsert(info.getClass(), info, values);
        return mInsert.insert(values);
    }

    public UserCaptureTrackSqlInfo query_TaskData(String pic_id) {
        String selection = "pic_id = " + sqlString(pic_id);
        return mQuery.query(null, selection, null, null, null, UserCaptureTrackSqlInfo.class);
    }

    public List<UserCaptureTrackSqlInfo> query_TaskDatas(String task_id) {
        String selection = "task_id = " + sqlString(task_id) + " AND user_id = " + sqlString(GlobalCacheKt.getUserInfo().mUserId);
        return mQuery.queryAll(null, selection, null, null, null, UserCaptureTrackSqlInfo.class);
    }

    /**
     * Applies the caller's ContentValues to rows with this picture id and returns the update
     * helper's count.
     */
    public int updateByPictureId(String pic_id, ContentValues values) {
        String selection = "pic_id = " + sqlString(pic_id);
        return super.update(selection, values);
    }
}
