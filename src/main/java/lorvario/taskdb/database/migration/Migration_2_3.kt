/*
 * Room migration from version 2 to 3 that adds nullable TEXT columns detailGuideUrl and
 * shootDistance to both SinglePoi and CommunityPack. Existing rows get NULL in the new columns.
 */
package lorvario.taskdb.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration_2_3 : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("alter table SinglePoi add column detailGuideUrl TEXT");
        database.execSQL("alter table SinglePoi add column shootDistance TEXT");
        database.execSQL("alter table CommunityPack add column detailGuideUrl TEXT");
        database.execSQL("alter table CommunityPack add column shootDistance TEXT");
    }
}
