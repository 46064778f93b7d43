/*
 * Stores community packs and their point records in a Room-backed SQLite database and reads packs
 * back as plain objects. The constructor builds reusable statement holders: two INSERT OR REPLACE
 * adapters, a delete-by-id adapter and one shared UPDATE statement. Each write method runs its
 * statement inside a transaction that commits only if no exception escapes. Each read acquires a
 * pooled query, binds arguments by placeholder position, copies cursor rows into objects and
 * always closes the cursor and releases the query in a finally block. Every public method first
 * asserts it is not inside a suspending transaction, so all of them block the calling thread.
 */
package lorvario.taskdb.database.dao;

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

import lorvario.taskdb.database.entity.CommunityPack;
import lorvario.taskdb.database.entity.SinglePoi;

/**
 * Implements the abstract CommunityDao with SQL against the CommunityPack and SinglePoi tables. It
 * holds no row data, only the database handle and the statement holders built once in the
 * constructor.
 */
@SuppressWarnings("unchecked")
public final class CommunityDao_Impl extends CommunityDao {
  /**
   * Database handle that opens and ends every transaction and runs every query here; each adapter
   * and shared statement below is bound to it.
   */
  private final RoomDatabase __db;

  /**
   * Writes one CommunityPack per row with INSERT OR REPLACE; its statement is compiled once and
   * reused for each insert.
   */
  private final EntityInsertionAdapter<CommunityPack> __insertionAdapterOfCommunityPack;

  /**
   * Writes SinglePoi rows the same way; insert calls it with a whole list inside the pack's
   * transaction.
   */
  private final EntityInsertionAdapter<SinglePoi> __insertionAdapterOfSinglePoi;

  /**
   * Deletes a CommunityPack by its id column only; the other fields of the passed object play no
   * part in the match.
   */
  private final EntityDeletionOrUpdateAdapter<CommunityPack> __deletionAdapterOfCommunityPack;

  /**
   * Holds the failReason UPDATE; updateFailReason must pair each acquire with a release so the
   * statement can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateFailReason;

  public CommunityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCommunityPack = new EntityInsertionAdapter<CommunityPack>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a row id of 0 into NULL, so a new row gets an id assigned by SQLite;
        // any nonzero id is written as given, and OR REPLACE then overwrites a row that already
        // holds it. Example: rowId 0 inserts a new row, rowId 7 replaces row 7.
        return "INSERT OR REPLACE INTO `CommunityPack` (`id`,`uid`,`orderID`,`name`,`price`,`status`,`tips`,`expireDay`,`expireTimeMills`,`isLogicDeleted`,`logicDeleteTimestamp`,`isMarkCannotEnter`,`failReason`,`cannotFindDiscount`,`detailGuideUrl`,`shootDistance`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommunityPack value) {
        // Placeholder numbers follow the column list in createQuery one by one; reordering either
        // side without the other writes values into the wrong columns.
        stmt.bindLong(1, value.getRowId());
        // Each String field binds NULL when absent, because the statement keeps values from
        // earlier binds until they are overwritten.
        if (value.getUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUid());
        }
        if (value.getOrderID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOrderID());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        // Primitive fields cannot be null, so they are bound directly without a null check.
        stmt.bindDouble(5, value.getPrice());
        stmt.bindLong(6, value.getStatus());
        if (value.getTips() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTips());
        }
        stmt.bindLong(8, value.getExpireDay());
        stmt.bindLong(9, value.getExpireTimeMillis());
        final int _tmp;
        // Booleans are stored as integers 1 or 0; the read methods turn them back with a nonzero
        // test.
        _tmp = value.isLogicDeleted() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        stmt.bindLong(11, value.getLogicDeleteTimestamp());
        final int _tmp_1;
        _tmp_1 = value.isMarkCannotEnter() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        if (value.getFailReason() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFailReason());
        }
        // Placeholder 14 is a REAL column, so the discount keeps its fraction, for example 0.5
        // stays 0.5.
        stmt.bindDouble(14, value.getCannotFindDiscount());
        if (value.getDetailGuideUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDetailGuideUrl());
        }
        if (value.getShootDistance() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getShootDistance());
        }
      }
    };
    this.__insertionAdapterOfSinglePoi = new EntityInsertionAdapter<SinglePoi>(__db) {
      @Override
      public String createQuery() {
        // Here id is the third column, so the nullif(?, 0) wrapper sits on placeholder 3 rather
        // than 1, and a row id of 0 again yields a fresh id.
        return "INSERT OR REPLACE INTO `SinglePoi` (`canNotFound`,`canNotApproach`,`id`,`uid`,`pkgOrderID`,`orderID`,`lat`,`lng`,`name`,`status`,`isNecessary`,`label`,`address`,`price`,`frame`,`sampleUrls`,`sampleTexts`,`comment`,`referenceIconUrl`,`currentPicNum`,`detailGuideUrl`,`shootDistance`,`taskOrigin`,`exploreOptions`,`shootMarkCode`) VALUES (?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SinglePoi value) {
        // The two flag columns come first in this column list, so they take placeholders 1 and 2,
        // each as 1 or 0.
        final int _tmp;
        _tmp = value.isCanNotFound() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isCanNotApproach() ? 1 : 0;
        stmt.bindLong(2, _tmp_1);
        // Row id goes to placeholder 3 to meet the nullif wrapper; putting it elsewhere would let
        // a 0 id reach the table unchanged.
        stmt.bindLong(3, value.getRowId());
        if (value.getUid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUid());
        }
        if (value.getPkgOrderID() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPkgOrderID());
        }
        if (value.getOrderID() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOrderID());
        }
        // Latitude and longitude are bound as doubles at 7 and 8, in that order, matching lat then
        // lng in the column list.
        stmt.bindDouble(7, value.getLat());
        stmt.bindDouble(8, value.getLng());
        if (value.getName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getName());
        }
        stmt.bindLong(10, value.getStatus());
        final int _tmp_2;
        // isNecessary is folded to 1 or 0 like the other flags.
        _tmp_2 = value.isNecessary() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        if (value.getLabel() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLabel());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAddress());
        }
        stmt.bindDouble(14, value.getPrice());
        if (value.getFrame() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFrame());
        }
        if (value.getSampleUrls() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSampleUrls());
        }
        if (value.getSampleTexts() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSampleTexts());
        }
        if (value.getComment() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getComment());
        }
        if (value.getReferenceIconUrl() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getReferenceIconUrl());
        }
        // The picture count is bound as a long integer.
        stmt.bindLong(20, value.getCurrentPicNum());
        if (value.getDetailGuideUrl() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDetailGuideUrl());
        }
        if (value.getShootDistance() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getShootDistance());
        }
        // taskOrigin and shootMarkCode are integers bound without a null check; exploreOptions
        // between them is a nullable String.
        stmt.bindLong(23, value.getTaskOrigin());
        if (value.getExploreOptions() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getExploreOptions());
        }
        stmt.bindLong(25, value.getShootMarkCode());
      }
    };
    this.__deletionAdapterOfCommunityPack = new EntityDeletionOrUpdateAdapter<CommunityPack>(__db) {
      @Override
      public String createQuery() {
        // Matches exactly one key column, so at most one row is removed per object, provided id is
        // unique.
        return "DELETE FROM `CommunityPack` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommunityPack value) {
        // Only the row id is bound; a pack whose id matches no row deletes nothing.
        stmt.bindLong(1, value.getRowId());
      }
    };
    this.__preparedStmtOfUpdateFailReason = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Updates every row with the given orderID, not just the first; placeholder 1 is the new
        // reason and placeholder 2 the orderID. SQLite treats the upper-case table name as
        // CommunityPack because identifiers are case-insensitive.
        final String _query = "UPDATE COMMUNITYPACK SET failReason = ? where orderID = ?";
        return _query;
      }
    };
  }

  @Override
  public int delete(final CommunityPack communityPack) {
    // Blocks misuse from inside a suspending transaction before the blocking transaction starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns the number of rows removed, so the result is 0 when no row has that id and
      // 1 when one was deleted.
      _total += __deletionAdapterOfCommunityPack.handle(communityPack);
      // Marking success before endTransaction commits the delete; if handle throws, this line is
      // skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public double getCannotFindDiscount(final String orderID) {
    // Only the discount column is selected, so the value is read at cursor index 0 below.
    final String _sql = "SELECT cannotFindDiscount FROM COMMUNITYPACK WHERE orderID = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null orderID binds NULL, and `orderID = NULL` is never true in SQL, so the method then
    // returns 0.0.
    if (orderID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      // Only the first matching row is read; when no row matches, the result is 0.0, which callers
      // cannot tell from a stored 0.0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0.0;
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the query returns the query to the pool; neither may
      // be used afterwards.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(final CommunityPack pack, final List<SinglePoi> pois) {
    __db.assertNotSuspendingTransaction();
    // The pack and all its points go in one transaction, so a failure on any row leaves none of
    // them written.
    __db.beginTransaction();
    try {
      // The pack is inserted first, and an empty poi list still stores the pack alone.
      __insertionAdapterOfCommunityPack.insert(pack);
      // Each poi is stored with whatever pkgOrderID the caller set; this method does not copy the
      // pack's orderID onto the points.
      __insertionAdapterOfSinglePoi.insert(pois);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CommunityPack> queryAllCommunityPack() {
    final String _sql = "SELECT * FROM CommunityPack";
    // No placeholders, so the query is acquired with an argument count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name, so the order of SELECT * columns does not
      // matter; a missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfOrderID = CursorUtil.getColumnIndexOrThrow(_cursor, "orderID");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTips = CursorUtil.getColumnIndexOrThrow(_cursor, "tips");
      final int _cursorIndexOfExpireDay = CursorUtil.getColumnIndexOrThrow(_cursor, "expireDay");
      final int _cursorIndexOfExpireTimeMills = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimeMills");
      final int _cursorIndexOfLogicDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isLogicDeleted");
      final int _cursorIndexOfLogicDeleteTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "logicDeleteTimestamp");
      final int _cursorIndexOfMarkCannotEnter = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkCannotEnter");
      final int _cursorIndexOfFailReason = CursorUtil.getColumnIndexOrThrow(_cursor, "failReason");
      final int _cursorIndexOfCannotFindDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "cannotFindDiscount");
      final int _cursorIndexOfDetailGuideUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "detailGuideUrl");
      final int _cursorIndexOfShootDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "shootDistance");
      // The list is sized to the row count up front; an empty table returns an empty list, never
      // null.
      final List<CommunityPack> _result = new ArrayList<CommunityPack>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row, in the order
      // SQLite returns them.
      while(_cursor.moveToNext()) {
        final CommunityPack _item;
        _item = new CommunityPack();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        // Every column is copied through a setter on a fresh CommunityPack, so the entity needs a
        // no-argument constructor and one setter per column.
        _item.setRowId(_tmpId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpOrderID;
        _tmpOrderID = _cursor.getString(_cursorIndexOfOrderID);
        _item.setOrderId(_tmpOrderID);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _item.setPrice(_tmpPrice);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpTips;
        _tmpTips = _cursor.getString(_cursorIndexOfTips);
        _item.setTips(_tmpTips);
        final int _tmpExpireDay;
        _tmpExpireDay = _cursor.getInt(_cursorIndexOfExpireDay);
        _item.setExpireDay(_tmpExpireDay);
        final long _tmpExpireTimeMills;
        _tmpExpireTimeMills = _cursor.getLong(_cursorIndexOfExpireTimeMills);
        _item.setExpireTimeMillis(_tmpExpireTimeMills);
        final boolean _tmpLogicDeleted;
        final int _tmp;
        // Flags are read as integers and mapped with a nonzero test: 1 gives true, 0 gives false.
        _tmp = _cursor.getInt(_cursorIndexOfLogicDeleted);
        _tmpLogicDeleted = _tmp != 0;
        _item.setLogicDeleted(_tmpLogicDeleted);
        final long _tmpLogicDeleteTimestamp;
        _tmpLogicDeleteTimestamp = _cursor.getLong(_cursorIndexOfLogicDeleteTimestamp);
        _item.setLogicDeleteTimestamp(_tmpLogicDeleteTimestamp);
        final boolean _tmpMarkCannotEnter;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMarkCannotEnter);
        _tmpMarkCannotEnter = _tmp_1 != 0;
        _item.setMarkCannotEnter(_tmpMarkCannotEnter);
        final String _tmpFailReason;
        _tmpFailReason = _cursor.getString(_cursorIndexOfFailReason);
        _item.setFailReason(_tmpFailReason);
        final double _tmpCannotFindDiscount;
        _tmpCannotFindDiscount = _cursor.getDouble(_cursorIndexOfCannotFindDiscount);
        _item.setCannotFindDiscount(_tmpCannotFindDiscount);
        final String _tmpDetailGuideUrl;
        _tmpDetailGuideUrl = _cursor.getString(_cursorIndexOfDetailGuideUrl);
        _item.setDetailGuideUrl(_tmpDetailGuideUrl);
        final String _tmpShootDistance;
        _tmpShootDistance = _cursor.getString(_cursorIndexOfShootDistance);
        _item.setShootDistance(_tmpShootDistance);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CommunityPack> queryAllTaskWithUserID(final String uid) {
    // Same row mapping as queryAllCommunityPack, limited to one uid; a null uid binds NULL and
    // matches no row, giving an empty list.
    final String _sql = "SELECT * FROM CommunityPack WHERE uid = ?";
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
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfOrderID = CursorUtil.getColumnIndexOrThrow(_cursor, "orderID");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTips = CursorUtil.getColumnIndexOrThrow(_cursor, "tips");
      final int _cursorIndexOfExpireDay = CursorUtil.getColumnIndexOrThrow(_cursor, "expireDay");
      final int _cursorIndexOfExpireTimeMills = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimeMills");
      final int _cursorIndexOfLogicDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isLogicDeleted");
      final int _cursorIndexOfLogicDeleteTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "logicDeleteTimestamp");
      final int _cursorIndexOfMarkCannotEnter = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkCannotEnter");
      final int _cursorIndexOfFailReason = CursorUtil.getColumnIndexOrThrow(_cursor, "failReason");
      final int _cursorIndexOfCannotFindDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "cannotFindDiscount");
      final int _cursorIndexOfDetailGuideUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "detailGuideUrl");
      final int _cursorIndexOfShootDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "shootDistance");
      final List<CommunityPack> _result = new ArrayList<CommunityPack>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CommunityPack _item;
        _item = new CommunityPack();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setRowId(_tmpId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpOrderID;
        _tmpOrderID = _cursor.getString(_cursorIndexOfOrderID);
        _item.setOrderId(_tmpOrderID);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _item.setPrice(_tmpPrice);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpTips;
        _tmpTips = _cursor.getString(_cursorIndexOfTips);
        _item.setTips(_tmpTips);
        final int _tmpExpireDay;
        _tmpExpireDay = _cursor.getInt(_cursorIndexOfExpireDay);
        _item.setExpireDay(_tmpExpireDay);
        final long _tmpExpireTimeMills;
        _tmpExpireTimeMills = _cursor.getLong(_cursorIndexOfExpireTimeMills);
        _item.setExpireTimeMillis(_tmpExpireTimeMills);
        final boolean _tmpLogicDeleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLogicDeleted);
        _tmpLogicDeleted = _tmp != 0;
        _item.setLogicDeleted(_tmpLogicDeleted);
        final long _tmpLogicDeleteTimestamp;
        _tmpLogicDeleteTimestamp = _cursor.getLong(_cursorIndexOfLogicDeleteTimestamp);
        _item.setLogicDeleteTimestamp(_tmpLogicDeleteTimestamp);
        final boolean _tmpMarkCannotEnter;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMarkCannotEnter);
        _tmpMarkCannotEnter = _tmp_1 != 0;
        _item.setMarkCannotEnter(_tmpMarkCannotEnter);
        final String _tmpFailReason;
        _tmpFailReason = _cursor.getString(_cursorIndexOfFailReason);
        _item.setFailReason(_tmpFailReason);
        final double _tmpCannotFindDiscount;
        _tmpCannotFindDiscount = _cursor.getDouble(_cursorIndexOfCannotFindDiscount);
        _item.setCannotFindDiscount(_tmpCannotFindDiscount);
        final String _tmpDetailGuideUrl;
        _tmpDetailGuideUrl = _cursor.getString(_cursorIndexOfDetailGuideUrl);
        _item.setDetailGuideUrl(_tmpDetailGuideUrl);
        final String _tmpShootDistance;
        _tmpShootDistance = _cursor.getString(_cursorIndexOfShootDistance);
        _item.setShootDistance(_tmpShootDistance);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CommunityPack queryCommunityPackWithOrderID(final String orderID) {
    // Returns at most one pack for the orderID; if several rows share it, only the first the
    // cursor yields is mapped.
    final String _sql = "SELECT * FROM COMMUNITYPACK WHERE orderID = ?";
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
      final int _cursorIndexOfOrderID = CursorUtil.getColumnIndexOrThrow(_cursor, "orderID");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTips = CursorUtil.getColumnIndexOrThrow(_cursor, "tips");
      final int _cursorIndexOfExpireDay = CursorUtil.getColumnIndexOrThrow(_cursor, "expireDay");
      final int _cursorIndexOfExpireTimeMills = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimeMills");
      final int _cursorIndexOfLogicDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isLogicDeleted");
      final int _cursorIndexOfLogicDeleteTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "logicDeleteTimestamp");
      final int _cursorIndexOfMarkCannotEnter = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkCannotEnter");
      final int _cursorIndexOfFailReason = CursorUtil.getColumnIndexOrThrow(_cursor, "failReason");
      final int _cursorIndexOfCannotFindDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "cannotFindDiscount");
      final int _cursorIndexOfDetailGuideUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "detailGuideUrl");
      final int _cursorIndexOfShootDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "shootDistance");
      final CommunityPack _result;
      // moveToFirst is false for an empty result, so the method returns null and callers must
      // check for it.
      if(_cursor.moveToFirst()) {
        _result = new CommunityPack();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setRowId(_tmpId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpOrderID;
        _tmpOrderID = _cursor.getString(_cursorIndexOfOrderID);
        _result.setOrderId(_tmpOrderID);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _result.setPrice(_tmpPrice);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpTips;
        _tmpTips = _cursor.getString(_cursorIndexOfTips);
        _result.setTips(_tmpTips);
        final int _tmpExpireDay;
        _tmpExpireDay = _cursor.getInt(_cursorIndexOfExpireDay);
        _result.setExpireDay(_tmpExpireDay);
        final long _tmpExpireTimeMills;
        _tmpExpireTimeMills = _cursor.getLong(_cursorIndexOfExpireTimeMills);
        _result.setExpireTimeMillis(_tmpExpireTimeMills);
        final boolean _tmpLogicDeleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLogicDeleted);
        _tmpLogicDeleted = _tmp != 0;
        _result.setLogicDeleted(_tmpLogicDeleted);
        final long _tmpLogicDeleteTimestamp;
        _tmpLogicDeleteTimestamp = _cursor.getLong(_cursorIndexOfLogicDeleteTimestamp);
        _result.setLogicDeleteTimestamp(_tmpLogicDeleteTimestamp);
        final boolean _tmpMarkCannotEnter;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMarkCannotEnter);
        _tmpMarkCannotEnter = _tmp_1 != 0;
        _result.setMarkCannotEnter(_tmpMarkCannotEnter);
        final String _tmpFailReason;
        _tmpFailReason = _cursor.getString(_cursorIndexOfFailReason);
        _result.setFailReason(_tmpFailReason);
        final double _tmpCannotFindDiscount;
        _tmpCannotFindDiscount = _cursor.getDouble(_cursorIndexOfCannotFindDiscount);
        _result.setCannotFindDiscount(_tmpCannotFindDiscount);
        final String _tmpDetailGuideUrl;
        _tmpDetailGuideUrl = _cursor.getString(_cursorIndexOfDetailGuideUrl);
        _result.setDetailGuideUrl(_tmpDetailGuideUrl);
        final String _tmpShootDistance;
        _tmpShootDistance = _cursor.getString(_cursorIndexOfShootDistance);
        _result.setShootDistance(_tmpShootDistance);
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
  public List<String> queryOrderIDsWithUserID(final String uid) {
    // Reads a single column, so each value comes from cursor index 0; a row whose orderID is NULL
    // adds a null entry.
    final String _sql = "SELECT orderID FROM CommunityPack WHERE uid = ?";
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
      // An unknown or null uid gives an empty list rather than null.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CommunityPack queryTaskWith(final String uid, final String pkgOrderID) {
    // Both conditions must hold; the pkgOrderID argument is compared against the pack's orderID
    // column.
    final String _sql = "SELECT * FROM CommunityPack WHERE uid = ? AND orderID = ?";
    // Two placeholders: uid at 1 and the order id at 2, bound in that order below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    // The index is set explicitly to 2 so the second argument fills the orderID placeholder.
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
      final int _cursorIndexOfOrderID = CursorUtil.getColumnIndexOrThrow(_cursor, "orderID");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTips = CursorUtil.getColumnIndexOrThrow(_cursor, "tips");
      final int _cursorIndexOfExpireDay = CursorUtil.getColumnIndexOrThrow(_cursor, "expireDay");
      final int _cursorIndexOfExpireTimeMills = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimeMills");
      final int _cursorIndexOfLogicDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isLogicDeleted");
      final int _cursorIndexOfLogicDeleteTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "logicDeleteTimestamp");
      final int _cursorIndexOfMarkCannotEnter = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkCannotEnter");
      final int _cursorIndexOfFailReason = CursorUtil.getColumnIndexOrThrow(_cursor, "failReason");
      final int _cursorIndexOfCannotFindDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "cannotFindDiscount");
      final int _cursorIndexOfDetailGuideUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "detailGuideUrl");
      final int _cursorIndexOfShootDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "shootDistance");
      final CommunityPack _result;
      // Null when no row has both values; only the first match is mapped otherwise.
      if(_cursor.moveToFirst()) {
        _result = new CommunityPack();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setRowId(_tmpId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpOrderID;
        _tmpOrderID = _cursor.getString(_cursorIndexOfOrderID);
        _result.setOrderId(_tmpOrderID);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _result.setPrice(_tmpPrice);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpTips;
        _tmpTips = _cursor.getString(_cursorIndexOfTips);
        _result.setTips(_tmpTips);
        final int _tmpExpireDay;
        _tmpExpireDay = _cursor.getInt(_cursorIndexOfExpireDay);
        _result.setExpireDay(_tmpExpireDay);
        final long _tmpExpireTimeMills;
        _tmpExpireTimeMills = _cursor.getLong(_cursorIndexOfExpireTimeMills);
        _result.setExpireTimeMillis(_tmpExpireTimeMills);
        final boolean _tmpLogicDeleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLogicDeleted);
        _tmpLogicDeleted = _tmp != 0;
        _result.setLogicDeleted(_tmpLogicDeleted);
        final long _tmpLogicDeleteTimestamp;
        _tmpLogicDeleteTimestamp = _cursor.getLong(_cursorIndexOfLogicDeleteTimestamp);
        _result.setLogicDeleteTimestamp(_tmpLogicDeleteTimestamp);
        final boolean _tmpMarkCannotEnter;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMarkCannotEnter);
        _tmpMarkCannotEnter = _tmp_1 != 0;
        _result.setMarkCannotEnter(_tmpMarkCannotEnter);
        final String _tmpFailReason;
        _tmpFailReason = _cursor.getString(_cursorIndexOfFailReason);
        _result.setFailReason(_tmpFailReason);
        final double _tmpCannotFindDiscount;
        _tmpCannotFindDiscount = _cursor.getDouble(_cursorIndexOfCannotFindDiscount);
        _result.setCannotFindDiscount(_tmpCannotFindDiscount);
        final String _tmpDetailGuideUrl;
        _tmpDetailGuideUrl = _cursor.getString(_cursorIndexOfDetailGuideUrl);
        _result.setDetailGuideUrl(_tmpDetailGuideUrl);
        final String _tmpShootDistance;
        _tmpShootDistance = _cursor.getString(_cursorIndexOfShootDistance);
        _result.setShootDistance(_tmpShootDistance);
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
  public void updateFailReason(final String orderID, final String reason) {
    __db.assertNotSuspendingTransaction();
    // Arguments are bound on the shared statement before the transaction opens; only execution
    // runs inside it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFailReason.acquire();
    int _argIndex = 1;
    // The reason goes first because failReason is the first placeholder in the UPDATE text; a null
    // reason clears the column to NULL.
    if (reason == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, reason);
    }
    _argIndex = 2;
    // A null orderID binds NULL, which matches no row, so nothing is updated and no error is
    // raised.
    if (orderID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, orderID);
    }
    __db.beginTransaction();
    try {
      // The count of changed rows is not used, so callers cannot tell whether any pack matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction and in finally, so the shared statement is handed back
      // even when the update throws.
      __preparedStmtOfUpdateFailReason.release(_stmt);
    }
  }
}
