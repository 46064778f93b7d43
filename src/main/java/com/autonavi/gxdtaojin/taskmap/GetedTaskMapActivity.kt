/*
 * Shows tasks from TaskListPresenter as markers on a map and opens a task's detail screen when its
 * marker is tapped. onCreate wires the listeners and the map, then asks the presenter to load
 * tasks. The presenter answers through showTasks or showError. Both dismiss the loading dialog
 * tagged "getTaskList", and showTasks draws the markers through the lazily built
 * MarkerDrawPresenter. A marker tap zooms the camera and then routes by productType to a detail
 * activity. The back action goes through a confirmation dialog before the default back handling
 * runs.
 */
package com.autonavi.gxdtaojin.taskmap

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.Marker
import com.autonavi.gxdtaojin.R
import com.autonavi.gxdtaojin.base.BaseActivity
import com.autonavi.gxdtaojin.databinding.ActivityGetedTaskMapBinding
import com.autonavi.gxdtaojin.function.fineindoor.FineIndoorDetailActivity
import com.autonavi.gxdtaojin.function.indoor.IndoorDetailActivity
import com.autonavi.gxdtaojin.function.newregion.view.NewRegionDetailActivity
import com.autonavi.gxdtaojin.function.record.roadrecord.RoadWorkActivity
import lorvario.task.aoi.pkg.overview.view.PackOverviewActivity
import lorvario.task.region.detail.view.RegionDetailActivity
import unnamed.CommonLoadingDialog
import unnamed.DialogBuilder
import unnamed.ImmersiveBarHelper
import unnamed.MarkerDrawPresenter
import unnamed.PermissionHelper
import unnamed.TaskDialogHelper
import unnamed.ToastUtils
import unnamed.UserProfilePrefs

@Route(path = "/app/GetedTaskMapActivity")
class GetedTaskMapActivity : BaseActivity(), TaskListPresenter.TaskListView {

    private lateinit var binding: ActivityGetedTaskMapBinding

    /**
     * Created with the activity as its view; loadTasks is called only from onCreate.
     */
    private val presenter = TaskListPresenter(this)
    /**
     * Set in onResume and cleared in onPause, so showTasks knows whether the screen is in front.
     */
    private var isResumed = false

    /**
     * Lazy because binding is lateinit and is only set in onCreate; touching this before inflation
     * would throw UninitializedPropertyAccessException.
     */
    private val markerPresenter: MarkerDrawPresenter by lazy {
        MarkerDrawPresenter(binding.mapViewAllTask.getMap(), this)
    }

    @Suppress("DEPRECATION")
    public override fun onCreate(savedInstanceState: Bundle?) {
        ImmersiveBarHelper.applyImmersive(this)
        ImmersiveBarHelper.applyStatusBarStyle(this)
        super.onCreate(savedInstanceState)
        binding = ActivityGetedTaskMapBinding.inflate(layoutInflater)
        setContentView(binding.root)

        bindClickListeners()
        initMap()
        // Runs after binding is set, because showTasks reaches the map view through
        // markerPresenter.
        presenter.loadTasks()

        // 定位权限检查
        if (!PermissionHelper.isLocationGrantedInAppContext) {
            // Missing permission only shows a toast; loading and map setup still go ahead.
            ToastUtils.showError("\u5730\u56fe\u4f4d\u7f6e\u83b7\u53d6\u5931\u8d25\uff0c\u8bf7\u5f00\u542f\u5b9a\u4f4d\u6743\u9650")
        }
    }

    override fun showError(errorMsg: String?) {
        ToastUtils.showError(errorMsg)
        // Uses the same tag as showTasks, so either outcome closes the one loading dialog.
        CommonLoadingDialog.dismiss("getTaskList")
    }

    /** 绑定按钮点击事件 **/
    private fun bindClickListeners() {
        binding.btnLocate.setOnClickListener {

            onLocateClick(this, it) }
        // The switch reports an Int; onSwitchToggled zooms in on 1 and zooms out on any other
        // value.
        binding.btnZoomSwitch.setOnSwitchClickListener{ onSwitchToggled(this, it) }
        binding.backButton.setOnClickListener { onBackClick(this, it) }
    }

    /** 初始化地图参数 **/
    private fun initMap() {
        binding.mapViewAllTask.enableMyLocationWithIcon(R.drawable.icon_location_my_1)
        binding.mapViewAllTask.getMap().setOnMarkerClickListener { marker -> onMarkerClick(this, marker) }
        binding.mapViewAllTask.locateWithZoom(14f)
    }

    /** Marker 点击打开对应任务 **/
    private fun onMarkerSelected(marker: Marker) {
        if (marker.getObject() !is TaskMapSearchData) return
        val map = marker.getObject() as TaskMapSearchData
        openTaskDetail(this, map)
    }

    /** 根据产品类型打开不同页面 **/
    private fun openTaskDetail(activity: Activity, searchData: TaskMapSearchData) {
        val taskId = searchData.taskId
        // A productType not listed here does nothing, so the tap only moves the camera. verify_poi
        // passes subProductType to the helper, while charge_station passes productType itself.
        when (searchData.productType) {
            "indoor" -> IndoorDetailActivity.launch(activity, taskId)
            "verify_poi" -> TaskDialogHelper.openTask(activity, taskId, searchData.subProductType, searchData)
            "area_building" -> RegionDetailActivity.start(activity, taskId)
            "road" -> RoadWorkActivity.start(activity, taskId)
            "new_area_building" -> NewRegionDetailActivity.launch(activity, taskId)
            "yard_package" -> PackOverviewActivity.Companion.start(this, UserProfilePrefs.getUid(), taskId, searchData.positionName)
            "indoor_map" -> FineIndoorDetailActivity.start(activity, taskId)
            "charge_station" -> TaskDialogHelper.openTask(activity, taskId, searchData.productType, searchData)
        }
    }

    override fun getMap(): AMap = binding.mapViewAllTask.getMap()

    /** 返回提示 Dialog **/
    override fun onBackPressed() {
        val activity = this
        DialogBuilder.create(this)
            .setMessage("\u786e\u5b9a\u8981\u79bb\u5f00\u5f53\u524d\u56fe\u9762\u5417\uff1f")
            .setPositiveButton("\u786e\u5b9a") { confirmExit(activity, it) }
            .setNegativeButton("\u53d6\u6d88", null)
            .show()
    }

    override fun showTasks(singlePointList: List<TaskMapSearchData>?) {
        CommonLoadingDialog.dismiss("getTaskList")

        // An empty list clears the old markers. The toast appears only while the screen is
        // resumed, so a result that arrives while paused stays silent.
        if (singlePointList != null && singlePointList.isEmpty()) {
            markerPresenter.clear()
            if (isResumed) ToastUtils.showInfo("\u65e0\u5f85\u5b8c\u6210\u4efb\u52a1")
            return
        }

        markerPresenter.drawSinglePoints(singlePointList!!)
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
    }

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, GetedTaskMapActivity::class.java))
        }
    }

    /** -------------------- 方法级函数（非 Lambda） -------------------- **/
    private fun onLocateClick(activity: GetedTaskMapActivity, view: View) {
        // Repeats the 14f zoom that initMap uses on startup.
        activity.binding.mapViewAllTask.locateWithZoom(14f)
    }

    private fun onSwitchToggled(activity: GetedTaskMapActivity, isChecked: Int) {
        if (isChecked == 1) activity.binding.mapViewAllTask.zoomIn()
        else activity.binding.mapViewAllTask.zoomOut()
    }

    private fun onBackClick(activity: GetedTaskMapActivity, view: View) {
        // Goes through onBackPressed, so the on-screen back button also asks for confirmation.
        activity.onBackPressed()
    }

    private fun onMarkerClick(activity: GetedTaskMapActivity, marker: Marker): Boolean {
        if (marker.getObject() is TaskMapSearchData) {
            // Zoom is raised to at least 19 and never lowered: at zoom 14 the camera goes to 19,
            // and at 20 it stays 20.
            val zoom = activity.getMap().cameraPosition.zoom.coerceAtLeast(19f)
            activity.binding.mapViewAllTask.map.animateCamera(
                CameraUpdateFactory.newLatLngZoom(marker.position, zoom)
            )
            activity.onMarkerSelected(marker)
        }
        // Returning true consumes every marker click, so the map's default marker handling never
        // runs, even for markers with other objects.
        return true
    }

    private fun confirmExit(activity: GetedTaskMapActivity, view: View) {
        // super inside run still binds to this class's superclass, so the default back handling
        // runs without re-entering the dialog override.
        activity.run { super.onBackPressed() }
    }
}
