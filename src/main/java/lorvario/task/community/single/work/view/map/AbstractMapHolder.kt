/*
 * Base for map helpers: keeps the MapView and its AMap, and hands work to the shared serial
 * dispatcher queue.
 */
package lorvario.task.community.single.work.view.map

import com.amap.api.maps.AMap
import com.amap.api.maps.MapView
import com.prinefen.thread.dispatcher.ThreadDispatcher

abstract class AbstractMapHolder(val mapView: MapView) {

    val amap: AMap = mapView.map

    fun runOnSerialQueue(runnable: Runnable) {
        ThreadDispatcher.defaultDispatcher().runOnSerialQueue(runnable)
    }
}
