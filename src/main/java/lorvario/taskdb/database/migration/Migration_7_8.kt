/*
 * Room migration from version 7 to 8 that adds fifteen NOT NULL columns to ConfigPhoto, one ALTER
 * per column, because SQLite adds a single column per statement. Each column has a default so
 * existing rows satisfy NOT NULL. The four gps and imu text columns default to an empty string,
 * fx, fy, cx, cy and zoom default to 0.0, and the four crop edges and the start and end times
 * default to 0.
 */
package lorvario.taskdb.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration_7_8 : Migration(7, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `ConfigPhoto` ADD COLUMN `gps` TEXT NOT NULL DEFAULT ''")
        database.execSQL("ALTER TABLE `ConfigPhoto` ADD COLUMN `oss_url_gps` TEXT NOT NULL DEFAULT ''")
        database.execSQL("ALTER TABLE `ConfigPhoto` ADD COLUMN `imu` TEXT NOT NULL DEFAULT ''")
        database.execSQL("ALTER TABLE `ConfigPhoto` ADD COLUMN `oss_url_imu` TEXT NOT NULL DEFAULT ''")
        // These REAL columns must keep matching the Float or Double fields of the entity, or
        // Room's schema check fails on open.
        database.execSQL("ALTER TABLE `ConfigPhoto` ADD COLUMN `fx` REAL NOT NULL DEFAULT 0.0")
        database.execSQL("ALTER TABLE `ConfigPhoto` ADD COLUMN `fy` REAL NOT NULL DEFAULT 0.0")
        database.execSQL("ALTER TABLE `ConfigPhoto` ADD COLUMN `cx` REAL NOT NULL DEFAULT 0.0")
        database.execSQL("ALTER TABLE `ConfigPhoto` ADD COLUMN `cy` REAL NOT NULL DEFAULT 0.0")
        database.execSQL("ALTER TABLE `ConfigPhoto` ADD COLUMN `zoom` REAL NOT NULL DEFAULT 0.0")
        database.execSQL("ALTER TABLE `ConfigPhoto` ADD COLUMN `crop_region_left` INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE `ConfigPhoto` ADD COLUMN `crop_region_right` INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE `ConfigPhoto` ADD COLUMN `crop_region_top` INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE `ConfigPhoto` ADD COLUMN `crop_region_bottom` INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE `ConfigPhoto` ADD COLUMN `start_time` INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE `ConfigPhoto` ADD COLUMN `end_time` INTEGER NOT NULL DEFAULT 0")
    }
}
