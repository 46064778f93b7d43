/*
 * Room migration from version 1 to 2 that creates two tables, IndividualYardPoi and
 * IndividualPhoto, where each photo row refers to a poi row through orderID. The parent table and
 * its unique orderID index must be created before the child table, because SQLite requires a
 * foreign key's parent column to be a primary key or to have a unique index. Room compares the
 * migrated column types and NOT NULL flags with its entity definitions when the database opens, so
 * these statements must match the entities exactly.
 */
package lorvario.taskdb.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration_1_2 : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `IndividualYardPoi` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`uid` TEXT, " +
                    "`orderID` TEXT, " +
                    "`lat` REAL NOT NULL, " +
                    "`lng` REAL NOT NULL, " +
                    "`name` TEXT, " +
                    "`address` TEXT, " +
                    "`status` INTEGER NOT NULL, " +
                    "`label` TEXT, " +
                    "`price` REAL NOT NULL, " +
                    "`frame` TEXT, " +
                    "`sampleUrls` TEXT, " +
                    "`sampleTexts` TEXT, " +
                    "`comment` TEXT, " +
                    "`referenceIconUrl` TEXT, " +
                    "`canNotFound` INTEGER NOT NULL, " +
                    "`cannotFindDiscount` REAL NOT NULL, " +
                    "`expireDay` INTEGER NOT NULL, " +
                    "`expireTimeMills` INTEGER NOT NULL, " +
                    "`failReason` TEXT)"
        )
        //将orderID作为索引
        database.execSQL("CREATE UNIQUE INDEX `index_IndividualYardPoi_orderID` ON `IndividualYardPoi` (`orderID`)")

        // The foreign key targets IndividualYardPoi.orderID, which is backed by the unique index
        // above. With foreign key enforcement on, ON DELETE CASCADE removes a poi's photos when
        // the poi row is deleted.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `IndividualPhoto` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`picID` TEXT, " +
                    "`orderID` TEXT, " +
                    "`filePath` TEXT, " +
                    "`photoStatus` INTEGER NOT NULL, " +
                    "`lat` REAL NOT NULL, " +
                    "`lng` REAL NOT NULL, " +
                    "`timestamp` INTEGER NOT NULL, " +
                    "`accuracy` REAL NOT NULL, " +
                    "`orientation` REAL NOT NULL, " +
                    "`rotation` INTEGER NOT NULL, " +
                    "`captureMode` INTEGER NOT NULL, " +
                    "`autoCaptureInterval` INTEGER NOT NULL, " +
                    "`width` INTEGER NOT NULL, " +
                    "`height` INTEGER NOT NULL, " +
                    "`isSubmitted` INTEGER NOT NULL, " +
                    "`locationMode` INTEGER NOT NULL, " +
                    "`number` INTEGER NOT NULL, " +
                    "FOREIGN KEY(`orderID`) REFERENCES `IndividualYardPoi`(`orderID`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )
        // This index is non-unique, since one orderID can have many photos. It lets cascade
        // deletes and lookups by orderID avoid scanning the whole photo table.
        database.execSQL("CREATE INDEX `index_IndividualPhoto_orderID` ON `IndividualPhoto` (`orderID`)")
    }
}
