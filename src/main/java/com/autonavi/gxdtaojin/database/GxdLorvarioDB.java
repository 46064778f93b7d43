/*
 * Names the database file, sets schema version 3, lists the two tables in @Database, and hands the
 * shared DAO factory to the base class.
 */
package com.autonavi.gxdtaojin.database;

import android.content.Context;

/** 金币抢图本地数据库 */
@Database(tables = { GoldData_Table.class, Push_TaskData_Table.class })
public class GxdLorvarioDB extends BaseDB {
	/** data base name */
	public static final String DATABASE_NAME = "gxdtaojin.db";
	/** data base version */
	public static final int DATABASE_VERSION = 3;

	public GxdLorvarioDB(Context context) {
		super(context, DATABASE_NAME, DATABASE_VERSION,
				DAOFactoryImpl.getInstance());
	}

}
