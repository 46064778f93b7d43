/*
 * Stores FineIndoorTask, FineIndoorFloorInfo and FineIndoorShopInfo objects as SQL rows through
 * Room, and reads tasks back out of those rows. The constructor builds four kinds of helper once
 * and shares them with every call: an insert adapter per entity, a delete adapter keyed by id, and
 * four reusable statements that delete or update tasks by zhudianId. Each write method borrows one
 * of these, binds its arguments in placeholder order and runs it inside a transaction on the
 * shared RoomDatabase. Each read builds a pooled RoomSQLiteQuery, runs it through DBUtil.query,
 * finds the columns by name and copies every row into a new FineIndoorTask through its setters. In
 * this class, floor and shop rows are only written, never read.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import lorvario.taskdb.database.fineindoor.entity.FineIndoorFloorInfo;
import lorvario.taskdb.database.fineindoor.entity.FineIndoorShopInfo;
import lorvario.taskdb.database.fineindoor.entity.FineIndoorTask;

/**
 * Implements FineIndoorTaskDao over one RoomDatabase. Apart from the final fields set up in the
 * constructor, it keeps no state between calls. The floor and shop adapters are reached only
 * through the insert overloads, so their rows are always written together with a task row.
 */
@SuppressWarnings("unchecked")
public final class FineIndoorTaskDao_Impl extends FineIndoorTaskDao {
  /**
   * Every adapter and statement runs against this database, and each write method uses its
   * beginTransaction, setTransactionSuccessful and endTransaction calls to keep the change atomic.
   */
  private final RoomDatabase __db;

  /**
   * Writes a complete FineIndoorTask row with INSERT OR REPLACE. Both insert overloads use it,
   * always before any child rows.
   */
  private final EntityInsertionAdapter<FineIndoorTask> __insertionAdapterOfFineIndoorTask;

  /**
   * Writes FineIndoorFloorInfo rows for both insert overloads, after the task row and inside the
   * same transaction.
   */
  private final EntityInsertionAdapter<FineIndoorFloorInfo> __insertionAdapterOfFineIndoorFloorInfo;

  /**
   * Writes FineIndoorShopInfo rows. Only the three-argument insert uses it, as the last step of
   * its transaction.
   */
  private final EntityInsertionAdapter<FineIndoorShopInfo> __insertionAdapterOfFineIndoorShopInfo;

  /**
   * Removes a task by matching only its id. The other fields of the object passed in play no part
   * in choosing which row goes.
   */
  private final EntityDeletionOrUpdateAdapter<FineIndoorTask> __deletionAdapterOfFineIndoorTask;

  /**
   * Holds the statement that deletes by zhudianId. The statement is acquired per call and released
   * in a finally block so that later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteWithZhudianId;

  /**
   * Holds the statement that sets failReason on every task row with a given zhudianId.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateFailReason;

  /**
   * Holds the statement that sets expireTimeSeconds on every task row with a given zhudianId.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateExpireTimeSeconds;

  /**
   * Holds the statement that sets taskStatus on every task row with a given zhudianId.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateTaskStatus;

  /**
   * Wires every adapter and statement to the same database. Each one supplies its SQL through
   * createQuery, and Room compiles that SQL when the statement is first needed, not while this
   * constructor runs.
   */
  public FineIndoorTaskDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFineIndoorTask = new EntityInsertionAdapter<FineIndoorTask>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a row that clashes on a unique key overwrite the stored row
        // instead of failing. nullif(?, 0) binds an id of 0 as NULL, which lets SQLite assign the
        // key when id is an integer primary key; an id of 12, by contrast, replaces row 12. The 21
        // column names, the 21 placeholders and the bind indexes below must stay in the same
        // order.
        return "INSERT OR REPLACE INTO `FineIndoorTask` (`id`,`uid`,`zhudianId`,`taskId`,`lng`,`lat`,`taskName`,`taskAddress`,`taskGeometry`,`basePrice`,`guidePrice`,`predictTaskIncome`,`predictTaskShopCount`,`completeLimit`,`completeReward`,`shootExpiredHours`,`submitExpiredHours`,`expireTimeSeconds`,`taskStatus`,`localTaskType`,`failReason`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FineIndoorTask value) {
        // Index 1 feeds the nullif placeholder, so an id of 0 here asks for a new key rather than
        // writing the key 0.
        stmt.bindLong(1, value.getId());
        // A null String goes to bindNull because Android's bindString rejects null. The column
        // then stores SQL NULL, and later reads return it as a null String.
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
        if (value.getTaskId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTaskId());
        }
        // Numeric getters are bound without a null check. Longitude and latitude are stored as
        // REAL values at indexes 5 and 6.
        stmt.bindDouble(5, value.getLng());
        stmt.bindDouble(6, value.getLat());
        if (value.getTaskName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTaskName());
        }
        if (value.getTaskAddress() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTaskAddress());
        }
        if (value.getTaskGeometry() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTaskGeometry());
        }
        // Prices and predicted income are bound as doubles. Floating-point rounding therefore
        // carries through storage unchanged, for example 0.1 is stored as the nearest double.
        stmt.bindDouble(10, value.getBasePrice());
        stmt.bindDouble(11, value.getGuidePrice());
        stmt.bindDouble(12, value.getPredictTaskIncome());
        // Counters and hour limits go through bindLong. They are read back with getInt, so they
        // must stay within int range to return unchanged.
        stmt.bindLong(13, value.getPredictTaskShopCount());
        stmt.bindLong(14, value.getCompleteLimit());
        stmt.bindLong(15, value.getCompleteReward());
        stmt.bindLong(16, value.getShootExpiredHours());
        stmt.bindLong(17, value.getSubmitExpiredHours());
        // expireTimeSeconds is the only field besides id that is read back with getLong, so it
        // keeps the full 64-bit range.
        stmt.bindLong(18, value.getExpireTimeSeconds());
        // taskStatus and localTaskType are stored as plain integers. The update statements can
        // overwrite taskStatus later without rewriting the rest of the row.
        stmt.bindLong(19, value.getTaskStatus());
        stmt.bindLong(20, value.getLocalTaskType());
        // failReason is the last column, at index 21. It may be stored as NULL, and
        // updateFailReason can replace or clear it later.
        if (value.getFailReason() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getFailReason());
        }
      }
    };
    this.__insertionAdapterOfFineIndoorFloorInfo = new EntityInsertionAdapter<FineIndoorFloorInfo>(__db) {
      @Override
      public String createQuery() {
        // Floor rows use the same scheme as task rows: 12 columns, an id of 0 bound as NULL
        // through nullif, and replacement of the stored row when a key clashes.
        return "INSERT OR REPLACE INTO `FineIndoorFloorInfo` (`id`,`uid`,`zhudianId`,`floorId`,`isNewAdd`,`floorName`,`floorShopNum`,`predictShopIncome`,`floorGeometryList`,`floorStatus`,`feedbackReason`,`feedbackComplement`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FineIndoorFloorInfo value) {
        // As with tasks, a floor id of 0 asks SQLite for a new key instead of storing 0.
        stmt.bindLong(1, value.getId());
        if (value.getUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUid());
        }
        // zhudianId is copied onto each floor row by the caller. This adapter does not take it
        // from the task inserted in the same transaction, so a mismatched value would be stored as
        // given.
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
        // SQLite has no boolean type, so isNewAdd is stored as 1 for true and 0 for false, for
        // example true becomes 1 at index 5.
        _tmp = value.isNewAdd() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getFloorName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFloorName());
        }
        // The floor shop count is bound as a long. Predicted shop income, at index 8, is bound as
        // a double.
        stmt.bindLong(7, value.getFloorShopNum());
        stmt.bindDouble(8, value.getPredictShopIncome());
        // The floor geometry list is stored as a single string column, in whatever text form the
        // entity holds it.
        if (value.getFloorGeometryList() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFloorGeometryList());
        }
        // floorStatus is stored as an integer. The feedback strings that follow may each be NULL.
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
    this.__insertionAdapterOfFineIndoorShopInfo = new EntityInsertionAdapter<FineIndoorShopInfo>(__db) {
      @Override
      public String createQuery() {
        // Shop rows use 23 columns, again with an id of 0 bound as NULL through nullif and INSERT
        // OR REPLACE for clashing keys. Each of the three question and answer groups takes three
        // consecutive placeholders: question text, answer index, then answer text.
        return "INSERT OR REPLACE INTO `FineIndoorShopInfo` (`id`,`uid`,`zhudianId`,`floorId`,`shopId`,`floorName`,`shopName`,`shopType`,`shopGeometry`,`lng`,`lat`,`shopWorkStatus`,`shopSubmitStatus`,`question1`,`answer1Index`,`answer1String`,`question2`,`answer2Index`,`answer2String`,`question3`,`answer3Index`,`answer3String`,`isCommentRequired`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FineIndoorShopInfo value) {
        // A shop id of 0 asks SQLite for a new key, the same as for tasks and floors.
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
        if (value.getShopId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getShopId());
        }
        if (value.getFloorName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFloorName());
        }
        if (value.getShopName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getShopName());
        }
        if (value.getShopType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getShopType());
        }
        if (value.getShopGeometry() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getShopGeometry());
        }
        // Shop coordinates are stored as doubles at indexes 10 and 11, independent of the task's
        // own lng and lat.
        stmt.bindDouble(10, value.getLng());
        stmt.bindDouble(11, value.getLat());
        // Work status and submit status are stored as separate integer columns.
        stmt.bindLong(12, value.getShopWorkStatus());
        stmt.bindLong(13, value.getShopSubmitStatus());
        if (value.getQuestion1() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getQuestion1());
        }
        // Answer indices are bound as longs with no null check. An answer text beside one may
        // still be NULL.
        stmt.bindLong(15, value.getAnswer1Index());
        if (value.getAnswer1String() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAnswer1String());
        }
        if (value.getQuestion2() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getQuestion2());
        }
        stmt.bindLong(18, value.getAnswer2Index());
        if (value.getAnswer2String() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getAnswer2String());
        }
        if (value.getQuestion3() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getQuestion3());
        }
        stmt.bindLong(21, value.getAnswer3Index());
        if (value.getAnswer3String() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getAnswer3String());
        }
        final int _tmp;
        // isCommentRequired is stored as 1 or 0 in the final placeholder, index 23.
        _tmp = value.isCommentRequired() ? 1 : 0;
        stmt.bindLong(23, _tmp);
      }
    };
    this.__deletionAdapterOfFineIndoorTask = new EntityDeletionOrUpdateAdapter<FineIndoorTask>(__db) {
      @Override
      public String createQuery() {
        // Deletes a single row by id. The count that handle returns is either 0 or 1, depending on
        // whether a row with that id existed.
        return "DELETE FROM `FineIndoorTask` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FineIndoorTask value) {
        // Only the id is bound, so a FineIndoorTask whose id does not match any stored row deletes
        // nothing.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteWithZhudianId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // zhudianId is not the key used for inserts, so this statement removes every task row that
        // carries the value, which can be more than one row.
        final String _query = "DELETE FROM FineIndoorTask WHERE zhudianId = ?;";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFailReason = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The new reason is placeholder 1 and zhudianId is placeholder 2, because SET comes before
        // WHERE in the SQL text.
        final String _query = "UPDATE FineIndoorTask SET failReason = ? where zhudianId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateExpireTimeSeconds = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The expiry value is placeholder 1 and zhudianId is placeholder 2. Every matching row
        // gets the same value.
        final String _query = "UPDATE FineIndoorTask SET expireTimeSeconds = ? where zhudianId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTaskStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The status is placeholder 1 and zhudianId is placeholder 2. Every row with that
        // zhudianId receives the new status.
        final String _query = "UPDATE FineIndoorTask SET taskStatus = ?  where zhudianId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final FineIndoorTask task, final List<FineIndoorFloorInfo> floorInfoList) {
    // Room throws here if this blocking method is called from inside one of its suspending
    // transactions.
    __db.assertNotSuspendingTransaction();
    // The task and its floors are written in one transaction. If any insert throws,
    // setTransactionSuccessful is never reached and endTransaction rolls back, so no task is left
    // stored without its floors. An empty floor list writes just the task.
    __db.beginTransaction();
    try {
      // The task is written first. A later failure on a floor row undoes this write as well.
      __insertionAdapterOfFineIndoorTask.insert(task);
      __insertionAdapterOfFineIndoorFloorInfo.insert(floorInfoList);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on every path. It commits only when setTransactionSuccessful was reached and rolls
      // back otherwise.
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final FineIndoorTask fineIndoorTask) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle binds the id, runs the DELETE and returns the rows affected, which this method adds
      // to a total that starts at 0.
      _total +=__deletionAdapterOfFineIndoorTask.handle(fineIndoorTask);
      __db.setTransactionSuccessful();
      // Returning from inside try still runs the finally block, which commits because the
      // transaction was marked successful on the line before.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteWithZhudianId(final String zhudianId) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement. The release in the finally block makes it available
    // again even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWithZhudianId.acquire();
    int _argIndex = 1;
    if (zhudianId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, zhudianId);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports the rows removed, for example 2 when two tasks share the
      // zhudianId.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so that the statement is returned on both the success
      // path and the failure path.
      __preparedStmtOfDeleteWithZhudianId.release(_stmt);
    }
  }

  @Override
  public List<FineIndoorTask> queryAllFineIndoorTask() {
    final String _sql = "SELECT * FROM FineIndoorTask";
    // The second argument of acquire is the number of placeholders in the SQL. It is 0 here
    // because the query binds nothing.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument asks DBUtil not to copy the cursor into memory first, and null means
    // there is no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once, before the loop, so the order in which SELECT *
      // returns them does not matter. A missing column throws instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfZhudianId = CursorUtil.getColumnIndexOrThrow(_cursor, "zhudianId");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
      final int _cursorIndexOfTaskAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "taskAddress");
      final int _cursorIndexOfTaskGeometry = CursorUtil.getColumnIndexOrThrow(_cursor, "taskGeometry");
      final int _cursorIndexOfBasePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "basePrice");
      final int _cursorIndexOfGuidePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "guidePrice");
      final int _cursorIndexOfPredictTaskIncome = CursorUtil.getColumnIndexOrThrow(_cursor, "predictTaskIncome");
      final int _cursorIndexOfPredictTaskShopCount = CursorUtil.getColumnIndexOrThrow(_cursor, "predictTaskShopCount");
      final int _cursorIndexOfCompleteLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "completeLimit");
      final int _cursorIndexOfCompleteReward = CursorUtil.getColumnIndexOrThrow(_cursor, "completeReward");
      final int _cursorIndexOfShootExpiredHours = CursorUtil.getColumnIndexOrThrow(_cursor, "shootExpiredHours");
      final int _cursorIndexOfSubmitExpiredHours = CursorUtil.getColumnIndexOrThrow(_cursor, "submitExpiredHours");
      final int _cursorIndexOfExpireTimeSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimeSeconds");
      final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "taskStatus");
      final int _cursorIndexOfLocalTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "localTaskType");
      final int _cursorIndexOfFailReason = CursorUtil.getColumnIndexOrThrow(_cursor, "failReason");
      // The list is sized to the row count up front, so it does not grow while the rows are added.
      final List<FineIndoorTask> _result = new ArrayList<FineIndoorTask>(_cursor.getCount());
      // moveToNext starts before the first row. The loop therefore visits every row exactly once
      // and never runs on an empty result.
      while(_cursor.moveToNext()) {
        final FineIndoorTask _item;
        // A fresh FineIndoorTask is created for each row and filled only through setters, so the
        // entity needs a no-argument constructor.
        _item = new FineIndoorTask();
        final long _tmpId;
        // The stored id is copied back. Passing this object to delete or to an insert then targets
        // the same row.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpZhudianId;
        _tmpZhudianId = _cursor.getString(_cursorIndexOfZhudianId);
        _item.setZhudianId(_tmpZhudianId);
        final String _tmpTaskId;
        _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        _item.setTaskId(_tmpTaskId);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _item.setLng(_tmpLng);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final String _tmpTaskName;
        _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
        _item.setTaskName(_tmpTaskName);
        final String _tmpTaskAddress;
        _tmpTaskAddress = _cursor.getString(_cursorIndexOfTaskAddress);
        _item.setTaskAddress(_tmpTaskAddress);
        final String _tmpTaskGeometry;
        _tmpTaskGeometry = _cursor.getString(_cursorIndexOfTaskGeometry);
        _item.setTaskGeometry(_tmpTaskGeometry);
        final double _tmpBasePrice;
        _tmpBasePrice = _cursor.getDouble(_cursorIndexOfBasePrice);
        _item.setBasePrice(_tmpBasePrice);
        final double _tmpGuidePrice;
        _tmpGuidePrice = _cursor.getDouble(_cursorIndexOfGuidePrice);
        _item.setGuidePrice(_tmpGuidePrice);
        final double _tmpPredictTaskIncome;
        _tmpPredictTaskIncome = _cursor.getDouble(_cursorIndexOfPredictTaskIncome);
        _item.setPredictTaskIncome(_tmpPredictTaskIncome);
        final int _tmpPredictTaskShopCount;
        // The integer columns are read with getInt, which matches their int setters.
        // expireTimeSeconds, further on, uses getLong.
        _tmpPredictTaskShopCount = _cursor.getInt(_cursorIndexOfPredictTaskShopCount);
        _item.setPredictTaskShopCount(_tmpPredictTaskShopCount);
        final int _tmpCompleteLimit;
        _tmpCompleteLimit = _cursor.getInt(_cursorIndexOfCompleteLimit);
        _item.setCompleteLimit(_tmpCompleteLimit);
        final int _tmpCompleteReward;
        _tmpCompleteReward = _cursor.getInt(_cursorIndexOfCompleteReward);
        _item.setCompleteReward(_tmpCompleteReward);
        final int _tmpShootExpiredHours;
        _tmpShootExpiredHours = _cursor.getInt(_cursorIndexOfShootExpiredHours);
        _item.setShootExpiredHours(_tmpShootExpiredHours);
        final int _tmpSubmitExpiredHours;
        _tmpSubmitExpiredHours = _cursor.getInt(_cursorIndexOfSubmitExpiredHours);
        _item.setSubmitExpiredHours(_tmpSubmitExpiredHours);
        final long _tmpExpireTimeSeconds;
        // Reading expireTimeSeconds as a long keeps values outside int range intact.
        _tmpExpireTimeSeconds = _cursor.getLong(_cursorIndexOfExpireTimeSeconds);
        _item.setExpireTimeSeconds(_tmpExpireTimeSeconds);
        final int _tmpTaskStatus;
        _tmpTaskStatus = _cursor.getInt(_cursorIndexOfTaskStatus);
        _item.setTaskStatus(_tmpTaskStatus);
        final int _tmpLocalTaskType;
        _tmpLocalTaskType = _cursor.getInt(_cursorIndexOfLocalTaskType);
        _item.setLocalTaskType(_tmpLocalTaskType);
        final String _tmpFailReason;
        // failReason comes back as a null String when the column holds NULL.
        _tmpFailReason = _cursor.getString(_cursorIndexOfFailReason);
        _item.setFailReason(_tmpFailReason);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query returned to Room on every path, including when a
      // column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FineIndoorTask> queryAllTaskWithUserID(final String uid) {
    final String _sql = "SELECT * FROM FineIndoorTask WHERE uid = ?";
    // One placeholder is declared, which matches the single uid bound at index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is opened only after the uid is bound, since the statement has to carry its
    // arguments before it runs.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfZhudianId = CursorUtil.getColumnIndexOrThrow(_cursor, "zhudianId");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
      final int _cursorIndexOfTaskAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "taskAddress");
      final int _cursorIndexOfTaskGeometry = CursorUtil.getColumnIndexOrThrow(_cursor, "taskGeometry");
      final int _cursorIndexOfBasePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "basePrice");
      final int _cursorIndexOfGuidePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "guidePrice");
      final int _cursorIndexOfPredictTaskIncome = CursorUtil.getColumnIndexOrThrow(_cursor, "predictTaskIncome");
      final int _cursorIndexOfPredictTaskShopCount = CursorUtil.getColumnIndexOrThrow(_cursor, "predictTaskShopCount");
      final int _cursorIndexOfCompleteLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "completeLimit");
      final int _cursorIndexOfCompleteReward = CursorUtil.getColumnIndexOrThrow(_cursor, "completeReward");
      final int _cursorIndexOfShootExpiredHours = CursorUtil.getColumnIndexOrThrow(_cursor, "shootExpiredHours");
      final int _cursorIndexOfSubmitExpiredHours = CursorUtil.getColumnIndexOrThrow(_cursor, "submitExpiredHours");
      final int _cursorIndexOfExpireTimeSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimeSeconds");
      final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "taskStatus");
      final int _cursorIndexOfLocalTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "localTaskType");
      final int _cursorIndexOfFailReason = CursorUtil.getColumnIndexOrThrow(_cursor, "failReason");
      // Each row is mapped the same way as in queryAllFineIndoorTask. Only the WHERE clause
      // filtering the rows differs.
      final List<FineIndoorTask> _result = new ArrayList<FineIndoorTask>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FineIndoorTask _item;
        _item = new FineIndoorTask();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpZhudianId;
        _tmpZhudianId = _cursor.getString(_cursorIndexOfZhudianId);
        _item.setZhudianId(_tmpZhudianId);
        final String _tmpTaskId;
        _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        _item.setTaskId(_tmpTaskId);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _item.setLng(_tmpLng);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final String _tmpTaskName;
        _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
        _item.setTaskName(_tmpTaskName);
        final String _tmpTaskAddress;
        _tmpTaskAddress = _cursor.getString(_cursorIndexOfTaskAddress);
        _item.setTaskAddress(_tmpTaskAddress);
        final String _tmpTaskGeometry;
        _tmpTaskGeometry = _cursor.getString(_cursorIndexOfTaskGeometry);
        _item.setTaskGeometry(_tmpTaskGeometry);
        final double _tmpBasePrice;
        _tmpBasePrice = _cursor.getDouble(_cursorIndexOfBasePrice);
        _item.setBasePrice(_tmpBasePrice);
        final double _tmpGuidePrice;
        _tmpGuidePrice = _cursor.getDouble(_cursorIndexOfGuidePrice);
        _item.setGuidePrice(_tmpGuidePrice);
        final double _tmpPredictTaskIncome;
        _tmpPredictTaskIncome = _cursor.getDouble(_cursorIndexOfPredictTaskIncome);
        _item.setPredictTaskIncome(_tmpPredictTaskIncome);
        final int _tmpPredictTaskShopCount;
        _tmpPredictTaskShopCount = _cursor.getInt(_cursorIndexOfPredictTaskShopCount);
        _item.setPredictTaskShopCount(_tmpPredictTaskShopCount);
        final int _tmpCompleteLimit;
        _tmpCompleteLimit = _cursor.getInt(_cursorIndexOfCompleteLimit);
        _item.setCompleteLimit(_tmpCompleteLimit);
        final int _tmpCompleteReward;
        _tmpCompleteReward = _cursor.getInt(_cursorIndexOfCompleteReward);
        _item.setCompleteReward(_tmpCompleteReward);
        final int _tmpShootExpiredHours;
        _tmpShootExpiredHours = _cursor.getInt(_cursorIndexOfShootExpiredHours);
        _item.setShootExpiredHours(_tmpShootExpiredHours);
        final int _tmpSubmitExpiredHours;
        _tmpSubmitExpiredHours = _cursor.getInt(_cursorIndexOfSubmitExpiredHours);
        _item.setSubmitExpiredHours(_tmpSubmitExpiredHours);
        final long _tmpExpireTimeSeconds;
        _tmpExpireTimeSeconds = _cursor.getLong(_cursorIndexOfExpireTimeSeconds);
        _item.setExpireTimeSeconds(_tmpExpireTimeSeconds);
        final int _tmpTaskStatus;
        _tmpTaskStatus = _cursor.getInt(_cursorIndexOfTaskStatus);
        _item.setTaskStatus(_tmpTaskStatus);
        final int _tmpLocalTaskType;
        _tmpLocalTaskType = _cursor.getInt(_cursorIndexOfLocalTaskType);
        _item.setLocalTaskType(_tmpLocalTaskType);
        final String _tmpFailReason;
        _tmpFailReason = _cursor.getString(_cursorIndexOfFailReason);
        _item.setFailReason(_tmpFailReason);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FineIndoorTask queryTaskWith(final String uid, final String zhudianId) {
    final String _sql = "SELECT * FROM FineIndoorTask WHERE uid = ? AND zhudianId = ?";
    // Two placeholders are declared: uid is bound at index 1 and zhudianId at index 2, in the
    // order they appear in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    // The index is reset to 2 for the second argument.
    _argIndex = 2;
    if (zhudianId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zhudianId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfZhudianId = CursorUtil.getColumnIndexOrThrow(_cursor, "zhudianId");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
      final int _cursorIndexOfTaskAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "taskAddress");
      final int _cursorIndexOfTaskGeometry = CursorUtil.getColumnIndexOrThrow(_cursor, "taskGeometry");
      final int _cursorIndexOfBasePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "basePrice");
      final int _cursorIndexOfGuidePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "guidePrice");
      final int _cursorIndexOfPredictTaskIncome = CursorUtil.getColumnIndexOrThrow(_cursor, "predictTaskIncome");
      final int _cursorIndexOfPredictTaskShopCount = CursorUtil.getColumnIndexOrThrow(_cursor, "predictTaskShopCount");
      final int _cursorIndexOfCompleteLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "completeLimit");
      final int _cursorIndexOfCompleteReward = CursorUtil.getColumnIndexOrThrow(_cursor, "completeReward");
      final int _cursorIndexOfShootExpiredHours = CursorUtil.getColumnIndexOrThrow(_cursor, "shootExpiredHours");
      final int _cursorIndexOfSubmitExpiredHours = CursorUtil.getColumnIndexOrThrow(_cursor, "submitExpiredHours");
      final int _cursorIndexOfExpireTimeSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimeSeconds");
      final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "taskStatus");
      final int _cursorIndexOfLocalTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "localTaskType");
      final int _cursorIndexOfFailReason = CursorUtil.getColumnIndexOrThrow(_cursor, "failReason");
      final FineIndoorTask _result;
      // Only the first matching row is read. The query has no ORDER BY, so when several rows
      // match, which one comes back is up to SQLite.
      if(_cursor.moveToFirst()) {
        _result = new FineIndoorTask();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpZhudianId;
        _tmpZhudianId = _cursor.getString(_cursorIndexOfZhudianId);
        _result.setZhudianId(_tmpZhudianId);
        final String _tmpTaskId;
        _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        _result.setTaskId(_tmpTaskId);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _result.setLng(_tmpLng);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _result.setLat(_tmpLat);
        final String _tmpTaskName;
        _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
        _result.setTaskName(_tmpTaskName);
        final String _tmpTaskAddress;
        _tmpTaskAddress = _cursor.getString(_cursorIndexOfTaskAddress);
        _result.setTaskAddress(_tmpTaskAddress);
        final String _tmpTaskGeometry;
        _tmpTaskGeometry = _cursor.getString(_cursorIndexOfTaskGeometry);
        _result.setTaskGeometry(_tmpTaskGeometry);
        final double _tmpBasePrice;
        _tmpBasePrice = _cursor.getDouble(_cursorIndexOfBasePrice);
        _result.setBasePrice(_tmpBasePrice);
        final double _tmpGuidePrice;
        _tmpGuidePrice = _cursor.getDouble(_cursorIndexOfGuidePrice);
        _result.setGuidePrice(_tmpGuidePrice);
        final double _tmpPredictTaskIncome;
        _tmpPredictTaskIncome = _cursor.getDouble(_cursorIndexOfPredictTaskIncome);
        _result.setPredictTaskIncome(_tmpPredictTaskIncome);
        final int _tmpPredictTaskShopCount;
        _tmpPredictTaskShopCount = _cursor.getInt(_cursorIndexOfPredictTaskShopCount);
        _result.setPredictTaskShopCount(_tmpPredictTaskShopCount);
        final int _tmpCompleteLimit;
        _tmpCompleteLimit = _cursor.getInt(_cursorIndexOfCompleteLimit);
        _result.setCompleteLimit(_tmpCompleteLimit);
        final int _tmpCompleteReward;
        _tmpCompleteReward = _cursor.getInt(_cursorIndexOfCompleteReward);
        _result.setCompleteReward(_tmpCompleteReward);
        final int _tmpShootExpiredHours;
        _tmpShootExpiredHours = _cursor.getInt(_cursorIndexOfShootExpiredHours);
        _result.setShootExpiredHours(_tmpShootExpiredHours);
        final int _tmpSubmitExpiredHours;
        _tmpSubmitExpiredHours = _cursor.getInt(_cursorIndexOfSubmitExpiredHours);
        _result.setSubmitExpiredHours(_tmpSubmitExpiredHours);
        final long _tmpExpireTimeSeconds;
        _tmpExpireTimeSeconds = _cursor.getLong(_cursorIndexOfExpireTimeSeconds);
        _result.setExpireTimeSeconds(_tmpExpireTimeSeconds);
        final int _tmpTaskStatus;
        _tmpTaskStatus = _cursor.getInt(_cursorIndexOfTaskStatus);
        _result.setTaskStatus(_tmpTaskStatus);
        final int _tmpLocalTaskType;
        _tmpLocalTaskType = _cursor.getInt(_cursorIndexOfLocalTaskType);
        _result.setLocalTaskType(_tmpLocalTaskType);
        final String _tmpFailReason;
        _tmpFailReason = _cursor.getString(_cursorIndexOfFailReason);
        _result.setFailReason(_tmpFailReason);
      } else {
        // An empty result yields null, so callers must check before using the task.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are released whether a row was found or not.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FineIndoorTask queryTaskWithZhudianID(final String zhudianId) {
    final String _sql = "SELECT * FROM FineIndoorTask WHERE zhudianId = ?";
    // A single placeholder takes the zhudianId. Binding null finds nothing, so the method returns
    // null.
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
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfZhudianId = CursorUtil.getColumnIndexOrThrow(_cursor, "zhudianId");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
      final int _cursorIndexOfTaskAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "taskAddress");
      final int _cursorIndexOfTaskGeometry = CursorUtil.getColumnIndexOrThrow(_cursor, "taskGeometry");
      final int _cursorIndexOfBasePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "basePrice");
      final int _cursorIndexOfGuidePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "guidePrice");
      final int _cursorIndexOfPredictTaskIncome = CursorUtil.getColumnIndexOrThrow(_cursor, "predictTaskIncome");
      final int _cursorIndexOfPredictTaskShopCount = CursorUtil.getColumnIndexOrThrow(_cursor, "predictTaskShopCount");
      final int _cursorIndexOfCompleteLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "completeLimit");
      final int _cursorIndexOfCompleteReward = CursorUtil.getColumnIndexOrThrow(_cursor, "completeReward");
      final int _cursorIndexOfShootExpiredHours = CursorUtil.getColumnIndexOrThrow(_cursor, "shootExpiredHours");
      final int _cursorIndexOfSubmitExpiredHours = CursorUtil.getColumnIndexOrThrow(_cursor, "submitExpiredHours");
      final int _cursorIndexOfExpireTimeSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimeSeconds");
      final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "taskStatus");
      final int _cursorIndexOfLocalTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "localTaskType");
      final int _cursorIndexOfFailReason = CursorUtil.getColumnIndexOrThrow(_cursor, "failReason");
      final FineIndoorTask _result;
      // As in queryTaskWith, extra matching rows are ignored and the first row SQLite returns is
      // used.
      if(_cursor.moveToFirst()) {
        _result = new FineIndoorTask();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpZhudianId;
        _tmpZhudianId = _cursor.getString(_cursorIndexOfZhudianId);
        _result.setZhudianId(_tmpZhudianId);
        final String _tmpTaskId;
        _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        _result.setTaskId(_tmpTaskId);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _result.setLng(_tmpLng);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _result.setLat(_tmpLat);
        final String _tmpTaskName;
        _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
        _result.setTaskName(_tmpTaskName);
        final String _tmpTaskAddress;
        _tmpTaskAddress = _cursor.getString(_cursorIndexOfTaskAddress);
        _result.setTaskAddress(_tmpTaskAddress);
        final String _tmpTaskGeometry;
        _tmpTaskGeometry = _cursor.getString(_cursorIndexOfTaskGeometry);
        _result.setTaskGeometry(_tmpTaskGeometry);
        final double _tmpBasePrice;
        _tmpBasePrice = _cursor.getDouble(_cursorIndexOfBasePrice);
        _result.setBasePrice(_tmpBasePrice);
        final double _tmpGuidePrice;
        _tmpGuidePrice = _cursor.getDouble(_cursorIndexOfGuidePrice);
        _result.setGuidePrice(_tmpGuidePrice);
        final double _tmpPredictTaskIncome;
        _tmpPredictTaskIncome = _cursor.getDouble(_cursorIndexOfPredictTaskIncome);
        _result.setPredictTaskIncome(_tmpPredictTaskIncome);
        final int _tmpPredictTaskShopCount;
        _tmpPredictTaskShopCount = _cursor.getInt(_cursorIndexOfPredictTaskShopCount);
        _result.setPredictTaskShopCount(_tmpPredictTaskShopCount);
        final int _tmpCompleteLimit;
        _tmpCompleteLimit = _cursor.getInt(_cursorIndexOfCompleteLimit);
        _result.setCompleteLimit(_tmpCompleteLimit);
        final int _tmpCompleteReward;
        _tmpCompleteReward = _cursor.getInt(_cursorIndexOfCompleteReward);
        _result.setCompleteReward(_tmpCompleteReward);
        final int _tmpShootExpiredHours;
        _tmpShootExpiredHours = _cursor.getInt(_cursorIndexOfShootExpiredHours);
        _result.setShootExpiredHours(_tmpShootExpiredHours);
        final int _tmpSubmitExpiredHours;
        _tmpSubmitExpiredHours = _cursor.getInt(_cursorIndexOfSubmitExpiredHours);
        _result.setSubmitExpiredHours(_tmpSubmitExpiredHours);
        final long _tmpExpireTimeSeconds;
        _tmpExpireTimeSeconds = _cursor.getLong(_cursorIndexOfExpireTimeSeconds);
        _result.setExpireTimeSeconds(_tmpExpireTimeSeconds);
        final int _tmpTaskStatus;
        _tmpTaskStatus = _cursor.getInt(_cursorIndexOfTaskStatus);
        _result.setTaskStatus(_tmpTaskStatus);
        final int _tmpLocalTaskType;
        _tmpLocalTaskType = _cursor.getInt(_cursorIndexOfLocalTaskType);
        _result.setLocalTaskType(_tmpLocalTaskType);
        final String _tmpFailReason;
        _tmpFailReason = _cursor.getString(_cursorIndexOfFailReason);
        _result.setFailReason(_tmpFailReason);
      } else {
        // Returns null instead of throwing when no row matches.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FineIndoorTask queryTaskWithTaskID(final String taskId) {
    final String _sql = "SELECT * FROM FineIndoorTask WHERE taskId = ?";
    // One placeholder, filled from taskId at index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (taskId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfZhudianId = CursorUtil.getColumnIndexOrThrow(_cursor, "zhudianId");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
      final int _cursorIndexOfTaskAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "taskAddress");
      final int _cursorIndexOfTaskGeometry = CursorUtil.getColumnIndexOrThrow(_cursor, "taskGeometry");
      final int _cursorIndexOfBasePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "basePrice");
      final int _cursorIndexOfGuidePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "guidePrice");
      final int _cursorIndexOfPredictTaskIncome = CursorUtil.getColumnIndexOrThrow(_cursor, "predictTaskIncome");
      final int _cursorIndexOfPredictTaskShopCount = CursorUtil.getColumnIndexOrThrow(_cursor, "predictTaskShopCount");
      final int _cursorIndexOfCompleteLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "completeLimit");
      final int _cursorIndexOfCompleteReward = CursorUtil.getColumnIndexOrThrow(_cursor, "completeReward");
      final int _cursorIndexOfShootExpiredHours = CursorUtil.getColumnIndexOrThrow(_cursor, "shootExpiredHours");
      final int _cursorIndexOfSubmitExpiredHours = CursorUtil.getColumnIndexOrThrow(_cursor, "submitExpiredHours");
      final int _cursorIndexOfExpireTimeSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimeSeconds");
      final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "taskStatus");
      final int _cursorIndexOfLocalTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "localTaskType");
      final int _cursorIndexOfFailReason = CursorUtil.getColumnIndexOrThrow(_cursor, "failReason");
      final FineIndoorTask _result;
      // Only the first row is mapped. A taskId shared by several rows would silently return one of
      // them.
      if(_cursor.moveToFirst()) {
        _result = new FineIndoorTask();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpZhudianId;
        _tmpZhudianId = _cursor.getString(_cursorIndexOfZhudianId);
        _result.setZhudianId(_tmpZhudianId);
        final String _tmpTaskId;
        _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        _result.setTaskId(_tmpTaskId);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _result.setLng(_tmpLng);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _result.setLat(_tmpLat);
        final String _tmpTaskName;
        _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
        _result.setTaskName(_tmpTaskName);
        final String _tmpTaskAddress;
        _tmpTaskAddress = _cursor.getString(_cursorIndexOfTaskAddress);
        _result.setTaskAddress(_tmpTaskAddress);
        final String _tmpTaskGeometry;
        _tmpTaskGeometry = _cursor.getString(_cursorIndexOfTaskGeometry);
        _result.setTaskGeometry(_tmpTaskGeometry);
        final double _tmpBasePrice;
        _tmpBasePrice = _cursor.getDouble(_cursorIndexOfBasePrice);
        _result.setBasePrice(_tmpBasePrice);
        final double _tmpGuidePrice;
        _tmpGuidePrice = _cursor.getDouble(_cursorIndexOfGuidePrice);
        _result.setGuidePrice(_tmpGuidePrice);
        final double _tmpPredictTaskIncome;
        _tmpPredictTaskIncome = _cursor.getDouble(_cursorIndexOfPredictTaskIncome);
        _result.setPredictTaskIncome(_tmpPredictTaskIncome);
        final int _tmpPredictTaskShopCount;
        _tmpPredictTaskShopCount = _cursor.getInt(_cursorIndexOfPredictTaskShopCount);
        _result.setPredictTaskShopCount(_tmpPredictTaskShopCount);
        final int _tmpCompleteLimit;
        _tmpCompleteLimit = _cursor.getInt(_cursorIndexOfCompleteLimit);
        _result.setCompleteLimit(_tmpCompleteLimit);
        final int _tmpCompleteReward;
        _tmpCompleteReward = _cursor.getInt(_cursorIndexOfCompleteReward);
        _result.setCompleteReward(_tmpCompleteReward);
        final int _tmpShootExpiredHours;
        _tmpShootExpiredHours = _cursor.getInt(_cursorIndexOfShootExpiredHours);
        _result.setShootExpiredHours(_tmpShootExpiredHours);
        final int _tmpSubmitExpiredHours;
        _tmpSubmitExpiredHours = _cursor.getInt(_cursorIndexOfSubmitExpiredHours);
        _result.setSubmitExpiredHours(_tmpSubmitExpiredHours);
        final long _tmpExpireTimeSeconds;
        _tmpExpireTimeSeconds = _cursor.getLong(_cursorIndexOfExpireTimeSeconds);
        _result.setExpireTimeSeconds(_tmpExpireTimeSeconds);
        final int _tmpTaskStatus;
        _tmpTaskStatus = _cursor.getInt(_cursorIndexOfTaskStatus);
        _result.setTaskStatus(_tmpTaskStatus);
        final int _tmpLocalTaskType;
        _tmpLocalTaskType = _cursor.getInt(_cursorIndexOfLocalTaskType);
        _result.setLocalTaskType(_tmpLocalTaskType);
        final String _tmpFailReason;
        _tmpFailReason = _cursor.getString(_cursorIndexOfFailReason);
        _result.setFailReason(_tmpFailReason);
      } else {
        // A taskId with no stored row gives null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> queryZhudianIdsWithUserID(final String uid) {
    final String _sql = "SELECT zhudianId FROM FineIndoorTask WHERE uid = ?";
    // Declares one argument, which matches the uid placeholder.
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
        // The query selects a single column, so that column is at index 0 and no lookup by name is
        // needed.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      // A uid with no tasks gives an empty list, never null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateExpireTimeSeconds(final String zhudianId, final long expireTimeSeconds) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateExpireTimeSeconds.acquire();
    int _argIndex = 1;
    // The value comes first because the SET placeholder precedes the WHERE placeholder in the SQL
    // text.
    _stmt.bindLong(_argIndex, expireTimeSeconds);
    _argIndex = 2;
    if (zhudianId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, zhudianId);
    }
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so a caller cannot tell from this method whether any
      // row matched. A null zhudianId matches none.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in the finally block returns the shared statement even if the update throws.
      __preparedStmtOfUpdateExpireTimeSeconds.release(_stmt);
    }
  }

  @Override
  public void updateFailReason(final String zhudianId, final String reason) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFailReason.acquire();
    int _argIndex = 1;
    if (reason == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // The reason is bound first because its placeholder comes before zhudianId in the SQL.
      _stmt.bindString(_argIndex, reason);
    }
    _argIndex = 2;
    if (zhudianId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, zhudianId);
    }
    __db.beginTransaction();
    try {
      // The number of affected rows is ignored. The transaction commits even when no row matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFailReason.release(_stmt);
    }
  }

  @Override
  public void updateTaskStatus(final String zhudianId, final int taskStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTaskStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, taskStatus);
    _argIndex = 2;
    if (zhudianId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, zhudianId);
    }
    __db.beginTransaction();
    try {
      // Runs the UPDATE inside a transaction. If it throws, endTransaction rolls back, because
      // setTransactionSuccessful is never reached.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTaskStatus.release(_stmt);
    }
  }

  @Override
  public void insert(final FineIndoorTask task, final List<FineIndoorFloorInfo> floorInfoList,
      final List<FineIndoorShopInfo> shopInfoList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFineIndoorTask.insert(task);
      __insertionAdapterOfFineIndoorFloorInfo.insert(floorInfoList);
      // Shop rows are written last. A shop whose key clashes with a stored row replaces that row,
      // as the other inserts do.
      __insertionAdapterOfFineIndoorShopInfo.insert(shopInfoList);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on every path: it commits when all three inserts succeeded and rolls back otherwise.
      __db.endTransaction();
    }
  }
}
