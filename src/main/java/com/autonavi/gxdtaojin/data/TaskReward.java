/*
 * Turns a task's reward into one display line that combines the cash amount, the experience points
 * and any other reward.
 */
package com.autonavi.gxdtaojin.data;

import android.text.TextUtils;

/**
 * 任务奖励信息
 */
public class TaskReward {
	// 金额，单位：元
	public String mMoney;
	// 经验值
	public int mExp;
	// 其它奖励
	public String mOther;

	/**
	 * 获取奖励信息字符串
	 *
	 * @return
	 */
	public static String getRewardStr(TaskReward reward) {
		if(reward == null) {
			return "";
		}
		String rewardStr = "";

		// Example: mMoney "5", mExp 10 and mOther null give "获得现金奖励5元+10个经验值 ", with the trailing
		// space; a non-empty mOther is appended after one more "+".
		rewardStr = "现金奖励" + reward.mMoney
				+ "元";
		if (!TextUtils.isEmpty(rewardStr)) {
			rewardStr += "+";
		}
		// 添加经验值得展示
		rewardStr += reward.mExp
				+ "个经验值 ";
		if(!TextUtils.isEmpty(reward.mOther)) {
			if(!TextUtils.isEmpty(rewardStr))
				rewardStr += "+";
			rewardStr += reward.mOther;
		}

		if (!TextUtils.isEmpty(rewardStr)) {
			rewardStr = "获得" + rewardStr;
		}
		return rewardStr;
	}

}
