/*
 * Shows the map controls for locating, zooming in, zooming out and the shop filter, and drives a
 * bound MapView camera from their clicks. onAfterInit looks up the child views that initData then
 * wires to click handlers, so those two must run in that order. bindMapView supplies the map: the
 * zoom and setZoom calls do nothing until it is set, while the locate action needs it. The shop
 * filter button keeps its own on/off state and reports each change to onShopFilter.
 */
package com.autonavi.gxdtaojin.function.fineindoor.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLng
import com.autonavi.gxdtaojin.R
import com.alsavio.basic.extension.setMargins
import com.alsavio.basic.extension.setOnClickAction
import com.alsavio.basic.widget.GGCView
import unnamed.LocationSourceManager

class FineIndoorMapOperateView: GGCView {
    
    /**
     * Zoom level that the locate action moves the camera to, whether or not a last location is
     * known.
     */
    val DEFAULT_ZOOM = 19f

    var mapView: MapView? = null
        private set
    private lateinit var mapLocateView: ImageView
    private lateinit var mapZoomIn: ImageView
    private lateinit var mapZoomOut: ImageView
    private lateinit var operate_cl: ConstraintLayout
    private lateinit var shopFilterIv: ImageView

    /**
     * Starts true and flips only on clicks made while onShopFilter is set; with no listener a
     * click changes neither the state nor the icon.
     */
    private var shopFilterEnabled = true
    var onShopFilter: ShopFilterListener? = null

    /**
     * Holds 16dp in pixels until setMarginBottom stores the value it applied to the control
     * container.
     */
    var marginBottomPx: Int = dpToPx(16f)
        private set
    var myLocationBottomPadding: Int? = null

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getLayoutId(): Int = R.layout.view_fine_indoor_map_operate_views

    override fun onAfterInit() {
        mapLocateView = findViewById(R.id.mapLocateView)!!
        mapZoomIn = findViewById(R.id.mapZoomIn)!!
        mapZoomOut = findViewById(R.id.mapZoomOut)!!
        shopFilterIv = findViewById(R.id.shopFilterIv)!!
        operate_cl = findViewById(R.id.operate_cl)!!
    }

    override fun initListeners() {
    }

    override fun initData() {
        mapLocateView.setOnClickAction {
            onLocationViewClick()
        }
        mapZoomIn.setOnClickListener {
            zoomIn()
        }
        mapZoomOut.setOnClickListener {
            zoomOut()
        }
        // The new state is sent to the listener before the icon is swapped, so the icon always
        // matches the state just reported.
        shopFilterIv.setOnClickListener {
            onShopFilter?.let {
                shopFilterEnabled = !shopFilterEnabled
                it.onShopFilterChanged(shopFilterEnabled)
                if (shopFilterEnabled) {
                    shopFilterIv.setImageResource(R.drawable.icon_global_un_work_task)
                } else {
                    shopFilterIv.setImageResource(R.drawable.icon_global_all_task)
                }
            }
        }
    }

    override fun parseAttributes(attrs: AttributeSet) {

    }

    fun bindMapView(mapView: MapView) {
        this.mapView = mapView
    }

    /**
     * With a last known location, centres the camera on it at DEFAULT_ZOOM; without one, only sets
     * the zoom around the current centre. Both branches dereference mapView with !!, so
     * bindMapView must be called first.
     */
    fun onLocationViewClick() {
        // 移动到当前位置
        LocationSourceManager.getInstance().getLastLocation()?.let { location->
            val lng = LatLng(location.latitude, location.longitude)
            mapView!!.map.moveCamera(CameraUpdateFactory.newLatLngZoom(lng, DEFAULT_ZOOM))
        } ?: kotlin.run {
            mapView!!.map.moveCamera(CameraUpdateFactory.zoomTo(DEFAULT_ZOOM))
        }
    }

    /**
     * Safe-call chain: does nothing when no MapView has been bound.
     */
    fun zoomIn() {
        mapView?.map?.moveCamera(CameraUpdateFactory.zoomIn())
    }
    
    fun zoomOut() {
        mapView?.map?.moveCamera(CameraUpdateFactory.zoomOut())
    }

    fun setZoom(value: Float) {
        mapView?.map?.moveCamera(CameraUpdateFactory.zoomTo(value))
    }

    /**
     * Only the bottom argument carries a real value; the other three pass Int.MIN_VALUE to
     * setMargins. The applied value is then recorded in marginBottomPx.
     */
    fun setMarginBottom(px: Int) {
        operate_cl.setMargins(Int.MIN_VALUE, Int.MIN_VALUE, Int.MIN_VALUE, px)
        marginBottomPx = px
    }

    /**
     * Called with the new state after each toggle of the shop filter button.
     */
    interface ShopFilterListener {
        fun onShopFilterChanged(enabled: Boolean)
    }
}
