/*
 * Stores and reads FineIndoorPhoto rows in the SQLite table of the same name through Room,
 * implementing FineIndoorPhotoDao. The constructor builds the SQL and binders that the writes
 * reuse: an insert adapter, a delete adapter and an update adapter keyed by id, plus six shared
 * DELETE statements filtered by id, picID, zhudianId, floorName, shopId or photoType. Every write
 * runs in its own transaction on the RoomDatabase in __db, so a throwing call is rolled back.
 * Reads bind their arguments into a pooled RoomSQLiteQuery, copy cursor rows into new
 * FineIndoorPhoto objects, then close the cursor and release the query in a finally block. Column
 * order and bind positions must match across the insert SQL, the update SQL and every cursor
 * reader, and isSubmitted is stored as 1 or 0.
 */
package lorvario.taskdb.database.fineindoor.dao;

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

import lorvario.taskdb.database.fineindoor.entity.FineIndoorPhoto;

/**
 * Final implementation of FineIndoorPhotoDao that callers reach through the interface. Each method
 * does its database work synchronously and returns only after SQLite has finished, so the calling
 * thread waits for the whole statement or query.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FineIndoorPhotoDao_Impl implements FineIndoorPhotoDao {
  // The one database that every adapter, shared statement, query and transaction here goes
  // through. Because all of them share it, an adapter call made between beginTransaction and
  // endTransaction joins the transaction the calling method opened.
  private final RoomDatabase __db;

  // Binds all 22 FineIndoorPhoto fields into one INSERT. Only insert uses it.
  private final EntityInsertionAdapter<FineIndoorPhoto> __insertionAdapterOfFineIndoorPhoto;

  // Deletes by id alone. No other field of the photo passed in is read.
  private final EntityDeletionOrUpdateAdapter<FineIndoorPhoto> __deletionAdapterOfFineIndoorPhoto;

  // Rewrites every column of the row whose id equals the photo's id. It is used by both update and
  // updatePhotoList.
  private final EntityDeletionOrUpdateAdapter<FineIndoorPhoto> __updateAdapterOfFineIndoorPhoto;

  // Each shared statement below holds one fixed DELETE text. acquire hands out a compiled
  // statement and release gives it back for later calls, so every user pairs the two calls, as the
  // delete methods do in their finally blocks.
  private final SharedSQLiteStatement __preparedStmOfDeleteWithPrimaryKey;

  // Matches on zhudianId only, so it removes rows of every photoType, floor and shop under that
  // zhudianId.
  private final SharedSQLiteStatement __preparedStmOfDeleteTaskPhotosByZhudianId;

  // Matches rows that have both the zhudianId and the exact photoType.
  private final SharedSQLiteStatement __preparedStmOfDeleteTaskPhotos;

  // Removes every row carrying the picID, not just the first one that queryPhotoWithPicID would
  // return.
  private final SharedSQLiteStatement __preparedStmOfDeleteWithPicID;

  // Three-way match on zhudianId, floorName and photoType. A row is removed only if all three
  // match.
  private final SharedSQLiteStatement __preparedStmOfDeleteFloorPhotos;

  // Two-way match on zhudianId and shopId. photoType is not part of this filter.
  private final SharedSQLiteStatement __preparedStmOfDeleteShopPhotos;

  // Creates every adapter and shared statement once, each tied to the same __db, so later calls
  // reuse them instead of rebuilding SQL text. Each anonymous subclass supplies only its query
  // text and, for the adapters, how a FineIndoorPhoto is bound.
  public FineIndoorPhotoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFineIndoorPhoto = new EntityInsertionAdapter<FineIndoorPhoto>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint clash such as a duplicate key makes the statement throw, and
        // insert then rolls back. nullif(?, 0) sends an id of 0 as NULL, so the table definition
        // decides the key of a photo that has never been saved, while any other id is stored as
        // given. The 22 column names set the bind positions used below, e.g. position 8 is
        // filePath and position 22 is ossUrl.
        return "INSERT OR ABORT INTO `FineIndoorPhoto` (`id`,`picID`,`zhudianId`,`floorId`,`shopId`,`photoType`,`floorName`,`filePath`,`lat`,`lng`,`timestamp`,`accuracy`,`orientation`,`rotation`,`captureMode`,`autoCaptureInterval`,`width`,`height`,`isSubmitted`,`locationMode`,`number`,`ossUrl`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FineIndoorPhoto value) {
        // Position 1 is the value that nullif checks. Every later position must follow the column
        // list in createQuery. Adding or reordering a column means changing this binder, the
        // update SQL and binder, and every cursor reader in step.
        stmt.bindLong(1, value.getId());
        // A null string field is written as SQL NULL instead of being passed to bindString. The
        // same check guards picID, zhudianId, floorId, shopId, floorName, filePath and ossUrl.
        if (value.getPicID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPicID());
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
        // photoType is stored as an INTEGER through bindLong. The delete and query filters compare
        // against it the same way, so their photoType arguments must use the same numbering.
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
        // lat, lng, accuracy and orientation are bound as REAL. The readers get them back with
        // getDouble, so the values keep double precision in both directions.
        stmt.bindDouble(9, value.getLat());
        stmt.bindDouble(10, value.getLng());
        // timestamp is the one long field besides id. The remaining int fields widen to long for
        // bindLong, and the readers narrow them back with getInt.
        stmt.bindLong(11, value.getTimestamp());
        stmt.bindDouble(12, value.getAccuracy());
        stmt.bindDouble(13, value.getOrientation());
        stmt.bindLong(14, value.getRotation());
        stmt.bindLong(15, value.getCaptureMode());
        stmt.bindLong(16, value.getAutoCaptureInterval());
        stmt.bindLong(17, value.getWidth());
        stmt.bindLong(18, value.getHeight());
        final int _tmp;
        // The table holds no boolean, so true is stored as 1 and false as 0.
        // queryUnSubmitPhotoCount and both queryUnSubmitPhotos overloads depend on false being
        // exactly 0.
        _tmp = value.isSubmitted() ? 1 : 0;
        stmt.bindLong(19, _tmp);
        stmt.bindLong(20, value.getLocationMode());
        stmt.bindLong(21, value.getNumber());
        if (value.getOssUrl() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getOssUrl());
        }
      }
    };
    this.__deletionAdapterOfFineIndoorPhoto = new EntityDeletionOrUpdateAdapter<FineIndoorPhoto>(__db) {
      @Override
      public String createQuery() {
        // Only the id selects the row. The call deletes whatever row currently holds that id, or
        // nothing if no row does, and raises no error either way.
        return "DELETE FROM `FineIndoorPhoto` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FineIndoorPhoto value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfFineIndoorPhoto = new EntityDeletionOrUpdateAdapter<FineIndoorPhoto>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT applies here as it does for insert. The statement sets all 22 columns,
        // including id, on the row matched by the 23rd parameter. Both id positions receive the
        // same getId(), so the key never changes through this path. A photo whose id has no row
        // updates nothing and raises no error.
        return "UPDATE OR ABORT `FineIndoorPhoto` SET `id` = ?,`picID` = ?,`zhudianId` = ?,`floorId` = ?,`shopId` = ?,`photoType` = ?,`floorName` = ?,`filePath` = ?,`lat` = ?,`lng` = ?,`timestamp` = ?,`accuracy` = ?,`orientation` = ?,`rotation` = ?,`captureMode` = ?,`autoCaptureInterval` = ?,`width` = ?,`height` = ?,`isSubmitted` = ?,`locationMode` = ?,`number` = ?,`ossUrl` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FineIndoorPhoto value) {
        // The id is bound directly, with no nullif, so an id of 0 is compared as 0. Positions 2 to
        // 22 repeat the insert binder's order exactly.
        stmt.bindLong(1, value.getId());
        if (value.getPicID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPicID());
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
        _tmp = value.isSubmitted() ? 1 : 0;
        stmt.bindLong(19, _tmp);
        stmt.bindLong(20, value.getLocationMode());
        stmt.bindLong(21, value.getNumber());
        if (value.getOssUrl() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getOssUrl());
        }
        // The last position feeds the WHERE clause. It must stay the photo's own id, or the update
        // would overwrite a different row.
        stmt.bindLong(23, value.getId());
      }
    };
    this.__preparedStmOfDeleteWithPrimaryKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same effect as the deletion adapter, but driven by a bare long, so callers of
        // deleteWithPrimaryKey need no FineIndoorPhoto object.
        final String _query = "DELETE FROM FineIndoorPhoto WHERE id = ?;";
        return _query;
      }
    };
    this.__preparedStmOfDeleteTaskPhotosByZhudianId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FineIndoorPhoto WHERE zhudianId = ?;";
        return _query;
      }
    };
    this.__preparedStmOfDeleteTaskPhotos = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // photoType is compared as an integer bound with bindLong. A zhudianId with rows of
        // several types keeps the rows of other types.
        final String _query = "DELETE FROM FineIndoorPhoto WHERE zhudianId = ? AND photoType= ?;";
        return _query;
      }
    };
    this.__preparedStmOfDeleteWithPicID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // One string argument. Every row whose picID equals it is deleted in a single statement.
        final String _query = "DELETE FROM FineIndoorPhoto WHERE picID = ?;";
        return _query;
      }
    };
    this.__preparedStmOfDeleteFloorPhotos = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matching uses = rather than IS, so rows whose floorName is NULL can never be selected by
        // this statement, even when the argument is null.
        final String _query = "DELETE FROM FineIndoorPhoto WHERE zhudianId = ? AND floorName= ? AND photoType= ?;";
        return _query;
      }
    };
    this.__preparedStmOfDeleteShopPhotos = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // shopId values are compared only within the given zhudianId. Rows with the same shopId
        // under another zhudianId stay.
        final String _query = "DELETE FROM FineIndoorPhoto WHERE zhudianId = ? AND shopId= ?;";
        return _query;
      }
    };
  }

  // Inserts one photo in its own transaction. The key the database assigns is not returned, and
  // nothing here writes it back into photo, so a photo inserted with id 0 still holds 0
  // afterwards. Read the row back, for example with queryPhotoWithPicID, before calling update or
  // delete on it. A null photo fails inside the try, so the transaction rolls back and the
  // exception reaches the caller.
  @Override
  public void insert(final FineIndoorPhoto photo) {
    // Room's guard for this blocking path. It runs before beginTransaction, so a misuse fails
    // before any data is touched.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFineIndoorPhoto.insert(photo);
      // Marking success only after the insert returns is what lets endTransaction tell a commit
      // from a rollback. If the insert throws, this line is skipped.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on every path, so the transaction opened above is always closed. It commits only if
      // setTransactionSuccessful ran.
      __db.endTransaction();
    }
  }

  // Removes the row whose id equals photo.getId(). A photo that still holds 0 from an earlier
  // insert matches only a row actually stored with id 0.
  @Override
  public void delete(final FineIndoorPhoto photo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFineIndoorPhoto.handle(photo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each photo by its id inside one transaction. If any single delete throws, none of them
  // commit, and an empty list commits with no change.
  @Override
  public void delete(final List<FineIndoorPhoto> photos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple reuses one compiled statement for every element and runs it once per photo,
      // all within the transaction opened above.
      __deletionAdapterOfFineIndoorPhoto.handleMultiple(photos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites all columns of the row with the photo's id. The count of updated rows from handle
  // is discarded, so a caller cannot tell whether any row matched.
  @Override
  public void update(final FineIndoorPhoto photo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfFineIndoorPhoto.handle(photo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All-or-nothing like delete(List), but for updates. A photo whose id has no row updates nothing
  // and does not stop the others, while an exception from any photo rolls back all of them.
  @Override
  public void updatePhotoList(final List<FineIndoorPhoto> photoList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfFineIndoorPhoto.handleMultiple(photoList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Binds the id before the transaction opens, runs the shared statement once, then, in the
  // finally block after endTransaction, gives the statement back even if the delete threw. The
  // number of deleted rows from executeUpdateDelete is dropped.
  @Override
  public void deleteWithPrimaryKey(final long id) {
    __db.assertNotSuspendingTransaction();
    // This acquire is paired with the release in the finally block, which returns the compiled
    // statement for reuse by later calls to this method.
    final SupportSQLiteStatement _stmt = __preparedStmOfDeleteWithPrimaryKey.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmOfDeleteWithPrimaryKey.release(_stmt);
    }
  }

  // Builds the IN list at call time because its length follows ids.size(). For ids [4, 9, 12] the
  // SQL becomes DELETE FROM FineIndoorPhoto WHERE id in (?,?,?), with 4, 9 and 12 bound to
  // positions 1 to 3. The statement is compiled fresh for each call rather than taken from a
  // shared statement, since the text changes with the list size.
  @Override
  public void deleteWithPrimaryIDs(final List<Long> ids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM FineIndoorPhoto WHERE id in (");
    // A null list throws NullPointerException here, before any SQL is built or the database is
    // touched.
    final int _inputSize = ids.size();
    // Adds one ? per element, separated by commas. An empty list adds none and gives in (), which
    // SQLite treats as matching no row, so the delete then removes nothing.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // A null element is bound as NULL, and id in (NULL) never matches, so it only takes up a slot.
    // A repeated id is harmless, because its row is deleted once.
    for (Long _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The transaction wraps only the execution. Compiling and binding are done before it opens.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every photo under one zhudianId in a single statement, whatever its type, floor or
  // shop.
  @Override
  public void deleteTaskPhotosByZhudianId(final String zhudianId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmOfDeleteTaskPhotosByZhudianId.acquire();
    int _argIndex = 1;
    // A null zhudianId is bound as NULL. Since zhudianId = NULL is never true in SQL, the
    // statement then deletes nothing rather than rows with a null zhudianId. The same holds for
    // every null string argument in the methods below.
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
      // Released after endTransaction so the statement cannot be reused by another call while this
      // transaction is still open.
      __preparedStmOfDeleteTaskPhotosByZhudianId.release(_stmt);
    }
  }

  // Narrower than deleteTaskPhotosByZhudianId. For zhudianId "A" and photoType 2, only A's type-2
  // rows go, and A's type-1 rows remain.
  @Override
  public void deleteTaskPhotos(final String zhudianId, final int photoType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmOfDeleteTaskPhotos.acquire();
    int _argIndex = 1;
    if (zhudianId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, zhudianId);
    }
    // The index is set to a fixed position rather than incremented, so each value lands on the ?
    // at the same place in the SQL text: position 1 is zhudianId and position 2 is photoType.
    _argIndex = 2;
    _stmt.bindLong(_argIndex, photoType);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmOfDeleteTaskPhotos.release(_stmt);
    }
  }

  // Removes all rows with this picID at once. Whether one row or several matched, the outcome is
  // not reported back.
  @Override
  public void deleteWithPicID(final String picID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmOfDeleteWithPicID.acquire();
    int _argIndex = 1;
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
      __preparedStmOfDeleteWithPicID.release(_stmt);
    }
  }

  // Deletes the photos of one floorName and one photoType under a zhudianId. Rows on the same
  // floor with another photoType stay.
  @Override
  public void deleteFloorPhotos(final String zhudianId, final String floorName,
      final int photoType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmOfDeleteFloorPhotos.acquire();
    int _argIndex = 1;
    if (zhudianId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, zhudianId);
    }
    _argIndex = 2;
    if (floorName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, floorName);
    }
    // photoType fills the third slot, after zhudianId and floorName. Swapping these positions
    // would compare values against the wrong columns without raising an error.
    _argIndex = 3;
    _stmt.bindLong(_argIndex, photoType);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmOfDeleteFloorPhotos.release(_stmt);
    }
  }

  // Deletes one shop's photos of every photoType within one zhudianId. A shopId that also appears
  // under another zhudianId leaves those rows alone.
  @Override
  public void deleteShopPhotos(final String zhudianId, final String shopId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmOfDeleteShopPhotos.acquire();
    int _argIndex = 1;
    if (zhudianId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, zhudianId);
    }
    _argIndex = 2;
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
      __preparedStmOfDeleteShopPhotos.release(_stmt);
    }
  }

  // Returns the first row whose picID matches, or null when none does. The SQL has no ORDER BY, so
  // if several rows share the picID, SQLite decides which one comes first.
  @Override
  public FineIndoorPhoto queryPhotoWithPicID(final String picID) {
    final String _sql = "SELECT * FROM FineIndoorPhoto WHERE picID = ?;";
    // Takes a query object from Room's pool with one binding slot. The release in the finally
    // block returns it to the pool, so it must not be kept past this method.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (picID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, picID);
    }
    // Checked after binding but before the query runs. Reads here open no transaction of their
    // own.
    __db.assertNotSuspendingTransaction();
    // false asks for no in-memory copy of the cursor, and null passes no cancellation signal, so
    // the method reads straight from the live cursor until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column's position is looked up by name once, before any row is read. Each lookup
      // throws if its column is absent, so the SELECT must keep returning every mapped column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPicID = CursorUtil.getColumnIndexOrThrow(_cursor, "picID");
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
      // moveToFirst fails on an empty result, which is how the null return arises. Rows after the
      // first are never read.
      if(_cursor.moveToFirst()) {
        // The photo is built empty and then filled through its setters, one column at a time.
        _result = new FineIndoorPhoto();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpPicID;
        // getString gives null for a NULL column, so string fields come back null exactly where
        // the binders stored null.
        _tmpPicID = _cursor.getString(_cursorIndexOfPicID);
        _result.setPicID(_tmpPicID);
        final String _tmpZhudianId;
        _tmpZhudianId = _cursor.getString(_cursorIndexOfZhudianId);
        _result.setZhudianId(_tmpZhudianId);
        final String _tmpFloorId;
        _tmpFloorId = _cursor.getString(_cursorIndexOfFloorId);
        _result.setFloorId(_tmpFloorId);
        final String _tmpShopId;
        _tmpShopId = _cursor.getString(_cursorIndexOfShopId);
        _result.setShopId(_tmpShopId);
        final int _tmpPhotoType;
        _tmpPhotoType = _cursor.getInt(_cursorIndexOfPhotoType);
        _result.setPhotoType(_tmpPhotoType);
        final String _tmpFloorName;
        _tmpFloorName = _cursor.getString(_cursorIndexOfFloorName);
        _result.setFloorName(_tmpFloorName);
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
        // Any nonzero stored value reads back as true, not only 1. The binders only ever write 1
        // or 0.
        _tmpIsSubmitted = _tmp != 0;
        _result.setSubmitted(_tmpIsSubmitted);
        final int _tmpLocationMode;
        _tmpLocationMode = _cursor.getInt(_cursorIndexOfLocationMode);
        _result.setLocationMode(_tmpLocationMode);
        final int _tmpNumber;
        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
        _result.setNumber(_tmpNumber);
        final String _tmpOssUrl;
        _tmpOssUrl = _cursor.getString(_cursorIndexOfOssUrl);
        _result.setOssUrl(_tmpOssUrl);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if a column lookup or a setter throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Counts rows that have both the zhudianId and the photoType. Example: if zhudianId "A" has 3
  // rows, 2 of them with photoType 1, then ("A", 1) returns 2.
  @Override
  public int queryTotalPicCountWithZhudianID(final String zhudianId, final int photoType) {
    final String _sql = "SELECT count(1) FROM FineIndoorPhoto WHERE zhudianId = ? AND photoType= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (zhudianId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zhudianId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, photoType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate without GROUP BY always returns exactly one row, so zero matches arrive as a
      // count of 0 through this branch. The else branch is only a fallback.
      if(_cursor.moveToFirst()) {
        // Column 0 is the single column of the count query. getInt narrows the count to an int.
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

  // Counts all photos of one zhudianId over every photoType, floor and shop, so it is at least the
  // two-argument count for any single type.
  @Override
  public int queryTotalPicCountWithZhudianID(final String zhudianId) {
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

  // Counts the zhudianId's photos whose isSubmitted column is exactly 0, i.e. those saved with
  // isSubmitted false. A row storing any other value, such as 1, is left out even though it would
  // read back as true.
  @Override
  public int queryUnSubmitPhotoCount(final String zhudianId) {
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

  // Counts by zhudianId and floorName over every photoType. queryTotalPicCountWithFloorName adds
  // the photoType filter, so for the same floor its result never exceeds this one.
  @Override
  public int queryTotalPicCountForFloorName(final String zhudianId, final String floorName) {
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

  // Counts exactly the rows that deleteFloorPhotos would remove and queryFloorPhotos would return
  // for the same three arguments.
  @Override
  public int queryTotalPicCountWithFloorName(final String zhudianId, final String floorName,
      final int photoType) {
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
    // photoType is the third bound value, after the two strings, matching the order of the ? marks
    // in the SQL text.
    _argIndex = 3;
    _statement.bindLong(_argIndex, photoType);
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

  // Counts one shop's photos within one zhudianId, across all photoTypes. It matches the size of
  // what queryShopPhotos returns for the same arguments.
  @Override
  public int queryTotalPicCountWithShopId(final String zhudianId, final String shopId) {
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

  // The only count not restricted to a zhudianId. It adds up the shopId's rows under every
  // zhudianId that uses it.
  @Override
  public int queryTotalPicCountWithShopId(final String shopId) {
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

  // Returns all photos of the zhudianId with the given photoType. The list is empty rather than
  // null when nothing matches, and its order is whatever the cursor yields, since the SQL has no
  // ORDER BY.
  @Override
  public List<FineIndoorPhoto> queryWithZhudianID(final String zhudianId, final int photoType) {
    final String _sql = "SELECT * FROM FineIndoorPhoto WHERE zhudianId = ? AND photoType= ?;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (zhudianId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zhudianId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, photoType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPicID = CursorUtil.getColumnIndexOrThrow(_cursor, "picID");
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
      // The list is sized up front from the cursor's row count, so it does not need to grow while
      // rows are added.
      final List<FineIndoorPhoto> _result = new ArrayList<FineIndoorPhoto>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and stops after
      // the last. Each pass builds an independent FineIndoorPhoto.
      while(_cursor.moveToNext()) {
        final FineIndoorPhoto _item;
        _item = new FineIndoorPhoto();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpPicID;
        _tmpPicID = _cursor.getString(_cursorIndexOfPicID);
        _item.setPicID(_tmpPicID);
        final String _tmpZhudianId;
        _tmpZhudianId = _cursor.getString(_cursorIndexOfZhudianId);
        _item.setZhudianId(_tmpZhudianId);
        final String _tmpFloorId;
        _tmpFloorId = _cursor.getString(_cursorIndexOfFloorId);
        _item.setFloorId(_tmpFloorId);
        final String _tmpShopId;
        _tmpShopId = _cursor.getString(_cursorIndexOfShopId);
        _item.setShopId(_tmpShopId);
        final int _tmpPhotoType;
        _tmpPhotoType = _cursor.getInt(_cursorIndexOfPhotoType);
        _item.setPhotoType(_tmpPhotoType);
        final String _tmpFloorName;
        _tmpFloorName = _cursor.getString(_cursorIndexOfFloorName);
        _item.setFloorName(_tmpFloorName);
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
        // timestamp is read as a long, so values beyond the int range survive the round trip.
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
        _tmpOssUrl = _cursor.getString(_cursorIndexOfOssUrl);
        _item.setOssUrl(_tmpOssUrl);
        // Rows are added in cursor order, so the list index reflects nothing but that order.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the zhudianId's photos stored with isSubmitted 0, across every floor, shop and type.
  // Its size equals what queryUnSubmitPhotoCount reports at the same moment.
  @Override
  public List<FineIndoorPhoto> queryUnSubmitPhotos(final String zhudianId) {
    // == in SQLite means the same as =. It compares the stored integer with the 0 that the binders
    // write for false.
    final String _sql = "SELECT * FROM FineIndoorPhoto WHERE zhudianId = ? and isSubmitted == 0";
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
      final int _cursorIndexOfPicID = CursorUtil.getColumnIndexOrThrow(_cursor, "picID");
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
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpPicID;
        _tmpPicID = _cursor.getString(_cursorIndexOfPicID);
        _item.setPicID(_tmpPicID);
        final String _tmpZhudianId;
        _tmpZhudianId = _cursor.getString(_cursorIndexOfZhudianId);
        _item.setZhudianId(_tmpZhudianId);
        final String _tmpFloorId;
        _tmpFloorId = _cursor.getString(_cursorIndexOfFloorId);
        _item.setFloorId(_tmpFloorId);
        final String _tmpShopId;
        _tmpShopId = _cursor.getString(_cursorIndexOfShopId);
        _item.setShopId(_tmpShopId);
        final int _tmpPhotoType;
        _tmpPhotoType = _cursor.getInt(_cursorIndexOfPhotoType);
        _item.setPhotoType(_tmpPhotoType);
        final String _tmpFloorName;
        _tmpFloorName = _cursor.getString(_cursorIndexOfFloorName);
        _item.setFloorName(_tmpFloorName);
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
        // Every row returned here reads back with isSubmitted false, because the WHERE clause only
        // admits rows storing 0.
        _item.setSubmitted(_tmpIsSubmitted);
        final int _tmpLocationMode;
        _tmpLocationMode = _cursor.getInt(_cursorIndexOfLocationMode);
        _item.setLocationMode(_tmpLocationMode);
        final int _tmpNumber;
        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
        _item.setNumber(_tmpNumber);
        final String _tmpOssUrl;
        _tmpOssUrl = _cursor.getString(_cursorIndexOfOssUrl);
        _item.setOssUrl(_tmpOssUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same as the one-argument overload, but limited to a single floorName. Rows with a NULL
  // floorName never appear, because the floor filter uses =.
  @Override
  public List<FineIndoorPhoto> queryUnSubmitPhotos(final String zhudianId, final String floorName) {
    final String _sql = "SELECT * FROM FineIndoorPhoto WHERE zhudianId = ? and floorName=? and isSubmitted == 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (zhudianId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zhudianId);
    }
    // floorName fills the second slot, matching its place in the WHERE clause after zhudianId.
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
      final int _cursorIndexOfPicID = CursorUtil.getColumnIndexOrThrow(_cursor, "picID");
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
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpPicID;
        _tmpPicID = _cursor.getString(_cursorIndexOfPicID);
        _item.setPicID(_tmpPicID);
        final String _tmpZhudianId;
        _tmpZhudianId = _cursor.getString(_cursorIndexOfZhudianId);
        _item.setZhudianId(_tmpZhudianId);
        final String _tmpFloorId;
        _tmpFloorId = _cursor.getString(_cursorIndexOfFloorId);
        _item.setFloorId(_tmpFloorId);
        final String _tmpShopId;
        _tmpShopId = _cursor.getString(_cursorIndexOfShopId);
        _item.setShopId(_tmpShopId);
        final int _tmpPhotoType;
        _tmpPhotoType = _cursor.getInt(_cursorIndexOfPhotoType);
        _item.setPhotoType(_tmpPhotoType);
        final String _tmpFloorName;
        _tmpFloorName = _cursor.getString(_cursorIndexOfFloorName);
        _item.setFloorName(_tmpFloorName);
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
        _tmpOssUrl = _cursor.getString(_cursorIndexOfOssUrl);
        _item.setOssUrl(_tmpOssUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Uses the same runtime IN list as deleteWithPrimaryIDs. With ids [5, 5, 8] the SQL gets three
  // placeholders, yet the result holds at most one photo for 5 and one for 8. Ids with no row do
  // not appear, so the result can be shorter than the input and need not follow its order.
  @Override
  public List<FineIndoorPhoto> queryWithPrimaryIDs(final List<Long> ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM FineIndoorPhoto WHERE id in (");
    // As in deleteWithPrimaryIDs, a null list throws here, and an empty one yields in (), which
    // returns an empty list.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the number of placeholders, because acquire sizes the query's
    // binding slots from it.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null element takes a slot but matches nothing. This binding loop uses _item, which is why
    // the row variable below is _item_1.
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
      // Each row becomes one FineIndoorPhoto, filled the same way as in the other list queries,
      // with its id read straight from the table.
      while(_cursor.moveToNext()) {
        final FineIndoorPhoto _item_1;
        _item_1 = new FineIndoorPhoto();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final String _tmpPicID;
        _tmpPicID = _cursor.getString(_cursorIndexOfPicID);
        _item_1.setPicID(_tmpPicID);
        final String _tmpZhudianId;
        _tmpZhudianId = _cursor.getString(_cursorIndexOfZhudianId);
        _item_1.setZhudianId(_tmpZhudianId);
        final String _tmpFloorId;
        _tmpFloorId = _cursor.getString(_cursorIndexOfFloorId);
        _item_1.setFloorId(_tmpFloorId);
        final String _tmpShopId;
        _tmpShopId = _cursor.getString(_cursorIndexOfShopId);
        _item_1.setShopId(_tmpShopId);
        final int _tmpPhotoType;
        _tmpPhotoType = _cursor.getInt(_cursorIndexOfPhotoType);
        _item_1.setPhotoType(_tmpPhotoType);
        final String _tmpFloorName;
        _tmpFloorName = _cursor.getString(_cursorIndexOfFloorName);
        _item_1.setFloorName(_tmpFloorName);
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
        _tmpOssUrl = _cursor.getString(_cursorIndexOfOssUrl);
        _item_1.setOssUrl(_tmpOssUrl);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every photo under the zhudianId regardless of type, floor or shop. Its size matches
  // the one-argument queryTotalPicCountWithZhudianID.
  @Override
  public List<FineIndoorPhoto> queryWithZhudianID(final String zhudianId) {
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
      final int _cursorIndexOfPicID = CursorUtil.getColumnIndexOrThrow(_cursor, "picID");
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
      // Presized like the other list queries. An empty result still yields a non-null empty list.
      final List<FineIndoorPhoto> _result = new ArrayList<FineIndoorPhoto>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FineIndoorPhoto _item;
        _item = new FineIndoorPhoto();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpPicID;
        _tmpPicID = _cursor.getString(_cursorIndexOfPicID);
        _item.setPicID(_tmpPicID);
        final String _tmpZhudianId;
        _tmpZhudianId = _cursor.getString(_cursorIndexOfZhudianId);
        _item.setZhudianId(_tmpZhudianId);
        final String _tmpFloorId;
        _tmpFloorId = _cursor.getString(_cursorIndexOfFloorId);
        _item.setFloorId(_tmpFloorId);
        final String _tmpShopId;
        _tmpShopId = _cursor.getString(_cursorIndexOfShopId);
        _item.setShopId(_tmpShopId);
        final int _tmpPhotoType;
        _tmpPhotoType = _cursor.getInt(_cursorIndexOfPhotoType);
        _item.setPhotoType(_tmpPhotoType);
        final String _tmpFloorName;
        _tmpFloorName = _cursor.getString(_cursorIndexOfFloorName);
        _item.setFloorName(_tmpFloorName);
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
        _tmpOssUrl = _cursor.getString(_cursorIndexOfOssUrl);
        _item.setOssUrl(_tmpOssUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Matches exactly the rows that deleteFloorPhotos removes for the same arguments, so the two can
  // be paired to inspect a floor's photos before deleting them.
  @Override
  public List<FineIndoorPhoto> queryFloorPhotos(final String zhudianId, final String floorName,
      final int photoType) {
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
    // The int photoType is widened and bound as a long in the third slot.
    _statement.bindLong(_argIndex, photoType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPicID = CursorUtil.getColumnIndexOrThrow(_cursor, "picID");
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
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpPicID;
        _tmpPicID = _cursor.getString(_cursorIndexOfPicID);
        _item.setPicID(_tmpPicID);
        final String _tmpZhudianId;
        _tmpZhudianId = _cursor.getString(_cursorIndexOfZhudianId);
        _item.setZhudianId(_tmpZhudianId);
        final String _tmpFloorId;
        _tmpFloorId = _cursor.getString(_cursorIndexOfFloorId);
        _item.setFloorId(_tmpFloorId);
        final String _tmpShopId;
        _tmpShopId = _cursor.getString(_cursorIndexOfShopId);
        _item.setShopId(_tmpShopId);
        final int _tmpPhotoType;
        _tmpPhotoType = _cursor.getInt(_cursorIndexOfPhotoType);
        _item.setPhotoType(_tmpPhotoType);
        final String _tmpFloorName;
        _tmpFloorName = _cursor.getString(_cursorIndexOfFloorName);
        _item.setFloorName(_tmpFloorName);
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
        _tmpOssUrl = _cursor.getString(_cursorIndexOfOssUrl);
        _item.setOssUrl(_tmpOssUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Matches exactly the rows that deleteShopPhotos removes for the same zhudianId and shopId,
  // across every photoType.
  @Override
  public List<FineIndoorPhoto> queryShopPhotos(final String zhudianId, final String shopId) {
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
      final int _cursorIndexOfPicID = CursorUtil.getColumnIndexOrThrow(_cursor, "picID");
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
      // The list is sized from the row count before the loop, like in the other readers. Each row
      // yields a fresh object, so changing one returned photo does not affect the others or the
      // stored row until update is called.
      final List<FineIndoorPhoto> _result = new ArrayList<FineIndoorPhoto>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FineIndoorPhoto _item;
        _item = new FineIndoorPhoto();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpPicID;
        _tmpPicID = _cursor.getString(_cursorIndexOfPicID);
        _item.setPicID(_tmpPicID);
        final String _tmpZhudianId;
        _tmpZhudianId = _cursor.getString(_cursorIndexOfZhudianId);
        _item.setZhudianId(_tmpZhudianId);
        final String _tmpFloorId;
        _tmpFloorId = _cursor.getString(_cursorIndexOfFloorId);
        _item.setFloorId(_tmpFloorId);
        final String _tmpShopId;
        _tmpShopId = _cursor.getString(_cursorIndexOfShopId);
        _item.setShopId(_tmpShopId);
        final int _tmpPhotoType;
        _tmpPhotoType = _cursor.getInt(_cursorIndexOfPhotoType);
        _item.setPhotoType(_tmpPhotoType);
        final String _tmpFloorName;
        _tmpFloorName = _cursor.getString(_cursorIndexOfFloorName);
        _item.setFloorName(_tmpFloorName);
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
        _tmpOssUrl = _cursor.getString(_cursorIndexOfOssUrl);
        _item.setOssUrl(_tmpOssUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen even when mapping fails, so the
      // query object goes back to Room's pool on every path.
      _cursor.close();
      _statement.release();
    }
  }
}
