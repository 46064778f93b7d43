/*
 * Stores edit-task rows keyed by user and task, each with an info text, a status and two progress
 * values. Like AreaGetTaskDAO, lookups and changes filter by the current user id from
 * GlobalCacheKt and pass the task id through escapeSql. deleteAll is the one method that ignores
 * the user.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import android.content.ContentValues;
import android.text.TextUtils;

import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.alsavio.gxddb.BaseDBTable;
import com.alsavio.gxddb.dao.BaseDAO;
import com.alsavio.gxddb.orm.ORMUtil;

import java.util.List;

public class EditTaskDAO extends BaseDAO {
	public EditTaskDAO(BaseDBTable dbTable) {
		super(dbTable);
	}

	/**
	 * 转义单引号，避免值破坏 SQL 字符串字面量
	 */
	private static String escapeSql(String value) {
		// Doubles each apostrophe; a null value becomes the text "null".
		return String.valueOf(value).replace("'", "''");
	}

	public int getCount() {
		String mUserId = GlobalCacheKt.getUserInfo().mUserId;
		String whereClause = EditTaskColumn.USER_ID + " = " + "'" + mUserId + "'";
		return querySumCount(whereClause);
	}

	public long insertData(EditTaskSql sqlInfo) {
		// A row saved without a user id is given the current user's id before it is mapped and
		// inserted.
		if (TextUtils.isEmpty(sqlInfo.mUserId)) {
			sqlInfo.mUserId = GlobalCacheKt.getUserInfo().mUserId;
		}
		ContentValues values = new ContentValues();
		ORMUtil.getInstance().ormInsert((sqlInfo.getClass()), sqlInfo, values);
		return mInsert.insert(values);
	}

	/**
	 * True when the current user has at least one row for taskId.
	 */
	public boolean isReceivedForTaskId(String taskId) {
		String mUserId = GlobalCacheKt.getUserInfo().mUserId;
		String selection =
				EditTaskColumn.USER_ID + " = " + "'" + mUserId + "'"
						+ " AND " + EditTaskColumn.TASK_ID + " = " + "'" + escapeSql(taskId) + "'";
		int count = querySumCount(selection);
		return count > 0;
	}

	public EditTaskSql queryData(String taskId) {
		String mUserId = GlobalCacheKt.getUserInfo().mUserId;
		String selection =
				EditTaskColumn.USER_ID + " = " + "'" + mUserId + "'"
						+ " AND " + EditTaskColumn.TASK_ID + " = " + "'" + escapeSql(taskId) + "'";
		return mQuery.query(null, selection, null, null, null, EditTaskSql.class);
	}

	public List<EditTaskSql> queryDatas() {
		String mUserId = GlobalCacheKt.getUserInfo().mUserId;
		String selection = EditTaskColumn.USER_ID + " = " + "'" + mUserId + "'";
		// Sorts newest first by _id.
		String sort = EditTaskColumn._ID + " desc";
		return mQuery.queryAll(null, selection, null, sort, null, EditTaskSql.class);
	}

	public void deleteAll() {
		try {
			// Removes the rows of every user; exceptions are printed and swallowed.
			delete(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除当前用户指定任务的数据
	 */
	public void deleteDataByTaskId(String taskId) {

		String mUserId = GlobalCacheKt.getUserInfo().mUserId;
		String selection =
				EditTaskColumn.TASK_ID + " = " + "'" + escapeSql(taskId) + "'"
						+ " AND " + EditTaskColumn.USER_ID + " = " + "'" + mUserId + "'";
		delete(selection);
	}

	/**
	 * 更新任务的信息、状态与进度
	 */

	public int updateDataByTaskId(EditTaskSql info) {
		// Overwrites info, status, percent and pic_percent. It matches on info.mTaskId and the
		// current user rather than info.mUserId, and returns the number of rows changed.
		ContentValues contentValues = new ContentValues(4);
		String mUserId = GlobalCacheKt.getUserInfo().mUserId;
		String selection =
				EditTaskColumn.TASK_ID + " = " + "'" + escapeSql(info.mTaskId) + "'"
						+ " AND " + EditTaskColumn.USER_ID + " = " + "'" + mUserId + "'";
		contentValues.put(
				EditTaskColumn.INFO,
				info.mInfo);
		contentValues.put(
				EditTaskColumn.STATUS,
				info.mStatus);
		contentValues.put(
				EditTaskColumn.PERCENT,
				info.mPercent);
		contentValues.put(
				EditTaskColumn.PIC_PERCENT,
				info.mPicPercent);
		return update(selection, contentValues);
	}

	public int getDownloadGroupNumByTaskId(String taskId) {
		String mUserId = GlobalCacheKt.getUserInfo().mUserId;
		String selection =
				EditTaskColumn.USER_ID + " = " + "'" + mUserId + "'"
						+ " AND " + EditTaskColumn.TASK_ID + " = " + "'" + escapeSql(taskId) + "'";
		// Returns the stored percent column, or 0 when no row matches.
		EditTaskSql sql = mQuery.query(null, selection, null, null, null, EditTaskSql.class);
		int mDownloadGroupNum = 0;
		if (sql != null) {
			mDownloadGroupNum = sql.mPercent;
		}
		return mDownloadGroupNum;
	}

}
