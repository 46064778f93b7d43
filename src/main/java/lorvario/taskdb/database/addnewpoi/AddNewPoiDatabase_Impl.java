/*
 * Implements the database class for Room. On first open it creates the AddNewPoiPhoto table and
 * Room's master table, and on each open it checks that the stored table still matches the expected
 * columns. It also forwards create, open and destructive-migration events to registered callbacks.
 * The open helper built in createOpenHelper drives these callbacks when the file is opened. The
 * same instance supplies the change tracker for the table, a wipe of all rows, and a photo DAO
 * that is made lazily and then cached.
 */
package lorvario.taskdb.database.addnewpoi;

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

import lorvario.taskdb.database.addnewpoi.dao.AddNewPoiPhotoDao;
import lorvario.taskdb.database.addnewpoi.dao.AddNewPoiPhotoDao_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AddNewPoiDatabase_Impl extends AddNewPoiDatabase {
  // Volatile so that the unlocked read in getPhotoDao sees a DAO fully built by another thread.
  public volatile AddNewPoiPhotoDao _addNewPoiPhotoDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 equals the version on the Database annotation. Opening fails when the identity
    // hash stored in room_master_table matches neither of the two hash strings passed after the
    // delegate.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and NOT NULL flags here must agree with the TableInfo built in
        // onValidateSchema, or a freshly created file fails validation; only picID, filePath and
        // ossUrl accept null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AddNewPoiPhoto` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `picID` TEXT, `filePath` TEXT, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `timestamp` INTEGER NOT NULL, `accuracy` REAL NOT NULL, `zoom` REAL NOT NULL, `orientation` REAL NOT NULL, `rotation` INTEGER NOT NULL, `captureMode` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `isSubmitted` INTEGER NOT NULL, `locationMode` INTEGER NOT NULL, `addPoiIndex` INTEGER NOT NULL, `ossUrl` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the identity hash into the single master row so later opens can compare it;
        // INSERT OR REPLACE keeps just one row when this runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'aabedf31e097ed136872865ab9bdc522')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Dropping the table deletes every stored photo row, and the callbacks are told afterwards
        // through onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `AddNewPoiPhoto`");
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
        // The database reference and the invalidation tracker are set up before user callbacks
        // run, so a callback that queries or observes the table finds them ready.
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
        // Removes any FTS sync triggers before a migration alters tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each expected column gives its name, type, NOT NULL flag and primary key position; id is
        // the only key column, at position 1, and no default values are expected.
        final HashMap<String, TableInfo.Column> _columnsAddNewPoiPhoto = new HashMap<String, TableInfo.Column>(17);
        _columnsAddNewPoiPhoto.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddNewPoiPhoto.put("picID", new TableInfo.Column("picID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddNewPoiPhoto.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddNewPoiPhoto.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddNewPoiPhoto.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddNewPoiPhoto.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddNewPoiPhoto.put("accuracy", new TableInfo.Column("accuracy", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddNewPoiPhoto.put("zoom", new TableInfo.Column("zoom", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddNewPoiPhoto.put("orientation", new TableInfo.Column("orientation", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddNewPoiPhoto.put("rotation", new TableInfo.Column("rotation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddNewPoiPhoto.put("captureMode", new TableInfo.Column("captureMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddNewPoiPhoto.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddNewPoiPhoto.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddNewPoiPhoto.put("isSubmitted", new TableInfo.Column("isSubmitted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddNewPoiPhoto.put("locationMode", new TableInfo.Column("locationMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddNewPoiPhoto.put("addPoiIndex", new TableInfo.Column("addPoiIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddNewPoiPhoto.put("ossUrl", new TableInfo.Column("ossUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAddNewPoiPhoto = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAddNewPoiPhoto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAddNewPoiPhoto = new TableInfo("AddNewPoiPhoto", _columnsAddNewPoiPhoto, _foreignKeysAddNewPoiPhoto, _indicesAddNewPoiPhoto);
        // Reads the table as it exists on disk. Any difference in columns, foreign keys or indices
        // makes the comparison fail, and the failure message lists both forms.
        final TableInfo _existingAddNewPoiPhoto = TableInfo.read(_db, "AddNewPoiPhoto");
        if (! _infoAddNewPoiPhoto.equals(_existingAddNewPoiPhoto)) {
          return new RoomOpenHelper.ValidationResult(false, "AddNewPoiPhoto(lorvario.taskdb.database.addnewpoi.entity.AddNewPoiPhoto).\n"
                  + " Expected:\n" + _infoAddNewPoiPhoto + "\n"
                  + " Found:\n" + _existingAddNewPoiPhoto);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "aabedf31e097ed136872865ab9bdc522", "90e758a20d428fd4c212d8461e26f0bf");
    // The helper gets the configured file name and the callback above; opening happens when a
    // readable or writable database is first requested.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so observers are tracked for the AddNewPoiPhoto table
    // alone.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AddNewPoiPhoto");
  }

  @Override
  public void clearAllTables() {
    // Fails on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `AddNewPoiPhoto`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the deletions into the main file.
      // VACUUM, which SQLite refuses inside a transaction, then runs only when no outer
      // transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO needs no type converters, so it maps to an empty list.
    _typeConvertersMap.put(AddNewPoiPhotoDao.class, java.util.Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations are defined, matching the empty spec set above.
    return Arrays.asList();
  }

  @Override
  public AddNewPoiPhotoDao getPhotoDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check under the lock ensures at most one DAO is made per database instance.
    if (_addNewPoiPhotoDao != null) {
      return _addNewPoiPhotoDao;
    } else {
      synchronized(this) {
        if(_addNewPoiPhotoDao == null) {
          _addNewPoiPhotoDao = new AddNewPoiPhotoDao_Impl(this);
        }
        return _addNewPoiPhotoDao;
      }
    }
  }
}
