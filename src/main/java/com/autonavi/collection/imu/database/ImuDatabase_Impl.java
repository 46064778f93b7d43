/*
 * Builds the SQLite helper for seven sensor sample tables and answers Room's questions about them.
 * createOpenHelper wraps a RoomOpenHelper whose delegate creates, drops, opens and validates the
 * schema; the other overrides name the tables for change tracking, empty them and hand out the
 * DAO. Every table has an auto-increment id and a NOT NULL REAL time. Attitude adds roll, pitch,
 * yaw, w, x, y, z, rotation and frame, GPS adds altitude, latitude and longitude, and the other
 * five add x, y and z. Each method lists the tables on its own, so a schema change must be made in
 * createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables
 * together.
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

import com.autonavi.collection.imu.database.dao.ImuDao_Impl;
import unnamed.MultiEntityDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of ImuDatabase, written in the generated form because annotation
 * processing is off. The seven sample tables follow the column lists of ImuDao_Impl; CREATE
 * statements and the schema check must describe the same tables. The identity hash is an MD5 of
 * the CREATE statements.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ImuDatabase_Impl extends ImuDatabase {
  // Cached DAO. It is volatile so that the unlocked null check in getImuDao sees an instance that
  // another thread has fully published.
  private volatile MultiEntityDao _multiEntityDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1. RoomOpenHelper compares it with the file's version to
    // choose between creating, migrating or simply opening, and it calls back into the methods
    // below.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets this run on a file that already holds the table without failing.
        // AUTOINCREMENT makes SQLite issue ids above the largest ever used, even after rows are
        // deleted, so an id is never handed out twice.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ACC` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` REAL NOT NULL, `x` REAL NOT NULL, `y` REAL NOT NULL, `z` REAL NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LinearAcc` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` REAL NOT NULL, `x` REAL NOT NULL, `y` REAL NOT NULL, `z` REAL NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Gravity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` REAL NOT NULL, `x` REAL NOT NULL, `y` REAL NOT NULL, `z` REAL NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Attitude` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` REAL NOT NULL, `roll` REAL NOT NULL, `pitch` REAL NOT NULL, `yaw` REAL NOT NULL, `w` REAL NOT NULL, `x` REAL NOT NULL, `y` REAL NOT NULL, `z` REAL NOT NULL, `rotation` REAL NOT NULL, `frame` REAL NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GPS` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` REAL NOT NULL, `altitude` REAL NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GYR` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` REAL NOT NULL, `x` REAL NOT NULL, `y` REAL NOT NULL, `z` REAL NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Magnetic` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` REAL NOT NULL, `x` REAL NOT NULL, `y` REAL NOT NULL, `z` REAL NOT NULL)");
        // Room's bookkeeping table. Its single row holds the identity hash that is checked against
        // the expected hashes each time the database opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the one row instead of adding another, so recreating the
        // tables after a destructive migration still leaves exactly one stored hash. This literal
        // must equal the first hash string passed to RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '81ee7e10c705feb3140c8408872cf5c2')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the seven sample tables are dropped. room_master_table stays, and its row is
        // rewritten when Room follows the drop with createAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `ACC`");
        _db.execSQL("DROP TABLE IF EXISTS `LinearAcc`");
        _db.execSQL("DROP TABLE IF EXISTS `Gravity`");
        _db.execSQL("DROP TABLE IF EXISTS `Attitude`");
        _db.execSQL("DROP TABLE IF EXISTS `GPS`");
        _db.execSQL("DROP TABLE IF EXISTS `GYR`");
        _db.execSQL("DROP TABLE IF EXISTS `Magnetic`");
        // Callbacks hear about the destructive migration only after every table is gone. The null
        // check covers a database built without callbacks.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Reached for a new file after createAllTables has run; it only forwards the event to the
        // registered callbacks.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open handle in RoomDatabase first, because the tracker setup and the
        // callbacks below may query through it.
        mDatabase = _db;
        // Prepares change tracking for the tables named in createInvalidationTracker. It runs on
        // every open, before the callbacks, so writes those callbacks make are already tracked.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's full-text sync triggers before migrations run, so a migration does not
        // fire them while tables change.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected shape of each table and compares it with what the file actually
      // contains, stopping at the first mismatch. Room runs this after migrations and when a file
      // has no stored hash. A wrong migration therefore fails here with both descriptions, instead
      // of later inside a query.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsACC = new HashMap<String, TableInfo.Column>(5);
        // Column arguments are name, affinity, NOT NULL, position in the primary key and default
        // value. id is the only key column (position 1); every other column passes true and 0,
        // matching REAL NOT NULL in createAllTables. If the CREATE text lost NOT NULL on time, the
        // file would report false for it and the table would fail validation.
        _columnsACC.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsACC.put("time", new TableInfo.Column("time", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsACC.put("x", new TableInfo.Column("x", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsACC.put("y", new TableInfo.Column("y", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsACC.put("z", new TableInfo.Column("z", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets state that the table has no foreign keys and no indices, so the file must
        // have none either for the comparison to pass.
        final HashSet<TableInfo.ForeignKey> _foreignKeysACC = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesACC = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoACC = new TableInfo("ACC", _columnsACC, _foreignKeysACC, _indicesACC);
        final TableInfo _existingACC = TableInfo.read(_db, "ACC");
        // The failure message names the table, the entity class and both descriptions, so the
        // differing column can be spotted directly in the text.
        if (!_infoACC.equals(_existingACC)) {
          return new RoomOpenHelper.ValidationResult(false, "ACC(unnamed.ImuRecordEntity).\n"
                  + " Expected:\n" + _infoACC + "\n"
                  + " Found:\n" + _existingACC);
        }
        final HashMap<String, TableInfo.Column> _columnsLinearAcc = new HashMap<String, TableInfo.Column>(5);
        _columnsLinearAcc.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinearAcc.put("time", new TableInfo.Column("time", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinearAcc.put("x", new TableInfo.Column("x", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinearAcc.put("y", new TableInfo.Column("y", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinearAcc.put("z", new TableInfo.Column("z", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLinearAcc = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLinearAcc = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLinearAcc = new TableInfo("LinearAcc", _columnsLinearAcc, _foreignKeysLinearAcc, _indicesLinearAcc);
        final TableInfo _existingLinearAcc = TableInfo.read(_db, "LinearAcc");
        if (!_infoLinearAcc.equals(_existingLinearAcc)) {
          return new RoomOpenHelper.ValidationResult(false, "LinearAcc(unnamed.LinearAccEntity).\n"
                  + " Expected:\n" + _infoLinearAcc + "\n"
                  + " Found:\n" + _existingLinearAcc);
        }
        final HashMap<String, TableInfo.Column> _columnsGravity = new HashMap<String, TableInfo.Column>(5);
        _columnsGravity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGravity.put("time", new TableInfo.Column("time", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGravity.put("x", new TableInfo.Column("x", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGravity.put("y", new TableInfo.Column("y", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGravity.put("z", new TableInfo.Column("z", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGravity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGravity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGravity = new TableInfo("Gravity", _columnsGravity, _foreignKeysGravity, _indicesGravity);
        final TableInfo _existingGravity = TableInfo.read(_db, "Gravity");
        if (!_infoGravity.equals(_existingGravity)) {
          return new RoomOpenHelper.ValidationResult(false, "Gravity(unnamed.ImuAccelEntity).\n"
                  + " Expected:\n" + _infoGravity + "\n"
                  + " Found:\n" + _existingGravity);
        }
        // Attitude has eleven columns, so the map is sized for eleven. The capacity only avoids
        // rehashing and has no effect on the check.
        final HashMap<String, TableInfo.Column> _columnsAttitude = new HashMap<String, TableInfo.Column>(11);
        _columnsAttitude.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttitude.put("time", new TableInfo.Column("time", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttitude.put("roll", new TableInfo.Column("roll", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttitude.put("pitch", new TableInfo.Column("pitch", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttitude.put("yaw", new TableInfo.Column("yaw", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttitude.put("w", new TableInfo.Column("w", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttitude.put("x", new TableInfo.Column("x", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttitude.put("y", new TableInfo.Column("y", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttitude.put("z", new TableInfo.Column("z", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttitude.put("rotation", new TableInfo.Column("rotation", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttitude.put("frame", new TableInfo.Column("frame", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAttitude = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAttitude = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAttitude = new TableInfo("Attitude", _columnsAttitude, _foreignKeysAttitude, _indicesAttitude);
        final TableInfo _existingAttitude = TableInfo.read(_db, "Attitude");
        if (!_infoAttitude.equals(_existingAttitude)) {
          return new RoomOpenHelper.ValidationResult(false, "Attitude(unnamed.AttitudeRecord).\n"
                  + " Expected:\n" + _infoAttitude + "\n"
                  + " Found:\n" + _existingAttitude);
        }
        final HashMap<String, TableInfo.Column> _columnsGPS = new HashMap<String, TableInfo.Column>(5);
        _columnsGPS.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGPS.put("time", new TableInfo.Column("time", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGPS.put("altitude", new TableInfo.Column("altitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGPS.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGPS.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGPS = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGPS = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGPS = new TableInfo("GPS", _columnsGPS, _foreignKeysGPS, _indicesGPS);
        final TableInfo _existingGPS = TableInfo.read(_db, "GPS");
        if (!_infoGPS.equals(_existingGPS)) {
          return new RoomOpenHelper.ValidationResult(false, "GPS(unnamed.GpsRecord).\n"
                  + " Expected:\n" + _infoGPS + "\n"
                  + " Found:\n" + _existingGPS);
        }
        final HashMap<String, TableInfo.Column> _columnsGYR = new HashMap<String, TableInfo.Column>(5);
        _columnsGYR.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGYR.put("time", new TableInfo.Column("time", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGYR.put("x", new TableInfo.Column("x", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGYR.put("y", new TableInfo.Column("y", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGYR.put("z", new TableInfo.Column("z", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGYR = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGYR = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGYR = new TableInfo("GYR", _columnsGYR, _foreignKeysGYR, _indicesGYR);
        final TableInfo _existingGYR = TableInfo.read(_db, "GYR");
        if (!_infoGYR.equals(_existingGYR)) {
          return new RoomOpenHelper.ValidationResult(false, "GYR(unnamed.ImuAttitudeEntity).\n"
                  + " Expected:\n" + _infoGYR + "\n"
                  + " Found:\n" + _existingGYR);
        }
        final HashMap<String, TableInfo.Column> _columnsMagnetic = new HashMap<String, TableInfo.Column>(5);
        _columnsMagnetic.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMagnetic.put("time", new TableInfo.Column("time", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMagnetic.put("x", new TableInfo.Column("x", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMagnetic.put("y", new TableInfo.Column("y", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMagnetic.put("z", new TableInfo.Column("z", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMagnetic = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMagnetic = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMagnetic = new TableInfo("Magnetic", _columnsMagnetic, _foreignKeysMagnetic, _indicesMagnetic);
        final TableInfo _existingMagnetic = TableInfo.read(_db, "Magnetic");
        if (!_infoMagnetic.equals(_existingMagnetic)) {
          return new RoomOpenHelper.ValidationResult(false, "Magnetic(unnamed.ImuLocationEntity).\n"
                  + " Expected:\n" + _infoMagnetic + "\n"
                  + " Found:\n" + _existingMagnetic);
        }
        // Reached only when all seven tables match. A null message marks success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "81ee7e10c705feb3140c8408872cf5c2", "0bed8e5e4a645dad743721b22350e025");
    // The file name comes from the builder. A null name makes the helper open an in-memory
    // database instead of a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The builder's factory creates the actual helper, with RoomOpenHelper as its callback, so
    // create, upgrade and open all pass through the delegate above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty and only the seven
    // tables named below are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the tables in createAllTables. Room rejects an observer that asks for
    // a table name not listed here.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ACC","LinearAcc","Gravity","Attitude","GPS","GYR","Magnetic");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, since deleting
    // every sample can take a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All seven deletes share one transaction, so if any of them fails, endTransaction in the
      // finally block rolls back the rest. DELETE keeps the AUTOINCREMENT counters: after clearing
      // a table whose last id was 500, the next row inserted gets 501.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ACC`");
      _db.execSQL("DELETE FROM `LinearAcc`");
      _db.execSQL("DELETE FROM `Gravity`");
      _db.execSQL("DELETE FROM `Attitude`");
      _db.execSQL("DELETE FROM `GPS`");
      _db.execSQL("DELETE FROM `GYR`");
      _db.execSQL("DELETE FROM `Magnetic`");
      super.setTransactionSuccessful();
    } finally {
      // Commits if setTransactionSuccessful was reached and rolls back otherwise. Any exception
      // still propagates after the cleanup below.
      super.endTransaction();
      // A full checkpoint copies the write-ahead log back into the main file so that VACUUM can
      // shrink it. The cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when this call was made within an
      // outer transaction that is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the type converters each DAO needs. The empty list tells Room that this DAO needs
    // none, so the builder need not supply any.
    _typeConvertersMap.put(MultiEntityDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so this set and the list below are empty. Upgrades have to
    // come from migrations added to the builder or from destructive fallback.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public MultiEntityDao getImuDao() {
    // Once the DAO exists, callers return here without taking the lock.
    if (_multiEntityDao != null) {
      return _multiEntityDao;
    } else {
      // The second null check inside the lock stops two racing first callers from each creating a
      // DAO. Every caller therefore gets the same ImuDao_Impl bound to this database.
      synchronized(this) {
        if(_multiEntityDao == null) {
          _multiEntityDao = new ImuDao_Impl(this);
        }
        return _multiEntityDao;
      }
    }
  }
}
