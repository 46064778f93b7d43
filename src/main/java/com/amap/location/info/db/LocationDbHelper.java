/*
 * Implements the IDbHelper storage interface on an Android SQLite database. initDb must run first:
 * it opens the database through the nested SQLiteOpenHelper, whose callbacks pass the database
 * back through setDatabase before calling the listener, so listener code can use this helper while
 * opening. Each operation checks that the database exists and is open, otherwise returning -1 or
 * null or doing nothing. SQLite errors go through handleDbException, which turns a missing table
 * into TableNotExistException. Batch inserts build SQL from @Column annotations and bind each
 * entity's fields by reflection.
 */
package com.amap.location.info.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteFullException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.amap.location.info.AppContext;
import com.amap.location.support.db.AmapContentValues;
import com.amap.location.support.db.IAmapCursor;
import com.amap.location.support.db.IDbHelper;
import com.amap.location.support.db.OnInitDbListener;
import com.amap.location.support.db.TableNotExistException;
import com.amap.location.support.db.annotation.Column;
import com.amap.location.support.log.ALLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

public class LocationDbHelper implements IDbHelper {

    private DbOpenHelper openHelper;

    /**
     * Set by setDatabase during the open callbacks and again by initDb. It stays referenced after
     * close, so isDatabaseReady catches the closed state through isOpen.
     */
    private SQLiteDatabase database;

    /**
     * Set on the first SQLiteFullException so a full disk is logged only once per helper instance.
     */
    private volatile boolean fullWarned = false;

    public LocationDbHelper(String name, int version) {
        openHelper = new DbOpenHelper(this, name, version);
    }

    /**
     * Called from the DbOpenHelper callbacks so the database being opened is usable before
     * getWritableDatabase returns.
     */
    public void setDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public void initDb(OnInitDbListener listener) {
        try {
            // The listener must be set before getWritableDatabase, which may call onCreate,
            // onUpgrade or onDowngrade synchronously. If opening fails, database keeps whatever
            // setDatabase last stored.
            openHelper.setListener(listener);
            database = openHelper.getWritableDatabase();
        } catch (Exception e) {
            ALLog.w("LocationDbHelper", "数据库打开失败", e);
        }
    }

    /**
     * The caller must pair the three transaction methods in begin, successful, end order. Each one
     * silently does nothing when the database is not ready.
     */
    @Override
    public void beginTransaction() {
        try {
            if (isDatabaseReady()) {
                database.beginTransaction();
            }
        } catch (Exception e) {
            ALLog.w("LocationDbHelper", e);
        }
    }

    @Override
    public void setTransactionSuccessful() {
        try {
            if (isDatabaseReady()) {
                database.setTransactionSuccessful();
            }
        } catch (Exception e) {
            ALLog.w("LocationDbHelper", e);
        }
    }

    @Override
    public void endTransaction() {
        try {
            if (isDatabaseReady()) {
                database.endTransaction();
            }
        } catch (Exception e) {
            ALLog.w("LocationDbHelper", e);
        }
    }

    /**
     * Returns the deleted row count, or -1 when the database is not ready or the delete fails. A
     * missing-table error is swallowed here rather than thrown.
     */
    @Override
    public int delete(String table, String whereClause, String[] whereArgs) {
        try {
            if (isDatabaseReady()) {
                return database.delete(table, whereClause, whereArgs);
            }
        } catch (Exception e) {
            try {
                handleDbException(e, table);
            } catch (Exception ignore) {
            }
        }
        return -1;
    }

    /**
     * Errors are logged through handleDbException with a null table name, and a missing-table
     * error is swallowed.
     */
    @Override
    public void execSQL(String sql) {
        try {
            if (isDatabaseReady()) {
                database.execSQL(sql);
            }
        } catch (Exception e) {
            try {
                handleDbException(e, null);
            } catch (TableNotExistException ignore) {
            }
        }
    }

    @Override
    public void execSQL(String sql, Object[] bindArgs) {
        try {
            if (isDatabaseReady()) {
                database.execSQL(sql, bindArgs);
            }

        } catch (Exception e) {
            try {
                handleDbException(e, null);
            } catch (TableNotExistException ignore) {
            }
        }
    }


    /**
     * 批量插入
     */
    @Override
    public <T> void insert(String table, List<T> entities) throws TableNotExistException {
        // Null or empty input returns without touching the database.
        if (entities == null || entities.size() == 0) {
            return;
        }
        try {
            // Columns come only from the first entity's class, so every entity must share that
            // @Column layout. The TreeMap orders columns by index, so placeholder n is bound to
            // the field whose index is n: id at index 1 and lat at index 2 give insert into
            // t(id,lat) values (?,?).
            String sql = buildInsertSql(table, getColumnMap(entities.get(0).getClass()));
            // There is no readiness check here. A null database throws at this call, the exception
            // is only logged, and the finally block skips endTransaction.
            database.beginTransaction();
            SQLiteStatement sqLiteStatement = database.compileStatement(sql);
            // Each entity is bound and executed separately. An entity whose binding fails is
            // logged inside bindValues and skipped without stopping the batch.
            for (T entity : entities) {
                bindValues(sqLiteStatement, entity);
            }
            sqLiteStatement.close();
            database.setTransactionSuccessful();
        } catch (Exception e) {
            // A failure before setTransactionSuccessful leaves the transaction unmarked, so
            // endTransaction rolls back the rows already inserted.
            handleDbException(e, table);
        } finally {
            try {
                if (database != null) {
                    database.endTransaction();
                }
            } catch (Exception e) {
                ALLog.w("LocationDbHelper", e);
            }
        }
    }

    @Override
    public long insert(String table, AmapContentValues values) throws TableNotExistException {
        try {
            // Returns the new row id, or -1 when the database is not ready or
            // SQLiteDatabase.insert reports failure. A missing table propagates as
            // TableNotExistException.
            if (isDatabaseReady()) {
                return database.insert(table, null, toContentValues(values));
            }
        } catch (Exception e) {
            handleDbException(e, table);
        }
        return -1L;
    }

    @Override
    public int update(String table,
                      AmapContentValues values,
                      String whereClause,
                      String[] whereArgs) throws TableNotExistException {
        try {
            if (isDatabaseReady()) {
                return database.update(table, toContentValues(values), whereClause, whereArgs);
            }
        } catch (Exception e) {
            handleDbException(e, table);
        }
        return -1;
    }

    @Override
    public long insertWithOnConflict(String table, String nullColumnHack,
                                     AmapContentValues values, int conflictAlgorithm) throws TableNotExistException {
        try {
            if (isDatabaseReady()) {
                return database.insertWithOnConflict(table, nullColumnHack,
                        toContentValues(values), conflictAlgorithm);
            }
        } catch (Exception e) {
            handleDbException(e, table);
        }
        return -1L;
    }

    /**
     * Behaves like execSQL, except every exception from handleDbException is ignored.
     */
    @Override
    public void createTable(String sql) {
        try {
            if (isDatabaseReady()) {
                database.execSQL(sql);
            }
        } catch (Exception e) {
            try {
                handleDbException(e, null);
            } catch (Exception ignore) {
            }
        }
    }

    @Override
    public void dropTable(String tableName) {
        try {
            if (isDatabaseReady()) {
                // The table name is concatenated rather than bound, and IF EXISTS makes dropping
                // an absent table a no-op.
                database.execSQL("DROP TABLE IF EXISTS " + tableName);
            }
        } catch (Exception e) {
            try {
                handleDbException(e, tableName);
            } catch (Exception ignore) {
            }
        }
    }

    @Override
    public void close() {
        try {
            // The database field still points at the closed database, so later calls fail
            // isDatabaseReady and do nothing.
            if (openHelper != null) {
                openHelper.close();
            }
        } catch (Exception e) {
            ALLog.w("LocationDbHelper", e);
        }
    }

    @Override
    public IAmapCursor query(String table,
                             String[] columns,
                             String selection,
                             String[] selectionArgs,
                             String orderBy,
                             String limit) throws TableNotExistException {
        Cursor cursor;
        try {
            // groupBy and having are passed as null. The cursor is handed to AmapCursorWrapper
            // unclosed, so releasing it is up to the caller. Null is returned when the database is
            // not ready or on a non-table error.
            if (isDatabaseReady()) {
                cursor = database.query(table, columns, selection, selectionArgs, null, null, orderBy, limit);
                return new AmapCursorWrapper(cursor);
            }
        } catch (Exception e) {
            handleDbException(e, table);
        }
        return null;
    }

    @Override
    public IAmapCursor rawQuery(String tableName, String sql, String[] selectionArgs) throws TableNotExistException {
        Cursor cursor;
        try {
            if (isDatabaseReady()) {
                // tableName only labels a TableNotExistException; the query comes entirely from
                // sql.
                cursor = database.rawQuery(sql, selectionArgs);
                return new AmapCursorWrapper(cursor);
            }
        } catch (Exception e) {
            handleDbException(e, tableName);
        }
        return null;
    }

    @Override
    public long getTotalCount(String table) throws TableNotExistException {
        Cursor cursor = null;
        // Stays -1 when the database is not ready or the query fails.
        long count = -1L;
        try {
            if (isDatabaseReady()) {
                String sql = "select count(*) from " + table;
                cursor = database.rawQuery(sql, null);
                cursor.moveToFirst();
                count = cursor.getLong(0);
            }
        } catch (Exception e) {
            handleDbException(e, table);
        } finally {
            // The cursor is closed on every path, including after a failed count.
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }


    private <T> void bindValues(SQLiteStatement sqLiteStatement, T entity) {
        if (entity == null) {
            return;
        }
        try {
            Field[] fields = entity.getClass().getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                Column property = field.getAnnotation(Column.class);
                if (property == null) {
                    continue;
                }
                int index = property.index();
                Object vo = field.get(entity);
                switch (field.getType().getSimpleName()) {
                    case "byte[]":
                    case "Byte[]":
                        sqLiteStatement.bindBlob(index, (byte[]) vo);
                        break;
                    case "boolean":
                    case "Boolean":
                    case "yk":
                        sqLiteStatement.bindLong(index, (boolean) vo ? 1 : 0);
                        break;
                    case "String":
                        sqLiteStatement.bindString(index, (String) vo);
                        break;
                    case "Double":
                    case "double":
                        sqLiteStatement.bindDouble(index, Double.parseDouble(vo.toString()));
                        break;
                    // Floats are widened through their decimal text, so 0.1f binds as 0.1 rather
                    // than 0.10000000149011612.
                    case "Float":
                    case "float":
                        sqLiteStatement.bindDouble(index, Double.parseDouble(vo.toString()));
                        break;
                    case "Integer":
                    case "int":
                    case "Long":
                    case "long":
                    case "Short":
                    case "short":
                    case "Byte":
                    case "byte":
                        sqLiteStatement.bindLong(index, Long.parseLong(vo.toString()));
                        break;
                }
            }
            sqLiteStatement.executeInsert();
        } catch (Exception e) {
            ALLog.w("LocationDbHelper", e);
        }
    }


    private TreeMap<Integer, String> getColumnMap(Class<?> entityClass) {
        TreeMap<Integer, String> result = new TreeMap<>();
        boolean isArgExist = false;
        try {
            Field[] fields = entityClass.getDeclaredFields();
            for (Field field : fields) {
                Column property = field.getAnnotation(Column.class);
                if (property != null) {
                    result.put(property.index(), property.name());
                    isArgExist = true;
                }
            }
            if (!isArgExist) {
                ALLog.w("LocationDbHelper", "批量插入数据需要使用Column注解");
            }
        } catch (Exception e) {
            ALLog.w("LocationDbHelper", e);
        }
        return result;
    }

    /**
     * Appends a comma after every column and placeholder, then deletes the last character of each
     * buffer. With an empty map, the first delete removes the "(" and the second throws, so only
     * insert into followed by the table name is returned.
     */
    private String buildInsertSql(String tableName, TreeMap<Integer, String> treeMap) {
        StringBuffer fill = new StringBuffer();
        try {
            StringBuffer sbFinal = new StringBuffer();
            fill.append("insert into ");
            fill.append(tableName);
            fill.append("(");
            for (String columnName : treeMap.values()) {
                fill.append(columnName);
                fill.append(",");
                sbFinal.append("?,");
            }
            fill.deleteCharAt(fill.length() - 1);
            sbFinal.deleteCharAt(sbFinal.length() - 1);
            fill.append(") values (");
            fill.append(sbFinal);
            fill.append(")");
        } catch (Exception e) {
            ALLog.w("LocationDbHelper", e);
        }
        return fill.toString();
    }

    /**
     * First tries to wrap the values map directly through ContentValues' non-public HashMap
     * constructor, found by reflection. If that fails, it copies each non-null entry by its
     * runtime class name and drops entries of other types: an Integer 5 under "n" is put as
     * Integer, while a Character is left out.
     */
    private ContentValues toContentValues(AmapContentValues amapContentValues) {
        ContentValues contentValues = null;
        try {
            Constructor<ContentValues> constructor = ContentValues.class.getDeclaredConstructor(HashMap.class);
            constructor.setAccessible(true);
            contentValues = constructor.newInstance(amapContentValues.mValues);
        } catch (Exception e) {
            ALLog.w("LocationDbHelper", e);
            try {
                contentValues = new ContentValues();
                for (String s : amapContentValues.mValues.keySet()) {
                    if (amapContentValues.mValues.get(s) == null) {
                        continue;
                    }
                    switch (amapContentValues.mValues.get(s).getClass().getSimpleName()) {
                        case "byte[]":
                            contentValues.put(s, (byte[]) amapContentValues.mValues.get(s));
                            break;
                        case "Boolean":
                        case "yk":
                            contentValues.put(s, (Boolean) amapContentValues.mValues.get(s));
                            break;
                        case "String":
                            contentValues.put(s, (String) amapContentValues.mValues.get(s));
                            break;
                        case "Double":
                            contentValues.put(s, (Double) amapContentValues.mValues.get(s));
                            break;
                        case "Float":
                            contentValues.put(s, (Float) amapContentValues.mValues.get(s));
                            break;
                        case "Integer":
                            contentValues.put(s, (Integer) amapContentValues.mValues.get(s));
                            break;
                        case "Long":
                            contentValues.put(s, (Long) amapContentValues.mValues.get(s));
                            break;
                        case "Short":
                            contentValues.put(s, (Short) amapContentValues.mValues.get(s));
                            break;
                        case "Byte":
                            contentValues.put(s, (Byte) amapContentValues.mValues.get(s));
                            break;
                    }
                }
            } catch (Exception e1) {
                ALLog.w("LocationDbHelper", ALLog.getStackTraceString(e1));
            }
        }
        return contentValues;
    }

    private boolean isDatabaseReady() {
        try {
            if (database == null) {
                // A freshly created Exception is logged only to record the calling stack; nothing
                // is thrown.
                ALLog.w("LocationDbHelper", ALLog.getStackTraceString(new Exception("database is null")));
                return false;
            }
            if (!database.isOpen()) {
                ALLog.w("LocationDbHelper", ALLog.getStackTraceString(new Exception("database not open")));
                return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Classifies a database error. Disk full is logged once per helper. An SQLiteException whose
     * message contains "no such table" is logged and rethrown as TableNotExistException carrying
     * tableName, which may be null. Anything else is only logged.
     */
    private void handleDbException(Exception e, String tableName) throws TableNotExistException {
        if (e instanceof SQLiteFullException) {
            if (!fullWarned) {
                fullWarned = true;
                ALLog.w("LocationDbHelper", e);
            }
        } else if (e instanceof SQLiteException &&
                e.getMessage().contains("no such table")) {
            ALLog.w("LocationDbHelper", e);
            throw new TableNotExistException(tableName);
        } else {
            ALLog.w("LocationDbHelper", e);
        }
    }

    /**
     * Opens the named database with the app context and the default cursor factory, and forwards
     * create and version-change callbacks to the listener set by initDb.
     */
    public static class DbOpenHelper extends SQLiteOpenHelper {


        public LocationDbHelper locationDbHelper;


        private OnInitDbListener listener;

        public DbOpenHelper(LocationDbHelper locationDbHelper, String name, int version) {
            super(AppContext.getContext(), name, null, version);
            this.locationDbHelper = locationDbHelper;
        }

        public void setListener(OnInitDbListener listener) {
            this.listener = listener;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            try {
                // The database is stored before the listener runs, so tables it creates through
                // LocationDbHelper go to this db. A null listener throws and is only logged.
                locationDbHelper.setDatabase(db);
                listener.onCreate();
            } catch (Exception e) {
                ALLog.w("LocationDbHelper", ALLog.getStackTraceString(e));
            }
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            try {
                locationDbHelper.setDatabase(db);
                listener.onDowngrade(oldVersion, newVersion);
            } catch (Exception e) {
                ALLog.w("LocationDbHelper", ALLog.getStackTraceString(e));
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            try {
                // oldVersion is the stored schema version and newVersion the requested one, both
                // passed through unchanged.
                locationDbHelper.setDatabase(db);
                listener.onUpgrade(oldVersion, newVersion);
            } catch (Exception e) {
                ALLog.w("LocationDbHelper", ALLog.getStackTraceString(e));
            }
        }
    }
}
