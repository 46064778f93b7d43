/*
 * Singleton front for the group DAO that converts EditTaskGroupInfo objects to EditTaskGroupSql
 * rows before writing and wraps read rows back into EditTaskGroupInfo. It adds guards on top of
 * the DAO: list reads never return null, empty batches make no DAO call, and updates are refused
 * unless task, user and group ids are all present.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import android.text.TextUtils;

import com.autonavi.gxdtaojin.data.EditTaskGroupInfo;
import com.alsavio.gxddb.dao.DAOFactoryImpl;

import java.util.ArrayList;
import java.util.List;

public class EditTaskGroupManager {
    /**
     * Created eagerly when the class loads, which also builds the DAO through the factory on the
     * field below.
     */
    private static EditTaskGroupManager sInstance = new EditTaskGroupManager();

	private final EditTaskGroupDAO groupDao = DAOFactoryImpl.getInstance().buildDAO(EditTaskGroupDAO.class);

    private EditTaskGroupManager() {

	}

    public static EditTaskGroupManager getInstance() {

        return sInstance;
    }

	public void deleteData(final String taskId, String groupId) {
		groupDao.deleteDataByGroupId(taskId, groupId);
	}

	public void deleteData(final String taskId) {
		groupDao.deleteDataByTaskId(taskId);
	}

	public int getCount(String taskId) {
		return groupDao.getCount(taskId);
	}

	public int getCount(String taskId, int submitStatus) {
		return groupDao.getCount(taskId, submitStatus);
	}

	public EditTaskGroupInfo getData(final String taskId, String groupId) {

		EditTaskGroupSql dbInfo = groupDao.queryData(taskId, groupId);

		// A missing row is passed on to the caller as null.
		if (dbInfo == null) {
			return null;
		}
		
		EditTaskGroupInfo info = new EditTaskGroupInfo(dbInfo);

		return info;
    }

	public ArrayList<EditTaskGroupInfo> getDatas(String taskId) {
		ArrayList<EditTaskGroupInfo> list = new ArrayList<>();
		List<EditTaskGroupSql> dbInfoList = groupDao.queryDatas(taskId);

		// The DAO returns null when a read fails; here that becomes an empty list, the same result
		// as finding no rows.
		if (dbInfoList == null) {
			return  list;
		}

		for (EditTaskGroupSql sql: dbInfoList) {
			EditTaskGroupInfo info = new EditTaskGroupInfo(sql);
			list.add(info);
		}

		return list;
	}

	public List<EditTaskGroupInfo> getDatasBySubmitStatus(String taskId, int submitStatus) {
		ArrayList<EditTaskGroupInfo> list = new ArrayList<>();
		List<EditTaskGroupSql> dbInfoList = groupDao.queryDatasBySubmitStatus(taskId, submitStatus);

		if (dbInfoList == null) {
			return  list;
		}

		for (EditTaskGroupSql sql: dbInfoList) {
			EditTaskGroupInfo info = new EditTaskGroupInfo(sql);
			list.add(info);
		}

		return list;
	}

	public void insertData(EditTaskGroupInfo info) {
		groupDao.insertData(info.generateSqlInfo());
	}

	public void insertDataList(ArrayList<EditTaskGroupInfo> infoList) {
		// An empty list returns without making a DAO call or opening a transaction; a null list
		// throws.
		if (infoList.size() == 0) {
			return;
		}

		ArrayList<EditTaskGroupSql> sqlList = new ArrayList<>();

		for (int i =0; i < infoList.size(); i++) {
			sqlList.add(infoList.get(i).generateSqlInfo());
		}

		groupDao.insertDataList(sqlList);
	}

	public boolean updateData(EditTaskGroupInfo info) {
		// mUserId must be non-empty to pass this check, although the DAO matches on the signed-in
		// user's id instead.
		if (TextUtils.isEmpty(info.mTaskId)
				|| TextUtils.isEmpty(info.mUserId)
				|| TextUtils.isEmpty(info.mGroupId)) {
			return  false;
		}

		groupDao.updateInfoByGroupId(info.generateSqlInfo());

		// true only means the ids were present, not that any row changed; the DAO's update result
		// is ignored.
		return true;
	}
}
