/*
 * Integer codes for a POI check status: unchecked, invalid or valid.
 */
package lorvario.taskdb.database

const val APP_POI_STATUS_NONE = 0//未检查
const val APP_POI_STATUS_CHECK_INVALID = 1//表示为无效操作
const val APP_POI_STATUS_CHECK_VALID = 2//表示为有效操作
