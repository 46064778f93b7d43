/*
 * Shows one package task's POIs both as a list and as map markers, and lets the user mark the task
 * as "no entry" and submit it. initEvents reads the uid and order id extras and initialises
 * OverviewViewModel. It then observes the view model's LiveData and queries the task detail;
 * onRestart queries again. Map work such as drawing markers, fitting bounds and setting bottom
 * padding is queued through getMapActionsCache rather than run directly. The header's checked
 * callback is detached while a no-entry choice is pending, and every exit path reattaches it.
 */
package lorvario.task.aoi.pkg.overview.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.ViewModelProviders

import com.amap.api.maps.AMap
import com.amap.api.maps.MapView
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLngBounds
import com.autonavi.floor.android.ui.dialog.DialogFragment
import com.alsavio.basic.extension.setOnClickAction
import com.alsavio.basic.widget.drawerlayout.GTDrawerLayout
import com.alsavio.basic.widget.loading.LoadingView
import com.alsavio.basic.widget.recyclerview.GGCRecyclerView

import me.prinefen.log.annotation.LogThisMethod
import me.prinefen.log.annotation.TimeThisClass

import lorvario.task.aoi.base.ui.activity.MapActivity
import lorvario.task.aoi.base.ui.toolbar.CustomToolbar
import lorvario.task.aoi.pkg.base.ui.view.HeaderView
import lorvario.task.aoi.pkg.obtain.view.recyclerview.ItemDecoration
import lorvario.task.aoi.pkg.overview.view.map.MapCallback
import lorvario.task.aoi.pkg.overview.view.recyclerview.OverviewItemView
import lorvario.task.aoi.pkg.overview.view.views.UnableEnterView
import lorvario.task.aoi.pkg.overview.viewmodel.OverviewViewModel
import lorvario.task.aoi.pkg.work.view.CommunityPackageWorkActivity

import unnamed.BusinessTrackLogger
import lorvario.task.aoi.pkg.overview.model.entity.CameraDistanceResponse
import unnamed.MapCameraController
import unnamed.DisplayUtils
import lorvario.task.aoi.pkg.overview.view.bundle.PoiBundle
import lorvario.task.aoi.pkg.overview.view.map.MapDrawer
import unnamed.R
import unnamed.setVisibleIfNotEmpty

@TimeThisClass
class PackOverviewActivity : MapActivity() {

    private lateinit var drawerLayout: GTDrawerLayout
    private lateinit var mapContainer: FrameLayout

    lateinit var headerView: HeaderView
    lateinit var toolBar: CustomToolbar
    lateinit var taskInfoTipTv: TextView
    lateinit var mRecyclerView: GGCRecyclerView<OverviewItemView, PoiBundle>
    lateinit var submitButton: Button

    lateinit var mViewModel: OverviewViewModel

    /**
     * The following three map helpers stay null until onMapCreated, so every use goes through a
     * safe call.
     */
    var pointOverlay: MapDrawer? = null
    var cameraHelper: MapCameraController? = null
    var mapCallback: MapCallback? = null
    /**
     * Updated only when a camera move finishes. showPois uses it to return the camera to the
     * user's last view after the POI list refreshes.
     */
    var cameraPosition: CameraPosition? = null

    /**
     * Comes from the view model's update LiveData. onItemClick reads it to look up a per-POI
     * shooting distance.
     */
    var shootDistances: CameraDistanceResponse.Data? = null

    /**
     * Built only on first use, which happens when the header is checked while the task is
     * enterable. Each of its three buttons ends by reattaching the header callback.
     */
    private val mUnableEnterView: UnableEnterView by lazy {
        UnableEnterView(this)
            .setOnCapturedClickListener { onCapturedClick(it) }
            .setOnGotoCaptureClickListener { gotoCaptureNecessaryPoi(it) }
            .setOnCancelClickListener { onCancelMarkClick() }
    }


    /**
     * Marks no entry first, then restores the header callback that onCheckedChanged removed. It
     * then opens the view model's selected POI, or shows a toast and stops if there is none.
     */
    private fun gotoCaptureNecessaryPoi(dontShowAgain: Boolean) {
        mViewModel.markNoEntry(dontShowAgain)
        headerView.setOnCheckedChangedCallback { onCheckedChanged(it) }
        val pk = mViewModel.selectedPoi
        if (pk == null) {
            Toast.makeText(this, "无法找到必拍点", Toast.LENGTH_SHORT).show()
            return
        }

        onItemClick(pk)

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_aoi_pack_overview
    }


    override fun getDrawerLayout(): GTDrawerLayout {
        return drawerLayout
    }

    override fun initViewModels() {
        mRecyclerView = findViewById(R.id.taskRecyclerView)
        headerView = findViewById(R.id.headerView)
        drawerLayout = findViewById(R.id.drawerLayout)
        toolBar = findViewById(R.id.toolBar)
        mapContainer = findViewById(R.id.mapContainer)
        taskInfoTipTv = findViewById(R.id.taskInfoTipTv)
        submitButton = findViewById(R.id.submitButton)
    }

    override fun initWidgets() {
    }

    override fun configureHandleView() {
        super.configureHandleView()
        drawerLayout.setOnDidScrollListener { _, top, _ ->
            headerView.setTopIndicator(top == 0)
        }
    }

    override fun initEvents() {
        mViewModel = ViewModelProviders.of(this).get(OverviewViewModel::class.java)
        val uid = intent.getStringExtra(KEY_USER_UID)
        val pkgOrderId = intent.getStringExtra(KEY_ORDER_ID)
        // start() accepts a null uid, so launching without one crashes here rather than reaching
        // the view model.
        if (uid == null || pkgOrderId == null) throw IllegalArgumentException("无法获取 uid 或者 orderID")

        // 统计曝光
        BusinessTrackLogger.logPackOverviewExposure(pkgOrderId)
        mViewModel.init(uid, pkgOrderId)

        mViewModel.info.observe(this) {
            taskInfoTipTv.text = it?.label
            taskInfoTipTv.setVisibleIfNotEmpty()
            toolBar.setOnHelpClick(
                this,
                "https://help.example/activity/lowcode/h5/23mIkg3b/index.html"
            )
            headerView.bind(it)
            // Posted so that the drawer settles only after the header has been laid out with the
            // new data.
            headerView.post {
                drawerLayout.settleToState(1)
            }
        }

        mViewModel.update.observe(this) {
            shootDistances = it
        }

        mViewModel.pois.observe(this) {
            showPois(it)
        }

        LoadingView(this).bindOnActivity(this, mViewModel.getLoadingState())

        mViewModel.getToastEvent().observe(this) {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }


        mViewModel.closeEvent.observe(this) {
            finish()
        }


        mViewModel.submittable.observe(this) {
            // A null value leaves the button disabled.
            submitButton.isEnabled = it ?: false
        }

        // Runs after all observers are registered, so no emitted value is missed.
        mViewModel.queryTaskDetail()

    }

    private fun requestFitPois() {
        getMapActionsCache().append { fitMapBounds() }
    }


    /**
     * Opens the work page for one POI, reached from the list, the map info window or the no-entry
     * flow. Submitted POIs are blocked.
     */
    private fun onItemClick(
        it: PoiBundle
    ) {
        // 如果已经提交，不允许进入编辑页面
        if (it.isSubmitted) {
            Toast.makeText(this, "任务已经提交，无法再次编辑", Toast.LENGTH_LONG).show()
            return
        }

        val orderId = intent?.getStringExtra(KEY_ORDER_ID)
        if (orderId == null) {
            Toast.makeText(this, "无法获取任务ID[303]", Toast.LENGTH_LONG).show()
            return
        }
        // 根据 poiOrderId 在 shootDistances 中找到对应的拍摄距离，找不到时传空字符串
        val shootDistances = shootDistances
        // Every matching entry is scanned and the last non-empty distance wins. For example,
        // entries for the same orderId with "30" then "" give "30", because empty values are
        // skipped.
        var distance = ""
        if (shootDistances != null) {
            val distances = shootDistances.shootDistances
            if (distances != null && distances.size > 0) {
                for (distance1 in distances) {
                    if (distance1.orderId == it.orderID) {
                        if (!TextUtils.isEmpty(distance1.shootDistance)) {
                            distance = distance1.shootDistance
                        }
                    }
                }
            }
        }

        CommunityPackageWorkActivity.launch(
            this,
            orderId,
            it.orderID,
            distance
        )
    }

    override fun setUpViews() {
        super.setUpViews()
        initRecyclerView()
        initHeaderView()
        initSubmitButton()
        // Queued with the other map actions, because it touches the map operate view.
        getMapActionsCache().append { setBottomPadding() }
    }

    private fun initSubmitButton() {
        submitButton.setOnClickAction {
            onSubmitButtonClick()
        }

    }


    private fun setBottomPadding() {
        // 给地图设置底部padding，方式遮挡
        val mapOperateView = getMapOperateView()
        // This bottom margin also serves as the bottom padding in fitMapBounds, which keeps
        // markers above the bottom panel.
        mapOperateView.marginBottomPx = DisplayUtils.dipToPxTyped(this, 109)
    }

    private fun onSubmitButtonClick() {
        // A pack marked as checked must be confirmed in a dialog first. Only the direct path logs
        // the submit click.
        if (mViewModel.isPackChecked) {
            showNotEnterableDialog()
        } else {
            mViewModel.openTaskPage()
            BusinessTrackLogger.logPackOverviewSubmitClick(mViewModel.pkgOrderId)
            finish()
        }

    }

    private fun showNotEnterableDialog() {
        val dialogFragment = DialogFragment.Builder(this)
            .setMessage(
                "该条任务被标记为「无法进院」，" +
                        "提交后只有已拍摄的任务有奖励哦。"
            )
            .setNegativeButton(
                "取消",
                null
            )
            .setPositiveButton(
                "提交"
            ) { dialog, which ->
                mViewModel.openTaskPage()
                finish()
            }
            .build()

        dialogFragment.show(supportFragmentManager, "提交确认")
    }

    override fun getMapContainer(): FrameLayout {
        return mapContainer
    }

    override fun onMapCreated(mapView: MapView) {
        // init() evidently returns a base type, so each result is cast back to its concrete class.
        pointOverlay = MapDrawer(mapView).init() as MapDrawer
        cameraHelper = MapCameraController(mapView).init() as MapCameraController
        mapCallback = (MapCallback(mapView).init() as MapCallback).also {
            it.setInfoWindowClickListener {
                onItemClick(it)
            }
        }

        getMapOperateView().setDetectButtonVisible(false)
        getMapOperateView().setOnOverviewClickListener { onOverviewClick() }
        // Only finished camera moves are recorded; intermediate positions are ignored.
        getMapOperateView().mapView?.map?.setOnCameraChangeListener(object :
            AMap.OnCameraChangeListener {
            override fun onCameraChange(position: CameraPosition?) {

            }

            override fun onCameraChangeFinish(position: CameraPosition?) {
                cameraPosition = position
            }
        })
    }

    private fun onOverviewClick() {
        requestFitPois()
    }

    private fun setMapPois(list: List<PoiBundle>?) {
        pointOverlay?.drawPois(list)
    }

    override fun getToolbar(): CustomToolbar {
        return toolBar
    }

    private fun initHeaderView() {
        headerView.setBackgroundColor(Color.WHITE)
        headerView.setOnCheckedChangedCallback { onCheckedChanged(it) }

    }

    @LogThisMethod
    private fun onCheckedChanged(isChecked: Boolean) {
        // Unchecking cancels the mark. Checking detaches the callback before anything else, so the
        // later programmatic setChecked calls cannot re-enter this method.
        if (!isChecked) {
            // 取消无法进门标记
            mViewModel.cancelNoEntry()
        } else {
            // If the task is enterable, the user must choose in the overlay. Otherwise the mark is
            // applied at once with dontShowAgain set to true.
            if (mViewModel.enterable) {
                headerView.setOnCheckedChangedCallback(null)
                mUnableEnterView.showInParent<UnableEnterView>(this@PackOverviewActivity.window.decorView as ViewGroup)
            } else {
                headerView.setOnCheckedChangedCallback(null)
                Toast.makeText(
                    this,
                    "请确认已拍摄不可进门，以便通过审核哦~",
                    Toast.LENGTH_LONG
                ).show()
                onCapturedClick(true)
            }
        }
    }

    private fun onCancelMarkClick() {
        // Unchecks before reattaching the callback, so reverting the box does not trigger
        // cancelNoEntry.
        headerView.setChecked(false)
        headerView.setOnCheckedChangedCallback { onCheckedChanged(it) }

    }


    /**
     * Sets the box checked while the callback is still detached, records the mark, then reattaches
     * the callback.
     */
    private fun onCapturedClick(dontShowAgain: Boolean) {
        headerView.setChecked(true)
        mViewModel.markNoEntry(dontShowAgain)
        headerView.setOnCheckedChangedCallback { onCheckedChanged(it) }
    }

    private fun initRecyclerView() {
        mRecyclerView.setItemViewClass(OverviewItemView::class.java)
        mRecyclerView.setOnItemClickListener { view, bundle ->
            onItemClick(bundle)
        }
        // Starts vertical nested scrolling so the list scroll can cooperate with the drawer.
        mRecyclerView.startNestedScroll(View.SCROLL_AXIS_VERTICAL)
        mRecyclerView.setBackgroundColor(Color.WHITE)
        mRecyclerView.addItemDecoration(ItemDecoration(resources.displayMetrics.density))
    }

    override fun onRestart() {
        super.onRestart()
        // Refreshes when returning from the work page, so submitted states and the submittable
        // flag are up to date.
        mViewModel.queryTaskDetail()
    }

    /**
     * A null list is ignored. Otherwise the list is filled, and markers are drawn and then fitted
     * in queue order, so the fit sees the new markers.
     */
    fun showPois(poiList: List<PoiBundle>?) {
        if (poiList == null) return


        mRecyclerView.setItems(poiList)
        getMapActionsCache().append { setMapPois(poiList) }
        requestFitPois()
        // When a previous camera position exists, the camera moves back to its target and zoom
        // directly, not through the queue.
        cameraPosition?.let {
            cameraHelper?.moveToLatLng(it.target)
            getMapOperateView().zoomTo(it.zoom)
        }

    }

    /**
     * Builds bounds that cover every drawn marker. It pads them by 100dp on two sides and by the
     * map operate view's bottom margin, then closes any open info window. It does nothing while
     * the overlay or its marker list is null.
     */
    private fun fitMapBounds() {
        val pointOverlay = pointOverlay
        if (pointOverlay != null) {
            val latlngs = pointOverlay.allMarkerPosition
            if (latlngs != null) {
                val builder = LatLngBounds.Builder()
                for (latlng in latlngs) builder.include(latlng)
                val bounds = builder.build()
                if (cameraHelper != null) {
                    cameraHelper?.fitBounds(
                        bounds,
                        DisplayUtils.dpToPxFloat(this, 100f),
                        getMapOperateView().marginBottomPx,
                        DisplayUtils.dpToPxFloat(this, 100f)
                    )
                }
                mapCallback?.hideSelectedInfoWindow()
            }
        }
    }


    /**
     * These keys name the intent extras. KEY_TASK_NAME is written by start but never read in this
     * class.
     */
    companion object {
        const val KEY_USER_UID = "用户UID"
        const val KEY_ORDER_ID = "任务的OrderID"
        const val KEY_TASK_NAME = "任务名称"


        /**
         * Only pkgOrderID is non-null here. A null uid is still passed and makes initEvents throw.
         */
        fun start(context: Context, uid: String?, pkgOrderID: String, taskName: String?) {
            val intent = Intent(context, PackOverviewActivity::class.java)
            intent.putExtra(KEY_USER_UID, uid)
            intent.putExtra(KEY_ORDER_ID, pkgOrderID)
            intent.putExtra(KEY_TASK_NAME, taskName)
            context.startActivity(intent)
        }
    }
}
