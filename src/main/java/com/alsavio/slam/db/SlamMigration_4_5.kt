/*
 * Moves the Room schema from version 4 to 5 by adding six columns to slamItemData. All of them
 * except relocateImages are non-null integers that default to 0.
 */
package com.alsavio.slam.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class SlamMigration_4_5 : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // SQLite needs a non-null default when it adds a NOT NULL column to a table that may
        // already hold rows.
        database.execSQL("alter table slamItemData add column exitState INTEGER NOT NULL default 0")

        database.execSQL("alter table slamItemData add column relocateCode INTEGER NOT NULL default 0")
        database.execSQL("alter table slamItemData add column relocateImages TEXT")

        database.execSQL("alter table slamItemData add column relocateImagesIndex INTEGER NOT NULL default 0")
        database.execSQL("alter table slamItemData add column relocateCount INTEGER NOT NULL default 0")

        database.execSQL("alter table slamItemData add column selectSkipRelocate INTEGER NOT NULL default 0")
    }
}
