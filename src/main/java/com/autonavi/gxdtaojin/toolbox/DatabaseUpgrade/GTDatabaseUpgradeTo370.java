/*
 * Adds four columns to indoor_task_packdata_list for databases upgrading from version 13.
 */
package com.autonavi.gxdtaojin.toolbox.DatabaseUpgrade;

import android.database.sqlite.SQLiteDatabase;

public class GTDatabaseUpgradeTo370 extends GTDatabaseUpgradeBase {
	public GTDatabaseUpgradeTo370() {
		preVersion = 13;
	}

	@Override
	public void exeUpgrade(SQLiteDatabase db) {
		
		// Each column has its own try, so one failing statement, such as adding a column that
		// already exists, does not stop the others from being added.
		try {
			db.execSQL("alter table indoor_task_packdata_list add tag_count integer");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			db.execSQL("alter table indoor_task_packdata_list add tag_array text");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			db.execSQL("alter table indoor_task_packdata_list add pic_path text");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			db.execSQL("alter table indoor_task_packdata_list add not_edit integer");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
