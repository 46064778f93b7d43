/*
 * Shows explorable areas as markers on an AMap map and lets the user select one, travel to it or
 * unlock it. Each time the camera stops moving, the visible bounds and the user's position go to
 * TaskMapPresenter, and updateMarkerSuccess merges the returned areas into the markers already on
 * the map. Selecting a marker draws the area's polygon, swaps in a highlighted icon and fills the
 * bottom panel. Location updates then rewrite the panel's distance text and the action button
 * label, and that label decides what a tap does. Unlock results dismiss the loading dialog and
 * post a refresh event before the screen closes.
 */
package com.autonavi.gxdtaojin.function.areaexplore.map

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polygon
import com.amap.api.maps.model.PolygonOptions
import com.autonavi.gxdtaojin.R
import com.autonavi.gxdtaojin.base.CPBaseActivity
import com.autonavi.gxdtaojin.databinding.ActivityTaskMapBinding
import com.autonavi.gxdtaojin.function.areaexplore.view.AreaTaskTakeDialog
import java.text.NumberFormat
import unnamed.AreaExploreEvent
import unnamed.SkipRouter
import unnamed.EventBus
import unnamed.EventMessage
import com.amap.api.maps.AMapUtils
import unnamed.ImageLoader
import unnamed.CommonLoadingDialog
import unnamed.LocationListenerHub
import unnamed.LocationManager
import unnamed.ToastUtils

@Route(path = "/app/areaexplore/TaskMapActivity")
class TaskMapActivity : CPBaseActivity(), TaskMapPresenter.TaskMapView2,
    LocationListenerHub.LocationListener {

    /**
     * Kept so resetSelection can dismiss the unlock dialog when the selection is cleared.
     */
    private var areaDialog: AreaTaskTakeDialog? = null
    lateinit var binding: ActivityTaskMapBinding
    /**
     * Id of the area to select and centre on the first time it arrives in a marker response.
     */
    private var areaId: String? = null
    /**
     * Filled from extras that default to -1.0, so it is never null after onCreate.
     */
    private var taskLat: Double? = null
    private var taskLng: Double? = null
    val presenter: TaskMapPresenter = TaskMapPresenter(this)

    /**
     * Mirrors the markers currently added to the map; updateMarkerSuccess diffs against this list.
     */
    private val markers: MutableList<Marker> = mutableListOf()

    /**
     * One inflated template reused for every normal marker icon; each icon is a fresh bitmap
     * snapshot, so later edits to the view do not change icons already drawn.
     */
    var markerView: View? = null
    var selectMarkerView: View? = null
    /**
     * Outline of the selected area; onLocationChanged tests the user's position against it.
     */
    var polygon: Polygon? = null
    var selectedMarker: Marker? = null
    /**
     * Cleared once the area passed as area_id has been selected and centred, so later refreshes do
     * not jump the camera back to it.
     */
    private var needsInitialCenter = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTaskMapBinding.inflate(layoutInflater)
        areaId = intent.getStringExtra("area_id")
        taskLat = intent.getDoubleExtra("taskLat", -1.0)
        taskLng = intent.getDoubleExtra("taskLng", -1.0)
        // Registered here and unregistered in onDestroy, so updates can arrive for the whole life
        // of the activity.
        LocationListenerHub.instance().register(this)
        setContentView(binding.root)
        initMap()
        bindClickListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        LocationListenerHub.instance().unregister(this)
    }

    /**
     * Does nothing until both a polygon and a selected marker exist. The label is only rewritten
     * for areas that are not checked in, because those areas show actionLockButton instead.
     */
    override fun onLocationChanged(aLocation: AMapLocation?) {
        val overlapPolygon = polygon ?: return
        aLocation ?: return
        val overlapAddress: TaskMapMarkerData = (selectedMarker ?: return).`object` as TaskMapMarkerData
        if (overlapPolygon.contains(LatLng(aLocation.latitude, aLocation.longitude))) {
            // 重叠区域内
            binding.addressStateText.text = "当前在区域内"
            if (!isCheckedIn(overlapAddress.state)) {
                binding.actionButton.text = "立即解锁"
            }
        } else {
            // centralPoint.y is latitude and x is longitude. The line distance in metres is
            // divided by 1000 to get km, so 2,345 m becomes 2.345.
            val distance =
                AMapUtils.calculateLineDistance(
                    LatLng(aLocation.latitude, aLocation.longitude),
                    LatLng(overlapAddress.centralPoint.y, overlapAddress.centralPoint.x)
                ).toDouble() / 1000
            binding.addressStateText.text = formatDistance(distance)
            if (!isCheckedIn(overlapAddress.state)) {
                binding.actionButton.text = "去解锁"
            }
        }
    }

    override fun onPause() {
        super.onPause()
        LocationManager.instance().setActive(false)
    }

    override fun onResume() {
        super.onResume()
        // Location updates are switched off in onPause and back on here.
        LocationManager.instance().setActive(true)
        resetSelection()
        // The zoom ends a camera change, which fires onCameraChangeFinish and so reloads the
        // markers.
        binding.exploreMapView.map.moveCamera(CameraUpdateFactory.zoomTo(14.0f))
    }

    /**
     * Removes the polygon, hides the panel and redraws the previously selected marker with the
     * normal icon. selectedMarker itself stays set.
     */
    private fun resetSelection() {
        polygon?.remove()
        binding.selectLayout.visibility = View.GONE
        areaDialog?.dismiss()
        selectedMarker ?: return
        markerView ?: kotlin.run {
            markerView =
                LayoutInflater.from(this).inflate(R.layout.marker_info_window_area_explore, null)
        }
        val title = markerView!!.findViewById<TextView>(R.id.tv_title)
        val lock = markerView!!.findViewById<ImageView>(R.id.icon_lock)
        val address: TaskMapMarkerData = (selectedMarker!!.`object` as TaskMapMarkerData)
        val name = address.name
        val state = address.state
        title.text = name
        if (isCheckedIn(state)) {
            lock.visibility = View.GONE
        } else {
            lock.visibility = View.VISIBLE
        }
        val bitmapDescriptor =
            BitmapDescriptorFactory.fromBitmap(viewToBitmap(markerView!!))
        selectedMarker!!.setIcon(bitmapDescriptor)
    }

    /**
     * Takes kilometres. Values above 99 collapse to "99+", and the rest are shown with at most one
     * decimal in the default locale, so 2.345 becomes "2.3".
     */
    private fun formatDistance(num: Double): String {
        if (num > 99) {
            return "距您 99+ km"
        }
        val instance = NumberFormat.getNumberInstance()
        instance.maximumFractionDigits = 1
        return "距您 ${instance.format(num)} km"
    }

    /**
     * Both states count as checked in: such areas show no lock icon and get actionLockButton
     * instead of actionButton.
     */
    private fun isCheckedIn(s: String) = s == "checkedIn" || s == "goCheckIn"

    /**
     * Draws the normal icon for an area: its name, plus the lock icon unless the area is checked
     * in.
     */
    private fun areaMarkerIcon(address: TaskMapMarkerData): BitmapDescriptor {
        markerView ?: kotlin.run {
            markerView =
                LayoutInflater.from(this).inflate(R.layout.marker_info_window_area_explore, null)
        }
        markerView!!.findViewById<TextView>(R.id.tv_title).text = address.name
        markerView!!.findViewById<ImageView>(R.id.icon_lock).visibility =
            if (isCheckedIn(address.state)) View.GONE else View.VISIBLE
        return BitmapDescriptorFactory.fromBitmap(viewToBitmap(markerView!!))
    }

    /**
     * Produces the two labels the actionButton click handler compares against. Any other state is
     * shown as its raw text, and a tap then matches neither branch.
     */
    private fun mapStateLabel(state: String): String {
        return when (state) {
            "goUnlock" -> "去解锁"
            "unlockNow" -> "立即解锁"
            else -> state
        }
    }

    private fun bindClickListeners() {
        binding.relocationButton.setOnClickListener {
            binding.exploreMapView.locate()
        }
        binding.actionButton.setOnClickListener {
            val address = selectedMarker?.`object` as TaskMapMarkerData? ?: return@setOnClickListener
            // The branch follows the button's current text, which showAreaSelection and
            // onLocationChanged set.
            if (binding.actionButton.text == "去解锁") {
                SkipRouter.navigateToAmapRoute(
                    this,
                    LatLng(address.centralPoint.y, address.centralPoint.x),
                    address.name
                )
                resetSelection()
            } else if (binding.actionButton.text == "立即解锁") {
                // Hands the area's name and picture to the unlock dialog.
                areaDialog = AreaTaskTakeDialog.newInstance(1, address.name, address.picUrl)
                areaDialog?.show(supportFragmentManager, "")
                areaDialog?.setButtonText("知道啦，确认解锁！")
                // The dialog's confirm listener is only attached when a last known location
                // exists, and that location is what is sent with the unlock request.
                LocationManager.instance().lastLocation()?.let { lastLocation ->
                    areaDialog?.setListener {
                        // The "unlockArea" key matches the one lockFail and lockSuccess dismiss.
                        CommonLoadingDialog.getOrCreate(this, "unlockArea")
                            .setMessage("解锁中")
                            .show()
                        presenter.unlockArea(
                            address.id,
                            lastLocation.latitude,
                            lastLocation.longitude
                        )
                    }
                }
            }
        }

        binding.actionLockButton.setOnClickListener {
            val address = selectedMarker?.`object` as TaskMapMarkerData? ?: return@setOnClickListener

            // Posts the refresh with false, while lockSuccess posts true for the unlocked
            // area.
            EventBus.instance()
                .post(EventMessage("event_area_explore_refresh", AreaExploreEvent(address.id, false)))
            // Closes the screen after posting, without asking the server for anything.
            finish()
        }
    }

    private fun initMap() {
        binding.exploreMapView.enableMyLocationWithIcon(R.drawable.icon_location_my_1)
        // Returning false leaves AMap's own marker-click handling in place after the selection is
        // shown.
        binding.exploreMapView.map.setOnMarkerClickListener {
            showAreaSelection(it)
            false
        }
        // Absent extras come through as -1.0 and fail the positive checks. The camera then moves
        // to the last known location, or stays put if there is none.
        if (
            taskLat != null
            && taskLng != null
            && taskLat!! > 0
            && taskLng!! > 0
        ) {

            binding.exploreMapView.moveCameraTo(
                taskLat!!,
                taskLng!!,
                14f
            )
        } else {
            LocationManager.instance().lastLocation()?.let { location ->
                binding.exploreMapView.moveCameraTo(
                    location.latitude,
                    location.longitude,
                    14f
                )
            }
        }
        binding.exploreMapView.map.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChange(cameraPosition: CameraPosition) {

            }

            // Runs after every pan or zoom, including the programmatic moves in initMap, onResume
            // and updateMarkerSuccess.
            override fun onCameraChangeFinish(cameraPosition: CameraPosition) {
                // 请求范围内区域
                requestNearbyTasks()
            }
        })
    }

    fun onQueryStart() {

    }

    private fun requestNearbyTasks() {

        // The query box runs from the near-left corner to the far-right corner of what is on
        // screen.
        val visibleRegion = binding.exploreMapView.map.projection.visibleRegion
        val location = binding.exploreMapView.map.myLocation
        val queryModel = MyPositionData()
        queryModel.minPosition = visibleRegion.nearLeft
        queryModel.maxPosition = visibleRegion.farRight
        // Falls back to LocationManager's last location. If neither position is known, no request
        // is sent.
        if (location != null) {
            queryModel.myPosition = LatLng(location.latitude, location.longitude)
        } else {
            LocationManager.instance().lastLocation()?.let {
                queryModel.myPosition = LatLng(it.latitude, it.longitude)
            } ?: return
        }
        presenter.refreshMarkerData(queryModel)
    }

    override fun updateMarkerSuccess(response: List<TaskMapMarkerData>) {
        // An empty result only shows a toast; markers already on the map stay as they are.
        if (response.isEmpty()) {
            ToastUtils.show("当前范围内没有活动区域，换个地方看看吧")
            return
        }
        // Response items still waiting to be placed. Matches are removed from this set, and
        // whatever is left gets a new marker.
        val temp: MutableSet<TaskMapMarkerData> = response.toMutableSet()
        // A copy, so markers.remove inside the loop does not change the collection being iterated.
        val curMarkers: MutableSet<Marker> = markers.toSet().toMutableSet()

        fun reduceRepeated() {
            for (curMarker in curMarkers) {
                val curMarkerId = (curMarker.`object` as TaskMapMarkerData).id
                val firstOrNull = temp.firstOrNull {
                    it.id == curMarkerId
                }
                if (firstOrNull == null) {
                    // 当前 marker 不应显示
                    curMarker.remove()
                    markers.remove(curMarker)
                } else {
                    // 显示，移除出 temp
                    curMarker.`object` = firstOrNull
                    // Takes the fresh data but keeps the highlighted icon while its panel is open.
                    if (curMarker != selectedMarker || binding.selectLayout.visibility != View.VISIBLE) {
                        curMarker.setIcon(areaMarkerIcon(firstOrNull))
                    }
                    temp.remove(firstOrNull)
                }
            }
        }

        reduceRepeated()

        temp.forEach { address ->
            val markerOptions = MarkerOptions().apply {
                // Latitude comes from y and longitude from x, as elsewhere in this class.
                position(LatLng(address.centralPoint.y, address.centralPoint.x))
                // While it is still to be centered, the marker for the area passed in as area_id
                // gets no custom icon here; showAreaSelection below draws its selected icon instead.
                if (!address.id.equals(areaId) || !needsInitialCenter) {
                    if (markerView == null) {
                        markerView = LayoutInflater.from(this@TaskMapActivity)
                            .inflate(R.layout.marker_info_window_area_explore, null)
                    }
                    val title = markerView!!.findViewById<TextView>(R.id.tv_title)
                    val lock = markerView!!.findViewById<ImageView>(R.id.icon_lock)
                    title.text = address.name
                    val state = address.state
                    if (isCheckedIn(state)) {
                        lock.visibility = View.GONE
                    } else {
                        lock.visibility = View.VISIBLE
                    }
                    val bitmapDescriptor =
                        BitmapDescriptorFactory.fromBitmap(viewToBitmap(markerView!!))
                    icon(bitmapDescriptor)
                }
                // The markers are draggable and lie flat against the map plane.
                draggable(true)
                setFlat(true)

            }
            val marker = binding.exploreMapView.map.addMarker(markerOptions)
            marker.`object` = address
            // Runs at most once, for the marker whose id equals the area_id extra. The camera move
            // triggers another marker request.
            if (address.id.equals(areaId) && needsInitialCenter) {
                showAreaSelection(marker)
                binding.exploreMapView.moveCameraTo(
                    address.centralPoint.y,
                    address.centralPoint.x,
                    14f
                )
                needsInitialCenter = false
            }
            markers.add(marker)
        }
    }

    /**
     * Calls resetSelection first, so a previous selection loses its polygon and gets its normal
     * icon back before this marker is highlighted.
     */
    private fun showAreaSelection(marker: Marker) {
        val address = marker.`object` as TaskMapMarkerData

        resetSelection()

        val polygonPointList = mutableListOf<LatLng>()
        address.points.forEach {
            polygonPointList.add(LatLng(it.y, it.x))
        }

        // The highlighted icon uses its own template, separate from markerView.
        selectMarkerView ?: kotlin.run {
            selectMarkerView =
                LayoutInflater.from(this).inflate(R.layout.marker_info_window_area_explore_select, null)
        }
        val title = selectMarkerView!!.findViewById<TextView>(R.id.tv_title)
        val lock = selectMarkerView!!.findViewById<ImageView>(R.id.icon_lock)
        title.text = address.name
        val state = address.state
        if (isCheckedIn(state)) {
            lock.visibility = View.GONE
        } else {
            lock.visibility = View.VISIBLE
        }
        val bitmapDescriptor =
            BitmapDescriptorFactory.fromBitmap(viewToBitmap(selectMarkerView!!))
        marker.setIcon(bitmapDescriptor)

        selectedMarker = marker

        polygon = binding.exploreMapView.map.addPolygon(
            PolygonOptions().addAll(polygonPointList)
                .strokeWidth(10f)
                .strokeColor(Color.parseColor("#FD9800"))
                .fillColor(Color.parseColor("#1AFD9800"))
        )
        binding.selectLayout.visibility = View.VISIBLE
        binding.addressNameText.text = address.name
        // Uses the inArea flag and distance from the marker data until a location update rewrites
        // this text.
        binding.addressStateText.text = if (address.inArea) "当前在区域内" else formatDistance(address.distance)
        // A checked-in area shows only actionLockButton. Any other area shows actionButton with
        // the label from mapStateLabel.
        if (isCheckedIn(address.state)) {
            binding.actionLockButton.visibility = View.VISIBLE
            binding.actionButton.visibility = View.GONE
        } else {
            binding.actionButton.text = mapStateLabel(address.state)
            binding.actionButton.visibility = View.VISIBLE
            binding.actionLockButton.visibility = View.GONE
        }
        ImageLoader.load(this, address.picUrl, binding.areaBgImage, R.drawable.ic_home_area_explore_default)
    }

    fun finish(view: View) {
        finish()
    }

    override fun updateMarkerFail(errMsg: String?) {
        ToastUtils.showError(errMsg)
    }

    /**
     * Clears the selection and reloads the markers for the current view, so the area's state comes
     * from a fresh response.
     */
    override fun lockFail(errMsg: String?) {
        CommonLoadingDialog.dismiss("unlockArea")
        ToastUtils.show(errMsg)
        resetSelection()
        requestNearbyTasks()
    }

    /**
     * The areaId parameter shadows the field; the event carries the id the presenter passed in,
     * with true.
     */
    override fun lockSuccess(areaId: String?) {
        CommonLoadingDialog.dismiss("unlockArea")
        ToastUtils.show("解锁成功")
        finish()
        EventBus.instance()
            .post(EventMessage("event_area_explore_refresh", AreaExploreEvent(areaId, true)))
    }

    /**
     * Measuring with UNSPECIFIED lets the view take its natural size, and layout gives it that
     * size. Without the layout call, width and height stay 0 and Bitmap.createBitmap throws.
     */
    private fun viewToBitmap(view: View): Bitmap {
        // 测量 View 的大小
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        // 创建一个 Bitmap
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        // 创建一个 Canvas 并绘制 View 到 Bitmap
        val canvas = Canvas(bitmap)
        view.draw(canvas)

        return bitmap
    }
}
