/*
 * Inserts one row into the DAO's table; insertOrThrow throws SQLException on failure instead of
 * returning -1.
 */
package com.autonavi.gxdtaojin.database;

import android.content.ContentValues;

public class Insert extends Sql {

    public Insert(BaseDAO dao) {
        super(dao);
    }

    public long insert (ContentValues values){
        return mDao.getDatabase().insertOrThrow(mDao.getTableName(), null, values);
    }

}
