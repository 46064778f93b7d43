/*
 * Room migration from version 5 to 6 that adds a required autoShoot integer to ConfigPhoto, set to
 * 0 on existing rows.
 */
package lorvario.taskdb.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration_5_6 : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("alter table `ConfigPhoto` add column `autoShoot` INTEGER NOT NULL default 0");
    }
}
