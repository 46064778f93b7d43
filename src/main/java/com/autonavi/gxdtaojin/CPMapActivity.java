/*
 * Runs the map screen: it finds POIs near the device's latest location and draws them as markers.
 * onCreate wires views and listeners, starts location when connected and on first run, and
 * registers a local time-up receiver. The MapHelper callbacks then start the first search, which
 * waits until both the map has loaded and a location has arrived. Results come back through
 * onRequestSuccess, keyed by model type; it replaces the markers and posts a delayed load on the
 * shared handler. The static access* methods let the separate listener classes, each built with
 * this activity, read and change its private state.
 */
package com.autonavi.gxdtaojin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.CPModelTypeDefine;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.view.MapContainer;
import com.autonavi.gxdtaojin.function.verifypoi.CPVerifyMainPoiActivity;

import java.util.ArrayList;
import java.util.HashMap;

import com.autonavi.gxdtaojin.model.CPGetMapPoiModelManager;
import unnamed.InvalidPoiResponse;
import unnamed.MissionSignUpResponse;
import unnamed.LatestMineInfoResponse;
import unnamed.MissionResultResponse;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import unnamed.ActivityRegistry;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import unnamed.SessionManager;
import unnamed.InfoRefreshManager;
import com.autonavi.gxdtaojin.toolbox.utils.CPSharedPreferences;
import unnamed.LocationHelper;
import com.autonavi.gxdtaojin.toolbox.utils.TimeUtil;
import unnamed.UserInfoManager;
import unnamed.StatTracker;
import unnamed.TimeUpReceiver;
import unnamed.SearchButtonClickListener;
import unnamed.MyTaskClickListener;
import unnamed.GoldDistributeClickListener;
import unnamed.ZoomInClickListener;
import unnamed.ZoomOutClickListener;
import unnamed.GpsClickListener;
import unnamed.RefreshLayoutClickListener;
import unnamed.RefreshClickListener;
import unnamed.TaskNumClickListener;
import unnamed.OperationClickListener;
import unnamed.InfoRefreshListener;
import unnamed.CategoryClickListener;
import unnamed.AbandonConfirmListener;
import unnamed.DelayedLoadRunnable;
import unnamed.TitleLeftClickListener;
import unnamed.ListShowClickListener;
import unnamed.SearchTouchListener;
import unnamed.SearchTextClickListener;
import unnamed.MinePopupItemListener;
import unnamed.NewbieOneClickListener;
import unnamed.NewbieTwoClickListener;
import unnamed.PopupManager;
import unnamed.MainInitializer;
import unnamed.GoldConstants;
import unnamed.OperationConfig;
import unnamed.UserStateManager;
import unnamed.CountdownTimer;
import unnamed.CPDialog;
import unnamed.MapHelper;
import unnamed.MinePopupAdapter;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import unnamed.MineInfo;
import com.autonavi.gxdtaojin.base.ConfigDataManager;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;

public class CPMapActivity extends CPBaseActivity implements UserStateManager.Listener, MapHelper.Callback {
    /**
     * Action of the local broadcast that registerTimeUpReceiver listens for; only in-process
     * LocalBroadcastManager senders reach TimeUpReceiver.
     */
    public static final String TIME_UP_ACTION = "time_up";
    public static final int TYPE_TWO = 2;
    /**
     * Set in onCreate to 20dp converted to pixels, for example 60 at a density of 3.0. Because it
     * is static, the most recently created instance decides its value.
     */
    public static int iconOffsetPx;
    long lastRefreshTime;
    long lastLoadTime;
    private Context context;
    private CPSharedPreferences preferenceHelper;
    // 位置服务
    private AMapLocation lastLocation = null;
    private MapContainer mapContainer;
    private MapHelper mapManager;
    /**
     * Stays null until the first 8100 response. onResume redraws markers from whatever this holds
     * at that moment.
     */
    private ArrayList<GoldInfo2> poiList = null;
    private LocationHelper locationHelper = null;
    private MinePopupAdapter poiPopupAdapter = null;
    private LinearLayout titleLayout;
    private FrameLayout searchButton;
    private FrameLayout myTaskButton;
    private FrameLayout goldDistributeButton;
    private Button zoomInButton;
    private Button zoomOutButton;
    private ImageButton gpsButton;
    private TextView mapScaleText;
    private ImageView mapScaleImage;
    private LinearLayout operationPanel;
    private Animation slideUpAnimation;
    private TextView taskNumText;
    private ImageButton refreshButton;
    private RelativeLayout operationLayout;
    private RelativeLayout refreshLayout;
    private LinearLayout categoryOverLayout;
    private TextView categoryOverText;
    private ImageView titleLeftRedTipImage;
    private GoldConstants.CategoryType currentCategory = GoldConstants.CategoryType.Default;
    /**
     * latitude and longitude stay 0.0 until onLocationChanged stores a fix. requestPoiSearch
     * relies on that zero to detect "no fix yet".
     */
    private double latitude;
    private double longitude;
    /**
     * Reset to false on every onResume. Listener classes read and write it through
     * accessIsRequesting and accessSetRequesting.
     */
    private boolean requesting = false;

    private View newbieGuideView;
    /**
     * Cleared on every onResume; listeners set it through accessSetGuideShown.
     */
    private boolean guideShown = false;

    private ImageButton newbieButtonOne;
    private ImageButton newbieButtonTwo;

    /**
     * Keys are the PoiLevel values 1 to 3, each mapped to a drawable id for that level's marker
     * icon.
     */
    public static final HashMap<Integer, Integer> LEVEL_ICON_MAP = new HashMap<>();
    /**
     * Gray variants of the same levels. Levels 2 and 3 share one gray drawable.
     */
    public static final HashMap<Integer, Integer> LEVEL_GRAY_ICON_MAP = new HashMap<>();

    static {
        LEVEL_ICON_MAP.put(Integer.valueOf(1), Integer.valueOf(R.drawable.level_4));
        LEVEL_ICON_MAP.put(Integer.valueOf(2), Integer.valueOf(R.drawable.level_3));
        LEVEL_ICON_MAP.put(Integer.valueOf(3), Integer.valueOf(R.drawable.level_1));

        LEVEL_GRAY_ICON_MAP.put(Integer.valueOf(1), Integer.valueOf(R.drawable.level_4_gray));
        LEVEL_GRAY_ICON_MAP.put(Integer.valueOf(2), Integer.valueOf(R.drawable.level_3_1_gray));
        LEVEL_GRAY_ICON_MAP.put(Integer.valueOf(3), Integer.valueOf(R.drawable.level_3_1_gray));

    }

    /**
     * Set by searchNearby when a search is asked for before any location fix; initTitleViews
     * clears it.
     */
    private boolean pendingNearbySearch;

    private View tipLayout;
    /**
     * Looked up by id 8100 when the instance is built. The same id is passed to the
     * StreetInfoReqTask in requestPoiSearch and matched in onRequestSuccess. It can be null, and
     * both places check for that.
     */
    CPGetMapPoiModelManager nearPoiRequest = (CPGetMapPoiModelManager) RequestDataEngine.getInstance().findByInfo(8100);

    private BroadcastReceiver timeUpReceiver = null;
    private LocalBroadcastManager localBroadcastManager = null;

    /**
     * Once true, updateOperationBanner no longer changes the banner for the rest of this
     * instance's life.
     */
    boolean operationShown = false;

    /**
     * Created lazily by showAbandonDialog and redisplayed on later calls while it is not showing.
     */
    public CPDialog abandonDialog = null;

    /**
     * initialSearchDone and mapLoaded together gate the automatic first search in
     * onLocationChanged and the abandon dialog in onResume.
     */
    public boolean initialSearchDone = false;
    public boolean mapLoaded = false;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, CPMapActivity.class));
    }

    /**
     * This and the access* methods below are static bridges that let the listener classes reach
     * private fields and methods. Setters return the value they were given.
     */
    public static Handler accessHandler(CPMapActivity activity) {
        return activity.handler;
    }

    public static void accessScheduleLoad(CPMapActivity activity, int delay) {
        activity.scheduleLoad(delay);
    }

    public static void accessShowMessage(CPMapActivity activity, String message) {
        activity.showMessage(message);
    }

    public static boolean accessSetRequesting(CPMapActivity activity, boolean requesting) {
        activity.requesting = requesting;
        return requesting;
    }

    public static boolean accessIsRequesting(CPMapActivity activity) {
        return activity.requesting;
    }

    public static boolean accessSetGuideShown(CPMapActivity activity, boolean guideShown) {
        activity.guideShown = guideShown;
        return guideShown;
    }

    public static Context accessContext(CPMapActivity activity) {
        return activity.context;
    }

    public static ImageView accessTitleLeftRedTipImage(CPMapActivity activity) {
        return activity.titleLeftRedTipImage;
    }

    public static double accessLatitude(CPMapActivity activity) {
        return activity.latitude;
    }

    public static double accessLongitude(CPMapActivity activity) {
        return activity.longitude;
    }

    /**
     * Returns the same handler as accessHandler.
     */
    public static Handler accessMessageHandler(CPMapActivity activity) {
        return activity.handler;
    }

    public static MinePopupAdapter accessPoiPopupAdapter(CPMapActivity activity) {
        return activity.poiPopupAdapter;
    }

    public static ImageButton accessNewbieButtonOne(CPMapActivity activity) {
        return activity.newbieButtonOne;
    }

    public static ImageButton accessNewbieButtonTwo(CPMapActivity activity) {
        return activity.newbieButtonTwo;
    }

    public static View accessNewbieGuideView(CPMapActivity activity) {
        return activity.newbieGuideView;
    }

    public static boolean accessIsGuideShown(CPMapActivity activity) {
        return activity.guideShown;
    }

    public static View accessTipLayout(CPMapActivity activity) {
        return activity.tipLayout;
    }

    public static MapHelper accessMapManager(CPMapActivity activity) {
        return activity.mapManager;
    }

    public static Animation accessSlideUpAnimation(CPMapActivity activity) {
        return activity.slideUpAnimation;
    }

    public static LinearLayout accessOperationPanel(CPMapActivity activity) {
        return activity.operationPanel;
    }

    public static CPSharedPreferences accessPreferenceHelper(CPMapActivity activity) {
        return activity.preferenceHelper;
    }

    /**
     * Delegates to the base class check that requestPoiSearch also uses.
     */
    public static boolean accessIsRequestAllowed(CPMapActivity activity) {
        return activity.isRequestAllowed();
    }

    public static void accessSearchNearby(CPMapActivity activity) {
        activity.searchNearby();
    }

    public static LinearLayout accessCategoryOverLayout(CPMapActivity activity) {
        return activity.categoryOverLayout;
    }

    public static TextView accessMapScaleText(CPMapActivity activity) {
        return activity.mapScaleText;
    }

    public static ImageView accessMapScaleImage(CPMapActivity activity) {
        return activity.mapScaleImage;
    }

    /**
     * Must run after context is assigned in onCreate. Registration goes through
     * LocalBroadcastManager, so only broadcasts sent inside this app process with TIME_UP_ACTION
     * reach TimeUpReceiver.
     */
    private void registerTimeUpReceiver() {
        IntentFilter intentFilter = new IntentFilter(TIME_UP_ACTION);
        timeUpReceiver = new TimeUpReceiver(this);

        localBroadcastManager = LocalBroadcastManager.getInstance(context);
        localBroadcastManager.registerReceiver(timeUpReceiver, intentFilter);
    }

    /**
     * The null checks let onDestroy call this even if registration never happened.
     */
    private void unregisterTimeUpReceiver() {
        if (localBroadcastManager != null && timeUpReceiver != null) {
            localBroadcastManager.unregisterReceiver(timeUpReceiver);
        }
    }

    /**
     * Request codes and intent values for plot screens opened from this map.
     */
    public interface PlotKeys {
        int plotCodeFirst = 50;
        int plotCodeSecond = 51;
        int plotCodeThird = 52;
        int plotCodeFourth = 53;
        String plotTypeKey = "plot_type";
        String plotAddValue = "plot_add";
        String plotVerifyValue = "plot_verify";
    }

    /**
     * Intent extra keys and state values shared with screens started from the map.
     */
    public interface ExtraKeys {
        String taskStateKey = "task_state";
        String filePathKey = "file_path";
        String filePathAltKey = "file_path";
        String myLocationLatKey = "my_location_lat";
        String myLocationLngKey = "my_location_lng";
        String myLocationPlotLatKey = "my_location_plot_lat";
        String myLocationPlotLngKey = "my_location_plot_lng";
        String myLocationAccuracyKey = "my_location_acr";
        String myLocationPlotAddressKey = "my_location_plot_adress";
        String markLocationLatKey = "mark_location_lat";
        String markLocationLngKey = "mark_location_lng";
        String markLocationPoiIdKey = "mark_location_poiid";
        String markLocationNameKey = "mark_location_name";
        String markLocationAddressKey = "mark_location_address";
        String locationJudgeTypeKey = "location_judge_type";
        String myPoiLocationAccuracyKey = "my_poilocation_acr";
        String myPoiLocationLatKey = "my_poilocation_lat";
        String myPoiLocationLngKey = "my_poilocation_lng";
        String locationWordsKey = "location_words";
        String filePathExtraKey = "file_path";
        int stateEnabled = 1;
        int stateDisabled = 0;
        String poiListKey = "my_poi_list";
        int statePrimary = 1;
        int stateSecondary = 0;
        String myLocationDistanceKey = "my_location_distance";
        String myMarkerPriceKey = "my_marker_price";
        int stateNone = 0;
        int stateActive = 1;
    }

    /**
     * Level numbers used as keys in LEVEL_ICON_MAP and LEVEL_GRAY_ICON_MAP.
     */
    public interface PoiLevel {
        int levelFirst = 1;
        int levelSecond = 2;
        int levelThird = 3;
    }

    /**
     * Preference keys; updateOperationBanner uses the show and time keys to decide whether the
     * banner reappears.
     */
    public interface OperationPrefKeys {
        String operationShowKey = "alreadyshow_operation_show";
        String operationTimeKey = "alreadyshow_operation_time";
        String newVersionKey = "show_new_version";
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. setContentView must come before any findViewById, and context must be
        // set before CPSharedPreferences and registerTimeUpReceiver use it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.locationsource_activity);
        MainInitializer.init();
        context = this;
        preferenceHelper = new CPSharedPreferences(context);
        mapContainer = (MapContainer) findViewById(R.id.map);
        // Lifecycle calls are forwarded to the map container here and in onResume, onPause,
        // onSaveInstanceState and onDestroy.
        mapContainer.onCreate(savedInstanceState);
        ActivityRegistry.add(this);
        locationHelper = new LocationHelper(this);

        // 获取POI点图标的偏移量
        iconOffsetPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, context.getResources().getDisplayMetrics());

        // 注册状态监听
        UserStateManager.getInstance().addListener(this);

        // initTitleViews fills the view fields that both binding methods below dereference, so it
        // has to run first.
        initTitleViews();
        bindTitleListeners();

        bindClickListeners();


        checkUpgrade();

        // A location request starts here only when the network is up and CPApplication.bIsFirst is
        // set; otherwise the first fix comes from elsewhere.
        if (NetworkUtils.isConnect(this) && CPApplication.bIsFirst) {
            // 获取当前位置
            locationHelper.startLocation();
        }

        // If the guide has not been marked as shown, its overlay becomes visible. Otherwise the
        // two guide buttons lose their background.
        if (!CPApplication.mShowNewbieGuidMain) {
            newbieGuideView.setVisibility(View.VISIBLE);
        } else {
            newbieButtonOne.setBackgroundResource(0);
            newbieButtonTwo.setBackgroundResource(0);
        }

        StatTracker.onEvent(context, "GXD_ID_CP_MAP_ZX");

        registerTimeUpReceiver();

        new CountdownTimer(300000L).start();
    }


    /**
     * Clears the static flag after showing, so the start popups appear at most once per process.
     * In the code shown here, only onUserStateChanged calls it.
     */
    public void checkFirstStart() {
        if (CPApplication.bIsFirstStartMain) {
            PopupManager.getInstance().showStartPopups(getTaskTag(), handler);

            CPApplication.bIsFirstStartMain = false;
        }
    }

    /**
     * Called from onCreate, onResume and onUserStateChanged, so the update dialog can be requested
     * on each of those events while a new version is reported.
     */
    public void checkUpgrade() {
        if (NetworkUtils.isConnect(context) && CPApplication.getInstance().getUpgradeInfoManager().hasNewVersion()) {
            CPApplication.getInstance().getUpgradeInfoManager().showUpdateDialog(this);
        }
    }

    // 注册信息刷新回调
    public void registerInfoListener() {

        // Called from onResume when OperationConfig.refreshEnabled is set, and from
        // onUserStateChanged. onDestroy undoes it with InfoRefreshManager.unregister.
        InfoRefreshManager.getInstance().register(this, new InfoRefreshListener(this));
    }

    private void bindTitleListeners() {
        // Requires titleLayout, which initTitleViews assigns.
        titleLayout.findViewById(R.id.title_left_btn).setOnClickListener(new TitleLeftClickListener(this));

        // 地图数据列表
        titleLayout.findViewById(R.id.list_show_btn).setOnClickListener(new ListShowClickListener(this));

        // 搜索
        titleLayout.findViewById(R.id.title_default_search_tv).setOnTouchListener(new SearchTouchListener(this));
        // The search text gets both a touch listener and a click listener.
        titleLayout.findViewById(R.id.title_default_search_tv).setOnClickListener(new SearchTextClickListener(this));
    }

    @Override
    protected boolean onRequestSuccess(int nTaskId, Object task) {
        // Dispatches on the task's model manager type, not on nTaskId. Each case reads its parsed
        // response back from RequestDataEngine by the same id. The method returns true whichever
        // case runs.
        switch (((ModelManagerBase.ReqInfoTaskBase) task).getModelManagerType()) {
            case CPModelTypeDefine.AUTONAVI_GETCONFIG_MODEL:
                break;

            case 8100:
                if (nearPoiRequest != null) {

                    poiList = nearPoiRequest.getPOIListData();
                    // Old markers are removed before the new list is drawn, so the map only shows
                    // the latest search.
                    mapManager.clearMarkers();
                    // 在地图上标记POI点
                    if (poiList != null && poiList.size() != 0) {
                        mapManager.addMarkers(poiList, true);

                        // Posts DelayedLoadRunnable 300 ms later on the handler, after the markers
                        // have been added.
                        scheduleLoad(300);
                    } else {
                        if (poiList != null) {
                            poiList.clear();
                        }
                        // A null or empty list leaves the map empty and shows the "no data" string
                        // instead.
                        showMessage(getResources().getString(R.string.poi_loading_no_data));
                    }
                }
                // Runs whether or not nearPoiRequest was null, so the loading shown by
                // requestPoiSearch is dismissed.
                hideLoading();

                // An abandon state of 1 shows the dialog; showAbandonDialog limits that to once
                // per day.
                if (UserInfoManager.getInstance().getAbandonState() == 1) {
                    showAbandonDialog();
                }
                break;

            case 8035:
                InvalidPoiResponse invalidPoi = (InvalidPoiResponse) RequestDataEngine.getInstance().findByInfo(8035);
                // The tip is shown only when the response lists at least one item; an empty list
                // hides it.
                if (invalidPoi.list.size() > 0) {
                    tipLayout.setVisibility(View.VISIBLE);
                } else {
                    tipLayout.setVisibility(View.GONE);
                }
                break;

            case 8036:
                LatestMineInfoResponse popMineInfo = (LatestMineInfoResponse) RequestDataEngine.getInstance().findByInfo(8036);
                ArrayList<MineInfo> list = popMineInfo.mineList;
                // An empty list shows nothing. Otherwise the adapter and its item listener share
                // the same list, and the adapter is attached to CPDialog before the popups are
                // requested.
                if (list.size() != 0) {
                    poiPopupAdapter = new MinePopupAdapter(context, list);

                    poiPopupAdapter.setOnItemListener(new MinePopupItemListener(this, list));
                    CPDialog.attachAdapter(poiPopupAdapter);
                    PopupManager.getInstance().showMinePopups(getTaskTag(), handler, list);
                }
                break;

            case 8037:
                MissionResultResponse missionResult = (MissionResultResponse) RequestDataEngine.getInstance().findByInfo(8037);
                if (missionResult.success) {
                }
                break;

            case 8038:
                MissionSignUpResponse signUpResult = (MissionSignUpResponse) RequestDataEngine.getInstance().findByInfo(8038);
                // Only a successful sign-up produces feedback; a failure is silent here.
                if (signUpResult.success) {
                    showMessage("任务领取成功");
                }
                break;
        }
        return true;
    }

    // 初始化地图和界面控件
    private void initTitleViews() {
        // mapManager is taken from the container only once, and registering this activity as its
        // callback is what delivers onCameraChanged, onMarkerClick, onMapLoaded and
        // onLocationChanged.
        if (mapManager == null) {
            mapManager = mapContainer.getMapHelper();
            mapManager.setCallback(this);
        }

        titleLeftRedTipImage = (ImageView) findViewById(R.id.title_left_red_tip_img);
        // refreshTitleState runs before titleLayout and the other views are looked up.
        refreshTitleState();

        titleLayout = (LinearLayout) findViewById(R.id.title_layout);

        searchButton = (FrameLayout) findViewById(R.id.search_btn);
        myTaskButton = (FrameLayout) findViewById(R.id.mytask_btn);
        goldDistributeButton = (FrameLayout) findViewById(R.id.gold_distribute_btn);
        zoomInButton = (Button) findViewById(R.id.zoomin_btn);
        zoomOutButton = (Button) findViewById(R.id.zoomout_btn);
        gpsButton = (ImageButton) findViewById(R.id.gpsButton);
        ImageButton btnLoactionType = (ImageButton) findViewById(R.id.location_type_btn);
        mapScaleText = (TextView) findViewById(R.id.map_scale_value);
        mapScaleImage = (ImageView) findViewById(R.id.map_scale_img);
        Button btnCloseOperaion = (Button) findViewById(R.id.close_btn);
        operationPanel = (LinearLayout) findViewById(R.id.linearLayout);
        slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.dlg_top_up);
        // The banner panel slides in each time the views are initialised, whether or not
        // updateOperationBanner later hides it.
        operationPanel.startAnimation(slideUpAnimation);
        taskNumText = (TextView) findViewById(R.id.task_num);
        refreshButton = (ImageButton) findViewById(R.id.refresh_btn);
        operationLayout = (RelativeLayout) findViewById(R.id.relativelayout_operation);
        refreshLayout = (RelativeLayout) findViewById(R.id.relativelayout_refresh);
        categoryOverLayout = (LinearLayout) findViewById(R.id.category_over_layout);
        categoryOverText = (TextView) findViewById(R.id.category_over_tv);

        // Needs operationPanel, taskNumText and preferenceHelper, which are all assigned above or
        // in onCreate.
        updateOperationBanner();

        tipLayout = findViewById(R.id.tip_layout);
        newbieGuideView = findViewById(R.id.newbie_guide_layout);
        newbieButtonOne = (ImageButton) findViewById(R.id.newbie_btn_one);
        newbieButtonTwo = (ImageButton) findViewById(R.id.newbie_btn_two);
        pendingNearbySearch = false;

        // categoryOverText must already be found, because updateCategoryBackground writes its
        // background.
        updateCategoryBackground(CPApplication.mCategoryTypeCheck);

        // The location-type button's selector follows the static indoor/outdoor flag read at this
        // moment.
        if (CPApplication.mInOurRoomStatue) {
            btnLoactionType.setBackgroundResource(R.drawable.location_type_outside_selector);
        } else {
            btnLoactionType.setBackgroundResource(R.drawable.location_type_inside_selector);
        }
    }

    /**
     * Shows the banner only when OperationConfig.time is non-zero, items is non-empty, this
     * instance has not shown it yet, and either the config time is newer than the stored time or
     * the stored show flag is true (default true). For example, a config time of 5 against a
     * stored 3 shows the banner and stores 5. Once operationShown is true, later calls leave the
     * panel as it is.
     */
    private void updateOperationBanner() {
        if (OperationConfig.time != 0) {
            if (OperationConfig.items.size()>0) {
                if (!operationShown) {
                    if (OperationConfig.time > preferenceHelper.getIntValue(OperationPrefKeys.operationTimeKey, 0) || preferenceHelper.getBooleanValue(OperationPrefKeys.operationShowKey, true)) {
                        operationShown = true;
                        taskNumText.setText(OperationConfig.bannerText);
                        taskNumText.setTextColor(getResources().getColor(R.color.main_banner_blue));
                        operationPanel.setVisibility(View.VISIBLE);
                        preferenceHelper.putIntValue(OperationPrefKeys.operationTimeKey, OperationConfig.time);
                        preferenceHelper.putBooleanValue(OperationPrefKeys.operationShowKey, true);
                    }else {
                        operationPanel.setVisibility(View.GONE);
                    }
                }
            } else {
                operationPanel.setVisibility(View.GONE);
            }
        } else {
            operationPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Requires every view field set by initTitleViews; a null field here would throw.
     */
    private void bindClickListeners() {
        newbieButtonOne.setOnClickListener(new NewbieOneClickListener(this));

        newbieButtonTwo.setOnClickListener(new NewbieTwoClickListener(this));

        // 开始搜索
        searchButton.setOnClickListener(new SearchButtonClickListener(this));

        // 我的任务
        myTaskButton.setOnClickListener(new MyTaskClickListener(this));

        // 查看赏金任务
        goldDistributeButton.setOnClickListener(new GoldDistributeClickListener(this));

        // 地图放大
        zoomInButton.setOnClickListener(new ZoomInClickListener(this));

        // 地图缩小
        zoomOutButton.setOnClickListener(new ZoomOutClickListener(this));

        // GPS按键
        gpsButton.setOnClickListener(new GpsClickListener(this));

        // 刷新poi点按钮
        refreshLayout.setOnClickListener(new RefreshLayoutClickListener(this));

        // The refresh area and the refresh button each get their own listener.
        refreshButton.setOnClickListener(new RefreshClickListener(this));

        // 查看任务
        taskNumText.setOnClickListener(new TaskNumClickListener(this));

        operationLayout.setOnClickListener(new OperationClickListener(this));

        // 分类table点击
        categoryOverLayout.setOnClickListener(new CategoryClickListener(this));
    }

    // 根据分类设置背景
    private void updateCategoryBackground(GoldConstants.CategoryType category) {
        // 全部分类
        if (category == GoldConstants.CategoryType.Default) {
            categoryOverText.setBackgroundResource(R.drawable.cate_task_bg_selector);
        } else if (category == GoldConstants.CategoryType.Door) {
            categoryOverText.setBackgroundResource(R.drawable.cate_task_door_bg_selector);
        } else if (category == GoldConstants.CategoryType.Phone) {
            categoryOverText.setBackgroundResource(R.drawable.cate_task_phone_bg_selector);
        } else if (category == GoldConstants.CategoryType.Address) {
            categoryOverText.setBackgroundResource(R.drawable.cate_task_address_bg_selector);
        } else if (category == GoldConstants.CategoryType.Wartery) {
            categoryOverText.setBackgroundResource(R.drawable.cate_task_watery_selector);
        } else if (category == GoldConstants.CategoryType.Navi) {
            categoryOverText.setBackgroundResource(R.drawable.cate_task_navi_selector);
        }
    }

    @Override
    protected void onResume() {
        // Map view resumes first so the marker calls below act on a live map.
        super.onResume();
        mapContainer.onResume();
        // Cleared so that a request flag left over from before the pause cannot block new
        // requests.
        requesting = false;
        int type = UserInfoManager.getInstance().getAbandonState();
        // The abandon check waits until the map has loaded and the first search has run, because
        // onRequestSuccess also handles it for fresh results.
        if (mapLoaded && initialSearchDone) {
            if (type == 1) {
                showAbandonDialog();
            }
        }
        updateCategoryBackground(CPApplication.mCategoryTypeCheck);

        mapManager.clearMarkers();
        // Markers are redrawn from the cached poiList with false, whereas fresh results in
        // onRequestSuccess pass true.
        mapManager.addMarkers(poiList, false);

        if (OperationConfig.refreshEnabled) {
            // 注册信息刷新回调
            registerInfoListener();
        }

        checkUpgrade();

        // If location is disabled, the session stops. If it is enabled, permitted and connected
        // but no fix has arrived yet, a loading message stays until onLocationChanged hides it.
        if (isLocationDisabled(context)) {
            SessionManager.getInstance().stop();
        } else {
            if (isLocationPermitted(context)) {
                if (NetworkUtils.isConnect(context)) {
                    if (lastLocation == null) {
                        showLoading(getResources().getText(R.string.cpphotographactivity_location).
                                toString());
                    }
                }
            }
        }

        refreshTitleState();

        // The guide flag starts over on each resume.
        guideShown = false;
    }

    @Override
    protected void onPause() {
        // The map is paused before the base class runs onPause.
        mapContainer.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Map state is saved into the same bundle that onCreate hands back to
        // mapContainer.onCreate.
        mapContainer.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The teardown here undoes the setup from onCreate and onResume. The state listener goes
        // first so UserStateManager stops calling a destroyed activity, and the receiver is
        // unregistered last.
        super.onDestroy();
        mapContainer.onDestroy();

        mapManager.clearMarkers();

        UserStateManager.getInstance().removeListener(this);

        SessionManager.getInstance().unregister();

        SessionManager.getInstance().stop();

        if (locationHelper != null) {
            locationHelper.destroy();
            // Set to null so getLocationHelper returns null after destruction.
            locationHelper = null;
        }
        InfoRefreshManager.getInstance().unregister();

        unregisterTimeUpReceiver();
    }


    /**
     * Builds a nearby-POI request with id 8100 and sends it through RequestDataEngine. The
     * response lands in onRequestSuccess, onRequestFailed or onRequestError.
     */
    private void requestPoiSearch(GoldConstants.SearchType nearbyType) {
        if (isRequestAllowed()) {
            // latitude is 0.0 until the first fix, so a call made before onLocationChanged shows
            // the failure message instead of sending.
            if (latitude <= 0) {
                showMessage("定位失败,请重试");
            } else if (nearPoiRequest != null) {
                showLoading(getResources().getString(R.string.poi_loading_goldmine));

                CPGetMapPoiModelManager.StreetInfoReqTask request = new CPGetMapPoiModelManager.StreetInfoReqTask(8100, 1, 20L,
                        -1, handler, getTaskTag());

                // Poi搜索指定类型
                if (nearbyType == GoldConstants.SearchType.Search_New_By_Category) {
                    // Category search sends the current category code and the POI_No_Verified
                    // state. The other branch sends Search_New_All, POI_All_Verified and 0 in the
                    // same positions.
                    nearPoiRequest.mInput.put(
                            String.valueOf(longitude),
                            String.valueOf(latitude), Integer.parseInt(GoldConstants.SearchType.Search_New_By_Category.code), 1,
                            ConfigDataManager.suggest_num, ConfigDataManager.suggest_radius,
                            Integer.parseInt(GoldConstants.VerifyState.POI_No_Verified.code), CPApplication.mCategoryTypeCheck.code, false, null
                    );
                } else {
                    // 附近一律全部显示
                    nearPoiRequest.mInput.put(
                            String.valueOf(longitude),
                            String.valueOf(latitude), Integer.parseInt(GoldConstants.SearchType.Search_New_All.code), 1,
                            ConfigDataManager.suggest_num, ConfigDataManager.suggest_radius,
                            Integer.parseInt(GoldConstants.VerifyState.POI_All_Verified.code), 0, false, null
                    );

                }

                // The parameters are written into the shared nearPoiRequest input before the
                // request is queued, so whichever request ran last determines what the next
                // response reflects.
                RequestDataEngine.getInstance().RequestData(request);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Without a network it shows a message. If location is disabled or not permitted, it does
     * nothing. With no fix yet, it marks the search as pending and shows loading. Otherwise the
     * category picks the search type; for example, a category of Phone leads to
     * Search_New_By_Category.
     */
    private void searchNearby() {
        if (!NetworkUtils.isConnect(this)) {
            showMessage(getResources().getText(R.string.poi_no_netwrok).toString());
        } else if (!isLocationDisabled(context)) {
            if (isLocationPermitted(context)) {
                if (lastLocation == null) {
                    pendingNearbySearch = true;
                    showLoading(getResources().getText(R.string.poi_get_nearby_task).toString());
                } else {
                    if (CPApplication.mCategoryTypeCheck == GoldConstants.CategoryType.Default) {
                        requestPoiSearch(GoldConstants.SearchType.Search_New_All);
                    } else {
                        requestPoiSearch(GoldConstants.SearchType.Search_New_By_Category);
                    }
                }
            }
        }
    }

    @Override
    public void onRefreshRequested() {
        // This only hides the loading indicator; no new search starts here.
        hideLoading();
    }

    public LocationHelper getLocationHelper() {
        return locationHelper;
    }

    @Override
    public void onUserStateChanged(boolean in) {
        // Title, banner and upgrade checks run on every state change, before the branches below.
        refreshTitleState();

        updateOperationBanner();

        checkUpgrade();

        // If the user is logged out and the guide flag is set, the info listener is registered. If
        // the user is logged in, the guide flag is set and no listener is registered yet, the
        // start popups are shown. When the guide flag is clear, nothing further happens.
        if (in || CPApplication.mShowNewbieGuidMain) {
            if (!in && CPApplication.mShowNewbieGuidMain) {
                registerInfoListener();
            } else if (CPApplication.mShowNewbieGuidMain) {
                if (!InfoRefreshManager.getInstance().isRegistered()) {
                    checkFirstStart();
                }
            }
        }
    }

    private void showAbandonDialog() {
        // Shows the dialog at most once per calendar day, as judged by TimeUtil.isSameDay against
        // the stored timestamp.
        long currentTime = System.currentTimeMillis();

        long lastShownTime = preferenceHelper.getLongValue("show_abandon_time", 0L);
        if (lastShownTime == 0L || !TimeUtil.isSameDay(currentTime, lastShownTime)) {
            // The timestamp is saved before display, so it counts as shown even if building the
            // dialog fails.
            preferenceHelper.putLongValue("show_abandon_time", currentTime);
            // A dialog that exists but is hidden is displayed again. In any other case a new one
            // is built with the user's abandon text, or the default string when that text is
            // empty.
            if (abandonDialog != null && !abandonDialog.isShowing()) {
                abandonDialog.display();
            } else {
                String abandonText = UserInfoManager.getInstance().getAbandonText();
                if (TextUtils.isEmpty(abandonText)) {
                    abandonText = getResources().getString(R.string.abandon_user_text_tip);
                }
                abandonDialog = new CPDialog(this);
                abandonDialog.setContent(null, abandonText, getResources().getString(R.string.submitscreen_ok), new AbandonConfirmListener(this)).display();
            }
        }
    }

    private void refreshTitleState() {
    }

    // 延迟delay毫秒后执行加载
    private void scheduleLoad(int delay) {
        // Posts DelayedLoadRunnable on the activity handler. Callers include onMapLoaded with 0, a
        // fresh result with 300, MapHelper through onLoadRequested, and listeners through
        // accessScheduleLoad.
        handler.postDelayed(new DelayedLoadRunnable(this), delay);
    }

    @Override
    public void onLoadRequested(int delay) {
        scheduleLoad(delay);
    }

    @Override
    protected void onRequestFailed(int nTaskId, Object task) {
        // Any failed task clears loading and shows the same generic failure text, whatever its
        // type.
        hideLoading();

        showMessage(getResources().getString(R.string.poi_request_failed_desc));
    }

    @Override
    public void onCameraChanged(CameraPosition position) {
        // Without a map there are no zoom limits to compare against, so the buttons stay as they
        // are.
        if (mapManager.getMap() == null) {
            return;
        }
        // The button checks use exact equality with the map's zoom limits. At the minimum zoom,
        // zoom-out is disabled and zoom-in stays enabled; at the maximum it is the other way
        // round.
        if (position.zoom == mapManager.getMap().getMinZoomLevel()) {
            zoomOutButton.setEnabled(false);
        } else {
            zoomOutButton.setEnabled(true);
        }
        if (position.zoom == mapManager.getMap().getMaxZoomLevel()) {
            zoomInButton.setEnabled(false);
        } else {
            zoomInButton.setEnabled(true);
        }

    }

    @Override
    public void onMarkerClick(Marker marker) {
        // Each marker is expected to carry the GoldInfo2 it was added for. That GoldInfo2 is handed to
        // the verify screen.
        GoldInfo2 p = (GoldInfo2) marker.getObject();
        Intent intent = new Intent(context, CPVerifyMainPoiActivity.class);
        // The verify screen must read the POI under the key "verify_poi_object"; it is started
        // without waiting for a result.
        intent.putExtra("verify_poi_object", p);
        startActivity(intent);
    }

    @Override
    public void onMapLoaded() {
        // Requests an immediate load and marks the map as loaded, which lets the next location fix
        // trigger the first search.
        scheduleLoad(0);
        mapLoaded = true;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null location is ignored, so the previous coordinates and lastLocation stay as they
        // were.
        if (aMapLocation != null) {
            latitude = aMapLocation.getLatitude();
            longitude = aMapLocation.getLongitude();
            lastLocation = aMapLocation;
            // Only the first fix that arrives after the map has loaded starts a search, and that
            // search is always Search_New_All, whatever the category. A fix that arrives before
            // the map loads only updates the coordinates.
            if (mapLoaded && !initialSearchDone) {
                // Set before the request so that later fixes do not start another automatic
                // search.
                initialSearchDone = true;
                requestPoiSearch(GoldConstants.SearchType.Search_New_All);
                hideLoading();
            }
        }
    }

    @Override
    protected void onRequestError(int nTaskId, Object task) {
        // Unlike onRequestFailed, this shows no message here. It leaves any error handling to the
        // base class and then hides loading.
        super.onRequestError(nTaskId, task);
        hideLoading();
    }
}
