/*
 * Eagerly created singleton that forwards each call straight to TaskDataDAO. It catches nothing,
 * so database exceptions reach the caller.
 */
package com.autonavi.gxdtaojin.database;

import android.content.ContentValues;

import com.autonavi.gxdtaojin.model.PoiItem2;

import java.util.List;

public class TaskDataManager
{
	private static TaskDataManager sInstance = new TaskDataManager();
	TaskDataDAO mTaskDataDAO = null;

	private TaskDataManager()
	{
		mTaskDataDAO = DAOFactoryImpl.getInstance().buildDAO(TaskDataDAO.class);
	}

	public static TaskDataManager getInstance()
	{
		return sInstance;
	}

	public long insertTaskData(PoiItem2 taskData)
	{
		return mTaskDataDAO.insertTaskData(taskData);
	}

	public void deleteTaskDataByPoiId(String poiid)
	{
		mTaskDataDAO.deleteTaskDataByPoiId(poiid);
	}

	public PoiItem2 getTaskDataByPoiId(String poiid)
	{
		// Null when no row matches or the query fails, because the Query helper swallows errors.
		return mTaskDataDAO.query_TaskData(poiid);
	}

	public List<PoiItem2> getTaskDatas()
	{
		return mTaskDataDAO.query_TaskDatas();
	}

	public void updateMessage(PoiItem2 taskData)
	{
		ContentValues values = new ContentValues(7);
		mTaskDataDAO.updateByPoiId(taskData.poiId, values);
	}


	public void deleteAll()
	{
		mTaskDataDAO.deleteAll();
	}

}
