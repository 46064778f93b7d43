/*
 * Eager singleton that hands POI rows to the rest of the app as EditTaskGroupPoiInfo objects. It
 * converts with generateSqlInfo on the way in and the EditTaskGroupPoiInfo(EditTaskGroupPoiSql)
 * constructor on the way out. Every call goes to one EditTaskGroupPoiDAO built through
 * DAOFactoryImpl when the class loads, so all reads and writes share that DAO's current-user
 * scoping.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import android.text.TextUtils;

import com.autonavi.gxdtaojin.data.EditTaskGroupPoiInfo;
import com.alsavio.gxddb.dao.DAOFactoryImpl;

import java.util.ArrayList;
import java.util.List;

public class EditTaskGroupPoiManager {
	private static EditTaskGroupPoiManager instance = new EditTaskGroupPoiManager();
	private final EditTaskGroupPoiDAO dao;

	private EditTaskGroupPoiManager() {
		dao = DAOFactoryImpl.getInstance().<EditTaskGroupPoiDAO> buildDAO(
				EditTaskGroupPoiDAO.class);
	}
	
	public static EditTaskGroupPoiManager getInstance() {
		return instance;
	}

	public void deleteData(String mTaskId, String mGroupId, String picId) {
		dao.deleteByPicId(mTaskId,mGroupId, picId);
	}

	/**
	 * 获取当前数据
	 */
	public EditTaskGroupPoiInfo getData(final String queryId, String groupId,
			String picId) {
		// A null result from the DAO is passed on as null, so callers must check for it.
		EditTaskGroupPoiSql info = dao.queryData(queryId, groupId, picId);
		if (info == null) {
			return null;
		}
		return new EditTaskGroupPoiInfo(info);
	}

	public ArrayList<EditTaskGroupPoiInfo> getDatas(String taskId,
			String groupId) {
		ArrayList<EditTaskGroupPoiInfo> infos = new ArrayList<EditTaskGroupPoiInfo>();

		List<EditTaskGroupPoiSql> lst = dao.queryDatas(taskId,groupId);
		// Callers always get a list, empty when the DAO returns null.
		if (lst == null) {
			return infos;
		}
		for (EditTaskGroupPoiSql item : lst) {
			infos.add(new EditTaskGroupPoiInfo(item));
		}
		return infos;
	}

	/**
	 * 获取任务下的所有poi
	 */
	public ArrayList<EditTaskGroupPoiInfo> getDatasByTaskId(String taskId) {
		ArrayList<EditTaskGroupPoiInfo> infos = new ArrayList<EditTaskGroupPoiInfo>();

		// The DAO returns null both when no cursor is obtained and when reading fails, so an empty
		// list here cannot be told apart from a task with no POIs.
		List<EditTaskGroupPoiSql> lst = dao.queryDatasByTaskId(taskId);
		if (lst == null) {
			return infos;
		}
		for (EditTaskGroupPoiSql item : lst) {
			infos.add(new EditTaskGroupPoiInfo(item));
		}
		return infos;
	}

	public int getDatasCountByTaskId(String taskTd) {
		return dao.queryDatasCountBytTaskId(taskTd);
	}

	public void insertData(EditTaskGroupPoiInfo data) {
		dao.insertData(data.generateSqlInfo());
	}

	/**
	 * 批量插入，若传入list的长度为0，则不执行任何操作
	 * 
	 * @param list
	 */
	public void insertDataList(ArrayList<EditTaskGroupPoiInfo> list) {
		// An empty list returns before any transaction is opened.
		if (list.size() == 0) {
			return;
		}
		ArrayList<EditTaskGroupPoiSql> sqllist = new ArrayList<EditTaskGroupPoiSql>();
		for (int i = 0; i < list.size(); i++) {
			EditTaskGroupPoiInfo info = list.get(i);
			
			EditTaskGroupPoiSql bean = info.generateSqlInfo();
			sqllist.add(bean);
		}
		dao.insertDataList(sqllist);
	}

	public boolean updateData(EditTaskGroupPoiInfo data) {
		// All four key fields must be non-empty, or nothing is written and false is returned. True
		// only means the update was issued, because the affected-row count is dropped.
		if (TextUtils.isEmpty(data.mTaskId) || TextUtils.isEmpty(data.mUserId)
				|| TextUtils.isEmpty(data.mGroupId)
				|| TextUtils.isEmpty(data.mPicId)) {
			return false;
		}
		dao.updateInfoByGroupPicId(data.generateSqlInfo());
		return true;
	}

	public void deleteData(String taskId, String mGroupId) {
		dao.deleteByGroupId(taskId, mGroupId);
	}

	public void deleteData(String taskId) {
		dao.deleteByTaskId(taskId);
	}
}
