/*
 * Converts between PoiRoadTaskInfo objects and the PoiRoadTaskSql rows of PoiRoadTaskDAO through
 * one shared instance created when the class loads. Reads build each info with the PoiRoadTaskInfo
 * constructor, and writes go through generateSqlInfo or the DAO's column updates. Package-level
 * operations walk the package's task rows and call PoiRoadDetailManager with each task id. They
 * use it first to delete each task's detail rows, and separately to count its unsubmitted points.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.alsavio.gxddb.dao.DAOFactoryImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * 道路修编提交任务
 */
public class PoiRoadTaskManager {
    /** 道路修编 DAO 对象 */
    private final PoiRoadTaskDAO dao;
    /** 静态单例对象 */
    private static PoiRoadTaskManager instance = new PoiRoadTaskManager();

    /**
     * The DAO is built once by the DAO factory, and every method of the singleton shares it.
     */
    private PoiRoadTaskManager() {
        dao = DAOFactoryImpl.getInstance().buildDAO(PoiRoadTaskDAO.class);
    }

    /**
     * 获取类单例对象
     *
     * @return 道路修编管理类实例
     */
    public static PoiRoadTaskManager getInstance() {
        return instance;
    }

    /**
     * Detail rows of each task are deleted first, while the task rows still exist to supply their
     * task ids; only then are the task rows removed. Returns true when at least one task row was
     * deleted.
     */
    public boolean cascadingDeleteDataByRoadpackId(@NonNull String roadpackId) {
        List<PoiRoadTaskSql> dataList = dao.queryAllDataByRoadpackID(roadpackId);
        for (PoiRoadTaskSql sql : dataList) {
            PoiRoadDetailManager.getInstance().deleteDataByTaskId(sql.mTaskId);
        }
        long result = dao.deleteByRoadpackId(roadpackId);
        return result > 0;
    }

    public boolean deleteDataByRoadpackId(@NonNull String roadpackId) {
        long result = dao.deleteByRoadpackId(roadpackId);
        return result > 0;
    }

    public void deleteDataByTaskId(final String taskId) {
        dao.deleteByTaskId(taskId);
    }

    /**
     * 获取所有用户的任务id
     */
    public HashSet<String> getAllTaskId() {
        // Collects task ids from the rows of all users. The set drops duplicate ids, and a null
        // list gives an empty set.
        HashSet<String> userIds = new HashSet<>();
        List<PoiRoadTaskSql> sqls = dao.queryAllUsersDatas();
        if (sqls == null) {
            return userIds;
        }
        for (PoiRoadTaskSql sql : sqls) {
            userIds.add(sql.mTaskId);
        }
        return userIds;
    }

    public int getCount() {
        return dao.getCount();
    }

    @NonNull
    public ArrayList<PoiRoadTaskInfo> getDataByRoadpackID(@NonNull String roadpackID) {
        // Returns an empty list rather than null when the DAO gives null. Order follows the DAO's
        // _id descending order.
        ArrayList<PoiRoadTaskInfo> dataList = new ArrayList<>();
        List<PoiRoadTaskSql> infos = dao.queryAllDataByRoadpackID(roadpackID);
        if (infos == null) {
            return dataList;
        }
        for (PoiRoadTaskSql sql : infos) {
            dataList.add(new PoiRoadTaskInfo(sql));
        }
        return dataList;
    }

    @Nullable
    public PoiRoadTaskInfo getDataByTaskId(final String taskId) {
        // Null when the current user has no row for this task id.
        PoiRoadTaskSql sql = dao.queryData(taskId);
        if (sql == null) {
            return null;
        }
        return new PoiRoadTaskInfo(sql);
    }

    public ArrayList<PoiRoadTaskInfo> getDatas() {
        ArrayList<PoiRoadTaskInfo> dataList = new ArrayList<>();
        List<PoiRoadTaskSql> sqls = dao.queryDatas();
        if (sqls == null) {
            return dataList;
        }
        for (PoiRoadTaskSql sql : sqls) {
            dataList.add(new PoiRoadTaskInfo(sql));
        }
        return dataList;
    }

    /**
     * Keyed by task id. Rows arrive newest _id first, so when two rows share a task id the later
     * put wins. With rows _id 7 and _id 3 for task A, the map keeps the info from _id 3.
     */
    public Map<String, PoiRoadTaskInfo> getDatasMap() {
        Map<String, PoiRoadTaskInfo> infoMap = new HashMap<>();
        if (dao == null) {
            return infoMap;
        }
        List<PoiRoadTaskSql> dbInfoList = dao.queryDatas();
        if (dbInfoList == null) {
            return infoMap;
        }
        for (PoiRoadTaskSql sql : dbInfoList) {
            infoMap.put(sql.mTaskId, new PoiRoadTaskInfo(sql));
        }
        return infoMap;
    }

    public int getRoadMaxNumberByTaskId(String taskId) {
        return dao.getRoadMaxNumberByTaskId(taskId);
    }

    /**
     * Each element is converted and inserted on its own. No check for an existing row with the
     * same task id is made here.
     */
    public void insertAllData(@NonNull List<PoiRoadTaskInfo> datas) {
        for (PoiRoadTaskInfo info : datas) {
            dao.insertData(info.generateSqlInfo());
        }
    }

    public void insertData(PoiRoadTaskInfo info) {
        dao.insertData(info.generateSqlInfo());
    }

    /**
     * Sums PoiRoadDetailManager's unsubmitted count over every task row in the package. Tasks with
     * 2 and 5 unsubmitted points give 7, and an empty package gives 0.
     */
    public int queryPhotoCountWithPackageID(@NonNull String pkgTaskID) {
        int count = 0;
        List<PoiRoadTaskSql> dataList = dao.queryAllDataByRoadpackID(pkgTaskID);
        for (PoiRoadTaskSql taskSql : dataList) {
            int unSubmitPoint = PoiRoadDetailManager.getInstance().getUnSubmitCountByTaskId(taskSql.mTaskId);
            count += unSubmitPoint;
        }
        return count;
    }

    /**
     * Rejects the update when the task, road or user id is empty. Otherwise it writes only
     * area_info and returns true whether or not a row matched.
     */
    public boolean updateData(PoiRoadTaskInfo areaInfo) {
        String task_id = areaInfo.getmTaskId();
        String road_id = areaInfo.getmRoadId();
        String user_id = areaInfo.getmUserId();
        if (TextUtils.isEmpty(task_id) || TextUtils.isEmpty(road_id) || TextUtils.isEmpty(user_id)) {
            return false;
        }
        dao.updateAreaInfoByTaskId(areaInfo);
        return true;
    }

    /**
     * Returns false without touching the database when the task id or the logged-in user id is
     * empty. Otherwise it returns true only if at least one row changed.
     */
    public boolean updateRoadMaxNumberByTaskId(String taskId, int maxNumber) {
        if (TextUtils.isEmpty(taskId) || TextUtils.isEmpty(GlobalCacheKt.getUserInfo().mUserId)) {
            return false;
        }
        int count = dao.updateRoadMaxNumberByTaskId(taskId, maxNumber);
        return count > 0;
    }

    /**
     * Does nothing when the current user has no row for the task id. Otherwise it sets submit
     * state 3 and task state 6 on the loaded object and passes it to the single-argument area
     * update.
     */
    public void updateSubmitFinish(String taskID) {
        PoiRoadTaskInfo taskInfo = getDataByTaskId(taskID);
        if (taskInfo == null) {
            return;
        }
        taskInfo.setmSubmitState(3);
        taskInfo.setmTaskState(6);
        dao.updateAreaInfoByTaskId(taskInfo);
    }

    /**
     * Uses the same id checks as the other updateData. The flag decides whether bad_list is
     * overwritten.
     */
    public boolean updateData(PoiRoadTaskInfo areaInfo, boolean isCoverBadPoint) {
        String taskId = areaInfo.getmTaskId();
        String roadId = areaInfo.getmRoadId();
        String userId = areaInfo.getmUserId();
        if (TextUtils.isEmpty(taskId) || TextUtils.isEmpty(roadId) || TextUtils.isEmpty(userId)) {
            return false;
        }
        dao.updateAreaInfoByTaskId(areaInfo, isCoverBadPoint);
        return true;
    }
}
