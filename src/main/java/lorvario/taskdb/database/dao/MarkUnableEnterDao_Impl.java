/*
 * Concrete MarkUnableEnterDao over a RoomDatabase. Each abstract update has a
 * SharedSQLiteStatement that compiles its SQL once and is acquired and released on every call. A
 * single update binds its arguments in placeholder order and runs executeUpdateDelete inside its
 * own transaction. cancelMark and markUnable open an outer transaction and run the superclass
 * body, whose calls come back to the overrides here and nest inside it, so both updates commit
 * together or not at all.
 */
package lorvario.taskdb.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class MarkUnableEnterDao_Impl extends MarkUnableEnterDao {
  /**
   * Supplies transactions and compiles the shared statements.
   */
  private final RoomDatabase __db;

  /**
   * Backs markPkgUnable.
   */
  private final SharedSQLiteStatement __updateStatement;

  /**
   * Backs cancelUnable.
   */
  private final SharedSQLiteStatement __updateStatement_1;

  /**
   * Backs updatePoiStatus.
   */
  private final SharedSQLiteStatement __updateStatement_2;

  public MarkUnableEnterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__updateStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE CommunityPack SET isMarkCannotEnter = 1 WHERE orderID = ? AND status = ?";
        return _query;
      }
    };
    this.__updateStatement_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE CommunityPack SET isMarkCannotEnter = 0 WHERE orderID = ? AND isMarkCannotEnter = 1";
        return _query;
      }
    };
    this.__updateStatement_2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE SinglePoi SET status = ? WHERE pkgOrderID = ? AND status = ?";
        return _query;
      }
    };
  }

  @Override
  public void markPkgUnable(final String pkgOrderID, final int statusNoneCode) {
    // Fails fast if called inside a suspending (coroutine) transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateStatement.acquire();
    int _argIndex = 1;
    // A null id is bound as SQL NULL; orderID = NULL never matches, so no row changes.
    if (pkgOrderID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pkgOrderID);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, statusNoneCode);
    __db.beginTransaction();
    try {
      // The affected row count is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // If executeUpdateDelete threw, success was never set and endTransaction rolls back; release
      // lets the statement be reused.
      __db.endTransaction();
      __updateStatement.release(_stmt);
    }
  }

  @Override
  public void cancelUnable(final String pkgOrderID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateStatement_1.acquire();
    int _argIndex = 1;
    if (pkgOrderID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pkgOrderID);
    }
    // Same acquire, bind, execute, release order as markPkgUnable, with one argument.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateStatement_1.release(_stmt);
    }
  }

  @Override
  public void updatePoiStatus(final String pkgOrderID, final int newStatus, final int oldStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateStatement_2.acquire();
    int _argIndex = 1;
    // newStatus binds first because the SET placeholder comes before the WHERE placeholders, not
    // because of parameter order.
    _stmt.bindLong(_argIndex, newStatus);
    _argIndex = 2;
    if (pkgOrderID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pkgOrderID);
    }
    _argIndex = 3;
    // oldStatus fills the third placeholder, the status filter in WHERE.
    _stmt.bindLong(_argIndex, oldStatus);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateStatement_2.release(_stmt);
    }
  }

  @Override
  public void cancelMark(final String pkgOrderID) {
    // Outer transaction: the inner ones nest inside it, and a throw from either update skips
    // setTransactionSuccessful so both are rolled back.
    __db.beginTransaction();
    try {
      // Runs the abstract class body, which calls the overridden updates above.
      super.cancelMark(pkgOrderID);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void markUnable(final String pkgOrderID) {
    // Same outer-transaction wrapping as cancelMark, around markPkgUnable then updatePoiStatus.
    __db.beginTransaction();
    try {
      super.markUnable(pkgOrderID);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
