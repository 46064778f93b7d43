/*
 * Adds pic_width and pic_height integer columns, default 0, to poi_road_detail after version 699.
 */
package com.autonavi.gxdtaojin.toolbox.DatabaseUpgrade;

import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库升级方法
 * */
public class GTDatabaseUpgradeTo710 extends GTDatabaseUpgradeBase {
	
	public GTDatabaseUpgradeTo710() {
		preVersion = 699;
	}
	
	@Override
	public void exeUpgrade(SQLiteDatabase db) {
		try {
			String pathSql = "ALTER TABLE poi_road_detail ADD pic_width INTEGER default 0";
			db.execSQL(pathSql);
			// Runs only if the pic_width statement succeeded; a failure there skips this one too.
			pathSql = "ALTER TABLE poi_road_detail ADD pic_height INTEGER default 0";
			db.execSQL(pathSql);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
