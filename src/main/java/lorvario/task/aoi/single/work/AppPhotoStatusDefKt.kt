@file:JvmName("AppPhotoStatusDefKt")

package lorvario.task.aoi.single.work

/**
 * 【单张照片】检查状态：未检查
 */
const val APP_PHOTO_STATUS_NONE = -1

/**
 * 【单张照片】检查状态：有效
 */
const val APP_PHOTO_STATUS_CHECK_VALID = 1

/**
 * 【单张照片】检查状态：无效
 */
const val APP_PHOTO_STATUS_CHECK_INVALID = 0
