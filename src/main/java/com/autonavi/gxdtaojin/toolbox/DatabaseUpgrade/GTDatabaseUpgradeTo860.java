/*
 * Adds five IMU-related columns to poi_road_detail after version 801: three declared LONG and two
 * TEXT. None has a default, so existing rows read NULL in them.
 */
package com.autonavi.gxdtaojin.toolbox.DatabaseUpgrade;

import android.database.sqlite.SQLiteDatabase;

public class GTDatabaseUpgradeTo860 extends GTDatabaseUpgradeBase {
    public GTDatabaseUpgradeTo860() {
        preVersion = 801;
    }

    @Override
    public void exeUpgrade(SQLiteDatabase db) {
        // The statements run in order inside one try, so a failure such as an already existing
        // column stops the remaining additions and is only printed.
        try {
            String sqlTo860imuExposureTime = "ALTER TABLE poi_road_detail ADD imuExposureTime LONG ";
            db.execSQL(sqlTo860imuExposureTime);
            String sqlTo860imuCallbackTime = "ALTER TABLE poi_road_detail ADD imuCallbackTime LONG ";
            db.execSQL(sqlTo860imuCallbackTime);
            String sqlTo860imuCallbackTime1970 = "ALTER TABLE poi_road_detail ADD imuCallbackTime1970 LONG ";
            db.execSQL(sqlTo860imuCallbackTime1970);
            String sqlTo860imuFocusLength = "ALTER TABLE poi_road_detail ADD imuFocusLength TEXT ";
            db.execSQL(sqlTo860imuFocusLength);
            String sqlTo860imuFocusLength35 = "ALTER TABLE poi_road_detail ADD imuFocusLength35 TEXT ";
            db.execSQL(sqlTo860imuFocusLength35);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
