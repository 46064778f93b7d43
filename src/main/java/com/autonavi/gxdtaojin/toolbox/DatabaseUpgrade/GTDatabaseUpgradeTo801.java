/*
 * Adds the isSubmitted integer flag column, default 0, to poi_road_detail after version 710;
 * exceptions from execSQL are printed and swallowed.
 */
package com.autonavi.gxdtaojin.toolbox.DatabaseUpgrade;

import android.database.sqlite.SQLiteDatabase;

public class GTDatabaseUpgradeTo801 extends GTDatabaseUpgradeBase {
    public GTDatabaseUpgradeTo801() {
        preVersion = 710;
    }

    @Override
    public void exeUpgrade(SQLiteDatabase db) {
        try {
            String sqlTo801 = "ALTER TABLE poi_road_detail ADD isSubmitted INTEGER default 0";
            db.execSQL(sqlTo801);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
