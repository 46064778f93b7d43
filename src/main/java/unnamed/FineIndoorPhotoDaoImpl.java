/*
 * Stores and retrieves FineIndoorPhoto rows in the FineIndoorPhoto table of a Room database,
 * implementing PhotoDao2 with its own SQL over the RoomDatabase passed to the constructor. The
 * constructor builds one insertion adapter, one adapter that deletes by id, one that updates by
 * id, and six reusable delete statements, all bound to the same database. Each write method wraps
 * its statement in a begin, mark-successful, end transaction, so a throwing statement leaves no
 * partial change. Read methods bind their arguments into pooled queries, walk the returned cursor
 * and copy each of the 22 columns into a new FineIndoorPhoto, while count methods read a single
 * integer. Cursors, pooled queries and shared statements are closed or released in finally blocks,
 * so they are returned even when execution or mapping throws.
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

import lorvario.taskdb.database.fineindoor.entity.FineIndoorPhoto;

/**
 * All state lives in final fields set once in the constructor; every method reaches the table
 * through __db and through the adapters and statements built there.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FineIndoorPhotoDaoImpl implements PhotoDao2 {
  // The database that every adapter and statement below is bound to; methods use it to open and
  // close transactions, compile the variable-length IN statement and run the SELECT queries.
  public final RoomDatabase __db;

  // Writes one whole FineIndoorPhoto per call; its bind order must stay in step with the column
  // list in its INSERT text, because parameters are matched by position, not by name.
  public final EntityInsertionAdapter<FineIndoorPhoto> __insertionAdapterOfFineIndoorPhoto;

  // Deletes a row by matching only the entity's id, so every other field on the passed object is
  // ignored when choosing what to remove.
  public final EntityDeletionOrUpdateAdapter<FineIndoorPhoto> __deletionAdapterOfFineIndoorPhoto;

  // Rewrites all 22 columns of the row whose id equals the entity's id; it takes 23 parameters
  // because the id appears once in SET and once in WHERE.
  public final EntityDeletionOrUpdateAdapter<FineIndoorPhoto> __updateAdapterOfFineIndoorPhoto;

  // Compiled DELETE keyed on id, acquired and released around each deleteById call so the compiled
  // form can be reused between calls.
  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Reused for every deleteByPicId call; its single placeholder compares against the picID column.
  public final SharedSQLiteStatement __preparedStmtOfDeleteByPicId;

  // Removes every photo sharing one zhudianId value, regardless of type, floor or shop.
  public final SharedSQLiteStatement __preparedStmtOfDeleteByZhudianId;

  // Narrows the zhudianId delete to one photoType, so photos of other types under the same
  // zhudianId survive.
  public final SharedSQLiteStatement __preparedStmtOfDeleteByZhudianIdAndPhotoType;

  // Adds floorName to the filter; all three conditions must match for a row to be removed.
  public final SharedSQLiteStatement __preparedStmtOfDeleteByZhudianIdFloorNameAndPhotoType;

  // Filters on zhudianId together with shopId; rows with a different shopId under the same
  // zhudianId are kept.
  public final SharedSQLiteStatement __preparedStmtOfDeleteByZhudianIdAndShopId;

  // Only builds the adapters and statements; nothing is compiled or run against the database here,
  // because each SQL text is requested through createQuery when a statement is first acquired. The
  // database therefore has to be usable when a DAO method is called, not when this object is made.
  public FineIndoorPhotoDaoImpl(RoomDatabase __db) {
    // Stored first because the DAO methods use this reference for transactions and queries, and
    // every adapter below is constructed with it.
    this.__db = __db;
    // Anonymous subclass supplying the INSERT text and the per-column binding; createQuery gives
    // the SQL to compile and bind fills the placeholders from one entity before each execution.
    this.__insertionAdapterOfFineIndoorPhoto = new EntityInsertionAdapter<FineIndoorPhoto>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a row id of 0 into NULL, so an entity still holding id 0 leaves the
        // key to the database, while any non-zero id is written as given; with OR ABORT, a clash
        // with an existing id aborts the statement with a constraint exception instead of
        // replacing the row.
        return "INSERT OR ABORT INTO `FineIndoorPhoto` (`id`,`picID`,`zhudianId`,`floorId`,`shopId`,`photoType`,`floorName`,`filePath`,`lat`,`lng`,`timestamp`,`accuracy`,`orientation`,`rotation`,`captureMode`,`autoCaptureInterval`,`width`,`height`,`isSubmitted`,`locationMode`,`number`,`ossUrl`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FineIndoorPhoto value) {
        // Position 1 is the id column, the first name in the column list; it feeds the nullif
        // above, so an entity with id 0 inserts as NULL and one with id 17 inserts as 17.
        stmt.bindLong(1, value.getPhotoRowId());
        // Nullable text fields bind NULL explicitly, because bindString on the platform's SQLite
        // statements rejects a null value; the same check guards every string column that follows.
        if (value.getPicId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPicId());
        }
        if (value.getZhudianId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getZhudianId());
        }
        if (value.getFloorId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFloorId());
        }
        if (value.getShopId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getShopId());
        }
        // photoType is a primitive int, so it is bound as a long with no null check; the delete,
        // find and count methods later filter on this same stored integer.
        stmt.bindLong(6, value.getPhotoType());
        if (value.getFloorName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFloorName());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFilePath());
        }
        // Positions 9 and 10 carry lat and lng as doubles; swapping them here without swapping the
        // column names would store coordinates in the wrong columns with no error, since SQLite
        // checks types only loosely.
        stmt.bindDouble(9, value.getLat());
        stmt.bindDouble(10, value.getLng());
        // timestamp is written as a 64-bit integer and read back with getLong, so its full range
        // survives the round trip.
        stmt.bindLong(11, value.getTimestamp());
        // accuracy and orientation are doubles, while the integer fields from rotation to height
        // use bindLong; each position maps to the getter of the same name in the INSERT column
        // order.
        stmt.bindDouble(12, value.getAccuracy());
        stmt.bindDouble(13, value.getOrientation());
        stmt.bindLong(14, value.getRotation());
        stmt.bindLong(15, value.getCaptureMode());
        stmt.bindLong(16, value.getAutoCaptureInterval());
        stmt.bindLong(17, value.getWidth());
        stmt.bindLong(18, value.getHeight());
        // The boolean has no SQLite type of its own, so it is stored as 1 for true and 0 for
        // false; the unsubmitted queries and counts below match rows where the stored value is 0.
        final int _tmp;
        _tmp = value.isSubmitted() ? 1 : 0;
        stmt.bindLong(19, _tmp);
        stmt.bindLong(20, value.getLocationMode());
        stmt.bindLong(21, value.getNumber());
        // ossUrl is the last of the 22 positions; a column added to the INSERT text needs a
        // matching bind at the right index here, or later values shift onto the wrong columns.
        if (value.getOssUrl() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getOssUrl());
        }
      }
    };
    // Built on the same base type as the update adapter below; handle runs the statement for one
    // entity and handleMultiple runs it once per element of a list.
    this.__deletionAdapterOfFineIndoorPhoto = new EntityDeletionOrUpdateAdapter<FineIndoorPhoto>(__db) {
      @Override
      public String createQuery() {
        // Only the key is needed to delete, so the statement has a single placeholder; an id that
        // is not present deletes nothing and raises no error.
        return "DELETE FROM `FineIndoorPhoto` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FineIndoorPhoto value) {
        // Binds the in-memory id of the passed entity; if that id does not equal a stored one, for
        // example when the object still holds 0 after its row received another key, nothing is
        // removed.
        stmt.bindLong(1, value.getPhotoRowId());
      }
    };
    // Its bind repeats the insert bindings for positions 1 to 22 and then adds the key once more
    // at position 23 for the WHERE clause.
    this.__updateAdapterOfFineIndoorPhoto = new EntityDeletionOrUpdateAdapter<FineIndoorPhoto>(__db) {
      @Override
      public String createQuery() {
        // Every column, id included, is overwritten from the entity, so a field left unset on the
        // object replaces the stored value rather than being skipped; OR ABORT makes a constraint
        // clash fail the statement.
        return "UPDATE OR ABORT `FineIndoorPhoto` SET `id` = ?,`picID` = ?,`zhudianId` = ?,`floorId` = ?,`shopId` = ?,`photoType` = ?,`floorName` = ?,`filePath` = ?,`lat` = ?,`lng` = ?,`timestamp` = ?,`accuracy` = ?,`orientation` = ?,`rotation` = ?,`captureMode` = ?,`autoCaptureInterval` = ?,`width` = ?,`height` = ?,`isSubmitted` = ?,`locationMode` = ?,`number` = ?,`ossUrl` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FineIndoorPhoto value) {
        // The SET id receives the same value as the WHERE id bound at position 23, so the key
        // itself never changes through this adapter.
        stmt.bindLong(1, value.getPhotoRowId());
        if (value.getPicId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPicId());
        }
        if (value.getZhudianId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getZhudianId());
        }
        if (value.getFloorId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFloorId());
        }
        if (value.getShopId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getShopId());
        }
        // Primitive getters are bound unconditionally, so the stored value is exactly what the
        // object holds at the time of the update.
        stmt.bindLong(6, value.getPhotoType());
        if (value.getFloorName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFloorName());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFilePath());
        }
        // Coordinates, accuracy and orientation keep full double precision here as in the insert;
        // the positions must match the order of the SET list, not the insert's, though both lists
        // currently use the same order.
        stmt.bindDouble(9, value.getLat());
        stmt.bindDouble(10, value.getLng());
        stmt.bindLong(11, value.getTimestamp());
        stmt.bindDouble(12, value.getAccuracy());
        stmt.bindDouble(13, value.getOrientation());
        stmt.bindLong(14, value.getRotation());
        stmt.bindLong(15, value.getCaptureMode());
        stmt.bindLong(16, value.getAutoCaptureInterval());
        stmt.bindLong(17, value.getWidth());
        stmt.bindLong(18, value.getHeight());
        final int _tmp;
        // Uses the same 1 or 0 encoding as the insert adapter, so the reads that test isSubmitted
        // != 0 stay consistent with updated rows.
        _tmp = value.isSubmitted() ? 1 : 0;
        stmt.bindLong(19, _tmp);
        stmt.bindLong(20, value.getLocationMode());
        stmt.bindLong(21, value.getNumber());
        if (value.getOssUrl() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getOssUrl());
        }
        // Position 23 is the WHERE id; after the 22 SET values, a photo with id 5 updates only the
        // row with id 5, and no row at all if none has that id.
        stmt.bindLong(23, value.getPhotoRowId());
      }
    };
    // Each shared statement below only supplies SQL text; the statement is compiled on its first
    // acquire and handed out again on later calls.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The trailing semicolon just ends the single statement; the one placeholder takes the id
        // bound in deleteById.
        final String _query = "DELETE FROM FineIndoorPhoto WHERE id = ?;";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByPicId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Compares picID as text; a null picId bound here compares as NULL and so deletes nothing,
        // because NULL = NULL is never true in SQL.
        final String _query = "DELETE FROM FineIndoorPhoto WHERE picID = ?;";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByZhudianId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes all rows for one zhudianId in a single statement, however many photos it has.
        final String _query = "DELETE FROM FineIndoorPhoto WHERE zhudianId = ?;";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByZhudianIdAndPhotoType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // photoType is bound second as an integer; both conditions must hold, so a row with the
        // right zhudianId but another type is kept.
        final String _query = "DELETE FROM FineIndoorPhoto WHERE zhudianId = ? AND photoType= ?;";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByZhudianIdFloorNameAndPhotoType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter order is zhudianId, then floorName, then photoType, and
        // deleteByZhudianIdFloorNameAndPhotoType binds in that same order; reordering either side
        // alone would compare values against the wrong columns.
        final String _query = "DELETE FROM FineIndoorPhoto WHERE zhudianId = ? AND floorName= ? AND photoType= ?;";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByZhudianIdAndShopId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows are removed only when both zhudianId and shopId match the bound strings; a null for
        // either argument removes nothing.
        final String _query = "DELETE FROM FineIndoorPhoto WHERE zhudianId = ? AND shopId= ?;";
        return _query;
      }
    };
  }

  @Override
  public void insert(final FineIndoorPhoto photo) {
    // Rejects a call made from inside a suspending transaction on this database; the check comes
    // before any transaction is opened, so a rejected call leaves nothing begun.
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction; when the calling thread already holds one on this
    // database, it nests inside it and the final outcome follows the outer transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFineIndoorPhoto.insert(photo);
      // Marking success must come after the insert: if the adapter throws, for example on an id
      // clash under OR ABORT, this line is skipped and endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both the normal and the exception path and commits only when success was marked
      // above.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<FineIndoorPhoto> photos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the id delete once per element inside this one transaction, so either
      // every listed photo is removed or, if a statement throws, none are; an empty list commits a
      // transaction that changes nothing.
      __deletionAdapterOfFineIndoorPhoto.handleMultiple(photos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final FineIndoorPhoto photo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns how many rows changed, but the count is discarded, so updating a photo
      // whose id is not in the table completes quietly without inserting it.
      __updateAdapterOfFineIndoorPhoto.handle(photo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<FineIndoorPhoto> photoList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each photo is updated by its own id under the one transaction; two entries with the same
      // id are applied in list order, so the later one's values are what remain.
      __updateAdapterOfFineIndoorPhoto.handleMultiple(photoList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final long id) {
    __db.assertNotSuspendingTransaction();
    // acquire returns the statement compiled on an earlier call when it is free, or compiles a new
    // one if it is already in use; every acquire must be paired with the release in the finally
    // block below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // SQLite numbers placeholders from 1; binding happens before the transaction opens, which only
    // touches the statement, not the table.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, which is discarded; an id that
      // matches nothing is not treated as an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // release comes after endTransaction and inside finally, so even a delete that throws frees
      // the shared statement for the next call.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void deleteByPicId(final String picId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPicId.acquire();
    int _argIndex = 1;
    // A null picId binds SQL NULL; since picID = NULL is never true, such a call deletes nothing
    // rather than removing rows whose picID is NULL.
    if (picId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, picId);
    }
    // The transaction only wraps execution; if executeUpdateDelete throws, success is never marked
    // and the delete is rolled back.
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
  public void deleteByZhudianId(final String zhudianId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByZhudianId.acquire();
    int _argIndex = 1;
    // Null handling matches the other string arguments: a null zhudianId means no rows are
    // deleted.
    if (zhudianId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, zhudianId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByZhudianId.release(_stmt);
    }
  }

  @Override
  public void deleteByZhudianIdAndPhotoType(final String zhudianId, final int fineIndoorPhotoType) {
    __db.assertNotSuspendingTransaction();
    // This statement's SQL and placeholder count are fixed by its createQuery above, so both of
    // its placeholders must be filled here by index.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByZhudianIdAndPhotoType.acquire();
    int _argIndex = 1;
    if (zhudianId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, zhudianId);
    }
    _argIndex = 2;
    // The photo type goes to index 2 as an integer, matching the second placeholder in the shared
    // statement's SQL.
    _stmt.bindLong(_argIndex, fineIndoorPhotoType);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByZhudianIdAndPhotoType.release(_stmt);
    }
  }

  @Override
  public void deleteByZhudianIdFloorNameAndPhotoType(final String zhudianId, final String floorName,
      final int fineIndoorPhotoType) {
    __db.assertNotSuspendingTransaction();
    // Three placeholders are bound below in the order zhudianId, floorName, photoType, the same
    // order as the WHERE clause.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByZhudianIdFloorNameAndPhotoType.acquire();
    int _argIndex = 1;
    if (zhudianId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, zhudianId);
    }
    _argIndex = 2;
    // floorName fills the second placeholder; passing null makes the whole condition false, so no
    // rows are removed even where zhudianId and photoType match.
    if (floorName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, floorName);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, fineIndoorPhotoType);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByZhudianIdFloorNameAndPhotoType.release(_stmt);
    }
  }

  @Override
  public void deleteByZhudianIdAndShopId(final String zhudianId, final String shopId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByZhudianIdAndShopId.acquire();
    int _argIndex = 1;
    if (zhudianId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, zhudianId);
    }
    _argIndex = 2;
    // shopId goes second; with a null shopId the AND condition fails for every row.
    if (shopId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, shopId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByZhudianIdAndShopId.release(_stmt);
    }
  }

  @Override
  public FineIndoorPhoto findByPicId(final String picId) {
    // Returns at most one photo: the query has no LIMIT or ORDER BY and only the first row the
    // cursor yields is mapped, so when several rows share a picID this code does not fix which one
    // comes back.
    final String _sql = "SELECT * FROM FineIndoorPhoto WHERE picID = ?;";
    // Takes a query object from Room's shared pool with room for one argument; it must be released
    // after use, which the finally block does once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (picId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, picId);
    }
    // Checked after binding but before the query runs, so a rejected call never opens a cursor.
    __db.assertNotSuspendingTransaction();
    // Runs the SELECT without an explicit transaction and with no cancellation signal, so it runs
    // to completion once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read, so the column order
      // of SELECT * does not matter; a missing column throws here and the finally block still
      // closes the cursor.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPicId = CursorUtil.getColumnIndexOrThrow(_cursor, "picID");
      final int _cursorIndexOfZhudianId = CursorUtil.getColumnIndexOrThrow(_cursor, "zhudianId");
      final int _cursorIndexOfFloorId = CursorUtil.getColumnIndexOrThrow(_cursor, "floorId");
      final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopId");
      final int _cursorIndexOfPhotoType = CursorUtil.getColumnIndexOrThrow(_cursor, "photoType");
      final int _cursorIndexOfFloorName = CursorUtil.getColumnIndexOrThrow(_cursor, "floorName");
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
      final FineIndoorPhoto _result;
      // moveToFirst returns false on an empty result, which leads to the null return below;
      // callers must expect null for an unknown picID.
      if(_cursor.moveToFirst()) {
        // A new entity is created only when a row exists, then filled field by field through its
        // setters.
        _result = new FineIndoorPhoto();
        final long _tmpPhotoRowId;
        // id and the other primitive columns are read with no isNull check; SQLite yields 0 for a
        // NULL read as a number, so a NULL stored there becomes 0 on the entity.
        _tmpPhotoRowId = _cursor.getLong(_cursorIndexOfId);
        _result.setPhotoRowId(_tmpPhotoRowId);
        final String _tmpPicId;
        // A NULL cell sets the field to null explicitly instead of reading it as a string; the
        // same check guards every nullable text column below.
        if (_cursor.isNull(_cursorIndexOfPicId)) {
          _tmpPicId = null;
        } else {
          _tmpPicId = _cursor.getString(_cursorIndexOfPicId);
        }
        _result.setPicId(_tmpPicId);
        final String _tmpZhudianId;
        if (_cursor.isNull(_cursorIndexOfZhudianId)) {
          _tmpZhudianId = null;
        } else {
          _tmpZhudianId = _cursor.getString(_cursorIndexOfZhudianId);
        }
        _result.setZhudianId(_tmpZhudianId);
        final String _tmpFloorId;
        if (_cursor.isNull(_cursorIndexOfFloorId)) {
          _tmpFloorId = null;
        } else {
          _tmpFloorId = _cursor.getString(_cursorIndexOfFloorId);
        }
        _result.setFloorId(_tmpFloorId);
        final String _tmpShopId;
        if (_cursor.isNull(_cursorIndexOfShopId)) {
          _tmpShopId = null;
        } else {
          _tmpShopId = _cursor.getString(_cursorIndexOfShopId);
        }
        _result.setShopId(_tmpShopId);
        final int _tmpPhotoType;
        // photoType is read with getInt, matching the integer written on insert; rotation,
        // captureMode, autoCaptureInterval, width, height, locationMode and number are read the
        // same way.
        _tmpPhotoType = _cursor.getInt(_cursorIndexOfPhotoType);
        _result.setPhotoType(_tmpPhotoType);
        final String _tmpFloorName;
        if (_cursor.isNull(_cursorIndexOfFloorName)) {
          _tmpFloorName = null;
        } else {
          _tmpFloorName = _cursor.getString(_cursorIndexOfFloorName);
        }
        _result.setFloorName(_tmpFloorName);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _result.setFilePath(_tmpFilePath);
        final double _tmpLat;
        // lat and lng come back as doubles, mirroring the bindDouble calls in the adapters, so
        // coordinates round-trip without integer truncation.
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _result.setLat(_tmpLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _result.setLng(_tmpLng);
        final long _tmpTimestamp;
        // getLong keeps the full 64-bit timestamp written with bindLong; an int read would lose
        // the high bits of large values.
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
        // Any non-zero stored value maps to true: rows written through this class hold only 0 or
        // 1, but a row holding 2 would also read as submitted.
        _tmp = _cursor.getInt(_cursorIndexOfIsSubmitted);
        _tmpIsSubmitted = _tmp != 0;
        _result.setSubmitted(_tmpIsSubmitted);
        final int _tmpLocationMode;
        _tmpLocationMode = _cursor.getInt(_cursorIndexOfLocationMode);
        _result.setLocationMode(_tmpLocationMode);
        final int _tmpNumber;
        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
        _result.setNumber(_tmpNumber);
        final String _tmpOssUrl;
        if (_cursor.isNull(_cursorIndexOfOssUrl)) {
          _tmpOssUrl = null;
        } else {
          _tmpOssUrl = _cursor.getString(_cursorIndexOfOssUrl);
        }
        _result.setOssUrl(_tmpOssUrl);
      } else {
        // No matching row, so null is returned instead of an empty entity.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, and both sit in finally so a
      // mapping exception leaks neither.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FineIndoorPhoto> findByZhudianIdAndPhotoType(final String zhudianId,
      final int fineIndoorPhotoType) {
    // Returns every photo for one zhudianId and photo type, in whatever order SQLite yields them,
    // since there is no ORDER BY.
    final String _sql = "SELECT * FROM FineIndoorPhoto WHERE zhudianId = ? AND photoType= ?;";
    // The pool is asked for two argument slots to match the two placeholders bound below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null zhudianId binds NULL, which no row equals, so the result is an empty list.
    if (zhudianId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zhudianId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, fineIndoorPhotoType);
    __db.assertNotSuspendingTransaction();
    // The cursor stays open while the loop reads all rows and is closed only in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPicId = CursorUtil.getColumnIndexOrThrow(_cursor, "picID");
      final int _cursorIndexOfZhudianId = CursorUtil.getColumnIndexOrThrow(_cursor, "zhudianId");
      final int _cursorIndexOfFloorId = CursorUtil.getColumnIndexOrThrow(_cursor, "floorId");
      final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopId");
      final int _cursorIndexOfPhotoType = CursorUtil.getColumnIndexOrThrow(_cursor, "photoType");
      final int _cursorIndexOfFloorName = CursorUtil.getColumnIndexOrThrow(_cursor, "floorName");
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
      // The list is pre-sized to the cursor's row count; an empty result gives an empty list,
      // never null.
      final List<FineIndoorPhoto> _result = new ArrayList<FineIndoorPhoto>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one and the
      // loop ends after the last row; each pass builds a fresh entity.
      while(_cursor.moveToNext()) {
        final FineIndoorPhoto _item;
        _item = new FineIndoorPhoto();
        final long _tmpPhotoRowId;
        _tmpPhotoRowId = _cursor.getLong(_cursorIndexOfId);
        _item.setPhotoRowId(_tmpPhotoRowId);
        final String _tmpPicId;
        if (_cursor.isNull(_cursorIndexOfPicId)) {
          _tmpPicId = null;
        } else {
          _tmpPicId = _cursor.getString(_cursorIndexOfPicId);
        }
        _item.setPicId(_tmpPicId);
        final String _tmpZhudianId;
        if (_cursor.isNull(_cursorIndexOfZhudianId)) {
          _tmpZhudianId = null;
        } else {
          _tmpZhudianId = _cursor.getString(_cursorIndexOfZhudianId);
        }
        _item.setZhudianId(_tmpZhudianId);
        final String _tmpFloorId;
        if (_cursor.isNull(_cursorIndexOfFloorId)) {
          _tmpFloorId = null;
        } else {
          _tmpFloorId = _cursor.getString(_cursorIndexOfFloorId);
        }
        _item.setFloorId(_tmpFloorId);
        final String _tmpShopId;
        if (_cursor.isNull(_cursorIndexOfShopId)) {
          _tmpShopId = null;
        } else {
          _tmpShopId = _cursor.getString(_cursorIndexOfShopId);
        }
        _item.setShopId(_tmpShopId);
        final int _tmpPhotoType;
        _tmpPhotoType = _cursor.getInt(_cursorIndexOfPhotoType);
        _item.setPhotoType(_tmpPhotoType);
        final String _tmpFloorName;
        if (_cursor.isNull(_cursorIndexOfFloorName)) {
          _tmpFloorName = null;
        } else {
          _tmpFloorName = _cursor.getString(_cursorIndexOfFloorName);
        }
        _item.setFloorName(_tmpFloorName);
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
        final String _tmpOssUrl;
        if (_cursor.isNull(_cursorIndexOfOssUrl)) {
          _tmpOssUrl = null;
        } else {
          _tmpOssUrl = _cursor.getString(_cursorIndexOfOssUrl);
        }
        _item.setOssUrl(_tmpOssUrl);
        // Entities are appended in cursor order, one per row.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FineIndoorPhoto> findByZhudianIdFloorNameAndPhotoType(final String zhudianId,
      final String floorName, final int fineIndoorPhotoType) {
    // All three values must match; a null zhudianId or floorName makes the condition false for
    // every row and yields an empty list.
    final String _sql = "SELECT * FROM FineIndoorPhoto WHERE zhudianId = ? AND floorName= ? AND photoType= ?;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (zhudianId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zhudianId);
    }
    _argIndex = 2;
    if (floorName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, floorName);
    }
    _argIndex = 3;
    // The photo type is bound last at index 3, after the two strings, matching the order of the
    // placeholders in the SQL.
    _statement.bindLong(_argIndex, fineIndoorPhotoType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPicId = CursorUtil.getColumnIndexOrThrow(_cursor, "picID");
      final int _cursorIndexOfZhudianId = CursorUtil.getColumnIndexOrThrow(_cursor, "zhudianId");
      final int _cursorIndexOfFloorId = CursorUtil.getColumnIndexOrThrow(_cursor, "floorId");
      final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopId");
      final int _cursorIndexOfPhotoType = CursorUtil.getColumnIndexOrThrow(_cursor, "photoType");
      final int _cursorIndexOfFloorName = CursorUtil.getColumnIndexOrThrow(_cursor, "floorName");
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
      final List<FineIndoorPhoto> _result = new ArrayList<FineIndoorPhoto>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FineIndoorPhoto _item;
        _item = new FineIndoorPhoto();
        final long _tmpPhotoRowId;
        _tmpPhotoRowId = _cursor.getLong(_cursorIndexOfId);
        _item.setPhotoRowId(_tmpPhotoRowId);
        final String _tmpPicId;
        if (_cursor.isNull(_cursorIndexOfPicId)) {
          _tmpPicId = null;
        } else {
          _tmpPicId = _cursor.getString(_cursorIndexOfPicId);
        }
        _item.setPicId(_tmpPicId);
        final String _tmpZhudianId;
        if (_cursor.isNull(_cursorIndexOfZhudianId)) {
          _tmpZhudianId = null;
        } else {
          _tmpZhudianId = _cursor.getString(_cursorIndexOfZhudianId);
        }
        _item.setZhudianId(_tmpZhudianId);
        final String _tmpFloorId;
        if (_cursor.isNull(_cursorIndexOfFloorId)) {
          _tmpFloorId = null;
        } else {
          _tmpFloorId = _cursor.getString(_cursorIndexOfFloorId);
        }
        _item.setFloorId(_tmpFloorId);
        final String _tmpShopId;
        if (_cursor.isNull(_cursorIndexOfShopId)) {
          _tmpShopId = null;
        } else {
          _tmpShopId = _cursor.getString(_cursorIndexOfShopId);
        }
        _item.setShopId(_tmpShopId);
        final int _tmpPhotoType;
        _tmpPhotoType = _cursor.getInt(_cursorIndexOfPhotoType);
        _item.setPhotoType(_tmpPhotoType);
        final String _tmpFloorName;
        if (_cursor.isNull(_cursorIndexOfFloorName)) {
          _tmpFloorName = null;
        } else {
          _tmpFloorName = _cursor.getString(_cursorIndexOfFloorName);
        }
        _item.setFloorName(_tmpFloorName);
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
        final String _tmpOssUrl;
        if (_cursor.isNull(_cursorIndexOfOssUrl)) {
          _tmpOssUrl = null;
        } else {
          _tmpOssUrl = _cursor.getString(_cursorIndexOfOssUrl);
        }
        _item.setOssUrl(_tmpOssUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FineIndoorPhoto> findByZhudianIdAndShopId(final String zhudianId,
      final String shopId) {
    // Lists photos tied to one zhudianId and one shopId; unlike countByShopId, the shopId alone is
    // not enough for a row to match.
    final String _sql = "SELECT * FROM FineIndoorPhoto WHERE zhudianId = ? AND shopId= ?;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (zhudianId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zhudianId);
    }
    _argIndex = 2;
    if (shopId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, shopId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPicId = CursorUtil.getColumnIndexOrThrow(_cursor, "picID");
      final int _cursorIndexOfZhudianId = CursorUtil.getColumnIndexOrThrow(_cursor, "zhudianId");
      final int _cursorIndexOfFloorId = CursorUtil.getColumnIndexOrThrow(_cursor, "floorId");
      final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopId");
      final int _cursorIndexOfPhotoType = CursorUtil.getColumnIndexOrThrow(_cursor, "photoType");
      final int _cursorIndexOfFloorName = CursorUtil.getColumnIndexOrThrow(_cursor, "floorName");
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
      final List<FineIndoorPhoto> _result = new ArrayList<FineIndoorPhoto>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FineIndoorPhoto _item;
        _item = new FineIndoorPhoto();
        final long _tmpPhotoRowId;
        _tmpPhotoRowId = _cursor.getLong(_cursorIndexOfId);
        _item.setPhotoRowId(_tmpPhotoRowId);
        final String _tmpPicId;
        if (_cursor.isNull(_cursorIndexOfPicId)) {
          _tmpPicId = null;
        } else {
          _tmpPicId = _cursor.getString(_cursorIndexOfPicId);
        }
        _item.setPicId(_tmpPicId);
        final String _tmpZhudianId;
        if (_cursor.isNull(_cursorIndexOfZhudianId)) {
          _tmpZhudianId = null;
        } else {
          _tmpZhudianId = _cursor.getString(_cursorIndexOfZhudianId);
        }
        _item.setZhudianId(_tmpZhudianId);
        final String _tmpFloorId;
        if (_cursor.isNull(_cursorIndexOfFloorId)) {
          _tmpFloorId = null;
        } else {
          _tmpFloorId = _cursor.getString(_cursorIndexOfFloorId);
        }
        _item.setFloorId(_tmpFloorId);
        final String _tmpShopId;
        if (_cursor.isNull(_cursorIndexOfShopId)) {
          _tmpShopId = null;
        } else {
          _tmpShopId = _cursor.getString(_cursorIndexOfShopId);
        }
        _item.setShopId(_tmpShopId);
        final int _tmpPhotoType;
        _tmpPhotoType = _cursor.getInt(_cursorIndexOfPhotoType);
        _item.setPhotoType(_tmpPhotoType);
        final String _tmpFloorName;
        if (_cursor.isNull(_cursorIndexOfFloorName)) {
          _tmpFloorName = null;
        } else {
          _tmpFloorName = _cursor.getString(_cursorIndexOfFloorName);
        }
        _item.setFloorName(_tmpFloorName);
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
        final String _tmpOssUrl;
        if (_cursor.isNull(_cursorIndexOfOssUrl)) {
          _tmpOssUrl = null;
        } else {
          _tmpOssUrl = _cursor.getString(_cursorIndexOfOssUrl);
        }
        _item.setOssUrl(_tmpOssUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FineIndoorPhoto> findByZhudianId(final String zhudianId) {
    // Returns all photos for a zhudianId regardless of type, floor, shop or submission state.
    final String _sql = "SELECT * FROM FineIndoorPhoto WHERE zhudianId = ?;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (zhudianId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zhudianId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPicId = CursorUtil.getColumnIndexOrThrow(_cursor, "picID");
      final int _cursorIndexOfZhudianId = CursorUtil.getColumnIndexOrThrow(_cursor, "zhudianId");
      final int _cursorIndexOfFloorId = CursorUtil.getColumnIndexOrThrow(_cursor, "floorId");
      final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopId");
      final int _cursorIndexOfPhotoType = CursorUtil.getColumnIndexOrThrow(_cursor, "photoType");
      final int _cursorIndexOfFloorName = CursorUtil.getColumnIndexOrThrow(_cursor, "floorName");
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
      final List<FineIndoorPhoto> _result = new ArrayList<FineIndoorPhoto>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FineIndoorPhoto _item;
        _item = new FineIndoorPhoto();
        final long _tmpPhotoRowId;
        _tmpPhotoRowId = _cursor.getLong(_cursorIndexOfId);
        _item.setPhotoRowId(_tmpPhotoRowId);
        final String _tmpPicId;
        if (_cursor.isNull(_cursorIndexOfPicId)) {
          _tmpPicId = null;
        } else {
          _tmpPicId = _cursor.getString(_cursorIndexOfPicId);
        }
        _item.setPicId(_tmpPicId);
        final String _tmpZhudianId;
        if (_cursor.isNull(_cursorIndexOfZhudianId)) {
          _tmpZhudianId = null;
        } else {
          _tmpZhudianId = _cursor.getString(_cursorIndexOfZhudianId);
        }
        _item.setZhudianId(_tmpZhudianId);
        final String _tmpFloorId;
        if (_cursor.isNull(_cursorIndexOfFloorId)) {
          _tmpFloorId = null;
        } else {
          _tmpFloorId = _cursor.getString(_cursorIndexOfFloorId);
        }
        _item.setFloorId(_tmpFloorId);
        final String _tmpShopId;
        if (_cursor.isNull(_cursorIndexOfShopId)) {
          _tmpShopId = null;
        } else {
          _tmpShopId = _cursor.getString(_cursorIndexOfShopId);
        }
        _item.setShopId(_tmpShopId);
        final int _tmpPhotoType;
        _tmpPhotoType = _cursor.getInt(_cursorIndexOfPhotoType);
        _item.setPhotoType(_tmpPhotoType);
        final String _tmpFloorName;
        if (_cursor.isNull(_cursorIndexOfFloorName)) {
          _tmpFloorName = null;
        } else {
          _tmpFloorName = _cursor.getString(_cursorIndexOfFloorName);
        }
        _item.setFloorName(_tmpFloorName);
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
        final String _tmpOssUrl;
        if (_cursor.isNull(_cursorIndexOfOssUrl)) {
          _tmpOssUrl = null;
        } else {
          _tmpOssUrl = _cursor.getString(_cursorIndexOfOssUrl);
        }
        _item.setOssUrl(_tmpOssUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FineIndoorPhoto> findUnsubmittedByZhudianId(final String zhudianId) {
    // isSubmitted == 0 selects rows stored with the false value the adapters write; == is SQLite's
    // alternative spelling of =.
    final String _sql = "SELECT * FROM FineIndoorPhoto WHERE zhudianId = ? and isSubmitted == 0";
    // One argument slot, because the 0 in the WHERE clause is a literal in the SQL text rather
    // than a bound parameter.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (zhudianId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zhudianId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPicId = CursorUtil.getColumnIndexOrThrow(_cursor, "picID");
      final int _cursorIndexOfZhudianId = CursorUtil.getColumnIndexOrThrow(_cursor, "zhudianId");
      final int _cursorIndexOfFloorId = CursorUtil.getColumnIndexOrThrow(_cursor, "floorId");
      final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopId");
      final int _cursorIndexOfPhotoType = CursorUtil.getColumnIndexOrThrow(_cursor, "photoType");
      final int _cursorIndexOfFloorName = CursorUtil.getColumnIndexOrThrow(_cursor, "floorName");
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
      final List<FineIndoorPhoto> _result = new ArrayList<FineIndoorPhoto>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FineIndoorPhoto _item;
        _item = new FineIndoorPhoto();
        final long _tmpPhotoRowId;
        _tmpPhotoRowId = _cursor.getLong(_cursorIndexOfId);
        _item.setPhotoRowId(_tmpPhotoRowId);
        final String _tmpPicId;
        if (_cursor.isNull(_cursorIndexOfPicId)) {
          _tmpPicId = null;
        } else {
          _tmpPicId = _cursor.getString(_cursorIndexOfPicId);
        }
        _item.setPicId(_tmpPicId);
        final String _tmpZhudianId;
        if (_cursor.isNull(_cursorIndexOfZhudianId)) {
          _tmpZhudianId = null;
        } else {
          _tmpZhudianId = _cursor.getString(_cursorIndexOfZhudianId);
        }
        _item.setZhudianId(_tmpZhudianId);
        final String _tmpFloorId;
        if (_cursor.isNull(_cursorIndexOfFloorId)) {
          _tmpFloorId = null;
        } else {
          _tmpFloorId = _cursor.getString(_cursorIndexOfFloorId);
        }
        _item.setFloorId(_tmpFloorId);
        final String _tmpShopId;
        if (_cursor.isNull(_cursorIndexOfShopId)) {
          _tmpShopId = null;
        } else {
          _tmpShopId = _cursor.getString(_cursorIndexOfShopId);
        }
        _item.setShopId(_tmpShopId);
        final int _tmpPhotoType;
        _tmpPhotoType = _cursor.getInt(_cursorIndexOfPhotoType);
        _item.setPhotoType(_tmpPhotoType);
        final String _tmpFloorName;
        if (_cursor.isNull(_cursorIndexOfFloorName)) {
          _tmpFloorName = null;
        } else {
          _tmpFloorName = _cursor.getString(_cursorIndexOfFloorName);
        }
        _item.setFloorName(_tmpFloorName);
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
        final String _tmpOssUrl;
        if (_cursor.isNull(_cursorIndexOfOssUrl)) {
          _tmpOssUrl = null;
        } else {
          _tmpOssUrl = _cursor.getString(_cursorIndexOfOssUrl);
        }
        _item.setOssUrl(_tmpOssUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FineIndoorPhoto> findUnsubmittedByZhudianIdAndFloorName(final String zhudianId,
      final String floorName) {
    // Combines the zhudianId and floorName filter with the unsubmitted flag; rows already marked
    // submitted are left out even where the other two match.
    final String _sql = "SELECT * FROM FineIndoorPhoto WHERE zhudianId = ? and floorName=? and isSubmitted == 0";
    // Two slots for zhudianId and floorName; the isSubmitted test is again a literal.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (zhudianId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zhudianId);
    }
    _argIndex = 2;
    if (floorName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, floorName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPicId = CursorUtil.getColumnIndexOrThrow(_cursor, "picID");
      final int _cursorIndexOfZhudianId = CursorUtil.getColumnIndexOrThrow(_cursor, "zhudianId");
      final int _cursorIndexOfFloorId = CursorUtil.getColumnIndexOrThrow(_cursor, "floorId");
      final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopId");
      final int _cursorIndexOfPhotoType = CursorUtil.getColumnIndexOrThrow(_cursor, "photoType");
      final int _cursorIndexOfFloorName = CursorUtil.getColumnIndexOrThrow(_cursor, "floorName");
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
      final List<FineIndoorPhoto> _result = new ArrayList<FineIndoorPhoto>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FineIndoorPhoto _item;
        _item = new FineIndoorPhoto();
        final long _tmpPhotoRowId;
        _tmpPhotoRowId = _cursor.getLong(_cursorIndexOfId);
        _item.setPhotoRowId(_tmpPhotoRowId);
        final String _tmpPicId;
        if (_cursor.isNull(_cursorIndexOfPicId)) {
          _tmpPicId = null;
        } else {
          _tmpPicId = _cursor.getString(_cursorIndexOfPicId);
        }
        _item.setPicId(_tmpPicId);
        final String _tmpZhudianId;
        if (_cursor.isNull(_cursorIndexOfZhudianId)) {
          _tmpZhudianId = null;
        } else {
          _tmpZhudianId = _cursor.getString(_cursorIndexOfZhudianId);
        }
        _item.setZhudianId(_tmpZhudianId);
        final String _tmpFloorId;
        if (_cursor.isNull(_cursorIndexOfFloorId)) {
          _tmpFloorId = null;
        } else {
          _tmpFloorId = _cursor.getString(_cursorIndexOfFloorId);
        }
        _item.setFloorId(_tmpFloorId);
        final String _tmpShopId;
        if (_cursor.isNull(_cursorIndexOfShopId)) {
          _tmpShopId = null;
        } else {
          _tmpShopId = _cursor.getString(_cursorIndexOfShopId);
        }
        _item.setShopId(_tmpShopId);
        final int _tmpPhotoType;
        _tmpPhotoType = _cursor.getInt(_cursorIndexOfPhotoType);
        _item.setPhotoType(_tmpPhotoType);
        final String _tmpFloorName;
        if (_cursor.isNull(_cursorIndexOfFloorName)) {
          _tmpFloorName = null;
        } else {
          _tmpFloorName = _cursor.getString(_cursorIndexOfFloorName);
        }
        _item.setFloorName(_tmpFloorName);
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
        final String _tmpOssUrl;
        if (_cursor.isNull(_cursorIndexOfOssUrl)) {
          _tmpOssUrl = null;
        } else {
          _tmpOssUrl = _cursor.getString(_cursorIndexOfOssUrl);
        }
        _item.setOssUrl(_tmpOssUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteOne(final FineIndoorPhoto photo) {
    // Removes one photo by its id inside a transaction, the single-object counterpart of
    // delete(List); a photo whose id is absent leaves the table unchanged.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFineIndoorPhoto.handle(photo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByIds(final List<Long> photoRowIds) {
    __db.assertNotSuspendingTransaction();
    // The SQL is built on each call because the number of placeholders depends on the list size.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM FineIndoorPhoto WHERE id in (");
    // A null list throws a NullPointerException here, before any statement is compiled or
    // transaction opened.
    final int _inputSize = photoRowIds.size();
    // appendPlaceholders writes one comma-separated marker per element, so three ids produce "id
    // in (?,?,?)"; an empty list produces "in ()", which SQLite accepts and which matches no row.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // A fresh statement is compiled for this call rather than a shared one, since its text varies
    // with the list length.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Ids are bound in list order starting at index 1, so for [4, 9] index 1 gets 4 and index 2
    // gets 9; a null element binds NULL and matches no row, and a repeated id only repeats a
    // value.
    for (Long _item : photoRowIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Binding is finished before the transaction opens; the delete then commits or rolls back as
    // one statement.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FineIndoorPhoto> findByPicIds(final List<Long> photoRowIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Builds an IN list over the picID column with one placeholder per list element, the same
    // construction as deleteByIds.
    _stringBuilder.append("SELECT * FROM FineIndoorPhoto WHERE picID in (");
    final int _inputSize = photoRowIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The pooled query is given exactly as many argument slots as there are elements, so each
    // placeholder has a slot to bind into.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
    int _argIndex = 1;
    // Each element is bound in list order with bindLong and null elements as NULL; the bound
    // values are compared against picID in the query.
    for (Long _item : photoRowIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // With an empty input list the IN () matches nothing and the method returns an empty list.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPicId = CursorUtil.getColumnIndexOrThrow(_cursor, "picID");
      final int _cursorIndexOfZhudianId = CursorUtil.getColumnIndexOrThrow(_cursor, "zhudianId");
      final int _cursorIndexOfFloorId = CursorUtil.getColumnIndexOrThrow(_cursor, "floorId");
      final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopId");
      final int _cursorIndexOfPhotoType = CursorUtil.getColumnIndexOrThrow(_cursor, "photoType");
      final int _cursorIndexOfFloorName = CursorUtil.getColumnIndexOrThrow(_cursor, "floorName");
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
      final List<FineIndoorPhoto> _result = new ArrayList<FineIndoorPhoto>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // Named _item_1 because _item is already the loop variable of the binding loop above in
        // this method.
        final FineIndoorPhoto _item_1;
        _item_1 = new FineIndoorPhoto();
        final long _tmpPhotoRowId;
        _tmpPhotoRowId = _cursor.getLong(_cursorIndexOfId);
        _item_1.setPhotoRowId(_tmpPhotoRowId);
        final String _tmpPicId;
        if (_cursor.isNull(_cursorIndexOfPicId)) {
          _tmpPicId = null;
        } else {
          _tmpPicId = _cursor.getString(_cursorIndexOfPicId);
        }
        _item_1.setPicId(_tmpPicId);
        final String _tmpZhudianId;
        if (_cursor.isNull(_cursorIndexOfZhudianId)) {
          _tmpZhudianId = null;
        } else {
          _tmpZhudianId = _cursor.getString(_cursorIndexOfZhudianId);
        }
        _item_1.setZhudianId(_tmpZhudianId);
        final String _tmpFloorId;
        if (_cursor.isNull(_cursorIndexOfFloorId)) {
          _tmpFloorId = null;
        } else {
          _tmpFloorId = _cursor.getString(_cursorIndexOfFloorId);
        }
        _item_1.setFloorId(_tmpFloorId);
        final String _tmpShopId;
        if (_cursor.isNull(_cursorIndexOfShopId)) {
          _tmpShopId = null;
        } else {
          _tmpShopId = _cursor.getString(_cursorIndexOfShopId);
        }
        _item_1.setShopId(_tmpShopId);
        final int _tmpPhotoType;
        _tmpPhotoType = _cursor.getInt(_cursorIndexOfPhotoType);
        _item_1.setPhotoType(_tmpPhotoType);
        final String _tmpFloorName;
        if (_cursor.isNull(_cursorIndexOfFloorName)) {
          _tmpFloorName = null;
        } else {
          _tmpFloorName = _cursor.getString(_cursorIndexOfFloorName);
        }
        _item_1.setFloorName(_tmpFloorName);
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
  public int countByZhudianId(final String zhudianId) {
    // count(1) counts the matching rows; an aggregate with no GROUP BY returns exactly one row
    // even when nothing matches, so an unknown or null zhudianId yields 0.
    final String _sql = "SELECT count(1) FROM FineIndoorPhoto WHERE zhudianId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (zhudianId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zhudianId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // The count is read from column 0, the only selected value; the else branch returns 0 if the
      // cursor holds no row at all.
      if (_cursor.moveToFirst()) {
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

  @Override
  public int countByZhudianIdAndPhotoType(final String zhudianId, final int fineIndoorPhotoType) {
    // Counts rows for one zhudianId and one photoType; the integer is bound second to match the
    // placeholder order.
    final String _sql = "SELECT count(1) FROM FineIndoorPhoto WHERE zhudianId = ? AND photoType= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (zhudianId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zhudianId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, fineIndoorPhotoType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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

  @Override
  public int countByZhudianIdAndFloorName(final String zhudianId, final String floorName) {
    // Counts across all photo types for a zhudianId on one floorName; a null floorName gives 0.
    final String _sql = "SELECT count(1) FROM FineIndoorPhoto WHERE zhudianId = ? AND floorName= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (zhudianId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zhudianId);
    }
    _argIndex = 2;
    if (floorName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, floorName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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

  @Override
  public int countByZhudianIdFloorNameAndPhotoType(final String zhudianId, final String floorName,
      final int fineIndoorPhotoType) {
    // The narrowest count: zhudianId, floorName and photoType must all match, bound in that order
    // at indexes 1 to 3.
    final String _sql = "SELECT count(1) FROM FineIndoorPhoto WHERE zhudianId = ? AND floorName= ? AND photoType= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (zhudianId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zhudianId);
    }
    _argIndex = 2;
    if (floorName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, floorName);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, fineIndoorPhotoType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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

  @Override
  public int countByShopId(final String shopId) {
    // The only count that ignores zhudianId, so photos from every zhudianId with this shopId are
    // included.
    final String _sql = "SELECT count(1) FROM FineIndoorPhoto WHERE shopId= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (shopId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, shopId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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

  @Override
  public int countUnsubmittedByZhudianId(final String zhudianId) {
    // Counts the same rows findUnsubmittedByZhudianId would return, without building any entities.
    final String _sql = "SELECT count(1) FROM FineIndoorPhoto WHERE zhudianId = ? and isSubmitted == 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (zhudianId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zhudianId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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

  @Override
  public int countByZhudianIdAndShopId(final String zhudianId, final String shopId) {
    // Count counterpart of findByZhudianIdAndShopId; both strings must match, and a null in either
    // gives 0.
    final String _sql = "SELECT count(1) FROM FineIndoorPhoto WHERE zhudianId = ? AND shopId= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (zhudianId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zhudianId);
    }
    _argIndex = 2;
    if (shopId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, shopId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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

  // Returns an empty list because every column maps to a string, a primitive number or a boolean
  // handled inline, so no type converter classes are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
