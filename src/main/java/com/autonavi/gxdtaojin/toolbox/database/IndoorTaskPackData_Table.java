/*
 * Binds the indoor capture table's name to its column interface and, through @Table, to
 * IndoorTaskPackDataDAO; the database class lists it among its tables.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import com.alsavio.gxddb.BaseDB;
import com.alsavio.gxddb.BaseDBTable;
import com.alsavio.gxddb.Table;

@Table(DAO = IndoorTaskPackDataDAO.class, 
TableName = IndoorTaskPackData_Table.TABLE_NAME, 
TableColumns = IndoorTaskPackData_Column.class)
public class IndoorTaskPackData_Table extends BaseDBTable {
	public final static String TABLE_NAME = "indoor_task_packdata_list";

	public IndoorTaskPackData_Table(BaseDB db) {
		super(db);
	}
	
}
