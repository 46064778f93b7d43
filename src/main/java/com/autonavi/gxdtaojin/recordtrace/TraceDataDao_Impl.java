/*
 * Implements TraceDataDao directly on Room's database object. The insert adapter and the delete
 * statement are built once in the constructor and reused. Inserts and deletes each run in their
 * own transaction, marked successful only after the statement returns. The search reads its cursor
 * into new TraceData objects. Each method asserts it is not inside a suspending transaction before
 * touching the database.
 */
package com.autonavi.gxdtaojin.recordtrace;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class TraceDataDao_Impl implements TraceDataDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<TraceData> __insertionAdapterOfTraceData;

    private final SharedSQLiteStatement __preparedStmtOfDeleteTraceRecord;

    public TraceDataDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTraceData = new EntityInsertionAdapter<TraceData>(__db) {
            @Override
            public String createQuery() {
                // The table is written traceData here but TraceData in the queries; SQLite matches
                // table names case-insensitively. nullif(?, 0) sends an id of 0 as NULL so the
                // database assigns one, and any constraint conflict aborts the statement.
                return "INSERT OR ABORT INTO `traceData` (`id`,`taskId`,`latitude`,`longitude`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TraceData value) {
                // Bind positions 1 to 4 follow the column order above; a null taskId is bound as
                // SQL NULL.
                stmt.bindLong(1, value.id);
                if (value.taskId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.taskId);
                }
                stmt.bindDouble(3, value.latitude);
                stmt.bindDouble(4, value.longitude);
            }
        };
        this.__preparedStmtOfDeleteTraceRecord = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM TraceData WHERE taskId=? ";
                return _query;
            }
        };
    }

    @Override
    public void insertTraceRecord(final TraceData traceRecord) {
        __db.assertNotSuspendingTransaction();
        // If the insert throws, setTransactionSuccessful is skipped, so endTransaction rolls the
        // insert back before the exception leaves.
        __db.beginTransaction();
        try {
            __insertionAdapterOfTraceData.insert(traceRecord);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteTraceRecord(final String taskId) {
        __db.assertNotSuspendingTransaction();
        // Acquired here and released in finally, so the next call can reuse the statement even
        // when this delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTraceRecord.acquire();
        int _argIndex = 1;
        // A null taskId binds NULL, and taskId = NULL matches no row in SQL, so nothing is
        // deleted.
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
            __preparedStmtOfDeleteTraceRecord.release(_stmt);
        }
    }

    @Override
    public List<TraceData> searchTraceRecordFinal(final String taskId) {
        final String _sql = "SELECT * FROM TraceData WHERE taskId=? ORDER BY id DESC  LIMIT 1000";
        // One argument slot for the taskId placeholder; the query object is released in finally
        // after the cursor closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // As with delete, a null taskId matches no row, so the result is an empty list.
        if (taskId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, taskId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are looked up once before the loop; a missing column throws before any row
            // is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            // Sized from the cursor's row count, at most 1000 because of the LIMIT.
            final List<TraceData> _result = new ArrayList<TraceData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TraceData _item;
                _item = new TraceData();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.taskId = _cursor.getString(_cursorIndexOfTaskId);
                _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
                _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs even if reading a row throws, so the cursor is closed and the query released
            // either way.
            _cursor.close();
            _statement.release();
        }
    }
}
