/*
 * Keeps one shared DAO for photo-capture track records and offers insert, delete and query calls
 * on it. Each call converts between UserCaptureTrackInfo and UserCaptureTrackSqlInfo: writes go
 * through generateSqlInfo() and reads go through the UserCaptureTrackInfo constructor. Every
 * method except getUserCaptureData catches its exceptions and prints them. A failure then shows up
 * as -1, as null, or as a delete that silently did nothing.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import com.autonavi.gxdtaojin.data.UserCaptureTrackInfo;
import com.alsavio.gxddb.dao.DAOFactoryImpl;

import java.util.ArrayList;
import java.util.List;

public class UserCaptureTrackManager {

	private final UserCaptureTrackDAO mTaskDataDao;
	/**
	 * Built eagerly when the class is initialized, so the DAO exists before the first
	 * getInstance() call.
	 */
	private static UserCaptureTrackManager mInstance = new UserCaptureTrackManager();

	private UserCaptureTrackManager() {
		mTaskDataDao = DAOFactoryImpl.getInstance().buildDAO(UserCaptureTrackDAO.class);
	}

	public static UserCaptureTrackManager getInstance() {
		return mInstance;
	}

	public void deleteAllData() {
		try {
			mTaskDataDao.deleteAll();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 保存拍照记录
	 *
	 */
	public long insertUserCaptureData(final UserCaptureTrackInfo taskData) {
		try {
			return mTaskDataDao.insertTaskData(taskData.generateSqlInfo());
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reached when the DAO or generateSqlInfo() throws, including a NullPointerException from
		// a null taskData.
		return -1;
	}
	/**
	 * 删除任务在指定时间之前的拍照记录
	 *
	 */
	public void deleteUserCaptureData(final String taskId, long shoot_time) {
		try {
			mTaskDataDao.deleteDataByLastTime(taskId, shoot_time);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 根据照片ID删除记录
	 *
	 */
	public void deleteUserCaptureByPicId(final String picId) {
		try {
			mTaskDataDao.deleteTaskDataByPictureId(picId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 根据照片ID获取拍照记录
	 *
	 */
	public UserCaptureTrackInfo getUserCaptureByPicId(final String picId) {
		UserCaptureTrackInfo taskDataInfo = null;

		try {
			final UserCaptureTrackSqlInfo dataInfo = mTaskDataDao.query_TaskData(picId);

			taskDataInfo = new UserCaptureTrackInfo(dataInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Null when the lookup or the conversion threw.
		return taskDataInfo;
	}

	/**
	 * 查询拍照记录
	 */
	public ArrayList<UserCaptureTrackInfo> getUserCaptureData(String taskId) {

		UserCaptureTrackInfo taskDataInfo;
		UserCaptureTrackSqlInfo dataInfo;
		ArrayList<UserCaptureTrackInfo> ret = new ArrayList<UserCaptureTrackInfo>();
		List<UserCaptureTrackSqlInfo> dataInfos = null;

		// This query is not inside a try, so DAO exceptions reach the caller, unlike the other
		// methods here.
		dataInfos = mTaskDataDao.query_TaskDatas(taskId);

		// A null result is passed on as null, while zero rows give an empty list.
		if (dataInfos == null) {
			return null;
		}

		for (int i = 0, c = dataInfos.size(); i < c; i++) {

			dataInfo = dataInfos.get(i);
			taskDataInfo = new UserCaptureTrackInfo(dataInfo);

			ret.add(taskDataInfo);

		}

		return ret;
	}
}
