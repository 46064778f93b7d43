/*
 * Stores and reads the shooting records of indoor tasks through a DAO taken from a factory, behind
 * one eagerly created shared instance. Shoot info is compressed and encrypted before it is
 * written, and decrypted and decompressed after each record is read through the DAO, so callers
 * handle plain IndoorTaskDataInfo objects. A few queries bypass the DAO's methods and read the
 * table indoor_task_packdata_list through the DAO's database, filtering by the current user's id.
 * When the simulate-shoot preference is on, saving a record also starts a background task that
 * copies its shoot info and image files to every other marker of the same task.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.autonavi.gxdtaojin.base.GlobalValue;
import com.autonavi.gxdtaojin.data.IndoorPoiShootInfo;
import com.autonavi.gxdtaojin.data.IndoorTaskDataInfo;
import com.autonavi.gxdtaojin.toolbox.utils.AESHelper;
import com.autonavi.gxdtaojin.toolbox.utils.CPSharedPreferences;
import com.autonavi.gxdtaojin.toolbox.utils.UUIDUtil;
import com.autonavi.gxdtaojin.toolbox.utils.fileutils.FileUtils;
import com.alsavio.gxddb.dao.DAOFactoryImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 室内任务拍摄信息数据库管理
 *
 */
public class IndoorTaskPackDataManager {

    /**
     * Created when the class loads; the private constructor builds the DAO, so every caller shares
     * this one DAO.
     */
    private static IndoorTaskPackDataManager instance = new IndoorTaskPackDataManager();
    /**
     * Hands the saved record to SimulateShootTask, because execute() is called without arguments.
     * Each task takes its own reference when constructed, so a later save does not change it.
     */
    private IndoorTaskDataInfo simulateTaskInfo;

    /**
     * All reads and writes go through this DAO; the raw-cursor methods also use its database
     * handle.
     */
    private final IndoorTaskPackDataDAO packDataDao;

    private IndoorTaskPackDataManager() {
        packDataDao = DAOFactoryImpl.getInstance().buildDAO(IndoorTaskPackDataDAO.class);
    }

    public static IndoorTaskPackDataManager getInstance() {
        return instance;
    }

    public void delAllIndoorTaskData() {
        packDataDao.deleteAll();
    }

    /**
     * Same as the three-argument form with isDeleted set to false.
     */
    public void delIndoorTaskDataById(final String taskId, final String marker_id) {
        packDataDao.deleteTaskDataByMarkerId(taskId, marker_id, false);
    }

    public void delIndoorTaskDataById(final String taskId, final String marker_id, boolean isDeleted) {
        packDataDao.deleteTaskDataByMarkerId(taskId, marker_id, isDeleted);
    }

    /**
     * Unlike the other deletes, DAO exceptions are caught and printed here, so a failed delete is
     * silent to the caller.
     */
    public void delIndoorTaskDataByTaskId(final String taskId) {
        try {
            packDataDao.deleteTaskDataByTaskId(taskId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each row's shoot info is decoded in place on the DAO's row object before it is wrapped. A
     * null result from the DAO becomes an empty list, so callers never get null; the floor and
     * ordering flags pass to the DAO unchanged.
     */
    public ArrayList<IndoorTaskDataInfo> getAllIndoorTaskPackData(String taskId, String floor_num, boolean orderByTime, boolean desc) {
        ArrayList<IndoorTaskDataInfo> arrData = new ArrayList<IndoorTaskDataInfo>();
        List<IndoorTaskPackDataSqlInfo> dbInfos = packDataDao.queryAllIndoorTaskPackData(taskId, floor_num, orderByTime, desc);
        if (dbInfos == null) {
            return arrData;
        }
        for (IndoorTaskPackDataSqlInfo dbInfo : dbInfos) {
            //解密解压拍摄信息
            dbInfo.mPoiShootInfo = AESHelper.getInstance().decryptAndDecompress(dbInfo.mPoiShootInfo);
            IndoorTaskDataInfo IndoorTaskDataInfo = new IndoorTaskDataInfo(dbInfo);
            arrData.add(IndoorTaskDataInfo);
        }
        return arrData;
    }

    /**
     * Same decode-and-wrap path as above, leaving the sort direction to the DAO's two-flag query.
     */
    public ArrayList<IndoorTaskDataInfo> getAllIndoorTaskPackData(String taskId, String floor_num, boolean orderByTime) {
        ArrayList<IndoorTaskDataInfo> arrData = new ArrayList<IndoorTaskDataInfo>();
        List<IndoorTaskPackDataSqlInfo> dbInfos = packDataDao.queryAllIndoorTaskPackData(taskId, floor_num, orderByTime);
        if (dbInfos == null) {
            return arrData;
        }
        for (IndoorTaskPackDataSqlInfo dbInfo : dbInfos) {
            //解密解压拍摄信息
            dbInfo.mPoiShootInfo = AESHelper.getInstance().decryptAndDecompress(dbInfo.mPoiShootInfo);
            IndoorTaskDataInfo IndoorTaskDataInfo = new IndoorTaskDataInfo(dbInfo);
            arrData.add(IndoorTaskDataInfo);
        }
        return arrData;
    }

    //获取任务所有拍摄数据
    public ArrayList<IndoorTaskDataInfo> getAllIndoorTaskPackData(String taskId, boolean orderByTime, boolean desc) {
        // Task-wide form without a floor filter; each row is decoded the same way.
        ArrayList<IndoorTaskDataInfo> arrData = new ArrayList<IndoorTaskDataInfo>();
        List<IndoorTaskPackDataSqlInfo> dbInfos = packDataDao.queryAllIndoorTaskPackData(taskId, orderByTime, desc);
        if (dbInfos == null) {
            return arrData;
        }
        for (IndoorTaskPackDataSqlInfo dbInfo : dbInfos) {
            //解密解压拍摄信息
            dbInfo.mPoiShootInfo = AESHelper.getInstance().decryptAndDecompress(dbInfo.mPoiShootInfo);
            IndoorTaskDataInfo IndoorTaskDataInfo = new IndoorTaskDataInfo(dbInfo);
            arrData.add(IndoorTaskDataInfo);
        }
        return arrData;
    }

    //获取任务所有拍摄数据
    public ArrayList<IndoorTaskDataInfo> getAllIndoorTaskPackData(String taskId, boolean orderByTime) {
        // Used by the one-argument overload and so by the simulate copy, which reads every record
        // of the task through it.
        ArrayList<IndoorTaskDataInfo> arrData = new ArrayList<IndoorTaskDataInfo>();
        List<IndoorTaskPackDataSqlInfo> dbInfos = packDataDao.queryAllIndoorTaskPackData(taskId, orderByTime);
        if (dbInfos == null) {
            return arrData;
        }
        for (IndoorTaskPackDataSqlInfo dbInfo : dbInfos) {
            //解密解压拍摄信息
            dbInfo.mPoiShootInfo = AESHelper.getInstance().decryptAndDecompress(dbInfo.mPoiShootInfo);
            IndoorTaskDataInfo IndoorTaskDataInfo = new IndoorTaskDataInfo(dbInfo);
            arrData.add(IndoorTaskDataInfo);
        }
        return arrData;
    }

    //获取任务所有拍摄数据
    public ArrayList<IndoorTaskDataInfo> getAllIndoorTaskPackData(String taskId) {
        // Fixes orderByTime to false.
        return getAllIndoorTaskPackData(taskId, false);
    }

    public ArrayList<IndoorTaskDataInfo> getAllIndoorTaskPackDataId(String taskId) {
        // Same decode path, using the DAO's query that takes only the task id.
        ArrayList<IndoorTaskDataInfo> arrData = new ArrayList<IndoorTaskDataInfo>();
        List<IndoorTaskPackDataSqlInfo> dbInfos = packDataDao.queryAllIndoorTaskPackData(taskId);
        if (dbInfos == null) {
            return arrData;
        }
        for (IndoorTaskPackDataSqlInfo dbInfo : dbInfos) {
            //解密解压拍摄信息
            dbInfo.mPoiShootInfo = AESHelper.getInstance().decryptAndDecompress(dbInfo.mPoiShootInfo);
            IndoorTaskDataInfo IndoorTaskDataInfo = new IndoorTaskDataInfo(dbInfo);
            arrData.add(IndoorTaskDataInfo);
        }
        return arrData;
    }

    public IndoorTaskDataInfo getIndoorTaskPackDataById(final String taskId, final String markerId) {
        // Returns null when the DAO finds no row for this task and marker, otherwise the decoded
        // record.
        IndoorTaskPackDataSqlInfo dbInfo = packDataDao.queryIndoorTaskPackData(taskId, markerId);
        if (dbInfo == null) {
            return null;
        }
        //解密解压拍摄信息
        dbInfo.mPoiShootInfo = AESHelper.getInstance().decryptAndDecompress(dbInfo.mPoiShootInfo);
        return new IndoorTaskDataInfo(dbInfo);
    }

    public IndoorTaskDataInfo getLastIndoorTaskPackData(final String taskId) {
        // Takes element 0 of the DAO's list, so which row counts as last is settled by the DAO
        // query. A null or empty list gives null.
        List<IndoorTaskPackDataSqlInfo> arrDbInfos = packDataDao.queryLastIndoorTaskPackData(taskId);
        if (arrDbInfos == null || arrDbInfos.size() == 0) {
            return null;
        }
        IndoorTaskPackDataSqlInfo dbInfo = arrDbInfos.get(0);
        //解密解压拍摄信息
        dbInfo.mPoiShootInfo = AESHelper.getInstance().decryptAndDecompress(dbInfo.mPoiShootInfo);
        return new IndoorTaskDataInfo(dbInfo);
    }

    public String getLastPackDataPath(String taskId) {
        String result = null;
        Cursor cursor = null;
        try {
            // Limited to one row, the one with the largest _id for this task and the current user,
            // and returns its pic_path. No match leaves null; any exception is printed and also
            // yields null.
            cursor = packDataDao.getDatabase().query("indoor_task_packdata_list", null,
                    "task_id = ? and user_id = ?",
                    new String[]{String.valueOf(taskId), String.valueOf(GlobalCacheKt.getUserInfo().mUserId)},
                    null, null, "_id desc", "1");
            if (cursor == null) {
                return result;
            }
            if (cursor.moveToFirst()) {
                result = cursor.getString(cursor.getColumnIndex("pic_path"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    public int queryIndoorTaskPackDataCount(String taskId) {
        // Plain pass-through.
        return packDataDao.queryIndoorTaskPackDataCount(taskId);
    }

    public int queryIndoorTaskPackDataCount(String taskId, boolean isMarked) {
        return packDataDao.queryIndoorTaskPackDataCount(taskId, isMarked);
    }

    public int queryIndoorDataCountById(String task_id) {
        return packDataDao.queryIndoorDataCountById(task_id);
    }

    public int queryIndoorDataCountByFloor(String task_id, String floor_num) {
        return packDataDao.queryIndoorDataCountByFloor(task_id, floor_num);
    }

    public int getTagCount(String task_id) {
        Cursor cursorTask = null;
        int tagCount = 0;
        try {
            // Sums tag_count over every row of the task for the current user, for example rows
            // holding 2, 0 and 3 give 5. If an exception is thrown midway, the sum reached so far
            // is returned.
            cursorTask = packDataDao.getDatabase().query("indoor_task_packdata_list", null,
                    "task_id = ? and user_id = ?",
                    new String[]{String.valueOf(task_id), String.valueOf(GlobalCacheKt.getUserInfo().mUserId)},
                    null, null, null);
            if (cursorTask != null) {
                while (cursorTask.moveToNext()) {
                    int index = cursorTask.getInt(cursorTask.getColumnIndex("tag_count"));
                    tagCount += index;
                }
            } else {
                return 0;
            }
        } catch (Exception e) {
            // 出错时返回已累计的数量
            e.printStackTrace();
        } finally {
            if (cursorTask != null) {
                cursorTask.close();
            }
        }
        return tagCount;
    }

    public int getTagCountByFloor(String task_id, String floor_num) {
        Cursor cursorTask = null;
        int tagCount = 0;
        try {
            SQLiteDatabase database = packDataDao.getDatabase();
            String username = GlobalCacheKt.getUserInfo().mUserId;
            // Same sum restricted to one floor; only the tag_count column is fetched.
            cursorTask = database.query("indoor_task_packdata_list", new String[]{"tag_count"},
                                "task_id = ? and user_id = ? and floor_num = ?",
                                new String[]{String.valueOf(task_id), String.valueOf(username), String.valueOf(floor_num)},
                                null, null, null);
            if (cursorTask != null) {
                while (cursorTask.moveToNext()) {
                    int index = cursorTask.getInt(cursorTask.getColumnIndex("tag_count"));
                    tagCount += index;
                }
            } else {
                return 0;
            }
        } catch (Exception e) {
            // 出错时返回已累计的数量
            e.printStackTrace();
        } finally {
            if (cursorTask != null) {
                cursorTask.close();
            }
        }
        return tagCount;
    }

    /**
     * Returns floors that have rows but none with tag_count above zero. Trace rows A(0), B(0),
     * A(3): A and B join floorList, then A(3) moves A into allFloor and removes it from floorList,
     * giving [B]. Later A rows are skipped by the allFloor check, and order follows each floor's
     * first untagged row.
     */
    public ArrayList<String> getTagNotEditFloor(String task_id) {
        Cursor cursorTask = null;
        ArrayList<String> floorList = new ArrayList<String>();
        // allFloor要去除重复edit
        ArrayList<String> allFloor = new ArrayList<String>();
        try {
            SQLiteDatabase database = packDataDao.getDatabase();
            String username = GlobalCacheKt.getUserInfo().mUserId;
            cursorTask = database.query("indoor_task_packdata_list", new String[]{"tag_count", "floor_num"},
                                "task_id = ? and user_id = ?",
                                new String[]{String.valueOf(task_id), String.valueOf(username)},
                                null, null, null);
            if (cursorTask != null) {
                while (cursorTask.moveToNext()) {
                    String floor = cursorTask.getString(cursorTask.getColumnIndex("floor_num"));
                    if (allFloor.contains(floor)) {
                        continue;
                    }
                    int index = cursorTask.getInt(cursorTask.getColumnIndex("tag_count"));
                    if (index > 0) {
                        allFloor.add(floor);
                        floorList.remove(floor);
                    } else {
                        if (!floorList.contains(floor)) {
                            floorList.add(floor);
                        }
                    }
                }
            } else {
                // A null cursor returns null here, while the count methods return 0 in that case,
                // so callers must check for null.
                return null;
            }
        } catch (Exception e) {
            // 出错时返回已收集的楼层
            e.printStackTrace();
        } finally {
            if (cursorTask != null) {
                cursorTask.close();
            }
        }
        return floorList;
    }

    public void insertIndoorTaskPackData(IndoorTaskDataInfo IndoorTaskDataInfo) {
        // generateSqlInfo builds the row; only mPoiShootInfo is encoded before the insert.
        IndoorTaskPackDataSqlInfo dbInfo = IndoorTaskDataInfo.generateSqlInfo();
        //压缩加密拍摄信息
        dbInfo.mPoiShootInfo = AESHelper.getInstance().compressAndEncrypt(dbInfo.mPoiShootInfo);
        packDataDao.insertIndoorTaskPackData(dbInfo);
    }

    public boolean updateIndoorTaskData(IndoorTaskDataInfo IndoorTaskDataInfo) {
        String task_id = IndoorTaskDataInfo.getmTaskId();
        String user_id = IndoorTaskDataInfo.getmUserId();
        String marker_id = IndoorTaskDataInfo.getmMarkerId();
        // Records lacking a task, user or marker id are rejected with false before anything is
        // written.
        if (TextUtils.isEmpty(task_id) || TextUtils.isEmpty(user_id) || TextUtils.isEmpty(marker_id)) {
            return false;
        }
        CPSharedPreferences prefsUser = new CPSharedPreferences(CPApplication.mContext);
        // The preference is read on each call, so switching it takes effect on the next save.
        boolean ifSimulate = prefsUser.getBooleanValue("GDTJ_simulate_shoot", false);
        //如果模拟拍摄，将数据复制到所有点位
        if (ifSimulate) {
            // Must be set before new SimulateShootTask() runs, because the task's field
            // initializer reads this field at construction.
            simulateTaskInfo = IndoorTaskDataInfo; //用来模拟时作为参数
            IndoorTaskPackDataSqlInfo dbInfo = IndoorTaskDataInfo.generateSqlInfo();
            //压缩加密拍摄信息
            dbInfo.mPoiShootInfo = AESHelper.getInstance().compressAndEncrypt(dbInfo.mPoiShootInfo);
            // The edited marker is saved synchronously first; the copies to other markers happen
            // later on the background thread, so true is returned before they finish.
            packDataDao.updateIndoorTaskPackDataById(dbInfo);
            new SimulateShootTask().execute();
        } else {
            IndoorTaskPackDataSqlInfo dbInfo = IndoorTaskDataInfo.generateSqlInfo();
            //压缩加密拍摄信息
            dbInfo.mPoiShootInfo = AESHelper.getInstance().compressAndEncrypt(dbInfo.mPoiShootInfo);
            packDataDao.updateIndoorTaskPackDataById(dbInfo);
        }
        return true;
    }

    public boolean updateFloorById(final String taskId, ArrayList<String> arrPicId, final String newFloor) {

        // An empty arrPicId list passes this check and is handed to the DAO.
        if (TextUtils.isEmpty(taskId) || TextUtils.isEmpty(newFloor) || arrPicId == null) {
            return false;
        }
        packDataDao.updateFloorById(taskId, arrPicId, newFloor);
        return true;
    }

    /**
     * 模拟拍摄的存储：将拍摄信息复制到任务的其他点位
     */
    private int copyShootInfoToOtherMarkers(IndoorTaskDataInfo mIndoorTaskPackDataInfo) {
        // Only the "name" shoot content is copied; its main and side path lists are read directly
        // from the source record.
        IndoorPoiShootInfo.IndoorShootContent copyContent = mIndoorTaskPackDataInfo.mPoiShootInfo.getmShootContentMap().get("name");
        // The paths are copied into new lists before the loop. Each target gets its own copy of
        // the shoot-info object, decoded from the source's stored form.
        ArrayList<String> copyMainPath = new ArrayList<>();
        copyMainPath.addAll(copyContent.getmMainPath());
        ArrayList<String> copySidePath = new ArrayList<>();
        copySidePath.addAll(copyContent.getmSidePath());
        // Rows come back already decoded, queried with orderByTime false.
        ArrayList<IndoorTaskDataInfo> allPackData = this.getAllIndoorTaskPackData(mIndoorTaskPackDataInfo.getmTaskId());
        if (allPackData != null) {
            for (IndoorTaskDataInfo mIndoorTaskDataInfo : allPackData) {
                // The source marker is matched by marker id and skipped, so its own record and
                // files stay as they are.
                if (!mIndoorTaskDataInfo.getmMarkerId().equals(mIndoorTaskPackDataInfo.getmMarkerId())) {
                    mIndoorTaskDataInfo.mPoiShootInfo = new IndoorTaskDataInfo(mIndoorTaskPackDataInfo.generateSqlInfo()).mPoiShootInfo;
                    // Each target gets a fresh UUID on its own copy.
                    mIndoorTaskDataInfo.mPoiShootInfo.setmUuid(UUIDUtil.getUUID());
                    // Each target is flagged as marked after receiving the copy.
                    mIndoorTaskDataInfo.setmIsMarked(1);
                    IndoorPoiShootInfo.IndoorShootContent targetContext = mIndoorTaskDataInfo.mPoiShootInfo.getmShootContentMap().get("name");
                    ArrayList<String> mainPath = targetContext.getmMainPath();
                    // The fresh copy still holds the source's file paths; clearing both lists lets
                    // them hold only the new copies made below.
                    mainPath.clear();
                    ArrayList<String> sidePath = targetContext.getmSidePath();
                    sidePath.clear();
                    for (String path : copyMainPath) {
                        long time = System.currentTimeMillis();
                        // New file name = the marker's image path for "name" + current millis + a
                        // UUID. Example: base + "1700000000000" + uuid. Main and side images go
                        // into the same directory.
                        String targetPath = GlobalValue.getInstance().getIndoorPoiTaskPathImage(mIndoorTaskDataInfo.getmTaskId(), mIndoorTaskDataInfo.getmFloorNum(), mIndoorTaskDataInfo.getmMarkerId(),
                                "name") + String.valueOf(time) + UUIDUtil.getUUID();
                        mainPath.add(targetPath);
                        File inputFile = new File(path);
                        File outFile = new File(targetPath);

                        // Each source file is copied to its new path, and the target record lists
                        // that new path rather than the source one.
                        FileUtils.copyFile(inputFile, outFile);
                    }
                    for (String path : copySidePath) {
                        long time = System.currentTimeMillis();
                        // Side images use the same "name" directory and naming scheme as the main
                        // images.
                        String targetPath = GlobalValue.getInstance().getIndoorPoiTaskPathImage(mIndoorTaskDataInfo.getmTaskId(), mIndoorTaskDataInfo.getmFloorNum(), mIndoorTaskDataInfo.getmMarkerId(),
                                "name") + String.valueOf(time) + UUIDUtil.getUUID();
                        sidePath.add(targetPath);
                        File inputFile = new File(path);
                        File outFile = new File(targetPath);

                        FileUtils.copyFile(inputFile, outFile);
                    }
                    // The target is re-encoded and written back inside the loop, one marker at a
                    // time, so markers handled before an exception keep their copies.
                    IndoorTaskPackDataSqlInfo dbInfo = mIndoorTaskDataInfo.generateSqlInfo();
                    //压缩加密拍摄信息
                    dbInfo.mPoiShootInfo = AESHelper.getInstance().compressAndEncrypt(dbInfo.mPoiShootInfo);
                    packDataDao.updateIndoorTaskPackDataById(dbInfo);
                }
            }
        }
        // Returns 0 in every case; the only caller ignores the value.
        return 0;
    }

    /**
     * 模拟拍摄
     */
    public class SimulateShootTask extends AsyncTask<Integer, Integer, Boolean> {
        /**
         * The private constructor means tasks are only made inside this manager, after
         * simulateTaskInfo is set.
         */
        private SimulateShootTask() {}

        private final IndoorTaskDataInfo taskInfo = simulateTaskInfo;

        @Override
        public void onPreExecute() {
            // Runs on the main thread before the copy starts.
            Toast.makeText(CPApplication.mContext, "正在模拟拍摄室内任务，请勿退出", Toast.LENGTH_LONG).show();
            super.onPreExecute();
        }

        @Override
        public Boolean doInBackground(Integer... params) {
            // Runs off the main thread; params are not used and the result is always true.
            copyShootInfoToOtherMarkers(taskInfo);
            return true;
        }

        @Override
        public void onPostExecute(Boolean result) {
            // Runs on the main thread once copying has ended.
            Toast.makeText(CPApplication.mContext, "模拟拍摄室内任务完成", Toast.LENGTH_LONG).show();
            super.onPostExecute(result);
        }
    }
}
