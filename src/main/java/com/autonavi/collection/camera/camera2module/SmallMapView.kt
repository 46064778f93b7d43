/*
 * A compact AMap panel built entirely in code: it creates a rounded map view and a scale button,
 * adds the map filling the panel and the button in its top-left corner, and forwards Activity
 * lifecycle events to the map. A single maximized flag drives both the button icon and the panel
 * size, switching between two fixed dp sizes. onMeasure forces the measured size from that flag,
 * while setMaximized or a button tap updates the icon and layout params to match. onLateInit must
 * run before anything that touches mapView or scaleButton.
 */
package com.autonavi.collection.camera.camera2module

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.location.Location
import android.os.Bundle
import android.util.AttributeSet
import android.util.Size
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.amap.api.maps.AMapOptions
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.NavigateArrowOptions
import com.amap.api.maps.model.Polygon
import com.amap.api.maps.model.PolygonOptions
import com.amap.api.maps.model.PolylineOptions
import com.alsavio.basic.extension.dpToPxInt
import com.autonavi.collection.camera.operate.GGCView

import unnamed.AppResources

/**
 * 自定义地图View(小)
 */
open class SmallMapView: GGCView, LifecycleObserver {
    lateinit var scaleButton: ImageView // 放大缩小的图标
    lateinit var mapView: RoundTextureMapView
    /**
     * The panel starts maximized, which matches the zoom-down icon that addScaleButton sets first.
     */
    private var maximized: Boolean = true
    var intent: Intent? = null
    /**
     * Both sizes are converted to pixels once at construction; at density 2, max is 306 by 436 px
     * and min is 220 by 256 px.
     */
    val maxSize = Size(dpToPxInt(153), dpToPxInt(218))
    val minSize = Size(dpToPxInt(110), dpToPxInt(128))

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Turns on the location dot, drawn with the given icon, a low-alpha stroke and a fully
     * transparent fill.
     */
    private fun setupMyLocation() {
        mapView.map.isMyLocationEnabled = true
        val myLocationStyle = MyLocationStyle()
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER)
        myLocationStyle.strokeColor(Color.parseColor("#200091FF"))// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.parseColor("#00000000")) // 设置圆形的填充颜色
        myLocationStyle.myLocationIcon(
            BitmapDescriptorFactory.fromResource(AppResources.drawable.location_map_marker)
        )
        mapView.map.myLocationStyle = myLocationStyle // 设置定位蓝点的Style
    }


    override fun onLateInit() {
        // mapView and scaleButton are lateinit, so any member that reads them before this runs
        // throws UninitializedPropertyAccessException.
        mapView = RoundTextureMapView(context)
        scaleButton = ImageView(context)
        mapView.id = View.generateViewId()
        scaleButton.id = View.generateViewId()
        val drawable = GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = dpToPxInt(12).toFloat()
        }
        mapView.background = drawable
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun bindViews() {
    }

    override fun loadData() {
        // The map is added before the button, so the button draws on top of it.
        initMapView()
        addScaleButton()
    }

    override fun applyAttributes(attrs: AttributeSet) {
    }

    // region 在MapView之上添加Marker

    /**
     * 在地图View中添加标记
     */

    fun addPolylineFromOptions(polylineOptions: PolylineOptions) {
        mapView.map.addPolyline(polylineOptions)
    }

    fun addMarkerFromOptions(markerOptions: MarkerOptions): Marker {
        return mapView.map.addMarker(markerOptions)
    }

    fun addPolygon(polygon: PolygonOptions): Polygon {
        return mapView.map.addPolygon(polygon)
    }

    fun addNavigateArrow(arrowOptions: NavigateArrowOptions) {
        mapView.map.addNavigateArrow(arrowOptions)
    }

    // endregion

    // region 绑定Activity生命周期

    fun setupLifecycle(intent: Intent, lifecycle: Lifecycle) {
        // When the lifecycle is already past CREATED, it brings a new observer up to its current
        // state, so the map still receives onCreate; call this only after onLateInit.
        lifecycle.addObserver(this)
        this.intent = intent
    }

    // endregion

    // region 辅助方法

    fun setMaximized(isMax: Boolean) {
        // This view must already have layout params from a parent, and reassigning them requests a
        // new layout at the chosen size.
        maximized = isMax
        val layoutParams = this.layoutParams
        val size: Size
        if (maximized) {
            scaleButton.setImageResource(AppResources.drawable.icon_operate_map_zoom_down)
            size = maxSize
        } else {
            scaleButton.setImageResource(AppResources.drawable.icon_operate_map_zoom_up)
            size = minSize
        }
        layoutParams.width = size.width
        layoutParams.height = size.height
        this.layoutParams = layoutParams
    }

    // endregion

    // region 地图绑定Activity生命周期

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    open fun onCreate() {
        // A new empty Bundle is passed, so no saved map state is restored.
        mapView.onCreate(Bundle())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {
        mapView.onDestroy()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        mapView.onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        mapView.onResume()
    }

    // endregion

    // region init操作

    open fun initMapView() {
        val padding = dpToPxInt(2)
        val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        mapView.setPadding(padding, padding, padding, padding)
        this@SmallMapView.addView(mapView, params)
        val uiSettings = mapView.map.uiSettings
        uiSettings.isZoomControlsEnabled = false // 是否显示地图缩放控件
        uiSettings.isCompassEnabled = false // 设置指南针
        uiSettings.isScaleControlsEnabled =false // 比例尺控件
        uiSettings.isRotateGesturesEnabled = false // 旋转手势
        uiSettings.isTiltGesturesEnabled = false // 俯仰角手势
        uiSettings.logoPosition = AMapOptions.LOGO_POSITION_BOTTOM_LEFT // 设置logo的位置
        setupMyLocation()
        // Every location update goes to onLocationChanged, which has an empty body.
        mapView.map.setOnMyLocationChangeListener {
            onLocationChanged(it)
        }
    }

    fun addScaleButton(): ImageView {
        this@SmallMapView.addView(scaleButton)
        // Pins the button 6 dp from the panel's start and top edges and sizes it 24 by 24 dp.
        scaleButton.aligns {
            start.to(parent).margin(dpToPxInt(6))
            top.to(parent).margin(dpToPxInt(6))
            width.dp(24)
            height.dp(24)
        }
        scaleButton.setOnClickListener {
            onScaleButtonClick(this, scaleButton, it)
        }
        scaleButton.setImageResource(AppResources.drawable.icon_operate_map_zoom_down)
        return scaleButton
    }

    // endregion

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's measure specs are ignored after the super call, and the panel always
        // reports maxSize or minSize according to maximized.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val size: Size
        if (maximized) {
            size = maxSize
        } else {
            size = minSize
        }
        setMeasuredDimension(size.width, size.height)
    }

    companion object {
        fun onLocationChanged(location: Location?) {

        }

        fun onScaleButtonClick(smallMapView: SmallMapView, smallMapScaleButton: ImageView, view: View) {
            // Flips the flag and then applies the same icon and size swap as setMaximized, so each
            // tap alternates between the two sizes.
            smallMapView.maximized = !smallMapView.maximized
            val layoutParams = smallMapView.layoutParams
            val size: Size
            if (smallMapView.maximized) {
                smallMapScaleButton.setImageResource(AppResources.drawable.icon_operate_map_zoom_down)
                size = smallMapView.maxSize
            } else {
                smallMapScaleButton.setImageResource(AppResources.drawable.icon_operate_map_zoom_up)
                size = smallMapView.minSize
            }
            layoutParams.width = size.width
            layoutParams.height = size.height
            smallMapView.layoutParams = layoutParams
        }
    }
}
