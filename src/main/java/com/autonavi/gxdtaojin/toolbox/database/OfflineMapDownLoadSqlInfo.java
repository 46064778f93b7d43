/*
 * One offline map record, mapped through @ORM to its table. mAdCode is the int key the DAO matches
 * on, and the other fields are stored as text.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import com.alsavio.gxddb.orm.ORM;

import java.io.Serializable;

/**
 * 离线地图下载数据
 */
public class OfflineMapDownLoadSqlInfo implements Serializable {
	/**
	 * Fixes the serialization id, so serialized instances still read back after compatible changes
	 * to the class.
	 */
	private static final long serialVersionUID = 5032085422691157465L;
	@ORM(mappingColumn = OfflineMapDownLoad_Column.AD_CODE)
	public int mAdCode;
	@ORM(mappingColumn = OfflineMapDownLoad_Column.DOWNLOAD_INFO)
	public String mDownLoadInfo;
	@ORM(mappingColumn = OfflineMapDownLoad_Column.CITY_INFO)
	public String mCityInfo;
	@ORM(mappingColumn = OfflineMapDownLoad_Column.OTHER_INFO)
	public String mOtherInfo;
	@ORM(mappingColumn = OfflineMapDownLoad_Column.CITY_VERSION)
	public String mVersion;
}
