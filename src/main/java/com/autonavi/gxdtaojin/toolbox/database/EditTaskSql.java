/*
 * A row of edit_task, one per edit task, with each field mapped to its column by @ORM. The fixed
 * serialVersionUID keeps serialized instances readable as long as the fields stay compatible.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import com.alsavio.gxddb.orm.ORM;

import java.io.Serializable;

public class EditTaskSql implements Serializable{
	private static final long serialVersionUID = 4452334670044250953L;

	@ORM(mappingColumn = "task_id")
	public String mTaskId;
	
	@ORM(mappingColumn = "user_id")
	public String mUserId;  
	
	@ORM(mappingColumn = "info")
	public String mInfo;  
	
	@ORM(mappingColumn = "percent")
	public int mPercent;
	
	@ORM(mappingColumn = "status")
	public int mStatus;
	
	@ORM(mappingColumn = "pic_percent")
	public int mPicPercent;
	
}
