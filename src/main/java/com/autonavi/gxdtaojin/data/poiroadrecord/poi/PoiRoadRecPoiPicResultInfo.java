/*
 * Serializable result for one picture of a POI road record: sequence, URL, reason, an edit-invalid
 * reason, the original edit name and a list of names, each behind a getter and setter, while
 * mSubmitTime and mSTime are public fields with no accessors.
 */
package com.autonavi.gxdtaojin.data.poiroadrecord.poi;

import java.io.Serializable;
import java.util.ArrayList;

public class PoiRoadRecPoiPicResultInfo implements Serializable
{
	private static final long serialVersionUID = -1330331160088408524L;

	public int mSubmitTime;
	private String mPicSeq;
	private String mPicUrl;
	private String mReason;
	public String mSTime;
	private String mEditInvalidReason; //编辑无效的原因
	private String mOrigEditName;//最开始的问题名称
	/**
	 * Starts empty; getmName returns this same list, and setmName replaces it, null included.
	 */
	private ArrayList<String> mName = new ArrayList<String>();

	public ArrayList<String> getmName() {
		return mName;
	}

	public void setmName(ArrayList<String> name) {
		this.mName = name;
	}

	public String getmPicSeq() {
		return mPicSeq;
	}

	public void setmPicSeq(String picseq) {
		this.mPicSeq = picseq;
	}

	public String getmPicUrl() {
		return mPicUrl;
	}

	public void setmPicUrl(String picurl) {
		this.mPicUrl = picurl;
	}

	public String getmReason() {
		return mReason;
	}

	public void setmReason(String reason) {
		this.mReason = reason;
	}

	public String getmEditInvalidReason() {
		return mEditInvalidReason;
	}

	public void setmEditInvalidReason(String reason) {
		this.mEditInvalidReason = reason;
	}

	public String getmOrigEditName() {
		return mOrigEditName;
	}

	public void setmOrigEditName(String name) {
		this.mOrigEditName = name;
	}
}
