/*
 * Maps Photo objects to rows of the Photo table through Room, and maps rows back to Photo objects.
 * The constructor builds three adapters and three reusable single-argument delete statements: one
 * adapter inserts, one deletes by row id and one updates. All of them are bound to the same
 * RoomDatabase held in database. Each write method checks that it is not inside a suspending
 * transaction, binds its arguments, and runs the statement between beginTransaction and
 * endTransaction, so a failure rolls the change back. Each read method binds into a pooled
 * RoomSQLiteQuery, resolves column indexes once, and copies each cursor row field by field into a
 * new Photo. The two id-list methods build their IN clause at call time, with one placeholder per
 * list element.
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

import lorvario.taskdb.database.dao.PhotoDao;
import lorvario.taskdb.database.entity.Photo;

/**
 * Every field is final and set in the constructor, so the adapters and shared statements live
 * exactly as long as this instance and are reused across calls.
 */
public final class PhotoDaoImpl implements PhotoDao {
  /**
   * Database that every adapter, shared statement and query in this class runs against; the write
   * methods open and end their transactions on it.
   */
  public final RoomDatabase database;

  /**
   * Inserts one Photo per call using the 18-column statement built below; the column order in its
   * SQL must match bind indexes 1 to 18.
   */
  public final EntityInsertionAdapter<Photo> photoInsertAdapter;

  /**
   * Deletes by the row id of a Photo; its bind step reads only getRowId(), so the other fields of
   * the passed object play no part.
   */
  public final EntityDeletionOrUpdateAdapter<Photo> photoDeleteAdapter;

  /**
   * Rewrites all 18 columns of the row whose id equals the photo's row id.
   */
  public final EntityDeletionOrUpdateAdapter<Photo> photoUpdateAdapter;

  /**
   * Reusable one-argument DELETE statements; acquire() hands out a statement and release() must
   * follow, which each delete method does in its finally block.
   */
  public final SharedSQLiteStatement deleteByOrderIdStatement;

  public final SharedSQLiteStatement deleteByIdStatement;

  public final SharedSQLiteStatement deleteByPicIdStatement;

  public PhotoDaoImpl(RoomDatabase database) {
    this.database = database;
    this.photoInsertAdapter = new EntityInsertionAdapter<Photo>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a row id of 0 into NULL, so SQLite chooses the key when id is an
        // integer primary key, while a row id of 7 is written as 7. With OR ABORT, a constraint
        // clash such as an existing id throws and undoes this statement.
        return "INSERT OR ABORT INTO `Photo` (`id`,`picID`,`orderID`,`filePath`,`photoStatus`,`lat`,`lng`,`timestamp`,`accuracy`,`orientation`,`rotation`,`captureMode`,`autoCaptureInterval`,`width`,`height`,`isSubmitted`,`locationMode`,`number`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Photo entity) {
        // Slot 1 feeds the nullif above; any value other than 0 is kept as the explicit id.
        statement.bindLong(1, entity.getRowId());
        // The three text columns may be null; each null is bound as SQL NULL, so the stored value
        // stays NULL rather than becoming a string.
        if (entity.getPicId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPicId());
        }
        if (entity.getOrderId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getOrderId());
        }
        if (entity.getFilePath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getFilePath());
        }
        // Slots 5 to 18 follow the column list in the SQL one for one; if this order and that list
        // differed, values would land in the wrong columns.
        statement.bindLong(5, entity.getPhotoStatus());
        statement.bindDouble(6, entity.getLat());
        statement.bindDouble(7, entity.getLng());
        statement.bindLong(8, entity.getTimestamp());
        statement.bindDouble(9, entity.getAccuracy());
        statement.bindDouble(10, entity.getOrientation());
        statement.bindLong(11, entity.getRotation());
        statement.bindLong(12, entity.getCaptureMode());
        statement.bindLong(13, entity.getAutoCaptureInterval());
        statement.bindLong(14, entity.getWidth());
        statement.bindLong(15, entity.getHeight());
        final int _tmp;
        // The boolean is stored as 1 or 0; the read methods turn it back with != 0, and
        // querySurplusWithSinglePoiOrderID selects on 0 meaning not submitted.
        _tmp = entity.isSubmitted() ? 1 : 0;
        statement.bindLong(16, _tmp);
        statement.bindLong(17, entity.getLocationMode());
        statement.bindLong(18, entity.getNumber());
      }
    };
    this.photoDeleteAdapter = new EntityDeletionOrUpdateAdapter<Photo>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Photo` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Photo entity) {
        // The row id is the only value bound; a Photo whose id has no row deletes nothing and
        // raises no error.
        statement.bindLong(1, entity.getRowId());
      }
    };
    this.photoUpdateAdapter = new EntityDeletionOrUpdateAdapter<Photo>(database) {
      @Override
      public String createQuery() {
        // id is both set and used in the WHERE clause, so the row is found by id and the same id
        // is written back; OR ABORT throws on a constraint clash and undoes the statement.
        return "UPDATE OR ABORT `Photo` SET `id` = ?,`picID` = ?,`orderID` = ?,`filePath` = ?,`photoStatus` = ?,`lat` = ?,`lng` = ?,`timestamp` = ?,`accuracy` = ?,`orientation` = ?,`rotation` = ?,`captureMode` = ?,`autoCaptureInterval` = ?,`width` = ?,`height` = ?,`isSubmitted` = ?,`locationMode` = ?,`number` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Photo entity) {
        // Slot 1 is the new value of id and slot 19 below is the WHERE key; both come from
        // getRowId().
        statement.bindLong(1, entity.getRowId());
        if (entity.getPicId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPicId());
        }
        if (entity.getOrderId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getOrderId());
        }
        if (entity.getFilePath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getFilePath());
        }
        statement.bindLong(5, entity.getPhotoStatus());
        statement.bindDouble(6, entity.getLat());
        statement.bindDouble(7, entity.getLng());
        statement.bindLong(8, entity.getTimestamp());
        statement.bindDouble(9, entity.getAccuracy());
        statement.bindDouble(10, entity.getOrientation());
        statement.bindLong(11, entity.getRotation());
        statement.bindLong(12, entity.getCaptureMode());
        statement.bindLong(13, entity.getAutoCaptureInterval());
        statement.bindLong(14, entity.getWidth());
        statement.bindLong(15, entity.getHeight());
        final int _tmp;
        _tmp = entity.isSubmitted() ? 1 : 0;
        statement.bindLong(16, _tmp);
        statement.bindLong(17, entity.getLocationMode());
        statement.bindLong(18, entity.getNumber());
        // Same value as slot 1, so the row keeps its key; a Photo whose id matches no row changes
        // nothing.
        statement.bindLong(19, entity.getRowId());
      }
    };
    this.deleteByOrderIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Removes every row with the bound order id, however many match.
        final String _query = "DELETE FROM Photo WHERE orderID = ?;";
        return _query;
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Removes rows whose id equals the bound long.
        final String _query = "DELETE FROM Photo WHERE id = ?;";
        return _query;
      }
    };
    this.deleteByPicIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Removes every row carrying the bound picID.
        final String _query = "DELETE FROM Photo WHERE picID = ?;";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Photo photo) {
    // Room's guard for blocking calls: it throws instead of running when called from inside a
    // suspending transaction.
    database.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only if the insert returns normally, so endTransaction
    // commits in that case and rolls back when an exception skipped it.
    database.beginTransaction();
    try {
      photoInsertAdapter.insert(photo);
      database.setTransactionSuccessful();
    } finally {
      // Runs whether or not the insert threw, so the transaction is never left open by this
      // method.
      database.endTransaction();
    }
  }

  @Override
  public void delete(final Photo photo) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle binds the photo's id into the delete statement and runs it; the affected-row count
      // it returns is dropped here.
      photoDeleteAdapter.handle(photo);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void update(final Photo photo) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The row count returned by handle is dropped, so a caller cannot tell from this method
      // whether any row matched.
      photoUpdateAdapter.handle(photo);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteWithSinglePoiOrderID(final String orderID) {
    database.assertNotSuspendingTransaction();
    // Takes the shared compiled statement for this query; it must be handed back through release,
    // which the finally block does.
    final SupportSQLiteStatement _stmt = deleteByOrderIdStatement.acquire();
    int _argIndex = 1;
    // A null orderID binds SQL NULL, and orderID = NULL is never true in SQL, so a null argument
    // deletes nothing.
    if (orderID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, orderID);
    }
    // Binding happens before the transaction opens; only the execute step runs inside it.
    database.beginTransaction();
    try {
      // Removes all rows whose orderID equals the argument in one statement; for example, three
      // photos of one order all go together.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Released after endTransaction, so the shared statement is free for the next call even when
      // execution threw.
      deleteByOrderIdStatement.release(_stmt);
    }
  }

  @Override
  public void deleteWithPrimaryKey(final long id) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
    int _argIndex = 1;
    // The id is a primitive long, so there is no null case; an id with no row deletes nothing.
    _stmt.bindLong(_argIndex, id);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Handed back even when the delete threw, so the next deleteWithPrimaryKey call can reuse
      // the statement.
      deleteByIdStatement.release(_stmt);
    }
  }

  @Override
  public void deleteWithPicID(final String picID) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByPicIdStatement.acquire();
    int _argIndex = 1;
    // A null picID binds NULL, which matches no row, so nothing is deleted.
    if (picID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, picID);
    }
    database.beginTransaction();
    try {
      // Every row with this picID goes, not just the first.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Released after the transaction ends, in the same order as the other shared-statement
      // deletes.
      deleteByPicIdStatement.release(_stmt);
    }
  }

  @Override
  public void delete(final List<Photo> photos) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handleMultiple runs the id delete once per photo inside this single transaction, so if any
      // delete throws, none of the list's deletions are committed. An empty list runs nothing and
      // commits an empty transaction.
      photoDeleteAdapter.handleMultiple(photos);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteWithPrimaryIDs(final List<Long> ids) {
    database.assertNotSuspendingTransaction();
    // The SQL text is built per call because the number of placeholders follows the list size.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM Photo WHERE id in (");
    final int _inputSize = ids.size();
    // Appends one "?" per element, separated by commas: for ids [4, 8, 15] the SQL becomes "DELETE
    // FROM Photo WHERE id in (?,?,?)". An empty list gives "id in ()", which SQLite accepts and
    // which matches no row.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled on every call rather than through a SharedSQLiteStatement, since the SQL text
    // changes with the list size.
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    // Binds in list order starting at index 1; a null element binds NULL, which matches no id, and
    // a duplicate id removes the row only once.
    for (Long _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    database.beginTransaction();
    try {
      // All listed rows are removed by one statement inside one transaction, so either every
      // matching row goes or, on failure, none do.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Photo selectedPhotoWithPicID(final String picID) {
    final String _sql = "SELECT * FROM Photo WHERE picID = ?;";
    // Borrows a query object with one bind slot from Room's pool; release in the finally block
    // gives it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null picID binds NULL, so no row matches and the method returns null.
    if (picID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, picID);
    }
    database.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor (false) and without a cancellation signal (null).
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Each index is looked up once by column name; a missing column throws
      // IllegalArgumentException before any row is read, and the row code below then reads by
      // index only.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPicId = CursorUtil.getColumnIndexOrThrow(_cursor, "picID");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderID");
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
      final int _cursorIndexOfSubmitted = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubmitted");
      final int _cursorIndexOfLocationMode = CursorUtil.getColumnIndexOrThrow(_cursor, "locationMode");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final Photo _result;
      // Only the first matching row is used; if several rows share this picID the rest are
      // ignored, and which one comes first is left to SQLite because the query has no ORDER BY.
      if (_cursor.moveToFirst()) {
        _result = new Photo();
        final long _tmpId;
        // id is read as a long and stored as the row id, the same value the write adapters bind
        // into slot 1.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setRowId(_tmpId);
        final String _tmpPicId;
        // Text columns are checked with isNull first, so a stored NULL becomes a Java null.
        if (_cursor.isNull(_cursorIndexOfPicId)) {
          _tmpPicId = null;
        } else {
          _tmpPicId = _cursor.getString(_cursorIndexOfPicId);
        }
        _result.setPicId(_tmpPicId);
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        _result.setOrderId(_tmpOrderId);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _result.setFilePath(_tmpFilePath);
        final int _tmpPhotoStatus;
        // Numeric columns are read straight into primitives with no null check.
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
        final boolean _tmpSubmitted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSubmitted);
        // Any nonzero stored value reads as true: 1 or 2 gives true, and only 0 gives false.
        _tmpSubmitted = _tmp != 0;
        _result.setSubmitted(_tmpSubmitted);
        final int _tmpLocationMode;
        _tmpLocationMode = _cursor.getInt(_cursorIndexOfLocationMode);
        _result.setLocationMode(_tmpLocationMode);
        final int _tmpNumber;
        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
        _result.setNumber(_tmpNumber);
      } else {
        // No matching row gives null, never an empty Photo.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when mapping throws; the released query
      // must not be touched again.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Photo> queryWithSinglePoiOrderID(final String orderID) {
    // Returns all photos of one order; their order is left to SQLite because the query has no
    // ORDER BY.
    final String _sql = "SELECT * FROM Photo WHERE orderID = ?;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null orderID binds NULL, so the method returns an empty list.
    if (orderID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderID);
    }
    database.assertNotSuspendingTransaction();
    // Unlike selectedPhotoWithPicID, every row of this cursor is mapped, not only the first.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPicId = CursorUtil.getColumnIndexOrThrow(_cursor, "picID");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderID");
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
      final int _cursorIndexOfSubmitted = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubmitted");
      final int _cursorIndexOfLocationMode = CursorUtil.getColumnIndexOrThrow(_cursor, "locationMode");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      // Presized to the cursor's row count; with no match it stays empty and is returned as an
      // empty list, never null.
      final List<Photo> _result = new ArrayList<Photo>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once and
      // stops after the last.
      while (_cursor.moveToNext()) {
        final Photo _item;
        // A new Photo is built for each row, so the returned items share no objects.
        _item = new Photo();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setRowId(_tmpId);
        final String _tmpPicId;
        if (_cursor.isNull(_cursorIndexOfPicId)) {
          _tmpPicId = null;
        } else {
          _tmpPicId = _cursor.getString(_cursorIndexOfPicId);
        }
        _item.setPicId(_tmpPicId);
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        _item.setOrderId(_tmpOrderId);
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
        final boolean _tmpSubmitted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSubmitted);
        // Nonzero means submitted, the same mapping as the single-row read.
        _tmpSubmitted = _tmp != 0;
        _item.setSubmitted(_tmpSubmitted);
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
      // The cursor and query are released even if a row fails to map, and in that case no partial
      // list is returned.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Photo> querySurplusWithSinglePoiOrderID(final String orderID) {
    // Same as queryWithSinglePoiOrderID but keeps only rows whose isSubmitted is 0, which the
    // write adapters store for isSubmitted() false. For an order with three photos of which one is
    // submitted, two are returned.
    final String _sql = "SELECT * FROM Photo WHERE orderID = ? and isSubmitted == 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null orderID matches no row and yields an empty list.
    if (orderID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderID);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPicId = CursorUtil.getColumnIndexOrThrow(_cursor, "picID");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderID");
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
      final int _cursorIndexOfSubmitted = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubmitted");
      final int _cursorIndexOfLocationMode = CursorUtil.getColumnIndexOrThrow(_cursor, "locationMode");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      // Presized to the filtered row count, so it holds only the unsubmitted photos.
      final List<Photo> _result = new ArrayList<Photo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Photo _item;
        _item = new Photo();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setRowId(_tmpId);
        final String _tmpPicId;
        if (_cursor.isNull(_cursorIndexOfPicId)) {
          _tmpPicId = null;
        } else {
          _tmpPicId = _cursor.getString(_cursorIndexOfPicId);
        }
        _item.setPicId(_tmpPicId);
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        _item.setOrderId(_tmpOrderId);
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
        final boolean _tmpSubmitted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSubmitted);
        // Always false for rows read here, since the WHERE clause admits only 0.
        _tmpSubmitted = _tmp != 0;
        _item.setSubmitted(_tmpSubmitted);
        final int _tmpLocationMode;
        _tmpLocationMode = _cursor.getInt(_cursorIndexOfLocationMode);
        _item.setLocationMode(_tmpLocationMode);
        final int _tmpNumber;
        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
        _item.setNumber(_tmpNumber);
        _result.add(_item);
      }
      // An order whose photos are all submitted gives an empty list.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns photos whose id is in the given list. The list size fixes the number of
   * placeholders, and a null list throws at size().
   */
  @Override
  public List<Photo> queryWithPrimaryIDs(final List<Long> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM Photo WHERE id in (");
    // The list size fixes both the placeholder count and the bind-slot count below.
    final int _inputSize = ids.size();
    // For ids [3, 5, 9] the SQL becomes "SELECT * FROM Photo WHERE id in (?,?,?)"; an empty list
    // gives "id in ()" and an empty result.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // acquire needs the total number of bind slots: no fixed arguments plus one per id, so three
    // ids give 3.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds in list order from index 1; a null element matches nothing, and a repeated id still
    // returns its row only once.
    for (Long _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    database.assertNotSuspendingTransaction();
    // The query runs only after every id is bound.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPicId = CursorUtil.getColumnIndexOrThrow(_cursor, "picID");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderID");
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
      final int _cursorIndexOfSubmitted = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubmitted");
      final int _cursorIndexOfLocationMode = CursorUtil.getColumnIndexOrThrow(_cursor, "locationMode");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      // Result order is left to SQLite, not the order of ids, and ids without a row are absent, so
      // the list can be shorter than the input.
      final List<Photo> _result = new ArrayList<Photo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Photo _item_1;
        _item_1 = new Photo();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item_1.setRowId(_tmpId);
        final String _tmpPicId;
        if (_cursor.isNull(_cursorIndexOfPicId)) {
          _tmpPicId = null;
        } else {
          _tmpPicId = _cursor.getString(_cursorIndexOfPicId);
        }
        _item_1.setPicId(_tmpPicId);
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        _item_1.setOrderId(_tmpOrderId);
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
        final boolean _tmpSubmitted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSubmitted);
        _tmpSubmitted = _tmp != 0;
        _item_1.setSubmitted(_tmpSubmitted);
        final int _tmpLocationMode;
        _tmpLocationMode = _cursor.getInt(_cursorIndexOfLocationMode);
        _item_1.setLocationMode(_tmpLocationMode);
        final int _tmpNumber;
        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
        _item_1.setNumber(_tmpNumber);
        // Each matched row is added once, whatever the number of times its id appeared in the
        // input.
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The pooled query sized for this call is released even if reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list: no type converter classes are needed, because every column maps
   * directly to a long, int, double, boolean or String through the bind and get calls above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
