/*
 * Eager singleton over EditTaskDAO for whole edit tasks, converting between EditTaskInfo objects
 * and EditTaskSql rows. Deleting through deleteAllData also clears the task's groups and their
 * POIs through the two other managers.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.data.EditTaskInfo;
import com.alsavio.gxddb.dao.DAOFactoryImpl;

import java.util.ArrayList;
import java.util.List;

public class EditTaskManager {
	private static EditTaskManager _instance = new EditTaskManager();
	private final EditTaskDAO _dao;

	private EditTaskManager() {
		_dao = DAOFactoryImpl.getInstance().buildDAO(EditTaskDAO.class);
	}

	public static EditTaskManager getInstance() {
		return _instance;
	}

	
	/**
	 * Children are deleted before the parent: POIs, then groups, then the task row. If an earlier
	 * step throws, the later ones do not run and the task row remains.
	 */
	public void deleteAllData(String taskId) {
		//同时删除所有组别和所有组别下的poi
		EditTaskGroupPoiManager.getInstance().deleteData(taskId);
		EditTaskGroupManager.getInstance().deleteData(taskId);
		deleteData(taskId);
	}
	
	public void deleteData(final String taskId) {
		_dao.deleteDataByTaskId(taskId);
	}
	
	public int getCount(){
		return _dao.getCount();
	}

	/**
	 * 获取当前任务数据
	 */
	@Nullable
	public EditTaskInfo getData(final String taskId) {
		EditTaskSql editTaskSql = _dao.queryData(taskId);
		if (editTaskSql == null) {
			return null;
		}
		return new EditTaskInfo(editTaskSql);
	}

	public ArrayList<EditTaskInfo> getDatas() {
		ArrayList<EditTaskInfo> infos = new ArrayList<EditTaskInfo>();
		// _dao is final and set in the constructor, so this check only matters if buildDAO
		// returned null.
		if (_dao != null) {
			List<EditTaskSql> list = _dao.queryDatas();
			if (list == null) {
				return infos;
			}
			for (EditTaskSql item : list) {
				infos.add(new EditTaskInfo(item));
			}
		}
		return infos;
	}
	
	public int getDownloadGroupNumByTaskId(String taskId){
		return _dao.getDownloadGroupNumByTaskId(taskId);
	}

	public void insertData(EditTaskInfo editTaskInfoTemp) {
		_dao.insertData(editTaskInfoTemp.generateSqlInfo());
	}
	
	public boolean isReceivedForTaskId(String taskId) {
		return _dao.isReceivedForTaskId(taskId);
	}

	public boolean updateData(EditTaskInfo editTaskInfoTemp) {
		// Task and user id must both be non-empty, or no update is issued and false is returned;
		// true only means the DAO was called.
		if (TextUtils.isEmpty(editTaskInfoTemp.mTaskId)
				|| TextUtils.isEmpty(editTaskInfoTemp.mUserId)) {
			return false;
		}
		_dao.updateDataByTaskId(editTaskInfoTemp.generateSqlInfo());
		return true;
	}
}
