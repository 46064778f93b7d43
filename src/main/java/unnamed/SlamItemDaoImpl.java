/*
 * Stores, updates, deletes and reads SlamItemData rows in a Room database, keyed mostly by
 * savePath and sometimes by taskId. The constructor builds one insertion adapter and ten shared
 * write statements over the same database. Each write method acquires its statement, binds
 * arguments by placeholder index, runs it inside a transaction and releases the statement in a
 * finally block. The two read methods build a fresh pooled query per call, keep only rows whose
 * saveCapture is 1, and copy each cursor row field by field into a SlamItemData. Booleans travel
 * as integers 1 and 0 in both directions, and the Java field relocateFinalImage is paired with the
 * column finalImage.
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

import com.alsavio.slam.db.SlamItemData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every public method begins with assertNotSuspendingTransaction, so all of them are blocking
 * calls that do their work on the calling thread. None of them may be called while a suspending
 * Room transaction is open on this database.
 */
public final class SlamItemDaoImpl implements SlamItemDao {
    /**
     * All statements and the insertion adapter are bound to this database, and every method opens
     * and closes its transaction here.
     */
    public final RoomDatabase __db;
    /**
     * Uses INSERT OR ABORT. A row that breaks a uniqueness or key constraint makes the statement
     * throw instead of replacing the existing row.
     */
    public final EntityInsertionAdapter<SlamItemData> __insertionAdapterOfSlamItemData;
    /**
     * Each SharedSQLiteStatement holder returns its compiled statement from acquire, and that
     * statement must be handed back with release. Every method below pairs the two, with release
     * in a finally block.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateSlamInfo;
    public final SharedSQLiteStatement __preparedStmtOfUpdateKeyPercent;
    public final SharedSQLiteStatement __preparedStmtOfDeleteByPath;
    public final SharedSQLiteStatement __preparedStmtOfDeleteUncaptured;
    public final SharedSQLiteStatement __preparedStmtOfUpdateExitState;
    public final SharedSQLiteStatement __preparedStmtOfUpdateRelocate;
    public final SharedSQLiteStatement __preparedStmtOfUpdateRelocateImagesIndex;
    public final SharedSQLiteStatement __preparedStmtOfUpdateRelocateCount;
    public final SharedSQLiteStatement __preparedStmtOfUpdateSelectSkipRelocate;
    public final SharedSQLiteStatement __preparedStmtOfDeleteByTaskId;

    /**
     * Only creates the holders here. Each holder's SQL text comes from its createQuery, and the
     * statement itself is prepared from that text when acquire is called.
     */
    public SlamItemDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSlamItemData = new EntityInsertionAdapter<SlamItemData>(__db) {
            @Override
            public String createQuery() {
                // The column list fixes the placeholder numbers 1 to 20 that bind must use.
                // Adding, removing or reordering a column means changing both this list and every
                // index in bind, or values land in the wrong columns.
                return "INSERT OR ABORT INTO `slamItemData` (`savePath`,`taskId`,`floorId`,`indoor`,`circleName`,`circleSuccess`,`saveCapture`,`timestamp`,`endTimestamp`,`traceDirection`,`finalImage`,`keyPercent`,`keyPercentSuccess`,`slamVersion`,`exitState`,`relocateCode`,`relocateImages`,`relocateImagesIndex`,`relocateCount`,`selectSkipRelocate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SlamItemData value) {
                if (value.savePath == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.savePath);
                }
                if (value.taskId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.taskId);
                }
                if (value.floorId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.floorId);
                }
                // Booleans are stored as integers. The read methods turn them back with != 0, so
                // any nonzero stored value reads as true.
                final int _tmp;
                _tmp = value.indoor ? 1 : 0;
                stmt.bindLong(4, _tmp);
                if (value.circleName == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.circleName);
                }
                final int _tmp_1;
                _tmp_1 = value.circleSuccess ? 1 : 0;
                stmt.bindLong(6, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.saveCapture ? 1 : 0;
                stmt.bindLong(7, _tmp_2);
                stmt.bindLong(8, value.timestamp);
                stmt.bindLong(9, value.endTimestamp);
                stmt.bindLong(10, value.traceDirection);
                // The field relocateFinalImage goes to the column finalImage at index 11. Both
                // read methods map the same column back to the same field, so renaming one side
                // requires renaming the other.
                if (value.relocateFinalImage == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.relocateFinalImage);
                }
                // The float keyPercent widens to double when bound, and the read methods narrow it
                // back with getFloat. A stored 0.1f therefore returns as 0.1f.
                stmt.bindDouble(12, value.keyPercent);
                final int _tmp_3;
                _tmp_3 = value.keyPercentSuccess ? 1 : 0;
                stmt.bindLong(13, _tmp_3);
                if (value.slamVersion == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.slamVersion);
                }
                stmt.bindLong(15, value.exitState);
                stmt.bindLong(16, value.relocateCode);
                if (value.relocateImages == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.relocateImages);
                }
                stmt.bindLong(18, value.relocateImagesIndex);
                stmt.bindLong(19, value.relocateCount);
                stmt.bindLong(20, value.selectSkipRelocate);
            }
        };
        this.__preparedStmtOfUpdateSlamInfo = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholders run in this order: slamVersion, circleSuccess, saveCapture,
                // traceDirection, finalImage, endTimestamp, then savePath. updateSlamInfo binds by
                // these positions, not by the order of its own parameters.
                final String _query = "UPDATE SlamItemData SET slamVersion=?, circleSuccess =?,saveCapture = ?,traceDirection=?,finalImage=?, endTimestamp=? WHERE savePath=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateKeyPercent = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only the percentage and its success flag change. Every other column of the
                // matched row is left as it was.
                final String _query = "UPDATE SlamItemData SET keyPercent =?,keyPercentSuccess =? WHERE savePath=?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByPath = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // savePath is compared with =, so a NULL bound here matches no row.
                final String _query = "DELETE FROM SlamItemData WHERE savePath=?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteUncaptured = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Takes no parameters and removes every row whose saveCapture is 0. Rows with
                // saveCapture 1 stay, and those are the only rows the two read methods can return.
                final String _query = "DELETE FROM SlamItemData WHERE saveCapture=0";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateExitState = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Changes only exitState for rows with the given savePath.
                final String _query = "UPDATE SlamItemData SET exitState =? WHERE savePath=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateRelocate = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Writes relocateCode and relocateImages in one statement, so both columns change
                // together or neither does.
                final String _query = "UPDATE SlamItemData SET relocateCode =?,relocateImages =? WHERE savePath=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateRelocateImagesIndex = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Changes only relocateImagesIndex for rows with the given savePath.
                final String _query = "UPDATE SlamItemData SET relocateImagesIndex =? WHERE savePath=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateRelocateCount = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Changes only relocateCount for rows with the given savePath.
                final String _query = "UPDATE SlamItemData SET relocateCount =? WHERE savePath=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateSelectSkipRelocate = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Changes only selectSkipRelocate for rows with the given savePath.
                final String _query = "UPDATE SlamItemData SET selectSkipRelocate =? WHERE savePath=?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByTaskId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches on taskId rather than savePath, so one call can remove several rows at
                // once.
                final String _query = "DELETE FROM SlamItemData WHERE taskId=?";
                return _query;
            }
        };
    }

    @Override
    public void insert(final SlamItemData traceData) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfSlamItemData.insert(traceData);
            // Must come after the insert and before endTransaction. Without it, endTransaction
            // discards the inserted row.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteByPath(final String path) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPath.acquire();
        int _argIndex = 1;
        if (path == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, path);
        }
        // Arguments are bound before the transaction starts. The finally block ends the
        // transaction before releasing the statement, so the statement goes back to its holder
        // even when executeUpdateDelete throws.
        __db.beginTransaction();
        try {
            // executeUpdateDelete reports how many rows the DELETE removed. That count is captured
            // before the commit and returned after it.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByPath.release(_stmt);
        }
    }

    @Override
    public int updateSlamInfo(final String path, final String slamVersion, final long endTime,
            final boolean circleSuccess, final int traceDirect, final String finalImage, final boolean saveCapture) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSlamInfo.acquire();
        int _argIndex = 1;
        if (slamVersion == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, slamVersion);
        }
        // Each index is set explicitly to follow the placeholder order of the SQL, not the order
        // of the method's parameters.
        _argIndex = 2;
        final int _tmp;
        _tmp = circleSuccess ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 3;
        final int _tmp_1;
        // saveCapture is rewritten here as 1 or 0. Passing false makes the row invisible to
        // findByPath and getCapturedItems, and deleteUncaptured will remove it.
        _tmp_1 = saveCapture ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_1);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, traceDirect);
        _argIndex = 5;
        if (finalImage == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, finalImage);
        }
        _argIndex = 6;
        // endTime is the third parameter but fills placeholder 6, the endTimestamp column.
        _stmt.bindLong(_argIndex, endTime);
        _argIndex = 7;
        // path fills the last placeholder, the WHERE clause. A null path matches no row, so the
        // method returns 0.
        if (path == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, path);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateSlamInfo.release(_stmt);
        }
    }

    @Override
    public void updateKeyPercent(final String path, final float keyPercent,
            final boolean keyPercentSuccess) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateKeyPercent.acquire();
        int _argIndex = 1;
        _stmt.bindDouble(_argIndex, keyPercent);
        _argIndex = 2;
        final int _tmp;
        _tmp = keyPercentSuccess ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 3;
        if (path == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, path);
        }
        // Same transaction pattern as the other writers: the commit happens only if execution
        // returns normally, and the statement is always released.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateKeyPercent.release(_stmt);
        }
    }

    @Override
    public void deleteUncaptured() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUncaptured.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteUncaptured.release(_stmt);
        }
    }

    @Override
    public List<SlamItemData> getCapturedItems(final String taskId, final String floorId,
            final boolean indoor) {
        final String _sql = "SELECT * FROM SlamItemData WHERE taskId=? AND floorId = ? AND indoor = ? AND saveCapture=1";
        // Takes a pooled query sized for three arguments. It is returned to the pool by release in
        // the finally block after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (taskId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, taskId);
        }
        _argIndex = 2;
        if (floorId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, floorId);
        }
        _argIndex = 3;
        final int _tmp;
        // indoor is bound as 1 or 0 to match how bind stores it. For example, true selects only
        // rows written with indoor 1.
        _tmp = indoor ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        __db.assertNotSuspendingTransaction();
        // The query runs outside an explicit transaction. The returned cursor must be closed,
        // which the finally block does.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up once by name before the loop and reused for every
            // row. getColumnIndexOrThrow throws if a named column is absent from the result, and
            // the finally block still closes the cursor.
            final int _cursorIndexOfSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "savePath");
            final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
            final int _cursorIndexOfFloorId = CursorUtil.getColumnIndexOrThrow(_cursor, "floorId");
            final int _cursorIndexOfIndoor = CursorUtil.getColumnIndexOrThrow(_cursor, "indoor");
            final int _cursorIndexOfCircleName = CursorUtil.getColumnIndexOrThrow(_cursor, "circleName");
            final int _cursorIndexOfCircleSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "circleSuccess");
            final int _cursorIndexOfSaveCapture = CursorUtil.getColumnIndexOrThrow(_cursor, "saveCapture");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfEndTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimestamp");
            final int _cursorIndexOfTraceDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "traceDirection");
            // The column finalImage feeds the field relocateFinalImage, mirroring the insert
            // mapping.
            final int _cursorIndexOfRelocateFinalImage = CursorUtil.getColumnIndexOrThrow(_cursor, "finalImage");
            final int _cursorIndexOfKeyPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "keyPercent");
            final int _cursorIndexOfKeyPercentSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "keyPercentSuccess");
            final int _cursorIndexOfSlamVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "slamVersion");
            final int _cursorIndexOfExitState = CursorUtil.getColumnIndexOrThrow(_cursor, "exitState");
            final int _cursorIndexOfRelocateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "relocateCode");
            final int _cursorIndexOfRelocateImages = CursorUtil.getColumnIndexOrThrow(_cursor, "relocateImages");
            final int _cursorIndexOfRelocateImagesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "relocateImagesIndex");
            final int _cursorIndexOfRelocateCount = CursorUtil.getColumnIndexOrThrow(_cursor, "relocateCount");
            final int _cursorIndexOfSelectSkipRelocate = CursorUtil.getColumnIndexOrThrow(_cursor, "selectSkipRelocate");
            // The list is presized from the row count. When no row matches, the method returns an
            // empty list, never null.
            final List<SlamItemData> _result = new ArrayList<SlamItemData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SlamItemData _item;
                final String _tmpSavePath;
                if (_cursor.isNull(_cursorIndexOfSavePath)) {
                    _tmpSavePath = null;
                } else {
                    _tmpSavePath = _cursor.getString(_cursorIndexOfSavePath);
                }
                // savePath is passed to the constructor. Every other field is assigned after the
                // object exists.
                _item = new SlamItemData(_tmpSavePath);
                if (_cursor.isNull(_cursorIndexOfTaskId)) {
                    _item.taskId = null;
                } else {
                    _item.taskId = _cursor.getString(_cursorIndexOfTaskId);
                }
                if (_cursor.isNull(_cursorIndexOfFloorId)) {
                    _item.floorId = null;
                } else {
                    _item.floorId = _cursor.getString(_cursorIndexOfFloorId);
                }
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIndoor);
                // Converts the stored integer back to a boolean. For example, 1 gives true and 0
                // gives false.
                _item.indoor = _tmp_1 != 0;
                if (_cursor.isNull(_cursorIndexOfCircleName)) {
                    _item.circleName = null;
                } else {
                    _item.circleName = _cursor.getString(_cursorIndexOfCircleName);
                }
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfCircleSuccess);
                _item.circleSuccess = _tmp_2 != 0;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfSaveCapture);
                _item.saveCapture = _tmp_3 != 0;
                // Timestamps are read as long to match the bindLong calls that stored them, so no
                // value is truncated.
                _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _item.endTimestamp = _cursor.getLong(_cursorIndexOfEndTimestamp);
                _item.traceDirection = _cursor.getInt(_cursorIndexOfTraceDirection);
                if (_cursor.isNull(_cursorIndexOfRelocateFinalImage)) {
                    _item.relocateFinalImage = null;
                } else {
                    _item.relocateFinalImage = _cursor.getString(_cursorIndexOfRelocateFinalImage);
                }
                // Reads keyPercent as a float, the reverse of the double widening in bind.
                _item.keyPercent = _cursor.getFloat(_cursorIndexOfKeyPercent);
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfKeyPercentSuccess);
                _item.keyPercentSuccess = _tmp_4 != 0;
                if (_cursor.isNull(_cursorIndexOfSlamVersion)) {
                    _item.slamVersion = null;
                } else {
                    _item.slamVersion = _cursor.getString(_cursorIndexOfSlamVersion);
                }
                _item.exitState = _cursor.getInt(_cursorIndexOfExitState);
                _item.relocateCode = _cursor.getInt(_cursorIndexOfRelocateCode);
                if (_cursor.isNull(_cursorIndexOfRelocateImages)) {
                    _item.relocateImages = null;
                } else {
                    _item.relocateImages = _cursor.getString(_cursorIndexOfRelocateImages);
                }
                _item.relocateImagesIndex = _cursor.getInt(_cursorIndexOfRelocateImagesIndex);
                _item.relocateCount = _cursor.getInt(_cursorIndexOfRelocateCount);
                // The three relocation counters are read as int, matching the int parameters of
                // their update methods.
                _item.selectSkipRelocate = _cursor.getInt(_cursorIndexOfSelectSkipRelocate);
                // Rows are appended in the order the cursor yields them. The SQL has no ORDER BY,
                // so that order is not fixed by the query.
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before its query object goes back to the pool, and this runs
            // whether mapping finished or threw.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void updateExitState(final String path, final int exitState) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateExitState.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, exitState);
        _argIndex = 2;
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
            __preparedStmtOfUpdateExitState.release(_stmt);
        }
    }

    @Override
    public void updateRelocate(final String path, final int relocateCode,
            final String relocateImages) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRelocate.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, relocateCode);
        _argIndex = 2;
        if (relocateImages == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, relocateImages);
        }
        _argIndex = 3;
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
            __preparedStmtOfUpdateRelocate.release(_stmt);
        }
    }

    @Override
    public void updateRelocateImagesIndex(final String path, final int relocateImagesIndex) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRelocateImagesIndex.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, relocateImagesIndex);
        _argIndex = 2;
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
            __preparedStmtOfUpdateRelocateImagesIndex.release(_stmt);
        }
    }

    @Override
    public void updateRelocateCount(final String path, final int relocateCount) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRelocateCount.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, relocateCount);
        _argIndex = 2;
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
            __preparedStmtOfUpdateRelocateCount.release(_stmt);
        }
    }

    @Override
    public void updateSelectSkipRelocate(final String path, final int selectSkipRelocate) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSelectSkipRelocate.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, selectSkipRelocate);
        _argIndex = 2;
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
            __preparedStmtOfUpdateSelectSkipRelocate.release(_stmt);
        }
    }

    @Override
    public void deleteByTaskId(final String taskId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTaskId.acquire();
        int _argIndex = 1;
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
            __preparedStmtOfDeleteByTaskId.release(_stmt);
        }
    }

    @Override
    public SlamItemData findByPath(final String filePath) {
        final String _sql = "SELECT * FROM SlamItemData WHERE savePath=? AND saveCapture=1";
        // Takes a pooled query with one argument slot. It is released in the finally block
        // together with the cursor.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (filePath == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, filePath);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "savePath");
            final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
            final int _cursorIndexOfFloorId = CursorUtil.getColumnIndexOrThrow(_cursor, "floorId");
            final int _cursorIndexOfIndoor = CursorUtil.getColumnIndexOrThrow(_cursor, "indoor");
            final int _cursorIndexOfCircleName = CursorUtil.getColumnIndexOrThrow(_cursor, "circleName");
            final int _cursorIndexOfCircleSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "circleSuccess");
            final int _cursorIndexOfSaveCapture = CursorUtil.getColumnIndexOrThrow(_cursor, "saveCapture");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfEndTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimestamp");
            final int _cursorIndexOfTraceDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "traceDirection");
            final int _cursorIndexOfRelocateFinalImage = CursorUtil.getColumnIndexOrThrow(_cursor, "finalImage");
            final int _cursorIndexOfKeyPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "keyPercent");
            final int _cursorIndexOfKeyPercentSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "keyPercentSuccess");
            final int _cursorIndexOfSlamVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "slamVersion");
            final int _cursorIndexOfExitState = CursorUtil.getColumnIndexOrThrow(_cursor, "exitState");
            final int _cursorIndexOfRelocateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "relocateCode");
            final int _cursorIndexOfRelocateImages = CursorUtil.getColumnIndexOrThrow(_cursor, "relocateImages");
            final int _cursorIndexOfRelocateImagesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "relocateImagesIndex");
            final int _cursorIndexOfRelocateCount = CursorUtil.getColumnIndexOrThrow(_cursor, "relocateCount");
            final int _cursorIndexOfSelectSkipRelocate = CursorUtil.getColumnIndexOrThrow(_cursor, "selectSkipRelocate");
            final SlamItemData _result;
            // moveToFirst reads at most one row. If several captured rows shared a path, the first
            // one the cursor returns is used and the rest are ignored.
            if (_cursor.moveToFirst()) {
                final String _tmpSavePath;
                if (_cursor.isNull(_cursorIndexOfSavePath)) {
                    _tmpSavePath = null;
                } else {
                    _tmpSavePath = _cursor.getString(_cursorIndexOfSavePath);
                }
                // Filled the same way as each item in getCapturedItems, so changes to the column
                // mapping must be made in both methods.
                _result = new SlamItemData(_tmpSavePath);
                if (_cursor.isNull(_cursorIndexOfTaskId)) {
                    _result.taskId = null;
                } else {
                    _result.taskId = _cursor.getString(_cursorIndexOfTaskId);
                }
                if (_cursor.isNull(_cursorIndexOfFloorId)) {
                    _result.floorId = null;
                } else {
                    _result.floorId = _cursor.getString(_cursorIndexOfFloorId);
                }
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIndoor);
                _result.indoor = _tmp != 0;
                if (_cursor.isNull(_cursorIndexOfCircleName)) {
                    _result.circleName = null;
                } else {
                    _result.circleName = _cursor.getString(_cursorIndexOfCircleName);
                }
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfCircleSuccess);
                _result.circleSuccess = _tmp_1 != 0;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfSaveCapture);
                _result.saveCapture = _tmp_2 != 0;
                _result.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _result.endTimestamp = _cursor.getLong(_cursorIndexOfEndTimestamp);
                _result.traceDirection = _cursor.getInt(_cursorIndexOfTraceDirection);
                if (_cursor.isNull(_cursorIndexOfRelocateFinalImage)) {
                    _result.relocateFinalImage = null;
                } else {
                    _result.relocateFinalImage = _cursor.getString(_cursorIndexOfRelocateFinalImage);
                }
                _result.keyPercent = _cursor.getFloat(_cursorIndexOfKeyPercent);
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfKeyPercentSuccess);
                _result.keyPercentSuccess = _tmp_3 != 0;
                if (_cursor.isNull(_cursorIndexOfSlamVersion)) {
                    _result.slamVersion = null;
                } else {
                    _result.slamVersion = _cursor.getString(_cursorIndexOfSlamVersion);
                }
                _result.exitState = _cursor.getInt(_cursorIndexOfExitState);
                _result.relocateCode = _cursor.getInt(_cursorIndexOfRelocateCode);
                if (_cursor.isNull(_cursorIndexOfRelocateImages)) {
                    _result.relocateImages = null;
                } else {
                    _result.relocateImages = _cursor.getString(_cursorIndexOfRelocateImages);
                }
                _result.relocateImagesIndex = _cursor.getInt(_cursorIndexOfRelocateImagesIndex);
                _result.relocateCount = _cursor.getInt(_cursorIndexOfRelocateCount);
                _result.selectSkipRelocate = _cursor.getInt(_cursorIndexOfSelectSkipRelocate);
            } else {
                // No captured row for the path gives null rather than an empty object, so callers
                // must check for null.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns an empty list because every mapped field is a String, int, long, float or boolean,
     * which are bound and read directly without any type converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
