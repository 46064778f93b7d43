/*
 * Runs the main task map screen: it builds the map model and view, wires a presenter that owns the
 * map, marker, filter and region controllers, and loads tasks for the visible map area once a
 * location fix exists. Location callbacks fill currentLocation and locationReady, which onResume
 * and the refresh paths read to decide whether to wait, behind a progress dialog, or load at once.
 * Marker taps open either a road detail page, whose result comes back under REQUEST_ROAD_DETAIL,
 * or a verification activity for the tapped point. Network changes can trigger a one-time startup
 * notice for the current city. onCreateView must run initPresenters first, because every later
 * lifecycle and refresh method dereferences mainPresenter.
 */
package com.autonavi.gxdtaojin.function.map.main_map_new;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.autonavi.gxdtaojin.CPGoldRecordFragment;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.TaobaoIntentService;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.fragment.SingleMapFragment;
import com.autonavi.gxdtaojin.function.map.main_map_new.base.CPBaseFragment;
import com.autonavi.gxdtaojin.function.map.poiroad.CPPOIRoadDetailFragment;
import com.autonavi.gxdtaojin.function.verifypoi.CPVerifyCellActivity;
import com.autonavi.gxdtaojin.function.verifypoi.CPVerifyMainPoiActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.NetworkStateChecker;
import unnamed.NoticeRequester;
import unnamed.DebugConfig;
import unnamed.NetworkStateMonitor;
import unnamed.PackTaskDataInfo;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.data.PoiPreviewInfo;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import unnamed.VersionChecker;
import unnamed.MapEventListener;
import com.autonavi.gxdtaojin.function.map.areareward.CPRoadCheckController;
import unnamed.MainMapModel;
import unnamed.LoadingDialog;
import unnamed.MainMapView;
import unnamed.MainMapContract;
import unnamed.BaseMapModel;
import unnamed.BaseMapView;
import unnamed.MainMapPresenter;
import unnamed.MainMapHost;
import unnamed.TaskLoadResult;
import unnamed.TaskLoadError;
import unnamed.MapHelper;
import unnamed.PackTaskStore;
import unnamed.LocationManager;
import unnamed.SessionManager;
import unnamed.NoticeManager;
import unnamed.CategoryManager;
import unnamed.StartupChecker;
import unnamed.StatTracker;
import unnamed.GeoPoint;
import unnamed.Logger;
import unnamed.LogModules;
import com.autonavi.gxdtaojin.base.ConfigDataManager;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;
import com.autonavi.gxdtaojin.application.DeviceInfoUtils;

@Deprecated
public class CPMainMapFragmentNew extends CPBaseFragment implements NetworkStateMonitor.Listener, MapEventListener, MainMapHost {

    /**
     * Static and shared across instances; loadCategoryPois only acts when it lies in 1..341, so
     * the default 0 loads nothing.
     */
    public static int sCategoryId = 0;
    public static final String ROAD_SUCC_KEY = "road_succ";
    public static final int PAGE_SIZE = 30;
    public static final int LOAD_MODE = 2;
    /**
     * Pairs openRoadDetail with onFragmentResult so the road page's result can be told apart from
     * other child results.
     */
    private static final int REQUEST_ROAD_DETAIL = 1004;
    private static final double NEARBY_RADIUS = 200.0;
    private static final float DEFAULT_ZOOM = 1.0F;

    private AMapLocation currentLocation = null;
    private LoadingDialog progressDialog = null;
    private ArrayList<GoldInfo2> poiList = null;
    List<PoiPreviewInfo> taskList = null;
    private StartupChecker startupTask = null;
    private MapHelper mapHelper = null;
    private boolean firstLocation = true;
    private boolean recordOpened = false;
    private boolean refreshPending = false;
    private boolean pendingFlag = false;
    public boolean locationReady = false;
    private boolean mapReady;
    private boolean dataLoaded;
    private MainMapPresenter mainPresenter;
    /**
     * Any message, whatever its what value, refreshes nearby markers first and then the map tasks;
     * requestDelayedRefresh posts what 1001, which cancelRefresh removes.
     */
    public Handler refreshHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            refreshNearbyMarkers();
            refreshMapData();
        }
    };
    private int currentPoiIndex = 0;
    private ArrayList<PackTaskDataInfo> nearbyPoiList;
    private LatLng cameraTarget;
    private float cameraZoom;
    /**
     * Receives button events from the map view; locate and search taps do nothing here.
     */
    private MainMapContract.MapView.ActionListener mapClickListener = new MainMapContract.MapView.ActionListener() {

        @Override
        public void onLocateClick() {

        }

        @Override
        public void onRecordClick() {
            // recordOpened stops repeated taps from stacking record pages; onResume clears it when
            // the map returns to the foreground.
            if (!recordOpened) {
                // The static mode is set before the page is started so the record fragment sees it
                // when it is created.
                CPGoldRecordFragment.mode = 1;
                startFragment(new CPGoldRecordFragment());
                recordOpened = true;
                StatTracker.onEvent(getContext(), "TJ20_MINING_RECORDS");
            }
        }

        @Override
        public void onRefreshPressed() {
            // The statistic below is logged even when canRequest blocks the refresh.
            if (canRequest()) {
                onRefreshClick();
            }
            StatTracker.onEvent(getContext(), "TJ20_MINING_REFRESH_CLICK");
        }

        @Override
        public void onSearchClick() {

        }

        @Override
        public void onFilterClick() {
            StatTracker.onEvent(getContext(), "TJ20_MINING_FILTER");
        }

        @Override
        public void onTopicClick() {
            StatTracker.onEvent(getContext(), "TJ20_MINING_TOPIC_CLICK");
        }
    };

    /**
     * Both factories go through protected methods, so a subclass can override createMapModel or
     * createMapView to supply another model or view.
     */
    @Override
    public BaseMapModel createDataManager() {
        return createMapModel();
    }

    @Override
    public BaseMapView createViewHolder() {
        return createMapView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Must come before the marker controller call, since initPresenters is where mainPresenter
        // is assigned.
        initPresenters();
        mainPresenter.getMarkerController().init();

        startupTask = new StartupChecker(getActivity());
        // Registered here and removed in onDestroy, so network callbacks only reach this fragment
        // while it exists.
        NetworkStateMonitor.getInstance().addListener(this);
        if (NetworkUtils.isConnect(getActivity())) {
            // The startup check runs only when a connection exists and the application-wide
            // first-run flag is set.
            if (CPApplication.bIsFirst) {
                startupTask.start();
            }
        }
        // 记录设备Id
        Logger logger = LogModules.getInstance().getLogger("gtag_module_coreuser");
        if (null != logger) {
            logger.debug("main map for core user: " + "deviced_id = " + DeviceInfoUtils.getDeviceIdMd5() + "; imei = " + DeviceInfoUtils.getDeviceId());
        }
        // Only does work when sCategoryId was set to a value in range before this view was
        // created.
        loadCategoryPois();
        StatTracker.onEvent(getContext(), "GXD_ID_CP_MAP_ZX");
        return mContentView;
    }

    /**
     * The model is initialised and the view's listener attached before the presenter is created;
     * the presenter then receives the map layout, locate button and zoom controls ahead of
     * start().
     */
    private void initPresenters() {
        ((MainMapContract.Model) getDataManager()).init(getContext());
        ((MainMapContract.MapView) getViewHolder()).setActionListener(mapClickListener);

        mainPresenter = new MainMapPresenter(this);
        mainPresenter.getMapController().setMapLayout(((MainMapContract.MapView) getViewHolder()).getMapLayout());
        mainPresenter.getMapController().setLocateButton(((MainMapContract.MapView) getViewHolder()).getLocateButton());
        mainPresenter.getMapController().setZoomControls(((MainMapContract.MapView) getViewHolder()).getZoomControls());
        mainPresenter.start();
    }

    public void showFirstStartNotice() {
        // The static flag is cleared right after the request, so the notice is requested at most
        // once per process; before any fix getCurrentCity passes an empty city.
        if (CPApplication.bIsFirstStartMain) {
            NoticeRequester.getInstance().requestNotice(getCurrentCity(), getActivity());
            CPApplication.bIsFirstStartMain = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        mainPresenter.resume();
        ((MainMapContract.MapView) getViewHolder()).reset();
        SingleMapFragment.onMapResume();
        // The camera only moves to the user when the map has loaded and a fix has already arrived;
        // otherwise onLocationChanged supplies one later.
        if (mainPresenter.getMapController().isMapLoaded()) {
            if (locationReady) {
                ((MainMapContract.MapView) getViewHolder()).moveToLocation();
            }
        }
        mainPresenter.getFilterHolder().refresh();
        if (DebugConfig.enabled) {

        }
        // With location turned off, updates are stopped and no progress dialog is shown.
        if (isLocationOff(getContext())) {
            LocationManager.getInstance().stopLocation();
        } else {
            try {
                // The last known fix is looked up only while currentLocation is still null, so a
                // fix kept from an earlier resume is not fetched again.
                if (isLocationPermitted(getContext()) && NetworkUtils.isConnect(getContext()) && currentLocation == null) {
                    currentLocation = LocationManager.getInstance().getLastAMapLocation();
                    if (currentLocation == null) {
                        // No cached fix: the dialog stays up until onLocationChanged,
                        // onDataUpdated or onProgress dismisses it.
                        showProgress(getResources().getText(R.string.cpphotographactivity_location).toString());
                    } else {
                        // Feeds the cached fix through the normal path so locationReady and the
                        // one-time location report are handled the same way.
                        onLocationChanged(currentLocation);
                    }
                }
            } catch (SecurityException e) {
                // 此处表示定位失败
                Activity activity = getActivity();
                // When the permission check throws, the host activity is finished, location and
                // timer services are stopped and the process exits; return then skips the rest of
                // onResume.
                if (activity != null) {
                    activity.finish();
                    LocationManager.getInstance().destroy();
                    CPApplication.getInstance().stopTimerService();
                    System.exit(0);// 强制关闭应用程序
                }
                return;
            }
        }
        ((MainMapContract.MapView) getViewHolder()).show();
        recordOpened = false;
        // The callback is replaced on every resume; both hooks are empty, so the version check
        // runs with no reaction here.
        VersionChecker.getInstance().setCallback(new VersionChecker.Callback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }
        });
        VersionChecker.getInstance().check(getContext());
    }

    @Override
    public void onPause() {
        ((MainMapContract.MapView) getViewHolder()).reset();
        SingleMapFragment.onMapPause();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mainPresenter.pause();
        mainPresenter.destroy();
        // A dialog still showing is closed so it does not outlive the view it was opened from.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected MainMapContract.MapView createMapView() {
        return new MainMapView();
    }

    protected MainMapContract.Model createMapModel() {
        return new MainMapModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mainPresenter.destroy();
        SessionManager.getInstance().stop();
        NetworkStateMonitor.getInstance().removeListener(this);

        // Released and nulled once; the null check keeps a second release from running.
        if (startupTask != null) {
            startupTask.release();
            startupTask = null;
        }
        NoticeManager.getInstance().release();
    }

    /**
     * 刷新地图上的任务
     */
    private void refreshMapData() {
        if (canRequest()) {
            // The map controller's location state, not currentLocation, decides whether a fix
            // exists.
            if (!mainPresenter.getMapController().getLocationState().isLocated()) {
                showMessage("定位失败,请重试");
            } else {
                int categoryId = CategoryManager.getInstance().getCategoryId(ConfigDataManager.mDataCategoryInfo.getName());
                // The category id from the current category name is logged, except that 12 is
                // reported as 11; any other id, say 5, is logged as is.
                StatTracker.onEvent(getContext(), "TJ20_MINING_MAP_SHOW", String.valueOf(categoryId == 12 ? categoryId - 1 : categoryId));
                ((MainMapContract.Model) getDataManager()).loadTasks(mainPresenter.getFilterHolder().getFilter(), mainPresenter.getRegionHolder().getRegion(), mainPresenter.getMapController().getVisibleBounds(), new MainMapContract.Model.LoadCallback() {

                    @Override
                    public void onSuccess(TaskLoadResult data) {
                        dismissProgressDialog();
                        mainPresenter.getMarkerController().showTasks(data);
                    }

                    @Override
                    public void onFailure(TaskLoadError error) {
                        dismissProgressDialog();
                    }
                });
            }
        }
    }

    /**
     * 刷新地图上的附近任务
     */
    private void refreshNearbyMarkers() {
        // Besides canRequest, the model can refuse nearby loads on its own; then no request and no
        // error message occur.
        if (canRequest() && ((MainMapContract.Model) getDataManager()).canLoadNearbyTasks()) {
            if (!mainPresenter.getMapController().getLocationState().isLocated()) {
                showMessage("定位失败,请重试");
            } else {
                StatTracker.onEvent(getContext(), "TJ20_MINING_MAP_SHOW", "13");
                ((MainMapContract.Model) getDataManager()).loadNearbyTasks(mainPresenter.getRegionHolder().getRegion(), mainPresenter.getMapController().getVisibleBounds(), new MainMapContract.Model.LoadCallback() {
                    @Override
                    public void onSuccess(TaskLoadResult data) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailure(TaskLoadError error) {
                        dismissProgressDialog();
                    }
                });
            }
        }
    }

    @Override
    public Context getHostContext() {
        return getContext();
    }

    /**
     * With network but location off or not permitted, the tap does nothing and shows no message.
     */
    private void onRefreshClick() {
        if (!NetworkUtils.isConnect(getActivity())) {
            showMessage(getResources().getText(R.string.poi_no_netwrok).toString());
        } else if (!isLocationOff(getContext()) && isLocationPermitted(getContext())) {
            if (currentLocation == null) {
                // Without a fix the refresh is deferred: only the dialog is shown and no load
                // starts.
                showProgress(getResources().getText(R.string.poi_get_nearby_task).toString());
            } else {
                // Here map tasks are loaded before nearby tasks, the reverse of the order in
                // refreshHandler.
                refreshMapData();
                refreshNearbyMarkers();
            }
        }
    }

    @Override
    public void onNetworkStateChanged(boolean connected) {
        // Taken case by case, these three tests reach showFirstStartNotice only when connected is
        // true, the checker does not report offline and no notice is already showing; a disconnect
        // never gets through.
        if ((connected || !NetworkStateChecker.isOffline(getContext()))) {
            if ((connected || NetworkStateChecker.isOffline(getContext()))) {
                if (!NetworkStateChecker.isOffline(getContext()) && !NoticeManager.getInstance().isShowing()) {
                    showFirstStartNotice();
                }
            }
        }
    }

    @Override
    public void cancelRefresh() {
        refreshHandler.removeMessages(1001);
    }

    @Override
    public void restoreRefresh() {
    }

    @Override
    public void onCameraChanged(CameraPosition cameraPosition, boolean fromGesture) {
    }

    /**
     * 存取地图中心点和缩放级别
     */
    private void setCameraState(LatLng cameraTarget, float cameraZoom) {
        this.cameraTarget = cameraTarget;
        this.cameraZoom = cameraZoom;
    }

    @Override
    public void onMarkerClick(final Marker marker) {
        // Taps on markers with no attached object, or while the fragment is detached, are ignored.
        if (isAdded() && marker != null && marker.getObject() != null) {
            // The title decides the cast: road markers must carry a PoiRoadTaskInfo, all others a
            // GoldInfo2.
            if ("marker_title_road".equals(marker.getTitle())) {
                openRoadDetail((PoiRoadTaskInfo) marker.getObject());
                StatTracker.onEvent(getContext(), "TJ30_MINING_ROAD_TASKBUBLLE");
            } else {
                GoldInfo2 poi = (GoldInfo2) marker.getObject();
                // The selection flag is set on the marker's own object before it is handed to the
                // next screen.
                poi.isSelected = true;
                if (poi.mType == 6) {
                    StatTracker.onEvent(getContext(), "TJ20_MINING_MAP_SHOW", "8");
                }
                // A non-empty cell door routes to the cell verification screen; an empty or null
                // value opens the main point verification activity with the point as an extra.
                if (!TextUtils.isEmpty(poi.mCellDoor)) {
                    CPVerifyCellActivity.show(getActivity(), poi);
                } else {
                    Intent intent = new Intent(getContext(), CPVerifyMainPoiActivity.class);
                    intent.putExtra("verify_poi_object", poi);
                    startActivity(intent);
                }
                StatTracker.onEventValue(getContext(), "TJ20_MINING_POI_CLICK", 1);
            }
            return;
        }
    }

    @Override
    protected void onFragmentResult(int requestCode, boolean succeeded, Bundle result) {
        super.onFragmentResult(requestCode, succeeded, result);
        if (requestCode == REQUEST_ROAD_DETAIL) {
            if (succeeded && !TextUtils.isEmpty(result.getString(ROAD_SUCC_KEY))) {
            }
        }
    }

    private void openRoadDetail(PoiRoadTaskInfo task) {
        Bundle args = new Bundle();
        // The detail page gets the whole task plus its road id under the detail fragment's own
        // key.
        args.putSerializable("PoiRoadTaskDataInfo", task);
        args.putString(CPPOIRoadDetailFragment.ROAD_ID_KEY, task.getmRoadId());
        CPPOIRoadDetailFragment fragment = new CPPOIRoadDetailFragment();
        fragment.setArguments(args);
        startFragmentForResult(fragment, REQUEST_ROAD_DETAIL);
    }

    private void clearPendingState() {
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Null fixes are dropped, so currentLocation only ever moves from null to a real fix.
        if (location != null) {
            currentLocation = location;
            // The first fix closes the waiting dialog and marks the location ready for onResume's
            // camera move.
            if (!locationReady) {
                dismissProgressDialog();
                locationReady = true;
            }
            // The fix is reported to the service only once per fragment instance.
            if (firstLocation) {
                firstLocation = false;
                TaobaoIntentService.reportLocation(getContext(), location);
            }
        }
    }

    @Override
    public void onDataUpdated(int stateFlag, Object param) {
        super.onDataUpdated(stateFlag, param);
        dismissProgressDialog();
    }

    /**
     * 加载分类的poi
     */
    private void loadCategoryPois() {
        // Only the entry at currentPoiIndex, which starts at 0, is checked from the stored pack
        // task list.
        if (sCategoryId > 0 && sCategoryId <= 341) {
            nearbyPoiList = PackTaskStore.getInstance().getTasks();
            loadPoiAt(currentPoiIndex);
        }
    }

    private void loadPoiAt(int index) {
        // A missing list or an index past the end ends the load quietly; with an empty list index
        // 0 returns at once.
        if(nearbyPoiList == null || index >= nearbyPoiList.size()) {
            return;
        }
        PackTaskDataInfo poi = nearbyPoiList.get(index);
        // The road check runs in the background and its result goes to modelHandler under this
        // fragment's request tag.
        CPRoadCheckController.getInstance().roadCheckBackground(poi.getPackId(), poi.getTaskId(), false, modelHandler, getRequestTag());
    }

    /** The map reports 100 once its tiles have loaded; the progress dialog then closes. */
    @Override
    public void onProgress(int i) {
        if (i >= 100) {
            dismissProgressDialog();
        }
    }

    /** A fix passed on by the map controller is handled like one from the location callback. */
    @Override
    public void onLocationChanged(double latitude, double longitude) {
        // The passed coordinates are not used; the manager's last cached fix goes through the main
        // location path instead, and nothing happens if none is cached.
        AMapLocation location = LocationManager.getInstance().getLastAMapLocation();
        if (location != null) {
            onLocationChanged(location);
        }
    }

    /** The main map has nothing to select on a tap of the bare map. */
    @Override
    public void onPointSelected(GeoPoint geoPoint) {
    }

    /** The city of the last location fix; empty before the first fix. */
    private String getCurrentCity() {
        // A fix without a city also yields an empty string, so callers never receive null.
        if (currentLocation == null || currentLocation.getCity() == null) {
            return "";
        }
        return currentLocation.getCity();
    }

    public void requestDelayedRefresh() {
        // Each call queues another delayed message, so several calls within 300 ms refresh several
        // times unless cancelRefresh removes them first.
        refreshHandler.sendEmptyMessageDelayed(1001, 300);
    }
}
