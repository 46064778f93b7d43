/*
 * Stores, changes, removes and reads FineIndoorShopInfo rows in a Room database through the
 * FineIndoorShopDao interface. Each write method runs inside its own transaction on the shared
 * RoomDatabase. Writes use either the entity adapters, which bind all 23 entity columns in one
 * fixed order, or single-statement SQL kept in SharedSQLiteStatement objects that are acquired,
 * bound, executed and released on every call. Each read method binds its arguments into a pooled
 * RoomSQLiteQuery and runs it through DBUtil.query. It then either copies every column of each row
 * into a new FineIndoorShopInfo or reads one integer, and closes the cursor and releases the query
 * in a finally block. Methods taking a varargs status list build their SQL at call time, so the IN
 * clause gets one placeholder per status.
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

import lorvario.taskdb.database.fineindoor.entity.FineIndoorShopInfo;

/**
 * Implements every FineIndoorShopDao method against one RoomDatabase. The adapters and shared
 * statements are built once in the constructor and reused for the life of this object. Each call
 * acquires and releases its own statement, so no per-call state is kept between calls.
 */
public final class FineIndoorShopDao_Impl implements FineIndoorShopDao {
  /**
   * Database every statement and transaction in this class goes through. It is handed in by the
   * caller and never replaced, so all methods see the same connection pool and transaction state.
   */
  private final RoomDatabase __db;

  /**
   * Builds, binds and runs the INSERT statement for insert(). It holds a compiled statement that
   * is reused across calls instead of being recompiled each time.
   */
  private final EntityInsertionAdapter<FineIndoorShopInfo> __insertionAdapterOfFineIndoorShopInfo;

  /**
   * Builds, binds and runs the full-row UPDATE keyed by id. It is used by both updateShopInfo and
   * updateShopList, so any change to its bind order affects both.
   */
  private final EntityDeletionOrUpdateAdapter<FineIndoorShopInfo> __updateAdapterOfFineIndoorShopInfo;

  /**
   * Compiled UPDATE that changes only shopWorkStatus for rows matching a shopId. It is shared
   * across calls and must be released after each use so the next caller can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateWorkStatus;

  /**
   * Compiled DELETE that removes every row with a given zhudianId, so one call can clear many rows
   * at once.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByZhudianID;

  /**
   * Compiled DELETE that removes every row with a given floorId, whatever its zhudianId.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByFloorID;

  /**
   * Compiled DELETE that removes every row whose shopId matches. If several rows share that
   * shopId, all of them go.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByShopID;

  /**
   * Sets up the two entity adapters and four shared statements over the given database. Nothing is
   * compiled or run here; each object builds its SQL from createQuery when it is first used.
   */
  public FineIndoorShopDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFineIndoorShopInfo = new EntityInsertionAdapter<FineIndoorShopInfo>(__db) {
      @Override
      public String createQuery() {
        // The 23 columns here are listed in the same order as the bind indexes 1 to 23 below, so
        // adding or moving a column means changing both together. nullif(?, 0) turns an id of 0
        // into NULL: an entity with id 0 is inserted with NULL, while id 7 is inserted as 7. OR
        // ABORT makes a constraint violation, such as a duplicate key, abort this statement and
        // throw.
        return "INSERT OR ABORT INTO `FineIndoorShopInfo` (`id`,`uid`,`zhudianId`,`floorId`,`shopId`,`floorName`,`shopName`,`shopType`,`shopGeometry`,`lng`,`lat`,`shopWorkStatus`,`shopSubmitStatus`,`question1`,`answer1Index`,`answer1String`,`question2`,`answer2Index`,`answer2String`,`question3`,`answer3Index`,`answer3String`,`isCommentRequired`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FineIndoorShopInfo value) {
        // The id is a primitive long, so it is always bound directly with no null check. A value
        // of 0 becomes NULL through the nullif in the SQL above.
        stmt.bindLong(1, value.getId());
        // Each String column is checked for null first and bound with bindNull, so a missing Java
        // value is stored as SQL NULL rather than handed to bindString. The same pattern repeats
        // for every text field below.
        if (value.getUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUid());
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
        if (value.getFloorName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFloorName());
        }
        if (value.getShopName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getShopName());
        }
        if (value.getShopType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getShopType());
        }
        if (value.getShopGeometry() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getShopGeometry());
        }
        // Longitude and latitude are primitive doubles, so they cannot be null and are always
        // bound as REAL values, with 0.0 stored as 0.0.
        stmt.bindDouble(10, value.getLng());
        stmt.bindDouble(11, value.getLat());
        // Both status fields are primitive ints and always get a value. Several queries below
        // filter on them by exact number, so the value stored here decides which lists a row
        // appears in.
        stmt.bindLong(12, value.getShopWorkStatus());
        stmt.bindLong(13, value.getShopSubmitStatus());
        if (value.getQuestion1() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getQuestion1());
        }
        // Each answer index is a primitive int bound as an integer. It sits between its question
        // text and answer text to match the column order in the INSERT.
        stmt.bindLong(15, value.getAnswer1Index());
        if (value.getAnswer1String() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAnswer1String());
        }
        if (value.getQuestion2() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getQuestion2());
        }
        stmt.bindLong(18, value.getAnswer2Index());
        if (value.getAnswer2String() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getAnswer2String());
        }
        if (value.getQuestion3() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getQuestion3());
        }
        stmt.bindLong(21, value.getAnswer3Index());
        if (value.getAnswer3String() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getAnswer3String());
        }
        // The boolean is stored as an integer, with true written as 1 and false as 0. The read
        // paths turn any non-zero value back into true.
        final int _tmp;
        _tmp = value.isCommentRequired() ? 1 : 0;
        stmt.bindLong(23, _tmp);
      }
    };
    this.__updateAdapterOfFineIndoorShopInfo = new EntityDeletionOrUpdateAdapter<FineIndoorShopInfo>(__db) {
      @Override
      public String createQuery() {
        // Sets all 23 columns, then matches the row with WHERE id = ?, so 24 placeholders in all.
        // OR ABORT makes a constraint failure throw instead of being skipped. If no row has the
        // given id, nothing changes and no error is raised.
        return "UPDATE OR ABORT `FineIndoorShopInfo` SET `id` = ?,`uid` = ?,`zhudianId` = ?,`floorId` = ?,`shopId` = ?,`floorName` = ?,`shopName` = ?,`shopType` = ?,`shopGeometry` = ?,`lng` = ?,`lat` = ?,`shopWorkStatus` = ?,`shopSubmitStatus` = ?,`question1` = ?,`answer1Index` = ?,`answer1String` = ?,`question2` = ?,`answer2Index` = ?,`answer2String` = ?,`question3` = ?,`answer3Index` = ?,`answer3String` = ?,`isCommentRequired` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FineIndoorShopInfo value) {
        // Indexes 1 to 23 use the same order and the same null handling as the insert binding, so
        // the two adapters must be kept in step when columns change.
        stmt.bindLong(1, value.getId());
        if (value.getUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUid());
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
        if (value.getFloorName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFloorName());
        }
        if (value.getShopName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getShopName());
        }
        if (value.getShopType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getShopType());
        }
        if (value.getShopGeometry() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getShopGeometry());
        }
        stmt.bindDouble(10, value.getLng());
        stmt.bindDouble(11, value.getLat());
        stmt.bindLong(12, value.getShopWorkStatus());
        stmt.bindLong(13, value.getShopSubmitStatus());
        if (value.getQuestion1() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getQuestion1());
        }
        stmt.bindLong(15, value.getAnswer1Index());
        if (value.getAnswer1String() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAnswer1String());
        }
        if (value.getQuestion2() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getQuestion2());
        }
        stmt.bindLong(18, value.getAnswer2Index());
        if (value.getAnswer2String() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getAnswer2String());
        }
        if (value.getQuestion3() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getQuestion3());
        }
        stmt.bindLong(21, value.getAnswer3Index());
        if (value.getAnswer3String() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getAnswer3String());
        }
        final int _tmp;
        _tmp = value.isCommentRequired() ? 1 : 0;
        stmt.bindLong(23, _tmp);
        // The 24th placeholder is the WHERE id value, so the id is bound twice: once to set it and
        // once to find the row. The row matched is the one whose stored id equals the entity's
        // current id, and the SET writes that same id back. For example, id 12 updates only row
        // 12.
        stmt.bindLong(24, value.getId());
      }
    };
    this.__preparedStmtOfUpdateWorkStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes shopWorkStatus on every row whose shopId matches, not only one row. Placeholder
        // 1 is the status and placeholder 2 is the shopId, which is the order updateShopWorkStatus
        // binds them in.
        String _query = "UPDATE FineIndoorShopInfo SET shopWorkStatus = ?  where shopId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByZhudianID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes all rows of one zhudianId in a single statement. Deleting a zhudianId that has
        // no rows changes nothing and raises no error.
        String _query = "DELETE FROM FineIndoorShopInfo WHERE zhudianId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByFloorID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes all rows with the given floorId, across every zhudianId, since no other column
        // is checked.
        String _query = "DELETE FROM FineIndoorShopInfo WHERE floorId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByShopID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row for one shopId. With duplicate shopIds, all copies are deleted
        // together.
        String _query = "DELETE FROM FineIndoorShopInfo WHERE shopId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final FineIndoorShopInfo info) {
    // Room check that throws if the caller is inside a suspending-transaction context where this
    // blocking call is not allowed. It runs before any database work starts.
    __db.assertNotSuspendingTransaction();
    // Wrapping even a single insert in a transaction means a failure inside the adapter rolls back
    // cleanly through the finally block below.
    __db.beginTransaction();
    try {
      // The adapter acquires its shared statement, binds the entity through the bind method above,
      // runs the INSERT and releases the statement. A constraint failure throws here, so
      // setTransactionSuccessful is skipped.
      __insertionAdapterOfFineIndoorShopInfo.insert(info);
      // Marks the transaction to commit. Without this call, endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      // Always runs, so the transaction is closed even when the insert throws; it commits only if
      // it was marked successful.
      __db.endTransaction();
    }
  }

  @Override
  public void updateShopInfo(final FineIndoorShopInfo info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity and runs the UPDATE by id. The count of changed rows it returns is
      // dropped here, so the caller cannot tell whether a row with that id existed.
      __updateAdapterOfFineIndoorShopInfo.handle(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateShopList(final List<FineIndoorShopInfo> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity in the list is updated in turn inside this one transaction. If any update
      // throws, the commit step is skipped and the rows already updated in this call roll back
      // too. An empty list commits without changing anything.
      __updateAdapterOfFineIndoorShopInfo.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateShopWorkStatus(final String shopID, final int status) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled UPDATE. It must be handed back with release in the finally block
    // or later callers cannot reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateWorkStatus.acquire();
    int _argIndex = 1;
    // The status goes to placeholder 1 and the shopId to placeholder 2, matching the order in the
    // SQL rather than the order of the method's parameters.
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    // A null shopID binds SQL NULL. Since shopId = NULL is never true in SQL, that call updates no
    // rows.
    if (shopID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, shopID);
    }
    // Binding happens before the transaction starts; only the execute step is inside it, so a bind
    // failure never opens a transaction.
    __db.beginTransaction();
    try {
      // Runs the UPDATE. The number of changed rows it returns is ignored, so a shopID with no
      // rows passes silently.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction ends, so it returns to the shared slot
      // whether the update committed or threw.
      __preparedStmtOfUpdateWorkStatus.release(_stmt);
    }
  }

  @Override
  public void deleteByZhudianID(final String zhudianId) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared DELETE statement for zhudianId. It is released in the finally block after
    // the transaction closes.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByZhudianID.acquire();
    int _argIndex = 1;
    // A null zhudianId binds NULL, which matches no row under SQL equality, so nothing is deleted.
    if (zhudianId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, zhudianId);
    }
    __db.beginTransaction();
    try {
      // Deletes every matching row in one statement. The count returned is ignored, so deleting an
      // unknown zhudianId raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returns the shared statement for reuse even if the delete threw.
      __preparedStmtOfDeleteByZhudianID.release(_stmt);
    }
  }

  @Override
  public void deleteByFloorID(final String floorId) {
    __db.assertNotSuspendingTransaction();
    // Same acquire, bind, run and release sequence as deleteByZhudianID, but keyed on floorId.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByFloorID.acquire();
    int _argIndex = 1;
    // A null floorId binds NULL and deletes nothing, because NULL never equals a stored value.
    if (floorId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, floorId);
    }
    __db.beginTransaction();
    try {
      // Removes rows on that floor in every zhudianId, since the statement filters only by
      // floorId.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Hands the statement back after endTransaction whatever the outcome.
      __preparedStmtOfDeleteByFloorID.release(_stmt);
    }
  }

  @Override
  public void deleteByShopID(final String shopID) {
    __db.assertNotSuspendingTransaction();
    // Same pattern as the other deletes, keyed on shopId.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByShopID.acquire();
    int _argIndex = 1;
    // A null shopID binds NULL and matches no rows.
    if (shopID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, shopID);
    }
    __db.beginTransaction();
    try {
      // All rows with this shopId are removed together; nothing shows how many were removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release after endTransaction keeps the shared statement usable for the next call.
      __preparedStmtOfDeleteByShopID.release(_stmt);
    }
  }

  @Override
  public FineIndoorShopInfo querySingleShopInfo(final String zhudianId, final String shopID) {
    // Both conditions must match, so a shopId filed under a different zhudianId is not returned.
    final String _sql = "SELECT * FROM FineIndoorShopInfo WHERE zhudianId = ? AND shopId = ?";
    // Borrows a pooled query object sized for two arguments. release in the finally block returns
    // it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null zhudianId binds NULL, so the WHERE can never be true and the method returns null.
    if (zhudianId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zhudianId);
    }
    _argIndex = 2;
    if (shopID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, shopID);
    }
    // The check runs just before the query, after binding, so binding itself never touches the
    // database.
    __db.assertNotSuspendingTransaction();
    // The false argument asks DBUtil not to copy the cursor into memory first, and null means no
    // cancellation signal, so the cursor reads straight from the database.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before reading rows. A missing column throws
      // at once instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfZhudianId = CursorUtil.getColumnIndexOrThrow(_cursor, "zhudianId");
      final int _cursorIndexOfFloorId = CursorUtil.getColumnIndexOrThrow(_cursor, "floorId");
      final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopId");
      final int _cursorIndexOfFloorName = CursorUtil.getColumnIndexOrThrow(_cursor, "floorName");
      final int _cursorIndexOfShopName = CursorUtil.getColumnIndexOrThrow(_cursor, "shopName");
      final int _cursorIndexOfShopType = CursorUtil.getColumnIndexOrThrow(_cursor, "shopType");
      final int _cursorIndexOfShopGeometry = CursorUtil.getColumnIndexOrThrow(_cursor, "shopGeometry");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfShopWorkStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "shopWorkStatus");
      final int _cursorIndexOfShopSubmitStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "shopSubmitStatus");
      final int _cursorIndexOfQuestion1 = CursorUtil.getColumnIndexOrThrow(_cursor, "question1");
      final int _cursorIndexOfAnswer1Index = CursorUtil.getColumnIndexOrThrow(_cursor, "answer1Index");
      final int _cursorIndexOfAnswer1String = CursorUtil.getColumnIndexOrThrow(_cursor, "answer1String");
      final int _cursorIndexOfQuestion2 = CursorUtil.getColumnIndexOrThrow(_cursor, "question2");
      final int _cursorIndexOfAnswer2Index = CursorUtil.getColumnIndexOrThrow(_cursor, "answer2Index");
      final int _cursorIndexOfAnswer2String = CursorUtil.getColumnIndexOrThrow(_cursor, "answer2String");
      final int _cursorIndexOfQuestion3 = CursorUtil.getColumnIndexOrThrow(_cursor, "question3");
      final int _cursorIndexOfAnswer3Index = CursorUtil.getColumnIndexOrThrow(_cursor, "answer3Index");
      final int _cursorIndexOfAnswer3String = CursorUtil.getColumnIndexOrThrow(_cursor, "answer3String");
      final int _cursorIndexOfIsCommentRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isCommentRequired");
      final FineIndoorShopInfo _result;
      // Only the first row is read. If several rows match, the rest are ignored; if none match,
      // the result is null, so callers must check for null.
      if(_cursor.moveToFirst()) {
        _result = new FineIndoorShopInfo();
        final long _tmpId;
        // Each column is read with the getter for its stored type and passed to the matching
        // setter. Text columns stored as NULL come back as null strings.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpZhudianId;
        _tmpZhudianId = _cursor.getString(_cursorIndexOfZhudianId);
        _result.setZhudianId(_tmpZhudianId);
        final String _tmpFloorId;
        _tmpFloorId = _cursor.getString(_cursorIndexOfFloorId);
        _result.setFloorId(_tmpFloorId);
        final String _tmpShopId;
        _tmpShopId = _cursor.getString(_cursorIndexOfShopId);
        _result.setShopId(_tmpShopId);
        final String _tmpFloorName;
        _tmpFloorName = _cursor.getString(_cursorIndexOfFloorName);
        _result.setFloorName(_tmpFloorName);
        final String _tmpShopName;
        _tmpShopName = _cursor.getString(_cursorIndexOfShopName);
        _result.setShopName(_tmpShopName);
        final String _tmpShopType;
        _tmpShopType = _cursor.getString(_cursorIndexOfShopType);
        _result.setShopType(_tmpShopType);
        final String _tmpShopGeometry;
        _tmpShopGeometry = _cursor.getString(_cursorIndexOfShopGeometry);
        _result.setShopGeometry(_tmpShopGeometry);
        final double _tmpLng;
        // Coordinates come back as doubles, mirroring bindDouble on the write side.
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _result.setLng(_tmpLng);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _result.setLat(_tmpLat);
        final int _tmpShopWorkStatus;
        // Status values are read as ints, mirroring bindLong on the write side.
        _tmpShopWorkStatus = _cursor.getInt(_cursorIndexOfShopWorkStatus);
        _result.setShopWorkStatus(_tmpShopWorkStatus);
        final int _tmpShopSubmitStatus;
        _tmpShopSubmitStatus = _cursor.getInt(_cursorIndexOfShopSubmitStatus);
        _result.setShopSubmitStatus(_tmpShopSubmitStatus);
        final String _tmpQuestion1;
        _tmpQuestion1 = _cursor.getString(_cursorIndexOfQuestion1);
        _result.setQuestion1(_tmpQuestion1);
        final int _tmpAnswer1Index;
        _tmpAnswer1Index = _cursor.getInt(_cursorIndexOfAnswer1Index);
        _result.setAnswer1Index(_tmpAnswer1Index);
        final String _tmpAnswer1String;
        _tmpAnswer1String = _cursor.getString(_cursorIndexOfAnswer1String);
        _result.setAnswer1String(_tmpAnswer1String);
        final String _tmpQuestion2;
        _tmpQuestion2 = _cursor.getString(_cursorIndexOfQuestion2);
        _result.setQuestion2(_tmpQuestion2);
        final int _tmpAnswer2Index;
        _tmpAnswer2Index = _cursor.getInt(_cursorIndexOfAnswer2Index);
        _result.setAnswer2Index(_tmpAnswer2Index);
        final String _tmpAnswer2String;
        _tmpAnswer2String = _cursor.getString(_cursorIndexOfAnswer2String);
        _result.setAnswer2String(_tmpAnswer2String);
        final String _tmpQuestion3;
        _tmpQuestion3 = _cursor.getString(_cursorIndexOfQuestion3);
        _result.setQuestion3(_tmpQuestion3);
        final int _tmpAnswer3Index;
        _tmpAnswer3Index = _cursor.getInt(_cursorIndexOfAnswer3Index);
        _result.setAnswer3Index(_tmpAnswer3Index);
        final String _tmpAnswer3String;
        _tmpAnswer3String = _cursor.getString(_cursorIndexOfAnswer3String);
        _result.setAnswer3String(_tmpAnswer3String);
        final boolean _tmpIsCommentRequired;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCommentRequired);
        // Any non-zero stored value counts as true: 1 gives true, 0 gives false, and 5 would also
        // give true. This undoes the 1-or-0 mapping used when writing.
        _tmpIsCommentRequired = _tmp != 0;
        _result.setCommentRequired(_tmpIsCommentRequired);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query run even when a column lookup throws, so
      // neither leaks.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FineIndoorShopInfo querySingleShopInfo(final String shopID) {
    // Matches on shopId alone, so with duplicate shopIds the row returned is whichever the
    // database yields first.
    final String _sql = "SELECT * FROM FineIndoorShopInfo WHERE shopId = ?";
    // One argument, so the pooled query is acquired with a count of 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null shopID binds NULL and yields a null result, because no row can match.
    if (shopID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, shopID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfZhudianId = CursorUtil.getColumnIndexOrThrow(_cursor, "zhudianId");
      final int _cursorIndexOfFloorId = CursorUtil.getColumnIndexOrThrow(_cursor, "floorId");
      final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopId");
      final int _cursorIndexOfFloorName = CursorUtil.getColumnIndexOrThrow(_cursor, "floorName");
      final int _cursorIndexOfShopName = CursorUtil.getColumnIndexOrThrow(_cursor, "shopName");
      final int _cursorIndexOfShopType = CursorUtil.getColumnIndexOrThrow(_cursor, "shopType");
      final int _cursorIndexOfShopGeometry = CursorUtil.getColumnIndexOrThrow(_cursor, "shopGeometry");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfShopWorkStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "shopWorkStatus");
      final int _cursorIndexOfShopSubmitStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "shopSubmitStatus");
      final int _cursorIndexOfQuestion1 = CursorUtil.getColumnIndexOrThrow(_cursor, "question1");
      final int _cursorIndexOfAnswer1Index = CursorUtil.getColumnIndexOrThrow(_cursor, "answer1Index");
      final int _cursorIndexOfAnswer1String = CursorUtil.getColumnIndexOrThrow(_cursor, "answer1String");
      final int _cursorIndexOfQuestion2 = CursorUtil.getColumnIndexOrThrow(_cursor, "question2");
      final int _cursorIndexOfAnswer2Index = CursorUtil.getColumnIndexOrThrow(_cursor, "answer2Index");
      final int _cursorIndexOfAnswer2String = CursorUtil.getColumnIndexOrThrow(_cursor, "answer2String");
      final int _cursorIndexOfQuestion3 = CursorUtil.getColumnIndexOrThrow(_cursor, "question3");
      final int _cursorIndexOfAnswer3Index = CursorUtil.getColumnIndexOrThrow(_cursor, "answer3Index");
      final int _cursorIndexOfAnswer3String = CursorUtil.getColumnIndexOrThrow(_cursor, "answer3String");
      final int _cursorIndexOfIsCommentRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isCommentRequired");
      final FineIndoorShopInfo _result;
      // Only the first matching row becomes the result; no match returns null.
      if(_cursor.moveToFirst()) {
        _result = new FineIndoorShopInfo();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpZhudianId;
        _tmpZhudianId = _cursor.getString(_cursorIndexOfZhudianId);
        _result.setZhudianId(_tmpZhudianId);
        final String _tmpFloorId;
        _tmpFloorId = _cursor.getString(_cursorIndexOfFloorId);
        _result.setFloorId(_tmpFloorId);
        final String _tmpShopId;
        _tmpShopId = _cursor.getString(_cursorIndexOfShopId);
        _result.setShopId(_tmpShopId);
        final String _tmpFloorName;
        _tmpFloorName = _cursor.getString(_cursorIndexOfFloorName);
        _result.setFloorName(_tmpFloorName);
        final String _tmpShopName;
        _tmpShopName = _cursor.getString(_cursorIndexOfShopName);
        _result.setShopName(_tmpShopName);
        final String _tmpShopType;
        _tmpShopType = _cursor.getString(_cursorIndexOfShopType);
        _result.setShopType(_tmpShopType);
        final String _tmpShopGeometry;
        _tmpShopGeometry = _cursor.getString(_cursorIndexOfShopGeometry);
        _result.setShopGeometry(_tmpShopGeometry);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _result.setLng(_tmpLng);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _result.setLat(_tmpLat);
        final int _tmpShopWorkStatus;
        _tmpShopWorkStatus = _cursor.getInt(_cursorIndexOfShopWorkStatus);
        _result.setShopWorkStatus(_tmpShopWorkStatus);
        final int _tmpShopSubmitStatus;
        _tmpShopSubmitStatus = _cursor.getInt(_cursorIndexOfShopSubmitStatus);
        _result.setShopSubmitStatus(_tmpShopSubmitStatus);
        final String _tmpQuestion1;
        _tmpQuestion1 = _cursor.getString(_cursorIndexOfQuestion1);
        _result.setQuestion1(_tmpQuestion1);
        final int _tmpAnswer1Index;
        _tmpAnswer1Index = _cursor.getInt(_cursorIndexOfAnswer1Index);
        _result.setAnswer1Index(_tmpAnswer1Index);
        final String _tmpAnswer1String;
        _tmpAnswer1String = _cursor.getString(_cursorIndexOfAnswer1String);
        _result.setAnswer1String(_tmpAnswer1String);
        final String _tmpQuestion2;
        _tmpQuestion2 = _cursor.getString(_cursorIndexOfQuestion2);
        _result.setQuestion2(_tmpQuestion2);
        final int _tmpAnswer2Index;
        _tmpAnswer2Index = _cursor.getInt(_cursorIndexOfAnswer2Index);
        _result.setAnswer2Index(_tmpAnswer2Index);
        final String _tmpAnswer2String;
        _tmpAnswer2String = _cursor.getString(_cursorIndexOfAnswer2String);
        _result.setAnswer2String(_tmpAnswer2String);
        final String _tmpQuestion3;
        _tmpQuestion3 = _cursor.getString(_cursorIndexOfQuestion3);
        _result.setQuestion3(_tmpQuestion3);
        final int _tmpAnswer3Index;
        _tmpAnswer3Index = _cursor.getInt(_cursorIndexOfAnswer3Index);
        _result.setAnswer3Index(_tmpAnswer3Index);
        final String _tmpAnswer3String;
        _tmpAnswer3String = _cursor.getString(_cursorIndexOfAnswer3String);
        _result.setAnswer3String(_tmpAnswer3String);
        final boolean _tmpIsCommentRequired;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCommentRequired);
        // Non-zero means true, as in the two-argument lookup.
        _tmpIsCommentRequired = _tmp != 0;
        _result.setCommentRequired(_tmpIsCommentRequired);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup runs on every exit path, including exceptions while mapping.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FineIndoorShopInfo> queryAllShopWithZhudianID(final String zhudianId) {
    // Returns every row for one zhudianId with no ordering, so the list order is whatever the
    // database produces.
    final String _sql = "SELECT * FROM FineIndoorShopInfo WHERE zhudianId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null zhudianId binds NULL and yields an empty list, not null.
    if (zhudianId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zhudianId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfZhudianId = CursorUtil.getColumnIndexOrThrow(_cursor, "zhudianId");
      final int _cursorIndexOfFloorId = CursorUtil.getColumnIndexOrThrow(_cursor, "floorId");
      final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopId");
      final int _cursorIndexOfFloorName = CursorUtil.getColumnIndexOrThrow(_cursor, "floorName");
      final int _cursorIndexOfShopName = CursorUtil.getColumnIndexOrThrow(_cursor, "shopName");
      final int _cursorIndexOfShopType = CursorUtil.getColumnIndexOrThrow(_cursor, "shopType");
      final int _cursorIndexOfShopGeometry = CursorUtil.getColumnIndexOrThrow(_cursor, "shopGeometry");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfShopWorkStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "shopWorkStatus");
      final int _cursorIndexOfShopSubmitStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "shopSubmitStatus");
      final int _cursorIndexOfQuestion1 = CursorUtil.getColumnIndexOrThrow(_cursor, "question1");
      final int _cursorIndexOfAnswer1Index = CursorUtil.getColumnIndexOrThrow(_cursor, "answer1Index");
      final int _cursorIndexOfAnswer1String = CursorUtil.getColumnIndexOrThrow(_cursor, "answer1String");
      final int _cursorIndexOfQuestion2 = CursorUtil.getColumnIndexOrThrow(_cursor, "question2");
      final int _cursorIndexOfAnswer2Index = CursorUtil.getColumnIndexOrThrow(_cursor, "answer2Index");
      final int _cursorIndexOfAnswer2String = CursorUtil.getColumnIndexOrThrow(_cursor, "answer2String");
      final int _cursorIndexOfQuestion3 = CursorUtil.getColumnIndexOrThrow(_cursor, "question3");
      final int _cursorIndexOfAnswer3Index = CursorUtil.getColumnIndexOrThrow(_cursor, "answer3Index");
      final int _cursorIndexOfAnswer3String = CursorUtil.getColumnIndexOrThrow(_cursor, "answer3String");
      final int _cursorIndexOfIsCommentRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isCommentRequired");
      // The list is pre-sized to the cursor's row count, so adding rows never forces it to grow.
      final List<FineIndoorShopInfo> _result = new ArrayList<FineIndoorShopInfo>(_cursor.getCount());
      // A new cursor starts before the first row, so moveToNext visits every row once. With no
      // rows the loop is skipped and an empty list is returned.
      while(_cursor.moveToNext()) {
        final FineIndoorShopInfo _item;
        // A fresh object per row, so list entries never share state.
        _item = new FineIndoorShopInfo();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpZhudianId;
        _tmpZhudianId = _cursor.getString(_cursorIndexOfZhudianId);
        _item.setZhudianId(_tmpZhudianId);
        final String _tmpFloorId;
        _tmpFloorId = _cursor.getString(_cursorIndexOfFloorId);
        _item.setFloorId(_tmpFloorId);
        final String _tmpShopId;
        _tmpShopId = _cursor.getString(_cursorIndexOfShopId);
        _item.setShopId(_tmpShopId);
        final String _tmpFloorName;
        _tmpFloorName = _cursor.getString(_cursorIndexOfFloorName);
        _item.setFloorName(_tmpFloorName);
        final String _tmpShopName;
        _tmpShopName = _cursor.getString(_cursorIndexOfShopName);
        _item.setShopName(_tmpShopName);
        final String _tmpShopType;
        _tmpShopType = _cursor.getString(_cursorIndexOfShopType);
        _item.setShopType(_tmpShopType);
        final String _tmpShopGeometry;
        _tmpShopGeometry = _cursor.getString(_cursorIndexOfShopGeometry);
        _item.setShopGeometry(_tmpShopGeometry);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _item.setLng(_tmpLng);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final int _tmpShopWorkStatus;
        _tmpShopWorkStatus = _cursor.getInt(_cursorIndexOfShopWorkStatus);
        _item.setShopWorkStatus(_tmpShopWorkStatus);
        final int _tmpShopSubmitStatus;
        _tmpShopSubmitStatus = _cursor.getInt(_cursorIndexOfShopSubmitStatus);
        _item.setShopSubmitStatus(_tmpShopSubmitStatus);
        final String _tmpQuestion1;
        _tmpQuestion1 = _cursor.getString(_cursorIndexOfQuestion1);
        _item.setQuestion1(_tmpQuestion1);
        final int _tmpAnswer1Index;
        _tmpAnswer1Index = _cursor.getInt(_cursorIndexOfAnswer1Index);
        _item.setAnswer1Index(_tmpAnswer1Index);
        final String _tmpAnswer1String;
        _tmpAnswer1String = _cursor.getString(_cursorIndexOfAnswer1String);
        _item.setAnswer1String(_tmpAnswer1String);
        final String _tmpQuestion2;
        _tmpQuestion2 = _cursor.getString(_cursorIndexOfQuestion2);
        _item.setQuestion2(_tmpQuestion2);
        final int _tmpAnswer2Index;
        _tmpAnswer2Index = _cursor.getInt(_cursorIndexOfAnswer2Index);
        _item.setAnswer2Index(_tmpAnswer2Index);
        final String _tmpAnswer2String;
        _tmpAnswer2String = _cursor.getString(_cursorIndexOfAnswer2String);
        _item.setAnswer2String(_tmpAnswer2String);
        final String _tmpQuestion3;
        _tmpQuestion3 = _cursor.getString(_cursorIndexOfQuestion3);
        _item.setQuestion3(_tmpQuestion3);
        final int _tmpAnswer3Index;
        _tmpAnswer3Index = _cursor.getInt(_cursorIndexOfAnswer3Index);
        _item.setAnswer3Index(_tmpAnswer3Index);
        final String _tmpAnswer3String;
        _tmpAnswer3String = _cursor.getString(_cursorIndexOfAnswer3String);
        _item.setAnswer3String(_tmpAnswer3String);
        final boolean _tmpIsCommentRequired;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCommentRequired);
        _tmpIsCommentRequired = _tmp != 0;
        _item.setCommentRequired(_tmpIsCommentRequired);
        // Rows are added in cursor order.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FineIndoorShopInfo> queryAllShopWithZhudianID(final String uid,
      final String zhudianId) {
    // The first parameter is uid, but zhudianId fills placeholder 1 and uid fills placeholder 2,
    // following the SQL text. Swapping the bind order would silently match the wrong columns.
    final String _sql = "SELECT * FROM FineIndoorShopInfo WHERE zhudianId = ? AND uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // zhudianId is bound first, matching zhudianId = ? in the SQL. If it is null, nothing can
    // match.
    if (zhudianId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zhudianId);
    }
    _argIndex = 2;
    // A null uid binds NULL, so the result is an empty list.
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfZhudianId = CursorUtil.getColumnIndexOrThrow(_cursor, "zhudianId");
      final int _cursorIndexOfFloorId = CursorUtil.getColumnIndexOrThrow(_cursor, "floorId");
      final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopId");
      final int _cursorIndexOfFloorName = CursorUtil.getColumnIndexOrThrow(_cursor, "floorName");
      final int _cursorIndexOfShopName = CursorUtil.getColumnIndexOrThrow(_cursor, "shopName");
      final int _cursorIndexOfShopType = CursorUtil.getColumnIndexOrThrow(_cursor, "shopType");
      final int _cursorIndexOfShopGeometry = CursorUtil.getColumnIndexOrThrow(_cursor, "shopGeometry");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfShopWorkStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "shopWorkStatus");
      final int _cursorIndexOfShopSubmitStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "shopSubmitStatus");
      final int _cursorIndexOfQuestion1 = CursorUtil.getColumnIndexOrThrow(_cursor, "question1");
      final int _cursorIndexOfAnswer1Index = CursorUtil.getColumnIndexOrThrow(_cursor, "answer1Index");
      final int _cursorIndexOfAnswer1String = CursorUtil.getColumnIndexOrThrow(_cursor, "answer1String");
      final int _cursorIndexOfQuestion2 = CursorUtil.getColumnIndexOrThrow(_cursor, "question2");
      final int _cursorIndexOfAnswer2Index = CursorUtil.getColumnIndexOrThrow(_cursor, "answer2Index");
      final int _cursorIndexOfAnswer2String = CursorUtil.getColumnIndexOrThrow(_cursor, "answer2String");
      final int _cursorIndexOfQuestion3 = CursorUtil.getColumnIndexOrThrow(_cursor, "question3");
      final int _cursorIndexOfAnswer3Index = CursorUtil.getColumnIndexOrThrow(_cursor, "answer3Index");
      final int _cursorIndexOfAnswer3String = CursorUtil.getColumnIndexOrThrow(_cursor, "answer3String");
      final int _cursorIndexOfIsCommentRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isCommentRequired");
      // Pre-sized to the number of matched rows.
      final List<FineIndoorShopInfo> _result = new ArrayList<FineIndoorShopInfo>(_cursor.getCount());
      // Each row in the cursor becomes one entry. An empty result gives an empty list, never null.
      while(_cursor.moveToNext()) {
        final FineIndoorShopInfo _item;
        _item = new FineIndoorShopInfo();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpZhudianId;
        _tmpZhudianId = _cursor.getString(_cursorIndexOfZhudianId);
        _item.setZhudianId(_tmpZhudianId);
        final String _tmpFloorId;
        _tmpFloorId = _cursor.getString(_cursorIndexOfFloorId);
        _item.setFloorId(_tmpFloorId);
        final String _tmpShopId;
        _tmpShopId = _cursor.getString(_cursorIndexOfShopId);
        _item.setShopId(_tmpShopId);
        final String _tmpFloorName;
        _tmpFloorName = _cursor.getString(_cursorIndexOfFloorName);
        _item.setFloorName(_tmpFloorName);
        final String _tmpShopName;
        _tmpShopName = _cursor.getString(_cursorIndexOfShopName);
        _item.setShopName(_tmpShopName);
        final String _tmpShopType;
        _tmpShopType = _cursor.getString(_cursorIndexOfShopType);
        _item.setShopType(_tmpShopType);
        final String _tmpShopGeometry;
        _tmpShopGeometry = _cursor.getString(_cursorIndexOfShopGeometry);
        _item.setShopGeometry(_tmpShopGeometry);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _item.setLng(_tmpLng);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final int _tmpShopWorkStatus;
        _tmpShopWorkStatus = _cursor.getInt(_cursorIndexOfShopWorkStatus);
        _item.setShopWorkStatus(_tmpShopWorkStatus);
        final int _tmpShopSubmitStatus;
        _tmpShopSubmitStatus = _cursor.getInt(_cursorIndexOfShopSubmitStatus);
        _item.setShopSubmitStatus(_tmpShopSubmitStatus);
        final String _tmpQuestion1;
        _tmpQuestion1 = _cursor.getString(_cursorIndexOfQuestion1);
        _item.setQuestion1(_tmpQuestion1);
        final int _tmpAnswer1Index;
        _tmpAnswer1Index = _cursor.getInt(_cursorIndexOfAnswer1Index);
        _item.setAnswer1Index(_tmpAnswer1Index);
        final String _tmpAnswer1String;
        _tmpAnswer1String = _cursor.getString(_cursorIndexOfAnswer1String);
        _item.setAnswer1String(_tmpAnswer1String);
        final String _tmpQuestion2;
        _tmpQuestion2 = _cursor.getString(_cursorIndexOfQuestion2);
        _item.setQuestion2(_tmpQuestion2);
        final int _tmpAnswer2Index;
        _tmpAnswer2Index = _cursor.getInt(_cursorIndexOfAnswer2Index);
        _item.setAnswer2Index(_tmpAnswer2Index);
        final String _tmpAnswer2String;
        _tmpAnswer2String = _cursor.getString(_cursorIndexOfAnswer2String);
        _item.setAnswer2String(_tmpAnswer2String);
        final String _tmpQuestion3;
        _tmpQuestion3 = _cursor.getString(_cursorIndexOfQuestion3);
        _item.setQuestion3(_tmpQuestion3);
        final int _tmpAnswer3Index;
        _tmpAnswer3Index = _cursor.getInt(_cursorIndexOfAnswer3Index);
        _item.setAnswer3Index(_tmpAnswer3Index);
        final String _tmpAnswer3String;
        _tmpAnswer3String = _cursor.getString(_cursorIndexOfAnswer3String);
        _item.setAnswer3String(_tmpAnswer3String);
        final boolean _tmpIsCommentRequired;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCommentRequired);
        _tmpIsCommentRequired = _tmp != 0;
        _item.setCommentRequired(_tmpIsCommentRequired);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FineIndoorShopInfo> queryAllShopForSubmit(final String zhudianId,
      final String floorName) {
    // Both status filters use fixed values, with shopSubmitStatus exactly 3 and shopWorkStatus
    // exactly 2; SQLite treats == the same as =. A row with submit status 3 and work status 1 is
    // excluded.
    final String _sql = "SELECT * FROM FineIndoorShopInfo WHERE zhudianId = ? AND floorName=? AND shopSubmitStatus==3 AND shopWorkStatus==2";
    // Only zhudianId and floorName are bound; the two status numbers are fixed in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (zhudianId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zhudianId);
    }
    _argIndex = 2;
    // A null floorName binds NULL and matches nothing, so the list comes back empty.
    if (floorName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, floorName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfZhudianId = CursorUtil.getColumnIndexOrThrow(_cursor, "zhudianId");
      final int _cursorIndexOfFloorId = CursorUtil.getColumnIndexOrThrow(_cursor, "floorId");
      final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopId");
      final int _cursorIndexOfFloorName = CursorUtil.getColumnIndexOrThrow(_cursor, "floorName");
      final int _cursorIndexOfShopName = CursorUtil.getColumnIndexOrThrow(_cursor, "shopName");
      final int _cursorIndexOfShopType = CursorUtil.getColumnIndexOrThrow(_cursor, "shopType");
      final int _cursorIndexOfShopGeometry = CursorUtil.getColumnIndexOrThrow(_cursor, "shopGeometry");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfShopWorkStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "shopWorkStatus");
      final int _cursorIndexOfShopSubmitStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "shopSubmitStatus");
      final int _cursorIndexOfQuestion1 = CursorUtil.getColumnIndexOrThrow(_cursor, "question1");
      final int _cursorIndexOfAnswer1Index = CursorUtil.getColumnIndexOrThrow(_cursor, "answer1Index");
      final int _cursorIndexOfAnswer1String = CursorUtil.getColumnIndexOrThrow(_cursor, "answer1String");
      final int _cursorIndexOfQuestion2 = CursorUtil.getColumnIndexOrThrow(_cursor, "question2");
      final int _cursorIndexOfAnswer2Index = CursorUtil.getColumnIndexOrThrow(_cursor, "answer2Index");
      final int _cursorIndexOfAnswer2String = CursorUtil.getColumnIndexOrThrow(_cursor, "answer2String");
      final int _cursorIndexOfQuestion3 = CursorUtil.getColumnIndexOrThrow(_cursor, "question3");
      final int _cursorIndexOfAnswer3Index = CursorUtil.getColumnIndexOrThrow(_cursor, "answer3Index");
      final int _cursorIndexOfAnswer3String = CursorUtil.getColumnIndexOrThrow(_cursor, "answer3String");
      final int _cursorIndexOfIsCommentRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isCommentRequired");
      // Sized to the number of rows that passed all four conditions.
      final List<FineIndoorShopInfo> _result = new ArrayList<FineIndoorShopInfo>(_cursor.getCount());
      // Every matching row is copied in full, including both status columns, even though they are
      // fixed by the filter.
      while(_cursor.moveToNext()) {
        final FineIndoorShopInfo _item;
        _item = new FineIndoorShopInfo();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpZhudianId;
        _tmpZhudianId = _cursor.getString(_cursorIndexOfZhudianId);
        _item.setZhudianId(_tmpZhudianId);
        final String _tmpFloorId;
        _tmpFloorId = _cursor.getString(_cursorIndexOfFloorId);
        _item.setFloorId(_tmpFloorId);
        final String _tmpShopId;
        _tmpShopId = _cursor.getString(_cursorIndexOfShopId);
        _item.setShopId(_tmpShopId);
        final String _tmpFloorName;
        _tmpFloorName = _cursor.getString(_cursorIndexOfFloorName);
        _item.setFloorName(_tmpFloorName);
        final String _tmpShopName;
        _tmpShopName = _cursor.getString(_cursorIndexOfShopName);
        _item.setShopName(_tmpShopName);
        final String _tmpShopType;
        _tmpShopType = _cursor.getString(_cursorIndexOfShopType);
        _item.setShopType(_tmpShopType);
        final String _tmpShopGeometry;
        _tmpShopGeometry = _cursor.getString(_cursorIndexOfShopGeometry);
        _item.setShopGeometry(_tmpShopGeometry);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _item.setLng(_tmpLng);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final int _tmpShopWorkStatus;
        _tmpShopWorkStatus = _cursor.getInt(_cursorIndexOfShopWorkStatus);
        _item.setShopWorkStatus(_tmpShopWorkStatus);
        final int _tmpShopSubmitStatus;
        _tmpShopSubmitStatus = _cursor.getInt(_cursorIndexOfShopSubmitStatus);
        _item.setShopSubmitStatus(_tmpShopSubmitStatus);
        final String _tmpQuestion1;
        _tmpQuestion1 = _cursor.getString(_cursorIndexOfQuestion1);
        _item.setQuestion1(_tmpQuestion1);
        final int _tmpAnswer1Index;
        _tmpAnswer1Index = _cursor.getInt(_cursorIndexOfAnswer1Index);
        _item.setAnswer1Index(_tmpAnswer1Index);
        final String _tmpAnswer1String;
        _tmpAnswer1String = _cursor.getString(_cursorIndexOfAnswer1String);
        _item.setAnswer1String(_tmpAnswer1String);
        final String _tmpQuestion2;
        _tmpQuestion2 = _cursor.getString(_cursorIndexOfQuestion2);
        _item.setQuestion2(_tmpQuestion2);
        final int _tmpAnswer2Index;
        _tmpAnswer2Index = _cursor.getInt(_cursorIndexOfAnswer2Index);
        _item.setAnswer2Index(_tmpAnswer2Index);
        final String _tmpAnswer2String;
        _tmpAnswer2String = _cursor.getString(_cursorIndexOfAnswer2String);
        _item.setAnswer2String(_tmpAnswer2String);
        final String _tmpQuestion3;
        _tmpQuestion3 = _cursor.getString(_cursorIndexOfQuestion3);
        _item.setQuestion3(_tmpQuestion3);
        final int _tmpAnswer3Index;
        _tmpAnswer3Index = _cursor.getInt(_cursorIndexOfAnswer3Index);
        _item.setAnswer3Index(_tmpAnswer3Index);
        final String _tmpAnswer3String;
        _tmpAnswer3String = _cursor.getString(_cursorIndexOfAnswer3String);
        _item.setAnswer3String(_tmpAnswer3String);
        final boolean _tmpIsCommentRequired;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCommentRequired);
        _tmpIsCommentRequired = _tmp != 0;
        _item.setCommentRequired(_tmpIsCommentRequired);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int queryShopStatus(final String shopID) {
    // Selects a single column, so it is read by position 0 and no column lookup by name is needed.
    final String _sql = "SELECT shopWorkStatus FROM FineIndoorShopInfo WHERE shopId = ?";
    // One argument for the shopId placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (shopID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, shopID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // With duplicate shopIds, only the first row's status is returned.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // A shopId with no row returns 0, which the caller cannot tell apart from a stored status
        // of 0.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FineIndoorShopInfo> queryAllShopWithZhudianIDAndFloorName(final String zhudianId,
      final String floorName) {
    // Returns every row on one floor of one zhudianId, with no status filter, unlike
    // queryAllShopForSubmit.
    final String _sql = "SELECT * FROM FineIndoorShopInfo WHERE zhudianId = ? AND floorName=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Both arguments are bound in SQL order; either being null yields an empty list.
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
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfZhudianId = CursorUtil.getColumnIndexOrThrow(_cursor, "zhudianId");
      final int _cursorIndexOfFloorId = CursorUtil.getColumnIndexOrThrow(_cursor, "floorId");
      final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopId");
      final int _cursorIndexOfFloorName = CursorUtil.getColumnIndexOrThrow(_cursor, "floorName");
      final int _cursorIndexOfShopName = CursorUtil.getColumnIndexOrThrow(_cursor, "shopName");
      final int _cursorIndexOfShopType = CursorUtil.getColumnIndexOrThrow(_cursor, "shopType");
      final int _cursorIndexOfShopGeometry = CursorUtil.getColumnIndexOrThrow(_cursor, "shopGeometry");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfShopWorkStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "shopWorkStatus");
      final int _cursorIndexOfShopSubmitStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "shopSubmitStatus");
      final int _cursorIndexOfQuestion1 = CursorUtil.getColumnIndexOrThrow(_cursor, "question1");
      final int _cursorIndexOfAnswer1Index = CursorUtil.getColumnIndexOrThrow(_cursor, "answer1Index");
      final int _cursorIndexOfAnswer1String = CursorUtil.getColumnIndexOrThrow(_cursor, "answer1String");
      final int _cursorIndexOfQuestion2 = CursorUtil.getColumnIndexOrThrow(_cursor, "question2");
      final int _cursorIndexOfAnswer2Index = CursorUtil.getColumnIndexOrThrow(_cursor, "answer2Index");
      final int _cursorIndexOfAnswer2String = CursorUtil.getColumnIndexOrThrow(_cursor, "answer2String");
      final int _cursorIndexOfQuestion3 = CursorUtil.getColumnIndexOrThrow(_cursor, "question3");
      final int _cursorIndexOfAnswer3Index = CursorUtil.getColumnIndexOrThrow(_cursor, "answer3Index");
      final int _cursorIndexOfAnswer3String = CursorUtil.getColumnIndexOrThrow(_cursor, "answer3String");
      final int _cursorIndexOfIsCommentRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isCommentRequired");
      // Pre-sized to the cursor's row count.
      final List<FineIndoorShopInfo> _result = new ArrayList<FineIndoorShopInfo>(_cursor.getCount());
      // Visits every matching row; no match gives an empty list.
      while(_cursor.moveToNext()) {
        final FineIndoorShopInfo _item;
        _item = new FineIndoorShopInfo();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpZhudianId;
        _tmpZhudianId = _cursor.getString(_cursorIndexOfZhudianId);
        _item.setZhudianId(_tmpZhudianId);
        final String _tmpFloorId;
        _tmpFloorId = _cursor.getString(_cursorIndexOfFloorId);
        _item.setFloorId(_tmpFloorId);
        final String _tmpShopId;
        _tmpShopId = _cursor.getString(_cursorIndexOfShopId);
        _item.setShopId(_tmpShopId);
        final String _tmpFloorName;
        _tmpFloorName = _cursor.getString(_cursorIndexOfFloorName);
        _item.setFloorName(_tmpFloorName);
        final String _tmpShopName;
        _tmpShopName = _cursor.getString(_cursorIndexOfShopName);
        _item.setShopName(_tmpShopName);
        final String _tmpShopType;
        _tmpShopType = _cursor.getString(_cursorIndexOfShopType);
        _item.setShopType(_tmpShopType);
        final String _tmpShopGeometry;
        _tmpShopGeometry = _cursor.getString(_cursorIndexOfShopGeometry);
        _item.setShopGeometry(_tmpShopGeometry);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _item.setLng(_tmpLng);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final int _tmpShopWorkStatus;
        _tmpShopWorkStatus = _cursor.getInt(_cursorIndexOfShopWorkStatus);
        _item.setShopWorkStatus(_tmpShopWorkStatus);
        final int _tmpShopSubmitStatus;
        _tmpShopSubmitStatus = _cursor.getInt(_cursorIndexOfShopSubmitStatus);
        _item.setShopSubmitStatus(_tmpShopSubmitStatus);
        final String _tmpQuestion1;
        _tmpQuestion1 = _cursor.getString(_cursorIndexOfQuestion1);
        _item.setQuestion1(_tmpQuestion1);
        final int _tmpAnswer1Index;
        _tmpAnswer1Index = _cursor.getInt(_cursorIndexOfAnswer1Index);
        _item.setAnswer1Index(_tmpAnswer1Index);
        final String _tmpAnswer1String;
        _tmpAnswer1String = _cursor.getString(_cursorIndexOfAnswer1String);
        _item.setAnswer1String(_tmpAnswer1String);
        final String _tmpQuestion2;
        _tmpQuestion2 = _cursor.getString(_cursorIndexOfQuestion2);
        _item.setQuestion2(_tmpQuestion2);
        final int _tmpAnswer2Index;
        _tmpAnswer2Index = _cursor.getInt(_cursorIndexOfAnswer2Index);
        _item.setAnswer2Index(_tmpAnswer2Index);
        final String _tmpAnswer2String;
        _tmpAnswer2String = _cursor.getString(_cursorIndexOfAnswer2String);
        _item.setAnswer2String(_tmpAnswer2String);
        final String _tmpQuestion3;
        _tmpQuestion3 = _cursor.getString(_cursorIndexOfQuestion3);
        _item.setQuestion3(_tmpQuestion3);
        final int _tmpAnswer3Index;
        _tmpAnswer3Index = _cursor.getInt(_cursorIndexOfAnswer3Index);
        _item.setAnswer3Index(_tmpAnswer3Index);
        final String _tmpAnswer3String;
        _tmpAnswer3String = _cursor.getString(_cursorIndexOfAnswer3String);
        _item.setAnswer3String(_tmpAnswer3String);
        final boolean _tmpIsCommentRequired;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCommentRequired);
        _tmpIsCommentRequired = _tmp != 0;
        _item.setCommentRequired(_tmpIsCommentRequired);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FineIndoorShopInfo> queryAllShopWithZhudianIDAndFloorName(final String zhudianId,
      final String floorName, final int... workStatus) {
    // The SQL is built per call because the number of IN placeholders depends on how many statuses
    // are passed. The result can therefore not be compiled once in the constructor.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM FineIndoorShopInfo WHERE zhudianId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND floorName=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND shopWorkStatus in (");
    // A null workStatus array throws NullPointerException here. An empty one gives zero
    // placeholders.
    final int _inputSize = workStatus.length;
    // Writes one ? per status, comma-separated. For statuses 1 and 2 the SQL ends in
    // "shopWorkStatus in (?,?)"; for none it ends in "in ()", which SQLite accepts and treats as
    // matching no row.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Two fixed arguments plus one per status. For statuses 1 and 2 the count is 4, which must
    // equal the placeholders written above or binding would go past the end.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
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
    // Status values start at index 3 because 1 and 2 hold zhudianId and floorName. For statuses 1
    // and 2, index 3 gets 1 and index 4 gets 2.
    _argIndex = 3;
    // Statuses are bound in array order, matching placeholders left to right. Passing the same
    // status twice just repeats it in the IN list.
    for (int _item : workStatus) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfZhudianId = CursorUtil.getColumnIndexOrThrow(_cursor, "zhudianId");
      final int _cursorIndexOfFloorId = CursorUtil.getColumnIndexOrThrow(_cursor, "floorId");
      final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopId");
      final int _cursorIndexOfFloorName = CursorUtil.getColumnIndexOrThrow(_cursor, "floorName");
      final int _cursorIndexOfShopName = CursorUtil.getColumnIndexOrThrow(_cursor, "shopName");
      final int _cursorIndexOfShopType = CursorUtil.getColumnIndexOrThrow(_cursor, "shopType");
      final int _cursorIndexOfShopGeometry = CursorUtil.getColumnIndexOrThrow(_cursor, "shopGeometry");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfShopWorkStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "shopWorkStatus");
      final int _cursorIndexOfShopSubmitStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "shopSubmitStatus");
      final int _cursorIndexOfQuestion1 = CursorUtil.getColumnIndexOrThrow(_cursor, "question1");
      final int _cursorIndexOfAnswer1Index = CursorUtil.getColumnIndexOrThrow(_cursor, "answer1Index");
      final int _cursorIndexOfAnswer1String = CursorUtil.getColumnIndexOrThrow(_cursor, "answer1String");
      final int _cursorIndexOfQuestion2 = CursorUtil.getColumnIndexOrThrow(_cursor, "question2");
      final int _cursorIndexOfAnswer2Index = CursorUtil.getColumnIndexOrThrow(_cursor, "answer2Index");
      final int _cursorIndexOfAnswer2String = CursorUtil.getColumnIndexOrThrow(_cursor, "answer2String");
      final int _cursorIndexOfQuestion3 = CursorUtil.getColumnIndexOrThrow(_cursor, "question3");
      final int _cursorIndexOfAnswer3Index = CursorUtil.getColumnIndexOrThrow(_cursor, "answer3Index");
      final int _cursorIndexOfAnswer3String = CursorUtil.getColumnIndexOrThrow(_cursor, "answer3String");
      final int _cursorIndexOfIsCommentRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isCommentRequired");
      // Pre-sized to the rows whose status is in the given list.
      final List<FineIndoorShopInfo> _result = new ArrayList<FineIndoorShopInfo>(_cursor.getCount());
      // Every row matching zhudianId, floor and any listed status is copied. An empty status list
      // gives an empty result.
      while(_cursor.moveToNext()) {
        final FineIndoorShopInfo _item_1;
        _item_1 = new FineIndoorShopInfo();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item_1.setUid(_tmpUid);
        final String _tmpZhudianId;
        _tmpZhudianId = _cursor.getString(_cursorIndexOfZhudianId);
        _item_1.setZhudianId(_tmpZhudianId);
        final String _tmpFloorId;
        _tmpFloorId = _cursor.getString(_cursorIndexOfFloorId);
        _item_1.setFloorId(_tmpFloorId);
        final String _tmpShopId;
        _tmpShopId = _cursor.getString(_cursorIndexOfShopId);
        _item_1.setShopId(_tmpShopId);
        final String _tmpFloorName;
        _tmpFloorName = _cursor.getString(_cursorIndexOfFloorName);
        _item_1.setFloorName(_tmpFloorName);
        final String _tmpShopName;
        _tmpShopName = _cursor.getString(_cursorIndexOfShopName);
        _item_1.setShopName(_tmpShopName);
        final String _tmpShopType;
        _tmpShopType = _cursor.getString(_cursorIndexOfShopType);
        _item_1.setShopType(_tmpShopType);
        final String _tmpShopGeometry;
        _tmpShopGeometry = _cursor.getString(_cursorIndexOfShopGeometry);
        _item_1.setShopGeometry(_tmpShopGeometry);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _item_1.setLng(_tmpLng);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item_1.setLat(_tmpLat);
        final int _tmpShopWorkStatus;
        _tmpShopWorkStatus = _cursor.getInt(_cursorIndexOfShopWorkStatus);
        _item_1.setShopWorkStatus(_tmpShopWorkStatus);
        final int _tmpShopSubmitStatus;
        _tmpShopSubmitStatus = _cursor.getInt(_cursorIndexOfShopSubmitStatus);
        _item_1.setShopSubmitStatus(_tmpShopSubmitStatus);
        final String _tmpQuestion1;
        _tmpQuestion1 = _cursor.getString(_cursorIndexOfQuestion1);
        _item_1.setQuestion1(_tmpQuestion1);
        final int _tmpAnswer1Index;
        _tmpAnswer1Index = _cursor.getInt(_cursorIndexOfAnswer1Index);
        _item_1.setAnswer1Index(_tmpAnswer1Index);
        final String _tmpAnswer1String;
        _tmpAnswer1String = _cursor.getString(_cursorIndexOfAnswer1String);
        _item_1.setAnswer1String(_tmpAnswer1String);
        final String _tmpQuestion2;
        _tmpQuestion2 = _cursor.getString(_cursorIndexOfQuestion2);
        _item_1.setQuestion2(_tmpQuestion2);
        final int _tmpAnswer2Index;
        _tmpAnswer2Index = _cursor.getInt(_cursorIndexOfAnswer2Index);
        _item_1.setAnswer2Index(_tmpAnswer2Index);
        final String _tmpAnswer2String;
        _tmpAnswer2String = _cursor.getString(_cursorIndexOfAnswer2String);
        _item_1.setAnswer2String(_tmpAnswer2String);
        final String _tmpQuestion3;
        _tmpQuestion3 = _cursor.getString(_cursorIndexOfQuestion3);
        _item_1.setQuestion3(_tmpQuestion3);
        final int _tmpAnswer3Index;
        _tmpAnswer3Index = _cursor.getInt(_cursorIndexOfAnswer3Index);
        _item_1.setAnswer3Index(_tmpAnswer3Index);
        final String _tmpAnswer3String;
        _tmpAnswer3String = _cursor.getString(_cursorIndexOfAnswer3String);
        _item_1.setAnswer3String(_tmpAnswer3String);
        final boolean _tmpIsCommentRequired;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCommentRequired);
        _tmpIsCommentRequired = _tmp != 0;
        _item_1.setCommentRequired(_tmpIsCommentRequired);
        // Rows are added in cursor order.
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FineIndoorShopInfo> queryAllShopsWithStatus(final String zhudianId,
      final int... workStatus) {
    // Same dynamic IN-list building as the floor variant, but without the floorName condition, so
    // it spans all floors of the zhudianId.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM FineIndoorShopInfo WHERE zhudianId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND shopWorkStatus in (");
    // A null array throws NullPointerException; an empty one yields "in ()" and an empty list.
    final int _inputSize = workStatus.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One fixed argument plus one per status. For statuses 0, 1 and 2 the count is 4.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (zhudianId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zhudianId);
    }
    // Status values start at index 2, right after zhudianId. For statuses 0, 1 and 2, indexes 2, 3
    // and 4 get 0, 1 and 2.
    _argIndex = 2;
    for (int _item : workStatus) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfZhudianId = CursorUtil.getColumnIndexOrThrow(_cursor, "zhudianId");
      final int _cursorIndexOfFloorId = CursorUtil.getColumnIndexOrThrow(_cursor, "floorId");
      final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopId");
      final int _cursorIndexOfFloorName = CursorUtil.getColumnIndexOrThrow(_cursor, "floorName");
      final int _cursorIndexOfShopName = CursorUtil.getColumnIndexOrThrow(_cursor, "shopName");
      final int _cursorIndexOfShopType = CursorUtil.getColumnIndexOrThrow(_cursor, "shopType");
      final int _cursorIndexOfShopGeometry = CursorUtil.getColumnIndexOrThrow(_cursor, "shopGeometry");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfShopWorkStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "shopWorkStatus");
      final int _cursorIndexOfShopSubmitStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "shopSubmitStatus");
      final int _cursorIndexOfQuestion1 = CursorUtil.getColumnIndexOrThrow(_cursor, "question1");
      final int _cursorIndexOfAnswer1Index = CursorUtil.getColumnIndexOrThrow(_cursor, "answer1Index");
      final int _cursorIndexOfAnswer1String = CursorUtil.getColumnIndexOrThrow(_cursor, "answer1String");
      final int _cursorIndexOfQuestion2 = CursorUtil.getColumnIndexOrThrow(_cursor, "question2");
      final int _cursorIndexOfAnswer2Index = CursorUtil.getColumnIndexOrThrow(_cursor, "answer2Index");
      final int _cursorIndexOfAnswer2String = CursorUtil.getColumnIndexOrThrow(_cursor, "answer2String");
      final int _cursorIndexOfQuestion3 = CursorUtil.getColumnIndexOrThrow(_cursor, "question3");
      final int _cursorIndexOfAnswer3Index = CursorUtil.getColumnIndexOrThrow(_cursor, "answer3Index");
      final int _cursorIndexOfAnswer3String = CursorUtil.getColumnIndexOrThrow(_cursor, "answer3String");
      final int _cursorIndexOfIsCommentRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isCommentRequired");
      // Pre-sized to the matched row count.
      final List<FineIndoorShopInfo> _result = new ArrayList<FineIndoorShopInfo>(_cursor.getCount());
      // Copies each matching row; no match gives an empty list.
      while(_cursor.moveToNext()) {
        final FineIndoorShopInfo _item_1;
        _item_1 = new FineIndoorShopInfo();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item_1.setUid(_tmpUid);
        final String _tmpZhudianId;
        _tmpZhudianId = _cursor.getString(_cursorIndexOfZhudianId);
        _item_1.setZhudianId(_tmpZhudianId);
        final String _tmpFloorId;
        _tmpFloorId = _cursor.getString(_cursorIndexOfFloorId);
        _item_1.setFloorId(_tmpFloorId);
        final String _tmpShopId;
        _tmpShopId = _cursor.getString(_cursorIndexOfShopId);
        _item_1.setShopId(_tmpShopId);
        final String _tmpFloorName;
        _tmpFloorName = _cursor.getString(_cursorIndexOfFloorName);
        _item_1.setFloorName(_tmpFloorName);
        final String _tmpShopName;
        _tmpShopName = _cursor.getString(_cursorIndexOfShopName);
        _item_1.setShopName(_tmpShopName);
        final String _tmpShopType;
        _tmpShopType = _cursor.getString(_cursorIndexOfShopType);
        _item_1.setShopType(_tmpShopType);
        final String _tmpShopGeometry;
        _tmpShopGeometry = _cursor.getString(_cursorIndexOfShopGeometry);
        _item_1.setShopGeometry(_tmpShopGeometry);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _item_1.setLng(_tmpLng);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item_1.setLat(_tmpLat);
        final int _tmpShopWorkStatus;
        _tmpShopWorkStatus = _cursor.getInt(_cursorIndexOfShopWorkStatus);
        _item_1.setShopWorkStatus(_tmpShopWorkStatus);
        final int _tmpShopSubmitStatus;
        _tmpShopSubmitStatus = _cursor.getInt(_cursorIndexOfShopSubmitStatus);
        _item_1.setShopSubmitStatus(_tmpShopSubmitStatus);
        final String _tmpQuestion1;
        _tmpQuestion1 = _cursor.getString(_cursorIndexOfQuestion1);
        _item_1.setQuestion1(_tmpQuestion1);
        final int _tmpAnswer1Index;
        _tmpAnswer1Index = _cursor.getInt(_cursorIndexOfAnswer1Index);
        _item_1.setAnswer1Index(_tmpAnswer1Index);
        final String _tmpAnswer1String;
        _tmpAnswer1String = _cursor.getString(_cursorIndexOfAnswer1String);
        _item_1.setAnswer1String(_tmpAnswer1String);
        final String _tmpQuestion2;
        _tmpQuestion2 = _cursor.getString(_cursorIndexOfQuestion2);
        _item_1.setQuestion2(_tmpQuestion2);
        final int _tmpAnswer2Index;
        _tmpAnswer2Index = _cursor.getInt(_cursorIndexOfAnswer2Index);
        _item_1.setAnswer2Index(_tmpAnswer2Index);
        final String _tmpAnswer2String;
        _tmpAnswer2String = _cursor.getString(_cursorIndexOfAnswer2String);
        _item_1.setAnswer2String(_tmpAnswer2String);
        final String _tmpQuestion3;
        _tmpQuestion3 = _cursor.getString(_cursorIndexOfQuestion3);
        _item_1.setQuestion3(_tmpQuestion3);
        final int _tmpAnswer3Index;
        _tmpAnswer3Index = _cursor.getInt(_cursorIndexOfAnswer3Index);
        _item_1.setAnswer3Index(_tmpAnswer3Index);
        final String _tmpAnswer3String;
        _tmpAnswer3String = _cursor.getString(_cursorIndexOfAnswer3String);
        _item_1.setAnswer3String(_tmpAnswer3String);
        final boolean _tmpIsCommentRequired;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCommentRequired);
        _tmpIsCommentRequired = _tmp != 0;
        _item_1.setCommentRequired(_tmpIsCommentRequired);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int queryShopCountWithZhudianID(final String zhudianId) {
    // count(1) counts all rows for the zhudianId. An aggregate without GROUP BY always returns one
    // row, so the result is 0 when nothing matches.
    final String _sql = "SELECT count(1) FROM FineIndoorShopInfo WHERE zhudianId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null zhudianId binds NULL, and the count comes back as 0.
    if (zhudianId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zhudianId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // The aggregate always returns a row, so the else branch is only a fallback that also yields
      // 0.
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

  @Override
  public int queryShopCountWithZhudianID(final String zhudianId, final int... workStatus) {
    // Counts rows for a zhudianId whose work status is in the given list, with the IN list sized
    // per call.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT count(1) FROM FineIndoorShopInfo WHERE zhudianId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND shopWorkStatus in (");
    // A null array throws NullPointerException; an empty array produces "in ()" and a count of 0.
    final int _inputSize = workStatus.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One fixed argument plus one per status, so statuses 1 and 3 give 3 arguments.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (zhudianId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zhudianId);
    }
    // Statuses fill indexes from 2 upward in array order.
    _argIndex = 2;
    for (int _item : workStatus) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // The count query yields one row, so this reads its single column at position 0.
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

  @Override
  public int queryTotalShopCountForFloor(final String zhudianId, final String floorName) {
    // Counts all rows on one floor of a zhudianId, whatever their status. Both conditions must
    // match.
    final String _sql = "SELECT count(1) FROM FineIndoorShopInfo WHERE zhudianId = ? AND floorName=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Either argument being null makes the count 0, since NULL equals nothing.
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
      // Reads the single aggregate value; 0 when no rows match.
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

  @Override
  public int queryShopCountForFloor(final String zhudianId, final String floorName,
      final int... workStatus) {
    // Counts rows on one floor of a zhudianId whose work status is in the list. The result equals
    // the size of what queryAllShopWithZhudianIDAndFloorName returns for the same statuses.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT count(1) FROM FineIndoorShopInfo WHERE zhudianId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND floorName=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND shopWorkStatus in (");
    // A null array throws; an empty one gives "in ()" and a count of 0.
    final int _inputSize = workStatus.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Two fixed arguments plus one per status, so statuses 1 and 2 give 4, matching the
    // placeholder count built above.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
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
    // Status values start at index 3, after zhudianId and floorName.
    _argIndex = 3;
    for (int _item : workStatus) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // The aggregate returns one row; its first column is the count.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Cursor and pooled query are freed on every exit path, as in every read method here.
      _cursor.close();
      _statement.release();
    }
  }
}
