/*
 * Hosts a full-screen task map: it shows task markers and clusters, and pairs them with a bottom
 * sheet that carries type, tag and radius filters and a task list. Camera moves and filter changes
 * feed map bounds, zoom, tags and product types into TaskMapPresenter and then call requestTasks.
 * The presenter answers through the TaskMapView2 callbacks, and this activity draws the results
 * through a lazily created MarkerDrawPresenter. Two tagged loading dialogs are used:
 * "initSelectorType" covers the first selector load, and "searchTaskList" covers each task search
 * until showTasks or showError closes it.
 */
package com.autonavi.gxdtaojin.taskmap

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.autonavi.gxdtaojin.R
import com.autonavi.gxdtaojin.application.CPApplication
import com.autonavi.gxdtaojin.base.BaseActivity
import com.autonavi.gxdtaojin.databinding.ActivityAllTaskMapBinding
import com.autonavi.gxdtaojin.message.view.MessageActivity
import com.autonavi.gxdtaojin.taskmap.views.taskview.CustomBottomSheetView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ClusterTaskCountModel
import unnamed.CommonLoadingDialog
import unnamed.DialogBuilder
import org.greenrobot.eventbus.EventBus
import unnamed.ImageLoaderUtils
import unnamed.ImmersiveBarHelper
import unnamed.LocationSourceManager
import unnamed.RefreshEvent
import unnamed.MapPositionData
import unnamed.MarkerDrawPresenter
import unnamed.PermissionHelper
import unnamed.ScreenUtils
import unnamed.SelectorItem
import unnamed.SkipRouter
import unnamed.SpmTracker
import unnamed.TaskMapListener
import unnamed.TaskRouter
import unnamed.ToastUtils

@Route(path = "/app/AllTaskMapActivity")
class AllTaskMapActivity : BaseActivity(), TaskMapPresenter.TaskMapView2, TaskMapListener {

    private lateinit var binding: ActivityAllTaskMapBinding
    /**
     * Set in onResume and cleared in onPause, so the "no tasks in view" toast in showTasks appears
     * only while the activity is in the foreground.
     */
    private var isResumed = false
    /**
     * Set by showTypeSelector and passed to every SpmTracker report, so the reports tell
     * local-road mode from all-task mode.
     */
    private var isLocalRoadMode = true
    /**
     * Lets only the first onTaskTypesChanged call move the camera to the intent's selected item.
     * Later calls move it to the user's location instead.
     */
    private var isInitialCameraPending = true
    /**
     * Lets the network-error toast in showTypeSelector appear at most once for each activity
     * instance.
     */
    private var isNetworkErrorPending = true
    /**
     * Holds the last state that the bottom sheet reported through onBottomSheetStateChanged.
     */
    private var bottomSheetState = BottomSheetBehavior.STATE_COLLAPSED
    private val presenter = TaskMapPresenter(this)
    /**
     * Lazy because binding is lateinit. The MarkerDrawPresenter is built on first use, which must
     * come after onCreate has inflated the binding.
     */
    private val markerPresenterLazy = lazy { MarkerDrawPresenter(binding.mapViewAllTask.map, this) }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // The status bar is styled before super.onCreate, so it already has this look when the
        // window is set up.
        ImmersiveBarHelper.setStatusBarTransparent(this)
        ImmersiveBarHelper.setStatusBarLightText(this)
        super.onCreate(savedInstanceState)
        if (PermissionHelper.isLocationGranted(this)) {
            LocationSourceManager.getInstance().ensureStarted()
        }
        // Every init* call below reads binding, so inflation must happen before them.
        binding = ActivityAllTaskMapBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registered here and unregistered in onDestroy, so RefreshEvent is delivered only while this
        // instance exists.
        EventBus.getDefault().register(this)
        initBottomSheet()
        initSelectorType()
        initListeners()
        initMap()
        // The returned value is not used here.
        isReady()
        initBanner()
        if (!PermissionHelper.isLocationGrantedInAppContext) {
            ToastUtils.showShort("地图位置获取失败，请开启定位权限")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        // Location is checked again on each resume because the permission may have been granted
        // while the activity was in the background.
        if (PermissionHelper.isLocationGranted(this)) {
            LocationSourceManager.getInstance().ensureStarted()
        }
        isResumed = true
        presenter.fetchMessageCenter()
    }

    override fun getMap(): com.amap.api.maps.AMap {
        return binding.mapViewAllTask.map
    }

    /**
     * Closes the search loading dialog. When both lists are empty, it clears the markers, empties
     * the sheet's task list and may show a toast. Otherwise it draws the single points and then
     * the clusters, and leaves the sheet's list untouched.
     */
    override fun showTasks(
        singlePointList: List<TaskMapSearchData>,
        clusterPointList: List<ClusterTaskCountModel>
    ) {
        CommonLoadingDialog.dismiss("searchTaskList")
        if (singlePointList.isEmpty() && clusterPointList.isEmpty()) {
            getMarkerPresenter().clear()
            if (isResumed) ToastUtils.showLong("当前图面内无任务，拖拽图面试试")
            binding.customBottomSheetView.setTaskList(ArrayList())
            return
        }
        getMarkerPresenter().drawSinglePoints(singlePointList)
        getMarkerPresenter().drawClusters(clusterPointList)
    }

    private fun selectMarker(marker: Marker) {
        // Only single-task markers can be selected. Cluster markers and markers without a
        // TaskMapSearchData object are ignored.
        if (marker.getObject() !is TaskMapSearchData) return
        getMarkerPresenter().selectMarker(marker)
    }

    /**
     * Chooses a mode from displayType. A null value is treated as a failed load: the sheet gets no
     * type list, and a network-error toast shows once. LOCAL_ROAD gives a single fixed selector
     * item and hides the chat button and the red dot. ALL_TASK passes data through unchanged. Any
     * other value changes nothing, but the loading dialog is still closed.
     */
    override fun showTypeSelector(displayType: TaskTypeSelectorContainer.DisplayType?, data: List<SelectorItem>?) {
        CommonLoadingDialog.dismiss("initSelectorType")
        when (displayType) {
            null -> {
                isLocalRoadMode = false
                binding.customBottomSheetView.setTaskTypeList(null)
                if (isNetworkErrorPending) {
                    isNetworkErrorPending = false
                    ToastUtils.showShort("网络异常，请稍后重试")
                }
            }

            TaskTypeSelectorContainer.DisplayType.LOCAL_ROAD -> {
                isLocalRoadMode = true
                binding.customBottomSheetView.setTaskTypeList(listOf(SelectorItem("本地道路", "localization_road")))
                binding.btnChatMessage.visibility = View.GONE
                binding.redDotIv.visibility = View.GONE
            }

            TaskTypeSelectorContainer.DisplayType.ALL_TASK -> {
                isLocalRoadMode = false
                binding.customBottomSheetView.setTaskTypeList(data)
            }

            else -> {}
        }
    }

    /**
     * The error toast always shows. Markers are cleared only when the presenter asks for it.
     */
    override fun showError(errorMsg: String?, needClearAllMarker: Boolean) {
        ToastUtils.showShort(errorMsg)
        CommonLoadingDialog.dismiss("searchTaskList")
        if (needClearAllMarker) {
            getMarkerPresenter().clear()
        }
    }

    override fun showUnreadMessage(isShow: Boolean) {
        binding.redDotIv.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun onNavigateClick(task: TaskMapSearchData, position: Int) {
        SkipRouter.navigateToAmapRoute(this, LatLng(task.lat, task.lng), task.positionName)
    }

    /**
     * slideOffset is ignored. The margin comes from where the sheet really sits, measured from the
     * bottom of the coordinator and capped at dp_350. For example, a height of 2000 px with the
     * sheet top at 1400 px gives 600 px, or the dp_350 size if that is smaller. The locate and
     * zoom buttons get the same margin, so they stay just above the sheet.
     */
    override fun onBottomSheetSlide(slideOffset: Float) {
        val height = binding.coordinatorLayout.height
        var top = height - binding.customBottomSheetView.top
        val topMax = resources.getDimensionPixelSize(R.dimen.dp_350)
        if (top > topMax) {
            top = topMax
        }
        val layoutParams = binding.btnLocate.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.bottomMargin = top
        binding.btnLocate.layoutParams = layoutParams
        val layoutParams2 = binding.btnZoomSwitch.layoutParams as ConstraintLayout.LayoutParams
        layoutParams2.bottomMargin = top
        binding.btnZoomSwitch.layoutParams = layoutParams2
    }

    override fun onEmptyCallback() {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventReceived(event: RefreshEvent) {
        if (event.refreshTasks) {
            getMarkerPresenter().clearSelected()
            binding.customBottomSheetView.collapse()
        }
        if (event.refreshRecords) {
            binding.mapViewAllTask.locateWithZoom(12.8f)
        }
    }

    override fun onBottomSheetStateChanged(newState: Int) {
        bottomSheetState = newState
    }

    private fun initBanner() {
        // The banner stays hidden if the user closed it, if there is no config bundle, if its
        // status is not 1, or if it has no icon. Any one of these is enough.
        val isInvisible =
            CPApplication.hasCloseBusinessConfig || CPApplication.businessConfigBundle == null || CPApplication.businessConfigBundle.status != 1 || TextUtils.isEmpty(
                CPApplication.businessConfigBundle.icon
            )
        if (isInvisible) {
            binding.mapActivityFl.visibility = View.GONE
        } else {
            binding.mapActivityFl.visibility = View.VISIBLE
            val imageUrl = CPApplication.businessConfigBundle.icon
            ImageLoaderUtils.loadWithCircle(
                this,
                imageUrl,
                binding.eventEntryBtn,
                R.drawable.ic_image_default
            )
        }

        binding.mapActivityFl.setOnClickListener {
            // The bundle is read again at click time. If it has become null, the click does
            // nothing.
            val bannerData = CPApplication.businessConfigBundle ?: return@setOnClickListener
            SkipRouter.handleSkip(this, bannerData.skipType, bannerData.target)
        }

        binding.eventCloseBtn.setOnClickListener {
            binding.mapActivityFl.visibility = View.GONE
            // The closed flag lives on CPApplication, not on this activity, so the banner stays
            // hidden in later instances of this screen too.
            CPApplication.hasCloseBusinessConfig = true
        }
    }

    override fun onLoadMore() {
        binding.customBottomSheetView.disableLoadMore()
    }

    private fun reloadTasks() {
        getMarkerPresenter().refreshSelectedIcon()
    }

    private fun getMarkerPresenter(): MarkerDrawPresenter {
        return markerPresenterLazy.value
    }

    private fun initBottomSheet() {
        val layoutParams = binding.customBottomSheetView.layoutParams as? CoordinatorLayout.LayoutParams
        // If the sheet is not inside a CoordinatorLayout with a BottomSheetBehavior, the method
        // returns here. In that case no sheet listeners or filter callbacks are installed.
        val behavior = layoutParams?.behavior as? BottomSheetBehavior<*> ?: return
        binding.customBottomSheetView.setBottomSheetBehavior(behavior)
        binding.customBottomSheetView.setListeners(this, "/cyrivik_android.map")
        binding.customBottomSheetView.setExpandedLocked(false)
        // Half-expanded before the first layout, the sheet sends no slide; once laid out, the controls go above it.
        binding.coordinatorLayout.post { onBottomSheetSlide(0f) }
        binding.customBottomSheetView.setFilterSelectionListener(object :
            CustomBottomSheetView.FilterSelectionListener {
            // Clears the markers and shows the search dialog right away. The tags are set before
            // requestTasks inside the location callback, so the request uses the new tags.
            override fun onTagChanged(tagString: String) {
                getMarkerPresenter().clear()
                CommonLoadingDialog.getOrCreate(this@AllTaskMapActivity, "searchTaskList")
                    .setMessage("正在加载中...")
                    .show()
                LocationSourceManager.getInstance().restartLocationIfNeeded {
                    presenter.setTags(tagString)
                    presenter.requestTasks()
                    reloadTasks()
                    SpmTracker.reportTaskStatusFilterClick(isLocalRoadMode, tagString)
                }
            }

            // Reads product types back from the sheet, not from taskSelectedSet. The set is used
            // only to decide whether the indoor notice shows.
            override fun onTaskTypesChanged(taskSelectedSet: Set<String>, zoom: Float) {
                getMarkerPresenter().clear()
                CommonLoadingDialog.getOrCreate(this@AllTaskMapActivity, "searchTaskList")
                    .setMessage("正在加载中...")
                    .show()
                presenter.setProductType(binding.customBottomSheetView.getProductTypeListString())
                if (taskSelectedSet.contains("local_indoor_task")) {
                    binding.indoorNoticeTv.visibility = View.VISIBLE
                } else {
                    // INVISIBLE, not GONE, keeps the notice's space in the layout, so nearby views
                    // do not shift when it toggles.
                    binding.indoorNoticeTv.visibility = View.INVISIBLE
                }
                // The first selection moves the camera to the item passed in the intent, if any
                if (isInitialCameraPending) {
                    isInitialCameraPending = false
                    val selectedLng = intent.getDoubleExtra("selectedItemLng", 0.0)
                    val selectedLat = intent.getDoubleExtra("selectedItemLat", 0.0)
                    // Both extras default to 0.0, so a coordinate of exactly 0.0 counts as "no
                    // item". For example, lat 30.2 with lng 0.0 falls back to locating at zoom
                    // 12.8.
                    if (selectedLng == 0.0 || selectedLat == 0.0) {
                        binding.mapViewAllTask.locateWithZoom(12.8f)
                    } else {
                        val update = CameraUpdateFactory.newLatLngZoom(
                            LatLng(selectedLat, selectedLng),
                            map.getCameraPosition().zoom.coerceAtLeast(19f))
                        map.animateCamera(update)
                    }
                } else {
                    val myLocation = map.getMyLocation()
                    // Without a known location there is no camera move and no request, so the
                    // dialog shown above has to be closed here.
                    if (myLocation == null) {
                        CommonLoadingDialog.dismiss("searchTaskList")
                        return
                    }
                    val update = CameraUpdateFactory.newLatLngZoom(
                        LatLng(myLocation.latitude, myLocation.longitude),
                        zoom)
                    // Both onCancel and onFinish schedule a request with fromSelector true. This
                    // way, even an interrupted animation still triggers a search for wherever the
                    // camera stopped.
                    map.animateCamera(update, object : AMap.CancelableCallback {
                        override fun onCancel() {
                            scheduleCameraUpdate(map.cameraPosition, true)
                        }

                        override fun onFinish() {
                            scheduleCameraUpdate(map.cameraPosition, true)
                        }
                    })
                    reloadTasks()
                    SpmTracker.reportTaskStatusFilterClick(isLocalRoadMode, "完成")
                }
            }

            override fun onRadiusChanged(distance: Int?, taskZoom: Float) {
                // Every branch calls locateWithZoom with taskZoom, whether distance is null, 3, 5
                // or anything else.
                if (distance == null || distance != 3) {
                    if (distance == null || distance != 5) {
                        binding.mapViewAllTask.locateWithZoom(taskZoom)
                    } else {
                        binding.mapViewAllTask.locateWithZoom(taskZoom)
                    }
                } else {
                    binding.mapViewAllTask.locateWithZoom(taskZoom)
                }
            }

            override fun onSortChanged(sort: String) {

            }

            // Applies the intent's comma-separated "selectedTag" and "selectedButton" extras again
            // when the filter panel closes. Splitting a non-null string always returns at least
            // one element, so an empty extra becomes a one-element list holding an empty string.
            override fun onFilterPanelHidden() {
                val selectedButton = intent.getStringExtra("selectedButton")
                val buttonList =
                    if (selectedButton?.split(",")?.isNotEmpty() ?: false) selectedButton?.split(",") else null
                val selectedTag = intent.getStringExtra("selectedTag")
                val tagList = selectedTag?.split(",")
                if (!tagList.isNullOrEmpty()) {
                    presenter.setTagsFromSet(tagList.toSet())
                    binding.customBottomSheetView.setTagsFromList(tagList)
                }
                if (buttonList != null) {
                    binding.customBottomSheetView.selectTaskTypes(buttonList)
                }
            }

        })
    }

    private fun initListeners() {
        binding.btnLocate.setOnClickListener {
            binding.mapViewAllTask.locateWithZoom(12.8f)
        }

        binding.btnTaskRecord.setOnClickListener {
            // getProductTypeListString is split on commas, the same format that
            // presenter.setProductType receives.
            val selectedButtons = binding.customBottomSheetView.getProductTypeListString().split(",")
            // The picked types are copied into a new HashSet before routing.
            TaskRouter.routeJumpTasks(this, HashSet(selectedButtons))
            SpmTracker.reportTaskRecordButtonClick(isLocalRoadMode)
        }

        binding.mapViewAllTask.map.setOnMapClickListener { reloadTasks() }

        binding.btnZoomSwitch.setOnSwitchClickListener { index ->
            if (index == 1) {
                binding.mapViewAllTask.zoomIn()
            } else {
                binding.mapViewAllTask.zoomOut()
            }
        }

        binding.mapViewAllTask.map
            .addOnCameraChangeListener(object : AMap.OnCameraChangeListener {
                override fun onCameraChange(cameraPosition: CameraPosition) {
                }

                // Only the end of a camera move starts a search. Continuous onCameraChange calls
                // are ignored.
                override fun onCameraChangeFinish(cameraPosition: CameraPosition) {
                    scheduleCameraUpdate(cameraPosition, false)
                }
            })

        binding.btnChatMessage.setOnClickListener {
            // Fast repeated taps are dropped, so a double tap cannot open MessageActivity twice.
            if (ScreenUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            MessageActivity.start(this)
        }
    }

    private fun initSelectorType() {
        CommonLoadingDialog.getOrCreate(this, "initSelectorType")
            .setMessage("正在加载中")
            .show()
        val stringExtra = intent.getStringExtra("selectedButton")
        // Without a "selectedButton" extra, the selector starts with ["local_all_task"]. The
        // dialog shown above stays open until showTypeSelector closes it.
        val buttonList =
            if (stringExtra?.split(",")?.isNotEmpty() ?: false) stringExtra?.split(",")
                ?: ArrayList() else arrayListOf("local_all_task")
        presenter.applySelectorItems(buttonList)
    }

    /**
     * Runs after restartLocationIfNeeded calls back. It sends the visible region's farLeft and
     * nearRight corners, the center from the given cameraPosition, and the zoom the map has at
     * callback time. setMapState must come before requestTasks. When fromSelector is true,
     * throttleRequests is called after the request has been issued.
     */
    fun scheduleCameraUpdate(cameraPosition: CameraPosition, fromSelector: Boolean) {
        LocationSourceManager.getInstance().restartLocationIfNeeded {
            val visibleRegion = binding.mapViewAllTask.map.getProjection().getVisibleRegion()
            val mapState = MapPositionData()
            mapState.leftTop = visibleRegion.farLeft
            mapState.rightBottom = visibleRegion.nearRight
            val target = cameraPosition.target
            mapState.center = LatLng(target.latitude, target.longitude)
            val zoom = binding.mapViewAllTask.map.cameraPosition.zoom

            presenter.setMapState(mapState, zoom)
            presenter.requestTasks()
            if (fromSelector) {
                presenter.throttleRequests()
            }
        }
    }

    private fun initMap() {
        binding.mapViewAllTask.enableMyLocationWithIcon(R.drawable.icon_location_my_1)
        // The listener always returns true, which tells AMap the click is handled. AMap's default
        // marker behavior is therefore skipped, even for markers whose object is neither type.
        binding.mapViewAllTask.map.setOnMarkerClickListener { m ->
            val obj = m.getObject()
            if (obj is TaskMapSearchData) {
                val zoom = map.getCameraPosition().zoom.coerceAtLeast(19f)
                val update = CameraUpdateFactory.newLatLngZoom(m.getPosition(), zoom)
                binding.mapViewAllTask.map.animateCamera(update)
                selectMarker(m)
                val price = obj.price
                SpmTracker.reportTaskBubbleClick(
                    isLocalRoadMode,
                    obj.taskId,
                    obj.productType,
                    price,
                    obj.taskStatus
                )
            } else if (obj is ClusterTaskCountModel) {
                // 聚合态气泡点击
                val zoom = map.getCameraPosition().zoom + 2
                val update = CameraUpdateFactory.newLatLngZoom(
                    m.getPosition(), zoom)
                binding.mapViewAllTask.map.animateCamera(
                    update, object : AMap.CancelableCallback {
                        override fun onCancel() {
                        }

                        override fun onFinish() {
                            if (zoom < 17f) {
                                ToastUtils.showShort("请放大图面，查看任务")
                            }
                        }
                    })
                val averagePrice = obj.averagePrice()
                // Cluster taps are reported with fixed placeholders for task id, type and status,
                // and the cluster's average price as a string.
                SpmTracker.reportTaskBubbleClick(isLocalRoadMode, "0", "聚合态", averagePrice.toString(), 99)
            }
            return@setOnMarkerClickListener true
        }
        // Back does not finish at once. The activity closes only when the user confirms in the
        // dialog.
        binding.layoutBack.setOnClickListener {
            DialogBuilder.create(this)
                .setMessage("确定要离开当前图面吗？")
                .setPositiveButton("确定") { finish() }
                .setNegativeButton("取消", null)
                .show()
        }
    }

    override fun showTaskMarkers(allPointList: List<TaskMapSearchData>) {
        // The sheet's list is replaced with allPointList, and the sheet is then half-expanded so
        // the new list shows.
        binding.customBottomSheetView.setTaskList(allPointList)
        binding.customBottomSheetView.halfExpand()
    }

    override fun onTaskItemClick(task: TaskMapSearchData, position: Int) {
        // Items without a taskId do nothing: there is no routing and no report. onGetTaskClick
        // goes through the same check.
        if (task.taskId != null) {
            TaskRouter.routeTask(this, task)
            SpmTracker.reportGetTaskClick("/cyrivik_android.map", task.taskId)
        }
    }

    override fun onGetTaskClick(task: TaskMapSearchData, position: Int) = onTaskItemClick(task, position)

    private fun isReady(): Boolean {
        return true
    }

    /**
     * Moves the camera to the task at zoom 19 or more, the same rule as a marker tap. Unlike a
     * marker tap, it does not select the marker or report the click.
     */
    override fun onTaskMapPoiClick(task: TaskMapSearchData, position: Int) {
        val zoom = map.getCameraPosition().zoom.coerceAtLeast(19f)
        val update = CameraUpdateFactory.newLatLngZoom(task.position, zoom)
        binding.mapViewAllTask.map.animateCamera(update)
    }
}
