package com.autonavi.gxdtaojin.data;

/**
 * 奖励
 */
public class Reward {

	/**
	 * 金钱
	 */
	public String mMoney;

	/**
	 * 经验
	 */
	public int mExp;

	/**
	 * 其他
	 */
	public String mOther;
}
