/*
 * Data access for two tables. In map, each row ties a user and task to a file path with start and
 * end times; in RoadPackege, each row ties a user and package to a task ID. The constructor builds
 * two insertion adapters and five shared statements once. Each write method binds its arguments,
 * runs inside a transaction on the shared RoomDatabase, and in a finally block ends the
 * transaction and returns any shared statement for reuse. Read methods bind into a pooled
 * RoomSQLiteQuery, copy the cursor into a new list or int, and close the cursor and release the
 * query in finally.
 */
package com.autonavi.collection.imu.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.autonavi.collection.imu.database.entity.RoadPackege;

import java.util.ArrayList;
import java.util.List;

import unnamed.MapRecord;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FileMapDao_Impl implements FileMapDao {
  // The database that every statement and transaction in this class runs against. It is supplied
  // by the caller and never replaced.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MapRecord> __insertionAdapterOfMap;

  private final EntityInsertionAdapter<RoadPackege> __insertionAdapterOfRoadPackege;

  // Each SharedSQLiteStatement compiles its SQL once and is lent out by acquire and returned by
  // release. That is why every acquire below is paired with a release in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByPath;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByUserTask;

  private final SharedSQLiteStatement __preparedStmtOfUpdateEndTime;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRoadPackage;

  public FileMapDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMap = new EntityInsertionAdapter<MapRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so a MapRecord whose recordId is still 0 is
        // inserted without an explicit id. OR ABORT makes a constraint violation throw and abort
        // the statement.
        return "INSERT OR ABORT INTO `map` (`id`,`userID`,`taskID`,`path`,`startTime`,`startTime1970`,`endTime`,`endTime1970`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MapRecord value) {
        // Parameter indexes follow the column list in createQuery: 1 is id, and 2 to 8 are the
        // seven text columns in order. Each null field is bound as SQL NULL.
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
    this.__insertionAdapterOfRoadPackege = new EntityInsertionAdapter<RoadPackege>(__db) {
      @Override
      public String createQuery() {
        // Same id rule as the map insert: an id of 0 becomes NULL.
        return "INSERT OR ABORT INTO `RoadPackege` (`id`,`userID`,`packageID`,`taskID`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoadPackege value) {
        stmt.bindLong(1, value.id);
        if (value.userID == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.userID);
        }
        if (value.packageID == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.packageID);
        }
        if (value.taskID == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.taskID);
        }
      }
    };
    this.__preparedStmtOfDeleteByPath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM map WHERE path = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByUserTask = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM map WHERE userID = ? AND taskID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEndTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE map SET endTime = ? , endTime1970 = ? WHERE path = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM map";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRoadPackage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RoadPackege WHERE userID = ? AND packageID = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertWithUserID(final MapRecord... mMap) {
    // Room check that this blocking call is not made from within a suspending transaction. It runs
    // before anything touches the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All records in the array go in under one transaction. If one insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back the records already
      // written.
      __insertionAdapterOfMap.insert(mMap);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTaskIdForRoad(final RoadPackege... readPackege) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same all-or-nothing rule as insertWithUserID, applied to RoadPackege rows.
      __insertionAdapterOfRoadPackege.insert(readPackege);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteWithPath(final String path) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPath.acquire();
    int _argIndex = 1;
    // A null path is bound as NULL. Because NULL = NULL is not true in SQL, the delete then
    // removes no rows.
    if (path == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, path);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, even when execution throws, so the shared statement is
      // available to the next caller.
      __preparedStmtOfDeleteByPath.release(_stmt);
    }
  }

  @Override
  public void deleteAllWithUserID(final String uid, final String taskID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserTask.acquire();
    int _argIndex = 1;
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    // Index 2 is taskID, matching the second placeholder. Binding must follow the placeholder
    // order in the SQL.
    _argIndex = 2;
    if (taskID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, taskID);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByUserTask.release(_stmt);
    }
  }

  // Sets both end-time columns on every map row with the given path. Binding order is endTime,
  // endTime1970, then path for the WHERE clause.
  @Override
  public void updateEndTimeWithPath(final String endTime, final String endTime1970,
      final String path) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEndTime.acquire();
    int _argIndex = 1;
    if (endTime == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, endTime);
    }
    _argIndex = 2;
    if (endTime1970 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, endTime1970);
    }
    _argIndex = 3;
    if (path == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, path);
    }
    __db.beginTransaction();
    try {
      // The affected row count is discarded here, so an unknown path updates nothing and raises no
      // error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateEndTime.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // No arguments to bind. Removes every row of map and leaves RoadPackege untouched.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Removes RoadPackege rows matching both userID and packageID. Rows in map are not affected.
  @Override
  public void deleteTaskIDByRoadpkgID(final String userID, final String packageID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRoadPackage.acquire();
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
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRoadPackage.release(_stmt);
    }
  }

  @Override
  public List<MapRecord> queryPathWithUserID(final String uid, final String taskID) {
    // Built per call rather than through a shared statement. acquire takes the SQL and its
    // argument count, 2 here, from Room's query pool.
    final String _sql = "SELECT * FROM map WHERE userID =? AND taskID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    if (taskID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if the result has no such column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
      final int _cursorIndexOfTaskID = CursorUtil.getColumnIndexOrThrow(_cursor, "taskID");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfStartTime1970 = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime1970");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfEndTime1970 = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime1970");
      // Sized to the row count. An empty result gives an empty list, never null.
      final List<MapRecord> _result = new ArrayList<MapRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MapRecord _item;
        _item = new MapRecord();
        _item.recordId = _cursor.getInt(_cursorIndexOfId);
        _item.userId = _cursor.getString(_cursorIndexOfUserID);
        _item.taskId = _cursor.getString(_cursorIndexOfTaskID);
        _item.path = _cursor.getString(_cursorIndexOfPath);
        _item.startTime = _cursor.getString(_cursorIndexOfStartTime);
        _item.startTime1970 = _cursor.getString(_cursorIndexOfStartTime1970);
        _item.endTime = _cursor.getString(_cursorIndexOfEndTime);
        _item.endTime1970 = _cursor.getString(_cursorIndexOfEndTime1970);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on both return and exception, so the cursor is closed and the query goes back to the
      // pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int maxID() {
    // limit 0,1 means skip 0 rows and return 1, so this reads the largest id.
    final String _sql = "SELECT id FROM map ORDER BY id DESC limit 0,1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // An empty map table yields 0 rather than an exception.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> queryTaskIDArrayFroRoadPack(final String userID, final String packageID) {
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
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Column 0 is the only selected column, taskID.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> queryTaskIDArrayFroRoadPack(final String userID, final String packageID,
      final String taskID) {
    // Every returned entry equals the taskID argument, so the list size tells how many RoadPackege
    // rows match all three values. An empty list means none match.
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
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
