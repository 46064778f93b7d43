/*
 * Ties the task_data_list table name to TaskDataDAO and TaskData_Column through @Table.
 */
package com.autonavi.gxdtaojin.database;

@Table(TableName = TaskData_Table.TABLE_NAME,
DAO = TaskDataDAO.class,
TableColumns = TaskData_Column.class)
public class TaskData_Table extends BaseDBTable
{
	public static final String TABLE_NAME = "task_data_list";

	public TaskData_Table(BaseDB mBaseDB)
	{
		super(mBaseDB);
	}

}
