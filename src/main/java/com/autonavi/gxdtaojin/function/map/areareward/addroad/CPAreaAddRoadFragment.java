/*
 * Runs a map screen where the user draws one new road segment inside an area task, picks a side of
 * it, then photographs and checks that road. The mode field steps through add-start, add-end,
 * choose-side, modify and modify-confirm; map taps place the start and end markers, the next
 * button moves between modes and sends requests, and onBackPressed walks the modes back. Server
 * replies arrive in onResult and onDataUpdated. A successful relate request is chained into a save
 * request, whose success parses the returned shape into segments and draws them. Check results are
 * drawn by refreshRoads from checkInfoList and badPointSet. When the view is torn down without a
 * successful upload, a delete request is sent and the temporary data is discarded.
 */
package com.autonavi.gxdtaojin.function.map.areareward.addroad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.BitmapDescriptor;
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
import com.autonavi.gxdtaojin.base.TitleBar;
import com.autonavi.gxdtaojin.base.fragment.SingleMapFragment;
import com.autonavi.gxdtaojin.data.AreaGetTaskInfo;
import com.autonavi.gxdtaojin.data.AreaRoadCheckInfo;
import com.autonavi.gxdtaojin.data.ConfigInfo;
import com.autonavi.gxdtaojin.data.PackTaskDataInfo;
import com.autonavi.gxdtaojin.data.UserCaptureTrackInfo;
import com.autonavi.gxdtaojin.function.AreaPicList.GTAreaPicListActivity;
import com.autonavi.gxdtaojin.function.CPEnvironmentActivity;
import com.autonavi.gxdtaojin.function.map.areareward.CPPolyline;
import com.autonavi.gxdtaojin.function.map.areareward.CPSimulatePicData;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.camera.GxdProBurstCameraActivity;
import com.autonavi.gxdtaojin.toolbox.camera.RewardCameraActivity;
import com.autonavi.gxdtaojin.toolbox.database.AreaGetTaskDataManager;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.toolbox.location.LocationHelper;
import com.autonavi.gxdtaojin.toolbox.manager.BitmapManager;
import unnamed.MapGeometry;
import unnamed.StringNumberUtils;
import com.autonavi.gxdtaojin.toolbox.utils.ScaleLine;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.hjq.permissions.XXPermissions;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.Logger6;
import com.autonavi.gxdtaojin.base.GlobalValue;
import unnamed.DensityUtil;
import com.autonavi.gxdtaojin.toolbox.utils.CoordinateUtil;
import com.autonavi.gxdtaojin.application.Urls;
import unnamed.IdGenerator;
import unnamed.LocationCache;
import unnamed.LocationInfo;
import com.hjq.permissions.OnPermissionCallback;
import unnamed.PermissionHelper;
import unnamed.ProgressRequest;
import com.autonavi.gxdtaojin.model.rewardrecord.map.addRoad.CPAddRoadForceRemoveModelManager;
import com.autonavi.gxdtaojin.model.rewardrecord.map.addRoad.CPRoadDeleteModelManager;
import com.autonavi.gxdtaojin.model.rewardrecord.map.addRoad.CPRoadRelateModelManager;
import com.autonavi.gxdtaojin.model.rewardrecord.map.addRoad.CPRoadSaveModelManager;
import com.autonavi.gxdtaojin.model.rewardrecord.map.addRoad.CPRoadSaveUpdateModelManager;
import unnamed.ToastUtils;

public class CPAreaAddRoadFragment extends NewBaseFragment implements AdapterView.OnItemClickListener, LocationSource,
AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter, AMap.OnMapClickListener,
AMap.OnMapLoadedListener, LocationHelper.LocationListener, AMap.OnCameraChangeListener, AMap.OnMarkerDragListener {
	public final static String TAG = "CPAreaAddRoadFragment";

	public static final String ADD_ROAD_SUFFIX = "_addroad";
	
	/**
	 * Argument keys read by initArguments for the initial camera. KEY_BAD_POINT is also the bundle
	 * key under which badPointSet goes to the picture list, to the camera and back to the caller.
	 */
	public static final String KEY_LAT = "lat";
	public static final String KEY_LNG = "lng";
	public static final String KEY_ZOOM = "zoom";
	public static final String KEY_BAD_POINT = "bad_point";
	
	/**
	 * Request codes for startActivityForResult. onActivityResult refreshes the screen only when
	 * one of them comes back with RESULT_OK.
	 */
	private static final int REQUEST_PIC_LIST = 1001;
	private static final int REQUEST_CAMERA = 1002;
	
	private static final float DEFAULT_ZOOM = 16;
	private static final float BIG_SCREEN_DENSITY = 3.0f;
	private static final float ROAD_LINE_WIDTH = 12;
	private static final float PREVIEW_LINE_WIDTH = 3;
	private static final float SIDE_LINE_WIDTH = 3;
	/**
	 * Metres, compared with AMapUtils.calculateLineDistance between the start and end markers in
	 * isRoadLongEnough.
	 */
	private static final double MIN_ROAD_LENGTH = 50;
	private float density = DensityUtil.getDensity(CPApplication.mContext);
	
	private static final String TITLE_CLICKABLE = "clickable";// 可点击的marker的title
	private static final String TITLE_UNCLICKABLE = "unclickable";// 不可点击的marker的title
	private static final String TITLE_ADD_ROAD_START = "add_road_start";
	private static final String TITLE_ADD_ROAD_END = "add_road_end";
	
	private static final int MODE_ADD_START = 1;// 增加道路状态，添加起始点
	private static final int MODE_ADD_END = 2;// 增加道路状态，添加终点
	private static final int MODE_CHOOSE_SIDE = 3;// 增加道路状态，选择哪一侧
	private static final int MODE_MODIFY = 4;// 道路调整状态，长按起始点、终点进行道路调整
	private static final int MODE_MODIFY_CONFIRM = 5;// 道路调整状态，选择哪一侧
	/**
	 * Distance in pixels from the road's on-screen midpoint to each side checkbox, equal to 50 dp.
	 * For example, a density of 3 gives 150 px.
	 */
	private static final float MIN_SIDE_OFFSET_PX = DensityUtil.getDensity(CPApplication.mContext) * 50.0f;
	/**
	 * Height of the add_road_aside bitmap, decoded in initArguments. Half of it is subtracted so
	 * each checkbox centres on its computed side point.
	 */
	private int sideOffsetPx; //侧方标识大小尺寸

	private RelativeLayout mapElementLayout;// 地图元素布局
	private ImageView roadModifyView;// 道路调整
	private ImageButton zoomInButton;// 地图放大按钮
	private ImageButton zoomOutButton;// 地图缩小按钮
	private ImageButton gpsButton;// 返回当前位置按钮
	private View checkView;// 检查按钮
	private RelativeLayout areaWorkingLayout;// 区域作业页面布局
	private RelativeLayout addingLayout;// 新增路布局
	private View recordView;// 记录布局
	private TextView photoCountView;// 照片数量文本
	private View cameraView;// 拍照按钮
	private TextView submitView;// 提交按钮
	private RelativeLayout tipLayout;// 提示布局
	private TextView tipTextView;// 提示文本
	private Button nextButton;// 下一步/新增按钮
	private EditText simulateCountEdit;//模拟数量
	private EditText simulateOriginEdit;//模拟从某个地方开始
	private Button simulateButton;
	private TextView scaleValueView;// 比例尺文本
	private ImageView scaleImage; // 比例尺
	private CheckBox aSideCheck;// A侧选中框
	private CheckBox bSideCheck;// B侧选中框
	private TextView topTitleView;// 标题文本

	private LayoutInflater inflater;
	private Polyline previewLine;
	private Context context;
	private AreaGetTaskInfo areaTask;// 区域任务数据，如背景、道路、坏点等
	/**
	 * Starts as a fresh IdGenerator id and is replaced by the server's sub id after every
	 * successful save or update. Checks, deletes, force removes and the camera all use the current
	 * value.
	 */
	private String roadId;// 道路id，每次加都是一个新的id
	/**
	 * Keeps the id generated when the view was created. Update requests send this one even after
	 * roadId has been replaced.
	 */
	private String tempRoadId;// 修改道路请求使用的关联id
	private HashMap<String, Marker> badMarkers = new HashMap<String, Marker>();// 不通过的marker
	/**
	 * Shape string of the saved road as returned by the server, in "lng,lat;lng,lat" form. It is
	 * parsed into addedRoads and passed to the camera.
	 */
	private String roadShape; // 要修改的道路
	/**
	 * Segments parsed from roadShape. It is cleared before every re-parse so segments are not
	 * doubled, and it is appended to the task's added road list when saved.
	 */
	private ArrayList<CPPolyline> addedRoads = new ArrayList<CPPolyline>(); // 新增的道路
	private boolean destroyed; // 界面已经销毁
	private HashMap<String, Marker> pictureMarkers = new HashMap<String, Marker>();// 图片所在marker
	private CPCommonDialog dialog;
	/**
	 * Polylines keyed by road id. Through putPolyline, a new line under an existing id removes the
	 * old one from the map.
	 */
	private HashMap<String, Polyline> roadPolylines = new HashMap<String, Polyline>();// 道路
	private HashMap<String, Polyline> finishedPolylines = new HashMap<String, Polyline>();// 已新增的道路
	private CPAddRoadTempDataController taskManager;
	private CPRoadRelateModelManager roadAddService;// 新增道路请求request
	private CPRoadSaveModelManager roadInsertService;// 新增道路打断原有道路请求request
	private CPRoadSaveUpdateModelManager roadUpdateService;// 修改道路请求request
	private CPRoadDeleteModelManager roadDeleteService;// 删除道路请求request
	private CPAddRoadForceRemoveModelManager roadForceRemoveService;// 强制删除道路请求request
	private ProgressRequest progressRequest;
	/**
	 * Set by the road check result. It decides whether submit saves or only shows a tip, and
	 * whether onDestroyView deletes the road on the server.
	 */
	private boolean uploadSucceeded;// 是否上传作业图片成功
	private AMap aMap;
	private double currentLat;// 当前位置
	private double currentLng;
	private ConfigInfo configInfo;// 配置信息
	/**
	 * Current step of the add/modify flow. Marker clicks, map clicks, back presses, the next
	 * button and several redraw methods branch on it.
	 */
	private int mode= MODE_ADD_START;// 新增道路界面状态
	private Marker startMarker;
	private Marker endMarker;
	/**
	 * Force-remove request built once in initServices and resent by each deleteRoad call.
	 */
	private ModelManagerBase.ReqInfoTaskBase pendingRequest;// 强制删除请求
	private int startIconRes;//开始Marker图标，不同屏幕密度使用不同图标
	private BitmapDescriptor endIcon;
	/**
	 * Descriptor last set on the end marker. refreshEndMarkerIcon recycles it once a new one
	 * replaces it.
	 */
	private BitmapDescriptor lastEndIcon;
	private int startCircleRes;//开始Marker周围圆图标
	private int endCircleRes;//结束点周围图标
	private int grayColor;
	private int greenColor;
	/**
	 * Positions the start and end markers are moved back to when modify mode is entered. They are
	 * set from taps, add-start drags, the first parsed segment and the markers just before an
	 * update's markers are removed.
	 */
	private LatLng modifyStartPoint;//调整道路的起始点
	private LatLng modifyEndPoint;//调整道路的终点
	/**
	 * Camera target read from the arguments. Backing out of add-end mode restores it.
	 */
	private LatLng initialCenter;//初始中心点
	private float initialZoom;//初始缩放级别
	/**
	 * Set by moveCameraToRoad(true) and consumed once by finishCameraMove, which then shows and
	 * positions the side checkboxes.
	 */
	private boolean cameraMoving = false;
	/**
	 * Endpoint markers grouped by road id, so clearTodoMarkers can remove every one of them.
	 */
	private HashMap<String, ArrayList<Marker>> todoEndMarkers = new HashMap<String, ArrayList<Marker>>();// 待采集的道路关联点marker
	private List<Polygon> polygons = new ArrayList<Polygon>();// 多边形
	
	/**
	 * Picture ids drawn as gray markers. It is passed to the picture list and the camera, and
	 * returned to the caller after a save when non-empty.
	 */
	public HashSet<String> badPointSet = new HashSet<String>();
	/**
	 * Check results read by refreshRoads and refreshPictureMarkers and passed to the camera. The
	 * shown code only reads this list.
	 */
	public ArrayList<AreaRoadCheckInfo> checkInfoList = new ArrayList<AreaRoadCheckInfo>();
	/**
	 * Top-left view position of the checked side box, converted to a map coordinate for add and
	 * update requests.
	 */
	private Point sidePoint;

	/***********************************
	 * 地图API接口
	 ***************/
	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {
		// Uses the last cached fix, or a zeroed location when none exists. The location marker and
		// accuracy circle are drawn at once, before any live update arrives.
		LocationInfo locInfo = LocationCache.getInstance().getLastLocation();
		if (locInfo == null) {
			locInfo = new LocationInfo();
			locInfo.accuracy = 0;
			locInfo.latitude = 0;
			locInfo.longitude = 0;
		}
		currentLat = locInfo.latitude;
		currentLng = locInfo.longitude;
		SingleMapFragment.createCircle();
		SingleMapFragment.centerMarkerAt(aMap.getProjection().toScreenLocation(new LatLng(currentLat, currentLng)));
		SingleMapFragment.updateCircle(new LatLng(currentLat, currentLng), locInfo.accuracy);
	}

	@Override
	public void deactivate() {
	}

	public void onLocationStopped() {
	}

	@Override
	public void onDataUpdated(int nType, Object param) {
		// Failure callback for every request this screen sends, dispatched on the model type
		// carried by param. Any exception, such as a param of another type, is only printed.
		Logger6.debug(TAG, "networkFailed");
		try {
			int errCode = -1;
			int callId = ((ModelManagerBase.ReqInfoTaskBase) param).getModelManagerType();
			if (callId == CPModelTypeDefine.AUTONAVI_AREA_WRORKING_ADD_ROAD_CHECK_MODEL) {// 提交作业道路
				uploadSucceeded = false;
				CPAddRoadCheckController.getInstance().networkFailed();
			} else if (callId == CPModelTypeDefine.AUTONAVI_AREA_ADD_ROAD_FORCE_REMOVE_MODEL) {
				Logger6.error(TAG, "force remove fail");
			} else if (callId == CPModelTypeDefine.AUTONAVI_ANDROAR_ROADRELATION_MODEL) {// 增加道路
				// An errno other than -1 is shown as a timeout toast. With -1 the server's own
				// error text is shown. The insert and update branches below follow the same rule.
				errCode = roadAddService.getErrno();
				if (errCode != -1) {
					ToastUtils.show(getResources().getString(R.string.reward_area_add_road_time_out));
					MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_ADDROAD_ADD_ADDFAIL_OVERTIME");
				} else {
					ToastUtils.show(roadAddService.getErrinfo());
					MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_ADDROAD_ADD_ADDFAIL_OVERADD");
				}
			} else if (callId == CPModelTypeDefine.AUTONAVI_ANDROAR_ROADSAVE_MODEL) {// 切断道路
				errCode = roadInsertService.getErrno();
				if (errCode != -1) {
					ToastUtils.show(getResources().getString(R.string.reward_area_add_road_time_out));
					MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_ADDROAD_ADD_ADDFAIL_OVERTIME");
				} else {
					ToastUtils.show(roadInsertService.getErrinfo());
				}
			} else if (callId == CPModelTypeDefine.AUTONAVI_ANDROAR_ROADDELETED_MODEL) {// 删除道路

			} else if (callId == CPModelTypeDefine.AUTONAVI_ANDROAR_ROADSAVE_UPDATE_MODEL) {// 更新道路
				errCode = roadUpdateService.getErrno();
				if (errCode != -1) {
					ToastUtils.show(getResources().getString(R.string.reward_area_add_road_time_out));
					MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_ADDROAD_ADD_ADDFAIL_OVERTIME");
				} else {
					ToastUtils.show(roadUpdateService.getErrinfo());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onResult(int nType, Object param) {
		Logger6.debug(TAG, "updateSuccessData");
		int callId = ((ModelManagerBase.ReqInfoTaskBase) param).getModelManagerType();
		if (callId == CPModelTypeDefine.AUTONAVI_AREA_WRORKING_ADD_ROAD_CHECK_MODEL) {// 提交作业道路
			uploadSucceeded = true;
			roadModifyView.setVisibility(View.INVISIBLE);
			CPAddRoadCheckController.getInstance().updateSuccessData();
		} else if (callId == CPModelTypeDefine.AUTONAVI_AREA_ADD_ROAD_FORCE_REMOVE_MODEL) {
			removeRoadPolyline(roadId);
			checkRoads(true);
		} else if (callId == CPModelTypeDefine.AUTONAVI_ANDROAR_ROADRELATION_MODEL) {// 增加道路
			// The relate reply supplies the road shape and the side it resolved. These feed
			// straight into the save request, so one press of the add button leads to two round
			// trips.
			roadShape = roadAddService.getPolyline();
			requestInsertRoad(roadAddService.getSide());
		} else if (callId == CPModelTypeDefine.AUTONAVI_ANDROAR_ROADSAVE_MODEL) {// 插入道路
			dismissLoadingDialog();
			addedRoads.clear();
			showToast(getResources().getString(R.string.reward_area_add_road_add_succ));
			// From here on roadId is the server's sub id, and the temporary data controller is
			// rebound to it so later photos attach to the saved road.
			roadId = roadInsertService.getRoadSubId();
			taskManager.setParams(areaTask.getmAreaId(), areaTask.getmTaskId(), roadId);
			
			setMapControlsEnabled(true);
			setSideChecksVisible(false);
			
			// Switching to choose-side before the markers are removed matters. In that mode
			// removeStartMarker and removeEndMarker take the markers off the map but keep the
			// fields, which the modify button later reads.
			applyUiMode(MODE_CHOOSE_SIDE);
			roadModifyView.setVisibility(View.VISIBLE);
			removeStartMarker();
			removeEndMarker();
			removePreviewLine();
			tipLayout.setVisibility(View.VISIBLE);
			topTitleView.setText(getResources().getString(R.string.reward_area_add_road_top_tip_working));
			parseRoadShape(roadShape);
			MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_ADDROAD_ADD_FINISHADD");
		} else if (callId == CPModelTypeDefine.AUTONAVI_ANDROAR_ROADDELETED_MODEL) {// 删除道路

		} else if (callId == CPModelTypeDefine.AUTONAVI_ANDROAR_ROADSAVE_UPDATE_MODEL) {// 修改道路
			dismissLoadingDialog();
			addedRoads.clear();
			showToast(getResources().getString(R.string.reward_area_add_road_add_succ));
			// After an update the road gets a new sub id, so each photo already taken is moved to
			// it.
			roadId = roadUpdateService.getRoadSubId();
			taskManager.setParams(areaTask.getmAreaId(), areaTask.getmTaskId(), roadId);
			for (UserCaptureTrackInfo photo : taskManager.getCheckDataTempList()) {
				photo.mRoadId = roadId;
			}
			setMapControlsEnabled(true);
			setSideChecksVisible(false);
			
			applyUiMode(MODE_CHOOSE_SIDE);
			roadModifyView.setVisibility(View.VISIBLE);
			// Captured before the markers are removed, so a later modify starts from the positions
			// just sent.
			modifyStartPoint = startMarker.getPosition();
			modifyEndPoint = endMarker.getPosition();
			removeStartMarker();
			removeEndMarker();
			removePreviewLine();
			roadShape = roadUpdateService.getPolyline();
			tipLayout.setVisibility(View.VISIBLE);
			topTitleView.setText(getResources().getString(R.string.reward_area_add_road_top_tip_working));
			parseRoadShape(roadShape);
			// Re-checks with ifCheckWithoutData true, so the updated road is checked even without
			// new photos.
			checkRoads(true);
		}
		return true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result from the picture list or the camera refreshes the screen. A cancelled
		// return leaves counts and markers as they were.
		boolean fromPicList = requestCode == REQUEST_PIC_LIST && resultCode == Activity.RESULT_OK;
		boolean fromCamera = requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK;
		if (fromPicList || fromCamera) {
			refreshPhotoCount();
			refreshPictureMarkers();
			checkRoads(false);
		}
	}

	/**
	 * Registers this fragment as location source and as the map's marker, info window, click,
	 * drag, camera and load listener. It turns off built-in zoom buttons, compass, scale, rotation
	 * and tilt, because the layout has its own zoom, GPS and scale views.
	 */
	public void initMap() {
		aMap.setLocationSource(this);
		aMap.getUiSettings().setMyLocationButtonEnabled(false);
		aMap.setMyLocationEnabled(true);
		aMap.setOnMarkerClickListener(this);
		aMap.setOnInfoWindowClickListener(this);
		aMap.setInfoWindowAdapter(this);

		aMap.getUiSettings().setZoomControlsEnabled(false);
		aMap.getUiSettings().setCompassEnabled(false);

		aMap.getUiSettings().setRotateGesturesEnabled(false);
		aMap.getUiSettings().setTiltGesturesEnabled(false);
		aMap.setOnMapClickListener(this);
		aMap.setOnMarkerDragListener(this);// 监听marker拖动事件
		aMap.setOnCameraChangeListener(this);
		aMap.getUiSettings().setScaleControlsEnabled(false);
		aMap.setOnMapLoadedListener(this);
	}

	public boolean isMapFragment() {
		return true;
	}

	@Override
	public void onCameraChange(CameraPosition cp) {
		// Keeps the location marker pinned to the current fix while the camera moves, since its
		// screen position changes with every frame.
		SingleMapFragment.centerMarkerAt(aMap.getProjection().toScreenLocation(new LatLng(currentLat, currentLng)));
	}

	@Override
	public void onCameraChangeFinish(CameraPosition cp) {
		if (aMap == null) {
			return;
		}
		SingleMapFragment.centerMarkerAt(aMap.getProjection().toScreenLocation(new LatLng(currentLat, currentLng)));
		// In add-end mode the zoom buttons stay as setMapControlsEnabled left them. Elsewhere
		// zoom-out is disabled at the map's minimum zoom and zoom-in at its maximum.
		if (mode != MODE_ADD_END) { // 新增道路的第二步，不需要控制地图缩放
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
		}
		updateScaleBar();
		// Also one of the two ways a pending road camera move is completed; see moveCameraToRoad.
		finishCameraMove();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The listener added here is removed in onDestroyView. The request managers and the
		// force-remove request are set up before any view exists.
		context = getHostActivity();
		LocationHelper.getInstance().addListener(this);
		initServices();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_map_area_add_road, null);

		this.inflater = inflater;
		// The "shape_road" argument is a task id looked up in the local task store. An empty or
		// unknown id backs out and returns no view.
		String json = getArguments().getString("shape_road");
		if (TextUtils.isEmpty(json) || (areaTask = AreaGetTaskDataManager.getInstance().getAreaGetTaskDataById(json)) == null) {
			onBackPressed();
			return null;
		}

		// Every visit starts with a new road id.
		roadId = IdGenerator.newId();
		tempRoadId = roadId;
		CPAddRoadCheckController.getInstance().setFragment(this);
		taskManager = CPAddRoadTempDataController.getInstance();
		// Must run before initViews, because initViews draws the area polygon and roads with the
		// map and gray colour that initArguments sets up.
		initArguments();
		initViews();
		initTitleBar();
		bindListeners();
		MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_ADDROAD_CLICK");
		updateScaleBar();
		return rootView;
	}

	@Override
	public void onDestroy() {
		CPAddRoadCheckController.getInstance().destroy();
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		// Marking the view destroyed makes later refreshRoads calls return without touching the
		// map.
		LocationHelper.getInstance().removeListener(this);
		destroyed = true;
		CPAddRoadCheckController.getInstance().destroyView();
		// 没有上传成功
		if (!uploadSucceeded) {
			// A road that never passed the upload is deleted on the server. The temp controller is
			// told to discard its data in the same case.
			requestDeleteRoad();
		}
		taskManager.destroy(!uploadSucceeded);
		super.onDestroyView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void onLocationChanged(AMapLocation aLocation) {
		// Only fixes with error code 0 are used. The first fix, with currentLat still 0, always
		// moves the marker and circle.
		if (aLocation.getErrorCode() == 0) {
			boolean update = true;
			if (currentLat != 0) {
				// 如果经纬度与前一次没有变化，则不更新
				update = false;
				// After the first fix, the incoming location is overwritten with the cache's last
				// location. The marker then moves only if that differs from the stored position by
				// a positive distance.
				LocationInfo curLoc = LocationCache.getInstance().getLastLocation();
				if (null != curLoc) {
					aLocation.setLatitude(curLoc.latitude);
					aLocation.setLongitude(curLoc.longitude);
				}
				double distance = CoordinateUtil.calculateDistance(new LatLng(currentLat, currentLng), new LatLng(aLocation.getLatitude(), aLocation.getLongitude()));
				if (distance != 0 && distance > 0) {
					update = true;
				}
			}

			// The stored position is updated even when nothing is redrawn.
			currentLat = aLocation.getLatitude();
			currentLng = aLocation.getLongitude();
			if (update) {
				SingleMapFragment.centerMarkerAt(aMap.getProjection().toScreenLocation(new LatLng(currentLat, currentLng)));
				SingleMapFragment.updateCircle(new LatLng(aLocation.getLatitude(), aLocation.getLongitude()),
						aLocation.getAccuracy());
			}
		}
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
	}

	@Override
	public View getInfoWindow(Marker marker) {
		return null;
	}

	@Override
	public View getInfoContents(Marker arg0) {
		return null;
	}

	@Override
	public void onMapClick(LatLng clickedPoint) {
		// In choose-side mode taps are ignored, so the road stays as saved.
		if (mode == MODE_CHOOSE_SIDE) {
			return;
		}
		// The first tap places the start marker and the second places the end marker and draws the
		// preview line. Further taps do nothing until the markers are removed.
		if (startMarker == null) {
			modifyStartPoint = clickedPoint;
			addStartMarker(clickedPoint);
			tipTextView.setText(getResources().getString(R.string.reward_area_add_road_tip2));
		} else {
			if (endMarker == null) {
				modifyEndPoint = clickedPoint;
				addEndMarker(clickedPoint);
				drawPreviewLine(startMarker.getPosition(), endMarker.getPosition());
				nextButton.setEnabled(true);
				// The return value is ignored here. A road under 50 m only raises a toast, and the
				// next button re-checks the length.
				isRoadLongEnough();
			}
		}
	}

	@Override
	public void onMapLoaded() {
		// Once tiles are loaded the camera fits the whole task polygon.
		zoomToShape(areaTask.getmPolygon());
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Only markers titled clickable carry an AreaRoadCheckInfo object; showBadMarkers creates
		// them. Returning true consumes every marker click, so no marker triggers the map's
		// default click handling.
		if (TITLE_CLICKABLE.equals(marker.getTitle())) {
			AreaRoadCheckInfo info = (AreaRoadCheckInfo) marker.getObject();
			if (info != null) {
				showRoadCheckDialog(info);
			}
		} else if (TITLE_ADD_ROAD_START.equals(marker.getTitle())) {
			if (endMarker != null) {

			}
		} else if (TITLE_ADD_ROAD_END.equals(marker.getTitle())) {
		}
		return true;
	}

	@Override
	public void onMarkerDrag(Marker marker) {
		// The preview line follows whichever marker is dragged. The end-marker branch expects the
		// start marker and preview line to exist, which holds once both markers are placed.
		LatLng position = marker.getPosition();

		if (marker.equals(endMarker)) {
			List<LatLng> pointsList = new ArrayList<LatLng>();
			pointsList.add(startMarker.getPosition());
			pointsList.add(position);
			previewLine.setPoints(pointsList);
		} else if (marker.equals(startMarker)) {
			if (previewLine != null && endMarker != null) {
				List<LatLng> pointsList = new ArrayList<LatLng>();
				pointsList.add(position);
				pointsList.add(endMarker.getPosition());
				previewLine.setPoints(pointsList);
			}
		}
		// Redraws the distance label on the end marker at every drag step, so it shows the live
		// length.
		refreshEndMarkerIcon();
	}

	@Override
	public void onMarkerDragEnd(Marker marker) {
		// 记录修改的道路位置
		if (mode == MODE_ADD_START) {
			if (startMarker != null) {
				modifyStartPoint = startMarker.getPosition();
			}
			if (endMarker != null) {
				modifyEndPoint = endMarker.getPosition();
			}
		}

		if (marker.equals(endMarker)) {
			endMarker.setPosition(marker.getPosition());
		} else if (marker.equals(startMarker)) {
			startMarker.setPosition(marker.getPosition());
		}
		refreshEndMarkerIcon();
		// A start drag before the end marker exists has no line to update.
		if (previewLine == null || endMarker == null) {
			return;
		}

		List<LatLng> pointsList = new ArrayList<LatLng>();
		pointsList.add(startMarker.getPosition());
		pointsList.add(endMarker.getPosition());
		previewLine.setPoints(pointsList);

	}

	@Override
	public void onMarkerDragStart(Marker marker) {

	}

	@Override
	public void onPause() {
		// The shared map fragment's registration follows this fragment's visibility.
		SingleMapFragment.unregister();
		super.onPause();
	}

	@Override
	public void onResume() {
		SingleMapFragment.register();
		super.onResume();
		// Clears the camera flag that startCamera sets before launching a camera screen.
		LocationCache.getInstance().setCameraMode(false);
	}

	/**
	 * Redraws picture markers, checked roads and finished roads from the current checkInfoList.
	 * With onlyBadPoint false, bad and endpoint markers are cleared and redrawn only when ifFailed
	 * is true. With onlyBadPoint true, existing ones are left as they are.
	 */
	public void refreshRoads(boolean ifFailed, boolean onlyBadPoint) {
		if (destroyed) {
			return;
		}
		refreshPictureMarkers();
		drawCheckRoads(checkInfoList);
		drawFinishedRoads();
		if (!onlyBadPoint) {
			clearBadMarkers();
			clearTodoMarkers();
			if (ifFailed) {
				showBadMarkers(checkInfoList);
				showTodoEndpoints(checkInfoList);
			}
		}
	}

	/**
	 * Rebuilds every picture marker from scratch in layers keyed by picture id. Through putMarker,
	 * a later layer replaces an earlier marker for the same id. For example, a picture that is a
	 * check photo (green), is listed in a result with oper 2 (red) and is in badPointSet ends up
	 * gray.
	 */
	public void refreshPictureMarkers() {
		clearPictureMarkers();
		LinkedHashMap<String, PackTaskDataInfo> allPicMap = taskManager.getPicDataTempMap();
		if (allPicMap == null || allPicMap.size() == 0) {
			return;
		}
		// 道路上的点
		ArrayList<UserCaptureTrackInfo> list = taskManager.getCheckDataTempList();// 从作业图片里获取
		if (list != null) {
			for (UserCaptureTrackInfo photoRecord: list) {
				// A check photo missing from the picture map gives null info. addPackMarker then
				// returns null, so the mPicTrueId access below runs only when info exists.
				PackTaskDataInfo info = allPicMap.get(photoRecord.mPictureId);
				Marker marker = addPackMarker(info, R.drawable.marker_area_working_green);
				if (marker != null) {
					putMarker(pictureMarkers, info.mPicTrueId, marker);
				}
			}
		}
		//增加道路检测图片
		if (checkInfoList != null) {
			for (AreaRoadCheckInfo info : checkInfoList) {
				if (info == null) {
					continue;
				}
				ArrayList<String> pointList = info.getmShowPoints();
				for (String id : pointList) {
					PackTaskDataInfo dataInfo = allPicMap.get(id);
					Marker marker = addPackMarker(dataInfo, R.drawable.marker_area_working_green);
					if (marker != null) {
						putMarker(pictureMarkers, dataInfo.mPicTrueId, marker);
					}
				}
				// Pictures named by a result are red when its oper is 0 or 2 and green otherwise.
				pointList = info.getmPicIds();
				for (String id : pointList) {
					PackTaskDataInfo dataInfo = allPicMap.get(id);
					int oper = info.getmOper();
					Marker marker = addPackMarker(dataInfo, (oper == 0 || oper == 2)
							? R.drawable.marker_area_working_red : R.drawable.marker_area_working_green);
					if (marker != null) {
						putMarker(pictureMarkers, dataInfo.mPicTrueId, marker);
					}
				}
			}
		} else {
			// Used only when checkInfoList has been set to null, in which case every stored
			// picture is drawn green.
			for (Map.Entry<String, PackTaskDataInfo> entrySet : allPicMap.entrySet()) {
				Marker marker = addPackMarker(entrySet.getValue(), R.drawable.marker_area_working_green);
				if (marker != null) {
					putMarker(pictureMarkers, entrySet.getKey(), marker);
				}
			}
		}
		
		// 坏点
		if (badPointSet != null) {
			// Drawn last, so gray wins over any colour given above.
			for (String id: badPointSet) {
				PackTaskDataInfo info = allPicMap.get(id);
				Marker marker = addPackMarker(info, R.drawable.marker_area_working_gray);
				if (marker != null) {
					putMarker(pictureMarkers, info.mPicTrueId, marker);
				}
			}
		}
	}

	/**
	 * 展示坏点标注
	 * 
	 * @param checkReturnList
	 */
	private void showBadMarkers(List<AreaRoadCheckInfo> checkReturnList) {
		// 为空或者大小为0，直接返回
		if (checkReturnList == null || checkReturnList.size() == 0) {
			return;
		}
		// 如果正在调整道路，直接返回
		if (mode == MODE_MODIFY ||mode == MODE_MODIFY_CONFIRM) {
			return;
		}
		// The map is emptied here without removing markers. refreshRoads calls clearBadMarkers
		// before this.
		badMarkers.clear();
		for (AreaRoadCheckInfo info : checkReturnList) {
			// code为100 或者 不存在标注坐标
			if (info.getmCode() == 100 || TextUtils.isEmpty(info.getmMarkCoor())) {
				continue;
			}
			
			String coor = info.getmMarkCoor();
			// The coordinate string is "lng,lat", so index 1 is the latitude.
			LatLng position = new LatLng(Double.parseDouble(coor.split(",")[1]), Double.parseDouble(coor.split(",")[0]));
			Marker marker = null;
			switch (info.getmCode()) {
			// Only these codes get a clickable warning marker, holding its result for the dialog.
			// Codes 102, 104 and any others draw nothing. Markers are keyed by road id, so a later
			// result for the same road replaces the earlier marker.
			case 101:
			case 103:
			case 105:
			case 106:
			case 107:
			case 108:
				marker = addMarker(position, R.drawable.takepicture_detection_abnormal, TITLE_CLICKABLE);
				if (marker != null) {
					marker.setObject(info);
					putMarker(badMarkers, info.getmRoad().getRoadId(), marker);
				}
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Draws an unclickable marker for each endpoint a result still needs, grouped under the
	 * result's road id. Results without endpoints store no list. Like the bad markers, these are
	 * skipped in the modify modes.
	 */
	private void showTodoEndpoints(ArrayList<AreaRoadCheckInfo> checkInfoList) {
		if (checkInfoList == null) {
			return;
		}
		if (mode == MODE_MODIFY ||mode == MODE_MODIFY_CONFIRM) {
			return;
		}
		
		clearTodoMarkers();
		
		Marker marker = null;
		ArrayList<Marker> list = null;
		for (AreaRoadCheckInfo info: checkInfoList) {
			list = new ArrayList<Marker>();
			for (CPPolyline.LatLng pt: info.getmTodoEndPoints()) {
				marker = addMarker(new LatLng(pt.getmLatitude(), pt.getmLongitude()), R.drawable.marker_todo_endpoint,
						TITLE_UNCLICKABLE);
				list.add(marker);
			}
			if (list.size() > 0) {
				todoEndMarkers.put(info.getmRoad().getRoadId(), list);
			}
		}
	}

	private void refreshPhotoCount() {
		// Shows the count as "(N张)", and "(0张)" when the map is missing or the count is not
		// positive.
		int count = taskManager.getPicDataSize();
		if (taskManager.getPicDataTempMap() == null || count <= 0) {
			photoCountView.setText("(0张)");
		} else {
			photoCountView.setText("(" + String.valueOf(count) + "张)");
		}
	}

	/**
	 * Turns a "lng,lat;lng,lat;..." shape into consecutive segments with the current roadId. For
	 * example, "116.1,39.9;116.2,39.9;116.3,39.95" gives (p0,p1) and (p1,p2). A null or malformed
	 * shape, or one with a single point, throws inside the try. The exception is printed and the
	 * drawn roads are left as they were.
	 */
	private void parseRoadShape(String road) {
		try {
			String[] pointStr = road.split(";");
			CPPolyline.LatLng lastPoint = null;// 上一个点
			CPPolyline.LatLng curPoint = null; // 当前点
			for (int i = 0; i < pointStr.length; i++) {
				// The first pass reads point 0 as the previous point and advances i, so the loop
				// body always pairs point i with point i-1.
				if (lastPoint == null) {
					lastPoint =
							new CPPolyline.LatLng(Double.parseDouble(pointStr[i].split(",")[1]),
									Double.parseDouble(pointStr[i].split(",")[0]));
					i++;
				}
				curPoint =
					new CPPolyline.LatLng(Double.parseDouble(pointStr[i].split(",")[1]),
							Double.parseDouble(pointStr[i].split(",")[0]));
				CPPolyline line = new CPPolyline();
				line.setStartPoint(lastPoint);
				line.setEndPoint(curPoint);
				line.setRoadId(roadId);
				// The first segment's ends become the points modify mode restores the markers to.
				if (i == 1) {
					modifyStartPoint = new LatLng(lastPoint.getmLatitude(), lastPoint.getmLongitude());
					modifyEndPoint = new LatLng(curPoint.getmLatitude(), curPoint.getmLongitude());
				}
				addedRoads.add(line);
				lastPoint = curPoint;
			}
			// Old road lines are removed only after every point parsed.
			clearRoadPolylines();
			drawRoadList(addedRoads);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds a centred, non-draggable icon marker with the given title. It returns null if the map
	 * call throws.
	 */
	private Marker addMarker(LatLng location, int img, String title) {
		Marker marker = null;
		try {
			MarkerOptions marker_options = new MarkerOptions();
			marker_options.position(location);
			marker_options.title(title);
			marker_options.snippet("snippet");
			marker_options.perspective(true);
			marker_options.draggable(false);
			marker_options.anchor(0.5f, 0.5f);
			marker_options.icon(BitmapManager.getInstance().getMarkerByDrawID(img));
			marker = aMap.addMarker(marker_options);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return marker;
	}

	/**
	 * 添加图片点marker
	 * 
	 * @param info 图片点信息
	 * @param img 图标
	 */
	private Marker addPackMarker(PackTaskDataInfo info, int img) {
		// Pictures store their coordinates as strings. A null picture gives no marker rather than
		// an exception.
		if (info == null) {
			return null;
		}
		return addMarker(new LatLng(Double.parseDouble(info.mLat), Double.parseDouble(info.mLng)), img, TITLE_UNCLICKABLE);
	}

	private void clearPictureMarkers() {
		// The four clear methods below first take their overlays off the map, then empty the map
		// that tracks them.
		for (Map.Entry<String, Marker> entry : pictureMarkers.entrySet()) {
			entry.getValue().remove();
		}
		pictureMarkers.clear();
	}
	
	/**
	 * 清除坏点标注
	 */
	private void clearBadMarkers() {
		for (Map.Entry<String, Marker> entry: badMarkers.entrySet()) {
			entry.getValue().remove();
		}
		badMarkers.clear();
	}
	
	private void clearTodoMarkers() {
		for (ArrayList<Marker> list: todoEndMarkers.values()) {
			if (list != null) {
				for (Marker marker: list) {
					marker.remove();
				}
			}
		}
		todoEndMarkers.clear();
	}

	private void clearPolygons() {
		for (Polygon polygon : polygons) {
			polygon.remove();
		}
		polygons.clear();
	}

	/**
	 * 新增道路
	 * 
	 * @return
	 */
	private int requestAddRoad(LatLng sideLoc) {
		if (!checkNetwork()) {
			return 0;
		}
		if (startMarker == null || endMarker == null) {
			return 0;
		}
		String points = startMarker.getPosition().longitude + "," + startMarker.getPosition().latitude + ";"
				+ endMarker.getPosition().longitude + "," + endMarker.getPosition().latitude;
		// Points go as "lng,lat;lng,lat". The side location is narrowed to float, which keeps
		// about seven significant digits.
		roadAddService.mInput.put("real_road", points, (float) sideLoc.longitude, (float) sideLoc.latitude);
		// A local request object. The loading dialog's cancel callback cancels exactly this
		// request.
		final ModelManagerBase.ReqInfoTaskBase pendingRequest =
				new CPRoadRelateModelManager.RoadRalationTaskReqInfoTask(CPModelTypeDefine.AUTONAVI_ANDROAR_ROADRELATION_MODEL, 1, 20, -1L, handler, NewBaseFragment.sRequestTag);
		showLoadingDialog(getResources().getString(R.string.reward_area_add_road_adding),
				new NewBaseFragment.CancelCallback() {
			@Override
			public void onCancel() {
				pendingRequest.cancel();
			}
		});
		// On success, onResult chains this into requestInsertRoad with the side the server
		// returned. The loading dialog stays up until the insert finishes.
		return RequestDataEngine.getInstance().RequestData(pendingRequest);

	}

	/**
	 * Sends the two preview-line points (which follow the markers), the side from the relate
	 * reply, the current roadId and the task's area and task ids. The preview line must exist.
	 */
	private int requestInsertRoad(int side) {
		if (!checkNetwork()) {
			return 0;
		}
		String points =
				previewLine.getPoints().get(0).longitude + "," + previewLine.getPoints().get(0).latitude
				+ ";" + previewLine.getPoints().get(1).longitude + ","
				+ previewLine.getPoints().get(1).latitude;
		roadInsertService.mInput.put("insert", points, side, roadId, areaTask.getmAreaId(),
				areaTask.getmTaskId());
		CPRoadSaveModelManager.RoadSaveTaskReqInfoTask pendingRequest =
				new CPRoadSaveModelManager.RoadSaveTaskReqInfoTask(CPModelTypeDefine.AUTONAVI_ANDROAR_ROADSAVE_MODEL, 1, 20, -1L, handler, NewBaseFragment.sRequestTag);
		return RequestDataEngine.getInstance().RequestData(pendingRequest);
	}
	
	/**
	 * Sends the preview-line points, the chosen side's location and tempRoadId, the id created
	 * when the view opened, rather than the current roadId.
	 */
	private int requestUpdateRoad(LatLng latLng) {
		if (!checkNetwork()) {
			return 0;
		}
		String points =
				previewLine.getPoints().get(0).longitude + "," + previewLine.getPoints().get(0).latitude
				+ ";" + previewLine.getPoints().get(1).longitude + ","
				+ previewLine.getPoints().get(1).latitude;
		roadUpdateService.mInput.put("update", points, 1, latLng,
				tempRoadId, areaTask.getmAreaId(), areaTask.getmTaskId());
		CPRoadSaveUpdateModelManager.RoadSaveUpdateTaskReqInfoTask pendingRequest =
				new CPRoadSaveUpdateModelManager.RoadSaveUpdateTaskReqInfoTask(CPModelTypeDefine.AUTONAVI_ANDROAR_ROADSAVE_UPDATE_MODEL, 1, 20, -1L, handler, NewBaseFragment.sRequestTag);
		return RequestDataEngine.getInstance().RequestData(pendingRequest);
	}

	/**
	 * 删除道路
	 * 
	 * @return
	 */
	private int requestDeleteRoad() {
		if (!checkNetwork() || TextUtils.isEmpty(roadId)) {
			return 0;
		}
		roadDeleteService.mInput.put("delete", roadId);
		CPRoadDeleteModelManager.RoadDeletedTaskReqInfoTask pendingRequest =
				new CPRoadDeleteModelManager.RoadDeletedTaskReqInfoTask(CPModelTypeDefine.AUTONAVI_ANDROAR_ROADDELETED_MODEL, 1, 20, -1L, handler, NewBaseFragment.sRequestTag);
		return RequestDataEngine.getInstance().RequestData(pendingRequest);

	}

	/**
	 * 点击道路检查提示框
	 * 
	 * @param info
	 */
	private void showRoadCheckDialog(final AreaRoadCheckInfo info) {
		String title = "";
		int style = 0;
		switch (info.getmCode()) {
		case 101:
			title =  getResources().getString(R.string.reward_area_expiretime_title_101);
			style = 0;
			break;
		case 102:
			title =  getResources().getString(R.string.reward_area_expiretime_title_102);
			style = 1;
			break;
		case 103:
			title =  getResources().getString(R.string.reward_area_expiretime_title_103);
			style = 1;
			break;
		case 104:
			title =  getResources().getString(R.string.reward_area_expiretime_title_104);
			style = 0;
			break;
		case 105:
			title =  getResources().getString(R.string.reward_area_expiretime_title_105);
			style = 0;
			break;
		case 106:
			title =  getResources().getString(R.string.reward_area_expiretime_title_106);
			style = 2;
			break;
		case 107:
			title =  getResources().getString(R.string.reward_area_expiretime_title_107);
			style = 1;
			break;
		case 108:
			title =  getResources().getString(R.string.reward_area_expiretime_title_108);
			style = 2;
			break;
		default:
			return;
		}
		int height = 162;
		if (style == 2) {
			height = 205;
		}
		dialog = new CPCommonDialog(context, -1, height);
		// The info dialog counts its types from 1: 1 shoot only, 2 adds delete, 3 adds give-up.
		dialog.showInfoDialog(title, info.getmInfo(), style + 1,
				new CPCommonDialog.InfoDialogCallback() {
					@Override
					public void onTake() {
						// Analytics action is "2" for code 101, "3" for 105 and "1" for every
						// other code. The camera then opens.
						String action = "NULL";
						if (info.getmCode() == 101) {
							action = "2";
						} else if (info.getmCode() == 105) {
							action = "3";
						} else {
							action = "1";
						}
						MobclickAgent.onEvent(context, "TJ40_REGIONTASK_TASK_DETECTIONERRO_SHOOT_CLICK", action);
						dialog.dismiss();
						startCamera();
					}

					@Override
					public void onCancel() {
						CPAddRoadCheckController.getInstance().writeLog("点击叹号dialog中强制销路");
						dialog.dismiss();
						// Force removes the current road. On success onResult removes its line and
						// re-checks.
						deleteRoad(roadId);
					}

					@Override
					public void onConfirm() {
						// Both branches act only when the result names pictures. Invalidation
						// keeps the pictures and only re-checks. Deletion also refreshes the count
						// and markers before the re-check.
						if (info.canInvalidate()) {
							dialog.dismiss();
							if (info.getmPicIds() != null && info.getmPicIds().size() > 0 && areaTask != null) {
								for (String id : info.getmPicIds()) {
									taskManager.invalidateOnePicData(id);
								}
								checkRoads(false);
							}
						} else {
							CPAddRoadCheckController.getInstance().writeLog("点击叹号dialog中的确认删除");
							dialog.dismiss();
							if (info.getmPicIds() != null && info.getmPicIds().size() > 0 && areaTask != null) {
								taskManager.deletePicDatas(info);
								refreshPhotoCount();
								refreshPictureMarkers();
								checkRoads(false);
							}
						}
					}
				}, info.canInvalidate());
		// Placed after showInfoDialog so the window exists before its gravity and width change.
		setDialogBottom(dialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * Removes any marker already stored under the key from the map, so a replaced marker does not
	 * linger on screen.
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
	 * Runs the pending step at most once per road camera move. onCameraChangeFinish and the
	 * delayed post both call it, and the first clears the flag. The side checkboxes are positioned
	 * from the new projection and the map controls are then disabled, so the zoom and GPS buttons
	 * cannot shift the map under them.
	 */
	private void finishCameraMove() {
		if (cameraMoving) {
			setSideChecksVisible(true);
			layoutSideChecks();
			cameraMoving = false;
			setMapControlsEnabled(false);
		}
	}

	/**
	 * Each call adds a new polyline and points previewLine at it.
	 */
	private void drawPreviewLine(LatLng startPoint, LatLng endPoint) {
		PolylineOptions options = new PolylineOptions();
		options.add(startPoint, endPoint);
		options.width(PREVIEW_LINE_WIDTH * density).color(greenColor);
		previewLine = aMap.addPolyline(options);

		// 添加道路后视野自动移动到完全显示道路
		int screenWidth = SingleMapFragment.getMapView().getWidth();
		int screenHeight = SingleMapFragment.getMapView().getHeight();
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		builder.include(startPoint);
		builder.include(endPoint);
		LatLngBounds bounds = builder.build();
		aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(MapGeometry.padBounds(bounds),
				screenWidth / 4, screenHeight / 4, 10));
	}

	/**
	 * Sets the mode together with its texts. Add-end and modify-confirm disable the next button
	 * until a side checkbox is ticked, and the checkbox listeners re-enable it. Choose-side slides
	 * the add panel out and shows the check button. Modify slides the panel back in with next
	 * enabled.
	 */
	private void applyUiMode(int uiType) {
		switch (uiType) {
		case MODE_ADD_START:
			tipTextView.setText(getResources().getString(R.string.reward_area_add_road_tip1));
			nextButton.setText(getResources().getString(R.string.reward_area_add_road_confirmstartandend));
			aSideCheck.setChecked(false);
			bSideCheck.setChecked(false);
			nextButton.setEnabled(false);
			this.mode = MODE_ADD_START;
			break;
		case MODE_ADD_END:
			tipTextView.setText(getResources().getString(R.string.reward_area_add_road_tip3));
			nextButton.setText(getResources().getString(R.string.reward_area_add_road_add));
			nextButton.setEnabled(false);
			this.mode = MODE_ADD_END;
			break;
		case MODE_CHOOSE_SIDE:
			addingLayout.setAnimation(AnimationUtils.loadAnimation(context, R.anim.ani_downout));
			addingLayout.setVisibility(View.GONE);
			adjustMapElementLayout();
			checkView.setVisibility(View.VISIBLE);
			this.mode = MODE_CHOOSE_SIDE;
			break;
		case MODE_MODIFY:
			tipTextView.setText("长按移动起点、终点进行道路修改");
			nextButton.setText(getResources().getString(R.string.reward_area_add_road_confirmstartandend));
			aSideCheck.setChecked(false);
			bSideCheck.setChecked(false);
			nextButton.setEnabled(true);
			addingLayout.setAnimation(AnimationUtils.loadAnimation(context, R.anim.ani_upin));
			addingLayout.setVisibility(View.VISIBLE);
			checkView.setVisibility(View.GONE);
			this.mode = MODE_MODIFY;
			break;
		case MODE_MODIFY_CONFIRM:
			tipTextView.setText(getResources().getString(R.string.reward_area_add_road_tip3));
			nextButton.setText(getResources().getString(R.string.reward_area_add_road_modify));
			nextButton.setEnabled(false);
			this.mode = MODE_MODIFY_CONFIRM;
			break;
		default:
			break;
		}
	}

	private void adjustMapElementLayout() {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.BELOW, R.id.titleLayout);
		// 98 dp, for example 294 px at density 3.
		params.bottomMargin = (int) (density * 98);
		mapElementLayout.setLayoutParams(params);
	}

	private void setMapControlsEnabled(boolean enable) {
		// The working layout's clickability is always the inverse of the three map buttons'
		// enabled state.
		areaWorkingLayout.setClickable(!enable);
		gpsButton.setEnabled(enable);
		zoomInButton.setEnabled(enable);
		zoomOutButton.setEnabled(enable);
	}

	@Override
	public void onBackPressed() {
		// Back steps one mode back. Add-start and choose-side ask to leave the screen, and modify
		// asks to drop the change. This also runs from onCreateView when the task is missing,
		// where the mode is still add-start.
		switch (mode) {
		case MODE_ADD_START:
			showCloseDialog();
			break;
		case MODE_ADD_END:
			// Removed while the mode is still add-end, so the marker fields are nulled and the
			// next tap starts a new road.
			removeStartMarker();
			removeEndMarker();
			removePreviewLine();
			applyUiMode(MODE_ADD_START);
			setSideChecksVisible(false);
			setMapControlsEnabled(true);
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(initialCenter, initialZoom));
			MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_ADDROAD_ADD_CHOOSESIDE_BACK");
			break;
		case MODE_CHOOSE_SIDE:
			showCloseDialog();
			break;
		case MODE_MODIFY:
			showCloseModifyDialog();
			break;
		case MODE_MODIFY_CONFIRM:
			// Returns to dragging. The camera re-fits the road with the side step turned off.
			applyUiMode(MODE_MODIFY);
			setSideChecksVisible(false);
			setMapControlsEnabled(true);
			moveCameraToRoad(false);
			break;
		default:
			break;
		}
	}

	private void showHelpPage(boolean ifShowIKnowBtn) {
		WebViewActivity.openUrlWithTitleAndHelp(context, Urls.URL_REWARD_DETAIL_HELP, getResources().getString(R.string.reward_area_help_title), ifShowIKnowBtn);
	}


	// ///////////////////点击事件处理////////////////////////////
	public class ClickListener implements View.OnClickListener {
		private ClickListener() {
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ivRoadModify:
				// 进入调整道路状态
				applyUiMode(MODE_MODIFY);
				topTitleView.setText(getResources().getString(R.string.reward_area_add_road_title_modify));
				// Relies on the marker fields surviving removal in choose-side mode. Their old
				// positions are reset to the saved points, and new draggable markers are then
				// added there.
				startMarker.setPosition(modifyStartPoint);
				endMarker.setPosition(modifyEndPoint);
				
				clearRoadPolylines();
				clearFinishedPolylines();
				// Saved roads and picture markers are hidden while the road is being reshaped. The
				// modify-mode checks in the draw methods keep them hidden.
				clearPictureMarkers();
				addStartMarker(startMarker.getPosition());
				addEndMarker(endMarker.getPosition());
				drawPreviewLine(startMarker.getPosition(), endMarker.getPosition());
				
				roadModifyView.setVisibility(View.INVISIBLE);
				break;
			case R.id.imgBtnZoomIn:
				aMap.animateCamera(CameraUpdateFactory.zoomIn());
				break;
			case R.id.imgBtnZoomOut:
				aMap.animateCamera(CameraUpdateFactory.zoomOut());
				break;
			case R.id.imgBtnGps:
				if (!checkNetwork()) {
					return;
				}
				// Recentres on the last fix, but only with a network connection.
				aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(currentLat, currentLng)));
				break;
			case R.id.btnSimulateData:
				// Simulated pictures need the road saved first, which is what choose-side mode
				// means. A blank origin is sent as -1.
				if (mode != MODE_CHOOSE_SIDE) {
					showToastWithTime("敢不敢先把路加了!", 2000);
				} else {
					String count = simulateCountEdit.getText().toString();
					String oriStr = simulateOriginEdit.getText().toString();
					if (!TextUtils.isEmpty(count)) {
						CPSimulatePicData.generateInAddingRoad(context, areaTask,
								roadPolylines, StringNumberUtils.parseIntSafe(count),
								TextUtils.isEmpty(oriStr) ? -1 : StringNumberUtils.parseIntSafe(oriStr));
						refreshPhotoCount();
						refreshPictureMarkers();
					}
				}
				break;
			case R.id.imgBtnCheck:
				checkRoadsSilently();
				MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_ADDROAD_SHOOT_DETECTION_CLICK");
				break;
			case R.id.rlRecord:
				openPicList();
				break;
			case R.id.btnCamera:
				startCamera();
				break;
			case R.id.btnSubmit:
				MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_ADDROAD_SHOOT_FINISHSHOOT");
				if (uploadSucceeded) {
					// Saving is allowed only after the check reported a successful upload.
					// Otherwise a tip explains that work is unfinished.
					saveRoad();
				} else {
					showNotFinishedTip();
				}
				break;
			case R.id.btnNextOrAdd:
				// Each press moves one step. Add-start and modify check the 50 m minimum, then fit
				// the road and show the side boxes. Add-end and modify-confirm turn the chosen
				// box's position into a map location and send the add or update request.
				if (mode == MODE_ADD_START) {
					if (isRoadLongEnough()) {
						MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_ADDROAD_ADD_CONFIRM_SEPOINT");
						applyUiMode(MODE_ADD_END);
						moveCameraToRoad(true);
						updateStartIcon();
					}
				} else if (mode == MODE_ADD_END) {
					updateSidePoint();
					requestAddRoad(toLatLng(sidePoint));
				} else if (mode == MODE_MODIFY) {
					if (isRoadLongEnough()) {
						applyUiMode(MODE_MODIFY_CONFIRM);
						moveCameraToRoad(true);
					}
				} else if (mode == MODE_MODIFY_CONFIRM) {
					updateSidePoint();
					requestUpdateRoad(toLatLng(sidePoint));
				}
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Sends a copy of the task with only the fields the picture list needs, plus the bad-point
	 * set. The result returns under REQUEST_PIC_LIST.
	 */
	private void openPicList() {
		AreaGetTaskInfo info = new AreaGetTaskInfo();
		info.setmAreaId(areaTask.getmAreaId());
		info.setmTaskId(areaTask.getmTaskId());
		info.setmBadPointSet(areaTask.getmBadPointSet());
		info.setmAddRoadBadPointSet(areaTask.getmAddRoadBadPointSet());
		info.setmEditTask(areaTask.mEditTask);
		info.setmStreetGate(areaTask.mStreetGate);
		Intent intent = new Intent(context, GTAreaPicListActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("mTaskId", areaTask.getmTaskId());
		bundle.putBoolean("add_road", true);
		bundle.putSerializable("shape_road", info);
		bundle.putSerializable(KEY_BAD_POINT, badPointSet);
		intent.putExtras(bundle);
		startActivityForResult(intent, REQUEST_PIC_LIST);
	}

	private void bindListeners() {
		ClickListener listener = new ClickListener();
		roadModifyView.setOnClickListener(listener);
		zoomInButton.setOnClickListener(listener);
		zoomOutButton.setOnClickListener(listener);
		gpsButton.setOnClickListener(listener);
		checkView.setOnClickListener(listener);
		recordView.setOnClickListener(listener);
		cameraView.setOnClickListener(listener);
		submitView.setOnClickListener(listener);
		simulateButton.setOnClickListener(listener);
		aSideCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The two side boxes exclude each other. Ticking A unticks B, and next stays
				// enabled while either box is ticked.
				if (isChecked && bSideCheck.isChecked()) {
					bSideCheck.setChecked(false);
				}
				if (isChecked || bSideCheck.isChecked()) {
					nextButton.setEnabled(true);
					MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_ADDROAD_ADD_CHOOSESIDE", "0");
				} else {
					nextButton.setEnabled(false);
				}
			}
		});
		bSideCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked && aSideCheck.isChecked()) {
					aSideCheck.setChecked(false);
				}
				if (isChecked || aSideCheck.isChecked()) {
					nextButton.setEnabled(true);
					MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_ADDROAD_ADD_CHOOSESIDE", "1");
				} else {
					nextButton.setEnabled(false);
				}
			}
		});
		nextButton.setOnClickListener(listener);
	}

	// //////////////////ui操作/////////////////////////////

	private void initArguments() {
		// Missing arguments read as 0, so the restored camera would be 0,0 at zoom 0.
		double lat = getArguments().getDouble(KEY_LAT);
		double lng = getArguments().getDouble(KEY_LNG);
		initialCenter = new LatLng(lat, lng);
		initialZoom = getArguments().getFloat(KEY_ZOOM);
		if (aMap == null) {
			// The map belongs to the shared map fragment. It is cleared so overlays from earlier
			// screens are dropped before this screen draws.
			aMap = SingleMapFragment.getMapView().getMap();
		}
		aMap.clear();
		initMap();
		destroyed = false;
		configInfo = new ConfigInfo();
		progressRequest = new ProgressRequest(context);
		grayColor = getResources().getColor(R.color.area_gray_shape);
		greenColor = getResources().getColor(R.color.area_green_line);
		// 获取侧方标识 长宽
		sideOffsetPx = BitmapFactory.decodeResource(getResources(), R.drawable.add_road_aside).getHeight();
		// Screens with a density of 3 or more use the large start, circle and end icons.
		if (DensityUtil.getDensity(CPApplication.mContext) >= BIG_SCREEN_DENSITY) {
			startIconRes = R.drawable.marker_add_road_start_big;
			startCircleRes = R.drawable.marker_add_road_start_circle_big;
			endCircleRes = R.drawable.marker_add_road_end_circle_big;
		} else {
			startIconRes = R.drawable.marker_add_road_start;
			startCircleRes = R.drawable.marker_add_road_start_circle;
			endCircleRes = R.drawable.marker_add_road_end_circle;
		}
	}
	
	/**
	 * Fits both markers into the quarter-size box and marks whether the side step should follow.
	 * The 500 ms post completes the step even if no camera-finish callback comes first. Passing
	 * false clears any pending step.
	 */
	private void moveCameraToRoad(boolean showChooseSide) {
		// 移动至道路中心
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		builder.include(startMarker.getPosition());
		builder.include(endMarker.getPosition());
		LatLngBounds bounds = builder.build();
		int screenWidth = SingleMapFragment.getMapView().getWidth();
		int screenHeight = SingleMapFragment.getMapView().getHeight();
		try {
			cameraMoving = showChooseSide;
			aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(MapGeometry.padBounds(bounds),
					screenWidth / 4, screenHeight / 4, 10));
			SingleMapFragment.getMapView().postDelayed(new Runnable() {
				@Override
				public void run() {
					finishCameraMove();
				}
			}, 500);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 判断采集的道路长度是否过短
	private boolean isRoadLongEnough() {
		// Returns false without a toast while either marker is missing. A road under 50 m gives a
		// toast and false.
		if (startMarker == null || endMarker == null) {
			return false;
		}
		double distance = AMapUtils.calculateLineDistance(startMarker.getPosition(), endMarker.getPosition());
		if (distance < MIN_ROAD_LENGTH) {
			ToastUtils.show(getResources().getString(R.string.reward_area_add_road_too_short));
			return false;
		}
		return true;
	}

	private void clearRoadPolylines() {
		for (Map.Entry<String, Polyline> entry : roadPolylines.entrySet()) {
			entry.getValue().remove();
		}
		roadPolylines.clear();
	}

	private void clearFinishedPolylines() {
		for (Map.Entry<String, Polyline> entry : finishedPolylines.entrySet()) {
			entry.getValue().remove();
		}
		finishedPolylines.clear();
	}

	private void drawFinishedRoads() {
		// Skipped in the modify modes. Roads that already have a line in roadPolylines are not
		// drawn again with the finished texture.
		if (mode == MODE_MODIFY ||mode == MODE_MODIFY_CONFIRM) {
			return;
		}
		
		clearFinishedPolylines();
		for (CPPolyline line : addedRoads) {
			if (line == null || TextUtils.isEmpty(line.getRoadId())) {
				continue;
			}
			if (roadPolylines.containsKey(line.getRoadId())) {
				continue;
			}
			Polyline polyline = createRoadPolyline(line, R.drawable.road_with_side_finished, ROAD_LINE_WIDTH * density);
			if (polyline != null) {
				putPolyline(finishedPolylines, line.getRoadId(), polyline);
			}
		}
	}

	/**
	 * Same replace-and-remove rule as putMarker, for polylines.
	 */
	private void putPolyline(HashMap<String, Polyline> lineMap, String key, Polyline polyline) {
		Polyline oldLine = lineMap.get(key);
		if (null != oldLine) {
			oldLine.remove();
			lineMap.remove(key);
		}
		lineMap.put(key, polyline);
	}

	private void removeRoadPolyline(String roadIdToForceRemove) {
		HashSet<String> set = new HashSet<String>();
		set.add(roadIdToForceRemove);
		removeRoadPolylines(set);
	}

	/**
	 * Each id must be present in roadPolylines.
	 */
	private void removeRoadPolylines(HashSet<String> selectedRoadId) {
		for (String id : selectedRoadId) {
			roadPolylines.get(id).remove();
			roadPolylines.remove(id);
		}
	}

	/**
	 * Runs CPPolyline.judgeSide on the segment before drawing it as a textured two-point line of
	 * the given width. It returns null if anything throws.
	 */
	private Polyline createRoadPolyline(CPPolyline cpPolyline, int img, float width) {
		Polyline polyline = null;
		try {
			CPPolyline.judgeSide(cpPolyline);
			polyline = aMap.addPolyline(new PolylineOptions().add(
					new LatLng(cpPolyline.getStartPoint().getmLatitude(), cpPolyline.getStartPoint().getmLongitude()),
					new LatLng(cpPolyline.getEndPoint().getmLatitude(), cpPolyline.getEndPoint().getmLongitude())).width(width)
					.setCustomTexture(BitmapDescriptorFactory.fromResource(img)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return polyline;
	}

	/**
	 * Redraws every checked road with a texture from its result code: 100 gives the normal side
	 * texture, 105 the endpoint texture, and any other code the wrong texture. Results without a
	 * road or road id are skipped.
	 */
	private void drawCheckRoads(List<AreaRoadCheckInfo> lineList) {
		// 为空或者大小为0，直接返回
		if (lineList == null || lineList.size() == 0) {
			return;
		}
		// 如果正在调整道路，直接返回
		if (mode == MODE_MODIFY ||mode == MODE_MODIFY_CONFIRM) {
			return;
		}
		
		clearRoadPolylines();
		Polyline polyline = null;
		for (AreaRoadCheckInfo info : lineList) {
			if (info == null) {
				continue;
			}
			if (info.getmRoad() == null || TextUtils.isEmpty(info.getmRoad().getRoadId())) {
				continue;
			}
			CPPolyline line = info.getmRoad();
			int texture = info.getmCode() == 100 ? R.drawable.road_with_side :
					info.getmCode() == 105 ? R.drawable.road_with_side_endpoint : R.drawable.road_with_side_wrong;
			polyline = createRoadPolyline(line, texture, ROAD_LINE_WIDTH * density);
			if (polyline != null) {
				putPolyline(roadPolylines, line.getRoadId(), polyline);
			}
		}
	}

	/**
	 * A task with check results draws each checked road and its finished roads. A task without
	 * them draws its plain road array instead. The added road list is drawn in either case.
	 */
	private void drawAreaRoads(final AreaGetTaskInfo areaData) {
		Polyline polyline = null;
		if (areaData.getmRoadCheckArray() != null && areaData.getmRoadCheckArray().size() > 0) {
			for (AreaRoadCheckInfo info : areaData.getmRoadCheckArray()) {
				CPPolyline line = info.getmRoad();
				if (line == null) {
					continue;
				}
				polyline = createRoadPolyline(line, R.drawable.road_with_side, ROAD_LINE_WIDTH * density);
				if (polyline != null) {
					putPolyline(roadPolylines, line.getRoadId(), polyline);
				}
			}
			drawRoadList(areaData.getFinishedRoadList());
		} else {
			clearRoadPolylines();
			drawRoadList(areaData.getmRoadArray());
		}
		drawRoadList(areaData.getAddedRoadList());
	}
	
	private void drawRoadList(List<CPPolyline> lineList) {
		if (lineList == null) {
			return;
		}
		Polyline polyline = null;
		for (CPPolyline line: lineList) {
			if (line == null) {
				continue;
			}
			polyline = createRoadPolyline(line, R.drawable.road_with_side, ROAD_LINE_WIDTH * density);
			if (polyline != null) {
				putPolyline(roadPolylines, line.getRoadId(), polyline);
			}
		}
	}

	/**
	 * The field is nulled only in the add modes. In other modes the marker leaves the map but the
	 * object stays referenced, so its position can still be read and reset.
	 */
	private void removeStartMarker() {
		if (startMarker != null) {
			startMarker.remove();
			if (mode == MODE_ADD_END || mode == MODE_ADD_START) {
				startMarker = null;
			}
		}
	}

	private void removeEndMarker() {
		if (endMarker != null) {
			endMarker.remove();
			if (mode == MODE_ADD_END || mode == MODE_ADD_START) {
				endMarker = null;
			}
		}
	}

	/**
	 * Removes the line from the map. The field keeps pointing to it.
	 */
	private void removePreviewLine() {
		if (previewLine != null) {
			previewLine.remove();
		}
	}

	/**
	 * Rebuilds the end marker's label from the current length, truncated to whole metres; for
	 * example, 73.8 m shows "73m". The previous descriptor is recycled once the new one is set.
	 */
	private void refreshEndMarkerIcon() {
		if ((startMarker == null) || (endMarker == null)) {
			return;
		}
		View view = inflater.inflate(R.layout.addroad_marker_end, null);
		TextView distanceTv = (TextView) view.findViewById(R.id.marker_distance_tv);
		distanceTv.setText((int) AMapUtils.calculateLineDistance(startMarker.getPosition(), endMarker.getPosition())
				+ "m");
		endIcon = BitmapDescriptorFactory.fromView(view);
		endMarker.setIcon(endIcon);
		if (lastEndIcon != null && !lastEndIcon.equals(endIcon)) {
			lastEndIcon.recycle();
		}
		lastEndIcon = endIcon;
	}

	private void addStartMarker(LatLng clickPoint) {
		try {
			MarkerOptions marker_options = new MarkerOptions();
			marker_options.position(clickPoint);
			marker_options.title(TITLE_ADD_ROAD_START);
			marker_options.snippet("snippet");
			marker_options.perspective(true);
			marker_options.draggable(true);
			marker_options.icon(BitmapManager.getInstance().getMarkerByDrawID(startIconRes));
			startMarker = aMap.addMarker(marker_options);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void updateStartIcon() {
		if (startMarker == null || endMarker == null) {
			return;
		}
		startMarker.setIcon(BitmapManager.getInstance().getMarkerByDrawID(startCircleRes));
	}

	/**
	 * Needs the start marker for the distance label. Without it the exception is caught and no end
	 * marker is added.
	 */
	private void addEndMarker(LatLng clickPoint) {
		try {
			MarkerOptions marker_options = new MarkerOptions();
			marker_options.position(clickPoint);
			marker_options.title(TITLE_ADD_ROAD_END);
			marker_options.snippet("snippet");
			marker_options.perspective(true);
			marker_options.draggable(true);

			View view = inflater.inflate(R.layout.addroad_marker_end, null);
			TextView distanceTv = (TextView) view.findViewById(R.id.marker_distance_tv);
			distanceTv.setText((int) AMapUtils.calculateLineDistance(startMarker.getPosition(), clickPoint) + "m");
			marker_options.icon(BitmapDescriptorFactory.fromView(view));
			endMarker = aMap.addMarker(marker_options);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void updateScaleBar() {
		if (aMap == null) {
			return;
		}
		// Both the bar width and its label come from the map's metres per pixel at the current
		// zoom.
		int scaleWidth = ScaleLine.getScaleWidth(aMap.getScalePerPixel());// 根据缩放级别，获取比例尺对应的像素宽度
		scaleValueView.setText(ScaleLine.getDesc(aMap.getScalePerPixel()));// 当前地图缩放级别对应的实际长度
		scaleImage.setLayoutParams(new LinearLayout.LayoutParams(scaleWidth, scaleValueView.getLayoutParams().height));
	}

	private void setSideChecksVisible(boolean visiable) {
		aSideCheck.setVisibility(visiable ? View.VISIBLE : View.GONE);
		bSideCheck.setVisibility(visiable ? View.VISIBLE : View.GONE);
	}

	private void showCloseDialog() {
		final CPCommonDialog dialog = new CPCommonDialog(context);
		String tip = getResources().getString(R.string.reward_area_add_road_close_tip);
		dialog.showTwoButtonDialog(null, tip,
				getResources().getString(R.string.submitscreen_ok),
				getResources().getString(R.string.submitscreen_cancel), new CPCommonDialog.ConfirmCallback() {
					@Override
					public void onLeftClick() {
						dialog.dismiss();
					}

					@Override
					public void onRightClick() {
						dialog.dismiss();
						finishFragment();
						MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_ADDROAD_SHOOT_BACK");
					}
				}).show();
	}

	private void showCloseModifyDialog() {
		final CPCommonDialog dialog = new CPCommonDialog(context);
		String tip = getResources().getString(R.string.reward_area_add_road_close_modify);
		dialog.showTwoButtonDialog(null, tip,
				getResources().getString(R.string.submitscreen_ok),
				getResources().getString(R.string.submitscreen_cancel), 
				new CPCommonDialog.ConfirmCallback() {
					@Override
					public void onLeftClick() {
						dialog.dismiss();
					}

					@Override
					public void onRightClick() {
						dialog.dismiss();
						// Discards the drag. Choose-side is set first so the marker fields survive
						// removal. addedRoads is cleared, then the last saved shape is re-parsed
						// and redrawn.
						applyUiMode(MODE_CHOOSE_SIDE);
						removeStartMarker();
						removeEndMarker();
						removePreviewLine();
						addedRoads.clear();
						parseRoadShape(roadShape);
						refreshPictureMarkers();
						roadModifyView.setVisibility(View.VISIBLE);
					}
				}).show();
	}

	private void showNotFinishedTip() {
		final CPCommonDialog dialog = new CPCommonDialog(context);
		String tip = getResources().getString(R.string.reward_area_add_road_not_finish);
		dialog.showOneButtonDialog(null, tip,
				getResources().getString(R.string.submitscreen_ok), 
				new CPCommonDialog.DialogClickListener() {
					@Override
					public void onClick() {
						dialog.dismiss();
						MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_ADDROAD_SHOOT_FINISHFAIL");
					}
				}).show();
	}
	
	/**
	 * The finish listener is set before the save starts. When saving ends, the loading dialog
	 * closes, bad points are returned if any, and the screen closes. The new segments are appended
	 * to the task and stored locally.
	 */
	private void saveRoad() {
		showLoadingDialogAsync(getResources().getString(R.string.cpphotographactivity_save));
		taskManager.setDataSaveFinishListener(new CPAddRoadTempDataController.DataSaveFinishListener() {
			@Override
			public void saveFinish() {
				dismissLoadingDialog();
				if (badPointSet != null && badPointSet.size() != 0) {
					Bundle args = new Bundle();
					args.putSerializable(KEY_BAD_POINT, badPointSet);
					setResultData(true, args);
				}
				finishFragment();
			}
		});
		taskManager.savePicDataToDB();
		areaTask.getAddedRoadList().addAll(addedRoads); // 保存到本地
		AreaGetTaskDataManager.getInstance().updateAreaGetTaskData(areaTask, false);
	}

	/**
	 * 刷新侧方点
	 */
	private void updateSidePoint() {
		// Keeps the previous point when neither box is ticked. The next button is disabled in that
		// state. The point is the box's top-left, not its centre.
		if (aSideCheck.isChecked() && !bSideCheck.isChecked()) {
			sidePoint = new Point((int) aSideCheck.getX(), (int) aSideCheck.getY());
		} else if (!aSideCheck.isChecked() && bSideCheck.isChecked()) {
			sidePoint = new Point((int) bSideCheck.getX(), (int) bSideCheck.getY());
		}
	}

	private LatLng toLatLng(Point p) {
		return aMap.getProjection().fromScreenLocation(p);
	}

	/**
	 * 在道路中点两侧布置A、B侧选择框
	 */
	private void layoutSideChecks() {
		if (startMarker == null || endMarker == null) {
			return;
		}
		Point pS = aMap.getProjection().toScreenLocation(startMarker.getPosition());
		Point pE = aMap.getProjection().toScreenLocation(endMarker.getPosition());
		float x = (pS.x + pE.x) / 2;
		float y = (pS.y + pE.y) / 2;
		float ax = 0;
		float ay = 0;
		float bx = 0;
		float by = 0;
		float dY = pS.y - y;
		float dX = pS.x - x;
		// 沿道路垂直方向偏移固定距离
		double length = Math.sqrt(dX * dX + dY * dY);
		float factor = (float) (MIN_SIDE_OFFSET_PX / length);
		ax = -factor * dY + x;
		ay = factor * dX + y;
		bx = factor * dY + x;
		by = -factor * dX + y;
		aSideCheck.setX(ax - sideOffsetPx / 2);
		aSideCheck.setY(ay - sideOffsetPx / 2);
		bSideCheck.setX(bx - sideOffsetPx / 2);
		bSideCheck.setY(by - sideOffsetPx / 2);
	}

	/**
	 * 设置对话框置于底部
	 * 
	 * @param dialog
	 */
	private void setDialogBottom(CPCommonDialog dialog) {
		// Pins the dialog to the bottom and widens it to the full display width.
		Window w = dialog.getWindow();
		w.setGravity(Gravity.BOTTOM); // 底部显示
		Display d = ((Activity)context).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
		p.width = d.getWidth();
		dialog.getWindow().setAttributes(p); // 设置生效
	}

	private void initServices() {
		// Looks up the shared request managers by model type. Requests later fill their mInput
		// before being sent.
		roadAddService = (CPRoadRelateModelManager) RequestDataEngine.getInstance().findByInfo(CPModelTypeDefine.AUTONAVI_ANDROAR_ROADRELATION_MODEL);
		roadInsertService =
				(CPRoadSaveModelManager) RequestDataEngine.getInstance().findByInfo(CPModelTypeDefine.AUTONAVI_ANDROAR_ROADSAVE_MODEL);
		roadUpdateService =
				(CPRoadSaveUpdateModelManager) RequestDataEngine.getInstance().findByInfo(CPModelTypeDefine.AUTONAVI_ANDROAR_ROADSAVE_UPDATE_MODEL);
		roadDeleteService =
				(CPRoadDeleteModelManager) RequestDataEngine.getInstance().findByInfo(CPModelTypeDefine.AUTONAVI_ANDROAR_ROADDELETED_MODEL);
		roadForceRemoveService =
				(CPAddRoadForceRemoveModelManager) RequestDataEngine.getInstance().findByInfo(CPModelTypeDefine.AUTONAVI_AREA_ADD_ROAD_FORCE_REMOVE_MODEL);
		// 初始化强制删除请求
		pendingRequest =
				new CPAddRoadForceRemoveModelManager.AddRoadRemoveReqInfoTask(CPModelTypeDefine.AUTONAVI_AREA_ADD_ROAD_FORCE_REMOVE_MODEL, 1, 20, -1L, handler, NewBaseFragment.sRequestTag);
	}

	private void initViews() {
		areaWorkingLayout = (RelativeLayout) findView(R.id.mRlAreaWorkingAddRoadLayout);
		tipLayout = (RelativeLayout) findView(R.id.rlTip);
		mapElementLayout = (RelativeLayout) findView(R.id.rlMapElementButton);
		roadModifyView = (ImageView) findView(R.id.ivRoadModify);
		roadModifyView.setVisibility(View.INVISIBLE);
		zoomInButton = (ImageButton) findView(R.id.imgBtnZoomIn);
		zoomOutButton = (ImageButton) findView(R.id.imgBtnZoomOut);
		gpsButton = (ImageButton) findView(R.id.imgBtnGps);
		checkView = findView(R.id.imgBtnCheck);
		checkView.setVisibility(View.GONE);
		scaleValueView = (TextView) findView(R.id.tvScaleValue);
		scaleImage = (ImageView) findView(R.id.ivScale);
		addingLayout = (RelativeLayout) findView(R.id.rlAdding);
		addingLayout.setAnimation(AnimationUtils.loadAnimation(context, R.anim.ani_upin));
		recordView = findView(R.id.rlRecord);
		photoCountView = (TextView) findView(R.id.edit_photo_count);
		refreshPhotoCount();
		cameraView = findView(R.id.btnCamera);
		submitView = (TextView) findView(R.id.btnSubmit);
		submitView.setText("完成");
		aSideCheck = (CheckBox) findView(R.id.ckASide);
		bSideCheck = (CheckBox) findView(R.id.ckBSide);
		tipTextView = (TextView) findView(R.id.tvNextOrAdd);
		nextButton = (Button) findView(R.id.btnNextOrAdd);
		
		simulateCountEdit = (EditText) findView(R.id.etSimulateDataCount);
		simulateOriginEdit = (EditText) findView(R.id.etSimulateDataOri);
		simulateButton = (Button) findView(R.id.btnSimulateData);
		// The simulate row shows only when the environment setting for simulated shots is on.
		findView(R.id.llSimulateData).setVisibility(
				CPEnvironmentActivity.EnvironmentPrefs.isSimulateShot(context) ? View.VISIBLE : View.GONE);
		// Uses the map and gray colour set in initArguments.
		drawPolygon(areaTask.getmPolygon());
		drawAreaRoads(areaTask);
	}

	/**
	 * 绘制多边形区域
	 * 
	 * @param points
	 */
	public void drawPolygon(String points) {
		// Parses "lng,lat" pairs into an outline with a gray stroke 3 dp wide. A fill colour of 0
		// is fully transparent.
		if (TextUtils.isEmpty(points)) {
			return;
		}
		List<LatLng> latLngs = new ArrayList<LatLng>();
		String[] pointStr = points.split(";");
		for (int j = 0; j < pointStr.length; j++) {
			latLngs.add(new LatLng(Double.parseDouble(pointStr[j].split(",")[1]), Double
					.parseDouble(pointStr[j].split(",")[0])));
		}
		PolygonOptions options = new PolygonOptions();
		options.addAll(latLngs).strokeWidth(density * PREVIEW_LINE_WIDTH).strokeColor(grayColor).fillColor(0);
		polygons.add(aMap.addPolygon(options));
	}

	private void initTitleBar() {
		// Title布局
		FrameLayout layout = (FrameLayout) findView(R.id.titleLayout);
		TitleBar mTitleBar = new TitleBar(context, layout);
		topTitleView = mTitleBar.getTitleView();
		topTitleView.setText(getResources().getString(R.string.reward_area_add_road_top_tip_add));
		mTitleBar.setOnBackListener(new TitleBar.OnBackListener() {
			@Override
			public void onBack() {
				onBackPressed();
			}
		});
		// The help page opens without its acknowledge button.
		mTitleBar.showRightButton(true);
		mTitleBar.setRightIcon(21);
		mTitleBar.setRightClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showHelpPage(false);
			}
		});
	}

	/**
	 * Fits the camera to every point of the shape, padded by 50 dp; for example, 100 px at density
	 * 2. A failing camera move is printed and ignored.
	 */
	private void zoomToShape(String shape) {
		if (TextUtils.isEmpty(shape)) {
			return;
		}

		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		String[] ride = shape.split(";");
		for (String pStr : ride) {
			String[] pArray = pStr.split(",");
			builder.include(new LatLng(Double.parseDouble(pArray[1]), Double.parseDouble(pArray[0])));
		}
		LatLngBounds bounds = builder.build();
		CameraUpdate cameraUpdate =
				CameraUpdateFactory.newLatLngBounds(MapGeometry.padBounds(bounds), (int) (density * 50));
		try {
			aMap.moveCamera(cameraUpdate);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 检查所有道路
	 */
	private void checkRoads(boolean ifCheckWithoutData) {
		// Background check of the current road with the temp controller's check photos.
		// ifCheckWithoutData is passed through. Nothing is sent offline.
		if (checkNetwork()) {
			CPAddRoadCheckController.getInstance().roadCheckBackground(taskManager.getCheckDataTempList(), areaTask.getmAreaId(),
					areaTask.getmTaskId(), roadId, ifCheckWithoutData);
		}
	}

	/**
	 * 手动触发道路检测
	 */
	private void checkRoadsSilently() {
		// Same inputs as checkRoads, sent through the controller's check-button path.
		if (checkNetwork()) {
			CPAddRoadCheckController.getInstance().roadCheckBtnClicked(taskManager.getCheckDataTempList(), areaTask.getmAreaId(),
					areaTask.getmTaskId(), roadId);
		}
	}

	private int deleteRoad(String roadId) {
		if (!checkNetwork()) {
			return 0;
		}
		// The shared force-remove request is resent with the current area, task and given road id.
		// onResult then removes the line for roadId and re-checks.
		roadForceRemoveService.mInput.put(areaTask.getmAreaId(), areaTask.getmTaskId(), roadId);
		return RequestDataEngine.getInstance().RequestData(pendingRequest);
	}
	
	/**
	 * 启动摄像头
	 */
	private void startCamera() {
		// Returns when the permission helper returns false. A full grant calls startCamera again.
		// A permanent denial opens the system permission page.
		if (!PermissionHelper.Companion.requestCameraPermission(getHostActivity(), new OnPermissionCallback() {
			@Override
			public void onGranted(List<String> permissions, boolean all) {
				if (all) {
					startCamera();
				} else {
					ToastUtils.showMessage("申请相机权限失败");
				}
			}

			@Override
			public void onDenied(List<String> permissions, boolean never) {
				if (never) {
					ToastUtils.showMessage("请授予相机权限！");
					XXPermissions.startPermissionActivity(getHostActivity(), permissions);
				} else {
					ToastUtils.showMessage("申请相机权限失败");
				}
			}
		})) {
			return;
		}

		if (checkMockLocation(context)) {
			return;
		}
		if (!checkGpsAndLocation(context)) {
			return;
		}
		// Set before launching. onResume clears it when this screen returns.
		LocationCache.getInstance().setCameraMode(true);
		AreaGetTaskInfo info = new AreaGetTaskInfo();
		info.setmAreaId(areaTask.getmAreaId());
		info.setmTaskId(areaTask.getmTaskId());
		info.setmBadPointSet(areaTask.getmBadPointSet());
		info.setmAddRoadBadPointSet(areaTask.getmAddRoadBadPointSet());
		info.setmEditTask(areaTask.mEditTask);
		info.setmStreetGate(areaTask.mStreetGate);
		Intent intent = new Intent();
		// Edit tasks use the burst camera, tagged as coming from add-road. Other tasks use the
		// reward camera.
		if (areaTask.isEditTask()) {
			intent.setClass(context, GxdProBurstCameraActivity.class);
			intent.putExtra("from_tag", "tag_add_road");
		} else {
			intent.setClass(context, RewardCameraActivity.class);
		}
		intent.putExtra("street_gate", areaTask.isStreetGate());
		intent.putExtra("extra_area_task_id", areaTask.getmTaskId());
		intent.putExtra("extra_road_id", roadId);
		intent.putExtra("extra_road", roadShape);
		intent.putExtra("extra_add_road_bad", badPointSet);
		intent.putExtra("extra_add_road_check", checkInfoList);
		intent.putExtra("isNeedLocation", true);
		intent.putExtra("shootedDistance", -1);
		intent.putExtra("areaId", areaTask.getmAreaId());
		intent.putExtra("taskId", areaTask.getmTaskId());
		intent.putExtra("takePicPath", GlobalValue.getInstance().getXuanshangRootPathImage()
			+ areaTask.getmTaskId());
		// The configured accuracy limit is parsed as an int. A non-numeric value throws here.
		intent.putExtra("shootedAccuracy", Integer.parseInt(configInfo.mXuanShuangConfig.mAccuracyLimit));
		intent.putExtra("shape_road", info);
		intent.putExtra("add_road", true);
		intent.putExtra(KEY_BAD_POINT, badPointSet);
		startActivityForResult(intent, REQUEST_CAMERA);
		Activity activity = (Activity) context;
		activity.overridePendingTransition(R.anim.ani_upin, 0);
	}
}
