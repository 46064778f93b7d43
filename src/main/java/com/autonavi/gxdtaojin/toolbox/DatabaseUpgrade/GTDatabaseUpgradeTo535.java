/*
 * Adds shoot_interval, defaulting to 0, to poi_road_detail when upgrading from version 520.
 */
package com.autonavi.gxdtaojin.toolbox.DatabaseUpgrade;

import android.database.sqlite.SQLiteDatabase;

public class GTDatabaseUpgradeTo535 extends GTDatabaseUpgradeBase{
    public GTDatabaseUpgradeTo535() {
        preVersion = 520; //起始版本号为520
    }

    @Override
    public void exeUpgrade(SQLiteDatabase db) {
        try {
            // A failure is swallowed without being logged.
            db.execSQL("ALTER TABLE poi_road_detail ADD shoot_interval long default 0");
        } catch (Exception e) {
        }
    }

}
