/*
 * Builds the info window for a tapped marker by collecting every on-screen marker within a small
 * square around it whose object is a PoiBundle. The square is measured in screen pixels and
 * converted back to map coordinates, so how many points it catches depends on the zoom. Clicks on
 * the window's items are passed on to onItemClickAction.
 */
package lorvario.task.community.pkg.overview.view.map

import android.content.Context
import android.graphics.Point
import android.view.View

import com.amap.api.maps.AMap
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.autonavi.floor.android.ui.kotlin.extension.dip

import lorvario.task.community.pkg.overview.view.bundle.PoiBundle
import lorvario.task.community.pkg.overview.view.map.infowindow.InfoWindow

class WindowInfoAdapter(
    private val context: Context,
    private val amap: AMap,
    private var onItemClickAction: (PoiBundle) -> Unit
) : AMap.InfoWindowAdapter {
    private fun findPoiBundlesAround(markerLatLng: LatLng): List<PoiBundle> {
        val p = amap.projection
        val markerPoint = p.toScreenLocation(markerLatLng)
        // 20 dp each way gives a 40 dp square centred on the marker's screen point; e.g. at
        // density 2, widthHalf is 40 px and the square spans 80 px.
        val widthHalf = context.dip(20)
        // Screen y grows downward, so point1 (right, up) maps to the north-east corner and point2
        // (left, down) to the south-west, the order LatLngBounds takes.
        val point1 = Point(markerPoint.x + widthHalf, markerPoint.y - widthHalf)
        val point2 = Point(markerPoint.x - widthHalf, markerPoint.y + widthHalf)
        val nlatlng1 = p.fromScreenLocation(point1)
        val nlatlng2 = p.fromScreenLocation(point2)
        val bounds = LatLngBounds(nlatlng2, nlatlng1)
        val poiBundles = mutableListOf<PoiBundle>()
        amap.mapScreenMarkers?.forEach {
            // The tapped marker lies inside the square, so it is listed too when its object is a
            // PoiBundle.
            if (bounds.contains(it.position)) {
                val bundle = it.`object`
                if (bundle is PoiBundle) {
                    poiBundles.add(bundle)
                }
            }
        }
        return poiBundles
    }

    private fun createInfoWindow(context: Context): InfoWindow {
        val infoWindow = InfoWindow(context)
        infoWindow.setOnItemClickListener { _, bundle ->
            onItemClickAction(bundle)
        }
        return infoWindow
    }

    /**
     * A new InfoWindow is built on every call, so each showing reflects the markers on screen at
     * that moment.
     */
    override fun getInfoWindow(marker: Marker?): View? {
        val position = marker?.position ?: return null
        val poiBundles = findPoiBundlesAround(position)
        val infoWindow = createInfoWindow(context)
        infoWindow.updateDataSource(poiBundles.toMutableList())
        return infoWindow
    }

    override fun getInfoContents(marker: Marker?): View? {
        return null
    }
}
