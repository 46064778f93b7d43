/*
 * Stores and reads photo records of a task in the poi_road_detail table, compressing and
 * encrypting picture content before writes and decrypting it after reads through AESHelper. A
 * single instance is created when the class loads and builds its DAO in the constructor. Some
 * methods delegate to the DAO, while others query SQLite directly, filtering by task id and the
 * current user id from UserInfoManager. A static photoCache keyed by picture id holds decoded
 * records for all callers: getPhotos always fills it, getPhotosByTask only on request, and
 * deletePhoto evicts. Several methods catch and print exceptions, returning null, -1, zero or the
 * rows read so far.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.data.PoiRoadDetailInfo;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadDetailDAO;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadDetailSql;
import com.autonavi.gxdtaojin.toolbox.utils.AESHelper;
import com.alsavio.gxddb.dao.DAOFactoryImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class PoiRoadDetailManager {

    // 缓存图片
    public static HashMap<String, PoiRoadDetailInfo> photoCache = new HashMap<>();

    public final PoiRoadDetailDAO dao;

    public PoiRoadDetailManager() {
        dao = DAOFactoryImpl.getInstance().buildDAO(PoiRoadDetailDAO.class);
    }

    /**
     * Created when the class loads, so the DAO factory must already be able to build PoiRoadDetailDAO by then.
     */
    public static PoiRoadDetailManager INSTANCE = new PoiRoadDetailManager();

    public static PoiRoadDetailManager getInstance() {
        return INSTANCE;
    }

    public void clearAll() {
        dao.deleteAll();
    }

    /**
     * The row is deleted before the cache entry, so if the DAO throws, the cached record stays.
     */
    public void deletePhoto(final String taskId, final String pictureId) {
        try {
            dao.deleteDataByPicId(taskId, pictureId);

            photoCache.remove(pictureId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteTask(final String taskId) {
        try {
            dao.deleteDataByTaskId(taskId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int countTaskPhotos(String taskId) {
        return dao.getCountByTaskId(taskId);
    }

    /**
     * Returns null both when no row matches and on any failure; content is decrypted in place on
     * the row object before wrapping, and photoCache is neither read nor filled.
     */
    public PoiRoadDetailInfo getPhoto(@NonNull final String taskId, @NonNull final String picture_id) {
        try {
            PoiRoadDetailSql sql = dao.queryData(taskId, picture_id);
            if (sql == null) {
                return null;
            }
            sql.mPictureContent = AESHelper.getInstance().decryptAndDecompress(sql.mPictureContent);
            return new PoiRoadDetailInfo(sql);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Rows come newest first by _id, and a maxCount of zero or less means no limit, while 5
     * becomes LIMIT "5"; if reading fails partway, the rows read so far are still decoded and
     * returned.
     */
    @NonNull
    public ArrayList<PoiRoadDetailInfo> getPhotos(String taskId, int maxCount) {
        ArrayList<PoiRoadDetailInfo> photos = new ArrayList<>();
        List<PoiRoadDetailSql> detailSqls = new ArrayList<>();
        Cursor cursor = null;

        try {
            SQLiteDatabase db = dao.getDatabase();
            // The selection expands to "task_id = ? and user_id = ?", with both values bound as
            // strings.
            cursor = db.query("poi_road_detail", null,
                    String.format(Locale.CHINA, "%s = ? and %s = ?", "task_id", "user_id"),
                    new String[]{String.valueOf(taskId), String.valueOf(UserInfoManager.getInstance().getUserInfoId())}, null, null,
                    "_id desc", maxCount > 0 ? String.valueOf(maxCount) : null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    detailSqls.add(PoiRoadDetailSql.fromCursor(cursor));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        for (PoiRoadDetailSql sql : detailSqls) {
            PoiRoadDetailInfo info;
            // Lookup and decryption run under the class lock; a cache hit skips decryption and
            // returns the cached object instead of the row just read.
            synchronized (PoiRoadDetailManager.class) {
                info = photoCache.get(sql.mPictureId);
                if (info == null) {
                    sql.mPictureContent = AESHelper.getInstance().decryptAndDecompress(sql.mPictureContent);
                    info = new PoiRoadDetailInfo(sql);
                }
            }
            photos.add(info);
            // Every returned record is written back to the cache, so later reads of these picture
            // ids return these same objects.
            photoCache.put(sql.mPictureId, info);
        }

        return photos;
    }

    /**
     * No ordering or limit is passed, so rows arrive in SQLite's default order; when isNeedChche
     * is false, existing cache entries are still used but nothing new is stored.
     */
    @NonNull
    public ArrayList<PoiRoadDetailInfo> getPhotosByTask(final String taskId, boolean isNeedChche) {
        ArrayList<PoiRoadDetailInfo> photos = new ArrayList<>();
        List<PoiRoadDetailSql> detailSqls = new ArrayList<>();
        Cursor cursor = null;

        try {
            SQLiteDatabase db = dao.getDatabase();
            cursor = db.query("poi_road_detail", null,
                    String.format(Locale.CHINA, "%s = ? and %s = ?", "task_id", "user_id"),
                    new String[]{String.valueOf(taskId), String.valueOf(UserInfoManager.getInstance().getUserInfoId())}, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    detailSqls.add(PoiRoadDetailSql.fromCursor(cursor));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        for (PoiRoadDetailSql sql : detailSqls) {
            PoiRoadDetailInfo info;
            synchronized (PoiRoadDetailManager.class) {
                info = photoCache.get(sql.mPictureId);
                if (info == null) {
                    sql.mPictureContent = AESHelper.getInstance().decryptAndDecompress(sql.mPictureContent);
                    info = new PoiRoadDetailInfo(sql);
                }
            }
            photos.add(info);
            if (isNeedChche) {
                photoCache.put(sql.mPictureId, info);
            }
        }

        return photos;
    }

    /**
     * Takes the row with the largest _id through LIMIT "1" and reads only mPicPath, so no
     * decryption happens; null when the task has no rows or the query fails.
     */
    @Nullable
    public String getLastPicturePath(String taskId) {
        Cursor cursor = null;
        String path = null;

        try {
            SQLiteDatabase db = dao.getDatabase();
            cursor = db.query("poi_road_detail", null,
                    String.format(Locale.CHINA, "%s = ? and %s = ?", "task_id", "user_id"),
                    new String[]{String.valueOf(taskId), String.valueOf(UserInfoManager.getInstance().getUserInfoId())}, null, null, "_id desc",
                    "1");
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    path = PoiRoadDetailSql.fromCursor(cursor).mPicPath;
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
     * Sums tag_count over this task's and user's rows whose street_gate is not 1; with tag_count
     * values 2, 0 and 5 the result is 7, and a failure partway returns the sum so far.
     */
    public int countTags(String taskId, StringBuilder noTagPicIds) {
        int tagCount = 0;
        Cursor cursor = null;

        try {
            SQLiteDatabase db = dao.getDatabase();
            StringBuilder selection = new StringBuilder();
            selection.append("task_id").append(" = ?")
                    .append(" and ").append("user_id").append(" = ?")
                    .append(" and ").append("street_gate").append("!=1");

            // noTagPicIds is spliced in as raw SQL after "not in", so it must hold a complete
            // parenthesized list; a string of two characters or fewer adds no clause.
            if (noTagPicIds.length() > 2) {
                selection.append(" and ").append("pic_id").append(" not in ").append(noTagPicIds);
            }
            cursor = db.query("poi_road_detail", null, selection.toString(),
                    new String[]{String.valueOf(taskId), String.valueOf(UserInfoManager.getInstance().getUserInfoId())}, null, null, null);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    tagCount += cursor.getInt(cursor.getColumnIndex("tag_count"));
                }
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

    public int countPhotosNotIn(String taskId) {
        return dao.getUnSubmitCountByTaskId(taskId);
    }

    /**
     * Compresses and encrypts the content of a fresh row object before inserting, returning the
     * DAO's insert result or -1 on failure; the cache is not touched.
     */
    public long savePhoto(@NonNull PoiRoadDetailInfo taskInfo) {
        try {
            PoiRoadDetailSql detailSql = taskInfo.generateSqlInfo();
            detailSql.mPictureContent = AESHelper.getInstance().compressAndEncrypt(detailSql.mPictureContent);
            return dao.insertData(detailSql);
        } catch (Exception e) {
            e.printStackTrace();
            return -1L;
        }
    }

    /**
     * Nothing is caught here, so an exception on one photo stops the loop after the earlier photos
     * were already updated.
     */
    public void updatePhotos(List<PoiRoadDetailInfo> photos) {
        for (PoiRoadDetailInfo packTaskInfo : photos) {
            updatePhotoCompressed(packTaskInfo);
        }
    }

    /**
     * Decodes each row returned by queryUnSubmittedDataList every time, bypassing photoCache;
     * exceptions reach the caller.
     */
    public List<PoiRoadDetailInfo> getDecodedPhotos(String taskId) {

        List<PoiRoadDetailSql> sqlList = dao.queryUnSubmittedDataList(taskId);
        List<PoiRoadDetailInfo> photoList = new ArrayList<>();
        for (PoiRoadDetailSql sql : sqlList) {
            sql.mPictureContent = AESHelper.getInstance().decryptAndDecompress(sql.mPictureContent);
            photoList.add(new PoiRoadDetailInfo(sql));
        }
        return photoList;
    }

    /**
     * Returns true once the update call returns, so failure surfaces only as an exception;
     * photoCache keeps any earlier object for this picture id.
     */
    public boolean updatePhotoCompressed(PoiRoadDetailInfo packTaskInfo) {
        PoiRoadDetailSql detailSql = packTaskInfo.generateSqlInfo();
        detailSql.mPictureContent = AESHelper.getInstance().compressAndEncrypt(detailSql.mPictureContent);
        dao.updateDataByPicId(detailSql);
        return true;
    }

    public void updatePhoto(PoiRoadDetailInfo onePhoto) {
        updatePhotoCompressed(onePhoto);
    }
}
