/*
 * Binds push_taskdata_list to Push_TaskDataDAO and Push_TaskData_Column through @Table; TABLE_NAME
 * repeats the name.
 */
package com.autonavi.gxdtaojin.database;

@Table(DAO = Push_TaskDataDAO.class, TableColumns = Push_TaskData_Column.class, TableName = "push_taskdata_list")
public class Push_TaskData_Table extends BaseDBTable {

	public static final String TABLE_NAME = "push_taskdata_list";

	public Push_TaskData_Table(BaseDB database) {
		super(database);
	}

}
