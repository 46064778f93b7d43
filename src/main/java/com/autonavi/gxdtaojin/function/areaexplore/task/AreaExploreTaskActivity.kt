/*
 * Shows the explore-task items of one area on a map and lets the user pick one to open its detail
 * screen. Each time the screen resumes with a known last location, it asks the presenter for data.
 * The presenter replies through updateMarkerSuccess or updateMarkerFail. A successful reply is
 * stored in exploreTaskData, and the area polygon, markers, camera and badge are all redrawn from
 * it. Tapping a marker redraws every marker with the tapped one enlarged, records it in
 * selectedMarker and fills the bottom panel. The detail button then opens the indoor or
 * fine-indoor screen chosen by that item's task type.
 */
package com.autonavi.gxdtaojin.function.areaexplore.task

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.PolygonOptions
import com.autonavi.gxdtaojin.R
import com.autonavi.gxdtaojin.base.CPBaseActivity
import com.autonavi.gxdtaojin.databinding.ActivityAreaExploreTaskBinding
import com.autonavi.gxdtaojin.function.areaexplore.geted.GetedActivity
import com.autonavi.gxdtaojin.function.fineindoor.FineIndoorDetailActivity
import com.autonavi.gxdtaojin.function.indoor.IndoorDetailActivity
import com.autonavi.gxdtaojin.toolbox.location.CPCoodrsParser
import unnamed.LocationManager
import unnamed.TextStyleHelper
import unnamed.ToastUtils

class AreaExploreTaskActivity : CPBaseActivity(), AreaExploreTaskPresenter.ExploreTaskView {

    companion object {
        /**
         * Returns without starting anything when the context is null or the id is null or empty. A
         * context that is not an Activity gets FLAG_ACTIVITY_NEW_TASK, which Android requires when
         * starting an activity from outside an activity context.
         */
        fun launch(context: Context?, str: String?) {
            if (context == null || str == null || str.isEmpty()) {
                return
            }
            val intent = Intent(context, AreaExploreTaskActivity::class.java)
            intent.putExtra("area_id", str)
            if (context !is Activity) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Set in onCreate from the "area_id" extra. If the extra is absent, toString() on the null
     * value stores the text "null".
     */
    lateinit var areaId: String
    val presenter: AreaExploreTaskPresenter = AreaExploreTaskPresenter(this)
    /**
     * Assigned only in drawMarkers, for the item whose poiId matches the requested id.
     * onDetailClick reads it.
     */
    var selectedMarker: Marker? = null
    /**
     * Latest successful presenter response; null until the first updateMarkerSuccess.
     */
    var exploreTaskData: ExploreTaskData? = null
    lateinit var binding: ActivityAreaExploreTaskBinding

    fun onLocateClick(view: View) {
        binding.mapAreaExploreTask.locate()
    }

    fun onBackClick(view: View) {
        onBackPressed()
    }

    fun onGetedClick(view: View) {
        GetedActivity.Companion.launch(this, areaId)
    }

    fun onDetailClick(view: View) {
        // With no marker selected, the detail button does nothing.
        val marker = selectedMarker ?: return
        // The cast relies on drawMarkers having stored the ExploreTaskItem in the marker's object.
        val item = marker.`object` as ExploreTaskData.ExploreTaskItem
        // Task types other than "indoor" and "indoor_map" open nothing.
        when (item.taskType) {
            "indoor" -> IndoorDetailActivity.launch(this, item.poiId)
            "indoor_map" -> FineIndoorDetailActivity.start(this, item.poiId)
        }
    }

    fun onMarkerClick(marker: Marker): Boolean {
        showMarkerInfo(marker)
        // Returning false leaves the click unconsumed, so the map's default marker handling still
        // runs after the panel is shown.
        return false
    }

    override fun updateMarkerSuccess(response: ExploreTaskData) {
        dismissLoadingDialog()
        exploreTaskData = response
        val list = response.exploreTaskItemList
        // With no items, the map is cleared and only the area outline is drawn. Otherwise
        // drawMarkers(null) draws the outline and all markers, with none enlarged.
        if (list == null || list.isEmpty()) {
            ToastUtils.show("当前范围内没有活动区域，换个地方看看吧")
            binding.mapAreaExploreTask.getMap().clear()
            drawPolygon()
        } else {
            drawMarkers(null)
        }
        // In both branches the camera moves to the response's own centre at zoom 14.
        binding.mapAreaExploreTask.moveCameraTo(response.lat, response.lng, 14.0f)
        updateBadge()
    }

    /**
     * Counts the items whose isActive() returns true, and returns 0 when there is no data or the
     * list is empty.
     */
    fun countCompletedItems(): Int {
        val data = exploreTaskData
        var count = 0
        val list = data?.exploreTaskItemList
        if (!list.isNullOrEmpty()) {
            for (item in list) {
                if (item.isActive()) {
                    count++
                }
            }
        }
        return count
    }

    fun bindClickListeners() {
        binding.btnRelocation.setOnClickListener { view -> this.onLocateClick(view) }
        binding.backImageView.setOnClickListener { view -> this.onBackClick(view) }
        binding.getedImageView.setOnClickListener { view -> this.onGetedClick(view) }
        binding.goWorkBtn.setOnClickListener { view -> this.onDetailClick(view) }
    }

    fun initMap() {
        binding.mapAreaExploreTask.enableMyLocationWithIcon(R.drawable.icon_location_my_1)
        // Marker taps are routed to onMarkerClick, which drives the selection flow.
        binding.mapAreaExploreTask.getMap().setOnMarkerClickListener { marker -> this.onMarkerClick(marker) }
    }

    // Redraws all markers; the item whose id equals zhudianId gets the large icon and is centered and selected.
    fun drawMarkers(zhudianId: String?) {
        // clear() also removes the polygon, which is why drawPolygon is called again below.
        binding.mapAreaExploreTask.getMap().clear()
        val list = exploreTaskData?.exploreTaskItemList
        // With no items the map is left completely empty, without the area outline.
        if (list.isNullOrEmpty()) {
            return
        }
        drawPolygon()
        for (item in list) {
            val markerOptionsCreate = MarkerOptions()
            markerOptionsCreate.position(LatLng(item.latitude, item.longitude))
            // Items of any other task type keep the map's default marker icon.
            when (item.taskType) {
                "indoor" -> {
                    markerOptionsCreate.icon(
                        BitmapDescriptorFactory.fromResource(
                            if (item.poiId.equals(zhudianId)) R.drawable.marker_indoor_no_map_big else R.drawable.marker_indoor_no_map
                        )
                    )
                }
                "indoor_map" -> {
                    markerOptionsCreate.icon(
                        BitmapDescriptorFactory.fromResource(
                            if (item.poiId.equals(zhudianId)) R.drawable.marker_indoor_fine_big else R.drawable.marker_indoor_fine
                        )
                    )
                }
            }
            markerOptionsCreate.draggable(true)
            markerOptionsCreate.setFlat(true)
            val marker = binding.mapAreaExploreTask.getMap().addMarker(markerOptionsCreate)
            // Attaching the item lets showMarkerInfo and onDetailClick recover it from a tapped
            // marker.
            marker.`object` = item
            if (item.poiId.equals(zhudianId)) {
                binding.mapAreaExploreTask.moveCameraToOptionalZoom(item.latitude, item.longitude, null)
                selectedMarker = marker
            }
        }
    }

    fun showMarkerInfo(marker: Marker) {
        val item = marker.`object` as ExploreTaskData.ExploreTaskItem
        // Redrawing removes the tapped marker and adds a new one for the same item, so
        // selectedMarker ends up pointing at the new marker object.
        drawMarkers(item.poiId)
        binding.bottomLayout.setVisibility(View.VISIBLE)
        binding.titleTv.setText(item.title)
        binding.taskTypeTv.setText(item.getTaskTypeLabel())
        TextStyleHelper.applyStyle(binding.priceTv, this)
        binding.priceTv.setText(item.getPriceText())
        binding.limitTimeTv.setText(item.getExpireText())
    }

    fun drawPolygon() {
        var coords = exploreTaskData?.coords
        // Requires exploreTaskData to be set, so this may only run after updateMarkerSuccess has stored a
        // response.
        val list = CPCoodrsParser.parse(exploreTaskData!!.coords)
        val polygonOptions = PolygonOptions()
        polygonOptions.addAll(list)
        // The stroke is 4 px wide. The fill is the same colour with alpha 0x1A, that is 26 of 255,
        // about 10% opacity.
        polygonOptions.strokeWidth(4.0f).strokeColor(Color.parseColor("#FD9800")).fillColor(Color.parseColor("#1AFD9800"))
        binding.mapAreaExploreTask.getMap().addPolygon(polygonOptions)
    }

    // Single-digit counts use the small badge, larger ones the wide badge, capped at "99+".
    fun updateBadge() {
        val list = exploreTaskData?.exploreTaskItemList
        // No data or no items hides both badges.
        if (list == null || list.isEmpty()) {
            binding.getedSingleTv.setVisibility(View.GONE)
            binding.getedDoubleTv.setVisibility(View.GONE)
            return
        }
        val countCompletedItems = countCompletedItems()
        if (countCompletedItems <= 0) {
            binding.getedSingleTv.setVisibility(View.GONE)
            binding.getedDoubleTv.setVisibility(View.GONE)
            return
        }
        // Worked numbers: 7 shows the single badge with "7", 42 shows the double badge with "42",
        // and 150 shows the double badge with "99+".
        if (1 <= countCompletedItems && countCompletedItems < 10) {
            binding.getedSingleTv.setVisibility(View.VISIBLE)
            binding.getedDoubleTv.setVisibility(View.GONE)
            binding.getedSingleTv.setText(countCompletedItems.toString())
            return
        }
        if (10 <= countCompletedItems && countCompletedItems < 100) {
            binding.getedSingleTv.setVisibility(View.GONE)
            binding.getedDoubleTv.setVisibility(View.VISIBLE)
            binding.getedDoubleTv.setText(countCompletedItems.toString())
            return
        }
        if (countCompletedItems > 99) {
            binding.getedSingleTv.setVisibility(View.GONE)
            binding.getedDoubleTv.setVisibility(View.VISIBLE)
            binding.getedDoubleTv.setText("99+")
        }
    }

    /**
     * A failure leaves the previous exploreTaskData and the map drawing untouched, so earlier
     * markers stay visible.
     */
    override fun updateMarkerFail(errMsg: String?) {
        dismissLoadingDialog()
        ToastUtils.showError(errMsg)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        areaId = getIntent().getStringExtra("area_id").toString()
        binding = ActivityAreaExploreTaskBinding.inflate(getLayoutInflater())
        setContentView(binding.root)
        // initMap and bindClickListeners need the binding, so they run only after it is inflated
        // and set as content.
        initMap()
        bindClickListeners()
    }

    override fun onPause() {
        super.onPause()
        // Location updates are turned off while paused and turned back on in onResume.
        LocationManager.getInstance().setLocationEnabled(false)
    }

    override fun onResume() {
        super.onResume()
        // The info panel is hidden on every resume because the data is reloaded and the earlier
        // selection is redrawn from scratch.
        binding.bottomLayout.setVisibility(View.GONE)
        LocationManager.getInstance().setLocationEnabled(true)
        val locationData = LocationManager.getInstance().getLastLocation()
        // A request is sent only when a last location is known; updateMarkerSuccess or updateMarkerFail
        // dismisses the loading dialog.
        if (locationData != null) {
            showLoadingDialog("数据加载中...")
            // The presenter takes longitude before latitude.
            presenter.refreshMarkerData(areaId, locationData.longitude, locationData.latitude)
        }
    }
}
