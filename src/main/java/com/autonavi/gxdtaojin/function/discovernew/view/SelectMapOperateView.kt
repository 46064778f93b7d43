/*
 * Provides a map control overlay with a locate button and two zoom buttons. Each button moves the
 * camera of a MapView that the host hands over through attachMapView. Until a map is attached, the
 * zoom actions do nothing, but the locate action requires an attached map. The host can reveal the
 * zoom buttons with showZoomBtns and can shift the locate button with updatePaddingBottom.
 */
package com.autonavi.gxdtaojin.function.discovernew.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLng
import com.autonavi.floor.android.ui.kotlin.extension.setGGCOnClickListener
import com.autonavi.floor.android.ui.kotlin.extension.updateMargins
import com.autonavi.floor.android.ui.widget.GGCView
import com.autonavi.gxdtaojin.R
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager

class SelectMapOperateView : GGCView {
    var mapView: MapView? = null
        private set
    var myLocationBottomPadding: Int? = null

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * If a raw location is known, this centres the map on it at zoom 19. Otherwise it only sets
     * zoom 19 and keeps the current centre. mapView is dereferenced with !!, so attachMapView must
     * have been called first.
     */
    private fun onLocationViewClick() {
        val locationSourceManager = LocationSourceManager.getInstance()
        val coord = locationSourceManager.currentRawLocation

        if (coord != null) {
            val latLng = LatLng(coord.latitude, coord.longitude)
            mapView!!.map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 19f))
        } else {
            mapView!!.map.moveCamera(CameraUpdateFactory.zoomTo(19f))
        }
    }

    private fun zoomIn() {
        // Zooms in by a relative step from the current camera. Nothing happens when no map is
        // attached.
        mapView?.map?.moveCamera(CameraUpdateFactory.zoomIn())
    }

    private fun zoomOut() {
        mapView?.map?.moveCamera(CameraUpdateFactory.zoomOut())
    }

    override fun layoutID(): Int {
        return R.layout.view_select_map_operate_views
    }

    fun attachMapView(mapView: MapView) {
        this.mapView = mapView
    }

    /**
     * Sets an absolute zoom level, unlike the relative steps used by the zoom buttons.
     */
    fun onZoomTo(value: Float) {
        mapView?.map?.moveCamera(CameraUpdateFactory.zoomTo(value))
    }

    fun showZoomBtns() {
        findViewById<AppCompatImageView>(R.id.mapZoomIn).visibility = VISIBLE
        findViewById<AppCompatImageView>(R.id.mapZoomOut).visibility = VISIBLE
    }

    /**
     * Starts at 16dp converted to pixels. It then holds the last bottom margin applied to the
     * locate button.
     */
    var marginBottomPx = dip(16f)
        private set

    fun updatePaddingBottom(px: Int) {
        // Although the method is named for padding, it changes the locate button's bottom margin.
        findViewById<AppCompatImageView>(R.id.mapLocateView).updateMargins(bottom = px)
        marginBottomPx = px
    }

    override fun onReadAttributeSet(attrs: AttributeSet) {
    }

    override fun onInitSelf() {
    }

    override fun onFindSubViews() {
    }

    override fun onInitSubViews() {
        // All three buttons act on whichever MapView was last passed to attachMapView.
        findViewById<AppCompatImageView>(R.id.mapLocateView).setGGCOnClickListener(::onLocationViewClick)
        findViewById<AppCompatImageView>(R.id.mapZoomIn).setOnClickListener {
            zoomIn()
        }
        findViewById<AppCompatImageView>(R.id.mapZoomOut).setOnClickListener {
            zoomOut()
        }
    }
}
