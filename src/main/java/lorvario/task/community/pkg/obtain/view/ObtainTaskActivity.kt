/*
 * Shows a task's POIs in a drawer list and on a map, and lets the user obtain the task. start()
 * packs the user id, product id and task name into the Intent, and onInitViewModel reads them back
 * to init ObtainTaskViewModel and observe its LiveData. Each POI list update refreshes the list,
 * queues marker drawing, attaches clickCallback to every bundle, then fits the camera to all
 * markers. Selecting a POI centers the camera on it. Map work goes through mMapActionsCache, and
 * its ?. calls skip the work while the map helpers, which stay null until onMapCreated, are unset.
 */
package lorvario.task.community.pkg.obtain.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLngBounds
import com.autonavi.floor.android.log.KxLog
import com.autonavi.floor.android.ui.kotlin.extension.setGGCOnClickListener
import com.autonavi.floor.android.ui.kotlin.extension.setRoundRectBackground
import com.autonavi.floor.android.ui.widget.drawerlayout.GTDrawerLayout
import com.autonavi.floor.android.ui.widget.drawerlayout.advance.OnDidScrollListener
import com.autonavi.floor.android.ui.widget.loading.LoadingView
import com.autonavi.floor.android.ui.widget.recyclerview.GGCRecyclerView
import com.prinefen.thread.workflow.IAction
import com.prinefen.thread.workflow.Workflow

import kotlinx.android.synthetic.main.activity_pack_obtain_task.*

import lorvario.task.community.R
import lorvario.task.community.base.ui.activity.MapActivity
import lorvario.task.community.base.ui.extension.dip
import lorvario.task.community.base.ui.extension.updateVisibilityByText
import lorvario.task.community.base.ui.map.MapActionsCache
import lorvario.task.community.base.ui.toolbar.CustomToolbar
import lorvario.task.community.pkg.obtain.view.bundle.PoiBundle
import lorvario.task.community.pkg.obtain.view.map.MapCallback
import lorvario.task.community.pkg.obtain.view.map.MapDrawer
import lorvario.task.community.pkg.obtain.view.map.MapInfoProvider
import lorvario.task.community.pkg.obtain.view.map.MapSetting
import lorvario.task.aoi.pkg.obtain.view.recyclerview.ItemDecoration
import lorvario.task.community.pkg.obtain.view.recyclerview.ObtainItemView
import lorvario.task.community.pkg.obtain.viewmodel.ObtainTaskViewModel
import lorvario.task.community.pkg.overview.view.PackOverviewActivity

class ObtainTaskActivity : MapActivity() {

    /**
     * Item clicks go straight to PoiBundle.notifyOnSelected. The activity's own reaction lives in
     * clickCallback, which bindPoiObservers attaches to each bundle.
     */
    object PoiItemClickListener : GGCRecyclerView.OnItemClickListener<ObtainItemView, PoiBundle> {
        override fun onItemClick(target: ObtainItemView, data: PoiBundle) {
            PoiBundle.notifyOnSelected(data)
        }
    }

    companion object {
        const val INTENT_KEY_UID = "用户UID"
        const val INTENT_KEY_TASK_PRODUCT_ID = "任务的ProductID"

        /**
         * The task name is stored under a literal key, not a constant. onObtainSucceeded reads it
         * back with the same literal, so the two must change together.
         */
        fun start(context: Context, uid: String, taskID: String, taskName: String) {
            val intent = Intent(context, ObtainTaskActivity::class.java)
            intent.putExtra(INTENT_KEY_UID, uid)
            intent.putExtra(INTENT_KEY_TASK_PRODUCT_ID, taskID)
            intent.putExtra("任务名称", taskName)
            context.startActivity(intent)
        }
    }

    private lateinit var viewModel: ObtainTaskViewModel
    /**
     * Set by the cast in onFindViews. initRecyclerView and the POI observer use it, so onFindViews
     * must already have run.
     */
    private lateinit var recyclerView: GGCRecyclerView<ObtainItemView, PoiBundle>

    /**
     * Created in onInitData. bindPoiObservers dereferences it with !!, so POI bundles arriving
     * before onInitData would throw.
     */
    private var clickCallback: PoiBundle.OnClickCallback? = null
    /**
     * The map helpers stay null until onMapCreated.
     */
    private var mapDrawer: MapDrawer? = null
    private var mapSetting: MapSetting? = null
    private var mapCallback: MapCallback? = null
    private var mapInfoProvider: MapInfoProvider? = null

    override fun layoutID(): Int {
        return R.layout.activity_pack_obtain_task
    }

    @Suppress("UNCHECKED_CAST")
    override fun onFindViews() {
        recyclerView = taskRecyclerView as GGCRecyclerView<ObtainItemView, PoiBundle>
    }

    override fun onInitData() {
        clickCallback = object : PoiBundle.OnClickCallback {
            override fun onSelectStateChange(bundle: PoiBundle, isSelected: Boolean) {
                KxLog.i("OBTAIN_TEST", "Activity - onSelectStateChange")
                // Only a selection moves the camera; a deselection is ignored.
                if (!isSelected) {
                    return
                }
                mMapActionsCache.append(object : MapActionsCache.MapAction {
                    override fun run() {
                        // calculateBottomPadding runs when the queued action executes, not when it
                        // is queued, so it reads the view heights at that moment.
                        mapSetting?.moveCameraCenter(bundle.latLng, dip(32f), dip(32f), calculateBottomPadding())
                    }
                })
            }
        }
    }

    override fun initDrawerLayout() {
        super.initDrawerLayout()
        findViewById<GTDrawerLayout>(R.id.drawerLayout).setOnDidScrollListener(object : OnDidScrollListener {
            override fun onDidScroll(drawerLayout: GTDrawerLayout?, topDrawPx: Int, dragState: Int) {
                // Switches the header indicator between its top and non-top state on every scroll
                // callback.
                if (topDrawPx == 0) {
                    //GTDrawerLayout处于顶部
                    headerView.changeTopIndicator(isTop = true)
                } else {
                    headerView.changeTopIndicator(isTop = false)
                }
            }

        })
    }

    override fun onInitViewModel() {
        viewModel = ViewModelProviders.of(this).get(ObtainTaskViewModel::class.java)
        
        val uid = intent.getStringExtra(INTENT_KEY_UID)
        val pid = intent.getStringExtra(INTENT_KEY_TASK_PRODUCT_ID)
        // Both extras are required. If either is missing, the exception is thrown before
        // viewModel.init, and the activity fails to start.
        if (uid == null || pid == null) {
            throw IllegalArgumentException("uid == null || productID == null")
        }
        viewModel.init(uid, pid)
        viewModel.getHeaderViewBundle().observe(this, Observer {
            findViewById<TextView>(R.id.taskInfoTipTv).text = it?.hintText
            // Hides or shows the tip view depending on the hint text just set.
            findViewById<TextView>(R.id.taskInfoTipTv).updateVisibilityByText()
            headerView.updateUIWithBundle(it)
            // Posting to the header view delays forceMoveTo(1) until the view's pending work,
            // including layout with the new header content, has run.
            headerView.post {
                drawerLayout().forceMoveTo(1)
            }
        })
        viewModel.poiBundles.observe(this, Observer { poiList ->
            poiList ?: return@Observer
            recyclerView.updateDataSource(poiList)
            mMapActionsCache.append(object : MapActionsCache.MapAction {
                override fun run() {
                    mapDrawer?.drawPois(poiList)
                }
            })
            // Chain run by start(): bindPoiObservers in the concurrent step, then zoomToAllMarkers
            // in the main step.
            Workflow()
                .concurrent(object : IAction<Any, Any>{
                    override fun run(data: Any?): Any? {
                        bindPoiObservers(poiList)
                        return Unit
                    }
                })
                .main(object : IAction<Any, Any> {
                    override fun run(data: Any?): Any? {
                        zoomToAllMarkers()
                        return Unit
                    }
                })
                .start()

        })

        val loading = LoadingView(this).setContent("正在加载数据...")
        // The loading view follows showLoading for this activity's lifecycle.
        loading.observe(this, viewModel.showLoading)

        viewModel.onceHintMsg.observe(this, Observer { content ->
            Toast.makeText(this, content, Toast.LENGTH_SHORT).show()
        })

        viewModel.onQueryDetailFailed.observe(this, Observer {
            finish()
        })

        viewModel.onObtainSuccess.observe(this, Observer {
            onObtainSucceeded()
        })

        viewModel.titleName.observe(this, Observer {
            toolBar().setTitle(it)
        })

        // The detail query starts only after most observers are registered. enableToObtain is
        // observed afterwards, but LiveData delivers its latest value on observe, so no state is
        // lost.
        viewModel.queryTaskDetail()

        viewModel.enableToObtain.observe(this, Observer {
            updateObtainButton(it)
        })
    }

    private fun bindPoiObservers(poiList: List<PoiBundle>) {
        for (bundle in poiList) {
            // The !! throws if onInitData has not run yet.
            bundle.setMapObserver(clickCallback!!)
        }
    }

    override fun onInitViews() {
        super.onInitViews()
        initRecyclerView()
        headerView.setBackgroundColor(Color.WHITE)

        // The initial enabled look; updateObtainButton replaces it once enableToObtain emits.
        obtainButton.setRoundRectBackground(Color.parseColor("#FFA313"), 4f)
        obtainButton.setGGCOnClickListener {
            requestObtainTask()
        }

        // Queued so the map controls' bottom padding is set to 209dp alongside the other map
        // actions.
        mMapActionsCache.append(object : MapActionsCache.MapAction {
            override fun run() {
                mapOperateView.updatePaddingBottom(dip(209))
            }

        })

        findViewById<CustomToolbar>(R.id.toolBar).setHelpUrl(this, "https://help.example/static/app/yuannei_package/index.html?tab=jbcz")
    }

    override fun onMapCreated(mapView: MapView) {
        mapDrawer = MapDrawer(mapView).init()
        mapSetting = MapSetting(mapView).init()
        mapCallback = MapCallback(mapView).init()
        mapInfoProvider = MapInfoProvider(mapView).init()
        // The overview button re-fits the camera to every drawn marker.
        mapOperateView.setDetectButtonVisible(false)
        mapOperateView.setOnOverviewClickListener(Runnable {
            zoomToAllMarkers()
        })
    }

    private fun zoomToAllMarkers() {
        mMapActionsCache.append(object : MapActionsCache.MapAction {
            override fun run() {
                // Nothing is done when the drawer is unset or reports no position list.
                val listLatLng = mapDrawer?.allMarkerPosition ?: return
                val builder = LatLngBounds.Builder()
                for (latLng in listLatLng) {
                    builder.include(latLng)
                }
                val bounds = builder.build()
                // Uses 100dp padding on two sides and the map controls' bottom margin, so the
                // markers are not hidden behind them.
                mapSetting?.overView(bounds
                    , dip( 100f)
                    , mapOperateView.marginBottomPx
                    , dip(100f)
                )
            }

        })
    }

    private fun calculateBottomPadding(): Int {
        // The camera's bottom padding is the sum of the button height, the drawer's remaining
        // height and the header height, all in px. For example, 48 + 300 + 120 = 468 px keeps the
        // centered POI above the drawer.
        var paddingBottom = obtainButton.height + drawerLayout().bottomRemainHeightPx
        paddingBottom += headerView.height
        return paddingBottom
    }

    override fun drawerLayout(): GTDrawerLayout {
        return findViewById(R.id.drawerLayout)
    }

    override fun toolBar(): CustomToolbar {
        return findViewById(R.id.toolBar)
    }

    override fun mapContainer(): FrameLayout {
        return findViewById(R.id.mapContainer)
    }

    private fun initRecyclerView() {
        recyclerView.setItemViewClass(ObtainItemView::class.java)
        recyclerView.setOnItemClickListener(PoiItemClickListener)
        recyclerView.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
        recyclerView.setBackgroundColor(Color.WHITE)
        recyclerView.addItemDecoration(ItemDecoration(resources.displayMetrics.density))
    }

    /**
     * first enables the button and second is the tip text. A null pair leaves the button as it
     * was.
     */
    private fun updateObtainButton(pair: Pair<Boolean, String>?) {
        pair ?: return

        val enable = pair.first
        val tip = pair.second

        obtainButton.isEnabled = enable

        obtainTimeTv.text = tip

        if (enable) {
            obtainButton.setRoundRectBackground(Color.parseColor("#FFA313"), 4f)
            obtainTimeTv.visibility = View.GONE
        } else {
            // The same color with an 0x88 alpha marks the disabled state, and the tip explaining
            // it becomes visible.
            obtainButton.setRoundRectBackground(Color.parseColor("#88FFA313"), 4f)
            obtainTimeTv.visibility = View.VISIBLE
        }
    }

    /**
     * 领取任务的请求
     */
    private fun requestObtainTask() {
        // Without a known location, both coordinates are passed to obtainTask as null.
        val location = mapInfoProvider?.currentUserLocation
        viewModel.obtainTask(location?.latitude, location?.longitude)
    }

    private fun onObtainSucceeded() {
        // Without an order id, nothing happens and the screen stays open.
        val orderID = viewModel.pkgOrderID ?: return
        Toast.makeText(this, "领取成功", Toast.LENGTH_LONG).show()
        val uid = intent.getStringExtra(INTENT_KEY_UID)

        val taskName = intent.getStringExtra("任务名称")
        // Opens the package overview with the new order id, the user id and the task name from the
        // launching Intent.
        PackOverviewActivity.start(this, uid, orderID, taskName)

        // Sends a local broadcast with action map_need_refresh, then closes this screen.
        val intent = Intent()
        intent.action = "map_need_refresh"
        LocalBroadcastManager.getInstance(this)
            .sendBroadcast(intent)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request code 100, any result code other than 200 closes this screen.
        if (requestCode == 100) {
            if (resultCode != 200) {
                finish()
            }
        }
    }

    /**
     * isFinishing is false when the activity is recreated, for example after rotation, so in that
     * case the shared selection is kept.
     */
    override fun onDestroy() {
        super.onDestroy()
        // The shared selection would otherwise keep this screen alive through the bundle's observers.
        if (isFinishing) PoiBundle.currentSelectedBundle = null
    }
}
