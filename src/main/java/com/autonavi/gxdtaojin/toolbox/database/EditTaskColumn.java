/*
 * Declares the edit-task columns through @Column: integer primary key _id, text task id, user id
 * and info, and integer status, percent and pic_percent.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import com.alsavio.gxddb.Column;
import com.alsavio.gxddb.DatabaseColumn;

public interface EditTaskColumn extends DatabaseColumn {
	@Column(defineType = "INTEGER PRIMARY KEY")
	final static String _ID = "_id";

	@Column(defineType = "TEXT")
	final static String TASK_ID = "task_id";

	@Column(defineType = "TEXT")
	final static String USER_ID = "user_id";

	@Column(defineType = "TEXT")
	final static String INFO = "info";

	@Column(defineType = "INTEGER")
	final static String STATUS = "status";

	@Column(defineType = "INTEGER")
	final static String PERCENT = "percent";

	@Column(defineType = "INTEGER")
	final static String PIC_PERCENT = "pic_percent";
}
