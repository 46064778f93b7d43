package com.autonavi.gxdtaojin.data;

/**
 *
 * @Description: 拍照照片信息 数据模型
 *
 */
public class PhotoInfo {

	/*** 图片本地存储路径 ***/
	public String mFilePath;

	/*** 拍照的时间 ***/
	public Long mTime;

	/*** poi的id ***/
	public String mPoiId;

	/*** 经度 ***/
	public double mLng;

	/*** 纬度 ***/
	public double mLat;

	/*** 经度 ***/
	public double mPoiLng;

	/*** 纬度 ***/
	public double mPoiLat;

	/*** 补充词条信息 ***/
	public String mWords;

	/*** 判断类型 ***/
	public int mJudgeType;

}
