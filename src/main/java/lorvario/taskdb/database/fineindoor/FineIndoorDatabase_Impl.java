/*
 * Implements FineIndoorDatabase as a Room SQLite database with four tables (tasks, photos, floors
 * and shops), where floor and shop rows are tied to a task through zhudianId. createOpenHelper
 * gives Room a delegate that creates, drops and validates this schema at version 2. Its open
 * callback turns on foreign keys, so deleting a task also deletes that task's floor and shop rows.
 * createInvalidationTracker names the same four tables so change observers follow them, and
 * clearAllTables empties them in one transaction. Each DAO getter builds its DAO once under the
 * instance lock and caches it in a volatile field.
 */
package lorvario.taskdb.database.fineindoor;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lorvario.taskdb.database.fineindoor.dao.FineIndoorFloorDao;
import lorvario.taskdb.database.fineindoor.dao.FineIndoorFloorDao_Impl;
import lorvario.taskdb.database.fineindoor.dao.FineIndoorPhotoDao;
import lorvario.taskdb.database.fineindoor.dao.FineIndoorPhotoDao_Impl;
import lorvario.taskdb.database.fineindoor.dao.FineIndoorShopDao;
import lorvario.taskdb.database.fineindoor.dao.FineIndoorShopDao_Impl;
import lorvario.taskdb.database.fineindoor.dao.FineIndoorTaskDao;
import lorvario.taskdb.database.fineindoor.dao.FineIndoorTaskDao_Impl;

  /**
   * Concrete database class: it supplies the open helper, invalidation tracker and DAO instances
   * that the abstract FineIndoorDatabase declares. The DDL in createAllTables, the expectations in
   * onValidateSchema and the table list in createInvalidationTracker describe the same four
   * tables. A schema change must be made in all three places, or validation fails on open.
   */
  @SuppressWarnings({"unchecked", "deprecation"})
  public final class FineIndoorDatabase_Impl extends FineIndoorDatabase {
    // The four DAO fields start null and are filled on first use by their getters. They are
    // volatile so that a thread reading one outside the synchronized block sees a fully
    // constructed DAO, which the double-checked locking in the getters depends on.
    public volatile FineIndoorShopDao shopDao;

    public volatile FineIndoorPhotoDao photoDao;

    public volatile FineIndoorTaskDao taskDao;

    public volatile FineIndoorFloorDao floorDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
      // RoomOpenHelper wraps this delegate and drives it from the SQLite open lifecycle. On a
      // fresh file it calls createAllTables and then onCreate. On a version change it runs the
      // configured migrations between onPreMigrate and onPostMigrate, or, where destructive
      // fallback is allowed, calls dropAllTables followed by createAllTables. The 2 passed to
      // Delegate is the schema version this code expects.
      final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
        @Override
        public void createAllTables(SupportSQLiteDatabase _db) {
          // The task table is the parent of the floor and shop tables. Its 21 columns must stay
          // identical in name, type and NOT NULL-ness to the map built in onValidateSchema.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `FineIndoorTask` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT, `zhudianId` TEXT, `taskId` TEXT, `lng` REAL NOT NULL, `lat` REAL NOT NULL, `taskName` TEXT, `taskAddress` TEXT, `taskGeometry` TEXT, `basePrice` REAL NOT NULL, `guidePrice` REAL NOT NULL, `predictTaskIncome` REAL NOT NULL, `predictTaskShopCount` INTEGER NOT NULL, `completeLimit` INTEGER NOT NULL, `completeReward` INTEGER NOT NULL, `shootExpiredHours` INTEGER NOT NULL, `submitExpiredHours` INTEGER NOT NULL, `expireTimeSeconds` INTEGER NOT NULL, `taskStatus` INTEGER NOT NULL, `localTaskType` INTEGER NOT NULL, `failReason` TEXT)");
          // The unique index is needed because the floor and shop foreign keys reference
          // zhudianId, and SQLite accepts a parent key only if it is a primary key or has a unique
          // index. Without this index, writes to the child tables fail with a foreign key
          // mismatch. The column is nullable, and SQLite lets several rows share NULL under a
          // unique index.
          _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_FineIndoorTask_zhudianId` ON `FineIndoorTask` (`zhudianId`)");
          // Photos have no foreign key to the task table. Deleting a task leaves its photo rows in
          // place, and any cleanup has to remove them by zhudianId or another column.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `FineIndoorPhoto` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `picID` TEXT, `zhudianId` TEXT, `floorId` TEXT, `shopId` TEXT, `photoType` INTEGER NOT NULL, `floorName` TEXT, `filePath` TEXT, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `timestamp` INTEGER NOT NULL, `accuracy` REAL NOT NULL, `orientation` REAL NOT NULL, `rotation` INTEGER NOT NULL, `captureMode` INTEGER NOT NULL, `autoCaptureInterval` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `isSubmitted` INTEGER NOT NULL, `locationMode` INTEGER NOT NULL, `number` INTEGER NOT NULL, `ossUrl` TEXT)");
          _db.execSQL("CREATE TABLE IF NOT EXISTS `FineIndoorFloorInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT, `zhudianId` TEXT, `floorId` TEXT, `isNewAdd` INTEGER NOT NULL, `floorName` TEXT, `floorShopNum` INTEGER NOT NULL, `predictShopIncome` REAL NOT NULL, `floorGeometryList` TEXT, `floorStatus` INTEGER NOT NULL, `feedbackReason` TEXT, `feedbackComplement` TEXT, FOREIGN KEY(`zhudianId`) REFERENCES `FineIndoorTask`(`zhudianId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
          // This non-unique index speeds up the cascade and any lookups of floors by task, and
          // many floors may share one zhudianId.
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_FineIndoorFloorInfo_zhudianId` ON `FineIndoorFloorInfo` (`zhudianId`)");
          // The shop table follows the same cascade rule as the floor table: deleting a task
          // removes its shops. It also carries three question and answer slots, each answer stored
          // both as an integer index and as a string.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `FineIndoorShopInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT, `zhudianId` TEXT, `floorId` TEXT, `shopId` TEXT, `floorName` TEXT, `shopName` TEXT, `shopType` TEXT, `shopGeometry` TEXT, `lng` REAL NOT NULL, `lat` REAL NOT NULL, `shopWorkStatus` INTEGER NOT NULL, `shopSubmitStatus` INTEGER NOT NULL, `question1` TEXT, `answer1Index` INTEGER NOT NULL, `answer1String` TEXT, `question2` TEXT, `answer2Index` INTEGER NOT NULL, `answer2String` TEXT, `question3` TEXT, `answer3Index` INTEGER NOT NULL, `answer3String` TEXT, `isCommentRequired` INTEGER NOT NULL, FOREIGN KEY(`zhudianId`) REFERENCES `FineIndoorTask`(`zhudianId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
          // Makes shopId unique across all shops, whatever task they belong to. Inserting a second
          // row with the same non-null shopId violates this index, and the outcome then depends on
          // the conflict clause the DAO's insert uses.
          _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_FineIndoorShopInfo_shopId` ON `FineIndoorShopInfo` (`shopId`)");
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_FineIndoorShopInfo_zhudianId` ON `FineIndoorShopInfo` (`zhudianId`)");
          // room_master_table holds a single row with the identity hash of the schema.
          // RoomOpenHelper reads it when the database opens and compares it with the hash passed
          // to its constructor, which is the same string written on the next line.
          _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
          // INSERT OR REPLACE keeps exactly one row under the fixed id. A rebuild after
          // dropAllTables therefore overwrites the old hash instead of failing on the primary key.
          _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '82bbb1ab515c7253e9f78799b0a5fd15')");
        }

        @Override
        public void dropAllTables(SupportSQLiteDatabase _db) {
          // IF EXISTS lets the drops run even when a table is already missing. room_master_table
          // is not dropped; createAllTables replaces its row afterwards.
          _db.execSQL("DROP TABLE IF EXISTS `FineIndoorTask`");
          _db.execSQL("DROP TABLE IF EXISTS `FineIndoorPhoto`");
          _db.execSQL("DROP TABLE IF EXISTS `FineIndoorFloorInfo`");
          _db.execSQL("DROP TABLE IF EXISTS `FineIndoorShopInfo`");
          // mCallbacks holds the callbacks registered on the database builder and is null when
          // none were added. Each one is told about the destructive migration after the tables are
          // gone.
          if (mCallbacks != null) {
            for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
              mCallbacks.get(_i).onDestructiveMigration(_db);
            }
          }
        }

        // Runs only after createAllTables has built a fresh schema, so registered callbacks can
        // seed data into existing tables.
        @Override
        public void onCreate(SupportSQLiteDatabase _db) {
          if (mCallbacks != null) {
            for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
              mCallbacks.get(_i).onCreate(_db);
            }
          }
        }

        @Override
        public void onOpen(SupportSQLiteDatabase _db) {
          // The database is stored before anything else, so code reached from the callbacks below
          // can already use it.
          mDatabase = _db;
          // SQLite ships with foreign key enforcement off and the setting applies per connection,
          // so it is turned on at every open. Without it, the CASCADE clauses on the floor and
          // shop tables never fire. It runs before the user callbacks so that they already see
          // enforcement in effect.
          _db.execSQL("PRAGMA foreign_keys = ON");
          // Sets up Room's change tracking on this connection for the tables named in
          // createInvalidationTracker. Observers of those tables are notified only after this has
          // run.
          internalInitInvalidationTracker(_db);
          if (mCallbacks != null) {
            for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
              mCallbacks.get(_i).onOpen(_db);
            }
          }
        }

        @Override
        public void onPreMigrate(SupportSQLiteDatabase _db) {
          // Removes Room's full-text sync triggers before any migration touches the schema. None
          // of the four tables here is created as a virtual FTS table.
          DBUtil.dropFtsSyncTriggers(_db);
        }

        @Override
        public void onPostMigrate(SupportSQLiteDatabase _db) {
        }

        // Checks each table by building the expected TableInfo and comparing it with what
        // TableInfo.read finds in the file. It returns a failed result at the first mismatch, in
        // the order task, photo, floor, shop, and returns valid only when all four match. Room
        // then refuses to open a database whose result is invalid.
        @Override
        public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
          // The capacity 21 is only a sizing hint and equals the number of task columns. Each
          // Column carries the name, declared type, NOT NULL flag, primary key position (1 for id,
          // 0 otherwise), default value and origin. For example, uid is TEXT, nullable and not
          // part of the key, while lng is REAL and NOT NULL.
          final HashMap<String, TableInfo.Column> _columnsFineIndoorTask = new HashMap<String, TableInfo.Column>(21);
          _columnsFineIndoorTask.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorTask.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorTask.put("zhudianId", new TableInfo.Column("zhudianId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorTask.put("taskId", new TableInfo.Column("taskId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorTask.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorTask.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorTask.put("taskName", new TableInfo.Column("taskName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorTask.put("taskAddress", new TableInfo.Column("taskAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorTask.put("taskGeometry", new TableInfo.Column("taskGeometry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorTask.put("basePrice", new TableInfo.Column("basePrice", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorTask.put("guidePrice", new TableInfo.Column("guidePrice", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorTask.put("predictTaskIncome", new TableInfo.Column("predictTaskIncome", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorTask.put("predictTaskShopCount", new TableInfo.Column("predictTaskShopCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorTask.put("completeLimit", new TableInfo.Column("completeLimit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorTask.put("completeReward", new TableInfo.Column("completeReward", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorTask.put("shootExpiredHours", new TableInfo.Column("shootExpiredHours", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorTask.put("submitExpiredHours", new TableInfo.Column("submitExpiredHours", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorTask.put("expireTimeSeconds", new TableInfo.Column("expireTimeSeconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorTask.put("taskStatus", new TableInfo.Column("taskStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorTask.put("localTaskType", new TableInfo.Column("localTaskType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorTask.put("failReason", new TableInfo.Column("failReason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          // The task table has no foreign keys of its own, so an empty set is expected. Any
          // foreign key found in the file makes validation fail.
          final HashSet<TableInfo.ForeignKey> _foreignKeysFineIndoorTask = new HashSet<TableInfo.ForeignKey>(0);
          final HashSet<TableInfo.Index> _indicesFineIndoorTask = new HashSet<TableInfo.Index>(1);
          // The expected index is unique, on zhudianId, ascending. Dropping the unique flag here
          // or in the DDL alone makes the comparison fail.
          _indicesFineIndoorTask.add(new TableInfo.Index("index_FineIndoorTask_zhudianId", true, Arrays.asList("zhudianId"), Arrays.asList("ASC")));
          final TableInfo _infoFineIndoorTask = new TableInfo("FineIndoorTask", _columnsFineIndoorTask, _foreignKeysFineIndoorTask, _indicesFineIndoorTask);
          final TableInfo _existingFineIndoorTask = TableInfo.read(_db, "FineIndoorTask");
          if (!_infoFineIndoorTask.equals(_existingFineIndoorTask)) {
            // The failure message names the table and the entity class and prints both the
            // expected and the found definitions, which shows which column or index differs.
            return new RoomOpenHelper.ValidationResult(false, "FineIndoorTask(lorvario.taskdb.database.fineindoor.entity.FineIndoorTask).\n"
                    + " Expected:\n" + _infoFineIndoorTask + "\n"
                    + " Found:\n" + _existingFineIndoorTask);
          }
          // The photo table has 22 columns and expects no foreign keys and no indices, matching
          // its DDL.
          final HashMap<String, TableInfo.Column> _columnsFineIndoorPhoto = new HashMap<String, TableInfo.Column>(22);
          _columnsFineIndoorPhoto.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorPhoto.put("picID", new TableInfo.Column("picID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorPhoto.put("zhudianId", new TableInfo.Column("zhudianId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorPhoto.put("floorId", new TableInfo.Column("floorId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorPhoto.put("shopId", new TableInfo.Column("shopId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorPhoto.put("photoType", new TableInfo.Column("photoType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorPhoto.put("floorName", new TableInfo.Column("floorName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorPhoto.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorPhoto.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorPhoto.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorPhoto.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorPhoto.put("accuracy", new TableInfo.Column("accuracy", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorPhoto.put("orientation", new TableInfo.Column("orientation", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorPhoto.put("rotation", new TableInfo.Column("rotation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorPhoto.put("captureMode", new TableInfo.Column("captureMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorPhoto.put("autoCaptureInterval", new TableInfo.Column("autoCaptureInterval", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorPhoto.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorPhoto.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorPhoto.put("isSubmitted", new TableInfo.Column("isSubmitted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorPhoto.put("locationMode", new TableInfo.Column("locationMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorPhoto.put("number", new TableInfo.Column("number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorPhoto.put("ossUrl", new TableInfo.Column("ossUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          final HashSet<TableInfo.ForeignKey> _foreignKeysFineIndoorPhoto = new HashSet<TableInfo.ForeignKey>(0);
          final HashSet<TableInfo.Index> _indicesFineIndoorPhoto = new HashSet<TableInfo.Index>(0);
          final TableInfo _infoFineIndoorPhoto = new TableInfo("FineIndoorPhoto", _columnsFineIndoorPhoto, _foreignKeysFineIndoorPhoto, _indicesFineIndoorPhoto);
          final TableInfo _existingFineIndoorPhoto = TableInfo.read(_db, "FineIndoorPhoto");
          if (!_infoFineIndoorPhoto.equals(_existingFineIndoorPhoto)) {
            return new RoomOpenHelper.ValidationResult(false, "FineIndoorPhoto(lorvario.taskdb.database.fineindoor.entity.FineIndoorPhoto).\n"
                    + " Expected:\n" + _infoFineIndoorPhoto + "\n"
                    + " Found:\n" + _existingFineIndoorPhoto);
          }
          // The floor table has 12 columns and expects one foreign key and one index.
          final HashMap<String, TableInfo.Column> _columnsFineIndoorFloorInfo = new HashMap<String, TableInfo.Column>(12);
          _columnsFineIndoorFloorInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorFloorInfo.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorFloorInfo.put("zhudianId", new TableInfo.Column("zhudianId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorFloorInfo.put("floorId", new TableInfo.Column("floorId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorFloorInfo.put("isNewAdd", new TableInfo.Column("isNewAdd", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorFloorInfo.put("floorName", new TableInfo.Column("floorName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorFloorInfo.put("floorShopNum", new TableInfo.Column("floorShopNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorFloorInfo.put("predictShopIncome", new TableInfo.Column("predictShopIncome", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorFloorInfo.put("floorGeometryList", new TableInfo.Column("floorGeometryList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorFloorInfo.put("floorStatus", new TableInfo.Column("floorStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorFloorInfo.put("feedbackReason", new TableInfo.Column("feedbackReason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorFloorInfo.put("feedbackComplement", new TableInfo.Column("feedbackComplement", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          final HashSet<TableInfo.ForeignKey> _foreignKeysFineIndoorFloorInfo = new HashSet<TableInfo.ForeignKey>(1);
          // The ForeignKey arguments are the referenced table, the on-delete action, the on-update
          // action, the local columns and the referenced columns. They must match ON DELETE
          // CASCADE ON UPDATE NO ACTION in the DDL, in that order.
          _foreignKeysFineIndoorFloorInfo.add(new TableInfo.ForeignKey("FineIndoorTask", "CASCADE", "NO ACTION", Arrays.asList("zhudianId"), Arrays.asList("zhudianId")));
          final HashSet<TableInfo.Index> _indicesFineIndoorFloorInfo = new HashSet<TableInfo.Index>(1);
          // Here false marks the zhudianId index as non-unique, unlike the task table's index on
          // the same column name.
          _indicesFineIndoorFloorInfo.add(new TableInfo.Index("index_FineIndoorFloorInfo_zhudianId", false, Arrays.asList("zhudianId"), Arrays.asList("ASC")));
          final TableInfo _infoFineIndoorFloorInfo = new TableInfo("FineIndoorFloorInfo", _columnsFineIndoorFloorInfo, _foreignKeysFineIndoorFloorInfo, _indicesFineIndoorFloorInfo);
          final TableInfo _existingFineIndoorFloorInfo = TableInfo.read(_db, "FineIndoorFloorInfo");
          if (!_infoFineIndoorFloorInfo.equals(_existingFineIndoorFloorInfo)) {
            return new RoomOpenHelper.ValidationResult(false, "FineIndoorFloorInfo(lorvario.taskdb.database.fineindoor.entity.FineIndoorFloorInfo).\n"
                    + " Expected:\n" + _infoFineIndoorFloorInfo + "\n"
                    + " Found:\n" + _existingFineIndoorFloorInfo);
          }
          // The shop table has 23 columns, including the three question and answer triples.
          final HashMap<String, TableInfo.Column> _columnsFineIndoorShopInfo = new HashMap<String, TableInfo.Column>(23);
          _columnsFineIndoorShopInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorShopInfo.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorShopInfo.put("zhudianId", new TableInfo.Column("zhudianId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorShopInfo.put("floorId", new TableInfo.Column("floorId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorShopInfo.put("shopId", new TableInfo.Column("shopId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorShopInfo.put("floorName", new TableInfo.Column("floorName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorShopInfo.put("shopName", new TableInfo.Column("shopName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorShopInfo.put("shopType", new TableInfo.Column("shopType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorShopInfo.put("shopGeometry", new TableInfo.Column("shopGeometry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorShopInfo.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorShopInfo.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorShopInfo.put("shopWorkStatus", new TableInfo.Column("shopWorkStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorShopInfo.put("shopSubmitStatus", new TableInfo.Column("shopSubmitStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorShopInfo.put("question1", new TableInfo.Column("question1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorShopInfo.put("answer1Index", new TableInfo.Column("answer1Index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorShopInfo.put("answer1String", new TableInfo.Column("answer1String", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorShopInfo.put("question2", new TableInfo.Column("question2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorShopInfo.put("answer2Index", new TableInfo.Column("answer2Index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorShopInfo.put("answer2String", new TableInfo.Column("answer2String", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorShopInfo.put("question3", new TableInfo.Column("question3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorShopInfo.put("answer3Index", new TableInfo.Column("answer3Index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorShopInfo.put("answer3String", new TableInfo.Column("answer3String", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsFineIndoorShopInfo.put("isCommentRequired", new TableInfo.Column("isCommentRequired", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          final HashSet<TableInfo.ForeignKey> _foreignKeysFineIndoorShopInfo = new HashSet<TableInfo.ForeignKey>(1);
          _foreignKeysFineIndoorShopInfo.add(new TableInfo.ForeignKey("FineIndoorTask", "CASCADE", "NO ACTION", Arrays.asList("zhudianId"), Arrays.asList("zhudianId")));
          // The shop table expects two indices: a unique one on shopId and a non-unique one on
          // zhudianId.
          final HashSet<TableInfo.Index> _indicesFineIndoorShopInfo = new HashSet<TableInfo.Index>(2);
          _indicesFineIndoorShopInfo.add(new TableInfo.Index("index_FineIndoorShopInfo_shopId", true, Arrays.asList("shopId"), Arrays.asList("ASC")));
          _indicesFineIndoorShopInfo.add(new TableInfo.Index("index_FineIndoorShopInfo_zhudianId", false, Arrays.asList("zhudianId"), Arrays.asList("ASC")));
          final TableInfo _infoFineIndoorShopInfo = new TableInfo("FineIndoorShopInfo", _columnsFineIndoorShopInfo, _foreignKeysFineIndoorShopInfo, _indicesFineIndoorShopInfo);
          final TableInfo _existingFineIndoorShopInfo = TableInfo.read(_db, "FineIndoorShopInfo");
          if (!_infoFineIndoorShopInfo.equals(_existingFineIndoorShopInfo)) {
            return new RoomOpenHelper.ValidationResult(false, "FineIndoorShopInfo(lorvario.taskdb.database.fineindoor.entity.FineIndoorShopInfo).\n"
                    + " Expected:\n" + _infoFineIndoorShopInfo + "\n"
                    + " Found:\n" + _existingFineIndoorShopInfo);
          }
          // Reached only when all four tables matched, so opening the database can continue.
          return new RoomOpenHelper.ValidationResult(true, null);
        }
      }, "82bbb1ab515c7253e9f78799b0a5fd15", "945b37c1e5b75703ec5a55c45a745fee");
      // The database name comes from the configuration unchanged, so the file name, or none, is
      // decided by whoever built the DatabaseConfiguration.
      final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
          .name(configuration.name)
          .callback(_openCallback)
          .build();
      // The helper comes from the factory in the configuration. The delegate callbacks above run
      // when the database is first opened through this helper, not here.
      final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
      return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
      // The empty shadow table and view maps mean no FTS tables and no views are tracked. The four
      // names that follow must list every table that observers should hear about, so a new table
      // has to be added here as well.
      final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
      HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
      return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "FineIndoorTask","FineIndoorPhoto","FineIndoorFloorInfo","FineIndoorShopInfo");
    }

    @Override
    public void clearAllTables() {
      // This throws when called on the main thread, unless main thread queries were allowed on the
      // builder, because the deletes and VACUUM below can take a long time.
      super.assertNotMainThread();
      final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
      try {
        super.beginTransaction();
        // Deferring foreign key checks to commit lets the four deletes run in any order. Removing
        // tasks before their floors and shops cannot leave a failing constraint halfway through,
        // since every table is empty by commit time.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
        // Deleting tasks with foreign keys on also cascades to floors and shops. The two later
        // deletes still remove rows whose zhudianId matches no task, and all photos.
        _db.execSQL("DELETE FROM `FineIndoorTask`");
        _db.execSQL("DELETE FROM `FineIndoorPhoto`");
        _db.execSQL("DELETE FROM `FineIndoorFloorInfo`");
        _db.execSQL("DELETE FROM `FineIndoorShopInfo`");
        super.setTransactionSuccessful();
      } finally {
        // endTransaction commits only if setTransactionSuccessful was reached, so an exception
        // from any delete rolls all four back.
        super.endTransaction();
        // A full WAL checkpoint moves the logged changes into the main file before VACUUM. The
        // returned cursor is closed at once because its rows are not used.
        _db.query("PRAGMA wal_checkpoint(FULL)").close();
        // SQLite cannot VACUUM inside a transaction. If the caller had already opened an outer
        // transaction, endTransaction above only ended the nested level, inTransaction is still
        // true, and the file is not compacted.
        if (!_db.inTransaction()) {
          _db.execSQL("VACUUM");
        }
      }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      // Every DAO maps to an empty list, so none of them needs a type converter supplied at
      // runtime.
      final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
      _typeConvertersMap.put(FineIndoorShopDao.class, java.util.Collections.<Class<?>>emptyList());
      _typeConvertersMap.put(FineIndoorPhotoDao.class, java.util.Collections.<Class<?>>emptyList());
      _typeConvertersMap.put(FineIndoorTaskDao.class, java.util.Collections.<Class<?>>emptyList());
      _typeConvertersMap.put(FineIndoorFloorDao.class, java.util.Collections.<Class<?>>emptyList());
      return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      // An empty set: no auto-migration spec classes have to be given to the builder.
      final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
      return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(
        @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
      // No auto-migrations are defined. An existing file at a version other than 2 can only be
      // upgraded through migrations added on the builder, or by destructive fallback if that is
      // enabled.
      return Arrays.asList();
    }

    // Returns the task DAO, built once and cached in taskDao. The
    // second null check inside the lock stops two threads that both saw null from creating two
    // instances.
    @Override
    public FineIndoorTaskDao getTaskDao() {
      if (taskDao != null) {
        return taskDao;
      } else {
        // All four getters lock the same database instance, so the first creation of one DAO
        // briefly blocks first-time creation of the others.
        synchronized(this) {
          if(taskDao == null) {
            // Each DAO receives this database, so it runs its queries through the open helper and
            // invalidation tracker set up above.
            taskDao = new FineIndoorTaskDao_Impl(this);
          }
          return taskDao;
        }
      }
    }

    // Returns the photo DAO, created once with the same double-checked
    // locking.
    @Override
    public FineIndoorPhotoDao getPhotoDao() {
      if (photoDao != null) {
        return photoDao;
      } else {
        synchronized(this) {
          if(photoDao == null) {
            photoDao = new FineIndoorPhotoDao_Impl(this);
          }
          return photoDao;
        }
      }
    }

    // Returns the floor DAO, created once and cached in floorDao.
    @Override
    public FineIndoorFloorDao getFloorDao() {
      if (floorDao != null) {
        return floorDao;
      } else {
        synchronized(this) {
          if(floorDao == null) {
            floorDao = new FineIndoorFloorDao_Impl(this);
          }
          return floorDao;
        }
      }
    }

    // Returns the shop DAO, created once and cached in shopDao.
    @Override
    public FineIndoorShopDao getShopDao() {
      if (shopDao != null) {
        return shopDao;
      } else {
        synchronized(this) {
          if(shopDao == null) {
            shopDao = new FineIndoorShopDao_Impl(this);
          }
          return shopDao;
        }
      }
    }
  }
