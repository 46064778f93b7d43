/*
 * Adds the shoot_interval integer column, default 0, to poi_road_task; any SQL error is printed
 * and swallowed rather than thrown to the caller.
 */
package com.autonavi.gxdtaojin.toolbox.DatabaseUpgrade;

import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库升级方法
 * */
public class GTDatabaseUpgradeTo698 extends GTDatabaseUpgradeBase {
	public GTDatabaseUpgradeTo698() {
		preVersion = 690;
	}
	
	@Override
	public void exeUpgrade(SQLiteDatabase db) {
		try {
			String pathHide = "ALTER TABLE poi_road_task ADD shoot_interval INTEGER default 0";
			db.execSQL(pathHide);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
