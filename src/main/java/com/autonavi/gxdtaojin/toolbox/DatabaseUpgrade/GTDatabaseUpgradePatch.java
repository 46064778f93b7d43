/*
 * Adds the max_number column to poi_road_task when a database past version 15 lacks it.
 */
package com.autonavi.gxdtaojin.toolbox.DatabaseUpgrade;

import android.database.sqlite.SQLiteDatabase;

import com.autonavi.gxdtaojin.toolbox.utils.DbUtils;

public class GTDatabaseUpgradePatch {
	
	
	public static void execute(SQLiteDatabase db,int oldVersion){
		//能补救表，如果没有正常建立的话
		String PoiTableLastCreateColumn="max_number";
		// Databases at version 15 or below are skipped here because the step with preVersion 15
		// adds the same column, and that step no longer runs above 15.
		if(oldVersion>15&&!DbUtils.isColumnExist(db, "poi_road_task", PoiTableLastCreateColumn)){
			try {
				// A failure is only printed, so the upgrade continues.
				db.execSQL("alter table poi_road_task add max_number integer default 0");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
}
