/*
 * Wires an AMap map so that tapping a marker opens its info window and tapping bare map closes it.
 * The marker tapped last is kept so that hideInfoWindow can close it later. Item clicks inside the
 * info window are routed to whatever listener setOnMarkClick set last.
 */
package lorvario.task.community.pkg.overview.view.map

import com.amap.api.maps.AMap
import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.autonavi.floor.android.ui.kotlin.extension.isNullOrFalse

import lorvario.task.community.base.ui.map.BaseMapHolder
import lorvario.task.community.pkg.overview.view.bundle.PoiBundle

class MapCallback(mapView: MapView) : BaseMapHolder(mapView), AMap.OnMarkerClickListener {
    private var onMarkClickListener: ((PoiBundle) -> Unit)? = null
        set(value) {
            field = value
        }
    private var infoWindowAdapter: WindowInfoAdapter? = null
    private var marker: Marker? = null
    fun hideInfoWindow() {
        // isNullOrFalse covers both cases: no marker tapped yet, and a window already hidden.
        if (marker?.isInfoWindowShown.isNullOrFalse()) {
            return
        }
        marker?.hideInfoWindow()
    }

    override fun onInit() {
        amap.setOnMarkerClickListener(this)
        amap.setOnMapClickListener(object : AMap.OnMapClickListener {
            override fun onMapClick(latLng: LatLng?) {
                hideInfoWindow()
            }
        })
        infoWindowAdapter = WindowInfoAdapter(
            mapView.context, mapView.map) { bundle -> onMarkClickListener ?.let {
            it(bundle)
        } }
        mapView.map.setInfoWindowAdapter(infoWindowAdapter)
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        this.marker = marker
        marker.showInfoWindow()
        // Returning true consumes the tap, so the map's own marker handling does not also run.
        return true
    }

    fun setOnMarkClick(listener: (PoiBundle) -> Unit) {
        onMarkClickListener = listener
    }
}
