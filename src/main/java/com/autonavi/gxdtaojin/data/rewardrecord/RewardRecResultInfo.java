/*
 * Carries one reward record as a Serializable bean whose getters and setters only copy values.
 * Money, discount and submit time are kept as Strings, while ctime and the pass flag are ints.
 */
package com.autonavi.gxdtaojin.data.rewardrecord;

import java.io.Serializable;

/**
 * 审核上传数据结构对象
 *
 */
public class RewardRecResultInfo implements Serializable {

	/**
	 * Changing this number makes instances serialized earlier fail to deserialize with an
	 * InvalidClassException. The same value is also declared in the two POI result classes.
	 */
	private static final long serialVersionUID = -1330331160088408524L;

	private String mAreaId;

	/**
	 * Starts at -1 rather than 0, so a value that was never set can be told apart from a real 0.
	 */
	private int mCtime = -1;

	private String mDiscountReason;

	private String mDiscount;

	private String mSubmitTime;

	private String mTaskId;

	private String mAuditInfo;

	//审核结果
	private int mPassFlag = -1;
	
	private String mMoney;
	
	/**
	 * Public, with no getter or setter, so it is read and written directly. It starts at 0 and is
	 * not covered by the accessor pairs.
	 */
	public int mCaijiType = 0;
	
	public String getmAreaId() {
		return mAreaId;
	}

	public String getmAuditInfo() {
		return mAuditInfo;
	}

	public int getmCtime() {
		return mCtime;
	}

	public String getmDiscount() {
		return mDiscount;
	}

	public String getmDiscountReason() {
		return mDiscountReason;
	}

	public String getmMoney() {
		return mMoney;
	}

	public int getmPassFlag() {
		return mPassFlag;
	}

	public String getmSubmitTime() {
		return mSubmitTime;
	}

	public String getmTaskId() {
		return mTaskId;
	}

	public void setmAreaId(String mAreaId) {
		this.mAreaId = mAreaId;
	}

	public void setmAuditInfo(String mAuditInfo) {
		this.mAuditInfo = mAuditInfo;
	}

	public void setmCtime(int mCtime) {
		this.mCtime = mCtime;
	}

	public void setmDiscount(String mDiscount) {
		this.mDiscount = mDiscount;
	}

	public void setmDiscountReason(String mDiscountReason) {
		this.mDiscountReason = mDiscountReason;
	}

	public void setmMoney(String mMoney) {
		this.mMoney = mMoney;
	}

	public void setmPassFlag(int mPassFlag) {
		this.mPassFlag = mPassFlag;
	}

	public void setmSubmitTime(String mSubmitTime) {
		this.mSubmitTime = mSubmitTime;
	}

	public void setmTaskId(String mTaskId) {
		this.mTaskId = mTaskId;
	}

}
