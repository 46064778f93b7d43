/*
 * Abstract base activity for map screens. onCreate sets the layout and creates the map action
 * cache, then calls the subclass hooks in a fixed order: data, views, view setup, view model. The
 * map itself is created in a task posted to the main thread, so it runs only after onCreate
 * returns, and therefore after onInitViewModel. That task adds the MapView and its overlay to
 * mapContainer, calls onMapCreated, and then notifies the cache that the map is ready.
 * mapOperateView stays uninitialised until that task runs.
 */
package lorvario.task.community.base.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleObserver
import com.amap.api.maps.MapView
import com.autonavi.floor.android.ui.statusbar.StatusBarUtils
import com.autonavi.floor.android.ui.widget.drawerlayout.GTDrawerLayout
import com.autonavi.floor.android.ui.widget.drawerlayout.advance.OnlyTopBottomCalculator
import com.prinefen.thread.dispatcher.ThreadDispatcher
import lorvario.task.community.base.ui.extension.addViewAsMatchParent
import lorvario.task.community.base.ui.extension.dip
import lorvario.task.community.base.ui.map.MapActionsCache
import lorvario.task.community.base.ui.map.MapLifecycleHandler
import lorvario.task.community.base.ui.map.MapOperateView
import lorvario.task.community.base.ui.toolbar.CustomToolbar

/**
 * 地图页面的基类，作用：
 * 定义子类需要实现的函数，约束子类的创建，并统一完成地图、工具栏及侧边栏的初始化
 */
abstract class MapActivity : AppCompatActivity() {
    companion object {
        /**
         * Intent extra read by initToolBar for the title text.
         */
        const val INTENT_KEY_TASK_NAME = "任务名称"
    }

    /**
     * 在[onCreate]中调用该函数，主要用于初始化对应的数据
     */
    abstract fun onInitData()

    /**
     * [onInitData]函数调用后会调用该函数，useage: 根据[layoutID]的值去findviews
     */
    abstract fun onFindViews()

    /**
     * [onFindViews]函数调用后会调用该函数，useage: 初始化侧边栏、工具栏，并在主线程初始化地图
     */
    open fun onInitViews() {
        // A subclass that overrides onInitViews without calling super skips the drawer, the
        // toolbar and the map setup.
        initDrawerLayout()
        initToolBar()
        // Deferring the map lets onCreate finish first, so the views found in onFindViews exist
        // before mapContainer is used.
        ThreadDispatcher.defaultDispatcher().postOnMainThread {
            initMapView()
        }
    }

    /**
     * 准备工作完成后，需要初始化对应的ViewModel，往里面填充数据
     */
    abstract fun onInitViewModel()

    /**
     * useage: layoutid
     */
    abstract fun layoutID(): Int

    /**
     * 侧边栏布局，所有的子类均要实现对应的侧边栏抽屉布局
     */
    abstract fun drawerLayout(): GTDrawerLayout

    /**
     * 地图容器，用于装载地图View[MapView]，以及覆盖在地图上的[MapOperateView]。
     */
    abstract fun mapContainer(): FrameLayout

    /**
     * 当地图初始化之后，并且地图容器初始化之后，调用该函数。
     * @param mapView 初始化完成之后的地图，用于后续的对地图的操作等。
     */
    abstract fun onMapCreated(mapView: MapView)

    /**
     * 工具栏View，用于后续的设置标题，以及点击事件。
     * */
    abstract fun toolBar(): CustomToolbar

    /**
     * Created in onCreate before onInitData, so every hook may use it.
     */
    lateinit var mMapActionsCache: MapActionsCache

    /**
     * 覆盖在地图上的操作层，与[MapView]绑定。
     */
    lateinit var mapOperateView: MapOperateView

    /**
     * 子类自己的侧边栏有另外的高度等的需求，那么就子类自己实现。
     * 基类该函数主要用于初始化某个侧边栏的高度等等。
     */
    @SuppressLint("ImplicitSamInstance")
    open fun initDrawerLayout() {
        drawerLayout().setHandleViewTopMarginCalculator(
            OnlyTopBottomCalculator(0.05f, 0.95f)
        )
        // Uses the overridable height, which defaults to 94dp converted to pixels.
        drawerLayout().setTopRemainHeightPx(drawerLayoutTopRemainHeightPx())
    }

    /**
     * 子类抽屉侧边栏需要顶部空出来多少，默认94dp，子类可重写该函数。
     * 该函数在[initDrawerLayout]这个函数中调用。
     */
    open fun drawerLayoutTopRemainHeightPx(): Int = dip(this, 94)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setLightStatusBar(this)
        setContentView(layoutID())
        mMapActionsCache = MapActionsCache()
        onInitData()
        onFindViews()
        onInitViews()
        onInitViewModel()
    }

    /**
     * 初始化地图View及覆盖层，并通知地图准备完成
     */
    private fun initMapView() {
        // 实例化地图View，并加入到容器
        val mapView = MapView(this)

        // The map is added before the overlay, so in the FrameLayout the overlay is drawn on top
        // of it.
        mapContainer().addView(mapView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val mapOperateView = MapOperateView(this)
        this.mapOperateView = mapOperateView
        // 地图view
        mapOperateView.attachMapView(mapView)
        // 加入到覆盖层
        mapContainer().addViewAsMatchParent(mapOperateView)
        // 调用MapView的onCreate
        mapView.onCreate(null)
        //生命周期管理
        lifecycle.addObserver(MapLifecycleHandler(mapView).init() as LifecycleObserver)
        // 初始化完成的
        onMapCreated(mapView)
        // 通知上层地图准备完成
        mMapActionsCache.notifyMapReady()
    }

    /**
     * 初始化导航栏的UI，包括标题及回退键
     */
    private fun initToolBar() {
        // The toolbar back button behaves like the system back press.
        toolBar().setOnBackClick {
            onBackPressed()
        }
        // If the extra is absent this is null, and that null is passed to setTitle.
        val taskName = intent.getStringExtra(INTENT_KEY_TASK_NAME)
        toolBar().setTitle(taskName)

    }


}
