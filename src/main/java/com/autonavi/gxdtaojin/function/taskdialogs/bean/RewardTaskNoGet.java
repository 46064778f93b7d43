/*
 * A reward task record shown as a task item: the title is the task name followed by a colon, and
 * the content is the task description.
 */
package com.autonavi.gxdtaojin.function.taskdialogs.bean;

import com.autonavi.gxdtaojin.data.Reward;

public class RewardTaskNoGet implements ITaskData{
	
	public String mTaskName;
	
	public Long mTaskID;
	
	public String mTaskDesc;
	
	public Reward mReward = null;
	
	public String mTaskTime;
	/**
	 * 是否显示
	 */
	public int mTaskShowStatus;

	@Override
	public String title() {
		// A null name gives "null:", because string concatenation prints null.
		return mTaskName + ":";
	}

	@Override
	public String content() {
		return mTaskDesc;
	}
	
	

}
