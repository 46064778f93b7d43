/*
 * A row of the edit_task_group table, one per group of an edit task, with each field mapped to its
 * column by @ORM. The int fields hold 0 on a new object until they are set.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import com.alsavio.gxddb.orm.ORM;

import java.io.Serializable;

public class EditTaskGroupSql implements Serializable {
	@ORM(mappingColumn = "task_id")
	public String mTaskId;

	@ORM(mappingColumn = "user_id")
	public String mUserId;

	@ORM(mappingColumn = "group_id")
	public String mGroupId;

	@ORM(mappingColumn = "group_name")
	public String mGroupName;

	@ORM(mappingColumn = "sug_type")
	public int mSugType;

	@ORM(mappingColumn = "edit_type")
	public int mEditType;

	@ORM(mappingColumn = "pic_num")
	public int mPicNum;

	@ORM(mappingColumn = "name_list")
	public String mNameList;

	@ORM(mappingColumn = "submit_status")
	public int mSubmitStatus;
}
