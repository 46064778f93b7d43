package com.autonavi.gxdtaojin.function.submit.road;

/**
 * 道路采集任务提交时的错误类型
 * 
 */
public enum GTRoadSubmitFailedResult {
	/**
	 * 任务分片数量 大于 限制提交的数量
	 */
	ROAD_SURPLUS,
	/**
	 * 有的任务分片在 客户端检查时有问题
	 */
	LOCAL_CHECK_INVALID,
	/**
	 * 未找到任何道路
	 */
	@Deprecated
	NOT_FOUND_ANY_ROAD,
	/**
	 * 道路分片数据丢失
	 */
	ROAD_NOT_FOUND,
	/**
	 * 道路上传失败
	 */
	HAS_ROAD_UPLOAD_FAILED,
	/**
	 * 道路检查无效
	 */
	HAS_ROAD_CHECK_INVALID,
	/**
	 * 图片丢失
	 */
	HAS_PHOTO_LOST,
	/**
	 * 照片上传失败
	 */
	HAS_PHOTO_UPLOAD_FAILED,
	/**
	 * 其他异常，该上传分片无法进行后续操作的，放在这
	 */
	HAS_OTHER_EXCEPTION
}
