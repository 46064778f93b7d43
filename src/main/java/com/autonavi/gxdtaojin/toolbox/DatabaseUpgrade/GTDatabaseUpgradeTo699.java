/*
 * Adds the actual_shoot_interval integer column, default 0, to poi_road_detail, continuing the
 * chain after 698; an SQL failure is printed and does not propagate.
 */
package com.autonavi.gxdtaojin.toolbox.DatabaseUpgrade;

import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库升级方法
 * */
public class GTDatabaseUpgradeTo699 extends GTDatabaseUpgradeBase {
	
	public GTDatabaseUpgradeTo699() {
		preVersion = 698;
	}
	
	@Override
	public void exeUpgrade(SQLiteDatabase db) {
		try {
			String sqlTo699 = "ALTER TABLE poi_road_detail ADD actual_shoot_interval INTEGER default 0";
			db.execSQL(sqlTo699);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
