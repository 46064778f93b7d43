/*
 * Adds task_color, price_mode and can_bound_time to poi_road_task when upgrading from version 510.
 * The three statements share one try, so the first failure skips the rest.
 */
package com.autonavi.gxdtaojin.toolbox.DatabaseUpgrade;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class GTDatabaseUpgradeTo520 extends GTDatabaseUpgradeBase{
    public GTDatabaseUpgradeTo520() {
        preVersion = 510; //起始版本号为510
    }

    @Override
    public void exeUpgrade(SQLiteDatabase db) {
        try {
            db.execSQL("ALTER TABLE poi_road_task ADD task_color text");
            db.execSQL("ALTER TABLE poi_road_task ADD price_mode int");
            // SQLite accepts long as a declared type and gives the column numeric affinity.
            db.execSQL("ALTER TABLE poi_road_task ADD can_bound_time long");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
