/*
 * Registers edit_task_group_poi through @Table, which binds the table name to EditTaskGroupPoiDAO
 * for access and EditTaskGroupPoiColumn for its column list.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import com.alsavio.gxddb.BaseDB;
import com.alsavio.gxddb.BaseDBTable;
import com.alsavio.gxddb.Table;

@Table(DAO = EditTaskGroupPoiDAO.class, TableColumns = EditTaskGroupPoiColumn.class, TableName = EditTaskGroupPoiTable.TABLE_NAME)
public class EditTaskGroupPoiTable extends BaseDBTable {

	public static final String TABLE_NAME = "edit_task_group_poi";

	public EditTaskGroupPoiTable(BaseDB baseDB) {
		super(baseDB);
	}
}
