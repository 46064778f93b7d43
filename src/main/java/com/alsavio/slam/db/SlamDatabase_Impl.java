/*
 * Backs SlamDatabase with Room's open helper, which creates, drops and validates the single
 * slamItemData table at schema version 5. Room calls createOpenHelper and
 * createInvalidationTracker while it sets the database up. After creation or migration,
 * onValidateSchema checks the table on disk, and onOpen then stores the open database and starts
 * change tracking. The DAO is built lazily on first use and then shared.
 */
package com.alsavio.slam.db;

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

import unnamed.SlamItemDao;
import unnamed.SlamItemDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SlamDatabase_Impl extends SlamDatabase {
  // Cached DAO; volatile so the unlocked read in getDao sees a fully built instance.
  public volatile SlamItemDao _slamItemDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The version 5 here must match @Database(version = 5); RoomOpenHelper compares it with the
    // file's version to choose between creating tables and running migrations.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Columns mirror SlamItemData: primitive fields become NOT NULL, boolean and int become
        // INTEGER, float becomes REAL, and String becomes nullable TEXT except savePath, the
        // primary key. The field relocateFinalImage is stored here as finalImage.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `slamItemData` (`savePath` TEXT NOT NULL, `taskId` TEXT, `floorId` TEXT, `indoor` INTEGER NOT NULL, `circleName` TEXT, `circleSuccess` INTEGER NOT NULL, `saveCapture` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `endTimestamp` INTEGER NOT NULL, `traceDirection` INTEGER NOT NULL, `finalImage` TEXT, `keyPercent` REAL NOT NULL, `keyPercentSuccess` INTEGER NOT NULL, `slamVersion` TEXT, `exitState` INTEGER NOT NULL, `relocateCode` INTEGER NOT NULL, `relocateImages` TEXT, `relocateImagesIndex` INTEGER NOT NULL, `relocateCount` INTEGER NOT NULL, `selectSkipRelocate` INTEGER NOT NULL, PRIMARY KEY(`savePath`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The same identity string is passed as the first hash to RoomOpenHelper below, so later
        // opens can match the stored schema identity against this code.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3ba45efa3d6834fd4ceba7e225bc79d2')");
      }

      // Used when Room rebuilds the schema destructively; after the drop, each registered callback
      // is told of the destructive migration.
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `slamItemData`");
        // mCallbacks is null when no callbacks were registered on the builder, so every loop over
        // it is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored before the invalidation tracker is initialised on it, so
        // both are ready before user callbacks run.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration step.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected table description and compares it with the one read from the live
      // database. Each column records its name, type, NOT NULL flag, primary-key position (1 for
      // savePath, 0 for the rest) and no default value.
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsSlamItemData = new HashMap<String, TableInfo.Column>(20);
        _columnsSlamItemData.put("savePath", new TableInfo.Column("savePath", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSlamItemData.put("taskId", new TableInfo.Column("taskId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSlamItemData.put("floorId", new TableInfo.Column("floorId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSlamItemData.put("indoor", new TableInfo.Column("indoor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSlamItemData.put("circleName", new TableInfo.Column("circleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSlamItemData.put("circleSuccess", new TableInfo.Column("circleSuccess", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSlamItemData.put("saveCapture", new TableInfo.Column("saveCapture", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSlamItemData.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSlamItemData.put("endTimestamp", new TableInfo.Column("endTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSlamItemData.put("traceDirection", new TableInfo.Column("traceDirection", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSlamItemData.put("finalImage", new TableInfo.Column("finalImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSlamItemData.put("keyPercent", new TableInfo.Column("keyPercent", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSlamItemData.put("keyPercentSuccess", new TableInfo.Column("keyPercentSuccess", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSlamItemData.put("slamVersion", new TableInfo.Column("slamVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSlamItemData.put("exitState", new TableInfo.Column("exitState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSlamItemData.put("relocateCode", new TableInfo.Column("relocateCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSlamItemData.put("relocateImages", new TableInfo.Column("relocateImages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSlamItemData.put("relocateImagesIndex", new TableInfo.Column("relocateImagesIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSlamItemData.put("relocateCount", new TableInfo.Column("relocateCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSlamItemData.put("selectSkipRelocate", new TableInfo.Column("selectSkipRelocate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The table has no foreign keys or indices, so the expected sets are empty; any extra
        // index on disk would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSlamItemData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSlamItemData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSlamItemData = new TableInfo("slamItemData", _columnsSlamItemData, _foreignKeysSlamItemData, _indicesSlamItemData);
        final TableInfo _existingSlamItemData = TableInfo.read(_db, "slamItemData");
        // For example, if a migration left keyPercent as INTEGER instead of REAL, the descriptions
        // differ, and the failure message prints both the Expected and the Found layout.
        if (!_infoSlamItemData.equals(_existingSlamItemData)) {
          return new RoomOpenHelper.ValidationResult(false, "slamItemData(com.alsavio.slam.db.SlamItemData).\n"
                  + " Expected:\n" + _infoSlamItemData + "\n"
                  + " Found:\n" + _existingSlamItemData);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3ba45efa3d6834fd4ceba7e225bc79d2", "036e58a26df11101d356bda04be0213e");
    // The database file name and the callback above go into the configuration, and the factory
    // supplied in config builds the helper from it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so only changes to slamItemData reach observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "slamItemData");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls from the main thread unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Deleting every row inside a transaction makes the clear all-or-nothing.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `slamItemData`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction is ended before the checkpoint, which flushes the write-ahead log into the
      // main file. VACUUM then shrinks the file, but only when no outer transaction is open,
      // because SQLite refuses VACUUM inside one.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The converter classes the DAO needs come from SlamItemDaoImpl; Room checks them against
    // those supplied on the builder.
    _typeConvertersMap.put(SlamItemDao.class, SlamItemDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returns an empty set, and getAutoMigrations below returns an empty list, so every upgrade
    // comes from the manual migrations added in SlamDatabase.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public SlamItemDao getDao() {
    // Fast path with no lock once the DAO exists; the synchronized re-check ensures that only one
    // SlamItemDaoImpl is ever assigned.
    if (_slamItemDao != null) {
      return _slamItemDao;
    } else {
      synchronized(this) {
        if(_slamItemDao == null) {
          _slamItemDao = new SlamItemDaoImpl(this);
        }
        return _slamItemDao;
      }
    }
  }
}
