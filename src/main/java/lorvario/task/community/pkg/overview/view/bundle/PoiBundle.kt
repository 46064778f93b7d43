/*
 * Holds one point's display and order data; markers carry it as their object, so the info window
 * can list points near a tap.
 */
package lorvario.task.community.pkg.overview.view.bundle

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
    var isSubmitted: Boolean)
