/*
 * Supplies AMap with a custom info window that lists every PoiBundle-backed marker drawn within
 * about 20 dp of the tapped marker on screen. getInfoWindow turns the marker's position into
 * screen pixels, builds geographic bounds around that square, gathers the matching markers'
 * attached objects, and fills a new InfoWindow with them. Clicks on rows in that window are passed
 * to onItemClickAction. getInfoContents supplies nothing.
 */
package lorvario.task.aoi.pkg.overview.view.map

import android.content.Context
import android.graphics.Point
import android.view.View
import com.amap.api.maps.AMap
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.autonavi.floor.android.ui.kotlin.extension.dip
import com.alsavio.basic.widget.recyclerview.GGCRecyclerView
import lorvario.task.aoi.pkg.overview.view.bundle.PoiBundle
import lorvario.task.aoi.pkg.overview.view.map.infowindow.InfoWindow
import lorvario.task.aoi.pkg.overview.view.map.infowindow.ItemView

class WindowInfoAdapter(private val context: Context, private val amap: AMap, private var onItemClickAction: (PoiBundle) -> Unit) : AMap.InfoWindowAdapter {

    private fun findPoiBundlesNear(markerLatLng: LatLng): List<PoiBundle> {
        val projection = amap.projection
        val markerLocation = projection.toScreenLocation(markerLatLng)
        val offset = context.dip(20)

        // Screen y grows downward, so the north-east corner is right and up (x + offset, y -
        // offset); e.g. a marker at (500, 800) with a 40 px offset gives NE (540, 760) and SW
        // (460, 840).
        val northEastLatLng = projection.fromScreenLocation(Point(markerLocation.x + offset, markerLocation.y - offset))
        val southWestLatLng = projection.fromScreenLocation(Point(markerLocation.x - offset, markerLocation.y + offset))

        val bounds = LatLngBounds(southWestLatLng, northEastLatLng)
        //查找PoiBundle
        val result = ArrayList<PoiBundle>()
        // A null marker list yields an empty result, and the tapped marker itself is included when
        // it carries a PoiBundle.
        amap.mapScreenMarkers?.forEach {
            if (bounds.contains(it.position) && it.`object` is PoiBundle) {
                result.add(it.`object` as PoiBundle)
            }
        }

        return result
    }

    private fun createInfoWindow(context: Context): InfoWindow {
        val infoWindow = InfoWindow(context)
        infoWindow.setOnItemClickListener(object : GGCRecyclerView.ItemClickListener<ItemView, PoiBundle> {
            override fun onItemClick(itemView: ItemView, bundle: PoiBundle) {
                onItemClickAction.invoke(bundle)
            }
        })
        return infoWindow
    }

    ///没有的时候，创建一个空view
    override fun getInfoWindow(marker: Marker?): View? {
        val notExistViewAction = {
            View(context)
        }
        // A missing marker or position gives a blank View instead of null, so a window is still
        // shown.
        return marker?.position?.let {
            val pois = findPoiBundlesNear(it)
            // A new InfoWindow and listener are built on every call.
            createInfoWindow(context).apply {
                setItems(pois)
            }
        } ?: notExistViewAction()
    }


    override fun getInfoContents(marker: Marker?): View? {
        return null
    }
}
