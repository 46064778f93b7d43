/*
 * Declares area_get_task_list through @Table, binding its columns to AreaGetTask_Column and its
 * data access to AreaGetTaskDAO.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import com.alsavio.gxddb.BaseDB;
import com.alsavio.gxddb.BaseDBTable;
import com.alsavio.gxddb.Table;

@Table(TableName = AreaGetTask_Table.TABLE_NAME, TableColumns = AreaGetTask_Column.class, DAO = AreaGetTaskDAO.class)
public class AreaGetTask_Table extends BaseDBTable {
	/** 表名 */
	public final static String TABLE_NAME = "area_get_task_list";

	public AreaGetTask_Table(BaseDB baseDB) {
		super(baseDB);
	}
}
