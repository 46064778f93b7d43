/*
 * Reads and writes task rows as PoiItem2 objects, limiting most reads, updates and deletes to the
 * user id from GlobalCacheKt. Where clauses are built as strings and passed to the two Query
 * helpers or to BaseDAO's update and delete. Inserts map the object into ContentValues through
 * ORMUtil. queryAllTaskDatas and deleteAll add no user condition.
 */
package com.autonavi.gxdtaojin.database;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.autonavi.gxdtaojin.model.PoiItem2;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.alsavio.gxddb.orm.ORMUtil;
import com.autonavi.gxdtaojin.query.TaskDataListQuery;
import com.autonavi.gxdtaojin.query.TaskDataQuery;

import java.util.List;
import com.autonavi.gxdtaojin.base.GlobalCacheKt;

public class TaskDataDAO extends BaseDAO
{
	/**
	 * List converter used by both list queries; built without the extra argument that the
	 * street-POI DAO passes.
	 */
	Query mQuery_Data = new TaskDataListQuery(this);
	/**
	 * Single-object converter; the generic query overload lets query_TaskData return PoiItem2
	 * without a cast.
	 */
	Query mQuery_Task = new TaskDataQuery(this);

	public TaskDataDAO(BaseDBTable mBaseDBTable)
	{
		super(mBaseDBTable);
	}

	public List<PoiItem2> query_TaskDatas()
	{
		String where = TaskData_Column.USER_ID + " = " + "'"
		        + GlobalCacheKt.getUserInfo().mUserId + "'";
		return (List<PoiItem2>) mQuery_Data.query(null, where, null, null, null, List.class);
	}

	public PoiItem2 query_TaskData(String poiID)
	{
		String where = TaskData_Column.USER_ID + " = " + "'"
		        + GlobalCacheKt.getUserInfo().mUserId + "'" + " AND "
		        + TaskData_Column.POI_ID + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(poiID));
		return mQuery_Task.query(null, where, null, null, null,
		            PoiItem2.class);
	}
	
	public List<PoiItem2> queryAllTaskDatas()
	{
		String orderBy = TaskData_Column._ID + " ";
		// No user filter: this returns every user's rows in ascending _id order.
		return (List<PoiItem2>) mQuery_Data.query(null, null, null, orderBy, null, List.class);
	}

	public long insertTaskData(PoiItem2 mTaskData)
	{
		// Empty or null userId is replaced by the current user so user-filtered reads match the
		// row later.
		if (TextUtils.isEmpty(mTaskData.userId))
		{
			mTaskData.userId = GlobalCacheKt.getUserInfo().mUserId;
		}


		ContentValues content = new ContentValues();
		// ORMUtil fills content from the object's fields before the insert.
		ORMUtil.getInstance().ormInsert(mTaskData.getClass(), mTaskData, content);
		return mInsert.insert(content);
	}

	public int updateByPoiId(String pid, ContentValues content)
	{
		String where = TaskData_Column.POI_ID + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(pid)) + " AND "+ TaskData_Column.USER_ID
        + " = " + "'" + GlobalCacheKt.getUserInfo().mUserId + "'"    ;
		return update(where, content);
	}

	/**
	 * delete's result is discarded, so callers cannot tell whether a row matched.
	 */
	public void deleteTaskDataByPoiId(String id)
	{
		String where = TaskData_Column.POI_ID + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(id)) + " AND "+ TaskData_Column.USER_ID
        + " = " + "'" + GlobalCacheKt.getUserInfo().mUserId + "'"                  
                ;
		

		delete(where);
	}

	/**
	 * No condition is passed, so the user id is not checked.
	 */
	public void deleteAll()
	{
		delete(null);
	}

}
