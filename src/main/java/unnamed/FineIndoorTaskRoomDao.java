/*
 * Stores task rows, with their floor and shop rows, in a SQLite database managed by Room, and
 * reads tasks back as FineIndoorTask objects. The constructor builds each SQL statement object
 * once against the shared RoomDatabase. Write methods borrow those objects, bind parameters by
 * position and run inside a transaction. Read methods acquire a pooled RoomSQLiteQuery, open a
 * cursor and copy every column into a new entity. Column order in each INSERT text, the matching
 * bind indices and the cursor lookups in the four task readers must stay in step, or values land
 * in the wrong columns.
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

import lorvario.taskdb.database.fineindoor.entity.FineIndoorFloorInfo;
import lorvario.taskdb.database.fineindoor.entity.FineIndoorShopInfo;
import lorvario.taskdb.database.fineindoor.entity.FineIndoorTask;

/**
 * Room Dao implementation of TaskDao
 */
public final class FineIndoorTaskRoomDao extends TaskDao {

  /**
   * Database handle shared by every adapter and statement below. Each public method first checks
   * that it is not inside a suspending transaction, then opens its own transaction or query here.
   * SQLite transactions on this handle nest, so a call made inside a caller's open transaction
   * joins it and commits only when that outer transaction ends successfully.
   */
  public final RoomDatabase database;

  /**
   * Writes one FineIndoorTask row, or one row per element of a list, using INSERT OR REPLACE. Both
   * insert methods use it, and they write the task before its floors and shops.
   */
  public final EntityInsertionAdapter<FineIndoorTask> taskInsertAdapter;

  /**
   * Writes FineIndoorFloorInfo rows with INSERT OR REPLACE. Its only callers are the two insert
   * methods, which pass it a whole list inside the same transaction as the task.
   */
  public final EntityInsertionAdapter<FineIndoorFloorInfo> floorInfoInsertAdapter;

  /**
   * Writes FineIndoorShopInfo rows with INSERT OR REPLACE. Its only caller is
   * insertTaskWithFloorsAndShops, after the task and floor rows have been written.
   */
  public final EntityInsertionAdapter<FineIndoorShopInfo> shopInfoInsertAdapter;

  /**
   * Deletes a task by its internal row id alone. deleteTask uses it, and every other field of the
   * passed task is ignored.
   */
  public final EntityDeletionOrUpdateAdapter<FineIndoorTask> taskDeleteAdapter;

  /**
   * One reusable compiled DELETE keyed on zhudianId. Each use is an acquire, bind, execute and
   * release in that order, so a second caller only gets the same statement object back after
   * release.
   */
  public final SharedSQLiteStatement deleteByZhudianIdStatement;

  /**
   * Reusable UPDATE that overwrites failReason on every task row matching a zhudianId.
   */
  public final SharedSQLiteStatement updateFailReasonStatement;

  /**
   * Reusable UPDATE that overwrites expireTimeSeconds on every task row matching a zhudianId.
   */
  public final SharedSQLiteStatement updateExpireTimeStatement;

  /**
   * Reusable UPDATE that overwrites taskStatus on every task row matching a zhudianId.
   */
  public final SharedSQLiteStatement updateTaskStatusStatement;

  /**
   * Nothing touches the database here. Each anonymous subclass only supplies SQL text and, for the
   * entity adapters, a bind routine, and Room compiles that text when the statement is first
   * acquired. Every adapter and statement is tied to the same database instance, so all writes
   * share its transaction state.
   */
  public FineIndoorTaskRoomDao(final RoomDatabase database) {
    this.database = database;
    this.taskInsertAdapter = new EntityInsertionAdapter<FineIndoorTask>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `FineIndoorTask` (`id`,`uid`,`zhudianId`,`taskId`,`lng`,`lat`,`taskName`,`taskAddress`,`taskGeometry`,`basePrice`,`guidePrice`,`predictTaskIncome`,`predictTaskShopCount`,`completeLimit`,`completeReward`,`shootExpiredHours`,`submitExpiredHours`,`expireTimeSeconds`,`taskStatus`,`localTaskType`,`failReason`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final FineIndoorTask value) {
        // Binding index 1 feeds the nullif placeholder. An entity that was never stored usually
        // carries 0 here, so it becomes a new row rather than overwriting one.
        stmt.bindLong(1, value.getTaskRowId());
        // Nullable strings are bound as SQL NULL rather than as an empty string, so a missing uid
        // stays NULL. A query such as WHERE uid = ? can never match that row, because NULL
        // compares as unknown.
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
        // Coordinates and the later price fields are primitive doubles, so they are always bound
        // and never NULL. A task with unset coordinates is stored as 0.0, 0.0, not as missing.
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
        // Indices 10 to 12 must follow the column list exactly: basePrice, guidePrice, then
        // predictTaskIncome. Swapping two bind lines would silently store one value in the other's
        // column, since all three are doubles.
        stmt.bindDouble(10, value.getBasePrice());
        stmt.bindDouble(11, value.getGuidePrice());
        stmt.bindDouble(12, value.getPredictTaskIncome());
        // Integer fields are widened to long for bindLong. The readers below narrow them back with
        // getInt, so values round-trip as long as they fit in an int.
        stmt.bindLong(13, value.getPredictTaskShopCount());
        stmt.bindLong(14, value.getCompleteLimit());
        stmt.bindLong(15, value.getCompleteReward());
        stmt.bindLong(16, value.getShootExpiredHours());
        stmt.bindLong(17, value.getSubmitExpiredHours());
        // expireTimeSeconds is bound as a long, and the readers read it back with getLong, so
        // large timestamps are kept without truncation.
        stmt.bindLong(18, value.getExpireTimeSeconds());
        stmt.bindLong(19, value.getTaskStatus());
        stmt.bindLong(20, value.getLocalTaskType());
        // failReason is the 21st and last column, so it takes the last placeholder. Adding a
        // column means extending the column list, the VALUES list, this bind routine and every
        // cursor reader together.
        if (value.getFailReason() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getFailReason());
        }
      }
    };
    this.floorInfoInsertAdapter = new EntityInsertionAdapter<FineIndoorFloorInfo>(database) {
      @Override
      public String createQuery() {
        // Same nullif rule as the task insert: a floor row id of 0 yields a new row, and any other
        // id overwrites that row.
        return "INSERT OR REPLACE INTO `FineIndoorFloorInfo` (`id`,`uid`,`zhudianId`,`floorId`,`isNewAdd`,`floorName`,`floorShopNum`,`predictShopIncome`,`floorGeometryList`,`floorStatus`,`feedbackReason`,`feedbackComplement`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final FineIndoorFloorInfo value) {
        // The floor's own row id goes first. The task that owns the floor is not linked by row id
        // here, only through the shared uid and zhudianId string columns bound next.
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
        // SQLite has no boolean type, so isNewAdd is stored as 1 for true and 0 for false. A
        // reader must compare against those two integers.
        _tmp = value.isNewAdd() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getFloorName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFloorName());
        }
        // floorShopNum is an integer count and predictShopIncome a double. Both are primitives and
        // always get a value, 0 if the entity never set them.
        stmt.bindLong(7, value.getFloorShopNum());
        stmt.bindDouble(8, value.getPredictShopIncome());
        if (value.getFloorGeometryList() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFloorGeometryList());
        }
        // floorStatus is stored as a plain integer code. The two feedback texts that follow may
        // each be NULL independently.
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
    this.shopInfoInsertAdapter = new EntityInsertionAdapter<FineIndoorShopInfo>(database) {
      @Override
      public String createQuery() {
        // Shop rows use the same nullif key rule as tasks and floors. The 23 columns hold
        // identifiers, geometry, coordinates, two status codes, three question-and-answer groups
        // and a flag.
        return "INSERT OR REPLACE INTO `FineIndoorShopInfo` (`id`,`uid`,`zhudianId`,`floorId`,`shopId`,`floorName`,`shopName`,`shopType`,`shopGeometry`,`lng`,`lat`,`shopWorkStatus`,`shopSubmitStatus`,`question1`,`answer1Index`,`answer1String`,`question2`,`answer2Index`,`answer2String`,`question3`,`answer3Index`,`answer3String`,`isCommentRequired`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final FineIndoorShopInfo value) {
        // A shop row id of 0 lets the database assign a new key. A shop is tied to its task and
        // floor only by the uid, zhudianId and floorId strings bound at indices 2 to 4.
        stmt.bindLong(1, value.getShopRowId());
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
        // Shop coordinates and the two status integers at indices 10 to 13 are primitives and are
        // always bound.
        stmt.bindDouble(10, value.getLng());
        stmt.bindDouble(11, value.getLat());
        stmt.bindLong(12, value.getShopWorkStatus());
        stmt.bindLong(13, value.getShopSubmitStatus());
        // Each question group spans three columns: nullable question text, an always-bound integer
        // answer index, and a nullable answer string. The first group uses indices 14 to 16, the
        // second 17 to 19 and the third 20 to 22.
        if (value.getQuestion1Text() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getQuestion1Text());
        }
        stmt.bindLong(15, value.getAnswer1Index());
        if (value.getAnswer1String() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAnswer1String());
        }
        if (value.getQuestion2Text() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getQuestion2Text());
        }
        stmt.bindLong(18, value.getAnswer2Index());
        if (value.getAnswer2String() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getAnswer2String());
        }
        if (value.getQuestion3Text() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getQuestion3Text());
        }
        stmt.bindLong(21, value.getAnswer3Index());
        if (value.getAnswer3String() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getAnswer3String());
        }
        final int _tmp;
        // The boolean is stored as 1 or 0 in the final column, 23, which also closes the VALUES
        // list.
        _tmp = value.isCommentRequired() ? 1 : 0;
        stmt.bindLong(23, _tmp);
      }
    };
    this.taskDeleteAdapter = new EntityDeletionOrUpdateAdapter<FineIndoorTask>(database) {
      @Override
      public String createQuery() {
        // Only the id column decides which row goes. A task with row id 0 matches nothing unless a
        // row with id 0 exists.
        return "DELETE FROM `FineIndoorTask` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final FineIndoorTask value) {
        // Only the row id is bound, so the other fields of the passed task may differ from the
        // stored row and the delete still succeeds.
        stmt.bindLong(1, value.getTaskRowId());
      }
    };
    this.deleteByZhudianIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Removes every task with this zhudianId whatever its uid. The statement itself names only
        // the FineIndoorTask table.
        final String _query = "DELETE FROM FineIndoorTask WHERE zhudianId = ?;";
        return _query;
      }
    };
    this.updateFailReasonStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The SET placeholder comes before the WHERE placeholder, so updateFailReason binds the
        // new reason at index 1 and the zhudianId at index 2.
        final String _query = "UPDATE FineIndoorTask SET failReason = ? where zhudianId = ?";
        return _query;
      }
    };
    this.updateExpireTimeStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // As with the fail-reason update, the new expiry value is parameter 1 and the zhudianId is
        // parameter 2.
        final String _query = "UPDATE FineIndoorTask SET expireTimeSeconds = ? where zhudianId = ?";
        return _query;
      }
    };
    this.updateTaskStatusStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Parameter 1 is the new status code and parameter 2 the zhudianId. The extra space before
        // where has no effect on the SQL.
        final String _query = "UPDATE FineIndoorTask SET taskStatus = ?  where zhudianId = ?";
        return _query;
      }
    };
  }

  /**
   * Returns how many rows were removed. For a stored task with row id 7 that is 1, and for a task
   * whose id is not in the table it is 0.
   */
  @Override
  public int deleteTask(final FineIndoorTask fineIndoorTask) {
    // Room throws here if the call is made from inside a coroutine transaction, where blocking
    // work on this thread could deadlock.
    this.database.assertNotSuspendingTransaction();
    int _total = 0;
    this.database.beginTransaction();
    try {
      // handle binds the row id, runs the DELETE and returns the affected row count. The running
      // total only matters when several entities are handled, and here it equals that single
      // count.
      _total +=this.taskDeleteAdapter.handle(fineIndoorTask);
      // The transaction is marked successful only after the delete completes. If handle throws,
      // endTransaction in finally rolls the delete back.
      this.database.setTransactionSuccessful();
      return _total;
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Returns the number of task rows removed. A null zhudianId is bound as NULL, and since
   * zhudianId = NULL is never true in SQL, the result is 0 and nothing is deleted.
   */
  @Override
  public int deleteByZhudianId(final String zhudianId) {
    this.database.assertNotSuspendingTransaction();
    // The shared statement is acquired before binding, so its parameters are rebound on every call
    // and values from a previous call never leak in.
    final SupportSQLiteStatement _stmt = this.deleteByZhudianIdStatement.acquire();
    if (zhudianId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, zhudianId);
    }
    this.database.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows changed, here the deleted task count, which
      // is passed straight back to the caller.
      final int _result = _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
      // Release happens after the transaction ends, inside finally, so the statement is returned
      // for reuse even when the delete throws.
      this.deleteByZhudianIdStatement.release(_stmt);
    }
  }

  /**
   * Writes the task and its floors atomically. With three floors, either all four rows are stored
   * or, if any insert fails, none are. An empty floor list stores only the task. Generated row ids
   * are not reported back, so the passed objects keep whatever ids they had.
   */
  @Override
  public void insertTaskWithFloors(final FineIndoorTask task,
      final List<FineIndoorFloorInfo> floorInfos) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The task row is written first, then each floor in list order. Because OR REPLACE is used,
      // a floor that repeats an existing row id overwrites that row instead of failing.
      this.taskInsertAdapter.insert(task);
      this.floorInfoInsertAdapter.insert(floorInfos);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Same atomic write as insertTaskWithFloors, with shop rows added last. A failure while writing
   * any shop rolls back the task and floor rows written earlier in this call.
   */
  @Override
  public void insertTaskWithFloorsAndShops(final FineIndoorTask task,
      final List<FineIndoorFloorInfo> floorInfos, final List<FineIndoorShopInfo> shopInfos) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.taskInsertAdapter.insert(task);
      this.floorInfoInsertAdapter.insert(floorInfos);
      // Shops are inserted one per list element in order. Empty shop or floor lists are allowed
      // and simply write nothing for that table.
      this.shopInfoInsertAdapter.insert(shopInfos);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Returns every stored task as a new list of new objects. An empty table yields an empty list,
   * never null.
   */
  @Override
  public List<FineIndoorTask> getAllTasks() {
    final String _sql = "SELECT * FROM FineIndoorTask";
    // The second argument is the number of bind parameters, here 0. The query object comes from a
    // pool and must be released, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    // The cursor is read directly rather than copied first, and no cancellation signal is passed,
    // so the query runs to completion.
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop, so each row is read by index.
      // If the table lacks any of these columns, the lookup throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfZhudianId = CursorUtil.getColumnIndexOrThrow(_cursor, "zhudianId");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
      final int _cursorIndexOfTaskAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "taskAddress");
      final int _cursorIndexOfTaskGeometry = CursorUtil.getColumnIndexOrThrow(_cursor, "taskGeometry");
      final int _cursorIndexOfABasePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "basePrice");
      final int _cursorIndexOfBGuidePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "guidePrice");
      final int _cursorIndexOfDPredictTaskIncome = CursorUtil.getColumnIndexOrThrow(_cursor, "predictTaskIncome");
      final int _cursorIndexOfEPredictTaskShopCount = CursorUtil.getColumnIndexOrThrow(_cursor, "predictTaskShopCount");
      final int _cursorIndexOfBCompleteLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "completeLimit");
      final int _cursorIndexOfCCompleteReward = CursorUtil.getColumnIndexOrThrow(_cursor, "completeReward");
      final int _cursorIndexOfShootExpiredHours = CursorUtil.getColumnIndexOrThrow(_cursor, "shootExpiredHours");
      final int _cursorIndexOfSubmitExpiredHours = CursorUtil.getColumnIndexOrThrow(_cursor, "submitExpiredHours");
      final int _cursorIndexOfDExpireTimeSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimeSeconds");
      final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "taskStatus");
      final int _cursorIndexOfLocalTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "localTaskType");
      final int _cursorIndexOfEFailReason = CursorUtil.getColumnIndexOrThrow(_cursor, "failReason");
      // The list is pre-sized from the cursor's row count, so adding rows does not grow it.
      final List<FineIndoorTask> _result = new ArrayList<FineIndoorTask>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FineIndoorTask _item;
        _item = new FineIndoorTask();
        final long _tmpId;
        // The stored row id goes back into the entity, so a task loaded here can later be passed
        // to deleteTask or re-inserted to overwrite its own row.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setTaskRowId(_tmpId);
        final String _tmpUid;
        // Each text column is checked for NULL before reading, so a NULL in the database becomes a
        // null field rather than some substitute string.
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
        final String _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        _item.setTaskId(_tmpTaskId);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _item.setLng(_tmpLng);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final String _tmpTaskName;
        if (_cursor.isNull(_cursorIndexOfTaskName)) {
          _tmpTaskName = null;
        } else {
          _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
        }
        _item.setTaskName(_tmpTaskName);
        final String _tmpTaskAddress;
        if (_cursor.isNull(_cursorIndexOfTaskAddress)) {
          _tmpTaskAddress = null;
        } else {
          _tmpTaskAddress = _cursor.getString(_cursorIndexOfTaskAddress);
        }
        _item.setTaskAddress(_tmpTaskAddress);
        final String _tmpTaskGeometry;
        if (_cursor.isNull(_cursorIndexOfTaskGeometry)) {
          _tmpTaskGeometry = null;
        } else {
          _tmpTaskGeometry = _cursor.getString(_cursorIndexOfTaskGeometry);
        }
        _item.setTaskGeometry(_tmpTaskGeometry);
        final double _tmpABasePrice;
        // Doubles and ints are read without a NULL check, because the entity fields are
        // primitives.
        _tmpABasePrice = _cursor.getDouble(_cursorIndexOfABasePrice);
        _item.setBasePrice(_tmpABasePrice);
        final double _tmpBGuidePrice;
        _tmpBGuidePrice = _cursor.getDouble(_cursorIndexOfBGuidePrice);
        _item.setGuidePrice(_tmpBGuidePrice);
        final double _tmpDPredictTaskIncome;
        _tmpDPredictTaskIncome = _cursor.getDouble(_cursorIndexOfDPredictTaskIncome);
        _item.setPredictTaskIncome(_tmpDPredictTaskIncome);
        final int _tmpEPredictTaskShopCount;
        _tmpEPredictTaskShopCount = _cursor.getInt(_cursorIndexOfEPredictTaskShopCount);
        _item.setPredictTaskShopCount(_tmpEPredictTaskShopCount);
        final int _tmpBCompleteLimit;
        _tmpBCompleteLimit = _cursor.getInt(_cursorIndexOfBCompleteLimit);
        _item.setCompleteLimit(_tmpBCompleteLimit);
        final int _tmpCCompleteReward;
        _tmpCCompleteReward = _cursor.getInt(_cursorIndexOfCCompleteReward);
        _item.setCompleteReward(_tmpCCompleteReward);
        final int _tmpShootExpiredHours;
        _tmpShootExpiredHours = _cursor.getInt(_cursorIndexOfShootExpiredHours);
        _item.setShootExpiredHours(_tmpShootExpiredHours);
        final int _tmpSubmitExpiredHours;
        _tmpSubmitExpiredHours = _cursor.getInt(_cursorIndexOfSubmitExpiredHours);
        _item.setSubmitExpiredHours(_tmpSubmitExpiredHours);
        final long _tmpDExpireTimeSeconds;
        // Read with getLong to match the bindLong used on insert, so the expiry value comes back
        // unchanged.
        _tmpDExpireTimeSeconds = _cursor.getLong(_cursorIndexOfDExpireTimeSeconds);
        _item.setExpireTimeSeconds(_tmpDExpireTimeSeconds);
        final int _tmpTaskStatus;
        _tmpTaskStatus = _cursor.getInt(_cursorIndexOfTaskStatus);
        _item.setTaskStatus(_tmpTaskStatus);
        final int _tmpLocalTaskType;
        _tmpLocalTaskType = _cursor.getInt(_cursorIndexOfLocalTaskType);
        _item.setLocalTaskType(_tmpLocalTaskType);
        final String _tmpEFailReason;
        if (_cursor.isNull(_cursorIndexOfEFailReason)) {
          _tmpEFailReason = null;
        } else {
          _tmpEFailReason = _cursor.getString(_cursorIndexOfEFailReason);
        }
        // After the last column is copied the object is complete and appended. Rows appear in the
        // order SQLite returns them, since the query has no ORDER BY.
        _item.setFailReason(_tmpEFailReason);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if a column read throws, so
      // neither resource stays open.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every task whose uid equals the argument, or an empty list if none do. A null uid is
   * bound as NULL and matches nothing, giving an empty list.
   */
  @Override
  public List<FineIndoorTask> getTasksByUid(final String uid) {
    final String _sql = "SELECT * FROM FineIndoorTask WHERE uid = ?";
    // One bind parameter is declared here, and it must equal the number of placeholders in the SQL
    // text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (uid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uid);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      // These lookups and the row copy below repeat getAllTasks column for column. Any schema
      // change must be applied to all four task readers.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfZhudianId = CursorUtil.getColumnIndexOrThrow(_cursor, "zhudianId");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
      final int _cursorIndexOfTaskAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "taskAddress");
      final int _cursorIndexOfTaskGeometry = CursorUtil.getColumnIndexOrThrow(_cursor, "taskGeometry");
      final int _cursorIndexOfABasePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "basePrice");
      final int _cursorIndexOfBGuidePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "guidePrice");
      final int _cursorIndexOfDPredictTaskIncome = CursorUtil.getColumnIndexOrThrow(_cursor, "predictTaskIncome");
      final int _cursorIndexOfEPredictTaskShopCount = CursorUtil.getColumnIndexOrThrow(_cursor, "predictTaskShopCount");
      final int _cursorIndexOfBCompleteLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "completeLimit");
      final int _cursorIndexOfCCompleteReward = CursorUtil.getColumnIndexOrThrow(_cursor, "completeReward");
      final int _cursorIndexOfShootExpiredHours = CursorUtil.getColumnIndexOrThrow(_cursor, "shootExpiredHours");
      final int _cursorIndexOfSubmitExpiredHours = CursorUtil.getColumnIndexOrThrow(_cursor, "submitExpiredHours");
      final int _cursorIndexOfDExpireTimeSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimeSeconds");
      final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "taskStatus");
      final int _cursorIndexOfLocalTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "localTaskType");
      final int _cursorIndexOfEFailReason = CursorUtil.getColumnIndexOrThrow(_cursor, "failReason");
      // Pre-sized like getAllTasks. Several tasks can share a uid, so the list may hold many
      // entries.
      final List<FineIndoorTask> _result = new ArrayList<FineIndoorTask>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FineIndoorTask _item;
        _item = new FineIndoorTask();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setTaskRowId(_tmpId);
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
        final String _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        _item.setTaskId(_tmpTaskId);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _item.setLng(_tmpLng);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final String _tmpTaskName;
        if (_cursor.isNull(_cursorIndexOfTaskName)) {
          _tmpTaskName = null;
        } else {
          _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
        }
        _item.setTaskName(_tmpTaskName);
        final String _tmpTaskAddress;
        if (_cursor.isNull(_cursorIndexOfTaskAddress)) {
          _tmpTaskAddress = null;
        } else {
          _tmpTaskAddress = _cursor.getString(_cursorIndexOfTaskAddress);
        }
        _item.setTaskAddress(_tmpTaskAddress);
        final String _tmpTaskGeometry;
        if (_cursor.isNull(_cursorIndexOfTaskGeometry)) {
          _tmpTaskGeometry = null;
        } else {
          _tmpTaskGeometry = _cursor.getString(_cursorIndexOfTaskGeometry);
        }
        _item.setTaskGeometry(_tmpTaskGeometry);
        final double _tmpABasePrice;
        _tmpABasePrice = _cursor.getDouble(_cursorIndexOfABasePrice);
        _item.setBasePrice(_tmpABasePrice);
        final double _tmpBGuidePrice;
        _tmpBGuidePrice = _cursor.getDouble(_cursorIndexOfBGuidePrice);
        _item.setGuidePrice(_tmpBGuidePrice);
        final double _tmpDPredictTaskIncome;
        _tmpDPredictTaskIncome = _cursor.getDouble(_cursorIndexOfDPredictTaskIncome);
        _item.setPredictTaskIncome(_tmpDPredictTaskIncome);
        final int _tmpEPredictTaskShopCount;
        _tmpEPredictTaskShopCount = _cursor.getInt(_cursorIndexOfEPredictTaskShopCount);
        _item.setPredictTaskShopCount(_tmpEPredictTaskShopCount);
        final int _tmpBCompleteLimit;
        _tmpBCompleteLimit = _cursor.getInt(_cursorIndexOfBCompleteLimit);
        _item.setCompleteLimit(_tmpBCompleteLimit);
        final int _tmpCCompleteReward;
        _tmpCCompleteReward = _cursor.getInt(_cursorIndexOfCCompleteReward);
        _item.setCompleteReward(_tmpCCompleteReward);
        final int _tmpShootExpiredHours;
        _tmpShootExpiredHours = _cursor.getInt(_cursorIndexOfShootExpiredHours);
        _item.setShootExpiredHours(_tmpShootExpiredHours);
        final int _tmpSubmitExpiredHours;
        _tmpSubmitExpiredHours = _cursor.getInt(_cursorIndexOfSubmitExpiredHours);
        _item.setSubmitExpiredHours(_tmpSubmitExpiredHours);
        final long _tmpDExpireTimeSeconds;
        _tmpDExpireTimeSeconds = _cursor.getLong(_cursorIndexOfDExpireTimeSeconds);
        _item.setExpireTimeSeconds(_tmpDExpireTimeSeconds);
        final int _tmpTaskStatus;
        _tmpTaskStatus = _cursor.getInt(_cursorIndexOfTaskStatus);
        _item.setTaskStatus(_tmpTaskStatus);
        final int _tmpLocalTaskType;
        _tmpLocalTaskType = _cursor.getInt(_cursorIndexOfLocalTaskType);
        _item.setLocalTaskType(_tmpLocalTaskType);
        final String _tmpEFailReason;
        if (_cursor.isNull(_cursorIndexOfEFailReason)) {
          _tmpEFailReason = null;
        } else {
          _tmpEFailReason = _cursor.getString(_cursorIndexOfEFailReason);
        }
        _item.setFailReason(_tmpEFailReason);
        // Each matching row yields its own object, even when two rows carry the same zhudianId.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first task matching both uid and zhudianId, or null if none does. If several rows
   * match, only the one SQLite returns first is used, and the rest are ignored.
   */
  @Override
  public FineIndoorTask getTaskByUidAndZhudianId(final String uid, final String zhudianId) {
    final String _sql = "SELECT * FROM FineIndoorTask WHERE uid = ? AND zhudianId = ?";
    // Two parameters: uid binds to index 1 and zhudianId to index 2, in the order they appear in
    // the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (uid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uid);
    }
    if (zhudianId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, zhudianId);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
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
      final int _cursorIndexOfABasePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "basePrice");
      final int _cursorIndexOfBGuidePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "guidePrice");
      final int _cursorIndexOfDPredictTaskIncome = CursorUtil.getColumnIndexOrThrow(_cursor, "predictTaskIncome");
      final int _cursorIndexOfEPredictTaskShopCount = CursorUtil.getColumnIndexOrThrow(_cursor, "predictTaskShopCount");
      final int _cursorIndexOfBCompleteLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "completeLimit");
      final int _cursorIndexOfCCompleteReward = CursorUtil.getColumnIndexOrThrow(_cursor, "completeReward");
      final int _cursorIndexOfShootExpiredHours = CursorUtil.getColumnIndexOrThrow(_cursor, "shootExpiredHours");
      final int _cursorIndexOfSubmitExpiredHours = CursorUtil.getColumnIndexOrThrow(_cursor, "submitExpiredHours");
      final int _cursorIndexOfDExpireTimeSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimeSeconds");
      final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "taskStatus");
      final int _cursorIndexOfLocalTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "localTaskType");
      final int _cursorIndexOfEFailReason = CursorUtil.getColumnIndexOrThrow(_cursor, "failReason");
      final FineIndoorTask _result;
      // moveToFirst returns false on an empty result, which leads to the null return below. The
      // cursor is never advanced past the first row.
      if (_cursor.moveToFirst()) {
        _result = new FineIndoorTask();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setTaskRowId(_tmpId);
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
        final String _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        _result.setTaskId(_tmpTaskId);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _result.setLng(_tmpLng);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _result.setLat(_tmpLat);
        final String _tmpTaskName;
        if (_cursor.isNull(_cursorIndexOfTaskName)) {
          _tmpTaskName = null;
        } else {
          _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
        }
        _result.setTaskName(_tmpTaskName);
        final String _tmpTaskAddress;
        if (_cursor.isNull(_cursorIndexOfTaskAddress)) {
          _tmpTaskAddress = null;
        } else {
          _tmpTaskAddress = _cursor.getString(_cursorIndexOfTaskAddress);
        }
        _result.setTaskAddress(_tmpTaskAddress);
        final String _tmpTaskGeometry;
        if (_cursor.isNull(_cursorIndexOfTaskGeometry)) {
          _tmpTaskGeometry = null;
        } else {
          _tmpTaskGeometry = _cursor.getString(_cursorIndexOfTaskGeometry);
        }
        _result.setTaskGeometry(_tmpTaskGeometry);
        final double _tmpABasePrice;
        _tmpABasePrice = _cursor.getDouble(_cursorIndexOfABasePrice);
        _result.setBasePrice(_tmpABasePrice);
        final double _tmpBGuidePrice;
        _tmpBGuidePrice = _cursor.getDouble(_cursorIndexOfBGuidePrice);
        _result.setGuidePrice(_tmpBGuidePrice);
        final double _tmpDPredictTaskIncome;
        _tmpDPredictTaskIncome = _cursor.getDouble(_cursorIndexOfDPredictTaskIncome);
        _result.setPredictTaskIncome(_tmpDPredictTaskIncome);
        final int _tmpEPredictTaskShopCount;
        _tmpEPredictTaskShopCount = _cursor.getInt(_cursorIndexOfEPredictTaskShopCount);
        _result.setPredictTaskShopCount(_tmpEPredictTaskShopCount);
        final int _tmpBCompleteLimit;
        _tmpBCompleteLimit = _cursor.getInt(_cursorIndexOfBCompleteLimit);
        _result.setCompleteLimit(_tmpBCompleteLimit);
        final int _tmpCCompleteReward;
        _tmpCCompleteReward = _cursor.getInt(_cursorIndexOfCCompleteReward);
        _result.setCompleteReward(_tmpCCompleteReward);
        final int _tmpShootExpiredHours;
        _tmpShootExpiredHours = _cursor.getInt(_cursorIndexOfShootExpiredHours);
        _result.setShootExpiredHours(_tmpShootExpiredHours);
        final int _tmpSubmitExpiredHours;
        _tmpSubmitExpiredHours = _cursor.getInt(_cursorIndexOfSubmitExpiredHours);
        _result.setSubmitExpiredHours(_tmpSubmitExpiredHours);
        final long _tmpDExpireTimeSeconds;
        _tmpDExpireTimeSeconds = _cursor.getLong(_cursorIndexOfDExpireTimeSeconds);
        _result.setExpireTimeSeconds(_tmpDExpireTimeSeconds);
        final int _tmpTaskStatus;
        _tmpTaskStatus = _cursor.getInt(_cursorIndexOfTaskStatus);
        _result.setTaskStatus(_tmpTaskStatus);
        final int _tmpLocalTaskType;
        _tmpLocalTaskType = _cursor.getInt(_cursorIndexOfLocalTaskType);
        _result.setLocalTaskType(_tmpLocalTaskType);
        final String _tmpEFailReason;
        if (_cursor.isNull(_cursorIndexOfEFailReason)) {
          _tmpEFailReason = null;
        } else {
          _tmpEFailReason = _cursor.getString(_cursorIndexOfEFailReason);
        }
        _result.setFailReason(_tmpEFailReason);
      } else {
        // No match gives null rather than an empty object, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up a task by its taskId string. It returns the first matching row or null, and a null
   * taskId always yields null because it is bound as NULL.
   */
  @Override
  public FineIndoorTask getTaskByTaskId(final String taskId) {
    final String _sql = "SELECT * FROM FineIndoorTask WHERE taskId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (taskId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, taskId);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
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
      final int _cursorIndexOfABasePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "basePrice");
      final int _cursorIndexOfBGuidePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "guidePrice");
      final int _cursorIndexOfDPredictTaskIncome = CursorUtil.getColumnIndexOrThrow(_cursor, "predictTaskIncome");
      final int _cursorIndexOfEPredictTaskShopCount = CursorUtil.getColumnIndexOrThrow(_cursor, "predictTaskShopCount");
      final int _cursorIndexOfBCompleteLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "completeLimit");
      final int _cursorIndexOfCCompleteReward = CursorUtil.getColumnIndexOrThrow(_cursor, "completeReward");
      final int _cursorIndexOfShootExpiredHours = CursorUtil.getColumnIndexOrThrow(_cursor, "shootExpiredHours");
      final int _cursorIndexOfSubmitExpiredHours = CursorUtil.getColumnIndexOrThrow(_cursor, "submitExpiredHours");
      final int _cursorIndexOfDExpireTimeSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimeSeconds");
      final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "taskStatus");
      final int _cursorIndexOfLocalTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "localTaskType");
      final int _cursorIndexOfEFailReason = CursorUtil.getColumnIndexOrThrow(_cursor, "failReason");
      final FineIndoorTask _result;
      // Only the first row is mapped, so duplicate taskIds would go unnoticed by this method.
      if (_cursor.moveToFirst()) {
        _result = new FineIndoorTask();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setTaskRowId(_tmpId);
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
        final String _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        _result.setTaskId(_tmpTaskId);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _result.setLng(_tmpLng);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _result.setLat(_tmpLat);
        final String _tmpTaskName;
        if (_cursor.isNull(_cursorIndexOfTaskName)) {
          _tmpTaskName = null;
        } else {
          _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
        }
        _result.setTaskName(_tmpTaskName);
        final String _tmpTaskAddress;
        if (_cursor.isNull(_cursorIndexOfTaskAddress)) {
          _tmpTaskAddress = null;
        } else {
          _tmpTaskAddress = _cursor.getString(_cursorIndexOfTaskAddress);
        }
        _result.setTaskAddress(_tmpTaskAddress);
        final String _tmpTaskGeometry;
        if (_cursor.isNull(_cursorIndexOfTaskGeometry)) {
          _tmpTaskGeometry = null;
        } else {
          _tmpTaskGeometry = _cursor.getString(_cursorIndexOfTaskGeometry);
        }
        _result.setTaskGeometry(_tmpTaskGeometry);
        final double _tmpABasePrice;
        _tmpABasePrice = _cursor.getDouble(_cursorIndexOfABasePrice);
        _result.setBasePrice(_tmpABasePrice);
        final double _tmpBGuidePrice;
        _tmpBGuidePrice = _cursor.getDouble(_cursorIndexOfBGuidePrice);
        _result.setGuidePrice(_tmpBGuidePrice);
        final double _tmpDPredictTaskIncome;
        _tmpDPredictTaskIncome = _cursor.getDouble(_cursorIndexOfDPredictTaskIncome);
        _result.setPredictTaskIncome(_tmpDPredictTaskIncome);
        final int _tmpEPredictTaskShopCount;
        _tmpEPredictTaskShopCount = _cursor.getInt(_cursorIndexOfEPredictTaskShopCount);
        _result.setPredictTaskShopCount(_tmpEPredictTaskShopCount);
        final int _tmpBCompleteLimit;
        _tmpBCompleteLimit = _cursor.getInt(_cursorIndexOfBCompleteLimit);
        _result.setCompleteLimit(_tmpBCompleteLimit);
        final int _tmpCCompleteReward;
        _tmpCCompleteReward = _cursor.getInt(_cursorIndexOfCCompleteReward);
        _result.setCompleteReward(_tmpCCompleteReward);
        final int _tmpShootExpiredHours;
        _tmpShootExpiredHours = _cursor.getInt(_cursorIndexOfShootExpiredHours);
        _result.setShootExpiredHours(_tmpShootExpiredHours);
        final int _tmpSubmitExpiredHours;
        _tmpSubmitExpiredHours = _cursor.getInt(_cursorIndexOfSubmitExpiredHours);
        _result.setSubmitExpiredHours(_tmpSubmitExpiredHours);
        final long _tmpDExpireTimeSeconds;
        _tmpDExpireTimeSeconds = _cursor.getLong(_cursorIndexOfDExpireTimeSeconds);
        _result.setExpireTimeSeconds(_tmpDExpireTimeSeconds);
        final int _tmpTaskStatus;
        _tmpTaskStatus = _cursor.getInt(_cursorIndexOfTaskStatus);
        _result.setTaskStatus(_tmpTaskStatus);
        final int _tmpLocalTaskType;
        _tmpLocalTaskType = _cursor.getInt(_cursorIndexOfLocalTaskType);
        _result.setLocalTaskType(_tmpLocalTaskType);
        final String _tmpEFailReason;
        if (_cursor.isNull(_cursorIndexOfEFailReason)) {
          _tmpEFailReason = null;
        } else {
          _tmpEFailReason = _cursor.getString(_cursorIndexOfEFailReason);
        }
        _result.setFailReason(_tmpEFailReason);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds the task for a zhudianId across all uids. If the same zhudianId is stored under two
   * uids, whichever row SQLite returns first wins. Use getTaskByUidAndZhudianId to narrow by uid.
   */
  @Override
  public FineIndoorTask getTaskByZhudianId(final String zhudianId) {
    final String _sql = "SELECT * FROM FineIndoorTask WHERE zhudianId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (zhudianId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, zhudianId);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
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
      final int _cursorIndexOfABasePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "basePrice");
      final int _cursorIndexOfBGuidePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "guidePrice");
      final int _cursorIndexOfDPredictTaskIncome = CursorUtil.getColumnIndexOrThrow(_cursor, "predictTaskIncome");
      final int _cursorIndexOfEPredictTaskShopCount = CursorUtil.getColumnIndexOrThrow(_cursor, "predictTaskShopCount");
      final int _cursorIndexOfBCompleteLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "completeLimit");
      final int _cursorIndexOfCCompleteReward = CursorUtil.getColumnIndexOrThrow(_cursor, "completeReward");
      final int _cursorIndexOfShootExpiredHours = CursorUtil.getColumnIndexOrThrow(_cursor, "shootExpiredHours");
      final int _cursorIndexOfSubmitExpiredHours = CursorUtil.getColumnIndexOrThrow(_cursor, "submitExpiredHours");
      final int _cursorIndexOfDExpireTimeSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimeSeconds");
      final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "taskStatus");
      final int _cursorIndexOfLocalTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "localTaskType");
      final int _cursorIndexOfEFailReason = CursorUtil.getColumnIndexOrThrow(_cursor, "failReason");
      final FineIndoorTask _result;
      // Same single-row mapping as the other lookups: the first row becomes the result, and an
      // empty cursor yields null.
      if (_cursor.moveToFirst()) {
        _result = new FineIndoorTask();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setTaskRowId(_tmpId);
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
        final String _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        _result.setTaskId(_tmpTaskId);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _result.setLng(_tmpLng);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _result.setLat(_tmpLat);
        final String _tmpTaskName;
        if (_cursor.isNull(_cursorIndexOfTaskName)) {
          _tmpTaskName = null;
        } else {
          _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
        }
        _result.setTaskName(_tmpTaskName);
        final String _tmpTaskAddress;
        if (_cursor.isNull(_cursorIndexOfTaskAddress)) {
          _tmpTaskAddress = null;
        } else {
          _tmpTaskAddress = _cursor.getString(_cursorIndexOfTaskAddress);
        }
        _result.setTaskAddress(_tmpTaskAddress);
        final String _tmpTaskGeometry;
        if (_cursor.isNull(_cursorIndexOfTaskGeometry)) {
          _tmpTaskGeometry = null;
        } else {
          _tmpTaskGeometry = _cursor.getString(_cursorIndexOfTaskGeometry);
        }
        _result.setTaskGeometry(_tmpTaskGeometry);
        final double _tmpABasePrice;
        _tmpABasePrice = _cursor.getDouble(_cursorIndexOfABasePrice);
        _result.setBasePrice(_tmpABasePrice);
        final double _tmpBGuidePrice;
        _tmpBGuidePrice = _cursor.getDouble(_cursorIndexOfBGuidePrice);
        _result.setGuidePrice(_tmpBGuidePrice);
        final double _tmpDPredictTaskIncome;
        _tmpDPredictTaskIncome = _cursor.getDouble(_cursorIndexOfDPredictTaskIncome);
        _result.setPredictTaskIncome(_tmpDPredictTaskIncome);
        final int _tmpEPredictTaskShopCount;
        _tmpEPredictTaskShopCount = _cursor.getInt(_cursorIndexOfEPredictTaskShopCount);
        _result.setPredictTaskShopCount(_tmpEPredictTaskShopCount);
        final int _tmpBCompleteLimit;
        _tmpBCompleteLimit = _cursor.getInt(_cursorIndexOfBCompleteLimit);
        _result.setCompleteLimit(_tmpBCompleteLimit);
        final int _tmpCCompleteReward;
        _tmpCCompleteReward = _cursor.getInt(_cursorIndexOfCCompleteReward);
        _result.setCompleteReward(_tmpCCompleteReward);
        final int _tmpShootExpiredHours;
        _tmpShootExpiredHours = _cursor.getInt(_cursorIndexOfShootExpiredHours);
        _result.setShootExpiredHours(_tmpShootExpiredHours);
        final int _tmpSubmitExpiredHours;
        _tmpSubmitExpiredHours = _cursor.getInt(_cursorIndexOfSubmitExpiredHours);
        _result.setSubmitExpiredHours(_tmpSubmitExpiredHours);
        final long _tmpDExpireTimeSeconds;
        _tmpDExpireTimeSeconds = _cursor.getLong(_cursorIndexOfDExpireTimeSeconds);
        _result.setExpireTimeSeconds(_tmpDExpireTimeSeconds);
        final int _tmpTaskStatus;
        _tmpTaskStatus = _cursor.getInt(_cursorIndexOfTaskStatus);
        _result.setTaskStatus(_tmpTaskStatus);
        final int _tmpLocalTaskType;
        _tmpLocalTaskType = _cursor.getInt(_cursorIndexOfLocalTaskType);
        _result.setLocalTaskType(_tmpLocalTaskType);
        final String _tmpEFailReason;
        if (_cursor.isNull(_cursorIndexOfEFailReason)) {
          _tmpEFailReason = null;
        } else {
          _tmpEFailReason = _cursor.getString(_cursorIndexOfEFailReason);
        }
        _result.setFailReason(_tmpEFailReason);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the zhudianId of each task owned by uid, one entry per row. There is no DISTINCT, so
   * two tasks sharing a zhudianId give two equal entries, and a NULL zhudianId becomes a null
   * element.
   */
  @Override
  public List<String> getZhudianIdsByUid(final String uid) {
    final String _sql = "SELECT zhudianId FROM FineIndoorTask WHERE uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (uid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uid);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      // The query selects a single column, so it is always at cursor index 0 and no name lookup is
      // needed.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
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

  /**
   * Sets the expiry on every task row with this zhudianId, across all uids. A null zhudianId
   * matches nothing, and the affected row count is discarded, so callers cannot tell whether any
   * row changed.
   */
  @Override
  public void updateExpireTimeSeconds(final String zhudianId, final long expireTimeSeconds) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.updateExpireTimeStatement.acquire();
    // The index variable follows the placeholder order in the UPDATE text: the new value first,
    // then the zhudianId filter.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, expireTimeSeconds);
    _argIndex = 2;
    if (zhudianId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, zhudianId);
    }
    this.database.beginTransaction();
    try {
      // Runs inside its own transaction, or joins the caller's. If execution throws, nothing is
      // marked successful and the change is rolled back.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.updateExpireTimeStatement.release(_stmt);
    }
  }

  /**
   * Overwrites failReason on all rows with this zhudianId. Passing null stores SQL NULL and so
   * clears the reason, which getTask readers then return as null.
   */
  @Override
  public void updateFailReason(final String zhudianId, final String failReason) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.updateFailReasonStatement.acquire();
    int _argIndex = 1;
    if (failReason == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, failReason);
    }
    _argIndex = 2;
    if (zhudianId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, zhudianId);
    }
    this.database.beginTransaction();
    try {
      // The count of updated rows is not returned, so zero matches and many matches look the same
      // to the caller.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.updateFailReasonStatement.release(_stmt);
    }
  }

  /**
   * Writes the new status code to every task row sharing this zhudianId. No check is made that the
   * code is one the rest of the program recognizes.
   */
  @Override
  public void updateTaskStatus(final String zhudianId, final int taskStatus) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.updateTaskStatusStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, taskStatus);
    _argIndex = 2;
    if (zhudianId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, zhudianId);
    }
    this.database.beginTransaction();
    try {
      // As in the other updates, the statement goes back to its shared slot in finally, after the
      // transaction ends.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.updateTaskStatusStatement.release(_stmt);
    }
  }

  /**
   * Returns an empty list because every column here maps to a string, a number or a boolean stored
   * as 0 or 1, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
