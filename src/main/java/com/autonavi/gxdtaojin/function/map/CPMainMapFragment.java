/*
 * Runs the main map screen. It builds the shared map and its overlay buttons, follows location
 * fixes and camera moves, and requests POI and road-task data for the visible region. A location
 * fix sets latitude and longitude, and both data requests refuse to run until one exists. Camera
 * moves record the last target and zoom, which are sent as request parameters. Responses arrive in
 * onRequestSuccess or networkFailed, keyed by model type, and are handed to a MapController that
 * clears and redraws markers, clusters and road lines. Static accessor methods expose private
 * fields and methods to helper listeners and runnables that are built with this fragment.
 */
package com.autonavi.gxdtaojin.function.map;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.VisibleRegion;
import com.autonavi.gxdtaojin.CPGoldListActivity;
import com.autonavi.gxdtaojin.CPGoldRecordFragment;
import com.autonavi.gxdtaojin.CPHomeTabFragment;
import com.autonavi.gxdtaojin.NewBaseFragment;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.TaobaoIntentService;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.CPModelTypeDefine;
import com.autonavi.gxdtaojin.base.fragment.PlugBaseFragment;
import com.autonavi.gxdtaojin.base.fragment.SingleMapFragment;
import com.autonavi.gxdtaojin.base.view.AutoSwitchTextView;
import com.autonavi.gxdtaojin.function.CPPageH5ShowActivity;
import com.autonavi.gxdtaojin.function.main.tasks.CPIndoorDistributionFragment;
import com.autonavi.gxdtaojin.function.map.poiroad.CPPOIRoadDetailFragment;
import com.autonavi.gxdtaojin.function.search.CPSearchFragment;
import com.autonavi.gxdtaojin.function.tab.IMaterialModel;
import com.autonavi.gxdtaojin.function.verifypoi.CPVerifyCellActivity;
import com.autonavi.gxdtaojin.function.verifypoi.CPVerifyMainPoiActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.MarqueeClickListener;
import unnamed.ExitKeyListener;
import unnamed.PostDelayedRefreshTask;
import unnamed.MainHandler;
import unnamed.EventEntryClickListener;
import unnamed.TipLayoutRunnable;
import unnamed.TipAnimatorListener;
import unnamed.MineDialogCallback;
import unnamed.CoreUserDetailListener;
import unnamed.CoreUserOkListener;
import unnamed.RoadAdapterListener;
import unnamed.CategoryPopupListener;
import unnamed.PoiLoadingCallback;
import unnamed.AbandonDialogListener;
import unnamed.ExitDialogListener;
import unnamed.ModelListener;
import unnamed.MapController;
import unnamed.RoadTaskManager;
import unnamed.MaterialProvider;
import unnamed.CategoryListDialog;
import com.autonavi.gxdtaojin.model.CPGetMapPoiZoomModelManager;
import com.autonavi.gxdtaojin.model.CPMyTaskGetTaskModelManager;
import unnamed.NearbyPoiResult;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import unnamed.TaskDataManager;
import unnamed.TaskFilter;
import unnamed.AreaPointManager;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import unnamed.LocationManager;
import unnamed.ListenerHub;
import unnamed.MarkerIconCache;
import unnamed.GuideManager;
import unnamed.SharedPrefs;
import unnamed.CategoryManager;
import unnamed.LocationHelper;
import com.autonavi.gxdtaojin.toolbox.utils.TimeUtil;
import unnamed.CameraFlags;
import unnamed.LogUtils;
import unnamed.SharedPrefUtils;
import unnamed.UserSession;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import unnamed.StatTracker;
import unnamed.LogModules;
import unnamed.Logger;
import unnamed.TipDialog;
import unnamed.OperationTracker;
import com.autonavi.gxdtaojin.application.Urls;
import unnamed.ConfigLoader;
import unnamed.GoldConstants;
import unnamed.OperationConfig;
import unnamed.EventDispatcher;
import unnamed.DistributeDataInfo;
import unnamed.CPDialog;
import unnamed.CustomDialog;
import unnamed.AreaPointInfo;
import com.autonavi.gxdtaojin.data.DataCategoryInfo;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.data.PoiPreviewInfo;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import unnamed.ArgumentKeys;
import com.autonavi.gxdtaojin.base.ConfigDataManager;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;
import com.autonavi.gxdtaojin.application.DeviceInfoUtils;

/**
 * Acts as the MapController's listener, set in initViews, and as an EventDispatcher listener,
 * registered in onCreateView and unregistered in onDestroy.
 */
public class CPMainMapFragment extends NewBaseFragment implements ModelListener,
        EventDispatcher.Listener {

    /**
     * One click handler is shared by every overlay button bound in bindClickListeners and
     * dispatches on the view id. The event-entry button and the marquee get their own listeners
     * instead.
     */
    private class ButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.ivMyrecord:
                    // recordOpened stops repeated taps from stacking several record pages. It is
                    // reset in onResume, so only one record page can be opened per return to this
                    // screen.
                    if (!recordOpened){
                        // The static mode is set before the fragment is created and started, so
                        // the record page sees mode 1 when it starts.
                        CPGoldRecordFragment.mode = 1;
                        startFragment(new CPGoldRecordFragment());
                        recordOpened = true;
                        StatTracker.onEvent(getContext(CPMainMapFragment.this), "TJ20_MINING_RECORDS");
                    }
                    break;
                case R.id.imgBtnGps:
                    // The camera only recenters when isActive() holds, but the statistic is logged
                    // on every tap.
                    if(isActive()){
                        getMapController(CPMainMapFragment.this).moveToMyLocation();
                    }
                    StatTracker.onEvent(getContext(CPMainMapFragment.this), "TJ20_MINING_LACATE_CLICK");
                    break;
                case R.id.imgBtnRefresh:
                    if (isActive()) {
                        refreshMapData();
                    }
                    StatTracker.onEvent(getContext(CPMainMapFragment.this), "TJ20_MINING_REFRESH_CLICK");
                    break;
                case R.id.ivIndoor: {
                    CPIndoorDistributionFragment fragment = new CPIndoorDistributionFragment();
                    startFragment(fragment);
                    StatTracker.onEvent(getContext(CPMainMapFragment.this), "TJ30_MINING_INDOOR_CLICK");
                    break;
                }

                case R.id.title_default_search_tv: {
                    // 跳转到搜索页面
                    CameraFlags.enabled = false;
                    // The last location fix is passed, not the camera centre. Both values are
                    // still 0.0 if no fix has arrived yet.
                    Bundle bundle = new Bundle();
                    bundle.putDouble("my_location_lat", latitude);
                    bundle.putDouble("my_location_lng", longitude);
                    CPSearchFragment fragment = new CPSearchFragment();
                    fragment.setArguments(bundle);
                    startFragment((PlugBaseFragment) fragment);

                    StatTracker.onEvent(getContext(CPMainMapFragment.this), "TJ20_SEARCH_CLICK");
                    break;
                }
                case R.id.list_show_btn:
                    openPoiList();
                    break;
                case R.id.tvTaskNum: {
                    // The material-banner key is marked for the current user, so
                    // updateMaterialBanner keeps the tip hidden from now on. The tip is hidden
                    // before the activity page opens.
                    setScaleVisible(false);
                    SharedPrefUtils.mark(getActivity(), "autonavi_config_material_show_key_by_id", UserSession.getInstance().getUserId());
                    CPPageH5ShowActivity.startWithTitle(getContext(CPMainMapFragment.this), Urls.URL_MY_PAGE_ACTIVE , getResources().getString(R.string.doings_area));
                    break;
                }
                case R.id.rlRefresh:
                    setScaleVisible(false);
                    // Stores false under the operation key and hides the tip. The confirmation
                    // toast stays for 1500 ms.
                    prefs.putBoolean(OperationPrefKeys.ALREADY_SHOW_OPERATION_KEY, false);
                    showToastWithTime(getResources().getString(R.string.mainactivity_close_operation), 1500);
                    break;
                case R.id.imgBtnZoomin:
                    // The event value "1" marks zoom in and "2" marks zoom out.
                    // onCameraChangeFinish disables these buttons at the map's maximum or minimum
                    // zoom.
                    if (getAMap(CPMainMapFragment.this) != null) {
                        getAMap(CPMainMapFragment.this).animateCamera(CameraUpdateFactory.zoomIn());
                        StatTracker.onEventValue(getContext(CPMainMapFragment.this), "TJ20_MINING_ZOOM_CLICK", "1");
                    }
                    break;
                case R.id.imgBtnZoomout:
                    if (getAMap(CPMainMapFragment.this) != null) {
                        getAMap(CPMainMapFragment.this).animateCamera(CameraUpdateFactory.zoomOut());
                        StatTracker.onEventValue(getContext(CPMainMapFragment.this), "TJ20_MINING_ZOOM_CLICK", "2");
                    }
                    break;
                case R.id.llCategory:
                    // Opening the filter hides the marquee. showCategoryFilter also hides the
                    // category button while the popup is open.
                    showCategoryFilter();
                    getMarqueeLayout(CPMainMapFragment.this).setVisibility(View.GONE);

                    StatTracker.onEvent(getContext(CPMainMapFragment.this), "TJ20_MINING_FILTER");

                    break;
                default:
                    break;
            }
        }

    }

    /**
     * onCameraChangeFinish records a new map state only when the target moved more than this many
     * screen pixels or the zoom changed by at least MIN_ZOOM_CHANGE.
     */
    private static final double MIN_MOVE_DISTANCE_PX = 200.0;
    private static final float MIN_ZOOM_CHANGE = 1.0f;
    /**
     * Request code used when starting the road detail fragment. onFragmentResult matches on it.
     */
    private static final int ROAD_DETAIL_REQUEST_CODE = 1004;
    /**
     * Bundle key under which the road detail page returns the id of the finished task.
     */
    public static final String ROAD_SUCC_KEY = "road_succ";
    public static final int MAX_POINT_COUNT = 30;
    public static final int SECOND_LEVEL = 2;
    /**
     * Maps a level code to a drawable. They are filled once in the static initializer, and both
     * maps use the keys 1, 2 and MODE_TERTIARY (3).
     */
    public static final HashMap<Integer, Integer> markerIconsNormal = new HashMap<>();
    public static final HashMap<Integer, Integer> markerIconsGray = new HashMap<>();
    /**
     * Holds 20dp converted to pixels and is set on every onCreateView. For example, at a display
     * density of 3.0 it becomes 60. It stays 0 until the first view is created.
     */
    public static int iconSizePx = 0;
    /**
     * loadRoadTasks only runs when this value is between 1 and 341 inclusive.
     */
    public static int dataStage = 0;


    private static final float DEFAULT_ZOOM = 16f;

    private SharedPrefs prefs;
    /**
     * Last location fix. Both stay 0.0 until onLocationChanged runs, and the data requests refuse
     * to run while latitude <= 0.
     */
    private double latitude, longitude;
    /**
     * Null until a fix arrives. refreshMapData only requests data when this is set, and onResume
     * tries to fill it from LocationManager's cached fix.
     */
    private AMapLocation lastLocation = null;
    /**
     * Last point result from the zoom model. onResume redraws it, so it may still be null there if
     * no POI response has arrived.
     */
    private ArrayList<GoldInfo2> poiList = null;
    /**
     * The currently built filter popup. showCategoryFilter only builds a new one when this is null
     * or closed.
     */
    private DistributeDataInfo categoryPopup = null;
    /**
     * lastTarget and lastZoom are written only by saveMapState. lastZoom is sent with both data
     * requests, and a value of 0.0 forces the next camera change to be saved.
     */
    private LatLng lastTarget;
    private float lastZoom;
    /**
     * Started in onCreateView on first launch when the network is connected, and destroyed in
     * onDestroy.
     */
    private LocationHelper upgradeChecker = null;
    private ImageView indoorButton;
    private ImageView eventEntryButton;
    private ImageView recordButton;
    private ImageButton refreshButton;
    private RelativeLayout refreshLayout;
    private TextView scaleValueView;
    private ImageView scaleImage;
    private LinearLayout tipLayout;
    private LinearLayout categoryLayout;
    private TextView categoryView;
    private ImageButton gpsButton;
    private ImageButton zoomInButton;
    private ImageButton zoomOutButton;
    /**
     * The map view is shared through SingleMapFragment rather than owned by this fragment, so it
     * is cleared in onCreateView and paused and resumed through SingleMapFragment.
     */
    private MapView mapView;
    private AMap aMap;
    /**
     * Captured in onDestroyView, applied once in onResume and then cleared, so the camera returns
     * to where it was before the view was rebuilt.
     */
    private CameraPosition savedCameraPosition;

    /**
     * Dialog built from a non-empty 8036 response.
     */
    private CategoryListDialog roadTaskAdapter = null;

    private AutoSwitchTextView marqueeView;
    private LinearLayout marqueeLayout;


    /**
     * Last cluster result, set when the zoom model reports a cluster result.
     */
    List<PoiPreviewInfo> clusterList = null;

    /**
     * Makes sure the location is reported only once per fragment instance.
     */
    private boolean firstLocation = true;


    /**
     * Both models are looked up once in the RequestDataEngine registry by type. Responses are read
     * from these shared objects, and request parameters are written into them.
     */
    private CPGetMapPoiZoomModelManager zoomModel = (CPGetMapPoiZoomModelManager) RequestDataEngine.getInstance().findByInfo(8109);
    private TaskDataManager roadModel = (TaskDataManager) RequestDataEngine.getInstance().findByInfo(8092);
    /**
     * The requests currently in flight. Each new request cancels the previous one if it is still
     * running, and onDestroyView cancels both.
     */
    private CPGetMapPoiZoomModelManager.StreetInfoReqTask poiRequestTask;
    private TaskDataManager.TaskRequest roadRequestTask;

    private TextView taskNumView;
    private LocalBroadcastManager localBroadcast = null;
    private BroadcastReceiver broadcastReceiver = null;

    /**
     * While true, updateTopicNotice hides the marquee. showCategoryFilter sets it, and a POI
     * response or setCategoryPanelOpen clears it.
     */
    private boolean categoryPanelOpen;
    private boolean recordOpened = false;

    /**
     * The hosting activity, captured in onCreateView before prefs, dialogs and statistics use it.
     * It is null before the first view is created.
     */
    private Context context;

    /**
     * Set in onDestroyView and cleared in onCreateView. onRequestSuccess drops any response that
     * arrives while it is set.
     */
    private boolean destroyed;
    private LayoutInflater inflater;
    /**
     * Each flag is cleared when its request starts and set from the response or the failure. Both
     * are combined to decide whether to show the "no data" toast.
     */
    private boolean noPoiData;
    private boolean noRoadData;
    /**
     * Area points are walked one request at a time. roadIndex advances after each success or
     * failure of the area-check model.
     */
    private ArrayList<AreaPointInfo> roadTaskList;
    private int roadIndex = 0;

    /**
     * Created only once and reused when the view is recreated. initViews calls init and sets the
     * listener on every creation.
     */
    private MapController mapController;


    /**
     * These static accessors give helper classes access to private fields and methods. They return
     * the live field references.
     */
    public static LinearLayout getMarqueeLayout(CPMainMapFragment obj) {
        return obj.marqueeLayout;
    }

    public static void setCategoryBackground(CPMainMapFragment obj, DataCategoryInfo category) {
        obj.setCategoryBackground(category);
    }

    /**
     * Sets the flag and returns the value that was passed in.
     */
    public static boolean setCategoryPanelOpen(CPMainMapFragment obj, boolean open) {
        obj.categoryPanelOpen = open;
        return open;
    }

    public static Context getContext(CPMainMapFragment obj) {
        return obj.context;
    }

    public static CategoryListDialog getAdapter(CPMainMapFragment obj) {
        return obj.roadTaskAdapter;
    }


    public static void requestPoiData(CPMainMapFragment obj) {
        obj.requestPoiData();
    }



    public static void animateTipLayout(CPMainMapFragment obj, boolean visible) {
        obj.animateTipLayout(visible);
    }

    public static boolean isNormalCategoryOf(CPMainMapFragment obj) {
        return obj.isNormalCategory();
    }

    public static void requestRoadData(CPMainMapFragment obj) {
        obj.requestRoadData();
    }

    public static MapController getMapController(CPMainMapFragment obj) {
        return obj.mapController;
    }

    public static DistributeDataInfo getTipLayoutHolder(CPMainMapFragment obj) {
        return obj.categoryPopup;

    }

    public static AutoSwitchTextView getMarqueeView(CPMainMapFragment obj) {
        return obj.marqueeView;

    }

    public static void updateTopicNotice(CPMainMapFragment obj) {
        obj.updateTopicNotice();
    }

    public static CPGetMapPoiZoomModelManager.StreetInfoReqTask getZoomModel(CPMainMapFragment obj) {
        return obj.poiRequestTask;
    }

    public static TaskDataManager.TaskRequest getRoadModel(CPMainMapFragment obj) {
        return obj.roadRequestTask;
    }

    public static AMap getAMap(CPMainMapFragment obj) {
        return obj.aMap;
    }

    public static TextView getTaskNumView(CPMainMapFragment obj) {
        return obj.scaleValueView;
    }

    public static ImageView getScaleImage(CPMainMapFragment obj) {
        return obj.scaleImage;
    }

    public static LinearLayout getTipLayout(CPMainMapFragment obj) {
        return obj.tipLayout;
    }

    static {
        // The gray map mirrors the normal map's keys so that both can be indexed with the same
        // level code. Keys 2 and 3 share one gray drawable.
        markerIconsNormal.put(1, R.drawable.marker_gaojia_red);
        markerIconsNormal.put(2, R.drawable.level_3);
        markerIconsNormal
                .put(MapModeCodes.MODE_TERTIARY, R.drawable.level_1);

        markerIconsGray.put(1, R.drawable.marker_gaojia_gray);
        markerIconsGray.put(2, R.drawable.level_3_1_gray);
        markerIconsGray.put(MapModeCodes.MODE_TERTIARY, R.drawable.level_3_1_gray);

    }

    /**
     * Set once the material tip has been shown, after which updateMaterialBanner does nothing.
     */
    boolean initialized = false;
    /**
     * Both must be true before onResume shows the state dialogs. mapReady is also required by
     * moveToLocation.
     */
    public boolean locationReady = false;
    public boolean mapReady = false;
    /**
     * Kept so an existing dialog can be shown again instead of building a new one.
     */
    public CPDialog abandonDialog = null;
    public CPDialog exitDialog = null;

    /**
     * Message 1001 is queued here by onCameraChangeFinish and removed in onCameraChangeStart.
     */
    public Handler handler = new MainHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is inflated without a parent, and the result becomes rootView, which findView
        // relies on in initViews.
        rootView = inflater.inflate(R.layout.fragment_map_main, null);
        initialized = false;
        destroyed = false;

        ConfigLoader.load();
        context = getActivity();
        this.inflater = inflater;

        prefs = new SharedPrefs(context);

        mapView = SingleMapFragment.getMapView();
        aMap = mapView.getMap();
        // The shared map is cleared so markers left by an earlier view do not remain.
        aMap.clear();

        upgradeChecker = new LocationHelper(getActivity());

        iconSizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) 20,
                context.getResources().getDisplayMetrics());
        EventDispatcher.getInstance().register(this);

        CPApplication.getInstance().setUpgradeInfoManager();

        initViews();
        bindClickListeners();

        checkUpgrade();

        // The location helper is only started on the app's first launch, and only when the network
        // is connected.
        if (NetworkUtils.isConnect(getActivity())) {
            if (CPApplication.bIsFirst) {
                // Starts the location helper created above.
                upgradeChecker.startLocation();
            }
        }

        if (TipDialog.shouldShow(context)) {
            CustomDialog.showDialog(new TipDialog(context));
        }

        Logger coreUserGtag = LogModules.getInstance().getLogger("gtag_module_coreuser");
        // The device id and its MD5 are logged only when the core-user logger exists.
        if (coreUserGtag != null) {
            coreUserGtag.debug("main map for core user: deviced_id = "
                    + DeviceInfoUtils.getDeviceIdMd5() + "; imei = " + DeviceInfoUtils.getDeviceId());
        }

        loadRoadTasks();
        StatTracker.onEvent(context, "GXD_ID_CP_MAP_ZX");
        return rootView;
    }

    private void initViews() {
        // The controller survives view recreation. It is initialised, given this fragment as
        // listener and added to ListenerHub on every call.
        if(mapController==null)
            mapController = new MapController(mapView.getMap());
        mapController.init();
        mapController.setListener(this);
        ListenerHub.getInstance().addListener(mapController);

        updateHomeTabVisibility();

        indoorButton = (ImageView) findView(R.id.ivIndoor);
        // The indoor button is shown only when ConfigDataManager.mIndoorStatus is true.
        // onUserInfoUpdated re-evaluates this flag.
        indoorButton.setVisibility(ConfigDataManager.mIndoorStatus ? View.VISIBLE : View.GONE);
        eventEntryButton = (ImageView) findView(R.id.event_entry_btn);
        // Must run after eventEntryButton is assigned, because showEventEntry may set its image
        // and listener.
        showEventEntry();
        recordButton = (ImageView) findView(R.id.ivMyrecord);
        zoomInButton = (ImageButton) findView(R.id.imgBtnZoomin);
        zoomOutButton = (ImageButton) findView(R.id.imgBtnZoomout);
        gpsButton = (ImageButton) findView(R.id.imgBtnGps);
        scaleValueView = (TextView) findView(R.id.tvScaleValue);
        scaleImage = (ImageView) findView(R.id.ivScale);
        tipLayout = (LinearLayout) findView(R.id.llTip);
        marqueeView = ((AutoSwitchTextView) findView(R.id.mAutoSwitchTextView));
        marqueeView.setTextColor(getResources().getColor(R.color.gold_color_task_name));
        marqueeView.setTextSize(15f);
        marqueeLayout = (LinearLayout) findView(R.id.activity_marquee);
        marqueeLayout.setOnClickListener(new MarqueeClickListener(this));
        taskNumView = (TextView) findView(R.id.tvTaskNum);
        refreshButton = (ImageButton) findView(R.id.imgBtnRefresh);
        refreshLayout = (RelativeLayout) findView(R.id.rlRefresh);
        categoryLayout = (LinearLayout) findView(R.id.llCategory);
        categoryView = (TextView) findView(R.id.tvCategory);

        // Must run after taskNumView is assigned, because it may set that view's text.
        updateMaterialBanner();
    }

    private void bindClickListeners() {

        ButtonClickListener clickListener = new ButtonClickListener();
        indoorButton.setOnClickListener(clickListener);
        recordButton.setOnClickListener(clickListener);
        zoomInButton.setOnClickListener(clickListener);
        zoomOutButton.setOnClickListener(clickListener);
        gpsButton.setOnClickListener(clickListener);
        refreshLayout.setOnClickListener(clickListener);
        refreshButton.setOnClickListener(clickListener);
        taskNumView.setOnClickListener(clickListener);
        categoryLayout.setOnClickListener(clickListener);
        // 点击list按钮
        findView(R.id.list_show_btn).setOnClickListener(clickListener);

        findView(R.id.title_default_search_tv).setOnClickListener(clickListener);
    }


    /**
     * Runs the start animation only once per launch, because the application flag is cleared right
     * after the animation is started.
     */
    public void checkFirstStartMain() {
        // 首次进入主页面
        if (CPApplication.bIsFirstStartMain) {
            OperationTracker.getInstance().startAnimation(getRequestTag(), uiHandler);
            CPApplication.bIsFirstStartMain = false;
        }
    }

    /**
     * Called from onCreateView, onResume and onUserInfoUpdated. It shows the update dialog every
     * time a new version is known and the network is connected.
     */
    public void checkUpgrade() {
        if (NetworkUtils.isConnect(context)) {
            if (CPApplication.getInstance().getUpgradeInfoManager().hasNewVersion()) {
                CPApplication.getInstance().getUpgradeInfoManager()
                        .showUpdateDialog(getActivity());
            }
        }
    }

    public void showMineDialog() {
        GuideManager.getInstance().show(getActivity(),
                new MineDialogCallback(this));
    }

    /**
     * Compares the new level with the last level stored for this user. If nothing is stored (-1)
     * or the level is unchanged, it only stores the level. For example, a stored 3 and a new 6
     * shows the upgrade text with two buttons, while a stored 6 and a new 3 shows the downgrade
     * text with one button.
     */
    private void showCoreUserDialog(int level) {
        String alertText = null;
        int decreaseOrUpgrade = 0;// 可能降级或升级,弹不同的提示框
        // level 不变不弹框

        SharedPrefs prefs = new SharedPrefs(getActivity());
        int levelRawInt = prefs.getInt(
                UserSession.getInstance().getUserId() + "_gxd_upgrade_core_user", -1);
        // The stored level is overwritten in both branches, so each change produces a dialog at
        // most once.
        if (levelRawInt != -1 && levelRawInt != level) {
            switch (level) {
                case 6:
                    alertText = "天了噜～您已经晋升为高级核心用户，享受优先审核特权，还可能获得高质量作业奖励！继续加油吧！";
                    decreaseOrUpgrade = 2;
                    break;
                case 3:
                    // For example, a stored 0 and a new 3 gives 3 > 0, so this counts as a
                    // promotion. A stored 6 and a new 3 falls to the else branch.
                    if (level > levelRawInt) {
                        alertText = "恭喜！您已经成为核心用户，快去领取悬赏任务吧！坚持高质量完成任务就能升级为高级核心用户，享受优先审核的特权哦！";
                        decreaseOrUpgrade = 1;
                    } else {
                        alertText =
                                "很遗憾，由于近期作业质量略低，您已经被降级为初级核心用户。请再接再厉，我们在高级区等你哦！";
                        decreaseOrUpgrade = 0;
                    }
                    break;

                default:
                    // Any other level only produces the loss message when the previous level was 3
                    // or 6. For example, a change from 1 to 2 produces no text and no dialog.
                    if (levelRawInt == 3 || levelRawInt == 6) {
                        alertText =
                                "很遗憾，由于作业质量太差，您已经被取消核心用户资格。请再接再厉，好好修炼哟～";
                    }
                    decreaseOrUpgrade = 0;
                    break;
            }

            if (!TextUtils.isEmpty(alertText)) {
                CPDialog dialogHelper = new CPDialog(
                        getActivity());
                // Promotions (1 and 2) get a second button to view details. The loss and downgrade
                // messages get a single OK button.
                if (decreaseOrUpgrade == 1 || decreaseOrUpgrade == 2) {
                    String ok = getResources().getString(
                            R.string.reward_ok);
                    String detail = getResources().getString(
                            R.string.check_detail);
                    dialogHelper.showTwoButtonDialog(null, alertText, ok, detail,
                            new CoreUserDetailListener(this,
                                    dialogHelper)).show();
                } else {
                    String ok = getActivity().getString(R.string.reward_ok);
                    dialogHelper.setContent(null, alertText, ok,
                            new CoreUserOkListener(this, dialogHelper)).display();
                }
            }
            prefs.putInt(
                    UserSession.getInstance().getUserId() + "_gxd_upgrade_core_user", level);
        } else {
            prefs.putInt(
                    UserSession.getInstance().getUserId() + "_gxd_upgrade_core_user", level);
        }
    }

    @Override
    public boolean onRequestSuccess(int type, Object obj) {
        if (destroyed) {
            return false;
        }

        // Assumes every response object is a ReqInfoTaskBase. Anything else throws a
        // ClassCastException here.
        int modelManagerType = ((ModelManagerBase.ReqInfoTaskBase) obj)
                .getModelManagerType();
        // 8109 is the type used for poiRequestTask and zoomModel.
        if (modelManagerType == 8109) {
            LogUtils.debug(logTag, "update success zoom model");
            if (zoomModel != null) {
                mapController.setPoiModel(zoomModel);

                // Road overlays are removed when the category is neither 0 nor 13, because
                // requestRoadData only runs for those two categories.
                if (!isNormalCategory()) {
                    mapController.clearRoadLines();
                    mapController.clearRoadTasks();
                    mapController.clearRoadClusters();
                }

                // Old POI and cluster markers are always cleared before new ones are drawn. The
                // result is either points, clusters or neither.
                mapController.clearPoiMarkers();
                mapController.clearClusterMarkers();

                if (zoomModel.isPointResult()) {
                    poiList = zoomModel.getPOIListData();
                    mapController.showPoiMarkers(poiList, true);
                    noPoiData = poiList.size() == 0;
                } else if (zoomModel.isClusterResult()) {
                    clusterList = zoomModel.getClusterPOIListData();
                    mapController.showClusterMarkers(inflater, clusterList);
                    noPoiData = clusterList.size() == 0;
                } else {
                    noPoiData = true;
                }

                // In category 0 the toast needs both POI and road data to be empty. In cluster
                // categories only POI data is checked. Category 13 gets its toast from the road
                // branch.
                if (isPoiCategory() && noPoiData && noRoadData) {
                    showTipToast(getString(R.string.poi_nodata));
                } else if (isClusterCategory() && noPoiData) {
                    showTipToast(getString(R.string.poi_nodata));
                }
            }
            hideLoading();
            categoryPanelOpen = false;
            updateTopicNotice();
            // User state 1 shows the abandon dialog and 2 shows the exit dialog, once the POI data
            // has loaded.
            int mapMode = UserSession.getInstance().getUserState();
            if (mapMode == 1) {
                showAbandonDialog();

            } else if (mapMode == 2) {
                showExitDialog();
            }
        } else if (modelManagerType == 8036) {
            NearbyPoiResult model = (NearbyPoiResult) RequestDataEngine.getInstance().findByInfo(8036);
            // An empty nearby list returns early without building a dialog.
            ArrayList materialInfos = model.list;

            if (materialInfos.size() == 0){
                return true;
            }

            // The dialog gets a copy of the list, while the listener and the tracker get the
            // original list.
            roadTaskAdapter = new CategoryListDialog(context, new ArrayList<>(materialInfos));
            roadTaskAdapter.setListener(new RoadAdapterListener(this, materialInfos));

            CustomDialog.showDialog(roadTaskAdapter);
            OperationTracker.getInstance().showPois(getRequestTag(), uiHandler, materialInfos);

        } else if (modelManagerType == 8038){
            CPMyTaskGetTaskModelManager taskClaimModel = (CPMyTaskGetTaskModelManager) RequestDataEngine.getInstance().findByInfo(8038);
            if (taskClaimModel.isResponceSuccess){
                showToast("任务领取成功");
            }else {
                showToast("任务领取失败");
            }
        } else if (modelManagerType == 8092) {
            // The controller's id-keyed road map is rebuilt from the new task list, so it only
            // holds this response's tasks.
            mapController.getRoadTaskMap().clear();
            putRoadTasks(roadModel.getRoadTasks());
            if (roadModel == null) {
                return false;
            }
            mapController.clearRoadLines();
            mapController.clearRoadTasks();
            mapController.clearRoadClusters();
            mapController.setRoadModel(roadModel);
            // Drawing priority: a non-empty task list draws tasks and lines. Otherwise the no-task
            // state draws tasks, and the area state draws clusters.
            if (!roadModel.getRoadTasks().isEmpty()) {
                mapController.showRoadTasks();
                mapController.showRoadLines();
            } else if (roadModel.isNoTaskState()) {
                mapController.showRoadTasks();
            } else if (roadModel.isAreaState()) {
                mapController.showRoadClusters(inflater, roadModel.getAreaTasks());
            }

            // True only when the response has neither road tasks nor area tasks.
            noRoadData = roadModel.getRoadTasks().size() == 0 && roadModel.getAreaTasks().size() == 0;

            // Category 0 needs both data sets to be empty before showing the toast, and category
            // 13 only needs the road data to be empty.
            if (isPoiCategory() && noPoiData && noRoadData) {
                showTipToast(getString(R.string.road_nodata));
            } else if (isRoadCategory() && noRoadData) {
                showTipToast(getString(R.string.road_nodata));
            }

        }else if(modelManagerType == CPModelTypeDefine.AUTONAVI_AREA_WRORKING_CHECK_MODEL){
            // Marks the current area point as loaded, then requests the next one, so the points
            // are checked in order, one request at a time.
            if(roadIndex < roadTaskList.size()){
                RoadTaskManager.getInstance().markLoaded(roadTaskList.get(roadIndex),false);
            }
            // Pre-increment, so the next index is both stored and requested. loadRoadTaskAt stops
            // at the end of the list.
            loadRoadTaskAt(++roadIndex);
        }
        return true;
    }

    /**
     * Keys each task by its id, so a later task with the same id replaces an earlier one. Null
     * entries are skipped, and the list is locked while it is read.
     */
    private void putRoadTasks(List<PoiRoadTaskInfo> tasks){
        HashMap<String,PoiRoadTaskInfo> roads = mapController.getRoadTaskMap();
        synchronized (tasks){
            for(PoiRoadTaskInfo roadInfo:tasks){
                if(roadInfo == null)
                    continue;
                roads.put(roadInfo.getmTaskId(),roadInfo);
            }
        }
    }

    /**
     * Type 0 is the POI category and 13 the road category. All other types are treated as cluster
     * categories.
     */
    private boolean isNormalCategory() {
        return ConfigDataManager.mDataCategoryInfo.type == 0
                || ConfigDataManager.mDataCategoryInfo.type == 13;
    }

    private boolean isRoadCategory() {
        return ConfigDataManager.mDataCategoryInfo.type == 13;
    }

    private boolean isPoiCategory() {
        return ConfigDataManager.mDataCategoryInfo.type == 0;
    }

    private boolean isClusterCategory() {
        return !(isRoadCategory() || isPoiCategory());
    }

    /**
     * Only acts until initialized is set. When the user has not yet marked the material key, it
     * shows the activity tip and sets initialized. Otherwise it keeps the tip hidden.
     */
    private void updateMaterialBanner() {
        if (!initialized) {
            boolean isMaterialShowed = SharedPrefUtils.isMarked(getActivity(),
                    "autonavi_config_material_show_key_by_id", UserSession.getInstance().getUserId());

            if (!isMaterialShowed) {
                initialized = true;
                taskNumView.setText(context.getString(R.string.mainactivity_have_activity));
                setScaleVisible(true);
            } else {
                setScaleVisible(false);
            }
        }
    }

    public void showCategoryFilter() {
        // Returns early while a popup is open, so repeated taps do not stack popups. Otherwise a
        // new popup is built each time.
        if (categoryPopup != null && categoryPopup.isOpen()) {
            return;
        }
        categoryPanelOpen = true;

        StatTracker.onEvent(context, "GXD_ID_CP_FL_BUTTON_CLICK");

        // The preference defaults to true when it was never written.
        boolean isShowked = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
                "tip_nearby_expensive_golds", true);

        categoryPopup = new DistributeDataInfo(context, isShowked);

        categoryPopup.showAt(getActivity(), categoryView, categoryLayout);

        categoryPopup.setListener(new CategoryPopupListener(this));

        List<DataCategoryInfo> categories = CategoryManager.getInstance().getCategoryList();

        categoryPopup.setCategories(categories);

        // INVISIBLE rather than GONE keeps the button's space, so the popup anchored to it stays
        // in place.
        categoryLayout.setVisibility(View.INVISIBLE);
    }

    private void setCategoryBackground(DataCategoryInfo category) {

        int drawable = CategoryManager.getInstance().getIconRes(category);
        categoryView.setBackgroundResource(drawable);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (marqueeView != null) {
            marqueeView.setAnimEnabled(true);
        }
        SingleMapFragment.onMapResume();
        int mapMode = UserSession.getInstance().getUserState();
        // Before both are ready, the POI response in onRequestSuccess shows these dialogs instead.
        if (mapReady && locationReady) {
            if (mapMode == 1) {
                showAbandonDialog();
            } else if (mapMode == 2) {
                showExitDialog();
            }
        }
        setCategoryBackground(ConfigDataManager.mDataCategoryInfo);
        // Re-sends a zoom request that was still pending.
        if(zoomModel!=null&&zoomModel.hasPending())
            zoomModel.resend();
        if (savedCameraPosition != null) {
            mapController.getMap().moveCamera(CameraUpdateFactory.newCameraPosition(savedCameraPosition));
            savedCameraPosition = null;
        }

        if(OperationConfig.enabled){
            showMineDialog();
        }

        checkUpgrade();
        // When location is blocked, location updates are paused. Otherwise the cached fix is used,
        // or a loading message is shown until onLocationChanged hides it.
        if (isLocationBlocked(context)) {
            LocationManager.getInstance().pause();
        } else {
            try {
                if (isLocationPermitted(context)) {
                    if (NetworkUtils.isConnect(context)) {
                        // The cached fix is only fetched when none is held, so a fix taken earlier
                        // is not replaced here.
                        if (lastLocation == null) {
                            lastLocation = LocationManager.getInstance().getLastAMapLocation();
                            if (lastLocation == null) {
                                showLoading(getResources().getText(R.string.cpphotographactivity_location).toString());
                            } else {
                                onLocationChanged(lastLocation);
                            }
                        }
                    }
                }
            } catch (SecurityException e) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                    LocationManager.getInstance().destroy();
                    CPApplication.getInstance().stopTimerService();
                    System.exit(0);
                }
                return;
            }
        }
        // Redraws overlays from the last cached results each time the screen resumes. Road
        // overlays are drawn only for categories 0 and 13.
        mapController.clearPoiMarkers();
        mapController.showPoiMarkers(poiList, false);
        if(isNormalCategory()){
            mapController.clearRoadClusters();
            mapController.showRoadClusters(inflater,roadModel.getAreaTasks());
            mapController.clearRoadTasks();
            mapController.showRoadTasks();
            mapController.clearRoadLines();
            if(mapController.hasRoadLines())
                mapController.showRoadLines();
        }
        mapController.clearClusterMarkers();
        mapController.showClusterMarkers(inflater,zoomModel.getClusterPOIListData());

        updateHomeTabVisibility();
        updateTopicNotice();
        // Lets the record button open the record page again after returning to this screen.
        recordOpened = false;
    } 

    /**
     * The marquee shows only when the notice text is non-empty, the preference is on, the notice
     * list is non-empty and the filter panel is closed. Animation is switched off while the data
     * is replaced and switched back on afterwards.
     */
    private void updateTopicNotice() {
        boolean isShowked = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
                "tip_nearby_expensive_golds", true);
        if (!TextUtils.isEmpty(CPApplication.showTopicNotice) && isShowked) {
            List<CharSequence> listData = new ArrayList<>();
            for (String tmp : CPApplication.topicNoticesInfo) {
                listData.add(tmp);
            }

            if (listData.size() > 0 && !categoryPanelOpen) {
                marqueeLayout.setVisibility(View.VISIBLE);
                marqueeView.setAnimEnabled(false);
                marqueeView.setData(listData);
                marqueeView.setAnimEnabled(true);
            } else {
                marqueeLayout.setVisibility(View.GONE);
            }
        } else if (marqueeLayout != null && marqueeLayout.getVisibility() == View.VISIBLE) {
            marqueeLayout.setVisibility(View.GONE);
        }


    }

    @Override
    public void onPause() {

        if (marqueeView != null) {
            marqueeView.setAnimEnabled(false);
        }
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

        destroyed = true;
        savedCameraPosition = aMap.getCameraPosition();
        if(poiRequestTask!=null)
            poiRequestTask.cancel();
        if(roadRequestTask!=null)
            roadRequestTask.cancel();
        mapController.destroy();
        if (categoryPopup != null && categoryPopup.isOpen()) {
            categoryPopup.dismiss();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        MarkerIconCache.getInstance().clear();

        EventDispatcher.getInstance().unregister(this);
        if (upgradeChecker != null) {
            upgradeChecker.destroy();
            upgradeChecker = null;
        }

        GuideManager.getInstance().hide();
    }

    /**
     * Shows the loading message together with a callback that carries both flags.
     */
    public void requestAllData(final boolean closeList, final boolean closePointTask) {
        showLoading(
                context.getResources().getString(R.string.poi_loading_goldmine),
                new PoiLoadingCallback(this,closeList,closePointTask));
    }

    /**
     * Only sends a request when isActive() holds, a fix exists (latitude > 0) and the camera
     * target is known. Any running request is cancelled first, so only the newest response gets
     * drawn.
     */
    private void requestPoiData() {
        if (isActive()) {
            if (latitude <= 0) {
                showToast("定位失败,请重试");
                return;
            }

            noPoiData = false;

            if (poiRequestTask == null) {
                LogUtils.debug("requestPOI", "first request task null");
            } else if (poiRequestTask.isCancel()) {
                LogUtils.debug("requestPOI", "pre task has canceled");
            } else {
                LogUtils.debug("requestPOI", "cancel pre request");
                poiRequestTask.cancel();
            }

            // Each call creates a new task, so a cancelled task is never reused.
            poiRequestTask = new CPGetMapPoiZoomModelManager.StreetInfoReqTask(8109, 1, 20L,
                    -1, uiHandler, getRequestTag());

            // The filter is sent as the index of the current category in CategoryManager's list.
            int categoryType = CategoryManager.getInstance().getCategoryIndex(ConfigDataManager.mDataCategoryInfo.category);
            LogUtils.debug(logTag, "category Index:" + categoryType);
            CameraPosition cp = aMap.getCameraPosition();
            if (cp != null && cp.target != null) {

                zoomModel.mInput.put(
                        String.valueOf(cp.target.longitude),
                        String.valueOf(cp.target.latitude),
                        Integer.parseInt(GoldConstants.SearchType.Search_New_By_Category.code), 1,
                        ConfigDataManager.suggest_num, ConfigDataManager.suggest_radius,
                        Integer.parseInt(GoldConstants.VerifyState.POI_No_Verified.code), categoryType, false,
                        ConfigDataManager.mInsideUserStatus ? "1" : "0", lastZoom);
                // The visible region is sent as its far-left and near-right corners, each as
                // latitude then longitude, together with lastZoom and the literal 30.
                VisibleRegion visibleRegion = aMap.getProjection().getVisibleRegion();
                zoomModel.mInput.putGoldParams(visibleRegion.farLeft.latitude, visibleRegion.farLeft.longitude,
                        visibleRegion.nearRight.latitude, visibleRegion.nearRight.longitude, lastZoom, 30);
                RequestDataEngine.getInstance().RequestData(poiRequestTask);
                // Index 12 is reported as 11, and every other index is reported unchanged. For
                // example, 5 is reported as "5".
                StatTracker.onEventValue(context, "TJ20_MINING_MAP_SHOW", String.valueOf(categoryType == 12 ? categoryType -1 : categoryType));
            }

        }
    }

    /**
     * Runs only for categories 0 and 13 and requires a fix. The region is written as longitude
     * then latitude, the reverse of the POI request, followed by lastZoom and the task filter
     * type.
     */
    private void requestRoadData() {
        if(isActive()&&isNormalCategory()){
            if (latitude <= 0) {
                showToast("定位失败,请重试");
                return;
            }
            if (roadRequestTask == null) {
                LogUtils.debug("requestPOI", "first request ROAD task null");
            }else if (roadRequestTask.isCancel()) {
                LogUtils.debug("requestPOI", "pre ROAD task has canceled");
            } else {
                LogUtils.debug("requestPOI", "cancel pre ROAD request");
                roadRequestTask.cancel();
            }

            noRoadData = false;

            roadRequestTask = new TaskDataManager.TaskRequest(8092, 1, 20,
                    -1L, uiHandler, getRequestTag());
            VisibleRegion region = aMap.getProjection().getVisibleRegion();
            roadModel.params.setRegion(region.farLeft.longitude, region.farLeft.latitude,
                    region.nearRight.longitude, region.nearRight.latitude,lastZoom, TaskFilter.getInstance().getFilterType());
            RequestDataEngine.getInstance().RequestData(roadRequestTask);
            StatTracker.onEventValue(context, "TJ20_MINING_MAP_SHOW","13");
        }

    }

    /**
     * Without a network it shows a toast. With a location permitted and a fix held, it shows the
     * loading message and requests both data sets. With no fix yet, it only shows the loading
     * message.
     */
    private void refreshMapData() {
        if (!NetworkUtils.isConnect(getActivity())) {
            String strMsg = getResources().getText(R.string.poi_no_netwrok).toString();
            showToast(strMsg);
        } else if (!isLocationBlocked(context)
                && isLocationPermitted(context)) {
            if (lastLocation!=null){
                requestAllData(true, true);
                requestPoiData();
                requestRoadData();
            } else {
                showLoading(getResources().getText(R.string.poi_get_nearby_task).toString());
            }

        }
    }

    @Override
    public void onUserInfoUpdated(final boolean clearMap) {
        updateHomeTabVisibility();

        updateMaterialBanner();
        checkUpgrade();

        // 更新核心用户状态
        showCoreUserDialog(ConfigDataManager.mCoreUserStatus);

        indoorButton.setVisibility(ConfigDataManager.mIndoorStatus ? View.VISIBLE : View.GONE);
        if (clearMap || !TipDialog.shouldShow(context)) {
            // When clearMap is false and the tip dialog is not due, the mine dialog is shown. When
            // clearMap is true, the first-start animation runs only if the tip dialog is not due
            // and no guide is showing.
            if (!clearMap && !TipDialog.shouldShow(context)) {
                showMineDialog();
            } else {
                if (!TipDialog.shouldShow(context)
                        && !GuideManager.getInstance().isShowing()) {
                    checkFirstStartMain();
                }
            }
        }
    }

    /**
     * Shows at most once per calendar day. The current time is stored before the dialog appears,
     * so a dismissed dialog does not come back the same day. The server message is used when
     * present, with a fallback string otherwise.
     */
    private void showAbandonDialog() {
        long nowTime = System.currentTimeMillis();
        long preTime = prefs.getLong("show_abandon_time", 0L);
        if(preTime==0||!TimeUtil.isSameDay(nowTime,preTime)){
            prefs.putLong("show_abandon_time",nowTime);
            // A built dialog that is not on screen is shown again instead of building a new one.
            if (abandonDialog != null && !abandonDialog.isShowing()) {
                abandonDialog.display();
                return;
            }
            String strMsg = UserSession.getInstance().getStateMessage();
            if (TextUtils.isEmpty(strMsg)) {
                strMsg = getResources().getString(R.string.abandon_user_text_tip);
            }
            abandonDialog = new CPDialog(getActivity());
            abandonDialog.setContent(null, strMsg,
                    getResources().getString(R.string.submitscreen_ok),
                    new AbandonDialogListener(this)).display();
        }
    }

    /**
     * Has no daily limit. The dialog is built once, then re-shown if hidden. It cannot be closed
     * by touching outside it, and it carries a key listener.
     */
    private void showExitDialog() {
        if (exitDialog != null) {
            if (!exitDialog.isShowing()) {
                exitDialog.display();
            }
            return;
        }
        String strMsg = UserSession.getInstance().getStateMessage();
        if (TextUtils.isEmpty(strMsg)) {
            strMsg = getResources().getString(
                    R.string.no_app_authority_user_text_tip);
        }
        exitDialog = new CPDialog(getActivity());
        exitDialog.setContent(
                null,
                strMsg,
                getResources().getString(R.string.myprofile_exit),
                new ExitDialogListener(this));
        exitDialog.setCanceledOnTouchOutside(false);
        exitDialog.setOnKeyListener(new ExitKeyListener(this));
        exitDialog.display();
    }

    /**
     * Shows the red dot on the profile tab whenever the count is non-zero.
     */
    private void updateHomeTabVisibility() {
        int code = ArgumentKeys.getCount(context);
        if (code == 0) {
            CPHomeTabFragment.showMyRedDot(false);
        } else {
            CPHomeTabFragment.showMyRedDot(true);
        }
    }

    /**
     * Posts the refresh task on uiHandler after the given delay in milliseconds.
     * onCameraChangeFinish uses 0.
     */
    private void postDelayedRefresh(int wait) {
        uiHandler.postDelayed(new PostDelayedRefreshTask(this), wait);
    }

    @Override
    protected void networkFailed(int type, Object obj) {
        LogUtils.debug(logTag, "networkFailed");
        try {
            ModelManagerBase.ReqInfoTaskBase rsp = (ModelManagerBase.ReqInfoTaskBase) obj;
            int modelCode = rsp.getModelManagerType();
            if (modelCode == 8109) {
                // A POI failure marks POI data as empty, hides the loading message and shows the
                // failure text.
                noPoiData = true;
                hideLoading();
                String strMsg = getResources().getString(
                        R.string.poi_request_failed_desc);
                showToast(strMsg);
            } else if (modelCode == 8092){
                noRoadData = true;
                // The server's error message is only shown for error code -1.
                if(roadModel.getErrorCode()==-1){
                    String tabToast = roadModel.getErrorMessage();
                    showTipToast(tabToast);
                }

            }else if(modelCode == CPModelTypeDefine.AUTONAVI_AREA_WRORKING_CHECK_MODEL){
                // A failed area check is marked as failed, but the chain still moves on to the
                // next point.
                if(roadIndex < roadTaskList.size()){
                    RoadTaskManager.getInstance().markFailed(roadTaskList.get(roadIndex),false);
                }
                loadRoadTaskAt(++roadIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCameraChangeStart() {
        // 1001: pending visible region update
        handler.removeMessages(1001);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cp, boolean isRepeat) {
        if (aMap == null || cp == null) {
            LogUtils.debug("changefinish", "change finish, mAmap null || cp null");
        }
        // cp.target may be null
        else if (cp.target == null) {
            LogUtils.debug("changefinish", "change finish, cp.target");
        } else {
            // Equality with the map's limits disables the matching button. For example, at maximum
            // zoom only the zoom-out button stays enabled.
            if (cp.zoom == aMap.getMinZoomLevel()) {
                zoomOutButton.setEnabled(false);
            } else {
                zoomOutButton.setEnabled(true);
            }
            if (cp.zoom == aMap.getMaxZoomLevel()) {
                zoomInButton.setEnabled(false);
            } else {
                zoomInButton.setEnabled(true);
            }

            postDelayedRefresh(0);
            Point point = aMap.getProjection().toScreenLocation(lastTarget);
            float delta = Math.abs(cp.zoom - lastZoom);
            // The state is saved when no zoom has been recorded yet, when the zoom changed by at
            // least 1.0, or when the target moved more than 200 pixels. For example, going from
            // zoom 16 to 16.5 needs more than 200 pixels of movement, while going to 17 saves on
            // zoom alone.
            if (lastZoom == 0.0f || (delta >= MIN_ZOOM_CHANGE)
                    || pixelDistance(aMap.getProjection().toScreenLocation(cp.target), point) > MIN_MOVE_DISTANCE_PX) {
                saveMapState(cp.target, cp.zoom);
                // Message 1001 is only queued for repeated changes, with a 300 ms delay.
                if (isRepeat) {
                    handler.sendEmptyMessageDelayed(1001, 300);
                }
            }
        }
    }

    private void saveMapState(LatLng target, float zoom) {
        lastTarget = target;
        lastZoom = zoom;
    }

    /**
     * Returns the Euclidean distance in pixels, or 0 when either point is null. For example, (0,0)
     * and (120,160) are 200 apart, which does not exceed MIN_MOVE_DISTANCE_PX.
     */
    private double pixelDistance(Point point1, Point point2) {
        double distance = 0;
        if (point1 == null || point2 == null) {
            return distance;
        }
        distance = Math.sqrt((point2.x - point1.x) * (point2.x - point1.x) + (point2.y - point1.y)
                * (point2.y - point1.y));
        return distance;
    }

    @Override
    public void onMarkerClick(Marker marker) {

        if (!isAdded()) {
            return;
        }
        if (marker == null) {
            return;
        }

        if (marker.getObject() == null) {
            return;
        }
        //进入路捡金页面
        if("marker_title_road".equals(marker.getTitle())){
            PoiRoadTaskInfo data = (PoiRoadTaskInfo) marker.getObject();
            openRoadDetail(data);
            StatTracker.onEvent(context, "TJ30_MINING_ROAD_TASKBUBLLE");
            return;
        }


        GoldInfo2 data = (GoldInfo2) marker.getObject();


        // Sets mode 1 on the marker's own data object before passing it on.
        data.mMode = 1;

        if(data.mType == 6) {
            StatTracker.onEventValue(context, "TJ20_MINING_MAP_SHOW","8");
        }
        // A POI with a cell door opens the cell verification page, and any other POI opens the
        // main verification page.
        if (!TextUtils.isEmpty(data.mCellDoor)) {
            CPVerifyCellActivity.show(getActivity(), data);
        } else {
            Intent intent = new Intent(context, CPVerifyMainPoiActivity.class);
            intent.putExtra("verify_poi_object", data);
            startActivity(intent);
        }

        StatTracker.onEventCount(context, "TJ20_MINING_POI_CLICK", 1);

    }

    @Override
    protected void onFragmentResult(int requestFlag, boolean ok, Bundle bundle) {
        super.onFragmentResult(requestFlag, ok, bundle);

        if ((requestFlag == ROAD_DETAIL_REQUEST_CODE) && ok) {
            String id = bundle.getString(ROAD_SUCC_KEY);
            if (!TextUtils.isEmpty(id)) {
                mapController.removeRoadTask(id);
            }
        }
    }


    /**
     * Started for a result, so onFragmentResult receives ROAD_DETAIL_REQUEST_CODE when the page
     * closes.
     */
    private void openRoadDetail(PoiRoadTaskInfo roadTaskInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(TaskDataExtraKeys.POI_ROAD_TASK_DATA, roadTaskInfo);
        CPPOIRoadDetailFragment f = new CPPOIRoadDetailFragment();
        f.setArguments(bundle);
        startFragmentForResult(f, ROAD_DETAIL_REQUEST_CODE);
    }

    /**
     * Blocked when there is no fix, in the road category, or while the zoom model holds a cluster
     * result. The list is opened for the camera centre, not for the location fix.
     */
    private void openPoiList() {
        //目前没有获取当前位置
        if(latitude==0||longitude==0) {
            showTipToast("未取得当前坐标,请重试");
            return;
        }
        //路面金点
        if(isRoadCategory()) {
            showTipToast(getString(R.string.road_nolist));
            return;
        }
        //聚合列表
        if(zoomModel!=null&&zoomModel.isClusterResult()) {
            showTipToast(getString(R.string.cluster_nolist));
            return;
        }

        CameraPosition cp = aMap.getCameraPosition();
        if (cp != null && cp.target != null) {
            Intent intent = new Intent(getActivity(), CPGoldListActivity.class);
            intent.putExtra(LocationExtraKeys.MY_LOCATION_LAT, cp.target.latitude);
            intent.putExtra(LocationExtraKeys.MY_LOCATION_LNG, cp.target.longitude);
            startActivity(intent);
            StatTracker.onEvent(context, "TJ20_MINING_LIST");
        }
    }

    @Override
    public void onMapLoaded() {
        this.mapReady = true;
        moveToLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            this.latitude = amapLocation.getLatitude();
            this.longitude = amapLocation.getLongitude();
            this.lastLocation = amapLocation;
            if (!this.locationReady) {
                hideLoading();
                this.locationReady = true;
                moveToLocation();
            }
            if (firstLocation) {
                firstLocation = false;
                TaobaoIntentService.reportLocation(context,amapLocation);
            }
        }

    }

    /**
     * Needs the map to be loaded and a non-zero latitude. It animates the camera to the fix at
     * zoom 16.
     */
    private void moveToLocation() {
        if (mapReady && this.latitude != 0.0D) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(this.latitude, this.longitude), DEFAULT_ZOOM));
        }
    }

    @Override
    public void onLocationError() {
        hideLoading();
    }

    @Override
    protected void onRequestError(int type, Object obj) {
        super.onRequestError(type, obj);
        hideLoading();
    }

    /**
     * Starts the area-point chain at the current roadIndex. Each success or failure in the
     * response handlers requests the next point.
     */
    private void loadRoadTasks(){
        if(dataStage <= 0||dataStage > 341)
            return;
        roadTaskList = AreaPointManager.getInstance().getAreaPoints();
        loadRoadTaskAt(roadIndex);
    }

    /**
     * Stops when the list is null or the index is past the end, which ends the chain.
     */
    private void loadRoadTaskAt(int index){
       if(roadTaskList==null||index >= roadTaskList.size())
            return;
        AreaPointInfo areaPointInfo = roadTaskList.get(index);
        RoadTaskManager.getInstance().requestRoadTask(areaPointInfo.getTaskId(), areaPointInfo.getTaskType(), uiHandler, getRequestTag());
    }

    /**
     * The entry button only becomes visible when the material has a bitmap. The material's name is
     * stored both as the view tag and in the click listener.
     */
    private void showEventEntry() {
        IMaterialModel mm = MaterialProvider.getMaterial(getActivity(), IMaterialModel.TYPE_BITMAP);
        if (mm != null) {
            Bitmap bitmap = mm.getBitmap(null);
            final String url = mm.getName();
            if (bitmap != null) {
                eventEntryButton.setVisibility(View.VISIBLE);
                eventEntryButton.setImageBitmap(bitmap);
                eventEntryButton.setTag(R.id.event_entry_btn, url);
                eventEntryButton.setOnClickListener(new EventEntryClickListener(this,url));
            }
        }
    }

    /**
     * Posted to the decor view so the animation runs on a later pass of the UI thread. Returns
     * silently when the activity or its window is gone.
     */
    private void setScaleVisible(boolean visible) {
        if (getActivity() == null || getActivity().getWindow() == null
                || getActivity().getWindow().getDecorView() == null) {
            return;
        }

        View decorView = getActivity().getWindow().getDecorView();
        decorView.post(new TipLayoutRunnable(this,visible));
    }

    /**
     * Runs for 300 ms. The tip fades and scales horizontally from its left edge while the other
     * controls slide down or back by the tip's height. Start delays differ: when showing, the
     * category, marquee and event views wait 50 ms, the record button 20 ms and indoor 0 ms. When
     * hiding, the order is reversed.
     */
    private void animateTipLayout(boolean visible) {
        ObjectAnimator first;
        ObjectAnimator second;
        if (visible) {
            first = ObjectAnimator.ofFloat(tipLayout, "alpha", 0.0f, 1.0f);
            second = ObjectAnimator.ofFloat(tipLayout, "scaleX", 0.0f, 1.0f);
        } else {
            first = ObjectAnimator.ofFloat(tipLayout, "alpha", 1.0f, 0.0f);
            second = ObjectAnimator.ofFloat(tipLayout, "scaleX", 1.0f, 0.0f);
        }
        tipLayout.setPivotX(0);
        AnimatorSet set = new AnimatorSet();
        if (visible) {
            set.playTogether(first, second, createTranslationAnimator(categoryLayout, 50, visible),
                    createTranslationAnimator(marqueeLayout, 50, visible),
                    createTranslationAnimator(eventEntryButton, 50, visible),
                    createTranslationAnimator(recordButton, 20, visible),
                    createTranslationAnimator(indoorButton, 0, visible));
        } else {
            set.playTogether(first, second, createTranslationAnimator(categoryLayout, 0, visible),
                    createTranslationAnimator(marqueeLayout, 0, visible),
                    createTranslationAnimator(eventEntryButton, 0, visible),
                    createTranslationAnimator(recordButton, 20, visible),
                    createTranslationAnimator(indoorButton, 50, visible));

        }

        set.addListener(new TipAnimatorListener(this,visible));
        set.setDuration(300L).start();
    }

    /**
     * The tip's height is read when the animator is created. For example, a height of 120 slides
     * the view from 0 to 120 when showing and from 120 back to 0 when hiding. A tip that has not
     * been laid out yet gives 0 and no movement.
     */
    private ObjectAnimator createTranslationAnimator(View view, long delay, boolean visible) {
        int height = tipLayout.getHeight();
        ObjectAnimator anim;
        if (visible) {
            anim = ObjectAnimator.ofFloat(view, "translationY", 0.0f, height);
        } else {
            anim = ObjectAnimator.ofFloat(view, "translationY", height, 0.0f);
        }
        anim.setStartDelay(delay);
        return anim;
    }

    /**
     * MODE_TERTIARY is used as the third key of the marker icon maps.
     */
    public interface MapModeCodes {
        int MODE_PRIMARY = 1;
        int MODE_SECONDARY = 2;
        int MODE_TERTIARY = 3;
    }

    public interface CategoryCodes {
        int GOLD_CATEGORY_CODE = 53;
    }

    /**
     * POI_ROAD_TASK_DATA is the bundle key used by openRoadDetail.
     */
    public interface TaskDataExtraKeys {
        String PACK_TASK_DATA = "PackTaskDataInfo";
        String INDOOR_TASK_DATA = "IndoorTaskDataInfo";
        String POI_ROAD_TASK_DATA = "PoiRoadTaskDataInfo";
        String SHAPE_ROAD = "shape_road";
    }

    /**
     * MY_LOCATION_LAT and MY_LOCATION_LNG carry the camera centre that openPoiList passes to the
     * list page.
     */
    public interface LocationExtraKeys {
        String MY_LOCATION_LAT = "my_location_lat";
        String MY_LOCATION_LNG = "my_location_lng";
        String MY_LOCATION_ACR = "my_location_acr";
        String MY_LOCATION_PLOT_ADRESS = "my_location_plot_adress";
        String MARK_LOCATION_LAT = "mark_location_lat";
        String MARK_LOCATION_LNG = "mark_location_lng";
        String MARK_LOCATION_POIID = "mark_location_poiid";

        String LOCATION_JUDGE_TYPE = "location_judge_type";
        public static final String MY_POILOCATION_ACR = "my_poilocation_acr";
        public static final String MY_POILOCATION_LAT = "my_poilocation_lat";
        public static final String MY_POILOCATION_LNG = "my_poilocation_lng";
        public static final String LOCATION_WORDS     = "location_words";
        public static final String FILE_PATH     = "file_path";

        int LOCATION_FLAG = 1;
        String TASK_STATE = "task_state";
    }

    /**
     * ALREADY_SHOW_OPERATION_KEY is set to false when the refresh tip is tapped.
     */
    public interface OperationPrefKeys {
        String ALREADY_SHOW_OPERATION_KEY = "alreadyshow_operation_show";
        String ALREADY_SHOW_OPERATION_TIME_KEY = "alreadyshow_operation_time";
        String NEW_VERSION_SHOW_KEY = "show_new_version";
    }

}
