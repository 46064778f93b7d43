/*
 * Holds one capture record of an indoor task. Each field is tied by its @ORM annotation to a
 * column of the pack data table; ormInsert reads these annotations to fill ContentValues, and the
 * DAO passes this class to its queries as the row type.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import com.alsavio.gxddb.orm.ORM;

import java.io.Serializable;

/**
 * 室内任务采集表
 */
public class IndoorTaskPackDataSqlInfo implements Serializable {
	/**
	 * Callers may leave this empty; the DAO fills it from the cached user on insert.
	 */
	@ORM(mappingColumn = IndoorTaskPackData_Column.USER_ID)
	public String mUserId;
	//任务id
	@ORM(mappingColumn = IndoorTaskPackData_Column.TASK_ID)
	public String mTaskId;
	//主点 id
	@ORM(mappingColumn = IndoorTaskPackData_Column.MAIN_POI_ID)
	public String mMainPoiId;
	//POI id
	@ORM(mappingColumn = IndoorTaskPackData_Column.MARKER_ID)
	public String mMarkerId;
	//POI名称
	@ORM(mappingColumn = IndoorTaskPackData_Column.MARKER_NAME)
	public String mMarkerName;
	//楼层号
	@ORM(mappingColumn = IndoorTaskPackData_Column.FLOOR_NUM)
	public String mFloorNum;
	//poi公共信息  包括菜单提交的行业相关的数据
	@ORM(mappingColumn = IndoorTaskPackData_Column.POI_COMMON_INFO)
	public String mPoiCommonInfo;
	//相关json
	@ORM(mappingColumn = IndoorTaskPackData_Column.POI_SHOOT_INFO)
	public String mPoiShootInfo;
	//是否已经采集过该任务（既isMark）
	@ORM(mappingColumn = IndoorTaskPackData_Column.IS_MARKED)
	public int mIsMarked;
	//数据最后更新时间
	@ORM(mappingColumn = IndoorTaskPackData_Column.UPDATE_TIME)
	public long mUpdateTime;
	//POI标签个数
	@ORM(mappingColumn = IndoorTaskPackData_Column.TAG_COUNT)
	public int mTagCount;
	//POI标签数组
	@ORM(mappingColumn = IndoorTaskPackData_Column.TAG_ARRAY)
	public String mTagArray;
	//POI缩略图路径
	@ORM(mappingColumn = IndoorTaskPackData_Column.PIC_PATH)
	public String mPicPath;
	//菜单提交按钮表现
	//对应按钮表现为  0、未编辑；1、已编辑
	@ORM(mappingColumn = IndoorTaskPackData_Column.NOT_EDIT)
	public int mNotEdit;
	
}
