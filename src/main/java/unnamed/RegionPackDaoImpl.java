/*
 * Persists region packs and their points of interest in a Room-managed SQLite database, and reads
 * packs back as RegionPack objects. The constructor builds one insertion adapter per entity, a
 * delete-by-id adapter and three shared UPDATE statements, all tied to the same RoomDatabase.
 * Writes run those objects inside a transaction, while reads build a one-off RoomSQLiteQuery, walk
 * its Cursor and copy each column into a RegionPack setter. Booleans travel as 1/0 integers and
 * nullable strings as SQL NULL, so the write and read paths mirror each other column for column.
 * Each method that touches the database asserts it is not inside a suspending transaction, and
 * each one closes its cursor and releases its statement in a finally block.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lorvario.taskdb.database.region.entity.RegionPack;
import lorvario.taskdb.database.region.entity.RegionSinglePoi;

/**
 * Implements the abstract queries of RegionPackDao against the RegionPack and RegionSinglePoi
 * tables; every method maps rows by hand, so any column added to the entities must be added to the
 * insert SQL, the bind methods and all four row-mapping blocks below.
 */
public final class RegionPackDaoImpl extends RegionPackDao {
    /**
     * Database shared by every adapter and statement in this class; transactions begin and end on
     * it, so all writes made here commit or roll back through the same connection.
     */
    public final RoomDatabase __db;

    /**
     * Writes a whole RegionPack row, replacing any row that conflicts with it; used by
     * savePackWithPois.
     */
    public final EntityInsertionAdapter<RegionPack> __insertionAdapterOfRegionPack;

    /**
     * Writes RegionSinglePoi rows with the same replace-on-conflict rule; used only together with
     * the pack insert so both land in one transaction.
     */
    public final EntityInsertionAdapter<RegionSinglePoi> __insertionAdapterOfRegionSinglePoi;

    /**
     * Removes a RegionPack row by its id alone; the other fields of the passed object are not
     * read.
     */
    public final EntityDeletionOrUpdateAdapter<RegionPack> __deletionAdapterOfRegionPack;

    /**
     * Reusable UPDATE for failReason; each call acquires it, binds fresh arguments and releases
     * it, so it must not be held across calls.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateFailReason;

    /**
     * Reusable UPDATE that sets status and is_complete_task in the same statement.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

    /**
     * Reusable UPDATE that sets is_complete_task only, leaving status untouched.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateCompleteTask;

    /**
     * Only wires SQL text and binding logic to the database; nothing runs against the database
     * here, because the overrides merely return SQL or bind values and execution happens in the
     * DAO methods.
     */
    public RegionPackDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRegionPack = new EntityInsertionAdapter<RegionPack>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE resolves a key or unique conflict by deleting the old row and
                // inserting the new one. nullif(?, 0) turns an id of 0 into NULL, so a pack built
                // with id 0 is inserted with a NULL id and the table definition decides its key,
                // while a pack with id 17 replaces whatever row already holds 17.
                return "INSERT OR REPLACE INTO `RegionPack` (`id`,`uid`,`pkgOrderID`,`areaAddress`,`price`,`status`,`failReason`,`isMarkCannotEnter`,`isLogicDeleted`,`logicDeleteTimestamp`,`expireTimeSeconds`,`num_building`,`area_shape`,`submit_threshold`,`is_complete_task`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RegionPack value) {
                // Placeholder indices are 1-based and follow the column list in createQuery
                // exactly; id is bound first because it sits first there, and moving a column in
                // the SQL without moving its bind would write values into the wrong columns.
                stmt.bindLong(1, value.getId());
                // Nullable text fields are bound as SQL NULL rather than as an empty string, so
                // the read side's isNull check can tell a missing uid apart from an empty one.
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
                // Price is stored as a REAL through bindDouble; reads use getDouble, so values
                // round-trip as doubles.
                stmt.bindDouble(5, value.getPrice());
                stmt.bindLong(6, value.getStatus());
                if (value.getFailReason() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getFailReason());
                }
                final int _tmp;
                // SQLite has no boolean type, so true is written as 1 and false as 0; the readers
                // treat any nonzero value as true.
                _tmp = value.isMarkCannotEnter() ? 1 : 0;
                stmt.bindLong(8, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isLogicDeleted() ? 1 : 0;
                stmt.bindLong(9, _tmp_1);
                // The timestamp and expiry are bound as longs without conversion, so whatever unit
                // the entity holds is what the table holds.
                stmt.bindLong(10, value.getLogicDeleteTimestamp());
                stmt.bindLong(11, value.getExpireTimeSeconds());
                stmt.bindLong(12, value.getNumBuilding());
                if (value.getAreaShape() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getAreaShape());
                }
                // submit_threshold is the column name in SQL while the getter uses camel case; the
                // mapping between the two lives only in these strings.
                stmt.bindLong(14, value.getSubmitThreshold());
                final int _tmp_2;
                // Same 1/0 encoding as the other flags; isTaskComplete and the three UPDATE
                // statements rely on this column holding 0 or 1.
                _tmp_2 = value.isCompleteTask() ? 1 : 0;
                stmt.bindLong(15, _tmp_2);
            }
        };
        this.__insertionAdapterOfRegionSinglePoi = new EntityInsertionAdapter<RegionSinglePoi>(__db) {
            @Override
            public String createQuery() {
                // The three flag columns come before id in this list, so the key placeholder
                // wrapped in nullif(?, 0) is the fourth one, not the first as in the pack insert.
                return "INSERT OR REPLACE INTO `RegionSinglePoi` (`noExistence`,`canNotApproach`,`noPoi`,`id`,`uid`,`pkgOrderID`,`orderID`,`lat`,`lng`,`name`,`status`,`taskStatus`,`address`,`price`,`currentPicNum`,`shootDistance`,`shootMarkCode`,`building_coord`,`building_coord_buffer_10m`,`building_coord_buffer_20m`,`tracedMaps`) VALUES (?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RegionSinglePoi value) {
                // The three flags are bound at indices 1 to 3 as 1/0, matching their leading
                // position in the column list above.
                final int _tmp;
                _tmp = value.isNoExistence() ? 1 : 0;
                stmt.bindLong(1, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isCanNotApproach() ? 1 : 0;
                stmt.bindLong(2, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.isNoPoi() ? 1 : 0;
                stmt.bindLong(3, _tmp_2);
                // id goes to index 4, the placeholder wrapped in nullif, so an id of 0 is inserted
                // as NULL just as for packs.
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
                // Latitude and longitude are bound as doubles at 8 and 9; their order here must
                // match lat then lng in the SQL.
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
                // shootDistance is text rather than a number here, so it follows the same
                // null-or-string branch as the other text columns.
                if (value.getShootDistance() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getShootDistance());
                }
                // shootMarkCode is bound as an integer and cannot be NULL through this path.
                stmt.bindLong(17, value.getShootMarkCode());
                if (value.getBuildingCoord() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getBuildingCoord());
                }
                // The two buffer columns are separate text values bound at 19 and 20; swapping
                // them would silently exchange the 10 m and 20 m data.
                if (value.getBuildingCoordBuffer10m() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getBuildingCoordBuffer10m());
                }
                if (value.getBuildingCoordBuffer20m() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getBuildingCoordBuffer20m());
                }
                if (value.getTracedMaps() == null) {
                    stmt.bindNull(21);
                } else {
                    // tracedMaps fills the last placeholder, 21, which matches the count of
                    // question marks in the SQL.
                    stmt.bindString(21, value.getTracedMaps());
                }
            }
        };
        this.__deletionAdapterOfRegionPack = new EntityDeletionOrUpdateAdapter<RegionPack>(__db) {
            @Override
            public String createQuery() {
                // Deletes by primary key only, so a pack object whose id was never set removes
                // only a row whose id matches that default value, if one exists.
                return "DELETE FROM `RegionPack` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RegionPack value) {
                // Binds just the id; the delete SQL has a single placeholder.
                stmt.bindLong(1, value.getId());
            }
        };
        this.__preparedStmtOfUpdateFailReason = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // SQLite treats table names case-insensitively, so REGIONPACK is the RegionPack
                // table. The WHERE clause matches by pkgOrderID, so every row sharing that order
                // id is updated, not just one.
                final String _query = "UPDATE REGIONPACK SET failReason = ? where pkgOrderID = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholders come in the order status, is_complete_task, pkgOrderID, and
                // setStatusAndTaskCompleted binds indices 1, 2 and 3 in exactly that order.
                final String _query = "UPDATE REGIONPACK SET status = ? , is_complete_task= ?  where pkgOrderID = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateCompleteTask = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Two placeholders, the flag first and the order id second, as bound in
                // setTaskCompleted.
                final String _query = "UPDATE REGIONPACK SET is_complete_task= ?  where pkgOrderID = ?";
                return _query;
            }
        };
    }

    @Override
    public int delete(final RegionPack regionPack) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            // handle binds the id, executes the DELETE and returns the affected row count, which
            // is added to the running total.
            _total +=__deletionAdapterOfRegionPack.handle(regionPack);;
            __db.setTransactionSuccessful();
            // Returning inside try still runs the finally block, so the transaction is ended, and
            // committed because it was marked successful just before.
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void savePackWithPois(final RegionPack pack, final List<RegionSinglePoi> pois) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The pack is inserted before the POIs; both use replace-on-conflict, so calling this
            // again with the same keys overwrites the earlier rows instead of failing.
            __insertionAdapterOfRegionPack.insert(pack);
            __insertionAdapterOfRegionSinglePoi.insert(pois);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public boolean isTaskComplete(final String orderID) {
        final String _sql = "SELECT is_complete_task FROM RegionPack WHERE pkgOrderID = ?";
        // The second argument is the number of placeholders; the pooled query is handed back by
        // release in the finally block, so every path must reach that block.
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
            final boolean _result;
            // Only the first row is read. With no ORDER BY, which row comes first is not fixed by
            // this query if several packs share the order id.
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                // Decodes the 1/0 flag: any nonzero value means complete, so a stored 1 gives true
                // and 0 gives false.
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<RegionPack> getAllPacks() {
        final String _sql = "SELECT * FROM RegionPack";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, so the order of
            // columns in SELECT * does not matter; a missing column throws at this point instead
            // of returning wrong data.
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
            // The list is sized from the cursor's row count so adding rows does not trigger
            // regrowth.
            final List<RegionPack> _result = new ArrayList<RegionPack>(_cursor.getCount());
            // moveToNext starts before the first row, so this loop visits every row exactly once
            // and skips straight to the return when there are none.
            while (_cursor.moveToNext()) {
                final RegionPack _item;
                _item = new RegionPack();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpUid;
                // The isNull check keeps a stored NULL as a Java null instead of whatever
                // getString would produce for it.
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = _cursor.getString(_cursorIndexOfUid);
                }
                _item.setUid(_tmpUid);
                final String _tmpPkgOrderID;
                if (_cursor.isNull(_cursorIndexOfPkgOrderID)) {
                    _tmpPkgOrderID = null;
                } else {
                    _tmpPkgOrderID = _cursor.getString(_cursorIndexOfPkgOrderID);
                }
                _item.setPkgOrderID(_tmpPkgOrderID);
                final String _tmpAreaAddress;
                if (_cursor.isNull(_cursorIndexOfAreaAddress)) {
                    _tmpAreaAddress = null;
                } else {
                    _tmpAreaAddress = _cursor.getString(_cursorIndexOfAreaAddress);
                }
                _item.setAreaAddress(_tmpAreaAddress);
                final double _tmpPrice;
                _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
                _item.setPrice(_tmpPrice);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final String _tmpFailReason;
                if (_cursor.isNull(_cursorIndexOfFailReason)) {
                    _tmpFailReason = null;
                } else {
                    _tmpFailReason = _cursor.getString(_cursorIndexOfFailReason);
                }
                _item.setFailReason(_tmpFailReason);
                final boolean _tmpIsMarkCannotEnter;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsMarkCannotEnter);
                // Reverses the 1/0 encoding used by the insert adapter: any nonzero integer, for
                // example 1 or 2, becomes true.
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
                final int _tmpNumBuilding;
                _tmpNumBuilding = _cursor.getInt(_cursorIndexOfNumBuilding);
                _item.setNumBuilding(_tmpNumBuilding);
                final String _tmpAreaShape;
                if (_cursor.isNull(_cursorIndexOfAreaShape)) {
                    _tmpAreaShape = null;
                } else {
                    _tmpAreaShape = _cursor.getString(_cursorIndexOfAreaShape);
                }
                _item.setAreaShape(_tmpAreaShape);
                final int _tmpSubmitThreshold;
                _tmpSubmitThreshold = _cursor.getInt(_cursorIndexOfSubmitThreshold);
                _item.setSubmitThreshold(_tmpSubmitThreshold);
                final boolean _tmpIsCompleteTask;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsCompleteTask);
                _tmpIsCompleteTask = _tmp_2 != 0;
                // is_complete_task is decoded the same way as the other flags before being set on
                // the item.
                _item.setCompleteTask(_tmpIsCompleteTask);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<RegionPack> getPacksByUid(final String uid) {
        final String _sql = "SELECT * FROM RegionPack WHERE uid = ?";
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
            // Presized from the filtered row count, which is 0 when the uid has no packs.
            final List<RegionPack> _result = new ArrayList<RegionPack>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final RegionPack _item;
                _item = new RegionPack();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpUid;
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = _cursor.getString(_cursorIndexOfUid);
                }
                _item.setUid(_tmpUid);
                final String _tmpPkgOrderID;
                if (_cursor.isNull(_cursorIndexOfPkgOrderID)) {
                    _tmpPkgOrderID = null;
                } else {
                    _tmpPkgOrderID = _cursor.getString(_cursorIndexOfPkgOrderID);
                }
                _item.setPkgOrderID(_tmpPkgOrderID);
                final String _tmpAreaAddress;
                if (_cursor.isNull(_cursorIndexOfAreaAddress)) {
                    _tmpAreaAddress = null;
                } else {
                    _tmpAreaAddress = _cursor.getString(_cursorIndexOfAreaAddress);
                }
                _item.setAreaAddress(_tmpAreaAddress);
                final double _tmpPrice;
                _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
                _item.setPrice(_tmpPrice);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final String _tmpFailReason;
                if (_cursor.isNull(_cursorIndexOfFailReason)) {
                    _tmpFailReason = null;
                } else {
                    _tmpFailReason = _cursor.getString(_cursorIndexOfFailReason);
                }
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
                final int _tmpNumBuilding;
                _tmpNumBuilding = _cursor.getInt(_cursorIndexOfNumBuilding);
                _item.setNumBuilding(_tmpNumBuilding);
                final String _tmpAreaShape;
                if (_cursor.isNull(_cursorIndexOfAreaShape)) {
                    _tmpAreaShape = null;
                } else {
                    _tmpAreaShape = _cursor.getString(_cursorIndexOfAreaShape);
                }
                _item.setAreaShape(_tmpAreaShape);
                final int _tmpSubmitThreshold;
                _tmpSubmitThreshold = _cursor.getInt(_cursorIndexOfSubmitThreshold);
                _item.setSubmitThreshold(_tmpSubmitThreshold);
                final boolean _tmpIsCompleteTask;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsCompleteTask);
                _tmpIsCompleteTask = _tmp_2 != 0;
                _item.setCompleteTask(_tmpIsCompleteTask);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public RegionPack getPackByOrderId(final String orderID) {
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
            // moveToFirst returns false on an empty result, which is the only path that yields
            // null.
            if (_cursor.moveToFirst()) {
                _result = new RegionPack();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpUid;
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = _cursor.getString(_cursorIndexOfUid);
                }
                _result.setUid(_tmpUid);
                final String _tmpPkgOrderID;
                if (_cursor.isNull(_cursorIndexOfPkgOrderID)) {
                    _tmpPkgOrderID = null;
                } else {
                    _tmpPkgOrderID = _cursor.getString(_cursorIndexOfPkgOrderID);
                }
                _result.setPkgOrderID(_tmpPkgOrderID);
                final String _tmpAreaAddress;
                if (_cursor.isNull(_cursorIndexOfAreaAddress)) {
                    _tmpAreaAddress = null;
                } else {
                    _tmpAreaAddress = _cursor.getString(_cursorIndexOfAreaAddress);
                }
                _result.setAreaAddress(_tmpAreaAddress);
                final double _tmpPrice;
                _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
                _result.setPrice(_tmpPrice);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _result.setStatus(_tmpStatus);
                final String _tmpFailReason;
                if (_cursor.isNull(_cursorIndexOfFailReason)) {
                    _tmpFailReason = null;
                } else {
                    _tmpFailReason = _cursor.getString(_cursorIndexOfFailReason);
                }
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
                final int _tmpNumBuilding;
                _tmpNumBuilding = _cursor.getInt(_cursorIndexOfNumBuilding);
                _result.setNumBuilding(_tmpNumBuilding);
                final String _tmpAreaShape;
                if (_cursor.isNull(_cursorIndexOfAreaShape)) {
                    _tmpAreaShape = null;
                } else {
                    _tmpAreaShape = _cursor.getString(_cursorIndexOfAreaShape);
                }
                _result.setAreaShape(_tmpAreaShape);
                final int _tmpSubmitThreshold;
                _tmpSubmitThreshold = _cursor.getInt(_cursorIndexOfSubmitThreshold);
                _result.setSubmitThreshold(_tmpSubmitThreshold);
                final boolean _tmpIsCompleteTask;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsCompleteTask);
                _tmpIsCompleteTask = _tmp_2 != 0;
                _result.setCompleteTask(_tmpIsCompleteTask);
            } else {
                // Callers must handle null; a missing pack is not reported as an exception.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<String> getOrderIdsByUid(final String uid) {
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
            while (_cursor.moveToNext()) {
                final String _item;
                // Index 0 is the only selected column, so no name lookup is needed here.
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public RegionPack getPack(final String uid, final String pkgOrderID) {
        final String _sql = "SELECT * FROM RegionPack WHERE uid = ? AND pkgOrderID = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        // The second placeholder is bound after the first so that uid and pkgOrderID keep the
        // order they have in the WHERE clause.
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
            // Like getPackByOrderId, only the first matching row is mapped and the rest are
            // ignored.
            if (_cursor.moveToFirst()) {
                _result = new RegionPack();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpUid;
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = _cursor.getString(_cursorIndexOfUid);
                }
                _result.setUid(_tmpUid);
                final String _tmpPkgOrderID;
                if (_cursor.isNull(_cursorIndexOfPkgOrderID)) {
                    _tmpPkgOrderID = null;
                } else {
                    _tmpPkgOrderID = _cursor.getString(_cursorIndexOfPkgOrderID);
                }
                _result.setPkgOrderID(_tmpPkgOrderID);
                final String _tmpAreaAddress;
                if (_cursor.isNull(_cursorIndexOfAreaAddress)) {
                    _tmpAreaAddress = null;
                } else {
                    _tmpAreaAddress = _cursor.getString(_cursorIndexOfAreaAddress);
                }
                _result.setAreaAddress(_tmpAreaAddress);
                final double _tmpPrice;
                _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
                _result.setPrice(_tmpPrice);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _result.setStatus(_tmpStatus);
                final String _tmpFailReason;
                if (_cursor.isNull(_cursorIndexOfFailReason)) {
                    _tmpFailReason = null;
                } else {
                    _tmpFailReason = _cursor.getString(_cursorIndexOfFailReason);
                }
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
                final int _tmpNumBuilding;
                _tmpNumBuilding = _cursor.getInt(_cursorIndexOfNumBuilding);
                _result.setNumBuilding(_tmpNumBuilding);
                final String _tmpAreaShape;
                if (_cursor.isNull(_cursorIndexOfAreaShape)) {
                    _tmpAreaShape = null;
                } else {
                    _tmpAreaShape = _cursor.getString(_cursorIndexOfAreaShape);
                }
                _result.setAreaShape(_tmpAreaShape);
                final int _tmpSubmitThreshold;
                _tmpSubmitThreshold = _cursor.getInt(_cursorIndexOfSubmitThreshold);
                _result.setSubmitThreshold(_tmpSubmitThreshold);
                final boolean _tmpIsCompleteTask;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsCompleteTask);
                _tmpIsCompleteTask = _tmp_2 != 0;
                _result.setCompleteTask(_tmpIsCompleteTask);
            } else {
                // No pack with that uid and order id pair gives null rather than an empty
                // RegionPack.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void setTaskCompleted(final String orderID, final boolean isCompletedTask) {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired per call and must be released afterwards; the finally
        // block does this even when the update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCompleteTask.acquire();
        int _argIndex = 1;
        final int _tmp;
        // true is written as 1 and false as 0, for example setTaskCompleted(id, true) makes
        // isTaskComplete(id) return true afterwards.
        _tmp = isCompletedTask ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (orderID == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, orderID);
        }
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows changed; it is ignored here, so
            // callers cannot tell whether any row matched.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release comes after endTransaction so the statement is handed back only once the
            // transaction is closed, letting the next call reuse it.
            __preparedStmtOfUpdateCompleteTask.release(_stmt);
        }
    }

    @Override
    public void setFailReason(final String orderID, final String reason) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFailReason.acquire();
        int _argIndex = 1;
        // The reason goes to index 1 and the order id to index 2, matching `SET failReason = ?`
        // before `where pkgOrderID = ?`.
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
        __db.beginTransaction();
        try {
            // Runs inside a transaction like the other updates, so a failure leaves failReason as
            // it was.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateFailReason.release(_stmt);
        }
    }

    @Override
    public void setStatusAndTaskCompleted(final String orderID, final int regionStatus,
                                          final boolean isCompletedTask) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
        int _argIndex = 1;
        // regionStatus is written as given; no range check is made here, so any int value reaches
        // the status column.
        _stmt.bindLong(_argIndex, regionStatus);
        _argIndex = 2;
        final int _tmp;
        _tmp = isCompletedTask ? 1 : 0;
        // The completion flag uses the same 1/0 encoding as the insert adapter.
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 3;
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
            // Returns the shared status statement for reuse after the transaction has ended.
            __preparedStmtOfUpdateStatus.release(_stmt);
        }
    }

    /**
     * Returns an empty list because every column maps directly to a primitive, boolean or String,
     * so no type converter is needed to read or write these entities.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
