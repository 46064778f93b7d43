/*
 * Ties the indoor task table's name to its columns and, through @Table, to IndoorTaskDAO.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import com.alsavio.gxddb.BaseDB;
import com.alsavio.gxddb.BaseDBTable;
import com.alsavio.gxddb.Table;

@Table(DAO = IndoorTaskDAO.class, 
TableName = IndoorTask_Table.TABLE_NAME, 
TableColumns = IndoorTask_Column.class)
public class IndoorTask_Table extends BaseDBTable {
	public final static String TABLE_NAME = "indoor_task_list";

	public IndoorTask_Table(BaseDB db) {
		super(db);
	}
	
}
