/*
 * Stores, changes and reads IndividualPhoto rows in a Room database through the IndividualPhotoDao
 * contract. Each write opens its own transaction on the shared RoomDatabase, runs one SQL
 * statement or adapter call, marks the transaction successful only if no exception was thrown, and
 * always ends it in a finally block. Plain reads bind their arguments into a pooled
 * RoomSQLiteQuery, copy every cursor row into a new IndividualPhoto, then close the cursor and
 * release the query. LiveData reads instead hand the bound query to the invalidation tracker,
 * which reruns it whenever the IndividualPhoto table changes and releases it only when the
 * callable is finalized.
 */
package lorvario.taskdb.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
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
import java.util.List;
import java.util.concurrent.Callable;

import lorvario.taskdb.database.entity.IndividualPhoto;

/**
 * Every method here works on the single IndividualPhoto table, and each one binds arguments by
 * 1-based position in the order the SQL text lists them. Reordering columns in any SQL string
 * therefore requires the matching bind calls and cursor reads to move with it.
 */
@SuppressWarnings("unchecked")
public final class IndividualPhotoDao_Impl implements IndividualPhotoDao {
    /**
     * Database that every adapter and statement in this class is built against. It supplies
     * transactions, statement compilation and the invalidation tracker used by the LiveData
     * queries.
     */
    private final RoomDatabase __db;

    /**
     * Writes a whole entity as a new row; its bind order must match the eighteen columns listed in
     * its INSERT text.
     */
    private final EntityInsertionAdapter<IndividualPhoto> __insertionAdapterOfIndividualPhoto;

    /**
     * Deletes one row per entity, matching only on the entity's id, so the other fields of the
     * passed object are ignored.
     */
    private final EntityDeletionOrUpdateAdapter<IndividualPhoto> __deletionAdapterOfIndividualPhoto;

    /**
     * Rewrites every column of the row whose id equals the entity's id; nineteen parameters are
     * bound because the id appears both in SET and in WHERE.
     */
    private final EntityDeletionOrUpdateAdapter<IndividualPhoto> __updateAdapterOfIndividualPhoto;

    /**
     * Reusable compiled DELETE by id, shared across calls through acquire and release instead of
     * being recompiled on every delete.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteWithPrimaryKey;

    /**
     * Reusable compiled DELETE by picID; every row carrying the given picID is removed, not only
     * the first.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteWithPicID;

    /**
     * Reusable compiled UPDATE that sets photoStatus on every row with the given picID, leaving
     * all other columns untouched.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

    /**
     * Only builds the adapters and statement holders; no SQL is compiled or run here, so
     * constructing the DAO does not touch the database file.
     */
    public IndividualPhotoDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfIndividualPhoto = new EntityInsertionAdapter<IndividualPhoto>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) writes an id of 0 as NULL instead of 0, which lets the table choose
                // the key for a new entity; any other id, for example 42, is stored as given. OR
                // ABORT makes a constraint conflict throw, which rolls back the caller's
                // transaction.
                return "INSERT OR ABORT INTO `IndividualPhoto` (`id`,`picID`,`orderID`,`filePath`,`photoStatus`,`lat`,`lng`,`timestamp`,`accuracy`,`orientation`,`rotation`,`captureMode`,`autoCaptureInterval`,`width`,`height`,`isSubmitted`,`locationMode`,`number`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, IndividualPhoto value) {
                // Slot 1 carries the raw id; the nullif in the SQL, not this bind, decides whether
                // 0 becomes NULL.
                stmt.bindLong(1, value.getId());
                // String columns need an explicit bindNull because bindString does not accept a
                // null value; a null picID, orderID or filePath is stored as SQL NULL.
                if (value.getPicID() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPicID());
                }
                if (value.getOrderID() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getOrderID());
                }
                if (value.getFilePath() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getFilePath());
                }
                // Numeric columns are bound straight from primitive getters, so they can never be
                // NULL; an unset value goes in as 0 or 0.0.
                stmt.bindLong(5, value.getPhotoStatus());
                stmt.bindDouble(6, value.getLat());
                stmt.bindDouble(7, value.getLng());
                stmt.bindLong(8, value.getTimestamp());
                stmt.bindDouble(9, value.getAccuracy());
                stmt.bindDouble(10, value.getOrientation());
                stmt.bindLong(11, value.getRotation());
                stmt.bindLong(12, value.getCaptureMode());
                stmt.bindLong(13, value.getAutoCaptureInterval());
                stmt.bindLong(14, value.getWidth());
                stmt.bindLong(15, value.getHeight());
                final int _tmp;
                // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false;
                // readers below turn any nonzero value back into true.
                _tmp = value.isSubmitted() ? 1 : 0;
                stmt.bindLong(16, _tmp);
                stmt.bindLong(17, value.getLocationMode());
                stmt.bindLong(18, value.getNumber());
            }
        };
        this.__deletionAdapterOfIndividualPhoto = new EntityDeletionOrUpdateAdapter<IndividualPhoto>(__db) {
            @Override
            public String createQuery() {
                // Matches on id alone, so deleting an entity that is not in the table changes
                // nothing and raises no error.
                return "DELETE FROM `IndividualPhoto` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, IndividualPhoto value) {
                // Only the primary key is bound; changing any other field of the entity before
                // deleting it has no effect on which row is removed.
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfIndividualPhoto = new EntityDeletionOrUpdateAdapter<IndividualPhoto>(__db) {
            @Override
            public String createQuery() {
                // The WHERE clause uses the entity's current id, so an object whose id was never
                // saved matches no row and the update silently changes nothing; OR ABORT throws on
                // a constraint conflict such as a clash on the id.
                return "UPDATE OR ABORT `IndividualPhoto` SET `id` = ?,`picID` = ?,`orderID` = ?,`filePath` = ?,`photoStatus` = ?,`lat` = ?,`lng` = ?,`timestamp` = ?,`accuracy` = ?,`orientation` = ?,`rotation` = ?,`captureMode` = ?,`autoCaptureInterval` = ?,`width` = ?,`height` = ?,`isSubmitted` = ?,`locationMode` = ?,`number` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, IndividualPhoto value) {
                // Slots 1 to 18 mirror the insert binding exactly, except that the id here is
                // bound as given rather than passed through nullif.
                stmt.bindLong(1, value.getId());
                if (value.getPicID() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPicID());
                }
                if (value.getOrderID() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getOrderID());
                }
                if (value.getFilePath() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getFilePath());
                }
                stmt.bindLong(5, value.getPhotoStatus());
                stmt.bindDouble(6, value.getLat());
                stmt.bindDouble(7, value.getLng());
                stmt.bindLong(8, value.getTimestamp());
                stmt.bindDouble(9, value.getAccuracy());
                stmt.bindDouble(10, value.getOrientation());
                stmt.bindLong(11, value.getRotation());
                stmt.bindLong(12, value.getCaptureMode());
                stmt.bindLong(13, value.getAutoCaptureInterval());
                stmt.bindLong(14, value.getWidth());
                stmt.bindLong(15, value.getHeight());
                final int _tmp;
                _tmp = value.isSubmitted() ? 1 : 0;
                stmt.bindLong(16, _tmp);
                stmt.bindLong(17, value.getLocationMode());
                stmt.bindLong(18, value.getNumber());
                // Slot 19 fills the WHERE placeholder, so the same id both selects the row and is
                // rewritten into it unchanged.
                stmt.bindLong(19, value.getId());
            }
        };
        this.__preparedStmtOfDeleteWithPrimaryKey = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Same SQL as the deletion adapter, but driven by a bare key, so callers can
                // delete without loading the entity first.
                final String _query = "DELETE FROM IndividualPhoto WHERE id = ?;";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteWithPicID = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // A NULL picID never satisfies picID = ? in SQL, so calling this with null deletes
                // no rows.
                final String _query = "DELETE FROM IndividualPhoto WHERE picID = ?;";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholder 1 is the new status and placeholder 2 the picID; the method below
                // must bind them in that order or the values swap roles.
                final String _query = "UPDATE IndividualPhoto SET photoStatus = ? WHERE picID = ?";
                return _query;
            }
        };
    }

    /**
     * The adapter executes the INSERT inside this transaction; if it throws,
     * setTransactionSuccessful is skipped and endTransaction rolls the row back.
     */
    @Override
    public void insert(final IndividualPhoto type) {
        // Room checks here that the call is not made from inside a suspending transaction, where
        // this blocking call would not belong to that transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfIndividualPhoto.insert(type);
            // Reached only when the insert returned normally; endTransaction then commits instead
            // of rolling back.
            __db.setTransactionSuccessful();
        } finally {
            // Runs on success and on failure alike, so the transaction is never left open after an
            // exception.
            __db.endTransaction();
        }
    }

    /**
     * Deletes a batch of entities by their ids in one transaction, so either every delete in the
     * list takes effect or, if one throws, none do.
     */
    @Override
    public void delete(final List<IndividualPhoto> type) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple binds and runs the DELETE once per element; for an empty list it runs
            // nothing and the empty transaction simply commits.
            __deletionAdapterOfIndividualPhoto.handleMultiple(type);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Writes back all columns of one entity, keyed by its id; an id with no matching row leaves
     * the table unchanged.
     */
    @Override
    public void update(final IndividualPhoto type) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle runs the UPDATE once for this entity; any constraint failure propagates out
            // of the try and aborts the commit.
            __updateAdapterOfIndividualPhoto.handle(type);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes the row with this primary key using the shared compiled statement; a key with no row
     * deletes nothing.
     */
    @Override
    public void deleteWithPrimaryKey(final long primaryKey) {
        __db.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement for this call; it must be returned with
        // release, which the finally block below guarantees once the try is entered.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWithPrimaryKey.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, primaryKey);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release comes after endTransaction so the statement is not handed to another caller
            // while this transaction is still open.
            __preparedStmtOfDeleteWithPrimaryKey.release(_stmt);
        }
    }

    /**
     * Single-entity form of the batch delete; only the entity's id decides which row goes.
     */
    @Override
    public void delete(final IndividualPhoto type) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfIndividualPhoto.handle(type);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Removes all rows whose picID equals the argument, inside one transaction, using the shared
     * compiled statement.
     */
    @Override
    public void deleteWithPicID(final String picID) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWithPicID.acquire();
        int _argIndex = 1;
        // Null is bound as SQL NULL, and since picID = NULL is never true in SQL, a null argument
        // leaves the table unchanged.
        if (picID == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, picID);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteWithPicID.release(_stmt);
        }
    }

    /**
     * Sets photoStatus on every row with this picID; for example updateStatus("p1", 3) gives each
     * row with picID "p1" a status of 3 and touches no other column.
     */
    @Override
    public void updateStatus(final String picID, final int status) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
        int _argIndex = 1;
        // status goes into placeholder 1 because SET precedes WHERE in the SQL text; picID follows
        // in placeholder 2.
        _stmt.bindLong(_argIndex, status);
        _argIndex = 2;
        if (picID == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, picID);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateStatus.release(_stmt);
        }
    }

    /**
     * Loads all rows whose id appears in the list; because the placeholder count depends on the
     * list size, the SQL is assembled per call instead of being held in a shared statement.
     */
    @Override
    public List<IndividualPhoto> queryWithPrimaryIds(final List<Long> ids) {
        // The list is never null-checked, so a null ids argument throws before any SQL is built.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT ");
        _stringBuilder.append("*");
        _stringBuilder.append(" FROM IndividualPhoto WHERE id in (");
        final int _inputSize = ids.size();
        // Writes one "?" per element separated by commas, so three ids give "id in (?,?,?)"; an
        // empty list gives "id in ()", which SQLite accepts and which matches no rows.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The pooled query is sized for exactly one argument per list element, matching the
        // placeholders just written.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Ids are bound in list order starting at slot 1; a null element is bound as NULL and can
        // match no row.
        for (Long _item : ids) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // The read is blocking, so the same check as the writes applies before the cursor is
        // opened.
        __db.assertNotSuspendingTransaction();
        // The false argument tells Room not to copy the cursor into memory first; the rows are
        // read while it is open and it is closed in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, so the loop reads by index; a missing
            // column throws here instead of returning wrong data.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPicID = CursorUtil.getColumnIndexOrThrow(_cursor, "picID");
            final int _cursorIndexOfOrderID = CursorUtil.getColumnIndexOrThrow(_cursor, "orderID");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
            final int _cursorIndexOfPhotoStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "photoStatus");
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
            // The list is presized to the cursor's row count, so no regrowth happens while filling
            // it.
            final List<IndividualPhoto> _result = new ArrayList<IndividualPhoto>(_cursor.getCount());
            // Each row becomes a fresh IndividualPhoto; the result order is whatever order SQLite
            // returns, since the SQL has no ORDER BY.
            while(_cursor.moveToNext()) {
                final IndividualPhoto _item_1;
                _item_1 = new IndividualPhoto();
                final long _tmpId;
                // Numeric columns are read with getLong, getInt and getDouble straight into
                // primitives, so NULL values cannot come through as null fields.
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item_1.setId(_tmpId);
                final String _tmpPicID;
                _tmpPicID = _cursor.getString(_cursorIndexOfPicID);
                _item_1.setPicID(_tmpPicID);
                final String _tmpOrderID;
                _tmpOrderID = _cursor.getString(_cursorIndexOfOrderID);
                _item_1.setOrderID(_tmpOrderID);
                final String _tmpFilePath;
                _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                _item_1.setFilePath(_tmpFilePath);
                final int _tmpPhotoStatus;
                _tmpPhotoStatus = _cursor.getInt(_cursorIndexOfPhotoStatus);
                _item_1.setPhotoStatus(_tmpPhotoStatus);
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
                final double _tmpOrientation;
                _tmpOrientation = _cursor.getDouble(_cursorIndexOfOrientation);
                _item_1.setOrientation(_tmpOrientation);
                final int _tmpRotation;
                _tmpRotation = _cursor.getInt(_cursorIndexOfRotation);
                _item_1.setRotation(_tmpRotation);
                final int _tmpCaptureMode;
                _tmpCaptureMode = _cursor.getInt(_cursorIndexOfCaptureMode);
                _item_1.setCaptureMode(_tmpCaptureMode);
                final int _tmpAutoCaptureInterval;
                _tmpAutoCaptureInterval = _cursor.getInt(_cursorIndexOfAutoCaptureInterval);
                _item_1.setAutoCaptureInterval(_tmpAutoCaptureInterval);
                final int _tmpWidth;
                _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                _item_1.setWidth(_tmpWidth);
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                _item_1.setHeight(_tmpHeight);
                final boolean _tmpIsSubmitted;
                final int _tmp;
                // The stored integer is turned back into a boolean by comparing with 0, so a
                // stored 1 or any other nonzero value reads as true.
                _tmp = _cursor.getInt(_cursorIndexOfIsSubmitted);
                _tmpIsSubmitted = _tmp != 0;
                _item_1.setSubmitted(_tmpIsSubmitted);
                final int _tmpLocationMode;
                _tmpLocationMode = _cursor.getInt(_cursorIndexOfLocationMode);
                _item_1.setLocationMode(_tmpLocationMode);
                final int _tmpNumber;
                _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
                _item_1.setNumber(_tmpNumber);
                _result.add(_item_1);
            }
            // An id list with no matches yields an empty list, never null.
            return _result;
        } finally {
            // The cursor is closed before the query is released back to Room's pool, and both
            // happen even if reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the first row whose picID matches, or null when none does; with several matching
     * rows, which one comes first is not fixed because the SQL has no ORDER BY.
     */
    @Override
    public IndividualPhoto selectedPhotoWithPicId(final String picID) {
        final String _sql = "SELECT * FROM IndividualPhoto WHERE picID = ?;";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Binding NULL makes picID = ? false for every row, so a null argument always returns
        // null.
        if (picID == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, picID);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPicID = CursorUtil.getColumnIndexOrThrow(_cursor, "picID");
            final int _cursorIndexOfOrderID = CursorUtil.getColumnIndexOrThrow(_cursor, "orderID");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
            final int _cursorIndexOfPhotoStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "photoStatus");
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
            final IndividualPhoto _result;
            // moveToFirst reports false on an empty result, which selects the null branch below.
            if(_cursor.moveToFirst()) {
                _result = new IndividualPhoto();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpPicID;
                _tmpPicID = _cursor.getString(_cursorIndexOfPicID);
                _result.setPicID(_tmpPicID);
                final String _tmpOrderID;
                _tmpOrderID = _cursor.getString(_cursorIndexOfOrderID);
                _result.setOrderID(_tmpOrderID);
                final String _tmpFilePath;
                _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                _result.setFilePath(_tmpFilePath);
                final int _tmpPhotoStatus;
                _tmpPhotoStatus = _cursor.getInt(_cursorIndexOfPhotoStatus);
                _result.setPhotoStatus(_tmpPhotoStatus);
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
                final double _tmpOrientation;
                _tmpOrientation = _cursor.getDouble(_cursorIndexOfOrientation);
                _result.setOrientation(_tmpOrientation);
                final int _tmpRotation;
                _tmpRotation = _cursor.getInt(_cursorIndexOfRotation);
                _result.setRotation(_tmpRotation);
                final int _tmpCaptureMode;
                _tmpCaptureMode = _cursor.getInt(_cursorIndexOfCaptureMode);
                _result.setCaptureMode(_tmpCaptureMode);
                final int _tmpAutoCaptureInterval;
                _tmpAutoCaptureInterval = _cursor.getInt(_cursorIndexOfAutoCaptureInterval);
                _result.setAutoCaptureInterval(_tmpAutoCaptureInterval);
                final int _tmpWidth;
                _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                _result.setWidth(_tmpWidth);
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                _result.setHeight(_tmpHeight);
                final boolean _tmpIsSubmitted;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsSubmitted);
                _tmpIsSubmitted = _tmp != 0;
                _result.setSubmitted(_tmpIsSubmitted);
                final int _tmpLocationMode;
                _tmpLocationMode = _cursor.getInt(_cursorIndexOfLocationMode);
                _result.setLocationMode(_tmpLocationMode);
                final int _tmpNumber;
                _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
                _result.setNumber(_tmpNumber);
            } else {
                // Callers must check for null; no exception signals a missing photo.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns a LiveData that recomputes the full list of photos for one orderID each time the
     * IndividualPhoto table is written.
     */
    @Override
    public LiveData<List<IndividualPhoto>> queryAllPhotosLiveDataWithOrderID(final String oid) {
        final String _sql = "SELECT * FROM IndividualPhoto WHERE orderID = ?;";
        // The statement is acquired and bound once, up front, and then reused for every rerun; it
        // is not released at the end of this method.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (oid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, oid);
        }
        // The table name array tells the invalidation tracker which writes should rerun the
        // callable, and false means the query is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"IndividualPhoto"}, false, new Callable<List<IndividualPhoto>>() {
            @Override
            public List<IndividualPhoto> call() throws Exception {
                // This runs on each recomputation; a later insert, update or delete on the table
                // causes the whole list to be read again.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfPicID = CursorUtil.getColumnIndexOrThrow(_cursor, "picID");
                    final int _cursorIndexOfOrderID = CursorUtil.getColumnIndexOrThrow(_cursor, "orderID");
                    final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
                    final int _cursorIndexOfPhotoStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "photoStatus");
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
                    final List<IndividualPhoto> _result = new ArrayList<IndividualPhoto>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final IndividualPhoto _item;
                        _item = new IndividualPhoto();
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpPicID;
                        _tmpPicID = _cursor.getString(_cursorIndexOfPicID);
                        _item.setPicID(_tmpPicID);
                        final String _tmpOrderID;
                        _tmpOrderID = _cursor.getString(_cursorIndexOfOrderID);
                        _item.setOrderID(_tmpOrderID);
                        final String _tmpFilePath;
                        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                        _item.setFilePath(_tmpFilePath);
                        final int _tmpPhotoStatus;
                        _tmpPhotoStatus = _cursor.getInt(_cursorIndexOfPhotoStatus);
                        _item.setPhotoStatus(_tmpPhotoStatus);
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
                        final double _tmpOrientation;
                        _tmpOrientation = _cursor.getDouble(_cursorIndexOfOrientation);
                        _item.setOrientation(_tmpOrientation);
                        final int _tmpRotation;
                        _tmpRotation = _cursor.getInt(_cursorIndexOfRotation);
                        _item.setRotation(_tmpRotation);
                        final int _tmpCaptureMode;
                        _tmpCaptureMode = _cursor.getInt(_cursorIndexOfCaptureMode);
                        _item.setCaptureMode(_tmpCaptureMode);
                        final int _tmpAutoCaptureInterval;
                        _tmpAutoCaptureInterval = _cursor.getInt(_cursorIndexOfAutoCaptureInterval);
                        _item.setAutoCaptureInterval(_tmpAutoCaptureInterval);
                        final int _tmpWidth;
                        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                        _item.setWidth(_tmpWidth);
                        final int _tmpHeight;
                        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                        _item.setHeight(_tmpHeight);
                        final boolean _tmpIsSubmitted;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsSubmitted);
                        _tmpIsSubmitted = _tmp != 0;
                        _item.setSubmitted(_tmpIsSubmitted);
                        final int _tmpLocationMode;
                        _tmpLocationMode = _cursor.getInt(_cursorIndexOfLocationMode);
                        _item.setLocationMode(_tmpLocationMode);
                        final int _tmpNumber;
                        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
                        _item.setNumber(_tmpNumber);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed per run; the statement has to survive for the next
                    // rerun.
                    _cursor.close();
                }
            }

            // The bound statement is returned to Room's pool only when this callable is
            // garbage-collected, which is when the LiveData holding it can no longer rerun.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Observes the filePath of the photo with the highest id for an order, updating whenever the
     * table changes.
     */
    @Override
    public LiveData<String> queryLatestPhotoPath(final String oid) {
        // ORDER BY id DESC LIMIT 1 selects the row with the largest id; for ids 3, 7 and 5 under
        // one order, the path of row 7 is returned.
        final String _sql = "SELECT filePath FROM IndividualPhoto WHERE orderID = ? ORDER BY id DESC LIMIT 1;";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (oid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, oid);
        }
        return __db.getInvalidationTracker().createLiveData(new String[]{"IndividualPhoto"}, false, new Callable<String>() {
            @Override
            public String call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final String _result;
                    // No matching row leaves the value null, so observers must handle a null path
                    // for an order with no photos.
                    if(_cursor.moveToFirst()) {
                        _result = _cursor.getString(0);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Observes how many photos an order has, updating after every write to the table.
     */
    @Override
    public LiveData<Integer> queryPhotoCountWithOrderID(final String oid) {
        // count(1) always produces one row even when nothing matches, so an order with no photos
        // yields 0 rather than an empty result.
        final String _sql = "SELECT count(1) FROM IndividualPhoto WHERE orderID = ?;";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (oid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, oid);
        }
        return __db.getInvalidationTracker().createLiveData(new String[]{"IndividualPhoto"}, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // The value is boxed, so the LiveData type can carry null through the
                    // cursor-empty and NULL branches.
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Blocking counterpart of the LiveData count: the same SQL run once on the calling thread,
     * returning the count as a plain int.
     */
    @Override
    public int queryPhotoCountOnlyWithOrderID(final String oid) {
        final String _sql = "SELECT count(1) FROM IndividualPhoto WHERE orderID = ?;";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (oid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, oid);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // Since count always returns a row, the result is the count itself; the 0 fallback
            // covers only a cursor with no row.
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

    /**
     * Returns the largest number value among an order's photos, read once on the calling thread.
     */
    @Override
    public int queryMaxNumberWithOrderID(final String oid) {
        // With no matching rows, max(number) still returns one row holding NULL, so that case is
        // decided by what getInt returns for a NULL column rather than by the else branch.
        final String _sql = "SELECT max(number) FROM INDIVIDUALPHOTO WHERE orderID = ?;";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (oid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, oid);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // With photos numbered 1, 4 and 2 under the order, the single row holds 4 and that is
            // returned.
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

    /**
     * Loads every photo of one order as a plain list, read once on the calling thread; no matches
     * give an empty list.
     */
    @Override
    public List<IndividualPhoto> queryAllPhotosWithOrderId(final String oid) {
        // Same SQL as the LiveData variant, but the cursor and statement are both released before
        // returning instead of being kept for reruns.
        final String _sql = "SELECT * FROM IndividualPhoto WHERE orderID = ?;";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (oid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, oid);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPicID = CursorUtil.getColumnIndexOrThrow(_cursor, "picID");
            final int _cursorIndexOfOrderID = CursorUtil.getColumnIndexOrThrow(_cursor, "orderID");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
            final int _cursorIndexOfPhotoStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "photoStatus");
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
            final List<IndividualPhoto> _result = new ArrayList<IndividualPhoto>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final IndividualPhoto _item;
                _item = new IndividualPhoto();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpPicID;
                _tmpPicID = _cursor.getString(_cursorIndexOfPicID);
                _item.setPicID(_tmpPicID);
                final String _tmpOrderID;
                _tmpOrderID = _cursor.getString(_cursorIndexOfOrderID);
                _item.setOrderID(_tmpOrderID);
                final String _tmpFilePath;
                _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                _item.setFilePath(_tmpFilePath);
                final int _tmpPhotoStatus;
                _tmpPhotoStatus = _cursor.getInt(_cursorIndexOfPhotoStatus);
                _item.setPhotoStatus(_tmpPhotoStatus);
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
                final double _tmpOrientation;
                _tmpOrientation = _cursor.getDouble(_cursorIndexOfOrientation);
                _item.setOrientation(_tmpOrientation);
                final int _tmpRotation;
                _tmpRotation = _cursor.getInt(_cursorIndexOfRotation);
                _item.setRotation(_tmpRotation);
                final int _tmpCaptureMode;
                _tmpCaptureMode = _cursor.getInt(_cursorIndexOfCaptureMode);
                _item.setCaptureMode(_tmpCaptureMode);
                final int _tmpAutoCaptureInterval;
                _tmpAutoCaptureInterval = _cursor.getInt(_cursorIndexOfAutoCaptureInterval);
                _item.setAutoCaptureInterval(_tmpAutoCaptureInterval);
                final int _tmpWidth;
                _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                _item.setWidth(_tmpWidth);
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                _item.setHeight(_tmpHeight);
                final boolean _tmpIsSubmitted;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsSubmitted);
                _tmpIsSubmitted = _tmp != 0;
                _item.setSubmitted(_tmpIsSubmitted);
                final int _tmpLocationMode;
                _tmpLocationMode = _cursor.getInt(_cursorIndexOfLocationMode);
                _item.setLocationMode(_tmpLocationMode);
                final int _tmpNumber;
                _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
                _item.setNumber(_tmpNumber);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Loads the photos of one order whose isSubmitted flag is still 0; rows flagged by
     * markSubmittedWithPicIDs no longer appear here.
     */
    @Override
    public List<IndividualPhoto> querySurplusPhotosWithOrderId(final String oid) {
        // Only a stored 0 matches isSubmitted == 0, mirroring the 1 or 0 the adapters write for
        // the flag.
        final String _sql = "SELECT * FROM IndividualPhoto WHERE orderID = ? and isSubmitted == 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (oid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, oid);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPicID = CursorUtil.getColumnIndexOrThrow(_cursor, "picID");
            final int _cursorIndexOfOrderID = CursorUtil.getColumnIndexOrThrow(_cursor, "orderID");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
            final int _cursorIndexOfPhotoStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "photoStatus");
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
            // Each returned entity will have isSubmitted false, since only rows with the flag at 0
            // passed the filter.
            final List<IndividualPhoto> _result = new ArrayList<IndividualPhoto>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final IndividualPhoto _item;
                _item = new IndividualPhoto();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpPicID;
                _tmpPicID = _cursor.getString(_cursorIndexOfPicID);
                _item.setPicID(_tmpPicID);
                final String _tmpOrderID;
                _tmpOrderID = _cursor.getString(_cursorIndexOfOrderID);
                _item.setOrderID(_tmpOrderID);
                final String _tmpFilePath;
                _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                _item.setFilePath(_tmpFilePath);
                final int _tmpPhotoStatus;
                _tmpPhotoStatus = _cursor.getInt(_cursorIndexOfPhotoStatus);
                _item.setPhotoStatus(_tmpPhotoStatus);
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
                final double _tmpOrientation;
                _tmpOrientation = _cursor.getDouble(_cursorIndexOfOrientation);
                _item.setOrientation(_tmpOrientation);
                final int _tmpRotation;
                _tmpRotation = _cursor.getInt(_cursorIndexOfRotation);
                _item.setRotation(_tmpRotation);
                final int _tmpCaptureMode;
                _tmpCaptureMode = _cursor.getInt(_cursorIndexOfCaptureMode);
                _item.setCaptureMode(_tmpCaptureMode);
                final int _tmpAutoCaptureInterval;
                _tmpAutoCaptureInterval = _cursor.getInt(_cursorIndexOfAutoCaptureInterval);
                _item.setAutoCaptureInterval(_tmpAutoCaptureInterval);
                final int _tmpWidth;
                _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                _item.setWidth(_tmpWidth);
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                _item.setHeight(_tmpHeight);
                final boolean _tmpIsSubmitted;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsSubmitted);
                _tmpIsSubmitted = _tmp != 0;
                _item.setSubmitted(_tmpIsSubmitted);
                final int _tmpLocationMode;
                _tmpLocationMode = _cursor.getInt(_cursorIndexOfLocationMode);
                _item.setLocationMode(_tmpLocationMode);
                final int _tmpNumber;
                _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
                _item.setNumber(_tmpNumber);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Sets isSubmitted to 1 on every row whose picID is in the list, in one statement and one
     * transaction, after which those rows drop out of querySurplusPhotosWithOrderId.
     */
    @Override
    public void markSubmittedWithPicIDs(final List<String> picIDs) {
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The IN list is built per call because its placeholder count follows the list length; an
        // empty list gives "picID in ()", which updates no rows.
        _stringBuilder.append("UPDATE IndividualPhoto SET isSubmitted = 1 WHERE picID in (");
        final int _inputSize = picIDs.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // A fresh statement is compiled on every call instead of using a shared one, because the
        // SQL text changes with the number of picIDs.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : picIDs) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Binding happens before the transaction opens; the update itself then commits or rolls
        // back as a single unit.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes every row whose id is in the list with one statement inside one transaction; ids
     * that match no row are ignored.
     */
    @Override
    public void deleteWithPrimaryIDs(final List<Long> ids) {
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM IndividualPhoto WHERE id in (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled per call for the same reason as the submit marking: the placeholder count
        // follows the list size, for example two ids give "id in (?,?)".
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : ids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Observes the fraction of an order's photos that have been submitted, as a value from 0 to 1,
     * recomputed after every write to the table.
     */
    @Override
    public LiveData<Double> querySubmitProgress(final String orderID) {
        // The two subqueries count submitted and total photos for the order; 1.0 * forces real
        // division, so 3 submitted of 4 gives 0.75 instead of the integer result 0, and a total of
        // 0 yields 0 instead of dividing by zero.
        final String _sql = "SELECT(CASE total.number  WHEN 0 THEN 0 ELSE (1.0 * submit.number) / total.number END) FROM (SELECT count(1)  as number FROM IndividualPhoto where orderID = ? and isSubmitted = 1) submit, (SELECT count(1)  as number FROM IndividualPhoto  where orderID = ? ) total";
        // Two placeholders are reserved because orderID appears once in each subquery.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (orderID == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, orderID);
        }
        // The same orderID is bound again into slot 2 so that both counts refer to the same order;
        // a null orderID matches no rows in either, giving 0.
        _argIndex = 2;
        if (orderID == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, orderID);
        }
        // Any insert, update or delete on IndividualPhoto, including a submit marking, causes the
        // progress to be recalculated.
        return __db.getInvalidationTracker().createLiveData(new String[]{"IndividualPhoto"}, false, new Callable<Double>() {
            @Override
            public Double call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Double _result;
                    // The cross join of two single-row counts always produces one row, so the
                    // result is the computed fraction.
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getDouble(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // As with the other LiveData queries, the statement outlives each run and is returned
            // to the pool only when this callable is finalized.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }
}
