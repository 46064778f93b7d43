package com.autonavi.gxdtaojin.toolbox.database;

import android.content.ContentValues;

import com.alsavio.gxddb.BaseDBTable;
import com.alsavio.gxddb.dao.BaseDAO;
import com.alsavio.gxddb.orm.ORMUtil;

/**
 * DAO for picture_wifi, the Wi-Fi scans taken with each photo until they are uploaded.
 */
public class PictureWifiDAO extends BaseDAO {

	public PictureWifiDAO(BaseDBTable table) {
		super(table);
	}

	/** The new row id, or -1 on failure. */
	public long insertData(PictureWifiSql sqlInfo) {
		ContentValues values = new ContentValues();
		ORMUtil.getInstance().ormInsert(PictureWifiSql.class, sqlInfo, values);
		return mInsert.insert(values);
	}

	public int deleteById(long id) {
		return getDatabase().delete(getTableName(), PictureWifiColumn._ID + " = ?", new String[]{String.valueOf(id)});
	}

	/**
	 * ids is an SQL list of row ids, e.g. ('1','2').
	 */
	public int deleteByIds(String ids) {
		return delete(PictureWifiColumn._ID + " IN " + ids);
	}
}
