/*
 * POI states run 0 none, 1 invalid, 2 valid, unlike the photo states.
 */
@file:JvmName("AppPoiStatusDefKt")

package lorvario.task.community.single.work

// POI状态定义
const val APP_POI_STATUS_NONE = 0
const val APP_POI_STATUS_CHECK_INVALID = 1
const val APP_POI_STATUS_CHECK_VALID = 2
