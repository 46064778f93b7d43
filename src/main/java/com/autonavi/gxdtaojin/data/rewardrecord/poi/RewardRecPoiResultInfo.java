/*
 * Carries one POI record as a Serializable bean of String fields with getters and setters that
 * only copy references. It matches RewardRecPoiMilesResultInfo except that the name is a single
 * String, it adds a money field, and it has no picture sequence.
 */
package com.autonavi.gxdtaojin.data.rewardrecord.poi;

import java.io.Serializable;

/**
 * 审核上传POI数据结构对象
 *
 */
public class RewardRecPoiResultInfo implements Serializable {

	/**
	 * Shares its serialVersionUID with RewardRecResultInfo and RewardRecPoiMilesResultInfo. The
	 * value only has to stay stable for this class, because Java checks it per class.
	 */
	private static final long serialVersionUID = -1330331160088408524L;

	private String mName;

	private String mSTime;

	private String mCTime;
	private String mMoney;

	private String mReason;

	private String mPicUrl;

	private String mOrigEditName;

	private String mEditInvalidReason;

	public String getmCTime() {
		return mCTime;
	}

	public String getmEditInvalidReason() {
		return mEditInvalidReason;
	}

	public String getmMoney() {
		return mMoney;
	}

	public String getmName() {
		return mName;
	}

	public String getmOrigEditName() {
		return mOrigEditName;
	}

	public String getmPicUrl() {
		return mPicUrl;
	}

	public String getmReason() {
		return mReason;
	}

	public String getmSTime() {
		return mSTime;
	}

	public void setmCTime(String mCTime) {
		this.mCTime = mCTime;
	}

	public void setmEditInvalidReason(String mEditInvalidReason) {
		this.mEditInvalidReason = mEditInvalidReason;
	}

	public void setmMoney(String mMoney) {
		this.mMoney = mMoney;
	}

	public void setmName(String mName) {
		this.mName = mName;
	}

	public void setmOrigEditName(String mOrigEditName) {
		this.mOrigEditName = mOrigEditName;
	}

	public void setmPicUrl(String mPicUrl) {
		this.mPicUrl = mPicUrl;
	}

	public void setmReason(String mReason) {
		this.mReason = mReason;
	}

	public void setmSTime(String mSTime) {
		this.mSTime = mSTime;
	}

}
