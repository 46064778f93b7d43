/*
 * Tests bits of a task flag: value 1 marks a frontage task and value 2 an edit collect task, and
 * both can be set.
 */
package com.autonavi.gxdtaojin.model;

/**
 * 任务类型筛选
 *
 */
public class CPTaskTypeFilter {

	private static final int FRONTAGE_FLAG = 1;
	private static final int EDIT_COLLECT_FLAG = 2;
	public static final int EDIT_TASK_NO = 0;				// 不是编辑采集任务
	public static final int EDIT_TASK_YES = 1;				// 是编辑采集任务
	public static final int STREET_GATE_NO = 0;				// 不是街景大门任务
	public static final int STREET_GATE_YES = 1;			// 是街景大门任务
	
	
	/**
	 * 是否为编辑采集任务
	 */
	public static boolean isEditCollect(int flag) {
		// Flag 3 passes here and in isFrontage; flag 1 fails here.
		return (flag & EDIT_COLLECT_FLAG) == EDIT_COLLECT_FLAG;
	}

	/**
	 * 是否为门脸类任务
	 */
	public static boolean isFrontage(int flag) {
		return (flag & FRONTAGE_FLAG) == FRONTAGE_FLAG;
	}

}
