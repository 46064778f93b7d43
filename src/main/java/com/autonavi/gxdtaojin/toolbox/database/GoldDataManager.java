/*
 * Wraps GoldDataDAO in a singleton that converts between GoldInfo2 or GoldSqlInfo objects and
 * stored rows. Shooted info is written only in the form returned by AESHelper.compressAndEncrypt.
 * insertGoldData and updateMessage apply that step before writing, and getGoldDataBySqlId and
 * getGoldDatas run decryptAndDecompress on what they read back. The DAO is built once, when the
 * single instance is created during class initialization.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import android.content.ContentValues;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.toolbox.utils.AESHelper;
import com.alsavio.basic.log.KXLog;
import com.alsavio.gxddb.dao.DAOFactoryImpl;

import java.util.LinkedList;
import java.util.List;

public class GoldDataManager {
    private static GoldDataManager sInstance = new GoldDataManager();

    public static GoldDataManager getInstance() {
        return sInstance;
    }

    private GoldDataDAO goldDataDAO;

    private GoldDataManager() {
        goldDataDAO = DAOFactoryImpl.getInstance().buildDAO(
                GoldDataDAO.class);
    }

    public void deleteAll() {
        goldDataDAO.deleteAll();
    }

    /**
     * 删除GOLD记录
     *
     * @param sqlId GOLD记录的ID
     * @return true删除成功 false删除失败
     */
    public boolean deleteGoldDataBySqlId(@Nullable String sqlId) {
        // A null or empty id returns false without touching the database.
        if (TextUtils.isEmpty(sqlId)) {
            return false;
        }

        KXLog.d("GoldDataManager", "deleteGoldDataBySqlId......... ");

        long ret = goldDataDAO.deleteGoldDataByPoiId(sqlId);

        // Only a result above zero counts as success, a stricter rule than the 0-or-more test the
        // record-count manager uses.
        return (ret > 0);
    }

    /**
     * 获取指定GOLD数据内容
     *
     * @param sqlId GOLD记录的ID
     * @return 具体GOLD数据内容
     */
    public GoldInfo2 getGoldDataBySqlId(@NonNull String sqlId) {
        KXLog.d("GoldDataManager", "getGoldDataBySqlId......... ");

        GoldSqlInfo goldSqlInfo = goldDataDAO.queryMyGoldPoiData(sqlId);

        if (goldSqlInfo != null) {
            String encrypt = goldSqlInfo.getmShootedInfo();
            String decrypt = AESHelper.getInstance().decryptAndDecompress(encrypt);
            // The decrypted text is written back into the GoldSqlInfo before GoldInfo2 wraps it,
            // so the returned object carries plain text.
            goldSqlInfo.setmShootedInfo(decrypt);

            GoldInfo2 goldInfo2 = new GoldInfo2(goldSqlInfo);
            KXLog.d("GoldDataManager", "goldSqlInfo encrypt is " + encrypt);
            KXLog.d("GoldDataManager", "goldSqlInfo decrypt is " + decrypt);
            return goldInfo2;
        }

        KXLog.d("GoldDataManager", "goldSqlInfo is null ");

        // null means the DAO returned no row for this id and the current user.
        return null;
    }

    /**
     * 获取用户所有GOLD数据
     *
     * @return 所有GOLD数据列表
     */
    @NonNull
    public List<GoldSqlInfo> getGoldDatas() {
        KXLog.d("GoldDataManager", "getGoldDatas......... ");

        try {
            List<GoldSqlInfo> listTemp = goldDataDAO.queryMyGoldPoiDatas();

            if (listTemp == null) {
                // A null list becomes a fresh empty list, so this method never returns null.
                return new LinkedList<>();
            }

            if (listTemp.size() == 0) {
                return listTemp;
            }

            //解密打印GoldShootedInfo
            for (GoldSqlInfo info : listTemp) {
                // Each entry is changed in place, so after the loop the list holds decrypted text
                // rather than the stored form.
                String encrypt = info.getmShootedInfo();
                String decrypt = AESHelper.getInstance().decryptAndDecompress(encrypt);
                info.setmShootedInfo(decrypt);
                KXLog.d("GoldDataManager", "info encrypt is " + encrypt);
                KXLog.d("GoldDataManager", "info decrypt is " + decrypt);
            }
            return listTemp;
        } catch (Exception e) {
            // Any failure, including one partway through decryption, yields a fresh empty list
            // instead of the partly decrypted one.
            e.printStackTrace();
        }

        return new LinkedList<>();
    }

    /**
     * 增加GOLD数据
     *
     * @param info 一条GOLD数据
     * @return 增加GOLD数据的SQL操作返回值
     */
    public long insertGoldData(@Nullable GoldInfo2 info) {
        KXLog.d("GoldDataManager", "insertGoldData......... ");

        if (info != null) {
            KXLog.d("GoldDataManager", "info is " + info.getShootedInfo());

            String source = info.getShootedInfo();
            String dest = AESHelper.getInstance().compressAndEncrypt(source);
            // This mutates info, so after the call the caller's GoldInfo2 holds the compressed,
            // encrypted text instead of its original value.
            info.setShootedInfo(dest);

            // The object from info.getSqlInfo() is what gets stored; the DAO may also fill its
            // user id.
            return goldDataDAO.insertGoldPoiData(info.getSqlInfo());
        }

        KXLog.d("GoldDataManager", "info is null ");

        // -1 marks a null input; nothing is written.
        return -1;
    }

    public void updateMessage(GoldSqlInfo info) {
        ContentValues updateValues = new ContentValues(10);

        // Both coordinates are written only when longitude is above 0; a longitude of 0 or below
        // leaves the stored user_lng and user_lat unchanged.
        if (info.mUserLng > 0) {
            updateValues.put(GoldData_Column.USER_LNG, info.mUserLng);
            updateValues.put(GoldData_Column.USER_LAT, info.mUserLat);
        }
        // Empty strings count as absent, so this method cannot clear a text column.
        if (!TextUtils.isEmpty(info.mModifyCategory)) {
            updateValues.put(GoldData_Column.MODIFY_CATEGORY, info.mModifyCategory);
        }
        if (!TextUtils.isEmpty(info.mWords)) {
            updateValues.put(GoldData_Column.WORDS, info.mWords);
        }
        if (!TextUtils.isEmpty(info.mComment)) {
            updateValues.put(GoldData_Column.COMMENT, info.mComment);
        }
        if (!TextUtils.isEmpty(info.mOriginalInfo)) {
            updateValues.put(GoldData_Column.ORIGINAL_INFO, info.mOriginalInfo);
        }
        if (!TextUtils.isEmpty(info.mShootedInfo)) {
            String source = info.mShootedInfo;
            // Encrypted the same way as in insertGoldData, so the two getters above can decrypt
            // it.
            String dest = AESHelper.getInstance().compressAndEncrypt(source);
            updateValues.put(GoldData_Column.SHOOTED_INFO, dest);
        }

        // The update result is ignored; the row is chosen by mSqlID together with the current user
        // id.
        goldDataDAO.updateByGoldPoiId(info.mSqlID, updateValues);
    }
}
