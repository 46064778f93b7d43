/*
 * Reads and writes poi_road_detail rows for the current user, converting between PoiRoadDetailInfo
 * objects and PoiRoadDetailSql rows. Picture content is compressed and encrypted on each write and
 * decrypted on each read, so rows hold the encrypted form and infos the plain one. Simple lookups
 * go through PoiRoadDetailDAO. The list, path and tag-count reads query the SQLiteDatabase
 * directly with bound task and user ids. Decrypted infos are kept in a static map keyed by picture
 * id, which the list reads consult and fill.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.autonavi.gxdtaojin.data.PoiRoadDetailInfo;
import com.autonavi.gxdtaojin.toolbox.utils.AESHelper;
import com.alsavio.gxddb.dao.DAOFactoryImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class PoiRoadDetailManager {
    private static PoiRoadDetailManager instance = new PoiRoadDetailManager();
    private final PoiRoadDetailDAO dao = DAOFactoryImpl.getInstance().buildDAO(PoiRoadDetailDAO.class);

    private PoiRoadDetailManager() {
    }

    /**
     * Maps a picture id to its decrypted PoiRoadDetailInfo. The key leaves out task id, so equal
     * picture ids in two tasks share one entry. Entries are added by getDatas, and by
     * getDatasByTaskId when isPutCache is set, and are removed only by deleteDataByPictureId.
     */
    public static HashMap<String, PoiRoadDetailInfo> gPoiRoadDetailInfoCache = new HashMap<>();
    public static PoiRoadDetailManager getInstance() {
        return instance;
    }

    public void deleteAll() {
        this.dao.deleteAll();
    }

    public void deleteDataByPictureId( final String taskId,final String picId) {
        try {
            this.dao.deleteDataByPicId(taskId, picId);
            // Runs only after the delete returns; if the delete throws, the catch skips this
            // eviction and the cached info stays.
            gPoiRoadDetailInfoCache.remove(picId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteDataByTaskId( final String taskId) {
        try {
            // Cached infos for the deleted pictures are not evicted.
            this.dao.deleteDataByTaskId(taskId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getCountByTaskId(String taskId) {
        return this.dao.getCountByTaskId(taskId);
    }

    public PoiRoadDetailInfo getDataByPicId( @NonNull final String taskId,@NonNull final String picId) {
        try {
            PoiRoadDetailSql item = this.dao.queryData(taskId,picId);
            // No row for this task and picture gives null, as does any exception from the query or
            // the decryption.
            if (item == null) {
                return null;
            }
            item.mPictureContent = AESHelper.getInstance().decryptAndDecompress(item.mPictureContent);
            return new PoiRoadDetailInfo(item);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns rows newest first by _id. A limit above zero caps the count, so 20 becomes the SQL
     * limit "20", while 0 or less passes null and returns every row. On a query failure the rows
     * read so far are returned, possibly an empty list, never null.
     */
    @NonNull
    public ArrayList<PoiRoadDetailInfo> getDatas(String taskId, int limit) {
        ArrayList<PoiRoadDetailInfo> retQuests = new ArrayList();
        List<PoiRoadDetailSql> photoItems = new ArrayList<>();
        Cursor cursor=null;
        try {
            cursor = this.dao.getDatabase().query("poi_road_detail", null,
                    String.format(Locale.CHINA,"%s = ? and %s = ?",
                            PoiRoadDetailColumn.TASK_ID,
                            PoiRoadDetailColumn.USER_ID),
                    new String[]{String.valueOf(taskId), String.valueOf(GlobalCacheKt.getUserInfo().mUserId)},
                    null, null, "_id desc", limit>0? String.valueOf(limit) : null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    photoItems.add(PoiRoadDetailSql.fromCursor(cursor));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (cursor!=null){
                cursor.close();
            }
        }

        // Rows are converted only after the cursor is closed. A cached info is returned as is,
        // without decrypting again, even if its row has changed since it was cached.
        for (PoiRoadDetailSql sqlInfo : photoItems) {
            PoiRoadDetailInfo info;
            // The class lock makes the lookup and the decryption of a missing entry one step
            // against other callers of the two list reads.
            synchronized (PoiRoadDetailManager.class) {
                info = gPoiRoadDetailInfoCache.get(sqlInfo.mPictureId);
                if (info == null) {
                    sqlInfo.mPictureContent = AESHelper.getInstance().decryptAndDecompress(sqlInfo.mPictureContent);
                    info = new PoiRoadDetailInfo(sqlInfo);
                }
            }
            retQuests.add(info);
            // Every returned info is stored here, replacing any entry under the same picture id.
            gPoiRoadDetailInfoCache.put(sqlInfo.mPictureId, info);
        }
        return retQuests;
    }

    /**
     * Same read as getDatas but with no order or limit. When isPutCache is false the cache is
     * still read, but new infos are not added to it.
     */
    @NonNull
        public ArrayList<PoiRoadDetailInfo> getDatasByTaskId(final String taskId, boolean isPutCache) {
        ArrayList<PoiRoadDetailInfo> retQuests = new ArrayList();
        List<PoiRoadDetailSql> photoItems = new ArrayList<>();
        Cursor cursor=null;
        try {
            cursor = this.dao.getDatabase().query("poi_road_detail", null,
                    String.format(Locale.CHINA,"%s = ? and %s = ?",
                            PoiRoadDetailColumn.TASK_ID,
                            PoiRoadDetailColumn.USER_ID),
                    new String[]{String.valueOf(taskId), String.valueOf(GlobalCacheKt.getUserInfo().mUserId)},
                    null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    photoItems.add(PoiRoadDetailSql.fromCursor(cursor));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (cursor!=null){
                cursor.close();
            }
        }

        for (PoiRoadDetailSql sqlInfo : photoItems) {
            PoiRoadDetailInfo info;
            synchronized (PoiRoadDetailManager.class) {
                info = gPoiRoadDetailInfoCache.get(sqlInfo.mPictureId);
                if (info == null) {
                    sqlInfo.mPictureContent = AESHelper.getInstance().decryptAndDecompress(sqlInfo.mPictureContent);
                    info = new PoiRoadDetailInfo(sqlInfo);
                }
            }
            retQuests.add(info);
            if (isPutCache) {
                gPoiRoadDetailInfoCache.put(sqlInfo.mPictureId, info);
            }

        }
        return retQuests;
    }

    /**
     * Returns the pic path of the row with the highest _id for this task and user, or null when
     * there is no such row or the query fails.
     */
    @Nullable
    public String getLastDataPath(String taskId) {
        String ret = null;
        Cursor cursor=null;
        try {
            cursor=dao.getDatabase().query(PoiRoadDetailTable.TABLE_NAME,
                    null,
                    String.format(Locale.CHINA,"%s = ? and %s = ?",
                            PoiRoadDetailColumn.TASK_ID,
                            PoiRoadDetailColumn.USER_ID),
                    new String[]{String.valueOf(taskId), String.valueOf(GlobalCacheKt.getUserInfo().mUserId)},
                    null, null, PoiRoadDetailColumn._ID+" desc", "1");
            if (cursor!=null && cursor.moveToFirst()){
                PoiRoadDetailSql photoSqlInfo=PoiRoadDetailSql.fromCursor(cursor);
                ret=photoSqlInfo.mPicPath;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (cursor!=null){
                cursor.close();
            }
        }

        return ret;
    }


    /**
     * Sums tag_count over the current user's rows for the task whose street_gate is not 1 and,
     * when editedArr holds a list, whose picture id is not in it. Returns 0 when no rows match or
     * the query fails.
     */
    public int getTagCount(String taskId, StringBuilder editedArr) {
        int ret=0;
        Cursor cursor=null;
        try {
            SQLiteDatabase db = dao.getDatabase();
            StringBuilder sb = new StringBuilder();
            sb.append(PoiRoadDetailColumn.TASK_ID);
            sb.append(" = ?");

            sb.append(" and ");
            sb.append(PoiRoadDetailColumn.USER_ID);
            sb.append(" = ?");

            sb.append(" and ");
            sb.append(PoiRoadDetailColumn.STREET_GATE);
            sb.append("!=");
            sb.append(1);


            // editedArr is appended as it stands after not in, so it must be a parenthesised SQL
            // list. "()" has length 2 and is skipped, while "('p1')" has length 6 and is added.
            if (editedArr.length()>2){
                sb.append(" and ");
                sb.append(PoiRoadDetailColumn.PICTURE_ID);
                sb.append(" not in ");
                sb.append(editedArr);
            }

            cursor= db.query(PoiRoadDetailTable.TABLE_NAME,
                    null,
                    sb.toString(),
                    new String[]{String.valueOf(taskId), String.valueOf(GlobalCacheKt.getUserInfo().mUserId)},
                    null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    ret+=cursor.getInt(cursor.getColumnIndex(PoiRoadDetailColumn.TAG_COUNT));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (cursor!=null){
                cursor.close();
            }
        }
        return ret;
    }


    public int getUnSubmitCountByTaskId(String taskId) {
        return this.dao.getUnSubmitCountByTaskId(taskId);
    }

    public long insertData(@NonNull PoiRoadDetailInfo taskInfo) {
        try {
            PoiRoadDetailSql sqlInfo = taskInfo.generateSqlInfo();
            // Encrypting before the insert keeps the stored form matching what the reads decrypt;
            // -1 is returned if conversion, encryption or insert throws.
            sqlInfo.mPictureContent = AESHelper.getInstance().compressAndEncrypt(sqlInfo.mPictureContent);
            return this.dao.insertData(sqlInfo);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }


    /**
     * Each photo is written by picture id and task id. Its content is compressed and encrypted,
     * as in updateData.
     */
    public void markSubmittedWithPicIds(List<PoiRoadDetailInfo> photos) {
        for (PoiRoadDetailInfo photo: photos) {
            updateData(photo);
        }
    }


    /**
     * Returns the current user's unsubmitted rows for the task, each decrypted into a new info;
     * the cache is neither read nor filled.
     */
    public List<PoiRoadDetailInfo> querySurplusPhotosWithTaskId(String taskId) {
        List<PoiRoadDetailSql> sqlInfoList = this.dao.queryUnSubmittedDataList(taskId);
        List<PoiRoadDetailInfo> ret = new ArrayList<>();
        for (PoiRoadDetailSql sqlInfo : sqlInfoList) {
            sqlInfo.mPictureContent = AESHelper.getInstance().decryptAndDecompress(sqlInfo.mPictureContent);
            ret.add(new PoiRoadDetailInfo(sqlInfo));
        }
        return ret;
    }

    /**
     * Updates the row with the same picture and task id. The updated row count is not used, so
     * true is returned whenever no exception is thrown, and exceptions reach the caller.
     */
    public boolean updateData(PoiRoadDetailInfo taskInfo)
    {
        PoiRoadDetailSql sqlInfo = taskInfo.generateSqlInfo();
        sqlInfo.mPictureContent = AESHelper.getInstance().compressAndEncrypt(sqlInfo.mPictureContent);

        this.dao.updateDataByPicId(sqlInfo);
        return true;
    }

    /**
     * Writes the fields as generateSqlInfo returns them, with the content compressed and encrypted,
     * through updateData.
     */
    public void updateOnePhoto(PoiRoadDetailInfo onePhoto) {
        updateData(onePhoto);
    }

}
