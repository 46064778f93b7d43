package com.autonavi.gxdtaojin.function.roadpack.common_submit;

/**
 * 道路包提交失败后的错误类型
 */
public enum GTRoadpackSubmitFailedResult {
	ROAD_SURPLUS, //有道路未提交，仅仅对待提交类型的道路包有效
	LOCAL_CHECK_INVALID, // 所有道路由于本地检测均失败
	NOT_FOUND_ANY_ROAD, //没有找到待提交的道路
	PACKAGE_NOT_FOUND, //道路包未找到

	/**
	 * Values from here on report that some roads or photos failed, unlike the four above, which
	 * concern the package as a whole.
	 */
	HAS_ROAD_UPLOAD_FAILED, //有道路提交失败
	HAS_ROAD_CHECK_INVALID, //有道路无效

	HAS_PHOTO_LOST, //有照片不存在
	HAS_PHOTO_UPLOAD_FAILED, //有照片提交失败
	HAS_OTHER_EXCEPTION, //其他异常
}
