/*
 * Process-wide singleton that wraps a StreetPOI_TaskDataDAO built once by DAOFactoryImpl. Each
 * method forwards to the DAO, then prints and swallows any exception. On failure it returns -1 for
 * counts and ids, or null for objects. Only insertTaskData and getTaskDataByPoiId test for a
 * missing DAO first; in the other methods a null DAO surfaces as a caught exception.
 */
package com.autonavi.gxdtaojin.database;

import android.content.ContentValues;

import com.autonavi.gxdtaojin.model.StreetPoiTaskData;
import com.autonavi.gxdtaojin.util.Logger;

import java.util.List;

public class StreetPOI_TaskDataManager
{
	/**
	 * Created eagerly, so the DAO is built the first time the class is used.
	 */
	private static StreetPOI_TaskDataManager sInstance = new StreetPOI_TaskDataManager();
	StreetPOI_TaskDataDAO mTaskDataDAO = null;

	private StreetPOI_TaskDataManager()
	{
		Logger.log("DBTest", "construct street poi manager");
		mTaskDataDAO = DAOFactoryImpl.getInstance().buildDAO(StreetPOI_TaskDataDAO.class);
	}

	public static StreetPOI_TaskDataManager getInstance()
	{
		return sInstance;
	}

	public long insertTaskData(StreetPoiTaskData taskData)
	{
		Logger.log("DBTest", "insert task data" + taskData.toString());
		// Stays -1 when the DAO is missing or the insert throws.
		long ret = -1;
		if ( mTaskDataDAO != null )
		{
			try
			{
				ret = mTaskDataDAO.insertTaskData(taskData);
			}
			catch (Exception e)
			{

				e.printStackTrace();
			}
		}
		else
			Logger.log("DBTest", "null pointer of task dao");
		return ret;
	}

	public long deleteTaskDataByPoiId(String poiid)
	{
		long ret = -1;
		try
		{
			ret = mTaskDataDAO.deleteTaskDataByPoiId(poiid);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return ret;
	}

	public StreetPoiTaskData getTaskDataByPoiId(String poiid)
	{
		StreetPoiTaskData ret = null;
		if ( mTaskDataDAO != null )
		{
			try
			{
				ret = mTaskDataDAO.query_TaskData(poiid);
			}
			catch (Exception e)
			{

				e.printStackTrace();
			}
		}
		else
			Logger.log("DBTest", "null pointer of task dao");
		return ret;
	}

	public List<StreetPoiTaskData> getTaskDatas()
	{
		List<StreetPoiTaskData> ret = null;
		try
		{
			ret = mTaskDataDAO.query_TaskDatas();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return ret;
	}

	public int updateMessage(StreetPoiTaskData taskData)
	{
		int ret = -1;
		// Only poi_name is written, so the row's other columns keep their values.
		ContentValues values = new ContentValues(1);
		values.put(StreetPOI_TaskData_Column.POI_NAME, taskData.poiName);

		try
		{
			ret = mTaskDataDAO.updateByPoiId(taskData.poiId, values);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * The caller picks the columns, but the row is still matched on poi id and the current user.
	 */
	public int updateMessage(String poiId, ContentValues values)
	{
		int ret = -1;
		try
		{
			ret = mTaskDataDAO.updateByPoiId(poiId, values);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return ret;
	}


	/**
	 * Removes rows of every user, since the DAO applies no user condition here.
	 */
	public void deleteAll()
	{
		try
		{
			mTaskDataDAO.deleteAll();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

}
