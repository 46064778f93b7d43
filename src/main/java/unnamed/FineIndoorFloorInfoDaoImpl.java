/*
 * Keeps FineIndoorFloorInfo rows in the SQLite table of the same name and reads them back, as the
 * AuxDao implementation over Room. Writes use two entity adapters (insert a whole row, update a
 * whole row by id) and three reusable statements (rename floors, delete by zhudianId, delete by
 * zhudianId and floorName). Each write runs in its own transaction that commits only if the
 * statement finishes. Reads bind a pooled RoomSQLiteQuery in SQL order, run it, copy each cursor
 * row column by column into a new FineIndoorFloorInfo, then close the cursor and release the query
 * in a finally block. Every DAO method calls assertNotSuspendingTransaction before it touches the
 * database, and every one blocks its caller until the work ends.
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

import lorvario.taskdb.database.fineindoor.entity.FineIndoorFloorInfo;

/**
 * One adapter or shared statement exists per fixed write, and each is created once in the
 * constructor. Queries whose SQL depends on the number of arguments are instead assembled on every
 * call. All of them are tied to the single database passed in.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FineIndoorFloorInfoDaoImpl implements AuxDao {
  // The database that every adapter, statement and query below was created against. All
  // transactions and cursors in this class go through it, so the cached statements can't be reused
  // with another database.
  public final RoomDatabase __db;

  // Inserts one complete entity with INSERT OR ABORT. A constraint conflict aborts that statement
  // and throws; the stored row is never replaced.
  public final EntityInsertionAdapter<FineIndoorFloorInfo> __insertionAdapterOfFineIndoorFloorInfo;

  // Rewrites every column of the row whose id equals the entity's row id. An entity whose id has
  // no stored row changes nothing and raises no error.
  public final EntityDeletionOrUpdateAdapter<FineIndoorFloorInfo> __updateAdapterOfFineIndoorFloorInfo;

  // Renames floors: it sets floorName to a new value on rows where both the old floorName and
  // zhudianId match.
  public final SharedSQLiteStatement __preparedStmtOfUpdateFloorName;

  // Removes every floor row that belongs to one zhudianId.
  public final SharedSQLiteStatement __preparedStmtOfDeleteByZhudianId;

  // Removes only the rows where both zhudianId and floorName match.
  public final SharedSQLiteStatement __preparedStmtOfDeleteByZhudianIdAndFloorName;

  // Only wraps the database. Each adapter and statement compiles its SQL when it is first
  // acquired, so building this object runs no SQL.
  public FineIndoorFloorInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFineIndoorFloorInfo = new EntityInsertionAdapter<FineIndoorFloorInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends a row id of 0 as NULL, so SQLite can choose the key when id is an
        // integer primary key. Any other id, for example 17, is inserted as given.
        return "INSERT OR ABORT INTO `FineIndoorFloorInfo` (`id`,`uid`,`zhudianId`,`floorId`,`isNewAdd`,`floorName`,`floorShopNum`,`predictShopIncome`,`floorGeometryList`,`floorStatus`,`feedbackReason`,`feedbackComplement`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FineIndoorFloorInfo value) {
        // Parameter positions 1 to 12 follow the column list in createQuery exactly. Reordering
        // one side without the other writes values into the wrong columns.
        stmt.bindLong(1, value.getFloorRowId());
        // A null string is bound as SQL NULL, not as an empty string. Later lookups that compare
        // the column with = therefore never match that row.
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
        // The boolean is stored as 1 or 0. The readers below turn any nonzero value back into
        // true.
        _tmp = value.isNewAdd() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getFloorName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFloorName());
        }
        // Numeric fields have no null branch: the shop count and status bind as integers, and the
        // income binds as REAL through bindDouble.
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
      }
    };
    this.__updateAdapterOfFineIndoorFloorInfo = new EntityDeletionOrUpdateAdapter<FineIndoorFloorInfo>(__db) {
      @Override
      public String createQuery() {
        // The SET clause writes id using the same value that the WHERE clause matches on, so this
        // adapter never moves a row to another key. OR ABORT makes a constraint conflict throw
        // instead of replacing the row.
        return "UPDATE OR ABORT `FineIndoorFloorInfo` SET `id` = ?,`uid` = ?,`zhudianId` = ?,`floorId` = ?,`isNewAdd` = ?,`floorName` = ?,`floorShopNum` = ?,`predictShopIncome` = ?,`floorGeometryList` = ?,`floorStatus` = ?,`feedbackReason` = ?,`feedbackComplement` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FineIndoorFloorInfo value) {
        // Bindings 1 to 12 follow the same order as the insert adapter and the SET list here. All
        // three must change together.
        stmt.bindLong(1, value.getFloorRowId());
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
        // Parameter 13 feeds WHERE id = ?. Rows are matched only by this id, never by zhudianId or
        // floorName, so an entity whose id is 0 or missing from the table updates nothing.
        stmt.bindLong(13, value.getFloorRowId());
      }
    };
    this.__preparedStmtOfUpdateFloorName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // If the old floorName or the zhudianId is null, the = comparison is never true in SQL and
        // no row changes. A null new name does match rows and sets their floorName to NULL.
        final String _query = "UPDATE FineIndoorFloorInfo SET floorName = ? where floorName = ? AND zhudianId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByZhudianId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A null zhudianId matches nothing because = NULL is never true. Rows whose zhudianId is
        // NULL can't be removed with this statement.
        final String _query = "DELETE FROM FineIndoorFloorInfo WHERE zhudianId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByZhudianIdAndFloorName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both conditions must hold. The same floorName under another zhudianId is left alone, and
        // a null in either argument deletes nothing.
        final String _query = "DELETE FROM FineIndoorFloorInfo WHERE zhudianId=? AND floorName = ?";
        return _query;
      }
    };
  }

  // Returns an empty list because no type converters are needed: every column maps directly to a
  // string, long, int, boolean or double.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final FineIndoorFloorInfo info) {
    // Room's check that this blocking call is not made while a suspending transaction is active.
    // It runs before any statement is bound or executed.
    __db.assertNotSuspendingTransaction();
    // endTransaction in the finally block commits only if setTransactionSuccessful was reached. If
    // the insert throws, the transaction rolls back and the exception still reaches the caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFineIndoorFloorInfo.insert(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateList(final List<FineIndoorFloorInfo> infoList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates each entity in turn inside the one transaction. If the third of five updates
      // throws, the first two roll back too. An empty list commits an empty transaction, and
      // entities with unknown ids change nothing.
      __updateAdapterOfFineIndoorFloorInfo.handleMultiple(infoList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final FineIndoorFloorInfo info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The number of affected rows returned by handle is dropped, so the caller can't tell
      // whether a row with this id existed.
      __updateAdapterOfFineIndoorFloorInfo.handle(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateFloorName(final String newfloorName, final String floorName,
      final String zhudianId) {
    __db.assertNotSuspendingTransaction();
    // acquire returns the shared compiled statement, or a fresh one if another caller holds it.
    // Every call must be paired with the release in the finally block so later calls can reuse the
    // statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFloorName.acquire();
    // Binding is by position: the new name fills the SET placeholder, then the old name and
    // zhudianId fill WHERE. For example, ("2F", "1F", "z1") renames rows named 1F under z1 to 2F.
    int _argIndex = 1;
    if (newfloorName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newfloorName);
    }
    _argIndex = 2;
    if (floorName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, floorName);
    }
    _argIndex = 3;
    if (zhudianId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, zhudianId);
    }
    // Arguments are bound before the transaction opens, and only the execution runs inside it. The
    // count of rows changed is discarded.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // release runs after endTransaction in the same finally, so the statement goes back to its
      // holder even when the execution throws.
      __preparedStmtOfUpdateFloorName.release(_stmt);
    }
  }

  @Override
  public void deleteByZhudianId(final String zhudianId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByZhudianId.acquire();
    int _argIndex = 1;
    if (zhudianId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, zhudianId);
    }
    __db.beginTransaction();
    try {
      // Deletes every matching row in one statement. Finding zero rows is not an error, and the
      // caller learns no count.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByZhudianId.release(_stmt);
    }
  }

  @Override
  public void deleteByZhudianIdAndFloorName(final String zhudianId, final String floorName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByZhudianIdAndFloorName.acquire();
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
    __db.beginTransaction();
    try {
      // Only rows that match both values are deleted, so a floor with the same name under another
      // zhudianId is left in place.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByZhudianIdAndFloorName.release(_stmt);
    }
  }

  @Override
  public List<FineIndoorFloorInfo> findByUidAndFloorStatus(final String uid,
      final int... floorStatus) {
    // The size of the IN list is known only at call time, so this SQL is assembled on each call
    // instead of being compiled once like the statements above.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM FineIndoorFloorInfo WHERE uid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND floorStatus in (");
    // A null array, as opposed to an empty one, throws NullPointerException here before any query
    // is built.
    final int _inputSize = floorStatus.length;
    // Writes one ? for each status, separated by commas. With statuses {1, 3} the SQL ends with
    // floorStatus in (?,?) and _argCount is 3. With no statuses SQLite receives in (), which
    // matches no row, so the list comes back empty.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    // Takes a query object from Room's pool, sized for _argCount bindings. It must go back through
    // release, which the finally block does even when mapping throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    // Statuses bind from position 2 onward, in the order given, after uid at position 1. Duplicate
    // statuses bind twice and don't change the result.
    for (int _item : floorStatus) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is read in place, with no in-memory copy and no cancellation signal. It must be
    // closed, which the finally block does on every path.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are found once by name before the loop. A column missing from the result
      // throws IllegalArgumentException rather than reading the wrong slot.
      final int _cursorIndexOfFloorRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfZhudianId = CursorUtil.getColumnIndexOrThrow(_cursor, "zhudianId");
      final int _cursorIndexOfFloorId = CursorUtil.getColumnIndexOrThrow(_cursor, "floorId");
      final int _cursorIndexOfIsNewAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "isNewAdd");
      final int _cursorIndexOfFloorName = CursorUtil.getColumnIndexOrThrow(_cursor, "floorName");
      final int _cursorIndexOfFloorShopNum = CursorUtil.getColumnIndexOrThrow(_cursor, "floorShopNum");
      final int _cursorIndexOfPredictShopIncome = CursorUtil.getColumnIndexOrThrow(_cursor, "predictShopIncome");
      final int _cursorIndexOfFloorGeometryList = CursorUtil.getColumnIndexOrThrow(_cursor, "floorGeometryList");
      final int _cursorIndexOfFloorStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "floorStatus");
      final int _cursorIndexOfFeedbackReason = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackReason");
      final int _cursorIndexOfFeedbackComplement = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackComplement");
      // Sizing the list with getCount makes the cursor count its rows first. No matches give an
      // empty list, never null.
      final List<FineIndoorFloorInfo> _result = new ArrayList<FineIndoorFloorInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FineIndoorFloorInfo _item_1;
        _item_1 = new FineIndoorFloorInfo();
        final long _tmpFloorRowId;
        _tmpFloorRowId = _cursor.getLong(_cursorIndexOfFloorRowId);
        _item_1.setFloorRowId(_tmpFloorRowId);
        final String _tmpUid;
        // Text columns turn SQL NULL into Java null through isNull. The numeric columns below are
        // read with no null check.
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item_1.setUid(_tmpUid);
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
        final boolean _tmpIsNewAdd;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsNewAdd);
        // Any nonzero stored value becomes true, which matches the 1 or 0 that both adapters
        // write.
        _tmpIsNewAdd = _tmp != 0;
        _item_1.setNewAdd(_tmpIsNewAdd);
        final String _tmpFloorName;
        if (_cursor.isNull(_cursorIndexOfFloorName)) {
          _tmpFloorName = null;
        } else {
          _tmpFloorName = _cursor.getString(_cursorIndexOfFloorName);
        }
        _item_1.setFloorName(_tmpFloorName);
        final int _tmpFloorShopNum;
        _tmpFloorShopNum = _cursor.getInt(_cursorIndexOfFloorShopNum);
        _item_1.setFloorShopNum(_tmpFloorShopNum);
        final double _tmpPredictShopIncome;
        _tmpPredictShopIncome = _cursor.getDouble(_cursorIndexOfPredictShopIncome);
        _item_1.setPredictShopIncome(_tmpPredictShopIncome);
        final String _tmpFloorGeometryList;
        if (_cursor.isNull(_cursorIndexOfFloorGeometryList)) {
          _tmpFloorGeometryList = null;
        } else {
          _tmpFloorGeometryList = _cursor.getString(_cursorIndexOfFloorGeometryList);
        }
        _item_1.setFloorGeometryList(_tmpFloorGeometryList);
        final int _tmpFloorStatus;
        _tmpFloorStatus = _cursor.getInt(_cursorIndexOfFloorStatus);
        _item_1.setFloorStatus(_tmpFloorStatus);
        final String _tmpFeedbackReason;
        if (_cursor.isNull(_cursorIndexOfFeedbackReason)) {
          _tmpFeedbackReason = null;
        } else {
          _tmpFeedbackReason = _cursor.getString(_cursorIndexOfFeedbackReason);
        }
        _item_1.setFeedbackReason(_tmpFeedbackReason);
        final String _tmpFeedbackComplement;
        if (_cursor.isNull(_cursorIndexOfFeedbackComplement)) {
          _tmpFeedbackComplement = null;
        } else {
          _tmpFeedbackComplement = _cursor.getString(_cursorIndexOfFeedbackComplement);
        }
        _item_1.setFeedbackComplement(_tmpFeedbackComplement);
        _result.add(_item_1);
      }
      // Rows arrive in whatever order SQLite scans them, because the query has no ORDER BY.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FineIndoorFloorInfo> findByZhudianIdAndUid(final String uid,
      final String zhudianId) {
    // The method takes uid first, but the SQL tests zhudianId first. So zhudianId binds to
    // position 1 and uid to position 2, and swapping the two arguments at a call site matches
    // different rows.
    final String _sql = "SELECT * FROM FineIndoorFloorInfo WHERE zhudianId = ? AND uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (zhudianId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zhudianId);
    }
    _argIndex = 2;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Mapping is the same column-by-column copy as in findByUidAndFloorStatus. A change to the
      // entity's columns has to be made in every copy.
      final int _cursorIndexOfFloorRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfZhudianId = CursorUtil.getColumnIndexOrThrow(_cursor, "zhudianId");
      final int _cursorIndexOfFloorId = CursorUtil.getColumnIndexOrThrow(_cursor, "floorId");
      final int _cursorIndexOfIsNewAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "isNewAdd");
      final int _cursorIndexOfFloorName = CursorUtil.getColumnIndexOrThrow(_cursor, "floorName");
      final int _cursorIndexOfFloorShopNum = CursorUtil.getColumnIndexOrThrow(_cursor, "floorShopNum");
      final int _cursorIndexOfPredictShopIncome = CursorUtil.getColumnIndexOrThrow(_cursor, "predictShopIncome");
      final int _cursorIndexOfFloorGeometryList = CursorUtil.getColumnIndexOrThrow(_cursor, "floorGeometryList");
      final int _cursorIndexOfFloorStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "floorStatus");
      final int _cursorIndexOfFeedbackReason = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackReason");
      final int _cursorIndexOfFeedbackComplement = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackComplement");
      final List<FineIndoorFloorInfo> _result = new ArrayList<FineIndoorFloorInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FineIndoorFloorInfo _item;
        _item = new FineIndoorFloorInfo();
        final long _tmpFloorRowId;
        _tmpFloorRowId = _cursor.getLong(_cursorIndexOfFloorRowId);
        _item.setFloorRowId(_tmpFloorRowId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item.setUid(_tmpUid);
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
        final boolean _tmpIsNewAdd;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsNewAdd);
        _tmpIsNewAdd = _tmp != 0;
        _item.setNewAdd(_tmpIsNewAdd);
        final String _tmpFloorName;
        if (_cursor.isNull(_cursorIndexOfFloorName)) {
          _tmpFloorName = null;
        } else {
          _tmpFloorName = _cursor.getString(_cursorIndexOfFloorName);
        }
        _item.setFloorName(_tmpFloorName);
        final int _tmpFloorShopNum;
        _tmpFloorShopNum = _cursor.getInt(_cursorIndexOfFloorShopNum);
        _item.setFloorShopNum(_tmpFloorShopNum);
        final double _tmpPredictShopIncome;
        _tmpPredictShopIncome = _cursor.getDouble(_cursorIndexOfPredictShopIncome);
        _item.setPredictShopIncome(_tmpPredictShopIncome);
        final String _tmpFloorGeometryList;
        if (_cursor.isNull(_cursorIndexOfFloorGeometryList)) {
          _tmpFloorGeometryList = null;
        } else {
          _tmpFloorGeometryList = _cursor.getString(_cursorIndexOfFloorGeometryList);
        }
        _item.setFloorGeometryList(_tmpFloorGeometryList);
        final int _tmpFloorStatus;
        _tmpFloorStatus = _cursor.getInt(_cursorIndexOfFloorStatus);
        _item.setFloorStatus(_tmpFloorStatus);
        final String _tmpFeedbackReason;
        if (_cursor.isNull(_cursorIndexOfFeedbackReason)) {
          _tmpFeedbackReason = null;
        } else {
          _tmpFeedbackReason = _cursor.getString(_cursorIndexOfFeedbackReason);
        }
        _item.setFeedbackReason(_tmpFeedbackReason);
        final String _tmpFeedbackComplement;
        if (_cursor.isNull(_cursorIndexOfFeedbackComplement)) {
          _tmpFeedbackComplement = null;
        } else {
          _tmpFeedbackComplement = _cursor.getString(_cursorIndexOfFeedbackComplement);
        }
        _item.setFeedbackComplement(_tmpFeedbackComplement);
        _result.add(_item);
      }
      // Empty when nothing matches, which includes every call where either argument is null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countByZhudianId(final String zhudianId) {
    // count(1) always yields exactly one row, so the else branch below returning 0 only covers an
    // empty cursor. A null zhudianId counts 0.
    final String _sql = "SELECT count(1) FROM FineIndoorFloorInfo WHERE zhudianId = ?";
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
        // The count is read as a 32-bit int from the only column.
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
  public int countByZhudianIdAndStatus(final String zhudianId, final int... floorStatus) {
    // Built like findByUidAndFloorStatus. With zhudianId z1 and statuses {2, 4}, z1 binds at 1,
    // then 2 and 4 at 2 and 3; an empty status array makes the count 0.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT count(1) FROM FineIndoorFloorInfo WHERE zhudianId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND floorStatus in (");
    final int _inputSize = floorStatus.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (zhudianId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zhudianId);
    }
    _argIndex = 2;
    for (int _item : floorStatus) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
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
  public FineIndoorFloorInfo findByZhudianIdAndFloorName(final String zhudianId,
      final String floorName) {
    // The code shows nothing that keeps a zhudianId and floorName pair unique. Only the first
    // matching row is mapped, and any others are ignored.
    final String _sql = "SELECT * FROM FineIndoorFloorInfo WHERE zhudianId = ? AND floorName = ?";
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
      final int _cursorIndexOfFloorRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfZhudianId = CursorUtil.getColumnIndexOrThrow(_cursor, "zhudianId");
      final int _cursorIndexOfFloorId = CursorUtil.getColumnIndexOrThrow(_cursor, "floorId");
      final int _cursorIndexOfIsNewAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "isNewAdd");
      final int _cursorIndexOfFloorName = CursorUtil.getColumnIndexOrThrow(_cursor, "floorName");
      final int _cursorIndexOfFloorShopNum = CursorUtil.getColumnIndexOrThrow(_cursor, "floorShopNum");
      final int _cursorIndexOfPredictShopIncome = CursorUtil.getColumnIndexOrThrow(_cursor, "predictShopIncome");
      final int _cursorIndexOfFloorGeometryList = CursorUtil.getColumnIndexOrThrow(_cursor, "floorGeometryList");
      final int _cursorIndexOfFloorStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "floorStatus");
      final int _cursorIndexOfFeedbackReason = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackReason");
      final int _cursorIndexOfFeedbackComplement = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackComplement");
      final FineIndoorFloorInfo _result;
      // No matching row gives null, so callers must check the result before using it.
      if(_cursor.moveToFirst()) {
        _result = new FineIndoorFloorInfo();
        final long _tmpFloorRowId;
        _tmpFloorRowId = _cursor.getLong(_cursorIndexOfFloorRowId);
        _result.setFloorRowId(_tmpFloorRowId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _result.setUid(_tmpUid);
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
        final boolean _tmpIsNewAdd;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsNewAdd);
        _tmpIsNewAdd = _tmp != 0;
        _result.setNewAdd(_tmpIsNewAdd);
        final String _tmpFloorName;
        if (_cursor.isNull(_cursorIndexOfFloorName)) {
          _tmpFloorName = null;
        } else {
          _tmpFloorName = _cursor.getString(_cursorIndexOfFloorName);
        }
        _result.setFloorName(_tmpFloorName);
        final int _tmpFloorShopNum;
        _tmpFloorShopNum = _cursor.getInt(_cursorIndexOfFloorShopNum);
        _result.setFloorShopNum(_tmpFloorShopNum);
        final double _tmpPredictShopIncome;
        _tmpPredictShopIncome = _cursor.getDouble(_cursorIndexOfPredictShopIncome);
        _result.setPredictShopIncome(_tmpPredictShopIncome);
        final String _tmpFloorGeometryList;
        if (_cursor.isNull(_cursorIndexOfFloorGeometryList)) {
          _tmpFloorGeometryList = null;
        } else {
          _tmpFloorGeometryList = _cursor.getString(_cursorIndexOfFloorGeometryList);
        }
        _result.setFloorGeometryList(_tmpFloorGeometryList);
        final int _tmpFloorStatus;
        _tmpFloorStatus = _cursor.getInt(_cursorIndexOfFloorStatus);
        _result.setFloorStatus(_tmpFloorStatus);
        final String _tmpFeedbackReason;
        if (_cursor.isNull(_cursorIndexOfFeedbackReason)) {
          _tmpFeedbackReason = null;
        } else {
          _tmpFeedbackReason = _cursor.getString(_cursorIndexOfFeedbackReason);
        }
        _result.setFeedbackReason(_tmpFeedbackReason);
        final String _tmpFeedbackComplement;
        if (_cursor.isNull(_cursorIndexOfFeedbackComplement)) {
          _tmpFeedbackComplement = null;
        } else {
          _tmpFeedbackComplement = _cursor.getString(_cursorIndexOfFeedbackComplement);
        }
        _result.setFeedbackComplement(_tmpFeedbackComplement);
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
  public List<FineIndoorFloorInfo> findAllByZhudianId(final String zhudianId) {
    // Returns every floor under one zhudianId, whatever its uid or status. It is the unfiltered
    // counterpart of findByZhudianIdAndUid.
    final String _sql = "SELECT * FROM FineIndoorFloorInfo WHERE zhudianId = ?";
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
      final int _cursorIndexOfFloorRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfZhudianId = CursorUtil.getColumnIndexOrThrow(_cursor, "zhudianId");
      final int _cursorIndexOfFloorId = CursorUtil.getColumnIndexOrThrow(_cursor, "floorId");
      final int _cursorIndexOfIsNewAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "isNewAdd");
      final int _cursorIndexOfFloorName = CursorUtil.getColumnIndexOrThrow(_cursor, "floorName");
      final int _cursorIndexOfFloorShopNum = CursorUtil.getColumnIndexOrThrow(_cursor, "floorShopNum");
      final int _cursorIndexOfPredictShopIncome = CursorUtil.getColumnIndexOrThrow(_cursor, "predictShopIncome");
      final int _cursorIndexOfFloorGeometryList = CursorUtil.getColumnIndexOrThrow(_cursor, "floorGeometryList");
      final int _cursorIndexOfFloorStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "floorStatus");
      final int _cursorIndexOfFeedbackReason = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackReason");
      final int _cursorIndexOfFeedbackComplement = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackComplement");
      // Empty list rather than null when the zhudianId has no rows or is null.
      final List<FineIndoorFloorInfo> _result = new ArrayList<FineIndoorFloorInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FineIndoorFloorInfo _item;
        _item = new FineIndoorFloorInfo();
        final long _tmpFloorRowId;
        _tmpFloorRowId = _cursor.getLong(_cursorIndexOfFloorRowId);
        _item.setFloorRowId(_tmpFloorRowId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item.setUid(_tmpUid);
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
        final boolean _tmpIsNewAdd;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsNewAdd);
        _tmpIsNewAdd = _tmp != 0;
        _item.setNewAdd(_tmpIsNewAdd);
        final String _tmpFloorName;
        if (_cursor.isNull(_cursorIndexOfFloorName)) {
          _tmpFloorName = null;
        } else {
          _tmpFloorName = _cursor.getString(_cursorIndexOfFloorName);
        }
        _item.setFloorName(_tmpFloorName);
        final int _tmpFloorShopNum;
        _tmpFloorShopNum = _cursor.getInt(_cursorIndexOfFloorShopNum);
        _item.setFloorShopNum(_tmpFloorShopNum);
        final double _tmpPredictShopIncome;
        _tmpPredictShopIncome = _cursor.getDouble(_cursorIndexOfPredictShopIncome);
        _item.setPredictShopIncome(_tmpPredictShopIncome);
        final String _tmpFloorGeometryList;
        if (_cursor.isNull(_cursorIndexOfFloorGeometryList)) {
          _tmpFloorGeometryList = null;
        } else {
          _tmpFloorGeometryList = _cursor.getString(_cursorIndexOfFloorGeometryList);
        }
        _item.setFloorGeometryList(_tmpFloorGeometryList);
        final int _tmpFloorStatus;
        _tmpFloorStatus = _cursor.getInt(_cursorIndexOfFloorStatus);
        _item.setFloorStatus(_tmpFloorStatus);
        final String _tmpFeedbackReason;
        if (_cursor.isNull(_cursorIndexOfFeedbackReason)) {
          _tmpFeedbackReason = null;
        } else {
          _tmpFeedbackReason = _cursor.getString(_cursorIndexOfFeedbackReason);
        }
        _item.setFeedbackReason(_tmpFeedbackReason);
        final String _tmpFeedbackComplement;
        if (_cursor.isNull(_cursorIndexOfFeedbackComplement)) {
          _tmpFeedbackComplement = null;
        } else {
          _tmpFeedbackComplement = _cursor.getString(_cursorIndexOfFeedbackComplement);
        }
        _item.setFeedbackComplement(_tmpFeedbackComplement);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getFloorStatusByZhudianId(final String zhudianId) {
    // Returns the floorStatus of whichever matching row SQLite yields first. With several floors
    // under one zhudianId and no ORDER BY, the query doesn't define which one that is.
    final String _sql = "SELECT floorStatus FROM FineIndoorFloorInfo WHERE zhudianId = ?";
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
      // No matching row returns 0, so a missing zhudianId can't be told apart from a row whose
      // stored status is 0.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor and pooled query are released whether or not a row was found.
      _cursor.close();
      _statement.release();
    }
  }
}
