/*
 * Overlay of locate, zoom-in and zoom-out buttons that drive the camera of a MapView supplied
 * through setMapView. Every button first reports to the optional ClickCallback and then moves the
 * camera through moveCamera; the locate button passes null as the view. Until setMapView is
 * called, the camera methods do nothing. The bottom margin of the locate button also serves as the
 * default bottom padding when centring on the user's location.
 */
package lorvario.task.region.base.ui.map

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.alsavio.basic.extension.setMargins
import com.alsavio.basic.extension.setOnClickAction
import com.alsavio.basic.widget.GGCView
import unnamed.AppResources3

class MapOperateView : GGCView {

    /**
     * Starts as 16 dp converted by dpToPx; setMarginBottomPx replaces it with a raw pixel value.
     */
    private var marginBottomPx = dpToPx(16f)
    /**
     * When non-null, this value replaces marginBottomPx as the bottom inset in moveToMyLocation.
     */
    var myLocationBottomPadding: Int? = null
    private var locateButton: ImageView? = null
    private var zoomInButton: ImageView? = null
    private var zoomOutButton: ImageView? = null

    private var mapView: MapView? = null
    private var clickCallback: ClickCallback? = null

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onAfterInit() {
        locateButton = findViewById(AppResources3.id.mapLocateView)
        zoomInButton = findViewById(AppResources3.id.mapZoomIn)
        zoomOutButton = findViewById(AppResources3.id.mapZoomOut)
    }

    override fun getLayoutId(): Int {
        return AppResources3.layout.view_region_map_operate_buttons
    }

    override fun initListeners() {

    }

    override fun initData() {
        locateButton?.setOnClickAction {
            clickCallback?.onClick(null)
            moveToMyLocation()
        }
        zoomInButton?.setOnClickListener(::onZoomInClick)
        zoomOutButton?.setOnClickListener(::onZoomOutClick)
    }

    override fun parseAttributes(attrs: AttributeSet) {

    }

    fun setMapView(mapView: MapView) {
        this@MapOperateView.mapView = mapView
    }

    fun getMapView(): MapView? {
        return mapView
    }

    fun setClickCallback(clickCallback: ClickCallback) {
        this.clickCallback = clickCallback
    }

    private fun onZoomInClick(v: View) {
        clickCallback?.onClick(v)
        zoomIn()
    }

    private fun onZoomOutClick(v: View) {
        clickCallback?.onClick(v)
        zoomOut()
    }

    fun moveToMyLocation() {
        val map = this@MapOperateView.mapView?.map
        // Returns without moving when there is no map or the map has no current location yet.
        val myLocation = map?.myLocation ?: return
        val latLng = LatLng(myLocation.latitude, myLocation.longitude)
        // The bounds hold a single point, and the rect variant fits that point inside the view
        // minus the insets. For example, with myLocationBottomPadding null and marginBottomPx 48,
        // the bottom 48 px stay clear.
        val boundsBuilder = LatLngBounds.builder().include(latLng)
        map.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(
            boundsBuilder.build(), 0, 0, 0, myLocationBottomPadding ?: marginBottomPx))
    }

    fun zoomIn() {
        mapView?.map?.moveCamera(CameraUpdateFactory.zoomIn())
    }

    fun zoomOut() {
        mapView?.map?.moveCamera(CameraUpdateFactory.zoomOut())
    }

    fun zoomTo(zoomLevel: Float) {
        mapView?.map?.moveCamera(CameraUpdateFactory.zoomTo(zoomLevel))
    }

    fun getMarginBottomPx(): Int {
        return marginBottomPx
    }

    fun setMarginBottomPx(marginBottom: Int) {
        // Only the bottom margin gets a real value here. The stored value also feeds
        // moveToMyLocation, which keeps the camera's bottom inset in line with the button.
        locateButton?.setMargins(Int.MIN_VALUE, Int.MIN_VALUE, Int.MIN_VALUE, marginBottom)
        marginBottomPx = marginBottom
    }

    interface ClickCallback {
        fun onClick(v: View?)
    }
}
