/*
 * Keeps one offline map download record per city, keyed by the integer ad_code, with no per-user
 * scoping. The delete, lookup and update methods each select on ad_code and pass the result to the
 * base DAO helpers. Inserts go through the ORM mapping of the info object, while the list and the
 * count cover the whole table.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import android.content.ContentValues;
import android.database.DatabaseUtils;

import com.alsavio.gxddb.BaseDBTable;
import com.alsavio.gxddb.dao.BaseDAO;
import com.alsavio.gxddb.orm.ORMUtil;

import java.util.List;

public class OfflineMapDownLoadDAO extends BaseDAO{

	public OfflineMapDownLoadDAO(BaseDBTable dbTable) {
		super(dbTable);
	}
	
	/**
	 * 删除所有离线地图任务
	 */
	public void deleteAll() {
		try {
			// A null selection clears the table; exceptions are printed and swallowed.
			delete(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 根据adcode删除某一项离线地图数据
	 * @param adcode
	 */
	public void deleteByAdCode(int adcode) {
		// The int is joined in bare, giving for example ad_code = 110000.
		String selection = OfflineMapDownLoad_Column.AD_CODE + " = " + adcode;
		delete(selection);
	}

	/**
	 * 插入离线地图数据
	 * @param record
	 */
	public long insertOfflineMapDownLoadData(OfflineMapDownLoadSqlInfo record) {
		ContentValues values = new ContentValues();
		ORMUtil.getInstance().ormInsert(record.getClass(), record, values);
		return mInsert.insert(values);
	}
	
	
	public List<OfflineMapDownLoadSqlInfo> queryAllOfflineMapDownLoadDatas() {
		return mQuery.queryAll(null, null, null, OfflineMapDownLoad_Column._ID + " desc", null, OfflineMapDownLoadSqlInfo.class);
	}
	
	
	/**
	 * 返回离线地图数据总条数
	 */
	public int getOfflineMapDownLoadCount() {
		return querySumCount(null);
	}
	
	
	/**
	 * 根据城市ADCode查询离线地图记录
	 * @param downLoadAdCode
	 */
	public OfflineMapDownLoadSqlInfo queryOfflineDownLoadData(String downLoadAdCode) {
		// The code arrives as a string and is quoted, for example '110000'. Because the column has
		// INTEGER affinity, SQLite converts the text to a number before comparing.
		String selection = OfflineMapDownLoad_Column.AD_CODE + " = " + sqlLiteral(downLoadAdCode);
		return mQuery.query(null, selection, null, null, null, OfflineMapDownLoadSqlInfo.class);
	}
	
	/**
	 * 根据adcode更新离线地图记录
	 * @param sqlInfo
	 */
	public int updateOfflineMapDownLoadByAdCode(OfflineMapDownLoadSqlInfo sqlInfo) {
		String selection = OfflineMapDownLoad_Column.AD_CODE + " = '" + sqlInfo.mAdCode + "'";
		ContentValues values = new ContentValues(1);
		// Only the version and the download info change; city and other info keep their stored
		// values.
		values.put(OfflineMapDownLoad_Column.CITY_VERSION, sqlInfo.mVersion);
		values.put(OfflineMapDownLoad_Column.DOWNLOAD_INFO, sqlInfo.mDownLoadInfo);
		return update(selection, values);
	}

	private static String sqlLiteral(Object value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}
	
}
