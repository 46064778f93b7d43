/*
 * Holds a POI marker's status and coordinates, all required at construction.
 */
package lorvario.task.community.single.work.view.entity

import lorvario.task.community.single.work.AppPoiStatus

class PoiMarkerBundle(
        @AppPoiStatus var status: Int,
        var lat: Double,
        var lng: Double
)
