/*
 * Ties the streetpoi_taskdata_list table name to its DAO class and column interface through the
 * @Table annotation.
 */
package com.autonavi.gxdtaojin.database;

@Table(TableName = StreetPOI_TaskData_Table.TABLE_NAME,
DAO = StreetPOI_TaskDataDAO.class,
TableColumns = StreetPOI_TaskData_Column.class)
public class StreetPOI_TaskData_Table extends BaseDBTable
{
	public static final String TABLE_NAME = "streetpoi_taskdata_list";

	public StreetPOI_TaskData_Table(BaseDB mBaseDB)
	{
		super(mBaseDB);
	}

}
