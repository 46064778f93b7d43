/*
 * Gives one shared entry point to the picture Wi-Fi table. Inserts and deletes go through the DAO,
 * while reads query SQLite directly for the current user's rows. Each method catches its own
 * exceptions, so callers get -1, no effect, or an empty or partial list instead of an error.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.autonavi.gxdtaojin.data.PictureWifiData;
import com.alsavio.gxddb.dao.DAOFactoryImpl;

import java.util.ArrayList;
import java.util.List;

public class PictureWifiDbManager {

    private static PictureWifiDbManager instance = new PictureWifiDbManager();

    private final PictureWifiDAO dao = DAOFactoryImpl.getInstance().buildDAO(PictureWifiDAO.class);

    private PictureWifiDbManager() {
    }

    public static PictureWifiDbManager getInstance() {
        return instance;
    }

    /**
     * The data object is converted with generateSqlInfo first; -1 means either the conversion or
     * the insert threw.
     */
    public long insertData(PictureWifiData wifiInfo) {
        try {
            PictureWifiSql sqlInfo = wifiInfo.generateSqlInfo();
            return dao.insertData(sqlInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return -1;
    }

    public void deleteById(long id) {
        try {
            dao.deleteById(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ids is passed to the DAO unchanged, so its format is whatever PictureWifiDAO.deleteByIds
     * expects.
     */
    public void deleteByIds(String ids) {
        try {
            dao.deleteByIds(ids);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rows are read in no set order. A limit of 0 or less reads all of the current user's rows,
     * and rows read before an error are still returned.
     */
    public List<PictureWifiSql> getDatas(int limit) {
        List<PictureWifiSql> sql_arr = new ArrayList<PictureWifiSql>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dao.getDatabase();
            cursor = db.query(PictureWifiTable.TABLE_NAME, null, PictureWifiColumn.USER_ID + " = ?"
                    , new String[]{String.valueOf(GlobalCacheKt.getUserInfo().mUserId)},
                    null, null, null, limit > 0 ? String.valueOf(limit) : null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    PictureWifiSql wifiSql = PictureWifiSql
                            .fromCursor(cursor);
                    sql_arr.add(wifiSql);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return sql_arr;
    }

}
