/*
 * Holds one indoor task row: user, task id, linked main POI id and the indoor info json. Each
 * field is mapped through @ORM to its column, and the DAO inserts and queries with this type.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import com.alsavio.gxddb.orm.ORM;

import java.io.Serializable;

/**
 * 室内任务表
 */
public class IndoorTaskSqlInfo implements Serializable {
	@ORM(mappingColumn = IndoorTask_Column.USER_ID)
	public String mUserId;
	//任务id
	@ORM(mappingColumn = IndoorTask_Column.TASK_ID)
	public String mTaskId;
	//室内关联的mainpoi信息
	@ORM(mappingColumn = IndoorTask_Column.MAINPOI_ID)
	public String mMainPoiId;
	//任务相关的室内整体信息
	@ORM(mappingColumn = IndoorTask_Column.INDOOR_INFO)
	public String mIndoorInfo;
}
