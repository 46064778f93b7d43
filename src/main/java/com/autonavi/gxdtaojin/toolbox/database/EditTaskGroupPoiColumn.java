/*
 * Declares the column names and SQLite types for rows that link one picture to a group of an edit
 * task. Each row holds task, user and group ids, a picture id, its url and local path, a name list
 * and a text field of POI info, plus an integer primary key.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import com.alsavio.gxddb.Column;
import com.alsavio.gxddb.DatabaseColumn;

public interface EditTaskGroupPoiColumn extends DatabaseColumn {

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
	 * 图片id
	 */
	@Column(defineType = "TEXT")
	public static final String PIC_ID = "pic_id";

	/**
	 * 名称列表
	 */
	@Column(defineType = "TEXT")
	public static final String NAME_LIST = "name_list";

	/**
	 * 图片url
	 */
	@Column(defineType = "TEXT")
	public static final String PIC_URL = "pic_url";

	/**
	 * 图像路径地址
	 */
	@Column(defineType = "TEXT")
	public static final String PIC_PATH = "pic_path";

	/**
	 * poi信息
	 */
	@Column(defineType = "TEXT")
	public static final String COMMON_INFO = "common_info";

	@Column(defineType = "INTEGER PRIMARY KEY")
	public static final String _ID = "_id";
}
