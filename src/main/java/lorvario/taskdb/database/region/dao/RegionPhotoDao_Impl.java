/*
 * Stores and reads RegionPhoto objects as rows of the RegionPhoto table through Room's
 * RoomDatabase. Writes use insertion, deletion and update adapters and two shared delete
 * statements, all built once in the constructor on the same database. Each write runs in its own
 * transaction, which is marked successful only after the statement returns, so a thrown error
 * leaves it to be rolled back by endTransaction. Reads bind their argument to a pooled query, find
 * each column's index by name, copy every row field by field into a new RegionPhoto, and close the
 * cursor and release the query in a finally block. The column list in the insert and update SQL
 * must stay in step with bind positions 1 to 18 in both adapters.
 */
package lorvario.taskdb.database.region.dao;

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
import java.util.List;

import lorvario.taskdb.database.region.entity.RegionPhoto;

public final class RegionPhotoDao_Impl implements RegionPhotoDao {
  /**
   * Database that every adapter and statement below is bound to; it also supplies the
   * transactions, compiled statements and cursors used by each method.
   */
  private final RoomDatabase __db;

  /**
   * Insert helper for one entity at a time; only insert uses it.
   */
  private final EntityInsertionAdapter<RegionPhoto> __insertionAdapterOfRegionPhoto;

  /**
   * Matches rows by id alone, so every other field of the entity passed in is ignored when
   * deleting.
   */
  private final EntityDeletionOrUpdateAdapter<RegionPhoto> __deletionAdapterOfRegionPhoto;

  /**
   * Rewrites all 18 columns of the row whose stored id equals the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<RegionPhoto> __updateAdapterOfRegionPhoto;

  /**
   * Compiled DELETE by id that is borrowed with acquire and handed back with release on each call,
   * rather than compiled anew every time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByIdStatement;

  /**
   * Same borrow and release pattern as the statement above, keyed on picID instead of id.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByPicIDStatement;

  /**
   * Only creates the helper objects; Room compiles each one's SQL when it is first acquired, not
   * here.
   */
  public RegionPhotoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRegionPhoto = new EntityInsertionAdapter<RegionPhoto>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict, such as a duplicate id, throw instead of replacing
        // the row. nullif sends an id of 0 as NULL, which lets SQLite assign the key when id is an
        // integer primary key, so new objects can keep the default id 0.
        return "INSERT OR ABORT INTO `RegionPhoto` (`id`,`picID`,`orderID`,`filePath`,`lat`,`lng`,`timestamp`,`accuracy`,`orientation`,`rotation`,`captureMode`,`autoCaptureInterval`,`width`,`height`,`isSubmitted`,`locationMode`,`number`,`ossUrl`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RegionPhoto value) {
        // Position 1 is the id; with the nullif above a value of 0 reaches the table as NULL,
        // while any other value is stored as given.
        stmt.bindLong(1, value.getId());
        // Object-typed string fields need an explicit bindNull when null; in this method only
        // positions 2, 3, 4 and 18 take that branch, and every numeric field is always bound as a
        // number.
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
        // The boolean is stored as 1 or 0; the readers below turn it back with != 0, so true
        // written here reads back as true.
        final int _tmp;
        _tmp = value.isSubmitted() ? 1 : 0;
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
        // Only the id is bound, so an entity whose id matches no row deletes nothing and raises no
        // error.
        return "DELETE FROM `RegionPhoto` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RegionPhoto value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfRegionPhoto = new EntityDeletionOrUpdateAdapter<RegionPhoto>(__db) {
      @Override
      public String createQuery() {
        // id appears twice, once in SET and once in WHERE, which is why the bind below fills 19
        // positions for 18 columns.
        return "UPDATE OR ABORT `RegionPhoto` SET `id` = ?,`picID` = ?,`orderID` = ?,`filePath` = ?,`lat` = ?,`lng` = ?,`timestamp` = ?,`accuracy` = ?,`orientation` = ?,`rotation` = ?,`captureMode` = ?,`autoCaptureInterval` = ?,`width` = ?,`height` = ?,`isSubmitted` = ?,`locationMode` = ?,`number` = ?,`ossUrl` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RegionPhoto value) {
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
        final int _tmp;
        _tmp = value.isSubmitted() ? 1 : 0;
        stmt.bindLong(15, _tmp);
        stmt.bindLong(16, value.getLocationMode());
        stmt.bindLong(17, value.getNumber());
        if (value.getOssUrl() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getOssUrl());
        }
        // Position 19 feeds WHERE id = ? with the same value as position 1, so an update never
        // moves a row to a new key. For example, an object with id 7 rewrites row 7, and if no row
        // 7 exists nothing is changed and no error is raised.
        stmt.bindLong(19, value.getId());
      }
    };
    this.__preparedStmtOfDeleteByIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Single placeholder, bound by deleteWithPrimaryKey before the statement is run.
        final String _query = "DELETE FROM RegionPhoto WHERE id = ?;";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByPicIDStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // If picID is bound as NULL, picID = NULL is never true in SQL, so that call deletes
        // nothing. A non-null value deletes every row carrying it, not just one.
        final String _query = "DELETE FROM RegionPhoto WHERE picID = ?;";
        return _query;
      }
    };
  }

  /**
   * Inserts one row in its own transaction. If the adapter throws, for example on a duplicate id
   * under OR ABORT, setTransactionSuccessful is skipped and endTransaction in the finally block
   * rolls back.
   */
  @Override
  public void insert(final RegionPhoto object) {
    // Room check that throws if this blocking call is made while a suspending transaction forbids
    // it; each method here starts with it, or runs it just before querying.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRegionPhoto.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each entity by its id within one transaction, so if any delete throws none of them
   * commit. An empty list runs no statement and commits an empty transaction.
   */
  @Override
  public void delete(final List<RegionPhoto> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRegionPhoto.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the single row whose id equals object's id; the other fields of object play no part.
   */
  @Override
  public void delete(final RegionPhoto object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRegionPhoto.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes at most one row, the one with this id; an id with no row is silently a no-op.
   */
  @Override
  public void deleteWithPrimaryKey(final long id) {
    __db.assertNotSuspendingTransaction();
    // The borrowed statement must go back through release in the finally below, which runs after
    // endTransaction whether or not the delete threw.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByIdStatement.acquire();
    int _argIndex = 1;
    // Binding happens before the transaction begins; the transaction only wraps the execution.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByIdStatement.release(_stmt);
    }
  }

  /**
   * Deletes every row whose picID equals the argument, which can be several rows; a null argument
   * matches none for the reason given where the statement's SQL is built.
   */
  @Override
  public void deleteWithPicID(final String picID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPicIDStatement.acquire();
    int _argIndex = 1;
    // Null needs bindNull here, because this method only takes a reference type.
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
      __preparedStmtOfDeleteByPicIDStatement.release(_stmt);
    }
  }

  /**
   * Builds the IN list to fit the input. For ids [4, 9, 4] the SQL becomes DELETE FROM RegionPhoto
   * WHERE id in (?,?,?), the values 4, 9 and 4 are bound, and rows 4 and 9 are deleted once each;
   * a repeated id adds nothing.
   */
  @Override
  public void deleteWithPrimaryIDs(final List<Long> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM RegionPhoto WHERE id in (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call because the number of placeholders follows the list size, so a
    // single shared statement cannot serve every call.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : ids) {
      // A null element binds NULL, which never matches any id inside IN, so it removes nothing.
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
   * Updates the row matched by object's id in its own transaction; a constraint conflict under OR
   * ABORT throws, and the finally block then rolls back.
   */
  @Override
  public void update(final RegionPhoto object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRegionPhoto.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the first matching row or null when none match. The SQL has no ORDER BY, so when
   * several rows share a picID, which one comes first is up to SQLite.
   */
  @Override
  public RegionPhoto selectedPhotoWithPicID(final String picID) {
    final String _sql = "SELECT * FROM RegionPhoto WHERE picID = ?;";
    // Takes a query object from Room's pool sized for one argument; it goes back through release
    // in the finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (picID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, picID);
    }
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor as returned, with no copy into a window first, and null means no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by column name, because SELECT * fixes no column order; a missing
      // column throws here before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPicID = CursorUtil.getColumnIndexOrThrow(_cursor, "picID");
      final int _cursorIndexOfOrderID = CursorUtil.getColumnIndexOrThrow(_cursor, "orderID");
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
      // moveToFirst returns false only for an empty result, which is what yields the null return.
      if(_cursor.moveToFirst()) {
        _result = new RegionPhoto();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setPicID(_cursor.getString(_cursorIndexOfPicID));
        _result.setOrderID(_cursor.getString(_cursorIndexOfOrderID));
        _result.setFilePath(_cursor.getString(_cursorIndexOfFilePath));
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
        // Any non-zero stored value reads as true: 1 gives true and 0 gives false.
        final boolean _tmpIsSubmitted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSubmitted);
        _tmpIsSubmitted = _tmp != 0;
        _result.setSubmitted(_tmpIsSubmitted);
        _result.setLocationMode(_cursor.getInt(_cursorIndexOfLocationMode));
        _result.setNumber(_cursor.getInt(_cursorIndexOfNumber));
        _result.setOssUrl(_cursor.getString(_cursorIndexOfOssUrl));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool, and both steps run on
      // success and on a thrown error alike.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all rows for this orderID in the order SQLite yields them. The list is empty, not
   * null, when nothing matches or when orderID is null.
   */
  @Override
  public List<RegionPhoto> queryWithSinglePoiOrderID(final String orderID) {
    final String _sql = "SELECT * FROM RegionPhoto WHERE orderID = ?;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (orderID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPicID = CursorUtil.getColumnIndexOrThrow(_cursor, "picID");
      final int _cursorIndexOfOrderID = CursorUtil.getColumnIndexOrThrow(_cursor, "orderID");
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
      // Sized to the row count up front, so adding every row never grows the list.
      final List<RegionPhoto> _result = new ArrayList<RegionPhoto>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once and
      // stops at the end.
      while(_cursor.moveToNext()) {
        final RegionPhoto _item;
        _item = new RegionPhoto();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setPicID(_cursor.getString(_cursorIndexOfPicID));
        _item.setOrderID(_cursor.getString(_cursorIndexOfOrderID));
        _item.setFilePath(_cursor.getString(_cursorIndexOfFilePath));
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
        final boolean _tmpIsSubmitted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSubmitted);
        _tmpIsSubmitted = _tmp != 0;
        _item.setSubmitted(_tmpIsSubmitted);
        _item.setLocationMode(_cursor.getInt(_cursorIndexOfLocationMode));
        _item.setNumber(_cursor.getInt(_cursorIndexOfNumber));
        _item.setOssUrl(_cursor.getString(_cursorIndexOfOssUrl));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same row mapping as queryWithSinglePoiOrderID but keeps only rows whose isSubmitted column is
   * 0. Since writes here store false as 0, these are the rows saved with isSubmitted false.
   */
  @Override
  public List<RegionPhoto> querySurplusWithSinglePoiOrderID(final String orderID) {
    final String _sql = "SELECT * FROM RegionPhoto WHERE orderID = ? and isSubmitted == 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (orderID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPicID = CursorUtil.getColumnIndexOrThrow(_cursor, "picID");
      final int _cursorIndexOfOrderID = CursorUtil.getColumnIndexOrThrow(_cursor, "orderID");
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
      final List<RegionPhoto> _result = new ArrayList<RegionPhoto>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RegionPhoto _item;
        _item = new RegionPhoto();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setPicID(_cursor.getString(_cursorIndexOfPicID));
        _item.setOrderID(_cursor.getString(_cursorIndexOfOrderID));
        _item.setFilePath(_cursor.getString(_cursorIndexOfFilePath));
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
        final boolean _tmpIsSubmitted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSubmitted);
        _tmpIsSubmitted = _tmp != 0;
        _item.setSubmitted(_tmpIsSubmitted);
        _item.setLocationMode(_cursor.getInt(_cursorIndexOfLocationMode));
        _item.setNumber(_cursor.getInt(_cursorIndexOfNumber));
        _item.setOssUrl(_cursor.getString(_cursorIndexOfOssUrl));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Fetches the rows whose id is in the list. For ids [3, 1, 3] the SQL ends in id in (?,?,?),
   * rows 1 and 3 come back once each, ids with no row are simply absent, and the result order
   * follows SQLite, not the order of the input.
   */
  @Override
  public List<RegionPhoto> queryWithPrimaryIDs(final List<Long> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM RegionPhoto WHERE id in (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Every argument is a list element; the query has no fixed arguments of its own, hence the 0.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Positions start at 1 and follow list order, so the k-th element fills the k-th placeholder.
    for (Long _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPicID = CursorUtil.getColumnIndexOrThrow(_cursor, "picID");
      final int _cursorIndexOfOrderID = CursorUtil.getColumnIndexOrThrow(_cursor, "orderID");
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
      final List<RegionPhoto> _result = new ArrayList<RegionPhoto>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RegionPhoto _item_1;
        _item_1 = new RegionPhoto();
        _item_1.setId(_cursor.getLong(_cursorIndexOfId));
        _item_1.setPicID(_cursor.getString(_cursorIndexOfPicID));
        _item_1.setOrderID(_cursor.getString(_cursorIndexOfOrderID));
        _item_1.setFilePath(_cursor.getString(_cursorIndexOfFilePath));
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
        final boolean _tmpIsSubmitted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSubmitted);
        _tmpIsSubmitted = _tmp != 0;
        _item_1.setSubmitted(_tmpIsSubmitted);
        _item_1.setLocationMode(_cursor.getInt(_cursorIndexOfLocationMode));
        _item_1.setNumber(_cursor.getInt(_cursorIndexOfNumber));
        _item_1.setOssUrl(_cursor.getString(_cursorIndexOfOssUrl));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts all rows for this orderID whatever their isSubmitted value. For example, three rows
   * with orderID "A" give 3, and a null orderID gives 0, since orderID = NULL is never true.
   */
  @Override
  public int queryTotalPicCountWithOrderID(final String orderID) {
    final String _sql = "SELECT count(1) FROM RegionPhoto WHERE orderID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (orderID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(1) without GROUP BY always yields exactly one row, so the else branch that returns 0
      // is only a fallback.
      if (_cursor.moveToFirst()) {
        // Column 0 is the single count column of that row.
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
