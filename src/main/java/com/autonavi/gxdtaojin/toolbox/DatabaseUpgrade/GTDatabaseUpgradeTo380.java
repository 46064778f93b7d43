/*
 * Adds a stop_poi integer column, defaulting to 0, to both pack_taskdata_list and poi_road_detail
 * when upgrading from version 14.
 */
package com.autonavi.gxdtaojin.toolbox.DatabaseUpgrade;

import android.database.sqlite.SQLiteDatabase;

public class GTDatabaseUpgradeTo380 extends GTDatabaseUpgradeBase {
	public GTDatabaseUpgradeTo380() {
		preVersion = 14;
	}

	@Override
	public void exeUpgrade(SQLiteDatabase db) {
		
		try {
			db.execSQL("alter table pack_taskdata_list add stop_poi integer default 0");
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A separate try lets the second table change even if the first fails.
		try {
			db.execSQL("alter table poi_road_detail add stop_poi integer default 0");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
