package lorvario.task.aoi.single.work.view.entity

import lorvario.task.aoi.single.work.AppPoiStatus

/**
 *  需要更新marker的默认view或者是marker的rotate和position信息
 */

class PoiMarkerBundle constructor(@AppPoiStatus var status: Int, var lat: Double, var lng: Double)
