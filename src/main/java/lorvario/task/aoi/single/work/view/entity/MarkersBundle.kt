package lorvario.task.aoi.single.work.view.entity

/**
 * 地图上的marker组合
 */
class MarkersBundle(val poi: PoiMarkerBundle, val photos: List<PhotoBundle>)
