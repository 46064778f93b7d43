/*
 * Stores and reads IndividualPhoto rows in a Room table of the same name, mapping each entity's
 * eighteen fields to columns in one fixed order. The constructor builds insert, delete and update
 * adapters and three reusable statements, all over one shared database handle. Every write runs
 * inside a begin, mark-successful, end transaction, so an exception leaves the table as it was.
 * Blocking reads bind their arguments, query through DBUtil, copy cursor rows into new entities
 * and release cursor and statement in finally. LiveData reads bind once and give a Callable to the
 * invalidation tracker, which re-runs it after the table changes while the result is observed.
 */
package unnamed;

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
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the IndividualPhotoDao contract; all SQL text and parameter positions live here, so a
 * column added to the entity must be added to the insert, the update and every row-copying loop
 * together.
 */
public final class IndividualPhotoDaoImpl implements IndividualPhotoDao {
  /**
   * Database handle shared by every adapter and statement below; it opens the transactions,
   * compiles the variable-length statements and supplies the invalidation tracker for the LiveData
   * queries.
   */
  public final RoomDatabase __db;

  /**
   * Binds one entity into the INSERT statement; used only by insertPhoto.
   */
  public final EntityInsertionAdapter<IndividualPhoto> __insertionAdapterOfIndividualPhoto;

  /**
   * Deletes by primary key only; used by both deletePhoto and the list form delete.
   */
  public final EntityDeletionOrUpdateAdapter<IndividualPhoto> __deletionAdapterOfIndividualPhoto;

  /**
   * Rewrites every column of the row whose id matches the entity's id; used by updatePhoto.
   */
  public final EntityDeletionOrUpdateAdapter<IndividualPhoto> __updateAdapterOfIndividualPhoto;

  /**
   * Compiled once and handed out again by acquire/release, so each caller must release it in
   * finally or later callers compile a fresh copy.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByIdStatement;

  /**
   * Reusable DELETE keyed on picID rather than on the numeric id.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByPicIdStatement;

  /**
   * Reusable UPDATE that changes only photoStatus, leaving the other seventeen columns untouched.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateStatusStatement;

  /**
   * Creating the adapters here does not touch the database; each one compiles its SQL lazily when
   * first used, so the handle may still be opening when this runs.
   */
  public IndividualPhotoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIndividualPhoto = new EntityInsertionAdapter<IndividualPhoto>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT makes a constraint conflict throw, which skips setTransactionSuccessful
        // in insertPhoto and rolls the insert back. nullif(?, 0) turns an id of 0 into NULL, so an
        // entity whose id was never set does not claim the key 0.
        return "INSERT OR ABORT INTO `IndividualPhoto` (`id`,`picID`,`orderID`,`filePath`,`photoStatus`,`lat`,`lng`,`timestamp`,`accuracy`,`orientation`,`rotation`,`captureMode`,`autoCaptureInterval`,`width`,`height`,`isSubmitted`,`locationMode`,`number`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IndividualPhoto value) {
        // Parameter positions 1 to 18 must follow the column list in createQuery exactly; binding
        // a value at the wrong index writes it into the wrong column with no error when the types
        // are compatible.
        stmt.bindLong(1, value.getId());
        // The three text fields may be null, so each picks bindNull or bindString; binding a null
        // String directly would not be accepted by bindString.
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
        // Numeric fields are primitives and need no null check; ints are widened to long and
        // doubles are bound as REAL.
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
        // The boolean is stored as 1 or 0, because SQLite has no boolean type; every reader below
        // turns any non-zero value back into true.
        final int _tmp;
        _tmp = value.isSubmitted() ? 1 : 0;
        stmt.bindLong(16, _tmp);
        stmt.bindLong(17, value.getLocationMode());
        stmt.bindLong(18, value.getNumber());
      }
    };
    // Only the id is bound, so the other fields of the passed entity may hold anything; a photo
    // whose id matches no row deletes nothing and raises no error.
    this.__deletionAdapterOfIndividualPhoto = new EntityDeletionOrUpdateAdapter<IndividualPhoto>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `IndividualPhoto` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IndividualPhoto value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // The update adapter needs nineteen parameters: eighteen SET values plus the id again for the
    // WHERE clause.
    this.__updateAdapterOfIndividualPhoto = new EntityDeletionOrUpdateAdapter<IndividualPhoto>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT throws on a constraint conflict, such as setting a unique column to a
        // value another row holds. Because id is both set and matched, an entity updates the row
        // with its own id and can never move to another key.
        return "UPDATE OR ABORT `IndividualPhoto` SET `id` = ?,`picID` = ?,`orderID` = ?,`filePath` = ?,`photoStatus` = ?,`lat` = ?,`lng` = ?,`timestamp` = ?,`accuracy` = ?,`orientation` = ?,`rotation` = ?,`captureMode` = ?,`autoCaptureInterval` = ?,`width` = ?,`height` = ?,`isSubmitted` = ?,`locationMode` = ?,`number` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IndividualPhoto value) {
        // Positions 1 to 18 mirror the insertion adapter's bind order, so the two methods must
        // change together.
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
        // Position 19 feeds WHERE `id` = ?; without it the statement would run with an unbound
        // parameter, which SQLite treats as NULL, and no row would match.
        stmt.bindLong(19, value.getId());
      }
    };
    // Same effect as the deletion adapter, but takes a bare id, so callers need not build an
    // entity.
    this.__preparedStmtOfDeleteByIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM IndividualPhoto WHERE id = ?;";
        return _query;
      }
    };
    // Removes every row with the given picID, so if several rows share one picID, all of them go.
    this.__preparedStmtOfDeleteByPicIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM IndividualPhoto WHERE picID = ?;";
        return _query;
      }
    };
    // Parameter 1 is the new status and parameter 2 is the picID, matching the order of the two
    // question marks in the SQL text.
    this.__preparedStmtOfUpdateStatusStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE IndividualPhoto SET photoStatus = ? WHERE picID = ?";
        return _query;
      }
    };
  }

  // No type converters are needed by this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Inserts one photo; if the insert throws, the exception passes to the caller after
   * endTransaction has rolled it back.
   */
  @Override
  public void insertPhoto(final IndividualPhoto photo) {
    // Room's guard against running this blocking call inside a suspending transaction from another
    // context; it comes before beginTransaction so no transaction is left open when it throws.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter compiles, binds and executes the INSERT; the returned row id is not kept, so
      // callers that need the new id must read it back, for example by picID.
      __insertionAdapterOfIndividualPhoto.insert(photo);
      // Without this mark, endTransaction would roll the insert back even though no exception was
      // thrown.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure alike, so the database is never left inside an open
      // transaction.
      __db.endTransaction();
    }
  }

  @Override
  public void deletePhoto(final IndividualPhoto photo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, which is dropped here; a photo that is already
      // gone causes no error.
      __deletionAdapterOfIndividualPhoto.handle(photo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePhoto(final IndividualPhoto photo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rows are matched on id alone, so an entity with id 0 that was never inserted updates
      // nothing.
      __updateAdapterOfIndividualPhoto.handle(photo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the first row whose picID equals the argument, or null when there is none; if several
   * rows share that picID, which one comes first is up to SQLite, because the query has no ORDER
   * BY.
   */
  @Override
  public IndividualPhoto getPhotoByPicId(final String picId) {
    final String _sql = "SELECT * FROM IndividualPhoto WHERE picID = ?;";
    // acquire takes a pooled query object sized for one argument; it must be released after use,
    // which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null picId is bound as NULL, and picID = NULL is never true in SQL, so a null argument
    // always yields null here even when rows with a NULL picID exist.
    if (picId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, picId);
    }
    __db.assertNotSuspendingTransaction();
    // The false argument means the query is not cancellable, and the null means no cancellation
    // signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are located by name, not position, so SELECT * may return them in any order; a
      // missing column throws IllegalArgumentException before any row is read.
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
      // moveToFirst is false on an empty result, which is the only path that returns null.
      if (_cursor.moveToFirst()) {
        _result = new IndividualPhoto();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpPicId;
        // Checking isNull first keeps a NULL text column as a Java null instead of whatever
        // getString would return.
        if (_cursor.isNull(_cursorIndexOfPicID)) {
          _tmpPicId = null;
        } else {
          _tmpPicId = _cursor.getString(_cursorIndexOfPicID);
        }
        _result.setPicID(_tmpPicId);
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderID)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderID);
        }
        _result.setOrderID(_tmpOrderId);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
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
        // Reads the stored 1 or 0 back as an int; any non-zero value becomes true, so a stray 2 in
        // the column still reads as submitted.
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
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Live list of all photos for an order, rebuilt from scratch each time the IndividualPhoto table
   * changes; the first value arrives asynchronously after observation starts.
   */
  @Override
  public LiveData<List<IndividualPhoto>> getPhotosLiveByOrderId(final String orderId) {
    // The SQL text is the same as in getPhotosByOrderId; only the delivery differs.
    final String _sql = "SELECT * FROM IndividualPhoto WHERE orderID = ?;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (orderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderId);
    }
    // Any write to IndividualPhoto, even one for another order, triggers a re-query, because the
    // tracker watches whole tables. The false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"IndividualPhoto"}, false, new Callable<List<IndividualPhoto>>() {
      @Override
      public List<IndividualPhoto> call() throws Exception {
        // There is no assertNotSuspendingTransaction here, because this body runs on the tracker's
        // background executor rather than on the caller's thread.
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
          // Sizing the list to the row count avoids regrowth; an empty result gives an empty list,
          // never null.
          final List<IndividualPhoto> _result = new ArrayList<IndividualPhoto>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits every row exactly once.
          while(_cursor.moveToNext()) {
            final IndividualPhoto _item;
            _item = new IndividualPhoto();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpPicId;
            if (_cursor.isNull(_cursorIndexOfPicID)) {
              _tmpPicId = null;
            } else {
              _tmpPicId = _cursor.getString(_cursorIndexOfPicID);
            }
            _item.setPicID(_tmpPicId);
            final String _tmpOrderId;
            if (_cursor.isNull(_cursorIndexOfOrderID)) {
              _tmpOrderId = null;
            } else {
              _tmpOrderId = _cursor.getString(_cursorIndexOfOrderID);
            }
            _item.setOrderID(_tmpOrderId);
            final String _tmpFilePath;
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            }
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
        }
      }

      // The statement is kept alive across re-runs and released only when this Callable is
      // finalized, because every invalidation reuses the same bound arguments.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking form of the order query; returns an empty list when the order has no photos, and also
   * when orderId is null, since orderID = NULL matches nothing.
   */
  @Override
  public List<IndividualPhoto> getPhotosByOrderId(final String orderId) {
    final String _sql = "SELECT * FROM IndividualPhoto WHERE orderID = ?;";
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
      // Rows come back in whatever order SQLite reads them; the query has no ORDER BY, so callers
      // must sort if order matters.
      final List<IndividualPhoto> _result = new ArrayList<IndividualPhoto>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IndividualPhoto _item;
        _item = new IndividualPhoto();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpPicId;
        if (_cursor.isNull(_cursorIndexOfPicID)) {
          _tmpPicId = null;
        } else {
          _tmpPicId = _cursor.getString(_cursorIndexOfPicID);
        }
        _item.setPicID(_tmpPicId);
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderID)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderID);
        }
        _item.setOrderID(_tmpOrderId);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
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
   * Selects photos whose picID is in the given list, binding each element as an integer; rows with
   * a NULL picID never match, even when the list holds a null.
   */
  @Override
  public List<IndividualPhoto> getPhotosByPicIds(final List<Long> photoIds) {
    // The SQL is built per call because the number of placeholders equals the list size and cannot
    // be fixed in advance.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM IndividualPhoto WHERE picID in (");
    final int _inputSize = photoIds.size();
    // For a list of 3 ids this appends "?,?,?", giving "... picID in (?,?,?)". An empty list
    // appends nothing, and SQLite treats "in ()" as matching no rows.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Argument count equals the list size, since the IN list holds the only placeholders.
    final int _argCount =  0 + _inputSize;
    // A null photoIds list throws NullPointerException at size() above, before any statement is
    // taken from the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Placeholders are numbered from 1 in list order, so the k-th element binds to position k;
    // duplicates are allowed and simply repeat a value.
    for (Long _item : photoIds) {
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
      // The loop variable is _item_1 because _item already names the argument loop above in this
      // method.
      while(_cursor.moveToNext()) {
        final IndividualPhoto _item_1;
        _item_1 = new IndividualPhoto();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final String _tmpPicId;
        if (_cursor.isNull(_cursorIndexOfPicID)) {
          _tmpPicId = null;
        } else {
          _tmpPicId = _cursor.getString(_cursorIndexOfPicID);
        }
        _item_1.setPicID(_tmpPicId);
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderID)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderID);
        }
        _item_1.setOrderID(_tmpOrderId);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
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
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an order's photos with isSubmitted equal to 0, meaning the ones markSubmitted has not
   * yet flagged.
   */
  @Override
  public List<IndividualPhoto> getUnsubmittedPhotos(final String orderId) {
    // isSubmitted == 0 uses SQLite's double-equals form, which works like =; a row holding any
    // non-zero value counts as submitted here, matching how the readers map it to true.
    final String _sql = "SELECT * FROM IndividualPhoto WHERE orderID = ? and isSubmitted == 0";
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
        final String _tmpPicId;
        if (_cursor.isNull(_cursorIndexOfPicID)) {
          _tmpPicId = null;
        } else {
          _tmpPicId = _cursor.getString(_cursorIndexOfPicID);
        }
        _item.setPicID(_tmpPicId);
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderID)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderID);
        }
        _item.setOrderID(_tmpOrderId);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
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
   * Sets isSubmitted to 1 on every row whose picID is in the list, all in one statement and one
   * transaction.
   */
  @Override
  public void markSubmitted(final List<String> photoIds) {
    __db.assertNotSuspendingTransaction();
    // The guard runs before any SQL is built, so a call made from inside a suspending transaction
    // fails without compiling anything.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE IndividualPhoto SET isSubmitted = 1 WHERE picID in (");
    final int _inputSize = photoIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // compileStatement creates a fresh statement each call, because the placeholder count changes
    // with the list size; it is not taken from a pool, so nothing is released afterwards.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : photoIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The transaction begins only after all binding is done, so a binding failure never leaves an
    // open transaction behind.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each listed photo by id in one transaction; if any delete throws, none of them take
   * effect.
   */
  @Override
  public void delete(final List<IndividualPhoto> photoList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and executes the delete statement once per entity, reusing the one
      // compiled statement for the whole list.
      __deletionAdapterOfIndividualPhoto.handleMultiple(photoList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row with this primary key; a missing id changes nothing and raises no error.
   */
  @Override
  public void deleteById(final long photoId) {
    __db.assertNotSuspendingTransaction();
    // acquire returns the shared compiled statement, or a new one if another thread holds it, so
    // concurrent callers never share bound arguments.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByIdStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, photoId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the statement is returned to the pool even if the delete
      // throws.
      __preparedStmtOfDeleteByIdStatement.release(_stmt);
    }
  }

  /**
   * Deletes all rows whose id is in the list; the placeholders are built as in markSubmitted, so
   * an empty list deletes nothing.
   */
  @Override
  public void deleteByIds(final List<Long> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM IndividualPhoto WHERE id in (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // For ids [4, 9] the compiled SQL is "DELETE FROM IndividualPhoto WHERE id in (?,?)", with 4
    // bound at 1 and 9 at 2.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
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
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes by picID using the pooled statement; a null photoId binds NULL and deletes nothing,
   * since picID = NULL is never true.
   */
  @Override
  public void deleteByPicId(final String photoId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPicIdStatement.acquire();
    int _argIndex = 1;
    if (photoId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, photoId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByPicIdStatement.release(_stmt);
    }
  }

  /**
   * Changes only the photoStatus of rows with the given picID; every row sharing that picID gets
   * the new status.
   */
  @Override
  public void updateStatusByPicId(final String photoId, final int newPhotoStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatusStatement.acquire();
    int _argIndex = 1;
    // The status takes position 1 because SET appears before WHERE in the statement text.
    _stmt.bindLong(_argIndex, newPhotoStatus);
    // The index is set directly to 2 rather than incremented, matching the second placeholder.
    _argIndex = 2;
    if (photoId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, photoId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStatusStatement.release(_stmt);
    }
  }

  /**
   * Live file path of the order's photo with the highest id; emits null when the order has no
   * photos or that row's filePath is NULL, and the two cases cannot be told apart.
   */
  @Override
  public LiveData<String> getLatestFilePath(final String orderId) {
    // ORDER BY id DESC LIMIT 1 picks the largest id. For ids 3, 7 and 5 it returns the path of row
    // 7, whether or not that row was the last one written.
    final String _sql = "SELECT filePath FROM IndividualPhoto WHERE orderID = ? ORDER BY id DESC LIMIT 1;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (orderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderId);
    }
    // Re-run on every table change, so the value follows inserts, deletes and updates of any
    // order.
    return __db.getInvalidationTracker().createLiveData(new String[] {"IndividualPhoto"}, false, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          // moveToFirst is false when the order has no rows; column 0 is filePath, the only
          // selected column.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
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
   * Live fraction of an order's photos that are submitted, from 0.0 to 1.0, with 0 reported for an
   * order that has no photos.
   */
  @Override
  public LiveData<Double> getSubmitRatio(final String orderId) {
    // Two one-row subqueries count submitted and total rows, and their cross join yields one row.
    // The CASE avoids dividing by zero, and 1.0 * forces real division: 3 submitted of 4 gives
    // 0.75, where integer division would give 0.
    final String _sql = "SELECT(CASE total.number  WHEN 0 THEN 0 ELSE (1.0 * submit.number) / total.number END) FROM (SELECT count(1)  as number FROM IndividualPhoto where orderID = ? and isSubmitted = 1) submit, (SELECT count(1)  as number FROM IndividualPhoto  where orderID = ? ) total";
    // Two arguments, because orderId appears in both subqueries and SQLite numbers each question
    // mark separately.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (orderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderId);
    }
    // The same orderId is bound a second time at position 2, for the total subquery.
    _argIndex = 2;
    if (orderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderId);
    }
    // Recomputed after any table change, such as markSubmitted or an insert, so observers see the
    // ratio fall when new unsubmitted photos arrive.
    return __db.getInvalidationTracker().createLiveData(new String[] {"IndividualPhoto"}, false, new Callable<Double>() {
      @Override
      public Double call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Double _result;
          // The isNull branch keeps a NULL result as a null Double rather than turning it into
          // 0.0.
          if(_cursor.moveToFirst()) {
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

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Live count of an order's photos; the tracker re-counts after every change to the table.
   */
  @Override
  public LiveData<Integer> countLiveByOrderId(final String orderId) {
    final String _sql = "SELECT count(1) FROM IndividualPhoto WHERE orderID = ?;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (orderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"IndividualPhoto"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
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
   * Blocking count of an order's rows; count(1) returns a single row, so the value read is that
   * row's count, 0 for an unknown or null orderId.
   */
  @Override
  public int countByOrderId(final String orderId) {
    final String _sql = "SELECT count(1) FROM IndividualPhoto WHERE orderID = ?;";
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
      // The else branch gives 0 if the cursor has no row, so this method returns a plain int and
      // never null.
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
   * Reads the largest number value among an order's photos; max over no rows still returns one
   * row, with a NULL value.
   */
  @Override
  public int getMaxNumber(final String orderId) {
    // The table name is in capitals here, but SQLite table names are case-insensitive, so this
    // reads the same IndividualPhoto table.
    final String _sql = "SELECT max(number) FROM INDIVIDUALPHOTO WHERE orderID = ?;";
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
}
