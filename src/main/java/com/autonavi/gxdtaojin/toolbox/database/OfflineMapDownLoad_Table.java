/*
 * Binds the offline map table's name to its column interface and, through @Table, to
 * OfflineMapDownLoadDAO; the database class lists it among its tables.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import com.alsavio.gxddb.BaseDB;
import com.alsavio.gxddb.BaseDBTable;
import com.alsavio.gxddb.Table;

@Table(DAO = OfflineMapDownLoadDAO.class, 
TableName = OfflineMapDownLoad_Table.TABLE_NAME, 
TableColumns = OfflineMapDownLoad_Column.class)
public class OfflineMapDownLoad_Table extends BaseDBTable {
	
	public final static String TABLE_NAME = "offline_map_download";

	public OfflineMapDownLoad_Table(BaseDB db) {
		super(db);
	}
	
}
