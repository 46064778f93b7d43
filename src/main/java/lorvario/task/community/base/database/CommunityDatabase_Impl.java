/*
 * Defines the SQLite schema behind CommunityDatabase through Room: five tables, their indexes and
 * two cascading foreign keys, plus the bookkeeping table Room uses to recognise the schema.
 * createOpenHelper wraps a RoomOpenHelper whose delegate creates, drops and validates tables. On
 * every open, the delegate stores the connection, enables foreign keys and starts invalidation
 * tracking before user callbacks run. clearAllTables empties every table in one transaction and
 * then compacts the file. It must be called off the main thread. The six DAO getters build their
 * implementation lazily, once per database instance, so all callers share the same DAO object.
 */
package lorvario.task.community.base.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;
import android.os.Build;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import unnamed.CommunityDao;
import unnamed.CommunityPackDao;
import unnamed.CommunityPackDao2;
import unnamed.CommunityPackDao_Impl;
import unnamed.ExtraDao;
import unnamed.ExtraEntityDao;
import unnamed.IndividualPhotoDao_Impl;
import unnamed.IndividualYardPoiDao_Impl;
import unnamed.LocationDao_Impl;
import unnamed.PhotoDao;
import unnamed.PhotoDao_Impl;
import unnamed.SinglePoiDao_Impl;

/**
 * Room subclass of CommunityDatabase. All DAO fields below are written only inside
 * synchronized(this) blocks and are read lock-free on the fast path.
 */
@SuppressWarnings("unchecked")
public class CommunityDatabase_Impl extends CommunityDatabase {
  /**
   * Cache for getPhotoDao. It is volatile so a thread skipping the lock sees a fully constructed
   * CommunityPackDao_Impl, never a half-published one.
   */
  private volatile CommunityPackDao2 communityPackDao;

  /**
   * Cache for getCommunityDao, holding a PhotoDao_Impl once built. It is volatile for the same
   * lock-free read.
   */
  private volatile CommunityDao photoDao;

  /**
   * Cache for getSinglePoiDao, holding a SinglePoiDao_Impl once built.
   */
  private volatile PhotoDao singlePoiDao;

  /**
   * Cache for getCommunityPackDao, holding an IndividualYardPoiDao_Impl once built.
   */
  private volatile CommunityPackDao individualYardPoiDao;

  /**
   * Cache for getExtraEntityDao, holding an IndividualPhotoDao_Impl once built.
   */
  private volatile ExtraEntityDao individualPhotoDao;

  /**
   * Cache for getExtraDao, holding a LocationDao_Impl once built.
   */
  private volatile ExtraDao locationDao;

  /**
   * Called by Room while the database is being built. It returns the helper that opens the file
   * and routes the create, upgrade and open events into the delegate below.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 passed to the delegate is the schema version. RoomOpenHelper compares it with the
    // file's version to decide between onCreate, a registered migration or a destructive rebuild.
    // If the tables change, this number and the identity strings passed at the end must change
    // together.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      // Runs once for a brand-new file, inside the helper's creation step. It builds every table,
      // index and the master row, so a fresh install needs no migration.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // orderID is nullable TEXT here. The unique index on the next line is still needed,
        // because SQLite only accepts a foreign-key parent column that is a primary key or has a
        // unique index. Without it, SinglePoi writes would fail with a foreign key mismatch.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CommunityPack` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT, `orderID` TEXT, `name` TEXT, `price` REAL NOT NULL, `status` INTEGER NOT NULL, `tips` TEXT, `expireDay` INTEGER NOT NULL, `expireTimeMills` INTEGER NOT NULL, `isLogicDeleted` INTEGER NOT NULL, `logicDeleteTimestamp` INTEGER NOT NULL, `isMarkCannotEnter` INTEGER NOT NULL, `failReason` TEXT, `cannotFindDiscount` REAL NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX `index_CommunityPack_orderID` ON `CommunityPack` (`orderID`)");
        // Photo has no foreign key and no index. Its rows are not tied to any pack at the database
        // level, so deleting a CommunityPack leaves them in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Photo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `picID` TEXT, `orderID` TEXT, `filePath` TEXT, `photoStatus` INTEGER NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `timestamp` INTEGER NOT NULL, `accuracy` REAL NOT NULL, `orientation` REAL NOT NULL, `rotation` INTEGER NOT NULL, `captureMode` INTEGER NOT NULL, `autoCaptureInterval` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `isSubmitted` INTEGER NOT NULL, `locationMode` INTEGER NOT NULL, `number` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SinglePoi` (`canNotFound` INTEGER NOT NULL, `canNotApproach` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT, `pkgOrderID` TEXT, `orderID` TEXT, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `name` TEXT, `status` INTEGER NOT NULL, `isNecessary` INTEGER NOT NULL, `label` TEXT, `address` TEXT, `price` REAL NOT NULL, `frame` TEXT, `sampleUrls` TEXT, `sampleTexts` TEXT, `comment` TEXT, `referenceIconUrl` TEXT, `currentPicNum` INTEGER NOT NULL, FOREIGN KEY(`pkgOrderID`) REFERENCES `CommunityPack`(`orderID`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The index is non-unique because many POIs can share one pack. It also lets the cascade
        // find child rows without scanning the whole table.
        _db.execSQL("CREATE  INDEX `index_SinglePoi_pkgOrderID` ON `SinglePoi` (`pkgOrderID`)");
        // The unique index added next on orderID is what makes this table a valid parent for
        // IndividualPhoto's foreign key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `IndividualYardPoi` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT, `orderID` TEXT, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `name` TEXT, `address` TEXT, `status` INTEGER NOT NULL, `label` TEXT, `price` REAL NOT NULL, `frame` TEXT, `sampleUrls` TEXT, `sampleTexts` TEXT, `comment` TEXT, `referenceIconUrl` TEXT, `canNotFound` INTEGER NOT NULL, `cannotFindDiscount` REAL NOT NULL, `expireDay` INTEGER NOT NULL, `expireTimeMills` INTEGER NOT NULL, `failReason` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX `index_IndividualYardPoi_orderID` ON `IndividualYardPoi` (`orderID`)");
        // Deleting an IndividualYardPoi removes every IndividualPhoto with the same orderID.
        // Unlike SinglePoi, the child column here has the same name as the parent column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `IndividualPhoto` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `picID` TEXT, `orderID` TEXT, `filePath` TEXT, `photoStatus` INTEGER NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `timestamp` INTEGER NOT NULL, `accuracy` REAL NOT NULL, `orientation` REAL NOT NULL, `rotation` INTEGER NOT NULL, `captureMode` INTEGER NOT NULL, `autoCaptureInterval` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `isSubmitted` INTEGER NOT NULL, `locationMode` INTEGER NOT NULL, `number` INTEGER NOT NULL, FOREIGN KEY(`orderID`) REFERENCES `IndividualYardPoi`(`orderID`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `index_IndividualPhoto_orderID` ON `IndividualPhoto` (`orderID`)");
        // Room's own bookkeeping table. It is not listed in dropAllTables or clearAllTables, so it
        // outlives data wipes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keyed on the fixed id 42 keeps exactly one row. The stored string
        // equals the first identity string given to RoomOpenHelper, which compares the two on open
        // to detect a file built from a different schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"d4d76d2196657419200263f1fc3e2242\")");
      }

      // Room uses this on destructive migration, followed by createAllTables. Indexes go away with
      // their tables, and room_master_table is left alone.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `CommunityPack`");
        _db.execSQL("DROP TABLE IF EXISTS `Photo`");
        _db.execSQL("DROP TABLE IF EXISTS `SinglePoi`");
        _db.execSQL("DROP TABLE IF EXISTS `IndividualYardPoi`");
        _db.execSQL("DROP TABLE IF EXISTS `IndividualPhoto`");
      }

      // Runs after createAllTables on a new file and forwards the event to each
      // RoomDatabase.Callback in registration order. mCallbacks is null when no callbacks were
      // added, hence the guard.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // The order matters. mDatabase must be set before the invalidation tracker is initialised
      // and before callbacks run, because both use the open connection.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // SQLite turns foreign keys off for each new connection, so this has to run on every open.
        // If it is skipped, the ON DELETE CASCADE clauses in SinglePoi and IndividualPhoto
        // silently stop removing child rows.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares the tracker built by createInvalidationTracker against this connection.
        // Observers of the five tables are notified only after this step.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called after a migration runs. For each table in turn it builds the expected shape, reads
      // the actual shape with TableInfo.read, and throws on the first difference, so later tables
      // are not checked once one fails.
      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // Each Column takes name, type affinity, not-null flag and primary-key position. A
        // position of 1 marks id as the only key column, and 0 means the column is not part of the
        // key. The map capacity, 14, equals the column count.
        final HashMap<String, TableInfo.Column> _columnsCommunityPack = new HashMap<String, TableInfo.Column>(14);
        _columnsCommunityPack.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCommunityPack.put("uid", new TableInfo.Column("uid", "TEXT", false, 0));
        _columnsCommunityPack.put("orderID", new TableInfo.Column("orderID", "TEXT", false, 0));
        _columnsCommunityPack.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsCommunityPack.put("price", new TableInfo.Column("price", "REAL", true, 0));
        _columnsCommunityPack.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsCommunityPack.put("tips", new TableInfo.Column("tips", "TEXT", false, 0));
        _columnsCommunityPack.put("expireDay", new TableInfo.Column("expireDay", "INTEGER", true, 0));
        _columnsCommunityPack.put("expireTimeMills", new TableInfo.Column("expireTimeMills", "INTEGER", true, 0));
        _columnsCommunityPack.put("isLogicDeleted", new TableInfo.Column("isLogicDeleted", "INTEGER", true, 0));
        _columnsCommunityPack.put("logicDeleteTimestamp", new TableInfo.Column("logicDeleteTimestamp", "INTEGER", true, 0));
        _columnsCommunityPack.put("isMarkCannotEnter", new TableInfo.Column("isMarkCannotEnter", "INTEGER", true, 0));
        _columnsCommunityPack.put("failReason", new TableInfo.Column("failReason", "TEXT", false, 0));
        _columnsCommunityPack.put("cannotFindDiscount", new TableInfo.Column("cannotFindDiscount", "REAL", true, 0));
        // An empty set is expected. Any foreign key on CommunityPack left by a migration makes
        // equals fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommunityPack = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommunityPack = new HashSet<TableInfo.Index>(1);
        // The true flag requires the index to be unique, matching CREATE UNIQUE INDEX. A migration
        // that creates it as a plain index fails this check.
        _indicesCommunityPack.add(new TableInfo.Index("index_CommunityPack_orderID", true, Arrays.asList("orderID")));
        final TableInfo _infoCommunityPack = new TableInfo("CommunityPack", _columnsCommunityPack, _foreignKeysCommunityPack, _indicesCommunityPack);
        final TableInfo _existingCommunityPack = TableInfo.read(_db, "CommunityPack");
        // Equality covers the table name, columns, foreign keys and indexes. For example, a
        // migration that leaves price nullable differs only in that column's not-null flag and
        // still throws here.
        if (! _infoCommunityPack.equals(_existingCommunityPack)) {
          throw new IllegalStateException("Migration didn't properly handle CommunityPack(lorvario.task.community.pkg.database.entity.CommunityPack).\n"
                  + " Expected:\n" + _infoCommunityPack + "\n"
                  + " Found:\n" + _existingCommunityPack);
        }
        // Same check for Photo: 18 columns and no foreign keys or indexes.
        final HashMap<String, TableInfo.Column> _columnsPhoto = new HashMap<String, TableInfo.Column>(18);
        _columnsPhoto.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPhoto.put("picID", new TableInfo.Column("picID", "TEXT", false, 0));
        _columnsPhoto.put("orderID", new TableInfo.Column("orderID", "TEXT", false, 0));
        _columnsPhoto.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0));
        _columnsPhoto.put("photoStatus", new TableInfo.Column("photoStatus", "INTEGER", true, 0));
        _columnsPhoto.put("lat", new TableInfo.Column("lat", "REAL", true, 0));
        _columnsPhoto.put("lng", new TableInfo.Column("lng", "REAL", true, 0));
        _columnsPhoto.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
        _columnsPhoto.put("accuracy", new TableInfo.Column("accuracy", "REAL", true, 0));
        _columnsPhoto.put("orientation", new TableInfo.Column("orientation", "REAL", true, 0));
        _columnsPhoto.put("rotation", new TableInfo.Column("rotation", "INTEGER", true, 0));
        _columnsPhoto.put("captureMode", new TableInfo.Column("captureMode", "INTEGER", true, 0));
        _columnsPhoto.put("autoCaptureInterval", new TableInfo.Column("autoCaptureInterval", "INTEGER", true, 0));
        _columnsPhoto.put("width", new TableInfo.Column("width", "INTEGER", true, 0));
        _columnsPhoto.put("height", new TableInfo.Column("height", "INTEGER", true, 0));
        _columnsPhoto.put("isSubmitted", new TableInfo.Column("isSubmitted", "INTEGER", true, 0));
        _columnsPhoto.put("locationMode", new TableInfo.Column("locationMode", "INTEGER", true, 0));
        _columnsPhoto.put("number", new TableInfo.Column("number", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhoto = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPhoto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPhoto = new TableInfo("Photo", _columnsPhoto, _foreignKeysPhoto, _indicesPhoto);
        final TableInfo _existingPhoto = TableInfo.read(_db, "Photo");
        if (! _infoPhoto.equals(_existingPhoto)) {
          throw new IllegalStateException("Migration didn't properly handle Photo(lorvario.task.community.pkg.database.entity.Photo).\n"
                  + " Expected:\n" + _infoPhoto + "\n"
                  + " Found:\n" + _existingPhoto);
        }
        // Same check for SinglePoi. Its 20 columns follow the order of the CREATE statement,
        // although map order does not affect the comparison.
        final HashMap<String, TableInfo.Column> _columnsSinglePoi = new HashMap<String, TableInfo.Column>(20);
        _columnsSinglePoi.put("canNotFound", new TableInfo.Column("canNotFound", "INTEGER", true, 0));
        _columnsSinglePoi.put("canNotApproach", new TableInfo.Column("canNotApproach", "INTEGER", true, 0));
        _columnsSinglePoi.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSinglePoi.put("uid", new TableInfo.Column("uid", "TEXT", false, 0));
        _columnsSinglePoi.put("pkgOrderID", new TableInfo.Column("pkgOrderID", "TEXT", false, 0));
        _columnsSinglePoi.put("orderID", new TableInfo.Column("orderID", "TEXT", false, 0));
        _columnsSinglePoi.put("lat", new TableInfo.Column("lat", "REAL", true, 0));
        _columnsSinglePoi.put("lng", new TableInfo.Column("lng", "REAL", true, 0));
        _columnsSinglePoi.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsSinglePoi.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsSinglePoi.put("isNecessary", new TableInfo.Column("isNecessary", "INTEGER", true, 0));
        _columnsSinglePoi.put("label", new TableInfo.Column("label", "TEXT", false, 0));
        _columnsSinglePoi.put("address", new TableInfo.Column("address", "TEXT", false, 0));
        _columnsSinglePoi.put("price", new TableInfo.Column("price", "REAL", true, 0));
        _columnsSinglePoi.put("frame", new TableInfo.Column("frame", "TEXT", false, 0));
        _columnsSinglePoi.put("sampleUrls", new TableInfo.Column("sampleUrls", "TEXT", false, 0));
        _columnsSinglePoi.put("sampleTexts", new TableInfo.Column("sampleTexts", "TEXT", false, 0));
        _columnsSinglePoi.put("comment", new TableInfo.Column("comment", "TEXT", false, 0));
        _columnsSinglePoi.put("referenceIconUrl", new TableInfo.Column("referenceIconUrl", "TEXT", false, 0));
        _columnsSinglePoi.put("currentPicNum", new TableInfo.Column("currentPicNum", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSinglePoi = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments are parent table, ON DELETE action, ON UPDATE action, child columns and
        // parent columns. They mirror pkgOrderID referencing CommunityPack.orderID with CASCADE on
        // delete.
        _foreignKeysSinglePoi.add(new TableInfo.ForeignKey("CommunityPack", "CASCADE", "NO ACTION",Arrays.asList("pkgOrderID"), Arrays.asList("orderID")));
        final HashSet<TableInfo.Index> _indicesSinglePoi = new HashSet<TableInfo.Index>(1);
        // false means non-unique, matching the CREATE INDEX without UNIQUE for pkgOrderID.
        _indicesSinglePoi.add(new TableInfo.Index("index_SinglePoi_pkgOrderID", false, Arrays.asList("pkgOrderID")));
        final TableInfo _infoSinglePoi = new TableInfo("SinglePoi", _columnsSinglePoi, _foreignKeysSinglePoi, _indicesSinglePoi);
        final TableInfo _existingSinglePoi = TableInfo.read(_db, "SinglePoi");
        if (! _infoSinglePoi.equals(_existingSinglePoi)) {
          throw new IllegalStateException("Migration didn't properly handle SinglePoi(lorvario.task.community.pkg.database.entity.SinglePoi).\n"
                  + " Expected:\n" + _infoSinglePoi + "\n"
                  + " Found:\n" + _existingSinglePoi);
        }
        // Same check for IndividualYardPoi: 20 columns, no foreign keys, and a unique orderID
        // index.
        final HashMap<String, TableInfo.Column> _columnsIndividualYardPoi = new HashMap<String, TableInfo.Column>(20);
        _columnsIndividualYardPoi.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsIndividualYardPoi.put("uid", new TableInfo.Column("uid", "TEXT", false, 0));
        _columnsIndividualYardPoi.put("orderID", new TableInfo.Column("orderID", "TEXT", false, 0));
        _columnsIndividualYardPoi.put("lat", new TableInfo.Column("lat", "REAL", true, 0));
        _columnsIndividualYardPoi.put("lng", new TableInfo.Column("lng", "REAL", true, 0));
        _columnsIndividualYardPoi.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsIndividualYardPoi.put("address", new TableInfo.Column("address", "TEXT", false, 0));
        _columnsIndividualYardPoi.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsIndividualYardPoi.put("label", new TableInfo.Column("label", "TEXT", false, 0));
        _columnsIndividualYardPoi.put("price", new TableInfo.Column("price", "REAL", true, 0));
        _columnsIndividualYardPoi.put("frame", new TableInfo.Column("frame", "TEXT", false, 0));
        _columnsIndividualYardPoi.put("sampleUrls", new TableInfo.Column("sampleUrls", "TEXT", false, 0));
        _columnsIndividualYardPoi.put("sampleTexts", new TableInfo.Column("sampleTexts", "TEXT", false, 0));
        _columnsIndividualYardPoi.put("comment", new TableInfo.Column("comment", "TEXT", false, 0));
        _columnsIndividualYardPoi.put("referenceIconUrl", new TableInfo.Column("referenceIconUrl", "TEXT", false, 0));
        _columnsIndividualYardPoi.put("canNotFound", new TableInfo.Column("canNotFound", "INTEGER", true, 0));
        _columnsIndividualYardPoi.put("cannotFindDiscount", new TableInfo.Column("cannotFindDiscount", "REAL", true, 0));
        _columnsIndividualYardPoi.put("expireDay", new TableInfo.Column("expireDay", "INTEGER", true, 0));
        _columnsIndividualYardPoi.put("expireTimeMills", new TableInfo.Column("expireTimeMills", "INTEGER", true, 0));
        _columnsIndividualYardPoi.put("failReason", new TableInfo.Column("failReason", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIndividualYardPoi = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIndividualYardPoi = new HashSet<TableInfo.Index>(1);
        _indicesIndividualYardPoi.add(new TableInfo.Index("index_IndividualYardPoi_orderID", true, Arrays.asList("orderID")));
        final TableInfo _infoIndividualYardPoi = new TableInfo("IndividualYardPoi", _columnsIndividualYardPoi, _foreignKeysIndividualYardPoi, _indicesIndividualYardPoi);
        final TableInfo _existingIndividualYardPoi = TableInfo.read(_db, "IndividualYardPoi");
        if (! _infoIndividualYardPoi.equals(_existingIndividualYardPoi)) {
          throw new IllegalStateException("Migration didn't properly handle IndividualYardPoi(lorvario.task.community.single.database.entity.IndividualYardPoi).\n"
                  + " Expected:\n" + _infoIndividualYardPoi + "\n"
                  + " Found:\n" + _existingIndividualYardPoi);
        }
        // Same check for IndividualPhoto, whose columns are identical to Photo's. The only
        // differences are the foreign key and index expected below.
        final HashMap<String, TableInfo.Column> _columnsIndividualPhoto = new HashMap<String, TableInfo.Column>(18);
        _columnsIndividualPhoto.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsIndividualPhoto.put("picID", new TableInfo.Column("picID", "TEXT", false, 0));
        _columnsIndividualPhoto.put("orderID", new TableInfo.Column("orderID", "TEXT", false, 0));
        _columnsIndividualPhoto.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0));
        _columnsIndividualPhoto.put("photoStatus", new TableInfo.Column("photoStatus", "INTEGER", true, 0));
        _columnsIndividualPhoto.put("lat", new TableInfo.Column("lat", "REAL", true, 0));
        _columnsIndividualPhoto.put("lng", new TableInfo.Column("lng", "REAL", true, 0));
        _columnsIndividualPhoto.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
        _columnsIndividualPhoto.put("accuracy", new TableInfo.Column("accuracy", "REAL", true, 0));
        _columnsIndividualPhoto.put("orientation", new TableInfo.Column("orientation", "REAL", true, 0));
        _columnsIndividualPhoto.put("rotation", new TableInfo.Column("rotation", "INTEGER", true, 0));
        _columnsIndividualPhoto.put("captureMode", new TableInfo.Column("captureMode", "INTEGER", true, 0));
        _columnsIndividualPhoto.put("autoCaptureInterval", new TableInfo.Column("autoCaptureInterval", "INTEGER", true, 0));
        _columnsIndividualPhoto.put("width", new TableInfo.Column("width", "INTEGER", true, 0));
        _columnsIndividualPhoto.put("height", new TableInfo.Column("height", "INTEGER", true, 0));
        _columnsIndividualPhoto.put("isSubmitted", new TableInfo.Column("isSubmitted", "INTEGER", true, 0));
        _columnsIndividualPhoto.put("locationMode", new TableInfo.Column("locationMode", "INTEGER", true, 0));
        _columnsIndividualPhoto.put("number", new TableInfo.Column("number", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIndividualPhoto = new HashSet<TableInfo.ForeignKey>(1);
        // Child and parent columns are both orderID, pointing at IndividualYardPoi, with CASCADE
        // on delete and NO ACTION on update, as in the CREATE statement.
        _foreignKeysIndividualPhoto.add(new TableInfo.ForeignKey("IndividualYardPoi", "CASCADE", "NO ACTION",Arrays.asList("orderID"), Arrays.asList("orderID")));
        final HashSet<TableInfo.Index> _indicesIndividualPhoto = new HashSet<TableInfo.Index>(1);
        _indicesIndividualPhoto.add(new TableInfo.Index("index_IndividualPhoto_orderID", false, Arrays.asList("orderID")));
        final TableInfo _infoIndividualPhoto = new TableInfo("IndividualPhoto", _columnsIndividualPhoto, _foreignKeysIndividualPhoto, _indicesIndividualPhoto);
        final TableInfo _existingIndividualPhoto = TableInfo.read(_db, "IndividualPhoto");
        if (! _infoIndividualPhoto.equals(_existingIndividualPhoto)) {
          throw new IllegalStateException("Migration didn't properly handle IndividualPhoto(lorvario.task.community.single.database.entity.IndividualPhoto).\n"
                  + " Expected:\n" + _infoIndividualPhoto + "\n"
                  + " Found:\n" + _existingIndividualPhoto);
        }
      }
    }, "d4d76d2196657419200263f1fc3e2242", "3e3bd80a017746508f2210d3aecb6103");
    // The file name comes from the Room configuration. The callback is the RoomOpenHelper above,
    // so every lifecycle event of the opened file reaches the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory from the Room configuration decides which SQLite helper implementation is used.
    // This class only supplies the configuration.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Builds the tracker that onOpen initialises. Observers can only be notified about tables named
   * here.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // The list must cover every table the DAOs query. A new table left out here would never
    // trigger observer updates.
    return new InvalidationTracker(this, "CommunityPack","Photo","SinglePoi","IndividualYardPoi","IndividualPhoto");
  }

  /**
   * Removes all rows from all five tables in one transaction, then checkpoints and vacuums the
   * file to reclaim space.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes and VACUUM below block on disk.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // On API 21 and later, foreign-key checks are deferred to commit, when every table is empty.
    // On older versions, enforcement is switched off for the duration instead.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        // SQLite ignores changes to foreign_keys inside a transaction, so this has to come before
        // beginTransaction.
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // This is set inside the transaction because SQLite resets defer_foreign_keys when the
        // transaction ends, so nothing needs restoring afterwards.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // With foreign keys on, deleting CommunityPack first cascades to SinglePoi, so the later
      // SinglePoi delete finds fewer rows or none. The deleted rows are the same either way.
      _db.execSQL("DELETE FROM `CommunityPack`");
      _db.execSQL("DELETE FROM `Photo`");
      _db.execSQL("DELETE FROM `SinglePoi`");
      _db.execSQL("DELETE FROM `IndividualYardPoi`");
      _db.execSQL("DELETE FROM `IndividualPhoto`");
      // Without this mark, for example if a DELETE throws, endTransaction rolls back and no table
      // is emptied.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        // Restores enforcement on older devices after the transaction closes, mirroring the change
        // made before it began.
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A FULL checkpoint copies write-ahead log contents into the main file. The returned cursor
      // is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction. If the caller had its own transaction open,
      // endTransaction only closed the inner level, so compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Returns a CommunityPackDao_Impl. After the first call it returns the cached object without
   * locking. On the first call it locks the database, checks again so two racing threads cannot
   * build two instances, and builds one if still missing.
   */
  @Override
  public CommunityPackDao2 getPhotoDao() {
    if (communityPackDao != null) {
      return communityPackDao;
    } else {
      synchronized(this) {
        if(communityPackDao == null) {
          communityPackDao = new CommunityPackDao_Impl(this);
        }
        return communityPackDao;
      }
    }
  }

  /**
   * Returns a PhotoDao_Impl typed as CommunityDao. It uses the same lock-then-recheck pattern on
   * this instance's monitor, so concurrent first calls share one object.
   */
  @Override
  public CommunityDao getCommunityDao() {
    if (photoDao != null) {
      return photoDao;
    } else {
      synchronized(this) {
        if(photoDao == null) {
          photoDao = new PhotoDao_Impl(this);
        }
        return photoDao;
      }
    }
  }

  /**
   * Returns a SinglePoiDao_Impl typed as PhotoDao, created at most once per database instance with
   * the same double-checked locking.
   */
  @Override
  public PhotoDao getSinglePoiDao() {
    if (singlePoiDao != null) {
      return singlePoiDao;
    } else {
      synchronized(this) {
        if(singlePoiDao == null) {
          singlePoiDao = new SinglePoiDao_Impl(this);
        }
        return singlePoiDao;
      }
    }
  }

  /**
   * Returns an IndividualYardPoiDao_Impl typed as CommunityPackDao. The second null check inside
   * the lock decides whether construction is needed.
   */
  @Override
  public CommunityPackDao getCommunityPackDao() {
    if (individualYardPoiDao != null) {
      return individualYardPoiDao;
    } else {
      synchronized(this) {
        if(individualYardPoiDao == null) {
          individualYardPoiDao = new IndividualYardPoiDao_Impl(this);
        }
        return individualYardPoiDao;
      }
    }
  }

  /**
   * Returns an IndividualPhotoDao_Impl typed as ExtraEntityDao. It is built lazily under the
   * instance lock and reused afterwards.
   */
  @Override
  public ExtraEntityDao getExtraEntityDao() {
    if (individualPhotoDao != null) {
      return individualPhotoDao;
    } else {
      synchronized(this) {
        if(individualPhotoDao == null) {
          individualPhotoDao = new IndividualPhotoDao_Impl(this);
        }
        return individualPhotoDao;
      }
    }
  }

  /**
   * Returns a LocationDao_Impl typed as ExtraDao. Like the other getters, it locks only on the
   * first call, then serves the volatile cache.
   */
  @Override
  public ExtraDao getExtraDao() {
    if (locationDao != null) {
      return locationDao;
    } else {
      synchronized(this) {
        if(locationDao == null) {
          locationDao = new LocationDao_Impl(this);
        }
        return locationDao;
      }
    }
  }
}
