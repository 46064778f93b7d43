package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * sql建表接口。
 */
public interface SqlSchema {

	/**
	 * 获取表名。
	 */
	String getName();
	
	/**
	 * 获取表的版本。
	 */
	int getVersion();
	
	/**
	 * 创建表。
	 */
	void onCreate(SQLiteDatabase db);
	
	/**
	 * 升级表。
	 */
	void onUpgrade(SQLiteDatabase db, int version);
}
