package com.autonavi.gxdtaojin.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * Reads and writes one table of a BaseDB. Selections are SQL text, as the DAOs build them.
 */
public class BaseDAO {

	protected final BaseDBTable mBaseDBTable;
	protected final Insert mInsert = new Insert(this);
	protected final Update mUpdate = new Update(this);
	protected final Delete mDelete = new Delete(this);

	public BaseDAO(BaseDBTable mBaseDBTable) {
		this.mBaseDBTable = mBaseDBTable;
	}

	public String getTableName() {
		return mBaseDBTable.getTableName();
	}

	public SQLiteDatabase getDatabase() {
		return getDatabase(true);
	}

	public SQLiteDatabase getDatabase(boolean writable) {
		BaseDB db = mBaseDBTable.getDatabase();
		return writable ? db.getWritableDatabase() : db.getReadableDatabase();
	}

	/** Returns the number of rows changed; a null selection changes all. */
	public int update(String selection, ContentValues values) {
		return mUpdate.update(values, selection);
	}

	/** Returns the number of rows deleted; a null selection deletes all. */
	public long delete(String selection) {
		return mDelete.delete(selection);
	}
}
