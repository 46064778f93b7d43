/*
 * Reads and writes street-POI task rows as StreetPoiTaskData objects, limiting most reads, updates
 * and deletes to the user id from GlobalCacheKt. Where clauses are built as strings. Reads go to
 * the two Query helpers, which turn the cursor into a list or into a single object. Writes go to
 * BaseDAO's mInsert, update and delete. queryAllTaskDatas and deleteAll add no user condition.
 */
package com.autonavi.gxdtaojin.database;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.autonavi.gxdtaojin.model.StreetPoiTaskData;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.binding.ContentValuesBinder;
import com.autonavi.gxdtaojin.query.TaskDataListQuery;
import com.autonavi.gxdtaojin.query.TaskDataQuery;

import java.util.List;
import com.autonavi.gxdtaojin.base.GlobalCacheKt;

public class StreetPOI_TaskDataDAO extends BaseDAO
{
	/**
	 * Cursor-to-List converter shared by query_TaskDatas and queryAllTaskDatas.
	 */
	Query mQuery_Data = new TaskDataListQuery(this, 2);
	/**
	 * Cursor-to-single-object converter used by query_TaskData.
	 */
	Query mQuery_Task = new TaskDataQuery(this, 2);

	public StreetPOI_TaskDataDAO(BaseDBTable mBaseDBTable)
	{
		super(mBaseDBTable);
	}

	public List<StreetPoiTaskData> query_TaskDatas()
	{
		String where = StreetPOI_TaskData_Column.USER_ID + " = " + "'"
		        + GlobalCacheKt.getUserInfo().mUserId + "'";
		// Gives null instead of an empty list if the query throws, because Query swallows the
		// exception.
		return (List<StreetPoiTaskData>) mQuery_Data.query(null, where, null, null, null, List.class);
	}

	public StreetPoiTaskData query_TaskData(String poiID)
	{
		// The poi id goes through sqlEscapeString while the user id is quoted directly. A null
		// poiID becomes the text 'null' through String.valueOf, so it matches only rows whose
		// poi_id is literally that string.
		String where = StreetPOI_TaskData_Column.USER_ID + " = " + "'"
		        + GlobalCacheKt.getUserInfo().mUserId + "'" + " AND "
		        + StreetPOI_TaskData_Column.POI_ID + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(poiID));
		return (StreetPoiTaskData) mQuery_Task.query(null, where, null, null, null,
		            StreetPoiTaskData.class);
	}
	
	public List<StreetPoiTaskData> queryAllTaskDatas()
	{
		// No where clause, so rows of every user come back, in ascending _id order by SQLite's
		// default direction.
		String orderBy = StreetPOI_TaskData_Column._ID + " ";
		return (List<StreetPoiTaskData>) mQuery_Data.query(null, null, null, orderBy, null, List.class);
	}

	public long insertTaskData(StreetPoiTaskData mTaskData)
	{
		// An empty or null userId is filled with the current user so the user-filtered queries
		// later find the row; a userId already set is kept.
		if (TextUtils.isEmpty(mTaskData.userId))
		{
			mTaskData.userId = GlobalCacheKt.getUserInfo().mUserId;
		}


		ContentValues content = new ContentValues();
		// The binder copies the object's fields into content, keyed by column name, before the
		// insert.
		ContentValuesBinder.getInstance().bindValues(mTaskData.getClass(), mTaskData, content);
		return mInsert.insert(content);
	}

	public int updateByPoiId(String pid, ContentValues content)
	{
		String where = StreetPOI_TaskData_Column.POI_ID + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(pid)) + " AND "+ StreetPOI_TaskData_Column.USER_ID
        + " = " + "'" + GlobalCacheKt.getUserInfo().mUserId + "'"    ;
		return update(where, content);
	}

	public long deleteTaskDataByPoiId(String id)
	{
		String where = StreetPOI_TaskData_Column.POI_ID + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(id)) + " AND "+ StreetPOI_TaskData_Column.USER_ID
        + " = " + "'" + GlobalCacheKt.getUserInfo().mUserId + "'"                  
                ;

		return delete(where);
	}

	/**
	 * Unlike the per-poi delete, this passes no condition, so it ignores the user id.
	 */
	public void deleteAll()
	{
		delete(null);
	}

}
