/*
 * A small map panel that can be collapsed. initViews creates the rounded map and a toggle button,
 * then setup adds and configures them, so initViews must run first because setup reads those
 * lateinit fields. The expanded flag is shared by onMeasure and ZoomToggleListener, and it picks
 * one of two fixed sizes. attach registers the panel as a lifecycle observer, after which create,
 * resume, pause and destroy events are forwarded to the map view.
 */
package com.autonavi.camera2module

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.location.Location
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.util.Log
import android.util.Size
import android.view.View
import android.widget.ImageView
import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.autonavi.collection.camera.operate.GGCView
import unnamed.ConstraintDsl
import unnamed.R

open class SmallMapView : GGCView, LifecycleObserver {
    private object NoOpLocationListener : AMap.OnMyLocationChangeListener {
        override fun onMyLocationChange(p0: Location?) {

        }
    }

    protected var intent: Intent? = null
    lateinit var mapView: RoundTextureMapView
    private lateinit var scaleButton: ImageView
    private var expandedSize: Size

    private var collapsedSize: Size

    /**
     * Starts true, which matches the zoom-down icon set when the button is created.
     */
    private var expanded: Boolean = true

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        expandedSize = Size(dip(153), dip(218))
        collapsedSize = Size(dip(110), dip(128))
    }

    override fun initAttributes(attrs: AttributeSet?) {
    }

    override fun getLayoutResId(): Int {
        return 0
    }

    override fun initViews() {
        mapView = RoundTextureMapView(context)
        scaleButton = ImageView(context)
        // A white background with rounded corners of dip(12) sits behind the map, whose own
        // drawing is clipped separately with a 16 dp radius.
        mapView.background = GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = dip(12).toFloat()
        }
    }

    override fun setup() {
        setupMapView()
        createScaleButton()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The final size ignores the parent's measure specs. super measures the children, then the
        // panel reports the expanded size (dip 153 by 218) or the collapsed size (dip 110 by 128),
        // depending on expanded.
        val size = if (expanded) {
            expandedSize
        } else {
            collapsedSize
        }
        setMeasuredDimension(size.width, size.height)
    }

    open fun setupMapView() {
        val padding = dip(2)
        mapView.setPadding(padding, padding, padding, padding)
        val lp = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        addView(mapView, lp)
        // Turns off the zoom, compass and scale controls and the rotate and tilt gestures, leaving
        // the other gestures at their defaults.
        mapView.map.uiSettings.apply {
            isZoomControlsEnabled = false
            isCompassEnabled = false
            isScaleControlsEnabled = false
            isRotateGesturesEnabled = false
            isTiltGesturesEnabled = false
            logoPosition = 0
        }
        enableMyLocation()
        mapView.map.setOnMyLocationChangeListener(NoOpLocationListener)
    }

    override fun release() {
    }


    /**
     * If the lifecycle is already past CREATED when the observer is added, the missed events are
     * replayed, so onCreate and onResume still reach the map view. The intent is only stored here,
     * for subclasses.
     */
    fun attach(intent: Intent, lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
        this.intent = intent
    }

    private fun enableMyLocation() {
        mapView.map.apply {
            isMyLocationEnabled = true
            myLocationStyle = MyLocationStyle().apply {
                myLocationType(5)
                strokeColor(Color.parseColor("#200091FF"))
                // The accuracy circle fill has alpha 00, so it is fully transparent and only its
                // stroke shows.
                radiusFillColor(Color.parseColor("#00000000"))
                myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_map_marker))
            }
        }
    }

    fun addMarker2(markerOptions: MarkerOptions) {
        mapView.map.addMarker(markerOptions)
    }

    private fun createScaleButton(): ImageView {
        //缩放
        val imageView = scaleButton
        addView(imageView)
        ConstraintDsl.constrain(imageView) {
            ConstraintDsl.margin(ConstraintDsl.linkTo(top(), parent()), dip(6))
            ConstraintDsl.margin(ConstraintDsl.linkTo(right(), parent()), dip(6))
            ConstraintDsl.size(width(), 24)
            ConstraintDsl.size(height(), 24)
        }
        // The listener holds this panel and the button, and flips the shared expanded flag on each
        // tap.
        imageView.setOnClickListener(ZoomToggleListener(imageView, this))
        imageView.setImageResource(R.drawable.icon_operate_map_zoom_down)
        return imageView
    }

    private class ZoomToggleListener(private val button: ImageView, private val smallMap: SmallMapView) : View.OnClickListener {

        /**
         * Each tap flips the flag, swaps the icon, and writes the chosen size into the current
         * layout params. Reassigning the params requests a new layout, in which onMeasure reports
         * the same size. From the start state, one tap gives 110 by 128 and the zoom-up icon.
         */
        override fun onClick(p0: View?) {
            smallMap.expanded = !smallMap.expanded
            val size = if (smallMap.expanded) {
                button.setImageResource(R.drawable.icon_operate_map_zoom_down)
                smallMap.expandedSize
            } else {
                button.setImageResource(R.drawable.icon_operate_map_zoom_up)
                smallMap.collapsedSize
            }
            val layoutParams = smallMap.layoutParams
            layoutParams.width = size.width
            layoutParams.height = size.height
            smallMap.layoutParams = layoutParams
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    open fun onCreate() {
        Log.i("ZHP_TEST", "mapView.onCreate(Bundle())")
        // An empty Bundle is passed, so the map starts with no saved instance state.
        mapView.onCreate(Bundle())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        mapView.onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        mapView.onResume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {
        mapView.onDestroy()
    }
}
