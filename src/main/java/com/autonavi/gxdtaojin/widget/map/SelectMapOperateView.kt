/*
 * Provides an overlay of locate, zoom-in and zoom-out buttons that move the camera of an AMap
 * MapView supplied through bindMapView or setMapView. Every camera call goes through
 * mapView?.map?, so until a map view is bound, button presses and the zoom methods do nothing. The
 * buttons are looked up in onAfterInit and wired in initData, so the wiring depends on the lookup
 * having run first.
 */
package com.autonavi.gxdtaojin.widget.map

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLng
import com.alsavio.basic.extension.UNSET
import com.alsavio.basic.extension.setMargins
import com.alsavio.basic.extension.setOnClickAction
import com.alsavio.basic.widget.GGCView
import unnamed.AppR
import unnamed.LocationSourceManager

class SelectMapOperateView : GGCView {
    private var locateView: ImageView? = null
    private var zoomInView: ImageView? = null
    private var zoomOutView: ImageView? = null
    
    var mapView: MapView? = null
        private set
    
    var myLocationBottomPadding: Int? = null
    /**
     * Defaults to 16dp converted to pixels and changes only through updateMarginBottom.
     */
    var marginBottomPx: Int = dpToPx(16f)
        private set
    
    // Zoom level used when centering the map on the current location
    private val zoomLevel: Float = 19f

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle)

    override fun getLayoutId(): Int = AppR.layout.view_select_map_operate_views

    override fun onAfterInit() {
        locateView = findViewById(AppR.id.mapLocateView)
        zoomInView = findViewById(AppR.id.mapZoomIn)
        zoomOutView = findViewById(AppR.id.mapZoomOut)
    }

    override fun initListeners() {}

    override fun initData() {
        locateView?.setOnClickAction(::onLocationViewClick)
        zoomInView?.setOnClickListener { zoomIn() }
        zoomOutView?.setOnClickListener { zoomOut() }
    }

    override fun parseAttributes(attrs: AttributeSet) {}

    fun bindMapView(mapView: MapView) {
        this.mapView = mapView
    }

    fun setMapView(mapView: MapView) = bindMapView(mapView)

    /**
     * With a last known location, the camera jumps to it at zoomLevel. Without one, it only zooms
     * to that level around the current centre. moveCamera applies the change at once, without
     * animation.
     */
    fun onLocationViewClick() {
        val location = LocationSourceManager.getInstance().getLastLocation();
        if (location != null) {
            val latLng = LatLng(
                location.getLatitude(),
                location.getLongitude()
            )
            mapView?.map?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel))
        }else{
            mapView?.map?.moveCamera(CameraUpdateFactory.zoomTo(zoomLevel))
        }
    }

    fun zoomIn() {
        // Each call changes the zoom by one level from wherever the camera currently is.
        mapView?.map?.moveCamera(CameraUpdateFactory.zoomIn())
    }

    fun zoomOut() {
        mapView?.map?.moveCamera(CameraUpdateFactory.zoomOut())
    }

    fun setZoomLevel(zoom: Float) {
        mapView?.map?.moveCamera(CameraUpdateFactory.zoomTo(zoom))
    }

    /**
     * This only makes the zoom buttons visible, so their starting visibility comes from the
     * inflated layout.
     */
    fun showZoomButtons() {
        zoomInView?.visibility = View.VISIBLE;
        zoomOutView?.visibility = View.VISIBLE;
    }

    /**
     * Passes px as the last margin argument with UNSET for the others, then stores it in
     * marginBottomPx so callers can read back the applied value.
     */
    fun updateMarginBottom(px: Int) {
        locateView?.setMargins(
            UNSET, UNSET, UNSET, px
        )
        marginBottomPx = px
    }
}
