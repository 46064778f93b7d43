package lorvario.task.aoi.single.work.view.map

/**
 * 地图操作的集合：绘制（painter）与视野设置（setting），地图创建后交给 MapActionsCache
 */
class MapBox(val painter: MapPainter, val setting: MapSetting)
