/*
 * Restricts annotated Int values to the three single-photo check statuses.
 */
package lorvario.task.aoi.single.work

import androidx.annotation.IntDef

@IntDef(
    APP_PHOTO_STATUS_NONE,
    APP_PHOTO_STATUS_CHECK_VALID,
    APP_PHOTO_STATUS_CHECK_INVALID
)
annotation class AppPhotoStatusDef
