/*
 * Adds the marker position and task_type columns to poi_road_task when upgrading from version 440.
 */
package com.autonavi.gxdtaojin.toolbox.DatabaseUpgrade;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class GTDatabaseUpgradeTo510 extends GTDatabaseUpgradeBase{
    public GTDatabaseUpgradeTo510() {
        preVersion = 440; //起始版本号为440 
    }

    @Override
    public void exeUpgrade(SQLiteDatabase db) {
        // Only android.database.SQLException is caught. Any other exception leaves this step,
        // passes out of the upgradeDatabase loop and stops the remaining steps.
        try {
            db.execSQL("ALTER TABLE poi_road_task ADD marker_lat text");
            db.execSQL("ALTER TABLE poi_road_task ADD marker_lng text");
            db.execSQL("ALTER TABLE poi_road_task ADD task_type int");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
