/*
 * Base for map helpers: holds the MapView and its AMap, and sends work to the default dispatcher's
 * serial queue.
 */
package lorvario.task.aoi.single.work.view.map

import com.amap.api.maps.AMap
import com.amap.api.maps.MapView
import com.prinefen.thread.dispatcher.ThreadDispatcher

abstract class AbstractMapHolder constructor(val mapView: MapView) {
    val amap: AMap = mapView.map

    fun runOnSerialQueue(runnable: Runnable) {
        ThreadDispatcher.defaultDispatcher().runOnSerialQueue(runnable)
    }
}
