/*
 * Stores and reads region packs and their point records in a Room database through the RegionDao
 * contract. The constructor prepares five reusable statement holders against one shared
 * RoomDatabase: two INSERT OR REPLACE adapters, one delete-by-id adapter and two UPDATE statements
 * keyed by pkgOrderID. Write methods bind values and run inside a transaction that commits only
 * when setTransactionSuccessful is reached, ending it in finally. Read methods bind arguments into
 * a pooled RoomSQLiteQuery, copy each cursor row field by field into a new RegionPack, and close
 * the cursor and release the query in finally. Each method first asserts it is not inside a
 * suspending transaction, so every call blocks until the SQL has run.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import lorvario.taskdb.database.region.entity.RegionPack;
import lorvario.taskdb.database.region.entity.RegionSinglePoi;

/**
 * Concrete implementation of the abstract RegionDao. Its only state is the database handle plus
 * five statement holders, all created once in the constructor and reused on every call for the
 * life of the instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RegionDao_Impl extends RegionDao {
  // Database that every adapter is bound to; it also owns the transactions begun by insert, delete
  // and both update methods.
  private final RoomDatabase __db;

  // Writes a whole RegionPack row; because the statement is INSERT OR REPLACE, a row that collides
  // on a unique key is replaced rather than raising an error.
  private final EntityInsertionAdapter<RegionPack> __insertionAdapterOfRegionPack;

  // Same replace-on-conflict insert for point rows; insert hands it the whole list, which writes
  // one row per element.
  private final EntityInsertionAdapter<RegionSinglePoi> __insertionAdapterOfRegionSinglePoi;

  // Removes a RegionPack by id alone; handle returns the number of rows affected.
  private final EntityDeletionOrUpdateAdapter<RegionPack> __deletionAdapterOfRegionPack;

  // Reusable UPDATE of failReason, taken with acquire and handed back with release in
  // updateFailReason so the compiled statement can be shared between calls.
  private final SharedSQLiteStatement __preparedStmtOfUpdateFailReason;

  // Reusable UPDATE of status and is_complete_task, acquired and released the same way in
  // updateRegionStatus.
  private final SharedSQLiteStatement __preparedStmtOfUpdateRegionStatus;

  // Only builds the statement holders and runs no SQL; each holder supplies its SQL text through
  // createQuery when it is used.
  public RegionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRegionPack = new EntityInsertionAdapter<RegionPack>(__db) {
      @Override
      public String createQuery() {
        // The column list order fixes the bind indexes below: id is index 1 and is_complete_task
        // is index 15. nullif(?, 0) turns an id of 0 into NULL, which lets SQLite pick a new rowid
        // when id is the integer primary key; for example a fresh pack with id 0 gets the next
        // free id, while a pack with id 7 replaces row 7.
        return "INSERT OR REPLACE INTO `RegionPack` (`id`,`uid`,`pkgOrderID`,`areaAddress`,`price`,`status`,`failReason`,`isMarkCannotEnter`,`isLogicDeleted`,`logicDeleteTimestamp`,`expireTimeSeconds`,`num_building`,`area_shape`,`submit_threshold`,`is_complete_task`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RegionPack value) {
        // Bind indexes follow the column list in createQuery, so adding or reordering a column
        // means changing both places together.
        stmt.bindLong(1, value.getId());
        // Nullable text fields are written as SQL NULL instead of passing null into bindString;
        // the same pattern repeats for every String field below.
        if (value.getUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUid());
        }
        if (value.getPkgOrderID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPkgOrderID());
        }
        if (value.getAreaAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAreaAddress());
        }
        // price is bound as a double.
        stmt.bindDouble(5, value.getPrice());
        stmt.bindLong(6, value.getStatus());
        if (value.getFailReason() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFailReason());
        }
        // SQLite has no boolean type, so flags are written as 1 or 0 and are read back in this
        // class as non-zero meaning true.
        final int _tmp;
        _tmp = value.isMarkCannotEnter() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isLogicDeleted() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        // Timestamp and expiry are bound as 64-bit longs with no unit conversion.
        stmt.bindLong(10, value.getLogicDeleteTimestamp());
        stmt.bindLong(11, value.getExpireTimeSeconds());
        stmt.bindLong(12, value.getNum_building());
        if (value.getArea_shape() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getArea_shape());
        }
        stmt.bindLong(14, value.getSubmit_threshold());
        final int _tmp_2;
        // Completion flag at the last index, 15, using the same 1/0 encoding.
        _tmp_2 = value.isIs_complete_task() ? 1 : 0;
        stmt.bindLong(15, _tmp_2);
      }
    };
    this.__insertionAdapterOfRegionSinglePoi = new EntityInsertionAdapter<RegionSinglePoi>(__db) {
      @Override
      public String createQuery() {
        // The three boolean flags come first here, so id sits at index 4 and the nullif(?, 0)
        // placeholder is the fourth one. bind must keep id at that index for new points with id 0
        // to get a fresh id.
        return "INSERT OR REPLACE INTO `RegionSinglePoi` (`noExistence`,`canNotApproach`,`noPoi`,`id`,`uid`,`pkgOrderID`,`orderID`,`lat`,`lng`,`name`,`status`,`taskStatus`,`address`,`price`,`currentPicNum`,`shootDistance`,`shootMarkCode`,`building_coord`,`building_coord_buffer_10m`,`building_coord_buffer_20m`,`tracedMaps`) VALUES (?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RegionSinglePoi value) {
        // Flags are encoded as 1 or 0, in the same order as the first three columns.
        final int _tmp;
        _tmp = value.isNoExistence() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isCanNotApproach() ? 1 : 0;
        stmt.bindLong(2, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isNoPoi() ? 1 : 0;
        stmt.bindLong(3, _tmp_2);
        // id goes into the nullif slot, so 0 is stored as NULL.
        stmt.bindLong(4, value.getId());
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
        // Coordinates are bound as doubles in lat, lng order, matching columns 8 and 9.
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
        // shootDistance is a String field, so it is bound as text, while shootMarkCode after it is
        // an integer.
        if (value.getShootDistance() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getShootDistance());
        }
        stmt.bindLong(17, value.getShootMarkCode());
        // The building coordinate fields, the 10 m and 20 m buffers, and tracedMaps are all bound
        // as text, each written as NULL when absent.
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
      }
    };
    this.__deletionAdapterOfRegionPack = new EntityDeletionOrUpdateAdapter<RegionPack>(__db) {
      @Override
      public String createQuery() {
        // Matches on id only, so the other fields of the passed pack do not affect which row is
        // removed.
        return "DELETE FROM `RegionPack` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RegionPack value) {
        // Only the id is bound; a pack whose id is 0 deletes nothing unless some row has id 0.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfUpdateFailReason = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite table names are not case sensitive, so REGIONPACK is the same table as
        // RegionPack. Every row with the given pkgOrderID is updated, not just one.
        final String _query = "UPDATE REGIONPACK SET failReason = ? where pkgOrderID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRegionStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders are status, then is_complete_task, then pkgOrderID; updateRegionStatus
        // binds them at 1, 2 and 3 in that order.
        final String _query = "UPDATE REGIONPACK SET status = ? , is_complete_task= ?  where pkgOrderID = ?";
        return _query;
      }
    };
  }

  // Writes one pack and its points as one unit: either all rows land or, if any insert throws,
  // none do. An empty pois list writes only the pack.
  @Override
  public void insert(final RegionPack pack, final List<RegionSinglePoi> pois) {
    __db.assertNotSuspendingTransaction();
    // The transaction groups both inserts; without it a failure on a point would leave the pack
    // already stored.
    __db.beginTransaction();
    try {
      // The pack goes in before the points, and the points go in list order, each replacing any
      // row it collides with.
      __insertionAdapterOfRegionPack.insert(pack);
      __insertionAdapterOfRegionSinglePoi.insert(pois);
      // Marks the work to be kept; endTransaction commits only if this line was reached and
      // otherwise rolls back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on exception alike, so the transaction is never left open; an
      // exception from an insert still propagates after the rollback.
      __db.endTransaction();
    }
  }

  // Deletes the row whose id equals regionPack.getId() and returns how many rows were removed,
  // which is 0 when no row has that id.
  @Override
  public int delete(final RegionPack regionPack) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle runs the bound DELETE and returns its affected-row count, which is added to the
      // running total.
      _total +=__deletionAdapterOfRegionPack.handle(regionPack);
      __db.setTransactionSuccessful();
      // The total is returned from inside try; the finally block still ends the transaction before
      // the caller receives it.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every pack whose uid equals the argument, or an empty list when none match, and never
  // null. Row order is whatever SQLite yields, since the query has no ORDER BY. A null uid is
  // bound as NULL, and uid = NULL is never true in SQL, so it also yields an empty list.
  @Override
  public List<RegionPack> queryAllTaskWithUserID(final String uid) {
    final String _sql = "SELECT * FROM RegionPack WHERE uid = ?";
    // Takes a pooled query with one argument slot; it must be handed back with release, which the
    // finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query on the shared database and returns a cursor that must be closed; the try that
    // follows guarantees this.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the row loop, so the order of columns
      // returned by SELECT * does not matter. A missing column throws instead of reading the wrong
      // field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfPkgOrderID = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgOrderID");
      final int _cursorIndexOfAreaAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "areaAddress");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfFailReason = CursorUtil.getColumnIndexOrThrow(_cursor, "failReason");
      final int _cursorIndexOfIsMarkCannotEnter = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkCannotEnter");
      final int _cursorIndexOfIsLogicDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isLogicDeleted");
      final int _cursorIndexOfLogicDeleteTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "logicDeleteTimestamp");
      final int _cursorIndexOfExpireTimeSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimeSeconds");
      final int _cursorIndexOfNumBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "num_building");
      final int _cursorIndexOfAreaShape = CursorUtil.getColumnIndexOrThrow(_cursor, "area_shape");
      final int _cursorIndexOfSubmitThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "submit_threshold");
      final int _cursorIndexOfIsCompleteTask = CursorUtil.getColumnIndexOrThrow(_cursor, "is_complete_task");
      // Sized from the row count so the list does not need to grow while it fills.
      final List<RegionPack> _result = new ArrayList<RegionPack>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RegionPack _item;
        // Each row gets its own new RegionPack filled through setters; no object is shared between
        // rows.
        _item = new RegionPack();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUid;
        // getString yields null for a NULL column, so absent text fields come back as null.
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpPkgOrderID;
        _tmpPkgOrderID = _cursor.getString(_cursorIndexOfPkgOrderID);
        _item.setPkgOrderID(_tmpPkgOrderID);
        final String _tmpAreaAddress;
        _tmpAreaAddress = _cursor.getString(_cursorIndexOfAreaAddress);
        _item.setAreaAddress(_tmpAreaAddress);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _item.setPrice(_tmpPrice);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpFailReason;
        _tmpFailReason = _cursor.getString(_cursorIndexOfFailReason);
        _item.setFailReason(_tmpFailReason);
        final boolean _tmpIsMarkCannotEnter;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsMarkCannotEnter);
        // Any non-zero stored value reads as true: 1 gives true and 0 gives false.
        _tmpIsMarkCannotEnter = _tmp != 0;
        _item.setMarkCannotEnter(_tmpIsMarkCannotEnter);
        final boolean _tmpIsLogicDeleted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsLogicDeleted);
        _tmpIsLogicDeleted = _tmp_1 != 0;
        _item.setLogicDeleted(_tmpIsLogicDeleted);
        final long _tmpLogicDeleteTimestamp;
        _tmpLogicDeleteTimestamp = _cursor.getLong(_cursorIndexOfLogicDeleteTimestamp);
        _item.setLogicDeleteTimestamp(_tmpLogicDeleteTimestamp);
        final long _tmpExpireTimeSeconds;
        _tmpExpireTimeSeconds = _cursor.getLong(_cursorIndexOfExpireTimeSeconds);
        _item.setExpireTimeSeconds(_tmpExpireTimeSeconds);
        final int _tmpNum_building;
        _tmpNum_building = _cursor.getInt(_cursorIndexOfNumBuilding);
        _item.setNum_building(_tmpNum_building);
        final String _tmpArea_shape;
        _tmpArea_shape = _cursor.getString(_cursorIndexOfAreaShape);
        _item.setArea_shape(_tmpArea_shape);
        final int _tmpSubmit_threshold;
        _tmpSubmit_threshold = _cursor.getInt(_cursorIndexOfSubmitThreshold);
        _item.setSubmit_threshold(_tmpSubmit_threshold);
        final boolean _tmpIs_complete_task;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsCompleteTask);
        _tmpIs_complete_task = _tmp_2 != 0;
        _item.setIs_complete_task(_tmpIs_complete_task);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query both happen in finally, so a throw while
      // mapping a row still frees both.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every pack in the table regardless of uid, mapped the same way as
  // queryAllTaskWithUserID. Rows flagged isLogicDeleted are included, because the query has no
  // filter on that column. An empty table gives an empty list.
  @Override
  public List<RegionPack> queryAllCommunityPack() {
    final String _sql = "SELECT * FROM RegionPack";
    // Zero argument slots, since the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfPkgOrderID = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgOrderID");
      final int _cursorIndexOfAreaAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "areaAddress");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfFailReason = CursorUtil.getColumnIndexOrThrow(_cursor, "failReason");
      final int _cursorIndexOfIsMarkCannotEnter = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkCannotEnter");
      final int _cursorIndexOfIsLogicDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isLogicDeleted");
      final int _cursorIndexOfLogicDeleteTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "logicDeleteTimestamp");
      final int _cursorIndexOfExpireTimeSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimeSeconds");
      final int _cursorIndexOfNumBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "num_building");
      final int _cursorIndexOfAreaShape = CursorUtil.getColumnIndexOrThrow(_cursor, "area_shape");
      final int _cursorIndexOfSubmitThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "submit_threshold");
      final int _cursorIndexOfIsCompleteTask = CursorUtil.getColumnIndexOrThrow(_cursor, "is_complete_task");
      final List<RegionPack> _result = new ArrayList<RegionPack>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RegionPack _item;
        _item = new RegionPack();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpPkgOrderID;
        _tmpPkgOrderID = _cursor.getString(_cursorIndexOfPkgOrderID);
        _item.setPkgOrderID(_tmpPkgOrderID);
        final String _tmpAreaAddress;
        _tmpAreaAddress = _cursor.getString(_cursorIndexOfAreaAddress);
        _item.setAreaAddress(_tmpAreaAddress);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _item.setPrice(_tmpPrice);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpFailReason;
        _tmpFailReason = _cursor.getString(_cursorIndexOfFailReason);
        _item.setFailReason(_tmpFailReason);
        final boolean _tmpIsMarkCannotEnter;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsMarkCannotEnter);
        _tmpIsMarkCannotEnter = _tmp != 0;
        _item.setMarkCannotEnter(_tmpIsMarkCannotEnter);
        final boolean _tmpIsLogicDeleted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsLogicDeleted);
        _tmpIsLogicDeleted = _tmp_1 != 0;
        _item.setLogicDeleted(_tmpIsLogicDeleted);
        final long _tmpLogicDeleteTimestamp;
        _tmpLogicDeleteTimestamp = _cursor.getLong(_cursorIndexOfLogicDeleteTimestamp);
        _item.setLogicDeleteTimestamp(_tmpLogicDeleteTimestamp);
        final long _tmpExpireTimeSeconds;
        _tmpExpireTimeSeconds = _cursor.getLong(_cursorIndexOfExpireTimeSeconds);
        _item.setExpireTimeSeconds(_tmpExpireTimeSeconds);
        final int _tmpNum_building;
        _tmpNum_building = _cursor.getInt(_cursorIndexOfNumBuilding);
        _item.setNum_building(_tmpNum_building);
        final String _tmpArea_shape;
        _tmpArea_shape = _cursor.getString(_cursorIndexOfAreaShape);
        _item.setArea_shape(_tmpArea_shape);
        final int _tmpSubmit_threshold;
        _tmpSubmit_threshold = _cursor.getInt(_cursorIndexOfSubmitThreshold);
        _item.setSubmit_threshold(_tmpSubmit_threshold);
        final boolean _tmpIs_complete_task;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsCompleteTask);
        _tmpIs_complete_task = _tmp_2 != 0;
        _item.setIs_complete_task(_tmpIs_complete_task);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first pack whose pkgOrderID equals orderID, or null when none match. Without ORDER
  // BY, which row comes first is not fixed when several packs share one order ID. A null orderID
  // always yields null, because pkgOrderID = NULL never matches.
  @Override
  public RegionPack queryCommunityPackWithOrderID(final String orderID) {
    final String _sql = "SELECT * FROM RegionPack WHERE pkgOrderID = ?";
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
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfPkgOrderID = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgOrderID");
      final int _cursorIndexOfAreaAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "areaAddress");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfFailReason = CursorUtil.getColumnIndexOrThrow(_cursor, "failReason");
      final int _cursorIndexOfIsMarkCannotEnter = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkCannotEnter");
      final int _cursorIndexOfIsLogicDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isLogicDeleted");
      final int _cursorIndexOfLogicDeleteTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "logicDeleteTimestamp");
      final int _cursorIndexOfExpireTimeSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimeSeconds");
      final int _cursorIndexOfNumBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "num_building");
      final int _cursorIndexOfAreaShape = CursorUtil.getColumnIndexOrThrow(_cursor, "area_shape");
      final int _cursorIndexOfSubmitThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "submit_threshold");
      final int _cursorIndexOfIsCompleteTask = CursorUtil.getColumnIndexOrThrow(_cursor, "is_complete_task");
      final RegionPack _result;
      // moveToFirst returns false on an empty result, which is the only path to null; any rows
      // after the first are ignored.
      if(_cursor.moveToFirst()) {
        _result = new RegionPack();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpPkgOrderID;
        _tmpPkgOrderID = _cursor.getString(_cursorIndexOfPkgOrderID);
        _result.setPkgOrderID(_tmpPkgOrderID);
        final String _tmpAreaAddress;
        _tmpAreaAddress = _cursor.getString(_cursorIndexOfAreaAddress);
        _result.setAreaAddress(_tmpAreaAddress);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _result.setPrice(_tmpPrice);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpFailReason;
        _tmpFailReason = _cursor.getString(_cursorIndexOfFailReason);
        _result.setFailReason(_tmpFailReason);
        final boolean _tmpIsMarkCannotEnter;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsMarkCannotEnter);
        _tmpIsMarkCannotEnter = _tmp != 0;
        _result.setMarkCannotEnter(_tmpIsMarkCannotEnter);
        final boolean _tmpIsLogicDeleted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsLogicDeleted);
        _tmpIsLogicDeleted = _tmp_1 != 0;
        _result.setLogicDeleted(_tmpIsLogicDeleted);
        final long _tmpLogicDeleteTimestamp;
        _tmpLogicDeleteTimestamp = _cursor.getLong(_cursorIndexOfLogicDeleteTimestamp);
        _result.setLogicDeleteTimestamp(_tmpLogicDeleteTimestamp);
        final long _tmpExpireTimeSeconds;
        _tmpExpireTimeSeconds = _cursor.getLong(_cursorIndexOfExpireTimeSeconds);
        _result.setExpireTimeSeconds(_tmpExpireTimeSeconds);
        final int _tmpNum_building;
        _tmpNum_building = _cursor.getInt(_cursorIndexOfNumBuilding);
        _result.setNum_building(_tmpNum_building);
        final String _tmpArea_shape;
        _tmpArea_shape = _cursor.getString(_cursorIndexOfAreaShape);
        _result.setArea_shape(_tmpArea_shape);
        final int _tmpSubmit_threshold;
        _tmpSubmit_threshold = _cursor.getInt(_cursorIndexOfSubmitThreshold);
        _result.setSubmit_threshold(_tmpSubmit_threshold);
        final boolean _tmpIs_complete_task;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsCompleteTask);
        _tmpIs_complete_task = _tmp_2 != 0;
        _result.setIs_complete_task(_tmpIs_complete_task);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns just the pkgOrderID values of the user's packs, one per row. Duplicates are kept, and
  // a row whose pkgOrderID is NULL adds a null entry. An unmatched or null uid gives an empty
  // list.
  @Override
  public List<String> queryOrderIDsWithUserID(final String uid) {
    final String _sql = "SELECT pkgOrderID FROM RegionPack WHERE uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Index 0 is used directly because the query selects exactly one column, so no name lookup
        // is needed.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the pack matching both uid and pkgOrderID, or null if none matches; with several
  // matches only the first is mapped. If either argument is null, its comparison is never true, so
  // the result is null.
  @Override
  public RegionPack queryTaskWith(final String uid, final String pkgOrderID) {
    final String _sql = "SELECT * FROM RegionPack WHERE uid = ? AND pkgOrderID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    // The second placeholder is pkgOrderID, bound after uid to follow the order in the SQL.
    _argIndex = 2;
    if (pkgOrderID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pkgOrderID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfPkgOrderID = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgOrderID");
      final int _cursorIndexOfAreaAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "areaAddress");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfFailReason = CursorUtil.getColumnIndexOrThrow(_cursor, "failReason");
      final int _cursorIndexOfIsMarkCannotEnter = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkCannotEnter");
      final int _cursorIndexOfIsLogicDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isLogicDeleted");
      final int _cursorIndexOfLogicDeleteTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "logicDeleteTimestamp");
      final int _cursorIndexOfExpireTimeSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimeSeconds");
      final int _cursorIndexOfNumBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "num_building");
      final int _cursorIndexOfAreaShape = CursorUtil.getColumnIndexOrThrow(_cursor, "area_shape");
      final int _cursorIndexOfSubmitThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "submit_threshold");
      final int _cursorIndexOfIsCompleteTask = CursorUtil.getColumnIndexOrThrow(_cursor, "is_complete_task");
      final RegionPack _result;
      // Same single-row mapping as queryCommunityPackWithOrderID: the first row is mapped, and an
      // empty result gives null.
      if(_cursor.moveToFirst()) {
        _result = new RegionPack();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpPkgOrderID;
        _tmpPkgOrderID = _cursor.getString(_cursorIndexOfPkgOrderID);
        _result.setPkgOrderID(_tmpPkgOrderID);
        final String _tmpAreaAddress;
        _tmpAreaAddress = _cursor.getString(_cursorIndexOfAreaAddress);
        _result.setAreaAddress(_tmpAreaAddress);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _result.setPrice(_tmpPrice);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpFailReason;
        _tmpFailReason = _cursor.getString(_cursorIndexOfFailReason);
        _result.setFailReason(_tmpFailReason);
        final boolean _tmpIsMarkCannotEnter;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsMarkCannotEnter);
        _tmpIsMarkCannotEnter = _tmp != 0;
        _result.setMarkCannotEnter(_tmpIsMarkCannotEnter);
        final boolean _tmpIsLogicDeleted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsLogicDeleted);
        _tmpIsLogicDeleted = _tmp_1 != 0;
        _result.setLogicDeleted(_tmpIsLogicDeleted);
        final long _tmpLogicDeleteTimestamp;
        _tmpLogicDeleteTimestamp = _cursor.getLong(_cursorIndexOfLogicDeleteTimestamp);
        _result.setLogicDeleteTimestamp(_tmpLogicDeleteTimestamp);
        final long _tmpExpireTimeSeconds;
        _tmpExpireTimeSeconds = _cursor.getLong(_cursorIndexOfExpireTimeSeconds);
        _result.setExpireTimeSeconds(_tmpExpireTimeSeconds);
        final int _tmpNum_building;
        _tmpNum_building = _cursor.getInt(_cursorIndexOfNumBuilding);
        _result.setNum_building(_tmpNum_building);
        final String _tmpArea_shape;
        _tmpArea_shape = _cursor.getString(_cursorIndexOfAreaShape);
        _result.setArea_shape(_tmpArea_shape);
        final int _tmpSubmit_threshold;
        _tmpSubmit_threshold = _cursor.getInt(_cursorIndexOfSubmitThreshold);
        _result.setSubmit_threshold(_tmpSubmit_threshold);
        final boolean _tmpIs_complete_task;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsCompleteTask);
        _tmpIs_complete_task = _tmp_2 != 0;
        _result.setIs_complete_task(_tmpIs_complete_task);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Sets failReason on every pack with the given order ID. The SQL takes reason first and orderID
  // second, the reverse of the parameter list. A null reason clears the column to NULL, and a null
  // orderID updates no row.
  @Override
  public void updateFailReason(final String orderID, final String reason) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement; it is released in finally only after the transaction
    // has ended.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFailReason.acquire();
    int _argIndex = 1;
    if (reason == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, reason);
    }
    _argIndex = 2;
    if (orderID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, orderID);
    }
    // Binding happens before the transaction begins, so only the execute step runs inside it.
    __db.beginTransaction();
    try {
      // The affected-row count returned here is discarded, so the method does not report whether
      // any row matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Hands the statement back for reuse on the next call, including when the update threw.
      __preparedStmtOfUpdateFailReason.release(_stmt);
    }
  }

  // Sets status and the completion flag together for every pack with the given order ID, in one
  // statement, so both columns change at once. Example: orderID "A", regionStatus 3 and
  // isCompletedTask true run status = 3, is_complete_task = 1 on all rows whose pkgOrderID is "A".
  // A null orderID updates nothing.
  @Override
  public void updateRegionStatus(final String orderID, final int regionStatus,
      final boolean isCompletedTask) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRegionStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, regionStatus);
    _argIndex = 2;
    // The boolean is encoded as 1 or 0, matching how the insert adapter stores is_complete_task.
    final int _tmp = isCompletedTask ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    if (orderID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, orderID);
    }
    // Wrapped in a transaction like the other writes; endTransaction in finally commits only after
    // setTransactionSuccessful.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Hands the statement back for reuse, whether the update succeeded or threw.
      __preparedStmtOfUpdateRegionStatus.release(_stmt);
    }
  }
}
