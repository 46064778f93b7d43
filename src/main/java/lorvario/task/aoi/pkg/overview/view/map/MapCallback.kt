/*
 * Shows an info window when a map marker is tapped and hides it when empty map is tapped. Clicks
 * inside the window are forwarded as a PoiBundle to the listener set through
 * setInfoWindowClickListener. The adapter reads that listener field only when a click arrives, so
 * it may be set before or after onInit.
 */
package lorvario.task.aoi.pkg.overview.view.map

import com.amap.api.maps.AMap
import com.amap.api.maps.MapView
import com.amap.api.maps.model.Marker
import lorvario.task.aoi.base.ui.map.BaseMapHolder
import lorvario.task.aoi.pkg.overview.view.bundle.PoiBundle
import unnamed.MapInfoWindowAdapter
import unnamed.isNullOrFalse

class MapCallback(mapView: MapView) : BaseMapHolder(mapView), AMap.OnMarkerClickListener {
    private var selectedMarker: Marker? = null
    private var infoWindowAdapter: MapInfoWindowAdapter? = null
    private var infoWindowListener: ((PoiBundle) -> Unit)? = null

    override fun onInit() {
        amap.setOnMarkerClickListener(this)
        amap.setOnMapClickListener {
            hideSelectedInfoWindow()
        }

        infoWindowAdapter = MapInfoWindowAdapter(mapView.context, mapView.map) {
            infoWindowListener?.invoke(it)
        }
        mapView.map.setInfoWindowAdapter(infoWindowAdapter)
    }

    fun hideSelectedInfoWindow() {
        // Only the last tapped marker is tracked, and nothing happens if no marker has been tapped
        // yet.
        val marker = selectedMarker ?: return
        if (isNullOrFalse(marker.isInfoWindowShown)) return
        selectedMarker?.hideInfoWindow()
    }

    fun setInfoWindowClickListener(listener: (PoiBundle) -> Unit) {
        infoWindowListener = listener
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        selectedMarker = marker
        marker.showInfoWindow()
        // Returning true consumes the tap, so the map skips its own default marker handling.
        return true
    }
}
