// Stand-in for the AMap location SDKs' support layer (com.amap.location.support and the signal provider's util), which no registry serves: a database.
package com.amap.location.support.db;

import java.util.List;

public interface IDbHelper {
    void initDb(OnInitDbListener listener);
    void beginTransaction();
    void setTransactionSuccessful();
    void endTransaction();
    int delete(String table, String whereClause, String[] whereArgs);
    void execSQL(String sql);
    void execSQL(String sql, Object[] bindArgs);
    <T> void insert(String table, List<T> entities) throws TableNotExistException;
    long insert(String table, AmapContentValues values) throws TableNotExistException;
    int update(String table, AmapContentValues values, String whereClause, String[] whereArgs) throws TableNotExistException;
    long insertWithOnConflict(String table, String nullColumnHack, AmapContentValues values, int conflictAlgorithm) throws TableNotExistException;
    void createTable(String sql);
    void dropTable(String tableName);
    void close();
    IAmapCursor query(String table, String[] columns, String selection, String[] selectionArgs, String orderBy, String limit) throws TableNotExistException;
    IAmapCursor rawQuery(String tableName, String sql, String[] selectionArgs) throws TableNotExistException;
    long getTotalCount(String table) throws TableNotExistException;
}
