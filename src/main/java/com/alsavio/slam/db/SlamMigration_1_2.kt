/*
 * Moves the Room schema from version 1 to 2 by adding two columns to slamItemData.
 */
package com.alsavio.slam.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class SlamMigration_1_2 : Migration(1,2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Existing rows get traceDirection 0, while finalImage stays nullable.
        database.execSQL("alter table slamItemData add column traceDirection INTEGER NOT NULL default 0")
        database.execSQL("alter table slamItemData add column finalImage TEXT")
    }
}
