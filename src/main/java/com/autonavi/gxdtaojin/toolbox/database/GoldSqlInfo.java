/*
 * Row holder whose public fields each carry an @ORM column name: identifiers, search words, two
 * latitude/longitude pairs (lat/lng and user_lat/user_lng), shooting settings, price, expiry time
 * and accuracy. Its only methods are a getter and setter for mShootedInfo, which read and write
 * the public field directly.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import com.alsavio.gxddb.orm.ORM;

import java.io.Serializable;

/**
 * 任务数据库对应结构类
 *
 */
public class GoldSqlInfo implements Serializable {
	private static final long serialVersionUID = 39855648292463L;
	@ORM(mappingColumn = "user_id")
	public String mUserId;
	@ORM(mappingColumn = "sql_id")
	public String mSqlID;
	@ORM(mappingColumn = "words")
	public String mWords;
	@ORM(mappingColumn = "search_key")
	public String mSearchKey;
	@ORM(mappingColumn = "shooted_info")
	public String mShootedInfo;
	@ORM(mappingColumn = "poi_id")
	public String mPoiId;
	@ORM(mappingColumn = "mode")
	public int mMode;
	/**
	 * Starts at -1 rather than 0, so an instance whose type was never set can be told apart from
	 * one set to 0.
	 */
	@ORM(mappingColumn = "poi_type")
	public int mType = -1;
	@ORM(mappingColumn = "lat")
	public double mLat;
	@ORM(mappingColumn = "lng")
	public double mLng;
	@ORM(mappingColumn = "user_lat")
	public double mUserLat;
	@ORM(mappingColumn = "user_lng")
	public double mUserLng;
	@ORM(mappingColumn = "comment")
	public String mComment;
	@ORM(mappingColumn = "delete_price")
	public double mDelete_price;
	@ORM(mappingColumn = "expire_time")
	public long mExpireTime;
	/**
	 * The column is spelled data_souce while the field is mDataSource; any query or ContentValues
	 * key for this value must use the column's spelling.
	 */
	@ORM(mappingColumn = "data_souce")
	public int mDataSource;
	@ORM(mappingColumn = "modify_category")
	public String mModifyCategory;
	@ORM(mappingColumn = "special_type")
	public int mSpecialType;
	@ORM(mappingColumn = "shoot_orient")
	public String mShootOrient; //0正向1背后对应SKETCHID_BACK
	@ORM(mappingColumn = "shoot_type")
	public int mShootType; //0站前:1侧面2站后
	@ORM(mappingColumn = "original_info")
	public String mOriginalInfo;
	@ORM(mappingColumn = "moved_coord")
	public int mMoveCoord; //地图中心点偏离录入点的距离
	@ORM(mappingColumn = "accuracy")
	public double mAccuracy;

	public String getmShootedInfo() {
		return mShootedInfo;
	}

	public void setmShootedInfo(String mShootedInfo) {
		this.mShootedInfo = mShootedInfo;
	}
}
