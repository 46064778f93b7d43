/*
 * A row of edit_task_group_poi as a plain object: each @ORM annotation names the column ORMUtil
 * reads and writes for that field. All fields are strings, and insertDataList leaves out any
 * column whose field is null.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import com.alsavio.gxddb.orm.ORM;

import java.io.Serializable;

public class EditTaskGroupPoiSql implements Serializable{
	@ORM(mappingColumn = "task_id")
	public String mTaskId;

	@ORM(mappingColumn = "user_id")
	public String mUserId;

	@ORM(mappingColumn = "group_id")
	public String mGroupId;

	@ORM(mappingColumn = "pic_id")
	public String mPicId;

	@ORM(mappingColumn = "name_list")
	public String mNameList;

	@ORM(mappingColumn = "pic_url")
	public String mPicUrl;

	@ORM(mappingColumn = "pic_path")
	public String mPicPath;

	@ORM(mappingColumn = "common_info")
	public String mCommonInfo;
}
