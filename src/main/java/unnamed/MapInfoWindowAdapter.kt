/*
 * Supplies AMap with a custom info window for a marker, listing the PoiBundle data of every
 * on-screen marker near it. queryItemsNear converts the marker's position to screen pixels, builds
 * a square 20 dp out on each side, and converts that square back to map bounds. The collected
 * bundles go into a new InfoWindow, and a tap on a row passes that row's bundle to
 * onItemClickAction.
 */
package unnamed

import android.content.Context
import android.graphics.Point
import android.view.View
import com.amap.api.maps.AMap
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import lorvario.task.aoi.pkg.overview.view.map.infowindow.InfoWindow
import lorvario.task.aoi.pkg.overview.view.map.infowindow.ItemView
import lorvario.task.aoi.pkg.overview.view.bundle.PoiBundle

class MapInfoWindowAdapter(
    private val context: Context,
    private val amap: AMap,
    private var onItemClickAction: (PoiBundle) -> Unit
) : AMap.InfoWindowAdapter {

    /**
     * A null marker or position yields an empty View instead of null.
     */
    override fun getInfoWindow(marker: Marker?): android.view.View? {
        // 没有位置时返回空 View
        val position = marker?.position ?: return View(context)
        val items = queryItemsNear(position)
        val infoWindow = createInfoWindow(context)
        infoWindow.setItems(items)
        return infoWindow
    }

    override fun getInfoContents(marker: Marker?): android.view.View? {
        return null
    }

    private fun queryItemsNear(lng: LatLng): List<PoiBundle> {
        val returnItem = mutableListOf<PoiBundle>()

        // Half the side of the search square in dp; dp2px converts it to pixels for the current
        // screen.
        val centerRadiusPx = 20

        val projection = amap.projection
        val xy = projection.toScreenLocation(lng)
        val mapRadiusPx = SharedPrefsHelper2.dp2px(context, centerRadiusPx)

        // Screen y grows downward, so the north-east corner has the smaller y. Example: marker at
        // (500, 800) with a 60 px radius gives ne (560, 740) and sw (440, 860).
        val ne = Point(xy.x + mapRadiusPx, xy.y - mapRadiusPx)
        val sw = Point(xy.x - mapRadiusPx, xy.y + mapRadiusPx)
        val nePosition = projection.fromScreenLocation(ne)
        val swPosition = projection.fromScreenLocation(sw)

        val latLngBounds = LatLngBounds(swPosition, nePosition)

        // 收集落在范围内的屏幕标记对应的数据
        val markers: MutableList<Marker>? = amap.mapScreenMarkers
        // Only markers now on screen are checked, and only their PoiBundle objects are collected.
        markers?.forEach { aMarker ->
            if (latLngBounds.contains(aMarker.position)) {
                val obj = aMarker.`object`
                if (obj is PoiBundle) {
                    // The tapped marker lies at the centre of the bounds, so its own bundle is
                    // included when it has one.
                    returnItem.add(obj)
                }
            }
        }
        return returnItem
    }

    private fun createInfoWindow(context: Context): InfoWindow {
        val infoWindow = InfoWindow(context)
        infoWindow.setOnItemClickListener { view, pk ->
            dispatchItemClick(view, pk)
        }
        return infoWindow
    }

    private fun dispatchItemClick(view: ItemView, pk: PoiBundle) {
        // 不需要看 view 的状态，直接调用
        onItemClickAction(pk)
    }


}
