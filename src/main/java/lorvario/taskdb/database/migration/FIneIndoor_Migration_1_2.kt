/*
 * Room migration from version 1 to 2 that adds a non-unique index on FineIndoorShopInfo.zhudianId,
 * skipped if it already exists.
 */
package lorvario.taskdb.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class FIneIndoor_Migration_1_2 : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_FineIndoorShopInfo_zhudianId` ON `FineIndoorShopInfo` (`zhudianId`)")
    }
}
