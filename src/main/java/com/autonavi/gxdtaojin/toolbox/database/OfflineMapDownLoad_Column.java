/*
 * Columns of the offline map table; ad_code is INTEGER, while city, download, version and other
 * info are free text.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import com.alsavio.gxddb.Column;
import com.alsavio.gxddb.DatabaseColumn;

/**
 * 离线地图下载表
 * 
 */
public interface OfflineMapDownLoad_Column extends DatabaseColumn {

	/**
	 * The per-city key that the DAO's delete, lookup and update all select on.
	 */
	@Column(defineType = "INTEGER")
	public final static String AD_CODE = "ad_code";// 城市ADCode

	@Column(defineType = "TEXT")
	public final static String CITY_INFO = "city_info";// 城市信息

	@Column(defineType = "TEXT")
	public final static String DOWNLOAD_INFO = "download_info";// 下载信息

	@Column(defineType = "TEXT")
	public final static String CITY_VERSION = "city_version";// 城市版本

	@Column(defineType = "TEXT")
	public final static String OTHER_INFO = "other_info";// 其他信息

	/**
	 * The sort key for the full list, newest first.
	 */
	@Column(defineType = "INTEGER PRIMARY KEY")
	public final static String _ID = "_id";// 主键
}
