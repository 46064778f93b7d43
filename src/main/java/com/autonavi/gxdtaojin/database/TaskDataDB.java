/*
 * Opens the local database file through BaseDB, so constructing it creates the task data table and
 * registers that table's DAO with the shared DAOFactoryImpl.
 */
package com.autonavi.gxdtaojin.database;

import android.content.Context;

/** 判对判错的本地数据库：拍照页保存的 POI（task_data_list） */
@Database(tables = { TaskData_Table.class })
public class TaskDataDB extends BaseDB {
	/** data base name */
	public static final String DATABASE_NAME = "gxdtaojin_task_data.db";
	/** data base version */
	public static final int DATABASE_VERSION = 1;

	public TaskDataDB(Context context) {
		super(context, DATABASE_NAME, DATABASE_VERSION,
				DAOFactoryImpl.getInstance());
	}

}
