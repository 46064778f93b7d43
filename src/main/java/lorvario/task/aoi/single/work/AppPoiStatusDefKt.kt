@file:JvmName("AppPoiStatusDefKt")

package lorvario.task.aoi.single.work

/**
 * status：没有未检查
 */
const val APP_POI_STATUS_NONE = 0

/**
 * status：有效
 */
const val APP_POI_STATUS_CHECK_VALID = 2

/**
 * status：无效
 */
const val APP_POI_STATUS_CHECK_INVALID = 1
