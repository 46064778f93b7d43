/*
 * Adds community_pack_check and community_pack_result, both defaulting to 0, to Record_Table when
 * upgrading from version 541. A failure on the first column skips the second.
 */
package com.autonavi.gxdtaojin.toolbox.DatabaseUpgrade;

import android.database.sqlite.SQLiteDatabase;

public class GTDatabaseUpgradeTo660 extends GTDatabaseUpgradeBase{
    public GTDatabaseUpgradeTo660() {
        preVersion = 541; //起始版本号为541
    }

    @Override
    public void exeUpgrade(SQLiteDatabase db) {
        try {
        	db.execSQL("ALTER TABLE Record_Table ADD community_pack_check INTEGER default 0");
        	db.execSQL("ALTER TABLE Record_Table ADD community_pack_result INTEGER default 0");
        } catch (Exception e) {
        	e.printStackTrace();  
        }
    }
}
