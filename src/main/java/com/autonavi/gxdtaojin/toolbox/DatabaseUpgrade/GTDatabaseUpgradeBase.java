/*
 * Runs a subclass's schema step only when its preVersion falls inside the upgrade range, with that
 * check made final so subclasses cannot bypass it.
 */
package com.autonavi.gxdtaojin.toolbox.DatabaseUpgrade;

import android.database.sqlite.SQLiteDatabase;

public abstract class GTDatabaseUpgradeBase implements
		DatabaseUpgradeInterface {
	public int preVersion;

	@Override
	public final void upgradeFromOldVersion(SQLiteDatabase db, int oldVersion,
			int newVersion) {
		// The range includes oldVersion and excludes newVersion. With old 14 and new 16, steps
		// with preVersion 14 and 15 run, while steps with 13 or 16 do not.
		if (preVersion < newVersion&&preVersion>=oldVersion) {
			exeUpgrade(db);
		}
	}

	public abstract void exeUpgrade(SQLiteDatabase db);
}
