/*
 * Stores, updates, deletes and reads photo records kept in the `AddNewPoiPhoto` table, through the
 * Room library on a SQLite database. The constructor builds three entity adapters and four
 * reusable delete statements, all tied to the one database handle passed in. Each write method
 * checks the calling context, opens a transaction, runs one statement, marks the transaction
 * successful, and ends it in a `finally` block. Each read method fills a pooled query, walks the
 * cursor, and copies every column into a new `AddNewPoiPhoto` through its setters. Bind positions
 * and column names in the SQL must stay in step with the entity's getters and setters.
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
import lorvario.taskdb.database.addnewpoi.entity.AddNewPoiPhoto;

/**
 * DAO implementation whose operations all go through the one `RoomDatabase` held in `__db`. No
 * method caches rows. Each call reads or writes the table directly, so callers always see the
 * database's current state.
 */
@SuppressWarnings("unchecked")
public final class AddNewPoiPhotoDaoImpl implements AddNewPoiPhotoDao{
    /**
     * The database every adapter, shared statement and query in this class runs against. It is
     * also the object whose transaction calls bracket each write.
     */
    public final RoomDatabase __db;
    /**
     * Builds and binds the INSERT for a whole entity. Room compiles its SQL once and reuses it on
     * later inserts.
     */
    public final EntityInsertionAdapter<AddNewPoiPhoto> __insertionAdapterOfAddNewPoiPhoto;
    /**
     * Deletes a row matched only by the entity's `id`. Every other field of the passed object is
     * ignored.
     */
    public final EntityDeletionOrUpdateAdapter<AddNewPoiPhoto> __deletionAdapterOfAddNewPoiPhoto;
    /**
     * Rewrites every column of the row whose `id` matches the entity's `id`.
     */
    public final EntityDeletionOrUpdateAdapter<AddNewPoiPhoto> __updateAdapterOfAddNewPoiPhoto;
    /**
     * Each of these four statements has fixed SQL, so it can be compiled once and then handed out
     * by `acquire()` and returned by `release()` on every call.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    public final SharedSQLiteStatement __preparedStmtOfDeleteById;
    public final SharedSQLiteStatement __preparedStmtOfDeleteByPicId;
    public final SharedSQLiteStatement __preparedStmtOfDeleteByAddPoiIndex;

    /**
     * Only creates the adapter and statement objects; no SQL runs here. Each anonymous subclass
     * supplies its SQL through `createQuery()`, and for entity adapters also through `bind()`,
     * which maps fields to `?` positions.
     */
    public AddNewPoiPhotoDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAddNewPoiPhoto = new EntityInsertionAdapter<AddNewPoiPhoto>(__db) {
            @Override
            public String createQuery() {
                // `nullif(?, 0)` turns an `id` of 0 into NULL. For an INTEGER PRIMARY KEY column,
                // SQLite then assigns the next row id, so an entity with `id` 0 gets a new key.
                // `OR ABORT` makes a constraint violation throw, and the calling transaction then
                // rolls back.
                return "INSERT OR ABORT INTO `AddNewPoiPhoto` (`id`,`picID`,`filePath`,`lat`,`lng`,`timestamp`,`accuracy`,`zoom`,`orientation`,`rotation`,`captureMode`,`width`,`height`,`isSubmitted`,`locationMode`,`addPoiIndex`,`ossUrl`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AddNewPoiPhoto value) {
                // Bind positions follow the column list in the SQL above, from 1 to 17. Adding or
                // reordering a column means changing both the SQL and these indices together.
                stmt.bindLong(1, value.getId());
                // The String fields `picID`, `filePath` and `ossUrl` may be null and are then
                // stored as SQL NULL. Primitive fields are always bound as values.
                if (value.getPicID() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPicID());
                }
                if (value.getFilePath() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getFilePath());
                }
                stmt.bindDouble(4, value.getLat());
                stmt.bindDouble(5, value.getLng());
                stmt.bindLong(6, value.getTimestamp());
                stmt.bindDouble(7, value.getAccuracy());
                stmt.bindDouble(8, value.getZoom());
                stmt.bindDouble(9, value.getOrientation());
                stmt.bindLong(10, value.getRotation());
                stmt.bindLong(11, value.getCaptureMode());
                stmt.bindLong(12, value.getWidth());
                stmt.bindLong(13, value.getHeight());
                final int _tmp;
                // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
                // The read methods reverse this by treating any nonzero value as true.
                _tmp = value.isSubmitted() ? 1 : 0;
                stmt.bindLong(14, _tmp);
                stmt.bindLong(15, value.getLocationMode());
                stmt.bindLong(16, value.getAddPoiIndex());
                if (value.getOssUrl() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getOssUrl());
                }
            }
        };
        this.__deletionAdapterOfAddNewPoiPhoto = new EntityDeletionOrUpdateAdapter<AddNewPoiPhoto>(__db) {
            @Override
            public String createQuery() {
                // Only the primary key is bound, so a stale or partly filled object still deletes
                // the right row as long as its `id` is correct.
                return "DELETE FROM `AddNewPoiPhoto` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AddNewPoiPhoto value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfAddNewPoiPhoto = new EntityDeletionOrUpdateAdapter<AddNewPoiPhoto>(__db) {
            @Override
            public String createQuery() {
                // `id` appears both in SET and in WHERE, with 18 placeholders in total. The row is
                // found by the entity's current `id` and then rewritten with the same `id`.
                return "UPDATE OR ABORT `AddNewPoiPhoto` SET `id` = ?,`picID` = ?,`filePath` = ?,`lat` = ?,`lng` = ?,`timestamp` = ?,`accuracy` = ?,`zoom` = ?,`orientation` = ?,`rotation` = ?,`captureMode` = ?,`width` = ?,`height` = ?,`isSubmitted` = ?,`locationMode` = ?,`addPoiIndex` = ?,`ossUrl` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AddNewPoiPhoto value) {
                // Positions 1 to 17 mirror the insert binding exactly. Only position 18, the WHERE
                // key, is extra.
                stmt.bindLong(1, value.getId());
                if (value.getPicID() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPicID());
                }
                if (value.getFilePath() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getFilePath());
                }
                stmt.bindDouble(4, value.getLat());
                stmt.bindDouble(5, value.getLng());
                stmt.bindLong(6, value.getTimestamp());
                stmt.bindDouble(7, value.getAccuracy());
                stmt.bindDouble(8, value.getZoom());
                stmt.bindDouble(9, value.getOrientation());
                stmt.bindLong(10, value.getRotation());
                stmt.bindLong(11, value.getCaptureMode());
                stmt.bindLong(12, value.getWidth());
                stmt.bindLong(13, value.getHeight());
                final int _tmp;
                _tmp = value.isSubmitted() ? 1 : 0;
                stmt.bindLong(14, _tmp);
                stmt.bindLong(15, value.getLocationMode());
                stmt.bindLong(16, value.getAddPoiIndex());
                if (value.getOssUrl() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getOssUrl());
                }
                // The WHERE placeholder gets the same `id` as position 1. With `id` 5, the row
                // with key 5 is updated. If no row has that key, nothing changes and no error is
                // raised.
                stmt.bindLong(18, value.getId());
            }
        };
        // No WHERE clause, so executing it empties the whole table.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from AddNewPoiPhoto";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM AddNewPoiPhoto WHERE id = ?;";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByPicId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches by the text column `picID`. A NULL bound here never satisfies `=` in
                // SQL, so a null argument deletes no rows.
                final String _query = "DELETE FROM AddNewPoiPhoto WHERE picID = ?;";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByAddPoiIndex = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every photo that shares one `addPoiIndex`, which may be many rows.
                final String _query = "DELETE FROM AddNewPoiPhoto WHERE addPoiIndex = ?;";
                return _query;
            }
        };
    }

    /**
     * Inserts one row in its own transaction. A failing insert, for example a duplicate key
     * rejected by `OR ABORT`, throws before `setTransactionSuccessful` runs, so the transaction
     * rolls back.
     */
    @Override
    public void insert(final AddNewPoiPhoto photo) {
        // Room's guard against calling this blocking method from inside a coroutine-based
        // transaction. It throws in that case instead of risking a deadlock.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfAddNewPoiPhoto.insert(photo);
            __db.setTransactionSuccessful();
        } finally {
            // If the transaction was not marked successful, `endTransaction` rolls back the
            // changes. This runs on both normal and exceptional exit.
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final AddNewPoiPhoto photo) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // `handle` returns the number of rows affected, but that count is discarded here.
            // Deleting an object whose `id` matches nothing is a silent no-op.
            __deletionAdapterOfAddNewPoiPhoto.handle(photo);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final List<AddNewPoiPhoto> photos) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All rows in the list are deleted inside one transaction, so either every delete is
            // committed or, if one throws, none are.
            __deletionAdapterOfAddNewPoiPhoto.handleMultiple(photos);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final AddNewPoiPhoto photo) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The affected-row count is dropped, so callers cannot tell whether any row matched
            // the `id`.
            __updateAdapterOfAddNewPoiPhoto.handle(photo);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction starts. The `finally` block returns it,
        // so it is released even when execution throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after `endTransaction`, so the shared statement is handed back only once
            // the transaction is closed.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void deleteById(final long id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        // The single placeholder in the DELETE is position 1.
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    @Override
    public void deleteByPicId(final String id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPicId.acquire();
        int _argIndex = 1;
        // A null `id` is bound as SQL NULL. Since `picID = NULL` is never true, the delete then
        // removes nothing rather than failing.
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByPicId.release(_stmt);
        }
    }

    @Override
    public AddNewPoiPhoto findByPicId(final String id) {
        // Reads rows whose `picID` equals the argument. Only the first row is returned, and
        // without ORDER BY, which of several matches comes first is up to SQLite.
        final String _sql = "SELECT * FROM AddNewPoiPhoto WHERE picID = ?;";
        // Takes a pooled query object sized for one argument. `release()` in the `finally` block
        // returns it to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // Same coroutine-transaction guard as the writes, run after binding and before the query
        // executes.
        __db.assertNotSuspendingTransaction();
        // Runs the query with no cancellation signal and returns a cursor that must be closed,
        // which the `finally` block does.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are looked up by name, so their order in `SELECT *` does not matter. A
            // missing column makes the lookup throw before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPicID = CursorUtil.getColumnIndexOrThrow(_cursor, "picID");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
            final int _cursorIndexOfZoom = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom");
            final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
            final int _cursorIndexOfRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "rotation");
            final int _cursorIndexOfCaptureMode = CursorUtil.getColumnIndexOrThrow(_cursor, "captureMode");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfIsSubmitted = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubmitted");
            final int _cursorIndexOfLocationMode = CursorUtil.getColumnIndexOrThrow(_cursor, "locationMode");
            final int _cursorIndexOfAddPoiIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "addPoiIndex");
            final int _cursorIndexOfOssUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ossUrl");
            final AddNewPoiPhoto _result;
            // Only the first row is used. Any further matches are left in the cursor and never
            // read.
            if (_cursor.moveToFirst()) {
                _result = new AddNewPoiPhoto();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpPicID;
                // NULL columns map to null Strings. Reading them with `getString` is avoided so
                // that NULL stays distinct from stored text.
                if (_cursor.isNull(_cursorIndexOfPicID)) {
                    _tmpPicID = null;
                } else {
                    _tmpPicID = _cursor.getString(_cursorIndexOfPicID);
                }
                _result.setPicID(_tmpPicID);
                final String _tmpFilePath;
                if (_cursor.isNull(_cursorIndexOfFilePath)) {
                    _tmpFilePath = null;
                } else {
                    _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                }
                _result.setFilePath(_tmpFilePath);
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                _result.setLat(_tmpLat);
                final double _tmpLng;
                _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
                _result.setLng(_tmpLng);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _result.setTimestamp(_tmpTimestamp);
                final double _tmpAccuracy;
                _tmpAccuracy = _cursor.getDouble(_cursorIndexOfAccuracy);
                _result.setAccuracy(_tmpAccuracy);
                final float _tmpZoom;
                // `zoom` is read as a float, unlike the other real-valued columns, which are read
                // as doubles, so it is returned at float precision.
                _tmpZoom = _cursor.getFloat(_cursorIndexOfZoom);
                _result.setZoom(_tmpZoom);
                final double _tmpOrientation;
                _tmpOrientation = _cursor.getDouble(_cursorIndexOfOrientation);
                _result.setOrientation(_tmpOrientation);
                final int _tmpRotation;
                _tmpRotation = _cursor.getInt(_cursorIndexOfRotation);
                _result.setRotation(_tmpRotation);
                final int _tmpCaptureMode;
                _tmpCaptureMode = _cursor.getInt(_cursorIndexOfCaptureMode);
                _result.setCaptureMode(_tmpCaptureMode);
                final int _tmpWidth;
                _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                _result.setWidth(_tmpWidth);
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                _result.setHeight(_tmpHeight);
                final boolean _tmpIsSubmitted;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsSubmitted);
                // Any nonzero stored value becomes true. For example, 1 gives true, 0 gives false,
                // and 2 would also give true.
                _tmpIsSubmitted = _tmp != 0;
                _result.setSubmitted(_tmpIsSubmitted);
                final int _tmpLocationMode;
                _tmpLocationMode = _cursor.getInt(_cursorIndexOfLocationMode);
                _result.setLocationMode(_tmpLocationMode);
                final int _tmpAddPoiIndex;
                _tmpAddPoiIndex = _cursor.getInt(_cursorIndexOfAddPoiIndex);
                _result.setAddPoiIndex(_tmpAddPoiIndex);
                final String _tmpOssUrl;
                if (_cursor.isNull(_cursorIndexOfOssUrl)) {
                    _tmpOssUrl = null;
                } else {
                    _tmpOssUrl = _cursor.getString(_cursorIndexOfOssUrl);
                }
                _result.setOssUrl(_tmpOssUrl);
            } else {
                // No matching row yields null rather than an empty entity, so callers must check
                // the result for null.
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query happen on both return and
            // exception paths.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<AddNewPoiPhoto> findByPicIds(final List<Long> ids) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM AddNewPoiPhoto WHERE picID in (");
        // `ids` must not be null, because `size()` is called on it at once.
        final int _inputSize = ids.size();
        // Appends comma-separated placeholders. For 3 ids the SQL becomes `SELECT * FROM
        // AddNewPoiPhoto WHERE picID in (?,?,?)`.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count equals the list size, because the query has no fixed arguments
        // besides the IN list.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Binding goes in list order from position 1. For `[7, null, 9]`, position 1 gets 7,
        // position 2 gets NULL (which matches nothing) and position 3 gets 9.
        for (Long _item : ids) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex ++;
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPicID = CursorUtil.getColumnIndexOrThrow(_cursor, "picID");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
            final int _cursorIndexOfZoom = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom");
            final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
            final int _cursorIndexOfRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "rotation");
            final int _cursorIndexOfCaptureMode = CursorUtil.getColumnIndexOrThrow(_cursor, "captureMode");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfIsSubmitted = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubmitted");
            final int _cursorIndexOfLocationMode = CursorUtil.getColumnIndexOrThrow(_cursor, "locationMode");
            final int _cursorIndexOfAddPoiIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "addPoiIndex");
            final int _cursorIndexOfOssUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ossUrl");
            // Presized to the cursor's row count, so adding rows does not trigger resizing.
            final List<AddNewPoiPhoto> _result = new ArrayList<AddNewPoiPhoto>(_cursor.getCount());
            // `moveToNext` starts before the first row, so every row is visited once. With no
            // matches, the loop body never runs and an empty list is returned.
            while(_cursor.moveToNext()) {
                final AddNewPoiPhoto _item_1;
                _item_1 = new AddNewPoiPhoto();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item_1.setId(_tmpId);
                final String _tmpPicID;
                if (_cursor.isNull(_cursorIndexOfPicID)) {
                    _tmpPicID = null;
                } else {
                    _tmpPicID = _cursor.getString(_cursorIndexOfPicID);
                }
                _item_1.setPicID(_tmpPicID);
                final String _tmpFilePath;
                if (_cursor.isNull(_cursorIndexOfFilePath)) {
                    _tmpFilePath = null;
                } else {
                    _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                }
                _item_1.setFilePath(_tmpFilePath);
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                _item_1.setLat(_tmpLat);
                final double _tmpLng;
                _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
                _item_1.setLng(_tmpLng);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _item_1.setTimestamp(_tmpTimestamp);
                final double _tmpAccuracy;
                _tmpAccuracy = _cursor.getDouble(_cursorIndexOfAccuracy);
                _item_1.setAccuracy(_tmpAccuracy);
                final float _tmpZoom;
                _tmpZoom = _cursor.getFloat(_cursorIndexOfZoom);
                _item_1.setZoom(_tmpZoom);
                final double _tmpOrientation;
                _tmpOrientation = _cursor.getDouble(_cursorIndexOfOrientation);
                _item_1.setOrientation(_tmpOrientation);
                final int _tmpRotation;
                _tmpRotation = _cursor.getInt(_cursorIndexOfRotation);
                _item_1.setRotation(_tmpRotation);
                final int _tmpCaptureMode;
                _tmpCaptureMode = _cursor.getInt(_cursorIndexOfCaptureMode);
                _item_1.setCaptureMode(_tmpCaptureMode);
                final int _tmpWidth;
                _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                _item_1.setWidth(_tmpWidth);
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                _item_1.setHeight(_tmpHeight);
                final boolean _tmpIsSubmitted;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsSubmitted);
                // Same nonzero-is-true rule as in `findByPicId`, applied to each row.
                _tmpIsSubmitted = _tmp_1 != 0;
                _item_1.setSubmitted(_tmpIsSubmitted);
                final int _tmpLocationMode;
                _tmpLocationMode = _cursor.getInt(_cursorIndexOfLocationMode);
                _item_1.setLocationMode(_tmpLocationMode);
                final int _tmpAddPoiIndex;
                _tmpAddPoiIndex = _cursor.getInt(_cursorIndexOfAddPoiIndex);
                _item_1.setAddPoiIndex(_tmpAddPoiIndex);
                final String _tmpOssUrl;
                if (_cursor.isNull(_cursorIndexOfOssUrl)) {
                    _tmpOssUrl = null;
                } else {
                    _tmpOssUrl = _cursor.getString(_cursorIndexOfOssUrl);
                }
                _item_1.setOssUrl(_tmpOssUrl);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<AddNewPoiPhoto> findByAddPoiIndex(final int addPoiIndex) {
        // Returns all photos sharing one `addPoiIndex`. Unlike `findByPicId`, no match yields an
        // empty list, not null.
        final String _sql = "SELECT * FROM AddNewPoiPhoto WHERE addPoiIndex = ?;";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The int index is widened to a long for binding, so every int value binds unchanged.
        _statement.bindLong(_argIndex, addPoiIndex);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPicID = CursorUtil.getColumnIndexOrThrow(_cursor, "picID");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
            final int _cursorIndexOfZoom = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom");
            final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
            final int _cursorIndexOfRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "rotation");
            final int _cursorIndexOfCaptureMode = CursorUtil.getColumnIndexOrThrow(_cursor, "captureMode");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfIsSubmitted = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubmitted");
            final int _cursorIndexOfLocationMode = CursorUtil.getColumnIndexOrThrow(_cursor, "locationMode");
            final int _cursorIndexOfAddPoiIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "addPoiIndex");
            final int _cursorIndexOfOssUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ossUrl");
            // Row order follows SQLite's order for this query, because no ORDER BY is given.
            final List<AddNewPoiPhoto> _result = new ArrayList<AddNewPoiPhoto>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final AddNewPoiPhoto _item;
                _item = new AddNewPoiPhoto();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpPicID;
                if (_cursor.isNull(_cursorIndexOfPicID)) {
                    _tmpPicID = null;
                } else {
                    _tmpPicID = _cursor.getString(_cursorIndexOfPicID);
                }
                _item.setPicID(_tmpPicID);
                final String _tmpFilePath;
                if (_cursor.isNull(_cursorIndexOfFilePath)) {
                    _tmpFilePath = null;
                } else {
                    _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                }
                _item.setFilePath(_tmpFilePath);
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                _item.setLat(_tmpLat);
                final double _tmpLng;
                _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
                _item.setLng(_tmpLng);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _item.setTimestamp(_tmpTimestamp);
                final double _tmpAccuracy;
                _tmpAccuracy = _cursor.getDouble(_cursorIndexOfAccuracy);
                _item.setAccuracy(_tmpAccuracy);
                final float _tmpZoom;
                _tmpZoom = _cursor.getFloat(_cursorIndexOfZoom);
                _item.setZoom(_tmpZoom);
                final double _tmpOrientation;
                _tmpOrientation = _cursor.getDouble(_cursorIndexOfOrientation);
                _item.setOrientation(_tmpOrientation);
                final int _tmpRotation;
                _tmpRotation = _cursor.getInt(_cursorIndexOfRotation);
                _item.setRotation(_tmpRotation);
                final int _tmpCaptureMode;
                _tmpCaptureMode = _cursor.getInt(_cursorIndexOfCaptureMode);
                _item.setCaptureMode(_tmpCaptureMode);
                final int _tmpWidth;
                _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                _item.setWidth(_tmpWidth);
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                _item.setHeight(_tmpHeight);
                final boolean _tmpIsSubmitted;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsSubmitted);
                // Stored 0 maps to false and anything else to true.
                _tmpIsSubmitted = _tmp != 0;
                _item.setSubmitted(_tmpIsSubmitted);
                final int _tmpLocationMode;
                _tmpLocationMode = _cursor.getInt(_cursorIndexOfLocationMode);
                _item.setLocationMode(_tmpLocationMode);
                final int _tmpAddPoiIndex;
                _tmpAddPoiIndex = _cursor.getInt(_cursorIndexOfAddPoiIndex);
                _item.setAddPoiIndex(_tmpAddPoiIndex);
                final String _tmpOssUrl;
                if (_cursor.isNull(_cursorIndexOfOssUrl)) {
                    _tmpOssUrl = null;
                } else {
                    _tmpOssUrl = _cursor.getString(_cursorIndexOfOssUrl);
                }
                _item.setOssUrl(_tmpOssUrl);
                _result.add(_item);
            }
            // The list is built fresh on each call, so changing it does not affect the database or
            // later results.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteByAddPoiIndex(final int index) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAddPoiIndex.acquire();
        int _argIndex = 1;
        // Binds the int index as position 1 before the transaction opens. Every row with that
        // index is then removed in one statement.
        _stmt.bindLong(_argIndex, index);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByAddPoiIndex.release(_stmt);
        }
    }

    /**
     * Deletes all rows whose `id` is in the list, using one statement and one transaction.
     */
    @Override
    public void deleteByIds(final List<Long> ids) {
        __db.assertNotSuspendingTransaction();
        // The guard runs before the SQL is built, so a call from a coroutine-based transaction
        // fails before any work is done.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM AddNewPoiPhoto WHERE id in (");
        final int _inputSize = ids.size();
        // The placeholder count follows the list size. For 2 ids the SQL is `DELETE FROM
        // AddNewPoiPhoto WHERE id in (?,?)`.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The SQL text changes with the list size, so a shared prepared statement cannot be reused
        // here and the statement is compiled on each call.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Ids bind from position 1 in list order. A null element binds NULL, which never equals
        // any `id`, so it removes nothing.
        for (Long _item : ids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex ++;
        }
        __db.beginTransaction();
        try {
            // All listed rows are removed by a single statement, so the delete is all-or-nothing
            // within the transaction.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns an empty list because every column maps directly to a primitive or a String, so no
     * custom type converter takes part in reading or writing rows.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
