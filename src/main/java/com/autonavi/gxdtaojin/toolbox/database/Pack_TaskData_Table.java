/*
 * Registers the pack task data table with its DAO and column interface. TABLE_NAME repeats the
 * annotation's name for the manager's raw queries, so the two must change together.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import com.alsavio.gxddb.BaseDB;
import com.alsavio.gxddb.BaseDBTable;
import com.alsavio.gxddb.Table;

@Table(TableName = "pack_taskdata_list", DAO = Pack_TaskDataDAO.class, TableColumns = Pack_TaskData_Column.class)
public class Pack_TaskData_Table extends BaseDBTable {
	public final static String TABLE_NAME = "pack_taskdata_list";

	public Pack_TaskData_Table(BaseDB dataBase) {
		super(dataBase);
	}
}
