/*
 * Mutable holder of feedback fields with no logic; every field is public and stays null or zero
 * until a caller fills it.
 */
package com.autonavi.gxdtaojin.data;

public class FeedBackInfo {
	public String mType;
	public String mChannel;
	public String mFrom;
	public String mSign;
	public String picture;
	
	public String picture1;
	public String picture2;
	
	
    public String mContact;
    public String mDescription;
    public String mDic;
    public int mDip;
    public String mDiu;
    public String mDiv;
    public String mLatitude;
    public String mLongitude;
    public String mModel;
}
