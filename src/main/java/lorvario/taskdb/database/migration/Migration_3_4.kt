/*
 * Room migration from version 3 to 4 that adds three columns to SinglePoi. The NOT NULL columns
 * need defaults so existing rows stay valid: taskOrigin gets 1 and shootMarkCode gets -1, while
 * exploreOptions is nullable.
 */
package lorvario.taskdb.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration_3_4 : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("alter table SinglePoi add column taskOrigin INTEGER NOT NULL DEFAULT 1");
        database.execSQL("alter table SinglePoi add column exploreOptions TEXT");
        database.execSQL("alter table SinglePoi add column shootMarkCode INTEGER NOT NULL DEFAULT -1");
    }
}
