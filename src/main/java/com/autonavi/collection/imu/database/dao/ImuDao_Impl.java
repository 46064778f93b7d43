/*
 * Writes sensor and position samples into seven tables: GPS, ACC, LinearAcc, Gravity, GYR,
 * Attitude and Magnetic. The constructor builds one insertion adapter per table on the shared
 * RoomDatabase. Each typed insert method pushes its varargs array through the matching adapter
 * inside a transaction that commits only if every row goes in. insertAll instead wraps the
 * inherited MultiEntityDao.insertAll in a single transaction, so a mixed list of records shares
 * one commit.
 */
package com.autonavi.collection.imu.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

import unnamed.AttitudeRecord;
import unnamed.GpsRecord;
import unnamed.ImuAccelEntity;
import unnamed.ImuAttitudeEntity;
import unnamed.ImuLocationEntity;
import unnamed.ImuRecordEntity;
import unnamed.LinearAccEntity;
import unnamed.MultiEntityDao;

/**
 * The unchecked suppression covers the cast of dataList to List<Object> in insertAll.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ImuDao_Impl extends MultiEntityDao {
  private final RoomDatabase __db;

  // Each adapter is tied to one table, and the entity type does not always match the table name.
  // ImuAccelEntity rows go to Gravity, ImuAttitudeEntity rows to GYR, and ImuLocationEntity rows
  // to Magnetic.
  private final EntityInsertionAdapter<GpsRecord> __insertionAdapterOfGPS;

  private final EntityInsertionAdapter<ImuRecordEntity> __insertionAdapterOfACC;

  private final EntityInsertionAdapter<LinearAccEntity> __insertionAdapterOfLinearAcc;

  private final EntityInsertionAdapter<ImuAccelEntity> __insertionAdapterOfGravity;

  private final EntityInsertionAdapter<ImuAttitudeEntity> __insertionAdapterOfGYR;

  private final EntityInsertionAdapter<AttitudeRecord> __insertionAdapterOfAttitude;

  private final EntityInsertionAdapter<ImuLocationEntity> __insertionAdapterOfMagnetic;

  public ImuDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGPS = new EntityInsertionAdapter<GpsRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so records whose id is still 0 are inserted without
        // an explicit id. OR ABORT makes a constraint failure throw. The same rule holds for every
        // table here.
        return "INSERT OR ABORT INTO `GPS` (`id`,`time`,`altitude`,`latitude`,`longitude`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GpsRecord value) {
        // The GPS key comes from gpsId. time and the three coordinates are bound as doubles in
        // column order.
        stmt.bindLong(1, value.gpsId);
        stmt.bindDouble(2, value.time);
        stmt.bindDouble(3, value.altitude);
        stmt.bindDouble(4, value.latitude);
        stmt.bindDouble(5, value.longitude);
      }
    };
    this.__insertionAdapterOfACC = new EntityInsertionAdapter<ImuRecordEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `ACC` (`id`,`time`,`x`,`y`,`z`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImuRecordEntity value) {
        stmt.bindLong(1, value.id);
        stmt.bindDouble(2, value.time);
        stmt.bindDouble(3, value.x);
        stmt.bindDouble(4, value.y);
        stmt.bindDouble(5, value.z);
      }
    };
    this.__insertionAdapterOfLinearAcc = new EntityInsertionAdapter<LinearAccEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `LinearAcc` (`id`,`time`,`x`,`y`,`z`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LinearAccEntity value) {
        // LinearAccEntity keeps its key in rowId, which is bound to the id column.
        stmt.bindLong(1, value.rowId);
        stmt.bindDouble(2, value.time);
        stmt.bindDouble(3, value.x);
        stmt.bindDouble(4, value.y);
        stmt.bindDouble(5, value.z);
      }
    };
    this.__insertionAdapterOfGravity = new EntityInsertionAdapter<ImuAccelEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `Gravity` (`id`,`time`,`x`,`y`,`z`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImuAccelEntity value) {
        stmt.bindLong(1, value.id);
        stmt.bindDouble(2, value.time);
        stmt.bindDouble(3, value.x);
        stmt.bindDouble(4, value.y);
        stmt.bindDouble(5, value.z);
      }
    };
    this.__insertionAdapterOfGYR = new EntityInsertionAdapter<ImuAttitudeEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `GYR` (`id`,`time`,`x`,`y`,`z`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImuAttitudeEntity value) {
        stmt.bindLong(1, value.id);
        stmt.bindDouble(2, value.time);
        stmt.bindDouble(3, value.x);
        stmt.bindDouble(4, value.y);
        stmt.bindDouble(5, value.z);
      }
    };
    this.__insertionAdapterOfAttitude = new EntityInsertionAdapter<AttitudeRecord>(__db) {
      @Override
      public String createQuery() {
        // Eleven placeholders: the first is the id, and the rest must be bound in the listed
        // column order.
        return "INSERT OR ABORT INTO `Attitude` (`id`,`time`,`roll`,`pitch`,`yaw`,`w`,`x`,`y`,`z`,`rotation`,`frame`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AttitudeRecord value) {
        stmt.bindLong(1, value.attitudeId);
        stmt.bindDouble(2, value.time);
        stmt.bindDouble(3, value.roll);
        stmt.bindDouble(4, value.pitch);
        stmt.bindDouble(5, value.yaw);
        // Columns w, x, y and z receive the quaternion components in that order. Swapping these
        // binds would store components under the wrong columns without any error.
        stmt.bindDouble(6, value.quaternionW);
        stmt.bindDouble(7, value.quaternionX);
        stmt.bindDouble(8, value.quaternionY);
        stmt.bindDouble(9, value.quaternionZ);
        // rotation and frame are bound with bindDouble, like the angles.
        stmt.bindDouble(10, value.rotation);
        stmt.bindDouble(11, value.frame);
      }
    };
    this.__insertionAdapterOfMagnetic = new EntityInsertionAdapter<ImuLocationEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `Magnetic` (`id`,`time`,`x`,`y`,`z`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImuLocationEntity value) {
        stmt.bindLong(1, value.id);
        stmt.bindDouble(2, value.time);
        stmt.bindDouble(3, value.x);
        stmt.bindDouble(4, value.y);
        stmt.bindDouble(5, value.z);
      }
    };
  }

  @Override
  public void insertGpsRecords(final GpsRecord... mGPS) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole array goes in under one transaction. An exception from any row skips
      // setTransactionSuccessful, so endTransaction rolls back the rows already inserted in this
      // call.
      __insertionAdapterOfGPS.insert(mGPS);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertImuRecords(final ImuRecordEntity... mACC) {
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
  public void insertLinearAccs(final LinearAccEntity... mLinearAcc) {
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
  public void insertImuAccels(final ImuAccelEntity... mGravity) {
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
  public void insertImuAttitudes(final ImuAttitudeEntity... mGRY) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Writes to the GYR table, whatever the parameter name suggests.
      __insertionAdapterOfGYR.insert(mGRY);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAttitudeRecords(final AttitudeRecord... mAttitude) {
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
  public void insertImuLocations(final ImuLocationEntity... mMagnetic) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Writes to the Magnetic table.
      __insertionAdapterOfMagnetic.insert(mMagnetic);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<?> dataList) {
    // Whatever super.insertAll writes is committed as one unit. If it throws,
    // setTransactionSuccessful is skipped and endTransaction rolls everything back.
    __db.beginTransaction();
    try {
      // The cast passes the same list on as List<Object> without copying it. Which table each
      // element lands in is decided by the inherited insertAll.
      super.insertAll((List<Object>) dataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
