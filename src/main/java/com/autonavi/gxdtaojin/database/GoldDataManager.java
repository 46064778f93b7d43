/*
 * Singleton facade over GoldDataDAO for gold POI records, created eagerly when the class loads.
 * Most calls pass straight through without catching, so DAO exceptions reach the caller.
 * updateMessage turns a PhotoRecord into a partial column update, matched by sqlId and the current
 * user.
 */
package com.autonavi.gxdtaojin.database;

import android.content.ContentValues;

import com.autonavi.gxdtaojin.model.PhotoRecord;

import java.util.List;

public class GoldDataManager {
    private static GoldDataManager sInstance = new GoldDataManager();
    GoldDataDAO mGoldDataDAO = null;
	 
	private GoldDataManager() {
		// The factory builds the DAO bound to its table, and this runs during class
		// initialization.
		mGoldDataDAO = DAOFactoryImpl.getInstance().buildDAO(GoldDataDAO.class);
	}
	
	public static GoldDataManager getInstance() {
		return sInstance;
	}
	
	public long insertGoldData(PhotoRecord items)
	{
		return  mGoldDataDAO.insertGoldPoiData(items);
	}
	
	
	/** 
	 * 删除金币POI
	 *
	 *@param sqlId
	 * */
	public void deleteGoldDataBySqlId(String sqlId)
	{
		mGoldDataDAO.deleteGoldDataByPoiId(sqlId);
	}
	
	
	/** 
	 *  查询金币POI
	 * 
	 *   @param sqlId
	 * 
	 *  @return PhotoRecord
	 * */
	public PhotoRecord getGoldDataBySqlId(String sqlId)
	{
		return mGoldDataDAO.query_GoldPoiData(sqlId);
	}
	
	
	/** 查询全部待上传信息
	 * 
	 *@return List<PhotoRecord>
	 */
	public List<PhotoRecord> getGoldDatas(){
		return mGoldDataDAO.query_GoldPoiDatas();
	}

	
	/** 更新待上传信息 
	 * @param item
	 */
	public void updateMessage(PhotoRecord item){
		// The capacity of 40 is only an initial size hint for the map.
		ContentValues values = new ContentValues(40);
		// User coordinates are written as a pair, and only when userLng is positive; a zero
		// longitude leaves both stored values untouched.
		if (item.userLng > 0)
		{
			values.put(GoldData_Column.USER_LAT, item.userLat);
			values.put(GoldData_Column.USER_LNG, item.userLng);
		}
		
		// Null text fields are skipped so the update doesn't erase stored values; for example,
		// words null and comment "x" changes only comment.
		if (item.shootOrient != null)
			values.put(GoldData_Column.SHOOT_ORIENT, item.shootOrient);
		if (item.origCategory != null)
			values.put(GoldData_Column.ORIG_CATEGORY, item.origCategory);
		if (item.origCategoryCode != null)
			values.put(GoldData_Column.ORIG_CATEGORY_CODE, item.origCategoryCode);
		// The three picture paths are always written, so a null path clears the stored one.
		values.put(GoldData_Column.DOOR_PIC_PATH, item.doorPicPath);
		values.put(GoldData_Column.PHONE_PIC_PATH, item.phonePicPath);
		values.put(GoldData_Column.ADDR_PIC_PATH, item.addrPicPath);
		
		if (item.shootedDoor != null)
			values.put(GoldData_Column.SHOOTED_DOOR, item.shootedDoor);
		if (item.shootedPhone != null)
			values.put(GoldData_Column.SHOOTED_PHONE, item.shootedPhone);
		if (item.shootedAddr != null)
			values.put(GoldData_Column.SHOOTED_ADDR, item.shootedAddr);
		if (item.movedCoord != null)
			values.put(GoldData_Column.MOVED_COORD, item.movedCoord);
		if (item.words != null)
			values.put(GoldData_Column.WORDS, item.words);
		if (item.comment != null)
			values.put(GoldData_Column.COMMENT, item.comment);
		if (item.poiId != null)
			values.put(GoldData_Column.POI_ID, item.poiId);
		if (item.dataSource != null)
			values.put(GoldData_Column.DATA_SOURCE, item.dataSource);
		if (item.modifyName != null)
			values.put(GoldData_Column.MODIFY_NAME, item.modifyName);
		if (item.modifyAddr != null)
			values.put(GoldData_Column.MODIFY_ADDR, item.modifyAddr);
		if (item.modifyPhone != null)
			values.put(GoldData_Column.MODIFY_PHONE, item.modifyPhone);
		if (item.modifyCategory != null)
			values.put(GoldData_Column.MODIFY_CATEGORY, item.modifyCategory);
		// Prices of zero or less are skipped, and the stored prices are kept.
		if (item.doorPicPrice > 0)
			values.put(GoldData_Column.DOOR_PIC_PRICE, item.doorPicPrice);
		if (item.addrPrice > 0)
			values.put(GoldData_Column.ADDR_PRICE, item.addrPrice);
		if (item.phonePicPrice > 0)
			values.put(GoldData_Column.PHONE_PIC_PRICE, item.phonePicPrice);
		if (item.movedCoordPrice > 0)
			values.put(GoldData_Column.MOVED_COORD_PRICE, item.movedCoordPrice);
		if (item.deletePrice > 0)
			values.put(GoldData_Column.DELETE_PRICE, item.deletePrice);
		// The floor, navigation, watery and text-price fields are always written, so their current
		// values, zero or null included, replace what is stored.
		values.put(GoldData_Column.SHOOTED_FLOOR, item.shootedFloor);
		values.put(GoldData_Column.SHOOTED_NAV, item.shootedNav);
		values.put(GoldData_Column.SHOOTED_NAV_NUM, item.shootedNavNum);
		values.put(GoldData_Column.NAV_PIC_PATH, item.navPicPath);
		values.put(GoldData_Column.WATERY_PIC_PATH, item.wateryPicPath);
		values.put(GoldData_Column.NAV_PRICE, item.navPrice);
		values.put(GoldData_Column.WATERY_PRICE, item.wateryPrice);
		values.put(GoldData_Column.ADDR_TEXT_PRICE, item.addrTextPrice);
		values.put(GoldData_Column.PHONE_TEXT_PRICE, item.phoneTextPrice);
		if (item.otherPoiType != null)
			values.put(GoldData_Column.OTHER_POI_TYPE, item.otherPoiType);
		
		// The returned row count is discarded, so an update that matches no row gives no signal.
		mGoldDataDAO.updateByGoldPoiId(item.sqlId,values);
	}

	/** 删除所有待上传信息 */
	public void deleteAll(){
		// The DAO's deleteAll passes no condition and catches its own exceptions.
		mGoldDataDAO.deleteAll();
	}
}
