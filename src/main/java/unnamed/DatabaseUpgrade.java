/*
 * Version 16 migration that adds a pic_config text column to two tables and drops two push tables.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public class DatabaseUpgrade extends VersionedMigration {
	public DatabaseUpgrade() {
		this.version = 16;
	}

	@Override
	public void runMigration(SQLiteDatabase db) {
		migrateTables(db);
	}

	public final void migrateTables(SQLiteDatabase db) {
		try {
			db.execSQL("ALTER TABLE pack_taskdata_list ADD pic_config text");
			db.execSQL("ALTER TABLE poi_road_detail ADD pic_config text");
		} catch (Exception e) {
			// 列可能已经存在，忽略
		}
		// A separate try lets the drops run even when the column additions threw.
		try {
			db.execSQL("DROP TABLE push_taskdata_list");
			db.execSQL("DROP TABLE push_info_list");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
