/*
 * Reads and writes two SQLite tables through Room: map rows holding a user, task, path and start
 * and end times, and RoadPackege rows that link a user, package and task. The constructor builds
 * the insertion adapters and shared statements once. Each write method acquires its statement,
 * binds the arguments, executes inside a transaction and releases the statement in a finally
 * block. Each read method takes a pooled RoomSQLiteQuery, runs it through DBUtil, copies the
 * cursor rows into a list, then closes the cursor and releases the query.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MapRoadDaoImpl implements FileMapDao {
  /**
   * The one database that every adapter, statement, query and transaction in this class runs
   * against.
   */
  public final RoomDatabase __db;

  /**
   * Turns MapRecord objects into rows of the map table. It is used only by insertMaps.
   */
  public final EntityInsertionAdapter<MapRecord> __insertionAdapterOfMapRecord;

  public final EntityInsertionAdapter<FileMapIndexEntity> __insertionAdapterOfRoadPackageEntity;

  /**
   * Room's SharedSQLiteStatement hands out a reused compiled statement on acquire, so every
   * acquire must be matched by a release.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByPath;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByUserAndTask;

  public final SharedSQLiteStatement __preparedStmtOfUpdateEndTime;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAllMap;

  public final SharedSQLiteStatement __preparedStmtOfDeleteRoadPackage;

  public MapRoadDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMapRecord = new EntityInsertionAdapter<MapRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores a recordId of 0 as NULL, which lets SQLite assign the id when id is
        // the integer primary key. OR ABORT makes a constraint conflict fail the statement with an
        // exception.
        return "INSERT OR ABORT INTO `map` (`id`,`userID`,`taskID`,`path`,`startTime`,`startTime1970`,`endTime`,`endTime1970`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MapRecord value) {
        // Placeholders are numbered 1 to 8 in the column order of the INSERT. Each nullable string
        // is bound with bindNull because Android's bindString rejects null.
        stmt.bindLong(1, value.recordId);
        if (value.userId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.userId);
        }
        if (value.taskId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.taskId);
        }
        if (value.path == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.path);
        }
        if (value.startTime == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.startTime);
        }
        if (value.startTime1970 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.startTime1970);
        }
        if (value.endTime == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.endTime);
        }
        if (value.endTime1970 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.endTime1970);
        }
      }
    };
    // The table name RoadPackege is used exactly as spelled here and in every query below, so all
    // of them must stay in step with the schema.
    this.__insertionAdapterOfRoadPackageEntity = new EntityInsertionAdapter<FileMapIndexEntity>(__db) {
      @Override
      public String createQuery() {
        // As for map rows, an id of 0 becomes NULL through nullif so the database can assign a new
        // id.
        return "INSERT OR ABORT INTO `RoadPackege` (`id`,`userID`,`packageID`,`taskID`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileMapIndexEntity value) {
        stmt.bindLong(1, value.id);
        if (value.userId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.userId);
        }
        if (value.packageId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.packageId);
        }
        if (value.taskId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.taskId);
        }
      }
    };
    this.__preparedStmtOfDeleteByPath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every map row with that path, not just the first one.
        final String _query = "DELETE FROM map WHERE path = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByUserAndTask = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both conditions must hold, so only rows for that exact user and task pair are removed.
        final String _query = "DELETE FROM map WHERE userID = ? AND taskID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEndTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only the two end time columns, and does so on every row whose path matches.
        final String _query = "UPDATE map SET endTime = ? , endTime1970 = ? WHERE path = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMap = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Empties the map table. RoadPackege rows are left as they are.
        final String _query = "DELETE FROM map";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRoadPackage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the link rows for one user and package. The map table is not touched.
        final String _query = "DELETE FROM RoadPackege WHERE userID = ? AND packageID = ?";
        return _query;
      }
    };
  }

  /**
   * An empty list means this DAO needs no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteByPath(final String path) {
    // Room check that this blocking call is not made from inside a suspending transaction.
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByPath.acquire();
    int _argIndex = 1;
    // A null path binds NULL. Because path = NULL is never true in SQL, nothing is deleted.
    if (path == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, path);
    }
    // The transaction is marked successful only if the statement runs without throwing. Otherwise
    // endTransaction rolls it back.
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      // The release happens after the transaction ends and also on failure, so the shared
      // statement can always be acquired again.
      this.__preparedStmtOfDeleteByPath.release(_stmt);
    }
  }

  @Override
  public void insertMaps(final MapRecord... maps) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // One INSERT runs per element inside a single transaction, so an abort on any element rolls
      // back the whole batch. An empty array commits nothing.
      this.__insertionAdapterOfMapRecord.insert(maps);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void deleteAllMaps() {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAllMap.acquire();
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfDeleteAllMap.release(_stmt);
    }
  }

  @Override
  public void deleteByUserAndTask(final String userID, final String taskID) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByUserAndTask.acquire();
    int _argIndex = 1;
    // A null user or task binds NULL, which matches no row, so the call deletes nothing.
    if (userID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userID);
    }
    _argIndex = 2;
    if (taskID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, taskID);
    }
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfDeleteByUserAndTask.release(_stmt);
    }
  }

  @Override
  public List<MapRecord> getMapsByUserAndTask(final String userID, final String taskID) {
    final String _sql = "SELECT * FROM map WHERE userID =? AND taskID = ?";
    // The pooled query is sized for exactly two arguments and goes back to the pool in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userID);
    }
    _argIndex = 2;
    if (taskID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskID);
    }
    this.__db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means no cancellation
    // signal is passed.
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      // Column positions are looked up once by name, since SELECT * does not fix the column order.
      // A missing column throws before any row is read.
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskID");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfStartTime1970 = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime1970");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfEndTime1970 = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime1970");
      // The list is presized to the row count, and rows are added in cursor order.
      final List<MapRecord> _result = new ArrayList<MapRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MapRecord _item;
        _item = new MapRecord();
        // The id is read as an int, although the insert adapter binds it as a long.
        _item.recordId = _cursor.getInt(_cursorIndexOfRecordId);
        // NULL columns are copied as null instead of being read with getString.
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _item.userId = null;
        } else {
          _item.userId = _cursor.getString(_cursorIndexOfUserId);
        }
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _item.taskId = null;
        } else {
          _item.taskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _item.path = null;
        } else {
          _item.path = _cursor.getString(_cursorIndexOfPath);
        }
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _item.startTime = null;
        } else {
          _item.startTime = _cursor.getString(_cursorIndexOfStartTime);
        }
        if (_cursor.isNull(_cursorIndexOfStartTime1970)) {
          _item.startTime1970 = null;
        } else {
          _item.startTime1970 = _cursor.getString(_cursorIndexOfStartTime1970);
        }
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _item.endTime = null;
        } else {
          _item.endTime = _cursor.getString(_cursorIndexOfEndTime);
        }
        if (_cursor.isNull(_cursorIndexOfEndTime1970)) {
          _item.endTime1970 = null;
        } else {
          _item.endTime1970 = _cursor.getString(_cursorIndexOfEndTime1970);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released on both return and exception.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getLastMapId() {
    // LIMIT 0,1 means offset 0, count 1, so only the highest id is read. For ids 3, 7 and 5 the
    // result is 7.
    final String _sql = "SELECT id FROM map ORDER BY id DESC limit 0,1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _result;
      // When the table is empty there is no first row, and the method returns 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateEndTime(final String newEndTime, final String newEndTime1970, final String path) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateEndTime.acquire();
    int _argIndex = 1;
    // Arguments bind in placeholder order: end time, end time since 1970, then the path that picks
    // the rows.
    if (newEndTime == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newEndTime);
    }
    _argIndex = 2;
    if (newEndTime1970 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newEndTime1970);
    }
    _argIndex = 3;
    if (path == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, path);
    }
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfUpdateEndTime.release(_stmt);
    }
  }

  @Override
  public void insertRoadPackages(final FileMapIndexEntity... roadPackages) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Same pattern as insertMaps: every element in one transaction, all rolled back if any
      // insert aborts.
      this.__insertionAdapterOfRoadPackageEntity.insert(roadPackages);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void deleteRoadPackage(final String userID, final String packageID) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteRoadPackage.acquire();
    int _argIndex = 1;
    if (userID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userID);
    }
    _argIndex = 2;
    if (packageID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, packageID);
    }
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfDeleteRoadPackage.release(_stmt);
    }
  }

  @Override
  public List<String> getTaskIdsByPackage(final String userID, final String packageID) {
    final String _sql = "SELECT taskID FROM RoadPackege WHERE userID = ? AND packageID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userID);
    }
    _argIndex = 2;
    if (packageID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageID);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      // Column 0 is the only selected column, taskID. Duplicate task ids are kept, and NULL values
      // come back as null entries.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getTaskIdsByPackageAndTask(final String userID, final String packageID,
      final String taskID) {
    // Each matching row gives one entry equal to taskID. An empty list means no link row matches
    // all three values, and a null argument always gives an empty list.
    final String _sql = "SELECT taskID FROM RoadPackege WHERE userID = ? AND packageID = ? AND taskID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userID);
    }
    _argIndex = 2;
    if (packageID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageID);
    }
    _argIndex = 3;
    if (taskID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskID);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
