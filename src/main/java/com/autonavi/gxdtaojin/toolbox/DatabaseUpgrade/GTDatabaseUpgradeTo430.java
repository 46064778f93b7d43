/*
 * Runs when upgrading from version 16 and has two independent groups, column additions and table
 * drops. Each group stops at its first failing statement.
 */
package com.autonavi.gxdtaojin.toolbox.DatabaseUpgrade;

import android.database.sqlite.SQLiteDatabase;

/**
 * 1.新增拍照配置字段 pic_config
 * 2.删除推送相关的表
 */
public class GTDatabaseUpgradeTo430 extends GTDatabaseUpgradeBase {
	public GTDatabaseUpgradeTo430() {
		preVersion = 16;
	}

	@Override
	public void exeUpgrade(SQLiteDatabase db) {
		
		// Errors here are discarded without printing, so a failure on the first table also skips
		// the second.
		try {
			db.execSQL("ALTER TABLE pack_taskdata_list ADD pic_config text");
			db.execSQL("ALTER TABLE poi_road_detail ADD pic_config text");
		} catch (Exception e) {
			// 忽略异常
		}

		try {
			// DROP TABLE without IF EXISTS fails when the table is missing, and the second drop is
			// then skipped.
			db.execSQL("DROP TABLE push_taskdata_list");
			db.execSQL("DROP TABLE push_info_list");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
