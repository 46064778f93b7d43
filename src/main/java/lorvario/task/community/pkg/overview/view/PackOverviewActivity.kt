/*
 * Shows a task package as POI markers on a map and as a list in a drawer. From here the user can
 * open a POI's work screen, mark the package as not enterable, and submit it. OverviewViewModel
 * LiveData feeds the header, the list, the loading view, toasts and the submit button. Map work is
 * queued in mMapActionsCache and runs against the helpers created in onMapCreated. The header's
 * checked callback is detached while the unable-enter flow runs, and the handlers that end that
 * flow reattach it.
 */
package lorvario.task.community.pkg.overview.view

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast

import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.amap.api.maps.AMap
import com.amap.api.maps.MapView
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLngBounds
import com.autonavi.floor.android.ui.dialog.DialogFragment
import com.autonavi.floor.android.ui.kotlin.extension.setGGCOnClickListener
import com.autonavi.floor.android.ui.widget.drawerlayout.GTDrawerLayout
import com.autonavi.floor.android.ui.widget.drawerlayout.advance.OnDidScrollListener
import com.autonavi.floor.android.ui.widget.loading.LoadingView
import com.autonavi.floor.android.ui.widget.recyclerview.GGCRecyclerView

import kotlinx.android.synthetic.main.activity_pack_overview.*

import me.prinefen.log.annotation.LogThisMethod
import me.prinefen.log.annotation.TimeThisClass

import lorvario.task.community.R
import lorvario.task.community.base.ui.activity.MapActivity
import lorvario.task.community.base.ui.extension.dip
import lorvario.task.community.base.ui.extension.updateVisibilityByText
import lorvario.task.community.base.ui.map.MapActionsCache
import lorvario.task.community.base.ui.toolbar.CustomToolbar
import lorvario.task.community.pkg.base.ui.view.HeaderView
import lorvario.task.community.pkg.obtain.view.map.MapSetting
import lorvario.task.aoi.pkg.obtain.view.recyclerview.ItemDecoration
import lorvario.task.community.pkg.overview.view.bundle.PoiBundle
import lorvario.task.community.pkg.overview.view.map.MapCallback
import lorvario.task.community.pkg.overview.view.map.MapDrawer
import lorvario.task.community.pkg.overview.view.recyclerview.OverviewItemView
import lorvario.task.community.pkg.overview.view.views.UnableEnterView
import lorvario.task.community.pkg.overview.viewmodel.OverviewViewModel
import lorvario.task.community.pkg.work.view.CommunityPackageWorkActivity

@TimeThisClass
class PackOverviewActivity : MapActivity() {

    companion object {

        /**
         * Intent extra keys: start writes them, and onInitViewModel and onItemClick read them
         * back.
         */
        private const val KEY_USER_UID = "用户UID"
        private const val KEY_ORDER_ID = "任务的OrderID"
        private const val KEY_TASK_NAME = "任务名称"

        /**
         * uid may be passed as null here, but onInitViewModel throws when the uid extra is
         * missing, so a usable launch needs one.
         */
        fun start(context: Context, uid: String?, pkgOrderID: String, taskName: String?) {
            val intent = Intent(context, PackOverviewActivity::class.java)
            intent.putExtra(KEY_USER_UID, uid)
            intent.putExtra(KEY_ORDER_ID, pkgOrderID)
            intent.putExtra(KEY_TASK_NAME, taskName)
            context.startActivity(intent)
        }
    }

    /**
     * Assigned in onFindViews, and must be set before initRecyclerView or updatePois touch it.
     */
    private lateinit var mRecyclerView: GGCRecyclerView<OverviewItemView, PoiBundle>
    private var mMapSetting: MapSetting? = null
    private var mMapCallback: MapCallback? = null
    private var mMapDrawer: MapDrawer? = null

    /**
     * Holds the last position from onCameraChangeFinish, so updatePois can restore the user's view
     * after a data refresh.
     */
    private var mCurrentPosition: CameraPosition? = null

    /**
     * Created on first use by onCheckedChanged. Each of its three handlers reattaches the header
     * callback that onCheckedChanged detached before showing this view.
     */
    private val mUnableEnterView by lazy {
        UnableEnterView(this).setOnCapturedClick(::onCapturedClick)
                .setOnGotoCaptureClick(::gotoCaptureNecessaryPoi)
                .setOnCancelClick {
                    onCancelMarkClick()
                }
    }

    /**
     * Records the cannot-enter mark with the user's choice and reattaches the header callback. It
     * then opens the work screen for the bundle the view model reports as necessary. If there is
     * no such bundle, only a toast is shown.
     */
    fun gotoCaptureNecessaryPoi(dontShowAgain: Boolean) {

        mViewModel.onMarkCannotEnter(dontShowAgain)
        headerView.setOnCheckedChangedCallback(::onCheckedChanged)

        val bundle = mViewModel.findNecessaryBundle()
        if (bundle == null) {
            Toast.makeText(this, "无法找到必拍点", Toast.LENGTH_SHORT).show()
            return
        }
        onItemClick(bundle)
    }

    private fun initHeaderView() {

        headerView.setBackgroundColor(Color.WHITE)
        headerView.setOnCheckedChangedCallback(::onCheckedChanged)
    }

    private fun initRecyclerView() {
        mRecyclerView.setItemViewClass(OverviewItemView::class.java)
        // List taps and map marker taps, wired in onMapCreated, both go through onItemClick.
        mRecyclerView.setOnItemClickListener(object : GGCRecyclerView.OnItemClickListener<OverviewItemView, PoiBundle> {
            override fun onItemClick(view: OverviewItemView, bundle: PoiBundle) {
                this@PackOverviewActivity.onItemClick(bundle)
            }
        })
        mRecyclerView.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
        mRecyclerView.setBackgroundColor(Color.WHITE)

        // Density is passed in so ItemDecoration can size its spacing in pixels.
        val density = resources.displayMetrics.density

        mRecyclerView.addItemDecoration(ItemDecoration(density))
    }

    private fun initSubmitButton() {
        submitButton.setGGCOnClickListener(::onSubmitButtonClick)
    }

    /**
     * The header is unchecked before the callback is reattached, so this change happens while
     * onCheckedChanged is detached.
     */
    fun onCancelMarkClick() {
        headerView.setChecked(false)
        headerView.setOnCheckedChangedCallback(::onCheckedChanged)
    }

    /**
     * Same ordering as onCancelMarkClick: the header is checked while detached, and the mark is
     * recorded with the dontShowAgain flag.
     */
    fun onCapturedClick(dontShowAgain: Boolean) {
        headerView.setChecked(true)
        mViewModel.onMarkCannotEnter(dontShowAgain)
        headerView.setOnCheckedChangedCallback(::onCheckedChanged)
    }

    /**
     * Unchecking cancels the mark at once. Checking first detaches this callback. It then either
     * shows UnableEnterView over the window's decor view, or shows a toast and behaves as if
     * "captured" was chosen with dontShowAgain set to true.
     */
    @LogThisMethod
    private fun onCheckedChanged(isChecked: Boolean) {
        if (!isChecked) {
            mViewModel.onCancelMarkCannotEnter()
            return
        }
        if (mViewModel.shouldShowDialog) {
            headerView.setOnCheckedChangedCallback(null)
            mUnableEnterView.show(window.decorView as ViewGroup)
        } else {
            headerView.setOnCheckedChangedCallback(null)
            Toast.makeText(this, "请确认已拍摄不可进门，以便通过审核哦~", Toast.LENGTH_LONG).show()
            onCapturedClick(true)
        }
    }

    /**
     * Submitted bundles can't be reopened. Otherwise the work screen starts with the package order
     * ID from the intent and the bundle's own order ID. A missing package ID shows a toast
     * instead.
     */
    private fun onItemClick(bundle: PoiBundle) {
        if (bundle.isSubmitted) {
            Toast.makeText(this, "任务已经提交，无法再次编辑", Toast.LENGTH_LONG).show()
        } else {
            val orderID = intent?.getStringExtra(KEY_ORDER_ID)
            if (orderID == null) {
                Toast.makeText(this, "无法获取任务ID[303]", Toast.LENGTH_LONG).show()
                return
            }
            CommunityPackageWorkActivity.start(this, orderID, bundle.orderID)
        }
    }

    private fun updatePois(pois: List<PoiBundle>?) {
        // LiveData may deliver null, which is ignored here.
        pois ?: return

        mRecyclerView.updateDataSource(pois)

        // Drawing is queued rather than run directly, so it waits on the map action cache like
        // every other map step.
        mMapActionsCache.append(object : MapActionsCache.MapAction {
            override fun run() {
                mMapDrawer?.drawPois(pois)
            }
        })
        zoomToAllMarkers()

        // Once the user has moved the camera, its target and zoom are reapplied in place of the
        // full overview.
        mCurrentPosition?.let {
            mMapSetting?.changeLatLng(it.target)
            mapOperateView.onZoomTo(it.zoom)
        }
    }

    /**
     * If the package is marked as unable to enter, a confirmation dialog is shown first. Otherwise
     * trySubmitTask runs and the screen closes immediately.
     */
    private fun onSubmitButtonClick() {
        if (mViewModel.isMarkedAsUnableEnter()) {
            showUnableEnterDialog()
        } else {
            mViewModel.trySubmitTask()
            finish()
        }
    }

    private fun zoomToAllMarkers() {
        mMapActionsCache.append(object : MapActionsCache.MapAction {
            override fun run() {
                // If MapDrawer reports no marker list, nothing happens. Otherwise the camera is
                // fitted to bounds that include every marker, using 100dp, the operate view's
                // bottom margin and 100dp as spacing, and any open info window is closed.
                mMapDrawer?.allMarkerPosition?.let { list ->
                    val builder = LatLngBounds.Builder()
                    list.forEach { item ->
                        builder.include(item)
                    }
                    val bounds = builder.build()
                    mMapSetting?.overView(bounds, dip(100f), mapOperateView.marginBottomPx, dip(100f))
                    mMapCallback?.hideInfoWindow()
                }
            }
        })
    }

    /**
     * The positive button follows the same submit-then-finish path as onSubmitButtonClick. The
     * negative button does nothing beyond dismissing the dialog.
     */
    private fun showUnableEnterDialog() {
        DialogFragment.Builder(this)
                .setMessage("该条任务被标记为「无法进院」，提交后只有已拍摄的任务有奖励哦。")
                .setNegative("取消", null)
                .setPositive("提交", object : DialogInterface.OnClickListener {
                    override fun onClick(p0: DialogInterface?, p1: Int) {
                        mViewModel.trySubmitTask()
                        finish()
                    }
                })
                .build()
                .show(supportFragmentManager, "提交确认")
    }

    override fun layoutID(): Int {
        return R.layout.activity_pack_overview
    }

    override fun onFindViews() {
        // The cast relies on the layout's taskRecyclerView being a GGCRecyclerView of these item
        // and bundle types.
        mRecyclerView = taskRecyclerView as GGCRecyclerView<OverviewItemView, PoiBundle>
    }

    override fun onInitData() {
        
    }

    /**
     * Assigned in onInitViewModel. Every handler that calls mViewModel depends on that having run
     * first.
     */
    private lateinit var mViewModel: OverviewViewModel

    override fun onInitViewModel() {
        mViewModel = ViewModelProviders.of(this).get(OverviewViewModel::class.java)

        val uid = intent.getStringExtra(KEY_USER_UID)
        val orderID = intent.getStringExtra(KEY_ORDER_ID)

        // The screen can't work without both IDs, so it fails immediately rather than continuing.
        if (uid == null || orderID == null) {
            throw IllegalArgumentException("无法获取 uid 或者 orderID")
        }

        mViewModel.init(uid, orderID)
        mViewModel.headerViewBundle.observe(this, Observer {
            taskInfoTipTv.text = it?.hintText
            taskInfoTipTv.updateVisibilityByText()
            headerView.updateUIWithBundle(it)

            // Posted to run after the header has taken its new content; it then moves the drawer
            // to index 1.
            headerView.post {
                drawerLayout().forceMoveTo(1)
            }
        })

        mViewModel.poiBundles.observe(this, Observer<List<PoiBundle>> {
            updatePois(it)
        })

        LoadingView(this).observe(this, mViewModel.showLoading)

        mViewModel.onceHintMsg.observe(this, Observer {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        })

        // If the detail query fails, the screen closes.
        mViewModel.queryTaskDetailFailed.observe(this, Observer<Void> {
            finish()
        })

        mViewModel.canSubmit.observe(this, Observer {
            // A null value is treated as false, which keeps submitting disabled.
            submitButton.isEnabled = it ?: false
        })

        // The first detail query starts only after every observer above has been registered.
        mViewModel.queryTaskDetail()
    }

    override fun onInitViews() {

        super.onInitViews()
        initRecyclerView()
        initHeaderView()
        initSubmitButton()

        mMapActionsCache.append(object : MapActionsCache.MapAction {
            override fun run() {
                // Evaluates to 109dp of bottom padding (168 minus 59), applied once the queued map
                // actions run.
                val bottomPadding = dip(168 - 59)
                mapOperateView.updatePaddingBottom(bottomPadding)
            }
        })

        toolBar.setHelpUrl(this,"https://activity.example/static/app/yuannei_package/index.html?tab=jbcz")
    }

    override fun drawerLayout(): GTDrawerLayout {
        return drawerLayout
    }

    override fun initDrawerLayout() {

        super.initDrawerLayout()

        // Drawer index 0 turns the header's top indicator on; any other index turns it off.
        drawerLayout.setOnDidScrollListener(object : OnDidScrollListener {
            override fun onDidScroll(drawerLayout: GTDrawerLayout, index: Int, y: Int) {
                headerView.changeTopIndicator(index == 0)
            }
        })
    }

    override fun toolBar(): CustomToolbar {
        return toolBar
    }

    override fun mapContainer(): FrameLayout {
        return mapContainer
    }

    override fun onMapCreated(mapView: MapView) {

        // Creates the drawing, setting and callback helpers on this map view. Queued map actions
        // use them through null-safe calls.
        mMapDrawer = MapDrawer(mapView).init()
        mMapSetting = MapSetting(mapView).init()
        val mapCallback = MapCallback(mapView).init<MapCallback>()
        mapCallback.setOnMarkClick(::onItemClick)
        mMapCallback = mapCallback

        mapOperateView.setDetectButtonVisible(false)

        // The overview button reruns the queued fit-all-markers action.
        mapOperateView.setOnOverviewClickListener(object : Runnable {
            override fun run() {
                zoomToAllMarkers()
            }
        })

        // Only the finished camera position is stored, so updatePois restores where the user
        // stopped rather than an in-between position.
        mapOperateView.mapView?.map?.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChange(p0: CameraPosition?) {
            }

            override fun onCameraChangeFinish(position: CameraPosition?) {
                mCurrentPosition = position
            }
        })
    }

    override fun onRestart() {
        super.onRestart()
        // Queries again each time the screen comes back into view, for example after returning
        // from CommunityPackageWorkActivity, so the header and POI list are refreshed.
        mViewModel.queryTaskDetail()
    }
}
