/*
 * Keeps two int counters with the same behaviour as PoiRoadRecNum. Both start at 0, the setters
 * replace rather than add, and clear() zeroes both.
 */
package com.autonavi.gxdtaojin.data.rewardrecord;

/**
 * 审核上传任务数量
 *
 */
public final class RewardRecNum {

	private int mAuditNum = 0;

	private int mAuditedNum = 0;

	public void clear() {
		mAuditNum = 0;

		mAuditedNum = 0;
	}

	public int getmAuditNum() {
		return mAuditNum;
	}

	public int getmAuditedNum() {
		return mAuditedNum;
	}

	public void setmAuditNum(int mAuditNum) {
		this.mAuditNum = mAuditNum;
	}

	public void setmAuditedNum(int mAuditedNum) {
		this.mAuditedNum = mAuditedNum;
	}

	

}
