/*
 * Room migration from version 6 to 7 that adds a nullable media_type to ConfigPhoto. It then sets
 * 'photo' on every row that existed before the migration.
 */
package lorvario.taskdb.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration_6_7 : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `ConfigPhoto` ADD COLUMN `media_type` TEXT")
        // Right after the ALTER, every existing row is NULL in this column, so this statement
        // fills the whole table.
        database.execSQL("UPDATE `ConfigPhoto` SET `media_type` = 'photo' WHERE `media_type` IS NULL")
    }
}
