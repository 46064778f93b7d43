/*
 * Declares edit_task through @Table, linking the table name to EditTaskDAO for access and
 * EditTaskColumn for its columns.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import com.alsavio.gxddb.BaseDB;
import com.alsavio.gxddb.BaseDBTable;
import com.alsavio.gxddb.Table;

@Table(DAO = EditTaskDAO.class, TableColumns = EditTaskColumn.class, TableName = EditTaskTable.TABLE_NAME)
public class EditTaskTable extends BaseDBTable {

	public static final String TABLE_NAME = "edit_task";

	public EditTaskTable(BaseDB baseDB) {
		super(baseDB);
	}
}
