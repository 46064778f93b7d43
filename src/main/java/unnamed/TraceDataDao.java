/*
 * Stores trace points, each a latitude and longitude under a task id, in the traceData table. The
 * insert adapter and the shared delete statement are built once in the constructor and reused on
 * every call. Both writes run inside their own transaction, which is committed only if the
 * statement finishes. The query returns at most the 1000 most recent points of a task, newest
 * first.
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

public final class TraceDataDao implements TraceDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<TraceData> __insertionAdapterOfTraceData;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByTaskId;

  public TraceDataDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTraceData = new EntityInsertionAdapter<TraceData>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a rowId of 0 into NULL, so SQLite assigns a new id. A rowId of 7 is
        // stored as 7, and OR ABORT makes the insert fail if id 7 already exists.
        return "INSERT OR ABORT INTO `traceData` (`id`,`taskId`,`latitude`,`longitude`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TraceData value) {
        // Index 1 binds rowId into the nullif above; indexes 2 to 4 follow the column order in the
        // INSERT.
        stmt.bindLong(1, value.rowId);
        // A null taskId is stored as SQL NULL.
        if (value.taskId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.taskId);
        }
        stmt.bindDouble(3, value.latitude);
        stmt.bindDouble(4, value.longitude);
      }
    };
    // One compiled DELETE shared by all calls; each acquire must be matched by a release.
    this.__preparedStmtOfDeleteByTaskId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TraceData WHERE taskId=? ";
        return _query;
      }
    };
  }

  @Override
  public void insertTraceData(final TraceData traceData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTraceData.insert(traceData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByTaskId(final String taskId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTaskId.acquire();
    int _argIndex = 1;
    // A null taskId binds NULL, and taskId=NULL is never true in SQL, so nothing is deleted.
    if (taskId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, taskId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally, so the shared statement goes back even if the delete throws.
      __preparedStmtOfDeleteByTaskId.release(_stmt);
    }
  }

  @Override
  public List<TraceData> queryByTaskId(final String taskId) {
    // Newest first with a cap: a task with 1500 points returns only the 1000 with the highest ids.
    final String _sql = "SELECT * FROM TraceData WHERE taskId=? ORDER BY id DESC  LIMIT 1000";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As with delete, binding NULL here matches no rows, so the result is an empty list.
    if (taskId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the column is not in the SELECT * result, so a renamed column fails
      // here.
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      // Sized to the cursor's row count to avoid growing the list while rows are read.
      final List<TraceData> _result = new ArrayList<TraceData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TraceData _item;
        _item = new TraceData();
        _item.rowId = _cursor.getInt(_cursorIndexOfRowId);
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _item.taskId = null;
        } else {
          _item.taskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally frees both even if reading a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The query and insert code uses no type converters, so this list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
