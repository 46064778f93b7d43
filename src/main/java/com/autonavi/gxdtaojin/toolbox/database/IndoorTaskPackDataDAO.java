/*
 * Stores the capture records of indoor tasks, one row per marker, matched by task id, marker id
 * and floor within the user held in the global cache. Except for deleteAll, every selection is
 * built by concatenation with values quoted by sqlLiteral and includes the cached user id, so
 * these calls reach only that user's rows. Clearing comes in two strengths: deletes remove rows,
 * while the floor and marker resets blank the capture json and set is_marked to 0 but keep the
 * row. The short query overloads all end in two four-argument versions that choose the sort order.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.alsavio.gxddb.BaseDBTable;
import com.alsavio.gxddb.dao.BaseDAO;
import com.alsavio.gxddb.orm.ORMUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 室内拍摄采集表增删改查dao
 */
public class IndoorTaskPackDataDAO extends BaseDAO {

	public IndoorTaskPackDataDAO(BaseDBTable dbTable) {
		super(dbTable);
	}
	
	/**
	 * 删除所有任务
	 */
	public void deleteAll() {
		try {
			// A null selection removes every row of every user; exceptions are printed and
			// swallowed.
			delete(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 根据楼层编号清空采集数据
	 * @param taskId
	 * @param floorNum
	 */
	public void deleteTaskDataByFloorNum(String taskId, String floorNum) {
		String selection = IndoorTaskPackData_Column.TASK_ID + " = " + sqlLiteral(taskId)
				+ " AND " + IndoorTaskPackData_Column.USER_ID + " = " + sqlLiteral(GlobalCacheKt.getUserInfo().mUserId)
				+ " AND " + IndoorTaskPackData_Column.FLOOR_NUM + " = " + sqlLiteral(floorNum);
		// Resets a whole floor: common info and shooting json are blanked and is_marked becomes 0.
		// The markers stay but count as not captured, and other floors of the task are left
		// untouched.
		ContentValues values = new ContentValues(3);
		values.put(IndoorTaskPackData_Column.POI_COMMON_INFO, "");
		values.put(IndoorTaskPackData_Column.POI_SHOOT_INFO, "");
		values.put(IndoorTaskPackData_Column.IS_MARKED, 0);
		update(selection, values);
	}
	
	/**
	 * 根据markerid删除对应的采集数据
	 * @param taskId
	 * @param markerId
	 * @param isDeleteHistory
	 */
	public void deleteTaskDataByMarkerId(String taskId, String markerId, boolean isDeleteHistory) {
		String selection = IndoorTaskPackData_Column.TASK_ID + " = " + sqlLiteral(taskId)
				+ " AND " + IndoorTaskPackData_Column.USER_ID + " = " + sqlLiteral(GlobalCacheKt.getUserInfo().mUserId)
				+ " AND " + IndoorTaskPackData_Column.MARKER_ID + " = " + sqlLiteral(markerId);
		if (isDeleteHistory) {//如果删除历史数据的话 则直接delete语句删除整条数据
			delete(selection);
		} else {//如果不删除历史数据 则将历史拍摄的数据清空并置为未采集
			// Unlike the floor reset, this keeps the common info column; only the shooting json
			// and the mark flag are cleared.
			ContentValues values = new ContentValues(2);
			values.put(IndoorTaskPackData_Column.POI_SHOOT_INFO, "");
			values.put(IndoorTaskPackData_Column.IS_MARKED, 0);
			update(selection, values);
		}
	}
	
	/**
	 * 清空指定taskid的所有任务数据
	 * @param taskId
	 */
	public void deleteTaskDataByTaskId(final String taskId) {
		String selection = IndoorTaskPackData_Column.TASK_ID + " = " + sqlLiteral(taskId)
				+ " AND " + IndoorTaskPackData_Column.USER_ID + " = " + sqlLiteral(GlobalCacheKt.getUserInfo().mUserId);
		delete(selection);
	}
	
	/**
	 * 插入室内POI采集数据
	 * @param indoorTaskPackDataSqlInfo
	 */
	public long insertIndoorTaskPackData(IndoorTaskPackDataSqlInfo indoorTaskPackDataSqlInfo) {
		// Stamps the cached user when none is set, writing it back into the caller's object, so
		// the user-scoped queries find the row.
		if (TextUtils.isEmpty(indoorTaskPackDataSqlInfo.mUserId)) {// 若UserId为空
			indoorTaskPackDataSqlInfo.mUserId = GlobalCacheKt.getUserInfo().mUserId;
		}
		ContentValues values = new ContentValues();
		ORMUtil.getInstance().ormInsert(indoorTaskPackDataSqlInfo.getClass(), indoorTaskPackDataSqlInfo, values);
		return mInsert.insert(values);
	}

	/**
	 * 获取指定任务的所有任务数据
	 * @param taskId
	 * @param orderByTime 是否按时间排序
	 * @param isTimeUp 在orderByTime为true时才有用 true为逆序 false为升序
	 */
	public List<IndoorTaskPackDataSqlInfo> queryAllIndoorTaskPackData(
			String taskId, boolean orderByTime, boolean isTimeUp) {
		String selection = IndoorTaskPackData_Column.TASK_ID + " = " + sqlLiteral(taskId)
				+ " AND " + IndoorTaskPackData_Column.USER_ID + " = " + sqlLiteral(GlobalCacheKt.getUserInfo().mUserId);
		// Example: with orderByTime and isTimeUp both true the order is "update_time desc", newest
		// first. With isTimeUp false it is plain "update_time", which SQLite sorts ascending. With
		// orderByTime false, isTimeUp is ignored.
		if (orderByTime) {//按时间顺序排序
			StringBuilder builder = new StringBuilder(IndoorTaskPackData_Column.UPDATE_TIME);
			if (isTimeUp)//是否逆序排列
				builder.append(" desc");
			return mQuery.queryAll(null, selection, null, 
					builder.toString(), 
					null, IndoorTaskPackDataSqlInfo.class);
		} else {
			// IndoorTask_Column._ID is the same text "_id" as this table's primary key, so rows
			// come back latest inserted first.
			return mQuery.queryAll(null, selection, null, IndoorTask_Column._ID + " desc", 
					null, IndoorTaskPackDataSqlInfo.class);
		}
	}
	
	/**
	 * 获取指定任务指定楼层的所有任务数据
	 * @param taskId
	 * @param floor
	 * @param orderByTime 是否按时间排序
	 * @param isTimeUp 在orderByTime为true时才有用 true为逆序 false为升序
	 */
	public List<IndoorTaskPackDataSqlInfo> queryAllIndoorTaskPackData(String taskId, String floor, boolean orderByTime, boolean isTimeUp) {
		// Same as the task-wide version, narrowed to one floor by an exact text match on
		// floor_num.
		String selection = IndoorTaskPackData_Column.TASK_ID + " = " + sqlLiteral(taskId)
				+ " AND " + IndoorTaskPackData_Column.USER_ID + " = " + sqlLiteral(GlobalCacheKt.getUserInfo().mUserId)
				+ " AND " + IndoorTaskPackData_Column.FLOOR_NUM + " = " + sqlLiteral(floor);
		if (orderByTime) {//按时间顺序排序
			StringBuilder builder = new StringBuilder(IndoorTaskPackData_Column.UPDATE_TIME);
			if (isTimeUp)//是否逆序排列
				builder.append(" desc");
			return mQuery.queryAll(null, selection, null, 
					builder.toString(), 
					null, IndoorTaskPackDataSqlInfo.class);
		} else {
			return mQuery.queryAll(null, selection, null, IndoorTask_Column._ID + " desc", 
					null, IndoorTaskPackDataSqlInfo.class);
		}
	}
	
	/**
	 * 获取指定用户、指定任务id的所有任务数据
	 * @param taskId
	 * @param orderByTime
	 */
	public List<IndoorTaskPackDataSqlInfo> queryAllIndoorTaskPackData(
			String taskId, boolean orderByTime) {
		// isTimeUp is fixed to false, so a time sort here is always ascending.
		return queryAllIndoorTaskPackData(taskId, orderByTime, false);
	}
	
	/**
	 * 获取指定用户、指定任务id、指定楼层的所有任务数据
	 * @param taskId
	 * @param floor
	 * @param orderByTime
	 */
	public List<IndoorTaskPackDataSqlInfo> queryAllIndoorTaskPackData(String taskId, String floor, boolean orderByTime) {
		return queryAllIndoorTaskPackData(taskId, floor, orderByTime, false);
	}
	
	/**
	 * 获取指定用户、指定任务id的所有任务数据
	 * @param taskId
	 */
	public List<IndoorTaskPackDataSqlInfo> queryAllIndoorTaskPackData(String taskId) {
		// Without a time sort the order falls back to _id descending.
		return queryAllIndoorTaskPackData(taskId, false);
	}
	
	/**
	 * 根据任务id和楼层号获取采集数据条数
	 * @param taskId
	 * @param floorNum
	 */
	public int queryIndoorDataCountByFloor(String taskId, String floorNum) {
		String selection = IndoorTaskPackData_Column.TASK_ID + " = " + sqlLiteral(taskId)
				+ " AND " + IndoorTaskPackData_Column.USER_ID + " = " + sqlLiteral(GlobalCacheKt.getUserInfo().mUserId)
				+ " AND " + IndoorTaskPackData_Column.FLOOR_NUM + " = " + sqlLiteral(floorNum);
		// Counts every row of the floor, captured or not.
		return querySumCount(selection);
	}
	
	/**
	 * 根据UserId和TaskId查询任务数据条数
	 * @param taskId
	 */
	public int queryIndoorDataCountById(String taskId) {
		String selection = IndoorTaskPackData_Column.TASK_ID + " = " + sqlLiteral(taskId)
				+ " AND " + IndoorTaskPackData_Column.USER_ID + " = " + sqlLiteral(GlobalCacheKt.getUserInfo().mUserId);
		return querySumCount(selection);
	}
	
	/**
	 * 根据UserId、TaskId和markerId查询指定的任务数据
	 * @param taskid
	 * @param markerId
	 */
	public IndoorTaskPackDataSqlInfo queryIndoorTaskPackData(String taskid, String markerId) {
		String selection = IndoorTaskPackData_Column.USER_ID + " = " + sqlLiteral(GlobalCacheKt.getUserInfo().mUserId)
				+ " AND " + IndoorTaskPackData_Column.TASK_ID + " = " + sqlLiteral(taskid)
				+ " AND " + IndoorTaskPackData_Column.MARKER_ID + " = " + sqlLiteral(markerId);
		return mQuery.query(null, selection, null, null, null, IndoorTaskPackDataSqlInfo.class);
	}
	
	/**
	 * 获取指定用户、指定任务的任务数据条数
	 * @param taskid
	 * @return	满足条件的任务数据条数
	 */
	public int queryIndoorTaskPackDataCount(String taskid) {

		// Uses the same selection as queryIndoorDataCountById, so both return the same number.
		String selection = IndoorTaskPackData_Column.TASK_ID + " = " + sqlLiteral(taskid)
				+ " AND " + IndoorTaskPackData_Column.USER_ID + " = " + sqlLiteral(GlobalCacheKt.getUserInfo().mUserId);
		return querySumCount(selection);
	}
	
	/**
	 * 获取已采集的数据 按_id逆序排列
	 * @param taskid
	 */
	public List<IndoorTaskPackDataSqlInfo> queryLastIndoorTaskPackData(String taskid) {
		String selection = IndoorTaskPackData_Column.USER_ID + " = " + sqlLiteral(GlobalCacheKt.getUserInfo().mUserId)
				+ " AND " + IndoorTaskPackData_Column.TASK_ID + " = " + sqlLiteral(taskid)
				+ " AND " + IndoorTaskPackData_Column.IS_MARKED + " = '1'";
		return mQuery.queryAll(null, selection, null, 
				IndoorTaskPackData_Column._ID + " desc", null, IndoorTaskPackDataSqlInfo.class);
	}
	
	/**
	 * 根据task_id、markerId更新POI采集信息
	 * @param sqlInfo
	 */
	public int updateIndoorTaskPackDataById(IndoorTaskPackDataSqlInfo sqlInfo) {
		String selection = IndoorTaskPackData_Column.TASK_ID + " = " + sqlLiteral(sqlInfo.mTaskId)
				+ " AND " + IndoorTaskPackData_Column.USER_ID + " = " + sqlLiteral(GlobalCacheKt.getUserInfo().mUserId)
				+ " AND " + IndoorTaskPackData_Column.MARKER_ID + " = " + sqlLiteral(sqlInfo.mMarkerId);
		// Overwrites every capture field, update time included, on the row matched by task and
		// marker. Name, main POI id and floor are not changed here.
		ContentValues values = new ContentValues(8);
		values.put(IndoorTaskPackData_Column.POI_COMMON_INFO, sqlInfo.mPoiCommonInfo);
		values.put(IndoorTaskPackData_Column.POI_SHOOT_INFO, sqlInfo.mPoiShootInfo);
		values.put(IndoorTaskPackData_Column.IS_MARKED, sqlInfo.mIsMarked);
		values.put(IndoorTaskPackData_Column.UPDATE_TIME, sqlInfo.mUpdateTime);
		values.put(IndoorTaskPackData_Column.TAG_COUNT, sqlInfo.mTagCount);
		values.put(IndoorTaskPackData_Column.TAG_ARRAY, sqlInfo.mTagArray);
		values.put(IndoorTaskPackData_Column.PIC_PATH, sqlInfo.mPicPath);
		values.put(IndoorTaskPackData_Column.NOT_EDIT, sqlInfo.mNotEdit);
		return update(selection, values);
	}
	
	/**
	 * 根据taskid和一组markerId更新楼层编号
	 * 
	 * @param taskid
	 * @param arrPicId 需要更新的markerId列表
	 * @param floor
	 */
	public int updateFloorById(final String taskid, ArrayList<String> arrPicId, final String floor) {
		// Builds the IN list by counting down the items left: a comma follows every item but the
		// last, which closes the bracket. For example, [p1, p2] gives ('p1','p2').
		int length = arrPicId.size();
		StringBuilder customQuery = new StringBuilder();
		customQuery.append("(");
		for (String picId : arrPicId) {
			length--;
			customQuery.append(sqlLiteral(picId));
			if(length > 0){
				customQuery.append(",");
			}else{
				customQuery.append(")");
			}
		}
		// With no ids the loop never runs, so the bracket is closed here and gives "in ()". SQLite
		// accepts that and matches no row, so the update returns 0.
		if (arrPicId.isEmpty()) {
			customQuery.append(")");
		}
		String selection = IndoorTaskPackData_Column.TASK_ID + " = " + sqlLiteral(taskid)
				+ " AND " + IndoorTaskPackData_Column.USER_ID + " = " + sqlLiteral(GlobalCacheKt.getUserInfo().mUserId)
				+ " AND " + IndoorTaskPackData_Column.MARKER_ID + " in " + customQuery.toString();
		ContentValues values = new ContentValues(1);
		values.put(IndoorTaskPackData_Column.FLOOR_NUM, floor);
		return update(selection, values);
	}
	
	/**
	 * 根据isMarked和taskId获取总计多少条数据满足条件
	 * @param taskid
	 * @param isMarked
	 */
	public int queryIndoorTaskPackDataCount(final String taskid, boolean isMarked) {
		// is_marked is compared with a bare 1 or 0, so true counts captured rows and false counts
		// uncaptured ones; rows holding any other flag value fall in neither count.
		final String selection = IndoorTaskPackData_Column.IS_MARKED + " = " + (isMarked ? 1 : 0)
				+ " AND " + IndoorTaskPackData_Column.TASK_ID + " = " + sqlLiteral(taskid)
				+ " AND " + IndoorTaskPackData_Column.USER_ID + " = " + sqlLiteral(GlobalCacheKt.getUserInfo().mUserId);
		return querySumCount(selection);
	}

	private static String sqlLiteral(Object value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}
	
}
