package lorvario.task.overview.view.map.box

import com.amap.api.maps.AMap
import com.amap.api.maps.TextureMapView
import lorvario.task.overview.MarkerBundle

/**
 * 在任务全览地图上绘制任务 marker；每个 marker 的 object 是它的 MarkerBundle。
 */
class MapPainter(val amap: AMap?, val mapView: TextureMapView) {

    fun draw(bundles: List<MarkerBundle>) {
        val map = amap ?: return
        // true keeps the my-location layer.
        map.clear(true)
        for (bundle in bundles) {
            map.addMarker(bundle.options)?.setObject(bundle)
        }
    }
}
