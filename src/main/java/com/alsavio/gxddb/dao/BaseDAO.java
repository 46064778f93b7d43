package com.alsavio.gxddb.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alsavio.gxddb.BaseDBTable;
import com.alsavio.gxddb.orm.ORMUtil;

import java.util.ArrayList;

/**
 * Reads and writes one table. mQuery maps rows onto classes with ORM fields; mInsert adds rows.
 * Selections are SQL text, as the DAOs build them.
 */
public class BaseDAO {

	protected final BaseDBTable mTable;
	protected final Query mQuery = new Query();
	protected final Insert mInsert = new Insert();

	public BaseDAO(BaseDBTable table) {
		this.mTable = table;
	}

	public String getTableName() {
		return mTable.getTableName();
	}

	public SQLiteDatabase getDatabase() {
		return getDatabase(true);
	}

	public SQLiteDatabase getDatabase(boolean writable) {
		return writable ? mTable.getDatabase().getWritableDatabase() : mTable.getDatabase().getReadableDatabase();
	}

	/** Opens a transaction on the writable database; commit ends it. */
	public void beginTransaction() {
		getDatabase().beginTransaction();
	}

	/** Marks the open transaction successful and ends it. */
	public void commit() {
		SQLiteDatabase database = getDatabase();
		database.setTransactionSuccessful();
		database.endTransaction();
	}

	/** Returns the number of rows changed. */
	public int update(String selection, ContentValues values) {
		return getDatabase().update(getTableName(), values, selection, null);
	}

	/** Returns the number of rows deleted; a null selection deletes all. */
	public int delete(String selection) {
		return getDatabase().delete(getTableName(), selection, null);
	}

	/** Number of rows matching the selection (all rows for null). */
	public int querySumCount(String selection) {
		Cursor cursor = null;
		try {
			cursor = getDatabase(false).query(getTableName(), new String[]{"count(1)"}, selection, null, null, null, null);
			return cursor.moveToFirst() ? cursor.getInt(0) : 0;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	public class Query {

		/** The first matching row as an object of the class, or null. */
		public <T> T query(String[] columns, String selection, String groupBy, String orderBy, String limit, Class<T> clazz) {
			ArrayList<T> list = queryAll(columns, selection, groupBy, orderBy, limit, clazz);
			return list.isEmpty() ? null : list.get(0);
		}

		/** Every matching row as an object of the class. */
		public <T> ArrayList<T> queryAll(String[] columns, String selection, String groupBy, String orderBy, String limit, Class<T> clazz) {
			ArrayList<T> list = new ArrayList<>();
			Cursor cursor = null;
			try {
				cursor = getDatabase(false).query(getTableName(), columns, selection, null, groupBy, null, orderBy, limit);
				while (cursor.moveToNext()) {
					list.add(ORMUtil.getInstance().ormQuery(clazz, cursor));
				}
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
			return list;
		}
	}

	public class Insert {

		/** The new row id, or -1 on failure. */
		public long insert(ContentValues values) {
			return getDatabase().insert(getTableName(), null, values);
		}
	}
}
