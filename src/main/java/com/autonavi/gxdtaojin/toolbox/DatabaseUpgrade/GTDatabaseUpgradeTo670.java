/*
 * Adds road_shape, road_tips and space_type to poi_road_task when upgrading from version 660.
 */
package com.autonavi.gxdtaojin.toolbox.DatabaseUpgrade;

import android.database.sqlite.SQLiteDatabase;

public class GTDatabaseUpgradeTo670 extends GTDatabaseUpgradeBase{
    public GTDatabaseUpgradeTo670() {
        preVersion = 660; //起始版本号为660
    }

    @Override
    public void exeUpgrade(SQLiteDatabase db) {
        // One try covers all three statements, so the first failing statement leaves the later
        // columns unadded.
        try {
        	db.execSQL("ALTER TABLE poi_road_task ADD road_shape INTEGER default 0");// 图形类型
        	db.execSQL("ALTER TABLE poi_road_task ADD road_tips TEXT ");// 绘制提示
        	db.execSQL("ALTER TABLE poi_road_task ADD space_type TEXT ");// 空间类型

        } catch (Exception e) {
        	e.printStackTrace();  
        }
    }

}
