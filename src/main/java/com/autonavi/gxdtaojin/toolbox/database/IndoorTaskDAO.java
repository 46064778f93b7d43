/*
 * Reads and writes the indoor task table, one row per task. Every lookup, count, update and
 * per-task delete is limited to the user currently held in the global cache. Each method builds
 * its WHERE text by hand, quotes every value through sqlLiteral, and passes it to the base DAO's
 * delete, update, count or query helpers. Inserts copy the info object's annotated fields into
 * ContentValues, and deleteAll alone ignores the user.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.alsavio.gxddb.BaseDBTable;
import com.alsavio.gxddb.dao.BaseDAO;
import com.alsavio.gxddb.orm.ORMUtil;

import java.util.List;

/**
 * 室内任务表增删改查dao
 */
public class IndoorTaskDAO extends BaseDAO {

	public IndoorTaskDAO(BaseDBTable dbTable) {
		super(dbTable);
	}
	
	/**
	 * 删除所有任务
	 */
	public void deleteAll() {
		try {
			// A null selection removes the rows of every user; any exception is printed and
			// swallowed, so callers get no failure signal.
			delete(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 根据任务id删除对应的室内任务
	 * @param taskId
	 */
	public void deleteByTaskId(String taskId) {
		String selection = IndoorTask_Column.TASK_ID + " = " + sqlLiteral(taskId)
				+ " AND " + IndoorTask_Column.USER_ID + " = " + sqlLiteral(GlobalCacheKt.getUserInfo().mUserId);
		delete(selection);
	}
	
	
	public long insertIndoorTaskData(IndoorTaskSqlInfo indoorTaskSqlInfo) {
		// Stamps the row with the cached user so the user-scoped queries can find it. This also
		// writes the id back into the caller's object, and a non-empty id is kept.
		if (TextUtils.isEmpty(indoorTaskSqlInfo.mUserId)) {// 若UserId为空
			indoorTaskSqlInfo.mUserId = GlobalCacheKt.getUserInfo().mUserId;
		}
		ContentValues values = new ContentValues();
		ORMUtil.getInstance().ormInsert(indoorTaskSqlInfo.getClass(), indoorTaskSqlInfo, values);
		return mInsert.insert(values);
	}

	
	public List<IndoorTaskSqlInfo> queryAllIndoorTaskDatas() {
		String selection = IndoorTask_Column.USER_ID + " = " + sqlLiteral(GlobalCacheKt.getUserInfo().mUserId);
		// _id is the integer primary key, so this lists the latest inserts first.
		return mQuery.queryAll(null, selection, null, IndoorTask_Column._ID + " desc", null, IndoorTaskSqlInfo.class);
	}
	
	
	/**
	 * 获取指定userId下的任务总数
	 */
	public int queryIndoorTaskCount() {
		String selection = IndoorTask_Column.USER_ID + " = " + sqlLiteral(GlobalCacheKt.getUserInfo().mUserId);
		return querySumCount(selection);
	}

	
	/**
	 * 根据UserId和TaskId查询指定的任务数据
	 * @param taskid
	 */
	public IndoorTaskSqlInfo queryIndoorTaskData(String taskid) {
		String selection = IndoorTask_Column.USER_ID + " = " + sqlLiteral(GlobalCacheKt.getUserInfo().mUserId)
				+ " AND " + IndoorTask_Column.TASK_ID + " = " + sqlLiteral(taskid);
		return mQuery.query(null, selection, null, null, null, IndoorTaskSqlInfo.class);
	}
	
	
	/**
	 * 根据taskid更新整个室内任务
	 * @param sqlInfo
	 */
	public int updateIndoorTaskById(IndoorTaskSqlInfo sqlInfo) {
		String selection = IndoorTask_Column.TASK_ID + " = " + sqlLiteral(sqlInfo.mTaskId)
				+ " AND " + IndoorTask_Column.USER_ID + " = " + sqlLiteral(GlobalCacheKt.getUserInfo().mUserId);
		// Only the info json and the main POI id change; task and user stay as the match keys.
		ContentValues values = new ContentValues(2);
		values.put(IndoorTask_Column.INDOOR_INFO, sqlInfo.mIndoorInfo);
		values.put(IndoorTask_Column.MAINPOI_ID, sqlInfo.mMainPoiId);
		return update(selection, values);
	}

	/**
	 * sqlEscapeString wraps the text in single quotes and doubles any inner quote, so O'Hare
	 * becomes 'O''Hare'. A null value becomes the quoted text 'null' through String.valueOf.
	 */
	private static String sqlLiteral(Object value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}
	
	
}
