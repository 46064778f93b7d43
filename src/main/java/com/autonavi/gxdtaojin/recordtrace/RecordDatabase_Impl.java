/*
 * Implements RecordDatabase the way Room's generated code does. createOpenHelper wires a
 * RoomOpenHelper delegate that creates, drops, opens and validates the single traceData table.
 * Room calls these hooks when the file is first created, opened or its version changes. The
 * identity hash written into room_master_table lets Room notice a stored schema that differs from
 * this code. getTraceDao lazily builds one TraceDataDao over this database, and clearAllTables
 * empties the table off the main thread.
 */
package com.autonavi.gxdtaojin.recordtrace;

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

import unnamed.TraceDao;
import unnamed.TraceDataDao;

/**
 * Room's implementation of RecordDatabase, written in the generated form because annotation
 * processing is off. The traceData table follows the columns of TraceData and TraceDataDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecordDatabase_Impl extends RecordDatabase {
  private volatile TraceDao _traceDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `traceData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `taskId` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity hash stored here must equal the first hash passed to RoomOpenHelper below,
        // or Room rejects the database when it is next opened.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c3d1e0f4a7b25c9e8f1a6d2b4e7c9a01')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // This runs on a destructive migration, so each registered callback's
        // onDestructiveMigration is told only after the table is gone.
        _db.execSQL("DROP TABLE IF EXISTS `traceData`");
        // The null check covers a configuration that carries no callbacks.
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
        // Keeps the opened database for RoomDatabase's own use. It also sets up the invalidation
        // tracker before user callbacks run, so their queries see a ready database.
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
        // Room's standard step before a migration; traceData is not an FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The boolean is NOT NULL and the int is the position in the primary key. So id is key
        // position 1 and the others are 0; only taskId may hold null.
        final HashMap<String, TableInfo.Column> _columnsTraceData = new HashMap<String, TableInfo.Column>(4);
        _columnsTraceData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTraceData.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTraceData.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTraceData.put("taskId", new TableInfo.Column("taskId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoTraceData = new TableInfo("traceData", _columnsTraceData, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        // TableInfo.read takes the actual columns, keys and indices from the file. Any difference,
        // such as a changed type or nullability, fails the open with the expected and found tables
        // in the message.
        final TableInfo _existingTraceData = TableInfo.read(_db, "traceData");
        if (!_infoTraceData.equals(_existingTraceData)) {
          return new RoomOpenHelper.ValidationResult(false, "traceData(unnamed.TraceData).\n"
                  + " Expected:\n" + _infoTraceData + "\n"
                  + " Found:\n" + _existingTraceData);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c3d1e0f4a7b25c9e8f1a6d2b4e7c9a01", "5b8e2f0d4c6a1e9b7d3f5a2c8e0b4d61");
    // Name and factory come from Room's configuration, so the file is the DATABASE_NAME given in
    // RecordDatabase.getInstance.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // traceData is the only observed table; the empty maps mean no shadow tables and no views.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "traceData");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The delete runs in a transaction. After it ends, a full WAL checkpoint and VACUUM shrink
      // the file. VACUUM is skipped while any transaction is still open, since SQLite cannot run
      // it inside one.
      _db.execSQL("DELETE FROM `traceData`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // TraceDao needs no type converters; the empty list tells Room so.
    _typeConvertersMap.put(TraceDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public TraceDao getTraceDao() {
    // Double-checked creation on this instance's lock: volatile _traceDao publishes the DAO, so
    // every caller shares one TraceDataDao.
    if (_traceDao != null) {
      return _traceDao;
    } else {
      synchronized(this) {
        if(_traceDao == null) {
          _traceDao = new TraceDataDao(this);
        }
        return _traceDao;
      }
    }
  }
}
