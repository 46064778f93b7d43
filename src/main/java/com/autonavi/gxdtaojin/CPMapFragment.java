/*
 * Shows the task map screen: it builds the map, starts location, and turns each location fix into
 * a nearby-task request whose reply is drawn as markers. onCreateView must run first, because it
 * sets the context, prefs, map helper and view fields that later callbacks use without null
 * checks. Location arrives through onLocationChanged, which stores latitude, longitude and
 * lastLocation; the first fix calls requestPoiData, and the reply of type 8100 reaches
 * onRequestSuccess, which redraws markers through refreshPoiList. Flags such as categoryShowing,
 * refreshing, locationReceived and mainVisible are shared between lifecycle callbacks and listener
 * classes, which reach private state through the static accessors at the end.
 */
package com.autonavi.gxdtaojin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.view.AutoSwitchTextView;
import com.autonavi.gxdtaojin.base.view.MapContainer;
import com.autonavi.gxdtaojin.function.verifypoi.CPVerifyMainPoiActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AbandonDialogListener;
import unnamed.AppStateManager;
import unnamed.CategoryDialogListener;
import unnamed.CategoryListDialog;
import unnamed.CategoryManager;
import unnamed.CategoryOverClickListener;
import unnamed.ConfigLoader;
import unnamed.CustomDialog;
import unnamed.DistributeDataInfo;
import unnamed.ExitDialogListener;
import unnamed.ExitKeyListener;
import unnamed.GpsClickListener;
import unnamed.GuideListener;
import unnamed.GuideManager;
import unnamed.IntentKeys;
import unnamed.ListShowClickListener;
import unnamed.LocationHelper;
import unnamed.MapEventHub;
import unnamed.MapHelper;
import unnamed.MarqueeClickListener;
import unnamed.MyRecordClickListener;
import unnamed.NearbyPoi;
import unnamed.NearbyPoiResult;
import unnamed.NoticeRunnable;
import unnamed.OperationClickListener;
import unnamed.OperationConfig;
import unnamed.OperationTracker;
import unnamed.PeriodicTask;
import unnamed.PoiDialogListener;
import unnamed.PoiItem;
import com.autonavi.gxdtaojin.model.CPGetMapPoiModelManager;
import unnamed.PoiRequestRunnable;
import unnamed.RefreshClickListener;
import unnamed.RefreshDelayedRunnable;
import unnamed.RefreshLayoutClickListener;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import unnamed.SearchClickListener;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import unnamed.GoldConstants;
import unnamed.LocationManager;
import unnamed.CPDialog;
import com.autonavi.gxdtaojin.data.DataCategoryInfo;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import unnamed.SessionManager;
import unnamed.SharedPrefs;
import unnamed.StatTracker;
import unnamed.TaskClaimResult;
import unnamed.TaskFlagResult;
import unnamed.TaskNumClickListener;
import unnamed.TimeUpReceiver;
import com.autonavi.gxdtaojin.toolbox.utils.TimeUtil;
import unnamed.TipDialog;
import unnamed.UserSession;
import unnamed.ZoomInClickListener;
import unnamed.ZoomOutClickListener;
import com.autonavi.gxdtaojin.base.ConfigDataManager;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;

public class CPMapFragment extends NewBaseFragment implements MapEventHub.Listener, MapHelper.Listener {

	/**
	 * String keys and int flags grouped in one interface so other classes can refer to them as
	 * constants.
	 */
	public interface LocationKeys {
		int stateIdle = 0;
		int stateBusy = 1;

		// 任务状态
		String taskStateKey = "task_state";
		String filePathKey = "file_path";
		String filePathKeyAlt = "file_path";

		// 我的位置信息,精度
		String myLocationAccuracyKey = "my_location_acr";

		// 地址
		String myPlotAddressKey = "my_location_plot_adress";

		String markLocationLatKey = "mark_location_lat";
		String markLocationLngKey = "mark_location_lng";
		String markLocationNameKey = "mark_location_name"; // POI名字
		String markLocationAddressKey = "mark_location_address";
		String markLocationPoiIdKey = "mark_location_poiid";// POI ID

		String locationJudgeTypeKey = "location_judge_type";

		String myLocationLatKey = "my_location_lat";
		String myLocationLngKey = "my_location_lng";

		String myPlotLocationLatKey = "my_location_plot_lat";
		String myPlotLocationLngKey = "my_location_plot_lng";

		String myPoiLocationLatKey = "my_poilocation_lat";
		String myPoiLocationLngKey = "my_poilocation_lng";

		String myLocationDistanceKey = "my_location_distance";

		String myMarkerPriceKey = "my_marker_price";

		String myPoiLocationAccuracyKey = "my_poilocation_acr";

		String myPoiListKey = "my_poi_list";

		String locationWordsKey = "location_words";

		String filePathKeyLegacy = "file_path";

		int judgeZero = 0;
		int judgeOne = 1;

		int modeZero = 0;
		int modeOne = 1;

		int statusZero = 0;
		int statusOne = 1;
	}

	/**
	 * The plot status codes run consecutively from 50 to 53.
	 */
	public interface PlotKeys {

		// 标点类型
		String plotTypeKey = "plot_type";

		String plotAddKey = "plot_add";

		// 校验标点
		String plotVerifyKey = "plot_verify";

		int plotStatusDraft = 50;
		int plotStatusSubmitted = 51;
		int plotStatusVerified = 52;
		int plotStatusRejected = 53;
	}

	public interface CategoryType {

		int typeFirst = 1;

		int typeSecond = 2;

		int typeThird = 3;
	}

	/**
	 * The first two keys are read and written by updateOperationBar to remember which operation
	 * config time was last shown.
	 */
	public interface OperationPrefKeys {
		// 底部运营配置
		String operationTimeKey = "alreadyshow_operation_time";
		String operationShowKey = "alreadyshow_operation_show";

		String newVersionKey = "show_new_version";
	}

	/**
	 * Action of the local broadcast that registerTimeUpReceiver listens for; LocalBroadcastManager
	 * delivers it only within this app process.
	 */
	public static final String timeUpAction = "time_up";

	/** 地图组件 **/
	private MapContainer mapContainer;
	/**
	 * Taken from mapContainer in initViews and null before that; onResume and the map callbacks
	 * dereference it directly, so they depend on onCreateView having run.
	 */
	private MapHelper mapController;

	/** 我的战迹 */
	private View myRecordView;

	/** 放大 */
	private View zoomInView;

	/** 缩小 */
	private View zoomOutView;

	/** 当前位置 */
	private ImageButton gpsButton;

	/** 切换位置 */
	private ImageButton locationTypeButton;

	/** 地图比例尺 **/
	private TextView mapScaleValueText;
	private ImageView mapScaleImage;

	/** 运营活动入口 */
	private LinearLayout operationPanel;

	private AutoSwitchTextView autoSwitchText;

	// 运营活动按钮
	private LinearLayout marqueeLayout;

	/**
	 * The host activity, captured in onCreateView; null until then.
	 */
	private Context context;

	/**
	 * Latest non-null fix from onLocationChanged; while it is null, searchNearbyTasks shows a
	 * loading message instead of requesting, and onResume tries the cached fix from
	 * LocationManager.
	 */
	private AMapLocation lastLocation = null;

	/**
	 * Built by showCategoryDialog, which replaces it whenever the previous one is not open.
	 */
	private DistributeDataInfo categoryDialog = null;

	// 任务总数
	private TextView taskNumText;

	// 刷新按钮
	private ImageButton refreshButton;

	// 菜单布局
	private RelativeLayout operationLayout;

	// 刷新布局
	private RelativeLayout refreshLayout;

	/**
	 * Copied from each fix and 0.0 until the first one; requestPoiData treats latitude <= 0 as
	 * having no location.
	 */
	private double latitude;
	private double longitude;

	private LocationHelper locationHelper = null;

	/**
	 * Last list taken from taskManager; may be null, and onResume hands it to addMarkers as it is.
	 */
	private ArrayList<GoldInfo2> poiList = null;

	// 首页任务数据PageData
	CPGetMapPoiModelManager taskManager = (CPGetMapPoiModelManager) RequestDataEngine.getInstance().findByInfo(8100);

	/**
	 * Dialog listing the nearby POIs of the latest non-empty 8036 reply; replaced by each such
	 * reply.
	 */
	private CategoryListDialog noticeAdapter = null;
	private Animation topUpAnimation;

	// 限时悬赏入口
	private LinearLayout categoryOverLayout;
	private TextView categoryOverText;
	private SharedPrefs prefs;

	/**
	 * categoryShowing is set while the category dialog is up and makes updateNoticeBar hide the
	 * marquee; the 8100 reply clears it.
	 */
	private boolean categoryShowing;
	/**
	 * Cleared at the end of onResume; otherwise changed and read only through setRefreshing and
	 * isRefreshing.
	 */
	private boolean refreshing = false;
	/**
	 * Makes the location report to TaobaoIntentService happen once per fragment instance.
	 */
	private boolean firstLocationPending = true;

	/**
	 * Both stay null until registerTimeUpReceiver runs; unregisterTimeUpReceiver checks both
	 * before unregistering.
	 */
	private LocalBroadcastManager broadcastManager = null;
	private BroadcastReceiver timeUpReceiver = null;

	/**
	 * Static, so every instance shares it; each onCreateView recomputes it from 20 dp, for example
	 * 60 px at a display density of 3.0.
	 */
	public static int markerSizePx;

	public static final int DEFAULT_MODE = 2;
	long startTimeMs;
	long endTimeMs;

	/**
	 * Level number 1 to 3 to a drawable; the static block below fills both maps once, when the
	 * class loads.
	 */
	public static final HashMap<Integer, Integer> levelIconMap = new HashMap<Integer, Integer>();

	public static final HashMap<Integer, Integer> levelGrayIconMap = new HashMap<Integer, Integer>();

	static {
		levelIconMap.put(1, R.drawable.level_4);
		levelIconMap.put(2, R.drawable.level_3);
		levelIconMap.put(3, R.drawable.level_1);

		levelGrayIconMap.put(1, R.drawable.level_4_gray);
		levelGrayIconMap.put(2, R.drawable.level_3_1_gray);
		levelGrayIconMap.put(3, R.drawable.level_3_1_gray);
	}

	/**
	 * Once true, updateOperationBar no longer touches the panel for this instance when items
	 * exist, so it is shown at most once per fragment.
	 */
	boolean operationShown = false;
	/**
	 * Called at the end of onCreateView, after context is set, because
	 * LocalBroadcastManager.getInstance needs it.
	 */
	private void registerTimeUpReceiver(){  
	    IntentFilter filter = new IntentFilter(timeUpAction); 
	    timeUpReceiver = new TimeUpReceiver(this);
        broadcastManager =  LocalBroadcastManager.getInstance(context); 
        broadcastManager.registerReceiver(timeUpReceiver, filter); 
	}

	/**
	 * Does nothing if registration never happened, for example when the fragment is destroyed
	 * before its view was created.
	 */
	private void unregisterTimeUpReceiver(){
		if (broadcastManager != null && timeUpReceiver != null){
			broadcastManager.unregisterReceiver(timeUpReceiver);
		}
	}

	/**
	 * The order matters: context and prefs are set before anything reads them,
	 * mapContainer.onCreate receives the saved state before initViews asks it for the map helper,
	 * and initViews assigns the view fields that bindViewListeners then dereferences.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		rootView = inflater.inflate(R.layout.fragment_map, null);
		ConfigLoader.load();
		context = this.getActivity();
		prefs = new SharedPrefs(context);

		mapContainer = (MapContainer) findView(R.id.map);
		mapContainer.onCreate(savedInstanceState);
		locationHelper = new LocationHelper(getActivity());

		markerSizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());

		// Removed again in onDestroy.
		MapEventHub.getInstance().addListener(this);
		initViews();

		bindSearchListeners();

		bindViewListeners();

		// 进入时候检查次升级
		checkUpgrade();

		// 定位
		if (NetworkUtils.isConnect(this.getActivity()) && CPApplication.bIsFirst) {
			// Location starts here only when the network is connected and CPApplication.bIsFirst
			// is set; otherwise onResume falls back to the last cached fix.
			locationHelper.startLocation();
		}
		
		if (TipDialog.shouldShow(context)) {
			CustomDialog.showDialog(new TipDialog(context));
		}
		
		StatTracker.track(context, "GXD_ID_CP_MAP_ZX");

		registerTimeUpReceiver();

		// The argument is 5*60*1000 = 300,000 ms, that is five minutes.
		new PeriodicTask(5*60*1000).start();

		return rootView;
	}

	/**
	 * Flipping CPApplication.bIsFirstStartMain from true to false makes the animation start once,
	 * until something sets the flag again.
	 */
	public void showStartupGuide() {
		if (CPApplication.bIsFirstStartMain) {
			OperationTracker.getInstance().startAnimation(getRequestOwner(), handler);
			CPApplication.bIsFirstStartMain = !CPApplication.bIsFirstStartMain;
		}
	}

	/**
	 * Needs both a network connection and a pending new version; it is called from onCreateView,
	 * onResume and onStateChanged, so each of those can request the update dialog.
	 */
	public void checkUpgrade() {
		if (NetworkUtils.isConnect(context)
				&& CPApplication.getInstance().getUpgradeInfoManager().hasNewVersion()) {
			CPApplication.getInstance().getUpgradeInfoManager()
					.showUpdateDialog(getActivity());
		}
	}

	public void showNewbieGuide() {
		GuideManager.getInstance().show(getActivity(), new GuideListener(this));
	}

	private void bindSearchListeners() {

		// 列表
		findView(R.id.list_show_btn).setOnClickListener(new ListShowClickListener(this));

		// 搜索
		findView(R.id.title_default_search_tv).setOnClickListener(new SearchClickListener(this));

	}

	/**
	 * Dispatches on the result's code, not on seq. A result that is not a ModelManagerBase.ReqInfoTaskBase
	 * throws ClassCastException. Every path returns true.
	 */
	@Override
	protected boolean onRequestSuccess(int seq, Object result) {

		switch (((ModelManagerBase.ReqInfoTaskBase) result).getModelManagerType()) {
		case 8100:

			// Markers are redrawn at once only when the map is visible; otherwise NoticeRunnable
			// is posted 500 ms later.
			if (taskManager != null){
				if (mainVisible) {
					refreshPoiList();
				} else {
					// 通知显示一下
					handler.postDelayed(new NoticeRunnable(this), 500);
				}
			}
			// These steps run even when taskManager is null, so the loading message is always
			// dismissed once the reply arrives.
			dismissLoading();
			categoryShowing = false;
			updateNoticeBar();
			
			// Mode 1 shows the abandon dialog, mode 2 the exit dialog, and any other value shows
			// neither; onResume applies the same rule.
			int abandonMode = UserSession.getInstance().getAbandonMode();
			if (abandonMode == 1) {
				showAbandonDialog();
			} else if (abandonMode == 2) {
				showExitDialog();
			}

			break;
		case 8036: {
			NearbyPoiResult response = (NearbyPoiResult) RequestDataEngine.getInstance().findByInfo(8036);
			ArrayList<NearbyPoi> list = response.list;
			// An empty list returns at once, so neither the dialog nor the tracking call happens.
			if (list.size() == 0) {
				return true;
			}

			// 弹出窗口
			noticeAdapter = new CategoryListDialog(context, list);

			noticeAdapter.setListener(new PoiDialogListener(this, list));
			CustomDialog.showDialog(noticeAdapter);
			OperationTracker.getInstance().showPois(getRequestOwner(), handler, list);
			break;
		}

		case 8037: {
			TaskFlagResult response = (TaskFlagResult) RequestDataEngine.getInstance().findByInfo(8037);
			if (response.success) {
			}
			break;
		}
		case 8038: {
			TaskClaimResult response = (TaskClaimResult) RequestDataEngine.getInstance().findByInfo(8038);
			
			// The toast reports whether the claim succeeded.
			if (response.success) {
					showToast("任务领取成功");
			} else {
				showToast("任务领取失败");
			}
			break;
		}
		default:
			break;
		}

		return true;
	}

	/**
	 * Clearing the markers first removes the old set even when the new list is empty; an empty or
	 * null list only produces the no-data toast, and a non-empty one is drawn with true where
	 * onResume passes false.
	 */
	private void refreshPoiList() {
		poiList = taskManager.getPOIListData();

		mapController.clearMarkers();
		if (poiList == null || poiList.size() == 0) {
			if (poiList != null) {
				poiList.clear();
			}
			showToast(getResources().getString(R.string.poi_loading_no_data));
		} else {
			mapController.addMarkers(poiList, true);
		}

	}

	private void initViews() {

		// 地图
		if (mapController == null) {
			// Fetched only once, so repeated calls keep the same helper; registering this fragment
			// as its listener makes onCameraChangeFinish, onMarkerClick and onMapLoaded reach it.
			mapController = mapContainer.getMapHelper();
			mapController.setListener(this);
		}

		updateHomeTabVisibility();

		// 战迹
		myRecordView = findView(R.id.iv_map_myrecord);

		// 放大地图
		zoomInView = findView(R.id.zoomin_btn);

		// 缩小地图
		zoomOutView = findView(R.id.zoomout_btn);

		// 当前位置
		gpsButton = (ImageButton) findView(R.id.gpsButton);

		// 在offices里面的时候的标
		locationTypeButton = (ImageButton) findView(R.id.location_type_btn);

		// 地图比例尺
		mapScaleValueText = (TextView) findView(R.id.map_scale_value);
		mapScaleImage = (ImageView) findView(R.id.map_scale_img);

		// 运营活动按钮
		operationPanel = (LinearLayout) findView(R.id.linearLayout);

		// 运营活动文字
		autoSwitchText = (AutoSwitchTextView) findView(R.id.mAutoSwitchTextView);
		autoSwitchText.setTextColor(getResources().getColor(R.color.gold_color_task_name));
		autoSwitchText.setTextSize(15.0F);

		marqueeLayout = (LinearLayout) findView(R.id.activity_marquee);
		marqueeLayout.setOnClickListener(new MarqueeClickListener(this));

		// 运营活动的动画
		topUpAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.dlg_top_up);
		operationPanel.startAnimation(topUpAnimation);

		// taskNumText and prefs must be set before updateOperationBar runs below, because it
		// writes the text and reads the stored keys.
		taskNumText = (TextView) findView(R.id.task_num);
		refreshButton = (ImageButton) findView(R.id.refresh_btn);
		operationLayout = (RelativeLayout) findView(R.id.relativelayout_operation);
		refreshLayout = (RelativeLayout) findView(R.id.relativelayout_refresh);

		categoryOverLayout = (LinearLayout) findView(R.id.category_over_layout);
		categoryOverText = (TextView) findView(R.id.category_over_tv);

		updateOperationBar();

		// The button background follows CPApplication.mInOurRoomStatue: true selects the outside
		// selector, false the inside one.
		if (CPApplication.mInOurRoomStatue) {
			locationTypeButton.setBackgroundResource(R.drawable.location_type_outside_selector);
		} else {
			locationTypeButton.setBackgroundResource(R.drawable.location_type_inside_selector);
		}
	}

	/**
	 * A time of 0 or an empty item list hides the panel. Otherwise, before anything has been
	 * shown, the panel stays hidden only if the stored time is at least the config time and the
	 * stored flag is false. For example, config time 5 with stored time 3 gives 5 <= 3 false, so
	 * the panel shows and 5 is stored. This method itself only ever stores true for the flag.
	 */
	private void updateOperationBar() {
		// 是否不显示？
		if (OperationConfig.time == 0) {
			operationPanel.setVisibility(View.GONE);
		} else if (OperationConfig.items.size() > 0){
			// 非重复活动才进行判断？
			if (!operationShown) {
				if (OperationConfig.time <= prefs.getInt(OperationPrefKeys.operationTimeKey, 0) && !prefs.getBoolean(OperationPrefKeys.operationShowKey, true)) {
					operationPanel.setVisibility(View.GONE);
				} else {
					operationShown = true;
					taskNumText.setText(OperationConfig.text);
					operationPanel.setVisibility(View.VISIBLE);
					prefs.putInt(OperationPrefKeys.operationTimeKey, OperationConfig.time);
					prefs.putBoolean(OperationPrefKeys.operationShowKey, true);
				}
			}
		} else{
			operationPanel.setVisibility(View.GONE);
		}
	}

	/**
	 * Each listener receives this fragment; every view field used here must already be set by
	 * initViews.
	 */
	private void bindViewListeners() {

		// 战迹
		myRecordView.setOnClickListener(new MyRecordClickListener(this));

		// 放大
		zoomInView.setOnClickListener(new ZoomInClickListener(this));

		// 缩小
		zoomOutView.setOnClickListener(new ZoomOutClickListener(this));

		// 当前位置，开启定位
		gpsButton.setOnClickListener(new GpsClickListener(this));

		// 刷新
		refreshLayout.setOnClickListener(new RefreshLayoutClickListener(this));
		refreshButton.setOnClickListener(new RefreshClickListener(this));

		// 任务数
		taskNumText.setOnClickListener(new TaskNumClickListener(this));

		// 运营活动跳转
		operationLayout.setOnClickListener(new OperationClickListener(this));

		// 限时悬赏入口
		categoryOverLayout.setOnClickListener(new CategoryOverClickListener(this));
	}

	public void showCategoryDialog() {
		// Guards against opening a second dialog while one is open; the tip preference defaults to
		// true when never stored.
		if (categoryDialog==null || !categoryDialog.isOpen()) {
			
			// Set before the dialog shows so updateNoticeBar keeps the marquee hidden while it is
			// up.
			categoryShowing = true;
			
			// 弹出类型选择窗口
			StatTracker.track(context, "GXD_ID_CP_FL_BUTTON_CLICK");
			
			boolean isTip = PreferenceManager.getDefaultSharedPreferences(context)
					.getBoolean("tip_nearby_expensive_golds", true);
			categoryDialog = new DistributeDataInfo(context, isTip);
			categoryDialog.showAt(getActivity(), categoryOverText,
					categoryOverLayout);
			categoryDialog.setListener(new CategoryDialogListener(this));
	
			List<DataCategoryInfo> events = CategoryManager.getInstance().getCategoryList();
	
			categoryDialog.setCategories(events);
			// INVISIBLE keeps the entry's layout space, so the dialog anchored to it does not
			// shift.
			categoryOverLayout.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * Types 0 to 11 each select a background drawable; any other type leaves the current
	 * background unchanged.
	 */
	private void applyCategoryBackground(DataCategoryInfo event) {
		switch (event.type) {
		case 0:
			categoryOverText.setBackgroundResource(R.drawable.cate_task_bg_selector);
			break;
		case 1:
			categoryOverText.setBackgroundResource(R.drawable.cate_task_door_bg_selector);
			break;
		case 2:
			categoryOverText.setBackgroundResource(R.drawable.cate_task_phone_bg_selector);
			break;
		case 3:
			categoryOverText.setBackgroundResource(R.drawable.cate_task_address_bg_selector);
			break;
		case 4:
			categoryOverText.setBackgroundResource(R.drawable.cate_task_watery_selector);
			break;
		case 5:
			categoryOverText.setBackgroundResource(R.drawable.cate_task_navi_selector);
			break;
		case 6:
			categoryOverText.setBackgroundResource(R.drawable.cate_task_oil_selector);
			break;
		case 7:
			categoryOverText.setBackgroundResource(R.drawable.cate_task_bank_selector);
			break;
		case 8:
			categoryOverText.setBackgroundResource(R.drawable.cate_task_charge_selector);
			break;
		case 9:
			categoryOverText.setBackgroundResource(R.drawable.cate_task_residence_selector);
			break;
		case 10:
			categoryOverText.setBackgroundResource(R.drawable.cate_task_park_selector);
			break;
		case 11:
			categoryOverText.setBackgroundResource(R.drawable.cate_task_xuanshang_selector);
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The map container is resumed before the map helper is used further down.
		mapContainer.onResume();

		if (autoSwitchText != null) {
			autoSwitchText.setAnimEnabled(true);
		}

		// 进入过程中会检查弹出框
		int abandonMode = UserSession.getInstance().getAbandonMode();
		{
			// Dialogs are offered only once the map is visible and a location has arrived, so they
			// do not appear over the loading state.
			if (mainVisible && locationReceived) {
				if (abandonMode == 1) {
					showAbandonDialog();
				} else if (abandonMode == 2) {
					showExitDialog();
				}
			}
		}

		applyCategoryBackground(ConfigDataManager.mDataCategoryInfo);

		// 重新请求刷新
		if (taskManager != null && taskManager.hasPending()) {
			taskManager.resend();
		}

		// 显示一下数据
		mapController.clearMarkers();
		mapController.addMarkers(poiList, false);

		if (OperationConfig.enabled) {
			showNewbieGuide();
		}

		checkUpgrade();

		// When location is blocked, only the session is refreshed; otherwise, with location ready,
		// network connected and no fix yet, the cached last fix is replayed through
		// onLocationChanged, or a loading message stays until the first real fix dismisses it.
		if (isLocationBlocked(context)) {
			SessionManager.getInstance().refresh();
		} else if (isLocationReady(context)) {
			if (NetworkUtils.isConnect(context)) {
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

		updateHomeTabVisibility();
		updateNoticeBar();

		refreshing = false;
	}

	/**
	 * The bar is hidden when there is no topic notice or the tip preference is off. Otherwise the
	 * notices are copied into a new list, and the bar shows only if that list is non-empty and the
	 * category dialog is not open.
	 */
	private void updateNoticeBar() {
		boolean isTip = PreferenceManager.getDefaultSharedPreferences(context)
				.getBoolean("tip_nearby_expensive_golds", true);

		if (TextUtils.isEmpty(CPApplication.showTopicNotice) || !isTip) {
			if (marqueeLayout != null && marqueeLayout.getVisibility() == View.VISIBLE) {
				marqueeLayout.setVisibility(View.GONE);
			}
		} else {
			List<CharSequence> noticeMsg = new ArrayList<CharSequence>();

			for (String string : CPApplication.topicNoticesInfo) {
				noticeMsg.add(string);
			}

			if (noticeMsg.size() > 0 && !categoryShowing) {
				marqueeLayout.setVisibility(View.VISIBLE);
				// Animation is switched off while the data is replaced and switched back on
				// afterwards.
				autoSwitchText.setAnimEnabled(false);

				autoSwitchText.setData(noticeMsg);
				autoSwitchText.setAnimEnabled(true);
			} else {
				marqueeLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onPause() {
		// The map is paused and the marquee animation stopped before the base class pauses.
		mapContainer.onPause();

		if (autoSwitchText != null) {
			autoSwitchText.setAnimEnabled(false);
		}
		super.onPause();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Forwarded after super so the map container adds its own state to the same bundle.
		mapContainer.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// The map container and its helper are torn down first, then the shared listeners and
		// sessions.
		mapContainer.onDestroy();
		mapContainer.getMapHelper().destroy();

		AppStateManager.getInstance().release();

		MapEventHub.getInstance().removeListener(this);

		SessionManager.getInstance().clear();
		SessionManager.getInstance().refresh();

		
		if (locationHelper != null) {
			locationHelper.destroy();
			// Nulled so getLocationHelper returns null after destroy and a second destroy does
			// nothing.
			locationHelper = null;
		}

		GuideManager.getInstance().hide();
		
		unregisterTimeUpReceiver();
		
	}

	/**
	 * Runs only when canRequest allows it; a latitude of 0 or less shows a failure toast instead
	 * of sending anything.
	 */
	private void requestPoiData() {
		if (canRequest()) {

			if (latitude <= 0) {
				showToast("定位失败,请重试");
			} else {
				CPApplication.mHandler.post(new PoiRequestRunnable(this));
				
				// 加载对应的类型数据
				CPGetMapPoiModelManager.StreetInfoReqTask config = new CPGetMapPoiModelManager.StreetInfoReqTask(8100,
						1, 20L, -1, handler, getRequestOwner());

				int poiCategory = CategoryManager.getInstance().getCategoryIndex(
						ConfigDataManager.mDataCategoryInfo.category);

				// Longitude goes first and latitude second, both as strings; the category index
				// comes from the category configured in ConfigDataManager.
				taskManager.mInput.put(String.valueOf(longitude),
						String.valueOf(latitude), Integer.parseInt(GoldConstants.SearchType.Search_New_By_Category.code), 1,
						ConfigDataManager.suggest_num, ConfigDataManager.suggest_radius,
						Integer.parseInt(GoldConstants.VerifyState.POI_No_Verified.code), poiCategory, false, null);

				// The request type 8100 matches case 8100 in onRequestSuccess.
				RequestDataEngine.getInstance().RequestData(config);

				// 记录统计定位数据
				StatTracker.track(context, "TJ20_MINING_MAP_SHOW", poiCategory
						+ "");
			}
		}
	}

	/**
	 * No network gives a toast, and blocked location returns silently. With location ready but no
	 * fix yet, only a loading message shows; the request then comes from onLocationChanged,
	 * because a null lastLocation means no fix has arrived and locationReceived is still false.
	 */
	private void searchNearbyTasks() {
		if (NetworkUtils.isConnect(this.getActivity())) {
			if (isLocationBlocked(context)) {
				return;
			}

			// 当前位置

			if (isLocationReady(context)) {
				if (lastLocation == null) {
					showLoading(getResources().getText(R.string.poi_get_nearby_task).toString());
				} else {
					requestPoiData();
				}
			}
		} else {
			showToast(getResources().getText(R.string.poi_no_netwrok).toString());
		}
	}
	
	@Override
	public void onMapLoaded() {
		dismissLoading();
	}
	
	public LocationHelper getLocationHelper() {
		return locationHelper;
	}
	
	// 自动显示出指导页面
	@Override
	public void onStateChanged(boolean userTriggered) {
		updateHomeTabVisibility();
		updateOperationBar();

		checkUpgrade();

		if (userTriggered || CPApplication.mShowNewbieGuidMain) {
			if (!userTriggered && CPApplication.mShowNewbieGuidMain) {
				showNewbieGuide();
			} else if (CPApplication.mShowNewbieGuidMain && !GuideManager.getInstance().isShowing()) {
				showStartupGuide();
			}
		}
	}
	
	/**
	 * A stored time of 0 means the dialog has never been shown; the new time is saved before the
	 * dialog displays.
	 */
	private void showAbandonDialog() {
		// Show once per day, based on local time, not server time.
		long now = System.currentTimeMillis();
		long prev = prefs.getLong("show_abandon_time", 0L);
		if (prev == 0 || !TimeUtil.isSameDay(now, prev)) {
			prefs.putLong("show_abandon_time", now);

			// A dialog built earlier and now hidden is shown again; otherwise a new one is built,
			// using the session tip text or a fallback string when the tip is empty.
			if (abandonDialog != null && !abandonDialog.isShowing()) {
				abandonDialog.display();
			} else {
				String tip = UserSession.getInstance().getTipText();
				if (TextUtils.isEmpty(tip)) {
					tip = getResources().getString(R.string.abandon_user_text_tip);
				}
				
				abandonDialog = new CPDialog(getActivity());
				abandonDialog.setContent(null,
						tip,
						getResources().getString(R.string.submitscreen_ok),
						new AbandonDialogListener(this)).display();
			}
		}
			
	}
	
	/**
	 * Does nothing while the dialog is showing, and reuses a hidden one.
	 */
	private void showExitDialog() {
		if (exitDialog != null && exitDialog.isShowing()) {
			return;
		}
		if (exitDialog != null && !exitDialog.isShowing()) {
			exitDialog.display();
		} else {
			String tip = UserSession.getInstance().getTipText();
			if (TextUtils.isEmpty(tip)) {
				tip = getResources().getString(R.string.no_app_authority_user_text_tip);
			}
			
			exitDialog = new CPDialog(getActivity());
			exitDialog.setContent(null,
					tip,
					getResources().getString(R.string.myprofile_exit),
					new ExitDialogListener(this));
			// Outside touches cannot close the new dialog, and key presses go to ExitKeyListener.
			exitDialog.setCanceledOnTouchOutside(false);
			exitDialog.setOnKeyListener(new ExitKeyListener(this));
			exitDialog.display();
		}
	}

	private void updateHomeTabVisibility() {
		// A stored user id counts as logged in.
		final boolean loggedIn = UserSession.getInstance().isLoggedIn();
		if (!loggedIn) {
			CPHomeTabActivity.updateLoginState(false);
		} else {
			CPHomeTabActivity.updateLoginState(true);
		}
	}

	/**
	 * Even a delay of 0 queues the runnable, so it runs after the current callback returns.
	 */
	private void postRefreshDelayed(int delayMs) {
		handler.postDelayed(new RefreshDelayedRunnable(this), delayMs);
	}

	@Override
	public void onChecked(int checkedId) {
	}

	@Override
	protected void networkFailed(int seq, Object err) {
		dismissLoading();
		showToast(getResources().getString(R.string.poi_request_failed_desc));
	}
	
	@Override
	public void onCameraChangeFinish(CameraPosition position) {
		if (mapController.getMap() == null) {
			return;
		}
		
		// Exact float comparison with the map's zoom limits; at each limit the matching button is
		// disabled.
		if (position.zoom == mapController.getMap().getMinZoomLevel()) {
			zoomOutView.setEnabled(false);
		} else {
			zoomOutView.setEnabled(true);
		}
		
		if (position.zoom == mapController.getMap().getMaxZoomLevel()) {
			zoomInView.setEnabled(false);
		} else {
			zoomInView.setEnabled(true);
		}
	
		// Each camera change schedules a refresh.
		postRefreshDelayed(0);

	}

	@Override
	public void onMarkerClick(Marker marker) {
		// The marker object must be a GoldInfo2, as placed by addMarkers; otherwise the cast
		// throws ClassCastException.
		GoldInfo2 poi = (GoldInfo2) marker.getObject();
		
		Intent intent = new Intent();
		intent.setClass(context, CPVerifyMainPoiActivity.class);
		// Passing an object as an extra requires GoldInfo2 to be Serializable or Parcelable.
		intent.putExtra("verify_poi_object", poi);
		
		startActivity(intent);

	}

	@Override
	public void onMapVisible() {
		mainVisible = true;
	}

	@Override
	public void onLocationChanged(AMapLocation loc) {
		// Every non-null fix updates the coordinates; only the first one requests data and
		// dismisses loading, and a null fix is ignored.
		if (loc != null) {
			latitude = loc.getLatitude();
			longitude = loc.getLongitude();
			lastLocation = loc;
			if (!locationReceived) {
				locationReceived = true;
				requestPoiData();
				dismissLoading();
			}
			if (firstLocationPending) {
				firstLocationPending = false;
				TaobaoIntentService.reportLocation(context, loc);
			}
		}
	}
	
	@Override
	protected void onRequestError(int seq, Object result) {
		super.onRequestError(seq, result);
		dismissLoading();
	}
	
	/**
	 * locationReceived is set by the first fix; mainVisible is set only in onMapVisible. Both gate
	 * the dialogs in onResume, and mainVisible also gates the marker redraw in onRequestSuccess.
	 */
	public boolean locationReceived = false;
	public boolean mainVisible = false;

	/**
	 * Kept so a hidden dialog can be shown again instead of being rebuilt.
	 */
	public CPDialog abandonDialog = null;
	
	public CPDialog exitDialog = null;

	/**
	 * These static accessors let listener and runnable classes reach private members; the setters
	 * return the value they set.
	 */
	public static double getLatitude(CPMapFragment fragment) {
		return fragment.latitude;
	}

	public static void applyCategoryBackground(CPMapFragment fragment, DataCategoryInfo event) {
		fragment.applyCategoryBackground(event);
	}

	public static boolean setRefreshing(CPMapFragment fragment, boolean refreshing) {
		fragment.refreshing = refreshing;
		return refreshing;
	}

	public static double getLongitude(CPMapFragment fragment) {
		return fragment.longitude;
	}

	public static boolean setCategoryShowing(CPMapFragment fragment, boolean categoryShowing) {
		fragment.categoryShowing = categoryShowing;
		return categoryShowing;
	}

	public static Context getContext(CPMapFragment fragment) {
		return fragment.context;
	}

	public static void refreshPoiList(CPMapFragment fragment) {
		fragment.refreshPoiList();
	}

	public static CategoryListDialog getNoticeAdapter(CPMapFragment fragment) {
		return fragment.noticeAdapter;
	}

	public static LinearLayout getMarqueeLayout(CPMapFragment fragment) {
		return fragment.marqueeLayout;
	}

	public static boolean isRefreshing(CPMapFragment fragment) {
		return fragment.refreshing;
	}

	public static MapHelper getMapController(CPMapFragment fragment) {
		return fragment.mapController;
	}

	public static Animation getTopUpAnimation(CPMapFragment fragment) {
		return fragment.topUpAnimation;
	}

	public static LinearLayout getOperationPanel(CPMapFragment fragment) {
		return fragment.operationPanel;
	}

	public static SharedPrefs getPrefs(CPMapFragment fragment) {
		return fragment.prefs;
	}

	public static void searchNearbyTasks(CPMapFragment fragment) {
		fragment.searchNearbyTasks();
	}

	public static void requestPoiData(CPMapFragment fragment) {
		fragment.requestPoiData();
	}

	public static DistributeDataInfo getCategoryDialog(CPMapFragment fragment) {
		return fragment.categoryDialog;
	}

	public static AutoSwitchTextView getAutoSwitchText(CPMapFragment fragment) {
		return fragment.autoSwitchText;
	}

	public static void updateNoticeBar(CPMapFragment fragment) {
		fragment.updateNoticeBar();
	}

	public static TextView getMapScaleValueText(CPMapFragment fragment) {
		return fragment.mapScaleValueText;
	}

	public static ImageView getMapScaleImage(CPMapFragment fragment) {
		return fragment.mapScaleImage;
	}

}
