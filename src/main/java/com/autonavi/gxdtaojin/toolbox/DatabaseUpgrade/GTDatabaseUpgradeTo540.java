/*
 * Adds a text roadpack_id column to poi_road_task when upgrading from version 535; a failure is
 * printed and ignored.
 */
package com.autonavi.gxdtaojin.toolbox.DatabaseUpgrade;

import android.database.sqlite.SQLiteDatabase;

public class GTDatabaseUpgradeTo540 extends GTDatabaseUpgradeBase{
    public GTDatabaseUpgradeTo540() {
        preVersion = 535; //起始版本号为535
    }

    @Override
    public void exeUpgrade(SQLiteDatabase db) {
        try {
        	db.execSQL("ALTER TABLE poi_road_task ADD roadpack_id TEXT");//任务id  
        } catch (Exception e) {
        	e.printStackTrace();  
        }
    }

}
