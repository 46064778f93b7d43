/*
 * Runs an SQLite update on the DAO's table using an inline where clause with no bound arguments,
 * and returns the number of rows changed.
 */
package com.autonavi.gxdtaojin.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public class Update extends Sql
{

	public Update(BaseDAO mBaseDAO)
	{
		super(mBaseDAO);
	}

	public int update(ContentValues values, String whereClause)
	{
		SQLiteDatabase db = mDao.getDatabase();
    return  db.update(mDao.getTableName(), values, whereClause, null);


	}
}
