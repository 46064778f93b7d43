/*
 * Shows a map of tasks for the uid given in the arguments, draws them as markers once both the map
 * and the task bundles have arrived, and opens a task's work page through a logic route when the
 * user picks it from a marker's info window. initViews sets up the buttons and starts an
 * asynchronous map attach, while initViewModel observes the view model and requests tasks.
 * Whichever of the map callback or the bundles observer finishes second calls onTaskAndMapReady,
 * under a lock on the fragment. Tapping a marker moves the camera so the marker sits in the lower
 * third of the view and shows one info window listing every bundle within 20dp on screen. The last
 * camera center, zoom and filter are kept so a rebuilt view reopens where it was, and back
 * navigation clears them.
 */
package lorvario.task.overview.view

import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.VisibleRegion
import com.autonavi.floor.android.kotlin.extension.observe
import com.autonavi.floor.android.log.KxLog
import com.autonavi.floor.android.modules.kassadin.Kassadin
import com.autonavi.floor.android.ui.kotlin.extension.background
import com.autonavi.floor.android.ui.kotlin.extension.isNullOrFalse
import com.autonavi.floor.android.ui.kotlin.extension.obtainViewModel
import com.autonavi.floor.android.ui.kotlin.extension.onClick
import com.autonavi.floor.android.ui.widget.loading.LoadingView
import com.autonavi.gxdtaojin.base.fragment.FragmentContainerActivity
import com.autonavi.gxdtaojin.base.fragment.PlugBaseFragment
import com.autonavi.gxdtaojin.permission.PermissionCheckUtil
import com.alsavio.basic.utils.DisplayUtils
import com.alsavio.basic.utils.KxToast
import com.prinefen.router.logic.LogicResult
import com.prinefen.router.logic.LogicRouter
import com.prinefen.thread.dispatcher.ThreadDispatcher
import kotlinx.android.synthetic.main.activity_task_overview.*
import lorvario.task.overview.FilterOptionDef
import lorvario.task.overview.MarkerBundle
import lorvario.task.overview.R
import lorvario.task.overview.view.map.MapController
import lorvario.task.overview.view.map.box.MapPainter
import lorvario.task.overview.view.map.infowindow.MapInfoWindow
import lorvario.task.overview.viewmodel.OverviewViewModel
import unnamed.isNullOrFalse

/**
 * Serves as its own AMap info window adapter, so getInfoWindow can build a merged window for the
 * tapped marker.
 */
class TaskOverviewFragment : PlugBaseFragment(), AMap.InfoWindowAdapter {

    /**
     * 表示上一次视角所在中心
     */
    internal var lastPos: LatLng? = null

    /**
     * 表示上一次视角缩放级别
     */
    internal var lastZoom: Float? = null

    /**
     * 表示上一次设置过滤项
     */
    @FilterOptionDef
    internal var lastFilter: Int? = null

    /**
     * Inflated once and reused, so later onCreateView calls return the same view tree.
     */
    private var rootView: ViewGroup? = null

    private var mapPainter: MapPainter? = null

    /**
     * The marker whose info window was last shown; hideMarkerInfoWindow acts only on this one.
     */
    private var selectedMarker: Marker? = null

    /**
     * Set by the map attach callback and read by the bundles observer, always inside
     * synchronized(this), so drawing waits for both.
     */
    private var mapReady = false

    /**
     * Set by the bundles observer; once the map is ready, every later bundles update redraws
     * through onTaskAndMapReady.
     */
    private var bundlesLoaded = false

    /**
     * Last region with usable bounds, returned by getCurrentVisibleRegion when the map reports
     * all-zero bounds.
     */
    private var visibleRegion: VisibleRegion? = null

    private var infoWindow: MapInfoWindow? = null

    /**
     * Current filter; the observer leaves the filter button unchecked for 0 and 1 and checks it
     * for any other value.
     */
    private val filterOptions = MutableLiveData<@FilterOptionDef Int>()

    private var viewModel: OverviewViewModel? = null

    /**
     * 传入一个参考坐标
     * 以该坐标为中心点，寻找一个40dp边长的正方形，
     * 包含在其中的marker就是本次寻找的结果
     */
    private fun findMarkersAt(markerLatLng: LatLng): List<MarkerBundle> {
        // Projects the point to pixels and offsets by h=20dp to get the north-east (x+h, y−h) and
        // south-west (x−h, y+h) corners, since screen y grows downward. With h=60 and a center at
        // (300, 500), the corners are (360, 440) and (240, 560). The result stays empty if the
        // painter, map, projection or pixel is missing.
        var result: List<MarkerBundle> = emptyList()
        val mapHolder = this.mapPainter
        if (mapHolder != null) {
            val amap = mapHolder.amap
            if (amap != null) {
                val projection = amap.projection
                if (projection != null) {
                    // 首先量一量，屏幕上近旁20dp内的marker
                    val centerPixel = projection.toScreenLocation(markerLatLng)
                    if (centerPixel != null) {
                        val halfLength = DisplayUtils.dp2Px(context, 20f)
                        val a = Point(
                            centerPixel.x + halfLength,
                            centerPixel.y - halfLength
                        )
                        val b = Point(
                            centerPixel.x - halfLength,
                            centerPixel.y + halfLength
                        )
                        val latLngA = projection.fromScreenLocation(a)
                        val latLngB = projection.fromScreenLocation(b)
                        // LatLngBounds takes the south-west corner first, hence B before A.
                        val searchBounds = LatLngBounds(latLngB, latLngA)

                        val bundles = ArrayList<MarkerBundle>()
                        mapPainter?.amap?.mapScreenMarkers?.forEach {
                            if (searchBounds.contains(it.position)) {
                                // Markers whose object is not a MarkerBundle are skipped.
                                when (val obj = it.`object`) {
                                    is MarkerBundle -> bundles.add(obj)
                                }
                            }
                        }
                        result = bundles
                    }
                }
            }
        }
        return result
    }

    /**
     * Caches and returns the projection's region; a region with all-zero bounds yields the cached
     * one instead (null if none was valid yet), while a null region also clears the cache.
     */
    private fun getCurrentVisibleRegion(): VisibleRegion? {
        val region = this.mapPainter?.amap?.projection?.visibleRegion
        // 这里有时候返回的region对象为0，对后面会有影响，要过滤掉
        if (region != null && !isValidBounds(region.latLngBounds)) {
            return visibleRegion
        }
        visibleRegion = region
        return region
    }

    internal fun hideMarkerInfoWindow() {
        // Does nothing when no marker was selected or its info window is not shown.
        val marker = selectedMarker ?: return
        if (isNullOrFalse(marker.isInfoWindowShown)) {
            return
        }
        selectedMarker?.hideInfoWindow()
    }

    /**
     * True only when both corners exist and not all four coordinates are 0.0; one corner at (0,0)
     * still passes.
     */
    private fun isValidBounds(latLngBounds: LatLngBounds?): Boolean {
        if (latLngBounds != null) {
            val northEast = latLngBounds.northeast
            val southWest = latLngBounds.southwest
            return southWest != null && northEast != null
                    && !(southWest.latitude == 0.0 && southWest.longitude == 0.0
                    && northEast.latitude == 0.0 && northEast.longitude == 0.0)
        }
        return false
    }

    private fun openTaskPage(bundle: MarkerBundle) {
        val activity = Kassadin.getInstance().currentActivity ?: return

        // Types 1 and 2 share a route; any type outside 1–6 throws, and nothing here catches it.
        // The page gets the current activity and the bundle's originModel, and the info window is
        // hidden only when the route reports success.
        val routeName: String = when (bundle.type) {
            1, 2 -> "道路.跨模块打开道路任务作业界面"
            3 -> "院内任务.院内单点.作业.跨模块进入作业界面"
            4 -> "院内任务.院内包.作业.跨模块进入作业界面"
            5 -> "区域任务.区域单点.作业.跨模块进入作业界面"
            6 -> "区域任务.区域包.作业.跨模块进入作业界面"
            else -> throw RuntimeException("未知的类型")
        }
        val params = mutableMapOf(
            "activity" to activity,
            "model" to bundle.originModel
        )

        val result: LogicResult = LogicRouter.syncExecute(routeName, params)
        if (result.isSuccess) {
            hideMarkerInfoWindow()
        }
    }

    internal fun logMessage(msg: String) {
        KxLog.i("TaskOverviewFragment", msg)
    }

    private fun focusMarker(marker: Marker) {
        // Reselecting the same marker keeps its window open and only re-centers the camera.
        val selectedMarker = this.selectedMarker
        // 如果当前选择了一个与上一个不一致，那么需要将上个“隐藏”掉
        if (selectedMarker != null && selectedMarker != marker) {
            hideMarkerInfoWindow()
        }
        this.selectedMarker = marker
        val region = getCurrentVisibleRegion() ?: return
        // Example: near 30.0, far 30.9, marker 30.5 gives range 0.9, offset 0.3+30.0−30.5 = −0.2,
        // midpoint 30.45 and new center 30.65. The new near edge is then 30.2, so the marker is
        // 0.3, one third, above it. The marker's longitude is kept.
        val verticalRange = region.farLeft.latitude - region.nearLeft.latitude
        // InfoWindow的高度，矫正一下：让marker落在视野下方三分之一处
        val offset = verticalRange / 3 + region.nearLeft.latitude - marker.position.latitude
        val center = (region.farLeft.latitude + region.nearLeft.latitude) / 2 - offset
        val modifiedPos = LatLng(center, marker.position.longitude)

        // 保存一下上次视角
        lastPos = modifiedPos
        // These are read by initMapView when the view is rebuilt, restoring the last focused spot.
        lastZoom = mapPainter?.amap?.cameraPosition?.zoom

        mapPainter?.amap?.moveCamera(CameraUpdateFactory.changeLatLng(modifiedPos))
        this.selectedMarker?.showInfoWindow()
    }

    internal fun onMarkerSelected(marker: Marker?) {
        if (marker == null) {
            return
        }
        focusMarker(marker)
    }

    private fun initViewModel() {
        val vm = obtainViewModel(OverviewViewModel::class.java)
        viewModel = vm
        // The hint message is shown as a short toast, and the loading view follows showLoading.
        vm.onceHintMsg.observe(viewLifecycleOwner) {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        }
        LoadingView(activity).observe(this, vm.showLoading)

        vm.bundles.observe(viewLifecycleOwner) {
            logMessage("任务准备好了")
            synchronized(this@TaskOverviewFragment) {
                bundlesLoaded = true
                if (mapReady) {
                    onTaskAndMapReady()
                }
            }
        }
        // onResume calls loadTasks as well, with the same filter choice.
        loadTasks() // 发起任务加载请求
    }

    private fun initViews() {
        logMessage("initViews(), this = $this, rootView = $rootView")
        val activity = activity ?: return
        // 退出按钮
        backButton.onClick {
            onBackPressed()
        }
        backButton.background {
            color = Color.WHITE
            radius = DisplayUtils.dp2Px(this@TaskOverviewFragment.context, 22f)
        }
        // 初始化地图及地图上的控制按钮
        initMapView()
        // 过滤按钮
        filterButton.onClick {
            // A new FilterView is made on each click and preselects the current filter; on
            // dismiss, the choice goes to both filterOptions and lastFilter before reloading.
            val fv = FilterView(activity)
            filterOptions.value?.also {
                fv.setCheckedItem(it)
            }
            fv.setOnDismissListener {
                filterOptions.value = it
                lastFilter = it
                loadTasks()
            }
            fv.show(this@TaskOverviewFragment)
        }
        filterOptions.observe(this@TaskOverviewFragment) {
            if (it == 1 || it == 0) {
                filterButton.setChecked(false)
            } else {
                filterButton.setChecked(true)
            }
        }
    }

    private fun initMapView() {
        // Posted to the main thread; removeAllViews clears any map view left in the reused root
        // view before a new controller attaches.
        ThreadDispatcher.postMainThread {
            mapContainer?.also {
                it.removeAllViews()
                val controller = MapController()
                // The saved center and zoom are handed to the controller; the callback receives
                // the ready map view.
                controller.attach(lifecycle, mapContainer, lastPos, lastZoom) { mapView ->
                    gpsFixedButton.attachMapView(mapView)
                    gpsFixedButton.setOnGpsClickListener {
                        hideMarkerInfoWindow()
                    }
                    zoomButton.attachMapView(mapView)
                    mapPainter = MapPainter(mapView.map, mapView)

                    mapView.map.setOnMarkerClickListener {
                        onMarkerSelected(it)
                        // Returning true marks the click as handled, since focusMarker moves the
                        // camera and shows the window itself.
                        true
                    }
                    mapView.map.setInfoWindowAdapter(this@TaskOverviewFragment)
                    mapView.map.setOnMapClickListener {
                        hideMarkerInfoWindow()
                    }
                    logMessage("地图准备好了")
                    synchronized(this@TaskOverviewFragment) {
                        mapReady = true
                        if (bundlesLoaded) {
                            onTaskAndMapReady()
                        }
                    }
                }
            }
        }
    }

    internal fun onTaskAndMapReady() {
        logMessage("onTaskAndMapReady()")
        // Draws the current bundles, or nothing if the view model has none yet.
        mapPainter?.draw(viewModel?.bundles?.value.orEmpty())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    internal fun loadTasks() {
        // Without a uid argument nothing is queried. lastFilter takes precedence, then
        // filterOptions, then 0.
        val uid = arguments?.getString(INTENT_KEY_UID) ?: return
        lastFilter?.also {
            viewModel?.queryAllTask(uid, it)
        } ?: viewModel?.queryAllTask(uid, filterOptions.value ?: 0)
    }

    override fun customBackPressed(): Boolean {
        return true
    }

    override fun getInfoWindow(marker: Marker?): View? {
        // Rebuilds contents on every call from the bundles near the tapped marker and reuses one
        // MapInfoWindow. When none are found, the marker's window is hidden but the view is still
        // returned with an empty list; clicking an item opens that task's page.
        marker ?: return null
        val context = context ?: return null
        // 首先量一量，屏幕上20dp内的marker
        val markers = findMarkersAt(marker.position)
        if (markers.size <= 0) {
            marker.hideInfoWindow()
        }
        if (infoWindow == null) {
            infoWindow = MapInfoWindow(context)
        }
        // 准备多个任务，这里需要合并
        infoWindow?.updateUIWithBundle(markers)
        infoWindow?.setOnItemClickListener { openTaskPage(it) }
        return infoWindow
    }

    override fun getInfoContents(marker: Marker): View? {
        return null
    }

    override fun onBackPressed() {
        val activity = activity
        if (activity is FragmentContainerActivity) {
            activity.onBackPressed()
        } else {
            finishFragment()
        }
        // Clearing these after leaving makes the next opening start from the default filter 1 and
        // the controller's default camera.
        lastFilter = null
        lastPos = null
        lastZoom = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (rootView == null) {
            rootView = inflater.inflate(
                R.layout.activity_task_overview,
                container,
                false
            ) as? ViewGroup
        }
        return rootView
    }

    override fun onResume() {
        super.onResume()
        loadTasks()
        // 检查位置权限，没有则提示
        val context = requireContext()
        val hasPermission = PermissionCheckUtil.checkLocationPermissions(context)
        if (!hasPermission) {
            // Loading still proceeds without the permission; only a toast warns the user.
            KxToast.show("展示异常，请授权位置权限～")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before initViews and initViewModel, so the button state and the first loadTasks see
        // a filter even when lastFilter is null.
        filterOptions.value = lastFilter ?: 1
        initViews()
        initViewModel()
    }

    companion object {

        /**
         * Argument key whose string value loadTasks sends as the uid.
         */
        const val INTENT_KEY_UID = "uid"

    }

}
