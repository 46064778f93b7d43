/*
 * Adds roadpack_check and roadpack_result, both defaulting to 0, to Record_Table when upgrading
 * from version 540.
 */
package com.autonavi.gxdtaojin.toolbox.DatabaseUpgrade;

import android.database.sqlite.SQLiteDatabase;

public class GTDatabaseUpgradeTo541 extends GTDatabaseUpgradeBase{
    public GTDatabaseUpgradeTo541() {
        preVersion = 540; //起始版本号为540
    }

    @Override
    public void exeUpgrade(SQLiteDatabase db) {
        try {
        	// Both statements share one try, so if the first fails the second is skipped.
        	db.execSQL("ALTER TABLE Record_Table ADD roadpack_check INTEGER default 0");
        	db.execSQL("ALTER TABLE Record_Table ADD roadpack_result INTEGER default 0");
        } catch (Exception e) {
        	e.printStackTrace();  
        }
    }

}
