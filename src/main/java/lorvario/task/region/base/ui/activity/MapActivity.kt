/*
 * Base screen for map pages. onCreate sets a transparent status bar, inflates the subclass layout,
 * and then calls initData, initViews, initLayout and initListeners in that order. initLayout wires
 * the toolbar back button and hands map construction to ThreadDispatcher2. That step builds an
 * AMap MapView with a MapOperateView overlay inside the subclass container, ties the map to the
 * activity lifecycle, and then calls onMapViewCreated. On each resume the activity re-checks
 * location permission when the subclass asks for it.
 */
package lorvario.task.region.base.ui.activity

import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleObserver
import com.amap.api.maps.MapView
import com.alsavio.basic.utils.StatusBarUtils
import lorvario.task.region.base.ui.extension.addViewAsMatchParent
import lorvario.task.region.base.ui.map.MapActionsCache
import lorvario.task.region.base.ui.map.MapLifecycleHandler
import lorvario.task.region.base.ui.map.MapOperateView
import lorvario.task.region.base.ui.toolbar.CustomToolbar
import unnamed.PermissionHelper
import unnamed.ThreadDispatcher2
import unnamed.ToastUtils

abstract class MapActivity : AppCompatActivity() {

    abstract fun getLayoutId(): Int
    abstract fun getMapContainer(): FrameLayout
    abstract fun getToolbar(): CustomToolbar
    abstract fun initData()
    abstract fun initViews()
    abstract fun initListeners()
    abstract fun onMapViewCreated(mapView: MapView)

    open fun shouldShowToolbar() = true
    open fun needsLocationPermission() = true

    /**
     * Assigned only in initMapView, so reading it before that posted block runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mapOperateView: MapOperateView
    lateinit var mMapActionsCache: MapActionsCache

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTransparentStatusBar(this)
        setContentView(getLayoutId())
        // Created before the subclass init hooks run, so those hooks can already reach it.
        mMapActionsCache = MapActionsCache()
        initData()
        initViews()
        initLayout()
        initListeners()
    }

    override fun onResume() {
        super.onResume()
        checkLocationPermission()
    }

    open fun initLayout() {
        initToolBar()
        ThreadDispatcher2.getInstance().postToMain {
            initMapView()
        }
    }

    private fun initToolBar() {
        getToolbar().setOnBackClick {
            onBackPressed()
        }
    }

    private fun initMapView() {
        val mapView = MapView(this)
        getMapContainer().addView(mapView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        mapOperateView = MapOperateView(this)
        mapOperateView.setMapView(mapView)
        getMapContainer().addViewAsMatchParent(mapOperateView)
        // The MapView is built here rather than in onCreate, so it receives null instead of the
        // saved state.
        mapView.onCreate(null)
        lifecycle.addObserver(MapLifecycleHandler(mapView).init<MapLifecycleHandler>() as LifecycleObserver)
        onMapViewCreated(mapView)
        // Called after onMapViewCreated, so the subclass setup finishes before the cache is told
        // the map is ready.
        mMapActionsCache.notifyMapReady()
    }

    private fun checkLocationPermission() {
        if (needsLocationPermission()) {
            // Only shows a toast; no permission request is made here, and the toast repeats on
            // every resume until access is granted.
            if (!PermissionHelper.isLocationGranted(this)) {
                ToastUtils.show("展示异常，请授权位置权限～")
            }
        }
    }

    companion object {
        const val TAG = "MapActivity"
    }
}
