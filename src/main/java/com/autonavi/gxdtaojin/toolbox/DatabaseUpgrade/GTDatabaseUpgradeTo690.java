/*
 * Adds yard_poi_check and yard_poi_result, both defaulting to 0, to Record_Table. It runs only
 * when oldVersion is at most 680 and newVersion is above 680.
 */
package com.autonavi.gxdtaojin.toolbox.DatabaseUpgrade;

import android.database.sqlite.SQLiteDatabase;

public class GTDatabaseUpgradeTo690 extends GTDatabaseUpgradeBase {

	public GTDatabaseUpgradeTo690() {
		preVersion = 680; //起始版本号为680

	}
	@Override
	public void exeUpgrade(SQLiteDatabase db) {
		try {
        	db.execSQL("ALTER TABLE Record_Table ADD yard_poi_check INTEGER default 0");
        	db.execSQL("ALTER TABLE Record_Table ADD yard_poi_result INTEGER default 0");

        } catch (Exception e) {
        	e.printStackTrace();  
        }
	}

}
