/*
 * Moves the Room schema from version 2 to 3 by adding two non-null columns to slamItemData.
 */
package com.alsavio.slam.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class SlamMigration_2_3 : Migration(2,3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Existing rows start with keyPercent 1.0 and keyPercentSuccess 1.
        database.execSQL("alter table slamItemData add column keyPercent REAL NOT NULL default 1.0")
        database.execSQL("alter table slamItemData add column keyPercentSuccess INTEGER NOT NULL default 1")
    }
}
