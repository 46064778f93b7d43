/*
 * Keeps pack task data rows for the current user behind one shared instance, turning each row to
 * and from PackTaskDataInfo. Writes compress and encrypt the picture content before handing it to
 * the DAO, and reads decrypt and decompress it. List reads go straight to SQLite through the DAO's
 * database with bound arguments. Decoded objects are kept in a static map keyed by picture id and
 * touched under the class lock, so a later list read returns the same object without decoding
 * again. Several list and count queries leave out rows whose road_event is not 0.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.autonavi.gxdtaojin.data.PackTaskDataInfo;
import com.autonavi.gxdtaojin.toolbox.utils.AESHelper;
import com.alsavio.gxddb.dao.DAOFactoryImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Pack_TaskDataManager {

    /**
     * Created eagerly when the class loads; because the constructor is private, getInstance is the
     * only way to reach it.
     */
    private static Pack_TaskDataManager instance = new Pack_TaskDataManager();

    private final Pack_TaskDataDAO dao = DAOFactoryImpl.getInstance().buildDAO(Pack_TaskDataDAO.class);

    /**
     * Maps picture id to decoded info. Within this class, entries are added by the list reads and
     * removed only by deleteTaskDataByPictureId; neither deleteAll nor deleteTaskDataByTaskId
     * clears it.
     */
    public static HashMap<String, PackTaskDataInfo> gPackTaskDataInfoCache = new HashMap<String, PackTaskDataInfo>();

    private Pack_TaskDataManager() {
    }

    public static Pack_TaskDataManager getInstance() {
        return instance;
    }

    public void deleteAll() {
        dao.deleteAll();
    }

    /**
     * The cache entry is dropped only after the row delete returns, so if the delete throws, the
     * cached object stays.
     */
    public void deleteTaskDataByPictureId(String taskId, String pictureId) {
        try {
            dao.deleteTaskDataByPicId(taskId, pictureId);
            synchronized (Pack_TaskDataManager.class) {
                gPackTaskDataInfoCache.remove(pictureId);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public void deleteTaskDataByTaskId(String taskId) {
        try {
            dao.deleteTaskDataByTaskId(taskId);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public int getCountNumByTaskId(String taskId) {
        return dao.getCountNumByTaskId(taskId);
    }

    /**
     * If the query yields no object, the field access throws, the exception is caught and null is
     * returned; the result is never cached.
     */
    public PackTaskDataInfo getLastDataByTaskId(String taskId) {
        try {

            PackTaskDataSqlInfo sqlInfo = dao.queryLastData(taskId);
            sqlInfo.mPictureContent = AESHelper.getInstance().decryptAndDecompress(sqlInfo.mPictureContent);
            PackTaskDataInfo info = new PackTaskDataInfo(sqlInfo);

            return info;
        } catch (Exception e) {

            e.printStackTrace();
        }
        return null;
    }

    /**
     * Orders newest first by _id and keeps one row, so the path comes from the most recently
     * inserted non-road-event row for this task and user; the result is null when there is no such
     * row or the query fails.
     */
    public String getLastPackDataPath(String task_id) {
        String path = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dao.getDatabase();
            cursor = db.query(Pack_TaskData_Table.TABLE_NAME, null, Pack_TaskData_Column.TASK_ID + " = ? and " +
                            Pack_TaskData_Column.USER_ID + " = ? and " +
                            Pack_TaskData_Column.ROAD_EVENT + "=0"
                    , new String[]{String.valueOf(task_id), String.valueOf(GlobalCacheKt.getUserInfo().mUserId)},
                    null, null, "_id" + " desc", "1");

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    PackTaskDataSqlInfo infoSql = PackTaskDataSqlInfo
                            .fromCursor(cursor);
                    path = infoSql.mPicPath;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * count(*) yields a single row, so the ordering and the limit do not change the result; a
     * failure leaves the count at 0.
     */
    public int getPackDataCount(String task_id) {
        int count = 0;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dao.getDatabase();
            cursor = db.query(Pack_TaskData_Table.TABLE_NAME, new String[]{"count(*)"}, Pack_TaskData_Column.TASK_ID + " = ? and " +
                            Pack_TaskData_Column.USER_ID + " = ? and " +
                            Pack_TaskData_Column.ROAD_EVENT + "=0"
                    , new String[]{String.valueOf(task_id), String.valueOf(GlobalCacheKt.getUserInfo().mUserId)},
                    null, null, "_id" + " desc", "1");
            if (cursor != null && cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return count;
    }

    /**
     * Rows come newest first. A limit of 0 or less passes null, so every matching row is read; a
     * limit of 5 keeps the five newest.
     */
    public ArrayList<PackTaskDataInfo> getPackDatas(String task_id, int limit) {
        ArrayList<PackTaskDataInfo> info_arr = new ArrayList<PackTaskDataInfo>();
        List<PackTaskDataSqlInfo> sql_arr = new ArrayList<PackTaskDataSqlInfo>();

        Cursor cursor = null;
        try {
            SQLiteDatabase db = dao.getDatabase();
            cursor = db.query(Pack_TaskData_Table.TABLE_NAME, null, Pack_TaskData_Column.TASK_ID + " = ? and " +
                            Pack_TaskData_Column.USER_ID + " = ? and " +
                            Pack_TaskData_Column.ROAD_EVENT + "=0"
                    , new String[]{String.valueOf(task_id), String.valueOf(GlobalCacheKt.getUserInfo().mUserId)},
                    null, null, "_id" + " desc", limit > 0 ? String.valueOf(limit) : null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    PackTaskDataSqlInfo sqlInfo = PackTaskDataSqlInfo.fromCursor(cursor);
                    sql_arr.add(sqlInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Each row is looked up by picture id. A hit reuses the cached object and skips decoding,
        // a miss decrypts the content and builds a new object, and either way the entry is stored,
        // so this method fills the cache.
        for (PackTaskDataSqlInfo sqlInfo : sql_arr) {
            PackTaskDataInfo info = null;
            synchronized (Pack_TaskDataManager.class) {
                info = gPackTaskDataInfoCache.get(sqlInfo.mPictureId);
                if (info == null) {
                    sqlInfo.mPictureContent = AESHelper.getInstance().decryptAndDecompress(sqlInfo.mPictureContent);
                    info = new PackTaskDataInfo(sqlInfo);
                }
                gPackTaskDataInfoCache.put(sqlInfo.mPictureId, info);
            }
            info_arr.add(info);

        }
        return info_arr;
    }

    public PackTaskDataInfo getPackTaskDataByPicId(String task_id, String picture_id) {
        try {

            // Matches task and picture id for any user; the result is decoded fresh, without
            // reading or filling the cache.
            PackTaskDataSqlInfo sqlInfo = dao.query_TaskData(task_id, picture_id);
            sqlInfo.mPictureContent = AESHelper.getInstance().decryptAndDecompress(sqlInfo.mPictureContent);
            PackTaskDataInfo info = new PackTaskDataInfo(sqlInfo);

            return info;
        } catch (Exception e) {

            e.printStackTrace();
        }
        return null;
    }

    /**
     * Gives the same task-and-user count as getCountNumByTaskId, but returns 0 instead of throwing
     * when no DAO was built.
     */
    public int  getPictureNumByTaskId(String taskId) {
        if (dao == null) {
            return 0;
        }
        return dao.getCountNumByTaskId(taskId);
    }

    public int getTagCount(String task_id, StringBuilder noStoreIds) {
        int tagCount = 0;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dao.getDatabase();
            // sum of tag_count over the task's non-gate, non-road-event rows
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(Pack_TaskData_Column.TASK_ID).append(" = ?")
                    .append(" and ").append(Pack_TaskData_Column.ROAD_EVENT).append("=0").append(" and ").append(Pack_TaskData_Column.USER_ID).append(" = ?")
                    .append(" and ").append(Pack_TaskData_Column.STREET_GATE).append("!=1");
            // 进行去重
            if (noStoreIds.length() > 2) {
                // noStoreIds is appended as it stands, so it must already be a parenthesised list
                // of quoted ids such as ('a','b'); the length test skips this clause when it holds
                // only ().
                stringBuilder.append(" and ").append(Pack_TaskData_Column.PICTURE_ID).append(" not in ").append(noStoreIds);
            }
            cursor = db.query(Pack_TaskData_Table.TABLE_NAME, null, stringBuilder.toString()
                    , new String[]{String.valueOf(task_id), String.valueOf(GlobalCacheKt.getUserInfo().mUserId)},
                    null, null, null);
            // An empty result returns 0 at once, and the finally block still closes the cursor.
            if (cursor != null && cursor.moveToNext()) {
                do {
                    tagCount = tagCount + cursor.getInt(cursor.getColumnIndex(Pack_TaskData_Column.TAG_COUNT));
                } while (cursor.moveToNext());
            } else {
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return tagCount;
    }

    /**
     * Shorthand that leaves out road-event rows.
     */
    public ArrayList<PackTaskDataInfo> getTaskDataByTaskId(String taskId, int isCache) {
        return getTaskDataByTaskId(taskId, false, isCache);
    }

    /**
     * The content is compressed and encrypted on the object from generateSqlInfo, and -1 signals
     * any failure.
     */
    public long insertTaskData(PackTaskDataInfo info) {
        try {

            PackTaskDataSqlInfo sqlInfo = info.generateSqlInfo();
            sqlInfo.mPictureContent = AESHelper.getInstance().compressAndEncrypt(sqlInfo.mPictureContent);
            return dao.insertTaskData(sqlInfo);
        } catch (Exception e) {

            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Unlike insertTaskData, exceptions propagate here. True is returned whatever row count the
     * update reports, and the cache entry for this picture is not touched.
     */
    public boolean updatePackTaskData(PackTaskDataInfo pack_info) {
        PackTaskDataSqlInfo sqlInfo = pack_info.generateSqlInfo();
        sqlInfo.mPictureContent = AESHelper.getInstance().compressAndEncrypt(sqlInfo.mPictureContent);
        dao.updateTaskDataByPicId(sqlInfo);
        return true;
    }

    /**
     * isRoadReport true keeps road-event rows as well. With isCache 0 the cache is still read, but
     * nothing is stored, so objects decoded by such a call are not kept.
     */
    public ArrayList<PackTaskDataInfo> getTaskDataByTaskId(String taskId, boolean isRoadReport, int isCache) {
        ArrayList<PackTaskDataInfo> info_arr = new ArrayList<PackTaskDataInfo>();
        List<PackTaskDataSqlInfo> sql_arr = new ArrayList<PackTaskDataSqlInfo>();

        Cursor cursor = null;
        try {
            SQLiteDatabase db = dao.getDatabase();
            StringBuilder builder = new StringBuilder();
            builder.append(Pack_TaskData_Column.TASK_ID).append(" = ?")
                    .append(" and ").append(Pack_TaskData_Column.USER_ID).append(" = ?");
            if (!isRoadReport) {
                builder.append(" and ").append(Pack_TaskData_Column.ROAD_EVENT).append("=0");
            }
            cursor = db.query(Pack_TaskData_Table.TABLE_NAME, null, builder.toString()
                    , new String[]{String.valueOf(taskId), String.valueOf(GlobalCacheKt.getUserInfo().mUserId)},
                    null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    PackTaskDataSqlInfo sqlInfo = PackTaskDataSqlInfo
                            .fromCursor(cursor);
                    sql_arr.add(sqlInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        for (PackTaskDataSqlInfo sqlInfo : sql_arr) {
            PackTaskDataInfo info = null;
            synchronized (Pack_TaskDataManager.class) {
                info = gPackTaskDataInfoCache.get(sqlInfo.mPictureId);
                if (info == null) {
                    sqlInfo.mPictureContent = AESHelper.getInstance().decryptAndDecompress(sqlInfo.mPictureContent);
                    info = new PackTaskDataInfo(sqlInfo);
                }
                if (isCache != 0)
                    gPackTaskDataInfoCache.put(sqlInfo.mPictureId, info);
            }
            info_arr.add(info);
        }
        return info_arr;
    }
}
