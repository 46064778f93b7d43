/*
 * Implements the RegionSinglePoi DAO on a Room database. The constructor builds one entity update
 * adapter and three reusable statements: two deletes and one tracedMaps update. The write methods
 * borrow these, run them inside a transaction and then hand them back. The read methods take a
 * pooled RoomSQLiteQuery, bind arguments in placeholder order, and open a cursor through DBUtil.
 * They map rows column by column into RegionSinglePoi objects, Doubles, Strings or ints, then
 * close the cursor and release the query in a finally block. Every method first checks that it is
 * not running inside a suspending transaction, and it returns its result on the calling thread.
 */
package lorvario.taskdb.database.region.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import lorvario.taskdb.database.region.entity.RegionSinglePoi;

/**
 * Every method works on one shared RoomDatabase and runs synchronously. Updates match rows by id,
 * while deletes, lookups and counts select by orderID, pkgOrderID, uid or status. A string
 * argument of null is bound as SQL NULL, and an equality test against NULL matches no rows.
 */
public final class RegionSinglePoiDao_Impl implements RegionSinglePoiDao {
  /**
   * The database that supplies transactions, cursors and compiled statements to every method. It
   * is held for the life of this object and never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Binds all 21 RegionSinglePoi columns plus the id used in the WHERE clause. It is shared by
   * updateSinglePoi and updateSinglePoiList.
   */
  private final EntityDeletionOrUpdateAdapter<RegionSinglePoi> __updateAdapterOfRegionSinglePoi;

  /**
   * A reusable DELETE keyed on pkgOrderID. deletePackageID acquires it and must release it after
   * use so that later calls can reuse the compiled statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletePkgOrderID;

  /**
   * A reusable DELETE keyed on orderID. It is used only by deleteOrderID, which follows the same
   * acquire and release pattern.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteOrderID;

  /**
   * A reusable UPDATE that overwrites tracedMaps on every row whose orderID matches. It is used
   * only by updateTraceMap.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateTraceMap;

  /**
   * Only builds the adapter and statement holders here. The SQL text is supplied through
   * createQuery overrides, so nothing in the constructor touches the database file.
   */
  public RegionSinglePoiDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter pairs the UPDATE text below with the bind method. Its handle and handleMultiple
    // calls execute it once per entity.
    this.__updateAdapterOfRegionSinglePoi = new EntityDeletionOrUpdateAdapter<RegionSinglePoi>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 21 follow the SET column order, and placeholder 22 is the id in the
        // WHERE clause. The bind method must keep exactly this order. Under OR ABORT, a constraint
        // failure aborts this statement and raises an exception that reaches the caller's
        // transaction.
        return "UPDATE OR ABORT `RegionSinglePoi` SET `noExistence` = ?,`canNotApproach` = ?,`noPoi` = ?,`id` = ?,`uid` = ?,`pkgOrderID` = ?,`orderID` = ?,`lat` = ?,`lng` = ?,`name` = ?,`status` = ?,`taskStatus` = ?,`address` = ?,`price` = ?,`currentPicNum` = ?,`shootDistance` = ?,`shootMarkCode` = ?,`building_coord` = ?,`building_coord_buffer_10m` = ?,`building_coord_buffer_20m` = ?,`tracedMaps` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RegionSinglePoi value) {
        // Booleans are stored as the integers 1 or 0. For example, isNoExistence() == true binds 1
        // at index 1. The read paths turn any non-zero value back into true.
        final int _tmp;
        _tmp = value.isNoExistence() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isCanNotApproach() ? 1 : 0;
        stmt.bindLong(2, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isNoPoi() ? 1 : 0;
        stmt.bindLong(3, _tmp_2);
        // id is bound twice: here at index 4 as a SET value, and again at index 22 to pick the
        // row. The row is therefore rewritten with the same id it already has.
        stmt.bindLong(4, value.getId());
        // Each nullable String column follows the same rule: null becomes SQL NULL, and anything
        // else is bound as text at that column's index.
        if (value.getUid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUid());
        }
        if (value.getPkgOrderID() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPkgOrderID());
        }
        if (value.getOrderID() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOrderID());
        }
        // lat and lng are primitive doubles, so they are always bound without a null check, as are
        // status, taskStatus, price, currentPicNum and shootMarkCode.
        stmt.bindDouble(8, value.getLat());
        stmt.bindDouble(9, value.getLng());
        if (value.getName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getName());
        }
        stmt.bindLong(11, value.getStatus());
        stmt.bindLong(12, value.getTaskStatus());
        if (value.getAddress() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAddress());
        }
        stmt.bindDouble(14, value.getPrice());
        stmt.bindLong(15, value.getCurrentPicNum());
        if (value.getShootDistance() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getShootDistance());
        }
        stmt.bindLong(17, value.getShootMarkCode());
        if (value.getBuilding_coord() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getBuilding_coord());
        }
        if (value.getBuilding_coord_buffer_10m() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getBuilding_coord_buffer_10m());
        }
        if (value.getBuilding_coord_buffer_20m() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getBuilding_coord_buffer_20m());
        }
        if (value.getTracedMaps() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getTracedMaps());
        }
        // The WHERE id must be the last argument bound, index 22, to match the final placeholder.
        // The UPDATE then affects only the row with this primary key.
        stmt.bindLong(22, value.getId());
      }
    };
    // Removes every row that shares the given pkgOrderID, not just one.
    this.__preparedStmtOfDeletePkgOrderID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM REGIONSINGLEPOI WHERE pkgOrderID = ?";
        return _query;
      }
    };
    // Removes every row whose orderID equals the bound value.
    this.__preparedStmtOfDeleteOrderID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM REGIONSINGLEPOI WHERE orderID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTraceMap = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // tracedMaps is the first placeholder and orderID the second. updateTraceMap binds them in
        // that order, even though its own parameters come the other way round.
        final String _query = "UPDATE REGIONSINGLEPOI SET tracedMaps = ? where orderID = ?";
        return _query;
      }
    };
  }

  /**
   * Rewrites one stored row, selected by the entity's id, with all the fields of singlePoi. If no
   * row has that id, nothing changes.
   */
  @Override
  public void updateSinglePoi(final RegionSinglePoi singlePoi) {
    // The transaction is opened after this check, so a disallowed calling context fails before any
    // write begins.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity and executes the UPDATE once. The count of changed rows it returns
      // is discarded.
      __updateAdapterOfRegionSinglePoi.handle(singlePoi);
      // This is reached only if handle did not throw. Without it, endTransaction rolls the update
      // back.
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction always runs, commits only when the transaction was marked successful, and
      // otherwise undoes the write.
      __db.endTransaction();
    }
  }

  /**
   * Updates each entity in the list by id, all in one transaction. If any UPDATE throws partway
   * through, the earlier updates in the list are rolled back too.
   */
  @Override
  public void updateSinglePoiList(final List<RegionSinglePoi> singlePoilist) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple iterates the list and binds and executes the shared statement for each
      // element in turn. An empty list executes nothing and still commits.
      __updateAdapterOfRegionSinglePoi.handleMultiple(singlePoilist);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes all rows tied to pkgOrderID in one statement. The number of deleted rows is not
   * reported to the caller.
   */
  @Override
  public void deletePackageID(final String pkgOrderID) {
    __db.assertNotSuspendingTransaction();
    // acquire hands back the shared compiled statement when it is free, so the SQL is not
    // recompiled on each call. Every acquire is paired with the release in the finally block
    // below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePkgOrderID.acquire();
    int _argIndex = 1;
    // A null pkgOrderID binds NULL. Because "pkgOrderID = NULL" is never true in SQL, the delete
    // then removes nothing.
    if (pkgOrderID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pkgOrderID);
    }
    // Binding happens before the transaction opens, so only the execution step is covered by
    // begin, success and end.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of affected rows; the value is ignored here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released only after endTransaction, so it is not handed to another caller
      // while this transaction is still open.
      __preparedStmtOfDeletePkgOrderID.release(_stmt);
    }
  }

  /**
   * Same flow as deletePackageID, but it matches on orderID. A null orderID binds NULL and deletes
   * no rows.
   */
  @Override
  public void deleteOrderID(final String orderID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOrderID.acquire();
    int _argIndex = 1;
    if (orderID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, orderID);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOrderID.release(_stmt);
    }
  }

  /**
   * Writes tracedMaps onto all rows whose orderID equals orderID. Passing null for tracedMaps
   * stores SQL NULL in that column.
   */
  @Override
  public void updateTraceMap(final String orderID, final String tracedMaps) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTraceMap.acquire();
    int _argIndex = 1;
    // Index 1 is the SET value, not the WHERE value. Swapping the two bind blocks would write the
    // order id into tracedMaps.
    if (tracedMaps == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tracedMaps);
    }
    // Index 2 feeds "where orderID = ?". With orderID null, no row matches and the update changes
    // nothing.
    _argIndex = 2;
    if (orderID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, orderID);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // The order matches the deletes: the transaction is closed first, then the shared statement
      // is returned for reuse.
      __db.endTransaction();
      __preparedStmtOfUpdateTraceMap.release(_stmt);
    }
  }

  /**
   * Returns one RegionSinglePoi built from the first matching row, or null when no row has this
   * orderID. If several rows match, only the first is read, and which row comes first is not fixed
   * because the query has no ORDER BY.
   */
  @Override
  public RegionSinglePoi querySinglePoiWithOrderID(final String orderID) {
    final String _sql = "SELECT * FROM RegionSinglePoi WHERE orderID = ?";
    // Takes a query object from the pool, sized for one argument. It is given back through release
    // in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (orderID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderID);
    }
    // The check comes after binding but before the cursor is opened, so a disallowed context fails
    // before any database read.
    __db.assertNotSuspendingTransaction();
    // Opens the cursor directly on the calling thread, with no copying of the cursor and no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before reading. A missing column throws
      // IllegalArgumentException instead of reading the wrong slot.
      final int _cursorIndexOfNoExistence = CursorUtil.getColumnIndexOrThrow(_cursor, "noExistence");
      final int _cursorIndexOfCanNotApproach = CursorUtil.getColumnIndexOrThrow(_cursor, "canNotApproach");
      final int _cursorIndexOfNoPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "noPoi");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfPkgOrderID = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgOrderID");
      final int _cursorIndexOfOrderID = CursorUtil.getColumnIndexOrThrow(_cursor, "orderID");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "taskStatus");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfCurrentPicNum = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPicNum");
      final int _cursorIndexOfShootDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "shootDistance");
      final int _cursorIndexOfShootMarkCode = CursorUtil.getColumnIndexOrThrow(_cursor, "shootMarkCode");
      final int _cursorIndexOfBuildingCoord = CursorUtil.getColumnIndexOrThrow(_cursor, "building_coord");
      final int _cursorIndexOfBuildingCoord10m = CursorUtil.getColumnIndexOrThrow(_cursor, "building_coord_buffer_10m");
      final int _cursorIndexOfBuildingCoord20m = CursorUtil.getColumnIndexOrThrow(_cursor, "building_coord_buffer_20m");
      final int _cursorIndexOfTracedMaps = CursorUtil.getColumnIndexOrThrow(_cursor, "tracedMaps");
      final RegionSinglePoi _result;
      // moveToFirst returns false on an empty result, which is the only path that produces null.
      if(_cursor.moveToFirst()) {
        _result = new RegionSinglePoi();
        final boolean _tmpNoExistence;
        // Any non-zero integer reads as true, matching the 1 or 0 encoding used by the update
        // adapter.
        _tmpNoExistence = _cursor.getInt(_cursorIndexOfNoExistence) != 0;
        _result.setNoExistence(_tmpNoExistence);
        final boolean _tmpCanNotApproach;
        _tmpCanNotApproach = _cursor.getInt(_cursorIndexOfCanNotApproach) != 0;
        _result.setCanNotApproach(_tmpCanNotApproach);
        final boolean _tmpNoPoi;
        _tmpNoPoi = _cursor.getInt(_cursorIndexOfNoPoi) != 0;
        _result.setNoPoi(_tmpNoPoi);
        final long _tmpId;
        // id and the other primitive columns are read without checking for NULL, unlike the String
        // columns, which come back as null when the cell is NULL.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpPkgOrderID;
        _tmpPkgOrderID = _cursor.getString(_cursorIndexOfPkgOrderID);
        _result.setPkgOrderID(_tmpPkgOrderID);
        final String _tmpOrderID;
        _tmpOrderID = _cursor.getString(_cursorIndexOfOrderID);
        _result.setOrderID(_tmpOrderID);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _result.setLat(_tmpLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _result.setLng(_tmpLng);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final int _tmpTaskStatus;
        _tmpTaskStatus = _cursor.getInt(_cursorIndexOfTaskStatus);
        _result.setTaskStatus(_tmpTaskStatus);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _result.setAddress(_tmpAddress);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _result.setPrice(_tmpPrice);
        final int _tmpCurrentPicNum;
        _tmpCurrentPicNum = _cursor.getInt(_cursorIndexOfCurrentPicNum);
        _result.setCurrentPicNum(_tmpCurrentPicNum);
        final String _tmpShootDistance;
        _tmpShootDistance = _cursor.getString(_cursorIndexOfShootDistance);
        _result.setShootDistance(_tmpShootDistance);
        final int _tmpShootMarkCode;
        _tmpShootMarkCode = _cursor.getInt(_cursorIndexOfShootMarkCode);
        _result.setShootMarkCode(_tmpShootMarkCode);
        final String _tmpBuilding_coord;
        _tmpBuilding_coord = _cursor.getString(_cursorIndexOfBuildingCoord);
        _result.setBuilding_coord(_tmpBuilding_coord);
        final String _tmpBuilding_coord_buffer_10m;
        _tmpBuilding_coord_buffer_10m = _cursor.getString(_cursorIndexOfBuildingCoord10m);
        _result.setBuilding_coord_buffer_10m(_tmpBuilding_coord_buffer_10m);
        final String _tmpBuilding_coord_buffer_20m;
        _tmpBuilding_coord_buffer_20m = _cursor.getString(_cursorIndexOfBuildingCoord20m);
        _result.setBuilding_coord_buffer_20m(_tmpBuilding_coord_buffer_20m);
        final String _tmpTracedMaps;
        _tmpTracedMaps = _cursor.getString(_cursorIndexOfTracedMaps);
        _result.setTracedMaps(_tmpTracedMaps);
      } else {
        _result = null;
      }
      // _result is final and assigned on both branches, so every path out of the try returns
      // either a filled entity or null.
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool. Both steps run even when a
      // column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts the rows with the given pkgOrderID whose status is one of the values in inStatus.
   */
  @Override
  public int queryFinishCountWithPkgOrderID(final String pkgOrderID, final int... inStatus) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Unlike the fixed queries, this SQL is built at call time, because the number of IN
    // placeholders depends on how many status values are passed.
    _stringBuilder.append("SELECT count(1) FROM REGIONSINGLEPOI WHERE pkgOrderID = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND status in (");
    final int _inputSize = inStatus.length;
    // This appends one comma-separated "?" per element. For example, inStatus {2, 3} yields "...
    // AND status in (?,?)", and an empty array leaves the parentheses empty.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One slot for pkgOrderID plus one per status value. With {2, 3} this is 3, which matches the
    // three placeholders.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (pkgOrderID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pkgOrderID);
    }
    _argIndex = 2;
    // The status values fill indices 2 upward in array order. With pkgOrderID "P1" and {2, 3},
    // index 1 is "P1", index 2 is 2 and index 3 is 3.
    for (int _item : inStatus) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(1) always yields exactly one row, so the 0 fallback would only apply if the cursor
      // came back empty.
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
   * Returns every RegionSinglePoi with this pkgOrderID, in no order fixed by the query, and an
   * empty list when none match.
   */
  @Override
  public List<RegionSinglePoi> queryAllPoiWithPkgOrderID(final String packOrderID) {
    final String _sql = "SELECT * FROM RegionSinglePoi WHERE pkgOrderID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (packOrderID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packOrderID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNoExistence = CursorUtil.getColumnIndexOrThrow(_cursor, "noExistence");
      final int _cursorIndexOfCanNotApproach = CursorUtil.getColumnIndexOrThrow(_cursor, "canNotApproach");
      final int _cursorIndexOfNoPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "noPoi");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfPkgOrderID = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgOrderID");
      final int _cursorIndexOfOrderID = CursorUtil.getColumnIndexOrThrow(_cursor, "orderID");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "taskStatus");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfCurrentPicNum = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPicNum");
      final int _cursorIndexOfShootDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "shootDistance");
      final int _cursorIndexOfShootMarkCode = CursorUtil.getColumnIndexOrThrow(_cursor, "shootMarkCode");
      final int _cursorIndexOfBuildingCoord = CursorUtil.getColumnIndexOrThrow(_cursor, "building_coord");
      final int _cursorIndexOfBuildingCoord10m = CursorUtil.getColumnIndexOrThrow(_cursor, "building_coord_buffer_10m");
      final int _cursorIndexOfBuildingCoord20m = CursorUtil.getColumnIndexOrThrow(_cursor, "building_coord_buffer_20m");
      final int _cursorIndexOfTracedMaps = CursorUtil.getColumnIndexOrThrow(_cursor, "tracedMaps");
      // The list is sized from the cursor's row count, so it does not need to grow while rows are
      // added.
      final List<RegionSinglePoi> _result = new ArrayList<RegionSinglePoi>(_cursor.getCount());
      // A fresh cursor sits before the first row, so moveToNext visits each row exactly once. The
      // loop ends when it returns false.
      while(_cursor.moveToNext()) {
        final RegionSinglePoi _item;
        _item = new RegionSinglePoi();
        final boolean _tmpNoExistence;
        _tmpNoExistence = _cursor.getInt(_cursorIndexOfNoExistence) != 0;
        _item.setNoExistence(_tmpNoExistence);
        final boolean _tmpCanNotApproach;
        _tmpCanNotApproach = _cursor.getInt(_cursorIndexOfCanNotApproach) != 0;
        _item.setCanNotApproach(_tmpCanNotApproach);
        final boolean _tmpNoPoi;
        _tmpNoPoi = _cursor.getInt(_cursorIndexOfNoPoi) != 0;
        _item.setNoPoi(_tmpNoPoi);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpPkgOrderID;
        _tmpPkgOrderID = _cursor.getString(_cursorIndexOfPkgOrderID);
        _item.setPkgOrderID(_tmpPkgOrderID);
        final String _tmpOrderID;
        _tmpOrderID = _cursor.getString(_cursorIndexOfOrderID);
        _item.setOrderID(_tmpOrderID);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _item.setLng(_tmpLng);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpTaskStatus;
        _tmpTaskStatus = _cursor.getInt(_cursorIndexOfTaskStatus);
        _item.setTaskStatus(_tmpTaskStatus);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _item.setAddress(_tmpAddress);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _item.setPrice(_tmpPrice);
        final int _tmpCurrentPicNum;
        _tmpCurrentPicNum = _cursor.getInt(_cursorIndexOfCurrentPicNum);
        _item.setCurrentPicNum(_tmpCurrentPicNum);
        final String _tmpShootDistance;
        _tmpShootDistance = _cursor.getString(_cursorIndexOfShootDistance);
        _item.setShootDistance(_tmpShootDistance);
        final int _tmpShootMarkCode;
        _tmpShootMarkCode = _cursor.getInt(_cursorIndexOfShootMarkCode);
        _item.setShootMarkCode(_tmpShootMarkCode);
        final String _tmpBuilding_coord;
        _tmpBuilding_coord = _cursor.getString(_cursorIndexOfBuildingCoord);
        _item.setBuilding_coord(_tmpBuilding_coord);
        final String _tmpBuilding_coord_buffer_10m;
        _tmpBuilding_coord_buffer_10m = _cursor.getString(_cursorIndexOfBuildingCoord10m);
        _item.setBuilding_coord_buffer_10m(_tmpBuilding_coord_buffer_10m);
        final String _tmpBuilding_coord_buffer_20m;
        _tmpBuilding_coord_buffer_20m = _cursor.getString(_cursorIndexOfBuildingCoord20m);
        _item.setBuilding_coord_buffer_20m(_tmpBuilding_coord_buffer_20m);
        final String _tmpTracedMaps;
        _tmpTracedMaps = _cursor.getString(_cursorIndexOfTracedMaps);
        _item.setTracedMaps(_tmpTracedMaps);
        // Each row becomes a new entity; no instance is reused between iterations.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * This overload narrows the pkgOrderID lookup to one uid. The uid parameter comes first in the
   * signature, but it is bound second.
   */
  @Override
  public List<RegionSinglePoi> queryAllPoiWithPkgOrderID(final String uid, final String packOrderID) {
    final String _sql = "SELECT * FROM RegionSinglePoi WHERE pkgOrderID = ? AND uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // packOrderID fills placeholder 1 because pkgOrderID appears first in the WHERE clause.
    int _argIndex = 1;
    if (packOrderID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packOrderID);
    }
    // uid fills placeholder 2. If either argument is null, the AND fails for every row and the
    // list comes back empty.
    _argIndex = 2;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNoExistence = CursorUtil.getColumnIndexOrThrow(_cursor, "noExistence");
      final int _cursorIndexOfCanNotApproach = CursorUtil.getColumnIndexOrThrow(_cursor, "canNotApproach");
      final int _cursorIndexOfNoPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "noPoi");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfPkgOrderID = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgOrderID");
      final int _cursorIndexOfOrderID = CursorUtil.getColumnIndexOrThrow(_cursor, "orderID");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "taskStatus");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfCurrentPicNum = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPicNum");
      final int _cursorIndexOfShootDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "shootDistance");
      final int _cursorIndexOfShootMarkCode = CursorUtil.getColumnIndexOrThrow(_cursor, "shootMarkCode");
      final int _cursorIndexOfBuildingCoord = CursorUtil.getColumnIndexOrThrow(_cursor, "building_coord");
      final int _cursorIndexOfBuildingCoord10m = CursorUtil.getColumnIndexOrThrow(_cursor, "building_coord_buffer_10m");
      final int _cursorIndexOfBuildingCoord20m = CursorUtil.getColumnIndexOrThrow(_cursor, "building_coord_buffer_20m");
      final int _cursorIndexOfTracedMaps = CursorUtil.getColumnIndexOrThrow(_cursor, "tracedMaps");
      final List<RegionSinglePoi> _result = new ArrayList<RegionSinglePoi>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RegionSinglePoi _item;
        _item = new RegionSinglePoi();
        final boolean _tmpNoExistence;
        _tmpNoExistence = _cursor.getInt(_cursorIndexOfNoExistence) != 0;
        _item.setNoExistence(_tmpNoExistence);
        final boolean _tmpCanNotApproach;
        _tmpCanNotApproach = _cursor.getInt(_cursorIndexOfCanNotApproach) != 0;
        _item.setCanNotApproach(_tmpCanNotApproach);
        final boolean _tmpNoPoi;
        _tmpNoPoi = _cursor.getInt(_cursorIndexOfNoPoi) != 0;
        _item.setNoPoi(_tmpNoPoi);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpPkgOrderID;
        _tmpPkgOrderID = _cursor.getString(_cursorIndexOfPkgOrderID);
        _item.setPkgOrderID(_tmpPkgOrderID);
        final String _tmpOrderID;
        _tmpOrderID = _cursor.getString(_cursorIndexOfOrderID);
        _item.setOrderID(_tmpOrderID);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _item.setLng(_tmpLng);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpTaskStatus;
        _tmpTaskStatus = _cursor.getInt(_cursorIndexOfTaskStatus);
        _item.setTaskStatus(_tmpTaskStatus);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _item.setAddress(_tmpAddress);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _item.setPrice(_tmpPrice);
        final int _tmpCurrentPicNum;
        _tmpCurrentPicNum = _cursor.getInt(_cursorIndexOfCurrentPicNum);
        _item.setCurrentPicNum(_tmpCurrentPicNum);
        final String _tmpShootDistance;
        _tmpShootDistance = _cursor.getString(_cursorIndexOfShootDistance);
        _item.setShootDistance(_tmpShootDistance);
        final int _tmpShootMarkCode;
        _tmpShootMarkCode = _cursor.getInt(_cursorIndexOfShootMarkCode);
        _item.setShootMarkCode(_tmpShootMarkCode);
        final String _tmpBuilding_coord;
        _tmpBuilding_coord = _cursor.getString(_cursorIndexOfBuildingCoord);
        _item.setBuilding_coord(_tmpBuilding_coord);
        final String _tmpBuilding_coord_buffer_10m;
        _tmpBuilding_coord_buffer_10m = _cursor.getString(_cursorIndexOfBuildingCoord10m);
        _item.setBuilding_coord_buffer_10m(_tmpBuilding_coord_buffer_10m);
        final String _tmpBuilding_coord_buffer_20m;
        _tmpBuilding_coord_buffer_20m = _cursor.getString(_cursorIndexOfBuildingCoord20m);
        _item.setBuilding_coord_buffer_20m(_tmpBuilding_coord_buffer_20m);
        final String _tmpTracedMaps;
        _tmpTracedMaps = _cursor.getString(_cursorIndexOfTracedMaps);
        _item.setTracedMaps(_tmpTracedMaps);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the price of each row with this pkgOrderID whose status is in inStatus, one list entry
   * per row. Its placeholders are built the same way as in queryFinishCountWithPkgOrderID.
   */
  @Override
  public List<Double> queryFinishTaskPriceWitchPkgOrderID(final String pkgOrderID,
      final int... inStatus) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT price FROM REGIONSINGLEPOI WHERE pkgOrderID = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND status in (");
    final int _inputSize = inStatus.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // For example, pkgOrderID plus three status values gives 4 arguments, matching "in (?,?,?)".
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (pkgOrderID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pkgOrderID);
    }
    _argIndex = 2;
    for (int _item : inStatus) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Prices are collected as Double objects, so SQL NULL can be kept as a list entry.
      final List<Double> _result = new ArrayList<Double>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Double _item;
        // A NULL price becomes a null element rather than 0.0, so callers that sum the list must
        // skip nulls before unboxing.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getDouble(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every RegionSinglePoi whose uid matches, or an empty list, including when uid is null.
   */
  @Override
  public List<RegionSinglePoi> queryAllSinglePoi(final String uid) {
    final String _sql = "SELECT * FROM RegionSinglePoi WHERE uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    // Both checks come after binding, as in the other reads, so the borrowed query is filled
    // before any database work starts.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNoExistence = CursorUtil.getColumnIndexOrThrow(_cursor, "noExistence");
      final int _cursorIndexOfCanNotApproach = CursorUtil.getColumnIndexOrThrow(_cursor, "canNotApproach");
      final int _cursorIndexOfNoPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "noPoi");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfPkgOrderID = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgOrderID");
      final int _cursorIndexOfOrderID = CursorUtil.getColumnIndexOrThrow(_cursor, "orderID");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "taskStatus");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfCurrentPicNum = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPicNum");
      final int _cursorIndexOfShootDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "shootDistance");
      final int _cursorIndexOfShootMarkCode = CursorUtil.getColumnIndexOrThrow(_cursor, "shootMarkCode");
      final int _cursorIndexOfBuildingCoord = CursorUtil.getColumnIndexOrThrow(_cursor, "building_coord");
      final int _cursorIndexOfBuildingCoord10m = CursorUtil.getColumnIndexOrThrow(_cursor, "building_coord_buffer_10m");
      final int _cursorIndexOfBuildingCoord20m = CursorUtil.getColumnIndexOrThrow(_cursor, "building_coord_buffer_20m");
      final int _cursorIndexOfTracedMaps = CursorUtil.getColumnIndexOrThrow(_cursor, "tracedMaps");
      final List<RegionSinglePoi> _result = new ArrayList<RegionSinglePoi>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RegionSinglePoi _item;
        _item = new RegionSinglePoi();
        final boolean _tmpNoExistence;
        _tmpNoExistence = _cursor.getInt(_cursorIndexOfNoExistence) != 0;
        _item.setNoExistence(_tmpNoExistence);
        final boolean _tmpCanNotApproach;
        _tmpCanNotApproach = _cursor.getInt(_cursorIndexOfCanNotApproach) != 0;
        _item.setCanNotApproach(_tmpCanNotApproach);
        final boolean _tmpNoPoi;
        _tmpNoPoi = _cursor.getInt(_cursorIndexOfNoPoi) != 0;
        _item.setNoPoi(_tmpNoPoi);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpPkgOrderID;
        _tmpPkgOrderID = _cursor.getString(_cursorIndexOfPkgOrderID);
        _item.setPkgOrderID(_tmpPkgOrderID);
        final String _tmpOrderID;
        _tmpOrderID = _cursor.getString(_cursorIndexOfOrderID);
        _item.setOrderID(_tmpOrderID);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _item.setLng(_tmpLng);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpTaskStatus;
        _tmpTaskStatus = _cursor.getInt(_cursorIndexOfTaskStatus);
        _item.setTaskStatus(_tmpTaskStatus);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _item.setAddress(_tmpAddress);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _item.setPrice(_tmpPrice);
        final int _tmpCurrentPicNum;
        _tmpCurrentPicNum = _cursor.getInt(_cursorIndexOfCurrentPicNum);
        _item.setCurrentPicNum(_tmpCurrentPicNum);
        final String _tmpShootDistance;
        _tmpShootDistance = _cursor.getString(_cursorIndexOfShootDistance);
        _item.setShootDistance(_tmpShootDistance);
        final int _tmpShootMarkCode;
        _tmpShootMarkCode = _cursor.getInt(_cursorIndexOfShootMarkCode);
        _item.setShootMarkCode(_tmpShootMarkCode);
        final String _tmpBuilding_coord;
        _tmpBuilding_coord = _cursor.getString(_cursorIndexOfBuildingCoord);
        _item.setBuilding_coord(_tmpBuilding_coord);
        final String _tmpBuilding_coord_buffer_10m;
        _tmpBuilding_coord_buffer_10m = _cursor.getString(_cursorIndexOfBuildingCoord10m);
        _item.setBuilding_coord_buffer_10m(_tmpBuilding_coord_buffer_10m);
        final String _tmpBuilding_coord_buffer_20m;
        _tmpBuilding_coord_buffer_20m = _cursor.getString(_cursorIndexOfBuildingCoord20m);
        _item.setBuilding_coord_buffer_20m(_tmpBuilding_coord_buffer_20m);
        final String _tmpTracedMaps;
        _tmpTracedMaps = _cursor.getString(_cursorIndexOfTracedMaps);
        _item.setTracedMaps(_tmpTracedMaps);
        _result.add(_item);
      }
      // The caller receives a new ArrayList on each call.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the rows for one uid whose status appears in the status array, with each row mapped to
   * a full entity.
   */
  @Override
  public List<RegionSinglePoi> queryAllSinglePoiWithStatus(final String uid, final int... status) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The SELECT * text is assembled piece by piece, like the counting query, because the IN list
    // length varies.
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM RegionSinglePoi WHERE uid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND status in (");
    final int _inputSize = status.length;
    // One placeholder is added per status value. For status {1, 4, 5}, the SQL ends "status in
    // (?,?,?)" and _argCount is 4.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    // The status values take indices 2 onward. uid alone occupies index 1.
    for (int _item : status) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNoExistence = CursorUtil.getColumnIndexOrThrow(_cursor, "noExistence");
      final int _cursorIndexOfCanNotApproach = CursorUtil.getColumnIndexOrThrow(_cursor, "canNotApproach");
      final int _cursorIndexOfNoPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "noPoi");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfPkgOrderID = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgOrderID");
      final int _cursorIndexOfOrderID = CursorUtil.getColumnIndexOrThrow(_cursor, "orderID");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "taskStatus");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfCurrentPicNum = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPicNum");
      final int _cursorIndexOfShootDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "shootDistance");
      final int _cursorIndexOfShootMarkCode = CursorUtil.getColumnIndexOrThrow(_cursor, "shootMarkCode");
      final int _cursorIndexOfBuildingCoord = CursorUtil.getColumnIndexOrThrow(_cursor, "building_coord");
      final int _cursorIndexOfBuildingCoord10m = CursorUtil.getColumnIndexOrThrow(_cursor, "building_coord_buffer_10m");
      final int _cursorIndexOfBuildingCoord20m = CursorUtil.getColumnIndexOrThrow(_cursor, "building_coord_buffer_20m");
      final int _cursorIndexOfTracedMaps = CursorUtil.getColumnIndexOrThrow(_cursor, "tracedMaps");
      final List<RegionSinglePoi> _result = new ArrayList<RegionSinglePoi>(_cursor.getCount());
      // The mapping is identical to the other entity reads. Any change to the column set has to be
      // repeated in each of these loops and in the update adapter.
      while(_cursor.moveToNext()) {
        final RegionSinglePoi _item_1;
        _item_1 = new RegionSinglePoi();
        final boolean _tmpNoExistence;
        _tmpNoExistence = _cursor.getInt(_cursorIndexOfNoExistence) != 0;
        _item_1.setNoExistence(_tmpNoExistence);
        final boolean _tmpCanNotApproach;
        _tmpCanNotApproach = _cursor.getInt(_cursorIndexOfCanNotApproach) != 0;
        _item_1.setCanNotApproach(_tmpCanNotApproach);
        final boolean _tmpNoPoi;
        _tmpNoPoi = _cursor.getInt(_cursorIndexOfNoPoi) != 0;
        _item_1.setNoPoi(_tmpNoPoi);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item_1.setUid(_tmpUid);
        final String _tmpPkgOrderID;
        _tmpPkgOrderID = _cursor.getString(_cursorIndexOfPkgOrderID);
        _item_1.setPkgOrderID(_tmpPkgOrderID);
        final String _tmpOrderID;
        _tmpOrderID = _cursor.getString(_cursorIndexOfOrderID);
        _item_1.setOrderID(_tmpOrderID);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item_1.setLat(_tmpLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _item_1.setLng(_tmpLng);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item_1.setName(_tmpName);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item_1.setStatus(_tmpStatus);
        final int _tmpTaskStatus;
        _tmpTaskStatus = _cursor.getInt(_cursorIndexOfTaskStatus);
        _item_1.setTaskStatus(_tmpTaskStatus);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _item_1.setAddress(_tmpAddress);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _item_1.setPrice(_tmpPrice);
        final int _tmpCurrentPicNum;
        _tmpCurrentPicNum = _cursor.getInt(_cursorIndexOfCurrentPicNum);
        _item_1.setCurrentPicNum(_tmpCurrentPicNum);
        final String _tmpShootDistance;
        _tmpShootDistance = _cursor.getString(_cursorIndexOfShootDistance);
        _item_1.setShootDistance(_tmpShootDistance);
        final int _tmpShootMarkCode;
        _tmpShootMarkCode = _cursor.getInt(_cursorIndexOfShootMarkCode);
        _item_1.setShootMarkCode(_tmpShootMarkCode);
        final String _tmpBuilding_coord;
        _tmpBuilding_coord = _cursor.getString(_cursorIndexOfBuildingCoord);
        _item_1.setBuilding_coord(_tmpBuilding_coord);
        final String _tmpBuilding_coord_buffer_10m;
        _tmpBuilding_coord_buffer_10m = _cursor.getString(_cursorIndexOfBuildingCoord10m);
        _item_1.setBuilding_coord_buffer_10m(_tmpBuilding_coord_buffer_10m);
        final String _tmpBuilding_coord_buffer_20m;
        _tmpBuilding_coord_buffer_20m = _cursor.getString(_cursorIndexOfBuildingCoord20m);
        _item_1.setBuilding_coord_buffer_20m(_tmpBuilding_coord_buffer_20m);
        final String _tmpTracedMaps;
        _tmpTracedMaps = _cursor.getString(_cursorIndexOfTracedMaps);
        _item_1.setTracedMaps(_tmpTracedMaps);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the status of the first row with this orderID. A missing row also returns 0, so a
   * caller cannot tell "no row" from a stored status of 0.
   */
  @Override
  public int querySinglePoiStatus(final String orderID) {
    final String _sql = "SELECT status FROM RegionSinglePoi WHERE orderID = ?";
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
      if(_cursor.moveToFirst()) {
        // Column 0 is the only selected column, so no name lookup is needed.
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
   * Same shape as querySinglePoiStatus, but it reads taskStatus. It returns 0 when no row matches.
   */
  @Override
  public int querySinglePoiTaskStatus(final String orderID) {
    final String _sql = "SELECT taskStatus FROM RegionSinglePoi WHERE orderID = ?";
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
   * Counts all rows with this pkgOrderID regardless of status. It returns 0 for an unknown or null
   * id.
   */
  @Override
  public int queryTotalCountWithPkgOrderID(final String pkgOrderID) {
    // Together with queryFinishCountWithPkgOrderID, this gives a total and a status-filtered part
    // for the same pkgOrderID.
    final String _sql = "SELECT count(1) FROM REGIONSINGLEPOI WHERE pkgOrderID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (pkgOrderID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pkgOrderID);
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
   * Lists the orderID of each row under packOrderID whose status equals any one of the three given
   * codes.
   */
  @Override
  public List<String> queryUndoPoiWithPkgOrderID(final String packOrderID, final int unableEnterCode,
      final int undone, final int checkInvalid) {
    // SQLite column names are case-insensitive, so orderId here selects the orderID column. The
    // three status tests are grouped in parentheses so that the pkgOrderID condition applies to
    // all of them.
    final String _sql = "SELECT orderId FROM RegionSinglePoi WHERE pkgOrderID = ? and (status = ? or status = ? or status = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (packOrderID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packOrderID);
    }
    _argIndex = 2;
    // The three codes are bound in order at indices 2, 3 and 4. Passing the same code twice simply
    // repeats a condition, and no row is returned twice.
    _statement.bindLong(_argIndex, unableEnterCode);
    _argIndex = 3;
    _statement.bindLong(_argIndex, undone);
    _argIndex = 4;
    _statement.bindLong(_argIndex, checkInvalid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // orderID is read as a String, so a NULL cell adds a null entry to the list.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
