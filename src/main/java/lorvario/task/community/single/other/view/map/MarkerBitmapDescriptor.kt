/*
 * Chooses the marker icon for a POI status and loads it from a drawable resource as an AMap
 * BitmapDescriptor. Any status other than 1 or 2 gets the not-yet-worked icon.
 */
package lorvario.task.community.single.other.view.map

import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory

import lorvario.task.community.R
import lorvario.task.community.single.work.AppPoiStatus

// 1: 出错, 2: 已完成, 其他: 未作业
fun createBitmapDescriptor(@AppPoiStatus status: Int) : BitmapDescriptor {
    return BitmapDescriptorFactory.fromResource(
        when(status) {
            1 -> R.drawable.ic_marker_yard_poi_error
            2 -> R.drawable.ic_marker_yard_poi_done
            else -> R.drawable.ic_marker_yard_poi_undo
        }
    )
}
