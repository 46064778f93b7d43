/*
 * Stores, changes and reads FineIndoorFloorInfo rows in a SQLite table through a Room database.
 * The constructor builds one insertion adapter, one update adapter and three shared statements,
 * all bound to the same database, and the write methods reuse them. Each write runs inside its own
 * transaction, which commits only if the statement returns without throwing. Each read acquires a
 * pooled RoomSQLiteQuery, binds its arguments, copies cursor rows into new entity objects, and
 * then closes the cursor and releases the query in a finally block. Every public method first
 * calls Room's guard against blocking calls made from within a suspending transaction.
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

import lorvario.taskdb.database.fineindoor.entity.FineIndoorFloorInfo;

public final class FineIndoorFloorDao_Impl implements FineIndoorFloorDao {
  /**
   * The one database that every adapter and statement below is bound to; all transactions and
   * cursors in this class come from it.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole entity as a new row; its query and its binding order are defined together in
   * the constructor and must stay in step.
   */
  private final EntityInsertionAdapter<FineIndoorFloorInfo> __insertionAdapterOfFineIndoorFloorInfo;

  /**
   * Rewrites every column of the row whose id matches the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<FineIndoorFloorInfo> __updateAdapterOfFineIndoorFloorInfo;

  /**
   * Cached compiled statements; each use pairs acquire with release so the next caller can reuse
   * the same compiled statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateFloorName;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByZhudianID;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByFloorName;

  public FineIndoorFloorDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFineIndoorFloorInfo = new EntityInsertionAdapter<FineIndoorFloorInfo>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw and undo this statement. The id goes through
        // nullif(?, 0), so an entity with id 0 is written with a NULL id, while id 7 is written as
        // 7. The twelve placeholders follow the column list in order, and bind below must fill
        // them in that same order.
        return "INSERT OR ABORT INTO `FineIndoorFloorInfo` (`id`,`uid`,`zhudianId`,`floorId`,`isNewAdd`,`floorName`,`floorShopNum`,`predictShopIncome`,`floorGeometryList`,`floorStatus`,`feedbackReason`,`feedbackComplement`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FineIndoorFloorInfo value) {
        // Position 1 is the id that nullif checks; the bind positions that follow match the column
        // order of the query above.
        stmt.bindLong(1, value.getId());
        // Each nullable string is bound as NULL explicitly rather than passed to bindString as
        // null.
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
        final int _tmp;
        // The boolean is stored as 1 or 0; the readers below turn any non-zero value back into
        // true.
        _tmp = value.isNewAdd() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getFloorName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFloorName());
        }
        stmt.bindLong(7, value.getFloorShopNum());
        // The income is bound as a double, so fractional values keep their precision in the
        // column.
        stmt.bindDouble(8, value.getPredictShopIncome());
        if (value.getFloorGeometryList() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFloorGeometryList());
        }
        stmt.bindLong(10, value.getFloorStatus());
        if (value.getFeedbackReason() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFeedbackReason());
        }
        if (value.getFeedbackComplement() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFeedbackComplement());
        }
      }
    };
    this.__updateAdapterOfFineIndoorFloorInfo = new EntityDeletionOrUpdateAdapter<FineIndoorFloorInfo>(__db) {
      @Override
      public String createQuery() {
        // Sets all twelve columns, id included, and matches the target row by the thirteenth
        // parameter. An entity whose id matches no row changes nothing and raises no error.
        return "UPDATE OR ABORT `FineIndoorFloorInfo` SET `id` = ?,`uid` = ?,`zhudianId` = ?,`floorId` = ?,`isNewAdd` = ?,`floorName` = ?,`floorShopNum` = ?,`predictShopIncome` = ?,`floorGeometryList` = ?,`floorStatus` = ?,`feedbackReason` = ?,`feedbackComplement` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FineIndoorFloorInfo value) {
        // Positions 1 to 12 match the SET list in order; the same id is bound again at 13 for the
        // WHERE clause.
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
        final int _tmp;
        // Same 1/0 encoding as the insert path, so rows written by either path read back the same
        // way.
        _tmp = value.isNewAdd() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getFloorName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFloorName());
        }
        stmt.bindLong(7, value.getFloorShopNum());
        stmt.bindDouble(8, value.getPredictShopIncome());
        if (value.getFloorGeometryList() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFloorGeometryList());
        }
        stmt.bindLong(10, value.getFloorStatus());
        if (value.getFeedbackReason() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFeedbackReason());
        }
        if (value.getFeedbackComplement() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFeedbackComplement());
        }
        // The WHERE key is the same getId value written at position 1, so the id column keeps its
        // value.
        stmt.bindLong(13, value.getId());
      }
    };
    this.__preparedStmtOfUpdateFloorName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows that have both the old name and the given zhudianId are renamed. SQL equality
        // with NULL is never true, so a null old name or a null zhudianId renames nothing.
        final String _query = "UPDATE FineIndoorFloorInfo SET floorName = ? where floorName = ? AND zhudianId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByZhudianID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every floor row stored under one zhudianId, however many there are.
        final String _query = "DELETE FROM FineIndoorFloorInfo WHERE zhudianId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByFloorName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The placeholders are zhudianId first and floorName second, which is the order
        // deleteByFloorName binds them in.
        final String _query = "DELETE FROM FineIndoorFloorInfo WHERE zhudianId=? AND floorName = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final FineIndoorFloorInfo fineIndoorFloorInfo) {
    // Runs the guard before the transaction opens, so a call that is not allowed fails without
    // touching the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If insert throws, for example on an ABORT conflict, setTransactionSuccessful is skipped
      // and endTransaction in finally rolls the write back.
      __insertionAdapterOfFineIndoorFloorInfo.insert(fineIndoorFloorInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateFloorInfo(final FineIndoorFloorInfo fineIndoorFloorInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of updated rows that handle returns is discarded, so the caller cannot tell
      // whether any row matched.
      __updateAdapterOfFineIndoorFloorInfo.handle(fineIndoorFloorInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateFloorList(final List<FineIndoorFloorInfo> floorList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities are updated in one transaction, so an exception on any one undoes the updates
      // already made. An empty list commits a transaction that changes nothing.
      __updateAdapterOfFineIndoorFloorInfo.handleMultiple(floorList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateFloorName(final String newfloorName, final String oldFloorName,
      final String zhudianID) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction starts; the finally block must
    // release it on every path or the cached statement stays held.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFloorName.acquire();
    int _argIndex = 1;
    if (newfloorName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newfloorName);
    }
    // Position 2 is the old name in the WHERE clause, not the new value.
    _argIndex = 2;
    if (oldFloorName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, oldFloorName);
    }
    _argIndex = 3;
    if (zhudianID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, zhudianID);
    }
    __db.beginTransaction();
    try {
      // The number of affected rows is discarded; renaming a name that does not exist is not an
      // error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released only after endTransaction, so it is never handed to another
      // caller while this transaction is still open.
      __preparedStmtOfUpdateFloorName.release(_stmt);
    }
  }

  @Override
  public void deleteByZhudianID(final String zhudianID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByZhudianID.acquire();
    int _argIndex = 1;
    if (zhudianID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, zhudianID);
    }
    __db.beginTransaction();
    try {
      // Deleting zero rows counts as success, and the transaction still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByZhudianID.release(_stmt);
    }
  }

  @Override
  public void deleteByFloorName(final String zhudianID, final String floorName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByFloorName.acquire();
    int _argIndex = 1;
    if (zhudianID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, zhudianID);
    }
    _argIndex = 2;
    if (floorName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, floorName);
    }
    __db.beginTransaction();
    try {
      // Removes every row that matches both values, since nothing in the query limits it to one
      // row.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByFloorName.release(_stmt);
    }
  }

  @Override
  public List<FineIndoorFloorInfo> queryAllFloorWithZhudianID(final String zhudianID) {
    final String _sql = "SELECT * FROM FineIndoorFloorInfo WHERE zhudianId = ?";
    // Takes a pooled query with one argument slot; release in the finally block below returns it
    // to the pool even when reading throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (zhudianID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zhudianID);
    }
    __db.assertNotSuspendingTransaction();
    // Runs outside any explicit transaction; the false and null arguments ask for the cursor
    // without copying it and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A column that is missing
      // from the result throws here instead of filling the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfZhudianId = CursorUtil.getColumnIndexOrThrow(_cursor, "zhudianId");
      final int _cursorIndexOfFloorId = CursorUtil.getColumnIndexOrThrow(_cursor, "floorId");
      final int _cursorIndexOfNewAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "isNewAdd");
      final int _cursorIndexOfFloorName = CursorUtil.getColumnIndexOrThrow(_cursor, "floorName");
      final int _cursorIndexOfFloorShopNum = CursorUtil.getColumnIndexOrThrow(_cursor, "floorShopNum");
      final int _cursorIndexOfPredictShopIncome = CursorUtil.getColumnIndexOrThrow(_cursor, "predictShopIncome");
      final int _cursorIndexOfFloorGeometryList = CursorUtil.getColumnIndexOrThrow(_cursor, "floorGeometryList");
      final int _cursorIndexOfFloorStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "floorStatus");
      final int _cursorIndexOfFeedbackReason = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackReason");
      final int _cursorIndexOfFeedbackComplement = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackComplement");
      // The list is sized from the row count; when no rows match, an empty list is returned, never
      // null.
      final List<FineIndoorFloorInfo> _result = new ArrayList<FineIndoorFloorInfo>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one and the
      // loop ends after the last row.
      while(_cursor.moveToNext()) {
        final FineIndoorFloorInfo _item;
        _item = new FineIndoorFloorInfo();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setUid(_cursor.getString(_cursorIndexOfUid));
        _item.setZhudianId(_cursor.getString(_cursorIndexOfZhudianId));
        _item.setFloorId(_cursor.getString(_cursorIndexOfFloorId));
        final boolean _tmpNewAdd;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNewAdd);
        // Any non-zero stored value maps to true, matching the 1/0 written by both adapters.
        _tmpNewAdd = _tmp != 0;
        _item.setNewAdd(_tmpNewAdd);
        _item.setFloorName(_cursor.getString(_cursorIndexOfFloorName));
        _item.setFloorShopNum(_cursor.getInt(_cursorIndexOfFloorShopNum));
        _item.setPredictShopIncome(_cursor.getDouble(_cursorIndexOfPredictShopIncome));
        _item.setFloorGeometryList(_cursor.getString(_cursorIndexOfFloorGeometryList));
        _item.setFloorStatus(_cursor.getInt(_cursorIndexOfFloorStatus));
        _item.setFeedbackReason(_cursor.getString(_cursorIndexOfFeedbackReason));
        _item.setFeedbackComplement(_cursor.getString(_cursorIndexOfFeedbackComplement));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FineIndoorFloorInfo querySingleFloorInfo(final String zhudianID, final String floorName) {
    // Nothing in the query limits it to one row, so several rows may match the pair of values.
    final String _sql = "SELECT * FROM FineIndoorFloorInfo WHERE zhudianId = ? AND floorName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (zhudianID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zhudianID);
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
      final int _cursorIndexOfNewAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "isNewAdd");
      final int _cursorIndexOfFloorName = CursorUtil.getColumnIndexOrThrow(_cursor, "floorName");
      final int _cursorIndexOfFloorShopNum = CursorUtil.getColumnIndexOrThrow(_cursor, "floorShopNum");
      final int _cursorIndexOfPredictShopIncome = CursorUtil.getColumnIndexOrThrow(_cursor, "predictShopIncome");
      final int _cursorIndexOfFloorGeometryList = CursorUtil.getColumnIndexOrThrow(_cursor, "floorGeometryList");
      final int _cursorIndexOfFloorStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "floorStatus");
      final int _cursorIndexOfFeedbackReason = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackReason");
      final int _cursorIndexOfFeedbackComplement = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackComplement");
      final FineIndoorFloorInfo _result;
      // Only the first matching row is mapped and any others are ignored. With no match the method
      // returns null, which callers must handle.
      if(_cursor.moveToFirst()) {
        _result = new FineIndoorFloorInfo();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setUid(_cursor.getString(_cursorIndexOfUid));
        _result.setZhudianId(_cursor.getString(_cursorIndexOfZhudianId));
        _result.setFloorId(_cursor.getString(_cursorIndexOfFloorId));
        final boolean _tmpNewAdd;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNewAdd);
        _tmpNewAdd = _tmp != 0;
        _result.setNewAdd(_tmpNewAdd);
        _result.setFloorName(_cursor.getString(_cursorIndexOfFloorName));
        _result.setFloorShopNum(_cursor.getInt(_cursorIndexOfFloorShopNum));
        _result.setPredictShopIncome(_cursor.getDouble(_cursorIndexOfPredictShopIncome));
        _result.setFloorGeometryList(_cursor.getString(_cursorIndexOfFloorGeometryList));
        _result.setFloorStatus(_cursor.getInt(_cursorIndexOfFloorStatus));
        _result.setFeedbackReason(_cursor.getString(_cursorIndexOfFeedbackReason));
        _result.setFeedbackComplement(_cursor.getString(_cursorIndexOfFeedbackComplement));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int queryFloorCountWithZhudianID(final String zhudianID) {
    // An aggregate count always yields exactly one row, and that row holds 0 when nothing matches.
    final String _sql = "SELECT count(1) FROM FineIndoorFloorInfo WHERE zhudianId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (zhudianID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zhudianID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // Column 0 is the single count column of the aggregate.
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
  public int queryStatusCountWithZhudianID(final String zhudianID, final int... inStatus) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT count(1) FROM FineIndoorFloorInfo WHERE zhudianId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND floorStatus in (");
    final int _inputSize = inStatus.length;
    // Writes one placeholder per status. For inStatus {1, 3} the query ends "in (?,?)", _argCount
    // is 3, zhudianId is bound at 1, status 1 at 2 and status 3 at 3. With no statuses the list is
    // empty and SQLite matches no rows, so the count is 0.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the placeholders written above: one for zhudianId plus one per
    // status.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (zhudianID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zhudianID);
    }
    _argIndex = 2;
    // Statuses are bound in array order, starting right after zhudianId at position 2.
    for (int _item : inStatus) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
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

  @Override
  public int queryFloorStatus(final String zhudianID) {
    // Returns the status of whichever matching row the cursor yields first, since no ORDER BY is
    // given. When no row matches, the result is 0, which cannot be told apart from a stored status
    // of 0.
    final String _sql = "SELECT floorStatus FROM FineIndoorFloorInfo WHERE zhudianId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (zhudianID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zhudianID);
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

  /**
   * Overload that also filters by uid. The SQL binds zhudianId first and uid second, the reverse
   * of the parameter order, so the binding below follows the SQL and not the signature.
   */
  @Override
  public List<FineIndoorFloorInfo> queryAllFloorWithZhudianID(final String uid,
      final String zhudianId) {
    final String _sql = "SELECT * FROM FineIndoorFloorInfo WHERE zhudianId = ? AND uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Position 1 receives zhudianId, the method's second parameter.
    if (zhudianId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zhudianId);
    }
    _argIndex = 2;
    // Position 2 receives uid, the method's first parameter.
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
      final int _cursorIndexOfNewAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "isNewAdd");
      final int _cursorIndexOfFloorName = CursorUtil.getColumnIndexOrThrow(_cursor, "floorName");
      final int _cursorIndexOfFloorShopNum = CursorUtil.getColumnIndexOrThrow(_cursor, "floorShopNum");
      final int _cursorIndexOfPredictShopIncome = CursorUtil.getColumnIndexOrThrow(_cursor, "predictShopIncome");
      final int _cursorIndexOfFloorGeometryList = CursorUtil.getColumnIndexOrThrow(_cursor, "floorGeometryList");
      final int _cursorIndexOfFloorStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "floorStatus");
      final int _cursorIndexOfFeedbackReason = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackReason");
      final int _cursorIndexOfFeedbackComplement = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackComplement");
      // As in the one-argument overload, no match gives an empty list rather than null.
      final List<FineIndoorFloorInfo> _result = new ArrayList<FineIndoorFloorInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FineIndoorFloorInfo _item;
        _item = new FineIndoorFloorInfo();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setUid(_cursor.getString(_cursorIndexOfUid));
        _item.setZhudianId(_cursor.getString(_cursorIndexOfZhudianId));
        _item.setFloorId(_cursor.getString(_cursorIndexOfFloorId));
        final boolean _tmpNewAdd;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNewAdd);
        _tmpNewAdd = _tmp != 0;
        _item.setNewAdd(_tmpNewAdd);
        _item.setFloorName(_cursor.getString(_cursorIndexOfFloorName));
        _item.setFloorShopNum(_cursor.getInt(_cursorIndexOfFloorShopNum));
        _item.setPredictShopIncome(_cursor.getDouble(_cursorIndexOfPredictShopIncome));
        _item.setFloorGeometryList(_cursor.getString(_cursorIndexOfFloorGeometryList));
        _item.setFloorStatus(_cursor.getInt(_cursorIndexOfFloorStatus));
        _item.setFeedbackReason(_cursor.getString(_cursorIndexOfFeedbackReason));
        _item.setFeedbackComplement(_cursor.getString(_cursorIndexOfFeedbackComplement));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds rows by uid across all zhudianIds, keeping only rows whose status is in the given set.
   */
  @Override
  public List<FineIndoorFloorInfo> queryAllFloorsWithStatus(final String uid,
      final int... inStatus) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM FineIndoorFloorInfo WHERE uid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND floorStatus in (");
    final int _inputSize = inStatus.length;
    // For inStatus {2} the query ends "floorStatus in (?)" and has two arguments in all: uid at
    // position 1 and status 2 at position 2.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One slot for uid plus one per status, matching the placeholders written above.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    // Each status is bound as a long, starting right after uid at position 2.
    for (int _item : inStatus) {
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
      final int _cursorIndexOfNewAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "isNewAdd");
      final int _cursorIndexOfFloorName = CursorUtil.getColumnIndexOrThrow(_cursor, "floorName");
      final int _cursorIndexOfFloorShopNum = CursorUtil.getColumnIndexOrThrow(_cursor, "floorShopNum");
      final int _cursorIndexOfPredictShopIncome = CursorUtil.getColumnIndexOrThrow(_cursor, "predictShopIncome");
      final int _cursorIndexOfFloorGeometryList = CursorUtil.getColumnIndexOrThrow(_cursor, "floorGeometryList");
      final int _cursorIndexOfFloorStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "floorStatus");
      final int _cursorIndexOfFeedbackReason = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackReason");
      final int _cursorIndexOfFeedbackComplement = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackComplement");
      // Each row becomes a new entity in cursor order, and with no match the method returns an
      // empty list.
      final List<FineIndoorFloorInfo> _result = new ArrayList<FineIndoorFloorInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FineIndoorFloorInfo _floorInfo;
        _floorInfo = new FineIndoorFloorInfo();
        _floorInfo.setId(_cursor.getLong(_cursorIndexOfId));
        _floorInfo.setUid(_cursor.getString(_cursorIndexOfUid));
        _floorInfo.setZhudianId(_cursor.getString(_cursorIndexOfZhudianId));
        _floorInfo.setFloorId(_cursor.getString(_cursorIndexOfFloorId));
        final boolean _tmpNewAdd;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNewAdd);
        _tmpNewAdd = _tmp != 0;
        _floorInfo.setNewAdd(_tmpNewAdd);
        _floorInfo.setFloorName(_cursor.getString(_cursorIndexOfFloorName));
        _floorInfo.setFloorShopNum(_cursor.getInt(_cursorIndexOfFloorShopNum));
        _floorInfo.setPredictShopIncome(_cursor.getDouble(_cursorIndexOfPredictShopIncome));
        _floorInfo.setFloorGeometryList(_cursor.getString(_cursorIndexOfFloorGeometryList));
        _floorInfo.setFloorStatus(_cursor.getInt(_cursorIndexOfFloorStatus));
        _floorInfo.setFeedbackReason(_cursor.getString(_cursorIndexOfFeedbackReason));
        _floorInfo.setFeedbackComplement(_cursor.getString(_cursorIndexOfFeedbackComplement));
        _result.add(_floorInfo);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, on both the normal return and
      // the exception path.
      _cursor.close();
      _statement.release();
    }
  }
}
