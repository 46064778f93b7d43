/*
 * Runs an SQLite query on the owning DAO's table and hands the open cursor to the subclass's
 * warpData, which turns the rows into a result object. Both overloads close the cursor in finally.
 * They return null when no cursor comes back or when anything in the try throws, including
 * warpData itself. The second overload differs only in casting the result to the caller's type.
 */
package com.autonavi.gxdtaojin.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public abstract class Query extends Sql
{

	public Query(BaseDAO mBaseDAO)
	{
		super(mBaseDAO);
	}

	public Object query(String[] columns, String selection, String groupBy, String orderBy, String limit)
	{
		Object ret = null;
		Cursor cursor = null;
		SQLiteDatabase db = mDao.getDatabase(false);
		try
		{
		    cursor = db.query(mDao.getTableName(), columns, selection, null, groupBy, null,
		        orderBy, limit);
		    if (cursor != null)
		    {
		        ret = warpData(cursor);
		    }

		}
		catch (Exception e)
		{
		    // a failed query yields null
		}
		finally
		{
		    if (cursor != null)
		    {
		        cursor.close();
		    }
		}
		return ret;
	}
	
	@SuppressWarnings("unchecked")
	public <T> T query(String[] columns, String selection, String groupBy, String orderBy, String limit, Class<T> clazz)
	{

		T ret = null;
		SQLiteDatabase db = mDao.getDatabase(false);
		Cursor cursor = null;
		try
		{
		    cursor = db.query(mDao.getTableName(), columns, selection, null, groupBy, null,
		        orderBy, limit);
		    if (cursor != null)
		    {
		        ret = (T) warpData(cursor);
		    }

		}
		catch (Exception e)
		{
		    // a failed query yields null
		}
		finally
		{
		    if (cursor != null)
		    {
		        cursor.close();
		    }
		}
		return ret;
	
	}
	
	/**
	 * Runs while the cursor is still open. Anything it needs must be copied out here, because
	 * query closes the cursor as soon as this returns.
	 */
	public abstract Object warpData(Cursor cursor);

}
