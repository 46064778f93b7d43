/*
 * Adds street_gate and number to pack_taskdata_list and poi_road_detail, and max_number to
 * area_get_task_list and poi_road_task, when upgrading from version 15.
 */
package com.autonavi.gxdtaojin.toolbox.DatabaseUpgrade;

import android.database.sqlite.SQLiteDatabase;

/**
 * 1. 新增字段 街道口
 * 2. 新增字段 门牌号
 */
public class GTDatabaseUpgradeTo405 extends GTDatabaseUpgradeBase {
	public GTDatabaseUpgradeTo405() {
		preVersion = 15;
	}

	@Override
	public void exeUpgrade(SQLiteDatabase db) {

		// The two statements for each table share one try, so if street_gate fails, number is not
		// added to that table either.
		try {
			db.execSQL("alter table pack_taskdata_list add street_gate integer default 0");
			db.execSQL("alter table pack_taskdata_list add number integer");
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			db.execSQL("alter table poi_road_detail add street_gate integer default 0");
			db.execSQL("alter table poi_road_detail add number integer");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try{
			db.execSQL("alter table area_get_task_list add max_number integer default 0");
		}catch(Exception e){
			e.printStackTrace();
		}
		
		// For databases already past version 15, GTDatabaseUpgradePatch adds this same column when
		// it is missing.
		try{
			db.execSQL("alter table poi_road_task add max_number integer default 0");
		}catch(Exception e){
			e.printStackTrace();
		}
	}

}
