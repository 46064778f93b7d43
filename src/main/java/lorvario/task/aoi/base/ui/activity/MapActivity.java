package lorvario.task.aoi.base.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alsavio.basic.utils.StatusBarUtils;
import com.alsavio.basic.widget.drawerlayout.GTDrawerLayout;
import com.amap.api.maps.MapView;

import kotlin.Unit;
import lorvario.task.aoi.base.ui.extension.ViewExtensionKt;
import lorvario.task.aoi.base.ui.map.MapActionsCache;
import lorvario.task.aoi.base.ui.map.MapLifecycleHandler;
import lorvario.task.aoi.base.ui.map.MapOperateView;
import lorvario.task.aoi.base.ui.toolbar.CustomToolbar;

/**
 * 地图页面的基类：约束子类的创建，并统一完成地图、工具栏及侧边栏的初始化。
 * onCreate runs getLayoutId, initViewModels (find views), initWidgets (intent data), initEvents
 * (view model and observers) and setUpViews, in that order. The map is built after onCreate.
 */
public abstract class MapActivity extends AppCompatActivity {
    public static final String INTENT_KEY_TASK_NAME = "任务名称";

    /**
     * 覆盖在地图上的操作层，地图创建后赋值
     */
    public MapOperateView mapOperateView;

    /**
     * Actions appended before the map exists run once it is created.
     */
    public MapActionsCache mapActionsCache;

    public abstract int getLayoutId();

    @NonNull
    public abstract FrameLayout getMapContainer();

    public abstract GTDrawerLayout getDrawerLayout();

    public abstract CustomToolbar getToolbar();

    public abstract void initViewModels();

    public abstract void initWidgets();

    public abstract void initEvents();

    public abstract void onMapCreated(@NonNull MapView mapView);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.applyStatusBarColor(this, Color.WHITE, true);
        setContentView(getLayoutId());
        mapActionsCache = new MapActionsCache();
        initViewModels();
        initWidgets();
        initEvents();
        setUpViews();
    }

    /**
     * 初始化侧边栏、工具栏，并在主线程初始化地图。Subclasses call super first.
     */
    public void setUpViews() {
        configureHandleView();
        initToolbar();
        // Posted, so the map is built after onCreate returns; mapOperateView is null until then.
        new Handler(Looper.getMainLooper()).post(this::initMapView);
    }

    /**
     * 侧边栏顶部空出的高度
     */
    public void configureHandleView() {
        getDrawerLayout().setTopRemainHeightPx(getTopRemainHeightPx());
    }

    /**
     * 侧边栏顶部需要空出的高度，默认 94dp
     */
    public int getTopRemainHeightPx() {
        return StatusBarUtils.dpToPx(this, 94);
    }

    public MapOperateView getMapOperateView() {
        return mapOperateView;
    }

    public MapActionsCache getMapActionsCache() {
        return mapActionsCache;
    }

    private void initToolbar() {
        getToolbar().setOnBackClick(() -> {
            onBackPressed();
            return Unit.INSTANCE;
        });
        // Null when the intent carries no task name.
        getToolbar().setTitle(getIntent().getStringExtra(INTENT_KEY_TASK_NAME));
    }

    private void initMapView() {
        MapView mapView = new MapView(this);
        // The map is added first so the operate view stacks above it.
        getMapContainer().addView(mapView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mapOperateView = new MapOperateView(this);
        mapOperateView.attachMapView(mapView);
        ViewExtensionKt.addViewAsMatchParent(getMapContainer(), mapOperateView);
        mapView.onCreate(null);
        getLifecycle().addObserver(new MapLifecycleHandler(mapView));
        onMapCreated(mapView);
        mapActionsCache.notifyMapReady();
    }
}
