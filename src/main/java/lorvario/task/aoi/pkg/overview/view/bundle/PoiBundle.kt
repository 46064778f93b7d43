/*
 * Holds the display data for one point in a package overview: location, price, necessity,
 * exploration flags, and the order and package ids with a status code and description.
 */
package lorvario.task.aoi.pkg.overview.view.bundle

import com.amap.api.maps.model.LatLng

class PoiBundle(

    var isNecessary: Boolean,

    var price: Double,

    var name: String?,

    var label: String?,

    var address: String?,

    var latLng: LatLng?,

    var statusDes: String?,
    var status: Int,

    var orderID: String,
    var pkgOrderID: String,

    var isSubmitted: Boolean,

    var isExplore: Boolean,
    var isExploreType: Boolean
)
