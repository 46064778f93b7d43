/*
 * Maps SinglePoi objects to rows of the SinglePoi table and back through a RoomDatabase,
 * implementing SinglePoiDao. Writes go through two statements built once in the constructor, an
 * update adapter keyed on the id column and a delete statement keyed on pkgOrderID, and each write
 * runs inside its own begin/success/end transaction. Reads build a RoomSQLiteQuery per call, bind
 * the caller's values in placeholder order, and open a cursor with DBUtil. They then resolve
 * column indexes once and copy each row field by field into a new SinglePoi or a scalar list.
 * Every read and write first asserts that the thread is not inside a suspending transaction, and
 * every acquired statement and cursor is released in a finally block, so exceptions never leak
 * them.
 */
package lorvario.taskdb.database.dao;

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

import lorvario.taskdb.database.entity.SinglePoi;

/**
 * Holds no state beyond the database handle and two reusable statements, so one instance can serve
 * every call for the lifetime of the database. Booleans are stored as integers 1 and 0, and
 * nullable strings as SQL NULL.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SinglePoiDao_Impl implements SinglePoiDao {
  // Database that every method uses for transactions, queries and the thread check; passed in by
  // the caller and never replaced.
  private final RoomDatabase __db;

  // Rewrites every column of the row whose id matches the entity's row id; created once in the
  // constructor and reused by both update methods.
  private final EntityDeletionOrUpdateAdapter<SinglePoi> __updateAdapterOfSinglePoi;

  // Reusable DELETE statement for one pkgOrderID; callers must pair each acquire with a release,
  // as deletePackageID does in its finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeletePkgOrderID;

  // Only builds the two statement holders here; their SQL text is supplied through createQuery
  // overrides, and no query runs until a DAO method is called.
  public SinglePoiDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Supplies the UPDATE text and the binder that fills its 26 placeholders from one SinglePoi;
    // handle and handleMultiple call bind once per entity before executing.
    this.__updateAdapterOfSinglePoi = new EntityDeletionOrUpdateAdapter<SinglePoi>(__db) {
      @Override
      public String createQuery() {
        // Twenty-five SET placeholders plus one WHERE placeholder, 26 in all, which must line up
        // one-to-one with the indexes used in bind below. OR ABORT makes a constraint violation
        // stop this statement and raise an exception, and the surrounding transaction then rolls
        // back.
        return "UPDATE OR ABORT `SinglePoi` SET `canNotFound` = ?,`canNotApproach` = ?,`id` = ?,`uid` = ?,`pkgOrderID` = ?,`orderID` = ?,`lat` = ?,`lng` = ?,`name` = ?,`status` = ?,`isNecessary` = ?,`label` = ?,`address` = ?,`price` = ?,`frame` = ?,`sampleUrls` = ?,`sampleTexts` = ?,`comment` = ?,`referenceIconUrl` = ?,`currentPicNum` = ?,`detailGuideUrl` = ?,`shootDistance` = ?,`taskOrigin` = ?,`exploreOptions` = ?,`shootMarkCode` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SinglePoi value) {
        // SQLite has no boolean type, so true is written as 1 and false as 0; the readers below
        // treat any non-zero value as true.
        final int _tmp;
        _tmp = value.isCanNotFound() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isCanNotApproach() ? 1 : 0;
        stmt.bindLong(2, _tmp_1);
        // The row id is bound both here, as the new value of id, and at index 26 as the WHERE key,
        // so the update leaves the primary key unchanged.
        stmt.bindLong(3, value.getRowId());
        // A null string is bound as SQL NULL because bindString does not accept null. The same
        // check repeats for every String column below.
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
        // Coordinates come from primitive doubles, so they are bound directly with no null branch.
        stmt.bindDouble(7, value.getLat());
        stmt.bindDouble(8, value.getLng());
        if (value.getName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getName());
        }
        // Status is written as its raw integer code; the status filters in the queries below
        // compare against these same integers.
        stmt.bindLong(10, value.getStatus());
        final int _tmp_2;
        _tmp_2 = value.isNecessary() ? 1 : 0;
        // Same 1/0 encoding as the two flags above, stored in the isNecessary column.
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
        // Price is a primitive double, so it is never NULL when written through this adapter.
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
        // Integer counters and codes such as this one are primitives and are bound with bindLong
        // without a null check.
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
        // taskOrigin is bound as a plain integer code with no translation.
        stmt.bindLong(23, value.getTaskOrigin());
        if (value.getExploreOptions() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getExploreOptions());
        }
        // Last SET value; index 25 is followed only by the WHERE key.
        stmt.bindLong(25, value.getShootMarkCode());
        // WHERE id = row id. If no row has this id, the UPDATE changes nothing and raises no
        // error.
        stmt.bindLong(26, value.getRowId());
      }
    };
    // Holder for the shared DELETE statement; acquire hands out the same compiled statement again
    // once it has been released.
    this.__preparedStmtOfDeletePkgOrderID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SINGLEPOI and SinglePoi name the same table because SQLite table names are
        // case-insensitive.
        final String _query = "DELETE FROM SINGLEPOI WHERE pkgOrderID = ?";
        return _query;
      }
    };
  }

  // Writes one entity inside its own transaction so a failure during binding or execution rolls
  // back instead of leaving a partial change.
  @Override
  public void updateSinglePoi(final SinglePoi singlePoi) {
    // Fails fast when called from inside a suspending transaction, where this blocking call must
    // not run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds the entity through the adapter and executes the UPDATE; the count of affected rows
      // that handle returns is discarded.
      __updateAdapterOfSinglePoi.handle(singlePoi);
      // Must run before endTransaction; if handle throws, this line is skipped and endTransaction
      // rolls the work back.
      __db.setTransactionSuccessful();
    } finally {
      // Commits when marked successful and rolls back otherwise; it sits in finally so the
      // transaction is always closed.
      __db.endTransaction();
    }
  }

  // Updates a whole list as one unit: either every update in the list commits or, if any throws,
  // none of them does.
  @Override
  public void updateSinglePoiList(final List<SinglePoi> singlePoilist) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and executes the same UPDATE once per element in list order; an empty list executes
      // nothing and still commits.
      __updateAdapterOfSinglePoi.handleMultiple(singlePoilist);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes every row whose pkgOrderID equals the argument, in a single transaction.
  @Override
  public void deletePackageID(final String pkgOrderID) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement; it stays checked out until the release in the finally
    // block.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePkgOrderID.acquire();
    int _argIndex = 1;
    // A null argument binds SQL NULL, and because "pkgOrderID = NULL" is never true in SQL, that
    // call deletes no rows.
    if (pkgOrderID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pkgOrderID);
    }
    // Binding happens before the transaction opens; only the execution itself is inside it.
    __db.beginTransaction();
    try {
      // Deletes the matching rows; the number deleted is not returned to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement goes back to the holder only after the transaction has ended, so the next
      // caller gets a statement that is no longer in use.
      __preparedStmtOfDeletePkgOrderID.release(_stmt);
    }
  }

  // Returns the orderID of each row in one package whose status equals any of three given codes.
  // For example, with codes 4, 0 and 7 the rows with status 4 or 7 are kept, and a row with status
  // 2 is dropped.
  @Override
  public List<String> queryUndoPoiWithPkgOrderID(final String packOrderID, final int unableEnterCode,
      final int undone, final int checkInvalid) {
    // The column is selected as orderId while the table defines orderID; SQLite column names are
    // case-insensitive, so both name the same column. The three status comparisons are joined with
    // OR inside parentheses so that the pkgOrderID condition applies to all three.
    final String _sql = "SELECT orderId FROM SinglePoi WHERE pkgOrderID = ? and (status = ? or status = ? or status = ?)";
    // Four placeholders: the package id, then the three status codes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // A null package id binds NULL, which matches no row, so the result is an empty list.
    if (packOrderID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packOrderID);
    }
    // The codes are bound in parameter order to placeholders 2, 3 and 4; reordering the parameters
    // would change which argument lands in which slot but not the result, since the three
    // comparisons are ORed.
    _argIndex = 2;
    _statement.bindLong(_argIndex, unableEnterCode);
    _argIndex = 3;
    _statement.bindLong(_argIndex, undone);
    _argIndex = 4;
    _statement.bindLong(_argIndex, checkInvalid);
    // The thread check runs after binding but before the cursor is opened, so a misuse fails
    // before any database work.
    __db.assertNotSuspendingTransaction();
    // The false argument leaves the cursor uncopied, and null supplies no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is presized to the row count, so no resizing happens while it is filled.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // The single selected column is at index 0; a row with a NULL orderID contributes a null
        // element to the list.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Loads every row for one uid as full SinglePoi objects, in whatever order SQLite returns them.
  @Override
  public List<SinglePoi> queryAllSinglePoi(final String uid) {
    final String _sql = "SELECT * FROM SinglePoi WHERE uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uid binds NULL, so nothing matches and an empty list is returned rather than all
    // rows.
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the row loop, instead of once per row.
      // getColumnIndexOrThrow throws if the table lacks any expected column, so a schema that does
      // not match this mapping fails here.
      final int _cursorIndexOfCanNotFound = CursorUtil.getColumnIndexOrThrow(_cursor, "canNotFound");
      final int _cursorIndexOfCanNotApproach = CursorUtil.getColumnIndexOrThrow(_cursor, "canNotApproach");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfPkgOrderID = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgOrderID");
      final int _cursorIndexOfOrderID = CursorUtil.getColumnIndexOrThrow(_cursor, "orderID");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfNecessary = CursorUtil.getColumnIndexOrThrow(_cursor, "isNecessary");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfFrame = CursorUtil.getColumnIndexOrThrow(_cursor, "frame");
      final int _cursorIndexOfSampleUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "sampleUrls");
      final int _cursorIndexOfSampleTexts = CursorUtil.getColumnIndexOrThrow(_cursor, "sampleTexts");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfReferenceIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceIconUrl");
      final int _cursorIndexOfCurrentPicNum = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPicNum");
      final int _cursorIndexOfDetailGuideUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "detailGuideUrl");
      final int _cursorIndexOfShootDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "shootDistance");
      final int _cursorIndexOfTaskOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "taskOrigin");
      final int _cursorIndexOfExploreOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "exploreOptions");
      final int _cursorIndexOfShootMarkCode = CursorUtil.getColumnIndexOrThrow(_cursor, "shootMarkCode");
      // Presized with the row count; the method returns an empty list, never null, when no row
      // matches.
      final List<SinglePoi> _result = new ArrayList<SinglePoi>(_cursor.getCount());
      // One fresh SinglePoi per row, filled through its setters; no object is shared between rows.
      while(_cursor.moveToNext()) {
        final SinglePoi _item;
        _item = new SinglePoi();
        final boolean _tmpCanNotFound;
        final int _tmp;
        // Any non-zero integer reads back as true, so values other than 0 and 1 are accepted as
        // true.
        _tmp = _cursor.getInt(_cursorIndexOfCanNotFound);
        _tmpCanNotFound = _tmp != 0;
        _item.setCanNotFound(_tmpCanNotFound);
        final boolean _tmpCanNotApproach;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCanNotApproach);
        _tmpCanNotApproach = _tmp_1 != 0;
        _item.setCanNotApproach(_tmpCanNotApproach);
        final long _tmpId;
        // The id column is read as a long into the row id, the same value the update adapter later
        // uses as its WHERE key.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setRowId(_tmpId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpPkgOrderID;
        _tmpPkgOrderID = _cursor.getString(_cursorIndexOfPkgOrderID);
        // The pkgOrderID column is stored through setPkgOrderId; the setter name differs in case
        // from the column but maps the same value.
        _item.setPkgOrderId(_tmpPkgOrderID);
        final String _tmpOrderID;
        _tmpOrderID = _cursor.getString(_cursorIndexOfOrderID);
        _item.setOrderId(_tmpOrderID);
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
        // Status is copied as the raw integer code, with no validation against known values.
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final boolean _tmpNecessary;
        final int _tmp_2;
        // The isNecessary column feeds setNecessary, using the same non-zero-is-true rule as the
        // other flags.
        _tmp_2 = _cursor.getInt(_cursorIndexOfNecessary);
        _tmpNecessary = _tmp_2 != 0;
        _item.setNecessary(_tmpNecessary);
        final String _tmpLabel;
        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        _item.setLabel(_tmpLabel);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _item.setAddress(_tmpAddress);
        final double _tmpPrice;
        // Prices are read as doubles, the type the update adapter writes.
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _item.setPrice(_tmpPrice);
        final String _tmpFrame;
        _tmpFrame = _cursor.getString(_cursorIndexOfFrame);
        _item.setFrame(_tmpFrame);
        final String _tmpSampleUrls;
        _tmpSampleUrls = _cursor.getString(_cursorIndexOfSampleUrls);
        _item.setSampleUrls(_tmpSampleUrls);
        final String _tmpSampleTexts;
        _tmpSampleTexts = _cursor.getString(_cursorIndexOfSampleTexts);
        _item.setSampleTexts(_tmpSampleTexts);
        final String _tmpComment;
        _tmpComment = _cursor.getString(_cursorIndexOfComment);
        _item.setComment(_tmpComment);
        final String _tmpReferenceIconUrl;
        _tmpReferenceIconUrl = _cursor.getString(_cursorIndexOfReferenceIconUrl);
        _item.setReferenceIconUrl(_tmpReferenceIconUrl);
        final int _tmpCurrentPicNum;
        _tmpCurrentPicNum = _cursor.getInt(_cursorIndexOfCurrentPicNum);
        _item.setCurrentPicNum(_tmpCurrentPicNum);
        final String _tmpDetailGuideUrl;
        _tmpDetailGuideUrl = _cursor.getString(_cursorIndexOfDetailGuideUrl);
        _item.setDetailGuideUrl(_tmpDetailGuideUrl);
        final String _tmpShootDistance;
        _tmpShootDistance = _cursor.getString(_cursorIndexOfShootDistance);
        _item.setShootDistance(_tmpShootDistance);
        final int _tmpTaskOrigin;
        _tmpTaskOrigin = _cursor.getInt(_cursorIndexOfTaskOrigin);
        _item.setTaskOrigin(_tmpTaskOrigin);
        final String _tmpExploreOptions;
        _tmpExploreOptions = _cursor.getString(_cursorIndexOfExploreOptions);
        _item.setExploreOptions(_tmpExploreOptions);
        final int _tmpShootMarkCode;
        _tmpShootMarkCode = _cursor.getInt(_cursorIndexOfShootMarkCode);
        _item.setShootMarkCode(_tmpShootMarkCode);
        _result.add(_item);
      }
      // Each mapped row has been appended in cursor order before the finally block closes the
      // cursor.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Filters on both package id and uid. The parameters arrive as uid then package id, but the SQL
  // binds package id at slot 1 and uid at slot 2, so the binding order below follows the SQL text,
  // not the parameter list.
  @Override
  public List<SinglePoi> queryAllPoiWithPkgOrderID(final String uid, final String packOrderID) {
    final String _sql = "SELECT * FROM SinglePoi WHERE pkgOrderID = ? AND uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Slot 1 is the pkgOrderID comparison; a null package id matches no row.
    if (packOrderID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packOrderID);
    }
    _argIndex = 2;
    // Slot 2 is the uid comparison; a null uid also yields an empty list, because both conditions
    // are joined with AND.
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    // As in the other reads, the thread check precedes opening the cursor.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Index lookups repeat the same column set as queryAllSinglePoi, because SELECT * returns
      // the same columns here.
      final int _cursorIndexOfCanNotFound = CursorUtil.getColumnIndexOrThrow(_cursor, "canNotFound");
      final int _cursorIndexOfCanNotApproach = CursorUtil.getColumnIndexOrThrow(_cursor, "canNotApproach");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfPkgOrderID = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgOrderID");
      final int _cursorIndexOfOrderID = CursorUtil.getColumnIndexOrThrow(_cursor, "orderID");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfNecessary = CursorUtil.getColumnIndexOrThrow(_cursor, "isNecessary");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfFrame = CursorUtil.getColumnIndexOrThrow(_cursor, "frame");
      final int _cursorIndexOfSampleUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "sampleUrls");
      final int _cursorIndexOfSampleTexts = CursorUtil.getColumnIndexOrThrow(_cursor, "sampleTexts");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfReferenceIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceIconUrl");
      final int _cursorIndexOfCurrentPicNum = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPicNum");
      final int _cursorIndexOfDetailGuideUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "detailGuideUrl");
      final int _cursorIndexOfShootDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "shootDistance");
      final int _cursorIndexOfTaskOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "taskOrigin");
      final int _cursorIndexOfExploreOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "exploreOptions");
      final int _cursorIndexOfShootMarkCode = CursorUtil.getColumnIndexOrThrow(_cursor, "shootMarkCode");
      final List<SinglePoi> _result = new ArrayList<SinglePoi>(_cursor.getCount());
      // Row mapping matches queryAllSinglePoi field for field; a change to the entity's columns
      // must be repeated in every one of these loops.
      while(_cursor.moveToNext()) {
        final SinglePoi _item;
        _item = new SinglePoi();
        final boolean _tmpCanNotFound;
        final int _tmp;
        // Flags are decoded with the same non-zero-is-true rule as in the other readers.
        _tmp = _cursor.getInt(_cursorIndexOfCanNotFound);
        _tmpCanNotFound = _tmp != 0;
        _item.setCanNotFound(_tmpCanNotFound);
        final boolean _tmpCanNotApproach;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCanNotApproach);
        _tmpCanNotApproach = _tmp_1 != 0;
        _item.setCanNotApproach(_tmpCanNotApproach);
        final long _tmpId;
        // The primary key is read as a long so large ids are not truncated.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setRowId(_tmpId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpPkgOrderID;
        _tmpPkgOrderID = _cursor.getString(_cursorIndexOfPkgOrderID);
        _item.setPkgOrderId(_tmpPkgOrderID);
        final String _tmpOrderID;
        _tmpOrderID = _cursor.getString(_cursorIndexOfOrderID);
        _item.setOrderId(_tmpOrderID);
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
        final boolean _tmpNecessary;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfNecessary);
        _tmpNecessary = _tmp_2 != 0;
        _item.setNecessary(_tmpNecessary);
        final String _tmpLabel;
        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        _item.setLabel(_tmpLabel);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _item.setAddress(_tmpAddress);
        final double _tmpPrice;
        // Price read back as a double for each row.
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _item.setPrice(_tmpPrice);
        final String _tmpFrame;
        _tmpFrame = _cursor.getString(_cursorIndexOfFrame);
        _item.setFrame(_tmpFrame);
        final String _tmpSampleUrls;
        _tmpSampleUrls = _cursor.getString(_cursorIndexOfSampleUrls);
        _item.setSampleUrls(_tmpSampleUrls);
        final String _tmpSampleTexts;
        _tmpSampleTexts = _cursor.getString(_cursorIndexOfSampleTexts);
        _item.setSampleTexts(_tmpSampleTexts);
        final String _tmpComment;
        _tmpComment = _cursor.getString(_cursorIndexOfComment);
        _item.setComment(_tmpComment);
        final String _tmpReferenceIconUrl;
        _tmpReferenceIconUrl = _cursor.getString(_cursorIndexOfReferenceIconUrl);
        _item.setReferenceIconUrl(_tmpReferenceIconUrl);
        final int _tmpCurrentPicNum;
        _tmpCurrentPicNum = _cursor.getInt(_cursorIndexOfCurrentPicNum);
        _item.setCurrentPicNum(_tmpCurrentPicNum);
        final String _tmpDetailGuideUrl;
        _tmpDetailGuideUrl = _cursor.getString(_cursorIndexOfDetailGuideUrl);
        _item.setDetailGuideUrl(_tmpDetailGuideUrl);
        final String _tmpShootDistance;
        _tmpShootDistance = _cursor.getString(_cursorIndexOfShootDistance);
        _item.setShootDistance(_tmpShootDistance);
        final int _tmpTaskOrigin;
        _tmpTaskOrigin = _cursor.getInt(_cursorIndexOfTaskOrigin);
        _item.setTaskOrigin(_tmpTaskOrigin);
        final String _tmpExploreOptions;
        _tmpExploreOptions = _cursor.getString(_cursorIndexOfExploreOptions);
        _item.setExploreOptions(_tmpExploreOptions);
        final int _tmpShootMarkCode;
        _tmpShootMarkCode = _cursor.getInt(_cursorIndexOfShootMarkCode);
        _item.setShootMarkCode(_tmpShootMarkCode);
        _result.add(_item);
      }
      // An empty list, not null, is returned when nothing matches both filters.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Single-argument overload that drops the uid filter and returns the package's rows for every
  // uid.
  @Override
  public List<SinglePoi> queryAllPoiWithPkgOrderID(final String packOrderID) {
    final String _sql = "SELECT * FROM SinglePoi WHERE pkgOrderID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Null binds NULL, so a null package id returns an empty list.
    if (packOrderID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packOrderID);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor stays open only for the duration of the try block below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The same column set as the other full-row readers; a missing column throws before any row
      // is read.
      final int _cursorIndexOfCanNotFound = CursorUtil.getColumnIndexOrThrow(_cursor, "canNotFound");
      final int _cursorIndexOfCanNotApproach = CursorUtil.getColumnIndexOrThrow(_cursor, "canNotApproach");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfPkgOrderID = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgOrderID");
      final int _cursorIndexOfOrderID = CursorUtil.getColumnIndexOrThrow(_cursor, "orderID");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfNecessary = CursorUtil.getColumnIndexOrThrow(_cursor, "isNecessary");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfFrame = CursorUtil.getColumnIndexOrThrow(_cursor, "frame");
      final int _cursorIndexOfSampleUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "sampleUrls");
      final int _cursorIndexOfSampleTexts = CursorUtil.getColumnIndexOrThrow(_cursor, "sampleTexts");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfReferenceIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceIconUrl");
      final int _cursorIndexOfCurrentPicNum = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPicNum");
      final int _cursorIndexOfDetailGuideUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "detailGuideUrl");
      final int _cursorIndexOfShootDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "shootDistance");
      final int _cursorIndexOfTaskOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "taskOrigin");
      final int _cursorIndexOfExploreOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "exploreOptions");
      final int _cursorIndexOfShootMarkCode = CursorUtil.getColumnIndexOrThrow(_cursor, "shootMarkCode");
      // Presized with the row count.
      final List<SinglePoi> _result = new ArrayList<SinglePoi>(_cursor.getCount());
      // Builds one SinglePoi per row with the same mapping as the other full-row readers.
      while(_cursor.moveToNext()) {
        final SinglePoi _item;
        _item = new SinglePoi();
        final boolean _tmpCanNotFound;
        final int _tmp;
        // Flag decoding: zero is false, anything else is true.
        _tmp = _cursor.getInt(_cursorIndexOfCanNotFound);
        _tmpCanNotFound = _tmp != 0;
        _item.setCanNotFound(_tmpCanNotFound);
        final boolean _tmpCanNotApproach;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCanNotApproach);
        _tmpCanNotApproach = _tmp_1 != 0;
        _item.setCanNotApproach(_tmpCanNotApproach);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setRowId(_tmpId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpPkgOrderID;
        _tmpPkgOrderID = _cursor.getString(_cursorIndexOfPkgOrderID);
        _item.setPkgOrderId(_tmpPkgOrderID);
        final String _tmpOrderID;
        _tmpOrderID = _cursor.getString(_cursorIndexOfOrderID);
        _item.setOrderId(_tmpOrderID);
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
        final boolean _tmpNecessary;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfNecessary);
        _tmpNecessary = _tmp_2 != 0;
        _item.setNecessary(_tmpNecessary);
        final String _tmpLabel;
        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        _item.setLabel(_tmpLabel);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _item.setAddress(_tmpAddress);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _item.setPrice(_tmpPrice);
        final String _tmpFrame;
        _tmpFrame = _cursor.getString(_cursorIndexOfFrame);
        _item.setFrame(_tmpFrame);
        final String _tmpSampleUrls;
        _tmpSampleUrls = _cursor.getString(_cursorIndexOfSampleUrls);
        _item.setSampleUrls(_tmpSampleUrls);
        final String _tmpSampleTexts;
        _tmpSampleTexts = _cursor.getString(_cursorIndexOfSampleTexts);
        _item.setSampleTexts(_tmpSampleTexts);
        final String _tmpComment;
        _tmpComment = _cursor.getString(_cursorIndexOfComment);
        _item.setComment(_tmpComment);
        final String _tmpReferenceIconUrl;
        _tmpReferenceIconUrl = _cursor.getString(_cursorIndexOfReferenceIconUrl);
        // referenceIconUrl is copied as stored, including NULL, which becomes a null string.
        _item.setReferenceIconUrl(_tmpReferenceIconUrl);
        final int _tmpCurrentPicNum;
        _tmpCurrentPicNum = _cursor.getInt(_cursorIndexOfCurrentPicNum);
        _item.setCurrentPicNum(_tmpCurrentPicNum);
        final String _tmpDetailGuideUrl;
        _tmpDetailGuideUrl = _cursor.getString(_cursorIndexOfDetailGuideUrl);
        _item.setDetailGuideUrl(_tmpDetailGuideUrl);
        final String _tmpShootDistance;
        _tmpShootDistance = _cursor.getString(_cursorIndexOfShootDistance);
        _item.setShootDistance(_tmpShootDistance);
        final int _tmpTaskOrigin;
        _tmpTaskOrigin = _cursor.getInt(_cursorIndexOfTaskOrigin);
        _item.setTaskOrigin(_tmpTaskOrigin);
        final String _tmpExploreOptions;
        _tmpExploreOptions = _cursor.getString(_cursorIndexOfExploreOptions);
        _item.setExploreOptions(_tmpExploreOptions);
        final int _tmpShootMarkCode;
        _tmpShootMarkCode = _cursor.getInt(_cursorIndexOfShootMarkCode);
        _item.setShootMarkCode(_tmpShootMarkCode);
        _result.add(_item);
      }
      // The list is returned only after the loop has consumed every row of the cursor.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Loads a uid's rows whose status is any of the given codes. The SQL is built per call because
  // the IN list needs one placeholder per code. For example, uid "u" with codes 1 and 3 gives "...
  // WHERE uid = ? AND status in (?,?)" with arguments "u", 1, 3.
  @Override
  public List<SinglePoi> queryAllSinglePoiWithStatus(final String uid, final int... status) {
    // The builder is assembled piece by piece so that the placeholder count can follow the length
    // of the varargs array.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM SinglePoi WHERE uid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND status in (");
    // The varargs array must not be null, because reading its length would throw; an empty array
    // adds no placeholders, leaving "in ()".
    final int _inputSize = status.length;
    // Appends one "?" per code, separated by commas, so that three codes produce "?,?,?".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One slot for uid plus one per code; with codes 1 and 3 this gives 3, matching the three
    // placeholders in the SQL.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    // Codes fill slots 2 onward in array order, so the k-th code lands in slot k+1. Duplicate
    // codes are bound twice and do not change the result.
    _argIndex = 2;
    for (int _item : status) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is opened only after all 1 + n slots have been bound.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column lookups are identical to the other full-row readers.
      final int _cursorIndexOfCanNotFound = CursorUtil.getColumnIndexOrThrow(_cursor, "canNotFound");
      final int _cursorIndexOfCanNotApproach = CursorUtil.getColumnIndexOrThrow(_cursor, "canNotApproach");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfPkgOrderID = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgOrderID");
      final int _cursorIndexOfOrderID = CursorUtil.getColumnIndexOrThrow(_cursor, "orderID");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfNecessary = CursorUtil.getColumnIndexOrThrow(_cursor, "isNecessary");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfFrame = CursorUtil.getColumnIndexOrThrow(_cursor, "frame");
      final int _cursorIndexOfSampleUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "sampleUrls");
      final int _cursorIndexOfSampleTexts = CursorUtil.getColumnIndexOrThrow(_cursor, "sampleTexts");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfReferenceIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceIconUrl");
      final int _cursorIndexOfCurrentPicNum = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPicNum");
      final int _cursorIndexOfDetailGuideUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "detailGuideUrl");
      final int _cursorIndexOfShootDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "shootDistance");
      final int _cursorIndexOfTaskOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "taskOrigin");
      final int _cursorIndexOfExploreOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "exploreOptions");
      final int _cursorIndexOfShootMarkCode = CursorUtil.getColumnIndexOrThrow(_cursor, "shootMarkCode");
      final List<SinglePoi> _result = new ArrayList<SinglePoi>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // The row object is named _item_1 because _item is already used as the loop variable for
        // status codes above.
        final SinglePoi _item_1;
        _item_1 = new SinglePoi();
        final boolean _tmpCanNotFound;
        final int _tmp;
        // Decoded with the same flag rule as the other readers.
        _tmp = _cursor.getInt(_cursorIndexOfCanNotFound);
        _tmpCanNotFound = _tmp != 0;
        _item_1.setCanNotFound(_tmpCanNotFound);
        final boolean _tmpCanNotApproach;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCanNotApproach);
        _tmpCanNotApproach = _tmp_1 != 0;
        _item_1.setCanNotApproach(_tmpCanNotApproach);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item_1.setRowId(_tmpId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item_1.setUid(_tmpUid);
        final String _tmpPkgOrderID;
        _tmpPkgOrderID = _cursor.getString(_cursorIndexOfPkgOrderID);
        _item_1.setPkgOrderId(_tmpPkgOrderID);
        final String _tmpOrderID;
        _tmpOrderID = _cursor.getString(_cursorIndexOfOrderID);
        _item_1.setOrderId(_tmpOrderID);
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
        // The stored status echoes one of the requested codes, because the IN filter admits only
        // those values.
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item_1.setStatus(_tmpStatus);
        final boolean _tmpNecessary;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfNecessary);
        _tmpNecessary = _tmp_2 != 0;
        _item_1.setNecessary(_tmpNecessary);
        final String _tmpLabel;
        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        _item_1.setLabel(_tmpLabel);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _item_1.setAddress(_tmpAddress);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _item_1.setPrice(_tmpPrice);
        final String _tmpFrame;
        _tmpFrame = _cursor.getString(_cursorIndexOfFrame);
        _item_1.setFrame(_tmpFrame);
        final String _tmpSampleUrls;
        _tmpSampleUrls = _cursor.getString(_cursorIndexOfSampleUrls);
        _item_1.setSampleUrls(_tmpSampleUrls);
        final String _tmpSampleTexts;
        _tmpSampleTexts = _cursor.getString(_cursorIndexOfSampleTexts);
        _item_1.setSampleTexts(_tmpSampleTexts);
        final String _tmpComment;
        _tmpComment = _cursor.getString(_cursorIndexOfComment);
        _item_1.setComment(_tmpComment);
        final String _tmpReferenceIconUrl;
        _tmpReferenceIconUrl = _cursor.getString(_cursorIndexOfReferenceIconUrl);
        _item_1.setReferenceIconUrl(_tmpReferenceIconUrl);
        final int _tmpCurrentPicNum;
        _tmpCurrentPicNum = _cursor.getInt(_cursorIndexOfCurrentPicNum);
        _item_1.setCurrentPicNum(_tmpCurrentPicNum);
        final String _tmpDetailGuideUrl;
        _tmpDetailGuideUrl = _cursor.getString(_cursorIndexOfDetailGuideUrl);
        _item_1.setDetailGuideUrl(_tmpDetailGuideUrl);
        final String _tmpShootDistance;
        _tmpShootDistance = _cursor.getString(_cursorIndexOfShootDistance);
        _item_1.setShootDistance(_tmpShootDistance);
        final int _tmpTaskOrigin;
        _tmpTaskOrigin = _cursor.getInt(_cursorIndexOfTaskOrigin);
        _item_1.setTaskOrigin(_tmpTaskOrigin);
        final String _tmpExploreOptions;
        _tmpExploreOptions = _cursor.getString(_cursorIndexOfExploreOptions);
        _item_1.setExploreOptions(_tmpExploreOptions);
        final int _tmpShootMarkCode;
        _tmpShootMarkCode = _cursor.getInt(_cursorIndexOfShootMarkCode);
        _item_1.setShootMarkCode(_tmpShootMarkCode);
        // Rows are appended in cursor order; with no ORDER BY, that order is whatever SQLite
        // returns.
        _result.add(_item_1);
      }
      // An empty list is returned when no row has one of the given statuses.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the row for one orderID, or null if there is none.
  @Override
  public SinglePoi querySinglePoiWithOrderID(final String orderID) {
    final String _sql = "SELECT * FROM SinglePoi WHERE orderID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null orderID binds NULL, which matches no row, so the method returns null.
    if (orderID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The full column set is resolved even though at most one row is read.
      final int _cursorIndexOfCanNotFound = CursorUtil.getColumnIndexOrThrow(_cursor, "canNotFound");
      final int _cursorIndexOfCanNotApproach = CursorUtil.getColumnIndexOrThrow(_cursor, "canNotApproach");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfPkgOrderID = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgOrderID");
      final int _cursorIndexOfOrderID = CursorUtil.getColumnIndexOrThrow(_cursor, "orderID");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfNecessary = CursorUtil.getColumnIndexOrThrow(_cursor, "isNecessary");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfFrame = CursorUtil.getColumnIndexOrThrow(_cursor, "frame");
      final int _cursorIndexOfSampleUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "sampleUrls");
      final int _cursorIndexOfSampleTexts = CursorUtil.getColumnIndexOrThrow(_cursor, "sampleTexts");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfReferenceIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceIconUrl");
      final int _cursorIndexOfCurrentPicNum = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPicNum");
      final int _cursorIndexOfDetailGuideUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "detailGuideUrl");
      final int _cursorIndexOfShootDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "shootDistance");
      final int _cursorIndexOfTaskOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "taskOrigin");
      final int _cursorIndexOfExploreOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "exploreOptions");
      final int _cursorIndexOfShootMarkCode = CursorUtil.getColumnIndexOrThrow(_cursor, "shootMarkCode");
      final SinglePoi _result;
      // Only the first row is mapped. If several rows share the orderID, the rest are ignored, and
      // with no ORDER BY which row comes first is not fixed.
      if(_cursor.moveToFirst()) {
        _result = new SinglePoi();
        final boolean _tmpCanNotFound;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCanNotFound);
        _tmpCanNotFound = _tmp != 0;
        _result.setCanNotFound(_tmpCanNotFound);
        final boolean _tmpCanNotApproach;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCanNotApproach);
        _tmpCanNotApproach = _tmp_1 != 0;
        _result.setCanNotApproach(_tmpCanNotApproach);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        // The row id set here lets the returned object be passed straight to updateSinglePoi.
        _result.setRowId(_tmpId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpPkgOrderID;
        _tmpPkgOrderID = _cursor.getString(_cursorIndexOfPkgOrderID);
        _result.setPkgOrderId(_tmpPkgOrderID);
        final String _tmpOrderID;
        _tmpOrderID = _cursor.getString(_cursorIndexOfOrderID);
        _result.setOrderId(_tmpOrderID);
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
        final boolean _tmpNecessary;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfNecessary);
        _tmpNecessary = _tmp_2 != 0;
        _result.setNecessary(_tmpNecessary);
        final String _tmpLabel;
        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        _result.setLabel(_tmpLabel);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _result.setAddress(_tmpAddress);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _result.setPrice(_tmpPrice);
        final String _tmpFrame;
        _tmpFrame = _cursor.getString(_cursorIndexOfFrame);
        _result.setFrame(_tmpFrame);
        final String _tmpSampleUrls;
        _tmpSampleUrls = _cursor.getString(_cursorIndexOfSampleUrls);
        _result.setSampleUrls(_tmpSampleUrls);
        final String _tmpSampleTexts;
        _tmpSampleTexts = _cursor.getString(_cursorIndexOfSampleTexts);
        _result.setSampleTexts(_tmpSampleTexts);
        final String _tmpComment;
        _tmpComment = _cursor.getString(_cursorIndexOfComment);
        _result.setComment(_tmpComment);
        final String _tmpReferenceIconUrl;
        _tmpReferenceIconUrl = _cursor.getString(_cursorIndexOfReferenceIconUrl);
        _result.setReferenceIconUrl(_tmpReferenceIconUrl);
        final int _tmpCurrentPicNum;
        _tmpCurrentPicNum = _cursor.getInt(_cursorIndexOfCurrentPicNum);
        _result.setCurrentPicNum(_tmpCurrentPicNum);
        final String _tmpDetailGuideUrl;
        _tmpDetailGuideUrl = _cursor.getString(_cursorIndexOfDetailGuideUrl);
        _result.setDetailGuideUrl(_tmpDetailGuideUrl);
        final String _tmpShootDistance;
        _tmpShootDistance = _cursor.getString(_cursorIndexOfShootDistance);
        _result.setShootDistance(_tmpShootDistance);
        final int _tmpTaskOrigin;
        _tmpTaskOrigin = _cursor.getInt(_cursorIndexOfTaskOrigin);
        _result.setTaskOrigin(_tmpTaskOrigin);
        final String _tmpExploreOptions;
        _tmpExploreOptions = _cursor.getString(_cursorIndexOfExploreOptions);
        _result.setExploreOptions(_tmpExploreOptions);
        final int _tmpShootMarkCode;
        _tmpShootMarkCode = _cursor.getInt(_cursorIndexOfShootMarkCode);
        _result.setShootMarkCode(_tmpShootMarkCode);
      } else {
        // A null return, rather than an exception, signals that no row matched.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts the rows of one package regardless of status.
  @Override
  public int queryTotalCountWithPkgOrderID(final String pkgOrderID) {
    // count(1) counts every matching row; a null pkgOrderID makes the count 0 because NULL
    // comparisons never match.
    final String _sql = "SELECT count(1) FROM SINGLEPOI WHERE pkgOrderID = ?";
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
      // An aggregate query without GROUP BY always yields one row, so the else branch is a guard
      // that also gives 0.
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

  // Counts a package's rows whose status is among the given codes. For example, with codes 2 and 5
  // the SQL ends "status in (?,?)", and rows with statuses 2, 5, 5, 1 give a count of 3.
  @Override
  public int queryFinishCountWithPkgOrderID(final String pkgOrderID, final int... inStatus) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT count(1) FROM SINGLEPOI WHERE pkgOrderID = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND status in (");
    // The array must not be null; an empty array produces an empty IN list.
    final int _inputSize = inStatus.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One slot for the package id plus one per status code.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (pkgOrderID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pkgOrderID);
    }
    _argIndex = 2;
    // Each code takes the next slot starting at 2, in array order.
    for (int _item : inStatus) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // Reads the single aggregate value from column 0.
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

  // Returns the price of each row in a package whose status is among the given codes, one element
  // per row. For example, two matching rows priced 3.5 and 2.0 give a list of 3.5 and 2.0, and the
  // caller can sum them.
  @Override
  public List<Double> queryFinishTaskPriceWitchPkgOrderID(final String pkgOrderID,
      final int... inStatus) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT price FROM SINGLEPOI WHERE pkgOrderID = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND status in (");
    // The IN list is sized from the varargs array in the same way as the count query above.
    final int _inputSize = inStatus.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Total slots: one for pkgOrderID plus one per status code.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (pkgOrderID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pkgOrderID);
    }
    _argIndex = 2;
    // Codes fill slots 2 through n+1 in array order.
    for (int _item : inStatus) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Presized with the matching row count.
      final List<Double> _result = new ArrayList<Double>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Double _item_1;
        // A NULL price becomes a null element instead of 0.0, so callers that unbox or sum these
        // values must handle null.
        if (_cursor.isNull(0)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getDouble(0);
        }
        // Equal prices are kept as separate elements, one per row, with no deduplication.
        _result.add(_item_1);
      }
      // An empty list is returned when no row matches.
      return _result;
    } finally {
      // The cursor is closed before the query object returns to its pool, as in every reader
      // above.
      _cursor.close();
      _statement.release();
    }
  }
}
