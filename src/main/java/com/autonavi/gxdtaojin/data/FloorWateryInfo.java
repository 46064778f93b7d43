/*
 * Per-floor record of a floor code with three photo indexes and paths, plus a shared list of floor
 * labels.
 */
package com.autonavi.gxdtaojin.data;

public class FloorWateryInfo {

	private static final String[] floorNames = { "-3层", "-2层", "-1层", "1层",
			"2层", "3层", "4层", "5层", "6层", "7层", "8层", "9层", "10层", "11层",
			"12层", "13层", "14层", "15层", "16层", "17层", "18层", "19层", "20层" };
	
	/**
	 * Returns the static array itself: 23 labels from -3 to 20 with no zero floor. Writing into it
	 * alters it for every caller.
	 */
	public static String[] getAllFloorNum(){
		return floorNames;
	}

	// 楼层代号
	public String mFloorCode;
	// 第一张照片的index
	public int mFloorFirstPhotoIndex;
	// 第二张照片的index
	public int mFloorSecondPhotoIndex;
	// 第三张照片的index
	public int mFloorThirdPhotoIndex;

	// 第一张照片的路径
	public String mFloorFirstPhotoPath;
	// 第二张照片的路径
	public String mFloorSecondPhotoPath;
	// 第三张照片的路径
	public String mFloorThirdPhotoPath;
}
