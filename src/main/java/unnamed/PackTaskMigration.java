/*
 * Schema migration tagged version 15 that adds columns to four tables. Each table's ALTER
 * statements sit in their own try block. A failure, such as a column that already exists, is
 * printed and the next table is still altered.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public class PackTaskMigration extends VersionedMigration {
    public PackTaskMigration() {
        this.version = 15;
    }

    @Override
    public void runMigration(SQLiteDatabase db) {
        addColumns(db);
    }

    public final void addColumns(SQLiteDatabase db) {
        try {
            // Within one block, a failure in the first statement skips the second, so if
            // street_gate fails, number is not added to that table.
            db.execSQL("alter table pack_taskdata_list add street_gate integer default 0");
            db.execSQL("alter table pack_taskdata_list add number integer");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            db.execSQL("alter table poi_road_detail add street_gate integer default 0");
            db.execSQL("alter table poi_road_detail add number integer");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            db.execSQL("alter table area_get_task_list add max_number integer default 0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            db.execSQL("alter table poi_road_task add max_number integer default 0");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
