/*
 * Shows road collection tasks on a shared map page inside a view pager and keeps them in step with
 * the camera. When the page becomes visible it attaches a RoadLayer to the shared map, waits for a
 * location fix and centres on it. Camera moves that change zoom by a full level or shift the
 * centre far enough post a delayed message whose handler calls requestRoadTasks, which requests
 * tasks for the visible region. Results are cached in the layer's task map and drawn as tips or
 * areas. The filter dialog, buttons, detail-page results and push events all feed back into that
 * same request path, sharing the pendingRequest, lastZoom and forceRefresh state.
 */
package com.autonavi.gxdtaojin.function.main.tasks.road;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.VisibleRegion;
import com.autonavi.gxdtaojin.NewBaseFragment;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.fragment.SingleMapFragment;
import com.autonavi.gxdtaojin.base.fragment.ViewPagerFragment;
import com.autonavi.gxdtaojin.function.main.tasks.shop.GTMainTaskDialogManager;
import com.autonavi.gxdtaojin.function.main.tasks.shop.IMainTaskFilter;
import com.autonavi.gxdtaojin.function.map.poiroad.CPPOIRoadDetailFragment;
import com.autonavi.gxdtaojin.function.poiroadrecord.CPPoiRoadRecFragment;
import com.autonavi.gxdtaojin.push.GTPushInfo;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventMessage;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import unnamed.RequestListener;
import unnamed.RoadLayer;
import unnamed.TaskFilter;
import unnamed.TaskRefreshListener;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import unnamed.TaskDataManager;
import com.autonavi.gxdtaojin.push.GTPushInfoHasLocation;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import unnamed.LocationManager;
import unnamed.LocationDispatcher;
import unnamed.DensityUtil;
import unnamed.GeoUtil;
import unnamed.LogUtil;
import unnamed.MapScaleUtil;
import unnamed.TaskLoader;
import unnamed.StatTracker;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;

public class CPRoadTaskFragment extends ViewPagerFragment implements RequestListener.Callback, TaskRefreshListener {

    /**
     * Bundle keys the detail page's result is read with in onFragmentResult: a finished task id,
     * and a flag that triggers a full refresh.
     */
    public static final String ROAD_SUCC_KEY = "road_succ";
    public static final String ROAD_REPORT_SUCC_KEY = "road_report_succ";
    public static final int ROAD_DETAIL_REQUEST_CODE = 1004;
    private Context context;
    private CameraPosition savedCameraPosition;
    private MapView mapView;
    private AMap aMap;
    private AMapLocation lastLocation = null;
    private GTPushInfo pushInfo;
    /**
     * Set on the first non-null location and never cleared here, so later fixes only update the
     * stored coordinates.
     */
    public boolean located = false;
    private boolean paused;
    private boolean noData;

    private static final float DEFAULT_ZOOM = 16;
    private static final float ZOOM_STEP = 1;
    /**
     * Compared with GeoUtil.distance between the screen positions of the new camera target and the
     * last saved centre.
     */
    private static final double DISTANCE_THRESHOLD = 100;
    private RoadLayer roadLayer;
    private View btnFirst;
    private View btnSecond;
    private ImageButton btnZoomIn;
    private ImageButton btnZoomOut;
    private ImageButton btnGps;
    private ImageButton btnRefresh;
    private TextView tvScaleValue;
    private ImageView ivScale;
    private double latitude, longitude;
    private LatLng lastCenter;
    private float lastZoom;
    private IMainTaskFilter taskDialogManager;
    /**
     * Looked up once from the request engine when the fragment is built; requests, results and
     * marker state all go through this manager.
     */
    private TaskDataManager taskDataManager = (TaskDataManager) RequestDataEngine.getInstance().findByInfo(8092);
    private LayoutInflater layoutInflater;
    /**
     * Latest task request; a new request cancels it, as do hiding the page and cancelling the
     * loading dialog.
     */
    private TaskDataManager.TaskRequest pendingRequest;
    private TaskLoader taskLoader;

    // Runs the delayed road task request posted after camera moves.
    static class MessageHandler extends Handler {
        /**
         * Held weakly so a queued delayed message does not keep a destroyed fragment reachable; a
         * cleared reference makes the message a no-op.
         */
        private final WeakReference<CPRoadTaskFragment> fragmentRef;

        public MessageHandler(CPRoadTaskFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message message) {
            // The message code is not checked, so any message sent to this handler triggers a
            // request; only code 1001 is posted in this file.
            CPRoadTaskFragment fragment = fragmentRef.get();

            if (fragment != null) {
                fragment.requestRoadTasks();
            }
        }
    }

    /**
     * Posts and removes code 1001 in onCameraChanged and cancelDelayedRefresh.
     */
    private final Handler handler = new MessageHandler(this);
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_task_road, null);
        context = getActivity();
        layoutInflater = inflater;
        return rootView;
    }

    /**
     * Makes the next camera change post a request even if the camera barely moved; set when the
     * page becomes visible again after a location fix.
     */
    private boolean forceRefresh = false;

    /**
     * The dialog and its listener are built once and reused; each later call only reloads the
     * filter items and shows it again.
     */
    public void showTaskDialog() {
        if (taskDialogManager == null) {
            taskDialogManager = new GTMainTaskDialogManager(context);
            taskDialogManager.setOnFilterClickListener(new IMainTaskFilter.OnFilterClickLister() {
                @Override
                public void onFinish(int position, boolean control) {
                    // The filter button is hidden while the dialog is open and restored here on
                    // every finish, whether or not a choice was made.
                    btnFirst.setVisibility(View.VISIBLE);
                    // A new filter applies only when a valid position comes back and control is
                    // true; it updates the button background and re-requests tasks for the current
                    // region.
                    if (position >= 0) {
                        if (control) {
                            TaskFilter.getInstance().setSelectedIndex(position);
                            updateFilterButton();
                            requestRoadTasks();
                        }
                    }
                }
            });
            taskDialogManager.create();
            taskDialogManager.setTitle(R.string.main_task_figure_title);
            String dec = TaskFilter.getInstance().getAwardDescription();
            // The award description row is added only when the filter has a non-empty description,
            // and only at creation, so later description changes are not picked up.
            if (!TextUtils.isEmpty(dec)) {
                TextView tv = new TextView(context);
                tv.setText(dec);
                tv.setTextColor(getResources().getColor(R.color.Color_X));
                tv.setTextSize(12);
                tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_task_road_filter_dec_award, 0, 0, 0);
                tv.setCompoundDrawablePadding(DensityUtil.dp2px(context, 5));
                taskDialogManager.setDecsInfo(tv);
            }
        }

        taskDialogManager.setAdapterDataList(TaskFilter.getInstance().getFilterItems());
        taskDialogManager.show(btnFirst);
        btnFirst.setVisibility(View.INVISIBLE);
    }

    private void updateFilterButton() {
        int resId;
        // The plain background marks the default filter; any other selection shows the highlighted
        // background.
        if (TaskFilter.getInstance().isDefault()) {
            resId = R.drawable.main_btn_bg_filter;
        } else {
            resId = R.drawable.main_btn_bg_filter_selected;
        }
        btnFirst.setBackgroundResource(resId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes a dialog still on screen when the view goes away.
        if (taskDialogManager != null) {
            taskDialogManager.dismiss();
        }
    }

    protected boolean isLazyLoadEnabled() {
        return true;
    }

    @Override
    public void afterVisible() {
        super.afterVisible();
        // Cleared before anything else so results arriving after this point are handled again by
        // onRequestSuccess.
        paused = false;
        if (located) {
            forceRefresh = true;
        }
        // The map view belongs to a shared map fragment, so any overlays another page left are
        // cleared before this page's layer is set up.
        mapView = SingleMapFragment.getMapView();
        aMap = mapView.getMap();
        aMap.clear();
        initViews();
        bindClickListeners();
        // When location is blocked, location is only started here. Otherwise, with location and
        // network available and no stored fix, the last known fix is reused, or a loading message
        // waits for onLocationChanged.
        if (isLocationBlocked(context)) {
            LocationManager.getInstance().startLocation();
        } else {
            try {
                if (isLocationEnabled(context) && NetworkUtils.isConnect(context)) {
                    if (lastLocation == null) {
                        lastLocation = LocationManager.getInstance().getLastAMapLocation();
                        if (lastLocation == null) {
                            String message = getResources().getText(R.string.cpphotographactivity_location).toString();
                            showLoading(message);
                        } else {
                            onLocationChanged(lastLocation);
                        }
                    }
                }
            } catch (SecurityException e) {
                // A SecurityException from the location calls finishes the activity, stops
                // location and the timer service and ends the process, skipping the camera restore
                // below.
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                    LocationManager.getInstance().stopLocation();
                    CPApplication.getInstance().stopTimerService();
                    System.exit(0);
                }
                return;
            }
        }

        // Restores the camera saved in afterInVisible, then drops it so it is used once.
        if (savedCameraPosition != null) {
            moveCameraTo(savedCameraPosition.target, savedCameraPosition.zoom);
            savedCameraPosition = null;
        }
        updateScaleBar(0);
    }

    private void moveCameraTo(LatLng target, float zoom) {
        // If the target zoom equals the current one it is lowered by 0.1, e.g. current 16 and
        // requested 16 moves to 15.9, so the requested position always differs in zoom from the
        // current one.
        CameraPosition cameraPosition = roadLayer.getMap().getCameraPosition();
        if (cameraPosition.zoom == zoom) {
            zoom -= 0.1f;
        }
        roadLayer.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(target, zoom));
    }

    @Override
    public void afterInVisible() {
        super.afterInVisible();
        paused = true;
        // Saved so the next afterVisible can restore the same view.
        savedCameraPosition = aMap.getCameraPosition();
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        roadLayer.pause();
    }

    private void initViews() {
        // The layer is created once per fragment and re-initialised, re-bound and re-registered
        // with the location dispatcher on each visible pass.
        if (roadLayer == null) {
            roadLayer = new RoadLayer(mapView.getMap());
        }
        roadLayer.init();
        roadLayer.setCallback(this);
        LocationDispatcher.getInstance().addListener(roadLayer);

        btnFirst = findView(R.id.main_task_road_btn_first);
        // Called right after lookup so the filter button reflects the current selection each time
        // the page shows.
        updateFilterButton();
        btnZoomIn = (ImageButton) findView(R.id.imgBtnZoomin);
        btnZoomOut = (ImageButton) findView(R.id.imgBtnZoomout);
        btnGps = (ImageButton) findView(R.id.imgBtnGps);
        tvScaleValue = (TextView) findView(R.id.tvScaleValue);
        ivScale = (ImageView) findView(R.id.ivScale);
        btnRefresh = (ImageButton) findView(R.id.imgBtnRefresh);
        btnSecond = findView(R.id.main_task_road_btn_second);
    }

    private void bindClickListeners() {
        // A single listener serves all six buttons and dispatches on view id.
        ButtonClickListener handler = new ButtonClickListener();
        btnFirst.setOnClickListener(handler);
        btnZoomIn.setOnClickListener(handler);
        btnZoomOut.setOnClickListener(handler);
        btnGps.setOnClickListener(handler);
        btnRefresh.setOnClickListener(handler);
        btnSecond.setOnClickListener(handler);
    }

    private void refreshData() {
        // Checks run in order: no network shows a toast; blocked or disabled location returns
        // silently; no fix yet shows a loading message; only then does the task loader run and
        // request tasks when it finishes.
        if (!NetworkUtils.isConnect(getActivity())) {
            String message = getResources().getText(R.string.poi_no_netwrok).toString();
            showToast(message);
            return;
        }
        if (isLocationBlocked(context)) {
            return;
        }
        if (!isLocationEnabled(context)) {
            return;
        }
        if (lastLocation == null) {
            String message = getResources().getText(R.string.poi_get_nearby_task).toString();
            showLoading(message);
            return;
        }
        showLoading(true, true);
        getTaskLoader().load(new TaskLoader.Callback() {
            @Override
            public void onLoaded() {
                requestRoadTasks();
            }
        });
    }

    @Override
    protected boolean onRequestSuccess(int type, Object message) {
        // While hidden, results are dropped and the base handler is not called.
        if (paused) {
            return false;
        }

        ModelManagerBase.ReqInfoTaskBase result = (ModelManagerBase.ReqInfoTaskBase) message;
        int managerType = result.getModelManagerType();
        dismissLoading();
        if (managerType == 8092) {
            // The layer's task map is emptied before caching, so it only holds tasks from the
            // latest successful result.
            roadLayer.getTaskMap().clear();
            cacheTasks(taskDataManager.getRoadTasks());
            if (taskDataManager == null) {
                return false;
            }
            updateMarkers();
            // Empty means both the road and area lists have no entries; the tip is shown only
            // then.
            noData = taskDataManager.getRoadTasks().size() == 0 && taskDataManager.getAreaTasks().size() == 0;
            if (noData) {
                showTip(getString(R.string.poi_nodata));
            }
        }
        return super.onRequestSuccess(type, result);
    }

    @Override
    protected void onRequestError(int type, Object message) {
        LogUtil.log(logTag, "networkFailed");
        try {
            // The result is cast and inspected inside try, so a message of another type or a
            // missing manager is logged and ignored.
            ModelManagerBase.ReqInfoTaskBase result = (ModelManagerBase.ReqInfoTaskBase) message;
            int managerType = result.getModelManagerType();
            if (managerType != 8092) {
                return;
            }
            noData = true;
            int err = taskDataManager.getErrorCode();
            // The manager's own error message is shown only for error code -1; other codes leave
            // noData set with no tip.
            if (err == -1) {
                showTip(taskDataManager.getErrorMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestRoadTasks() {
        if (!canRequest()) {
            return;
        }
        // A latitude of zero or below is treated as no fix yet and shows the failure toast instead
        // of requesting.
        if (latitude <= 0) {
            c_showLocationFailed();
            return;
        }
        // Any earlier request still running is cancelled so only the newest region's result is
        // awaited; an already cancelled one is only logged.
        if (pendingRequest == null) {
            LogUtil.log("requestPOI", "first request ROAD task null");
        } else {
            if (pendingRequest.isCancel()) {
                LogUtil.log("requestPOI", "pre ROAD task has canceled");
            } else {
                LogUtil.log("requestPOI", "cancel pre ROAD request");
                pendingRequest.cancel();
            }
        }

        noData = false;
        pendingRequest = new TaskDataManager.TaskRequest(8092, 1, 20, -1L, uiHandler, getRequestOwner());
        VisibleRegion visibleRegion = aMap.getProjection().getVisibleRegion();
        // The region is the visible area's far-left and near-right corners, sent with the last
        // saved zoom and the current filter type.
        taskDataManager.params.setRegion(visibleRegion.farLeft.longitude, visibleRegion.farLeft.latitude, visibleRegion.nearRight.longitude, visibleRegion.nearRight.latitude, lastZoom, TaskFilter.getInstance().getFilterType());
        RequestDataEngine.getInstance().RequestData(pendingRequest);
        String level;
        // The tracked value depends on the filter type: 0 gives "16", 1 gives "19", 2 gives "18",
        // any other gives "15".
        switch (TaskFilter.getInstance().getFilterType()) {
            case 0:
                level = "16";
                break;
            case 1:
                level = "19";
                break;
            case 2:
                level = "18";
                break;
            default:
                level = "15";
                break;
        }
        StatTracker.trackEventWithValue(context, "TJ20_MINING_MAP_SHOW", level);
    }

    private void c_showLocationFailed() {
        showToast("定位失败,请重试");
    }

    private void updateMarkers() {
        // Every road marker, area marker and tip view is cleared first, so the states below never
        // stack on older drawings.
        roadLayer.clearRoadMarkers();
        roadLayer.clearAreaMarkers();
        roadLayer.clearTipViews();
        roadLayer.setDataManager(taskDataManager);
        // States are checked in order, so over-limit wins and shows both the no-task and zoom
        // tips; the area state draws area markers from the area list.
        if (taskDataManager.isOverLimitState()) {
            roadLayer.showNoTaskTip();
            roadLayer.showZoomTip();
        } else if (taskDataManager.isNoTaskState()) {
            roadLayer.showNoTaskTip();
        } else if (taskDataManager.isAreaState()) {
            roadLayer.drawAreas(layoutInflater, taskDataManager.getAreaTasks());
        }
    }

    private void cacheTasks(List<PoiRoadTaskInfo> tasks) {
        HashMap<String, PoiRoadTaskInfo> cache = roadLayer.getTaskMap();
        // Locks the list while iterating it; null entries are skipped, and a repeated task id
        // keeps the later entry.
        synchronized (tasks) {
            for (PoiRoadTaskInfo task : tasks) {
                if (task != null) {
                    cache.put(task.getmTaskId(), task);
                }
            }
        }
    }

    /**
     * The showBack flag is not read; showCancel decides whether cancelling the loading dialog also
     * cancels the pending request.
     */
    public void showLoading(boolean showBack, final boolean showCancel) {
        String tips = context.getResources().getString(R.string.poi_loading_goldmine);
        showLoadingDialog(tips, new NewBaseFragment.CancelCallback() {
            @Override
            public void onCancel() {
                if (showCancel && pendingRequest != null) {
                    pendingRequest.cancel();
                }
            }
        });
    }

    public GTPushInfo getPushInfo() {
        return pushInfo;
    }

    public void setPushInfo(GTPushInfo pushInfo) {
        this.pushInfo = pushInfo;
    }

    @Override
    public void onMarkerClick(Marker marker) {
        String markerTitle = marker.getTitle();
        // Only road markers open the detail page. Their attached object must be a PoiRoadTaskInfo.
        if ("marker_title_road".equals(markerTitle)) {
            PoiRoadTaskInfo taskInfo = (PoiRoadTaskInfo) marker.getObject();
            openRoadDetail(taskInfo);
            StatTracker.trackEvent(context, "TJ30_MINING_ROAD_TASKBUBLLE");
        }
    }

    private void moveToLocation() {
        // A zero latitude means no coordinates yet, so the camera does not move; otherwise it
        // animates to the fix at zoom 16.
        if (latitude != 0) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude,
                    longitude), DEFAULT_ZOOM));
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Coordinates and lastLocation update on every fix; only the first fix closes the loading
        // dialog, centres the map and redraws the scale bar.
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            lastLocation = location;
            if (!located) {
                dismissLoading();
                located = true;
                moveToLocation();
                updateScaleBar(0);
            }
        }
    }

    @Override
    public void onCameraChanged(CameraPosition cameraPosition, boolean b) {
        if (aMap == null || cameraPosition == null || cameraPosition.target == null) {
            return;
        }
        // Each zoom button is disabled exactly when the camera sits at the map's limit in its
        // direction and re-enabled otherwise.
        if (cameraPosition.zoom == aMap.getMinZoomLevel()) {
            btnZoomOut.setEnabled(false);
        } else {
            btnZoomOut.setEnabled(true);
        }

        if (cameraPosition.zoom == aMap.getMaxZoomLevel()) {
            btnZoomIn.setEnabled(false);
        } else {
            btnZoomIn.setEnabled(true);
        }
        updateScaleBar(0);
        Point center = lastCenter == null ? null : aMap.getProjection().toScreenLocation(lastCenter);
        // The baseline is replaced when there is none yet (lastZoom 0), zoom changed by at least
        // 1, e.g. 16 to 17.2 but not 16 to 16.5, the centre moved more than 100 by
        // GeoUtil.distance, or a refresh is forced.
        if (lastZoom == 0 || Math.abs(cameraPosition.zoom - lastZoom) >= ZOOM_STEP
                || GeoUtil.distance(aMap.getProjection().toScreenLocation(cameraPosition.target), center) > DISTANCE_THRESHOLD || forceRefresh) {
            saveCameraState(cameraPosition.target, cameraPosition.zoom);
            // The baseline is saved even when b is false, but a request is only scheduled when b
            // is true or a refresh is forced; the 300 ms delay lets cancelDelayedRefresh drop it
            // if another move starts first.
            if (b || forceRefresh) {
                forceRefresh = false;
                handler.sendEmptyMessageDelayed(1001, 300);
            }
        }
    }


    private void updateScaleBar(int delay) {
        // Runs on the UI handler after the given delay; the bar image width comes from the map's
        // metres per pixel and its height is copied from the scale text view.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (aMap != null) {
                    int width = MapScaleUtil.scaleToMeters(aMap.getScalePerPixel());
                    tvScaleValue.setText(MapScaleUtil.formatScaleText(aMap.getScalePerPixel()));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            width, tvScaleValue.getLayoutParams().height);
                    ivScale.setLayoutParams(params);
                }
            }
        }, delay);
    }

    private void saveCameraState(LatLng target, float zoom) {
        lastCenter = target;
        lastZoom = zoom;
    }

    @Override
    public void cancelDelayedRefresh() {
        // Drops any delayed request posted by onCameraChanged that has not run yet.
        handler.removeMessages(1001);
    }

    @Override
    public void onReloadRequested() {
        dismissLoading();
    }

    class ButtonClickListener implements View.OnClickListener {
        private ButtonClickListener() {
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.main_task_road_btn_first:
                    showTaskDialog();
                    break;
                case R.id.imgBtnGps:
                    // Locate and refresh run only when canRequest allows it, but their click
                    // events are tracked either way.
                    if (canRequest()) {
                        roadLayer.locate();
                    }
                    StatTracker.trackEvent(context, "TJ20_MINING_LACATE_CLICK");
                    break;
                case R.id.imgBtnZoomin:
                    if (aMap != null) {
                        aMap.animateCamera(CameraUpdateFactory.zoomIn());
                        StatTracker.trackEventWithValue(context, "TJ20_MINING_ZOOM_CLICK", "1");
                    }
                    break;
                case R.id.imgBtnZoomout:
                    if (aMap != null) {
                        aMap.animateCamera(CameraUpdateFactory.zoomOut());
                        StatTracker.trackEventWithValue(context, "TJ20_MINING_ZOOM_CLICK", "2");
                    }
                    break;
                case R.id.imgBtnRefresh:
                    if (canRequest()) {
                        refreshData();
                    }
                    StatTracker.trackEvent(context, "TJ20_MINING_REFRESH_CLICK");
                    break;
                case R.id.main_task_road_btn_second:
                    CPPoiRoadRecFragment poiRoadRecFragment = new CPPoiRoadRecFragment();
                    startFragment(poiRoadRecFragment);
                    StatTracker.trackEventWithValue(context, "TJ20_MINING_RECORDS", "1");
                    break;
                default:
                    break;
            }
        }
    }

    private void openRoadDetail(PoiRoadTaskInfo taskInfo) {
        Bundle bundle = new Bundle();
        // The task goes to the detail page serialised under this key; its result comes back
        // through onFragmentResult with ROAD_DETAIL_REQUEST_CODE.
        bundle.putSerializable("PoiRoadTaskInfoInfo", taskInfo);
        CPPOIRoadDetailFragment roadDetailFragment = new CPPOIRoadDetailFragment();
        roadDetailFragment.setArguments(bundle);
        startFragmentForResult(roadDetailFragment, ROAD_DETAIL_REQUEST_CODE);
    }

    @Override
    protected void onFragmentResult(int requestCode, boolean success, Bundle arguments) {
        super.onFragmentResult(requestCode, success, arguments);
        // Only a successful detail result is used: a returned task id removes that task from the
        // layer, and a report-success flag reloads tasks through refreshData.
        if (requestCode == ROAD_DETAIL_REQUEST_CODE && success) {
            String succTaskId = arguments.getString(ROAD_SUCC_KEY);
            boolean reportSucc = arguments.getBoolean(ROAD_REPORT_SUCC_KEY, false);
            if (!TextUtils.isEmpty(succTaskId)) {
                roadLayer.removeTask(succTaskId);
            }
            if (reportSucc) {
                refreshData();
            }
        }
    }

    private TaskLoader getTaskLoader() {
        // Created on first use and reused for later refreshes.
        if (taskLoader == null) {
            taskLoader = new TaskLoader();
        }
        return taskLoader;
    }

    private void applyPushCamera() {
        if (pushInfo == null) {
            return;
        }
        // Only GTPushInfoHasLocation moves the camera. Other push types are stored but not applied
        // here.
        if (pushInfo instanceof GTPushInfoHasLocation) {
            GTPushInfoHasLocation locationInfo = (GTPushInfoHasLocation) pushInfo;

            CameraUpdate update = null;
            // A push latitude of zero means no push position. With a position, the camera centres
            // there at the current saved zoom; a non-zero push zoom overrides that, centring on
            // the push position or, with no position, on the user's coordinates. Example: latitude
            // 0 and zoom 18 centres on the user at zoom 18; both zero leaves the camera alone.
            if (locationInfo.getLatitude() != 0) {
                update = CameraUpdateFactory.newLatLngZoom(new LatLng(locationInfo.getLatitude(), locationInfo.getLongitude()), lastZoom);
            }
            if (locationInfo.getZoom() != 0) {
                update = CameraUpdateFactory.newLatLngZoom(locationInfo.getLatitude() != 0 ? new LatLng(locationInfo.getLatitude(), locationInfo.getLongitude()) : new LatLng(latitude, longitude), locationInfo.getZoom());
            }
            if (update != null) {
                aMap.moveCamera(update);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        // Runs on the main thread; only the road-search push event type is handled, and its data
        // is stored as the push info before the camera is moved.
        if (TextUtils.equals(message.getType(), "com.autonavi.gxdtaojin.function.main.CPMainEventType.PushRoadSearch")) {
            pushInfo = (GTPushInfo) message.getData();
            applyPushCamera();
        }
    }
}
