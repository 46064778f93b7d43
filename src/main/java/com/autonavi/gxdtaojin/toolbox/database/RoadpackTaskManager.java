/*
 * Gives callers one shared object for package rows and converts between RoadpackTaskInfo and
 * RoadpackTaskSql with the nested RoadpackTaskConverter on every read and write. Cascading deletes
 * and photo counts go through PoiRoadTaskManager, which reaches the detail rows of each road task.
 * A package id therefore flows from here down to its road tasks and their details. Status changes
 * are written one column at a time from fields of a RoadpackTaskInfo.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.data.RoadpackTaskInfo;
import com.autonavi.gxdtaojin.function.tasksubmit.TaskSubmitConst;
import com.autonavi.gxdtaojin.toolbox.utils.StringUtil;
import com.alsavio.gxddb.dao.DAOFactoryImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 打包路修任务
 */
public class RoadpackTaskManager {
    /**
     * Created when the class loads, which also builds the DAO.
     */
    private static RoadpackTaskManager instance = new RoadpackTaskManager();

    private final RoadpackTaskDAO dao;

    public static RoadpackTaskManager getInstance() {
        return instance;
    }

    private RoadpackTaskManager() {
        dao = DAOFactoryImpl.getInstance().buildDAO(RoadpackTaskDAO.class);
    }

    /**
     * Road tasks and their details are deleted before the package row.
     */
    public boolean cascadingDeleteDataByRoadpackId(@NonNull String roadpackId) {
        boolean result = PoiRoadTaskManager.getInstance().cascadingDeleteDataByRoadpackId(roadpackId);
        // True only if both deletes removed rows. A package with no road tasks still loses its own
        // row here, yet the method returns false because the road task delete found nothing.
        return dao.deleteDataByTaskId(roadpackId) > 0 & result;
    }

    public boolean deleteDataByRoadpackId(@NonNull String roadpackId) {
        return dao.deleteDataByTaskId(roadpackId) > 0;
    }

    public int getCount() {
        return dao.getCount();
    }

    /**
     * Null when the current user has no package with this task id.
     */
    public RoadpackTaskInfo getDataByTaskId(@NonNull String taskId) {
        RoadpackTaskSql sql = dao.queryDataByTaskId(taskId);
        return sql != null ? RoadpackTaskConverter.toInfo(sql) : null;
    }

    /**
     * 按 _id 倒序排列
     */
    public ArrayList<RoadpackTaskInfo> getDatas() {
        // Returns an empty list rather than null when the DAO or its result is missing. Order is
        // _id descending.
        ArrayList<RoadpackTaskInfo> result = new ArrayList<>();
        RoadpackTaskDAO tmpDAO = dao;
        if (tmpDAO == null) {
            return result;
        }
        List<RoadpackTaskSql> dbInfoList = tmpDAO.queryDatas();
        if (dbInfoList == null) {
            return result;
        }
        for (RoadpackTaskSql sql : dbInfoList) {
            result.add(RoadpackTaskConverter.toInfo(sql));
        }
        return result;
    }

    public Map<String, RoadpackTaskInfo> getDatasMap() {
        Map<String, RoadpackTaskInfo> infoMap = new HashMap<>();
        if (dao == null) {
            return infoMap;
        }
        List<RoadpackTaskSql> dbInfoList = dao.queryDatas();
        if (dbInfoList == null) {
            return infoMap;
        }
        for (RoadpackTaskSql sql : dbInfoList) {
            // Rows come newest first, so a repeated task id keeps the older row's info, since that
            // row is put last.
            infoMap.put(sql.taskId, RoadpackTaskConverter.toInfo(sql));
        }
        return infoMap;
    }

    /**
     * Counts unsubmitted points across the package's road tasks.
     */
    public int getPhotoCountByPkgTaskID(String taskID) {
        return PoiRoadTaskManager.getInstance().queryPhotoCountWithPackageID(taskID);
    }

    public void insertData(@NonNull RoadpackTaskInfo data) {
        dao.insertData(RoadpackTaskConverter.toSql(data));
    }

    public void updateSubmitFailureCode(String pkgTaskID,@TaskSubmitConst.RoadpackSubmitFailureCode int failureCode) {
        dao.updateFailureCode(pkgTaskID, failureCode);
    }

    /**
     * Writes only submit_state, keyed by the info's task id for the current user; the other fields
     * of data are ignored.
     */
    public void updateSubmitState(@NonNull RoadpackTaskInfo data) {
        dao.updateSubmitStateByTaskId(data.getTaskId(), data.getSubmitState());
    }

    /**
     * Writes only task_state, matched the same way as updateSubmitState.
     */
    public void updateTaskState(@NonNull RoadpackTaskInfo data) {
        dao.updateTaskStateByTaskId(data.getTaskId(), data.getTaskState());
    }

    /**
     * Keeps the field-by-field mapping in one place. A new column needs a line in both toSql and
     * toInfo for it to survive an insert and read.
     */
    public static final class RoadpackTaskConverter {
        private RoadpackTaskConverter() {
        }

        public static RoadpackTaskSql toSql(@NonNull RoadpackTaskInfo info) {
            RoadpackTaskSql sql = new RoadpackTaskSql();
            sql.taskId = info.getTaskId();
            sql.userId = info.getUserId();
            sql.roadpackName = info.getRoadpackName();
            sql.totalRoadsNum = info.getTotalRoadsNum();
            sql.rewardRoadsNum = info.getRewardRoadsNum();
            // Price and coordinates are stored as text through String.valueOf, e.g. 12.5 becomes
            // 12.5 as a string, and toInfo parses them back with StringUtil.valueOfDouble.
            sql.totalPrice = String.valueOf(info.getTotalPrice());
            sql.totalMile = info.getTotalMile();
            sql.submitState = info.getSubmitState();
            sql.taskState = info.getTaskState();
            sql.expireTime = info.getmExpiredCTime();
            sql.taskLat = String.valueOf(info.getLat());
            sql.taskLng = String.valueOf(info.getLng());
            sql.submitFailedCode = info.getSubmitFailureCode();
            return sql;
        }

        public static RoadpackTaskInfo toInfo(@NonNull RoadpackTaskSql sql) {
            return new RoadpackTaskInfo
                    .RoadpackTaskInfoBuilder()
                    .withUserId(sql.userId)
                    .withTaskId(sql.taskId)
                    .withRoadpackName(sql.roadpackName)
                    .withTotalRoadsNum(sql.totalRoadsNum)
                    .withRewardRoadsNum(sql.rewardRoadsNum)
                    .withTotalPrice(StringUtil.valueOfDouble(sql.totalPrice))
                    .withTotalMile(sql.totalMile)
                    .withSubmitState(sql.submitState)
                    .withTaskState(sql.taskState)
                    .withExpiredCTime(sql.expireTime)
                    .withLocation(StringUtil.valueOfDouble(sql.taskLat),
                            StringUtil.valueOfDouble(sql.taskLng))
                    .withSubmitFailureCode(sql.submitFailedCode)
                    .build();
        }
    }
}
