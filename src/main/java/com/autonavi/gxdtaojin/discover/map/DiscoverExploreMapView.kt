/*
 * Wraps a rounded texture map in a custom view that shows a fixed, non-interactive map centered on
 * a given position. The map view is created in onLateInit. setupMapView, reached through loadData,
 * adds it at full size and turns off its gestures and controls. Once observeLifecycle registers
 * this view, the host's lifecycle events are forwarded to the map view. mapView is lateinit, so
 * onLateInit must run before setupMapView, moveToLocation or any lifecycle callback.
 */
package com.autonavi.gxdtaojin.discover.map

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.autonavi.collection.camera.camera2module.RoundTextureMapView
import com.autonavi.collection.camera.operate.GGCView
import unnamed.Logger6

/**
 * @function: 发现任务探索地图视图
 *
 */
class DiscoverExploreMapView : GGCView, LifecycleObserver {

    lateinit var mapView: RoundTextureMapView

    // 默认缩放级别
    val DEFAULT_ZOOM = 14f

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getLayoutId(): Int {
        return 0
    }

    override fun onLateInit() {
        mapView = RoundTextureMapView(context, true, 8f)
        // A generated id gives the child a unique id, which ConstraintLayout uses to refer to its
        // children.
        mapView.id = View.generateViewId()
    }

    override fun bindViews() {
    }

    override fun loadData() {
        setupMapView()
    }

    override fun applyAttributes(attrs: AttributeSet) {
    }

    fun observeLifecycle(lifecycle: Lifecycle) {
        // If the lifecycle has already passed ON_CREATE or ON_RESUME, androidx replays those
        // events to the new observer at once, so mapView.onCreate and onResume still run. This
        // means mapView must already exist when this is called.
        lifecycle.addObserver(this)
    }


    fun setupMapView() {
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        // setupMapView adds the view every time it runs, so it is called once. A second addView of
        // a child that already has a parent throws.
        addView(mapView, params)

        // 设置地图交互属性
        mapView.map.apply {
            uiSettings.apply {
                isZoomGesturesEnabled = false      // 禁用缩放手势
                isScrollGesturesEnabled = false     // 禁用拖动手势
                isZoomControlsEnabled = false                  // 隐藏缩放按钮
                isCompassEnabled = false                       // 隐藏指南针
                isScaleControlsEnabled = false                 // 隐藏比例尺控件
                isRotateGesturesEnabled = false                     // 禁用旋转手势
                isTiltGesturesEnabled = false                       // 禁用倾斜手势
                logoPosition = 0                       // logo位置
            }
        }
    }

    /**
     * 移动地图到指定位置
     */
    fun moveToLocation(latLng: LatLng?) {
        if (latLng != null) {
            // A null position keeps the current center and only resets the zoom to 14.
            mapView.map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOM.toFloat()))
        } else {
            mapView.map.moveCamera(CameraUpdateFactory.zoomTo(DEFAULT_ZOOM))
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        Logger6.log("DiscoverExploreMapView", "mapView.onCreate()")
        // An empty Bundle is passed, so the map starts with no saved state.
        mapView.onCreate(Bundle())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        Logger6.log("DiscoverExploreMapView", "mapView.onDestroy()")
        mapView.onDestroy()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        Logger6.log("DiscoverExploreMapView", "mapView.onPause()")
        mapView.onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        Logger6.log("DiscoverExploreMapView", "mapView.onResume()")
        mapView.onResume()
    }
}
