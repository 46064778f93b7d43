/*
 * Stores and reads rows of the edit_task_group_poi table, one per picture within a group of an
 * edit task, always scoped to the user currently held in GlobalCacheKt. Selections are built as
 * SQL text, with each value passed through quote, then handed to the BaseDAO helpers delete,
 * update and querySumCount or to the mQuery and mInsert objects. Single inserts go through the ORM
 * mapping of EditTaskGroupPoiSql, while batch inserts build one prepared INSERT per row inside a
 * single transaction. queryDatasByTaskId instead reads the cursor itself, filling each field by
 * column name.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.alsavio.basic.log.KXLog;
import com.alsavio.gxddb.BaseDBTable;
import com.alsavio.gxddb.dao.BaseDAO;
import com.alsavio.gxddb.orm.ORMUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class EditTaskGroupPoiDAO extends BaseDAO {
	public EditTaskGroupPoiDAO(BaseDBTable baseDBTable) {
		super(baseDBTable);
	}

	/**
	 * sqlEscapeString wraps the value in single quotes and doubles any quote inside it, so it's
	 * becomes 'it''s'. String.valueOf turns null into the text null, so a null argument compares
	 * against 'null' and never matches a NULL column.
	 */
	private static String quote(String value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	public void deleteByGroupId(String taskId, String groupId) {
		String selection = "user_id = " + quote(GlobalCacheKt.getUserInfo().mUserId) + " AND "
				+ "task_id = " + quote(taskId) + " AND " + "group_id = " + quote(groupId);
		delete(selection);
	}

	public void deleteByPicId(String taskId, String groupId, String picId) {
		String selection = "user_id = " + quote(GlobalCacheKt.getUserInfo().mUserId) + " AND "
				+ "task_id = " + quote(taskId) + " AND " + "group_id = " + quote(groupId)
				+ " AND " + "pic_id = " + quote(picId);
		delete(selection);
	}

	/**
	 * Deleting by task alone clears every group's POI rows of that task for the current user.
	 */
	public void deleteByTaskId(String taskId) {
		String selection = "user_id = " + quote(GlobalCacheKt.getUserInfo().mUserId) + " AND "
				+ "task_id = " + quote(taskId);
		delete(selection);
	}

	public long insertData(EditTaskGroupPoiSql info) {
		if (TextUtils.isEmpty(info.mUserId)) {
			info.mUserId = GlobalCacheKt.getUserInfo().mUserId;
		}
		ContentValues contentValue = new ContentValues();
		ORMUtil.getInstance().ormInsert(info.getClass(), info, contentValue);
		return mInsert.insert(contentValue);
	}

	/**
	 * setTransactionSuccessful runs only after the last row, so any exception is caught and
	 * printed and endTransaction rolls back the whole batch. One example is bindString on a null
	 * task, user or group id. The caller gets no signal that this happened.
	 */
	public void insertDataList(ArrayList<EditTaskGroupPoiSql> list) {
		SQLiteDatabase database = getDatabase();
		database.beginTransaction();
		try {
			for (int i = 0; i < list.size(); i++) {
				EditTaskGroupPoiSql info = list.get(i);
				if (TextUtils.isEmpty(info.mUserId)) {
					info.mUserId = GlobalCacheKt.getUserInfo().mUserId;
				}
				// The three key columns are always written, and each non-null optional field adds
				// one column name and one placeholder, so a null field is left out of the
				// statement. With only mPicId and mPicPath set, columnCount reaches 5 and the SQL
				// is INSERT INTO edit_task_group_poi(task_id,user_id, group_id, pic_id, pic_path)
				// VALUES(?, ? ,?, ?, ?).
				int columnCount = 3;
				StringBuffer sqlStr = new StringBuffer();
				sqlStr.append("INSERT INTO");
				sqlStr.append(" ");
				sqlStr.append(EditTaskGroupPoiTable.TABLE_NAME).append("(")
						.append("task_id").append(",").append("user_id")
						.append(", ").append("group_id");
				if (info.mPicId != null) {
					columnCount++;
					sqlStr.append(", ").append("pic_id");
				}
				if (info.mPicUrl != null) {
					columnCount++;
					sqlStr.append(", ").append("pic_url");
				}
				if (info.mCommonInfo != null) {
					columnCount++;
					sqlStr.append(", ").append("common_info");
				}
				if (info.mNameList != null) {
					columnCount++;
					sqlStr.append(", ").append("name_list");
				}
				if (info.mPicPath != null) {
					columnCount++;
					sqlStr.append(", ").append("pic_path");
				}
				sqlStr.append(")");

				sqlStr.append(" VALUES(").append("?").append(", ").append("?")
						.append(" ,").append("?");
				for (int j = 0; j < columnCount - 3; j++) {
					sqlStr.append(", ").append("?");
				}
				sqlStr.append(")");

				SQLiteStatement statement = database.compileStatement(sqlStr
						.toString());
				try {
					// Bind indexes are 1-based and follow the exact order the column names were
					// appended; reordering only one of the two blocks would put values into the
					// wrong columns.
					int columnIndex = 1;
					statement.bindString(columnIndex++, info.mTaskId);
					statement.bindString(columnIndex++, info.mUserId);
					statement.bindString(columnIndex++, info.mGroupId);

					if (info.mPicId != null) {
						statement.bindString(columnIndex++, info.mPicId);
					}
					if (info.mPicUrl != null) {
						statement.bindString(columnIndex++, info.mPicUrl);
					}
					if (info.mCommonInfo != null) {
						statement.bindString(columnIndex++, info.mCommonInfo);
					}
					if (info.mNameList != null) {
						statement.bindString(columnIndex++, info.mNameList);
					}
					if (info.mPicPath != null) {
						statement.bindString(columnIndex++, info.mPicPath);
					}
					statement.executeInsert();
				} finally {
					// Each row compiles its own statement because its column list can differ.
					// Closing it in finally releases it even when the insert throws.
					statement.close();
				}
			}
			database.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.endTransaction();
		}
	}

	public EditTaskGroupPoiSql queryData(String taskId, String groupId,
			String picId) {
		String selection = "user_id = " + quote(GlobalCacheKt.getUserInfo().mUserId)
				+ " AND " + "task_id = " + quote(taskId) + " AND "
				+ "group_id = " + quote(groupId) + " AND " + "pic_id = " + quote(picId);
		return mQuery.query(null, selection, null, null, null,
				EditTaskGroupPoiSql.class);
	}

	public List<EditTaskGroupPoiSql> queryDatas(String taskId, String groupId) {
		String selection = "user_id = " + quote(GlobalCacheKt.getUserInfo().mUserId)
				+ " AND " + "task_id = " + quote(taskId) + " AND "
				+ "group_id = " + quote(groupId);
		// Rows of the group come back newest first, ordered by descending _id.
		return mQuery.queryAll(null, selection, null, "_id desc", null,
				EditTaskGroupPoiSql.class);
	}

	public List<EditTaskGroupPoiSql> queryDatasByTaskId(String taskId) {
		KXLog.e("edittask", "start get poi");
		String selection = "user_id = " + quote(GlobalCacheKt.getUserInfo().mUserId)
				+ " AND " + "task_id = " + quote(taskId);
		List<EditTaskGroupPoiSql> list = null;

		SQLiteDatabase db = getDatabase(false);
		Cursor cursor = null;
		try {
			cursor = db.query(getTableName(), null, selection, null, null,
					null, "_id desc", null);
			if (null != cursor) {
				// the result is only handed out once every row has been read
				List<EditTaskGroupPoiSql> rows = new LinkedList<EditTaskGroupPoiSql>();
				// Columns are read by name here rather than through the ORM, so a field added to
				// EditTaskGroupPoiSql must also be read here to show up in this result.
				while (cursor.moveToNext()) {
					EditTaskGroupPoiSql editTaskGroupPoiSql = new EditTaskGroupPoiSql();
					editTaskGroupPoiSql.mTaskId = cursor.getString(cursor
							.getColumnIndex("task_id"));
					editTaskGroupPoiSql.mGroupId = cursor.getString(cursor
							.getColumnIndex("group_id"));
					editTaskGroupPoiSql.mPicId = cursor.getString(cursor
							.getColumnIndex("pic_id"));
					editTaskGroupPoiSql.mNameList = cursor.getString(cursor
							.getColumnIndex("name_list"));
					editTaskGroupPoiSql.mPicPath = cursor.getString(cursor
							.getColumnIndex("pic_path"));
					editTaskGroupPoiSql.mPicUrl = cursor.getString(cursor
							.getColumnIndex("pic_url"));
					editTaskGroupPoiSql.mUserId = cursor.getString(cursor
							.getColumnIndex("user_id"));
					editTaskGroupPoiSql.mCommonInfo = cursor
							.getString(cursor
									.getColumnIndex("common_info"));
					rows.add(editTaskGroupPoiSql);
				}
				list = rows;
			}
		} catch (Exception e) {
			// Any failure while reading leaves list null, so the method returns null rather than
			// partial rows; the cursor is still closed in finally.
			System.out.println();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		KXLog.e("edittask", "end get poi");
		return list;
	}

	public int queryDatasCountBytTaskId(String taskTd) {
		String selection = "task_id = " + quote(taskTd) + " AND " + "user_id = "
				+ quote(GlobalCacheKt.getUserInfo().mUserId);
		return querySumCount(selection);
	}

	/**
	 * Rewrites only the four content columns of the row matched by task, group and pic id, leaving
	 * the key columns as they are. A null field is stored as NULL here rather than left out as in
	 * insertDataList. The owner is matched by the current user, not by data.mUserId.
	 */
	public int updateInfoByGroupPicId(EditTaskGroupPoiSql data) {
		String taskId = data.mTaskId;
		ContentValues values = new ContentValues(4);

		String selection = "task_id = " + quote(taskId) + " AND " + "user_id = "
				+ quote(GlobalCacheKt.getUserInfo().mUserId) + " AND " + "group_id = "
				+ quote(data.mGroupId) + " AND " + "pic_id = " + quote(data.mPicId);

		values.put("name_list", data.mNameList);
		values.put("pic_url", data.mPicUrl);
		values.put("pic_path", data.mPicPath);
		values.put("common_info", data.mCommonInfo);
		return update(selection, values);
	}

}
