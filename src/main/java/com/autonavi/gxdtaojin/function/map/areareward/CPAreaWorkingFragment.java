/*
 * Shows one area reward task on the shared map and drives the work on it: drawing the outline and
 * roads, photo markers, check results, the camera, submitting and road reports. onCreateView loads
 * the task by the id under "shape_road", then initMapAndState, bindViews and the listeners run in
 * that order, because drawing needs the map, grayColor and the task. The overlays live in maps
 * keyed by road id or picture id, so each redraw replaces the previous overlay for a key. Network
 * replies come back through onResult and onDataUpdated, dispatched on the model type of the
 * request object. Road checks run in CPRoadCheckController, which calls back into
 * refreshAfterCheck.
 */
package com.autonavi.gxdtaojin.function.map.areareward;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.autonavi.gxdtaojin.NewBaseFragment;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.CPModelTypeDefine;
import com.autonavi.gxdtaojin.base.AppConstants;
import com.autonavi.gxdtaojin.base.TitleBar;
import com.autonavi.gxdtaojin.base.fragment.SingleMapFragment;
import com.autonavi.gxdtaojin.base.view.AutoSwitchTextViewN;
import com.autonavi.gxdtaojin.base.view.RoadConditionReportView;
import com.autonavi.gxdtaojin.data.AreaGetTaskInfo;
import com.autonavi.gxdtaojin.data.AreaRoadCheckInfo;
import com.autonavi.gxdtaojin.data.ConfigInfo;
import com.autonavi.gxdtaojin.data.PackTaskDataInfo;
import com.autonavi.gxdtaojin.data.UserCaptureTrackInfo;
import com.autonavi.gxdtaojin.function.AreaPicList.GTAreaPicListActivity;
import com.autonavi.gxdtaojin.function.CPEnvironmentActivity;
import com.autonavi.gxdtaojin.function.Config.GTClientConfigModel;
import com.autonavi.gxdtaojin.function.login.CPLoginSelectActivity;
import com.autonavi.gxdtaojin.function.map.areareward.addroad.CPAreaAddRoadFragment;
import com.autonavi.gxdtaojin.function.rewardsubmit.RewardSubmitSingleController;
import com.autonavi.gxdtaojin.function.roadpack.common_submit.GTRoadpackSubmitManager;
import com.autonavi.gxdtaojin.function.submit.road.GTRoadSubmitManager;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.autonavi.gxdtaojin.function.welcome.CPNewGuideGifActivity;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.model.rewardrecord.map.CPAreaRoadForceRemoveModelManager;
import com.autonavi.gxdtaojin.model.rewardrecord.map.CPAreaRoadReportModelManager;
import com.autonavi.gxdtaojin.toolbox.camera.CameraActivity;
import com.autonavi.gxdtaojin.toolbox.camera.GxdProBurstCameraActivity;
import com.autonavi.gxdtaojin.toolbox.camera.RewardCameraActivity;
import com.autonavi.gxdtaojin.toolbox.camera.RewardSmallMapLayout;
import com.autonavi.gxdtaojin.toolbox.database.AreaGetTaskDataManager;
import com.autonavi.gxdtaojin.toolbox.database.Pack_TaskDataManager;
import com.autonavi.gxdtaojin.toolbox.database.UserCaptureTrackManager;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.toolbox.location.LocationHelper;
import com.autonavi.gxdtaojin.toolbox.manager.BitmapManager;
import unnamed.MapGeometry;
import unnamed.OrientationAdjustDialog;
import com.autonavi.gxdtaojin.toolbox.utils.CPLoginAndLogoutUtils;
import unnamed.StringNumberUtils;
import com.autonavi.gxdtaojin.toolbox.utils.FileUtil;
import com.autonavi.gxdtaojin.toolbox.utils.ScaleLine;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import unnamed.Logger6;
import unnamed.ClickUtil;
import unnamed.DensityUtil;
import com.autonavi.gxdtaojin.toolbox.utils.CoordinateUtil;
import com.autonavi.gxdtaojin.application.Urls;
import unnamed.LocationCache;
import unnamed.LocationInfo;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import unnamed.PermissionHelper;
import unnamed.ProgressRequest;
import com.autonavi.gxdtaojin.base.GlobalValue;
import com.autonavi.gxdtaojin.toolbox.utils.TimeUtil;
import unnamed.ToastUtils;
import unnamed.UserInfoManager;

/**
 * 感兴趣面任务主图
 */
public class CPAreaWorkingFragment extends NewBaseFragment implements AdapterView.OnItemClickListener, LocationSource, AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter,
		AMap.OnMapClickListener, AMap.OnMapLoadedListener, LocationHelper.LocationListener, AMap.OnCameraChangeListener, RewardSubmitSingleController.SubmitSuccessListener, RoadConditionReportView.ElementClickListener {

	public static final String TAG = "CPAreaWorkingFragment";

	/**
	 * 窄线宽
	 */
	private static final float ROAD_LINE_WIDTH_DP = 12;

	/**
	 * 轮廓线宽
	 */
	private static final float POLYGON_STROKE_DP = 3;

	/**
	 * 等比例尺的长度-（10dp）
	 */
	private static final float SCALE_DP = 10;

	/**
	 * 地图默认缩放级别
	 */
	private static final float DEFAULT_ZOOM = 16;

	/**
	 * 选择照片列表
	 */
	private static final int REQUEST_PIC_LIST = 1001;

	/**
	 * 进入报障相机
	 */
	private static final int REQUEST_REWARD_CAMERA = 1002;

	/**
	 * 进入相机
	 */
	private static final int REQUEST_CAMERA = 1003;

	/**
	 * 添加新道路
	 */
	private static final int REQUEST_ADD_ROAD = 1004;

	/**
	 * 自带帮助界面
	 */
	private static final int REQUEST_HELP = 1005;

	/**
	 * Key under which progressRequest stores how many times the orientation dialog was shown;
	 * showOrientAdjustDialog stops at MAX_ADJUST_SHOW_COUNT.
	 */
	private static final String KEY_ORI_ADJ = "ORI_ADJ";
	/**
	 * Key for the help page counter, read and bumped only when showHelp is called with needCount
	 * true and capped at MAX_HELP_SHOW_COUNT.
	 */
	public static final String KEY_AREA_HELP = "AREA_HELP";
	/**
	 * 方向矫正最多提示次数
	 */
	private static final int MAX_ADJUST_SHOW_COUNT = 3;

	/**
	 * 帮助手册最多显示次数
	 */
	public static final int MAX_HELP_SHOW_COUNT = 3;

	private static final String KEY_ROAD_FORCE_REMOVE = "ROAD_FORCERM";

	/**
	 * Photos from the last onSubmit that held at least one non-null entry. The retry button in
	 * showReportFailDialog sends them again, and the report success branch of onResult passes them
	 * to syncPackTaskInfos.
	 */
	private PackTaskDataInfo[] packTaskInfos;

	/**
	 * Runs for every child fragment result. The camera goes back to the saved add-road position
	 * whenever one exists, whatever the request code. A successful add-road result then merges the
	 * returned bad picture ids into the task, and those ids are drawn gray by refreshPicMarkers.
	 */
	@Override
	public void onFragmentResult(int nRequestCode, boolean bSucc, Bundle kArg) {
		super.onFragmentResult(nRequestCode, bSucc, kArg);
		// 从添补新数据回来后，移动到添补数据前的地图位置
		if (addRoadCameraPosition != null) {
			aMap.moveCamera(CameraUpdateFactory.newCameraPosition(addRoadCameraPosition));
		}

		if (nRequestCode == REQUEST_ADD_ROAD && bSucc) {
			// A successful add-road result has to carry a HashSet under "bad_point", because
			// addAll needs a non-null set.
			HashSet<String> tempSet = (HashSet<String>) kArg.getSerializable("bad_point");
			areaTask.getmAddRoadBadPointSet().addAll(tempSet);
			// Persists the merged set so that the camera screens and the picture list, which get
			// copies of the task's bad point sets, see it too.
			AreaGetTaskDataManager.getInstance().updateAreaGetTaskData(areaTask, false);
		}
	}

	/**
	 * Host activity captured in onCreate. It is cast to Activity in setDialogBottom and
	 * startCamera, so it has to be one.
	 */
	private Context context;

	/** 页面控件 */
	private EditText simulateCountEdit;
	private EditText simulateOriginEdit;
	private EditText simulateAllCountEdit;
	private Button simulateButton;
	private Button simulateAllButton;
	private ImageButton zoomInButton;
	private ImageButton zoomOutButton;
	private View gpsButton;
	private View checkButton;
	private TextView scaleValueView;
	private ImageView scaleImage;
	private Button titleButton;
	private LinearLayout areaInfoLayout;
	private TextView poiPriceView;
	private TextView totalPriceView;
	private TextView expireTimeView;
	private RelativeLayout recordLayout;
	private View cameraButton;
	private View submitButton;
	private ImageView wholeAreaButton;
	private ImageView roadReportButton;
	private ImageView addRoadButton;
	private RoadConditionReportView roadReportView;
	/** 信息面板按钮 */
	private ImageView infoButton;
	private AutoSwitchTextViewN switchTextView;
	private TextView editInfoView;
	private TextView editTitleView;
	private ImageView editIcon;
	/** 已拍照片数 */
	private TextView photoCountView;
	private RelativeLayout areaWorkingLayout;
	/**
	 * Task loaded in onCreateView. Drawing, requests and intents all read its area and task ids,
	 * and deleteRoads and refreshAfterCheck change it in place before persisting it or passing it
	 * on.
	 */
	private AreaGetTaskInfo areaTask;
	/**
	 * startCamera parses mXuanShuangConfig.mAccuracyLimit from it as an int for the
	 * shootedAccuracy extra.
	 */
	private ConfigInfo configInfo;
	/**
	 * Used here only as a store for the help and orientation dialog show counters.
	 */
	private ProgressRequest progressRequest;
	/** 当前maker点击事件处理的弹框 */
	private CPCommonDialog roadErrorDialog;

	// 地图
	private AMap aMap;

	/** 添加新路时地图的位置状态 */
	private CameraPosition addRoadCameraPosition;

	/** 经纬度 */
	private double currentLat;
	/**
	 * Last known position, paired with currentLat. A currentLat of 0 counts as "no fix yet" in
	 * onLocationChanged, and activate and onResume write 0 when the location cache is empty.
	 */
	private double currentLng;

	/** dpi 密度 */
	private float density = DensityUtil.getDensity(CPApplication.getmContext());

	/** 图片信息map */
	private HashMap<String, PackTaskDataInfo> picInfoMap = new HashMap<String, PackTaskDataInfo>();

	/** 照片点标志 */
	private HashMap<String, Marker> picMarkers = new HashMap<String, Marker>();

	/** 道路检测感叹号标志 */
	private HashMap<String, Marker> roadCheckMarkers = new HashMap<String, Marker>();

	/** 待完成Markers */
	private HashMap<String, ArrayList<Marker>> todoMarkers = new HashMap<String, ArrayList<Marker>>();

	/** 可报障的道路线 */
	private HashMap<String, Polyline> roadPolylines = new HashMap<String, Polyline>();

	/** 已完成的道路线 */
	private HashMap<String, Polyline> finishedPolylines = new HashMap<String, Polyline>();

	/** 添补的新路线 */
	private HashMap<String, Polyline> addedPolylines = new HashMap<String, Polyline>();

	/** 多边形区域 */
	private List<Polygon> polygons = new ArrayList<Polygon>();

	/** 区域轮廓颜色 */
	private int grayColor;

	/**
	 * Created in initMapAndState with this fragment as listener. Its receiver is registered there
	 * and unregistered in onDestroyView, and its mNetModule gets the submit model replies from
	 * onResult and onDataUpdated.
	 */
	private RewardSubmitSingleController submitController;

	/**
	 * Report service and its reusable request. requestSubmit fills mInput before each send, and
	 * onResult matches the reply by AUTONAVI_AREA_ROAD_REPORT_MODEL.
	 */
	private CPAreaRoadReportModelManager reportService;
	private ModelManagerBase.ReqInfoTaskBase reportRequest;

	/**
	 * Force removal service and its reusable request. requestForceRemove fills mInput with area,
	 * task and road id before each send.
	 */
	private CPAreaRoadForceRemoveModelManager forceRemoveService;
	private ModelManagerBase.ReqInfoTaskBase forceRemoveRequest;
	/**
	 * Road picked in the exclamation dialog's give-up branch. onResult reads it on success, so the
	 * road removed is always the one stored by the latest request.
	 */
	private String forceRemoveRoadId;

	/**
	 * At most one picture loader is kept. refreshPicCount cancels the previous one before starting
	 * another, and onDestroyView cancels it.
	 */
	private LoadPicsTask loadPicsTask;

	/**
	 * Set in onDestroyView and reset in initMapAndState. While true, refreshAfterCheck skips all
	 * map drawing but still updates the task state.
	 */
	private boolean viewDestroyed;

	/**
	 * Reader of capture records for photo markers. refreshPicMarkers cancels and replaces it on
	 * each call.
	 */
	private CPRoadCheckController.ReadCheckDataTask roadCheckLoader;

	/**
	 * Camera saved on entering whole-area mode and restored on leaving it.
	 */
	private CameraPosition savedCameraPosition;

	/**
	 * Kept across view recreation, so bindViews picks the matching button background.
	 */
	private boolean wholeAreaMode = false;

	// 检测有问题的道路id、端点问题的道路id
	private HashSet<String> wrongRoadIds = new HashSet<String>();
	/**
	 * Road ids sorted by drawWrongRoads, code 105 going here and other non-100 codes going into
	 * wrongRoadIds. updateRoadPolyline reads both to restore the right texture after a road is
	 * deselected.
	 */
	private HashSet<String> endpointRoadIds = new HashSet<String>();

	// 报障选中的道路id
	private HashSet<String> selectedRoadIds = new HashSet<String>();

	/**
	 * Read from the arguments only once a task is found. When true, onBackPressed calls
	 * finishFragment twice and sets no result data.
	 */
	private boolean customBackPressed;

	/**
	 * Called once from onCreate. Each request task carries handler and mConsumerId, so its reply
	 * reaches onResult or onDataUpdated of this fragment, and the same task objects are sent again
	 * on every request.
	 */
	private void initRequests() {
		// These codes match the ones that onResult and onDataUpdated dispatch on.
		reportService = (CPAreaRoadReportModelManager) RequestDataEngine.getInstance().findByInfo(CPModelTypeDefine.AUTONAVI_AREA_ROAD_REPORT_MODEL);
		reportRequest = new CPAreaRoadReportModelManager.RoadReportReqInfoTask(CPModelTypeDefine.AUTONAVI_AREA_ROAD_REPORT_MODEL, 1, 20, -1L, handler, mConsumerId);

		forceRemoveService = (CPAreaRoadForceRemoveModelManager) RequestDataEngine.getInstance().findByInfo(CPModelTypeDefine.AUTONAVI_AREA_ROAD_FORCE_REMOVE_MODEL);
		forceRemoveRequest = new CPAreaRoadForceRemoveModelManager.RoadRemoveReqInfoTask(CPModelTypeDefine.AUTONAVI_AREA_ROAD_FORCE_REMOVE_MODEL, 1, 20, -1L, handler, mConsumerId);
	}

	/**
	 * Must run after areaTask is loaded and before bindViews. The submit controller takes
	 * areaTask, and drawPolygon in bindViews reads grayColor set here.
	 */
	private void initMapAndState() {
		// The map is shared and fetched only the first time; later view recreations reuse the same
		// instance.
		if (this.aMap == null) {
			aMap = SingleMapFragment.getMap();
		}
		// Clears every overlay left on the shared map so that bindViews draws on an empty map,
		// then initMap registers this fragment's listeners again.
		aMap.clear();
		initMap();

		// Cleared so that refreshAfterCheck draws again after the view has been rebuilt.
		viewDestroyed = false;
		configInfo = new ConfigInfo();
		progressRequest = new ProgressRequest(context);

		// 提交控制器
		submitController = new RewardSubmitSingleController(context, handler, mConsumerId, areaTask, this);
		submitController.regReceiver();

		grayColor = getResources().getColor(R.color.area_gray_shape);
	}

	private void bindViews() {
		areaWorkingLayout = findViewGeneric(R.id.mRlAreaWorkingLayout);
		zoomInButton = findViewGeneric(R.id.imgBtnZoomIn);
		zoomOutButton = findViewGeneric(R.id.imgBtnZoomOut);
		gpsButton = findView(R.id.imgBtnGps);
		checkButton = findView(R.id.imgBtnCheck);
		scaleValueView = findViewGeneric(R.id.tvScaleValue);
		scaleImage = findViewGeneric(R.id.ivScale);
		areaInfoLayout = findViewGeneric(R.id.llAreaInfo);
		poiPriceView = findViewGeneric(R.id.tvPoiPrice);
		totalPriceView = findViewGeneric(R.id.tvTotalPrice);
		expireTimeView = findViewGeneric(R.id.tvExpireTime);
		editInfoView = findViewGeneric(R.id.working_task_info_edit_info);
		infoButton = findViewGeneric(R.id.title_right_function_button1);

		recordLayout = findViewGeneric(R.id.rlRecord);
		editTitleView = findViewGeneric(R.id.edit_title);
		editIcon = findViewGeneric(R.id.edit_image);
		photoCountView = findViewGeneric(R.id.edit_photo_count);

		// Edit tasks show the sign label and icon on the bottom button; other tasks show the edit
		// variants.
		if (areaTask.isEditTask()) {
			editTitleView.setText(R.string.map_working_bottom_btn_sign);
			editIcon.setBackgroundResource(R.drawable.icon_map_working_btn_sign);
		} else {
			editIcon.setBackgroundResource(R.drawable.icon_map_working_btn_edit);
			editTitleView.setText(R.string.map_working_bottom_btn_edit);
		}

		cameraButton = findView(R.id.btnCamera);
		submitButton = findView(R.id.btnSubmit);
		wholeAreaButton = findViewGeneric(R.id.ivWholeArea);
		wholeAreaButton.setBackgroundResource(wholeAreaMode ? R.drawable.btn_wholearea_quit_selector : R.drawable.btn_wholearea_selector);
		roadReportButton = findViewGeneric(R.id.ivRoadReport);
		roadReportButton.setVisibility(View.VISIBLE);
		addRoadButton = findViewGeneric(R.id.ivAddRoad);
		// The same ADD_ROAD_ENABLED flag gates the add-road animations and visibility in
		// enterRoadReport and onReset, so the button is never shown when disabled.
		addRoadButton.setVisibility(AppConstants.ADD_ROAD_ENABLED ? View.VISIBLE : View.GONE);
		switchTextView = findViewGeneric(R.id.area_working_switch_text_view);
		switchTextView.setOpenTipsClick(() -> { onTipsClick(); });
		roadReportView = findViewGeneric(R.id.roadReportView);
		roadReportView.setTaskInfo(areaTask.getmAreaId(), areaTask.getmTaskId());

		simulateCountEdit = findViewGeneric(R.id.etSimulateDataCount);
		simulateOriginEdit = findViewGeneric(R.id.etSimulateDataOri);
		simulateButton = findViewGeneric(R.id.btnSimulateData);
		// Both simulate panels appear only when the environment preference for simulated shots is
		// on.
		findView(R.id.llSimulateData).setVisibility(CPEnvironmentActivity.EnvironmentPrefs.isSimulateShot(context) ? View.VISIBLE : View.GONE);
		simulateAllCountEdit = findViewGeneric(R.id.etSimulateDataCountAll);
		simulateAllButton = findViewGeneric(R.id.btnSimulateDataAll);
		findView(R.id.llSimulateDataAll).setVisibility(CPEnvironmentActivity.EnvironmentPrefs.isSimulateShot(context) ? View.VISIBLE : View.GONE);

		// 初始化区域、道路及各种错误
		drawPolygon(areaTask.getmPolygon());
		// drawAreaRoads clears and refills roadPolylines and the wrong and endpoint id sets, which
		// later road selection depends on.
		drawAreaRoads(areaTask);
		drawAddedRoads(areaTask.getAddedRoadList());
		drawRoadCheckMarkers(areaTask.getmRoadCheckArray());
		drawTodoMarkers(areaTask.getmRoadCheckArray());
		// Runs last so the camera fits the outline after all overlays exist. onMapLoaded repeats
		// it.
		moveCameraToShape(areaTask.getmPolygon());
	}

	/**
	 * 用第一张照片的位置信息同步其余照片并保存
	 */
	private void syncPackTaskInfos(PackTaskDataInfo[] packTaskInfos) {

		// The first element is the source. If it is null nothing is copied, but every non-null
		// element is still saved. The array must have at least one element. Example: [A, null, C]
		// copies A's lat, lng, accuracy, orientation and event info into C, then saves A and C.
		PackTaskDataInfo oldPic = packTaskInfos[0];

		if (oldPic != null) {
			for (int i = 1; i < packTaskInfos.length; i++) {
				PackTaskDataInfo newPic = packTaskInfos[i];
				if (newPic != null) {
					newPic.mLat = oldPic.mLat;
					newPic.mLng = oldPic.mLng;
					newPic.mAccuracy = oldPic.mAccuracy;
					newPic.mShootedOrient = oldPic.mShootedOrient;
					newPic.mRoadEventInfo = oldPic.mRoadEventInfo;
				}
			}
		}

		for (PackTaskDataInfo pic : packTaskInfos) {
			if (pic != null) {
				Pack_TaskDataManager.getInstance().updatePackTaskData(pic);
			}
		}
	}

	/**
	 * One listener instance serves every button and branches on the view id. The title bar's right
	 * button and the tips view get their own listeners elsewhere.
	 */
	private void bindButtons() {
		ButtonClickListener listener = new ButtonClickListener();
		zoomInButton.setOnClickListener(listener);
		zoomOutButton.setOnClickListener(listener);
		gpsButton.setOnClickListener(listener);
		checkButton.setOnClickListener(listener);
		recordLayout.setOnClickListener(listener);
		cameraButton.setOnClickListener(listener);
		submitButton.setOnClickListener(listener);
		wholeAreaButton.setOnClickListener(listener);

		roadReportButton.setOnClickListener(listener);
		addRoadButton.setOnClickListener(listener);

		infoButton.setOnClickListener(listener);
		simulateButton.setOnClickListener(listener);
		simulateAllButton.setOnClickListener(listener);
	}

	/**
	 *  初始化标题栏
	 **/
	private void initTitleBar() {
		// Back from the title bar goes through onBackPressed, so report mode and custom back
		// handling apply there too. The right button closes open tips and opens help without
		// counting.
		FrameLayout titleLayout = findViewGeneric(R.id.titleLayout);
		TitleBar titleBar = new TitleBar(context, titleLayout);
		TextView titleView = titleBar.getTitleView();
		titleView.setText(areaTask.getmAreaId());
		titleButton = titleBar.getRightButton();
		titleBar.setOnBackListener(new TitleBar.OnBackListener() {
			@Override
			public void onBack() {
				onBackPressed();
			}
		});
		titleBar.setBackEnabled(true);
		titleBar.setLayoutMode(21);
		titleBar.setRightClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 收起提示
				if (switchTextView.isTipsShowing()) {
					switchTextView.dismissTips();
				}
				showHelp(false, false);
				MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_HELP");
			}
		});

	}

	/**
	 * 显示任务信息面板
	 **/
	public void showInfoPanel() {
		// Price lines are built by appending the unit text. The total line shows mTotalMiles when
		// that is non-empty and the per-kilometre price otherwise.
		areaInfoLayout.setVisibility(View.VISIBLE);
		poiPriceView.setText(areaTask.getmPoiPrice() + "元/个");
		//显示里程
		if(TextUtils.isEmpty(areaTask.mTotalMiles)){
			totalPriceView.setText(areaTask.getmMilePrice() + "元/公里");
		}else{
			totalPriceView.setText(areaTask.mTotalMiles);
		}
		// Expiry is stored in seconds and multiplied by 1000 for the formatter. When it is 0 the
		// view keeps its previous text.
		if (areaTask.getmExpiredCTime() != 0) {
			//界面显示失效时间
			expireTimeView.setText(TimeUtil.format("MM月dd日HH时", areaTask.getmExpiredCTime() * 1000L, true));
		}
	}

	/**
	 * 设置遮罩弹窗属性，显示在屏幕底部，且宽度填满手机屏幕
	 */
	private void setDialogBottom(CPCommonDialog dialog) {
		// 获取window的LayoutParams
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		// The dialog is stretched to the full display width; the context must be an Activity.
		Display d = ((Activity) context).getWindowManager().getDefaultDisplay();

		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

		lp.width = d.getWidth();// 将dialog的宽设置为屏幕宽度;
		dialog.getWindow().setAttributes(lp);
	}

	/**
	 * Tips come from the online config in their given order when that list is non-empty. Otherwise
	 * they come from AppConstants.TIPS_JSON, parsed with Gson and shuffled. With neither, the view
	 * is hidden.
	 */
	private void initTips() {
		List<CharSequence> tipsList = new ArrayList<CharSequence>();
		// 优先使用线上配置的tips
		GTClientConfigModel model = GTClientConfigModel.globalConfigModel();
		String tipJsonStr = AppConstants.TIPS_JSON;

		if (model != null && model.xuanshang_tips != null && model.xuanshang_tips.size() > 0) {
			for (String tip : GTClientConfigModel.globalConfigModel().xuanshang_tips) {
				tipsList.add(tip);
			}
			switchTextView.setTipsContent(tipsList);
			switchTextView.setShowContent(tipsList);
			switchTextView.setTipsTitle(getString(R.string.task_working_page_tip_title));
		} else if (!TextUtils.isEmpty(tipJsonStr)) {
			Gson gson = new Gson();
			// Gson turns a JSON array into a raw List here, so its elements are whatever Gson
			// makes of the JSON values.
			tipsList = gson.fromJson(tipJsonStr, List.class);
			Collections.shuffle(tipsList);
			switchTextView.setTipsContent(tipsList);
			switchTextView.setShowContent(tipsList);
			switchTextView.setTipsTitle(getString(R.string.task_working_page_tip_title));
		} else{
			switchTextView.setVisibility(View.GONE);
		}
	}

	/**
	 * With needCount, help opens for a result only while the stored count is below
	 * MAX_HELP_SHOW_COUNT, and the count goes up after each launch. Example: stored 2 opens help
	 * and stores 3, and the next counted call opens nothing. Without needCount it always opens,
	 * uncounted and with no result.
	 */
	private void showHelp(boolean needCount, boolean showBtn) {
		if (needCount) {
			// 需要计数时判断次数
			int count = progressRequest.getInt(KEY_AREA_HELP, 0);
			if (count < MAX_HELP_SHOW_COUNT) {
				Intent intent = new Intent(context, WebViewActivity.class);
				intent.putExtra("key_url", Urls.URL_REWARD_DETAIL_HELP);
				intent.putExtra("key_title", getResources().getString(R.string.reward_area_help_title));
				intent.putExtra("help_button", showBtn);
				intent.putExtra("gif_entrance", true);
				CPNewGuideGifActivity.guideShown = false;

				startActivityForResult(intent, REQUEST_HELP);
				count++;
				progressRequest.putInt(KEY_AREA_HELP, count);
			}
		} else {
			CPNewGuideGifActivity.guideShown = false;
			WebViewActivity.openUrlWithGifEntrance(context, Urls.URL_REWARD_DETAIL_HELP, getResources().getString(R.string.reward_area_help_title), showBtn, true);
		}
	}

	/**
	 * 提示方向矫正，最多提示MAX_ADJUST_SHOW_COUNT次
	 */
	private void showOrientAdjustDialog() {
		// Same counting as showHelp. Example: counts 0, 1 and 2 each show the dialog, and from
		// count 3 on it stays hidden.
		int count = progressRequest.getInt(KEY_ORI_ADJ, 0);
		if (count < MAX_ADJUST_SHOW_COUNT) {
			Dialog dialog = new OrientationAdjustDialog(context);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
			count++;
			progressRequest.putInt(KEY_ORI_ADJ, count);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * context and the request objects are set here because onCreateView and everything it calls
	 * use them.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.context = getHostActivity();
		this.initRequests();
	}

	/**
	 * A missing id or an unknown task returns a null view after onBackPressed. At that point the
	 * tips and report views are still null, and customBackPressed still has its default false, so
	 * the fallback sets the result and finishes once.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_map_poiarea_working, null);

		// 初始化
		String taskId = getArguments().getString("shape_road");
		if (!TextUtils.isEmpty(taskId)) {
			areaTask = AreaGetTaskDataManager.getInstance().getAreaGetTaskDataById(taskId);
			if (areaTask != null) {
				// Prices are computed before the info panel can show them.
				areaTask.computePrice();
				customBackPressed = getArguments().getBoolean("customBackPressed");
			} else {
				onBackPressed();
				return null;
			}
		} else {
			onBackPressed();
			return null;
		}

		// 注册检测管理器监听
		CPRoadCheckController.getInstance().setFragment(this);

		// 地图和状态初始化
		initMapAndState();

		// 页面和按钮
		bindViews();
		initTitleBar();
		bindButtons();
		initTips();

		// 如果提交完成则不需要检测
		if (!checkSubmitFinished()) {
			// 刷新各种内容
			refreshPicCount();

			// Reached only when the submit state is not 2. In that case the photo count and
			// markers are refreshed and a check runs; a finished submission skips both.
			CPRoadCheckController.getInstance().writeLog("进入任务主图");
			reloadRoadCheck(false);
		}

		// Sets the scale bar once from the initial camera; later changes update it from
		// onCameraChangeFinish.
		updateScaleBar();
		return rootView;
	}

	/**
	 * Camera and picture list results count only with RESULT_OK. They recompute prices, refresh
	 * photos and rerun the check with true. The report camera's result goes to roadReportView
	 * whatever its result code. Help results are not handled.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_REWARD_CAMERA:
		case REQUEST_PIC_LIST:
			// 相机或照片列表返回时刷新
			if (resultCode == Activity.RESULT_OK) {
				if (areaTask != null) {
					areaTask.computePrice();
				}
				refreshPicCount();

				CPRoadCheckController.getInstance().writeLog("相机或照片列表返回");
				reloadRoadCheck(true);
			}
			break;
		case REQUEST_CAMERA:
			roadReportView.onPhotoResult(resultCode, data);
			break;
		}
	}

	/**
	 * Keeps the shared center marker over the current position while the camera moves by
	 * projecting that position to screen pixels.
	 */
	@Override
	public void onCameraChange(CameraPosition arg0) {
		SingleMapFragment.centerMarkerAt(aMap.getProjection().toScreenLocation(new LatLng(currentLat, currentLng)));
	}

	public AreaGetTaskInfo getAreaTask() {
		return areaTask;
	}

	/**
	 * The zoom buttons disable only when the zoom equals the map's minimum or maximum level
	 * exactly.
	 */
	@Override
	public void onCameraChangeFinish(CameraPosition cameraPosition) {
		if (aMap == null) {
			return;
		}
		SingleMapFragment.centerMarkerAt(aMap.getProjection().toScreenLocation(new LatLng(currentLat, currentLng)));
		if (cameraPosition.zoom == aMap.getMinZoomLevel()) {
			zoomOutButton.setEnabled(false);
		} else {
			zoomOutButton.setEnabled(true);
		}

		if (cameraPosition.zoom == aMap.getMaxZoomLevel()) {
			zoomInButton.setEnabled(false);
		} else {
			zoomInButton.setEnabled(true);
		}

		updateScaleBar();

	}

	/**
	 * Releases the controller's view, the shared photo cache and the image loader's memory cache
	 * before the base teardown.
	 */
	@Override
	public void onDestroy() {
		CPRoadCheckController.getInstance().destroyView();
		// 释放缓存
		Pack_TaskDataManager.gPackTaskDataInfoCache.clear();

		com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();

		super.onDestroy();
	}

	/**
	 * Stops the picture loader and every controller task, and marks the view destroyed so that
	 * late callbacks skip drawing.
	 */
	@Override
	public void onDestroyView() {
		if (this.loadPicsTask != null) {
			this.loadPicsTask.cancel(true);
		}
		this.viewDestroyed = true;
		CPRoadCheckController.getInstance().destroy();// 取消所有任务
		if (submitController != null) {
			submitController.unRegReceiver();
		}

		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	/**
	 * Fixes with a non-zero error code are ignored. After the first fix the cached location, when
	 * present, replaces the fix's coordinates, and the marker moves only if the distance is
	 * positive. Example: current and cached position are equal, so the distance is 0 and nothing
	 * moves, although the coordinates are still stored.
	 */
	@Override
	public void onLocationChanged(AMapLocation location) {
		if (location.getErrorCode() == 0) {
			boolean needMove = false;
			if (currentLat != 0) {
				LocationInfo locationInfo = LocationCache.getInstance().getLocation();
				if (locationInfo != null) {
					location.setLatitude(locationInfo.latitude);
					location.setLongitude(locationInfo.longitude);
				}

				double distance = CoordinateUtil.calculateDistance(new LatLng(currentLat, currentLng), new LatLng(location.getLatitude(), location.getLongitude()));
				if (distance != 0 && distance > 0) {
					needMove = true; // 与上次位置不同，需要移动点
				}
			} else {
				needMove = true;
			}

			currentLat = location.getLatitude();
			currentLng = location.getLongitude();
			if (needMove) {
				SingleMapFragment.centerMarkerAt(aMap.getProjection().toScreenLocation(new LatLng(currentLat, currentLng)));
				SingleMapFragment.updateCircle(new LatLng(location.getLatitude(), location.getLongitude()), location.getAccuracy());
			}
		}

	}

	/**
	 * A tap hides the info panel. In report mode with road selection shown, it also toggles the
	 * road nearest to the tap.
	 */
	@Override
	public void onMapClick(LatLng latLng) {
		if (areaInfoLayout.getVisibility() == View.VISIBLE) {
			areaInfoLayout.setVisibility(View.GONE);
		}

		// 点到已有道路上，表示选择
		if (roadReportView.isActive() && roadReportView.isSelectRoadShown()) {
			selectNearestRoad(latLng);
		}
	}

	/**
	 * Fits the outline again once the map has loaded, in case the fit made during bindViews did
	 * not take effect.
	 */
	@Override
	public void onMapLoaded() {
		moveCameraToShape(areaTask.getmPolygon());
	}

	/**
	 * Only markers titled TITLE_CLICKABLE that carry an AreaRoadCheckInfo open the dialog.
	 * Returning true consumes the click for every marker.
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		if (TITLE_CLICKABLE.equals(marker.getTitle())) {
			AreaRoadCheckInfo info = (AreaRoadCheckInfo) marker.getObject();

			if (info != null) {
				showRoadErrorDialog(info);
			}

		}

		return true;
	}

	/**
	 * Stops location updates and unregisters the shared map while paused; onResume reverses both.
	 */
	@Override
	public void onPause() {
		SingleMapFragment.unregister();
		LocationHelper.getInstance().removeListener(this);
		super.onPause();
	}

	/**
	 * Runs the centering after the map view's next layout pass, so the projection works. With no
	 * cached location it centers on 0,0 with accuracy 0. The cache flag is cleared here, while
	 * startCamera and the dialog's take branch set it.
	 */
	@Override
	public void onResume() {
		LocationHelper.getInstance().addListener(this);
		SingleMapFragment.register();
		SingleMapFragment.getMapView().post(new Runnable() {
			@Override
			public void run() {
				LocationInfo locationInfo = LocationCache.getInstance().getLocation();
				if (locationInfo == null) {
					locationInfo = new LocationInfo();
					locationInfo.accuracy = 0.0f;
					locationInfo.latitude = 0;
					locationInfo.longitude = 0;
				}
				currentLat = locationInfo.latitude;
				currentLng = locationInfo.longitude;
				SingleMapFragment.centerMarkerAt(aMap.getProjection().toScreenLocation(new LatLng(currentLat, currentLng)));
				SingleMapFragment.updateCircle(new LatLng(currentLat, currentLng), locationInfo.accuracy);
			}
		});
		LocationCache.getInstance().setFlag(false);

		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Re-creates the report view's photo manager when the view exists.
	 */
	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {

		if (roadReportView != null) {
			roadReportView.initPhotoManager();
		}

		super.onViewStateRestored(savedInstanceState);
	}

	/**
	 * Deletes the photos of one check result in the background. Each non-empty id goes through
	 * savePhotoRecord, which also covers ids with no photo row. It returns true if at least one id
	 * was handled. Example: ids ["a", "", "b"] handle two and log a count of 2.
	 */
	public class DeletePicsTask extends AsyncTask<AreaRoadCheckInfo, Void, Boolean> {

		private DeletePicsTask() {
		}

		@Override
		public Boolean doInBackground(AreaRoadCheckInfo... params) {
			int count = 0;
			boolean operFlag = false;
			// 统计要删除的图片
			for (String picId : params[0].getmPicIds()) {
				if (!TextUtils.isEmpty(picId)) {
					PackTaskDataInfo picInfo = Pack_TaskDataManager.getInstance().getPackTaskDataByPicId(areaTask.getmTaskId(), picId);
					savePhotoRecord(picInfo, picId);
					count++;
					operFlag = true;
				}
			}
			if (operFlag) {
				CPRoadCheckController.getInstance().writeLog("叹号中删除了" + count + "条数据");
				return Boolean.TRUE;
			}
			return Boolean.FALSE;

		}

		/**
		 * Runs on the main thread and refreshes the count, markers and check only if something was
		 * deleted.
		 */
		@Override
		public void onPostExecute(Boolean operFlag) {
			if (operFlag) {
				refreshPicCount();
				CPRoadCheckController.getInstance().writeLog("感叹号删除完毕");
				reloadRoadCheck(false);
			}

		}
	}

	/**
	 * Like DeletePicsTask, but for ids with a photo row it writes a capture record with status 2
	 * and deletes nothing. Any non-empty id sets the flag, even when its row is missing.
	 */
	public class InvalidatePicsTask extends AsyncTask<AreaRoadCheckInfo, Void, Boolean> {

		private InvalidatePicsTask() {
		}

		@Override
		public Boolean doInBackground(AreaRoadCheckInfo... params) {
			boolean operFlag = false;
			// 统计要作废的图片
			for (String picId : params[0].getmPicIds()) {
				if (!TextUtils.isEmpty(picId)) {
					PackTaskDataInfo picInfo = Pack_TaskDataManager.getInstance().getPackTaskDataByPicId(areaTask.getmTaskId(), picId);
					if (picInfo != null) {
						saveUploadedRecord(picInfo);
					}
					operFlag = true;
				}
			}
			if (operFlag) {
				return Boolean.TRUE;
			}
			return Boolean.FALSE;

		}

		@Override
		public void onPostExecute(Boolean operFlag) {
			if (operFlag) {
				refreshPicCount();
				reloadRoadCheck(false);
			}

		}
	}
	
	/**
	 * The array is stored only when hasValidPack finds a non-null entry, so requestSubmit never
	 * sees an all-null array. Otherwise only a toast appears.
	 */
	@Override
	public void onSubmit(PackTaskDataInfo[] packTaskInfos) {
		if (hasValidPack(packTaskInfos)) {
			this.packTaskInfos = packTaskInfos;
			requestSubmit(packTaskInfos);
		} else {
			ToastUtils.showToast("请拍摄照片哦");
		}
		
	}
	
	/**
	 * 报障失败时提示重试或放弃
	 */
	private void showReportFailDialog() {
		String msg = getResources().getString(R.string.reward_area_roadreport_fail_msg);
		final CPCommonDialog dialog = new CPCommonDialog(context);
		dialog.showTwoButtonDialog(null, msg, getResources().getString(R.string.submitscreen_ok), getResources().getString(R.string.submitscreen_abandon), new CPCommonDialog.ConfirmCallback() {

			@Override
			public void onRightClick() {
				requestSubmit(packTaskInfos);
				dialog.dismiss();
			}

			@Override
			public void onLeftClick() {
				roadReportView.exitReport();
				dialog.dismiss();
			}
		}).show();
	}

	/**
	 * 提交任务
	 */
	private void submitAreaPacks(final AreaGetTaskInfo areaTask) {
		// 道路任务任务检测
		if (GTRoadSubmitManager.instance().isSubmitting()) {
			// Submitting is refused while road tasks or road packs are still submitting. Road
			// tasks are checked first, so their toast wins when both are busy.
			ToastUtils.showToast("请将道路任务提交完成后再提交悬赏任务");
			return;
		}
		
		// 道路包任务检测
		if (GTRoadpackSubmitManager.instance().isSubmitting()) {
			ToastUtils.showToast("请将道路包任务提交完成后再提交悬赏任务");
			return;
		}

		// The controller works on the task it was given in initMapAndState.
		submitController.trySubmitTaskData();
	}
	
	/**
	 * 判断是否可以提交
	 */
	private boolean hasValidPack(PackTaskDataInfo[] packTaskInfos) {
		// Returns at the first non-null entry. Example: [null, p] gives true, while null or [null,
		// null] gives false.
		if (packTaskInfos != null) {
			for (PackTaskDataInfo pack : packTaskInfos) {
				if (pack != null) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 判断是否已完成提交
	 */
	private boolean checkSubmitFinished() {
		// A submit state of 2 makes the controller run its finished handling, and onCreateView
		// then skips the photo refresh and the check.
		if (areaTask.getmSubmitState() == 2) {
			MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_SUBMIT_FINISHAGAIN");

			submitController.submitFinished();
			return true;
		}
		return false;
	}

	/**
	 * Returns 0 without a request when the fragment is detached. Otherwise it returns the engine's
	 * result for the request, and the reply arrives under AUTONAVI_AREA_ROAD_FORCE_REMOVE_MODEL.
	 */
	private int requestForceRemove(String focusRoadId) {
		if (!isAdded()) {
			return 0;
		}
		forceRemoveService.mInput.put(areaTask.getmAreaId(), areaTask.getmTaskId(), focusRoadId);

		return RequestDataEngine.getInstance().RequestData(forceRemoveRequest);
	}

	/**
	 * Cancelling the loading dialog cancels the pending report request. Callers must pass an array
	 * with a non-null entry, which onSubmit ensures before storing it.
	 */
	private int requestSubmit(PackTaskDataInfo[] packTaskInfos) {
		if (!isAdded()) {
			return 0;
		}
		showLoadingDialog(getResources().getString(R.string.reward_area_roadreport_reporting), new NewBaseFragment.CancelCallback() {

			@Override
			public void onCancel() {
				reportRequest.cancel();
			}
		});

		// The road event of the first non-empty photo is sent for the whole report, together with
		// the selected road ids.
		PackTaskDataInfo firstPack = null;
		for (PackTaskDataInfo pack : packTaskInfos) {
			if (pack != null) {
				firstPack = pack;
				break;
			}
		}
		// The live selectedRoadIds set is passed. On success onResult removes the same ids from
		// the map and the task.
		reportService.mInput.put(areaTask.getmAreaId(), areaTask.getmTaskId(), selectedRoadIds, firstPack.mRoadEvent, packTaskInfos);

		return RequestDataEngine.getInstance().RequestData(reportRequest);
	}

	/**
	 * Failure path, dispatched on the request's model type. For the check model, codes other than
	 * -9999 go to the controller's force-check or network failure handling, and -9999 with a
	 * logged-in user logs out and then opens login. A failed report offers a retry, and a failed
	 * force removal is only logged. Exceptions are caught and printed.
	 */
	@Override
	public void onDataUpdated(int nRequestCode, Object obj) {
		Logger6.log("CPAreaWorkingFragment", "networkFailed");
		try {
			int type = ((ModelManagerBase.ReqInfoTaskBase) obj).getModelManagerType();
			if (type == CPModelTypeDefine.AUTONAVI_AREA_WRORKING_CHECK_MODEL) {
				if (nRequestCode != -9999) {
					if (CPRoadCheckController.getInstance().isFromForceCheck()) {
						CPRoadCheckController.getInstance().forceCheckFailed(areaTask, true);
					} else {
						CPRoadCheckController.getInstance().networkFailed(nRequestCode, obj, areaTask.getmTaskId());
					}
				} else if (UserInfoManager.getInstance().checkLoginState()) {
					CPLoginAndLogoutUtils.logOut(context,
						() -> goLogin(),
						null);
				}

			} else if (type == CPModelTypeDefine.AUTONAVI_PACK_AREA_SUBMIT_MODEL || type == CPModelTypeDefine.AUTONAVI_PACK_AREA_SUBMIT_FINISHED_MODEL) {// 完成任务
				submitController.mNetModule.networkFailed(nRequestCode, obj);

			} else if (type == CPModelTypeDefine.AUTONAVI_AREA_ROAD_REPORT_MODEL) {
				dismissLoadingDialog();
				showReportFailDialog();
			} else if (type == CPModelTypeDefine.AUTONAVI_AREA_ROAD_FORCE_REMOVE_MODEL) {
				Logger6.error("dev", "force remove fail");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Success path, dispatched on the request's model type. A report success closes the loading
	 * dialog, syncs the photo positions and deletes the selected roads. It then leaves report
	 * mode, reloads area info and shows a toast for 3000 ms. deleteRoads must run before onReset
	 * clears selectedRoadIds. Returns true in every case.
	 */
	@Override
	public boolean onResult(int nRequestCode, Object obj) {
		Logger6.log("CPAreaWorkingFragment", "updateSuccessData");
		int type = ((ModelManagerBase.ReqInfoTaskBase) obj).getModelManagerType();


		if (type == CPModelTypeDefine.AUTONAVI_AREA_WRORKING_CHECK_MODEL) {
			if (CPRoadCheckController.getInstance().isFromForceCheck()) {
				CPRoadCheckController.getInstance().forceCheckSuccess(areaTask, true);
			} else {
				CPRoadCheckController.getInstance().updateSuccessData(areaTask.getmTaskId());
			}
		} else if (type == CPModelTypeDefine.AUTONAVI_PACK_AREA_SUBMIT_MODEL || type == CPModelTypeDefine.AUTONAVI_PACK_AREA_SUBMIT_FINISHED_MODEL) {// 完成任务
			submitController.mNetModule.updateSuccessData(nRequestCode, obj);
		} else if (type == CPModelTypeDefine.AUTONAVI_AREA_ROAD_REPORT_MODEL) {
			dismissLoadingDialog();
			syncPackTaskInfos(packTaskInfos);
			deleteRoads(selectedRoadIds);
			roadReportView.exitReport();
			reloadAreaInfo();

			showToastWithTime(getResources().getString(R.string.reward_area_roadreport_succ_msg), 3000);

		} else if (type == CPModelTypeDefine.AUTONAVI_AREA_ROAD_FORCE_REMOVE_MODEL) {
			// Removes the road stored in the dialog branch from the map, the task and the
			// database, then asks for fresh area info.
			forceRemoveRoad(forceRemoveRoadId);

			// 刷新区域信息
			reloadAreaInfo();
		}

		return true;
	}

	/**
	 * Runs the controller's forced road check only while attached, with handler and mConsumerId so
	 * the reply comes back to this fragment.
	 */
	private void reloadAreaInfo() {
		if (isAdded()) {
			CPRoadCheckController.getInstance().roadForceCheck(areaTask.getmAreaId(), areaTask.getmTaskId(), handler, mConsumerId);
		}
	}

	/**
	 * ifCheckWithoutData is true only after the camera or the picture list returns; other callers
	 * pass false.
	 */
	private void reloadRoadCheck(boolean ifCheckWithoutData) {
		if (isAdded()) {
			CPRoadCheckController.getInstance().roadCheckBackground(areaTask.getmAreaId(), areaTask.getmTaskId(), ifCheckWithoutData, handler, mConsumerId);
		}
	}

	/**
	 * Builds a map of picture id to photo row in the background. A later row with the same id
	 * overwrites an earlier one. A null query result leaves picInfoMap unchanged, but markers are
	 * always refreshed. A cancelled task does not reach onPostExecute.
	 */
	public class LoadPicsTask extends AsyncTask<Void, Void, Void> {

		private HashMap<String, PackTaskDataInfo> loadedMap;

		private LoadPicsTask() {
		}

		@Override
		public Void doInBackground(Void... params) {
			ArrayList<PackTaskDataInfo> infoList = Pack_TaskDataManager.getInstance().getTaskDataByTaskId(areaTask.getmTaskId(), 1);
			if (infoList != null) {
				HashMap<String, PackTaskDataInfo> map = new HashMap<String, PackTaskDataInfo>();
				for (PackTaskDataInfo info : infoList) {
					map.put(info.mPicTrueId, info);
				}
				loadedMap = map;
			}
			return null;
		}

		@Override
		public void onPostExecute(Void param) {
			if (loadedMap != null) {
				picInfoMap.clear();
				picInfoMap.putAll(loadedMap);
			}
			refreshPicMarkers();
		}

	}

	/**
	 * Carries the values read on the worker thread into the runnable posted to the handler.
	 */
	public static class PicCountHolder {
		private int count;
		private String summary;

		private PicCountHolder() {
		}
	}

	/**
	 * Does nothing without a task. The count is read on a new thread and posted to the main thread
	 * as text, for example 5 rows become "(5张)". The picture loader then restarts, and its
	 * completion redraws the photo markers.
	 */
	private void refreshPicCount() {

		if (this.areaTask == null) {
			return;
		}

		new Thread() {
			@Override
			public void run() {

				final PicCountHolder holder = new PicCountHolder();
				holder.count = Pack_TaskDataManager.getInstance().getPackDataCount(areaTask.getmTaskId());
				holder.summary = Pack_TaskDataManager.getInstance().getLastPackDataPath(areaTask.getmTaskId());

				handler.post(new Runnable() {

					@Override
					public void run() {
						photoCountView.setText("(" + holder.count + "张)");
					}
				});
			}

		}.start();

		// 刷新图片标记
		if (this.loadPicsTask != null) {
			this.loadPicsTask.cancel(true);
		}
		this.loadPicsTask = new LoadPicsTask();
		this.loadPicsTask.execute();

	}

	/**
	 * Registers this fragment as location source and as marker, info window, click, camera and
	 * load listener. It also turns off the built-in controls, compass, rotation and tilt gestures.
	 * The first camera targets currentLat and currentLng at zoom 16, which is 0,0 before any fix.
	 */
	public void initMap() {

		aMap.setLocationSource(this);// 设置定位监听
		aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮
		aMap.setMyLocationEnabled(true);

		aMap.setOnMarkerClickListener(this);
		aMap.setOnInfoWindowClickListener(this);
		aMap.setInfoWindowAdapter(this);

		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLat, currentLng), DEFAULT_ZOOM));
		aMap.getUiSettings().setZoomControlsEnabled(false);
		aMap.getUiSettings().setCompassEnabled(false);
		aMap.getUiSettings().setRotateGesturesEnabled(false);
		aMap.getUiSettings().setTiltGesturesEnabled(false);
		aMap.setOnMapClickListener(this);
		aMap.setOnCameraChangeListener(this);

		aMap.getUiSettings().setScaleControlsEnabled(false);
		aMap.setOnMapLoadedListener(this);
		aMap.showIndoorMap(false);
	}

	/**
	 * Called by the map when location display is enabled. It seeds the position from the cache, or
	 * 0,0 with accuracy 0, then creates the accuracy circle and centers the marker.
	 */
	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {
		LocationInfo locationInfo = LocationCache.getInstance().getLocation();
		if (locationInfo == null) {
			locationInfo = new LocationInfo();
			locationInfo.accuracy = 0.0f;
			locationInfo.latitude = 0;
			locationInfo.longitude = 0;
		}

		currentLat = locationInfo.latitude;
		currentLng = locationInfo.longitude;

		SingleMapFragment.createCircle();
		SingleMapFragment.centerMarkerAt(aMap.getProjection().toScreenLocation(new LatLng(currentLat, currentLng)));
		SingleMapFragment.updateCircle(new LatLng(currentLat, currentLng), locationInfo.accuracy);
	}

	@Override
	public void deactivate() {
	}

	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}

	@Override
	public View getInfoWindow(Marker marker) {

		return null;
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	/**
	 * The shape is "lng,lat" pairs separated by ";". Example: "10.0,20.0;11.0,20.0" gives
	 * LatLng(20.0, 10.0) and LatLng(20.0, 11.0). The stroke is 3 dp scaled by density and the fill
	 * is transparent. A malformed pair throws, because nothing catches it here.
	 */
	public void drawPolygon(String polygonPoints) {

		if (TextUtils.isEmpty(polygonPoints)) {
			return;
		}

		List<LatLng> points = new ArrayList<LatLng>();
		String[] pointStrs = polygonPoints.split(";");
		for (String pointStr : pointStrs) {
			String[] point = pointStr.split(",");
			points.add(new LatLng(Double.parseDouble(point[1]), Double.parseDouble(point[0])));
		}
		PolygonOptions options = new PolygonOptions();
		options.addAll(points).strokeWidth(POLYGON_STROKE_DP * density).strokeColor(grayColor).fillColor(0);
		polygons.add(aMap.addPolygon(options));
	}

	private void clearPolygons() {
		for (Polygon polygon : this.polygons) {
			polygon.remove();
		}
		this.polygons.clear();
	}

	/**
	 * Applies only when simulated shot orientation is on. The angle is 360 minus the orientation
	 * plus 90, so "90" gives 360 and "0" gives 450. The orientation must parse as a float.
	 */
	private void setMarkerRotation(Marker marker, String orientation) {
		if (CPEnvironmentActivity.EnvironmentPrefs.isSimulateShotOrientation(context)) {
			if (marker != null) {
				marker.setRotateAngle(360 - Float.parseFloat(orientation) + 90);
			}
		}
	}

	/**
	 * 显示上传照片点
	 */
	private Marker addPicMarker(PackTaskDataInfo packTaskInfo, int res_id) {
		// In the simulated-orientation environment the gray, green and red icons become their
		// arrow variants, and any other icon is kept. Photo markers are titled TITLE_UNCLICKABLE,
		// so onMarkerClick ignores them.
		if (packTaskInfo == null) {
			return null;
		}

		if (CPEnvironmentActivity.EnvironmentPrefs.isSimulateShotOrientation(context)) {
			// 测试环境有角度方向
			switch (res_id) {
			case R.drawable.marker_area_working_gray:
				res_id = R.drawable.marker_area_working_test_arrow_gray;
				break;

			case R.drawable.marker_area_working_green:
				res_id = R.drawable.marker_area_working_test_arrow_green;
				break;

			case R.drawable.marker_area_working_red:
				res_id = R.drawable.marker_area_working_test_arrow_red;
				break;

			default:
				break;
			}
		}

		return addMarker(new LatLng(Double.parseDouble(packTaskInfo.mLat), Double.parseDouble(packTaskInfo.mLng)), res_id, TITLE_UNCLICKABLE);
	}

	/**
	 * 这里是显示好路
	 */
	private void drawFinishedRoads(ArrayList<CPPolyline> roadArray) {
		// A null list leaves the current finished lines. Otherwise they are all replaced, and
		// entries with a null road or an empty road id are skipped.
		if (roadArray == null) {
			return;
		}

		clearFinishedPolylines();

		for (CPPolyline polyline : roadArray) {
			if (polyline == null || TextUtils.isEmpty(polyline.getRoadId())) {
				continue;
			}

			Polyline line = createRoadPolyline(polyline, R.drawable.road_with_side_finished, ROAD_LINE_WIDTH_DP * density);
			if (line != null) {
				putPolyline(finishedPolylines, polyline.getRoadId(), line);
			}
		}
	}

	/**
	 * 添补的新路
	 */
	private void drawAddedRoads(ArrayList<CPPolyline> roadArray) {
		// Kept in a map separate from finishedPolylines although it uses the same texture; report
		// mode hides both sets and onReset shows them again.
		if (roadArray == null) {
			return;
		}

		clearAddedPolylines();

		for (CPPolyline polyline : roadArray) {
			if (polyline == null || TextUtils.isEmpty(polyline.getRoadId())) {
				continue;
			}

			Polyline line = createRoadPolyline(polyline, R.drawable.road_with_side_finished, ROAD_LINE_WIDTH_DP * density);
			if (line != null) {
				putPolyline(addedPolylines, polyline.getRoadId(), line);
			}
		}
	}

	/**
	 * 检测异常的感叹号marker
	 */

	private void drawRoadCheckMarkers(ArrayList<AreaRoadCheckInfo> roadArray) {

		// Only the map entries are dropped here. Callers either ran clearRoadMarkers first or drew
		// after aMap.clear, so the old overlays are already gone. Coordinates are "lng,lat".
		if (roadArray == null) {
			return;
		}

		roadCheckMarkers.clear();
		for (AreaRoadCheckInfo info : roadArray) {
			if (info.getmCode() == 100) {// 100正常
				continue;
			}

			if (TextUtils.isEmpty(info.getmMarkCoor())) {
				continue;
			}

			String markCoor = info.getmMarkCoor();
			LatLng point = new LatLng(Double.parseDouble(markCoor.split(",")[1]), Double.parseDouble(markCoor.split(",")[0]));

			Marker marker = null;
			// Only these six codes get a marker, keyed by road id. Two results for the same road
			// leave just the later marker.
			switch (info.getmCode()) {
			case 101:
			case 103:
			case 105:
			case 106:
			case 107:
			case 108:
				marker = addMarker(point, R.drawable.takepicture_detection_abnormal, TITLE_CLICKABLE);
				if (marker != null) {
					marker.setObject(info); // 可以把道路和错误详情放一起
					putMarker(roadCheckMarkers, info.getmRoad().getRoadId(), marker);
				}
				break;
			default:
				break;
			}
		}

	}

	private void clearPicMarkers() {
		for (Map.Entry<String, Marker> e : picMarkers.entrySet()) {
			Marker value = e.getValue();
			value.remove();
		}
		picMarkers.clear();
	}

	private void clearRoadPolylines() {
		for (Map.Entry<String, Polyline> e : roadPolylines.entrySet()) {
			Polyline value = e.getValue();
			value.remove();
		}
		roadPolylines.clear();
	}

	private void clearFinishedPolylines() {
		for (Map.Entry<String, Polyline> e : finishedPolylines.entrySet()) {
			Polyline value = e.getValue();
			value.remove();
		}
		finishedPolylines.clear();
	}

	private void clearAddedPolylines() {
		for (Map.Entry<String, Polyline> e : addedPolylines.entrySet()) {
			Polyline value = e.getValue();
			value.remove();
		}
		addedPolylines.clear();
	}

	/**
	 * Null lists are skipped; every marker of every road is removed before the map is emptied.
	 */
	private void clearTodoMarkers() {
		for (ArrayList<Marker> markers : todoMarkers.values()) {
			if (markers != null) {
				for (Marker marker : markers) {
					marker.remove();
				}
			}
		}
		todoMarkers.clear();
	}

	private void clearRoadMarkers() {
		for (Map.Entry<String, Marker> e : roadCheckMarkers.entrySet()) {
			Marker value = e.getValue();
			value.remove();
		}
		roadCheckMarkers.clear();
	}

	/**
	 * Removes any overlay already stored under the key before storing the new one, so a key never
	 * leaves an orphaned marker on the map.
	 */
	private void putMarker(HashMap<String, Marker> markerMap, String key, Marker marker) {
		Marker oldMarker = markerMap.get(key);
		if (oldMarker != null) {
			oldMarker.remove();
			markerMap.remove(key);
		}
		markerMap.put(key, marker);
	}

	/**
	 * Same replacement rule as putMarker, applied to road lines.
	 */
	private void putPolyline(HashMap<String, Polyline> lineMap, String key, Polyline line) {
		Polyline oldLine = lineMap.get(key);
		if (oldLine != null) {
			oldLine.remove();
			lineMap.remove(key);
		}
		lineMap.put(key, line);
	}

	/**
	 * When check results exist, roads are drawn from them, colored by code, together with the
	 * finished roads, and the raw road array is ignored. Otherwise the raw roads are drawn
	 * plainly. With neither, the existing lines are left as they are.
	 */
	private void drawAreaRoads(AreaGetTaskInfo areaInfo) {
		if (areaInfo.getmRoadCheckArray() != null && areaInfo.getmRoadCheckArray().size() > 0) {
			drawWrongRoads(areaInfo.getmRoadCheckArray());
			drawFinishedRoads(areaInfo.getFinishedRoadList());
		} else if (areaInfo.getmRoadArray() != null && areaInfo.getmRoadArray().size() > 0) {
			drawRoadLines(areaInfo.getmRoadArray());
		}
	}

	/**
	 * Skips null entries and any road id containing "_addroad".
	 */
	private void drawRoadLines(List<CPPolyline> roadArray) {
		if (roadArray == null) {
			return;
		}

		clearRoadPolylines();

		for (CPPolyline polyline : roadArray) {
			if (polyline == null || polyline.getRoadId().contains("_addroad")) {
				continue;
			}

			Polyline line = createRoadPolyline(polyline, R.drawable.road_with_side, ROAD_LINE_WIDTH_DP * density);
			if (line != null) {
				putPolyline(roadPolylines, polyline.getRoadId(), line);
			}
		}
	}

	/**
	 * 红线：所有问题道路 道路检测结果
	 */
	private void drawWrongRoads(List<AreaRoadCheckInfo> roadArray) {
		// An empty list returns before anything is cleared, keeping the previous lines and id
		// sets. Example: codes 100, 105 and 103 on roads r1, r2 and r3 give the plain texture for
		// r1, endpointRoadIds gets r2 and wrongRoadIds gets r3.
		if (roadArray == null || roadArray.size() == 0) {
			return;
		}

		clearRoadPolylines();
		wrongRoadIds.clear();
		endpointRoadIds.clear();
		for (AreaRoadCheckInfo info : roadArray) {

			if (info == null || info.getmRoad() == null || TextUtils.isEmpty(info.getmRoad().getRoadId())) {
				continue;
			}

			CPPolyline polyline = info.getmRoad();
			int res = 0;
			if (info.getmCode() == 100) { // 100正常
				res = R.drawable.road_with_side;
			} else if (info.getmCode() == 105) { // 端点问题
				res = R.drawable.road_with_side_endpoint;
				endpointRoadIds.add(polyline.getRoadId());
			} else {
				res = R.drawable.road_with_side_wrong;
				wrongRoadIds.add(polyline.getRoadId());
			}
			Polyline line = createRoadPolyline(polyline, res, ROAD_LINE_WIDTH_DP * density);
			if (line != null) {
				putPolyline(roadPolylines, polyline.getRoadId(), line);
			}
		}
	}

	/**
	 * 待完成的道路端点
	 */

	private void drawTodoMarkers(ArrayList<AreaRoadCheckInfo> roadArray) {
		if (roadArray == null) {
			return;
		}

		clearTodoMarkers();
		for (AreaRoadCheckInfo info : roadArray) {
			ArrayList<Marker> markers = new ArrayList<Marker>();
			for (CPPolyline.LatLng latlng : info.getmTodoEndPoints()) {
				Marker marker = addMarker(new LatLng(latlng.getmLatitude(), latlng.getmLongitude()), R.drawable.marker_todo_endpoint, TITLE_UNCLICKABLE);
				markers.add(marker);
			}
			if (markers.size() > 0) {
				todoMarkers.put(info.getmRoad().getRoadId(), markers);
			}
		}
	}

	/**
	 * Marker titles act as a flag. onMarkerClick reacts only to TITLE_CLICKABLE, which only the
	 * exclamation markers use.
	 */
	private static final String TITLE_CLICKABLE = "clickable";
	private static final String TITLE_UNCLICKABLE = "unclickable";

	/**
	 * Markers are centered on their point, not draggable, and take their icon from BitmapManager.
	 * Any exception yields null, which is why callers check the result.
	 */
	private Marker addMarker(LatLng latLng, int resId, String title) {
		try {

			MarkerOptions markerOptions = new MarkerOptions();
			markerOptions.position(latLng);
			markerOptions.title(title);
			markerOptions.snippet("snippet");
			markerOptions.perspective(true);
			markerOptions.draggable(false);
			markerOptions.anchor(0.5f, 0.5f);

			markerOptions.icon(BitmapManager.getInstance().getMarkerByDrawID(resId));
			return aMap.addMarker(markerOptions);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * State 0 leaves the page, states 1, 2 and 3 refresh the photos, and any other value is
	 * ignored.
	 */
	@Override
	public void onSubmitState(int subState) {
		if (subState == 0) {
			onBackPressed();
		} else if (2 == subState || 1 == subState || 3 == subState) {
			refreshPicCount();
		}
	}

	/**
	 * Every click first closes open tips, then branches on the view id.
	 */
	public class ButtonClickListener implements View.OnClickListener {

		private ButtonClickListener() {
		}

		@Override
		public void onClick(View v) {
			if (switchTextView.isTipsShowing()) {
				switchTextView.dismissTips();
			}

			switch (v.getId()) {
			case R.id.imgBtnZoomIn:
				aMap.animateCamera(CameraUpdateFactory.zoomIn());
				MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_ZOOM");
				break;

			case R.id.imgBtnZoomOut:
				aMap.animateCamera(CameraUpdateFactory.zoomOut());
				MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_ZOOM");
				break;

			case R.id.imgBtnGps:
				if (isAdded()) {
					// Recenters on the last known position and keeps the current zoom.
					aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(currentLat, currentLng)));
				}
				MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_LOCATE");
				break;

			case R.id.title_right_function_button1:
				if (areaInfoLayout.getVisibility() == View.GONE) {
					showInfoPanel();
				} else if (areaInfoLayout.getVisibility() == View.VISIBLE) {
					areaInfoLayout.setVisibility(View.GONE);
				}
				MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_INFO");
				break;

			case R.id.rlRecord:
				openPicList();
				MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_PHOTOLIST");
				break;

			case R.id.btnCamera:
				startCamera(false, -1);
				MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_TAKEPHOTO");
				break;

			case R.id.imgBtnCheck://检测
				CPRoadCheckController.getInstance().writeLog("点击检测按钮");
				requestRoadDetect();
				MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_DETECTION");
				break;

			case R.id.btnSubmit://提交
				CPRoadCheckController.getInstance().writeLog("点击提交按钮");
				submitAreaPacks(areaTask);
				MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_SUBMIT");
				break;

			case R.id.btnSimulateData: {// 虚假数据
				String count = simulateCountEdit.getText().toString();
				String orientText = simulateOriginEdit.getText().toString();
				if (!TextUtils.isEmpty(count)) {
					// The count goes through parseIntSafe. An empty orientation becomes -1;
					// otherwise it is parsed with Integer.valueOf, which throws on non-numeric
					// text.
					CPSimulatePicData.generate(context, areaTask, selectedRoadIds, roadPolylines, StringNumberUtils.parseIntSafe(count), TextUtils.isEmpty(orientText) ? -1 : Integer.valueOf(orientText));
					refreshPicCount();
				}
				break;
			}
			case R.id.btnSimulateDataAll: {// 全路模拟
				String count = simulateAllCountEdit.getText().toString();
				CPSimulatePicData.generateAll(context, areaTask, roadPolylines, aMap, count);
				refreshPicCount();
				break;
			}
			case R.id.ivWholeArea:// 进入出全区域
				if (!wholeAreaMode) {// 进入
					wholeAreaButton.setBackgroundResource(R.drawable.btn_wholearea_quit_selector);
					// The camera is saved before the fit so that leaving whole-area mode restores
					// the exact previous view.
					savedCameraPosition = aMap.getCameraPosition();
					moveCameraToShape(areaTask.getmPolygon());
					wholeAreaMode = true;
					MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_OVERVIEW", "1");
				} else {
					wholeAreaButton.setBackgroundResource(R.drawable.btn_wholearea_selector);
					aMap.moveCamera(CameraUpdateFactory.newCameraPosition(savedCameraPosition));
					wholeAreaMode = false;
					MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_OVERVIEW", "2");
				}
				break;
			case R.id.ivRoadReport:// 进入道路选择模式，即道路排障
				enterRoadReport();
				titleButton.setVisibility(View.INVISIBLE);
				MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_REPORTBOSTACLE");
				break;
			case R.id.ivAddRoad:// 进入添补数据
				// Saved before openAddRoad, which reads it, and onFragmentResult later restores
				// it.
				addRoadCameraPosition = aMap.getCameraPosition();
				openAddRoad();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Each road is drawn as one straight segment from its start point to its end point.
	 * selectNearestRoad relies on that when it reads points 0 and 1. Failures return null.
	 */
	private Polyline createRoadPolyline(CPPolyline polyline, int res_id, float width) {
		try {
			CPPolyline.judgeSide(polyline);//侧边

			PolylineOptions options = new PolylineOptions();

			options.add(new LatLng(polyline.getStartPoint().getmLatitude(), polyline.getStartPoint().getmLongitude()));
			options.add(new LatLng(polyline.getEndPoint().getmLatitude(), polyline.getEndPoint().getmLongitude()));
			options.width(width);

			options.setCustomTexture(BitmapDescriptorFactory.fromResource(res_id));
			return aMap.addPolyline(options);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The shape uses the same "lng,lat;..." format as drawPolygon. The bounds are padded by
	 * MapGeometry.padBounds plus 50 dp in pixels, for example 150 px at density 3. The camera gets
	 * the padded bounds and roadReportView the unpadded ones.
	 */
	private void moveCameraToShape(String shape) {
		if (TextUtils.isEmpty(shape)) {
			return;
		}

		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		for (String point : shape.split(";")) {
			String[] latlng = point.split(",");
			builder.include(new LatLng(Double.parseDouble(latlng[1]), Double.parseDouble(latlng[0])));
		}

		LatLngBounds bounds = builder.build();
		CameraUpdate update = CameraUpdateFactory.newLatLngBounds(MapGeometry.padBounds(bounds), (int) (50 * density));
		try {
			aMap.moveCamera(update);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (roadReportView != null) {
			roadReportView.setValidBounds(bounds);
		}
	}

	/**
	 * The bar's width comes from the map's metres per pixel, while its height is taken from the
	 * label's layout params.
	 */
	private void updateScaleBar() {
		if (aMap == null) {
			return;
		}

		int size = ScaleLine.getScaleWidth(aMap.getScalePerPixel());
		scaleValueView.setText(ScaleLine.getDesc(aMap.getScalePerPixel()));
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, scaleValueView.getLayoutParams().height);
		scaleImage.setLayoutParams(params);
	}

	// ---------------- 道路排障 start ------------------

	private void enterRoadReport() {
		// A fast repeated tap is ignored. Finished and added roads are hidden, leaving only
		// reportable roads on the map. One fade-out animation is shared by all buttons, which then
		// turn INVISIBLE and keep their layout space.
		if (ClickUtil.isFastClick()) {
			return;
		}
		roadReportView.setOnElementClickListener(this);
		roadReportView.reset();
		this.setFinishedPolylinesVisible(false);
		this.setAddedPolylinesVisible(false);
		Animation animOut = AnimationUtils.loadAnimation(context, R.anim.ani_fadeout);
		roadReportButton.startAnimation(animOut);
		if (AppConstants.ADD_ROAD_ENABLED) {
			addRoadButton.startAnimation(animOut);
		}
		checkButton.startAnimation(animOut);
		gpsButton.startAnimation(animOut);
		zoomInButton.startAnimation(animOut);
		zoomOutButton.startAnimation(animOut);
		roadReportButton.setVisibility(View.INVISIBLE);
		if (AppConstants.ADD_ROAD_ENABLED) {
			addRoadButton.setVisibility(View.INVISIBLE);
		}
		checkButton.setVisibility(View.INVISIBLE);
		gpsButton.setVisibility(View.INVISIBLE);
		zoomInButton.setVisibility(View.INVISIBLE);
		zoomOutButton.setVisibility(View.INVISIBLE);

	}

	private void setFinishedPolylinesVisible(boolean visible) {
		for (Map.Entry<String, Polyline> e : finishedPolylines.entrySet()) {
			e.getValue().setVisible(visible);
		}
	}

	private void setAddedPolylinesVisible(boolean visible) {
		for (Map.Entry<String, Polyline> e : addedPolylines.entrySet()) {
			e.getValue().setVisible(visible);
		}
	}

	/**
	 * Restores each selected road's texture before the set is cleared, then mirrors
	 * enterRoadReport and also shows the title button again. The listener is detached last.
	 */
	@Override
	public void onReset() {
		for (String roadId : selectedRoadIds) {
			if (roadPolylines.containsKey(roadId)) {
				updateRoadPolyline(roadPolylines.get(roadId), roadId, false);
			}
		}
		selectedRoadIds.clear();

		// 退出排障模式，显示所有界面元素
		Animation animIn = AnimationUtils.loadAnimation(context, R.anim.ani_fadein);
		roadReportButton.startAnimation(animIn);
		if (AppConstants.ADD_ROAD_ENABLED) {
			addRoadButton.startAnimation(animIn);
		}
		checkButton.startAnimation(animIn);
		gpsButton.startAnimation(animIn);
		zoomInButton.startAnimation(animIn);
		zoomOutButton.startAnimation(animIn);
		roadReportButton.setVisibility(View.VISIBLE);
		if (AppConstants.ADD_ROAD_ENABLED) {
			addRoadButton.setVisibility(View.VISIBLE);
		}
		checkButton.setVisibility(View.VISIBLE);
		gpsButton.setVisibility(View.VISIBLE);
		zoomInButton.setVisibility(View.VISIBLE);
		zoomOutButton.setVisibility(View.VISIBLE);
		titleButton.setVisibility(View.VISIBLE);
		setFinishedPolylinesVisible(true);
		setAddedPolylinesVisible(true);
		roadReportView.setOnElementClickListener(null);
	}

	/**
	 * A chosen report type opens the report camera.
	 */
	@Override
	public void onReportTypeChosen(int actionType) {
		startCamera(true, actionType);
	}

	/**
	 * Taps are measured in screen pixels against each road segment, and the closest one wins; an
	 * equal distance keeps the road found first. A best distance over 50 px selects nothing.
	 * Example: 30 px to r1 and 20 px to r2 toggles r2, while a best of 60 does nothing. Ids
	 * containing "old" are never toggled.
	 */
	private void selectNearestRoad(LatLng point) {
		if (roadPolylines == null || roadPolylines.size() == 0) {
			return;
		}
		Point mapP = aMap.getProjection().toScreenLocation(point);
		Polyline nearline = null;
		String roadId = null;
		double shortDis = -1.0;
		for (Map.Entry<String, Polyline> e : roadPolylines.entrySet()) {
			String tempRoadId = e.getKey();
			Polyline tempLine = e.getValue();
			double dis = distanceToSegment(aMap.getProjection().toScreenLocation(tempLine.getPoints().get(0)), aMap.getProjection().toScreenLocation(tempLine.getPoints().get(1)), mapP);
			if (dis >= 0 && (shortDis == -1 || dis < shortDis)) {
				nearline = tempLine;
				roadId = tempRoadId;
				shortDis = dis;
			}
		}

		if (shortDis > 50) {
			return;
		}

		if (nearline != null && !TextUtils.isEmpty(roadId) && !roadId.contains("old")) {
			if (!selectedRoadIds.contains(roadId)) {
				// 选中道路，
				selectedRoadIds.add(roadId);
				updateRoadPolyline(nearline, roadId, true);
			} else {
				// 取消选择
				selectedRoadIds.remove(roadId);
				updateRoadPolyline(nearline, roadId, false);
			}
		}
		// The submit button follows the selection after every tap, including taps that changed
		// nothing.
		roadReportView.setSubmitEnabled(selectedRoadIds != null && selectedRoadIds.size() > 0);
	}

	/**
	 * @param lineP
	 *            线段上第一个点
	 * @param lineQ
	 *            线段上第二个点
	 * @param pointR
	 *            线段外的一个点
	 * @return 点到线段的最短距离
	 */
	private double distanceToSegment(Point lineP, Point lineQ, Point pointR) {
		// Projects R onto the segment PQ and clamps the result to the ends. Example: P(0,0),
		// Q(10,0) and R(5,5) give dot 50 and length squared 100, so r is 0.5, the foot is (5,0)
		// and the distance is 5. R(-3,4) has dot -30, so the distance is to P, which is 5. A
		// zero-length segment measures to P. Null points give -1.
		if (lineP == null || lineQ == null || pointR == null) {
			return -1;
		}
		double a, b, c, dot;
		a = lineQ.x - lineP.x;
		b = lineQ.y - lineP.y;
		c = pointR.x - lineP.x;
		dot = c * a + (pointR.y - lineP.y) * b;

		if (dot <= 0) {
			return Math.sqrt(c * c + (pointR.y - lineP.y) * (pointR.y - lineP.y));
		}

		double len_sq = a * a + b * b;

		if (dot >= len_sq) {
			return Math.sqrt((pointR.x - lineQ.x) * (pointR.x - lineQ.x) + (pointR.y - lineQ.y) * (pointR.y - lineQ.y));
		}
		double r = dot / len_sq;

		double Px = lineP.x + r * a;
		double Py = lineP.y + r * b;

		return Math.sqrt((pointR.x - Px) * (pointR.x - Px) + (Py - pointR.y) * (Py - pointR.y));
	}

	/**
	 * The line is rebuilt with the same points and the new texture. Selected roads use the
	 * selected texture. Deselected roads go back to wrong, endpoint or plain texture according to
	 * the id sets from drawWrongRoads. The new line is added and stored before the old one is
	 * removed.
	 */
	private void updateRoadPolyline(Polyline line, String roadId, boolean select) {

		PolylineOptions options = new PolylineOptions();
		options.addAll(line.getPoints());

		options.width(density * ROAD_LINE_WIDTH_DP).setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.road_with_side));
		if (select) {
			options.setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.road_with_side_selected));
		} else {
			if (this.wrongRoadIds.contains(roadId)) {
				options.setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.road_with_side_wrong));
			} else if (this.endpointRoadIds.contains(roadId)) {
				options.setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.road_with_side_endpoint));
			} else {
				options.setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.road_with_side));
			}
		}

		roadPolylines.put(roadId, aMap.addPolyline(options));
		line.remove();
	}

	public void onGuide() {
	}

	@Override
	public boolean customBackPressed() {
		return true;
	}

	/**
	 * Open tips close first. In active report mode the report view handles back and the page stays
	 * open. Otherwise customBackPressed chooses between finishing twice without a result and
	 * setting a true result before finishing once.
	 */
	@Override
	public void onBackPressed() {
		if (switchTextView != null && switchTextView.isTipsShowing()) {
			switchTextView.dismissTips();
		}
		if (roadReportView != null && roadReportView.isActive()) {
			roadReportView.onBackPressed();
		} else if (customBackPressed) {
			finishFragment();
			finishFragment();
		} else {
			setResultData(true, null);
			finishFragment();
		}
	}

	/**
	 * 点击感叹号按钮触发的事件
	 */
	private void showRoadErrorDialog(final AreaRoadCheckInfo checkInfo) {

		// 标题
		String title;
		// 弹框类型
		int error;
		// 弹框消失后是否提示方向矫正
		boolean showAdjust = true;

		// Maps the check code to a title, a dialog type and whether the orientation dialog
		// follows. Codes 101, 104 and 105 use type 0; 102, 103 and 107 use type 1; 106 and 108 use
		// type 2. Only 103, 106, 107 and 108 keep showAdjust true. Unknown codes show nothing.
		switch (checkInfo.getmCode()) {

		case 101:
			title = getResources().getString(R.string.reward_area_expiretime_title_101);
			MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_MAP_ROADERROR_CLICK", "2");
			error = 0;
			showAdjust = false;
			break;
		case 103:
			title = getResources().getString(R.string.reward_area_expiretime_title_103);
			MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_MAP_ROADERROR_CLICK", "1");
			error = 1;
			break;
		case 105:
			title = getResources().getString(R.string.reward_area_expiretime_title_105);
			MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_MAP_ROADERROR_CLICK", "3");
			error = 0;
			showAdjust = false;
			break;
		case 106:
			title = getResources().getString(R.string.reward_area_expiretime_title_106);
			MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_MAP_ROADERROR_CLICK", "1");
			error = 2;
			break;
		case 107:
			title = getResources().getString(R.string.reward_area_expiretime_title_107);
			error = 1;
			break;
		case 108:
			title = getResources().getString(R.string.reward_area_expiretime_title_108);
			error = 2;
			break;
		case 104:
			title = getResources().getString(R.string.reward_area_expiretime_title_104);
			error = 0;
			showAdjust = false;
			break;
		case 102:
			title = getResources().getString(R.string.reward_area_expiretime_title_102);
			error = 1;
			showAdjust = false;
			break;
		default:
			return;
		}

		// Type 2 dialogs get 205 as the last size argument, and all others 162.
		roadErrorDialog = new CPCommonDialog(context, -1, error == 2 ? 205 : 162);
		// The info dialog counts its types from 1: 1 shoot only, 2 adds delete, 3 adds give-up.
		roadErrorDialog.showInfoDialog(title, checkInfo.getmInfo(), error + 1, new CPCommonDialog.InfoDialogCallback() {

			@Override
			public void onTake() {
				LocationCache.getInstance().setFlag(true);

				// The shot type sent with the event is "2" for code 101, "3" for 105 and "1"
				// otherwise.
				String shotType = checkInfo.getmCode() == 101 ? "2" : (checkInfo.getmCode() == 105 ? "3" : "1");
				MobclickAgent.onEvent(context, "TJ40_REGIONTASK_TASK_DETECTIONERRO_SHOOT_CLICK", shotType);
				roadErrorDialog.dismiss();
				startCamera(false, -1);
			}

			@Override
			public void onCancel() {
				CPRoadCheckController.getInstance().writeLog("点击叹号dialog中强制销路");
				roadErrorDialog.dismiss();
				// 强制销路
				forceRemoveRoadId = checkInfo.getmRoad().getRoadId();
				requestForceRemove(forceRemoveRoadId);

				MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_MAP_ROADERROR_GIVEUPROAD_CLICK");
			}

			@Override
			public void onConfirm() {
				// Results that allow invalidation mark their photos with status-2 records.
				// Otherwise the photos are deleted, but only when there are picture ids and a
				// task.
				if (checkInfo.canInvalidate()) {
					roadErrorDialog.dismiss();
					new InvalidatePicsTask().execute(checkInfo);
				} else {
					CPRoadCheckController.getInstance().writeLog("点击叹号dialog中的确认删除");
					roadErrorDialog.dismiss();
					if (checkInfo.getmPicIds() != null && checkInfo.getmPicIds().size() > 0 && areaTask != null) {
						new DeletePicsTask().execute(checkInfo);
					}

					MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_MAP_ROADERROR_DELETEDOTS_CLICK");
				}
			}
		}
				, checkInfo.canInvalidate());
		// Applied after showInfoDialog has set the dialog up, so the window is placed at the
		// bottom and full width.
		setDialogBottom(roadErrorDialog);
		roadErrorDialog.setCanceledOnTouchOutside(false);// 不允许外触
		// The listener fires on any dismiss, including the ones inside the callbacks above, so
		// taking a photo, giving up or confirming all lead to the counted orientation dialog.
		if (showAdjust) {
			// 对话框消失后提示方向矫正
			roadErrorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					showOrientAdjustDialog();
				}
			});
		}

		roadErrorDialog.show();
	}

	/**
	 * Starts a user-requested check only while attached; the reply comes back through this
	 * fragment's handler.
	 */
	private void requestRoadDetect() {
		if (isAdded()) {
			CPRoadCheckController.getInstance().roadCheckBtnClicked(areaTask.getmAreaId(), areaTask.getmTaskId(), handler, mConsumerId);
		}
	}

	/**
	 * 打开相机，isRoadBlock为true时进入报障相机
	 */
	private void startCamera(final boolean isRoadBlock , final int actionType) {
		// The launch below runs only when requestCameraPermission returns true. Otherwise the
		// callback calls startCamera again once every permission is granted, or shows a toast and,
		// when denial is permanent, opens the permission settings.
		if (PermissionHelper.Companion.requestCameraPermission(getHostActivity(), new OnPermissionCallback() {
			@Override
			public void onGranted(List<String> permissions, boolean all) {
				if (all) {
					startCamera(isRoadBlock, actionType);
				} else {
					ToastUtils.showToastLong("申请相机权限失败");
				}
			}

			@Override
			public void onDenied(List<String> permissions, boolean never) {
				if (never) {
					ToastUtils.showToastLong("请授予相机权限！");
					XXPermissions.startPermissionActivity(getHostActivity(), permissions);
				} else {
					ToastUtils.showToastLong("申请相机权限失败");
				}
			}
		})) {
			// Returns silently when checkMockLocation is true or checkGpsAndLocation is false.
			if (checkMockLocation(context) || !checkGpsAndLocation(context)) {
				return;
			}
			// The cache flag set here before leaving is cleared again in onResume.
			LocationCache.getInstance().setFlag(true);

			Intent intent = new Intent();
			intent.putExtra("extra_area_task_id", areaTask.getmTaskId());
			intent.putExtra("isNeedLocation", true);
			intent.putExtra("shootedDistance", -1);
			intent.putExtra("takePicPath", GlobalValue.getInstance().getXuanshangRootPathImage() + areaTask.getmTaskId());

			// Report photos use CameraActivity with REQUEST_CAMERA. Regular shots use the burst
			// camera for edit tasks and the reward camera otherwise, both with
			// REQUEST_REWARD_CAMERA.
			if (isRoadBlock) {
				intent.setClass(context, CameraActivity.class);
				this.startActivityForResult(intent, REQUEST_CAMERA);
			} else {
				if(areaTask.isEditTask()){
					intent.setClass(context, GxdProBurstCameraActivity.class);
					intent.putExtra("from_tag", "tag_reward");
				}else{
					intent.setClass(context, RewardCameraActivity.class);
				}

				intent.putExtra("street_gate",areaTask.isStreetGate());
				intent.putExtra("areaId", areaTask.getmAreaId());
				intent.putExtra("taskId", areaTask.getmTaskId());
				// The configured accuracy limit must parse as an int, or the launch throws.
				intent.putExtra("shootedAccuracy", Integer.parseInt(configInfo.mXuanShuangConfig.mAccuracyLimit));

				// The camera gets a copy of the task holding only its ids, both bad point sets and
				// the edit and street gate flags, the same subset openPicList sends.
				AreaGetTaskInfo areaInfo = new AreaGetTaskInfo();
				areaInfo.setmAreaId(areaTask.getmAreaId());
				areaInfo.setmTaskId(areaTask.getmTaskId());
				areaInfo.setmBadPointSet(areaTask.getmBadPointSet());
				areaInfo.setmAddRoadBadPointSet(areaTask.getmAddRoadBadPointSet());
				areaInfo.setmEditTask(areaTask.mEditTask);
				areaInfo.setmStreetGate(areaTask.mStreetGate);


				intent.putExtra("shape_road", areaInfo);
				startActivityForResult(intent, REQUEST_REWARD_CAMERA);
			}

			((Activity) context).overridePendingTransition(R.anim.ani_upin, 0);
		}
	}

	/**
	 * 请求强制销路
	 */
	private void forceRemoveRoad(String roadIdToForceRemove) {
		// Wraps the single id in a set so that deleteRoads serves both force removal and reports.
		HashSet<String> forceRemoveRoad = new HashSet<>();
		forceRemoveRoad.add(roadIdToForceRemove);
		deleteRoads(forceRemoveRoad);
	}

	/**
	 * 强制销路主要刷新显示：报障标志，可报障的路，以及内存和数据库中的线板
	 */
	private void deleteRoads(HashSet<String> roadIds) {
		// Lines for the ids are removed from the map and from roadPolylines. The task's list is
		// then pruned, the check results when present and the raw roads otherwise, matching
		// drawAreaRoads, and the task is saved.
		if (roadIds != null) {
			for (String roadId : roadIds) {
				Polyline polylineToRemove = roadPolylines.get(roadId);
				if (polylineToRemove != null) {
					polylineToRemove.remove();
				}
				roadPolylines.remove(roadId);
			}
		}

		// 报障数据，添补数据删除
		if (areaTask.getmRoadCheckArray() != null && areaTask.getmRoadCheckArray().size() > 0) {
			// The index advances only when nothing was removed, because a removal shifts the next
			// item into place. Example: ids {b} and list [a, b, b, c] keep a, remove both b
			// entries at index 1, then keep c.
			for (int i = 0; i < areaTask.getmRoadCheckArray().size();) {
				AreaRoadCheckInfo wrong = areaTask.getmRoadCheckArray().get(i);
				if (roadIds.contains(wrong.getmRoad().getRoadId())) {
					areaTask.getmRoadCheckArray().remove(wrong);// 销数据

					// 感叹号标志要销
					removeRoadMarker(wrong.getmRoad().getRoadId());

					// 待检测点销
					removeTodoMarkers(wrong.getmRoad().getRoadId());
				} else {
					i++;
				}
			}
			AreaGetTaskDataManager.getInstance().updateAreaGetTaskData(areaTask, false);
		} else if (areaTask.getmRoadArray() != null && areaTask.getmRoadArray().size() > 0) {
			for (int i = 0; i < areaTask.getmRoadArray().size();) {
				CPPolyline road = areaTask.getmRoadArray().get(i);
				if (roadIds.contains(road.getRoadId())) {
					areaTask.getmRoadArray().remove(i);
				} else {
					i++;
				}
			}
			AreaGetTaskDataManager.getInstance().updateAreaGetTaskData(areaTask, false);
		}
	}

	/**
	 * 销感叹号标志
	 */
	private void removeRoadMarker(String roadId) {
		// Removes the overlay from the map only; the entry stays in roadCheckMarkers until
		// clearRoadMarkers empties it.
		if (TextUtils.isEmpty(roadId)) {
			return;
		}
		if (roadCheckMarkers.containsKey(roadId)) {
			roadCheckMarkers.get(roadId).remove();
		}
	}

	/**
	 * 销待完成端点标志
	 */
	private void removeTodoMarkers(String roadId) {
		if (TextUtils.isEmpty(roadId)) {
			return;
		}

		if (todoMarkers.containsKey(roadId)) {
			ArrayList<Marker> markers = todoMarkers.get(roadId);
			if (markers != null) {
				for (Marker marker : markers) {
					marker.remove();
				}
			}
		}
	}

	/**
	 * 检测完成后刷新地图
	 * 
	 * @param ifFailed
	 *            true 检测有问题，需要画感叹号
	 * @param onlyBadPoint
	 *            true 只刷新照片点和道路，不刷新感叹号
	 */
	public void refreshAfterCheck(boolean ifFailed, boolean onlyBadPoint) {
		if (!viewDestroyed && isResumed()) {
			// 刷新照片点及道路
			refreshPicMarkers();
			drawAreaRoads(areaTask);
			if (!onlyBadPoint) {
				clearRoadMarkers();
				clearTodoMarkers();
				// 检测后感叹号的点，失败才有
				if (ifFailed) {
					drawRoadCheckMarkers(areaTask.getmRoadCheckArray());
					// 待检测点
					drawTodoMarkers(areaTask.getmRoadCheckArray());
				}
			}

		}

		// Check state 0 follows a failed check and 1 a passed one. A passed check also resets a
		// submit-failed state of 2 to 0 before the task goes to the controller and the small map.
		areaTask.setmCheckState(ifFailed ? 0 : 1);
		if (!ifFailed && areaTask.getmSubmitFailedState() == 2) {
			areaTask.setmSubmitFailedState(0);
		}

		CPRoadCheckController.getInstance().updateAreaData(areaTask);
		RewardSmallMapLayout.dispatchAreaData(areaTask);
	}

	/**
	 * 刷新已拍点列表
	 */
	public void refreshPicMarkers() {
		// 清除已有照片标志
		clearPicMarkers();
		// With no photos loaded, the markers stay cleared and no record read starts.
		if (picInfoMap == null || picInfoMap.size() == 0) {
			return;
		}

		// 取消之前的查询
		if (roadCheckLoader != null) {
			roadCheckLoader.cancel(true);
		}

		// 开始查询按pic_true_id区分状态，并标识
		roadCheckLoader = new CPRoadCheckController.ReadCheckDataTask();
		// Markers from the capture records also go through putMarker, so they replace any marker
		// already placed for the same picture id.
		roadCheckLoader.setCheckDataReadFinishListener(new CPRoadCheckController.CheckDataReadFinishListener() {

			@Override
			public void readFinish(ArrayList<UserCaptureTrackInfo> records) {
				Marker marker;
				PackTaskDataInfo photo;
				for (UserCaptureTrackInfo record : records) {
					photo = picInfoMap.get(record.mPictureId);
					marker = addPicMarker(photo, R.drawable.marker_area_working_green);
					if (marker != null && photo != null) {
						setMarkerRotation(marker, photo.mShootedOrient);
						putMarker(picMarkers, photo.mPicTrueId, marker);
					}
				}
			}

		});
		roadCheckLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, areaTask.getmTaskId());

		// 检测后errors不为空，区分好、差
		ArrayList<AreaRoadCheckInfo> errors = areaTask.getmRoadCheckArray();
		PackTaskDataInfo photo;
		Marker marker;
		if (errors != null) {
			for (AreaRoadCheckInfo road : errors) {
				if (road == null) {
					continue;
				}

				// 检测后显示的好点
				ArrayList<String> shows = road.getmShowPoints();
				for (String picId : shows) {

					photo = this.picInfoMap.get(picId);

					marker = addPicMarker(photo, R.drawable.marker_area_working_green);
					if (marker != null && photo != null) {
						setMarkerRotation(marker, photo.mShootedOrient);
						putMarker(picMarkers, photo.mPicTrueId, marker);
					}
				}

				// 问题道路上的照片点
				ArrayList<String> picIds = road.getmPicIds();
				for (String picId : picIds) {

					photo = this.picInfoMap.get(picId);
					marker = addPicMarker(photo, road.getmOper() == 0 || road.getmOper() == 2 ? R.drawable.marker_area_working_red : R.drawable.marker_area_working_green);
					if (marker != null && photo != null) {
						setMarkerRotation(marker, photo.mShootedOrient);
						putMarker(picMarkers, photo.mPicTrueId, marker);
					}
				}
			}
		} else {// 检测前全部显示为已拍
			for (Map.Entry<String, PackTaskDataInfo> et : picInfoMap.entrySet()) {
				marker = addPicMarker(et.getValue(), R.drawable.marker_area_working_green);
				if (marker != null) {
					if (et.getValue() != null)
						setMarkerRotation(marker, et.getValue().mShootedOrient);
					putMarker(picMarkers, et.getKey(), marker);
				}
			}
		}

		// 有坏点
		HashSet<String> badPicSet = areaTask.getmBadPointSet();

		if (badPicSet != null) {
			for (String picId : badPicSet) {
				photo = this.picInfoMap.get(picId);
				marker = addPicMarker(photo, R.drawable.marker_area_working_gray);
				if (marker != null && photo != null) {
					setMarkerRotation(marker, photo.mShootedOrient);
					putMarker(picMarkers, photo.mPicTrueId, marker);
				}
			}
		}

		// 添补中的坏点
		HashSet<String> addRoadBadPicSet = areaTask.getmAddRoadBadPointSet();
		if (addRoadBadPicSet != null) {
			for (String id : addRoadBadPicSet) {
				photo = this.picInfoMap.get(id);
				marker = addPicMarker(photo, R.drawable.marker_area_working_gray);
				if (marker != null && photo != null) {
					setMarkerRotation(marker, photo.mShootedOrient);
					putMarker(picMarkers, photo.mPicTrueId, marker);
				}
			}
		}

	}

	/**
	 * Sends the picture list the same trimmed task copy as startCamera; its result arrives as
	 * REQUEST_PIC_LIST.
	 */
	private void openPicList() {

		AreaGetTaskInfo areaInfo = new AreaGetTaskInfo();
		areaInfo.setmAreaId(areaTask.getmAreaId());
		areaInfo.setmTaskId(areaTask.getmTaskId());
		areaInfo.setmBadPointSet(areaTask.getmBadPointSet());
		areaInfo.setmAddRoadBadPointSet(areaTask.getmAddRoadBadPointSet());
		areaInfo.setmEditTask(areaTask.mEditTask);
		areaInfo.setmStreetGate(areaTask.mStreetGate);

		Intent intent = new Intent(context, GTAreaPicListActivity.class);
		Bundle bundle = new Bundle();

		bundle.putString("mTaskId", areaTask.getmTaskId());
		bundle.putSerializable("shape_road", areaInfo);
		intent.putExtras(bundle);
		startActivityForResult(intent, REQUEST_PIC_LIST);

	}

	/**
	 * tip点击统计
	 */
	private void onTipsClick() {
		MobclickAgent.onEvent(context, "TJ51_REGIONTASK_TASK_INFOTIPS_CLICK");
	}

	private void goLogin() {
		if (CPApplication.getInstance() != null) {
			CPLoginSelectActivity.start(context, true);
		}
	}

	/**
	 * 打开添补新轨迹页面
	 */
	private void openAddRoad() {
		Bundle bundle = new Bundle();
		bundle.putString("shape_road", areaTask.getmTaskId());

		bundle.putFloat("zoom", addRoadCameraPosition.zoom);
		bundle.putDouble("lat", addRoadCameraPosition.target.latitude);
		bundle.putDouble("lng", addRoadCameraPosition.target.longitude);

		CPAreaAddRoadFragment fragment = new CPAreaAddRoadFragment();
		fragment.setArguments(bundle);
		startFragment(fragment, REQUEST_ADD_ROAD);
	}

	/**
	 * Writes a capture record with status 2 copied from the photo row. The photo file and cache
	 * entry are kept.
	 */
	private void saveUploadedRecord(PackTaskDataInfo info) {
		UserCaptureTrackInfo record = new UserCaptureTrackInfo();
		record.mTaskId = info.mTaskId;
		record.mAreaId = info.mAreaId;
		record.mUserId = info.mUserId;
		record.mPictureId = info.mPicTrueId;
		record.mShootTime = info.mShootedTime;
		record.mUpdate_status = 2;

		record.mAccuracy = info.mAccuracy;
		record.mLat = info.mLat;
		record.mLng = info.mLng;
		record.mShootOrient = info.mShootedOrient;
		record.mMode = info.mMode;
		record.mRoadEvent = info.mRoadEvent;
		UserCaptureTrackManager.getInstance().insertUserCaptureData(record);
	}

	/**
	 * Runs on DeletePicsTask's background thread. With a photo row it drops the cache entry,
	 * deletes the file and writes a status 1 record from the row. Without a row it writes a status
	 * 1 record from the task ids, the current user and the DEFAULT_ values.
	 */
	private void savePhotoRecord(PackTaskDataInfo info, String picId) {
		if (info != null) {
			Pack_TaskDataManager.gPackTaskDataInfoCache.remove(info.mPicTrueId);
			FileUtil.deleteFileWithoutCheckReturnValue(new File(info.mPictruePath));

			UserCaptureTrackInfo record = new UserCaptureTrackInfo();
			record.mTaskId = info.mTaskId;
			record.mAreaId = info.mAreaId;
			record.mUserId = info.mUserId;
			record.mPictureId = info.mPicTrueId;
			record.mShootTime = info.mShootedTime;
			record.mUpdate_status = 1;

			record.mAccuracy = info.mAccuracy;
			record.mLat = info.mLat;
			record.mLng = info.mLng;
			record.mShootOrient = info.mShootedOrient;
			record.mMode = info.mMode;
			record.mRoadEvent = info.mRoadEvent;
			UserCaptureTrackManager.getInstance().insertUserCaptureData(record);
		} else {
			// 直接删除
			UserCaptureTrackInfo record = new UserCaptureTrackInfo();
			record.mTaskId = areaTask.getmTaskId();
			record.mAreaId = areaTask.getmAreaId();
			record.mUserId = UserInfoManager.getInstance().getUserInfoId();
			record.mPictureId = picId;

			record.mShootTime = DEFAULT_SHOOTED_TIME;
			record.mUpdate_status = 1;

			record.mAccuracy = DEFAULT_ACCURACY;
			record.mLat = DEFAULT_LAT;
			record.mLng = DEFAULT_LNG;
			record.mShootOrient = DEFAULT_ORIENT;
			record.mMode = DEFAULT_MODE;
			record.mRoadEvent = 0;
			UserCaptureTrackManager.getInstance().insertUserCaptureData(record);
		}

	}

	public static final int RECORD_ADD = 1;

	/**
	 * Values written into the record that savePhotoRecord builds when no photo row exists for an
	 * id.
	 */
	public static final long DEFAULT_SHOOTED_TIME = 0L;
	public static final int DEFAULT_ACCURACY = 0;
	public static final String DEFAULT_ORIENT = "0";
	public static final String DEFAULT_LNG = "100";
	public static final String DEFAULT_LAT = "100";
	public static final int DEFAULT_MODE = 0;
}
