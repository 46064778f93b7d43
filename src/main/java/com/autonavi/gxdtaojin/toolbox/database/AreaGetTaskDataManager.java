/*
 * Eager singleton over AreaGetTaskDAO that converts between AreaGetTaskInfo and its database form
 * AreaGetTaskSqlInfo. Reads turn each row into an AreaGetTaskInfo. Writes first check ids and
 * return false when a required one is empty.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import android.text.TextUtils;

import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.autonavi.gxdtaojin.data.AreaGetTaskInfo;
import com.alsavio.gxddb.dao.DAOFactoryImpl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class AreaGetTaskDataManager {
	private final AreaGetTaskDAO dao;

	private AreaGetTaskDataManager() {
		// Gets the DAO bound to AreaGetTask_Table from DAOFactoryImpl.
		dao = DAOFactoryImpl.getInstance().buildDAO(AreaGetTaskDAO.class);
	}

	public static AreaGetTaskDataManager getInstance() {
		return instance;
	}

	/**
	 * Created when the class loads, so getInstance never returns null even though this line
	 * follows it.
	 */
	private static AreaGetTaskDataManager instance = new AreaGetTaskDataManager();

	public int getAreaGetTaskCount() {
		return dao.getAreaGetTaskCount();
	}

	/**
	 * Collects task ids from the rows of every user; duplicate ids collapse and a null list gives
	 * an empty set.
	 */
	public HashSet<String> getAllTaskId() {
		HashSet<String> set = new HashSet<>();
		List<AreaGetTaskSqlInfo> list = dao.queryAllUsersAreaTask();
		if (list == null) {
			return set;
		}
		for (AreaGetTaskSqlInfo info: list) {
			set.add(info.mTaskId);
		}

		return set;
	}

	/**
	 * 保存任务数据
	 */
	public void insertAreaGetTaskData(final AreaGetTaskInfo info) {
		AreaGetTaskSqlInfo sqlInfo = info.generateSqlInfo();
		dao.insertAreaGetTaskData(sqlInfo);
	}

	/**
	 * 查询指定任务的数据
	 */
	public AreaGetTaskInfo getAreaGetTaskDataById(final String taskId) {
		// Returns null when the current user has no row for taskId.
		AreaGetTaskInfo info = null;
		AreaGetTaskSqlInfo sqlInfo = dao.queryAreaGetTaskData(taskId);
		if (sqlInfo == null) {
			return info;
		}
		info = new AreaGetTaskInfo(sqlInfo);
		return info;
	}

	/**
	 * 获取当前用户的所有任务数据
	 *
	 * @return ArrayList<AreaGetTaskInfo>
	 */
	public ArrayList<AreaGetTaskInfo> getAreaGetTaskData() {
		// Keeps the DAO's newest-first order; a null result gives an empty list.
		ArrayList<AreaGetTaskInfo> data = new ArrayList<AreaGetTaskInfo>();
		List<AreaGetTaskSqlInfo> sqlInfoList = dao.queryAllAreaGetTaskDatas();
		if (sqlInfoList == null) {
			return data;
		}

		for (AreaGetTaskSqlInfo sqlInfo : sqlInfoList) {
			AreaGetTaskInfo info = new AreaGetTaskInfo(sqlInfo);
			data.add(info);
		}

		return data;
	}

	/**
	 * 删除指定任务的数据
	 */
	public void delAreaGetTaskDataById(final String taskId) {
		dao.deleteByTaskId(taskId);
	}

	/**
	 * 更新任务数据
	 */
	public boolean updateAreaGetTaskData(AreaGetTaskInfo info) {
		String taskId = info.getmTaskId();
		String areaId = info.getmAreaId();
		String userId = info.getmUserId();

		// Checks the user id stored on info, while the DAO filters by the current user. true only
		// means the update was issued, because the changed-row count is not read.
		if (TextUtils.isEmpty(taskId) || TextUtils.isEmpty(areaId) || TextUtils.isEmpty(userId)) {
			return false;
		}

		dao.updateAreaGetTaskById(info);


		return true;
	}

	/**
	 * 更新任务数据
	 */
	public boolean updateAreaGetTaskData(AreaGetTaskInfo info, boolean isCoverBadPoint) {
		String taskId = info.getmTaskId();
		String areaId = info.getmAreaId();
		String userId = info.getmUserId();

		// Same checks as the other overload; isCoverBadPoint decides whether bad_list is
		// overwritten.
		if (TextUtils.isEmpty(taskId) || TextUtils.isEmpty(areaId) || TextUtils.isEmpty(userId)) {
			return false;
		}
		dao.updateAreaGetTaskById(info, isCoverBadPoint);


		return true;
	}

	public int getAreaMaxNumberByTaskId(final String taskId){
		return dao.getAreaMaxNumberByTaskId(taskId);
	}

	public boolean updateAreaMaxNumberByTaskId(final String taskId, int maxNumber){
		if(TextUtils.isEmpty(taskId)){
			return false;
		}
		// Needs a current user because the DAO builds its filter from that id. The method returns
		// true only when at least one row changed.
		if(TextUtils.isEmpty(GlobalCacheKt.getUserInfo().mUserId)){
			return false;
		}

		int number = dao.updateAreaMaxNumberByTaskId(taskId, maxNumber);

		return number > 0;
	}


}
