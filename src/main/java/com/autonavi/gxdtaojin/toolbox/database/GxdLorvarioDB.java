/*
 * Declares the app's SQLite database file, its schema version and the table classes that the
 * @Database annotation registers, and ties its lifecycle to the base helper. Construction passes
 * the name, version and DAO factory to BaseDB and then prepares the upgrade steps. Opening turns
 * on write-ahead logging on newer platforms. An upgrade reruns onCreate first and then hands the
 * old and new versions to the upgrade factory.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import com.autonavi.gxdtaojin.push.database.Push_Info_Table;
import com.autonavi.gxdtaojin.toolbox.DatabaseUpgrade.GTDatabaseUpgradeFactory;
import com.alsavio.gxddb.BaseDB;
import com.alsavio.gxddb.Database;
import com.alsavio.gxddb.dao.DAOFactoryImpl;

@Database(tables = {
		GoldData_Table.class,
		AreaGetTask_Table.class,
		Pack_TaskData_Table.class,
		UserCaptureTrack_Table.class,
		OfflineMapDownLoad_Table.class,
		IndoorTask_Table.class,
		IndoorTaskPackData_Table.class,
		PoiRoadTaskTable.class,
		PoiRoadDetailTable.class,
		PictureWifiTable.class,
		PoiRoadCheckTable.class,
		EditTaskTable.class,
		EditTaskGroupTable.class,
		EditTaskGroupPoiTable.class,
		Push_Info_Table.class,
		GTRecordCount_table.class,
		RoadpackTaskTable.class
})
public class GxdLorvarioDB extends BaseDB {

	public static final String DATABASE_NAME = "gxdtaojin.db";
	//如果有数据结构变化 则需要更新数据库升级方法
	//升级方法维护类 com.autonavi.gxdtaojin.toolbox.DatabaseUpgrade.GTDatabaseUpgradeFactory
	public static final int DATABASE_VERSION = 860;

	/**
	 * @param context
	 *            the ContextWrapper of the app
	 */
	public GxdLorvarioDB(Context context) {
		super(context, DATABASE_NAME, DATABASE_VERSION, DAOFactoryImpl.getInstance());
		// The list is filled here, right after super, so it is in place before onUpgrade can run
		// on this instance.
		GTDatabaseUpgradeFactory.initUpgradeList();
	}

	
	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {//开启WAL写入方式，优化并发执行效率，但会产生.shm和.wal附属文件
			setWriteAheadLoggingEnabled(true);
		}
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		//是否需要创建表在旧版本升级的时候 请在升级逻辑里处理
		onCreate(db);
		// Runs only after onCreate has been called on the same handle.
		GTDatabaseUpgradeFactory.upgradeDatabase(db, oldVersion, newVersion);
	}

}
