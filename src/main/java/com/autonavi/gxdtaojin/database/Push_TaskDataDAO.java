/*
 * Builds SQL conditions for the push notification table and passes them to a list query, a
 * single-item query, or the base update and delete. Every condition except deleteAll's is limited
 * to the user ID cached globally at call time, and inserts stamp that ID onto records that lack
 * one. No method here catches exceptions; Push_TaskDataManager wraps each call.
 */
package com.autonavi.gxdtaojin.database;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.autonavi.gxdtaojin.model.NotifyItem;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.binder.ContentValuesBinder;
import com.autonavi.gxdtaojin.query.TaskDataListQuery;
import com.autonavi.gxdtaojin.query.TaskDataQuery;

import java.util.List;
import com.autonavi.gxdtaojin.base.GlobalCacheKt;

public class Push_TaskDataDAO extends BaseDAO {

	Query mQuery_Data = new TaskDataListQuery(this, DBConst.TABLE_PUSH);
	Query mQuery_Task = new TaskDataQuery(this, DBConst.TABLE_PUSH);

	public Push_TaskDataDAO(BaseDBTable dbTableImpl) {
		super(dbTableImpl);
	}

	/**
	 * Escapes the value with sqlEscapeString, so a push ID of 1 becomes '1' and null becomes
	 * 'null'.
	 */
	private static String quote(String value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	/**
	 * query TasDatas
	 * 
	 * @return List<NotifyItem>
	 * */
	@SuppressWarnings("unchecked")
	public List<NotifyItem> query_TaskDatas() {
		String where = Push_TaskData_Column.USER_ID + " = "
				+ quote(GlobalCacheKt.getUserInfo().mUserId);
		return (List<NotifyItem>) mQuery_Data.query(null, where, null, null,
				null, List.class);
	}

	
	
	/**
	 * query TasDatas by push id
	 * 
	 * @return List<NotifyItem>
	 * */
	@SuppressWarnings("unchecked")
	public List<NotifyItem> query_TaskDatasByPush(String pushId) {
		// Uses the same condition as query_TaskData, but the list query returns every matching
		// row, so duplicate push IDs all come back.
		String where = Push_TaskData_Column.USER_ID + " = "
				+ quote(GlobalCacheKt.getUserInfo().mUserId)
				+ " AND " + Push_TaskData_Column.PUSH_ID + " = "
				+ quote(pushId);
		return (List<NotifyItem>) mQuery_Data.query(null, where, null, null,
				null, List.class);
	}
	
	
	/**
	 * query TaskData
	 * 
	 * @param pushId
	 * @return NotifyItem
	 */
	public NotifyItem query_TaskData(String pushId) {
		String where = Push_TaskData_Column.USER_ID + " = "
				+ quote(GlobalCacheKt.getUserInfo().mUserId) + " AND "
				+ Push_TaskData_Column.PUSH_ID + " = " + quote(pushId);
		return (NotifyItem) mQuery_Task.query(null, where, null, null, null,
				NotifyItem.class);
	}

	/**
	 * insert data
	 * 
	 * @param items
	 * @return > 0 表示成功, 反之失败
	 */
	public long insertTaskData(NotifyItem items) {

		// Records without a user ID get the current one, so the user-filtered queries can find
		// them.
		if (TextUtils.isEmpty(items.userId))
			items.userId = GlobalCacheKt.getUserInfo().mUserId;

		ContentValues values = new ContentValues();
		ContentValuesBinder.getInstance().bind(items.getClass(), items, values);

		return mInsert.insert(values);

	}

	/**
	 * update data
	 * 
	 * @param pushId
	 * @param values
	 * @return
	 */
	public int updateByPushId(String pushId, ContentValues values) {
		// Update and delete match on push ID and user together, so another user's copy of the same
		// push is left alone.
		String where = Push_TaskData_Column.PUSH_ID + " = " + quote(pushId)
				+ " AND " + Push_TaskData_Column.USER_ID + " = "
				+ quote(GlobalCacheKt.getUserInfo().mUserId);
		return update(where, values);
	}

	/**
	 * delete By pushId
	 * 
	 * @param pushId
	 */
	public void deleteTaskDataByPushId(String pushId) {
		String where = Push_TaskData_Column.PUSH_ID + " = " + quote(pushId)
				+ " AND " + Push_TaskData_Column.USER_ID + " = "
				+ quote(GlobalCacheKt.getUserInfo().mUserId);
		delete(where);

	}

	/** delete all datas */
	public void deleteAll() {
		// Passes no condition, unlike the other deletes.
		delete(null);
	}

}
