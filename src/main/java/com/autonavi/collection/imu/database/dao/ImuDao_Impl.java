package com.autonavi.collection.imu.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.autonavi.collection.imu.database.entity.ACC;
import com.autonavi.collection.imu.database.entity.Attitude;
import com.autonavi.collection.imu.database.entity.GPS;
import com.autonavi.collection.imu.database.entity.GYR;
import com.autonavi.collection.imu.database.entity.Gravity;
import com.autonavi.collection.imu.database.entity.LinearAcc;
import com.autonavi.collection.imu.database.entity.Magnetic;

import java.util.List;

/**
 * This DAO stores sensor samples with one insertion adapter per table. In every table an id of 0
 * becomes NULL through nullif, so SQLite assigns the key.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ImuDao_Impl extends ImuDao {
  private final RoomDatabase __db;

  // Adapters are built once in the constructor and reuse their INSERT statement for every call.
  private final EntityInsertionAdapter<GPS> __insertionAdapterOfGPS;

  private final EntityInsertionAdapter<ACC> __insertionAdapterOfACC;

  private final EntityInsertionAdapter<LinearAcc> __insertionAdapterOfLinearAcc;

  private final EntityInsertionAdapter<Gravity> __insertionAdapterOfGravity;

  private final EntityInsertionAdapter<GYR> __insertionAdapterOfGYR;

  private final EntityInsertionAdapter<Attitude> __insertionAdapterOfAttitude;

  private final EntityInsertionAdapter<Magnetic> __insertionAdapterOfMagnetic;

  public ImuDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGPS = new EntityInsertionAdapter<GPS>(__db) {
      @Override
      public String createQuery() {
        // Every sample field, time included, is bound as a double. Only id is bound as a long.
        return "INSERT OR ABORT INTO `GPS` (`id`,`time`,`altitude`,`latitude`,`longitude`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GPS value) {
        stmt.bindLong(1, value.id);
        stmt.bindDouble(2, value.time);
        stmt.bindDouble(3, value.altitude);
        stmt.bindDouble(4, value.latitude);
        stmt.bindDouble(5, value.longitude);
      }
    };
    this.__insertionAdapterOfACC = new EntityInsertionAdapter<ACC>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `ACC` (`id`,`time`,`x`,`y`,`z`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ACC value) {
        // This has the same five-column layout as GPS: id, time, then the three axes.
        stmt.bindLong(1, value.id);
        stmt.bindDouble(2, value.time);
        stmt.bindDouble(3, value.x);
        stmt.bindDouble(4, value.y);
        stmt.bindDouble(5, value.z);
      }
    };
    this.__insertionAdapterOfLinearAcc = new EntityInsertionAdapter<LinearAcc>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `LinearAcc` (`id`,`time`,`x`,`y`,`z`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LinearAcc value) {
        stmt.bindLong(1, value.id);
        stmt.bindDouble(2, value.time);
        stmt.bindDouble(3, value.x);
        stmt.bindDouble(4, value.y);
        stmt.bindDouble(5, value.z);
      }
    };
    this.__insertionAdapterOfGravity = new EntityInsertionAdapter<Gravity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `Gravity` (`id`,`time`,`x`,`y`,`z`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Gravity value) {
        stmt.bindLong(1, value.id);
        stmt.bindDouble(2, value.time);
        stmt.bindDouble(3, value.x);
        stmt.bindDouble(4, value.y);
        stmt.bindDouble(5, value.z);
      }
    };
    this.__insertionAdapterOfGYR = new EntityInsertionAdapter<GYR>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `GYR` (`id`,`time`,`x`,`y`,`z`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GYR value) {
        stmt.bindLong(1, value.id);
        stmt.bindDouble(2, value.time);
        stmt.bindDouble(3, value.x);
        stmt.bindDouble(4, value.y);
        stmt.bindDouble(5, value.z);
      }
    };
    this.__insertionAdapterOfAttitude = new EntityInsertionAdapter<Attitude>(__db) {
      @Override
      public String createQuery() {
        // This table has eleven columns, and the bind indexes 1 to 11 below must keep this order.
        // All fields except id are doubles, so a swap would store values in the wrong columns
        // without any error.
        return "INSERT OR ABORT INTO `Attitude` (`id`,`time`,`roll`,`pitch`,`yaw`,`w`,`x`,`y`,`z`,`rotation`,`frame`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Attitude value) {
        stmt.bindLong(1, value.id);
        stmt.bindDouble(2, value.time);
        stmt.bindDouble(3, value.roll);
        stmt.bindDouble(4, value.pitch);
        stmt.bindDouble(5, value.yaw);
        stmt.bindDouble(6, value.w);
        stmt.bindDouble(7, value.x);
        stmt.bindDouble(8, value.y);
        stmt.bindDouble(9, value.z);
        stmt.bindDouble(10, value.rotation);
        stmt.bindDouble(11, value.frame);
      }
    };
    this.__insertionAdapterOfMagnetic = new EntityInsertionAdapter<Magnetic>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `Magnetic` (`id`,`time`,`x`,`y`,`z`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Magnetic value) {
        stmt.bindLong(1, value.id);
        stmt.bindDouble(2, value.time);
        stmt.bindDouble(3, value.x);
        stmt.bindDouble(4, value.y);
        stmt.bindDouble(5, value.z);
      }
    };
  }

  @Override
  public void insertGPS(final GPS... mGPS) {
    // Each varargs batch is inserted in one transaction, giving one commit for the whole batch
    // instead of one per sample. An aborted row rolls back every sample in the call.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty array opens and commits an empty transaction.
      __insertionAdapterOfGPS.insert(mGPS);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAACWithTime(final ACC... mACC) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfACC.insert(mACC);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertLinearAACWithTime(final LinearAcc... mLinearAcc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLinearAcc.insert(mLinearAcc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertGravityWithTime(final Gravity... mGravity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGravity.insert(mGravity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertGYRWithTime(final GYR... mGRY) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGYR.insert(mGRY);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertRPYWithTime(final Attitude... mAttitude) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAttitude.insert(mAttitude);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMagneticWithTime(final Magnetic... mMagnetic) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMagnetic.insert(mMagnetic);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void executeUpdate(final List<?> dataList) {
    // Whatever super.executeUpdate writes is committed as one unit. If it throws,
    // setTransactionSuccessful is skipped and endTransaction rolls everything back.
    __db.beginTransaction();
    try {
      super.executeUpdate(dataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
