package com.autonavi.collection.camera

/**
 * NONE and SUCCESS share the value 0, so a code of 0 cannot tell "nothing happened" from success.
 * Every failure code is nonzero.
 */
const val NONE = 0
const val SUCCESS = 0
const val NO_CAMERA_PERMISSION = 1 // 没有相机权限
const val JPG_UNSUPPORTED = 2 // 不支持 jpg
const val CONFIGURATION_MAP_NOT_FOUND = 3 // configuration map not found
const val OPTIMAL_SIZE_NOT_FOUND = 4 // 找不到最优尺寸
const val CREATE_IMAGE_READER_FAILED = 5 // 创建 ImageReader 失败
const val YUV_420_888_UNSUPPORTED = 6 // YUV_420_888 格式不支持
const val SURFACE_TEXTURE_NOT_SUPPORT = 7 // SurfaceTexture not support
const val CREATE_SESSION_FAILED = 8 // 创建 session 失败
const val FACING_BACK_CAMERA_NOT_FOUND = 9 // LENS_FACING_BACK 相机没找到
const val OPEN_CAMERA_ERROR = 10 // onError
const val CREATE_CAPTURE_REQUEST_FAILED = 11 // 创建 capture request 失败
const val CREATE_PREVIEW_REQUEST_FAILED = 12 // 创建带 PREVIEW template 的 request 失败
const val CAN_NOT_GET_ACTIVE_ARRAY_SIZE = 13 // 获取 ACTIVE_ARRAY_SIZE 失败，所以无法设置放大倍数
const val CHARACTERISTICS_IS_NULL_WHEN_APPEND_ZOOM_INFO = 14 // 添加放大倍数相关的信息时 CHARACTERISTICS 不可用
const val CAN_NOT_CREATE_KEEP_FOCUS_DISTANCE_REQ_BUILDER = 15 // 持续保持当前焦距时，无法创建 request builder
const val SURFACE_IS_NULL_WHEN_CREATE_CAPTURE_REQUEST = 16 // 创建带 STILL_CAPTURE template 的 request 时 surface 为空
const val CAMERA_IS_NULL_WHEN_CREATE_CAPTURE_REQUEST = 17 // 创建带 STILL_CAPTURE template 的 request 时 camera 为空
const val CAMERA_IS_NULL_WHEN_CREATE_PREVIEW_REQUEST = 18 // 创建带 PREVIEW template 的 request 时 camera 为空
const val SURFACE_IS_NULL_WHEN_CREATE_PREVIEW_REQUEST = 19 // 创建带 PREVIEW template 的 request 时 surface 为空
/**
 * Codes 20 and 21 cover an extension that reports it can build the request but then returns null.
 */
const val EXTENSION_DECLARE_SUPPORT_CREATE_PREVIEW_REQUEST_BUT_RETURN_NULL = 20
const val EXTENSION_DECLARE_SUPPORT_CREATE_CAPTURE_REQUEST_BUT_RETURN_NULL = 21
const val PREVIEW_ORIENTATION_LACK_WHEN_UPDATE_PREVIEW_SIZE = 22
const val ACTIVITY_IS_NULL_WHEN_CREATE_REQUEST = 23
const val PREVIEW_SURFACE_IS_NULL_WHEN_CREATE_REQUEST = 24
const val CAMERA_IS_NULL_WHEN_CREATE_REQUEST = 25
const val CHARACTERISTICS_IS_NULL_WHEN_INIT_PREVIEW_SIZE = 26
const val SESSION_IS_NULL_WHEN_CAPTURE = 27
const val CAN_NOT_CREATE_TRIGGER_FOCUS_REQ_BUILDER = 28

/**
 * This continues the sequence after 28 so it stays distinct from every code above. A new code must
 * take an unused value.
 */
const val CODE_CAPTURE_FAILED = 29
