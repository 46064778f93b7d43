/*
 * Declares the column names and SQLite types of the table that stores edit-task picture groups,
 * one row per task, user and group id. Each constant's value is the column name the DAO writes
 * into its SQL, and each @Column annotation gives the SQL type for that column.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import com.alsavio.gxddb.Column;
import com.alsavio.gxddb.DatabaseColumn;

public interface EditTaskGroupColumn extends DatabaseColumn {

	/**
	 * 任务Id
	 */
	@Column(defineType = "TEXT")
	public static final String TASK_ID = "task_id";

	/**
	 * 用户Id
	 */
	@Column(defineType = "TEXT")
	public static final String USER_ID = "user_id";

	/**
	 * 分组id
	 */
	@Column(defineType = "TEXT")
	public static final String GROUP_ID = "group_id";

	/**
	 * 名称列表
	 */
	@Column(defineType = "TEXT")
	public static final String NAME_LIST = "name_list";

	/**
	 * 分组名称
	 */
	@Column(defineType = "TEXT")
	public static final String GROUP_NAME = "group_name";

	/**
	 * 图片数量
	 */
	@Column(defineType = "INTEGER")
	public static final String PIC_NUM = "pic_num";

	/**
	 * 补充类型
	 */
	@Column(defineType = "INTEGER")
	public static final String EDIT_TYPE = "edit_type";

	/**
	 * 建议类型
	 */
	@Column(defineType = "INTEGER")
	public static final String SUG_TYPE = "sug_type";

	/**
	 * 分组的提交状态
	 */
	@Column(defineType = "INTEGER")
	public static final String SUBMIT_STATUS = "submit_status";

	/**
	 * INTEGER PRIMARY KEY makes _id SQLite's rowid alias; the DAO's list queries sort on it
	 * ascending.
	 */
	@Column(defineType = "INTEGER PRIMARY KEY")
	public static final String _ID = "_id";
}
