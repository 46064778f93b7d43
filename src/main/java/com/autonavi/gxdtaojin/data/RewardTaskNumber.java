package com.autonavi.gxdtaojin.data;

/**
 * 奖励任务类型和数量
 */
public class RewardTaskNumber {

	/**
	 * 任务id
	 */
	public int mTaskID;

	/**
	 * 任务名
	 */
	public String mTaskName;

	/**
	 * 总计
	 */
	public int mTotal;

	/**
	 * 任务描述
	 */
	public String mTaskDesc;
	
	/**
	 * 奖励
	 */
	public Reward mReward = null;

}
