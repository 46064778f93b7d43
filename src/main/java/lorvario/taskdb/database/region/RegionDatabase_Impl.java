/*
 * Supplies the SQLite side of RegionDatabase. Room calls createOpenHelper and
 * createInvalidationTracker while building the database, and from then on the open helper's
 * delegate decides what happens to the file. A new file gets the three tables plus the master row.
 * An existing file has its identity hash or its columns checked. Every open hands the connection
 * to the invalidation tracker before any registered callback runs. The DAO getters build each DAO
 * on first use and keep it for the life of this instance, while clearAllTables empties all three
 * tables in one transaction and then compacts the file.
 */
package lorvario.taskdb.database.region;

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
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lorvario.taskdb.database.region.dao.RegionDao;
import lorvario.taskdb.database.region.dao.RegionDao_Impl;
import lorvario.taskdb.database.region.dao.RegionPhotoDao;
import lorvario.taskdb.database.region.dao.RegionPhotoDao_Impl;
import lorvario.taskdb.database.region.dao.RegionSinglePoiDao;
import lorvario.taskdb.database.region.dao.RegionSinglePoiDao_Impl;

/**
 * Room's implementation of RegionDatabase, written in the generated form because annotation
 * processing is off. The tables and their columns follow the column lists of the three DAO
 * implementations; CREATE statements, the schema check and the entities must describe the same
 * tables, or opening an existing file fails validation. The identity hash is an MD5 of the three
 * CREATE statements; it only has to match between createAllTables and the helper below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RegionDatabase_Impl extends RegionDatabase {
  // volatile so that the double-checked creation in the getters hands other threads a fully
  // constructed DAO.
  private volatile RegionDao _regionDao;

  // Same lazy, volatile pattern as _regionDao, filled in by getSinglePoiDao.
  private volatile RegionSinglePoiDao _regionSinglePoiDao;

  // Same lazy, volatile pattern as _regionDao, filled in by getPhotoDao.
  private volatile RegionPhotoDao _regionPhotoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 must equal the version in @Database. When a file on disk carries another
    // version, RoomOpenHelper looks for migrations, and the builder in RegionDatabase registers
    // none, so opening such a file fails instead of migrating. The two strings passed after the
    // delegate are the identity hash compared with room_master_table and a legacy hash Room also
    // accepts.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Runs only when the file is first created. IF NOT EXISTS leaves a table that is already
      // there untouched, and INSERT OR REPLACE overwrites any earlier master row with the same id.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Must agree column for column with the RegionPack map in onValidateSchema: every
        // primitive field is NOT NULL, every String is nullable TEXT, and booleans are stored as
        // INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RegionPack` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT, `pkgOrderID` TEXT, `areaAddress` TEXT, `price` REAL NOT NULL, `status` INTEGER NOT NULL, `failReason` TEXT, `isMarkCannotEnter` INTEGER NOT NULL, `isLogicDeleted` INTEGER NOT NULL, `logicDeleteTimestamp` INTEGER NOT NULL, `expireTimeSeconds` INTEGER NOT NULL, `num_building` INTEGER NOT NULL, `area_shape` TEXT, `submit_threshold` INTEGER NOT NULL, `is_complete_task` INTEGER NOT NULL)");
        // Column order follows the field order of RegionSinglePoi, so the three flags precede id;
        // no foreign key ties pkgOrderID to RegionPack.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RegionSinglePoi` (`noExistence` INTEGER NOT NULL, `canNotApproach` INTEGER NOT NULL, `noPoi` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT, `pkgOrderID` TEXT, `orderID` TEXT, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `name` TEXT, `status` INTEGER NOT NULL, `taskStatus` INTEGER NOT NULL, `address` TEXT, `price` REAL NOT NULL, `currentPicNum` INTEGER NOT NULL, `shootDistance` TEXT, `shootMarkCode` INTEGER NOT NULL, `building_coord` TEXT, `building_coord_buffer_10m` TEXT, `building_coord_buffer_20m` TEXT, `tracedMaps` TEXT)");
        // Shares an orderID column with RegionSinglePoi, but no foreign key or index is declared
        // on it, so lookups by orderID scan the whole table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RegionPhoto` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `picID` TEXT, `orderID` TEXT, `filePath` TEXT, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `timestamp` INTEGER NOT NULL, `accuracy` REAL NOT NULL, `orientation` REAL NOT NULL, `rotation` INTEGER NOT NULL, `captureMode` INTEGER NOT NULL, `autoCaptureInterval` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `isSubmitted` INTEGER NOT NULL, `locationMode` INTEGER NOT NULL, `number` INTEGER NOT NULL, `ossUrl` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This literal must stay identical to the first hash string passed to RoomOpenHelper; if
        // they differ, a later open finds a mismatch and Room refuses the file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9ded93713c52f7e339a3e05f61c56bdd')");
      }

      // Used only by a destructive migration, which the builder in RegionDatabase does not enable.
      // It drops the three tables and then notifies each registered callback; the null check
      // covers a builder with no callbacks.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `RegionPack`");
        _db.execSQL("DROP TABLE IF EXISTS `RegionSinglePoi`");
        _db.execSQL("DROP TABLE IF EXISTS `RegionPhoto`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file, so a callback can already write into the three
      // tables.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // mDatabase is set and the tracker initialised before the callbacks loop, so a callback that
      // queries through this database finds it ready and its writes reach table observers.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes Room's FTS content-sync triggers before any migration step; none of the three
      // entities is an FTS table.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty because there are no FTS tables or views to rebuild after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Room runs this on a file it did not just create empty, for instance after migrations or
      // when the file has no master hash. The first table whose TableInfo differs returns a
      // failure, and its Expected/Found text goes into the exception Room throws; later tables are
      // then not checked.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 15 equals the column count. Each Column gives the name, the SQLite type, the
        // NOT NULL flag, the primary-key position (1 for id, 0 elsewhere), no default, and entity
        // origin.
        final HashMap<String, TableInfo.Column> _columnsRegionPack = new HashMap<String, TableInfo.Column>(15);
        _columnsRegionPack.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionPack.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionPack.put("pkgOrderID", new TableInfo.Column("pkgOrderID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionPack.put("areaAddress", new TableInfo.Column("areaAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionPack.put("price", new TableInfo.Column("price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionPack.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionPack.put("failReason", new TableInfo.Column("failReason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionPack.put("isMarkCannotEnter", new TableInfo.Column("isMarkCannotEnter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionPack.put("isLogicDeleted", new TableInfo.Column("isLogicDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionPack.put("logicDeleteTimestamp", new TableInfo.Column("logicDeleteTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionPack.put("expireTimeSeconds", new TableInfo.Column("expireTimeSeconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionPack.put("num_building", new TableInfo.Column("num_building", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionPack.put("area_shape", new TableInfo.Column("area_shape", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionPack.put("submit_threshold", new TableInfo.Column("submit_threshold", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionPack.put("is_complete_task", new TableInfo.Column("is_complete_task", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets stay empty because the CREATE statement declares no foreign keys and no
        // indices, so an unchanged table on disk compares equal.
        final HashSet<TableInfo.ForeignKey> _foreignKeysRegionPack = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRegionPack = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRegionPack = new TableInfo("RegionPack", _columnsRegionPack, _foreignKeysRegionPack, _indicesRegionPack);
        // Reads the table as it exists on disk; a missing table yields no columns and therefore
        // fails the comparison.
        final TableInfo _existingRegionPack = TableInfo.read(_db, "RegionPack");
        // Example: a file whose price column allows NULL differs only in the NOT NULL flag, yet
        // that alone makes the open fail with this message.
        if (!_infoRegionPack.equals(_existingRegionPack)) {
          return new RoomOpenHelper.ValidationResult(false, "RegionPack(lorvario.taskdb.database.region.entity.RegionPack).\n"
                  + " Expected:\n" + _infoRegionPack + "\n"
                  + " Found:\n" + _existingRegionPack);
        }
        // 21 entries. The map compares by name, so only each column's attributes matter here, not
        // the order in which the flags precede id.
        final HashMap<String, TableInfo.Column> _columnsRegionSinglePoi = new HashMap<String, TableInfo.Column>(21);
        _columnsRegionSinglePoi.put("noExistence", new TableInfo.Column("noExistence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionSinglePoi.put("canNotApproach", new TableInfo.Column("canNotApproach", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionSinglePoi.put("noPoi", new TableInfo.Column("noPoi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionSinglePoi.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionSinglePoi.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionSinglePoi.put("pkgOrderID", new TableInfo.Column("pkgOrderID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionSinglePoi.put("orderID", new TableInfo.Column("orderID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionSinglePoi.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionSinglePoi.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionSinglePoi.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionSinglePoi.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionSinglePoi.put("taskStatus", new TableInfo.Column("taskStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionSinglePoi.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionSinglePoi.put("price", new TableInfo.Column("price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionSinglePoi.put("currentPicNum", new TableInfo.Column("currentPicNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionSinglePoi.put("shootDistance", new TableInfo.Column("shootDistance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionSinglePoi.put("shootMarkCode", new TableInfo.Column("shootMarkCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionSinglePoi.put("building_coord", new TableInfo.Column("building_coord", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionSinglePoi.put("building_coord_buffer_10m", new TableInfo.Column("building_coord_buffer_10m", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionSinglePoi.put("building_coord_buffer_20m", new TableInfo.Column("building_coord_buffer_20m", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionSinglePoi.put("tracedMaps", new TableInfo.Column("tracedMaps", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRegionSinglePoi = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRegionSinglePoi = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRegionSinglePoi = new TableInfo("RegionSinglePoi", _columnsRegionSinglePoi, _foreignKeysRegionSinglePoi, _indicesRegionSinglePoi);
        final TableInfo _existingRegionSinglePoi = TableInfo.read(_db, "RegionSinglePoi");
        if (!_infoRegionSinglePoi.equals(_existingRegionSinglePoi)) {
          return new RoomOpenHelper.ValidationResult(false, "RegionSinglePoi(lorvario.taskdb.database.region.entity.RegionSinglePoi).\n"
                  + " Expected:\n" + _infoRegionSinglePoi + "\n"
                  + " Found:\n" + _existingRegionSinglePoi);
        }
        // 18 entries for RegionPhoto, checked last; reaching this line means RegionPack and
        // RegionSinglePoi already matched.
        final HashMap<String, TableInfo.Column> _columnsRegionPhoto = new HashMap<String, TableInfo.Column>(18);
        _columnsRegionPhoto.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionPhoto.put("picID", new TableInfo.Column("picID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionPhoto.put("orderID", new TableInfo.Column("orderID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionPhoto.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionPhoto.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionPhoto.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionPhoto.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionPhoto.put("accuracy", new TableInfo.Column("accuracy", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionPhoto.put("orientation", new TableInfo.Column("orientation", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionPhoto.put("rotation", new TableInfo.Column("rotation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionPhoto.put("captureMode", new TableInfo.Column("captureMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionPhoto.put("autoCaptureInterval", new TableInfo.Column("autoCaptureInterval", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionPhoto.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionPhoto.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionPhoto.put("isSubmitted", new TableInfo.Column("isSubmitted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionPhoto.put("locationMode", new TableInfo.Column("locationMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionPhoto.put("number", new TableInfo.Column("number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionPhoto.put("ossUrl", new TableInfo.Column("ossUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRegionPhoto = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRegionPhoto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRegionPhoto = new TableInfo("RegionPhoto", _columnsRegionPhoto, _foreignKeysRegionPhoto, _indicesRegionPhoto);
        final TableInfo _existingRegionPhoto = TableInfo.read(_db, "RegionPhoto");
        if (!_infoRegionPhoto.equals(_existingRegionPhoto)) {
          return new RoomOpenHelper.ValidationResult(false, "RegionPhoto(lorvario.taskdb.database.region.entity.RegionPhoto).\n"
                  + " Expected:\n" + _infoRegionPhoto + "\n"
                  + " Found:\n" + _existingRegionPhoto);
        }
        // All three tables matched, so RoomOpenHelper goes on to write the identity hash and open
        // the file.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9ded93713c52f7e339a3e05f61c56bdd", "26513667a408efe97192b284f718991b");
    // configuration.name is the file name given to the builder in RegionDatabase. The factory is
    // the framework SQLite helper unless the builder chose another.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Names the three tables observers can watch; a table left out here would never notify them of
  // writes. Both maps stay empty because there are no FTS shadow tables and no views.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "RegionPack","RegionSinglePoi","RegionPhoto");
  }

  // Deletes every row but keeps the tables and the master row, so the identity hash and schema
  // check stay valid. assertNotMainThread throws on the main thread, because the builder in
  // RegionDatabase does not allow main-thread queries.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // One transaction, so a failing DELETE rolls back all three. AUTOINCREMENT counters in
      // sqlite_sequence are not reset: if the highest RegionPack id was 57, the next insert after
      // clearing gets 58.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `RegionPack`");
      _db.execSQL("DELETE FROM `RegionSinglePoi`");
      _db.execSQL("DELETE FROM `RegionPhoto`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a DELETE throws, so the transaction is always closed. Without
      // setTransactionSuccessful the deletes are rolled back.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. When this method is called within an outer
      // transaction, the deletes join it and the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // None of the three DAOs needs a type converter.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(RegionDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RegionSinglePoiDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RegionPhotoDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  // Empty, like getAutoMigrations below: with exportSchema false and a single schema version there
  // is no earlier schema to migrate from.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  // Double-checked creation. The unlocked read serves the usual case, and the second check, made
  // under the lock on this database, stops two threads from each building a RegionDao_Impl.
  @Override
  public RegionDao getRegionDao() {
    if (_regionDao != null) {
      return _regionDao;
    } else {
      synchronized(this) {
        if(_regionDao == null) {
          _regionDao = new RegionDao_Impl(this);
        }
        return _regionDao;
      }
    }
  }

  // Same double-checked pattern as getRegionDao; the DAO lives as long as this database instance.
  @Override
  public RegionSinglePoiDao getSinglePoiDao() {
    if (_regionSinglePoiDao != null) {
      return _regionSinglePoiDao;
    } else {
      synchronized(this) {
        if(_regionSinglePoiDao == null) {
          _regionSinglePoiDao = new RegionSinglePoiDao_Impl(this);
        }
        return _regionSinglePoiDao;
      }
    }
  }

  // Same double-checked pattern as getRegionDao; a rebuilt database instance gets its own new DAO.
  @Override
  public RegionPhotoDao getPhotoDao() {
    if (_regionPhotoDao != null) {
      return _regionPhotoDao;
    } else {
      synchronized(this) {
        if(_regionPhotoDao == null) {
          _regionPhotoDao = new RegionPhotoDao_Impl(this);
        }
        return _regionPhotoDao;
      }
    }
  }
}
