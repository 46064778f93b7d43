/*
 * Stores and reads FineIndoorShopInfo records in the FineIndoorShopInfo table through Room on top
 * of SQLite. The constructor builds one insert adapter, one update adapter and four reusable
 * single-statement writers, all tied to the same RoomDatabase. Every write method runs its
 * statement inside a database transaction that is marked successful only if the statement returns
 * without throwing. Every read binds its arguments into a pooled RoomSQLiteQuery, runs it with
 * DBUtil.query, copies each cursor row field by field into a new FineIndoorShopInfo, and closes
 * the cursor and releases the query in a finally block. Rows can be filtered by shopId, zhudianId,
 * floorName, uid and lists of work-status codes, and the scalar reads fall back to 0 when the
 * cursor holds no row.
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

import lorvario.taskdb.database.fineindoor.entity.FineIndoorShopInfo;

/**
 * Implements FineIndoorShopInfoDao against one RoomDatabase. Its only state is the final fields
 * set in the constructor, so one instance can be reused for every call. The adapters and shared
 * statements are built once and compiled lazily by Room, which means the SQL text in each
 * createQuery must keep matching the table's real column names or the first call that uses it will
 * fail.
 */
public final class FineIndoorShopInfoDaoImpl implements FineIndoorShopInfoDao {
  /**
   * The database every statement and query in this class runs against; it supplies the transaction
   * calls and the SQLite connection that the adapters and shared statements compile on.
   */
  public final RoomDatabase __db;

  /**
   * Writes one whole FineIndoorShopInfo as a new row using all 23 columns; used only by
   * insertShop.
   */
  public final EntityInsertionAdapter<FineIndoorShopInfo> __insertionAdapterOfFineIndoorShopInfo;

  /**
   * Rewrites every column of an existing row, located by its id, from a FineIndoorShopInfo; used
   * by updateShop for one object and by updateShops for a list.
   */
  public final EntityDeletionOrUpdateAdapter<FineIndoorShopInfo> __updateAdapterOfFineIndoorShopInfo;

  /**
   * Reusable UPDATE that sets only shopWorkStatus for rows with a given shopId; acquire and
   * release in updateWorkStatus bracket each use so the compiled statement can be handed out
   * again.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateWorkStatus;

  /**
   * Reusable DELETE keyed on zhudianId, used by deleteByZhudianId; it removes every matching row,
   * not just one.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByZhudianId;

  /**
   * Reusable DELETE keyed on floorId, used by deleteByFloorId.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByFloorId;

  /**
   * Reusable DELETE keyed on shopId, used by deleteByShopId.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByShopId;

  /**
   * Builds every adapter and shared statement against the given database. Nothing here touches
   * SQLite yet; each object compiles its SQL the first time it is used, so a wrong column name
   * only shows up at that first call.
   */
  public FineIndoorShopInfoDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // The anonymous insertion adapter pairs createQuery with bind: the SQL declares 23
    // placeholders and bind must fill them in exactly the same column order, from 1 for id up to
    // 23 for isCommentRequired.
    this.__insertionAdapterOfFineIndoorShopInfo = new EntityInsertionAdapter<FineIndoorShopInfo>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT makes a constraint conflict, such as a duplicate primary key, abort the
        // statement and throw, so insertShop's transaction ends without being marked successful.
        // nullif(?, 0) turns a bound row id of 0 into NULL, so an object whose shopRowId is still
        // 0 is inserted with a NULL id rather than the value 0.
        return "INSERT OR ABORT INTO `FineIndoorShopInfo` (`id`,`uid`,`zhudianId`,`floorId`,`shopId`,`floorName`,`shopName`,`shopType`,`shopGeometry`,`lng`,`lat`,`shopWorkStatus`,`shopSubmitStatus`,`question1`,`answer1Index`,`answer1String`,`question2`,`answer2Index`,`answer2String`,`question3`,`answer3Index`,`answer3String`,`isCommentRequired`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies each getter into its placeholder. String fields go through a null check because a
      // null Java string must be bound with bindNull; primitives are bound directly.
      @Override
      public void bind(final SupportSQLiteStatement stmt,
          final FineIndoorShopInfo value) {
        // Slot 1 is the row id; a value of 0 here is the case that nullif in the SQL turns into
        // NULL.
        stmt.bindLong(1, value.getShopRowId());
        // The entity getter names differ from several column names, for example question1Text
        // feeds the question1 column and answer1Text feeds answer1String, so the slot number and
        // not the getter name decides which column receives the value.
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
        // Longitude and latitude are bound as doubles into slots 10 and 11, so their precision is
        // kept as a SQLite REAL value.
        stmt.bindDouble(10, value.getLng());
        stmt.bindDouble(11, value.getLat());
        // The two status codes are ints widened to long by bindLong;
        // findSubmittedByZhudianIdAndFloorName later compares these same columns with fixed
        // numbers, so the values written here decide whether a row shows up there.
        stmt.bindLong(12, value.getShopWorkStatus());
        stmt.bindLong(13, value.getShopSubmitStatus());
        if (value.getQuestion1Text() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getQuestion1Text());
        }
        // Answer indexes are primitives and always bound, so a row never stores NULL in
        // answer1Index, answer2Index or answer3Index.
        stmt.bindLong(15, value.getAnswer1Index());
        if (value.getAnswer1Text() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAnswer1Text());
        }
        if (value.getQuestion2Text() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getQuestion2Text());
        }
        stmt.bindLong(18, value.getAnswer2Index());
        if (value.getAnswer2Text() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getAnswer2Text());
        }
        if (value.getQuestion3Text() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getQuestion3Text());
        }
        stmt.bindLong(21, value.getAnswer3Index());
        if (value.getAnswer3Text() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getAnswer3Text());
        }
        // SQLite has no boolean type; true is stored as 1 and false as 0. The readers turn it back
        // with a nonzero test, so any stored value other than 0 reads as true.
        final int _tmp = value.isCommentRequired() ? 1 : 0;
        stmt.bindLong(23, _tmp);
      }
    };
    // Update adapter for whole-object writes. handle and handleMultiple run the UPDATE once per
    // object and match rows only by id, so an object whose id has no row changes nothing and
    // raises no error.
    this.__updateAdapterOfFineIndoorShopInfo = new EntityDeletionOrUpdateAdapter<FineIndoorShopInfo>(__db) {
      @Override
      public String createQuery() {
        // Same 23 column assignments as the insert, plus a 24th placeholder in WHERE id = ?.
        // UPDATE OR ABORT makes a constraint conflict throw and abandons the caller's transaction.
        // The id column is also reassigned from slot 1, which writes back the same value because
        // both slots come from getShopRowId.
        return "UPDATE OR ABORT `FineIndoorShopInfo` SET `id` = ?,`uid` = ?,`zhudianId` = ?,`floorId` = ?,`shopId` = ?,`floorName` = ?,`shopName` = ?,`shopType` = ?,`shopGeometry` = ?,`lng` = ?,`lat` = ?,`shopWorkStatus` = ?,`shopSubmitStatus` = ?,`question1` = ?,`answer1Index` = ?,`answer1String` = ?,`question2` = ?,`answer2Index` = ?,`answer2String` = ?,`question3` = ?,`answer3Index` = ?,`answer3String` = ?,`isCommentRequired` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt,
          final FineIndoorShopInfo value) {
        // Slots 1 to 23 must follow the SET list order in createQuery exactly; swapping two lines
        // here would write one field's value into another column without any error, since most of
        // them are strings.
        stmt.bindLong(1, value.getShopRowId());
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
        if (value.getQuestion1Text() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getQuestion1Text());
        }
        stmt.bindLong(15, value.getAnswer1Index());
        if (value.getAnswer1Text() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAnswer1Text());
        }
        if (value.getQuestion2Text() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getQuestion2Text());
        }
        stmt.bindLong(18, value.getAnswer2Index());
        if (value.getAnswer2Text() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getAnswer2Text());
        }
        if (value.getQuestion3Text() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getQuestion3Text());
        }
        stmt.bindLong(21, value.getAnswer3Index());
        if (value.getAnswer3Text() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getAnswer3Text());
        }
        final int _tmp = value.isCommentRequired() ? 1 : 0;
        stmt.bindLong(23, _tmp);
        // Slot 24 fills the WHERE clause, so the row that gets rewritten is the one whose id
        // equals this object's shopRowId; with a shopRowId of 0 this matches a row only if one has
        // the id 0.
        stmt.bindLong(24, value.getShopRowId());
      }
    };
    // Shared statement for updateWorkStatus. SharedSQLiteStatement hands out one compiled
    // statement at a time; while it is in use a second caller gets a freshly compiled statement
    // instead of waiting.
    this.__preparedStmtOfUpdateWorkStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new status and placeholder 2 the shopId, so updateWorkStatus binds
        // status first even though it is the method's second argument. Every row with that shopId
        // is updated, not only the first.
        final String _query = "UPDATE FineIndoorShopInfo SET shopWorkStatus = ?  where shopId = ?";
        return _query;
      }
    };
    // Shared statement for deleteByZhudianId; the single placeholder takes the zhudianId.
    this.__preparedStmtOfDeleteByZhudianId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FineIndoorShopInfo WHERE zhudianId = ?";
        return _query;
      }
    };
    // Shared statement for deleteByFloorId; the single placeholder takes the floorId.
    this.__preparedStmtOfDeleteByFloorId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FineIndoorShopInfo WHERE floorId = ?";
        return _query;
      }
    };
    // Shared statement for deleteByShopId; the single placeholder takes the shopId.
    this.__preparedStmtOfDeleteByShopId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FineIndoorShopInfo WHERE shopId = ?";
        return _query;
      }
    };
  }

  /**
   * Adds one row. The insert runs in its own transaction, or joins the caller's if one is already
   * open, because Room transactions nest on the same connection.
   */
  @Override
  public void insertShop(final FineIndoorShopInfo shopInfo) {
    // Room throws here if the call comes from inside a suspending transaction on a thread that
    // does not own it, which stops a blocking write from deadlocking that transaction.
    __db.assertNotSuspendingTransaction();
    // Opening the transaction before the insert means a failure leaves no partial row;
    // setTransactionSuccessful is skipped on an exception and endTransaction then rolls back.
    __db.beginTransaction();
    try {
      // Binds the object through the insertion adapter and executes the INSERT; a constraint
      // failure throws out of this line before the commit mark is set.
      __insertionAdapterOfFineIndoorShopInfo.insert(shopInfo);
      // Only reached when the insert did not throw, so the row is committed at endTransaction.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure so the transaction is always closed; leaving it open
      // would keep the connection locked for later calls.
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the row whose id equals shopInfo's shopRowId with every field of shopInfo, inside one
   * transaction; if no row has that id nothing is written and no error is raised.
   */
  @Override
  public void updateShop(final FineIndoorShopInfo shopInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds all 24 slots and runs the UPDATE once; its count of changed rows is not
      // passed back to the caller.
      __updateAdapterOfFineIndoorShopInfo.handle(shopInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites many rows by id in a single transaction, so either every update in the list commits
   * or, if one throws, none do. An empty list runs no statements and commits an empty transaction.
   */
  @Override
  public void updateShops(final List<FineIndoorShopInfo> shopInfoList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple reuses one compiled statement and rebinds it for each element in list
      // order; if two elements share an id, the later one's values are the ones left in the table.
      __updateAdapterOfFineIndoorShopInfo.handleMultiple(shopInfoList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets shopWorkStatus on every row whose shopId matches, leaving all other columns untouched,
   * unlike updateShop which rewrites the whole row.
   */
  @Override
  public void updateWorkStatus(final String shopId, final int shopWorkStatus) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled UPDATE; it must be released in the finally block below or later
    // callers would keep compiling new statements.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateWorkStatus.acquire();
    int _argIndex = 1;
    // The status goes into placeholder 1 because the SQL sets the column before its WHERE clause,
    // even though shopWorkStatus is this method's second parameter.
    _stmt.bindLong(_argIndex, shopWorkStatus);
    _argIndex = 2;
    // A null shopId is bound as SQL NULL, and shopId = NULL is never true in SQLite, so a null
    // argument updates no rows.
    if (shopId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, shopId);
    }
    // Arguments are bound before the transaction opens, so binding never runs with a transaction
    // held; only the execution is inside it.
    __db.beginTransaction();
    try {
      // executeUpdateDelete runs the statement and returns the number of affected rows; that count
      // is dropped, so a shopId with no rows passes silently.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction in the finally, so the statement is returned to the
      // pool even when execution threw.
      __preparedStmtOfUpdateWorkStatus.release(_stmt);
    }
  }

  /**
   * Removes every row carrying the given zhudianId in one transaction; with a null argument the
   * comparison with NULL never matches and nothing is removed.
   */
  @Override
  public void deleteByZhudianId(final String zhudianId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByZhudianId.acquire();
    int _argIndex = 1;
    // Binding NULL rather than calling bindString with null is needed because the SQLite statement
    // API does not accept a null string value.
    if (zhudianId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, zhudianId);
    }
    __db.beginTransaction();
    try {
      // All matching rows go in one DELETE, so partial removal cannot happen; either the whole set
      // is deleted or the transaction rolls back.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returns the shared statement so the next deleteByZhudianId call can reuse the compiled
      // DELETE instead of compiling it again.
      __preparedStmtOfDeleteByZhudianId.release(_stmt);
    }
  }

  /**
   * Removes every row with the given floorId inside one transaction; rows that match no floorId
   * are untouched and a missing floorId is not an error.
   */
  @Override
  public void deleteByFloorId(final String floorId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByFloorId.acquire();
    int _argIndex = 1;
    if (floorId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, floorId);
    }
    __db.beginTransaction();
    try {
      // The number of deleted rows is not returned, so callers cannot tell a no-match call from a
      // successful one through this method.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByFloorId.release(_stmt);
    }
  }

  /**
   * Removes every row with the given shopId inside one transaction, following the same acquire,
   * bind, execute, release order as the other shared-statement writes.
   */
  @Override
  public void deleteByShopId(final String shopId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByShopId.acquire();
    int _argIndex = 1;
    if (shopId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, shopId);
    }
    __db.beginTransaction();
    try {
      // Executes the bound DELETE; if it throws, setTransactionSuccessful is skipped and
      // endTransaction in the finally rolls the delete back.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByShopId.release(_stmt);
    }
  }

  /**
   * Returns the first row whose shopId matches, fully mapped, or null if none does. If several
   * rows share the shopId only one comes back, and since the query has no ORDER BY which one is up
   * to SQLite.
   */
  @Override
  public FineIndoorShopInfo findByShopId(final String shopId) {
    // SELECT * returns every column, which is why the mapping below looks each one up by name
    // instead of assuming a fixed position.
    final String _sql = "SELECT * FROM FineIndoorShopInfo WHERE shopId = ?";
    // Borrows a pooled query object sized for one argument; it goes back to the pool through
    // release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (shopId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, shopId);
    }
    // The check sits after binding but before the query runs, so a wrong-thread call fails before
    // any cursor is opened.
    __db.assertNotSuspendingTransaction();
    // Runs the query; false asks Room not to copy the cursor into memory and null means no
    // cancellation signal, so the returned cursor must be closed by this method.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once before reading rows; getColumnIndexOrThrow throws
      // IllegalArgumentException if the table lacks a named column, which surfaces a schema
      // mismatch immediately. Note the column names used here: id feeds shopRowId, question1 feeds
      // question1Text, answer1String feeds answer1Text.
      final int _cursorIndexOfShopRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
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
      final int _cursorIndexOfQuestion1Text = CursorUtil.getColumnIndexOrThrow(_cursor, "question1");
      final int _cursorIndexOfAnswer1Index = CursorUtil.getColumnIndexOrThrow(_cursor, "answer1Index");
      final int _cursorIndexOfAnswer1Text = CursorUtil.getColumnIndexOrThrow(_cursor, "answer1String");
      final int _cursorIndexOfQuestion2Text = CursorUtil.getColumnIndexOrThrow(_cursor, "question2");
      final int _cursorIndexOfAnswer2Index = CursorUtil.getColumnIndexOrThrow(_cursor, "answer2Index");
      final int _cursorIndexOfAnswer2Text = CursorUtil.getColumnIndexOrThrow(_cursor, "answer2String");
      final int _cursorIndexOfQuestion3Text = CursorUtil.getColumnIndexOrThrow(_cursor, "question3");
      final int _cursorIndexOfAnswer3Index = CursorUtil.getColumnIndexOrThrow(_cursor, "answer3Index");
      final int _cursorIndexOfAnswer3Text = CursorUtil.getColumnIndexOrThrow(_cursor, "answer3String");
      // The stored isCommentRequired column maps to the entity's commentRequired property through
      // setCommentRequired below.
      final int _cursorIndexOfCommentRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isCommentRequired");
      final FineIndoorShopInfo _result;
      // moveToFirst returns false on an empty result, which is the path that yields null; a caller
      // must null-check the return value.
      if (_cursor.moveToFirst()) {
        _result = new FineIndoorShopInfo();
        // id is read as a long, matching the long bound in the insert and update adapters.
        _result.setShopRowId(_cursor.getLong(_cursorIndexOfShopRowId));
        // Each string column is tested with isNull first, so a stored NULL becomes a Java null
        // instead of being passed through getString.
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _result.setUid(null);
        } else {
          _result.setUid(_cursor.getString(_cursorIndexOfUid));
        }
        if (_cursor.isNull(_cursorIndexOfZhudianId)) {
          _result.setZhudianId(null);
        } else {
          _result.setZhudianId(_cursor.getString(_cursorIndexOfZhudianId));
        }
        if (_cursor.isNull(_cursorIndexOfFloorId)) {
          _result.setFloorId(null);
        } else {
          _result.setFloorId(_cursor.getString(_cursorIndexOfFloorId));
        }
        if (_cursor.isNull(_cursorIndexOfShopId)) {
          _result.setShopId(null);
        } else {
          _result.setShopId(_cursor.getString(_cursorIndexOfShopId));
        }
        if (_cursor.isNull(_cursorIndexOfFloorName)) {
          _result.setFloorName(null);
        } else {
          _result.setFloorName(_cursor.getString(_cursorIndexOfFloorName));
        }
        if (_cursor.isNull(_cursorIndexOfShopName)) {
          _result.setShopName(null);
        } else {
          _result.setShopName(_cursor.getString(_cursorIndexOfShopName));
        }
        if (_cursor.isNull(_cursorIndexOfShopType)) {
          _result.setShopType(null);
        } else {
          _result.setShopType(_cursor.getString(_cursorIndexOfShopType));
        }
        if (_cursor.isNull(_cursorIndexOfShopGeometry)) {
          _result.setShopGeometry(null);
        } else {
          _result.setShopGeometry(_cursor.getString(_cursorIndexOfShopGeometry));
        }
        // Doubles and ints are read without an isNull check; Android's cursor returns 0 for a NULL
        // in these getters, so a NULL lng or status would show up as 0.
        _result.setLng(_cursor.getDouble(_cursorIndexOfLng));
        _result.setLat(_cursor.getDouble(_cursorIndexOfLat));
        // Both status columns are read as ints; a stored value beyond int range would be truncated
        // by getInt.
        _result.setShopWorkStatus(_cursor.getInt(_cursorIndexOfShopWorkStatus));
        _result.setShopSubmitStatus(_cursor.getInt(_cursorIndexOfShopSubmitStatus));
        if (_cursor.isNull(_cursorIndexOfQuestion1Text)) {
          _result.setQuestion1Text(null);
        } else {
          _result.setQuestion1Text(_cursor.getString(_cursorIndexOfQuestion1Text));
        }
        // Answer indexes come back as plain ints, mirroring the bindLong calls that wrote them.
        _result.setAnswer1Index(_cursor.getInt(_cursorIndexOfAnswer1Index));
        if (_cursor.isNull(_cursorIndexOfAnswer1Text)) {
          _result.setAnswer1Text(null);
        } else {
          _result.setAnswer1Text(_cursor.getString(_cursorIndexOfAnswer1Text));
        }
        if (_cursor.isNull(_cursorIndexOfQuestion2Text)) {
          _result.setQuestion2Text(null);
        } else {
          _result.setQuestion2Text(_cursor.getString(_cursorIndexOfQuestion2Text));
        }
        _result.setAnswer2Index(_cursor.getInt(_cursorIndexOfAnswer2Index));
        if (_cursor.isNull(_cursorIndexOfAnswer2Text)) {
          _result.setAnswer2Text(null);
        } else {
          _result.setAnswer2Text(_cursor.getString(_cursorIndexOfAnswer2Text));
        }
        if (_cursor.isNull(_cursorIndexOfQuestion3Text)) {
          _result.setQuestion3Text(null);
        } else {
          _result.setQuestion3Text(_cursor.getString(_cursorIndexOfQuestion3Text));
        }
        _result.setAnswer3Index(_cursor.getInt(_cursorIndexOfAnswer3Index));
        if (_cursor.isNull(_cursorIndexOfAnswer3Text)) {
          _result.setAnswer3Text(null);
        } else {
          _result.setAnswer3Text(_cursor.getString(_cursorIndexOfAnswer3Text));
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCommentRequired);
        // Converts the stored integer back to a boolean: 1 gives true, 0 gives false, and any
        // other nonzero value also gives true.
        _result.setCommentRequired(_tmp != 0);
      } else {
        // No matching row means the result is null rather than an empty entity.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen on every path, including when a column
      // lookup throws, so neither the cursor nor the pooled query leaks.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the stored shopWorkStatus of the first row with this shopId, or 0 when there is no
   * such row; a stored status of 0 and a missing shop therefore look the same to the caller.
   */
  @Override
  public int getWorkStatus(final String shopId) {
    // Selects a single column, so the value is read by position 0 instead of through a name
    // lookup.
    final String _sql = "SELECT shopWorkStatus FROM FineIndoorShopInfo WHERE shopId = ?";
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
        // getInt on position 0 reads shopWorkStatus; if several rows share the shopId, only the
        // first one the cursor yields is used.
        _result = _cursor.getInt(0);
      } else {
        // Fallback when the cursor is empty, for example for an unknown shopId or a null argument.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists every row with the given zhudianId, in the order SQLite returns them since the SQL has
   * no ORDER BY. No match gives an empty list, never null.
   */
  @Override
  public List<FineIndoorShopInfo> findByZhudianId(final String zhudianId) {
    // A null zhudianId is bound as NULL, and zhudianId = NULL never matches, so a null argument
    // always yields an empty list.
    final String _sql = "SELECT * FROM FineIndoorShopInfo WHERE zhudianId = ?";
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
      final int _cursorIndexOfShopRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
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
      final int _cursorIndexOfQuestion1Text = CursorUtil.getColumnIndexOrThrow(_cursor, "question1");
      final int _cursorIndexOfAnswer1Index = CursorUtil.getColumnIndexOrThrow(_cursor, "answer1Index");
      final int _cursorIndexOfAnswer1Text = CursorUtil.getColumnIndexOrThrow(_cursor, "answer1String");
      final int _cursorIndexOfQuestion2Text = CursorUtil.getColumnIndexOrThrow(_cursor, "question2");
      final int _cursorIndexOfAnswer2Index = CursorUtil.getColumnIndexOrThrow(_cursor, "answer2Index");
      final int _cursorIndexOfAnswer2Text = CursorUtil.getColumnIndexOrThrow(_cursor, "answer2String");
      final int _cursorIndexOfQuestion3Text = CursorUtil.getColumnIndexOrThrow(_cursor, "question3");
      final int _cursorIndexOfAnswer3Index = CursorUtil.getColumnIndexOrThrow(_cursor, "answer3Index");
      final int _cursorIndexOfAnswer3Text = CursorUtil.getColumnIndexOrThrow(_cursor, "answer3String");
      final int _cursorIndexOfCommentRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isCommentRequired");
      // The list is presized from the cursor's row count so adding the rows never has to grow the
      // backing array.
      final List<FineIndoorShopInfo> _result = new ArrayList<FineIndoorShopInfo>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row once and skips
      // straight to the return for an empty result.
      while (_cursor.moveToNext()) {
        final FineIndoorShopInfo _item;
        // A new entity per row is needed because each one is added to the result list; reusing one
        // object would leave the list holding the same instance many times.
        _item = new FineIndoorShopInfo();
        _item.setShopRowId(_cursor.getLong(_cursorIndexOfShopRowId));
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _item.setUid(null);
        } else {
          _item.setUid(_cursor.getString(_cursorIndexOfUid));
        }
        if (_cursor.isNull(_cursorIndexOfZhudianId)) {
          _item.setZhudianId(null);
        } else {
          _item.setZhudianId(_cursor.getString(_cursorIndexOfZhudianId));
        }
        if (_cursor.isNull(_cursorIndexOfFloorId)) {
          _item.setFloorId(null);
        } else {
          _item.setFloorId(_cursor.getString(_cursorIndexOfFloorId));
        }
        if (_cursor.isNull(_cursorIndexOfShopId)) {
          _item.setShopId(null);
        } else {
          _item.setShopId(_cursor.getString(_cursorIndexOfShopId));
        }
        if (_cursor.isNull(_cursorIndexOfFloorName)) {
          _item.setFloorName(null);
        } else {
          _item.setFloorName(_cursor.getString(_cursorIndexOfFloorName));
        }
        if (_cursor.isNull(_cursorIndexOfShopName)) {
          _item.setShopName(null);
        } else {
          _item.setShopName(_cursor.getString(_cursorIndexOfShopName));
        }
        if (_cursor.isNull(_cursorIndexOfShopType)) {
          _item.setShopType(null);
        } else {
          _item.setShopType(_cursor.getString(_cursorIndexOfShopType));
        }
        if (_cursor.isNull(_cursorIndexOfShopGeometry)) {
          _item.setShopGeometry(null);
        } else {
          _item.setShopGeometry(_cursor.getString(_cursorIndexOfShopGeometry));
        }
        _item.setLng(_cursor.getDouble(_cursorIndexOfLng));
        _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
        _item.setShopWorkStatus(_cursor.getInt(_cursorIndexOfShopWorkStatus));
        _item.setShopSubmitStatus(_cursor.getInt(_cursorIndexOfShopSubmitStatus));
        if (_cursor.isNull(_cursorIndexOfQuestion1Text)) {
          _item.setQuestion1Text(null);
        } else {
          _item.setQuestion1Text(_cursor.getString(_cursorIndexOfQuestion1Text));
        }
        _item.setAnswer1Index(_cursor.getInt(_cursorIndexOfAnswer1Index));
        if (_cursor.isNull(_cursorIndexOfAnswer1Text)) {
          _item.setAnswer1Text(null);
        } else {
          _item.setAnswer1Text(_cursor.getString(_cursorIndexOfAnswer1Text));
        }
        if (_cursor.isNull(_cursorIndexOfQuestion2Text)) {
          _item.setQuestion2Text(null);
        } else {
          _item.setQuestion2Text(_cursor.getString(_cursorIndexOfQuestion2Text));
        }
        _item.setAnswer2Index(_cursor.getInt(_cursorIndexOfAnswer2Index));
        if (_cursor.isNull(_cursorIndexOfAnswer2Text)) {
          _item.setAnswer2Text(null);
        } else {
          _item.setAnswer2Text(_cursor.getString(_cursorIndexOfAnswer2Text));
        }
        if (_cursor.isNull(_cursorIndexOfQuestion3Text)) {
          _item.setQuestion3Text(null);
        } else {
          _item.setQuestion3Text(_cursor.getString(_cursorIndexOfQuestion3Text));
        }
        _item.setAnswer3Index(_cursor.getInt(_cursorIndexOfAnswer3Index));
        if (_cursor.isNull(_cursorIndexOfAnswer3Text)) {
          _item.setAnswer3Text(null);
        } else {
          _item.setAnswer3Text(_cursor.getString(_cursorIndexOfAnswer3Text));
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCommentRequired);
        _item.setCommentRequired(_tmp != 0);
        // The item is added only after every field is set, so a column read that throws leaves no
        // half-filled item in the list.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists rows matching both zhudianId and floorName exactly; floorName is compared as text, so a
   * difference in case or spacing means no match.
   */
  @Override
  public List<FineIndoorShopInfo> findByZhudianIdAndFloorName(final String zhudianId,
      final String floorName) {
    // Two placeholders in this order: 1 for zhudianId, 2 for floorName; the binding below follows
    // that order.
    final String _sql = "SELECT * FROM FineIndoorShopInfo WHERE zhudianId = ? AND floorName=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (zhudianId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zhudianId);
    }
    // Placeholder indexes start at 1, so the second argument goes in slot 2.
    _argIndex = 2;
    if (floorName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, floorName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfShopRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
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
      final int _cursorIndexOfQuestion1Text = CursorUtil.getColumnIndexOrThrow(_cursor, "question1");
      final int _cursorIndexOfAnswer1Index = CursorUtil.getColumnIndexOrThrow(_cursor, "answer1Index");
      final int _cursorIndexOfAnswer1Text = CursorUtil.getColumnIndexOrThrow(_cursor, "answer1String");
      final int _cursorIndexOfQuestion2Text = CursorUtil.getColumnIndexOrThrow(_cursor, "question2");
      final int _cursorIndexOfAnswer2Index = CursorUtil.getColumnIndexOrThrow(_cursor, "answer2Index");
      final int _cursorIndexOfAnswer2Text = CursorUtil.getColumnIndexOrThrow(_cursor, "answer2String");
      final int _cursorIndexOfQuestion3Text = CursorUtil.getColumnIndexOrThrow(_cursor, "question3");
      final int _cursorIndexOfAnswer3Index = CursorUtil.getColumnIndexOrThrow(_cursor, "answer3Index");
      final int _cursorIndexOfAnswer3Text = CursorUtil.getColumnIndexOrThrow(_cursor, "answer3String");
      final int _cursorIndexOfCommentRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isCommentRequired");
      final List<FineIndoorShopInfo> _result = new ArrayList<FineIndoorShopInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FineIndoorShopInfo _item;
        _item = new FineIndoorShopInfo();
        _item.setShopRowId(_cursor.getLong(_cursorIndexOfShopRowId));
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _item.setUid(null);
        } else {
          _item.setUid(_cursor.getString(_cursorIndexOfUid));
        }
        if (_cursor.isNull(_cursorIndexOfZhudianId)) {
          _item.setZhudianId(null);
        } else {
          _item.setZhudianId(_cursor.getString(_cursorIndexOfZhudianId));
        }
        if (_cursor.isNull(_cursorIndexOfFloorId)) {
          _item.setFloorId(null);
        } else {
          _item.setFloorId(_cursor.getString(_cursorIndexOfFloorId));
        }
        if (_cursor.isNull(_cursorIndexOfShopId)) {
          _item.setShopId(null);
        } else {
          _item.setShopId(_cursor.getString(_cursorIndexOfShopId));
        }
        if (_cursor.isNull(_cursorIndexOfFloorName)) {
          _item.setFloorName(null);
        } else {
          _item.setFloorName(_cursor.getString(_cursorIndexOfFloorName));
        }
        if (_cursor.isNull(_cursorIndexOfShopName)) {
          _item.setShopName(null);
        } else {
          _item.setShopName(_cursor.getString(_cursorIndexOfShopName));
        }
        if (_cursor.isNull(_cursorIndexOfShopType)) {
          _item.setShopType(null);
        } else {
          _item.setShopType(_cursor.getString(_cursorIndexOfShopType));
        }
        if (_cursor.isNull(_cursorIndexOfShopGeometry)) {
          _item.setShopGeometry(null);
        } else {
          _item.setShopGeometry(_cursor.getString(_cursorIndexOfShopGeometry));
        }
        _item.setLng(_cursor.getDouble(_cursorIndexOfLng));
        _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
        _item.setShopWorkStatus(_cursor.getInt(_cursorIndexOfShopWorkStatus));
        _item.setShopSubmitStatus(_cursor.getInt(_cursorIndexOfShopSubmitStatus));
        if (_cursor.isNull(_cursorIndexOfQuestion1Text)) {
          _item.setQuestion1Text(null);
        } else {
          _item.setQuestion1Text(_cursor.getString(_cursorIndexOfQuestion1Text));
        }
        _item.setAnswer1Index(_cursor.getInt(_cursorIndexOfAnswer1Index));
        if (_cursor.isNull(_cursorIndexOfAnswer1Text)) {
          _item.setAnswer1Text(null);
        } else {
          _item.setAnswer1Text(_cursor.getString(_cursorIndexOfAnswer1Text));
        }
        if (_cursor.isNull(_cursorIndexOfQuestion2Text)) {
          _item.setQuestion2Text(null);
        } else {
          _item.setQuestion2Text(_cursor.getString(_cursorIndexOfQuestion2Text));
        }
        _item.setAnswer2Index(_cursor.getInt(_cursorIndexOfAnswer2Index));
        if (_cursor.isNull(_cursorIndexOfAnswer2Text)) {
          _item.setAnswer2Text(null);
        } else {
          _item.setAnswer2Text(_cursor.getString(_cursorIndexOfAnswer2Text));
        }
        if (_cursor.isNull(_cursorIndexOfQuestion3Text)) {
          _item.setQuestion3Text(null);
        } else {
          _item.setQuestion3Text(_cursor.getString(_cursorIndexOfQuestion3Text));
        }
        _item.setAnswer3Index(_cursor.getInt(_cursorIndexOfAnswer3Index));
        if (_cursor.isNull(_cursorIndexOfAnswer3Text)) {
          _item.setAnswer3Text(null);
        } else {
          _item.setAnswer3Text(_cursor.getString(_cursorIndexOfAnswer3Text));
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCommentRequired);
        _item.setCommentRequired(_tmp != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row that matches both zhudianId and shopId, or null. Unlike findByShopId, a
   * shop with the same shopId under a different zhudianId is not returned.
   */
  @Override
  public FineIndoorShopInfo findByZhudianIdAndShopId(final String zhudianId, final String shopId) {
    // Both conditions must hold; a null for either argument binds NULL and the comparison with
    // NULL makes the whole WHERE fail, so the method returns null.
    final String _sql = "SELECT * FROM FineIndoorShopInfo WHERE zhudianId = ? AND shopId = ?";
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
      final int _cursorIndexOfShopRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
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
      final int _cursorIndexOfQuestion1Text = CursorUtil.getColumnIndexOrThrow(_cursor, "question1");
      final int _cursorIndexOfAnswer1Index = CursorUtil.getColumnIndexOrThrow(_cursor, "answer1Index");
      final int _cursorIndexOfAnswer1Text = CursorUtil.getColumnIndexOrThrow(_cursor, "answer1String");
      final int _cursorIndexOfQuestion2Text = CursorUtil.getColumnIndexOrThrow(_cursor, "question2");
      final int _cursorIndexOfAnswer2Index = CursorUtil.getColumnIndexOrThrow(_cursor, "answer2Index");
      final int _cursorIndexOfAnswer2Text = CursorUtil.getColumnIndexOrThrow(_cursor, "answer2String");
      final int _cursorIndexOfQuestion3Text = CursorUtil.getColumnIndexOrThrow(_cursor, "question3");
      final int _cursorIndexOfAnswer3Index = CursorUtil.getColumnIndexOrThrow(_cursor, "answer3Index");
      final int _cursorIndexOfAnswer3Text = CursorUtil.getColumnIndexOrThrow(_cursor, "answer3String");
      final int _cursorIndexOfCommentRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isCommentRequired");
      final FineIndoorShopInfo _result;
      // Only the first cursor row is mapped; any further matching rows are ignored.
      if (_cursor.moveToFirst()) {
        _result = new FineIndoorShopInfo();
        _result.setShopRowId(_cursor.getLong(_cursorIndexOfShopRowId));
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _result.setUid(null);
        } else {
          _result.setUid(_cursor.getString(_cursorIndexOfUid));
        }
        if (_cursor.isNull(_cursorIndexOfZhudianId)) {
          _result.setZhudianId(null);
        } else {
          _result.setZhudianId(_cursor.getString(_cursorIndexOfZhudianId));
        }
        if (_cursor.isNull(_cursorIndexOfFloorId)) {
          _result.setFloorId(null);
        } else {
          _result.setFloorId(_cursor.getString(_cursorIndexOfFloorId));
        }
        if (_cursor.isNull(_cursorIndexOfShopId)) {
          _result.setShopId(null);
        } else {
          _result.setShopId(_cursor.getString(_cursorIndexOfShopId));
        }
        if (_cursor.isNull(_cursorIndexOfFloorName)) {
          _result.setFloorName(null);
        } else {
          _result.setFloorName(_cursor.getString(_cursorIndexOfFloorName));
        }
        if (_cursor.isNull(_cursorIndexOfShopName)) {
          _result.setShopName(null);
        } else {
          _result.setShopName(_cursor.getString(_cursorIndexOfShopName));
        }
        if (_cursor.isNull(_cursorIndexOfShopType)) {
          _result.setShopType(null);
        } else {
          _result.setShopType(_cursor.getString(_cursorIndexOfShopType));
        }
        if (_cursor.isNull(_cursorIndexOfShopGeometry)) {
          _result.setShopGeometry(null);
        } else {
          _result.setShopGeometry(_cursor.getString(_cursorIndexOfShopGeometry));
        }
        _result.setLng(_cursor.getDouble(_cursorIndexOfLng));
        _result.setLat(_cursor.getDouble(_cursorIndexOfLat));
        _result.setShopWorkStatus(_cursor.getInt(_cursorIndexOfShopWorkStatus));
        _result.setShopSubmitStatus(_cursor.getInt(_cursorIndexOfShopSubmitStatus));
        if (_cursor.isNull(_cursorIndexOfQuestion1Text)) {
          _result.setQuestion1Text(null);
        } else {
          _result.setQuestion1Text(_cursor.getString(_cursorIndexOfQuestion1Text));
        }
        _result.setAnswer1Index(_cursor.getInt(_cursorIndexOfAnswer1Index));
        if (_cursor.isNull(_cursorIndexOfAnswer1Text)) {
          _result.setAnswer1Text(null);
        } else {
          _result.setAnswer1Text(_cursor.getString(_cursorIndexOfAnswer1Text));
        }
        if (_cursor.isNull(_cursorIndexOfQuestion2Text)) {
          _result.setQuestion2Text(null);
        } else {
          _result.setQuestion2Text(_cursor.getString(_cursorIndexOfQuestion2Text));
        }
        _result.setAnswer2Index(_cursor.getInt(_cursorIndexOfAnswer2Index));
        if (_cursor.isNull(_cursorIndexOfAnswer2Text)) {
          _result.setAnswer2Text(null);
        } else {
          _result.setAnswer2Text(_cursor.getString(_cursorIndexOfAnswer2Text));
        }
        if (_cursor.isNull(_cursorIndexOfQuestion3Text)) {
          _result.setQuestion3Text(null);
        } else {
          _result.setQuestion3Text(_cursor.getString(_cursorIndexOfQuestion3Text));
        }
        _result.setAnswer3Index(_cursor.getInt(_cursorIndexOfAnswer3Index));
        if (_cursor.isNull(_cursorIndexOfAnswer3Text)) {
          _result.setAnswer3Text(null);
        } else {
          _result.setAnswer3Text(_cursor.getString(_cursorIndexOfAnswer3Text));
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCommentRequired);
        _result.setCommentRequired(_tmp != 0);
      } else {
        // An empty cursor leads here and the caller receives null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists rows for one zhudianId and floorName that also have shopSubmitStatus 3 and
   * shopWorkStatus 2; those two numbers are fixed in the SQL and cannot be passed in.
   */
  @Override
  public List<FineIndoorShopInfo> findSubmittedByZhudianIdAndFloorName(final String zhudianId,
      final String floorName) {
    // Only zhudianId and floorName are bound; the status comparisons use literal numbers, so the
    // query is acquired with an argument count of 2. == is SQLite's synonym for =.
    final String _sql = "SELECT * FROM FineIndoorShopInfo WHERE zhudianId = ? AND floorName=? AND shopSubmitStatus==3 AND shopWorkStatus==2";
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
      final int _cursorIndexOfShopRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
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
      final int _cursorIndexOfQuestion1Text = CursorUtil.getColumnIndexOrThrow(_cursor, "question1");
      final int _cursorIndexOfAnswer1Index = CursorUtil.getColumnIndexOrThrow(_cursor, "answer1Index");
      final int _cursorIndexOfAnswer1Text = CursorUtil.getColumnIndexOrThrow(_cursor, "answer1String");
      final int _cursorIndexOfQuestion2Text = CursorUtil.getColumnIndexOrThrow(_cursor, "question2");
      final int _cursorIndexOfAnswer2Index = CursorUtil.getColumnIndexOrThrow(_cursor, "answer2Index");
      final int _cursorIndexOfAnswer2Text = CursorUtil.getColumnIndexOrThrow(_cursor, "answer2String");
      final int _cursorIndexOfQuestion3Text = CursorUtil.getColumnIndexOrThrow(_cursor, "question3");
      final int _cursorIndexOfAnswer3Index = CursorUtil.getColumnIndexOrThrow(_cursor, "answer3Index");
      final int _cursorIndexOfAnswer3Text = CursorUtil.getColumnIndexOrThrow(_cursor, "answer3String");
      final int _cursorIndexOfCommentRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isCommentRequired");
      final List<FineIndoorShopInfo> _result = new ArrayList<FineIndoorShopInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FineIndoorShopInfo _item;
        _item = new FineIndoorShopInfo();
        _item.setShopRowId(_cursor.getLong(_cursorIndexOfShopRowId));
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _item.setUid(null);
        } else {
          _item.setUid(_cursor.getString(_cursorIndexOfUid));
        }
        if (_cursor.isNull(_cursorIndexOfZhudianId)) {
          _item.setZhudianId(null);
        } else {
          _item.setZhudianId(_cursor.getString(_cursorIndexOfZhudianId));
        }
        if (_cursor.isNull(_cursorIndexOfFloorId)) {
          _item.setFloorId(null);
        } else {
          _item.setFloorId(_cursor.getString(_cursorIndexOfFloorId));
        }
        if (_cursor.isNull(_cursorIndexOfShopId)) {
          _item.setShopId(null);
        } else {
          _item.setShopId(_cursor.getString(_cursorIndexOfShopId));
        }
        if (_cursor.isNull(_cursorIndexOfFloorName)) {
          _item.setFloorName(null);
        } else {
          _item.setFloorName(_cursor.getString(_cursorIndexOfFloorName));
        }
        if (_cursor.isNull(_cursorIndexOfShopName)) {
          _item.setShopName(null);
        } else {
          _item.setShopName(_cursor.getString(_cursorIndexOfShopName));
        }
        if (_cursor.isNull(_cursorIndexOfShopType)) {
          _item.setShopType(null);
        } else {
          _item.setShopType(_cursor.getString(_cursorIndexOfShopType));
        }
        if (_cursor.isNull(_cursorIndexOfShopGeometry)) {
          _item.setShopGeometry(null);
        } else {
          _item.setShopGeometry(_cursor.getString(_cursorIndexOfShopGeometry));
        }
        _item.setLng(_cursor.getDouble(_cursorIndexOfLng));
        _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
        _item.setShopWorkStatus(_cursor.getInt(_cursorIndexOfShopWorkStatus));
        _item.setShopSubmitStatus(_cursor.getInt(_cursorIndexOfShopSubmitStatus));
        if (_cursor.isNull(_cursorIndexOfQuestion1Text)) {
          _item.setQuestion1Text(null);
        } else {
          _item.setQuestion1Text(_cursor.getString(_cursorIndexOfQuestion1Text));
        }
        _item.setAnswer1Index(_cursor.getInt(_cursorIndexOfAnswer1Index));
        if (_cursor.isNull(_cursorIndexOfAnswer1Text)) {
          _item.setAnswer1Text(null);
        } else {
          _item.setAnswer1Text(_cursor.getString(_cursorIndexOfAnswer1Text));
        }
        if (_cursor.isNull(_cursorIndexOfQuestion2Text)) {
          _item.setQuestion2Text(null);
        } else {
          _item.setQuestion2Text(_cursor.getString(_cursorIndexOfQuestion2Text));
        }
        _item.setAnswer2Index(_cursor.getInt(_cursorIndexOfAnswer2Index));
        if (_cursor.isNull(_cursorIndexOfAnswer2Text)) {
          _item.setAnswer2Text(null);
        } else {
          _item.setAnswer2Text(_cursor.getString(_cursorIndexOfAnswer2Text));
        }
        if (_cursor.isNull(_cursorIndexOfQuestion3Text)) {
          _item.setQuestion3Text(null);
        } else {
          _item.setQuestion3Text(_cursor.getString(_cursorIndexOfQuestion3Text));
        }
        _item.setAnswer3Index(_cursor.getInt(_cursorIndexOfAnswer3Index));
        if (_cursor.isNull(_cursorIndexOfAnswer3Text)) {
          _item.setAnswer3Text(null);
        } else {
          _item.setAnswer3Text(_cursor.getString(_cursorIndexOfAnswer3Text));
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCommentRequired);
        _item.setCommentRequired(_tmp != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists rows matching a zhudianId and a uid. The parameters arrive as uid then zhudianId, but
   * the SQL names zhudianId first, so the binding below is in SQL order, not parameter order.
   */
  @Override
  public List<FineIndoorShopInfo> findByZhudianIdAndUid(final String uid, final String zhudianId) {
    // Placeholder 1 is zhudianId and placeholder 2 is uid; keeping this order in sync with the
    // binds is what makes the filter match the right columns.
    final String _sql = "SELECT * FROM FineIndoorShopInfo WHERE zhudianId = ? AND uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Slot 1 receives zhudianId even though it is the method's second parameter.
    int _argIndex = 1;
    if (zhudianId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zhudianId);
    }
    // Slot 2 receives uid, the method's first parameter.
    _argIndex = 2;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfShopRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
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
      final int _cursorIndexOfQuestion1Text = CursorUtil.getColumnIndexOrThrow(_cursor, "question1");
      final int _cursorIndexOfAnswer1Index = CursorUtil.getColumnIndexOrThrow(_cursor, "answer1Index");
      final int _cursorIndexOfAnswer1Text = CursorUtil.getColumnIndexOrThrow(_cursor, "answer1String");
      final int _cursorIndexOfQuestion2Text = CursorUtil.getColumnIndexOrThrow(_cursor, "question2");
      final int _cursorIndexOfAnswer2Index = CursorUtil.getColumnIndexOrThrow(_cursor, "answer2Index");
      final int _cursorIndexOfAnswer2Text = CursorUtil.getColumnIndexOrThrow(_cursor, "answer2String");
      final int _cursorIndexOfQuestion3Text = CursorUtil.getColumnIndexOrThrow(_cursor, "question3");
      final int _cursorIndexOfAnswer3Index = CursorUtil.getColumnIndexOrThrow(_cursor, "answer3Index");
      final int _cursorIndexOfAnswer3Text = CursorUtil.getColumnIndexOrThrow(_cursor, "answer3String");
      final int _cursorIndexOfCommentRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isCommentRequired");
      final List<FineIndoorShopInfo> _result = new ArrayList<FineIndoorShopInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FineIndoorShopInfo _item;
        _item = new FineIndoorShopInfo();
        _item.setShopRowId(_cursor.getLong(_cursorIndexOfShopRowId));
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _item.setUid(null);
        } else {
          _item.setUid(_cursor.getString(_cursorIndexOfUid));
        }
        if (_cursor.isNull(_cursorIndexOfZhudianId)) {
          _item.setZhudianId(null);
        } else {
          _item.setZhudianId(_cursor.getString(_cursorIndexOfZhudianId));
        }
        if (_cursor.isNull(_cursorIndexOfFloorId)) {
          _item.setFloorId(null);
        } else {
          _item.setFloorId(_cursor.getString(_cursorIndexOfFloorId));
        }
        if (_cursor.isNull(_cursorIndexOfShopId)) {
          _item.setShopId(null);
        } else {
          _item.setShopId(_cursor.getString(_cursorIndexOfShopId));
        }
        if (_cursor.isNull(_cursorIndexOfFloorName)) {
          _item.setFloorName(null);
        } else {
          _item.setFloorName(_cursor.getString(_cursorIndexOfFloorName));
        }
        if (_cursor.isNull(_cursorIndexOfShopName)) {
          _item.setShopName(null);
        } else {
          _item.setShopName(_cursor.getString(_cursorIndexOfShopName));
        }
        if (_cursor.isNull(_cursorIndexOfShopType)) {
          _item.setShopType(null);
        } else {
          _item.setShopType(_cursor.getString(_cursorIndexOfShopType));
        }
        if (_cursor.isNull(_cursorIndexOfShopGeometry)) {
          _item.setShopGeometry(null);
        } else {
          _item.setShopGeometry(_cursor.getString(_cursorIndexOfShopGeometry));
        }
        _item.setLng(_cursor.getDouble(_cursorIndexOfLng));
        _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
        _item.setShopWorkStatus(_cursor.getInt(_cursorIndexOfShopWorkStatus));
        _item.setShopSubmitStatus(_cursor.getInt(_cursorIndexOfShopSubmitStatus));
        if (_cursor.isNull(_cursorIndexOfQuestion1Text)) {
          _item.setQuestion1Text(null);
        } else {
          _item.setQuestion1Text(_cursor.getString(_cursorIndexOfQuestion1Text));
        }
        _item.setAnswer1Index(_cursor.getInt(_cursorIndexOfAnswer1Index));
        if (_cursor.isNull(_cursorIndexOfAnswer1Text)) {
          _item.setAnswer1Text(null);
        } else {
          _item.setAnswer1Text(_cursor.getString(_cursorIndexOfAnswer1Text));
        }
        if (_cursor.isNull(_cursorIndexOfQuestion2Text)) {
          _item.setQuestion2Text(null);
        } else {
          _item.setQuestion2Text(_cursor.getString(_cursorIndexOfQuestion2Text));
        }
        _item.setAnswer2Index(_cursor.getInt(_cursorIndexOfAnswer2Index));
        if (_cursor.isNull(_cursorIndexOfAnswer2Text)) {
          _item.setAnswer2Text(null);
        } else {
          _item.setAnswer2Text(_cursor.getString(_cursorIndexOfAnswer2Text));
        }
        if (_cursor.isNull(_cursorIndexOfQuestion3Text)) {
          _item.setQuestion3Text(null);
        } else {
          _item.setQuestion3Text(_cursor.getString(_cursorIndexOfQuestion3Text));
        }
        _item.setAnswer3Index(_cursor.getInt(_cursorIndexOfAnswer3Index));
        if (_cursor.isNull(_cursorIndexOfAnswer3Text)) {
          _item.setAnswer3Text(null);
        } else {
          _item.setAnswer3Text(_cursor.getString(_cursorIndexOfAnswer3Text));
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCommentRequired);
        _item.setCommentRequired(_tmp != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists rows for one zhudianId whose shopWorkStatus is any of the given codes. The SQL is
   * assembled per call because the IN list needs one placeholder for each status passed in.
   */
  @Override
  public List<FineIndoorShopInfo> findByZhudianIdAndWorkStatuses(final String zhudianId,
      final int... shopWorkStatus) {
    // The builder is rebuilt on every call, so the SQL string depends on how many statuses were
    // passed.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM FineIndoorShopInfo WHERE zhudianId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND shopWorkStatus in (");
    // shopWorkStatus is a varargs array; calling with no statuses gives length 0, while passing a
    // null array throws a NullPointerException here.
    final int _inputSize = shopWorkStatus.length;
    // Appends one question mark per status separated by commas, for example two statuses give
    // "?,?" and the finished clause reads "in (?,?)". With zero statuses nothing is appended and
    // the clause becomes "in ()", which SQLite accepts and which matches no row.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One slot for zhudianId plus one per status; with statuses (1, 2) the count is 3. A very long
    // status array can exceed SQLite's limit on bound parameters and make the query fail.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (zhudianId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zhudianId);
    }
    // Status values start at slot 2 because slot 1 holds zhudianId.
    _argIndex = 2;
    // Each status is bound in array order; for statuses (1, 2) slot 2 gets 1 and slot 3 gets 2.
    // Duplicate statuses are harmless, since IN matches a row once however often its value
    // appears.
    for (int _item : shopWorkStatus) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfShopRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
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
      final int _cursorIndexOfQuestion1Text = CursorUtil.getColumnIndexOrThrow(_cursor, "question1");
      final int _cursorIndexOfAnswer1Index = CursorUtil.getColumnIndexOrThrow(_cursor, "answer1Index");
      final int _cursorIndexOfAnswer1Text = CursorUtil.getColumnIndexOrThrow(_cursor, "answer1String");
      final int _cursorIndexOfQuestion2Text = CursorUtil.getColumnIndexOrThrow(_cursor, "question2");
      final int _cursorIndexOfAnswer2Index = CursorUtil.getColumnIndexOrThrow(_cursor, "answer2Index");
      final int _cursorIndexOfAnswer2Text = CursorUtil.getColumnIndexOrThrow(_cursor, "answer2String");
      final int _cursorIndexOfQuestion3Text = CursorUtil.getColumnIndexOrThrow(_cursor, "question3");
      final int _cursorIndexOfAnswer3Index = CursorUtil.getColumnIndexOrThrow(_cursor, "answer3Index");
      final int _cursorIndexOfAnswer3Text = CursorUtil.getColumnIndexOrThrow(_cursor, "answer3String");
      final int _cursorIndexOfCommentRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isCommentRequired");
      // Presized from the cursor's row count; an empty IN list or a non-matching zhudianId leaves
      // this list empty.
      final List<FineIndoorShopInfo> _result = new ArrayList<FineIndoorShopInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FineIndoorShopInfo _item;
        _item = new FineIndoorShopInfo();
        _item.setShopRowId(_cursor.getLong(_cursorIndexOfShopRowId));
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _item.setUid(null);
        } else {
          _item.setUid(_cursor.getString(_cursorIndexOfUid));
        }
        if (_cursor.isNull(_cursorIndexOfZhudianId)) {
          _item.setZhudianId(null);
        } else {
          _item.setZhudianId(_cursor.getString(_cursorIndexOfZhudianId));
        }
        if (_cursor.isNull(_cursorIndexOfFloorId)) {
          _item.setFloorId(null);
        } else {
          _item.setFloorId(_cursor.getString(_cursorIndexOfFloorId));
        }
        if (_cursor.isNull(_cursorIndexOfShopId)) {
          _item.setShopId(null);
        } else {
          _item.setShopId(_cursor.getString(_cursorIndexOfShopId));
        }
        if (_cursor.isNull(_cursorIndexOfFloorName)) {
          _item.setFloorName(null);
        } else {
          _item.setFloorName(_cursor.getString(_cursorIndexOfFloorName));
        }
        if (_cursor.isNull(_cursorIndexOfShopName)) {
          _item.setShopName(null);
        } else {
          _item.setShopName(_cursor.getString(_cursorIndexOfShopName));
        }
        if (_cursor.isNull(_cursorIndexOfShopType)) {
          _item.setShopType(null);
        } else {
          _item.setShopType(_cursor.getString(_cursorIndexOfShopType));
        }
        if (_cursor.isNull(_cursorIndexOfShopGeometry)) {
          _item.setShopGeometry(null);
        } else {
          _item.setShopGeometry(_cursor.getString(_cursorIndexOfShopGeometry));
        }
        _item.setLng(_cursor.getDouble(_cursorIndexOfLng));
        _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
        _item.setShopWorkStatus(_cursor.getInt(_cursorIndexOfShopWorkStatus));
        _item.setShopSubmitStatus(_cursor.getInt(_cursorIndexOfShopSubmitStatus));
        if (_cursor.isNull(_cursorIndexOfQuestion1Text)) {
          _item.setQuestion1Text(null);
        } else {
          _item.setQuestion1Text(_cursor.getString(_cursorIndexOfQuestion1Text));
        }
        _item.setAnswer1Index(_cursor.getInt(_cursorIndexOfAnswer1Index));
        if (_cursor.isNull(_cursorIndexOfAnswer1Text)) {
          _item.setAnswer1Text(null);
        } else {
          _item.setAnswer1Text(_cursor.getString(_cursorIndexOfAnswer1Text));
        }
        if (_cursor.isNull(_cursorIndexOfQuestion2Text)) {
          _item.setQuestion2Text(null);
        } else {
          _item.setQuestion2Text(_cursor.getString(_cursorIndexOfQuestion2Text));
        }
        _item.setAnswer2Index(_cursor.getInt(_cursorIndexOfAnswer2Index));
        if (_cursor.isNull(_cursorIndexOfAnswer2Text)) {
          _item.setAnswer2Text(null);
        } else {
          _item.setAnswer2Text(_cursor.getString(_cursorIndexOfAnswer2Text));
        }
        if (_cursor.isNull(_cursorIndexOfQuestion3Text)) {
          _item.setQuestion3Text(null);
        } else {
          _item.setQuestion3Text(_cursor.getString(_cursorIndexOfQuestion3Text));
        }
        _item.setAnswer3Index(_cursor.getInt(_cursorIndexOfAnswer3Index));
        if (_cursor.isNull(_cursorIndexOfAnswer3Text)) {
          _item.setAnswer3Text(null);
        } else {
          _item.setAnswer3Text(_cursor.getString(_cursorIndexOfAnswer3Text));
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCommentRequired);
        _item.setCommentRequired(_tmp != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists rows that match a zhudianId, a floorName and any of the given work-status codes; the IN
   * list has one placeholder per status, as in findByZhudianIdAndWorkStatuses.
   */
  @Override
  public List<FineIndoorShopInfo> findByZhudianIdFloorNameAndWorkStatuses(final String zhudianId,
      final String floorName, final int... shopWorkStatus) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM FineIndoorShopInfo WHERE zhudianId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND floorName=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND shopWorkStatus in (");
    final int _inputSize = shopWorkStatus.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Two fixed slots plus one per status; with statuses (2, 3) the statement has 4 placeholders,
    // numbered 1 to 4.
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
    // Statuses start at slot 3 because slots 1 and 2 hold zhudianId and floorName; for statuses
    // (2, 3) slot 3 gets 2 and slot 4 gets 3.
    _argIndex = 3;
    for (int _item : shopWorkStatus) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfShopRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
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
      final int _cursorIndexOfQuestion1Text = CursorUtil.getColumnIndexOrThrow(_cursor, "question1");
      final int _cursorIndexOfAnswer1Index = CursorUtil.getColumnIndexOrThrow(_cursor, "answer1Index");
      final int _cursorIndexOfAnswer1Text = CursorUtil.getColumnIndexOrThrow(_cursor, "answer1String");
      final int _cursorIndexOfQuestion2Text = CursorUtil.getColumnIndexOrThrow(_cursor, "question2");
      final int _cursorIndexOfAnswer2Index = CursorUtil.getColumnIndexOrThrow(_cursor, "answer2Index");
      final int _cursorIndexOfAnswer2Text = CursorUtil.getColumnIndexOrThrow(_cursor, "answer2String");
      final int _cursorIndexOfQuestion3Text = CursorUtil.getColumnIndexOrThrow(_cursor, "question3");
      final int _cursorIndexOfAnswer3Index = CursorUtil.getColumnIndexOrThrow(_cursor, "answer3Index");
      final int _cursorIndexOfAnswer3Text = CursorUtil.getColumnIndexOrThrow(_cursor, "answer3String");
      final int _cursorIndexOfCommentRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isCommentRequired");
      final List<FineIndoorShopInfo> _result = new ArrayList<FineIndoorShopInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FineIndoorShopInfo _item;
        _item = new FineIndoorShopInfo();
        _item.setShopRowId(_cursor.getLong(_cursorIndexOfShopRowId));
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _item.setUid(null);
        } else {
          _item.setUid(_cursor.getString(_cursorIndexOfUid));
        }
        if (_cursor.isNull(_cursorIndexOfZhudianId)) {
          _item.setZhudianId(null);
        } else {
          _item.setZhudianId(_cursor.getString(_cursorIndexOfZhudianId));
        }
        if (_cursor.isNull(_cursorIndexOfFloorId)) {
          _item.setFloorId(null);
        } else {
          _item.setFloorId(_cursor.getString(_cursorIndexOfFloorId));
        }
        if (_cursor.isNull(_cursorIndexOfShopId)) {
          _item.setShopId(null);
        } else {
          _item.setShopId(_cursor.getString(_cursorIndexOfShopId));
        }
        if (_cursor.isNull(_cursorIndexOfFloorName)) {
          _item.setFloorName(null);
        } else {
          _item.setFloorName(_cursor.getString(_cursorIndexOfFloorName));
        }
        if (_cursor.isNull(_cursorIndexOfShopName)) {
          _item.setShopName(null);
        } else {
          _item.setShopName(_cursor.getString(_cursorIndexOfShopName));
        }
        if (_cursor.isNull(_cursorIndexOfShopType)) {
          _item.setShopType(null);
        } else {
          _item.setShopType(_cursor.getString(_cursorIndexOfShopType));
        }
        if (_cursor.isNull(_cursorIndexOfShopGeometry)) {
          _item.setShopGeometry(null);
        } else {
          _item.setShopGeometry(_cursor.getString(_cursorIndexOfShopGeometry));
        }
        _item.setLng(_cursor.getDouble(_cursorIndexOfLng));
        _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
        _item.setShopWorkStatus(_cursor.getInt(_cursorIndexOfShopWorkStatus));
        _item.setShopSubmitStatus(_cursor.getInt(_cursorIndexOfShopSubmitStatus));
        if (_cursor.isNull(_cursorIndexOfQuestion1Text)) {
          _item.setQuestion1Text(null);
        } else {
          _item.setQuestion1Text(_cursor.getString(_cursorIndexOfQuestion1Text));
        }
        _item.setAnswer1Index(_cursor.getInt(_cursorIndexOfAnswer1Index));
        if (_cursor.isNull(_cursorIndexOfAnswer1Text)) {
          _item.setAnswer1Text(null);
        } else {
          _item.setAnswer1Text(_cursor.getString(_cursorIndexOfAnswer1Text));
        }
        if (_cursor.isNull(_cursorIndexOfQuestion2Text)) {
          _item.setQuestion2Text(null);
        } else {
          _item.setQuestion2Text(_cursor.getString(_cursorIndexOfQuestion2Text));
        }
        _item.setAnswer2Index(_cursor.getInt(_cursorIndexOfAnswer2Index));
        if (_cursor.isNull(_cursorIndexOfAnswer2Text)) {
          _item.setAnswer2Text(null);
        } else {
          _item.setAnswer2Text(_cursor.getString(_cursorIndexOfAnswer2Text));
        }
        if (_cursor.isNull(_cursorIndexOfQuestion3Text)) {
          _item.setQuestion3Text(null);
        } else {
          _item.setQuestion3Text(_cursor.getString(_cursorIndexOfQuestion3Text));
        }
        _item.setAnswer3Index(_cursor.getInt(_cursorIndexOfAnswer3Index));
        if (_cursor.isNull(_cursorIndexOfAnswer3Text)) {
          _item.setAnswer3Text(null);
        } else {
          _item.setAnswer3Text(_cursor.getString(_cursorIndexOfAnswer3Text));
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCommentRequired);
        _item.setCommentRequired(_tmp != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts the rows for a zhudianId; a null or unknown zhudianId gives 0.
   */
  @Override
  public int countByZhudianId(final String zhudianId) {
    // count(1) counts every matching row; an aggregate with no GROUP BY always produces exactly
    // one result row, even when nothing matches.
    final String _sql = "SELECT count(1) FROM FineIndoorShopInfo WHERE zhudianId = ?";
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
        // The single count sits at position 0; the 0 fallback below only covers a cursor that
        // unexpectedly has no row.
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
   * Counts rows that match a zhudianId, a floorName and any of the given status codes; it uses the
   * same WHERE clause as findByZhudianIdFloorNameAndWorkStatuses, so the count equals that
   * method's list size.
   */
  @Override
  public int countByZhudianIdFloorNameAndWorkStatuses(final String zhudianId,
      final String floorName, final int... inStatus) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT count(1) FROM FineIndoorShopInfo WHERE zhudianId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND floorName=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND shopWorkStatus in (");
    final int _inputSize = inStatus.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Two fixed arguments plus one per status; with no statuses the clause becomes "in ()" and the
    // count is 0.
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
    // Statuses are bound from slot 3 onward, after zhudianId in slot 1 and floorName in slot 2.
    _argIndex = 3;
    for (int _item : inStatus) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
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

  /**
   * Counts rows that match both zhudianId and floorName, regardless of their status; a null in
   * either argument yields 0.
   */
  @Override
  public int countByZhudianIdAndFloorName(final String zhudianId, final String floorName) {
    // Same WHERE clause as findByZhudianIdAndFloorName, so this count equals the size of that
    // method's list for the same arguments.
    final String _sql = "SELECT count(1) FROM FineIndoorShopInfo WHERE zhudianId = ? AND floorName=?";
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

  /**
   * Counts rows for a zhudianId whose shopWorkStatus is among the given codes; it shares its WHERE
   * clause with findByZhudianIdAndWorkStatuses.
   */
  @Override
  public int countByZhudianIdAndWorkStatuses(final String zhudianId,
      final int... inStatus) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT count(1) FROM FineIndoorShopInfo WHERE zhudianId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND shopWorkStatus in (");
    final int _inputSize = inStatus.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One slot for zhudianId plus one per status; for statuses (0, 1, 2) the count is 4 and the
    // SQL ends with "in (?,?,?)".
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (zhudianId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zhudianId);
    }
    _argIndex = 2;
    for (int _item : inStatus) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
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

  /**
   * Returns an empty list: this DAO reports no type converter classes, since every value it binds
   * or reads is a string, long, int, double or the boolean stored as 0 or 1.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
