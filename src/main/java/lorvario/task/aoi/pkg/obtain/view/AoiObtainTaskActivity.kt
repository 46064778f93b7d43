/*
 * Shows a task's points of interest in a bottom drawer list and as map markers, and lets the user
 * claim the task. launch passes the user id, task id and task name as extras. initEvents reads
 * those extras, binds the ids to ObtainTaskViewModel, observes its LiveData streams and then calls
 * loadDetail. Any step that needs the map is appended to getMapActionsCache rather than run
 * directly. A claim first goes through a LogicRouter check, then through onReceiveTask with the
 * user's location. finishTaskAction opens the package overview screen, posts a RefreshEvent and
 * closes this screen.
 */
package lorvario.task.aoi.pkg.obtain.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProviders
import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLngBounds
import com.autonavi.collection.realname.boot.RealNameNoticeActivity
import com.alsavio.basic.extension.setOnClickAction
import com.alsavio.basic.extension.setRoundedBackground
import com.alsavio.basic.widget.drawerlayout.GTDrawerLayout
import com.alsavio.basic.widget.loading.LoadingView
import com.alsavio.basic.widget.recyclerview.GGCRecyclerView
import com.prinefen.thread.workflow.Workflow
import lorvario.task.aoi.AoiIExamineAction
import lorvario.task.aoi.base.ui.activity.MapActivity
import lorvario.task.aoi.base.ui.toolbar.CustomToolbar
import lorvario.task.aoi.pkg.base.ui.view.HeaderView
import lorvario.task.aoi.pkg.obtain.view.recyclerview.ItemDecoration
import lorvario.task.aoi.pkg.obtain.view.recyclerview.ObtainItemView
import lorvario.task.aoi.pkg.obtain.viewmodel.ObtainTaskViewModel
import lorvario.task.aoi.pkg.overview.view.PackOverviewActivity
import lorvario.task.aoi.pkg.obtain.view.map.MapDrawer
import unnamed.AppLog
import unnamed.AppResources2
import unnamed.BusinessTrackLogger
import lorvario.task.aoi.pkg.obtain.view.map.MapSetting
import unnamed.DensityUtils
import com.prinefen.router.logic.LogicRouter
import org.greenrobot.eventbus.EventBus
import lorvario.task.aoi.pkg.obtain.view.map.MapInfoProvider
import lorvario.task.aoi.pkg.obtain.view.map.MapCallback
import lorvario.task.aoi.pkg.obtain.view.bundle.PoiBundle
import unnamed.RefreshEvent
import unnamed.setVisibleIfNotEmpty

class AoiObtainTaskActivity : MapActivity() {
    companion object {
        //用户UID
        const val UID_EXTRA = "用户UID"

        //任务的ProductID
        const val PRODUCT_ID_EXTRA = "任务的ProductID"

        /**
         * The task name goes under a literal key that handleObtainSuccess reads back with the same
         * literal, so the two strings must change together.
         */
        fun launch(context: Context, uid: String, taskID: String, taskName: String) {
            val intent = Intent(context, AoiObtainTaskActivity::class.java).apply {
                putExtra(UID_EXTRA, uid)
                putExtra(PRODUCT_ID_EXTRA, taskID)
                putExtra("任务名称", taskName)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var headerView: HeaderView
    private lateinit var drawerLayout: GTDrawerLayout
    private lateinit var toolBar: CustomToolbar
    private lateinit var mapContainer: FrameLayout
    private lateinit var taskInfoTipTv: TextView
    private lateinit var obtainButton: Button
    private lateinit var obtainTimeTv: TextView

    /**
     * These four map helpers stay null until onMapCreated runs. Every use goes through a safe
     * call, so earlier calls do nothing.
     */
    private var markerManager: MapDrawer? = null
    private var mapFeatureManager: MapCallback? = null
    private var cameraController: MapSetting? = null
    private var locationProvider: MapInfoProvider? = null
    private lateinit var recyclerView: GGCRecyclerView<ObtainItemView, PoiBundle>
    private lateinit var viewModel: ObtainTaskViewModel
    /**
     * This listener is assigned only in initWidgets. bindSelectListener dereferences it with !!,
     * so initWidgets must run before the first POI list arrives.
     */
    private var selectListener: PoiBundle.OnClickCallback? = null

    override fun onMapCreated(mapView: MapView) {
        markerManager = MapDrawer(mapView).init()
        cameraController = MapSetting(mapView).init()
        mapFeatureManager = MapCallback(mapView).init()
        locationProvider = MapInfoProvider(mapView).init()
        // The detect button is hidden, and the overview button refits the camera to all drawn
        // markers.
        getMapOperateView().setDetectButtonVisible(false)
        getMapOperateView().setOnOverviewClickListener {
            fitToOverview()
        }
    }

    override fun setUpViews() {
        super.setUpViews()
        setupRecyclerView()
        headerView.setBackgroundColor(Color.WHITE)
        setupObtainButton()
        // This reserves 209dp at the bottom of the map controls, queued so that it runs against
        // the map operate view once map actions execute.
        getMapActionsCache().append {
            getMapOperateView().updatePaddingBottom(DensityUtils.dpToPx(this, 209))
        }
    }

    override fun initEvents() {
        viewModel = ViewModelProviders.of(this).get(ObtainTaskViewModel::class.java)
        val uid = intent.getStringExtra(UID_EXTRA)
        val taskID = intent.getStringExtra(PRODUCT_ID_EXTRA)
        // launch always supplies both extras; an intent built any other way fails here before any
        // observer is registered.
        if (uid == null || taskID == null) {
            throw IllegalArgumentException("uid == null || productID == null")
        }
        BusinessTrackLogger.logAoiDetailExposure(taskID)
        viewModel.bindIds(uid, taskID)
        // Each summary emission refreshes the tip text and header, then settles the drawer to
        // state 1.
        viewModel.summaryLiveData.observe(this) {
            taskInfoTipTv.text = it?.label
            taskInfoTipTv.setVisibleIfNotEmpty()
            headerView.bind(it)
            headerView.post {
                //posted so it runs after the header view has been laid out
                drawerLayout.settleToState(1)
            }
            // The help link is attached only once a non-null summary arrives, and it is set again
            // on every later non-null emission.
            if (it != null) {
                toolBar.setOnHelpClick(
                    this@AoiObtainTaskActivity,
                    "https://cache.help-pages.example/activity/lowcode/h5/23mIkg3b/index.html"
                )
            }
        }
        viewModel.locationLiveData.observe(this) { poiList ->
            showPoiList(poiList)
        }
        // The loading overlay follows the view model's loading state for the lifetime of this
        // activity.
        LoadingView(this).setContentText("正在加载数据...").bindOnActivity(this, viewModel.getLoadingState())
        viewModel.getToastEvent().observe(this) { message -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show() }
        viewModel.closeWindowAction.observe(this) {
            finish()
        }
        viewModel.finishTaskAction.observe(this) {
            handleObtainSuccess()
        }
        viewModel.enterTaskAction.observe(this) {
            getToolbar().setTitle(it)
        }
        viewModel.loadDetail()
        // This observer is registered after loadDetail starts, which still works because LiveData
        // hands a new observer its latest value.
        viewModel.receiveTaskAction.observe(this) { updateObtainButton(it) }
    }

    private fun setupObtainButton() {
        obtainButton.setRoundedBackground(Color.parseColor("#FFA313"), 4.0f)
        // taskType 3 is passed to the router check as given. A failed result, or data of true,
        // leaves the task unclaimed without any message from this screen.
        obtainButton.setOnClickAction {
            LogicRouter.asynExecute(
                "支付宝.实名认证&佩仁协议.判断",
                hashMapOf(
                    "activity" to this,
                    "taskType" to 3
                )
            ) {
                // Location refresh happens only when the result succeeds and its data is false;
                // data must be non-null whenever isSuccess is true, or this throws.
                if (it.isSuccess && !(it.data as Boolean)) {
                    refreshLocation()
                }
            }
        }
    }

    private fun handleObtainSuccess() {
        // With no package order id nothing happens: no toast, no navigation, and the screen stays
        // open.
        val packId = viewModel.pkgOrderId ?: return
        Toast.makeText(this, "领取成功", Toast.LENGTH_LONG).show()
        val uid = intent.getStringExtra(UID_EXTRA)
        val taskName = intent.getStringExtra("任务名称")
        // uid and taskName are read from the intent again and may be null if the extras were
        // missing.
        PackOverviewActivity.start(this, uid, packId, taskName)
        // The refresh event is posted before finish so that listening screens reload both kinds of
        // data.
        EventBus.getDefault().post(RefreshEvent(true, true))
        finish()
    }

    private fun refreshLocation() {
        // Without a known user location, both coordinates passed to onReceiveTask are null.
        val location = locationProvider?.currentUserLocation
        viewModel.onReceiveTask(location?.latitude, location?.longitude)
        BusinessTrackLogger.logAoiClaimRegionClick(viewModel.productId)
    }

    private fun showPoiList(poiList: List<PoiBundle>?) {
        // A null list is ignored, so the previous items and markers stay as they were.
        poiList ?: return
        recyclerView.setItems(poiList)
        getMapActionsCache().append {
            markerManager?.drawPois(poiList)
        }
        // Listeners are bound off the main thread, and the camera fit then runs on the main
        // thread. The fit is appended to the map action cache after drawPois, so the bounds are
        // taken from the markers just drawn.
        Workflow().thenConcurrent {
            bindSelectListener(poiList)
        }.thenMain {
            fitToOverview()
        }.start()
    }

    private fun bindSelectListener(poiList: List<PoiBundle>) {
        poiList.forEach {
            it.setMapObserver(selectListener!!)
        }
    }

    private fun fitToOverview() {
        getMapActionsCache().append {
            // If the marker helper is missing or has no position list, the camera is left
            // unchanged.
            val list = markerManager?.allMarkerPosition ?: return@append
            val builder = LatLngBounds.Builder()
            for (latLng in list) {
                builder.include(latLng)
            }
            val latLngBounds = builder.build()
            //留100dp的边距
            cameraController?.overView(
                latLngBounds,
                DensityUtils.dpToPx(this, 100f),
                getMapOperateView().marginBottomPx,
                DensityUtils.dpToPx(this, 100f)
            )
        }
    }

    private fun setupRecyclerView() {
        recyclerView.setItemViewClass(ObtainItemView::class.java)
        // A row click does not move the camera directly. It goes through
        // PoiBundle.notifyOnSelected, and the camera moves in selectListener when the bound bundle
        // reports that it is selected.
        recyclerView.setOnItemClickListener { _, poi ->
            PoiBundle.notifyOnSelected(poi)
        }
        recyclerView.startNestedScroll(View.SCROLL_AXIS_VERTICAL)
        recyclerView.setBackgroundColor(Color.WHITE)
        recyclerView.addItemDecoration(ItemDecoration(this.resources.displayMetrics.density))
    }

    override fun initWidgets() {
        // Only a change to selected moves the camera; deselection is logged and ignored.
        selectListener = object : PoiBundle.OnClickCallback { override fun onSelectStateChange(poi: PoiBundle, isSelected: Boolean) {
            AppLog.debug("Activity - onSelectStateChange")
            if (!isSelected) return
            getMapActionsCache().append {
                // The camera centers on the point with 32dp in the first two padding arguments and
                // computeBottomPadding as the last, so the point stays clear of the drawer, header
                // and button.
                cameraController?.moveCameraCenter(
                    poi.latLng,
                    DensityUtils.dpToPx(this@AoiObtainTaskActivity, 32f), DensityUtils.dpToPx(this@AoiObtainTaskActivity, 32f), computeBottomPadding()
                )
            }
        } }
    }

    private fun updateObtainButton(state: Pair<Boolean, String>?) {
        // A null state is ignored. Otherwise the pair gives the enabled flag and the message shown
        // under the button.
        val (enable, message) = state ?: return
        obtainButton.isEnabled = enable
        obtainTimeTv.text = message
        // When enabled, the button is fully orange and the message is hidden. When disabled, the
        // same orange with alpha 0x88 (about 53% opacity) is used and the message is shown.
        if (enable) {
            obtainButton.setRoundedBackground(Color.parseColor("#FFA313"), 4.0f)
            obtainTimeTv.visibility = View.GONE
        } else {
            obtainButton.setRoundedBackground(Color.parseColor("#88FFA313"), 4.0f)
            obtainTimeTv.visibility = View.VISIBLE
        }
    }


    override fun configureHandleView() {
        super.configureHandleView()
        // The header's top indicator is shown only while the drawer reports state 0.
        drawerLayout.setOnDidScrollListener { _, state, _ ->
            headerView.setTopIndicator(state == 0)
        }
    }

    /**
     * Despite its name, this method assigns every lateinit view. Reading any of those views before
     * it runs throws UninitializedPropertyAccessException.
     */
    override fun initViewModels() {
        recyclerView = findViewById(AppResources2.id.taskRecyclerView)
        headerView = findViewById(AppResources2.id.headerView)
        drawerLayout = findViewById(AppResources2.id.drawerLayout)
        toolBar = findViewById(AppResources2.id.toolBar)
        mapContainer = findViewById(AppResources2.id.mapContainer)
        taskInfoTipTv = findViewById(AppResources2.id.taskInfoTipTv)
        obtainButton = findViewById(AppResources2.id.obtainButton)
        obtainTimeTv = findViewById(AppResources2.id.obtainTimeTv)
    }

    override fun getLayoutId(): Int = AppResources2.layout.activity_aoi_pack_obtain_task

    override fun getMapContainer(): FrameLayout = mapContainer

    override fun getToolbar(): CustomToolbar = toolBar

    override fun getDrawerLayout(): GTDrawerLayout {
        return drawerLayout
    }

    private fun computeBottomPadding(): Int {
        // The result is the sum of three pixel heights. For example, a 120px button, 300px of
        // remaining drawer and a 150px header give 570px.
        return obtainButton.height + getDrawerLayout().bottomRemainHeightPx + headerView.height
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            AoiIExamineAction.REQUEST_CODE_H5 -> {
                // Any result code other than RESULT_CODE_H5, including a cancel, closes this
                // screen.
                if (resultCode != AoiIExamineAction.RESULT_CODE_H5) {
                    finish()
                }
            }
            RealNameNoticeActivity.REQUEST_CODE_NOTICE -> {
                // Missing result data returns without action. A missing isClose extra counts as
                // false, so only an explicit true closes the screen.
                val isClose = data?.getBooleanExtra("isClose", false) ?: return
                if (isClose) {
                    finish()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The shared selection would otherwise keep this screen alive through the bundle's observers.
        if (isFinishing) PoiBundle.currentSelectedBundle = null
    }
}
