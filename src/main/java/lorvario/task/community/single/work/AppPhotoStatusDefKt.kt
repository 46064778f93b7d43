/*
 * Photo check states are plain ints: -1 none, 0 invalid, 1 valid.
 */
@file:JvmName("AppPhotoStatusDefKt")

package lorvario.task.community.single.work

// 图片检测状态
const val APP_PHOTO_STATUS_NONE = -1
const val APP_PHOTO_STATUS_CHECK_INVALID = 0
const val APP_PHOTO_STATUS_CHECK_VALID = 1
