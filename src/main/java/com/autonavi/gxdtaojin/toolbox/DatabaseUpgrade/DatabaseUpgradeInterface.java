/*
 * Contract for one schema step that receives the open database and the old and new version
 * numbers.
 */
package com.autonavi.gxdtaojin.toolbox.DatabaseUpgrade;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseUpgradeInterface {
	public void upgradeFromOldVersion(SQLiteDatabase db, int oldVersion,
			int newVersion);
}
