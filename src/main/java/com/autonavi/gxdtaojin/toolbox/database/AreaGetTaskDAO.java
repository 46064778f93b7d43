/*
 * Reads and writes rows of area_get_task_list. Most methods build a where clause that limits the
 * query to the current user id from GlobalCacheKt. Task ids are wrapped in quotes after passing
 * through escapeSql. queryAllUsersAreaTask and deleteAll are not limited to the current user.
 * Update methods return the number of rows changed as reported by update.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import android.content.ContentValues;
import android.text.TextUtils;

import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.autonavi.gxdtaojin.data.AreaGetTaskInfo;
import com.alsavio.gxddb.BaseDBTable;
import com.alsavio.gxddb.dao.BaseDAO;
import com.alsavio.gxddb.orm.ORMUtil;

import java.util.List;

public class AreaGetTaskDAO extends BaseDAO {

	public AreaGetTaskDAO(BaseDBTable dbTable) {
		super(dbTable);
	}

	/**
	 * 转义单引号，避免值破坏 SQL 字符串字面量
	 */
	private static String escapeSql(String value) {
		// Doubles each apostrophe so the value stays inside one quoted literal; "a'b" becomes
		// "a''b". String.valueOf turns null into the text "null", so a null id matches that text
		// rather than SQL NULL.
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * 获取当前用户的任务数量
	 */
	public int getAreaGetTaskCount() {
		// Counts only the current user's rows.
		String mUserId = GlobalCacheKt.getUserInfo().mUserId;
		String whereClause = AreaGetTask_Column.USER_ID + " = " + "'" + mUserId + "'";
		return querySumCount(whereClause);
	}

	/**
	 * 保存任务数据，未设置用户时使用当前用户
	 */
	public long insertAreaGetTaskData(AreaGetTaskSqlInfo sqlInfo) {
		// A row saved without a user id is claimed by the current user. ORMUtil then maps the
		// object's fields into values, and the method returns the result of mInsert.insert.
		if (TextUtils.isEmpty(sqlInfo.mUserId)) {
			sqlInfo.mUserId = GlobalCacheKt.getUserInfo().mUserId;
		}
		ContentValues values = new ContentValues();
		ORMUtil.getInstance().ormInsert((sqlInfo.getClass()), sqlInfo, values);
		return mInsert.insert(values);
	}

	/**
	 * 查询当前用户指定任务的数据
	 */
	public AreaGetTaskSqlInfo queryAreaGetTaskData(String taskId) {
		String mUserId = GlobalCacheKt.getUserInfo().mUserId;
		String selection =
				AreaGetTask_Column.USER_ID + " = " + "'" + mUserId + "'"
						+ " AND " + AreaGetTask_Column.TASK_ID + " = " + "'" + escapeSql(taskId) + "'";
		return mQuery.query(null, selection, null, null, null, AreaGetTaskSqlInfo.class);
	}

	public List<AreaGetTaskSqlInfo> queryAllAreaGetTaskDatas() {
		String mUserId = GlobalCacheKt.getUserInfo().mUserId;
		String selection = AreaGetTask_Column.USER_ID + " = " + "'" + mUserId + "'";
		// Sorts newest first by _id.
		String sort = AreaGetTask_Column._ID + " desc";
		return mQuery.queryAll(null, selection, null, sort, null, AreaGetTaskSqlInfo.class);
	}

	public List<AreaGetTaskSqlInfo> queryAllUsersAreaTask() {
		// No selection is given, so rows of every user come back.
		String sort = AreaGetTask_Column._ID + " desc";
		return mQuery.queryAll(null, null, null, sort, null, AreaGetTaskSqlInfo.class);
	}

	/**
	 * 删除所有数据
	 */
	public void deleteAll() {
		try {
			// A null selection removes the rows of every user; any exception is printed and
			// swallowed.
			delete(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除当前用户指定任务的数据
	 */
	public void deleteByTaskId(String taskId) {

		String mUserId = GlobalCacheKt.getUserInfo().mUserId;
		String selection =
				AreaGetTask_Column.TASK_ID + " = " + "'" + escapeSql(taskId) + "'"
						+ " AND " + AreaGetTask_Column.USER_ID + " = " + "'" + mUserId + "'";
		// Removes only the current user's row for this task.
		delete(selection);
	}

	/**
	 * 更新区域信息
	 */

	public int updateAreaGetTaskById(AreaGetTaskInfo info) {
		// Changes only area_info.
		String taskId = info.getmTaskId();
		ContentValues contentValues = new ContentValues(1);
		String mUserId = GlobalCacheKt.getUserInfo().mUserId;
		String selection =
				AreaGetTask_Column.TASK_ID + " = " + "'" + escapeSql(taskId) + "'"
						+ " AND " + AreaGetTask_Column.USER_ID + " = " + "'" + mUserId + "'";
		contentValues.put(
				AreaGetTask_Column.AREA_INFO,
				info.getJSonAreaInfo());

		return update(selection, contentValues);
	}

	/**
	 * 更新区域信息与道路列表，isCoverBadList 为 true 时同时覆盖 bad_list
	 */

	public int updateAreaGetTaskById(AreaGetTaskInfo info, boolean isCoverBadList) {
		String taskId = info.getmTaskId();
		// Capacity 4 is only an initial size; up to six columns are put.
		ContentValues contentValues = new ContentValues(4);
		String mUserId = GlobalCacheKt.getUserInfo().mUserId;
		String selection =
				AreaGetTask_Column.TASK_ID + " = " + "'" + escapeSql(taskId) + "'"
						+ " AND " + AreaGetTask_Column.USER_ID + " = " + "'" + mUserId + "'";
		contentValues.put(
				AreaGetTask_Column.AREA_INFO,
				info.getJSonAreaInfo());
		contentValues.put(
				AreaGetTask_Column.ROAD_LIST,
				info.getJSonRoadList());
		contentValues.put(
				AreaGetTask_Column.FINISHED_ROAD_LIST,
				info.getJSonFinishedList());
		contentValues.put(
				AreaGetTask_Column.ADDED_ROAD_LIST,
				info.getJSonAddedRoadList());
		// Without isCoverBadList the stored bad_list is left unchanged.
		if (isCoverBadList) {
			contentValues.put(
					AreaGetTask_Column.BAD_LIST,
					info.getJSonBadList());
		}
		contentValues.put(
				AreaGetTask_Column.ROAD_CHECK_INFO,
				info.getJSonRoadCheckInfo());
		return update(selection, contentValues);
	}

	public int getAreaMaxNumberByTaskId(String taskId) {
		String mUserId = GlobalCacheKt.getUserInfo().mUserId;
		String selection =
				AreaGetTask_Column.USER_ID + " = " + "'" + mUserId + "'"
						+ " AND " + AreaGetTask_Column.TASK_ID + " = " + "'" + escapeSql(taskId) + "'";
		// Returns mMaxNumber of the row matched for the current user and task, or 0 when no row matches.
		AreaGetTaskSqlInfo sqlInfo = mQuery.query(null, selection, null, null, null, AreaGetTaskSqlInfo.class);
		return sqlInfo == null ? 0 : sqlInfo.mMaxNumber;
	}

	/**
	 * Returns 0 when the current user has no row for the task.
	 */
	public int updateAreaMaxNumberByTaskId(String taskId, int maxNumber) {
		ContentValues contentValues = new ContentValues(1);
		String mUserId = GlobalCacheKt.getUserInfo().mUserId;
		String selection =
				AreaGetTask_Column.TASK_ID + " = " + "'" + escapeSql(taskId) + "'"
						+ " AND " + AreaGetTask_Column.USER_ID + " = " + "'" + mUserId + "'";
		contentValues.put(
				AreaGetTask_Column.MAX_NUMBER,
				maxNumber);
		return update(selection, contentValues);
	}

}
