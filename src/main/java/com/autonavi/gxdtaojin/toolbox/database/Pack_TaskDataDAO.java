/*
 * Builds SQL where clauses over the pack task data table and runs them through the base DAO's
 * delete, update, insert, count and query helpers. Every string value goes through quote before it
 * is spliced into a clause. The count and list lookups by task also restrict to the user id from
 * the global user cache, while the lookups by picture match on task and picture only.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import android.content.ContentValues;
import android.database.DatabaseUtils;

import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.alsavio.gxddb.BaseDBTable;
import com.alsavio.gxddb.dao.BaseDAO;
import com.alsavio.gxddb.orm.ORMUtil;

import java.util.List;

public class Pack_TaskDataDAO extends BaseDAO {

	public Pack_TaskDataDAO(BaseDBTable table) {
		super(table);
	}

	public void deleteAll() {
		delete(null);
	}

	/**
	 * Wraps the value in single quotes and doubles any quote inside it, so O'Neil becomes
	 * 'O''Neil'; a null argument becomes the text null, which matches only a stored string null.
	 */
	private static String quote(Object value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	/**
	 * Matches picture id and task id together with no user condition, so the same picture id under
	 * another task is left alone.
	 */
	public void deleteTaskDataByPicId(String taskId, String pictureId) {
		StringBuilder builder = new StringBuilder();
		builder.append(Pack_TaskData_Column.PICTURE_ID).append(" = ")
				.append(quote(pictureId)).append(" AND ")
				.append(Pack_TaskData_Column.TASK_ID).append(" = ")
				.append(quote(taskId));
		delete(builder.toString());
	}

	public void deleteTaskDataByTaskId(String mTaskId) {
		StringBuilder builder = new StringBuilder();
		builder.append(Pack_TaskData_Column.TASK_ID).append(" = ")
				.append(quote(mTaskId));
		delete(builder.toString());
	}

	/**
	 * Counts the task's rows that belong to the current user by handing the clause to the base
	 * querySumCount.
	 */
	public int getCountNumByTaskId(String taskId) {
		StringBuilder builder = new StringBuilder();
		builder.append(Pack_TaskData_Column.TASK_ID).append(" = ")
				.append(quote(taskId)).append(" AND ")
				.append(Pack_TaskData_Column.USER_ID).append(" = ")
				.append(quote(GlobalCacheKt.getUserInfo().mUserId));
		return querySumCount(builder.toString());
	}

	/**
	 * ORMUtil copies the fields of the object's runtime class into the ContentValues, and the long
	 * from the base insert helper is passed back.
	 */
	public long insertTaskData(PackTaskDataSqlInfo sqlInfo) {
		ContentValues values = new ContentValues();
		ORMUtil.getInstance().ormInsert(sqlInfo.getClass(), sqlInfo, values);
		return mInsert.insert(values);
	}

	public PackTaskDataSqlInfo queryLastData(String mTaskId) {
		StringBuilder builder = new StringBuilder();
		builder.append(Pack_TaskData_Column.TASK_ID).append(" = ")
				.append(quote(mTaskId)).append(" and ")
				.append(Pack_TaskData_Column.USER_ID).append(" = ")
				.append(quote(GlobalCacheKt.getUserInfo().mUserId));
		return mQuery.query(null, builder.toString(), null, null, "1", PackTaskDataSqlInfo.class);
	}

	public List<PackTaskDataSqlInfo> queryPackTaskData(String task_id) {
		StringBuilder builder = new StringBuilder();
		builder.append(Pack_TaskData_Column.TASK_ID).append(" = ")
				.append(quote(task_id)).append(" AND ")
				.append(Pack_TaskData_Column.USER_ID).append(" = ")
				.append(quote(GlobalCacheKt.getUserInfo().mUserId));
		return mQuery.queryAll(null, builder.toString(), null, null, null,
				PackTaskDataSqlInfo.class);
	}

	public PackTaskDataSqlInfo query_TaskData(String taskId, String pictureId) {
		StringBuilder builder = new StringBuilder();
		builder.append(Pack_TaskData_Column.PICTURE_ID).append(" = ")
				.append(quote(pictureId)).append(" AND ")
				.append(Pack_TaskData_Column.TASK_ID).append(" = ")
				.append(quote(taskId));
		return mQuery.query(null, builder.toString(), null, null, null,
				PackTaskDataSqlInfo.class);
	}

	/**
	 * Finds the row by the picture and task ids carried in sqlInfo itself, then writes
	 * sqlInfo.toValues() over it and returns the base update result.
	 */
	public int updateTaskDataByPicId(PackTaskDataSqlInfo sqlInfo) {
		String mTaskId = sqlInfo.mTaskId;
		StringBuilder builder = new StringBuilder();
		builder.append(Pack_TaskData_Column.PICTURE_ID).append(" = ")
				.append(quote(sqlInfo.mPictureId)).append(" AND ")
				.append(Pack_TaskData_Column.TASK_ID).append(" = ")
				.append(quote(mTaskId));
		return update(builder.toString(), sqlInfo.toValues());
	}
}
