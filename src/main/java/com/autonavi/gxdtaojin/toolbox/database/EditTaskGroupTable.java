/*
 * Declares edit_task_group for the database layer: @Table names the table and links it to
 * EditTaskGroupDAO and the EditTaskGroupColumn column list.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import com.alsavio.gxddb.BaseDB;
import com.alsavio.gxddb.BaseDBTable;
import com.alsavio.gxddb.Table;

@Table(DAO = EditTaskGroupDAO.class, TableColumns = EditTaskGroupColumn.class, TableName = EditTaskGroupTable.TABLE_NAME)
public class EditTaskGroupTable extends BaseDBTable {

	public static final String TABLE_NAME = "edit_task_group";

	public EditTaskGroupTable(BaseDB baseDB) {
		super(baseDB);
	}
}
