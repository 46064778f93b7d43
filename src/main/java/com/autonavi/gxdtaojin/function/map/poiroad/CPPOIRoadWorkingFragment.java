/*
 * Runs the map screen for one road photo task. It loads the task from TaskDatabase by the id in
 * the fragment arguments and draws its road segments as textured two-point polylines on the shared
 * map. Over them it places photo markers, error markers and endpoint markers built from the task's
 * error nodes. Button clicks go through one listener to the camera, photo list, check, submit,
 * whole-area and road-report flows. Results come back through onActivityResult, the
 * updateSuccessData/networkFailed model callbacks and the submit manager's status listener, and
 * these lead to refreshPicCount or to redraws. The id-keyed marker and polyline maps are the
 * shared state, and each redraw removes the old map object before storing its replacement.
 */
package com.autonavi.gxdtaojin.function.map.poiroad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.autonavi.gxdtaojin.NewBaseFragment;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.fragment.SingleMapFragment;
import com.autonavi.gxdtaojin.base.view.AutoSwitchTextViewN;
import com.autonavi.gxdtaojin.function.AreaPicList.GTRoadPicListActivity;
import com.autonavi.gxdtaojin.function.CPEnvironmentActivity;
import com.autonavi.gxdtaojin.function.CPPageH5ShowActivity;
import com.autonavi.gxdtaojin.function.map.areareward.CPAreaWorkingFragment;
import com.autonavi.gxdtaojin.function.map.poiroad.report.RoadEventPic;
import com.autonavi.gxdtaojin.function.map.poiroad.report.RoadReportView;
import com.autonavi.gxdtaojin.function.rewardsubmit.RewardSubmitAllManager;
import com.autonavi.gxdtaojin.function.welcome.CPNewGuideGifActivity;
import com.autonavi.gxdtaojin.toolbox.camera.CameraActivity;
import com.autonavi.gxdtaojin.toolbox.camera.GxdProBurstCameraActivity;
import com.autonavi.gxdtaojin.toolbox.camera.PoiRoadCameraActivity;
import com.autonavi.gxdtaojin.toolbox.camera.RoadSmallMapLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import unnamed.H5UrlConst;
import unnamed.ApiConstants;
import unnamed.TitleBarHelper;
import unnamed.StoragePathManager;
import unnamed.ConfirmDialog;
import unnamed.RoadErrorNode;
import unnamed.ShootConfig;
import unnamed.LocationInfo;
import unnamed.PicRecord;
import unnamed.PicInfo;
import unnamed.RoadTaskInfo;
import unnamed.AppConfig;
import unnamed.PageTracker;
import unnamed.PageTrackerImpl;
import unnamed.RoadSegment;
import unnamed.SimulateDataHelper;
import unnamed.TaskSessionManager;
import unnamed.OpenTipsClickListener;
import unnamed.RoadReportChecker;
import unnamed.GuideTipController;
import unnamed.RoadSubmitManager;
import unnamed.NetworkCheck;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import unnamed.RoadForceRemoveManager;
import unnamed.TaskDeleteRecorder;
import unnamed.TaskDetailManager;
import unnamed.TaskDatabase;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import unnamed.LocationManager;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceObserver;
import unnamed.SessionManager;
import unnamed.PreferenceStore;
import unnamed.GeoUtils;
import unnamed.DateUtil;
import unnamed.DensityUtil;
import unnamed.PicFileManager;
import unnamed.BoundsUtil;
import unnamed.LogUtil;
import unnamed.MapScaleUtil;
import unnamed.ClickUtil;
import unnamed.LoginManager;
import unnamed.BackgroundTaskMonitor;
import unnamed.StatTracker;
import unnamed.Logger;
import unnamed.LogModules;
import com.autonavi.gxdtaojin.base.ConfigDataManager;
import com.autonavi.gxdtaojin.base.GlobalCacheKt;

/**
 * Besides the page itself, the fragment acts as the map's LocationSource and listener for markers,
 * camera and clicks, as the submit manager's status listener and as the road report view's state
 * listener, so most map and report events land in methods of this class.
 */
public class CPPOIRoadWorkingFragment extends NewBaseFragment implements
        AdapterView.OnItemClickListener, GuideTipController.Host,
        RoadSubmitManager.UploadStatusListener, LocationSourceObserver.ILocationSourceObserver, AMap.InfoWindowAdapter,
        AMap.OnCameraChangeListener, AMap.OnInfoWindowClickListener, AMap.OnMapClickListener,
        AMap.OnMapLoadedListener, AMap.OnMarkerClickListener, LocationSource, RoadReportView.StateListener {
    /**
     * Marker titles tell markers apart on click: onMarkerClick opens a dialog only for markers
     * titled CLICKABLE_TITLE, which updateTips gives to error markers, and every photo and
     * endpoint marker gets UNCLICKABLE_TITLE.
     */
    private static final String CLICKABLE_TITLE = "clickable";
    private static final String UNCLICKABLE_TITLE = "unclickable";

    public static final String TAG = "CPPOIRoadWorkingFragment";

    /**
     * The model types are compared with getModelManagerType() of the request object in
     * updateSuccessData and networkFailed to route each result to the pic-info, upload or
     * force-remove handling.
     */
    private static final int MODEL_TYPE_PIC_INFO = 8094;
    private static final int MODEL_TYPE_FORCE_REMOVE_ROAD = 8095;
    private static final int MODEL_TYPE_UPLOAD_ROAD = 8102;
    private static final int MODEL_TYPE_UPLOAD_ROAD_PIC = 8103;

    private Context context;
    private AMap map;

    /**
     * Set in onCreateView from TaskDatabase; almost every method reads it, so the page closes
     * itself through onKeyBack when no task is found for the given id.
     */
    private RoadTaskInfo taskInfo;

    /**
     * Created fresh in initMap; openCamera parses its accuracy.value with Integer.parseInt and
     * passes it to the camera as the accepted accuracy.
     */
    private ShootConfig locationCache;
    /**
     * Camera position captured when whole-area mode is entered and restored when it is left again.
     */
    private CameraPosition savedCameraPosition;

    private View mapLayout;
    private ImageButton zoomInButton;
    private ImageButton zoomOutButton;
    private View gpsButton;
    private View checkButton;
    private TextView firstInfoContent;
    private TextView secondInfoContent;
    private LinearLayout areaInfoLayout;
    private TextView scaleValueText;
    private ImageView scaleImage;
    private RelativeLayout recordLayout;
    private View submitButton;
    private View cameraButton;
    private TextView expireTimeText;
    private ImageView titleRightButton;
    private ImageView bottomImage;
    private TextView bottomTitle;
    private TextView firstInfoTitle;
    private TextView secondInfoTitle;

    /**
     * Current user position, 0 until activate or onLocationChanged sets it; onLocationChanged
     * treats a latitude of exactly 0.0 as having no earlier fix and then skips the movement check.
     */
    private double currentLat;
    private double currentLng;

    /**
     * Polyline widths are this value times the screen density, e.g. 12 dp at density 3.0 gives a
     * 36-pixel line.
     */
    private static final float ROAD_LINE_WIDTH_DP = 12;
    private float density = com.alsavio.basic.utils.DisplayUtils.density;

    private final static float DEFAULT_ZOOM = 16f;

    private PreferenceStore prefs;
    public static final String HELP_KEY = "POI_ROAD_HELP";
    /**
     * Caps how many times showHelp(true, ...) opens the help page on its own; the running count is
     * stored in prefs under HELP_KEY.
     */
    public static final int MAX_HELP_SHOW_COUNT = 3;

    private RoadSubmitManager submitManager;
    /**
     * Set false in initMap and true in onDestroyView; refreshTaskMap and onReportHide check it so
     * they do not draw onto the map once the view is gone.
     */
    private boolean viewDestroyed;
    /**
     * Only the latest query and load tasks are kept, so refreshMarkers and refreshPicCount can
     * cancel the one still running before starting another.
     */
    private TaskSessionManager.PicRecordQueryTask picQueryTask;
    private LoadPicsTask picLoadTask;
    /**
     * Read from the arguments; when true, onKeyBack leaves two pages instead of one.
     */
    private boolean customBackPressed;
    /**
     * Set just before fitCameraToRoads moves the camera and cleared by the next
     * onCameraChangeFinish, which is the point where the first camera tip may be shown.
     */
    private boolean needFitBounds = false;

    private AutoSwitchTextViewN tipsSwitcher; //tips 轮播控件

    private TextView photoCountText; //照片数量文本显示
    private TextView editInfoText;

    /**
     * Values that updatePicRecord writes into a delete record when no PicInfo is found for a photo
     * id.
     */
    public static final int VALUE_ONE = 1;
    public static final int VALUE_ZERO = 0;
    public static final String DEFAULT_HEIGHT_TEXT = "100";
    public static final String DEFAULT_WIDTH_TEXT = "100";
    public static final String DEFAULT_ANGLE_TEXT = "0";
    public static final int DEFAULT_INT = 0;

    public static final long ZERO_LONG = 0;

    /**
     * Photo info keyed by picId, rebuilt by LoadPicsTask; refreshMarkers looks up every marker
     * position here, so photos missing from it get no marker.
     */
    private HashMap<String, PicInfo> picInfoMap = new HashMap<String, PicInfo>();
    private HashMap<String, Marker> picMarkers = new HashMap<String, Marker>();
    /**
     * Keyed by road id, so only one error marker per road is kept; putMarker removes the earlier
     * one when a second error node on the same road is drawn.
     */
    private HashMap<String, Marker> errorMarkers = new HashMap<String, Marker>();
    private HashMap<String, ArrayList<Marker>> endpointMarkers = new HashMap<String, ArrayList<Marker>>();
    /**
     * Task roads and finished roads are kept apart so selection and hit testing in selectRoadAt
     * only ever see roadLines, and finished roads can be hidden on their own.
     */
    private HashMap<String, Polyline> roadLines = new HashMap<String, Polyline>();
    private HashMap<String, Polyline> finishedRoadLines = new HashMap<String, Polyline>();

    /**
     * The camera tip is offered at most once per fragment instance, on the first finished camera
     * move that follows a fit to the roads.
     */
    private boolean showCameraGuide = true;

    private View roadReportButton;

    /**
     * Road id of the force-remove request in flight; updateSuccessData removes this road locally
     * when the request succeeds.
     */
    private String pendingRoadId;
    private Button simulateButton;
    private Button simulateAllButton;
    private EditText simulateCountInput;
    private EditText simulateAllCountInput;
    private EditText simulateOriInput;

    /**
     * Road ids the user tapped in report selection mode; selectRoadAt toggles ids in and out,
     * onReportHide empties it and onSubmit sends it as the road id list.
     */
    private HashSet<String> selectedRoadIds = new HashSet<String>();

    private RoadReportView roadReportView;
    /**
     * True from onSelectRoadStart until onReportHide; onMapClick only hit-tests roads while it is
     * set.
     */
    private boolean selectMode;

    private GuideTipController tipController;
    private ConfirmDialog dialog;

    /**
     * Built once in initModels and reused for every force-remove request; forceRemoveRoad only
     * changes the manager's params before each send.
     */
    private ModelManagerBase.ReqInfoTaskBase modelCallback;
    private RoadForceRemoveManager modelManager;

    private ImageView wholeAreaButton;
    private boolean wholeAreaMode = false;

    /**
     * REQUEST_CAMERA and REQUEST_PIC_LIST refresh the photo state on RESULT_OK, and REQUEST_SHOOT
     * results go to the road report view.
     */
    private static final int REQUEST_PIC_LIST = 1001;
    public static final int REQUEST_CAMERA = 1002;
    private static final int REQUEST_SHOOT = 1003;
    private static final int REQUEST_HELP = 1005; // 引导页

    private PageTracker pageTracker;

    /**
     * Registers for location updates here and unregisters in onDestroyView; the force-remove
     * request object is built now so it exists before any error dialog can use it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        pageTracker = new PageTrackerImpl();
        LocationSourceObserver.getInstance().registorObserver(this);
        initModels();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Stays null when no task can be loaded, so the fragment returns no view and leaves
        // through onKeyBack; tipController is created before that check because onKeyBack calls
        // tipController.handleBack().
        View view = null;
        pageTracker.attach(getActivity());
        rootView = inflater.inflate(R.layout.fragment_map_poiroad_working, null);
        tipController = new GuideTipController(this);

        Bundle args = getArguments();
        // The argument holds a task id string, and both an empty id and an id with no stored task
        // end in onKeyBack.
        String dbRoadId = args.getString("PoiRoadTaskDataInfo");
        if (!TextUtils.isEmpty(dbRoadId)) {
            taskInfo = TaskDatabase.getInstance().getTask(dbRoadId);
            if (taskInfo == null) {
                onKeyBack();
            } else {
                taskInfo.refresh();
                customBackPressed = args.getBoolean("customBackPressed");

                // Binds the session manager to this page; onDestroyView unbinds it.
                TaskSessionManager.getInstance().bind(this);

                //配置地图(地图实例，缩放大小，地图视图中心等属性)，需在 initViews() 之前执行
                initMap();
                // Order matters: initViews draws roads and markers on the map set up by initMap,
                // bindClickListeners needs the views found by initViews, and initTips needs
                // tipsSwitcher.
                initViews();
                initTitleBar();
                bindClickListeners();
                initTips();
                // A task that checkFinishedAgain reports as finished is handed to the submit
                // manager's finished view, and the photo count and photo markers are not loaded.
                if (!checkFinishedAgain()) {
                    refreshPicCount();
                    TaskSessionManager.getInstance().log("进入任务主图");
                }
                view = rootView;
            }
        } else {
            onKeyBack();
        }

        return view;
    }

    /**
     * Looks up the force-remove model manager in the request engine by its type and builds the
     * request that carries the class's handler and callback, so its result returns through
     * updateSuccessData or networkFailed.
     */
    private void initModels() {
        modelManager = (RoadForceRemoveManager) RequestDataEngine.getInstance().findByInfo(
                MODEL_TYPE_FORCE_REMOVE_ROAD);
        modelCallback = new RoadForceRemoveManager.RemoveRequest(
                MODEL_TYPE_FORCE_REMOVE_ROAD,
                1,
                20,
                -1L,
                handler,
                callback);
    }

    /**
     * Finds the views, sets the bottom edit button by task kind, shows the simulate panels only
     * when CPAreaWorkingFragment.simulateEnabled is set, then draws roads, error markers and
     * endpoint markers and sets up the road report view.
     */
    private void initViews() {
        //获取上面的地图视图
        mapLayout = findView(R.id.map_layout);
        //获取里面的按钮布局
        zoomInButton = (ImageButton) findView(R.id.imgBtnZoomIn);
        zoomOutButton = (ImageButton) findView(R.id.imgBtnZoomOut);
        gpsButton = findView(R.id.imgBtnGps);
        checkButton = findView(R.id.imgBtnCheck);
        scaleValueText = (TextView) findView(R.id.tvScaleValue);
        scaleImage = (ImageView) findView(R.id.ivScale);
        areaInfoLayout = (LinearLayout) findView(R.id.llAreaInfo);
        secondInfoContent = (TextView) findView(R.id.area_info_second_one_content);
        secondInfoTitle = (TextView) findView(R.id.area_info_second_one_title);
        firstInfoContent = (TextView) findView(R.id.area_info_first_one_content);
        firstInfoTitle = (TextView) findView(R.id.area_info_first_one_title);
        expireTimeText = (TextView) findView(R.id.tvExpireTime);
        editInfoText = (TextView) findView(R.id.working_task_info_edit_info);
        titleRightButton = (ImageView) findView(R.id.title_right_function_button1);
        recordLayout = (RelativeLayout) findView(R.id.rlRecord);
        bottomTitle = (TextView) findView(R.id.edit_title);
        bottomImage = (ImageView) findView(R.id.edit_image);
        photoCountText = (TextView) findView(R.id.edit_photo_count);
        roadReportButton = findView(R.id.ivRoadReport);
        // The report button is made visible on every entry to the page.
        roadReportButton.setVisibility(View.VISIBLE);

        //如果任务是编辑态，改变底部编辑的显示
        if (taskInfo.isEditTask()) {
            bottomTitle.setText(R.string.map_working_bottom_btn_sign);
            bottomImage.setBackgroundResource(R.drawable.icon_map_working_btn_sign);
        } else {
            bottomImage.setBackgroundResource(R.drawable.icon_map_working_btn_edit);
            bottomTitle.setText(R.string.map_working_bottom_btn_edit);
        }

        cameraButton = findView(R.id.btnCamera);
        submitButton = findView(R.id.btnSubmit);
        wholeAreaButton = (ImageView) findView(R.id.ivWholeArea);

        tipsSwitcher = (AutoSwitchTextViewN) findView(R.id.poi_road_switch_text_view);

        tipsSwitcher.setOpenTipsClick(OpenTipsClickListener.create(this));

        simulateCountInput = (EditText) findView(R.id.etSimulateDataCount);
        simulateOriInput = (EditText) findView(R.id.etSimulateDataOri);
        simulateButton = (Button) findView(R.id.btnSimulateData);
        findView(R.id.llSimulateData).setVisibility(CPAreaWorkingFragment.simulateEnabled ? View.VISIBLE : View.GONE);

        simulateAllCountInput = (EditText) findView(R.id.etSimulateDataCountAll);
        simulateAllButton = (Button) findView(R.id.btnSimulateDataAll);
        findView(R.id.llSimulateDataAll).setVisibility(CPAreaWorkingFragment.simulateEnabled ? View.VISIBLE : View.GONE);

        drawTaskRoads(taskInfo);
        updateTips(taskInfo.getErrorNodes());
        updateRecord(taskInfo.getErrorNodes());
        // Posted so it runs after layout: fitCameraToRoads uses mapLayout's measured width and
        // height, which are still 0 before the first measure pass.
        mapLayout.post(new Runnable() {
            @Override
            public void run() {
                fitCameraToRoads();
            }
        });

        roadReportView = (RoadReportView) findView(R.id.roadReportView);
        roadReportView.setStateListener(this);
        roadReportView.setNeedSelectRoad(true);
        // Only task type 1 shows the report warning text; all other types get an empty string.
        roadReportView.setWarningText(taskInfo.getTaskType() == 1 ? getString(R.string.reward_road_report_warning_word) : "");
    }

    /**
     * tips 界面统计数
     */
    public static void trackTipsClick(CPPOIRoadWorkingFragment parent) {
        // Static helper that records the tips click event against the given fragment's context.
        StatTracker.onEvent(parent.context, "TJ51_ROADTASK_TASK_INFOTIPS_CLICK");
    }

    /**
     * 初始化顶部标题
     */
    private void initTitleBar() {
        // The title shows the road id, with an extra left icon for edit tasks; back goes through
        // onKeyBack, and the right button closes any open tip panel before it opens help without
        // counting toward the automatic limit.
        FrameLayout titleLayout = (FrameLayout) findView(R.id.titleLayout);
        TitleBarHelper titleBarLayout = new TitleBarHelper(context, titleLayout);
        TextView titleTV = titleBarLayout.getTitleView();

        //如果任务是编辑单，在标题左边显示图标
        if (taskInfo.isEditTask()) {
            titleTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_uneditable_task, 0, 0, 0);
        }
        titleTV.setText(taskInfo.getRoadId());

        titleBarLayout.setOnBackListener(new TitleBarHelper.OnBackListener() {
            @Override
            public void onBack() {
                onKeyBack();
            }
        });
        titleBarLayout.setRightButtonVisible(true);
        titleBarLayout.setRightButtonType(21);

        titleBarLayout.setRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tipsSwitcher.isTipsOpen()) {
                    tipsSwitcher.dismissTips();
                }
                showHelp(false, false);
                StatTracker.onEvent(context, "TJ30_ROADTASK_TASK_HELP");
            }
        });
    }

    /**
     * The raw List from Gson is used as List<CharSequence>; Gson yields its elements as strings,
     * which is why the unchecked warning is suppressed.
     */
    @SuppressWarnings("unchecked")
    private void initTips() {
        final String tips = ConfigDataManager.mDaoLuTips;
        AppConfig appConfig = AppConfig.getInstance();
        // Tips from AppConfig are used in their given order. Otherwise the JSON list in
        // ConfigDataManager.mDaoLuTips is used, shuffled. If neither exists, the switcher is hidden.
        if (appConfig != null && appConfig.roadTips != null && appConfig.roadTips.size() > 0) {
            final List<CharSequence> poiTips = new ArrayList<>();
            for (String tip : AppConfig.getInstance().roadTips) {
                poiTips.add(tip);
            }

            tipsSwitcher.setTipsContent(poiTips);
            tipsSwitcher.setShowContent(poiTips);
            tipsSwitcher.setTipsTitle(getString(R.string.task_working_page_tip_title));
        } else if (!TextUtils.isEmpty(tips)) {
            final List<CharSequence> poiTips = new Gson().fromJson(tips, List.class);
            // Shuffling changes the parsed list in place, so the configured tips appear in a new
            // random order each time the page opens.
            Collections.shuffle(poiTips);

            tipsSwitcher.setTipsContent(poiTips);
            tipsSwitcher.setShowContent(poiTips);
            tipsSwitcher.setTipsTitle(getString(R.string.task_working_page_tip_title));
        } else {
            tipsSwitcher.setVisibility(View.GONE);
        }
    }

    private void bindClickListeners() {
        // A single listener instance serves every button and dispatches on the view id.
        ButtonClickListener listener = new ButtonClickListener();
        zoomInButton.setOnClickListener(listener);
        zoomOutButton.setOnClickListener(listener);
        gpsButton.setOnClickListener(listener);
        checkButton.setOnClickListener(listener);
        recordLayout.setOnClickListener(listener);
        cameraButton.setOnClickListener(listener);
        submitButton.setOnClickListener(listener);
        wholeAreaButton.setOnClickListener(listener);
        titleRightButton.setOnClickListener(listener);
        simulateButton.setOnClickListener(listener);
        simulateAllButton.setOnClickListener(listener);
        roadReportButton.setOnClickListener(listener);
    }

    /**
     * Reuses the map held by SingleMapFragment; clear() removes every overlay already on that
     * shared map, so markers and lines left from an earlier page do not show here.
     */
    private void initMap() {
        //获取地图实例
        if (map == null) {
            map = SingleMapFragment.getMapView().getMap();
        }
        map.clear();
        initMapSettings();
        // Also creates the prefs, the location cache and the submit manager, which must exist
        // before initViews, checkFinishedAgain and any submit click.
        viewDestroyed = false;
        locationCache = new ShootConfig();
        prefs = new PreferenceStore(context);
        submitManager = new RoadSubmitManager(context, handler, callback, taskInfo, this);
        submitManager.start();
    }

    /**
     * Makes the fragment the location source and listener for markers, info windows, clicks,
     * camera changes and map loading, hides the built-in controls and rotation/tilt gestures, and
     * centres on currentLat/currentLng, which may still be 0; fitCameraToRoads moves the camera to
     * the roads later.
     */
    public void initMapSettings() {
        //定位源
        map.setLocationSource(this);
        //禁用默认的定位按钮
        map.getUiSettings().setMyLocationButtonEnabled(false);
        //开启定位图层
        map.setMyLocationEnabled(true);
        //标记点击监听
        map.setOnMarkerClickListener(this);
        //信息窗点击监听
        map.setOnInfoWindowClickListener(this);
        map.setInfoWindowAdapter(this);
        //移动屏幕中心到当前坐标
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(currentLat, currentLng), DEFAULT_ZOOM));
        //禁用默认的地图缩放按钮
        map.getUiSettings().setZoomControlsEnabled(false);
        //禁用默认的指南针
        map.getUiSettings().setCompassEnabled(false);
        //禁用旋转手势
        map.getUiSettings().setRotateGesturesEnabled(false);
        //禁用倾斜手势
        map.getUiSettings().setTiltGesturesEnabled(false);
        //添加地图点击响应事件
        map.setOnMapClickListener(this);
        //添加地图视角变化响应事件
        map.setOnCameraChangeListener(this);
        //隐藏默认的比例尺
        map.getUiSettings().setScaleControlsEnabled(false);
        //地图加载完成的响应事件
        map.setOnMapLoadedListener(this);
        //关闭室内地图
        map.showIndoorMap(false);
    }

    //判断任务是否完成
    private boolean checkFinishedAgain() {
        // 查询任务状态，若是已完成跳转到已完成编辑明细页面
        if (taskInfo.getStatus() == 2) {
            // For a finished task the submit manager shows the finished view, and the caller then
            // skips loading photos.
            StatTracker.onEvent(context, "TJ30_ROADTASK_TASK_SUBMIT_FINISHAGAIN");
            submitManager.showFinishedTask();
            return true;
        }

        return false;
    }

    /**
     * 显示照片列表
     */
    private void openPicList() {
        // 将道路信息放置对象中
        RoadTaskInfo shapeNode = new RoadTaskInfo();
        // The photo list gets a reduced RoadTaskInfo holding only the ids, the committed and
        // restored photo sets and the two flags, passed under "shape_road"; a RESULT_OK return
        // refreshes counts and markers.
        shapeNode.setRoadId(taskInfo.getRoadId());
        shapeNode.setTaskId(taskInfo.getTaskId());
        shapeNode.setCommittedPics(taskInfo.getCommittedPics());
        shapeNode.setRestoredPics(taskInfo.getRestoredPics());
        shapeNode.setEditFlag(taskInfo.editFlag);
        shapeNode.setGateFlag(taskInfo.gateFlag);


        Intent intent = new Intent(context, GTRoadPicListActivity.class);
        Bundle b = new Bundle();
        b.putString("mTaskId", taskInfo.getTaskId());
        //大部分信息保存到shapeNode
        b.putSerializable("shape_road", shapeNode);
        intent.putExtras(b);
        startActivityForResult(intent, REQUEST_PIC_LIST);
    }

    /**
     * With autoShow the help page opens only while the stored count is below MAX_HELP_SHOW_COUNT,
     * and the count rises after each opening: counts 0, 1 and 2 open it, and from 3 on nothing
     * happens. Without autoShow it always opens. Both paths reset the GIF guide flag, and needLost
     * is passed as the help button option.
     */
    private void showHelp(boolean autoShow, boolean needLost) {
        if (autoShow) {
            int count = prefs.getInt(HELP_KEY, 0);
            if (count < MAX_HELP_SHOW_COUNT) {
                Intent intent = new Intent(context, CPPageH5ShowActivity.class);

                intent.putExtra("help_url", H5UrlConst.ROAD_TASK_HELP);

                intent.putExtra("help_title", getResources().getString(
                        R.string.reward_area_help_title));

                intent.putExtra("help_button", needLost);

                intent.putExtra("gif_entrance", true);
                CPNewGuideGifActivity.hasShownGuide = false; // 显示 Gif 引导页

                startActivityForResult(intent, REQUEST_HELP);
                prefs.putInt(HELP_KEY, count + 1);
            }
        } else {
            CPNewGuideGifActivity.hasShownGuide = false; // 显示 Gif 引导页
            CPPageH5ShowActivity.start(context, H5UrlConst.ROAD_TASK_HELP,
                    getResources().getString(R.string.reward_area_help_title), needLost, true);
        }
    }

    /**
     * 更新info窗口
     */
    protected void updateInfoPanel() {
        //如果任务是编辑态
        if (taskInfo.isEditTask()) {
            // Edit tasks also show the separate-info line; it is never hidden again here, so it
            // stays visible for the rest of the page's life.
            editInfoText.setVisibility(View.VISIBLE);
            //编辑任务需要显示编辑分离的信息，格式化为， 拍编分离：1
            String separate = String.format(Locale.getDefault(), "拍编分离：%s",
                    taskInfo.getSeparateInfo());
            editInfoText.setText(separate);
        }
        areaInfoLayout.setVisibility(View.VISIBLE);
        String infoStr;
        // Task type 1 shows the total income in the first slot; every other type shows the per-POI
        // price.
        if (taskInfo.getTaskType() == 1) {
            infoStr = String.format(Locale.getDefault(), "%s元", taskInfo.getTotalIncome());
            firstInfoContent.setText(infoStr);
            firstInfoTitle.setText(R.string.poi_road_working_distribution_infowindow_income);
        } else {
            infoStr = String.format(Locale.getDefault(), "%s元/个", taskInfo.getPoiPrice());
            firstInfoContent.setText(infoStr);
            firstInfoTitle.setText(R.string.reward_area_distribution_infowindow_poiprice);
        }
        secondInfoTitle.setText(R.string.reward_area_distribution_infowindow_mileprice);
        infoStr = taskInfo.getMilePrice();
        secondInfoContent.setText(infoStr);

        Long time = taskInfo.getExpireTime();
        // The expire time is stored in seconds and is multiplied by 1000 to get the milliseconds
        // the formatter expects.
        infoStr = DateUtil.format("MM月dd日HH时", time * 1000, true);
        expireTimeText.setText(infoStr);
    }

    /**
     * Each of the three check variants does nothing when the user is not logged in; results come
     * back through the fragment's handler and callback.
     */
    private void checkRoads() {
        if (isLoggedIn()) {
            TaskSessionManager.getInstance().checkTask(taskInfo.getTaskId(), taskInfo.getRoadId(), handler, callback);
        }
    }

    /**
     * Used after deleting or restoring photos; showDialog is passed through to the session
     * manager, and both of those callers pass false.
     */
    private void recheckRoads(boolean showDialog) {

        if (isLoggedIn()) {
            TaskSessionManager.getInstance().recheckTask(taskInfo.getTaskId(), taskInfo.getRoadId(), showDialog, handler, callback);
        }
    }

    private void checkRoadsAfterRemove() {
        if (isLoggedIn()) {
            TaskSessionManager.getInstance().checkTaskAfterRemove(taskInfo.getTaskId(), taskInfo.getRoadId(), handler, callback);
        }

    }

    /**
     * Opens only when the camera is not busy and permission is granted. Edit tasks use the burst
     * camera tagged "tag_road", and the rest use PoiRoadCameraActivity. Photos go under the road
     * picture path plus the task id.
     */
    private void openCamera() {
        if (!isCameraBusy(context) && checkCameraPermission(context)) {
            Intent intent = new Intent();
            if (taskInfo.isEditTask()) {
                intent.setClass(context, GxdProBurstCameraActivity.class);
                intent.putExtra("from_tag", "tag_road");
            } else {
                intent.setClass(context, PoiRoadCameraActivity.class);
            }
            intent.putExtra("street_gate", taskInfo.getStreetGate());
            intent.putExtra("extra_area_data", taskInfo);
            intent.putExtra("isNeedLocation", true);
            intent.putExtra("shootedDistance", -1);
            intent.putExtra("roadId", taskInfo.getRoadId());
            intent.putExtra("taskId", taskInfo.getTaskId());
            intent.putExtra("takePicPath", StoragePathManager.getInstance().getRoadPicPath() + taskInfo.getTaskId());
            // Integer.parseInt throws unless the cached accuracy holds a plain integer string.
            intent.putExtra("shootedAccuracy", Integer.parseInt(locationCache.accuracy.value));
            RoadTaskInfo shapeNode = new RoadTaskInfo();
            shapeNode.setRoadId(taskInfo.getRoadId());
            shapeNode.setTaskId(taskInfo.getTaskId());
            shapeNode.setCommittedPics(taskInfo.getCommittedPics());
            shapeNode.setRestoredPics(taskInfo.getRestoredPics());
            shapeNode.setEditFlag(taskInfo.editFlag);
            shapeNode.setGateFlag(taskInfo.gateFlag);
            intent.putExtra("PoiRoadTaskDataInfo", shapeNode);
            startActivityForResult(intent, REQUEST_CAMERA);
            // context is the activity stored in onCreate, so the cast holds; the slide-up
            // animation replaces the default opening transition.
            Activity activity = (Activity) context;
            activity.overridePendingTransition(R.anim.ani_upin, 0);
        }
    }

    // ************************************************************
    // 生命周期
    // ************************************************************

    @Override
    public void onResume() {

        // The shared map view is resumed before the base class and paused before the base class in
        // onPause, so it follows this page's lifecycle.
        SingleMapFragment.onMapResume();
        super.onResume();
        pageTracker.onPageResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        SingleMapFragment.onMapPause();
        super.onPause();
    }

    /**
     * Releases the session manager, empties the static photo cache in TaskDetailManager and stops
     * the background monitor if it is still running.
     */
    @Override
    public void onDestroy() {
        TaskSessionManager.getInstance().release();
        TaskDetailManager.picCache.clear();
        if (BackgroundTaskMonitor.getInstance().isRunning()) {
            BackgroundTaskMonitor.getInstance().stop();
        }
        super.onDestroy();
    }

    /**
     * Stops location callbacks and the photo load task, marks the view destroyed so later
     * callbacks skip drawing, and releases the submit manager, which is null only when the task
     * could not be loaded.
     */
    @Override
    public void onDestroyView() {

        LocationSourceObserver.getInstance().unRegistorObserver(this);

        if (picLoadTask != null) {
            picLoadTask.cancel(true);
        }
        pageTracker.detach(getActivity());

        viewDestroyed = true;
        TaskSessionManager.getInstance().unbind();
        if (submitManager != null) {
            submitManager.release();
        }
        super.onDestroyView();
    }

    /**
     * Camera and photo list results refresh the task and counts only on RESULT_OK; REQUEST_SHOOT
     * results go to the report view with every result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == REQUEST_CAMERA || requestCode == REQUEST_PIC_LIST)
                && resultCode == Activity.RESULT_OK) {
            if (taskInfo != null) {
                taskInfo.refresh();
            }
            refreshPicCount();
            TaskSessionManager.getInstance().log("相机或照片列表返回");
        }

        if (requestCode == REQUEST_SHOOT) {
            roadReportView.onShootResult(resultCode, data);
        }
    }

    /**
     * Routes model successes by type: pic info goes to the session manager as a reload or a first
     * load, uploads go to the submit manager's handler, and a force removal drops pendingRoadId
     * from the map and task data, then runs the after-remove check. Always returns true.
     */
    @Override
    public boolean updateSuccessData(int id, Object param) {

        LogUtil.debug(TAG, "updateSuccessData");
        int modelType = ((ModelManagerBase.ReqInfoTaskBase) param).getModelManagerType();
        if (modelType == MODEL_TYPE_PIC_INFO) {
            if (TaskSessionManager.getInstance().isReloading()) {
                TaskSessionManager.getInstance().onTaskReloaded(taskInfo, true);
            } else {
                TaskSessionManager.getInstance().onPicInfoLoaded(taskInfo.getTaskId());
            }
        } else if (modelType == MODEL_TYPE_UPLOAD_ROAD
                || modelType == MODEL_TYPE_UPLOAD_ROAD_PIC) {
            submitManager.uploadHandler.onSuccess(id, param);
        } else if (modelType == MODEL_TYPE_FORCE_REMOVE_ROAD) {
            removeRoad(pendingRoadId);
            checkRoadsAfterRemove();
        }

        return true;
    }

    /**
     * Wraps one road id in a set so removeRoads can do the work.
     */
    private void removeRoad(String roadid) {
        HashSet<String> roadIds = new HashSet<String>();
        roadIds.add(roadid);
        removeRoads(roadIds);
    }

    /**
     * Removes the roads' polylines. When the task has error nodes, it removes the nodes on those
     * roads together with their markers; otherwise it removes the matching plain road segments. In
     * either case it saves the task.
     */
    private void removeRoads(HashSet<String> roadIds) {
        // 清除道路线
        if (roadIds != null) {
            for (String roadId : roadIds) {
                Polyline line = roadLines.get(roadId);
                if (line != null) {
                    line.remove();
                }
                roadLines.remove(roadId);
            }
        }
        // 清除数据缓存
        if (taskInfo.getErrorNodes() != null && taskInfo.getErrorNodes().size() > 0) {
            // The index advances only when nothing was removed, because a removal shifts later
            // items down: for [A, B, C] with A removed at 0, B moves to 0 and is checked next.
            for (int i = 0; i < taskInfo.getErrorNodes().size(); ) {
                RoadErrorNode errorNode = taskInfo.getErrorNodes().get(i);
                if (roadIds.contains(errorNode.getRoad().getRoadId())) {
                    taskInfo.getErrorNodes().remove(errorNode);
                    removeErrorMarker(errorNode.getRoad().getRoadId());
                    removeEndpointMarkers(errorNode.getRoad().getRoadId());
                } else {
                    i++;
                }
            }
            TaskDatabase.getInstance().saveTask(taskInfo, false);
        } else if (taskInfo.getRoads() != null && taskInfo.getRoads().size() > 0) {
            for (int i = 0; i < taskInfo.getRoads().size(); ) {
                RoadSegment road = taskInfo.getRoads().get(i);
                if (roadIds.contains(road.getRoadId())) {
                    taskInfo.getRoads().remove(i);
                } else {
                    i++;
                }
            }
            TaskDatabase.getInstance().saveTask(taskInfo, false);
        }
    }

    /**
     * Empty road ids are ignored; the map marker for the road is removed, and its entry in
     * errorMarkers is left for clearErrorMarkers.
     */
    private void removeErrorMarker(String roadId) {
        if (TextUtils.isEmpty(roadId)) {
            return;
        }
        if (errorMarkers.containsKey(roadId)) {
            errorMarkers.get(roadId).remove();
        }
    }

    /**
     * Removes every endpoint marker drawn for the road; empty ids and roads without markers are
     * ignored.
     */
    private void removeEndpointMarkers(String roadId) {
        if (TextUtils.isEmpty(roadId)) {
            return;
        }
        if (endpointMarkers.containsKey(roadId)) {
            ArrayList<Marker> list = endpointMarkers.get(roadId);
            if (list != null) {
                for (Marker marker : list) {
                    marker.remove();
                }
            }
        }
    }

    /**
     * Same routing as updateSuccessData for failures. A failed force removal is only logged, and
     * any exception, such as a param that is not a ReqInfoTaskBase, is caught and printed.
     */
    @Override
    public void networkFailed(int id, Object param) {
        LogUtil.debug(TAG, "networkFailed");
        try {
            int modelType = ((ModelManagerBase.ReqInfoTaskBase) param).getModelManagerType();
            if (modelType == MODEL_TYPE_PIC_INFO) {
                if (TaskSessionManager.getInstance().isReloading()) {
                    TaskSessionManager.getInstance().onTaskReloadFailed(taskInfo, true);
                } else {
                    TaskSessionManager.getInstance().onPicInfoFailed(id, param, taskInfo.getTaskId());
                }
            } else if (modelType == MODEL_TYPE_UPLOAD_ROAD
                    || modelType == MODEL_TYPE_UPLOAD_ROAD_PIC) {
                submitManager.uploadHandler.onFailure(id, param);
            } else if (modelType == MODEL_TYPE_FORCE_REMOVE_ROAD) {
                LogUtil.error("yq", "force remove fail");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ************************************************************
    // 返回
    // ************************************************************

    @Override
    protected boolean interceptBackPressed() {
        return true;
    }

    /**
     * Back is handled in steps: an open tip panel is closed first; an open report view is
     * dismissed without leaving; otherwise tipController may consume the back, and only if it does
     * not does the page exit.
     */
    @Override
    public void onKeyBack() {
        if (tipsSwitcher != null && tipsSwitcher.isTipsOpen()) {
            tipsSwitcher.dismissTips();
        }

        if (roadReportView != null && roadReportView.isShowing()) {
            roadReportView.dismiss();
        } else {
            if (!tipController.handleBack()) {
                // With customBackPressed the page leaves twice so the preselection page is closed
                // too; otherwise it reports a result of true to the previous page before leaving.
                if (customBackPressed) {
                    exitPage(); // 退出任务
                    exitPage(); // 退出对应的 PoiRoadPreSelectionFragment
                } else {
                    notifyPageResult(true, null);
                    exitPage();
                }
            }
        }
    }

    // ************************************************************
    // 更新提交状态
    // ************************************************************

    @Override
    public void onUploadStatusChanged(int status) { // 上传状态更新通知
        // Status 0 leaves the page, statuses 1, 2 and 3 refresh counts and markers, and any other
        // status is ignored.
        if (status == 0) {
            onKeyBack();
        } else if (2 == status || 1 == status || 3 == status) {
            refreshPicCount();
        }
    }

    /**
     * Exposes the task, for example to GuideTipController.Host callers.
     */
    public RoadTaskInfo getTaskInfo() {
        return taskInfo;
    }

    /**
     * Deletes the failed photos of one error node off the main thread and then, on the main
     * thread, refreshes the page and rechecks the roads without a dialog.
     */
    class DeletePicsTask extends AsyncTask<RoadErrorNode, Void, Boolean> {

        @Override
        protected Boolean doInBackground(RoadErrorNode... params) {
            return deletePics(params);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            onDeleted(result);
        }

        /**
         * Only params[0] is read. Empty ids are skipped, and every other id counts as deleted even
         * when no PicInfo is found, because updatePicRecord then writes a delete record with
         * default values. With ids ["", "a", "b"] the log reports 2.
         */
        protected Boolean deletePics(RoadErrorNode... params) {
            boolean hasDeleted = false;
            int count = 0;
            for (String pic : params[0].getFailedPicIds()) {
                if (TextUtils.isEmpty(pic)) {
                    continue;
                }
                hasDeleted = true;
                PicInfo picInfo = TaskDetailManager.getInstance().getPic(
                        taskInfo.getTaskId(), pic);
                updatePicRecord(picInfo, pic);
                count++;
            }
            if (hasDeleted) {
                TaskSessionManager.getInstance().log("叹号中删除了" + count + "条数据");
                return true;
            }

            return false;
        }

        protected void onDeleted(Boolean result) {
            if (result) {
                refreshPicCount();
                TaskSessionManager.getInstance().log("感叹号删除完毕");
                recheckRoads(false);
            }
        }
    }

    /**
     * Marks the failed photos of one error node for submission again in the background, then
     * refreshes and rechecks the roads on the main thread.
     */
    class RestorePicsTask extends AsyncTask<RoadErrorNode, Void, Boolean> {

        @Override
        protected Boolean doInBackground(RoadErrorNode... params) {
            return restorePics(params);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            onRestored(result);
        }

        /**
         * Unlike deletion, only ids with a stored PicInfo count, so a node whose ids are all
         * unknown returns false and nothing is refreshed.
         */
        protected Boolean restorePics(RoadErrorNode... params) {
            boolean hasRestored = false;
            for (String pic : params[0].getFailedPicIds()) {
                if (TextUtils.isEmpty(pic)) {
                    continue;
                }
                PicInfo picInfo = TaskDetailManager.getInstance().getPic(
                        taskInfo.getTaskId(), pic);
                if (picInfo != null) {
                    hasRestored = true;
                    updatePicRecordAsSubmit(picInfo);
                }
            }
            if (hasRestored) {
                return true;
            }

            return false;
        }

        protected void onRestored(Boolean result) {
            if (result) {
                refreshPicCount();
                recheckRoads(false);
            }
        }
    }

    /**
     * Loads every stored photo of the task in the background and rebuilds picInfoMap and the photo
     * markers from it on the main thread.
     */
    class LoadPicsTask extends AsyncTask<Void, Void, ArrayList<PicInfo>> {

        @Override
        protected ArrayList<PicInfo> doInBackground(Void... params) {
            return loadPics(params);
        }

        @Override
        protected void onPostExecute(ArrayList<PicInfo> result) {
            onPicsLoaded(result);
        }

        protected ArrayList<PicInfo> loadPics(Void... params) {

            ArrayList<PicInfo> picList = TaskDetailManager
                    .getInstance().getPics(taskInfo.getTaskId(), true);


            return picList;
        }

        /**
         * A null result keeps the previous picInfoMap; a non-empty one also shows the check-button
         * tip. refreshMarkers runs in every case and draws nothing when the map is empty.
         */
        protected void onPicsLoaded(ArrayList<PicInfo> result) {
            if (result != null) {
                picInfoMap.clear();

                for (PicInfo picInfo : result) {
                    picInfoMap.put(picInfo.picId, picInfo);
                }
            }
            if (result != null && result.size() > 0) {
                tipController.showCheckTip(findView(R.id.img_btn_check));
            }
            refreshMarkers();
        }
    }

    /**
     * Carries the values computed on the worker thread in refreshPicCount over to the handler post
     * that updates the view.
     */
    static class PicCountHolder {
        private int picCount;
        private String summary;
    }

    /**
     * While the view exists, photo markers and roads are redrawn. Unless needLost is set, error
     * and endpoint markers are cleared and drawn again only in task mode, so leaving task mode
     * hides them. The mode is then stored as 0 for task mode or 1 otherwise, and the task goes to
     * the session manager and the small map.
     */
    public void refreshTaskMap(boolean taskMode, boolean needLost) {
        if (!viewDestroyed) {
            //刷新照片标记
            refreshMarkers();
            //重新绘制道路
            drawTaskRoads(taskInfo);
            if (!needLost) {
                clearErrorMarkers();
                clearEndpointMarkers();
                //在显示任务信息的情况下
                if (taskMode) {
                    //绘制异常标记
                    updateTips(taskInfo.getErrorNodes());
                    //绘制端点标记
                    updateRecord(taskInfo.getErrorNodes());
                }
            }
        }
        taskInfo.setMode(taskMode ? 0 : 1);
        if (!taskMode) {
            // Leaving task mode resets a check status of 2 to 0; other check statuses are left as
            // they are.
            if (taskInfo.getCheckStatus() == 2) {
                taskInfo.setCheckStatus(0);
            }
        }
        TaskSessionManager.getInstance().updateTask(taskInfo);
        RoadSmallMapLayout.updateTask(taskInfo);
    }

    /**
     * Draws one clickable marker per error node, except nodes with code 100 or without a centre
     * point. clear() here only drops the references, so callers remove the old markers beforehand,
     * through clearErrorMarkers or the map.clear() in initMap.
     */
    private void updateTips(ArrayList<RoadErrorNode> list) {
        if (list != null) {
            errorMarkers.clear();
            RoadErrorNode demo = null;
            for (RoadErrorNode error : list) {

                if (error.getErrorCode() != 100 && !TextUtils.isEmpty(error.getCenterPoint())) {
                    LatLng errorPoint = null;
                    int imageId = -1;
                    String centerPoint = error.getCenterPoint();
                    // The centre point is "lng,lat": "116.4,39.9" becomes LatLng(39.9, 116.4).
                    errorPoint = new LatLng(
                            Double.parseDouble(centerPoint.split(",")[1]),
                            Double.parseDouble(centerPoint.split(",")[0]));
                    // Codes 103 and 106 share one icon and 107 and 108 share another.
                    switch (error.getErrorCode()) {

                        case 101:
                            imageId = R.drawable.exclamation_area_error_midu;
                            break;
                        case 103:
                        case 106:
                            imageId = R.drawable.exclamation_area_error_fangxiangjiao;
                            break;
                        case 105:
                            imageId = R.drawable.exclamation_area_error_duandian;
                            break;
                        case 107:
                        case 108:
                            imageId = R.drawable.exclamation_area_error_orient;
                            break;
                        default:
                            // An unrecognised error code gets no marker. Later nodes are still
                            // handled.
                            continue;
                    }
                    // demo ends up as the last node that got a marker; the error tip is shown for
                    // it once, 100 ms later, through the map view's queue.
                    demo = error;
                    Marker marker = addMarker(errorPoint, imageId, CLICKABLE_TITLE);
                    if (marker != null) {
                        // The error node rides on the marker so onMarkerClick can open its dialog.
                        marker.setObject(error);
                        putMarker(errorMarkers, error.getRoad().getRoadId(), marker);
                    }
                }
            }

            if (demo != null) {
                final RoadErrorNode errorNode = demo;
                SingleMapFragment.getMapView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tipController.showErrorTip(taskInfo, errorNode);
                    }
                }, 100L);
            }
        }
    }

    /**
     * Puts an unclickable marker on every endpoint of every error node, keyed by road id; nodes
     * without endpoints add no entry. Old endpoint markers are removed first.
     */
    private void updateRecord(ArrayList<RoadErrorNode> list) {
        if (list != null) {
            clearEndpointMarkers();
            for (RoadErrorNode error : list) {
                ArrayList<Marker> markers = new ArrayList<Marker>();
                for (RoadSegment.Node point : error.getEndpoints()) {
                    markers.add(addMarker(new LatLng(point.getLat(), point.getLng()),
                            R.drawable.marker_todo_endpoint, UNCLICKABLE_TITLE));
                }
                if (markers.size() > 0) {
                    endpointMarkers.put(error.getRoad().getRoadId(), markers);
                }
            }
        }
    }

    /**
     * Removes all photo markers and redraws them in passes. Later passes replace earlier markers
     * with the same picId: error-node photos come first (successful green, failed red or green),
     * or all photos green when there are no error nodes; then committed and restored photos in
     * gray. So a photo that is both failed and committed ends up gray.
     */
    public void refreshMarkers() {
        clearPicMarkers();

        if (picInfoMap == null || picInfoMap.size() == 0) {
            return;
        }
        // A query still running is cancelled so two refreshes cannot both draw query results.
        if (picQueryTask != null) {
            picQueryTask.cancel(true);
        }
        picQueryTask = new TaskSessionManager.PicRecordQueryTask();
        // When the record query delivers, each returned record gets a green marker that replaces
        // any marker already stored for that picId; records without PicInfo are skipped.
        picQueryTask.setCallback(new TaskSessionManager.PicRecordCallback() {

            @Override
            public void onResult(ArrayList<PicRecord> records) {
                for (PicRecord record : records) {
                    PicInfo picInfo = picInfoMap.get(record.picId);
                    Marker marker = createPicMarker(picInfo,
                            R.drawable.marker_area_working_green);
                    if (marker != null && picInfo != null) {
                        rotateMarker(marker, picInfo.angle);
                        putMarker(picMarkers, picInfo.picId, marker);
                    }
                }

            }
        });
        picQueryTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, taskInfo.getTaskId());
        ArrayList<RoadErrorNode> dataList = taskInfo.getErrorNodes();
        if (dataList != null) {
            for (RoadErrorNode errorNode : dataList) {
                if (errorNode != null) {
                    // 绘制提交成功的照片
                    for (String pic : errorNode.getSuccessPicIds()) {
                        PicInfo picInfo = picInfoMap.get(pic);
                        Marker marker = createPicMarker(picInfo,
                                R.drawable.marker_area_working_green);
                        if (marker != null && picInfo != null) {
                            rotateMarker(marker, picInfo.angle);
                            putMarker(picMarkers, picInfo.picId, marker);
                        }
                    }
                    // 绘制提交失败的照片
                    for (String pic : errorNode.getFailedPicIds()) {
                        PicInfo picInfo = picInfoMap.get(pic);
                        int resourceId = -1;
                        // Upload status 0 or 2 draws a failed photo in red; any other status draws
                        // it in green.
                        switch (errorNode.getUploadStatus()) {
                            case 0:
                            case 2:
                                resourceId = R.drawable.marker_area_working_red;
                                break;
                            default:
                                resourceId = R.drawable.marker_area_working_green;
                                break;
                        }
                        Marker marker = createPicMarker(picInfo, resourceId);
                        if (marker != null && picInfo != null) {
                            rotateMarker(marker, picInfo.angle);
                            putMarker(picMarkers, picInfo.picId, marker);
                        }
                    }
                }
            }
        } else {
            for (Map.Entry<String, PicInfo> info : picInfoMap.entrySet()) {
                Marker marker = createPicMarker(info.getValue(),
                        R.drawable.marker_area_working_green);
                if (marker != null) {
                    if (info.getValue() != null) {
                        rotateMarker(marker, info.getValue().angle);
                    }
                    putMarker(picMarkers, info.getKey(), marker);
                }
            }
        }
        // 绘制已提交的照片
        HashSet<String> commitedList = taskInfo.getCommittedPics();
        if (commitedList != null) {
            for (String pic : commitedList) {
                PicInfo picInfo = picInfoMap.get(pic);
                Marker marker = createPicMarker(picInfo,
                        R.drawable.marker_area_working_gray);
                if (marker != null && picInfo != null) {
                    rotateMarker(marker, picInfo.angle);
                    putMarker(picMarkers, picInfo.picId, marker);
                }
            }
        }

        HashSet<String> restoredList = taskInfo.getRestoredPics();
        if (restoredList != null) {
            for (String pic : restoredList) {
                PicInfo picInfo = picInfoMap.get(pic);
                Marker marker = createPicMarker(picInfo,
                        R.drawable.marker_area_working_gray);
                if (marker != null && picInfo != null) {
                    rotateMarker(marker, picInfo.angle);
                    putMarker(picMarkers, picInfo.picId, marker);
                }
            }
        }
    }

    /**
     * Rotation only applies in arrow test mode: the stored angle string becomes 360 - angle + 90,
     * so 90 gives 360 and 0 gives 450. Float.parseFloat throws on a null or non-numeric angle.
     */
    private void rotateMarker(Marker marker, String angle) {
        if (CPAreaWorkingFragment.arrowTestEnabled && marker != null) {
            marker.setRotateAngle(360 - Float.parseFloat(angle) + 90);
        }
    }

    /**
     * Removes any marker already stored under the id from the map before replacing it, so repeated
     * draws do not pile up duplicate markers.
     */
    private void putMarker(HashMap<String, Marker> markers, String id,
                           Marker marker) {
        Marker left = markers.get(id);
        if (left != null) {
            left.remove();
            markers.remove(id);
        }
        markers.put(id, marker);
    }

    /**
     * Returns null for a missing PicInfo. In arrow test mode each coloured icon is swapped for its
     * arrow version, and any other resource id is kept. The lat/lng strings are parsed as doubles.
     */
    private Marker createPicMarker(PicInfo pic, int resourceId) {
        Marker marker = null;
        if (pic == null) {
            return marker;
        }
        if (CPAreaWorkingFragment.arrowTestEnabled) {
            switch (resourceId) {
                case R.drawable.marker_area_working_green:
                    resourceId = R.drawable.marker_area_working_test_arrow_green;
                    break;
                case R.drawable.marker_area_working_red:
                    resourceId = R.drawable.marker_area_working_test_arrow_red;
                    break;
                case R.drawable.marker_area_working_gray:
                    resourceId = R.drawable.marker_area_working_test_arrow_gray;
                    break;
            }
        }
        LatLng picLatLng = new LatLng(Double.parseDouble(pic.lat),
                Double.parseDouble(pic.lng));
        marker = addMarker(picLatLng, resourceId, UNCLICKABLE_TITLE);
        return marker;
    }

    /**
     * Every marker is anchored at its centre and takes its icon from the session manager's cache;
     * any exception is printed and gives null, so callers check the result.
     */
    private Marker addMarker(LatLng point, int resourceId, String title) {
        Marker marker = null;
        try {
            MarkerOptions options = new MarkerOptions();
            options.position(point);
            options.title(title);
            options.snippet("snippet");
            options.perspective(true);
            options.draggable(false);
            options.anchor(0.5f, 0.5f);// 偏移
            options.icon(SessionManager.getInstance().getMarkerIcon(resourceId));
            marker = map.addMarker(options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return marker;
    }

    /**
     * Error nodes take priority: when present, their roads are drawn together with the finished
     * roads; otherwise the plain road list is drawn. When neither has entries, nothing is cleared
     * or drawn.
     */
    private void drawTaskRoads(RoadTaskInfo task) {
        if (task.getErrorNodes() != null && task.getErrorNodes().size() > 0) {
            drawTaskRoadLines(task.getErrorNodes());
            drawFinishedRoads(task.getFinishedRoads());
        } else if (task.getRoads() != null && task.getRoads().size() > 0) {
            drawRoadLines(task.getRoads());
        }
    }

    /**
     * 绘制未编辑道路
     */
    private void drawRoadLines(List<RoadSegment> roads) {
        // Draws the plain road list in the normal texture, skipping ids that contain "_addroad"
        // and replacing any earlier lines.
        if (roads != null) {
            clearRoadLines();
            for (RoadSegment road : roads) {
                if (road != null) {
                    if (road.getRoadId().contains("_addroad")) {
                        continue;
                    }
                    Polyline line = addPolyline(road,
                            R.drawable.road_with_side,
                            ROAD_LINE_WIDTH_DP * density);
                    if (line != null) {
                        putPolyline(roadLines, road.getRoadId(), line);
                    }
                }
            }
        }
    }

    /**
     * 绘制异常道路
     */
    private void drawTaskRoadLines(List<RoadErrorNode> tasks) {
        // The texture follows the error code: 100 is normal, 105 uses the endpoint texture and
        // every other code uses the error texture. Nodes without a road or road id are skipped.
        if (tasks != null && tasks.size() != 0) {
            clearRoadLines();
            for (RoadErrorNode task : tasks) {
                if (task != null && task.getRoad() != null
                        && !TextUtils.isEmpty(task.getRoad().getRoadId())) {
                    RoadSegment road = task.getRoad();
                    int imageId = -1;
                    if (task.getErrorCode() == 100) {
                        imageId = R.drawable.road_with_side;
                    } else if (task.getErrorCode() == 105) {
                        imageId = R.drawable.road_with_side_endpoint;
                    } else {
                        imageId = R.drawable.road_with_side_wrong;
                    }
                    Polyline line = addPolyline(road,
                            imageId,
                            ROAD_LINE_WIDTH_DP * density);
                    if (line != null) {
                        putPolyline(roadLines, road.getRoadId(), line);
                    }
                }
            }
        }
    }

    /**
     * 绘制已完成道路
     */
    private void drawFinishedRoads(ArrayList<RoadSegment> roads) {
        // Draws finished roads with their own texture into finishedRoadLines, replacing any
        // earlier finished lines.
        if (roads != null) {
            clearFinishedRoads();
            for (RoadSegment road : roads) {
                if (road != null && !TextUtils.isEmpty(road.getRoadId())) {
                    Polyline line = addPolyline(road,
                            R.drawable.road_with_side_finished,
                            ROAD_LINE_WIDTH_DP * density);
                    if (line != null) {
                        putPolyline(finishedRoadLines, road.getRoadId(), line);
                    }
                }
            }
        }
    }

    /**
     * Same replace-and-remove rule as putMarker, for polylines keyed by road id.
     */
    private void putPolyline(HashMap<String, Polyline> lines, String roadId,
                             Polyline line) {
        Polyline left = lines.get(roadId);
        if (left != null) {
            left.remove();
            lines.remove(roadId);
        }
        lines.put(roadId, line);
    }

    /**
     * The segment is normalized first, and only its start and end go into the line, so every
     * polyline has exactly two points; selectRoadAt and toggleRoadSelection depend on that.
     * Exceptions are printed and give null.
     */
    private Polyline addPolyline(RoadSegment data,
                                 int resourceId, float width) {
        Polyline line = null;
        try {
            RoadSegment.normalize(data);
            PolylineOptions lineOptions = new PolylineOptions();
            lineOptions.add(new LatLng(data.getStart().getLat(), data.getStart()
                    .getLng()));
            lineOptions.add(new LatLng(data.getEnd().getLat(), data
                    .getEnd().getLng()));
            lineOptions.width(width);
            lineOptions.setCustomTexture(BitmapDescriptorFactory
                    .fromResource(resourceId));
            line = map.addPolyline(lineOptions);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return line;
    }

    /**
     * Builds bounds from both ends of every task road, corrects them with BoundsUtil.fixBounds and
     * fits them into mapLayout's measured size with 100 dp padding. It runs after layout, when the
     * map has loaded, and when whole-area mode is entered.
     */
    private void fitCameraToRoads() {
        LatLngBounds.Builder latlngBuilder = new LatLngBounds.Builder();

        ArrayList<RoadSegment> roads = taskInfo.getRoads();

        for (RoadSegment road : roads) {
            if (road != null) {
                latlngBuilder.include(new LatLng(road.getStart().getLat(), road.getStart().getLng()));
                latlngBuilder.include(new LatLng(road.getEnd().getLat(), road.getEnd().getLng()));
            }
        }
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(
                BoundsUtil.fixBounds(latlngBuilder.build()), mapLayout.getMeasuredWidth(),
                mapLayout.getMeasuredHeight(), DensityUtil.dip2px(context, 100));
        try {
            // Set before the move so the onCameraChangeFinish it triggers can offer the camera
            // tip; if moveCamera throws, the flag stays set until the next finished camera change.
            needFitBounds = true;
            map.moveCamera(cameraUpdate);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each clear helper removes its map objects from the map and then empties its map, so later id
     * lookups start fresh.
     */
    private void clearPicMarkers() {
        for (Map.Entry<String, Marker> marker : picMarkers.entrySet()) {
            marker.getValue().remove();
        }
        picMarkers.clear();
    }

    private void clearErrorMarkers() {
        for (Map.Entry<String, Marker> marker : errorMarkers.entrySet()) {
            marker.getValue().remove();
        }
        errorMarkers.clear();
    }

    /**
     * Null marker lists are skipped; every marker in a non-null list is removed.
     */
    private void clearEndpointMarkers() {
        for (ArrayList<Marker> markers : endpointMarkers.values()) {
            if (markers != null) {
                for (Marker marker : markers) {
                    marker.remove();
                }
            }
        }
        endpointMarkers.clear();
    }

    private void clearRoadLines() {
        for (Map.Entry<String, Polyline> line : roadLines.entrySet()) {
            line.getValue().remove();
        }
        roadLines.clear();
    }

    private void clearFinishedRoads() {
        for (Map.Entry<String, Polyline> line : finishedRoadLines.entrySet()) {
            line.getValue().remove();
        }
        finishedRoadLines.clear();
    }

    // ************************************************************
    // 定位更新
    // ************************************************************

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Runs only for error code 0. After the first fix the coordinates are replaced with
        // LocationManager's last location when one exists, and the location point on the map is
        // moved only when the new point is more than 2 from the stored one.
        boolean needRefresh = true;
        if (location.getErrorCode() == 0) {
            if (currentLat != 0.0) {
                LocationInfo lastLocation = LocationManager.getInstance().getLastLocation();
                if (lastLocation != null) {
                    location.setLatitude(lastLocation.latitude);
                    location.setLongitude(lastLocation.longitude);
                }
                double moved = GeoUtils.distance(new LatLng(currentLat, currentLng),
                        new LatLng(location.getLatitude(), location.getLongitude()));
                // 位移不超过 2 时不刷新定位点
                if (moved == 0.0 || !(moved > 2.0)) {
                    needRefresh = false;
                }
            }
            // The stored position is updated even when the redraw is skipped, so the next distance
            // check compares against this new point.
            currentLat = location.getLatitude();
            currentLng = location.getLongitude();
            if (needRefresh) {
                // The screen point is projected from the current camera so the location overlay
                // sits over the right map position.
                SingleMapFragment.updateLocationPoint(map.getProjection().toScreenLocation(new LatLng(currentLat, currentLng)));
                SingleMapFragment.updateLocation(new LatLng(location.getLatitude(), location.getLongitude()), location.getAccuracy());
            }
        }
    }

    @Override
    public void onLocationTimeOut() {
    }

    // ************************************************************
    // implements OnMapLoadedListener
    // ************************************************************

    @Override
    public void onMapLoaded() {
        //地图初始化成功之后，对道路进行适配
        fitCameraToRoads();
    }

    // ************************************************************
    // implements InfoWindowAdapter
    // ************************************************************
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    // ************************************************************
    // implements OnInfoWindowClickListener
    // ************************************************************
    @Override
    public void onInfoWindowClick(Marker marker) {
    }

    // ************************************************************
    // implements OnMarkerClickListener
    // ************************************************************
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Every marker click is consumed by returning true; only clickable markers that carry an
        // error node open the error dialog.
        String markerTitle = marker.getTitle();
        if (CLICKABLE_TITLE.equals(markerTitle)) {
            RoadErrorNode error = (RoadErrorNode) marker.getObject();
            if (error != null) {
                showErrorDialog(error);
            }
        }
        return true;
    }

    /**
     * Picks the message and a dialog status (0, 1 or 2) for each known error code and returns
     * without a dialog for any other code. Status 2 builds the dialog with 205 instead of 162. The
     * dialog is kept in a field so its listener can dismiss it.
     */
    private void showErrorDialog(final RoadErrorNode error) {
        int status = 0;
        String message = "";
        switch (error.getErrorCode()) {
            case 101:
                message = getResources().getString(R.string.reward_area_expiretime_title_101);
                status = 0;
                StatTracker.onEvent(context, "TJ30_ROADTASK_TASK_MAP_ROADERROR_CLICK", "2");
                break;
            case 102:
                message = getResources()
                        .getString(R.string.reward_area_expiretime_title_102);
                status = 1;
                break;
            case 103:
                message = getResources().getString(R.string.reward_area_expiretime_title_103);
                status = 1;
                StatTracker.onEvent(context, "TJ30_ROADTASK_TASK_MAP_ROADERROR_CLICK", "1");
                break;
            case 104:
                message = getResources().getString(R.string.reward_area_expiretime_title_104);
                status = 0;
                break;
            case 105:
                message = getResources().getString(R.string.reward_area_expiretime_title_105);
                status = 0;
                StatTracker.onEvent(context, "TJ30_ROADTASK_TASK_MAP_ROADERROR_CLICK", "3");
                break;
            case 106:
                message = getResources().getString(R.string.reward_area_expiretime_title_106);
                status = 2;
                StatTracker.onEvent(context, "TJ30_ROADTASK_TASK_MAP_ROADERROR_CLICK", "1");
                break;
            case 107:
                message = getResources()
                        .getString(R.string.reward_area_expiretime_title_107);
                status = 1;
                break;
            case 108:
                message = getResources()
                        .getString(R.string.reward_area_expiretime_title_108);
                status = 2;
                break;
            default:
                return;
        }
        final int dialogStatus = status;
        String title = message;
        dialog = new ConfirmDialog(context, -1,
                dialogStatus == 2 ? 205 : 162);
        dialog.setErrorContent(title, error.getErrorDetail(), dialogStatus, new ConfirmDialog.OnErrorActionListener() {
            @Override
            public void onConfirm() {
                // Confirm restores photos when the error is restorable; otherwise it deletes the
                // failed photos, but only when there are any.
                if (error.isRestorable()) {
                    dialog.dismiss();
                    new RestorePicsTask().execute(error);
                } else {
                    TaskSessionManager.getInstance().log("点击叹号dialog中的确认删除");
                    dialog.dismiss();
                    if (error.getFailedPicIds() != null
                            && error.getFailedPicIds().size() > 0
                            && taskInfo != null) {
                        DeletePicsTask task = new DeletePicsTask();
                        task.execute(error);
                    }
                    StatTracker.onEvent(context, "TJ30_ROADTASK_TASK_MAP_ROADERROR_DELETEDOTS_CLICK");
                }
            }

            @Override
            public void onForceRemove() {
                TaskSessionManager.getInstance().log("点击叹号dialog中强制销路");
                dialog.dismiss();
                // The road id is stored before the request is sent because the success callback
                // reads it back from pendingRoadId.
                pendingRoadId = error.getRoad().getRoadId();
                forceRemoveRoad(pendingRoadId);
                StatTracker.onEvent(context, "TJ30_ROADTASK_TASK_MAP_ROADERROR_GIVEUPROAD_CLICK");
            }

            @Override
            public void onShoot() {
                // The shoot event type is "2" for code 101, "3" for code 105 and "1" for every
                // other code.
                String error_type = "1";
                if (error.getErrorCode() == 101) {
                    error_type = "2";
                } else if (error.getErrorCode() == 105) {
                    error_type = "3";
                }
                StatTracker.onEvent(context, "TJ40_ROADTASK_TASK_DETECTIONERRO_SHOOT_CLICK", error_type);
                dialog.dismiss();
                openCamera();
            }
        }, error.isRestorable());
        adjustDialogWidth(dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * With a PicInfo, the photo is deleted from the database and from disk, and a status-1 record
     * is built from its fields. Without one, only a status-1 record with the task and road ids and
     * default values is written. Both go to TaskDeleteRecorder.
     */
    private void updatePicRecord(PicInfo picInfo, String pic) {
        // 在点击弹出对话框中的确认删除时使用
        if (picInfo != null) {
            Logger taskLogger = LogModules.getInstance().getLogger(
                    "gtag_module_database");

            if (taskLogger != null) {
                taskLogger
                        .debug((Object) ("PoiRoadDetailManager deleteDataByPictureId is called in CPPOIRoadWorkingFragment deletePicInFileAndDB"
                                + System.currentTimeMillis()));
            }

            TaskDetailManager.getInstance().deletePic(taskInfo.getTaskId(), pic);
            PicFileManager.getInstance().deleteFile(picInfo.filePath);

            PicRecord record = new PicRecord();
            record.taskId = picInfo.taskId;
            record.roadId = picInfo.roadId;
            record.userId = picInfo.userId;
            record.picId = picInfo.picId;
            record.shootTime = picInfo.shootTime;
            record.status = 1;
            record.shootType = picInfo.shootType;
            record.lat = picInfo.lat;
            record.lng = picInfo.lng;
            record.angle = picInfo.angle;
            record.picType = picInfo.picType;
            TaskDeleteRecorder.getInstance().addRecord(record);
        } else {

            PicRecord record = new PicRecord();
            record.taskId = taskInfo.getTaskId();
            record.roadId = taskInfo.getRoadId();
            record.userId = LoginManager.getInstance().getUserId();
            record.picId = pic;
            record.shootTime = ZERO_LONG;
            record.status = VALUE_ONE;
            record.shootType = DEFAULT_INT;
            record.lat = DEFAULT_HEIGHT_TEXT;
            record.lng = DEFAULT_WIDTH_TEXT;
            record.angle = DEFAULT_ANGLE_TEXT;
            record.picType = VALUE_ZERO;
            TaskDeleteRecorder.getInstance().addRecord(record);
        }
    }

    /**
     * Writes a status-2 record for the photo and leaves the database and file untouched; a null
     * PicInfo writes nothing.
     */
    private void updatePicRecordAsSubmit(PicInfo picInfo) {
        if (picInfo != null) {
            PicRecord record = new PicRecord();
            record.taskId = picInfo.taskId;
            record.roadId = picInfo.roadId;
            record.userId = picInfo.userId;
            record.picId = picInfo.picId;
            record.shootTime = picInfo.shootTime;
            record.status = 2;
            record.shootType = picInfo.shootType;
            record.lat = picInfo.lat;
            record.lng = picInfo.lng;
            record.angle = picInfo.angle;
            record.picType = picInfo.picType;
            TaskDeleteRecorder.getInstance().addRecord(record);

        }
    }

    /**
     * Returns 0 when the user is not logged in; otherwise it sets the task and road id on the
     * shared manager and returns whatever the request engine returns. The outcome arrives in
     * updateSuccessData or networkFailed.
     */
    private int forceRemoveRoad(String roadId) {
        if (!isLoggedIn()) {
            return 0;
        }
        modelManager.params.set(taskInfo.getTaskId(), roadId);
        return RequestDataEngine.getInstance().RequestData(modelCallback);
    }

    // ************************************************************
    // ConfirmDialog 居底并铺满屏幕宽度
    // ************************************************************

    private void adjustDialogWidth(ConfirmDialog dialog) {
        // Docks the dialog at the bottom and sets its width to the display width in pixels.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        Activity activity = (Activity) context;
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = display.getWidth();
        dialogWindow.setAttributes(lp);
    }


    // ************************************************************
    // implements LocationSource
    // ************************************************************
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        // Uses the last known location, or all zeros when there is none, for the stored position
        // and the location overlay. The listener passed in is not kept; later positions arrive
        // through this class's onLocationChanged.
        LocationInfo location = LocationManager.getInstance().getLastLocation();
        // 没有位置时，经纬度与精度都取 0
        if (location == null) {
            location = new LocationInfo();
            location.accuracy = 0.0f;
            location.latitude = 0.0d;
            location.longitude = 0.0d;
        }
        currentLat = location.latitude;
        currentLng = location.longitude;
        SingleMapFragment.showMyLocation();
        SingleMapFragment.updateLocationPoint(map.getProjection().toScreenLocation(new LatLng(currentLat, currentLng)));
        SingleMapFragment.updateLocation(new LatLng(currentLat, currentLng), location.accuracy);
    }

    @Override
    public void deactivate() {
    }

    // ************************************************************
    // implements OnCameraChangeListener
    // ************************************************************
    @Override
    public void onCameraChange(CameraPosition arg0) {
        // Reprojects the stored position on every camera step so the location overlay moves with
        // the map.
        SingleMapFragment.updateLocationPoint(map.getProjection().toScreenLocation(new LatLng(currentLat, currentLng)));
    }

    /**
     * Zoom buttons are disabled only when the zoom equals the map's minimum or maximum exactly.
     * The scale bar is updated, and the first finished move after a fit to the roads shows the
     * camera tip 100 ms later.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition arg0) {

        if (map != null) {
            SingleMapFragment.updateLocationPoint(map.getProjection().toScreenLocation(new LatLng(currentLat, currentLng)));
            if (arg0.zoom == map.getMinZoomLevel()) {
                zoomOutButton.setEnabled(false);
            } else {
                zoomOutButton.setEnabled(true);
            }

            if (arg0.zoom == map.getMaxZoomLevel()) {
                zoomInButton.setEnabled(false);
            } else {
                zoomInButton.setEnabled(true);
            }

            updateScale();
            if (needFitBounds) {
                needFitBounds = false;
                if (showCameraGuide) {
                    showCameraGuide = false;
                    SingleMapFragment.getMapView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tipController.showCameraTip(taskInfo, rootView.findViewById(R.id.btnCamera));
                        }
                    }, 100);
                }
            }
        }
    }

    /**
     * The scale image's width in pixels comes from MapScaleUtil.scaleToMeters, its height matches
     * the scale text, and the text is formatted from the same metres-per-pixel value.
     */
    private void updateScale() {
        if (map != null) {
            int scaleValue = MapScaleUtil.scaleToMeters(map.getScalePerPixel());
            scaleValueText.setText(MapScaleUtil.formatScaleText(map.getScalePerPixel()));
            LinearLayout.LayoutParams ivLay = new LinearLayout.LayoutParams(scaleValue,
                    scaleValueText.getLayoutParams().height);
            scaleImage.setLayoutParams(ivLay);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
    }

    /**
     * A map tap hides the info panel, and in report selection mode it also toggles the nearest
     * road.
     */
    @Override
    public void onMapClick(LatLng point) {
        if (areaInfoLayout.getVisibility() == View.VISIBLE) {
            areaInfoLayout.setVisibility(View.GONE);
        }

        if (selectMode) {
            selectRoadAt(point);
        }

    }

    /**
     * Any button click first closes an open tip panel, then acts on the view id; the GPS button
     * recentres only for logged-in users, though the event is recorded either way.
     */
    class ButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (tipsSwitcher.isTipsOpen()) {
                tipsSwitcher.dismissTips();
            }
            switch (v.getId()) {
                case R.id.imgBtnGps:
                    if (isLoggedIn()) {
                        map.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(
                                currentLat, currentLng)));
                    }
                    StatTracker.onEvent(context, "TJ30_ROADTASK_TASK_LOCATE");
                    break;
                case R.id.imgBtnZoomOut:
                    map.animateCamera(CameraUpdateFactory.zoomOut());
                    StatTracker.onEvent(context, "TJ30_ROADTASK_TASK_ZOOM");
                    break;
                case R.id.imgBtnZoomIn:
                    map.animateCamera(CameraUpdateFactory.zoomIn());
                    StatTracker.onEvent(context, "TJ30_ROADTASK_TASK_ZOOM");
                    break;
                case R.id.btnSimulateData:
                    String simulateDataCount = simulateCountInput.getText().toString();
                    String index = simulateOriInput.getText().toString();
                    // Simulation runs only when a count is entered; Integer.valueOf throws on
                    // non-numeric text, and an empty index is passed as -1.
                    if (!TextUtils.isEmpty(simulateDataCount)) {
                        SimulateDataHelper.simulate(context,
                                taskInfo,
                                roadLines,
                                Integer.valueOf(simulateDataCount),
                                TextUtils.isEmpty(index) ? -1 : Integer.valueOf(index));

                        refreshPicCount();
                    }
                    break;
                case R.id.btnSimulateDataAll:
                    simulateDataCount = simulateAllCountInput.getText().toString();
                    SimulateDataHelper.simulateAll(context,
                            taskInfo,
                            roadLines,
                            map,
                            simulateDataCount);
                    refreshPicCount();
                    break;
                case R.id.btnCamera:
                    openCamera();
                    StatTracker.onEvent(context, "TJ30_ROADTASK_TASK_TAKEPHOTO");
                    break;
                case R.id.rlRecord:
                    openPicList();
                    StatTracker.onEvent(context, "TJ30_ROADTASK_TASK_PHOTOLIST");
                    break;
                case R.id.btnSubmit:
                    TaskSessionManager.getInstance().log("点击提交按钮");
                    submitTask(taskInfo);
                    StatTracker.onEvent(context, "TJ30_ROADTASK_TASK_SUBMIT");
                    break;
                case R.id.ivRoadReport:
                    showRoadReport();
                    StatTracker.onEvent(context, "TJ43_ROADTASK_TASK_REPORTBOSTACLE");
                    break;
                case R.id.ivWholeArea:
                    // Entering whole-area mode saves the camera position and fits the roads;
                    // leaving it restores the saved camera position and the button icon.
                    if (!wholeAreaMode) {
                        wholeAreaButton.setBackgroundResource(R.drawable.btn_wholearea_quit_selector);
                        savedCameraPosition = map.getCameraPosition();
                        fitCameraToRoads();
                        wholeAreaMode = true;
                        StatTracker.onEvent(context, "TJ30_ROADTASK_TASK_OVERVIEW", "1");
                    } else {
                        wholeAreaButton.setBackgroundResource(R.drawable.btn_wholearea_selector);
                        map.moveCamera(CameraUpdateFactory.newCameraPosition(savedCameraPosition));
                        wholeAreaMode = false;
                        StatTracker.onEvent(context, "TJ30_ROADTASK_TASK_OVERVIEW", "2");
                    }
                    break;
                case R.id.imgBtnCheck:
                    TaskSessionManager.getInstance().log("点击检测按钮");
                    checkRoads();
                    StatTracker.onEvent(context, "TJ30_ROADTASK_TASK_DETECTION");
                    break;
                case R.id.title_right_function_button1:
                    // The info panel opens through updateInfoPanel, which makes it visible, and a
                    // second click hides it.
                    if (areaInfoLayout.getVisibility() == View.GONE) {
                        updateInfoPanel();
                    } else if (areaInfoLayout.getVisibility() == View.VISIBLE) {
                        areaInfoLayout.setVisibility(View.GONE);
                    }

                    StatTracker.onEvent(context, "TJ30_ROADTASK_TASK_INFO");

                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public AMap getMap() {
        return map;
    }

    /**
     * Counts the photos on a new thread and posts the text, e.g. "(5张)", through the handler; it
     * also restarts LoadPicsTask, so picInfoMap and the photo markers are rebuilt as well.
     */
    private void refreshPicCount() {
        if (taskInfo != null) {
            new Thread() {
                @Override
                public void run() {
                    final PicCountHolder holder = new PicCountHolder();
                    holder.picCount = TaskDetailManager.getInstance().getPicCount(taskInfo.getTaskId());
                    holder.summary = TaskDetailManager.getInstance().getPicSummary(taskInfo.getTaskId());

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            photoCountText.setText("(" + holder.picCount + "张)");
                        }
                    });
                }
            }.start();
            if (picLoadTask != null) {
                picLoadTask.cancel(true);
            }
            picLoadTask = new LoadPicsTask();
            picLoadTask.execute();
        }
    }

    /**
     * Refuses while a reward submission is running. With pending items, mobile networks get a
     * confirm dialog worded by gateFlag, and other networks submit directly. With no pending items
     * a confirm dialog always appears, worded by the editFlag/gateFlag pair; flag values other
     * than 0 and 1 leave the content null.
     */
    private void submitTask(final RoadTaskInfo task) {
        if (RewardSubmitAllManager.getInstance().isSubmitting()) {
            showToast("请将悬赏任务提交完成后再提交道路任务");
            return;
        }
        if (task.getPendingCount() > 0) {
            if (NetworkCheck.isMobileNetwork(context)) {
                final ConfirmDialog confirm = new ConfirmDialog(
                        context);
                confirm.setCanceledOnTouchOutside(false);
                confirm.setCancelable(false);

                String content;
                if (task.gateFlag == 0) {
                    content = getString(R.string.task_submit_not_edited_confirm);
                } else {
                    content = getString(R.string.task_submit_not_edit_gate_confirm);
                }
                confirm.setContent(null, content,
                        getString(R.string.reward_submit_ok),
                        getString(R.string.reward_submit_cancel),
                        new ConfirmDialog.OnConfirmListener() {

                            @Override
                            public void onConfirm() {

                                confirm.dismiss();
                                submitManager.submit();
                            }

                            @Override
                            public void onCancel() {
                                confirm.dismiss();
                            }
                        }).show();
            } else {
                submitManager.submit();
            }
        } else {
            final ConfirmDialog confirm = new ConfirmDialog(
                    context);
            confirm.setCanceledOnTouchOutside(false);
            confirm.setCancelable(false);

            String content;
            if ((task.editFlag == 0)
                    && (task.gateFlag == 0)) {
                content = getString(R.string.task_submit_not_edited_confirm);
            } else if ((task.editFlag == 1)
                    && (task.gateFlag == 0)) {
                content = getString(R.string.task_submit_edit_not_gate_confirm);
            } else if ((task.editFlag == 0)
                    && (task.gateFlag == 1)) {
                content = getString(R.string.task_submit_not_edit_gate_confirm);
            } else if ((task.editFlag == 1)
                    && (task.gateFlag == 1)) {
                content = getString(R.string.task_submit_edit_gate_confirm);
            } else {
                content = null;
            }
            confirm.setContent(null, content,
                    getString(R.string.reward_submit_ok),
                    getString(R.string.reward_submit_cancel),
                    new ConfirmDialog.OnConfirmListener() {

                        @Override
                        public void onConfirm() {
                            confirm.dismiss();
                            submitManager.submit();
                        }

                        @Override
                        public void onCancel() {
                            confirm.dismiss();
                        }
                    }).show();
        }
    }

    /**
     * Projects the tap and both ends of each task road to screen pixels, picks the road with the
     * smallest point-to-segment distance, and ignores the tap when that distance is over 50
     * pixels. Ids containing "old" cannot be selected. Finished roads are not in roadLines, so
     * they are never hit.
     */
    private void selectRoadAt(LatLng point) {
        double distance = -1;
        Polyline selectedline = null;
        String roadId = null;
        if (roadLines == null || roadLines.size() == 0) {
            return;
        }
        Point screenPoint = map.getProjection().toScreenLocation(point);
        for (Map.Entry<String, Polyline> entry : roadLines.entrySet()) {
            String tempRoadId = entry.getKey();
            Polyline tempPolyline = entry.getValue();
            Point startPoint = map.getProjection().toScreenLocation(
                    tempPolyline.getPoints().get(0));
            Point endPoint = map.getProjection().toScreenLocation(
                    tempPolyline.getPoints().get(1));
            double tempDistance = distanceToSegment(startPoint, endPoint,
                    screenPoint);
            if (!(tempDistance >= 0)) {
                continue;
            }
            // distance starts at -1, meaning nothing found yet, so the first valid road is always
            // taken and later ones only when closer.
            if (distance == -1 || tempDistance < distance) {
                distance = tempDistance;
                selectedline = tempPolyline;
                roadId = tempRoadId;
            }
        }
        if (distance > 50) {
            return;
        }
        if (selectedline != null && !TextUtils.isEmpty(roadId)
                && !roadId.contains("old")) {
            if (!selectedRoadIds.contains(roadId)) {
                selectedRoadIds.add(roadId);
                toggleRoadSelection(selectedline, roadId, true);
            } else {
                selectedRoadIds.remove(roadId);
                toggleRoadSelection(selectedline, roadId, false);
            }
        }
        // The report view learns whether any road is selected; when the tap was more than 50
        // pixels away this is skipped.
        roadReportView.setRoadSelected(selectedRoadIds != null && selectedRoadIds.size() > 0);
    }

    /**
     * The texture of an existing line is not changed here; a new line with the selected or normal
     * texture is drawn, stored under the same id, and the old one is removed.
     */
    private void toggleRoadSelection(Polyline line, String roadId,
                                     boolean selected) {
        PolylineOptions option = new PolylineOptions();
        option.addAll(line.getPoints());
        option.width(ROAD_LINE_WIDTH_DP * density).setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.road_with_side));
        if (selected) {
            option.setCustomTexture(BitmapDescriptorFactory
                    .fromResource(R.drawable.road_with_side_selected));
        } else {
            option.setCustomTexture(BitmapDescriptorFactory
                    .fromResource(R.drawable.road_with_side));
        }
        Polyline newLine = map.addPolyline(option);
        roadLines.put(roadId, newLine);
        line.remove();
    }

    /**
     * 计算到线段的距离
     *
     * @return 屏幕坐标系下
     */
    private double distanceToSegment(Point start, Point end, Point point) {
        // Projects the point onto the segment: start (0,0), end (10,0), point (5,3) gives dot 50,
        // length squared 100, r 0.5, foot (5,0) and distance 3. When dot ≤ 0, as for (-4,3), the
        // distance is to the start (5); when dot ≥ length squared, as for (13,4), it is to the end
        // (5). A zero-length segment falls into the first case, and -1 means a null point.
        double distance = -1;
        if (start == null || end == null || point == null) {
            return distance;
        }
        double segmentX = end.x - start.x;
        double pointX = point.x - start.x;
        double segmentY = end.y - start.y;
        double pointY = point.y - start.y;
        double dot = segmentX * pointX + segmentY * pointY;
        if (dot <= 0) {
            distance = Math
                    .sqrt(pointX * pointX + pointY * pointY);
            return distance;
        }
        double lengthSquared = segmentX * segmentX + segmentY * segmentY;
        if (dot >= lengthSquared) {
            distance = Math.sqrt((point.x - end.x) * (point.x - end.x)
                    + (point.y - end.y) * (point.y - end.y));
            return distance;
        }

        double r = dot / lengthSquared;
        double newX = start.x + r * segmentX;
        double newY = start.y + r * segmentY;
        distance = Math.sqrt((point.x - newX) * (point.x - newX)
                + (point.y - newY) * (point.y - newY));
        return distance;
    }

    /**
     * Fast repeated taps are ignored so the report view is not opened twice.
     */
    private void showRoadReport() {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        roadReportView.show();
    }

    /**
     * Fades out and hides the five map controls while the report view is open; onReportHide shows
     * them again.
     */
    @Override
    public void onReportShow() {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.ani_fadeout);
        gpsButton.startAnimation(animation);
        zoomInButton.startAnimation(animation);
        zoomOutButton.startAnimation(animation);
        roadReportButton.startAnimation(animation);
        wholeAreaButton.startAnimation(animation);
        gpsButton.setVisibility(View.INVISIBLE);
        zoomInButton.setVisibility(View.INVISIBLE);
        zoomOutButton.setVisibility(View.INVISIBLE);
        roadReportButton.setVisibility(View.INVISIBLE);
        wholeAreaButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Finished roads are hidden while the user chooses roads and come back when onReportHide
     * redraws through drawTaskRoads.
     */
    @Override
    public void onSelectRoadStart() {
        selectMode = true;
        setFinishedRoadsVisible(false);
    }

    @Override
    public void onSelectRoadEnd() {
    }

    /**
     * Leaving the report clears selection mode and the selected ids and redraws the roads, which
     * drops the selected textures.
     */
    @Override
    public void onReportHide() {
        selectMode = false;
        selectedRoadIds.clear();
        if (!viewDestroyed) {
            drawTaskRoads(taskInfo);
        }
        Animation animation = AnimationUtils.loadAnimation(context,
                R.anim.ani_fadein);
        gpsButton.startAnimation(animation);
        zoomInButton.startAnimation(animation);
        zoomOutButton.startAnimation(animation);
        wholeAreaButton.startAnimation(animation);
        roadReportButton.startAnimation(animation);
        gpsButton.setVisibility(View.VISIBLE);
        zoomInButton.setVisibility(View.VISIBLE);
        zoomOutButton.setVisibility(View.VISIBLE);
        wholeAreaButton.setVisibility(View.VISIBLE);
        roadReportButton.setVisibility(View.VISIBLE);
    }

    /**
     * Report photos use the generic camera and are stored under the report picture path plus the
     * task id; the result returns through REQUEST_SHOOT to the report view.
     */
    @Override
    public void onTakePhoto(int picType) {
        if (!isCameraBusy(context) && checkCameraPermission(context)) {
            Intent intent = new Intent();
            intent.putExtra("extra_area_task_id", taskInfo.getTaskId());
            intent.putExtra("isNeedLocation", true);
            intent.putExtra("shootedDistance", -1);
            intent.putExtra("takePicPath", StoragePathManager.getInstance().getReportPicPath() + taskInfo.getTaskId());
            intent.setClass(context, CameraActivity.class);
            startActivityForResult(intent, REQUEST_SHOOT);
            Activity activity = (Activity) context;
            activity.overridePendingTransition(R.anim.ani_upin, 0);
        }
    }

    @Override
    public void onSubmit() {
        if (!roadReportView.hasPics()) {
            Toast.makeText(context, "没有上报图片", Toast.LENGTH_SHORT).show();
            return;
        }
        String roadIdStr = "[";
        Iterator<String> iterator = selectedRoadIds.iterator();
        while (iterator.hasNext()) {
            roadIdStr += "\"";
            roadIdStr += iterator.next();
            roadIdStr += "\"";
            if (iterator.hasNext()) {
                roadIdStr += ",";
            }
        }
        roadIdStr += "]";

        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        String picRoadStr = gson.toJson(roadReportView.getRoadEventPics());

        final HashMap<String, File> params = new HashMap<String, File>();
        for (int i = 0; i < roadReportView.getRoadEventPics().size(); i++) {
            params.put(((RoadEventPic) roadReportView.getRoadEventPics().get(i)).pic_id,
                    new File(((RoadEventPic) roadReportView.getRoadEventPics().get(i)).picPath));
        }

        AnyRequest requestParams = new AnyRequest();
        requestParams.setUrl(ApiConstants.HOST + "/daolu/submit_road_event");
        requestParams.setRequestType(2);
        requestParams.addParam("uid", GlobalCacheKt.getUserInfo().mUserId);
        requestParams.addParam("task_id", taskInfo.getTaskId());
        requestParams.addParam("type", "1");
        requestParams.addParam("road_id_list", roadIdStr);
        requestParams.addParam("road_event", String.valueOf(roadReportView.getRoadEventCode()));
        requestParams.addParam("content", roadReportView.getReportReason());
        requestParams.addParam("user_lng", String.valueOf(currentLng));
        requestParams.addParam("user_lat", String.valueOf(currentLat));
        requestParams.addParam("event_pic_list", picRoadStr);
        for (String key : params.keySet()) {
            requestParams.addParam(key, params.get(key));
        }

        showProgress("正在上报");
        AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(requestParams, new IAnyAsyncCallback() {
            @Override
            public void onSuccess(AnyResponse response) {
                dismissProgress();
                JSONObject resObj = null;
                LogUtil.debug("eventreport", "anyResponse:" + response.getData());
                try {
                    resObj = new JSONObject(response.getData().toString());
                    int ret = resObj.optInt("ret", -1);
                    String err = resObj.optString("errinfo");
                    // ret 0 resets the report and rechecks the roads, and any other ret shows the
                    // server's errinfo. A reply that is not JSON still shows a success toast,
                    // marked by a trailing dash.
                    if (ret == 0) {
                        showToast("上报成功");
                        roadReportView.reset();

                        checkRoads();
                    } else {
                        showToast(err);
                    }
                } catch (JSONException e) {
                    showToast("上报成功-");
                }
            }

            @Override
            public void onFailure(Throwable error) {
                dismissProgress();
                showToast("上报失败，请稍后重试");
            }
        });
    }

    /**
     * Asks whether to resend the report: OK submits again through onSubmit, and the other choice
     * resets the report view.
     */
    private void showReportFailDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setContent(null, getResources().getString(R.string.reward_area_roadreport_fail_msg),
                getResources().getString(R.string.submitscreen_ok),
                getResources().getString(R.string.submitscreen_abandon), new ConfirmDialog.OnConfirmListener() {

                    @Override
                    public void onConfirm() {
                        onSubmit();
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        roadReportView.reset();
                        dialog.dismiss();
                    }
                }).showDialog();
    }

    /**
     * Returns true whenever the environment settings turn off the distance check; otherwise
     * RoadReportChecker decides from the report view's distance limit, the task roads and the
     * current position.
     */
    @Override
    public boolean isInReportRange() {
        if (!CPEnvironmentActivity.Environment.isDistanceCheckEnabled(context)) {
            return true;
        }
        return RoadReportChecker.isNearRoads(roadReportView.getRoadEventDistanceLimit(),
                taskInfo.getRoads(),
                currentLat,
                currentLng);
    }

    /**
     * Changes only the visibility of the finished-road lines and keeps them in finishedRoadLines.
     */
    private void setFinishedRoadsVisible(boolean visible) {
        for (Map.Entry<String, Polyline> line : finishedRoadLines.entrySet()) {
            line.getValue().setVisible(visible);
        }
    }
}
