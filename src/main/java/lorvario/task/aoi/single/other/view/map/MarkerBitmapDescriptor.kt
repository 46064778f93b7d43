/*
 * Maps a point status to a map marker icon: status 1 and status 2 each get their own drawable, and
 * any other value falls back to a default.
 */
package lorvario.task.aoi.single.other.view.map

import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory

import lorvario.task.aoi.R
import lorvario.task.aoi.single.work.AppPoiStatus

fun createBitmapDescriptor(@AppPoiStatus status: Int): BitmapDescriptor {
    return BitmapDescriptorFactory.fromResource(
        when (status) {
            1 -> R.drawable.ic_marker_yard_poi_error
            2 -> R.drawable.ic_marker_yard_poi_done
            else -> R.drawable.ic_marker_yard_poi_undo
        }
    )
}
