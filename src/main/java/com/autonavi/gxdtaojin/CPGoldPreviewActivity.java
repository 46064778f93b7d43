/*
 * Shows gold points for the category in CPApplication.mCategoryTypeGoldCheck as numbered markers
 * on an AMap, but only inside a zoom band. onCreate builds the views and map, then takes the
 * user's position from the intent or from LocationService, and finishes the activity if neither
 * gives a valid one. Once the map has loaded, that position is pushed to the map's location
 * listener and loadGoldPoints runs 300 ms later. loadGoldPoints writes the visible region into the
 * shared GoldQueryTask and submits it. onTaskResult reads that same task back and redraws the
 * markers, and camera changes refresh the zoom buttons.
 */
package com.autonavi.gxdtaojin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.VisibleRegion;
import com.autonavi.gxdtaojin.model.GoldPoint;
import com.autonavi.gxdtaojin.model.LocationInfo;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.TitleBar;
import com.autonavi.gxdtaojin.manager.RequestManager;
import com.autonavi.gxdtaojin.location.LocationService;
import com.autonavi.gxdtaojin.task.GoldQueryTask;
import com.autonavi.gxdtaojin.task.TaskBase;
import com.autonavi.gxdtaojin.utils.ActivityHelper;
import com.autonavi.gxdtaojin.utils.ImageLoader;
import com.autonavi.gxdtaojin.utils.KeyboardUtil;
import com.autonavi.gxdtaojin.utils.NetworkUtils;
import com.autonavi.gxdtaojin.view.CategoryPopup;
import com.umeng.analytics.MobclickAgent;

import pg.CategoryType;

import java.util.ArrayList;
import java.util.List;

/**
 * 淘金待审核的金矿预览界面
 */
public class CPGoldPreviewActivity extends CPBaseActivity implements
		AMap.OnCameraChangeListener, AMap.OnMapLoadedListener, LocationSource {

	public static final String TAG = "CPGoldPreviewActivity";

	// 查询坐标点的个数
	public static final int DEFAULT_PAGE_SIZE = 30;

	// 地图缩放级别
	public static final int MIN_MAP_ZOOM = 12;

	/**
	 * With MIN_MAP_ZOOM this bounds the query band: requests are sent only for 12 <= zoom < 18,
	 * and outside it the markers are cleared.
	 */
	public static final int MAX_MAP_ZOOM = 18;
	Context context;

	private TitleBar titleBar;

	private FrameLayout titleLayout;

	private TextView titleText;

	private Button zoomInButton;
	private Button zoomOutButton;

	private ImageButton gpsButton, refreshButton;

	private TextView mapInfoText;

	private TextView mapNumTip;

	LinearLayout categoryOverLayout;
	TextView categoryOverText;

	AMap aMap;
	private MapView mapView;

	/**
	 * Set by activate when AMap turns on its location layer; onMapLoaded uses it to place the dot
	 * at myLat/myLng, and onDestroy nulls it.
	 */
	private OnLocationChangedListener locationListener;
	private LayoutInflater layoutInflater = null;

	CategoryPopup categoryPopup = null;

	/**
	 * Markers currently on the map, kept so clearMarkers can remove them; each one carries its
	 * GoldPoint as its object.
	 */
	private List<Marker> markers = new ArrayList<Marker>();

	private List<GoldPoint> goldPoints = new ArrayList<GoldPoint>();

	/**
	 * Filled by readLocationExtras during onCreate; both stay 0.0 until then.
	 */
	double myLat = 0.0;
	double myLng = 0.0;

	/**
	 * Gates the reload in onCameraChangeFinish; while false, camera moves only update the zoom
	 * buttons.
	 */
	boolean needRefresh = false;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.golds_preview);
		context = this;

		layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		ActivityHelper.getInstance(context).init();
		initTitleBar();
		// initViews must come before bindListeners and initMap, since it looks up the buttons and
		// calls mapView.onCreate, which getMap relies on.
		initViews(savedInstanceState);
		bindListeners();
		initMap();

		// 状态显示
		showLoadingDialog("努力加载中...");

		MobclickAgent.onEvent(context, "GXD_ID_CP_JG_ZX");
	}

	/**
	 * 在地图上画点
	 */
	private void addMarkers() {
		// An empty result draws nothing; onTaskResult clears the old markers before calling this.
		if (this.goldPoints == null || this.goldPoints.size() == 0) {
			return;
		}
		try {
			// Only the list is emptied here; markers already on the map must first go through
			// clearMarkers, as onTaskResult does.
			this.markers.clear();
			LatLngBounds.Builder builder = new LatLngBounds.Builder();
			for (int i = 0; i < this.goldPoints.size(); i++) {
				GoldPoint goldPoint = this.goldPoints.get(i);
				LatLng ll = new LatLng(goldPoint.latitude, goldPoint.longitude);

				MarkerOptions options = new MarkerOptions();
				options.position(ll);
				options.perspective(true);
				options.draggable(false);

				// Each icon is a fresh marker_num view with the point's formatted number, rendered
				// to a bitmap by fromView.
				View view = layoutInflater.inflate(R.layout.marker_num, null);
				TextView numtv = (TextView) view
						.findViewById(R.id.marker_number_tv);
				numtv.setText(KeyboardUtil.formatNumber(goldPoint.number));
				options.icon(BitmapDescriptorFactory.fromView(view));

				Marker marker = aMap.addMarker(options);
				// Attaching the GoldPoint lets code that holds a Marker read its point back.
				marker.setObject(goldPoint);
				builder.include(ll);
				this.markers.add(marker);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 清除当前地图上的出现点
	 */
	private void clearMarkers() {
		if (this.markers != null) {
			for (int i = 0; i < this.markers.size(); i++) {
				Marker oldMarker = this.markers.get(i);
				oldMarker.remove();
			}
			this.markers.clear();
		}
	}

	private void initTitleBar() {
		titleLayout = (FrameLayout) findViewById(R.id.title_layout);

		titleBar = new TitleBar(context, titleLayout);
		titleText = titleBar.getTitleView();
		titleText.setText("金矿分布");
		ImageView button = titleBar.getBackButton();

		button.setOnClickListener(new GoldPreviewBackClickListener(this));
	}

	private void initViews(Bundle savedInstanceState) {

		mapView = (MapView) findViewById(R.id.main_map_view);
		mapView.onCreate(savedInstanceState);// 此方法必须重写
		zoomInButton = (Button) findViewById(R.id.zoomin_btn);
		zoomOutButton = (Button) findViewById(R.id.zoomout_btn);
		gpsButton = (ImageButton) findViewById(R.id.gpsButton);
		refreshButton = (ImageButton) findViewById(R.id.refresh_btn);
		mapInfoText = (TextView) findViewById(R.id.map_info);
		mapNumTip = (TextView) findViewById(R.id.map_num_tip);

		categoryOverLayout = (LinearLayout) findViewById(R.id.category_over_layout);
		categoryOverText = (TextView) findViewById(R.id.category_over_tv);

		// Colours the category view to match the category stored on CPApplication; a type not
		// matched in updateCategoryBackground keeps the current background.
		updateCategoryBackground(CPApplication.mCategoryTypeGoldCheck);
	}

	public void bindListeners() {
		zoomInButton.setOnClickListener(new GoldPreviewZoomInClickListener(this));
		zoomOutButton.setOnClickListener(new GoldPreviewZoomOutClickListener(this));
		gpsButton.setOnClickListener(new GoldPreviewLocateClickListener(this));
		refreshButton.setOnClickListener(new GoldPreviewRefreshClickListener(this));

		categoryOverLayout.setOnClickListener(new GoldPreviewCategoryClickListener(this));
	}

	/**
	 * 当切换grid类时候，需要整形grid背景
	 */
	private void updateCategoryBackground(CategoryType categoryType) {
		if (categoryType == CategoryType.Default) {
			categoryOverText
					.setBackgroundResource(R.drawable.cate_task_bg_selector);
		} else if (categoryType == CategoryType.Door) {
			categoryOverText
					.setBackgroundResource(R.drawable.cate_task_door_bg_selector);
		} else if (categoryType == CategoryType.Phone) {
			categoryOverText
					.setBackgroundResource(R.drawable.cate_task_phone_bg_selector);
		} else if (categoryType == CategoryType.Address) {
			categoryOverText
					.setBackgroundResource(R.drawable.cate_task_address_bg_selector);
		} else if (categoryType == CategoryType.Wartery) {
			categoryOverText
					.setBackgroundResource(R.drawable.cate_task_watery_selector);
		} else if (categoryType == CategoryType.Navi) {
			categoryOverText
					.setBackgroundResource(R.drawable.cate_task_navi_selector);
		}
	}

	/**
	 * 初始化地图 定位自己的位置
	 */
	private void initMap() {
		// getMap and setupMap run only once; afterwards aMap is non-null for every other method.
		if (aMap == null) {
			aMap = mapView.getMap();
			setupMap();
		}

		// checkNetwork only shows messages, so readLocationExtras runs whatever it finds.
		checkNetwork();

		// 读入自己的位置
		readLocationExtras();
	}

	/**
	 * 读入自己的位置
	 */
	private void readLocationExtras() {
		Intent intent = getIntent();
		// Missing extras come back as 0.0.
		myLat = intent.getDoubleExtra("my_location_lat", 0.0);
		myLng = intent.getDoubleExtra("my_location_lng", 0.0);
		if (KeyboardUtil.isValidLocation(myLat, myLng)) {// 如果传入的参数无效，就直接定位
			return;
		}
		// Falls back to the last fix from LocationService, and closes the page when there is none
		// or it is invalid.
		LocationService locationService = LocationService.getInstance();
		LocationInfo locationInfo = locationService.getLastLocation();
		if (locationInfo == null) {
			// finish() only asks the activity to close; the rest of onCreate, including the
			// loading dialog, still runs.
			finish();
			return;
		}
		myLat = locationInfo.latitude;
		myLng = locationInfo.longitude;
		if (!KeyboardUtil.isValidLocation(myLat, myLng)) {
			finish();
		}
	}

	private void checkNetwork() {
		// Without a connection, only a toast is shown and the login and location checks are
		// skipped; the location check runs only when checkLoginStatus returns false.
		if (!com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils.isConnect(this)) {
			showErrorToast(getResources().getText(R.string.poi_no_netwrok)
					.toString());
			return;
		}

		if (checkLoginStatus(context)) {
			return;
		}

		if (checkLocationStatus(context)) {
			return;
		}
	}

	/**
	 * Returns the value from submit, or 0 when nothing was sent: no permission to request, a
	 * request already running, or zoom outside the band. For example, zoom 11.5 clears the markers
	 * and shows the zoom-in message, zoom 18.0 clears them with the other message, and zoom 15.7
	 * sends a query.
	 */
	protected int loadGoldPoints(CategoryType categoryType) {
		if (!canRequest()) {
			return 0;
		}

		if (NetworkUtils.isRequesting()) {
			return 0;
		}

		if (aMap.getCameraPosition().zoom < MIN_MAP_ZOOM) {
			mapNumTip.setVisibility(View.GONE);
			mapInfoText
					.setText(context.getResources().getString(
							R.string.gold_priview_msg));
			showToast(context.getResources().getString(
					R.string.gold_priview_msg));
			clearMarkers();

		} else if (aMap.getCameraPosition().zoom >= MAX_MAP_ZOOM) {
			mapNumTip.setVisibility(View.GONE);
			mapInfoText
					.setText(context.getResources().getString(
							R.string.gold_priview_zoomin_msg));
			showToast(context.getResources().getString(
					R.string.gold_priview_zoomin_msg));
			clearMarkers();
		} else {
			// The task is one shared instance looked up by id: its fields are set here before
			// submitting, and onTaskResult reads the results from the same instance.
			GoldQueryTask task = (GoldQueryTask) RequestManager.getInstance()
					.getTask(8041);
			VisibleRegion vr = aMap.getProjection().getVisibleRegion();

			// farLeft and nearRight are the top-left and bottom-right corners of the visible
			// region; setupMap disables rotate and tilt, so they bound the screen's box.
			task.topLeftLat = vr.farLeft.latitude;
			task.topLeftLng = vr.farLeft.longitude;
			task.bottomRightLat = vr.nearRight.latitude;
			task.bottomRightLng = vr.nearRight.longitude;
			// The cast truncates, so zoom 15.7 is sent as 15.
			task.zoom = (int) aMap.getCameraPosition().zoom;
			task.pageSize = DEFAULT_PAGE_SIZE;
			task.category = categoryType.code;

			GoldQueryTask.GoldQueryRequest req = new GoldQueryTask.GoldQueryRequest(8041, 1,
					20, -1L, handler, 1);

			return RequestManager.getInstance().submit(req);
		}

		return 0;
	}

	/**
	 * 设置页面监听
	 */
	private void setupMap() {
		MyLocationStyle myLocationStyle = new MyLocationStyle();// 初始化定位蓝点样式类
		myLocationStyle
				.myLocationIcon(BitmapDescriptorFactory
						.fromResource(R.drawable.location_marker));// 设置蓝点图标
		myLocationStyle
				.strokeColor(Color.parseColor("#cc7dabff"));// 设置圆形的边框颜色
		myLocationStyle
				.radiusFillColor(Color.parseColor("#2640a7ff"));// 设置圆形的填充颜色
		myLocationStyle.strokeWidth(2.0f);// 设置圆形的边框粗细
		aMap.setMyLocationStyle(myLocationStyle);
		// With this as LocationSource and the location layer enabled, AMap calls activate with its
		// listener, which onMapLoaded later feeds.
		aMap.setLocationSource(this);
		aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
		aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
		// Starts at zoom 16, inside the 12–18 band, so the first delayed load sends a query.
		aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
		aMap.getUiSettings().setZoomControlsEnabled(false);
		aMap.getUiSettings().setScaleControlsEnabled(false);
		aMap.getUiSettings().setCompassEnabled(false);
		aMap.getUiSettings().setRotateGesturesEnabled(false);
		aMap.getUiSettings().setTiltGesturesEnabled(false);
		aMap.getUiSettings().setZoomGesturesEnabled(true);

		aMap.setOnCameraChangeListener(this);
		aMap.setOnMapLoadedListener(this);
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		deactivate();
	}

	@Override
	protected void onResume() {
		super.onResume();
		ImageLoader.getInstance().clear();
		mapView.onResume();
	}

	// 任务执行成功后结果分发
	@Override
	protected boolean onTaskResult(int taskId, Object res) {
		// res is cast without a check, so it must be a TaskResponse for every task id.
		TaskBase.TaskResponse resObj = ((TaskBase.TaskResponse) res);
		if (resObj.getTaskId() == 8041) {
			GoldQueryTask task = (GoldQueryTask) RequestManager.getInstance().getTask(
					8041);
			// The count is reset to "0" and the old points and markers are dropped first, so an
			// empty result leaves an empty map showing 0.
			mapInfoText.setText("0");
			mapNumTip.setVisibility(View.VISIBLE);
			this.goldPoints.clear();
			this.clearMarkers();
			if (task.getGoldPoints() != null && task.getGoldPoints().size() > 0) {
				this.goldPoints.addAll(task.getGoldPoints());
				this.addMarkers();
				// Shows the task's total count, not the number of markers drawn.
				mapInfoText.setText(KeyboardUtil.formatNumber(task.getTotalCount()));
			} else {
				showToast("没有发现金矿");
			}

		}
		// Returns true for every task id, including ones not handled here.
		return true;
	}

	// 任务执行失败后结果分发
	@Override
	protected void onTaskFailed(int taskId, Object res) {
		showErrorToast(getResources().getString(R.string.poi_request_failed_desc));
		super.onTaskFailed(taskId, res);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();// 此方法必须重写
		ImageLoader.getInstance().clear();
		locationListener = null;
		System.gc();
	}

	@Override
	public void activate(OnLocationChangedListener listener) {
		locationListener = listener;
	}

	@Override
	public void deactivate() {
	}

	/**
	 * 接收结果
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// For request 20, the page closes only if the child returned 21; for request 21, it closes
		// on any result. Both pass 21 back to the caller, and other request codes are ignored.
		switch (requestCode) {
		case 20:
			if (resultCode == 21) {
				setResult(21);
				finish();
			}
			break;
		case 21:
			setResult(21);
			finish();
			break;
		}
	}

	/**
	 * 返回键点击
	 */
	@Override
	public void onBackPressed() {
		// Back always reports 201 to the caller.
		setResult(201);
		finish();
	}

	@Override
	public void onMapLoaded() {
		dismissLoadingDialog();
		if (locationListener != null) {
			// Builds a location from the stored coordinates, so the location layer draws the dot
			// at the position chosen in readLocationExtras.
			AMapLocation loc = new AMapLocation("");
			loc.setLatitude(myLat);
			loc.setLongitude(myLng);
			locationListener.onLocationChanged(loc);
		}
		// The first query is posted on the base class handler 300 ms later instead of running
		// inside this callback.
		this.delayCameraRefresh();
	}

	@Override
	public void onCameraChange(CameraPosition cameraPosition) {
	}

	/**
	 * 缩放操作完成
	 */
	@Override
	public void onCameraChangeFinish(CameraPosition cameraPosition) {
		if (needRefresh) {
			loadGoldPoints(CPApplication.mCategoryTypeGoldCheck);
		}

		// Zoom-out is disabled at 12 or below, although loadGoldPoints still queries at exactly
		// 12; zoom-in is disabled at 18 or above, which matches the query cutoff.
		if (cameraPosition.zoom <= MIN_MAP_ZOOM) {
			zoomOutButton.setEnabled(false);
			zoomOutButton.setBackgroundResource(R.drawable.zoomout_disable);
		} else {
			zoomOutButton.setEnabled(true);
			zoomOutButton.setBackgroundResource(R.drawable.zoomout_selector);
		}

		if (cameraPosition.zoom >= MAX_MAP_ZOOM) {
			zoomInButton.setEnabled(false);
			zoomInButton.setBackgroundResource(R.drawable.zoomin_disable);
		} else {
			zoomInButton.setEnabled(true);
			zoomInButton.setBackgroundResource(R.drawable.zoomin_selector);
		}
	}

	private void delayCameraRefresh() {
		Runnable delayRun = new Runnable() {
			@Override
			public void run() {
				loadGoldPoints(CPApplication.mCategoryTypeGoldCheck);
			}
		};
		handler.postDelayed(delayRun, 300);
	}

}
