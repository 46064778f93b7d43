/*
 * Stores and reads RegionPhoto rows in a Room database through the PhotoDao interface. The
 * constructor builds one insert adapter, one delete adapter, one update adapter and two reusable
 * delete statements, all tied to the same database handle. Each write method then runs one of
 * these inside a transaction that is marked successful only when the statement returns without
 * throwing. Each read builds a RoomSQLiteQuery, runs it through DBUtil.query, looks up every
 * column index by name and copies each row into a new RegionPhoto, releasing the cursor and the
 * query in finally. The placeholder order in each SQL string must match the bind positions used
 * for it.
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
 * Holds no row data of its own; its only state is the database handle and the statement holders
 * built from it in the constructor, all final and set once.
 */
public final class RegionPhotoDaoImpl implements PhotoDao {
    /**
     * Database that every adapter and shared statement below is bound to; the methods also use it
     * directly for transactions, cursor queries and the statements compiled per call.
     */
    public final RoomDatabase __db;

    /**
     * Writes one entity per call; only insert uses it.
     */
    public final EntityInsertionAdapter<RegionPhoto> __insertionAdapterOfRegionPhoto;

    /**
     * Matches rows by primary key alone, so on the objects handed to delete and deletePhoto only
     * getId matters.
     */
    public final EntityDeletionOrUpdateAdapter<RegionPhoto> __deletionAdapterOfRegionPhoto;

    /**
     * Rewrites every stored column of the row whose id equals the object's id; used only by
     * update.
     */
    public final EntityDeletionOrUpdateAdapter<RegionPhoto> __updateAdapterOfRegionPhoto;

    /**
     * Reusable compiled statement for deleteById; each acquire must be followed by a release, as
     * deleteById does in its finally block.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteById;

    /**
     * Reusable compiled statement for deleteByPicId, paired with acquire and release in the same
     * way.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteByPicId;

    /**
     * Wires each statement holder to the given database; the SQL text comes from the createQuery
     * overrides and the values from the bind overrides.
     */
    public RegionPhotoDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRegionPhoto = new EntityInsertionAdapter<RegionPhoto>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so an unsaved object whose id is 0 does not
                // write the key 0 itself, while any other id is stored as given. OR ABORT makes a
                // clash on a unique or key column fail the statement with an exception instead of
                // replacing the existing row.
                return "INSERT OR ABORT INTO `RegionPhoto` (`id`,`picID`,`orderID`,`filePath`,`lat`,`lng`,`timestamp`,`accuracy`,`orientation`,`rotation`,`captureMode`,`autoCaptureInterval`,`width`,`height`,`isSubmitted`,`locationMode`,`number`,`ossUrl`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RegionPhoto value) {
                // Positions 1 to 18 follow the column list above in order; for example filePath is
                // the fourth column and binds at 4. A new column must be added to the column list,
                // the VALUES list and this method together.
                stmt.bindLong(1, value.getId());
                // Each nullable string field is bound as SQL NULL when absent instead of passing
                // null to bindString.
                if (value.getPicId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPicId());
                }
                if (value.getOrderId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getOrderId());
                }
                if (value.getFilePath() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getFilePath());
                }
                // These fields come from getters bound directly as doubles or longs, so they have
                // no null branch; the readers below read them back with getDouble, getLong and
                // getInt.
                stmt.bindDouble(5, value.getLat());
                stmt.bindDouble(6, value.getLng());
                stmt.bindLong(7, value.getTimestamp());
                stmt.bindDouble(8, value.getAccuracy());
                stmt.bindDouble(9, value.getOrientation());
                stmt.bindLong(10, value.getRotation());
                stmt.bindLong(11, value.getCaptureMode());
                stmt.bindLong(12, value.getAutoCaptureInterval());
                stmt.bindLong(13, value.getWidth());
                stmt.bindLong(14, value.getHeight());
                // The boolean is stored as 1 for true and 0 for false; the readers treat any
                // nonzero value as true, and findUnsubmittedByOrderId relies on false being
                // exactly 0.
                final int _tmp = value.isSubmitted() ? 1 : 0;
                stmt.bindLong(15, _tmp);
                stmt.bindLong(16, value.getLocationMode());
                stmt.bindLong(17, value.getNumber());
                if (value.getOssUrl() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getOssUrl());
                }
            }
        };
        this.__deletionAdapterOfRegionPhoto = new EntityDeletionOrUpdateAdapter<RegionPhoto>(__db) {
            @Override
            public String createQuery() {
                // Only the key is used; every other field of the passed object is ignored.
                return "DELETE FROM `RegionPhoto` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RegionPhoto value) {
                // The single placeholder takes the id, so an object never inserted, or inserted
                // with a different id, deletes nothing.
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfRegionPhoto = new EntityDeletionOrUpdateAdapter<RegionPhoto>(__db) {
            @Override
            public String createQuery() {
                // The id appears twice, as the first SET value and in the WHERE clause. Both take
                // getId, so the row keeps its key; when no row has that id the statement changes
                // nothing and does not fail.
                return "UPDATE OR ABORT `RegionPhoto` SET `id` = ?,`picID` = ?,`orderID` = ?,`filePath` = ?,`lat` = ?,`lng` = ?,`timestamp` = ?,`accuracy` = ?,`orientation` = ?,`rotation` = ?,`captureMode` = ?,`autoCaptureInterval` = ?,`width` = ?,`height` = ?,`isSubmitted` = ?,`locationMode` = ?,`number` = ?,`ossUrl` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RegionPhoto value) {
                // Positions 1 to 18 mirror the insert binding and must stay in step with the SET
                // list above.
                stmt.bindLong(1, value.getId());
                if (value.getPicId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPicId());
                }
                if (value.getOrderId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getOrderId());
                }
                if (value.getFilePath() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getFilePath());
                }
                stmt.bindDouble(5, value.getLat());
                stmt.bindDouble(6, value.getLng());
                stmt.bindLong(7, value.getTimestamp());
                stmt.bindDouble(8, value.getAccuracy());
                stmt.bindDouble(9, value.getOrientation());
                stmt.bindLong(10, value.getRotation());
                stmt.bindLong(11, value.getCaptureMode());
                stmt.bindLong(12, value.getAutoCaptureInterval());
                stmt.bindLong(13, value.getWidth());
                stmt.bindLong(14, value.getHeight());
                // Same 1 or 0 encoding as the insert, so an update cannot store any other value
                // for isSubmitted.
                final int _tmp = value.isSubmitted() ? 1 : 0;
                stmt.bindLong(15, _tmp);
                stmt.bindLong(16, value.getLocationMode());
                stmt.bindLong(17, value.getNumber());
                if (value.getOssUrl() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getOssUrl());
                }
                // Position 19 is the WHERE clause; it repeats the id bound at position 1.
                stmt.bindLong(19, value.getId());
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes the row with this primary key, like the deletion adapter, but takes a
                // bare id instead of an entity.
                final String _query = "DELETE FROM RegionPhoto WHERE id = ?;";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByPicId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Deletes every row with this picID, which may be more than one; a row whose picID
                // is NULL never matches, because NULL = NULL is not true in SQL.
                final String _query = "DELETE FROM RegionPhoto WHERE picID = ?;";
                return _query;
            }
        };
    }

    /**
     * Empty because every field maps directly to a long, double or string column, with the boolean
     * handled inline as 1 or 0.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(final RegionPhoto regionPhoto) {
        // Checked before the transaction opens, so a call from a suspending transaction is
        // rejected before any work is done.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls
            // the insert back, then the exception reaches the caller.
            __insertionAdapterOfRegionPhoto.insert(regionPhoto);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final List<RegionPhoto> regionPhotoList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Deletes each item in turn inside one transaction, so a failure part way through also
            // undoes the deletions already made; an empty list deletes nothing and still commits.
            __deletionAdapterOfRegionPhoto.handleMultiple(regionPhotoList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deletePhoto(final RegionPhoto regionPhoto) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The affected row count returned by handle is discarded, so a caller cannot tell
            // whether a row was actually removed.
            __deletionAdapterOfRegionPhoto.handle(regionPhoto);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final RegionPhoto regionPhoto) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // As with deletePhoto, the count of updated rows is discarded; updating an object
            // whose id is not stored silently changes nothing.
            __updateAdapterOfRegionPhoto.handle(regionPhoto);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteByIds(final List<Long> ids) {
        __db.assertNotSuspendingTransaction();
        // The SQL is built on every call because the number of placeholders equals the list size;
        // for example three ids give "DELETE FROM RegionPhoto WHERE id in (?,?,?)".
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM RegionPhoto WHERE id in (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled before the transaction opens; only the execution runs inside it.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Binding runs in list order starting at position 1, matching the placeholders appended
        // above one for one.
        for (Long _item : ids) {
            // A null entry is bound as NULL and matches no row; it does not stop the other ids
            // from being deleted.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex ++;
        }
        // All ids are removed by one statement in one transaction, so either every matching row
        // goes or none does.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteById(final long id) {
        __db.assertNotSuspendingTransaction();
        // Acquiring before the transaction lets the finally block release the statement after
        // endTransaction, whether the delete succeeded or threw.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        // The primitive long parameter means there is no null case here, unlike deleteByPicId.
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
        // A null picID is bound as NULL, which matches no row, so the call deletes nothing.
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
    public RegionPhoto findByPicId(final String id) {
        // Returns the first row the query yields, or null when nothing matches; further matching
        // rows are ignored.
        final String _sql = "SELECT * FROM RegionPhoto WHERE picID = ?;";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds NULL, which matches no row, so the method then returns null.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        __db.assertNotSuspendingTransaction();
        // The query runs outside any transaction opened here; the cursor is closed in the finally
        // block below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indices are looked up by name once before reading, so the column order of SELECT *
            // does not matter; a missing column throws before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPicId = CursorUtil.getColumnIndexOrThrow(_cursor, "picID");
            final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderID");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
            final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
            final int _cursorIndexOfRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "rotation");
            final int _cursorIndexOfCaptureMode = CursorUtil.getColumnIndexOrThrow(_cursor, "captureMode");
            final int _cursorIndexOfAutoCaptureInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "autoCaptureInterval");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfIsSubmitted = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubmitted");
            final int _cursorIndexOfLocationMode = CursorUtil.getColumnIndexOrThrow(_cursor, "locationMode");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            final int _cursorIndexOfOssUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ossUrl");
            final RegionPhoto _result;
            // moveToFirst is false on an empty result, which leads to the null return.
            if(_cursor.moveToFirst()) {
                _result = new RegionPhoto();
                // Every field is copied even though only the first row is used; nullable strings
                // check isNull first so a stored NULL becomes null and not an empty string.
                _result.setId(_cursor.getLong(_cursorIndexOfId));
                _result.setPicId(_cursor.isNull(_cursorIndexOfPicId) ? null : _cursor.getString(_cursorIndexOfPicId));
                _result.setOrderId(_cursor.isNull(_cursorIndexOfOrderId) ? null : _cursor.getString(_cursorIndexOfOrderId));
                _result.setFilePath(_cursor.isNull(_cursorIndexOfFilePath) ? null : _cursor.getString(_cursorIndexOfFilePath));
                _result.setLat(_cursor.getDouble(_cursorIndexOfLat));
                _result.setLng(_cursor.getDouble(_cursorIndexOfLng));
                _result.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
                _result.setAccuracy(_cursor.getDouble(_cursorIndexOfAccuracy));
                _result.setOrientation(_cursor.getDouble(_cursorIndexOfOrientation));
                _result.setRotation(_cursor.getInt(_cursorIndexOfRotation));
                _result.setCaptureMode(_cursor.getInt(_cursorIndexOfCaptureMode));
                _result.setAutoCaptureInterval(_cursor.getInt(_cursorIndexOfAutoCaptureInterval));
                _result.setWidth(_cursor.getInt(_cursorIndexOfWidth));
                _result.setHeight(_cursor.getInt(_cursorIndexOfHeight));
                final int _tmp;
                // Any nonzero value gives true, so a stored 1 reads back as true and 0 as false.
                _tmp = _cursor.getInt(_cursorIndexOfIsSubmitted);
                _result.setSubmitted(_tmp != 0);
                _result.setLocationMode(_cursor.getInt(_cursorIndexOfLocationMode));
                _result.setNumber(_cursor.getInt(_cursorIndexOfNumber));
                _result.setOssUrl(_cursor.isNull(_cursorIndexOfOssUrl) ? null : _cursor.getString(_cursorIndexOfOssUrl));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query in finally frees both on a normal return
            // and when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<RegionPhoto> findByPicIds(final List<Long> picIdList) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Same placeholder expansion as deleteByIds, but here it feeds a read; for example two ids
        // give "SELECT * FROM RegionPhoto WHERE picID in (?,?)".
        _stringBuilder.append("SELECT * FROM RegionPhoto WHERE picID in (");
        final int _inputSize = picIdList.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count must equal the placeholder count, so it is exactly the list size.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Each entry is bound as a long against the picID column; a null entry binds NULL and
        // matches no row.
        for (Long _item : picIdList) {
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
            final int _cursorIndexOfPicId = CursorUtil.getColumnIndexOrThrow(_cursor, "picID");
            final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderID");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
            final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
            final int _cursorIndexOfRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "rotation");
            final int _cursorIndexOfCaptureMode = CursorUtil.getColumnIndexOrThrow(_cursor, "captureMode");
            final int _cursorIndexOfAutoCaptureInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "autoCaptureInterval");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfIsSubmitted = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubmitted");
            final int _cursorIndexOfLocationMode = CursorUtil.getColumnIndexOrThrow(_cursor, "locationMode");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            final int _cursorIndexOfOssUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ossUrl");
            // Presized to the row count so the list is allocated once.
            final List<RegionPhoto> _result = new ArrayList<RegionPhoto>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits every row; an empty
            // result gives an empty list, never null.
            while(_cursor.moveToNext()) {
                final RegionPhoto _item_1;
                // A fresh object per row, filled with the same mapping as findByPicId, so results
                // never share instances.
                _item_1 = new RegionPhoto();
                _item_1.setId(_cursor.getLong(_cursorIndexOfId));
                _item_1.setPicId(_cursor.isNull(_cursorIndexOfPicId) ? null : _cursor.getString(_cursorIndexOfPicId));
                _item_1.setOrderId(_cursor.isNull(_cursorIndexOfOrderId) ? null : _cursor.getString(_cursorIndexOfOrderId));
                _item_1.setFilePath(_cursor.isNull(_cursorIndexOfFilePath) ? null : _cursor.getString(_cursorIndexOfFilePath));
                _item_1.setLat(_cursor.getDouble(_cursorIndexOfLat));
                _item_1.setLng(_cursor.getDouble(_cursorIndexOfLng));
                _item_1.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
                _item_1.setAccuracy(_cursor.getDouble(_cursorIndexOfAccuracy));
                _item_1.setOrientation(_cursor.getDouble(_cursorIndexOfOrientation));
                _item_1.setRotation(_cursor.getInt(_cursorIndexOfRotation));
                _item_1.setCaptureMode(_cursor.getInt(_cursorIndexOfCaptureMode));
                _item_1.setAutoCaptureInterval(_cursor.getInt(_cursorIndexOfAutoCaptureInterval));
                _item_1.setWidth(_cursor.getInt(_cursorIndexOfWidth));
                _item_1.setHeight(_cursor.getInt(_cursorIndexOfHeight));
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsSubmitted);
                _item_1.setSubmitted(_tmp != 0);
                _item_1.setLocationMode(_cursor.getInt(_cursorIndexOfLocationMode));
                _item_1.setNumber(_cursor.getInt(_cursorIndexOfNumber));
                _item_1.setOssUrl(_cursor.isNull(_cursorIndexOfOssUrl) ? null : _cursor.getString(_cursorIndexOfOssUrl));
                // Rows are added in the order the cursor returns them; the query has no ORDER BY,
                // so that order is not fixed by this code.
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<RegionPhoto> findByOrderId(final String id) {
        // Returns every row for the order; a null id binds NULL, matches nothing and yields an
        // empty list.
        final String _sql = "SELECT * FROM RegionPhoto WHERE orderID = ?;";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPicId = CursorUtil.getColumnIndexOrThrow(_cursor, "picID");
            final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderID");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
            final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
            final int _cursorIndexOfRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "rotation");
            final int _cursorIndexOfCaptureMode = CursorUtil.getColumnIndexOrThrow(_cursor, "captureMode");
            final int _cursorIndexOfAutoCaptureInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "autoCaptureInterval");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfIsSubmitted = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubmitted");
            final int _cursorIndexOfLocationMode = CursorUtil.getColumnIndexOrThrow(_cursor, "locationMode");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            final int _cursorIndexOfOssUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ossUrl");
            // Presized to the row count, and empty rather than null when no row matches.
            final List<RegionPhoto> _result = new ArrayList<RegionPhoto>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final RegionPhoto _item;
                _item = new RegionPhoto();
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                _item.setPicId(_cursor.isNull(_cursorIndexOfPicId) ? null : _cursor.getString(_cursorIndexOfPicId));
                _item.setOrderId(_cursor.isNull(_cursorIndexOfOrderId) ? null : _cursor.getString(_cursorIndexOfOrderId));
                _item.setFilePath(_cursor.isNull(_cursorIndexOfFilePath) ? null : _cursor.getString(_cursorIndexOfFilePath));
                _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
                _item.setLng(_cursor.getDouble(_cursorIndexOfLng));
                _item.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
                _item.setAccuracy(_cursor.getDouble(_cursorIndexOfAccuracy));
                _item.setOrientation(_cursor.getDouble(_cursorIndexOfOrientation));
                _item.setRotation(_cursor.getInt(_cursorIndexOfRotation));
                _item.setCaptureMode(_cursor.getInt(_cursorIndexOfCaptureMode));
                _item.setAutoCaptureInterval(_cursor.getInt(_cursorIndexOfAutoCaptureInterval));
                _item.setWidth(_cursor.getInt(_cursorIndexOfWidth));
                _item.setHeight(_cursor.getInt(_cursorIndexOfHeight));
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsSubmitted);
                // Same decoding as the other readers: nonzero means submitted.
                _item.setSubmitted(_tmp != 0);
                _item.setLocationMode(_cursor.getInt(_cursorIndexOfLocationMode));
                _item.setNumber(_cursor.getInt(_cursorIndexOfNumber));
                _item.setOssUrl(_cursor.isNull(_cursorIndexOfOssUrl) ? null : _cursor.getString(_cursorIndexOfOssUrl));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Released in finally so the cursor and the pooled query are freed even if mapping a
            // row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<RegionPhoto> findUnsubmittedByOrderId(final String id) {
        // Matches only rows stored with isSubmitted 0, the value the adapters write for false;
        // rows written as submitted are left out.
        final String _sql = "SELECT * FROM RegionPhoto WHERE orderID = ? and isSubmitted == 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds NULL, so no row matches and the list is empty.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPicId = CursorUtil.getColumnIndexOrThrow(_cursor, "picID");
            final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderID");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
            final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
            final int _cursorIndexOfRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "rotation");
            final int _cursorIndexOfCaptureMode = CursorUtil.getColumnIndexOrThrow(_cursor, "captureMode");
            final int _cursorIndexOfAutoCaptureInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "autoCaptureInterval");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfIsSubmitted = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubmitted");
            final int _cursorIndexOfLocationMode = CursorUtil.getColumnIndexOrThrow(_cursor, "locationMode");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            final int _cursorIndexOfOssUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ossUrl");
            // Same mapping as findByOrderId, so every returned item has isSubmitted read back as
            // false.
            final List<RegionPhoto> _result = new ArrayList<RegionPhoto>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final RegionPhoto _item;
                _item = new RegionPhoto();
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                _item.setPicId(_cursor.isNull(_cursorIndexOfPicId) ? null : _cursor.getString(_cursorIndexOfPicId));
                _item.setOrderId(_cursor.isNull(_cursorIndexOfOrderId) ? null : _cursor.getString(_cursorIndexOfOrderId));
                _item.setFilePath(_cursor.isNull(_cursorIndexOfFilePath) ? null : _cursor.getString(_cursorIndexOfFilePath));
                _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
                _item.setLng(_cursor.getDouble(_cursorIndexOfLng));
                _item.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
                _item.setAccuracy(_cursor.getDouble(_cursorIndexOfAccuracy));
                _item.setOrientation(_cursor.getDouble(_cursorIndexOfOrientation));
                _item.setRotation(_cursor.getInt(_cursorIndexOfRotation));
                _item.setCaptureMode(_cursor.getInt(_cursorIndexOfCaptureMode));
                _item.setAutoCaptureInterval(_cursor.getInt(_cursorIndexOfAutoCaptureInterval));
                _item.setWidth(_cursor.getInt(_cursorIndexOfWidth));
                _item.setHeight(_cursor.getInt(_cursorIndexOfHeight));
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsSubmitted);
                _item.setSubmitted(_tmp != 0);
                _item.setLocationMode(_cursor.getInt(_cursorIndexOfLocationMode));
                _item.setNumber(_cursor.getInt(_cursorIndexOfNumber));
                _item.setOssUrl(_cursor.isNull(_cursorIndexOfOssUrl) ? null : _cursor.getString(_cursorIndexOfOssUrl));
                _result.add(_item);
            }
            // Returns an empty list, not null, when the order has no unsubmitted photos.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int countByOrderId(final String orderId) {
        // count(1) always yields one row, even when nothing matches, so the result is then 0; a
        // null orderId also gives 0 because NULL matches no row.
        final String _sql = "SELECT count(1) FROM RegionPhoto WHERE orderID = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (orderId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, orderId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // The else branch covers only a cursor with no rows, returning 0 in that case as well.
            if (_cursor.moveToFirst()) {
                // Column 0 is the only column the query selects.
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            // Freed in finally so the cursor and the pooled query are released even if reading
            // throws.
            _cursor.close();
            _statement.release();
        }
    }
}
