/*
 * Reads and writes edit-task group rows, mapping between EditTaskGroupSql objects and the columns
 * named in EditTaskGroupColumn. Deletes, counts, single reads and updates filter on the signed-in
 * user's id from the global user info. Those methods build their WHERE clauses from SQL-escaped
 * literals, while the list queries use bound arguments. Batch inserts run in one transaction and
 * compile one statement per row, because the column list depends on which optional text fields are
 * set.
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

public class EditTaskGroupDAO extends BaseDAO {

	public EditTaskGroupDAO(BaseDBTable adDBTable) {
		super(adDBTable);
	}

	/**
	 * Escapes and single-quotes a value for use as a SQL literal; String.valueOf turns a null into
	 * the text null, so a null id becomes 'null' and matches only rows storing that text.
	 */
	private static String quote(String value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	/**
	 * Removes only the current user's rows that match both the task id and the group id.
	 */
	public void deleteDataByGroupId(String mTaskId, String mGroupId) {
		String whereClause = EditTaskGroupColumn.USER_ID + " = "
				+ quote(GlobalCacheKt.getUserInfo().mUserId) + " AND "
				+ EditTaskGroupColumn.TASK_ID + " = " + quote(mTaskId)
				+ " AND " + EditTaskGroupColumn.GROUP_ID + " = "
				+ quote(mGroupId);
		delete(whereClause);
	}

	public void deleteDataByTaskId(String mTaskId) {
		String whereClause = EditTaskGroupColumn.USER_ID + " = "
				+ quote(GlobalCacheKt.getUserInfo().mUserId) + " AND "
				+ EditTaskGroupColumn.TASK_ID + " = " + quote(mTaskId);
		delete(whereClause);
	}

	/**
	 * Counts the current user's group rows under a task by passing the clause to the base class's
	 * count query.
	 */
	public int getCount(String mTaskId) {
		String whereClause = EditTaskGroupColumn.USER_ID + " = "
				+ quote(GlobalCacheKt.getUserInfo().mUserId) + " AND "
				+ EditTaskGroupColumn.TASK_ID + " = " + quote(mTaskId);
		return querySumCount(whereClause);
	}

	/**
	 * Same count narrowed to one submit status, written as a quoted literal; for example, status 2
	 * gives submit_status = '2'.
	 */
	public int getCount(String mTaskId,int submitStatus) {
		String whereClause = EditTaskGroupColumn.USER_ID + " = "
				+ quote(GlobalCacheKt.getUserInfo().mUserId) + " AND " + EditTaskGroupColumn.TASK_ID + " = " + quote(mTaskId)
				+ " AND " + EditTaskGroupColumn.SUBMIT_STATUS + " = " + "'" + submitStatus + "'";
		return querySumCount(whereClause);
	}

	/**
	 * 插入一条记录
	 */
	public long insertData(EditTaskGroupSql data) {
		long result = -1;
		// An empty or null user id is filled with the signed-in user's id, so the row falls under
		// the user filter the other methods apply.
		if(TextUtils.isEmpty(data.mUserId)){
			data.mUserId = GlobalCacheKt.getUserInfo().mUserId;
		}
		ContentValues cv = new ContentValues();
		// The ORM helper fills cv from the object's fields, and the insert's result replaces the
		// initial -1.
		ORMUtil.getInstance().ormInsert(data.getClass(), data, cv);

		result = mInsert.insert(cv);
		return result;
	}

	/**
	 * 批量插入记录
	 */
	public void insertDataList(ArrayList<EditTaskGroupSql> dataInfoList) {
		StringBuffer sb;
		int paraCount;
		SQLiteStatement stat;
		EditTaskGroupSql data;

		SQLiteDatabase database = getDatabase();
		// All rows share one transaction; any exception skips setTransactionSuccessful, so
		// endTransaction rolls back the whole batch, not just the failing row, and the error is
		// only printed.
		database.beginTransaction();

		try {
			for(int i = 0; i < dataInfoList.size(); i++){
				data = dataInfoList.get(i);
				if(TextUtils.isEmpty(data.mUserId)){
					data.mUserId = GlobalCacheKt.getUserInfo().mUserId;
				}

				// 该条包含的参数个数，初始化为7
				paraCount = 7;

				sb = new StringBuffer();
				sb.append("INSERT INTO edit_task_group"
						+ "(");
				sb.append(EditTaskGroupColumn.TASK_ID);
				sb.append("," + EditTaskGroupColumn.USER_ID);
				sb.append(", " + EditTaskGroupColumn.GROUP_ID);

				sb.append(", " + EditTaskGroupColumn.PIC_NUM);
				sb.append(", " + EditTaskGroupColumn.EDIT_TYPE);
				sb.append(", " + EditTaskGroupColumn.SUG_TYPE);
				sb.append(", " + EditTaskGroupColumn.SUBMIT_STATUS);

				// Optional text columns are listed only when non-null, so they stay NULL in the
				// row, and each one that is listed raises paraCount by one.
				if (data.mGroupName!= null) {
					sb.append(", " + EditTaskGroupColumn.GROUP_NAME);
					paraCount++;
				}

				if (data.mNameList != null) {
					sb.append(", " + EditTaskGroupColumn.NAME_LIST);
					paraCount++;
				}

				sb.append(")");

				sb.append(" VALUES(?, ? ,?, ?, ?, ?, ?");
				// Seven fixed placeholders plus one per optional column keep the placeholder count
				// equal to the column count.
				for (int k = 0; k < paraCount - 7; k++) {
					sb.append(", ?");
				}
				sb.append(")");

				// A statement is compiled for each row because rows can differ in how many columns
				// they list.
				stat = database
						.compileStatement(sb.toString());

				// Android's bindString rejects null, so a null task or group id throws here and
				// rolls back the batch.
				stat.bindString(1, data.mTaskId);
				stat.bindString(2, data.mUserId);
				stat.bindString(3, data.mGroupId);
				stat.bindLong(4, data.mPicNum);
				stat.bindLong(5, data.mEditType);
				stat.bindLong(6, data.mSugType);
				stat.bindLong(7, data.mSubmitStatus);

				if (data.mGroupName!= null) {
					stat.bindString(8, data.mGroupName);
				}

				if (data.mNameList != null) {
					// The name list always takes the last placeholder: with both optional fields
					// set, paraCount is 9, group name binds to 8 and names to 9; with only the
					// name list set, paraCount is 8 and it binds to 8.
					stat.bindString(paraCount, data.mNameList);
				}

				stat.executeInsert();
				stat.close();
			}

			database.setTransactionSuccessful();
		} catch(Exception e){
			e.printStackTrace();
		} finally{
			database.endTransaction();
		}
	}

	/**
	 *
	 * 根据taskId和groupId查询一条数据
	 */
	public EditTaskGroupSql queryData(String mTaskId, String mGroupId) {


		String selection = EditTaskGroupColumn.USER_ID + " = "
				+ quote(GlobalCacheKt.getUserInfo().mUserId)
				+ " AND " + EditTaskGroupColumn.TASK_ID + " = "
				+ quote(mTaskId) + " AND " + EditTaskGroupColumn.GROUP_ID + " = "
				+ quote(mGroupId);
		// The base class's query helper runs the selection and maps the result to a single
		// EditTaskGroupSql.
		return mQuery.query(null, selection, null, null, null, EditTaskGroupSql.class);
	}

	/**
	 * 查询一个taskId下所有分组信息
	 */
	public List<EditTaskGroupSql> queryDatas(String mTaskId) {
		// Uses bound ? arguments rather than quoted literals; String.valueOf still turns null ids
		// into the text null.
		String whereClause = EditTaskGroupColumn.USER_ID + " = ?"
				+ " AND " + EditTaskGroupColumn.TASK_ID + " = ?";
		String[] whereArgs = new String[] {
				String.valueOf(GlobalCacheKt.getUserInfo().mUserId),
				String.valueOf(mTaskId)
		};
		List<EditTaskGroupSql> currentTaskList = null;

		KXLog.e("edittask", "start get poi");
		SQLiteDatabase database = getDatabase(false);
		Cursor mCursor = null;
		try {
			// Rows are ordered by _id ascending.
			mCursor = database.query(getTableName(), null, whereClause, whereArgs, null, null, EditTaskGroupColumn._ID + " asc", null);
			if (mCursor != null) {
				// 只有全部读取成功才返回结果
				List<EditTaskGroupSql> readList = new LinkedList<>();
				while (mCursor.moveToNext()) {

					EditTaskGroupSql dbtask = new EditTaskGroupSql();

					// Columns are looked up by name, so the mapping does not depend on the table's
					// column order.
					dbtask.mTaskId = mCursor.getString(mCursor.getColumnIndex(EditTaskGroupColumn.TASK_ID));
					dbtask.mGroupId = mCursor.getString(mCursor.getColumnIndex(EditTaskGroupColumn.GROUP_ID));
					dbtask.mNameList = mCursor.getString(mCursor.getColumnIndex(EditTaskGroupColumn.NAME_LIST));
					dbtask.mUserId = mCursor.getString(mCursor.getColumnIndex(EditTaskGroupColumn.USER_ID));
					dbtask.mGroupName = mCursor.getString(mCursor.getColumnIndex(EditTaskGroupColumn.GROUP_NAME));
					dbtask.mEditType = mCursor.getInt(mCursor.getColumnIndex(EditTaskGroupColumn.EDIT_TYPE));
					dbtask.mPicNum = mCursor.getInt(mCursor.getColumnIndex(EditTaskGroupColumn.PIC_NUM));
					dbtask.mSubmitStatus = mCursor.getInt(mCursor.getColumnIndex(EditTaskGroupColumn.SUBMIT_STATUS));
					dbtask.mSugType = mCursor.getInt(mCursor.getColumnIndex(EditTaskGroupColumn.SUG_TYPE));

					readList.add(dbtask);
				}
				// The list is published only after the cursor has been read to the end: an
				// exception leaves the result null, while no matching rows gives an empty list.
				currentTaskList = readList;
			}
		} catch (Exception e) {
			System.out.println();
		} finally {
			// The cursor is closed on every path, including after an exception.
			if (mCursor != null) {
				mCursor.close();
			}
		}
		KXLog.e("edittask", "end get poi");

		return currentTaskList;
	}

	/**
	 * Same read as queryDatas with a third bound argument for submit_status; the int is passed as
	 * text, so 1 becomes "1".
	 */
	public List<EditTaskGroupSql> queryDatasBySubmitStatus(String mTaskId, int submitStatus) {
		StringBuilder strBuilder = new StringBuilder();
		strBuilder.append(EditTaskGroupColumn.USER_ID).append(" = ?");
		strBuilder.append(" AND ").append(EditTaskGroupColumn.TASK_ID).append(" = ?");
		strBuilder.append(" AND ").append(EditTaskGroupColumn.SUBMIT_STATUS).append(" = ?");
		String whereClause = strBuilder.toString();
		String[] whereArgs = new String[] {
				String.valueOf(GlobalCacheKt.getUserInfo().mUserId),
				String.valueOf(mTaskId),
				String.valueOf(submitStatus)
		};
		List<EditTaskGroupSql> currentTaskList = null;

		KXLog.e("edittask", "start get poi");
		SQLiteDatabase database = getDatabase(false);
		Cursor mCursor = null;
		try {
			mCursor = database.query(getTableName(), null, whereClause, whereArgs, null, null, EditTaskGroupColumn._ID + " asc", null);
			if (mCursor != null) {
				// 只有全部读取成功才返回结果
				List<EditTaskGroupSql> readList = new LinkedList<>();
				while (mCursor.moveToNext()) {

					EditTaskGroupSql dbtask = new EditTaskGroupSql();

					dbtask.mTaskId = mCursor.getString(mCursor.getColumnIndex(EditTaskGroupColumn.TASK_ID));
					dbtask.mGroupId = mCursor.getString(mCursor.getColumnIndex(EditTaskGroupColumn.GROUP_ID));
					dbtask.mNameList = mCursor.getString(mCursor.getColumnIndex(EditTaskGroupColumn.NAME_LIST));
					dbtask.mUserId = mCursor.getString(mCursor.getColumnIndex(EditTaskGroupColumn.USER_ID));
					dbtask.mGroupName = mCursor.getString(mCursor.getColumnIndex(EditTaskGroupColumn.GROUP_NAME));
					dbtask.mEditType = mCursor.getInt(mCursor.getColumnIndex(EditTaskGroupColumn.EDIT_TYPE));
					dbtask.mPicNum = mCursor.getInt(mCursor.getColumnIndex(EditTaskGroupColumn.PIC_NUM));
					dbtask.mSubmitStatus = mCursor.getInt(mCursor.getColumnIndex(EditTaskGroupColumn.SUBMIT_STATUS));
					dbtask.mSugType = mCursor.getInt(mCursor.getColumnIndex(EditTaskGroupColumn.SUG_TYPE));

					readList.add(dbtask);
				}
				// As in queryDatas, a failure returns null and an empty match returns an empty
				// list.
				currentTaskList = readList;
			}
		} catch (Exception e) {
			System.out.println();
		} finally {
			if (mCursor != null) {
				mCursor.close();
			}
		}
		KXLog.e("edittask", "end get poi");

		return currentTaskList;
	}

	public int updateInfoByGroupId(EditTaskGroupSql task) {
		String mTaskId = task.mTaskId;

		ContentValues cv = new ContentValues(6);

		// Matches on the signed-in user's id, not on task.mUserId.
		String whereClause = EditTaskGroupColumn.TASK_ID + " = "
				+ quote(mTaskId) + " AND " + EditTaskGroupColumn.USER_ID + " = "
				+ quote(GlobalCacheKt.getUserInfo().mUserId) + " AND "
				+ EditTaskGroupColumn.GROUP_ID + " = " + quote(task.mGroupId);

		// All six data columns are written even when null; unlike the batch insert, a null group
		// name or name list here clears the stored value.
		cv.put(EditTaskGroupColumn.NAME_LIST, task.mNameList);
		cv.put(EditTaskGroupColumn.GROUP_NAME, task.mGroupName);
		cv.put(EditTaskGroupColumn.PIC_NUM, task.mPicNum);
		cv.put(EditTaskGroupColumn.EDIT_TYPE, task.mEditType);
		cv.put(EditTaskGroupColumn.SUG_TYPE, task.mSugType);
		cv.put(EditTaskGroupColumn.SUBMIT_STATUS, task.mSubmitStatus);

		// Returns whatever the base update returns for this clause and these values.
		return update(whereClause, cv);
	}

}
