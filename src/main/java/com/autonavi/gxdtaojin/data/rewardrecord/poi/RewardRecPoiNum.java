/*
 * Holds three int counters (valid, invalid and picture), each starting at 0. The setters overwrite
 * instead of adding, and clear() resets all three at once so a reused instance carries no earlier
 * counts.
 */
package com.autonavi.gxdtaojin.data.rewardrecord.poi;

/**
 * POI任务审核上传任务数量
 *
 */
public final class RewardRecPoiNum {

	private int mValidNum = 0;

	private int mInvalidNum = 0;

	private int mPicNum = 0;

	public void clear() {
		mValidNum = 0;

		mInvalidNum = 0;

		mPicNum = 0;
	}

	public int getmInvalidNum() {
		return mInvalidNum;
	}

	public int getmPicNum() {
		return mPicNum;
	}

	public int getmValidNum() {
		return mValidNum;
	}

	public void setmInvalidNum(int mInvalidNum) {
		this.mInvalidNum = mInvalidNum;
	}

	public void setmPicNum(int mPicNum) {
		this.mPicNum = mPicNum;
	}

	public void setmValidNum(int mValidNum) {
		this.mValidNum = mValidNum;
	}

}
