/*
 * Maps ConfigPhoto rows to and from SQL through the Room database: each write binds fields into
 * one statement that execute runs inside its own transaction, and each read goes through
 * queryList, which turns every cursor row into a ConfigPhoto. Parameters are positional, so the
 * field order from values must match COLUMNS and the SET list of updatePhoto. Lists of keys expand
 * into one placeholder per key.
 */
package lorvario.taskdb.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import lorvario.taskdb.database.entity.ConfigPhoto;

/**
 * ConfigPhotoDao over the ConfigPhoto table. Only the twelve columns of ConfigPhoto are read and
 * written; the table's other columns keep their defaults on insert and their values on update.
 */
public final class ConfigPhotoDao_Impl implements ConfigPhotoDao {
  /**
   * Column order here is the order in which values returns fields; shootOrient receives
   * getOrientation.
   */
  private static final String COLUMNS = "`primaryKey`,`uuid`,`filePath`,`taskId`,`fieldName`,`ossPath`,`accuracy`,`lat`,`lng`,`shootOrient`,`shootTime`,`autoShoot`";

  private final RoomDatabase __db;

  public ConfigPhotoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public void insertPhoto(@NonNull ConfigPhoto photo) {
    // nullif turns a primary key of 0 into NULL, leaving the key for the table to assign; OR ABORT
    // makes a constraint clash throw, so execute rolls back.
    execute("INSERT OR ABORT INTO `ConfigPhoto` (" + COLUMNS + ") VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)", values(photo));
  }

  @Override
  public void updatePhoto(@NonNull ConfigPhoto photo) {
    final Object[] values = values(photo);
    // The key is appended after the twelve SET values to fill the WHERE placeholder: twelve values
    // give a thirteen-slot array whose last slot holds the key.
    final Object[] args = new Object[values.length + 1];
    System.arraycopy(values, 0, args, 0, values.length);
    args[values.length] = photo.getPrimaryKey();
    execute("UPDATE OR ABORT `ConfigPhoto` SET `primaryKey` = ?,`uuid` = ?,`filePath` = ?,`taskId` = ?,`fieldName` = ?,`ossPath` = ?,`accuracy` = ?,`lat` = ?,`lng` = ?,`shootOrient` = ?,`shootTime` = ?,`autoShoot` = ? WHERE `primaryKey` = ?", args);
  }

  @Override
  public void deletePhoto(@NonNull ConfigPhoto photo) {
    execute("DELETE FROM `ConfigPhoto` WHERE `primaryKey` = ?", photo.getPrimaryKey());
  }

  @Override
  public List<ConfigPhoto> selectAllPhotos() {
    return queryList("SELECT * FROM ConfigPhoto");
  }

  @Override
  public List<ConfigPhoto> queryWithPrimaryIDs(List<Long> primaryKey) {
    // Two keys give "primaryKey in (?,?)", bound to the two keys in list order.
    return queryList("SELECT * FROM ConfigPhoto WHERE primaryKey in (" + placeholders(primaryKey.size()) + ")", primaryKey.toArray());
  }

  @Override
  public void deleteWithPrimaryIDs(List<Long> primaryKey) {
    execute("DELETE FROM ConfigPhoto WHERE primaryKey in (" + placeholders(primaryKey.size()) + ")", primaryKey.toArray());
  }

  @Override
  public List<ConfigPhoto> selectPhotosByTaskId(@NonNull String taskId) {
    return queryList("SELECT * FROM ConfigPhoto WHERE taskId = ?", taskId);
  }

  @Override
  public List<ConfigPhoto> selectPhotosByFieldName(@NonNull String taskId, @NonNull String filed) {
    return queryList("SELECT * FROM ConfigPhoto WHERE taskId = ? AND fieldName = ?", taskId, filed);
  }

  @Override
  public void deletePhotoByTaskId(@NonNull String taskId) {
    execute("DELETE FROM ConfigPhoto WHERE taskId = ?", taskId);
  }

  @Override
  public void deletePhotoByFieldName(@NonNull String taskId, @NonNull String filed) {
    execute("DELETE FROM ConfigPhoto WHERE taskId = ? AND fieldName = ?", taskId, filed);
  }

  @Override
  public void deletePhotoByImageUUID(@NonNull String taskId, @NonNull String uuid) {
    execute("DELETE FROM ConfigPhoto WHERE taskId = ? AND uuid = ?", taskId, uuid);
  }

  private static Object[] values(ConfigPhoto p) {
    return new Object[]{p.getPrimaryKey(), p.getUuid(), p.getFilePath(), p.getTaskId(), p.getFieldName(),
        p.getOssPath(), p.getAccuracy(), p.getLat(), p.getLng(), p.getOrientation(), p.getShootTime(), p.getAutoShoot()};
  }

  /**
   * Builds a comma-joined run of count question marks, e.g. 3 gives "?,?,?" and 0 gives an empty
   * string.
   */
  private static String placeholders(int count) {
    final StringBuilder builder = new StringBuilder();
    for (int i = 0; i < count; i++) {
      builder.append(i == 0 ? "?" : ",?");
    }
    return builder.toString();
  }

  private void execute(String sql, Object... args) {
    // Fails fast when called from within a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The statement is closed when the block ends; the checked IOException its close can throw
      // is rethrown unchecked.
      try (SupportSQLiteStatement _stmt = __db.compileStatement(sql)) {
        SimpleSQLiteQuery.bind(_stmt, args);
        _stmt.executeUpdateDelete();
      } catch (IOException e) {
        throw new RuntimeException(e);
      }
      // Reached only if binding and running did not throw; otherwise endTransaction in finally
      // rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  private List<ConfigPhoto> queryList(String sql, Object... args) {
    __db.assertNotSuspendingTransaction();
    final List<ConfigPhoto> _result = new ArrayList<>();
    // The cursor is closed when the loop ends, even if mapping a row throws; getColumnIndexOrThrow
    // throws if a column is missing.
    try (Cursor c = __db.query(new SimpleSQLiteQuery(sql, args))) {
      while (c.moveToNext()) {
        // uuid is the only value passed to the constructor; every other field is set afterwards.
        final ConfigPhoto p = new ConfigPhoto(c.getString(c.getColumnIndexOrThrow("uuid")));
        p.setPrimaryKey(c.getLong(c.getColumnIndexOrThrow("primaryKey")));
        p.setFilePath(string(c, "filePath"));
        p.setTaskId(string(c, "taskId"));
        p.setFieldName(string(c, "fieldName"));
        p.setOssPath(string(c, "ossPath"));
        p.setAccuracy(c.getFloat(c.getColumnIndexOrThrow("accuracy")));
        final int lat = c.getColumnIndexOrThrow("lat");
        // lat, lng, orientation and shootTime stay null for NULL columns instead of reading as
        // zero.
        p.setLat(c.isNull(lat) ? null : c.getDouble(lat));
        final int lng = c.getColumnIndexOrThrow("lng");
        p.setLng(c.isNull(lng) ? null : c.getDouble(lng));
        final int orient = c.getColumnIndexOrThrow("shootOrient");
        p.setOrientation(c.isNull(orient) ? null : c.getInt(orient));
        final int time = c.getColumnIndexOrThrow("shootTime");
        p.setShootTime(c.isNull(time) ? null : c.getLong(time));
        p.setAutoShoot(c.getInt(c.getColumnIndexOrThrow("autoShoot")));
        _result.add(p);
      }
    }
    return _result;
  }

  private static String string(Cursor c, String column) {
    final int index = c.getColumnIndexOrThrow(column);
    return c.isNull(index) ? null : c.getString(index);
  }
}
