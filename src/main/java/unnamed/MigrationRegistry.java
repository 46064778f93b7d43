/*
 * Keeps a static, ordered list of versioned database migrations and applies them on upgrade.
 * registerMigrations appends the steps in the order they run. runMigrations first applies
 * LegacyMigration for the old version, then passes the old and new versions to every registered
 * step, so each step decides for itself whether it applies.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class MigrationRegistry {

	public static ArrayList<VersionedMigration> migrations = new ArrayList<>();
	
	public static void registerMigrations() {
		migrations.add(new AreaTaskListMigration());
		migrations.add(new MigrationStep02());
		migrations.add(new PackTaskMigration());
		migrations.add(new DatabaseUpgrade());
		migrations.add(new MigrationStep05());
		migrations.add(new MigrationStep06());
		migrations.add(new MigrationStep07());
		migrations.add(new MigrationStep08());
		migrations.add(new MigrationStep09());
		migrations.add(new MigrationStep10());
		migrations.add(new MigrationStep11());
		migrations.add(new MigrationStep12());
		migrations.add(new MigrationStep13());
		migrations.add(new AddImuColumnsMigration());
		migrations.add(new MigrationStep15());
	}
	
	public static void runMigrations(SQLiteDatabase db, int oldVersion, int newVersion) {
    	LegacyMigration.upgrade(db, oldVersion);
		for (VersionedMigration migration : migrations) {
			migration.onUpgrade(db, oldVersion, newVersion);
		}
	}
}
