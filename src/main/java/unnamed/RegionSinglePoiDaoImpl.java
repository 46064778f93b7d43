/*
 * Stores and reads RegionSinglePoi rows through Room. Each read binds its arguments into a pooled
 * RoomSQLiteQuery and runs it with DBUtil.query. It then copies the cursor columns into new
 * entities or plain values, and closes the cursor and releases the query in a finally block.
 * Writes use statement wrappers built once in the constructor and kept in final fields; each write
 * method acquires its statement, binds values and runs it in its own transaction, which commits
 * only if execution returns normally. The update adapter rewrites every column of the row matched
 * by id, while the shared statements change or delete all rows matching an order or package order
 * id.
 */
package unnamed;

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
import java.util.Collections;
import java.util.List;

import lorvario.taskdb.database.region.entity.RegionSinglePoi;

/**
 * Holds no per-call state beyond the database and the statement wrappers, so its methods can be
 * called repeatedly; pooling of queries and compiled statements happens inside Room.
 */
public final class RegionSinglePoiDaoImpl implements SinglePoiDao {
    /**
     * Passed to every query and statement, and the source of the transactions opened by the write
     * methods.
     */
    public final RoomDatabase database;
    /**
     * Its statement has 22 placeholders: 21 SET columns followed by the id in the WHERE clause, so
     * the id value is bound twice.
     */
    public final EntityDeletionOrUpdateAdapter<RegionSinglePoi> updateAdapter;
    /**
     * Room compiles this from createQuery when it is first acquired, then reuses it across calls;
     * every acquire must be paired with release.
     */
    public final SharedSQLiteStatement deleteByPkgOrderIdStatement;
    public final SharedSQLiteStatement deleteByOrderIdStatement;
    public final SharedSQLiteStatement updateTracedMapsStatement;

    /**
     * Only builds the adapter and the statement wrappers; no SQL is compiled here, since each
     * wrapper asks for its query text when first acquired.
     */
    public RegionSinglePoiDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<RegionSinglePoi>(roomDatabase) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT stops the statement on a constraint conflict and raises an
                // exception, which propagates out of update or updateAll and rolls back their
                // transaction. A row whose id is not found is left as it is, with no error.
                return "UPDATE OR ABORT `RegionSinglePoi` SET `noExistence` = ?,`canNotApproach` = ?,`noPoi` = ?,`id` = ?,`uid` = ?,`pkgOrderID` = ?,`orderID` = ?,`lat` = ?,`lng` = ?,`name` = ?,`status` = ?,`taskStatus` = ?,`address` = ?,`price` = ?,`currentPicNum` = ?,`shootDistance` = ?,`shootMarkCode` = ?,`building_coord` = ?,`building_coord_buffer_10m` = ?,`building_coord_buffer_20m` = ?,`tracedMaps` = ? WHERE `id` = ?";
            }

            // Binding positions follow the SET list exactly: booleans become 1 or 0, and numbers
            // are bound directly. Each nullable string is checked first so that null is stored as
            // SQL NULL, because bindString does not accept null.
            @Override
            public void bind(SupportSQLiteStatement stmt, RegionSinglePoi value) {
                // For example, a true value is stored as 1 at position 1, and the finders read it
                // back as true because they treat any nonzero integer as true.
                stmt.bindLong(1, value.t() ? 1L : 0L);
                stmt.bindLong(2, value.s() ? 1L : 0L);
                stmt.bindLong(3, value.u() ? 1L : 0L);
                // Position 4 writes the id column itself with the same value as position 22, so
                // the matched row keeps its key.
                stmt.bindLong(4, value.f());
                if (value.r() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.r());
                }
                if (value.k() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.k());
                }
                if (value.j() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.j());
                }
                // Positions 8, 9 and 14 are bound as doubles with no null branch, so those columns
                // always receive a number.
                stmt.bindDouble(8, value.g());
                stmt.bindDouble(9, value.h());
                if (value.i() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.i());
                }
                stmt.bindLong(11, value.o());
                stmt.bindLong(12, value.p());
                if (value.a() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.a());
                }
                stmt.bindDouble(14, value.l());
                stmt.bindLong(15, value.e());
                if (value.m() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.m());
                }
                stmt.bindLong(17, value.n());
                if (value.b() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.b());
                }
                if (value.c() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.c());
                }
                if (value.d() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.d());
                }
                if (value.q() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.q());
                }
                // Fills the WHERE id = ? clause. If a column is added to or removed from the SET
                // list, this index must move with it, or the key will bind to the wrong
                // placeholder.
                stmt.bindLong(22, value.f());
            }
        };
        // Deletes every row sharing the package order id, not only one.
        this.deleteByPkgOrderIdStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM REGIONSINGLEPOI WHERE pkgOrderID = ?";
            }
        };
        this.deleteByOrderIdStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM REGIONSINGLEPOI WHERE orderID = ?";
            }
        };
        // Changes every row carrying the order id, not only the first.
        this.updateTracedMapsStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE REGIONSINGLEPOI SET tracedMaps = ? where orderID = ?";
            }
        };
    }

    /**
     * Runs all updates in one transaction, so either every entity in the list is written or, if
     * any update throws, none are. An empty list commits an empty transaction. The changed-row
     * count returned by handleMultiple is discarded.
     */
    @Override
    public void updateAll(final List<RegionSinglePoi> singlePoilist) {
        // Room's check that rejects this blocking call inside a suspending transaction; it runs
        // before any transaction is opened, so a failed check leaves nothing to roll back.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handleMultiple(singlePoilist);
            this.database.setTransactionSuccessful();
        } finally {
            // endTransaction commits only when setTransactionSuccessful was reached; an exception
            // from handleMultiple skips that call, so the whole batch is rolled back.
            this.database.endTransaction();
        }
    }

    /**
     * Returns every row with the package order id as new entities, in whatever order SQLite yields
     * them, since the query has no ORDER BY. No match gives an empty list, not null.
     */
    @Override
    public List<RegionSinglePoi> findByPkgOrderId(String packOrderID) {
        // The query object comes from Room's pool, sized for one argument; it goes back to the
        // pool with release in the finally block.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM RegionSinglePoi WHERE pkgOrderID = ?", 1);
        // A null id is bound as SQL NULL, and pkgOrderID = NULL is never true in SQL, so such a
        // call returns no rows, even rows whose pkgOrderID is NULL.
        if (packOrderID == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, packOrderID);
        }
        this.database.assertNotSuspendingTransaction();
        // false tells DBUtil not to copy the result into an in-memory cursor, and null means no
        // cancellation signal.
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Column indexes are resolved by name once, before the loop. Each lookup throws if its
            // column is missing from the result, so a renamed column fails here instead of filling
            // the wrong field.
            int noExistenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "noExistence");
            int canNotApproachIndex = CursorUtil.getColumnIndexOrThrow(cursor, "canNotApproach");
            int noPoiIndex = CursorUtil.getColumnIndexOrThrow(cursor, "noPoi");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int pkgOrderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pkgOrderID");
            int orderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orderID");
            int latIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lat");
            int lngIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lng");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int taskStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskStatus");
            int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int priceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "price");
            int currentPicNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currentPicNum");
            int shootDistanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shootDistance");
            int shootMarkCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shootMarkCode");
            int buildingCoordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "building_coord");
            int buildingCoordBuffer10mIndex = CursorUtil.getColumnIndexOrThrow(cursor, "building_coord_buffer_10m");
            int buildingCoordBuffer20mIndex = CursorUtil.getColumnIndexOrThrow(cursor, "building_coord_buffer_20m");
            int tracedMapsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tracedMaps");
            // getCount gives the row total up front, so the list is sized once and does not grow
            // while rows are added.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                RegionSinglePoi regionSinglePoi = new RegionSinglePoi();
                // Booleans are stored as integers, so any nonzero value maps to true. Numeric
                // columns are read without a null check, while each text column is tested with
                // isNull so that SQL NULL stays null.
                regionSinglePoi.G(cursor.getInt(noExistenceIndex) != 0);
                regionSinglePoi.A(cursor.getInt(canNotApproachIndex) != 0);
                regionSinglePoi.H(cursor.getInt(noPoiIndex) != 0);
                regionSinglePoi.C(cursor.getLong(idIndex));
                regionSinglePoi.Q(cursor.isNull(uidIndex) ? null : cursor.getString(uidIndex));
                regionSinglePoi.J(cursor.isNull(pkgOrderIdIndex) ? null : cursor.getString(pkgOrderIdIndex));
                regionSinglePoi.I(cursor.isNull(orderIdIndex) ? null : cursor.getString(orderIdIndex));
                regionSinglePoi.D(cursor.getDouble(latIndex));
                regionSinglePoi.E(cursor.getDouble(lngIndex));
                regionSinglePoi.F(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
                regionSinglePoi.N(cursor.getInt(statusIndex));
                regionSinglePoi.O(cursor.getInt(taskStatusIndex));
                regionSinglePoi.w(cursor.isNull(addressIndex) ? null : cursor.getString(addressIndex));
                regionSinglePoi.K(cursor.getDouble(priceIndex));
                regionSinglePoi.B(cursor.getInt(currentPicNumIndex));
                regionSinglePoi.L(cursor.isNull(shootDistanceIndex) ? null : cursor.getString(shootDistanceIndex));
                regionSinglePoi.M(cursor.getInt(shootMarkCodeIndex));
                regionSinglePoi.x(cursor.isNull(buildingCoordIndex) ? null : cursor.getString(buildingCoordIndex));
                regionSinglePoi.y(cursor.isNull(buildingCoordBuffer10mIndex) ? null : cursor.getString(buildingCoordBuffer10mIndex));
                regionSinglePoi.z(cursor.isNull(buildingCoordBuffer20mIndex) ? null : cursor.getString(buildingCoordBuffer20mIndex));
                regionSinglePoi.P(cursor.isNull(tracedMapsIndex) ? null : cursor.getString(tracedMapsIndex));
                arrayList.add(regionSinglePoi);
            }
            return arrayList;
        } finally {
            // The cursor is closed before the query is released, and both run on every exit,
            // including when a column lookup throws.
            cursor.close();
            query.release();
        }
    }

    /**
     * count(1) always yields one row, so the 0 fallback covers only a cursor with no first row. A
     * null id counts 0 for the same reason as in findByPkgOrderId.
     */
    @Override
    public int countByPkgOrderId(final String pkgOrderID) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count(1) FROM REGIONSINGLEPOI WHERE pkgOrderID = ?", 1);
        if (pkgOrderID == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, pkgOrderID);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Removes all rows for the package order in its own transaction; the deleted-row count from
     * executeUpdateDelete is not returned to the caller.
     */
    @Override
    public void deleteByPkgOrderId(final String pkgOrderID) {
        this.database.assertNotSuspendingTransaction();
        // Hands out the shared compiled statement, or a new one when the shared one is already in
        // use; binding happens before the transaction begins.
        SupportSQLiteStatement acquire = this.deleteByPkgOrderIdStatement.acquire();
        if (pkgOrderID == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, pkgOrderID);
        }
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Runs after endTransaction so the statement goes back even when execution throws;
            // without it, the shared statement stays marked as in use and later calls compile
            // fresh ones.
            this.deleteByPkgOrderIdStatement.release(acquire);
        }
    }

    /**
     * Returns the first matching row, or null when none match. If several rows share the order id,
     * which one comes first is not fixed, because the query has no ORDER BY.
     */
    @Override
    public RegionSinglePoi findByOrderId(final String orderID) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM RegionSinglePoi WHERE orderID = ?", 1);
        if (orderID == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, orderID);
        }
        this.database.assertNotSuspendingTransaction();
        // Stays null unless moveToFirst finds a row, which is how the empty case returns null.
        RegionSinglePoi regionSinglePoi = null;
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int noExistenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "noExistence");
            int canNotApproachIndex = CursorUtil.getColumnIndexOrThrow(cursor, "canNotApproach");
            int noPoiIndex = CursorUtil.getColumnIndexOrThrow(cursor, "noPoi");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int pkgOrderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pkgOrderID");
            int orderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orderID");
            int latIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lat");
            int lngIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lng");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int taskStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskStatus");
            int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int priceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "price");
            int currentPicNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currentPicNum");
            int shootDistanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shootDistance");
            int shootMarkCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shootMarkCode");
            int buildingCoordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "building_coord");
            int buildingCoordBuffer10mIndex = CursorUtil.getColumnIndexOrThrow(cursor, "building_coord_buffer_10m");
            int buildingCoordBuffer20mIndex = CursorUtil.getColumnIndexOrThrow(cursor, "building_coord_buffer_20m");
            int tracedMapsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tracedMaps");
            // Only the first row is mapped; any further matches are ignored.
            if (cursor.moveToFirst()) {
                regionSinglePoi = new RegionSinglePoi();
                regionSinglePoi.G(cursor.getInt(noExistenceIndex) != 0);
                regionSinglePoi.A(cursor.getInt(canNotApproachIndex) != 0);
                regionSinglePoi.H(cursor.getInt(noPoiIndex) != 0);
                regionSinglePoi.C(cursor.getLong(idIndex));
                regionSinglePoi.Q(cursor.isNull(uidIndex) ? null : cursor.getString(uidIndex));
                regionSinglePoi.J(cursor.isNull(pkgOrderIdIndex) ? null : cursor.getString(pkgOrderIdIndex));
                regionSinglePoi.I(cursor.isNull(orderIdIndex) ? null : cursor.getString(orderIdIndex));
                regionSinglePoi.D(cursor.getDouble(latIndex));
                regionSinglePoi.E(cursor.getDouble(lngIndex));
                regionSinglePoi.F(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
                regionSinglePoi.N(cursor.getInt(statusIndex));
                regionSinglePoi.O(cursor.getInt(taskStatusIndex));
                regionSinglePoi.w(cursor.isNull(addressIndex) ? null : cursor.getString(addressIndex));
                regionSinglePoi.K(cursor.getDouble(priceIndex));
                regionSinglePoi.B(cursor.getInt(currentPicNumIndex));
                regionSinglePoi.L(cursor.isNull(shootDistanceIndex) ? null : cursor.getString(shootDistanceIndex));
                regionSinglePoi.M(cursor.getInt(shootMarkCodeIndex));
                regionSinglePoi.x(cursor.isNull(buildingCoordIndex) ? null : cursor.getString(buildingCoordIndex));
                regionSinglePoi.y(cursor.isNull(buildingCoordBuffer10mIndex) ? null : cursor.getString(buildingCoordBuffer10mIndex));
                regionSinglePoi.z(cursor.isNull(buildingCoordBuffer20mIndex) ? null : cursor.getString(buildingCoordBuffer20mIndex));
                regionSinglePoi.P(cursor.isNull(tracedMapsIndex) ? null : cursor.getString(tracedMapsIndex));
            }
            return regionSinglePoi;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * The SQL is built at call time because the length of the IN list depends on how many statuses
     * are passed.
     */
    @Override
    public List<RegionSinglePoi> findByUidAndStatuses(String uid, int... status) {
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("SELECT * FROM RegionSinglePoi WHERE uid = ");
        builder.append("?");
        // With no statuses the list reads status in (), which SQLite accepts and which matches no
        // row, so the result is empty.
        builder.append(" AND status in (");
        int length = status.length;
        // Writes one ? per status, separated by commas. For status = {1, 3} the SQL becomes SELECT
        // * FROM RegionSinglePoi WHERE uid = ? AND status in (?,?), with 3 arguments.
        StringUtil.appendPlaceholders(builder, length);
        builder.append(")");
        // The argument count is one slot for the uid plus one per status, and it must match the
        // placeholders written above.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), length + 1);
        if (uid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, uid);
        }
        // Statuses start at position 2 because position 1 holds the uid; with {1, 3}, position 2
        // gets 1 and position 3 gets 3. A duplicate status does not duplicate rows, since IN only
        // tests membership.
        int i = 2;
        for (int statusValue : status) {
            query.bindLong(i, statusValue);
            i++;
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int noExistenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "noExistence");
            int canNotApproachIndex = CursorUtil.getColumnIndexOrThrow(cursor, "canNotApproach");
            int noPoiIndex = CursorUtil.getColumnIndexOrThrow(cursor, "noPoi");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int pkgOrderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pkgOrderID");
            int orderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orderID");
            int latIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lat");
            int lngIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lng");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int taskStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskStatus");
            int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int priceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "price");
            int currentPicNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currentPicNum");
            int shootDistanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shootDistance");
            int shootMarkCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shootMarkCode");
            int buildingCoordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "building_coord");
            int buildingCoordBuffer10mIndex = CursorUtil.getColumnIndexOrThrow(cursor, "building_coord_buffer_10m");
            int buildingCoordBuffer20mIndex = CursorUtil.getColumnIndexOrThrow(cursor, "building_coord_buffer_20m");
            int tracedMapsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tracedMaps");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                RegionSinglePoi regionSinglePoi = new RegionSinglePoi();
                regionSinglePoi.G(cursor.getInt(noExistenceIndex) != 0);
                regionSinglePoi.A(cursor.getInt(canNotApproachIndex) != 0);
                regionSinglePoi.H(cursor.getInt(noPoiIndex) != 0);
                regionSinglePoi.C(cursor.getLong(idIndex));
                regionSinglePoi.Q(cursor.isNull(uidIndex) ? null : cursor.getString(uidIndex));
                regionSinglePoi.J(cursor.isNull(pkgOrderIdIndex) ? null : cursor.getString(pkgOrderIdIndex));
                regionSinglePoi.I(cursor.isNull(orderIdIndex) ? null : cursor.getString(orderIdIndex));
                regionSinglePoi.D(cursor.getDouble(latIndex));
                regionSinglePoi.E(cursor.getDouble(lngIndex));
                regionSinglePoi.F(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
                regionSinglePoi.N(cursor.getInt(statusIndex));
                regionSinglePoi.O(cursor.getInt(taskStatusIndex));
                regionSinglePoi.w(cursor.isNull(addressIndex) ? null : cursor.getString(addressIndex));
                regionSinglePoi.K(cursor.getDouble(priceIndex));
                regionSinglePoi.B(cursor.getInt(currentPicNumIndex));
                regionSinglePoi.L(cursor.isNull(shootDistanceIndex) ? null : cursor.getString(shootDistanceIndex));
                regionSinglePoi.M(cursor.getInt(shootMarkCodeIndex));
                regionSinglePoi.x(cursor.isNull(buildingCoordIndex) ? null : cursor.getString(buildingCoordIndex));
                regionSinglePoi.y(cursor.isNull(buildingCoordBuffer10mIndex) ? null : cursor.getString(buildingCoordBuffer10mIndex));
                regionSinglePoi.z(cursor.isNull(buildingCoordBuffer20mIndex) ? null : cursor.getString(buildingCoordBuffer20mIndex));
                regionSinglePoi.P(cursor.isNull(tracedMapsIndex) ? null : cursor.getString(tracedMapsIndex));
                arrayList.add(regionSinglePoi);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Collects only the order id of each row in the package whose status equals any of the three
     * codes. Passing the same code twice just leaves fewer distinct statuses to match.
     */
    @Override
    public List<String> findOrderIdsByPkgOrderIdAndStatuses(String packOrderID, int unableEnterCode, int undone, int checkInvalid) {
        // SQLite matches column names without regard to case, so orderId selects the orderID
        // column used elsewhere.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT orderId FROM RegionSinglePoi WHERE pkgOrderID = ? and (status = ? or status = ? or status = ?)", 4);
        if (packOrderID == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, packOrderID);
        }
        // Positions 2 to 4 take the three codes in parameter order; the SQL joins them with OR, so
        // their order does not change the result.
        query.bindLong(2, unableEnterCode);
        query.bindLong(3, undone);
        query.bindLong(4, checkInvalid);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Column 0 is the only selected column. A NULL order id is added as a null entry
                // rather than skipped, so the list size always equals the number of matching rows.
                arrayList.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Builds the same dynamic IN list as findByUidAndStatuses, with pkgOrderID at position 1. For
     * pkgOrderID "P" and inStatus {2, 5, 7} it binds P, 2, 5, 7 to positions 1 to 4 and returns
     * the single count.
     */
    @Override
    public int countByPkgOrderIdAndStatuses(String pkgOrderID, int... inStatus) {
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("SELECT count(1) FROM REGIONSINGLEPOI WHERE pkgOrderID = ");
        builder.append("?");
        builder.append(" AND status in (");
        int length = inStatus.length;
        StringUtil.appendPlaceholders(builder, length);
        builder.append(")");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), length + 1);
        if (pkgOrderID == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, pkgOrderID);
        }
        int i = 2;
        for (int statusValue : inStatus) {
            query.bindLong(i, statusValue);
            i++;
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * uid comes first in the signature but is bound second, to follow the WHERE order pkgOrderID =
     * ? AND uid = ?; swapping the positions would search with the values reversed.
     */
    @Override
    public List<RegionSinglePoi> findByPkgOrderIdAndUid(String uid, String packOrderID) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM RegionSinglePoi WHERE pkgOrderID = ? AND uid = ?", 2);
        if (packOrderID == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, packOrderID);
        }
        // Each argument has its own null check. Either may be null, and a null one makes its
        // condition, and so the whole query, match nothing.
        if (uid == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, uid);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int noExistenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "noExistence");
            int canNotApproachIndex = CursorUtil.getColumnIndexOrThrow(cursor, "canNotApproach");
            int noPoiIndex = CursorUtil.getColumnIndexOrThrow(cursor, "noPoi");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int pkgOrderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pkgOrderID");
            int orderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orderID");
            int latIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lat");
            int lngIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lng");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int taskStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskStatus");
            int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int priceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "price");
            int currentPicNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currentPicNum");
            int shootDistanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shootDistance");
            int shootMarkCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shootMarkCode");
            int buildingCoordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "building_coord");
            int buildingCoordBuffer10mIndex = CursorUtil.getColumnIndexOrThrow(cursor, "building_coord_buffer_10m");
            int buildingCoordBuffer20mIndex = CursorUtil.getColumnIndexOrThrow(cursor, "building_coord_buffer_20m");
            int tracedMapsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tracedMaps");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                RegionSinglePoi regionSinglePoi = new RegionSinglePoi();
                regionSinglePoi.G(cursor.getInt(noExistenceIndex) != 0);
                regionSinglePoi.A(cursor.getInt(canNotApproachIndex) != 0);
                regionSinglePoi.H(cursor.getInt(noPoiIndex) != 0);
                regionSinglePoi.C(cursor.getLong(idIndex));
                regionSinglePoi.Q(cursor.isNull(uidIndex) ? null : cursor.getString(uidIndex));
                regionSinglePoi.J(cursor.isNull(pkgOrderIdIndex) ? null : cursor.getString(pkgOrderIdIndex));
                regionSinglePoi.I(cursor.isNull(orderIdIndex) ? null : cursor.getString(orderIdIndex));
                regionSinglePoi.D(cursor.getDouble(latIndex));
                regionSinglePoi.E(cursor.getDouble(lngIndex));
                regionSinglePoi.F(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
                regionSinglePoi.N(cursor.getInt(statusIndex));
                regionSinglePoi.O(cursor.getInt(taskStatusIndex));
                regionSinglePoi.w(cursor.isNull(addressIndex) ? null : cursor.getString(addressIndex));
                regionSinglePoi.K(cursor.getDouble(priceIndex));
                regionSinglePoi.B(cursor.getInt(currentPicNumIndex));
                regionSinglePoi.L(cursor.isNull(shootDistanceIndex) ? null : cursor.getString(shootDistanceIndex));
                regionSinglePoi.M(cursor.getInt(shootMarkCodeIndex));
                regionSinglePoi.x(cursor.isNull(buildingCoordIndex) ? null : cursor.getString(buildingCoordIndex));
                regionSinglePoi.y(cursor.isNull(buildingCoordBuffer10mIndex) ? null : cursor.getString(buildingCoordBuffer10mIndex));
                regionSinglePoi.z(cursor.isNull(buildingCoordBuffer20mIndex) ? null : cursor.getString(buildingCoordBuffer20mIndex));
                regionSinglePoi.P(cursor.isNull(tracedMapsIndex) ? null : cursor.getString(tracedMapsIndex));
                arrayList.add(regionSinglePoi);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns every row for the uid, whatever its package order or status. The row mapping here
     * must stay in step with the other full-row finders when a column changes.
     */
    @Override
    public List<RegionSinglePoi> findByUid(String uid) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM RegionSinglePoi WHERE uid = ?", 1);
        if (uid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, uid);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int noExistenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "noExistence");
            int canNotApproachIndex = CursorUtil.getColumnIndexOrThrow(cursor, "canNotApproach");
            int noPoiIndex = CursorUtil.getColumnIndexOrThrow(cursor, "noPoi");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int pkgOrderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pkgOrderID");
            int orderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orderID");
            int latIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lat");
            int lngIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lng");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int taskStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskStatus");
            int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int priceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "price");
            int currentPicNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currentPicNum");
            int shootDistanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shootDistance");
            int shootMarkCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shootMarkCode");
            int buildingCoordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "building_coord");
            int buildingCoordBuffer10mIndex = CursorUtil.getColumnIndexOrThrow(cursor, "building_coord_buffer_10m");
            int buildingCoordBuffer20mIndex = CursorUtil.getColumnIndexOrThrow(cursor, "building_coord_buffer_20m");
            int tracedMapsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tracedMaps");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                RegionSinglePoi regionSinglePoi = new RegionSinglePoi();
                regionSinglePoi.G(cursor.getInt(noExistenceIndex) != 0);
                regionSinglePoi.A(cursor.getInt(canNotApproachIndex) != 0);
                regionSinglePoi.H(cursor.getInt(noPoiIndex) != 0);
                regionSinglePoi.C(cursor.getLong(idIndex));
                regionSinglePoi.Q(cursor.isNull(uidIndex) ? null : cursor.getString(uidIndex));
                regionSinglePoi.J(cursor.isNull(pkgOrderIdIndex) ? null : cursor.getString(pkgOrderIdIndex));
                regionSinglePoi.I(cursor.isNull(orderIdIndex) ? null : cursor.getString(orderIdIndex));
                regionSinglePoi.D(cursor.getDouble(latIndex));
                regionSinglePoi.E(cursor.getDouble(lngIndex));
                regionSinglePoi.F(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
                regionSinglePoi.N(cursor.getInt(statusIndex));
                regionSinglePoi.O(cursor.getInt(taskStatusIndex));
                regionSinglePoi.w(cursor.isNull(addressIndex) ? null : cursor.getString(addressIndex));
                regionSinglePoi.K(cursor.getDouble(priceIndex));
                regionSinglePoi.B(cursor.getInt(currentPicNumIndex));
                regionSinglePoi.L(cursor.isNull(shootDistanceIndex) ? null : cursor.getString(shootDistanceIndex));
                regionSinglePoi.M(cursor.getInt(shootMarkCodeIndex));
                regionSinglePoi.x(cursor.isNull(buildingCoordIndex) ? null : cursor.getString(buildingCoordIndex));
                regionSinglePoi.y(cursor.isNull(buildingCoordBuffer10mIndex) ? null : cursor.getString(buildingCoordBuffer10mIndex));
                regionSinglePoi.z(cursor.isNull(buildingCoordBuffer20mIndex) ? null : cursor.getString(buildingCoordBuffer20mIndex));
                regionSinglePoi.P(cursor.isNull(tracedMapsIndex) ? null : cursor.getString(tracedMapsIndex));
                arrayList.add(regionSinglePoi);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns one entry per matching row, so equal prices appear as often as they occur; any total
     * is left to the caller.
     */
    @Override
    public List<Double> findPricesByPkgOrderIdAndStatuses(String pkgOrderID, int... inStatus) {
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("SELECT price FROM REGIONSINGLEPOI WHERE pkgOrderID = ");
        builder.append("?");
        builder.append(" AND status in (");
        int length = inStatus.length;
        StringUtil.appendPlaceholders(builder, length);
        builder.append(")");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), length + 1);
        if (pkgOrderID == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, pkgOrderID);
        }
        int i = 2;
        for (int statusValue : inStatus) {
            query.bindLong(i, statusValue);
            i++;
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL price becomes a null entry, not 0.0, so a caller that sums the list has
                // to handle null values.
                arrayList.add(cursor.isNull(0) ? null : Double.valueOf(cursor.getDouble(0)));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Sets tracedMaps on every row with the order id in one transaction. If no row matches,
     * nothing changes and no error is raised.
     */
    @Override
    public void updateTracedMaps(final String orderID, final String tracedMaps) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.updateTracedMapsStatement.acquire();
        // tracedMaps goes to position 1 and orderID to position 2, the SET-before-WHERE order of
        // the SQL, not the parameter order.
        if (tracedMaps == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, tracedMaps);
        }
        // A null order id binds NULL and updates no rows; a null tracedMaps is allowed and clears
        // the column.
        if (orderID == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, orderID);
        }
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateTracedMapsStatement.release(acquire);
        }
    }

    /**
     * Works like deleteByPkgOrderId but filters on orderID, removing every row with that order id,
     * which may be more than one.
     */
    @Override
    public void deleteByOrderId(final String orderID) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteByOrderIdStatement.acquire();
        if (orderID == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, orderID);
        }
        this.database.beginTransaction();
        try {
            // Runs inside the transaction, so a failure rolls the delete back before the statement
            // is released.
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByOrderIdStatement.release(acquire);
        }
    }

    /**
     * Writes all columns of one entity to the row with its id, in a transaction that rolls back if
     * the write fails. Nothing is inserted, so an entity whose id has no row is not stored.
     */
    @Override
    public void update(final RegionSinglePoi singlePoi) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handle(singlePoi);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Reads taskStatus from the first matching row. A missing row returns 0, which the caller
     * cannot tell apart from a stored 0.
     */
    @Override
    public int getTaskStatusByOrderId(final String orderID) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT taskStatus FROM RegionSinglePoi WHERE orderID = ?", 1);
        if (orderID == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, orderID);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Follows the pattern of getTaskStatusByOrderId for the status column; when several rows share
     * the order id, only the first row's value is returned.
     */
    @Override
    public int getStatusByOrderId(final String orderID) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT status FROM RegionSinglePoi WHERE orderID = ?", 1);
        if (orderID == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, orderID);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns an empty list because bind and the finders handle every value directly as a number,
     * boolean or string, so no column needs a custom conversion.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
