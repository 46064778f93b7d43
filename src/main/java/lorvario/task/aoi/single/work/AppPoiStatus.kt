/*
 * Restricts annotated Int values to the three app-poi check statuses.
 */
package lorvario.task.aoi.single.work

import androidx.annotation.IntDef

/**
 * app-poi检查状态
 */
@IntDef(
    APP_POI_STATUS_NONE,
    APP_POI_STATUS_CHECK_VALID,
    APP_POI_STATUS_CHECK_INVALID
)
annotation class AppPoiStatus
