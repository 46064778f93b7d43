package com.autonavi.gxdtaojin.data;

/**
 * 个人定位信息
 */
public class PersonLocation {

	/** 定位time值 */
	public long mTime = 0;
	/** 定位lat值 */
	public double mLat = 0.0;
	/** 定位lng值 */
	public double mLng = 0.0;
	/** 定位acr值 */
	public float mAcr = 0.0f;
	/** 定位模式 */
	public String mMode;
	/** 模拟定位标记 - 是否模拟定位 */
	public boolean isMock = false;
}
