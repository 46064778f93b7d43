/*
 * Stores and reads CommunityEntity rows in the SQLite table ConfigPhoto through a RoomDatabase.
 * Single-entity writes (insert, update, delete) go through adapter objects built once in the
 * constructor. Each adapter binds entity properties to numbered placeholders whose order must
 * match the column list in its SQL. Bulk deletes by taskId, fieldName or uuid reuse shared
 * prepared statements, and the primary-key list methods build their SQL per call with one
 * placeholder per key. Every write runs in its own transaction, which commits only if the
 * statement returns without throwing. Every query binds its arguments, runs through DBUtil.query,
 * maps each cursor row onto a new CommunityEntity using column indices looked up by name, and then
 * closes the cursor and releases the statement in a finally block.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements ConfigPhotoDao against one RoomDatabase. Every statement object is created in the
 * constructor and held in a final field, so an instance stays tied to the database it was built
 * with.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ConfigPhotoDaoImpl implements ConfigPhotoDao {
  // Database used to open and end transactions, compile the dynamic delete and run every query;
  // each adapter and shared statement below is also created against this same instance.
  public final RoomDatabase __db;

  // Writes a new row from every persisted property of a CommunityEntity; its INSERT OR ABORT makes
  // a constraint conflict, such as an existing primaryKey, throw instead of replacing the row.
  public final EntityInsertionAdapter<CommunityEntity> __insertionAdapterOfCommunityEntity;

  // Removes the row whose primaryKey equals the entity's key; no other property of the passed
  // entity takes part in matching.
  public final EntityDeletionOrUpdateAdapter<CommunityEntity> __deletionAdapterOfCommunityEntity;

  // Rewrites all 28 columns of the row selected by the entity's primaryKey, under UPDATE OR ABORT,
  // so a constraint conflict throws.
  public final EntityDeletionOrUpdateAdapter<CommunityEntity> __updateAdapterOfCommunityEntity;

  // Shared statement for deleting by taskId plus fieldName; each use must acquire it and then
  // release it in a finally block so later calls can reuse it.
  public final SharedSQLiteStatement __preparedStmtOfDeleteByTaskIdAndFieldName;

  // Shared statement for deleting every row of one taskId, with the same acquire and release
  // pairing.
  public final SharedSQLiteStatement __preparedStmtOfDeleteByTaskId;

  // Shared statement for deleting by taskId plus uuid, with the same acquire and release pairing.
  public final SharedSQLiteStatement __preparedStmtOfDeleteByTaskIdAndUuid;

  // Only supplies SQL text and binding logic here; nothing is read from or written to the table
  // until a DAO method runs.
  public ConfigPhotoDaoImpl(RoomDatabase database) {
    this.__db = database;
    // Insertion adapter: createQuery fixes the column order, and bind must fill placeholders 1 to
    // 28 in exactly that order.
    this.__insertionAdapterOfCommunityEntity = new EntityInsertionAdapter<CommunityEntity>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a primaryKey of 0 into NULL, which lets SQLite assign the key when
        // the column is an integer primary key. For example, an entity with key 0 is stored under
        // the next rowid, while an entity with key 42 is inserted as 42.
        return "INSERT OR ABORT INTO `ConfigPhoto` (`primaryKey`,`uuid`,`filePath`,`taskId`,`fieldName`,`ossPath`,`accuracy`,`lat`,`lng`,`shootOrient`,`shootTime`,`autoShoot`,`media_type`,`gps`,`imu`,`oss_url_gps`,`oss_url_imu`,`fx`,`fy`,`cx`,`cy`,`start_time`,`end_time`,`crop_region_left`,`crop_region_right`,`crop_region_top`,`crop_region_bottom`,`zoom`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommunityEntity value) {
        // Placeholder 1 is the key, bound without a null check; the value 0 is the case that the
        // nullif in the SQL turns into NULL.
        stmt.bindLong(1, value.getPrimaryKey());
        // Nullable references are tested first because unboxing a null Double, Integer or Long
        // would throw NullPointerException; strings follow the same pattern, so SQL NULL is
        // written explicitly.
        if (value.getUuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUuid());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFilePath());
        }
        if (value.getTaskId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTaskId());
        }
        if (value.getFieldName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFieldName());
        }
        if (value.getOssPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOssPath());
        }
        // accuracy is bound with no null check, so whatever the getter returns is always stored at
        // position 7.
        stmt.bindDouble(7, value.getAccuracy());
        // lat and lng are unboxed only when present; a missing coordinate is stored as NULL rather
        // than as 0.0.
        if (value.getLat() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getLat());
        }
        if (value.getLng() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getLng());
        }
        // shootOrient is widened to long for bindLong, and the queries read it back with getInt.
        if (value.getShootOrient() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getShootOrient());
        }
        // shootTime may be absent, in which case NULL is stored rather than a zero timestamp.
        if (value.getShootTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getShootTime());
        }
        // autoShoot is bound directly as a long at position 12.
        stmt.bindLong(12, value.getAutoShoot());
        // Positions 13 to 17 are the media type and the gps, imu and oss_url text columns, each
        // stored as NULL when unset.
        if (value.getMediaType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMediaType());
        }
        if (value.getGps() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getGps());
        }
        if (value.getImu() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getImu());
        }
        if (value.getOssUrlGps() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getOssUrlGps());
        }
        if (value.getOssUrlImu() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getOssUrlImu());
        }
        // fx, fy, cx and cy are written with bindDouble and read back with getFloat. A float
        // widened to double converts exactly, so each value returns unchanged.
        stmt.bindDouble(18, value.getFx());
        stmt.bindDouble(19, value.getFy());
        stmt.bindDouble(20, value.getCx());
        stmt.bindDouble(21, value.getCy());
        // start_time and end_time are bound as plain longs with no null handling.
        stmt.bindLong(22, value.getStartTime());
        stmt.bindLong(23, value.getEndTime());
        // The crop region bounds and zoom are read straight from public fields rather than through
        // getters; positions 24 to 27 are left, right, top and bottom, in that order.
        stmt.bindLong(24, value.cropRegionLeft);
        stmt.bindLong(25, value.cropRegionRight);
        stmt.bindLong(26, value.cropRegionTop);
        stmt.bindLong(27, value.cropRegionBottom);
        // zoom is the last of the 28 placeholders; any column added to the SQL must also be bound
        // here at a matching index.
        stmt.bindDouble(28, value.zoom);
      }
    };
    // Deletion adapter: matching uses only the entity key.
    this.__deletionAdapterOfCommunityEntity = new EntityDeletionOrUpdateAdapter<CommunityEntity>(database) {
      @Override
      public String createQuery() {
        // If no row carries the key, the statement affects zero rows and raises no error.
        return "DELETE FROM `ConfigPhoto` WHERE `primaryKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommunityEntity value) {
        // The only placeholder is the key taken from the passed entity.
        stmt.bindLong(1, value.getPrimaryKey());
      }
    };
    // Update adapter: it rewrites the whole row, not just the changed properties.
    this.__updateAdapterOfCommunityEntity = new EntityDeletionOrUpdateAdapter<CommunityEntity>(database) {
      @Override
      public String createQuery() {
        // SET includes primaryKey itself and WHERE also tests it, which gives 29 placeholders.
        // Bound to the same value, the key is written back unchanged.
        return "UPDATE OR ABORT `ConfigPhoto` SET `primaryKey` = ?,`uuid` = ?,`filePath` = ?,`taskId` = ?,`fieldName` = ?,`ossPath` = ?,`accuracy` = ?,`lat` = ?,`lng` = ?,`shootOrient` = ?,`shootTime` = ?,`autoShoot` = ?,`media_type` = ?,`gps` = ?,`imu` = ?,`oss_url_gps` = ?,`oss_url_imu` = ?,`fx` = ?,`fy` = ?,`cx` = ?,`cy` = ?,`start_time` = ?,`end_time` = ?,`crop_region_left` = ?,`crop_region_right` = ?,`crop_region_top` = ?,`crop_region_bottom` = ?,`zoom` = ? WHERE `primaryKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommunityEntity value) {
        // Unlike the insert, there is no nullif here, so an entity whose key is still 0 targets a
        // row with key 0 and normally updates nothing.
        stmt.bindLong(1, value.getPrimaryKey());
        if (value.getUuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUuid());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFilePath());
        }
        if (value.getTaskId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTaskId());
        }
        if (value.getFieldName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFieldName());
        }
        if (value.getOssPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOssPath());
        }
        // accuracy is again bound without a null check, mirroring the insert at position 7.
        stmt.bindDouble(7, value.getAccuracy());
        if (value.getLat() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getLat());
        }
        if (value.getLng() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getLng());
        }
        if (value.getShootOrient() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getShootOrient());
        }
        if (value.getShootTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getShootTime());
        }
        stmt.bindLong(12, value.getAutoShoot());
        if (value.getMediaType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMediaType());
        }
        if (value.getGps() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getGps());
        }
        if (value.getImu() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getImu());
        }
        if (value.getOssUrlGps() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getOssUrlGps());
        }
        if (value.getOssUrlImu() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getOssUrlImu());
        }
        // The same float-to-double binding as the insert, so updated values round-trip just as
        // inserted ones do.
        stmt.bindDouble(18, value.getFx());
        stmt.bindDouble(19, value.getFy());
        stmt.bindDouble(20, value.getCx());
        stmt.bindDouble(21, value.getCy());
        stmt.bindLong(22, value.getStartTime());
        stmt.bindLong(23, value.getEndTime());
        // The crop fields and zoom are read from public fields, in the same left, right, top,
        // bottom order as the insert.
        stmt.bindLong(24, value.cropRegionLeft);
        stmt.bindLong(25, value.cropRegionRight);
        stmt.bindLong(26, value.cropRegionTop);
        stmt.bindLong(27, value.cropRegionBottom);
        stmt.bindDouble(28, value.zoom);
        // Placeholder 29 feeds the WHERE clause and must be the same key as position 1, or the
        // update would move a row to a new key.
        stmt.bindLong(29, value.getPrimaryKey());
      }
    };
    // With the SQL = operator, a NULL argument never matches, so passing null for either value
    // deletes nothing.
    this.__preparedStmtOfDeleteByTaskIdAndFieldName = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM ConfigPhoto WHERE taskId = ? AND fieldName = ?";
      }
    };
    // Removes every row for the task whatever its fieldName or uuid; a null taskId matches no
    // rows.
    this.__preparedStmtOfDeleteByTaskId = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM ConfigPhoto WHERE taskId = ?";
      }
    };
    // Deletes at most the rows whose taskId and uuid both equal the arguments; a null argument
    // matches none.
    this.__preparedStmtOfDeleteByTaskIdAndUuid = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM ConfigPhoto WHERE taskId = ? AND uuid = ?";
      }
    };
  }

  // Reports that this DAO needs no type converters: every column maps to a text, integer or real
  // value directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Inserts one entity inside its own transaction. If the insert throws, for example on a
  // primaryKey conflict, the commit mark is skipped and endTransaction rolls the insert back.
  @Override
  public void insertConfigPhoto(final CommunityEntity photo) {
    // Fails fast when the call is made from inside a suspending transaction of this database,
    // where this blocking path must not run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The key SQLite assigns is not returned or copied back. An entity inserted with key 0 keeps
      // 0 in memory, so a caller that needs the key must read the row back.
      __insertionAdapterOfCommunityEntity.insert(photo);
      // Marks the transaction for commit; this is reached only when the insert returned normally.
      __db.setTransactionSuccessful();
    } finally {
      // Commits or rolls back depending on whether the line above ran, and always closes the
      // transaction even when the insert throws.
      __db.endTransaction();
    }
  }

  // Deletes the row matching the passed entity's key inside a transaction; the parameter name does
  // not affect what is deleted.
  @Override
  public void deleteConfigPhoto(final CommunityEntity user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, which is dropped; deleting an entity that is
      // not stored is silently a no-op.
      __deletionAdapterOfCommunityEntity.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites the stored row that has this entity's key with all of its current property values,
  // inside a transaction.
  @Override
  public void updateConfigPhoto(final CommunityEntity photo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so an update of a row that no longer exists gives no
      // signal to the caller.
      __updateAdapterOfCommunityEntity.handle(photo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the rows for one task and one field name; the second parameter is matched against the
  // fieldName column.
  @Override
  public void deleteByTaskIdAndFieldName(final String taskId, final String filed) {
    __db.assertNotSuspendingTransaction();
    // The statement is taken from the shared holder before binding, and the finally block below
    // returns it even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTaskIdAndFieldName.acquire();
    int _argIndex = 1;
    // A null taskId is bound as NULL, under which the = test is never true, so the call then
    // deletes nothing.
    if (taskId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, taskId);
    }
    _argIndex = 2;
    if (filed == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, filed);
    }
    // Only the execution runs inside the transaction; binding above touches no table data.
    __db.beginTransaction();
    try {
      // The number of deleted rows is ignored, so deleting a missing pair succeeds quietly.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the statement is free for the next caller whatever
      // the outcome.
      __preparedStmtOfDeleteByTaskIdAndFieldName.release(_stmt);
    }
  }

  // Deletes every row stored under one taskId, across all field names.
  @Override
  public void deleteByTaskId(final String taskId) {
    __db.assertNotSuspendingTransaction();
    // Acquired before binding and released in finally, the same pattern as the other shared
    // deletes.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTaskId.acquire();
    int _argIndex = 1;
    if (taskId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, taskId);
    }
    __db.beginTransaction();
    try {
      // Executes the single-parameter delete inside its transaction; the count of removed rows is
      // not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByTaskId.release(_stmt);
    }
  }

  // Deletes the rows for one task whose uuid equals the given value.
  @Override
  public void deleteByTaskIdAndUuid(final String taskId, final String uuid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTaskIdAndUuid.acquire();
    int _argIndex = 1;
    if (taskId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, taskId);
    }
    _argIndex = 2;
    // A null uuid binds NULL and therefore matches no row, even rows whose uuid column is NULL.
    if (uuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uuid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByTaskIdAndUuid.release(_stmt);
    }
  }

  // Deletes every row whose key is in the list. The SQL is built per call because the number of
  // placeholders follows the list size; a null list throws NullPointerException at size().
  @Override
  public void deleteByPrimaryKeys(final List<Long> primaryKey) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // For keys [3, 7, 9] the text becomes DELETE FROM ConfigPhoto WHERE primaryKey in (?,?,?). An
    // empty list gives in (), which SQLite accepts as always false, so nothing is deleted.
    _stringBuilder.append("DELETE FROM ConfigPhoto WHERE primaryKey in (");
    final int _inputSize = primaryKey.size();
    // SQLite caps the number of host parameters one statement may hold, with the limit depending
    // on its build, so a very long list can fail to compile.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call because no shared statement fits a varying number of
    // placeholders.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Placeholders are numbered from 1 in list order; a null element binds NULL, which matches no
    // key inside IN, and duplicate keys simply repeat a match.
    for (Long _item : primaryKey) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      // All matching rows go in one statement inside one transaction, so either every listed row
      // is removed or, on failure, none are.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the rows whose keys appear in the list. Result order comes from SQLite, not from the
  // list order, and a key listed twice still yields its row only once.
  @Override
  public List<CommunityEntity> queryByPrimaryKeys(final List<Long> primaryKey) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM ConfigPhoto WHERE primaryKey in (");
    final int _inputSize = primaryKey.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the placeholder count, so every ? has a slot in the pooled query
    // object.
    final int _argCount = 0 + _inputSize;
    // Takes a query object from Room's pool; it must be released after use, which the finally
    // block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the keys in list order starting at index 1; a null element binds NULL and finds no
    // row.
    for (Long _item : primaryKey) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The suspending-transaction check sits after binding and before the database is touched.
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor into memory first, and null supplies no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; getColumnIndexOrThrow throws
      // if a column is missing, so a table without an expected column fails before any row is
      // read.
      final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKey");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfFieldName = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldName");
      final int _cursorIndexOfOssPath = CursorUtil.getColumnIndexOrThrow(_cursor, "ossPath");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfShootOrient = CursorUtil.getColumnIndexOrThrow(_cursor, "shootOrient");
      final int _cursorIndexOfShootTime = CursorUtil.getColumnIndexOrThrow(_cursor, "shootTime");
      final int _cursorIndexOfAutoShoot = CursorUtil.getColumnIndexOrThrow(_cursor, "autoShoot");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
      final int _cursorIndexOfGps = CursorUtil.getColumnIndexOrThrow(_cursor, "gps");
      final int _cursorIndexOfImu = CursorUtil.getColumnIndexOrThrow(_cursor, "imu");
      final int _cursorIndexOfOssUrlGps = CursorUtil.getColumnIndexOrThrow(_cursor, "oss_url_gps");
      final int _cursorIndexOfOssUrlImu = CursorUtil.getColumnIndexOrThrow(_cursor, "oss_url_imu");
      final int _cursorIndexOfFx = CursorUtil.getColumnIndexOrThrow(_cursor, "fx");
      final int _cursorIndexOfFy = CursorUtil.getColumnIndexOrThrow(_cursor, "fy");
      final int _cursorIndexOfCx = CursorUtil.getColumnIndexOrThrow(_cursor, "cx");
      final int _cursorIndexOfCy = CursorUtil.getColumnIndexOrThrow(_cursor, "cy");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      // The variables ending in X, Y, W and H hold the indices of crop_region_left, right, top and
      // bottom respectively, and are assigned to the fields of the same names below.
      final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_region_left");
      final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_region_right");
      final int _cursorIndexOfW = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_region_top");
      final int _cursorIndexOfH = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_region_bottom");
      final int _cursorIndexOfZoom = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom");
      // The list is sized from the cursor row count; a query that matches nothing returns an empty
      // list, never null.
      final List<CommunityEntity> _result = new ArrayList<CommunityEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CommunityEntity _item_1;
        final String _tmpUuid;
        // uuid is read first because it is the only constructor argument; every other column is
        // applied afterwards through setters or public fields.
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        _item_1 = new CommunityEntity(_tmpUuid);
        final long _tmpPrimaryKey;
        // The key column is read with no null check, since the entity stores it as a primitive
        // long.
        _tmpPrimaryKey = _cursor.getLong(_cursorIndexOfPrimaryKey);
        _item_1.setPrimaryKey(_tmpPrimaryKey);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item_1.setFilePath(_tmpFilePath);
        final String _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        _item_1.setTaskId(_tmpTaskId);
        final String _tmpFieldName;
        if (_cursor.isNull(_cursorIndexOfFieldName)) {
          _tmpFieldName = null;
        } else {
          _tmpFieldName = _cursor.getString(_cursorIndexOfFieldName);
        }
        _item_1.setFieldName(_tmpFieldName);
        final String _tmpOssPath;
        if (_cursor.isNull(_cursorIndexOfOssPath)) {
          _tmpOssPath = null;
        } else {
          _tmpOssPath = _cursor.getString(_cursorIndexOfOssPath);
        }
        _item_1.setOssPath(_tmpOssPath);
        final float _tmpAccuracy;
        // accuracy is read as a float although bound as a double; the narrowing restores the
        // original float value.
        _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
        _item_1.setAccuracy(_tmpAccuracy);
        final Double _tmpLat;
        // lat and lng stay null when the column is NULL instead of becoming 0.0, which keeps a
        // missing location distinct from a real zero.
        if (_cursor.isNull(_cursorIndexOfLat)) {
          _tmpLat = null;
        } else {
          _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        }
        _item_1.setLat(_tmpLat);
        final Double _tmpLng;
        if (_cursor.isNull(_cursorIndexOfLng)) {
          _tmpLng = null;
        } else {
          _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        }
        _item_1.setLng(_tmpLng);
        final Integer _tmpShootOrient;
        // shootOrient and shootTime are boxed, so a stored NULL comes back as null rather than as
        // 0.
        if (_cursor.isNull(_cursorIndexOfShootOrient)) {
          _tmpShootOrient = null;
        } else {
          _tmpShootOrient = _cursor.getInt(_cursorIndexOfShootOrient);
        }
        _item_1.setShootOrient(_tmpShootOrient);
        final Long _tmpShootTime;
        if (_cursor.isNull(_cursorIndexOfShootTime)) {
          _tmpShootTime = null;
        } else {
          _tmpShootTime = _cursor.getLong(_cursorIndexOfShootTime);
        }
        _item_1.setShootTime(_tmpShootTime);
        final int _tmpAutoShoot;
        // autoShoot has no NULL branch; it is read straight into a primitive int.
        _tmpAutoShoot = _cursor.getInt(_cursorIndexOfAutoShoot);
        _item_1.setAutoShoot(_tmpAutoShoot);
        final String _tmpMediaType;
        if (_cursor.isNull(_cursorIndexOfMediaType)) {
          _tmpMediaType = null;
        } else {
          _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
        }
        _item_1.setMediaType(_tmpMediaType);
        final String _tmpGps;
        if (_cursor.isNull(_cursorIndexOfGps)) {
          _tmpGps = null;
        } else {
          _tmpGps = _cursor.getString(_cursorIndexOfGps);
        }
        _item_1.setGps(_tmpGps);
        final String _tmpImu;
        if (_cursor.isNull(_cursorIndexOfImu)) {
          _tmpImu = null;
        } else {
          _tmpImu = _cursor.getString(_cursorIndexOfImu);
        }
        _item_1.setImu(_tmpImu);
        final String _tmpOssUrlGps;
        if (_cursor.isNull(_cursorIndexOfOssUrlGps)) {
          _tmpOssUrlGps = null;
        } else {
          _tmpOssUrlGps = _cursor.getString(_cursorIndexOfOssUrlGps);
        }
        _item_1.setOssUrlGps(_tmpOssUrlGps);
        final String _tmpOssUrlImu;
        if (_cursor.isNull(_cursorIndexOfOssUrlImu)) {
          _tmpOssUrlImu = null;
        } else {
          _tmpOssUrlImu = _cursor.getString(_cursorIndexOfOssUrlImu);
        }
        _item_1.setOssUrlImu(_tmpOssUrlImu);
        final float _tmpFx;
        // The four float columns are read with getFloat, matching their storage through
        // bindDouble.
        _tmpFx = _cursor.getFloat(_cursorIndexOfFx);
        _item_1.setFx(_tmpFx);
        final float _tmpFy;
        _tmpFy = _cursor.getFloat(_cursorIndexOfFy);
        _item_1.setFy(_tmpFy);
        final float _tmpCx;
        _tmpCx = _cursor.getFloat(_cursorIndexOfCx);
        _item_1.setCx(_tmpCx);
        final float _tmpCy;
        _tmpCy = _cursor.getFloat(_cursorIndexOfCy);
        _item_1.setCy(_tmpCy);
        final long _tmpStartTime;
        // start_time and end_time are read as longs and have no null branch.
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item_1.setStartTime(_tmpStartTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        _item_1.setEndTime(_tmpEndTime);
        final int _tmpX;
        // Crop values go straight into public fields, the same way the adapters read them when
        // writing.
        _tmpX = _cursor.getInt(_cursorIndexOfX);
        _item_1.cropRegionLeft = _tmpX;
        final int _tmpY;
        _tmpY = _cursor.getInt(_cursorIndexOfY);
        _item_1.cropRegionRight = _tmpY;
        final int _tmpW;
        _tmpW = _cursor.getInt(_cursorIndexOfW);
        _item_1.cropRegionTop = _tmpW;
        final int _tmpH;
        _tmpH = _cursor.getInt(_cursorIndexOfH);
        _item_1.cropRegionBottom = _tmpH;
        final float _tmpZoom;
        // zoom is the last column mapped; any new column must be looked up above and applied here
        // as well.
        _tmpZoom = _cursor.getFloat(_cursorIndexOfZoom);
        _item_1.zoom = _tmpZoom;
        _result.add(_item_1);
      }
      // Returning inside try still runs the finally block, so the cursor is closed before the
      // caller receives the list.
      return _result;
    } finally {
      // The cursor is closed first, then the pooled query is released, even when the mapping
      // throws.
      _cursor.close();
      // After release the query object may be reused by Room and must not be touched again here.
      _statement.release();
    }
  }

  // Returns every row matching both taskId and field name, in no guaranteed order since the SQL
  // has no ORDER BY.
  @Override
  public List<CommunityEntity> queryByTaskIdAndFieldName(final String taskId,
      final String filed) {
    final String _sql = "SELECT * FROM ConfigPhoto WHERE taskId = ? AND fieldName = ?";
    // The pooled query is sized for the two fixed placeholders of this SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null taskId or field name binds NULL, so the = tests fail and the result is an empty list.
    if (taskId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskId);
    }
    _argIndex = 2;
    if (filed == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filed);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the same non-copying cursor path as the key-list query.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column lookup and row mapping below follow the same order and null rules as
      // queryByPrimaryKeys.
      final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKey");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfFieldName = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldName");
      final int _cursorIndexOfOssPath = CursorUtil.getColumnIndexOrThrow(_cursor, "ossPath");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfShootOrient = CursorUtil.getColumnIndexOrThrow(_cursor, "shootOrient");
      final int _cursorIndexOfShootTime = CursorUtil.getColumnIndexOrThrow(_cursor, "shootTime");
      final int _cursorIndexOfAutoShoot = CursorUtil.getColumnIndexOrThrow(_cursor, "autoShoot");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
      final int _cursorIndexOfGps = CursorUtil.getColumnIndexOrThrow(_cursor, "gps");
      final int _cursorIndexOfImu = CursorUtil.getColumnIndexOrThrow(_cursor, "imu");
      final int _cursorIndexOfOssUrlGps = CursorUtil.getColumnIndexOrThrow(_cursor, "oss_url_gps");
      final int _cursorIndexOfOssUrlImu = CursorUtil.getColumnIndexOrThrow(_cursor, "oss_url_imu");
      final int _cursorIndexOfFx = CursorUtil.getColumnIndexOrThrow(_cursor, "fx");
      final int _cursorIndexOfFy = CursorUtil.getColumnIndexOrThrow(_cursor, "fy");
      final int _cursorIndexOfCx = CursorUtil.getColumnIndexOrThrow(_cursor, "cx");
      final int _cursorIndexOfCy = CursorUtil.getColumnIndexOrThrow(_cursor, "cy");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_region_left");
      final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_region_right");
      final int _cursorIndexOfW = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_region_top");
      final int _cursorIndexOfH = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_region_bottom");
      final int _cursorIndexOfZoom = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom");
      // An empty match yields an empty list, never null.
      final List<CommunityEntity> _result = new ArrayList<CommunityEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CommunityEntity _item;
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        // Each row builds a fresh entity, so the returned objects share no state with one another.
        _item = new CommunityEntity(_tmpUuid);
        final long _tmpPrimaryKey;
        _tmpPrimaryKey = _cursor.getLong(_cursorIndexOfPrimaryKey);
        _item.setPrimaryKey(_tmpPrimaryKey);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item.setFilePath(_tmpFilePath);
        final String _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        _item.setTaskId(_tmpTaskId);
        final String _tmpFieldName;
        if (_cursor.isNull(_cursorIndexOfFieldName)) {
          _tmpFieldName = null;
        } else {
          _tmpFieldName = _cursor.getString(_cursorIndexOfFieldName);
        }
        _item.setFieldName(_tmpFieldName);
        final String _tmpOssPath;
        if (_cursor.isNull(_cursorIndexOfOssPath)) {
          _tmpOssPath = null;
        } else {
          _tmpOssPath = _cursor.getString(_cursorIndexOfOssPath);
        }
        _item.setOssPath(_tmpOssPath);
        final float _tmpAccuracy;
        _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
        _item.setAccuracy(_tmpAccuracy);
        final Double _tmpLat;
        if (_cursor.isNull(_cursorIndexOfLat)) {
          _tmpLat = null;
        } else {
          _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        }
        _item.setLat(_tmpLat);
        final Double _tmpLng;
        if (_cursor.isNull(_cursorIndexOfLng)) {
          _tmpLng = null;
        } else {
          _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        }
        _item.setLng(_tmpLng);
        final Integer _tmpShootOrient;
        if (_cursor.isNull(_cursorIndexOfShootOrient)) {
          _tmpShootOrient = null;
        } else {
          _tmpShootOrient = _cursor.getInt(_cursorIndexOfShootOrient);
        }
        _item.setShootOrient(_tmpShootOrient);
        final Long _tmpShootTime;
        if (_cursor.isNull(_cursorIndexOfShootTime)) {
          _tmpShootTime = null;
        } else {
          _tmpShootTime = _cursor.getLong(_cursorIndexOfShootTime);
        }
        _item.setShootTime(_tmpShootTime);
        final int _tmpAutoShoot;
        _tmpAutoShoot = _cursor.getInt(_cursorIndexOfAutoShoot);
        _item.setAutoShoot(_tmpAutoShoot);
        final String _tmpMediaType;
        if (_cursor.isNull(_cursorIndexOfMediaType)) {
          _tmpMediaType = null;
        } else {
          _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
        }
        _item.setMediaType(_tmpMediaType);
        final String _tmpGps;
        if (_cursor.isNull(_cursorIndexOfGps)) {
          _tmpGps = null;
        } else {
          _tmpGps = _cursor.getString(_cursorIndexOfGps);
        }
        _item.setGps(_tmpGps);
        final String _tmpImu;
        if (_cursor.isNull(_cursorIndexOfImu)) {
          _tmpImu = null;
        } else {
          _tmpImu = _cursor.getString(_cursorIndexOfImu);
        }
        _item.setImu(_tmpImu);
        final String _tmpOssUrlGps;
        if (_cursor.isNull(_cursorIndexOfOssUrlGps)) {
          _tmpOssUrlGps = null;
        } else {
          _tmpOssUrlGps = _cursor.getString(_cursorIndexOfOssUrlGps);
        }
        _item.setOssUrlGps(_tmpOssUrlGps);
        final String _tmpOssUrlImu;
        if (_cursor.isNull(_cursorIndexOfOssUrlImu)) {
          _tmpOssUrlImu = null;
        } else {
          _tmpOssUrlImu = _cursor.getString(_cursorIndexOfOssUrlImu);
        }
        _item.setOssUrlImu(_tmpOssUrlImu);
        final float _tmpFx;
        _tmpFx = _cursor.getFloat(_cursorIndexOfFx);
        _item.setFx(_tmpFx);
        final float _tmpFy;
        _tmpFy = _cursor.getFloat(_cursorIndexOfFy);
        _item.setFy(_tmpFy);
        final float _tmpCx;
        _tmpCx = _cursor.getFloat(_cursorIndexOfCx);
        _item.setCx(_tmpCx);
        final float _tmpCy;
        _tmpCy = _cursor.getFloat(_cursorIndexOfCy);
        _item.setCy(_tmpCy);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        _item.setEndTime(_tmpEndTime);
        final int _tmpX;
        _tmpX = _cursor.getInt(_cursorIndexOfX);
        _item.cropRegionLeft = _tmpX;
        final int _tmpY;
        _tmpY = _cursor.getInt(_cursorIndexOfY);
        _item.cropRegionRight = _tmpY;
        final int _tmpW;
        _tmpW = _cursor.getInt(_cursorIndexOfW);
        _item.cropRegionTop = _tmpW;
        final int _tmpH;
        _tmpH = _cursor.getInt(_cursorIndexOfH);
        _item.cropRegionBottom = _tmpH;
        final float _tmpZoom;
        _tmpZoom = _cursor.getFloat(_cursorIndexOfZoom);
        _item.zoom = _tmpZoom;
        _result.add(_item);
      }
      // The finally block closes the cursor and releases the pooled query after the list is built.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row of one task, across all field names, in the order SQLite produces them.
  @Override
  public List<CommunityEntity> queryByTaskId(final String taskId) {
    final String _sql = "SELECT * FROM ConfigPhoto WHERE taskId = ?";
    // One placeholder, matching the single taskId argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null taskId finds no rows, because NULL never satisfies =.
    if (taskId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskId);
    }
    __db.assertNotSuspendingTransaction();
    // Queries without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKey");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfFieldName = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldName");
      final int _cursorIndexOfOssPath = CursorUtil.getColumnIndexOrThrow(_cursor, "ossPath");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfShootOrient = CursorUtil.getColumnIndexOrThrow(_cursor, "shootOrient");
      final int _cursorIndexOfShootTime = CursorUtil.getColumnIndexOrThrow(_cursor, "shootTime");
      final int _cursorIndexOfAutoShoot = CursorUtil.getColumnIndexOrThrow(_cursor, "autoShoot");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
      final int _cursorIndexOfGps = CursorUtil.getColumnIndexOrThrow(_cursor, "gps");
      final int _cursorIndexOfImu = CursorUtil.getColumnIndexOrThrow(_cursor, "imu");
      final int _cursorIndexOfOssUrlGps = CursorUtil.getColumnIndexOrThrow(_cursor, "oss_url_gps");
      final int _cursorIndexOfOssUrlImu = CursorUtil.getColumnIndexOrThrow(_cursor, "oss_url_imu");
      final int _cursorIndexOfFx = CursorUtil.getColumnIndexOrThrow(_cursor, "fx");
      final int _cursorIndexOfFy = CursorUtil.getColumnIndexOrThrow(_cursor, "fy");
      final int _cursorIndexOfCx = CursorUtil.getColumnIndexOrThrow(_cursor, "cx");
      final int _cursorIndexOfCy = CursorUtil.getColumnIndexOrThrow(_cursor, "cy");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_region_left");
      final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_region_right");
      final int _cursorIndexOfW = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_region_top");
      final int _cursorIndexOfH = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_region_bottom");
      final int _cursorIndexOfZoom = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom");
      // The result is empty, not null, when the task has no rows.
      final List<CommunityEntity> _result = new ArrayList<CommunityEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CommunityEntity _item;
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        // The entity is built from uuid first, then filled column by column as in the other
        // queries.
        _item = new CommunityEntity(_tmpUuid);
        final long _tmpPrimaryKey;
        _tmpPrimaryKey = _cursor.getLong(_cursorIndexOfPrimaryKey);
        _item.setPrimaryKey(_tmpPrimaryKey);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item.setFilePath(_tmpFilePath);
        final String _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        _item.setTaskId(_tmpTaskId);
        final String _tmpFieldName;
        if (_cursor.isNull(_cursorIndexOfFieldName)) {
          _tmpFieldName = null;
        } else {
          _tmpFieldName = _cursor.getString(_cursorIndexOfFieldName);
        }
        _item.setFieldName(_tmpFieldName);
        final String _tmpOssPath;
        if (_cursor.isNull(_cursorIndexOfOssPath)) {
          _tmpOssPath = null;
        } else {
          _tmpOssPath = _cursor.getString(_cursorIndexOfOssPath);
        }
        _item.setOssPath(_tmpOssPath);
        final float _tmpAccuracy;
        _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
        _item.setAccuracy(_tmpAccuracy);
        final Double _tmpLat;
        if (_cursor.isNull(_cursorIndexOfLat)) {
          _tmpLat = null;
        } else {
          _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        }
        _item.setLat(_tmpLat);
        final Double _tmpLng;
        if (_cursor.isNull(_cursorIndexOfLng)) {
          _tmpLng = null;
        } else {
          _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        }
        _item.setLng(_tmpLng);
        final Integer _tmpShootOrient;
        if (_cursor.isNull(_cursorIndexOfShootOrient)) {
          _tmpShootOrient = null;
        } else {
          _tmpShootOrient = _cursor.getInt(_cursorIndexOfShootOrient);
        }
        _item.setShootOrient(_tmpShootOrient);
        final Long _tmpShootTime;
        if (_cursor.isNull(_cursorIndexOfShootTime)) {
          _tmpShootTime = null;
        } else {
          _tmpShootTime = _cursor.getLong(_cursorIndexOfShootTime);
        }
        _item.setShootTime(_tmpShootTime);
        final int _tmpAutoShoot;
        _tmpAutoShoot = _cursor.getInt(_cursorIndexOfAutoShoot);
        _item.setAutoShoot(_tmpAutoShoot);
        final String _tmpMediaType;
        if (_cursor.isNull(_cursorIndexOfMediaType)) {
          _tmpMediaType = null;
        } else {
          _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
        }
        _item.setMediaType(_tmpMediaType);
        final String _tmpGps;
        if (_cursor.isNull(_cursorIndexOfGps)) {
          _tmpGps = null;
        } else {
          _tmpGps = _cursor.getString(_cursorIndexOfGps);
        }
        _item.setGps(_tmpGps);
        final String _tmpImu;
        if (_cursor.isNull(_cursorIndexOfImu)) {
          _tmpImu = null;
        } else {
          _tmpImu = _cursor.getString(_cursorIndexOfImu);
        }
        _item.setImu(_tmpImu);
        final String _tmpOssUrlGps;
        if (_cursor.isNull(_cursorIndexOfOssUrlGps)) {
          _tmpOssUrlGps = null;
        } else {
          _tmpOssUrlGps = _cursor.getString(_cursorIndexOfOssUrlGps);
        }
        _item.setOssUrlGps(_tmpOssUrlGps);
        final String _tmpOssUrlImu;
        if (_cursor.isNull(_cursorIndexOfOssUrlImu)) {
          _tmpOssUrlImu = null;
        } else {
          _tmpOssUrlImu = _cursor.getString(_cursorIndexOfOssUrlImu);
        }
        _item.setOssUrlImu(_tmpOssUrlImu);
        final float _tmpFx;
        _tmpFx = _cursor.getFloat(_cursorIndexOfFx);
        _item.setFx(_tmpFx);
        final float _tmpFy;
        _tmpFy = _cursor.getFloat(_cursorIndexOfFy);
        _item.setFy(_tmpFy);
        final float _tmpCx;
        _tmpCx = _cursor.getFloat(_cursorIndexOfCx);
        _item.setCx(_tmpCx);
        final float _tmpCy;
        _tmpCy = _cursor.getFloat(_cursorIndexOfCy);
        _item.setCy(_tmpCy);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        _item.setEndTime(_tmpEndTime);
        final int _tmpX;
        _tmpX = _cursor.getInt(_cursorIndexOfX);
        _item.cropRegionLeft = _tmpX;
        final int _tmpY;
        _tmpY = _cursor.getInt(_cursorIndexOfY);
        _item.cropRegionRight = _tmpY;
        final int _tmpW;
        _tmpW = _cursor.getInt(_cursorIndexOfW);
        _item.cropRegionTop = _tmpW;
        final int _tmpH;
        _tmpH = _cursor.getInt(_cursorIndexOfH);
        _item.cropRegionBottom = _tmpH;
        final float _tmpZoom;
        _tmpZoom = _cursor.getFloat(_cursorIndexOfZoom);
        _item.zoom = _tmpZoom;
        _result.add(_item);
      }
      // Cleanup in finally runs after the return value is computed.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the rows whose taskId, field name and file path all equal the arguments exactly;
  // string comparison uses the column's collation.
  @Override
  public List<CommunityEntity> queryByTaskIdFieldNameAndFilePath(final String taskId,
      final String filed, final String filePath) {
    final String _sql = "SELECT * FROM ConfigPhoto WHERE taskId = ? AND fieldName = ? AND filePath = ?";
    // The pooled query is sized for three placeholders, bound in the order they appear in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (taskId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskId);
    }
    _argIndex = 2;
    if (filed == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filed);
    }
    _argIndex = 3;
    // A null filePath binds NULL, which makes the whole AND condition fail for every row.
    if (filePath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filePath);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly, as in the other queries, and closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKey");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfFieldName = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldName");
      final int _cursorIndexOfOssPath = CursorUtil.getColumnIndexOrThrow(_cursor, "ossPath");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfShootOrient = CursorUtil.getColumnIndexOrThrow(_cursor, "shootOrient");
      final int _cursorIndexOfShootTime = CursorUtil.getColumnIndexOrThrow(_cursor, "shootTime");
      final int _cursorIndexOfAutoShoot = CursorUtil.getColumnIndexOrThrow(_cursor, "autoShoot");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
      final int _cursorIndexOfGps = CursorUtil.getColumnIndexOrThrow(_cursor, "gps");
      final int _cursorIndexOfImu = CursorUtil.getColumnIndexOrThrow(_cursor, "imu");
      final int _cursorIndexOfOssUrlGps = CursorUtil.getColumnIndexOrThrow(_cursor, "oss_url_gps");
      final int _cursorIndexOfOssUrlImu = CursorUtil.getColumnIndexOrThrow(_cursor, "oss_url_imu");
      final int _cursorIndexOfFx = CursorUtil.getColumnIndexOrThrow(_cursor, "fx");
      final int _cursorIndexOfFy = CursorUtil.getColumnIndexOrThrow(_cursor, "fy");
      final int _cursorIndexOfCx = CursorUtil.getColumnIndexOrThrow(_cursor, "cx");
      final int _cursorIndexOfCy = CursorUtil.getColumnIndexOrThrow(_cursor, "cy");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_region_left");
      final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_region_right");
      final int _cursorIndexOfW = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_region_top");
      final int _cursorIndexOfH = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_region_bottom");
      final int _cursorIndexOfZoom = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom");
      // Several rows can match, since nothing here requires the three values to be unique.
      final List<CommunityEntity> _result = new ArrayList<CommunityEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CommunityEntity _item;
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        _item = new CommunityEntity(_tmpUuid);
        final long _tmpPrimaryKey;
        _tmpPrimaryKey = _cursor.getLong(_cursorIndexOfPrimaryKey);
        _item.setPrimaryKey(_tmpPrimaryKey);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item.setFilePath(_tmpFilePath);
        final String _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        _item.setTaskId(_tmpTaskId);
        final String _tmpFieldName;
        if (_cursor.isNull(_cursorIndexOfFieldName)) {
          _tmpFieldName = null;
        } else {
          _tmpFieldName = _cursor.getString(_cursorIndexOfFieldName);
        }
        _item.setFieldName(_tmpFieldName);
        final String _tmpOssPath;
        if (_cursor.isNull(_cursorIndexOfOssPath)) {
          _tmpOssPath = null;
        } else {
          _tmpOssPath = _cursor.getString(_cursorIndexOfOssPath);
        }
        _item.setOssPath(_tmpOssPath);
        final float _tmpAccuracy;
        _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
        _item.setAccuracy(_tmpAccuracy);
        final Double _tmpLat;
        if (_cursor.isNull(_cursorIndexOfLat)) {
          _tmpLat = null;
        } else {
          _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        }
        _item.setLat(_tmpLat);
        final Double _tmpLng;
        if (_cursor.isNull(_cursorIndexOfLng)) {
          _tmpLng = null;
        } else {
          _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        }
        _item.setLng(_tmpLng);
        final Integer _tmpShootOrient;
        if (_cursor.isNull(_cursorIndexOfShootOrient)) {
          _tmpShootOrient = null;
        } else {
          _tmpShootOrient = _cursor.getInt(_cursorIndexOfShootOrient);
        }
        _item.setShootOrient(_tmpShootOrient);
        final Long _tmpShootTime;
        if (_cursor.isNull(_cursorIndexOfShootTime)) {
          _tmpShootTime = null;
        } else {
          _tmpShootTime = _cursor.getLong(_cursorIndexOfShootTime);
        }
        _item.setShootTime(_tmpShootTime);
        final int _tmpAutoShoot;
        _tmpAutoShoot = _cursor.getInt(_cursorIndexOfAutoShoot);
        _item.setAutoShoot(_tmpAutoShoot);
        final String _tmpMediaType;
        if (_cursor.isNull(_cursorIndexOfMediaType)) {
          _tmpMediaType = null;
        } else {
          _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
        }
        _item.setMediaType(_tmpMediaType);
        final String _tmpGps;
        if (_cursor.isNull(_cursorIndexOfGps)) {
          _tmpGps = null;
        } else {
          _tmpGps = _cursor.getString(_cursorIndexOfGps);
        }
        _item.setGps(_tmpGps);
        final String _tmpImu;
        if (_cursor.isNull(_cursorIndexOfImu)) {
          _tmpImu = null;
        } else {
          _tmpImu = _cursor.getString(_cursorIndexOfImu);
        }
        _item.setImu(_tmpImu);
        final String _tmpOssUrlGps;
        if (_cursor.isNull(_cursorIndexOfOssUrlGps)) {
          _tmpOssUrlGps = null;
        } else {
          _tmpOssUrlGps = _cursor.getString(_cursorIndexOfOssUrlGps);
        }
        _item.setOssUrlGps(_tmpOssUrlGps);
        final String _tmpOssUrlImu;
        if (_cursor.isNull(_cursorIndexOfOssUrlImu)) {
          _tmpOssUrlImu = null;
        } else {
          _tmpOssUrlImu = _cursor.getString(_cursorIndexOfOssUrlImu);
        }
        _item.setOssUrlImu(_tmpOssUrlImu);
        final float _tmpFx;
        _tmpFx = _cursor.getFloat(_cursorIndexOfFx);
        _item.setFx(_tmpFx);
        final float _tmpFy;
        _tmpFy = _cursor.getFloat(_cursorIndexOfFy);
        _item.setFy(_tmpFy);
        final float _tmpCx;
        _tmpCx = _cursor.getFloat(_cursorIndexOfCx);
        _item.setCx(_tmpCx);
        final float _tmpCy;
        _tmpCy = _cursor.getFloat(_cursorIndexOfCy);
        _item.setCy(_tmpCy);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        _item.setEndTime(_tmpEndTime);
        final int _tmpX;
        _tmpX = _cursor.getInt(_cursorIndexOfX);
        _item.cropRegionLeft = _tmpX;
        final int _tmpY;
        _tmpY = _cursor.getInt(_cursorIndexOfY);
        _item.cropRegionRight = _tmpY;
        final int _tmpW;
        _tmpW = _cursor.getInt(_cursorIndexOfW);
        _item.cropRegionTop = _tmpW;
        final int _tmpH;
        _tmpH = _cursor.getInt(_cursorIndexOfH);
        _item.cropRegionBottom = _tmpH;
        final float _tmpZoom;
        _tmpZoom = _cursor.getFloat(_cursorIndexOfZoom);
        _item.zoom = _tmpZoom;
        _result.add(_item);
      }
      // The list is returned only after every matching row has been mapped.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every stored row with no filter and no ordering; an empty table gives an empty list.
  @Override
  public List<CommunityEntity> queryAll() {
    final String _sql = "SELECT * FROM ConfigPhoto";
    // No arguments are bound, so the pooled query is acquired with a count of zero.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The whole table is mapped into memory at once, so the list size grows with the table.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKey");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfFieldName = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldName");
      final int _cursorIndexOfOssPath = CursorUtil.getColumnIndexOrThrow(_cursor, "ossPath");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfShootOrient = CursorUtil.getColumnIndexOrThrow(_cursor, "shootOrient");
      final int _cursorIndexOfShootTime = CursorUtil.getColumnIndexOrThrow(_cursor, "shootTime");
      final int _cursorIndexOfAutoShoot = CursorUtil.getColumnIndexOrThrow(_cursor, "autoShoot");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
      final int _cursorIndexOfGps = CursorUtil.getColumnIndexOrThrow(_cursor, "gps");
      final int _cursorIndexOfImu = CursorUtil.getColumnIndexOrThrow(_cursor, "imu");
      final int _cursorIndexOfOssUrlGps = CursorUtil.getColumnIndexOrThrow(_cursor, "oss_url_gps");
      final int _cursorIndexOfOssUrlImu = CursorUtil.getColumnIndexOrThrow(_cursor, "oss_url_imu");
      final int _cursorIndexOfFx = CursorUtil.getColumnIndexOrThrow(_cursor, "fx");
      final int _cursorIndexOfFy = CursorUtil.getColumnIndexOrThrow(_cursor, "fy");
      final int _cursorIndexOfCx = CursorUtil.getColumnIndexOrThrow(_cursor, "cx");
      final int _cursorIndexOfCy = CursorUtil.getColumnIndexOrThrow(_cursor, "cy");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_region_left");
      final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_region_right");
      final int _cursorIndexOfW = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_region_top");
      final int _cursorIndexOfH = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_region_bottom");
      final int _cursorIndexOfZoom = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom");
      // Initial capacity equals the row count; the loop below adds exactly one entity per row.
      final List<CommunityEntity> _result = new ArrayList<CommunityEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CommunityEntity _item;
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        // As in the other queries, uuid goes to the constructor and the rest is applied
        // afterwards.
        _item = new CommunityEntity(_tmpUuid);
        final long _tmpPrimaryKey;
        _tmpPrimaryKey = _cursor.getLong(_cursorIndexOfPrimaryKey);
        _item.setPrimaryKey(_tmpPrimaryKey);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item.setFilePath(_tmpFilePath);
        final String _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        _item.setTaskId(_tmpTaskId);
        final String _tmpFieldName;
        if (_cursor.isNull(_cursorIndexOfFieldName)) {
          _tmpFieldName = null;
        } else {
          _tmpFieldName = _cursor.getString(_cursorIndexOfFieldName);
        }
        _item.setFieldName(_tmpFieldName);
        final String _tmpOssPath;
        if (_cursor.isNull(_cursorIndexOfOssPath)) {
          _tmpOssPath = null;
        } else {
          _tmpOssPath = _cursor.getString(_cursorIndexOfOssPath);
        }
        _item.setOssPath(_tmpOssPath);
        final float _tmpAccuracy;
        _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
        _item.setAccuracy(_tmpAccuracy);
        final Double _tmpLat;
        if (_cursor.isNull(_cursorIndexOfLat)) {
          _tmpLat = null;
        } else {
          _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        }
        _item.setLat(_tmpLat);
        final Double _tmpLng;
        if (_cursor.isNull(_cursorIndexOfLng)) {
          _tmpLng = null;
        } else {
          _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        }
        _item.setLng(_tmpLng);
        final Integer _tmpShootOrient;
        if (_cursor.isNull(_cursorIndexOfShootOrient)) {
          _tmpShootOrient = null;
        } else {
          _tmpShootOrient = _cursor.getInt(_cursorIndexOfShootOrient);
        }
        _item.setShootOrient(_tmpShootOrient);
        final Long _tmpShootTime;
        if (_cursor.isNull(_cursorIndexOfShootTime)) {
          _tmpShootTime = null;
        } else {
          _tmpShootTime = _cursor.getLong(_cursorIndexOfShootTime);
        }
        _item.setShootTime(_tmpShootTime);
        final int _tmpAutoShoot;
        _tmpAutoShoot = _cursor.getInt(_cursorIndexOfAutoShoot);
        _item.setAutoShoot(_tmpAutoShoot);
        final String _tmpMediaType;
        if (_cursor.isNull(_cursorIndexOfMediaType)) {
          _tmpMediaType = null;
        } else {
          _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
        }
        _item.setMediaType(_tmpMediaType);
        final String _tmpGps;
        if (_cursor.isNull(_cursorIndexOfGps)) {
          _tmpGps = null;
        } else {
          _tmpGps = _cursor.getString(_cursorIndexOfGps);
        }
        _item.setGps(_tmpGps);
        final String _tmpImu;
        if (_cursor.isNull(_cursorIndexOfImu)) {
          _tmpImu = null;
        } else {
          _tmpImu = _cursor.getString(_cursorIndexOfImu);
        }
        _item.setImu(_tmpImu);
        final String _tmpOssUrlGps;
        if (_cursor.isNull(_cursorIndexOfOssUrlGps)) {
          _tmpOssUrlGps = null;
        } else {
          _tmpOssUrlGps = _cursor.getString(_cursorIndexOfOssUrlGps);
        }
        _item.setOssUrlGps(_tmpOssUrlGps);
        final String _tmpOssUrlImu;
        if (_cursor.isNull(_cursorIndexOfOssUrlImu)) {
          _tmpOssUrlImu = null;
        } else {
          _tmpOssUrlImu = _cursor.getString(_cursorIndexOfOssUrlImu);
        }
        _item.setOssUrlImu(_tmpOssUrlImu);
        final float _tmpFx;
        _tmpFx = _cursor.getFloat(_cursorIndexOfFx);
        _item.setFx(_tmpFx);
        final float _tmpFy;
        _tmpFy = _cursor.getFloat(_cursorIndexOfFy);
        _item.setFy(_tmpFy);
        final float _tmpCx;
        _tmpCx = _cursor.getFloat(_cursorIndexOfCx);
        _item.setCx(_tmpCx);
        final float _tmpCy;
        _tmpCy = _cursor.getFloat(_cursorIndexOfCy);
        _item.setCy(_tmpCy);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        _item.setEndTime(_tmpEndTime);
        final int _tmpX;
        _tmpX = _cursor.getInt(_cursorIndexOfX);
        _item.cropRegionLeft = _tmpX;
        final int _tmpY;
        _tmpY = _cursor.getInt(_cursorIndexOfY);
        _item.cropRegionRight = _tmpY;
        final int _tmpW;
        _tmpW = _cursor.getInt(_cursorIndexOfW);
        _item.cropRegionTop = _tmpW;
        final int _tmpH;
        _tmpH = _cursor.getInt(_cursorIndexOfH);
        _item.cropRegionBottom = _tmpH;
        final float _tmpZoom;
        _tmpZoom = _cursor.getFloat(_cursorIndexOfZoom);
        _item.zoom = _tmpZoom;
        _result.add(_item);
      }
      // The result holds one independent entity per stored row.
      return _result;
    } finally {
      _cursor.close();
      // Releasing the pooled query comes last, after the cursor that depended on it has been
      // closed.
      _statement.release();
    }
  }
}
