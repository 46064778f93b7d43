/*
 * Wraps a rounded AMap map view in a fixed, non-interactive card: setupMap turns off every gesture
 * and on-map control, so the camera moves only through moveCameraTo. initView builds the view, and
 * loadData attaches it and turns on the my-location layer. Callers then draw navigate arrows,
 * markers, polylines and a polygon onto the same map. bindLifecycle ties the map's create, resume,
 * pause and destroy calls to a host lifecycle.
 */
package com.autonavi.gxdtaojin.function.areaexplore.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.location.Location
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.amap.api.maps.AMapOptions
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.NavigateArrowOptions
import com.amap.api.maps.model.Polygon
import com.amap.api.maps.model.PolygonOptions
import com.amap.api.maps.model.PolylineOptions
import com.autonavi.collection.camera.camera2module.RoundTextureMapView
import com.autonavi.collection.camera.operate.GGCView
import com.autonavi.gxdtaojin.R
import unnamed.Logger

/**
 * Map view hosted inside GGCView. mapView is lateinit: initView must run before setupMap, any
 * add or move call, or any lifecycle callback, or the access throws.
 */
class AreaExploreMapView : GGCView, LifecycleObserver {
	lateinit var mapView: RoundTextureMapView
	/**
	 * Zoom level 14, set in init and used by both branches of moveCameraTo.
	 */
	val DEFAULT_ZOOM: Float

	constructor(context: Context?) : super(context)
	constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
	constructor(
		context: Context,
		attrs: AttributeSet?,
		defStyleAttr: Int
	) : super(context, attrs, defStyleAttr)

	init {
		DEFAULT_ZOOM = 14f
	}

	companion object {
		@JvmStatic
		fun onLocationChanged(location: Location?) {

		}
	}

	override fun getLayoutId(): Int {
		return 0
	}

	override fun initView() {
		// Gives the map a generated id and a white background with 12dp corners; it is not added
		// to this layout until setupMap runs.
		mapView = RoundTextureMapView(context).apply {
			id = View.generateViewId()
			background = GradientDrawable().apply {
				setColor(Color.WHITE)
				cornerRadius = dip(12).toFloat()
			}
		}
	}

	override fun bindViews() {}

	override fun loadData() {
		setupMap()
	}

	override fun applyAttributes(attrs: AttributeSet) {}

	fun addNavigateArrow(arrowOptions: NavigateArrowOptions) {
		mapView.map.addNavigateArrow(arrowOptions)
	}

	fun addMarker(markerOptions: MarkerOptions): Marker {
		return mapView.map.addMarker(markerOptions)
	}

	fun addPolyline(polylineOptions: PolylineOptions) {
		mapView.map.addPolyline(polylineOptions)
	}

	fun replacePolygon(polygon: PolygonOptions): Polygon {
		// clear removes every overlay on the map, including markers, polylines and arrows added
		// through the methods above, so callers must add those again after the polygon.
		mapView.map.clear()
		return mapView.map.addPolygon(polygon)
	}

	fun bindLifecycle(lifecycle: Lifecycle) {
		// addObserver replays missed events at once, so on an already resumed lifecycle onCreate
		// and onResume run here; initView must have run before this call.
		lifecycle.addObserver(this)

	}

	fun setupMap() {
		// addView throws for a view that already has a parent, so setupMap must run only once for
		// each mapView.
		val margin = dip(2)
		val mapLayoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
		mapView.apply {
			// The 2dp padding leaves a band of the rounded background visible around the map
			// content.
			setPadding(margin, margin, margin, margin)
			this@AreaExploreMapView.addView(this, mapLayoutParams)

			with(map.uiSettings) {
				isZoomGesturesEnabled = false
				isScrollGesturesEnabled = false
				isZoomControlsEnabled = false
				isCompassEnabled = false
				isScaleControlsEnabled = false
				setRotateGesturesEnabled(false)
				setTiltGesturesEnabled(false)
				setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_LEFT)
			}
		}
		enableMyLocation()
		// Each location update from the my-location layer is forwarded to the companion
		// onLocationChanged.
		mapView.map.setOnMyLocationChangeListener {
			onLocationChanged(it)
		}
	}

	fun enableMyLocation() {
		mapView.map.isMyLocationEnabled = true
		val myLocationStyle = MyLocationStyle()
		myLocationStyle.myLocationType(5)
		myLocationStyle.strokeColor(Color.parseColor("#200091FF"))
		// The accuracy circle fill is fully transparent, and the icon comes from the
		// location_marker drawable.
		myLocationStyle.radiusFillColor(Color.parseColor("#00000000"))
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker))
		mapView.map.setMyLocationStyle(myLocationStyle)

	}

	fun moveCameraTo(latLng: LatLng?) {
		if (latLng != null) {
			// With a point, the camera centers there at zoom 14; with null, it keeps the current
			// center and only changes the zoom.
			mapView.map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOM))
		} else {
			mapView.map.moveCamera(CameraUpdateFactory.zoomTo(DEFAULT_ZOOM))
		}
	}


	@OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
	fun onCreate() {
		Logger.debug("DEV_TEST", "mapView.onCreate(Bundle())")
		// A new empty Bundle is passed, so no saved map state is restored.
		mapView.onCreate(Bundle())
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	fun onDestroy() {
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
}
