/*
 * Carries one POI record as a Serializable bean made of String fields plus a list of names. The
 * accessors store and return values exactly as given, and nothing is validated.
 */
package com.autonavi.gxdtaojin.data.rewardrecord.poi;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 审核上传POI数据结构对象
 *
 */
public class RewardRecPoiMilesResultInfo implements Serializable {

	private static final long serialVersionUID = -1330331160088408524L;

	/**
	 * Starts as an empty list, so getmName() returns non-null until setmName replaces it. The
	 * getter hands back the live list, so adding to its result changes this object. setmName keeps
	 * the passed reference as it is, null included.
	 */
	private ArrayList<String> mName = new ArrayList<String>();

	private String mSTime;

	private String mCTime;

	private String mReason;

	private String mPicUrl;

	private String mPicSeq;

	private String mOrigEditName;

	private String mEditInvalidReason;

	public String getmCTime() {
		return mCTime;
	}

	public String getmEditInvalidReason() {
		return mEditInvalidReason;
	}

	public ArrayList<String> getmName() {
		return mName;
	}

	public String getmOrigEditName() {
		return mOrigEditName;
	}

	public String getmPicSeq() {
		return mPicSeq;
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

	public void setmName(ArrayList<String> mName) {
		this.mName = mName;
	}

	public void setmOrigEditName(String mOrigEditName) {
		this.mOrigEditName = mOrigEditName;
	}

	public void setmPicSeq(String mPicSeq) {
		this.mPicSeq = mPicSeq;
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
