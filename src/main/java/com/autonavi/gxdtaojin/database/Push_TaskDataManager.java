/*
 * Singleton wrapper over Push_TaskDataDAO. Each method catches Exception, prints it and returns a
 * fallback: -1 for insert and update, null for lookups, nothing for deletes. Callers must
 * therefore check for null lists and negative results.
 */
package com.autonavi.gxdtaojin.database;

import android.content.ContentValues;

import com.autonavi.gxdtaojin.model.NotifyItem;

import java.util.List;

public class Push_TaskDataManager {
	private static Push_TaskDataManager sInstance = new Push_TaskDataManager();

	Push_TaskDataDAO mTaskDataDAO = null;

	private Push_TaskDataManager() {
		mTaskDataDAO = DAOFactoryImpl.getInstance().buildDAO(
				Push_TaskDataDAO.class);
	}

	public static Push_TaskDataManager getInstance() {
		return sInstance;
	}

	public long insertTaskData(NotifyItem items) {
		// result starts at -1 and is reset on failure, so -1 means either the insert threw or the
		// DAO returned -1.
		long result = -1;
		try {

			result = mTaskDataDAO.insertTaskData(items);
		} catch (Exception e) {
			e.printStackTrace();
			result = -1;
		}
		return result;
	}

	/**
	 * 删除上传信息
	 * 
	 * @param poiId
	 * */
	public void deleteTaskDataByPushId(String poiId) {
		try {
			// poiId holds a push ID, which is matched against push_id for the current user.
			mTaskDataDAO.deleteTaskDataByPushId(poiId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 查询上传信息
	 * 
	 * @param pushId
	 * 
	 * @return NotifyItem
	 * */
	public NotifyItem getTaskDataByPushId(String pushId) {
		try {
			return mTaskDataDAO.query_TaskData(pushId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 查询全部上传信息
	 * 
	 * @return List<NotifyItem>
	 */
	public List<NotifyItem> getTaskDatas() {
		try {
			return mTaskDataDAO.query_TaskDatas();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 更新上传信息
	 * 
	 * @param poiId
	 * @param values
	 * 
	 * @return
	 */
	public int updateMessage(String poiId, ContentValues values) {
		try {
			// Returns the DAO's row count, or -1 if the update threw.
			return mTaskDataDAO.updateByPushId(poiId, values);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}

	/** 删除所有上传信息 */
	public void deleteAll() {
		try {
			mTaskDataDAO.deleteAll();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public List<NotifyItem> getPushPoiTaskDatas(String push) {
		try {
			return mTaskDataDAO.query_TaskDatasByPush(push);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
