/*
 * Plain holder for one POI's suggested name and address and how many suggestions were made.
 */
package com.autonavi.gxdtaojin.data;

public class SuggesteEditNameInfo {
	/**
	 * 设施id
	 */
	public String mPoiId;

	/**
	 * 设施名字建议
	 */
	public String mSuggestName;
	
	/**
	 * 设施地址建议
	 */
	public String mSuggestAddr;

	/**
	 * 进行建议的次数
	 */
	public int mTotal;
	
	//是否数据库读出的，如果是，则isinput不准
	public boolean isInputParam = false;
	
}
