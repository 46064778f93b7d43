/*
 * Reads and writes IndividualYardPoi rows through the Room database. insert binds each field by
 * position; other writes pass their arguments to execute, which runs one statement in its own
 * transaction and returns the changed row count; reads go through query, with queryList mapping
 * every column of each row by name. The two LiveData methods register the table with the
 * invalidation tracker, so their query reruns after a write to the table while they are observed.
 */
package lorvario.taskdb.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import lorvario.taskdb.database.entity.IndividualYardPoi;

/**
 * IndividualYardPoiDao over the IndividualYardPoi table. Writes run in a transaction of the
 * database, so LiveData queries on the table see them when it ends.
 */
public final class IndividualYardPoiDao_Impl implements IndividualYardPoiDao {
  /**
   * Table name given to the invalidation tracker; a write to it makes both LiveData queries
   * reload.
   */
  private static final String TABLE = "IndividualYardPoi";

  private final RoomDatabase __db;

  public IndividualYardPoiDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public long insert(IndividualYardPoi p) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // OR REPLACE deletes any row clashing on a key or unique column before inserting; nullif
      // turns an id of 0 into NULL so the table assigns one. Parameter indices 1 to 20 follow the
      // column list.
      final SupportSQLiteStatement _stmt = __db.compileStatement("INSERT OR REPLACE INTO `IndividualYardPoi` (`id`,`uid`,`orderID`,`lat`,`lng`,`name`,`address`,`status`,`label`,`price`,`frame`,`sampleUrls`,`sampleTexts`,`comment`,`referenceIconUrl`,`canNotFound`,`cannotFindDiscount`,`expireDay`,`expireTimeMills`,`failReason`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
      _stmt.bindLong(1, p.getId());
      bindString(_stmt, 2, p.getUid());
      bindString(_stmt, 3, p.getOrderID());
      _stmt.bindDouble(4, p.getLat());
      _stmt.bindDouble(5, p.getLng());
      bindString(_stmt, 6, p.getName());
      bindString(_stmt, 7, p.getAddress());
      _stmt.bindLong(8, p.getStatus());
      bindString(_stmt, 9, p.getLabel());
      _stmt.bindDouble(10, p.getPrice());
      bindString(_stmt, 11, p.getFrame());
      bindString(_stmt, 12, p.getSampleUrls());
      bindString(_stmt, 13, p.getSampleTexts());
      bindString(_stmt, 14, p.getComment());
      bindString(_stmt, 15, p.getReferenceIconUrl());
      // The boolean is stored as 1 or 0, and queryList reads any nonzero value back as true.
      _stmt.bindLong(16, p.isCanNotFound() ? 1 : 0);
      _stmt.bindDouble(17, p.getCannotFindDiscount());
      _stmt.bindLong(18, p.getExpireDay());
      _stmt.bindLong(19, p.getExpireTimeMills());
      bindString(_stmt, 20, p.getFailReason());
      // executeInsert returns the new row id, or -1 if nothing was inserted.
      final long _result = _stmt.executeInsert();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<String> queryAllOrderIDsWithUserID(String uid) {
    final List<String> _result = new ArrayList<>();
    // orderID values come back in cursor order, with null kept for a NULL column.
    try (Cursor _cursor = query("SELECT orderID FROM IndividualYardPoi WHERE uid = ?", uid)) {
      while (_cursor.moveToNext()) {
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
    }
    return _result;
  }

  @Override
  public LiveData<Integer> queryTaskCountLiveDataWithUserId(String uid) {
    // false means the query does not run in a transaction; the callable reruns on Room's query
    // executor while observed whenever the table changes.
    return __db.getInvalidationTracker().createLiveData(new String[]{TABLE}, false, () -> {
      try (Cursor _cursor = query("SELECT count(1) FROM IndividualYardPoi WHERE uid = ?", uid)) {
        // count(1) always yields one row, so a uid with three rows emits 3 and a uid with none
        // emits 0.
        return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) : null;
      }
    });
  }

  @Override
  public List<IndividualYardPoi> queryAllTaskWithUserID(String uid) {
    return queryList("SELECT * FROM IndividualYardPoi WHERE uid = ?", uid);
  }

  @Override
  public List<IndividualYardPoi> queryAllTaskWithStatus(String uid, int... status) {
    // Status values become one placeholder each: statuses 1 and 3 give "status in (?,?)" with args
    // uid, 1, 3.
    final StringBuilder _sql = new StringBuilder("SELECT * FROM IndividualYardPoi WHERE uid = ? AND status in (");
    final Object[] _args = new Object[1 + status.length];
    _args[0] = uid;
    for (int i = 0; i < status.length; i++) {
      _sql.append(i == 0 ? "?" : ",?");
      _args[i + 1] = status[i];
    }
    _sql.append(")");
    return queryList(_sql.toString(), _args);
  }

  @Override
  public IndividualYardPoi queryPoiWithOrderId(String orderID) {
    final List<IndividualYardPoi> _list = queryList("SELECT * FROM IndividualYardPoi WHERE orderId = ?", orderID);
    // Only the first matching row is returned, or null when the order has none.
    return _list.isEmpty() ? null : _list.get(0);
  }

  @Override
  public LiveData<IndividualYardPoi> queryPoiLiveDataWithOrderId(String orderID) {
    // Reuses queryPoiWithOrderId on each reload, so observers receive null while no row matches.
    return __db.getInvalidationTracker().createLiveData(new String[]{TABLE}, false,
        () -> queryPoiWithOrderId(orderID));
  }

  @Override
  public void updateComment(String orderID, String comment) {
    execute("UPDATE IndividualYardPoi SET comment = ? WHERE orderID = ?", comment, orderID);
  }

  @Override
  public void deletePoiWithOrderId(String orderID) {
    execute("DELETE FROM IndividualYardPoi WHERE orderID = ?", orderID);
  }

  @Override
  public void updateStatus(String orderID, int status) {
    execute("UPDATE IndividualYardPoi SET status = ? WHERE orderID = ?", status, orderID);
  }

  @Override
  public double queryDiscount(String orderID) {
    try (Cursor _cursor = query("SELECT cannotFindDiscount FROM IndividualYardPoi WHERE orderID = ?", orderID)) {
      // No matching row gives a discount of 0 rather than an error.
      return _cursor.moveToFirst() ? _cursor.getDouble(0) : 0;
    }
  }

  @Override
  public void markAsCannotFound(String orderID) {
    execute("UPDATE IndividualYardPoi SET canNotFound = 1 WHERE orderID = ?", orderID);
  }

  @Override
  public void cancelMarkAsCannotFound(String orderID) {
    execute("UPDATE IndividualYardPoi SET canNotFound = 0 WHERE orderID = ?", orderID);
  }

  @Override
  public int delete(IndividualYardPoi poi) {
    // Returns the number of rows deleted, 0 when no row has that id.
    return execute("DELETE FROM `IndividualYardPoi` WHERE `id` = ?", poi.getId());
  }

  /**
   * The caller owns the returned cursor and must close it; every caller here uses
   * try-with-resources.
   */
  private Cursor query(String sql, Object... args) {
    __db.assertNotSuspendingTransaction();
    return __db.query(new SimpleSQLiteQuery(sql, args));
  }

  /**
   * Returns executeUpdateDelete's count of changed rows; an exception skips
   * setTransactionSuccessful, so endTransaction rolls the statement back.
   */
  private int execute(String sql, Object... args) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _count;
      // Closing the statement can throw the checked IOException, which is rethrown unchecked.
      try (SupportSQLiteStatement _stmt = __db.compileStatement(sql)) {
        SimpleSQLiteQuery.bind(_stmt, args);
        _count = _stmt.executeUpdateDelete();
      } catch (IOException e) {
        throw new RuntimeException(e);
      }
      __db.setTransactionSuccessful();
      return _count;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Builds a fresh entity per row; each column is looked up by name, so the SELECT must return
   * every mapped column or getColumnIndexOrThrow throws.
   */
  private List<IndividualYardPoi> queryList(String sql, Object... args) {
    final List<IndividualYardPoi> _result = new ArrayList<>();
    try (Cursor c = query(sql, args)) {
      while (c.moveToNext()) {
        final IndividualYardPoi p = new IndividualYardPoi();
        p.setId(c.getLong(c.getColumnIndexOrThrow("id")));
        p.setUid(string(c, "uid"));
        p.setOrderID(string(c, "orderID"));
        p.setLat(c.getDouble(c.getColumnIndexOrThrow("lat")));
        p.setLng(c.getDouble(c.getColumnIndexOrThrow("lng")));
        p.setName(string(c, "name"));
        p.setAddress(string(c, "address"));
        p.setStatus(c.getInt(c.getColumnIndexOrThrow("status")));
        p.setLabel(string(c, "label"));
        p.setPrice(c.getDouble(c.getColumnIndexOrThrow("price")));
        p.setFrame(string(c, "frame"));
        p.setSampleUrls(string(c, "sampleUrls"));
        p.setSampleTexts(string(c, "sampleTexts"));
        p.setComment(string(c, "comment"));
        p.setReferenceIconUrl(string(c, "referenceIconUrl"));
        p.setCanNotFound(c.getInt(c.getColumnIndexOrThrow("canNotFound")) != 0);
        p.setCannotFindDiscount(c.getDouble(c.getColumnIndexOrThrow("cannotFindDiscount")));
        p.setExpireDay(c.getInt(c.getColumnIndexOrThrow("expireDay")));
        p.setExpireTimeMills(c.getLong(c.getColumnIndexOrThrow("expireTimeMills")));
        p.setFailReason(string(c, "failReason"));
        _result.add(p);
      }
    }
    return _result;
  }

  private static String string(Cursor c, String column) {
    final int index = c.getColumnIndexOrThrow(column);
    return c.isNull(index) ? null : c.getString(index);
  }

  private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    // bindString rejects null, so a null value is bound as SQL NULL instead.
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }
}
