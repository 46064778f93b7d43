/*
 * Stores push messages in the push table and reads them back. Callers pass GTPushInfo objects,
 * which become PushSqlInfo rows with the body serialised as JSON and a user ID attached, and go to
 * Push_Info_DAO. Rows read back are rebuilt into the GTPushInfo type chosen by their feature name.
 * One shared instance holds the DAO, and each method calls ensureDao before using it, so a null
 * DAO is built again. Most methods catch exceptions and return 0, -1, null or nothing;
 * insearSomePush does not catch, so its errors reach the caller.
 */
package com.autonavi.gxdtaojin.push.database;

import android.content.ContentValues;
import android.text.TextUtils;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.autonavi.gxdtaojin.data.PushInfo;
import com.autonavi.gxdtaojin.push.GTPushInfo;
import com.autonavi.gxdtaojin.push.GTPushInfoFactory;
import com.alsavio.gxddb.dao.DAOFactoryImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Push管理器(数据库)
 */
public class PushInfoDataManager {
    /**
     * Created when the class loads, so the DAO is first built at that point.
     */
    private static PushInfoDataManager instance = new PushInfoDataManager();

    private PushInfoDataManager() {
        pushInfoDao = DAOFactoryImpl.getInstance().buildDAO(Push_Info_DAO.class);
    }

    /**
     * Set by the constructor and rebuilt by ensureDao whenever it is null.
     */
    public Push_Info_DAO pushInfoDao = null;

    /*
     * 内部数据对象转换
     */
    private GTPushInfo toGTPushInfo(PushSqlInfo pushSqlInfo) {
        if (pushSqlInfo == null)
            return null;
        // Only the feature name and the stored JSON body are read: the factory picks the
        // GTPushInfo type for the feature name and that object parses the body, so other columns
        // such as read_status do not feed into the result.
        GTPushInfo gtPushInfo = GTPushInfoFactory.getRealGTPushInfoByFeatureName(null, pushSqlInfo.pushFeatureName).fromJson(pushSqlInfo.pushBody);
        return gtPushInfo;
    }

    /*
     * 内部数据对象转换
     */
    private PushSqlInfo toPushSqlInfo(GTPushInfo gtPushInfo) {
        PushSqlInfo pushSqlInfo = new PushSqlInfo();
        pushSqlInfo.pushId = gtPushInfo.pushId;
        pushSqlInfo.pushContent = gtPushInfo.pushContent;
        pushSqlInfo.pushFeatureName = gtPushInfo.featureName;
        pushSqlInfo.pushSourceApp = gtPushInfo.sourceApplication;
        pushSqlInfo.pushTitle = gtPushInfo.pushTitle;
        pushSqlInfo.pushTime = gtPushInfo.pushTime;
        pushSqlInfo.pushBody = gtPushInfo.toJson();
        pushSqlInfo.readStatus = gtPushInfo.readStatus;
        // The row takes the logged-in user's ID, or the push user ID from the application context
        // when that is empty. This replaces the ID the PushSqlInfo constructor set, and the DAO
        // queries resolve the user the same way, so they find these rows.
        String pushID = GlobalCacheKt.getUserInfo().mUserId;
        if (TextUtils.isEmpty(pushID)) {
            pushID = PushInfo.getPushUserID(CPApplication.mContext);
        }
        pushSqlInfo.userId = pushID;
        return pushSqlInfo;
    }

    /*
     * 内部数据对象转换
     */
    private List<PushSqlInfo> toPushSqlInfoList(List<GTPushInfo> gtPushInfoList) {
        List<PushSqlInfo> pushSqlInfoList = new ArrayList<PushSqlInfo>();
        // A null list throws NullPointerException here, and updateAllPushStatus catches it before
        // the DAO is reached.
        for (GTPushInfo gtPushInfo : gtPushInfoList) {
            PushSqlInfo pushSqlInfo = toPushSqlInfo(gtPushInfo);
            pushSqlInfoList.add(pushSqlInfo);
        }
        return pushSqlInfoList;
    }

    private void ensureDao() {
        if (pushInfoDao == null) {
            pushInfoDao = DAOFactoryImpl.getInstance().buildDAO(Push_Info_DAO.class);
        }
    }

    public static PushInfoDataManager getInstance() {
        return instance;
    }

    /**
     * 删除所有Push
     */
    public void deleteAllPush() {
        try {
            ensureDao();
            pushInfoDao.deleteAll();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 根据PushId 删除Push
     */
    public void deletePushById(String pushid) {
        try {
            ensureDao();
            pushInfoDao.deleteByPushId(pushid);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * 获取所有未读Push数量
     */
    public int getAllUnreadPushNum() {
        try {
            ensureDao();
            // Counts unread rows of the current user only; a failure also gives 0, the same as
            // having no unread messages.
            return pushInfoDao.query_all_unreaded_num();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * 根据Push ID 获取 Push内容
     */
    public GTPushInfo getPushById(String pushid) {
        try {
            ensureDao();
            // Matches on both push ID and current user. A null row becomes null through
            // toGTPushInfo and an exception also returns null, so a missing row and a failed query
            // look the same to callers.
            PushSqlInfo pushSqlInfo = pushInfoDao.query_push_by_id(pushid);
            return toGTPushInfo(pushSqlInfo);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 获取当前用户的所有 Push(不限条数).
     */
    public List<GTPushInfo> getTop15Push() {
        try {
            ensureDao();
            // An argument of 0 leaves out the LIMIT in query_all_push, and no sort order is given,
            // so rows come in whatever order SQLite returns them.
            List<PushSqlInfo> pushSqlInfoList = pushInfoDao.query_all_push(0);
            List<GTPushInfo> gtPushInfoList = new ArrayList<GTPushInfo>(pushSqlInfoList.size());
            for (PushSqlInfo pushSqlInfo : pushSqlInfoList) {
                gtPushInfoList.add(toGTPushInfo(pushSqlInfo));
            }
            return gtPushInfoList;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // A failure returns null rather than an empty list, so callers must check for null.
        return null;
    }

    /**
     * 一次插入多个Push
     */
    public long insearSomePush(List<GTPushInfo> some_pushList) {
        // Null or empty input returns 0 without touching the database. Nothing below is inside a
        // try, so exceptions propagate; the result counts only rows whose insert gave a positive
        // row ID.
        if (some_pushList == null || some_pushList.size() < 1)
            return 0;
        List<PushSqlInfo> pushList = new ArrayList<PushSqlInfo>();
        for (GTPushInfo pushInfo : some_pushList) {
            pushList.add(toPushSqlInfo(pushInfo));
        }
        ensureDao();
        return pushInfoDao.insertPushInfos(pushList);
    }

    /**
     * 增加一条Push
     */
    public long insertOnePush(GTPushInfo gtPushInfo) {
        try {
            ensureDao();
            PushSqlInfo pushSqlInfo = toPushSqlInfo(gtPushInfo);
            return pushInfoDao.insertOnePush(pushSqlInfo);
        } catch (Exception ex) {
            // Any failure, including a null argument that throws in toPushSqlInfo, gives -1
            // without logging.
            return -1;
        }
    }

    /**
     * 增加或更新一条Push
     */
    public int insertOrupdateOnePush(GTPushInfo gtPushInfo) {
        try {
            ensureDao();
            // getPushById swallows its own errors and returns null, so a failed lookup also takes
            // the insert path.
            GTPushInfo gtsrcPushInfo = getPushById(gtPushInfo.pushId);
            if (gtsrcPushInfo == null) {
                return (int) insertOnePush(gtPushInfo);
            } else {
                // Only content, feature name, read status, title and body are rewritten; push
                // time, source app and user ID keep their stored values.
                ContentValues contentValues = new ContentValues();
                contentValues.put(Push_Info_Column.PUSH_CONTENT, gtPushInfo.pushContent);
                contentValues.put(Push_Info_Column.PUSH_FEATURE_NAME, gtPushInfo.featureName);
                // 已读状态不被覆盖为未读
                if (gtsrcPushInfo.readStatus == GTPushInfo.PUSH_HAS_READ) {
                    // This writes into the caller's object, so the caller sees the status changed,
                    // and the body serialised a few lines below is built from the adjusted object.
                    gtPushInfo.readStatus = GTPushInfo.PUSH_HAS_READ;
                }
                contentValues.put(Push_Info_Column.PUSH_READ_STATUS, gtPushInfo.readStatus);
                contentValues.put(Push_Info_Column.PUSH_TITLE, gtPushInfo.pushTitle);
                contentValues.put(Push_Info_Column.PUSH_BODY, gtPushInfo.toJson());
                // Returns the rows changed for this push ID and current user; an exception
                // anywhere above gives -1.
                int changedNum = pushInfoDao.updateByPushId(gtPushInfo.pushId, contentValues);
                return changedNum;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return -1;
    }

    /**
     * 批量更新Push
     */
    public void updateAllPushStatus(List<GTPushInfo> some_pushList) {
        // toPushSqlInfoList runs before updateAllPushInfo opens its transaction, so a list that
        // fails to convert leaves the table as it was.
        try {
            ensureDao();
            // Replaces the whole table, for every user, with this list stamped with the current
            // user ID. Errors are logged and not rethrown.
            pushInfoDao.updateAllPushInfo(toPushSqlInfoList(some_pushList));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
