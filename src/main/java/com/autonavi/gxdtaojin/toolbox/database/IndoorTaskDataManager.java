/*
 * Wraps the DAO for indoor tasks in an eagerly created singleton and converts between
 * IndoorTaskInfo and the IndoorTaskSqlInfo rows stored through the DAO. Reads turn each row into
 * an IndoorTaskInfo, and writes store generateSqlInfo() output.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import android.text.TextUtils;

import com.autonavi.gxdtaojin.data.IndoorTaskInfo;
import com.alsavio.gxddb.dao.DAOFactoryImpl;

import java.util.ArrayList;
import java.util.List;

public class IndoorTaskDataManager {

	private final IndoorTaskDAO taskDao;

	/**
	 * Created when the class loads, so getInstance never returns null and the DAO is built once.
	 */
	private static IndoorTaskDataManager instance = new IndoorTaskDataManager();

	private IndoorTaskDataManager() {
		taskDao = DAOFactoryImpl.getInstance().buildDAO(IndoorTaskDAO.class);
	}

	public static IndoorTaskDataManager getInstance() {
		return instance;
	}

	public void delAllIndoorTaskData() {
		taskDao.deleteAll();
	}

	public void delIndoorTaskDataById(final String taskId) {
		taskDao.deleteByTaskId(taskId);
	}

	public ArrayList<IndoorTaskInfo> getAllIndoorTaskData() {
		ArrayList<IndoorTaskInfo> indoorTaskDataInfos = new ArrayList<IndoorTaskInfo>();
		List<IndoorTaskSqlInfo> sCaches = taskDao.queryAllIndoorTaskDatas();
		// A null DAO result becomes an empty list, so callers can iterate without a null check.
		if (sCaches == null) {
			return indoorTaskDataInfos;
		}
		for (IndoorTaskSqlInfo info : sCaches) {
			indoorTaskDataInfos.add(new IndoorTaskInfo(info));
		}

		return indoorTaskDataInfos;
	}

	public IndoorTaskInfo getIndoorTaskDataById(final String taskId) {
		IndoorTaskSqlInfo sCache = taskDao.queryIndoorTaskData(taskId);
		// Returns null when no row matches taskId.
		if (sCache == null) {
			return null;
		}
		return new IndoorTaskInfo(sCache);
	}

	public void insertIndoorTaskData(IndoorTaskInfo indoorInfo) {
		taskDao.insertIndoorTaskData(indoorInfo.generateSqlInfo());
	}

	public int queryIndoorTaskCount() {
		return taskDao.queryIndoorTaskCount();
	}

	public boolean updateIndoorTaskData(IndoorTaskInfo indoorInfo) {
		String taskId = indoorInfo.getmTaskId();
		String userID = indoorInfo.getmUserId();
		// An update needs both a task ID and a user ID. If either is null or empty, it returns
		// false without touching the DAO; otherwise it returns true once the DAO update call
		// returns.
		if (TextUtils.isEmpty(taskId) || TextUtils.isEmpty(userID)) {
			return false;
		}
		taskDao.updateIndoorTaskById(indoorInfo.generateSqlInfo());
		return true;
	}

}
