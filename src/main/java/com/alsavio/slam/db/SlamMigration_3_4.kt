/*
 * Moves the Room schema from version 3 to 4 by adding nullable text column slamVersion.
 */
package com.alsavio.slam.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class SlamMigration_3_4 : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("alter table slamItemData add column slamVersion TEXT")
    }
}
