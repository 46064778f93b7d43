/*
 * Serializable record of one indoor POI's review result: name, pictures, floor, money, reason and
 * pass flag, plus per-item results kept by string key in IndoorShootContentResult. mPassFlag and
 * mShootType are plain ints meant to hold the PASS_FLAG_* and SHOOT_TYPE_* values, but nothing
 * here checks them.
 */
package com.autonavi.gxdtaojin.data.indoortask;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class IndoorRecPoiResultInfo implements Serializable
{
	private static final long serialVersionUID = 2931887362239286356L;
	public static final int PASS_FLAG_NO = 0;
	public static final int PASS_FLAG_PASSED = 1;
	public static final int PASS_FLAG_AUDIT = 2;
	public static final int PASS_FLAG_PASSED_WITHOUT_MONEY = 3;

	public String mOrigName; // 初始名称
	public ArrayList<String> mPicList = new ArrayList<>();
	public String mMarkerId;
	public String mFloor;
	public double mMoney;
	public String mReason;
	public int mPassFlag;
	public String mUuid;
	/**
	 * Each value must stay Serializable, or Java serialization of the outer object fails with
	 * NotSerializableException.
	 */
	public HashMap<String, IndoorShootContentResult> mShootContentMap = new HashMap<>();
	/**
	 * Unlike mPicList this list starts as null, so readers must check it before use.
	 */
	public ArrayList<String> floor_pics;



	public static class IndoorShootContentResult implements Serializable
	{
		private static final long serialVersionUID = 760745350123929918L;
		public int mPassFlag;
		public String mType;
		public String mValue;
		public String mPicId;
		public String mSidePicId;
		public double mMoney;
		public String mReason;
	}

	public static final int SHOOT_TYPE_ADD = 0;
    public static final int SHOOT_TYPE_MODIFY = 1;
    public static final int SHOOT_TYPE_DELETE = 2;
    public static final int SHOOT_TYPE_VERIFY = 3;
	public static final int SHOOT_TYPE_NOMAP = 4;

	public int mShootType;
}
