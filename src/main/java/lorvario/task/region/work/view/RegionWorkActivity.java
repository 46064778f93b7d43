/*
 * Screen where a worker handles one region point. It reads the package ID, point ID and business
 * type from its Intent and reloads the point through RegionWorkViewModel on every resume. Each
 * load fills the toolbar and info view, draws the region with RegionTraceOverlay and fits the
 * camera to its bounds. Location updates tell the info view whether the user stands inside the
 * drawn polygon. The info view's actions start the camera, open the photo list, or end the task;
 * ending requires a location inside the polygon and then either sets status 4 or asks for a reason
 * through EndRegionOpiFragment. Logged steps carry the same IDs and usually the photo count.
 */
package lorvario.task.region.work.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.alsavio.basic.widget.loading.LoadingView;
import com.hjq.permissions.OnPermissionCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lorvario.task.region.RegionCommunityModule;
import lorvario.task.region.base.ui.activity.MapActivity;
import lorvario.task.region.base.ui.toolbar.CustomToolbar;
import lorvario.task.region.work.view.subviews.EndRegionOpiFragment;
import lorvario.task.region.work.view.subviews.RegionInfoView;
import lorvario.task.region.work.viewmodel.RegionWorkViewModel;

import lorvario.task.region.submit.model.logic.SubmitRegionPoiLogic;
import unnamed.BusinessTrackLogger;
import unnamed.ClickUtil;
import unnamed.IndoorTaskTracker;
import unnamed.LocationDispatcher;
import unnamed.LocationInfo;
import unnamed.LocationSourceManager;
import unnamed.MapCameraController;
import unnamed.PermissionHelper;
import unnamed.R;
import unnamed.RegionTask;
import unnamed.RegionTraceOverlay;
import unnamed.RegionWorkData;
import unnamed.RouterHelper;
import unnamed.ToastUtils;

public class RegionWorkActivity extends MapActivity implements LocationDispatcher.LocationListener2 {

    /**
     * A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an Activity. The three values
     * travel as extras under the constants that initData reads back.
     */
    public static void start(@NonNull Context context, @NonNull String packageOrderId, @NonNull String poiOrderId, @NonNull String bizType) {
        Intent intent = new Intent(context, RegionWorkActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Bundle bundle = new Bundle();
        bundle.putString(PKG_ORDER_ID_EXTRA, packageOrderId);
        bundle.putString(POI_ORDER_ID_EXTRA, poiOrderId);
        bundle.putString(BIZ_TYPE_EXTRA, bizType);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The key strings carry no meaning; start and initData only need to use the same constants.
     */
    public static final String PKG_ORDER_ID_EXTRA = "区域包的OrderID";

    public static final String POI_ORDER_ID_EXTRA = "区域单点的OrderID";

    public static final String BIZ_TYPE_EXTRA = "BIZ_TYPE";

    public CustomToolbar toolbar;

    public FrameLayout mapContainer;
    public RegionWorkViewModel viewModel;

    public RegionTraceOverlay regionDrawer;

    public MapCameraController cameraController;

    public LoadingView loadingView;

    public RegionInfoView infoView;

    public RegionWorkData regionData;

    /**
     * 当前任务所在区域的经纬度包围盒
     */
    public LatLngBounds bounds;

    public String packageOrderId;
    public String poiOrderId;
    public String bizType;
    /**
     * Copied from task.photoCount when the region loads, so any log sent before that reports 0.
     */
    public int photoSum = 0;

    @Override
    public int getLayoutId() {
        return R.layout.region_package_work;
    }

    @NonNull
    @Override
    public FrameLayout getMapContainer() {
        return mapContainer;
    }

    @Override
    public void initViews() {
        toolbar = findViewById(R.id.toolBar);
        mapContainer = findViewById(R.id.mapContainer);
        infoView = findViewById(R.id.regionInfoView);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (null == intent) {
            return;
        }
        // A missing extra leaves the matching field null.
        packageOrderId = intent.getStringExtra(PKG_ORDER_ID_EXTRA);
        poiOrderId = intent.getStringExtra(POI_ORDER_ID_EXTRA);
        bizType = intent.getStringExtra(BIZ_TYPE_EXTRA);

        Map<String, String> map = new HashMap<>();
        map.put("pkgOrderID", packageOrderId);
        map.put("orderID", poiOrderId);
        map.put("bizType", bizType);
        BusinessTrackLogger.logRegionBlockExposure(map);
    }

    /**
     * ViewModelProviders ties the model to this Activity's lifecycle. Each result of fetchPoiData
     * is delivered to onRegionLoaded while the Activity is at least started.
     */
    public void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(RegionWorkViewModel.class);
        viewModel.getResultLiveData().observe(this, this::onRegionLoaded);
    }

    public EndRegionOpiFragment endFragment;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Minimum gap in milliseconds between two showings of the end dialog; showEndFragment compares
     * it with lastShowTime.
     */
    public int minShowInterval = 1000;
    public long lastShowTime;

    @Override
    public void initListeners() {
        // initViewModel has to run first because the callbacks below use viewModel.
        initViewModel();

        endFragment = new EndRegionOpiFragment();
        endFragment.setListener(new EndRegionOpiFragment.OpiSelectListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onOptionSelected(int opi) {
                // The chosen option is sent both as the status code and as the logged reason. The
                // screen then closes without waiting for the asynchronous update.
                viewModel.updatePoiStatusAsync(poiOrderId, opi);
                Map<String, String> map = new HashMap<>();
                map.put("pkgOrderID", packageOrderId);
                map.put("orderID", poiOrderId);
                map.put("bizType", bizType);
                map.put("photo_sum", String.valueOf(photoSum));
                map.put("reason", String.valueOf(opi));
                BusinessTrackLogger.logRegionBlockFeedbackEnd(map);
                finish();
            }
        });
        loadingView = new LoadingView(this);
        infoView.setCallback(new RegionInfoView.InfoActionListener() {
            @Override
            public void onCaptureRequested() {
                // A fast repeated tap is dropped, so one tap logs and opens the camera once.
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("pkgOrderID", packageOrderId);
                map.put("orderID", poiOrderId);
                map.put("bizType", bizType);
                map.put("photo_sum", String.valueOf(photoSum));
                BusinessTrackLogger.logRegionBlockStartShoot(map);
                startCollect();
            }

            @Override
            public void onInspectRequested() {
                HashMap<String, String> params = new HashMap<>();
                params.put("orderID", poiOrderId);
                params.put("type", "区域新包");
                RouterHelper.navigate("/AoiTask/EditPhotoListActivity", params);
            }

            @Override
            public void onExitRequested() {
                // As in onLocationChanged, without a fix or a drawn polygon the tap does nothing
                // apart from the toast.
                LocationInfo loc = LocationSourceManager.getInstance().getBestLocation();
                if (loc == null) {
                    ToastUtils.show("正在获取当前定位...");
                    return;
                }
                if (regionDrawer.getPolygon() == null) {
                    return;
                }
                if (regionDrawer.getPolygon().contains(new LatLng(loc.latitude, loc.longitude))) {
                    RegionTask task = regionData.task;
                    // If isBuildingAround passes for the task's trace and coordinates, the point
                    // is closed at once with status 4; otherwise the user picks a reason in the
                    // end dialog.
                    if (SubmitRegionPoiLogic.isBuildingAround(task.tracePoints, task.traceShape, task.lng,
                            task.lat)) {
                        viewModel.updatePoiStatusAsync(poiOrderId, 4);
                        Map<String, String> map = new HashMap<>();
                        map.put("pkgOrderID", packageOrderId);
                        map.put("orderID", poiOrderId);
                        map.put("bizType", bizType);
                        map.put("photo_sum", String.valueOf(photoSum));
                        BusinessTrackLogger.logRegionBlockWorkEndTask(map);
                        finish();
                    } else {
                        showEndFragment();
                    }
                } else {
                    ToastUtils.show("结束任务必须在任务范围内！");
                }
            }
        });
    }

    @Override
    public void onMapViewCreated(@NonNull MapView mapView) {
        regionDrawer = new RegionTraceOverlay(mapView);
        regionDrawer.init();
        cameraController = new MapCameraController(mapView);
        cameraController.init();
        // Listening starts only after the overlay exists, because onLocationChanged reads
        // regionDrawer; onDestroy removes the listener again.
        LocationDispatcher.getInstance().addListener(this);
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // The AMapLocation argument is not read; the best fix from LocationSourceManager is used
        // instead.
        LocationInfo loc = LocationSourceManager.getInstance().getBestLocation();
        if (loc == null) {
            ToastUtils.show("正在获取当前定位...");
            return;
        }
        // The polygon is drawn only once the building data has loaded (onRegionLoaded), as the
        // end dialog waits for regionData; a fix that comes first is left to the next one.
        if (regionDrawer.getPolygon() == null) {
            return;
        }
        infoView.setInRegion(regionDrawer.getPolygon().contains(new LatLng(loc.latitude, loc.longitude)));
    }

    @NonNull
    @Override
    public CustomToolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If either ID is still null once super.onCreate returns, the screen shows an error and
        // closes before tracking starts.
        if (poiOrderId == null || packageOrderId == null) {
            ToastUtils.showError("无法获取任务ID");
            finish();
            return;
        }

        //开启留痕
        IndoorTaskTracker.startTracking(packageOrderId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering keeps the shared dispatcher from calling into the destroyed screen. The
        // tracking started in onCreate stops here.
        LocationDispatcher.getInstance().removeListener(this);
        //停止留痕
        IndoorTaskTracker.stopTracking();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading again on each resume refreshes the count and the drawing whenever the screen
        // comes back, for example after the camera. It also turns off the high-frequency location
        // that startCollect switched on.
        viewModel.fetchPoiData(packageOrderId, poiOrderId);
        LocationSourceManager.getInstance().updateHighFrequency(false);
    }

    @Override
    public void onTimeout() {
    }

    public final void refreshRegionDrawer() {
        // Does nothing until both the overlay and the loaded data exist; onRegionLoaded calls it
        // again once data arrives.
        if (regionDrawer != null && regionData != null) {
            regionDrawer.show(regionData.task, regionData.points);
        }
    }

    public final void startCollect() {
        // The camera opens only when the helper returns true. Otherwise the permission callback
        // runs startCollect again once all requested permissions are granted, which repeats this
        // check.
        if (PermissionHelper.Companion.requestCameraPermission(this,  new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                if (allGranted) {
                    startCollect();
                }
            }
        })) {
            LocationSourceManager.getInstance().updateHighFrequency(true);
            RegionCommunityModule.getRegionManager().openCameraAsRegionPkg(packageOrderId, poiOrderId, bizType);
        }
    }

    public final void applyRegionInfo(RegionTask task) {
        if (null == task) {
            return;
        }
        toolbar.setTaskInfo(task.taskName, task.taskAddress);
        toolbar.setOnHelpClick(this, "https://pages.example/activity/h5/index.html");
        infoView.updatePicCount(task.photoCount);
        photoSum = task.photoCount;
    }

    public final void showEndFragment() {
        if (null == endFragment) {
            return;
        }
        if (null == regionData) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag("endRegionOpiFragment");
        // Returns early if the dialog is already added or a fragment with its tag exists, so
        // repeated taps do not stack dialogs.
        if (endFragment.isAdded() || fragment != null) {
            return;
        }
        // lastShowTime is updated even when the dialog is skipped, so quick taps keep moving the
        // window forward. With 1000 ms: shown at t, then dismissed; a tap at t+500 is skipped and
        // sets the time to t+500. A tap at t+1300 is skipped too (gap 800), and a tap at t+2600
        // shows it.
        long now = System.currentTimeMillis();
        if ((now - lastShowTime) > minShowInterval) {
            endFragment.show(getSupportFragmentManager(), "endRegionOpiFragment");
        }
        lastShowTime = now;
    }

    public final void onRegionLoaded(@Nullable RegionWorkData regionData) {
        // A null result closes the screen, so the fields below are only filled from a real result.
        if (null == regionData) {
            ToastUtils.show("获取区域任务信息失败");
            finish();
            return;
        }
        this.regionData = regionData;
        applyRegionInfo(regionData.task);
        refreshRegionDrawer();
        fitCamera(regionData.bounds);
    }

    public final void fitCamera(LatLngBounds bounds) {
        // The box is stored even when the camera cannot move yet, as before onMapViewCreated.
        this.bounds = bounds;
        if (null != cameraController) {
            int padding = 30;
            int bottomPadding = 90;
            // marginPx is the bottom margin of mapOperateView minus 20, or 0 without that view; a
            // margin of 200 gives 180. The other paddings stay fixed at 30 and 90.
            int marginPx = mapOperateView != null ? mapOperateView.getMarginBottomPx() - 20 : 0;
            cameraController.fitBounds(bounds, padding, bottomPadding, marginPx);
        }
    }

}
