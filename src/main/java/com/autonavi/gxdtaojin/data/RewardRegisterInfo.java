package com.autonavi.gxdtaojin.data;

/**
 * One reward activity open for registration, as listed by the server.
 */
public class RewardRegisterInfo {
	public String mActiId;
	public String mActiType;
	public String mStartTime;
	public String mEndTime;
	public String mDescribe;
	/** Icon of the activity. */
	public String mUrl;
	public String mTitle;
}
