/*
 * Gives Room the SQLite helper for two tables, map and RoadPackege, together with their change
 * tracking, clearing and DAO access, in the same structure as ImuDatabase_Impl. A map row holds a
 * user id, task id, path and the text columns startTime, startTime1970, endTime and endTime1970. A
 * RoadPackege row links a user id, package id and task id. Every column except id is nullable
 * TEXT, so rows can be stored with any of those fields missing. Each method lists the two tables
 * on its own, so a schema change must be made in all of them together.
 */
package com.autonavi.collection.imu.database;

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

import com.autonavi.collection.imu.database.dao.FileMapDao;
import com.autonavi.collection.imu.database.dao.FileMapDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of Task2FileMapDatabase, written in the generated form because annotation
 * processing is off. The map and RoadPackege tables follow the column lists of FileMapDao_Impl;
 * CREATE statements and the schema check must describe the same tables. The identity hash is an
 * MD5 of the CREATE statements.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Task2FileMapDatabase_Impl extends Task2FileMapDatabase {
  // Cached DAO. It is volatile so that the unlocked check in getFileMapDao sees an instance that
  // another thread has fully published.
  private volatile FileMapDao _fileMapDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // This class declares its own schema version 1, which RoomOpenHelper compares with the version
    // stored in the file it opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only id is NOT NULL, so null entity fields are stored as SQL NULL. Because the time
        // columns are TEXT, ordering by them compares strings, not numbers: '9' sorts after '10'.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `map` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userID` TEXT, `taskID` TEXT, `path` TEXT, `startTime` TEXT, `startTime1970` TEXT, `endTime` TEXT, `endTime1970` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RoadPackege` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userID` TEXT, `packageID` TEXT, `taskID` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This literal must equal the first hash string passed to RoomOpenHelper. If it differs
        // from what an existing file stores, Room fails when it opens that file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a94c997d94f4c72c2fb60123c46a15d2')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two data tables are dropped, and callbacks hear about the destructive migration
        // afterwards. The stored hash is rewritten when createAllTables runs again.
        _db.execSQL("DROP TABLE IF EXISTS `map`");
        _db.execSQL("DROP TABLE IF EXISTS `RoadPackege`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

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
        // Stores the open handle before tracker setup and callbacks, because both may query
        // through it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Eight columns: id is NOT NULL at key position 1, and the others pass false and 0 to
        // match the plain TEXT in createAllTables. If the CREATE text added NOT NULL to path, the
        // file would report true for it and this check would fail.
        final HashMap<String, TableInfo.Column> _columnsmap = new HashMap<String, TableInfo.Column>(8);
        _columnsmap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsmap.put("userID", new TableInfo.Column("userID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsmap.put("taskID", new TableInfo.Column("taskID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsmap.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsmap.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsmap.put("startTime1970", new TableInfo.Column("startTime1970", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsmap.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsmap.put("endTime1970", new TableInfo.Column("endTime1970", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysmap = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesmap = new HashSet<TableInfo.Index>(0);
        final TableInfo _infomap = new TableInfo("map", _columnsmap, _foreignKeysmap, _indicesmap);
        // A missing table reads back with no columns, so it fails the comparison and produces the
        // Expected/Found message below.
        final TableInfo _existingmap = TableInfo.read(_db, "map");
        if (!_infomap.equals(_existingmap)) {
          return new RoomOpenHelper.ValidationResult(false, "map(unnamed.MapRecord).\n"
                  + " Expected:\n" + _infomap + "\n"
                  + " Found:\n" + _existingmap);
        }
        final HashMap<String, TableInfo.Column> _columnsRoadPackege = new HashMap<String, TableInfo.Column>(4);
        _columnsRoadPackege.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoadPackege.put("userID", new TableInfo.Column("userID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoadPackege.put("packageID", new TableInfo.Column("packageID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoadPackege.put("taskID", new TableInfo.Column("taskID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoadPackege = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoadPackege = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoadPackege = new TableInfo("RoadPackege", _columnsRoadPackege, _foreignKeysRoadPackege, _indicesRoadPackege);
        final TableInfo _existingRoadPackege = TableInfo.read(_db, "RoadPackege");
        if (!_infoRoadPackege.equals(_existingRoadPackege)) {
          return new RoomOpenHelper.ValidationResult(false, "RoadPackege(com.autonavi.collection.imu.database.entity.RoadPackege).\n"
                  + " Expected:\n" + _infoRoadPackege + "\n"
                  + " Found:\n" + _existingRoadPackege);
        }
        // Reached only when both tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a94c997d94f4c72c2fb60123c46a15d2", "a2573f33f9b043eb6e3521650c638caa");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers can subscribe only to these two table names, which must match createAllTables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "map","RoadPackege");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes commit or roll back together. The AUTOINCREMENT counters survive, so ids keep
      // rising after the tables are cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `map`");
      _db.execSQL("DELETE FROM `RoadPackege`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Copies the write-ahead log into the main file so that VACUUM can reclaim the freed pages;
      // the cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM is skipped while an outer transaction is still open, because SQLite refuses to run
      // it there.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The empty list tells Room that FileMapDao needs no type converters from the builder.
    _typeConvertersMap.put(FileMapDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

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

  @Override
  public FileMapDao getFileMapDao() {
    if (_fileMapDao != null) {
      return _fileMapDao;
    } else {
      // Double-checked creation: only the first caller builds FileMapDao_Impl, and every later
      // caller receives that same instance.
      synchronized(this) {
        if(_fileMapDao == null) {
          _fileMapDao = new FileMapDao_Impl(this);
        }
        return _fileMapDao;
      }
    }
  }
}
