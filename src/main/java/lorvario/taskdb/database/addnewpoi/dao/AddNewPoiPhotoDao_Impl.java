/*
 * Maps AddNewPoiPhoto objects to rows of the AddNewPoiPhoto table and back, implementing
 * AddNewPoiPhotoDao on one RoomDatabase. The constructor prepares reusable insert, update and
 * delete adapters and shared delete statements. Each write method asserts it is not inside a
 * suspending transaction, binds any arguments, and runs inside beginTransaction/endTransaction,
 * marking success only after the statement returns. Reads bind their arguments into a pooled
 * RoomSQLiteQuery, resolve each column index by name once, and copy every cursor row field by
 * field into a new AddNewPoiPhoto. Cursors and pooled queries are closed and released in finally
 * blocks, so an exception while reading still gives them back.
 */
package lorvario.taskdb.database.addnewpoi.dao;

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

import lorvario.taskdb.database.addnewpoi.entity.AddNewPoiPhoto;

/**
 * All members share the single __db passed to the constructor. The adapters and shared statements
 * are created once per DAO instance and reused across calls instead of being rebuilt on each call.
 */
@SuppressWarnings("unchecked")
public final class AddNewPoiPhotoDao_Impl implements AddNewPoiPhotoDao {
  /**
   * The database every statement runs against. It also supplies the transaction calls and the
   * suspending-transaction check that every public method makes first.
   */
  private final RoomDatabase __db;

  /**
   * Writes one entity per call with the INSERT OR ABORT SQL below; only insert() uses it.
   */
  private final EntityInsertionAdapter<AddNewPoiPhoto> __insertionAdapterOfAddNewPoiPhoto;

  /**
   * Rewrites every column of the row whose id equals the entity's id; handle() returns the number
   * of rows changed, which update() discards.
   */
  private final EntityDeletionOrUpdateAdapter<AddNewPoiPhoto> __updateAdapterOfAddNewPoiPhoto;

  /**
   * Deletes by id alone, so every other field of the passed entity is ignored; used by both delete
   * overloads.
   */
  private final EntityDeletionOrUpdateAdapter<AddNewPoiPhoto> __deletionAdapterOfAddNewPoiPhoto;

  /**
   * Shared statements are handed out by acquire(), and each caller must release() them in finally
   * so later calls can reuse them.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByPrimaryKey;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByPicID;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByPoiIndex;

  /**
   * Only attaches SQL text and binders to __db; no rows are read or written here.
   */
  public AddNewPoiPhotoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAddNewPoiPhoto = new EntityInsertionAdapter<AddNewPoiPhoto>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so an entity whose id is still 0 is stored
        // with NULL for id; for an INTEGER PRIMARY KEY column SQLite then assigns the next rowid,
        // while a nonzero id is written as given. OR ABORT makes a constraint clash, such as an
        // existing id, throw and undo this statement.
        return "INSERT OR ABORT INTO `AddNewPoiPhoto` (`id`,`picID`,`filePath`,`lat`,`lng`,`timestamp`,`accuracy`,`zoom`,`orientation`,`rotation`,`captureMode`,`width`,`height`,`isSubmitted`,`locationMode`,`addPoiIndex`,`ossUrl`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AddNewPoiPhoto value) {
        // Argument positions follow the column list above, from 1 for id to 17 for ossUrl, so
        // adding or reordering a column means changing the SQL and this binding order together.
        stmt.bindLong(1, value.getId());
        // Nullable strings take bindNull, because bindString is not given a null value; picID,
        // filePath and ossUrl are the only nullable fields bound this way.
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
        // The boolean is stored as the integer 1 or 0; the readers below map any nonzero value
        // back to true.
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
    this.__updateAdapterOfAddNewPoiPhoto = new EntityDeletionOrUpdateAdapter<AddNewPoiPhoto>(__db) {
      @Override
      public String createQuery() {
        // The SET list repeats id and the last placeholder is the WHERE key. Both receive the same
        // id, so the key never changes, and an entity whose id is absent from the table updates
        // nothing without raising an error.
        return "UPDATE OR ABORT `AddNewPoiPhoto` SET `id` = ?,`picID` = ?,`filePath` = ?,`lat` = ?,`lng` = ?,`timestamp` = ?,`accuracy` = ?,`zoom` = ?,`orientation` = ?,`rotation` = ?,`captureMode` = ?,`width` = ?,`height` = ?,`isSubmitted` = ?,`locationMode` = ?,`addPoiIndex` = ?,`ossUrl` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AddNewPoiPhoto value) {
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
        // Parameter 18 feeds the WHERE clause and must carry the same id as parameter 1, or a
        // different row would be overwritten.
        stmt.bindLong(18, value.getId());
      }
    };
    this.__deletionAdapterOfAddNewPoiPhoto = new EntityDeletionOrUpdateAdapter<AddNewPoiPhoto>(__db) {
      @Override
      public String createQuery() {
        // Only id is needed to find the row, so this binder fills a single placeholder.
        return "DELETE FROM `AddNewPoiPhoto` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AddNewPoiPhoto value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeletAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so executing it empties the whole table.
        final String _query = "delete from AddNewPoiPhoto";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByPrimaryKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes at most one row, since it matches on id.
        final String _query = "DELETE FROM AddNewPoiPhoto WHERE id = ?;";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByPicID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row with this picID, not just the first.
        final String _query = "DELETE FROM AddNewPoiPhoto WHERE picID = ?;";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByPoiIndex = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every photo stored under one addPoiIndex value.
        final String _query = "DELETE FROM AddNewPoiPhoto WHERE addPoiIndex = ?;";
        return _query;
      }
    };
  }

  @Override
  public void insert(AddNewPoiPhoto photo) {
    // Room's guard against running this blocking call inside a suspending transaction; every
    // public method here calls it before touching the database.
    __db.assertNotSuspendingTransaction();
    // Even a single insert runs in its own transaction: if the adapter throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the work back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAddNewPoiPhoto.insert(photo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(AddNewPoiPhoto photo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() binds through the update adapter and runs the statement once; a photo whose id
      // matches no row changes nothing.
      __updateAdapterOfAddNewPoiPhoto.handle(photo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(AddNewPoiPhoto photo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes the single row with the photo's id; a missing row leaves the table unchanged and
      // raises no error.
      __deletionAdapterOfAddNewPoiPhoto.handle(photo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(List<AddNewPoiPhoto> photos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All photos are deleted inside one transaction, so an exception partway through the list
      // rolls back the rows already deleted.
      __deletionAdapterOfAddNewPoiPhoto.handleMultiple(photos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released only after it ends, in
    // finally, so a failing delete still frees it for the next caller.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletAll.acquire();
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so callers cannot tell whether any row existed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletAll.release(_stmt);
    }
  }

  @Override
  public void deleteWithPrimaryKey(long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPrimaryKey.acquire();
    int _argIndex = 1;
    // The id is bound as a long at position 1, the statement's only placeholder.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByPrimaryKey.release(_stmt);
    }
  }

  @Override
  public void deleteWithPicID(String picID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPicID.acquire();
    int _argIndex = 1;
    // A null picID is bound as NULL, and picID = NULL is never true in SQL, so that call deletes
    // no row, even rows whose picID is NULL.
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
      __preparedStmtOfDeleteByPicID.release(_stmt);
    }
  }

  @Override
  public void deleteWithPrimaryIDs(List<Long> ids) {
    __db.assertNotSuspendingTransaction();
    // The placeholder count depends on the list size, so the SQL is built and compiled on each
    // call instead of coming from a shared statement. For ids [5, null, 9] the text becomes DELETE
    // FROM AddNewPoiPhoto WHERE id in (?,?,?), and the loop binds 5, NULL and 9 at positions 1 to
    // 3; the NULL entry matches no row.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM AddNewPoiPhoto WHERE id in (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      // Positions are one-based and advance once per list element, including null elements, so
      // each list entry keeps its own placeholder.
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

  @Override
  public void deleteWithPoiIndex(int addPoiIndex) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPoiIndex.acquire();
    int _argIndex = 1;
    // The int index widens to a long for binding.
    _stmt.bindLong(_argIndex, addPoiIndex);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByPoiIndex.release(_stmt);
    }
  }

  /**
   * The placeholders are compared against the id column, and each Long is bound as an integer.
   * Rows are returned in cursor order. An empty list produces "in ()" and returns an empty list.
   */
  @Override
  public List<AddNewPoiPhoto> queryWithPrimaryIDs(List<Long> ids) {
    // Duplicate ids do not duplicate rows, because IN only tests membership; ids with no stored
    // row are simply absent from the result.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM AddNewPoiPhoto WHERE id in (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // The pooled query is sized for exactly one argument per id in the list.
    final int _statementSize = _inputSize + 0;
    final String _sql = _stringBuilder.toString();
    // acquire takes a RoomSQLiteQuery from Room's pool; the release() in finally returns it even
    // when reading fails.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _statementSize);
    int _argIndex = 1;
    for (Long _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    // The false argument skips copying the cursor into memory, and null means the query has no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by name once per query rather than per row; a missing column throws
      // here, before any row is read.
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
      // The list is sized from getCount up front, and a query with no matching rows yields an
      // empty list, never null.
      final List<AddNewPoiPhoto> _result = new ArrayList<AddNewPoiPhoto>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AddNewPoiPhoto _item_1;
        _item_1 = new AddNewPoiPhoto();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final String _tmpPicID;
        _tmpPicID = _cursor.getString(_cursorIndexOfPicID);
        _item_1.setPicID(_tmpPicID);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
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
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSubmitted);
        // Any nonzero stored value reads as true, so 1 gives true and 0 gives false.
        _tmpIsSubmitted = _tmp != 0;
        _item_1.setSubmitted(_tmpIsSubmitted);
        final int _tmpLocationMode;
        _tmpLocationMode = _cursor.getInt(_cursorIndexOfLocationMode);
        _item_1.setLocationMode(_tmpLocationMode);
        final int _tmpAddPoiIndex;
        _tmpAddPoiIndex = _cursor.getInt(_cursorIndexOfAddPoiIndex);
        _item_1.setAddPoiIndex(_tmpAddPoiIndex);
        final String _tmpOssUrl;
        // A NULL ossUrl column comes back as a null String and is stored on the entity as is.
        _tmpOssUrl = _cursor.getString(_cursorIndexOfOssUrl);
        _item_1.setOssUrl(_tmpOssUrl);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if a setter throws partway through
      // a row.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AddNewPoiPhoto selectedPhotoWithPicID(String picID) {
    // Only the first matching row is returned; if several rows share a picID, this query does not
    // fix which one comes first. No match, or a null picID (picID = NULL is never true), yields
    // null.
    final String _sql = "SELECT * FROM AddNewPoiPhoto WHERE picID = ?;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (picID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, picID);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly from the database without being copied into memory, like the
    // other reads here.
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
      final AddNewPoiPhoto _result;
      // moveToFirst reads a single row and ignores any others.
      if(_cursor.moveToFirst()) {
        _result = new AddNewPoiPhoto();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpPicID;
        _tmpPicID = _cursor.getString(_cursorIndexOfPicID);
        _result.setPicID(_tmpPicID);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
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
        _tmpIsSubmitted = _tmp != 0;
        _result.setSubmitted(_tmpIsSubmitted);
        final int _tmpLocationMode;
        _tmpLocationMode = _cursor.getInt(_cursorIndexOfLocationMode);
        _result.setLocationMode(_tmpLocationMode);
        final int _tmpAddPoiIndex;
        _tmpAddPoiIndex = _cursor.getInt(_cursorIndexOfAddPoiIndex);
        _result.setAddPoiIndex(_tmpAddPoiIndex);
        final String _tmpOssUrl;
        _tmpOssUrl = _cursor.getString(_cursorIndexOfOssUrl);
        _result.setOssUrl(_tmpOssUrl);
      } else {
        // Callers must handle null here, since a missing picID is not an error.
        _result = null;
      }
      return _result;
    } finally {
      // Runs on both the found and not-found paths, so neither the cursor nor the pooled query is
      // kept.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AddNewPoiPhoto> queryWithAddPoiIndex(int addPoiIndex) {
    // Returns every photo stored with this addPoiIndex, in the order the cursor yields them, or an
    // empty list when none match.
    final String _sql = "SELECT * FROM AddNewPoiPhoto WHERE addPoiIndex = ?;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int index is widened to a long, the same binding that deleteWithPoiIndex uses.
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
      // Each cursor row becomes a new AddNewPoiPhoto, and rows are added in cursor order.
      final List<AddNewPoiPhoto> _result = new ArrayList<AddNewPoiPhoto>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AddNewPoiPhoto _item;
        _item = new AddNewPoiPhoto();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpPicID;
        _tmpPicID = _cursor.getString(_cursorIndexOfPicID);
        _item.setPicID(_tmpPicID);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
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
        // Any nonzero stored value maps to true, matching how the writers store 1 for submitted.
        _tmpIsSubmitted = _tmp != 0;
        _item.setSubmitted(_tmpIsSubmitted);
        final int _tmpLocationMode;
        _tmpLocationMode = _cursor.getInt(_cursorIndexOfLocationMode);
        _item.setLocationMode(_tmpLocationMode);
        final int _tmpAddPoiIndex;
        _tmpAddPoiIndex = _cursor.getInt(_cursorIndexOfAddPoiIndex);
        _item.setAddPoiIndex(_tmpAddPoiIndex);
        final String _tmpOssUrl;
        _tmpOssUrl = _cursor.getString(_cursorIndexOfOssUrl);
        _item.setOssUrl(_tmpOssUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup runs whether the loop finishes or a read throws partway through.
      _cursor.close();
      _statement.release();
    }
  }
}
