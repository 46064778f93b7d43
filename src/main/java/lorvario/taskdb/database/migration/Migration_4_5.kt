/*
 * Room migration from version 4 to 5 that creates the ConfigPhoto table, keyed by an
 * auto-increment primaryKey with a required uuid. Location, orientation and time columns are
 * nullable, while accuracy is required. The later migrations, from 5 to 6 through 7 to 8, only add
 * columns to this table.
 */
package lorvario.taskdb.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration_4_5 : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `ConfigPhoto` (`primaryKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`uuid` TEXT NOT NULL, " +
                "`filePath` TEXT, " +
                "`taskId` TEXT, " +
                "`fieldName` TEXT, " +
                "`ossPath` TEXT, " +
                "`accuracy` REAL NOT NULL, " +
                "`lat` REAL, " +
                "`lng` REAL, " +
                "`shootOrient` INTEGER, " +
                "`shootTime` INTEGER)")
    }
}
