/*
 * Builds SQL conditions for the gold POI table and hands them to two query objects, one returning
 * a list of PhotoRecord and one a single record, or to the base update and delete. Every condition
 * except those in queryAllGoldPoiDatas and deleteAll is limited to the user ID cached globally, so
 * results depend on the user set at call time.
 */
package com.autonavi.gxdtaojin.database;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.autonavi.gxdtaojin.model.PhotoRecord;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.binder.ContentValuesBinder;
import com.autonavi.gxdtaojin.query.TaskDataListQuery;
import com.autonavi.gxdtaojin.query.TaskDataQuery;

import java.util.List;
import com.autonavi.gxdtaojin.base.GlobalCacheKt;

public class GoldDataDAO extends BaseDAO{
	
	Query mQuery_Data = new TaskDataListQuery(this, DBConst.TABLE_GOLDPOI);
	Query mQuery_Task = new TaskDataQuery(this, DBConst.TABLE_GOLDPOI);
	
	
	public GoldDataDAO(BaseDBTable dbTableImpl) {
		super(dbTableImpl);
	}

	/**
	 * sqlEscapeString wraps the text in single quotes and doubles inner quotes, so O'Neil becomes
	 * 'O''Neil'; a null value becomes the literal 'null'.
	 */
	private static String quote(String value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}
	
	/** query TasDatas 
	 *  @return  List<PhotoRecord>
	 * */
	@SuppressWarnings("unchecked")
	public List<PhotoRecord> query_GoldPoiDatas(){
		String where = GoldData_Column.USER_ID + " = " + quote(GlobalCacheKt.getUserInfo().mUserId);
		return (List<PhotoRecord>) mQuery_Data.query(null, where, null, null,null,List.class);
	}
	
	
	/** query TaskData
	 * @param sqlId
	 * @return PhotoRecord */
	public PhotoRecord query_GoldPoiData(String sqlId){
		String where = GoldData_Column.USER_ID + " = " + quote(GlobalCacheKt.getUserInfo().mUserId) + " AND " + GoldData_Column.SQL_ID +" = " + quote(sqlId);
		return (PhotoRecord) mQuery_Task.query(null, where, null, null,null,PhotoRecord.class);
	}

	
	/** query all datas
	 * @return List<PhotoRecord>*/
	@SuppressWarnings("unchecked")
	public List<PhotoRecord> queryAllGoldPoiDatas() {
		// No user filter here: rows of every user come back, with the _id column passed as the
		// fourth query argument.
		return (List<PhotoRecord>) mQuery_Data.query(null, null, null, GoldData_Column._ID + " ", null, List.class);	
	}
	
	
	/** insert data
	 * @param items
	 * @return > 0 表示成功, 反之失败 */
	public long insertGoldPoiData(PhotoRecord items){
		
		// A record without a user ID is stamped with the current user, so the user-filtered
		// queries can find it later.
		if (TextUtils.isEmpty(items.userId))
		{
			items.userId = GlobalCacheKt.getUserInfo().mUserId;
		}
		
		ContentValues values = new ContentValues();

		// The binder fills values from the record's fields.
		ContentValuesBinder.getInstance().bind(items.getClass(), items, values);

		return mInsert.insert(values);	
		
	}
	
	
	/** update data
	 * @param sqlId
	 * @param values
	 * @return */
	public int updateByGoldPoiId(String sqlId, ContentValues values){
		String where = GoldData_Column.SQL_ID + " = " + quote(sqlId) + " AND " + GoldData_Column.USER_ID + " = " + quote(GlobalCacheKt.getUserInfo().mUserId);
		return update(where, values);
	}
	
	
	
	/** delete
	 * @param sqlId */
	public void deleteGoldDataByPoiId(String sqlId){
		String where = GoldData_Column.SQL_ID + " = " + quote(sqlId) + " AND " + GoldData_Column.USER_ID + " = " + quote(GlobalCacheKt.getUserInfo().mUserId);
		delete(where);
	}



	/** delete all datas */
	public void deleteAll(){
		try {
			delete(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
