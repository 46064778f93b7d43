/*
 * Shows a map screen with preview markers for gold-mine POIs inside the visible area. onCreate
 * reads intent extras, stores the number-or-price display mode in ConfigDataManager's static
 * field, builds the views and click listeners, and resolves a centre point. When the map loads,
 * that centre is pushed to the location layer and MapLoadedRunnable is posted. When needRequest is
 * set, each finished camera move sends a request for the visible region. onRequestSuccess accepts
 * only the response whose consumer id matches the latest requestId, then rebuilds poiList, the
 * markers and the totals text. The static accessors let the separate listener classes read and
 * change this activity's private state.
 */
package com.autonavi.gxdtaojin.function.mygold;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.CPBaseActivity;

import java.util.ArrayList;
import java.util.List;

import com.autonavi.gxdtaojin.model.CPPoisPreviewModelManager;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import unnamed.SessionManager;
import unnamed.FormatUtils;
import unnamed.StatTracker;
import com.autonavi.gxdtaojin.application.ConstDefine.PoiPreviewShowType;
import unnamed.TitleBarHelper;
import unnamed.MapDataController;
import com.autonavi.gxdtaojin.data.DataCategoryInfo;
import unnamed.LocationInfo;
import com.autonavi.gxdtaojin.data.PoiPreviewInfo;
import unnamed.IntentKeys;
import unnamed.TitleBarListener;
import unnamed.ZoomInClickListener;
import unnamed.ZoomOutClickListener;
import unnamed.GpsClickListener;
import unnamed.RefreshClickListener;
import unnamed.CategoryClickListener;
import unnamed.NumberClickListener;
import unnamed.PriceClickListener;
import unnamed.MapLoadedRunnable;
import com.autonavi.gxdtaojin.base.ConfigDataManager;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;

/**
 * 预览金矿数据
 * 
 * 
 */
public class CPGoldPreviewActivity extends CPBaseActivity implements
		AMap.OnCameraChangeListener, AMap.OnMapLoadedListener, LocationSource {

	public static final String TAG = "CPGoldPreviewActivity";

	/** 请求POI数据页大小 */
	public static final int PAGE_SIZE = 30;

	/** 显示poi的最小缩放级别 ，过小不显示Marker*/
	public static final int SHOW_DATA_ZOOM = 12;

	/** 请求Code POI */
	public static final int REQUEST_CODE_POI = 20;

	/**
	 * Set to this in onCreate; the listener classes read it through getContext.
	 */
	private Context context;

	// 地图
	private MapView mapView;
	private AMap aMap;
	/**
	 * Received from the map in activate and dropped in onDestroy. While it is set, onMapLoaded and
	 * onNewIntent push the resolved centre through it as the current location.
	 */
	private OnLocationChangedListener locationChangedListener;

	private LayoutInflater layoutInflater = null;
	/**
	 * Written and read only through the static accessors setDistributeData and getDistributeData.
	 */
	private MapDataController distributeData = null;

	private View zoomInView;
	private View zoomOutView;
	private ImageButton gpsButton;
	private ImageButton refreshButton;

	// 显示请求的目标点的个数
	private TextView mapInfoTextView;

	// 显示 请显示金矿
	private TextView numTipTextView;

	// 分类
	private LinearLayout categoryLayout;
	private TextView categoryTextView;

	private TextView totalNumberTextView;
	private TextView totalPriceTextView;

	// 地图上显示的Markers
	private List<Marker> markers = new ArrayList<Marker>();

	/**
	 * Holds the POIs of the latest accepted response. It is refilled in onRequestSuccess and drawn
	 * by addMarkers. A zoom below SHOW_DATA_ZOOM removes the markers but leaves this list as it
	 * is.
	 */
	private List<PoiPreviewInfo> poiList = new ArrayList<PoiPreviewInfo>();

	// 当前显示的位置
	private double latitude = 0;
	/**
	 * Centre resolved by resolveLocation; both stay 0 until it runs.
	 */
	private double longitude = 0;

	// 是否来自Intent
	private boolean fromIntent = false;

	// 通过Intent传递过来的参数 当前经纬度
	private double intentLatitude = 0;
	/**
	 * Read only when EXTRA_FROM_INTENT was true.
	 */
	private double intentLongitude = 0;

	// 通过Intent传递过来的参数 显示的浮标的样式
	// 1:显示个数 else：显示价格
	private String showFlag;

	// 是否立即（资源允许的条件下）请求金矿信息
	private boolean needRequest = false;

	// 包含返回的金矿信息
	private CPPoisPreviewModelManager goldData = null;

	// 当前请求Id
	private int requestId = 0;

	// 供外部监听器访问本页面状态的方法

	public static AMap getMap(CPGoldPreviewActivity activity) {
		return activity.aMap;
	}

	/**
	 * Returns its argument so a caller can assign and use the value in one expression.
	 */
	public static MapDataController setDistributeData(CPGoldPreviewActivity activity,
			MapDataController data) {
		activity.distributeData = data;
		return data;
	}

	/**
	 * Changes the category button background and logs the filter event, exactly as on screen
	 * setup.
	 */
	public static void applyCategory(CPGoldPreviewActivity activity,
			DataCategoryInfo categoryEvent) {
		activity.updateCategory(categoryEvent);
	}

	/**
	 * Returns its argument; onCameraChangeFinish reads the stored flag to decide whether to send a
	 * request.
	 */
	public static boolean setNeedRequest(CPGoldPreviewActivity activity,
			boolean needRequest) {
		activity.needRequest = needRequest;
		return needRequest;
	}

	public static Context getContext(CPGoldPreviewActivity activity) {
		return activity.context;
	}

	public static double getLatitude(CPGoldPreviewActivity activity) {
		return activity.latitude;
	}

	public static double getLongitude(CPGoldPreviewActivity activity) {
		return activity.longitude;
	}

	public static MapDataController getDistributeData(CPGoldPreviewActivity activity) {
		return activity.distributeData;
	}

	public static TextView getCategoryTextView(CPGoldPreviewActivity activity) {
		return activity.categoryTextView;
	}

	public static LinearLayout getCategoryLayout(CPGoldPreviewActivity activity) {
		return activity.categoryLayout;
	}

	public static void clearMarkers(CPGoldPreviewActivity activity) {
		activity.removeMarkers();
	}

	/**
	 * Rebuilds markers from the cached poiList without a new request, so a display-mode change can
	 * be redrawn locally. Run clearMarkers first.
	 */
	public static void showMarkers(CPGoldPreviewActivity activity) {
		activity.addMarkers();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.golds_preview);
		context = this;
		layoutInflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// When this extra is false, the display mode stays whatever ConfigDataManager last held.
		fromIntent = getIntent().getBooleanExtra(IntentKeys.EXTRA_FROM_INTENT, false);
		if (fromIntent) {
			showFlag = getIntent().getStringExtra(IntentKeys.EXTRA_SHOW_FLAG);
			intentLatitude = getIntent().getDoubleExtra(IntentKeys.EXTRA_LATITUDE, 0);
			intentLongitude = getIntent().getDoubleExtra(IntentKeys.EXTRA_LONGITUDE, 0);
			if (fromIntent) {
				// The value "1" selects NUMBER. Any other value selects PRICE, including null when
				// the extra is absent.
				if ("1".equals(showFlag)) {
					ConfigDataManager.mPoiPriviewShowType = PoiPreviewShowType.NUMBER;
				} else {
					ConfigDataManager.mPoiPriviewShowType = PoiPreviewShowType.PRICE;
				}
			} else {
				updateShowType(ConfigDataManager.mPoiPriviewShowType);
			}
		}
		// Order matters here. initMapView fills the view fields that bindClickListeners and
		// updateShowType use, and initMap needs mapView from initMapView.
		initTitleBar();
		initMapView(savedInstanceState);
		bindClickListeners();
		// Through resolveLocation this may call finish() when no valid centre can be found.
		initMap();
		// Dismissed in onRequestSuccess, and only for the response matching the current requestId.
		showLoadingDialog("努力加载中...");
		StatTracker.trackEvent(context,
				"GXD_ID_CP_JG_ZX");
	}

	/**
	 * 根据poi数据信息添加浮标（Marker）
	 */
	private void addMarkers() {
		// Nothing to draw; the existing markers are left untouched.
		if (poiList == null || poiList.size() == 0) {
			return;
		}
		try {
			// Only empties the list and does not take markers off the map. removeMarkers must run
			// first, or markers already on the map can no longer be removed through this list.
			markers.clear();

			LatLngBounds.Builder builder = new LatLngBounds.Builder();

			for (int i = 0; i < poiList.size(); i++) {
				PoiPreviewInfo poi = poiList.get(i);
				LatLng ll = new LatLng(poi.mLat, poi.mLng);
				MarkerOptions otMarker = new MarkerOptions();
				otMarker.position(ll);
				otMarker.perspective(true);
				otMarker.draggable(false);
				// Each marker gets its own inflated view, which fromView renders into a bitmap.
				// The label is fixed in the icon, so a mode change needs the markers rebuilt.
				View view = layoutInflater
						.inflate(R.layout.marker_num, null);
				TextView numText = (TextView) view
						.findViewById(R.id.marker_number_tv);
				// The display mode is read from the static config at draw time, not from this
				// activity.
				if (ConfigDataManager.mPoiPriviewShowType == PoiPreviewShowType.NUMBER) {
					view.setBackgroundResource(R.drawable.shuliangqipao);
					numText.setText(FormatUtils.formatNumber(poi.mPoiNum));
				} else {
					view.setBackgroundResource(R.drawable.jiageqipao);
					numText.setText(FormatUtils.formatPrice(poi.mPoiPrice));
				}
				otMarker.icon(BitmapDescriptorFactory
						.fromView(view));

				Marker m = aMap.addMarker(otMarker);
				// Attaches the POI so code holding the Marker can get its data back.
				m.setObject(poi);
				builder.include(ll);
				markers.add(m);
			}
		}
		catch (Exception e) {
			// Any exception ends the loop, but markers added before it stay on the map and in the
			// list.
			e.printStackTrace();
		}
	}

	/**
	 * 移除地图中的浮标（Marker）
	 */
	private void removeMarkers() {
		// Takes each marker off the map, then empties the list; with an empty list it does
		// nothing.
		if (markers != null) {
			for (int i = 0; i < markers.size(); i++) {
				markers.get(i).remove();
			}
			markers.clear();
		}
	}

	/**
	 * 初始化Title
	 */
	private void initTitleBar() {
		FrameLayout titleBarLayout = (FrameLayout) findViewById(R.id.title_layout_golddistribute);
		TitleBarHelper titleBarHelper = new TitleBarHelper(context,
				titleBarLayout);
		titleBarHelper.getTitleView().setText("金矿分布");
		titleBarHelper
				.setTitleBarListener(new TitleBarListener(this));
	}

	/**
	 * 初始化mapView
	 * 
	 * @param savedInstanceState
	 */
	private void initMapView(Bundle savedInstanceState) {
		// The map view must receive onCreate here, and onResume, onPause and onDestroy below, so
		// the map follows the activity lifecycle.
		mapView = (MapView) findViewById(R.id.map_view_golddistribute);
		// 在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，实现地图生命周期管理
		mapView.onCreate(savedInstanceState);

		zoomInView = findViewById(R.id.imgBtn_zoomin_golddistribute);
		zoomOutView = findViewById(R.id.imgBtn_zoomout_golddistribute);
		gpsButton = (ImageButton) findViewById(R.id.imgBtn_gps_golddistribute);
		refreshButton = (ImageButton) findViewById(R.id.imgBtn_refrest_golddistribute);

		mapInfoTextView = (TextView) findViewById(R.id.tv_mapinfo_golddistribute);
		numTipTextView = (TextView) findViewById(R.id.tv_numtip_golddistribute);

		categoryLayout = (LinearLayout) findViewById(R.id.ll_category_golddistribute);
		categoryTextView = (TextView) findViewById(R.id.tv_category_golddistribute);

		totalNumberTextView = (TextView) findViewById(R.id.tv_poi_total_number_golddistribute);
		totalPriceTextView = (TextView) findViewById(R.id.tv_poi_total_price_golddistribute);
		// At this point aMap is still null and goldData is null. Only the button styles change;
		// the totals text is left alone.
		updateShowType(ConfigDataManager.mPoiPriviewShowType);
		updateCategory(ConfigDataManager.mDistributeDataCategoryInfo);
	}

	/**
	 * 更新 数量-价格 按钮状态
	 * 
	 * @param type
	 */
	public void updateShowType(PoiPreviewShowType type) {

		// The two buttons swap drawables and text colours so the selected mode stands out.
		if (type == PoiPreviewShowType.NUMBER) {
			totalNumberTextView.setBackgroundResource(R.drawable.shuliang_off);
			totalNumberTextView.setTextColor(getResources().getColor(
					R.color.white));
			totalPriceTextView.setBackgroundResource(R.drawable.jiage_on);
			totalPriceTextView.setTextColor(getResources().getColor(
					R.color.gold_preview_number_show));
			// Totals are written only when the map is missing or zoom is at least 12, and data
			// exists. For example, zoom 11.5 skips this and keeps requestGoldInfo's message, while
			// zoom 12.0 shows the total.
			if (aMap == null || !(aMap.getCameraPosition().zoom < SHOW_DATA_ZOOM)) {
				if (goldData != null) {
					mapInfoTextView.setText(FormatUtils.formatNumber(goldData.getTotlePoiNum()));
					numTipTextView.setText(R.string.gold_preview_gold_number_tip);
				}
			}
		} else {
			totalNumberTextView.setBackgroundResource(R.drawable.shuliang_on);
			totalNumberTextView.setTextColor(getResources().getColor(
					R.color.gold_preview_number_show));
			totalPriceTextView.setBackgroundResource(R.drawable.jiage_off);
			totalPriceTextView.setTextColor(getResources().getColor(R.color.white));
			if (aMap == null || !(aMap.getCameraPosition().zoom < SHOW_DATA_ZOOM)) {
				if (goldData != null) {
					mapInfoTextView.setText(FormatUtils.formatPrice(goldData.getTotlePoiPrice()));
					numTipTextView.setText(R.string.gold_preview_gold_price_tip);
				}
			}

		}

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so resolveLocation's getIntent reads the new extras when
		// fromIntent is false.
		setIntent(intent);
		showLoadingDialog("努力加载中...");
		fromIntent = intent.getBooleanExtra(IntentKeys.EXTRA_FROM_INTENT, false);
		showFlag = intent.getStringExtra(IntentKeys.EXTRA_SHOW_FLAG);
		intentLatitude = intent.getDoubleExtra(IntentKeys.EXTRA_LATITUDE, 0);
		intentLongitude = intent.getDoubleExtra(IntentKeys.EXTRA_LONGITUDE, 0);
		// Unlike onCreate, the show flag is applied even when fromIntent is false.
		if ("1".equals(showFlag)) {
			ConfigDataManager.mPoiPriviewShowType = PoiPreviewShowType.NUMBER;
		} else {
			ConfigDataManager.mPoiPriviewShowType = PoiPreviewShowType.PRICE;
		}
		updateShowType(ConfigDataManager.mPoiPriviewShowType);
		updateCategory(ConfigDataManager.mDistributeDataCategoryInfo);
		// May call finish() when neither the extras nor the session give a valid location.
		resolveLocation();

		// 重新设置当前位置Marker
		if (locationChangedListener != null) {
			AMapLocation aMapLocation = new AMapLocation("");
			aMapLocation.setLatitude(latitude);
			aMapLocation.setLongitude(longitude);
			locationChangedListener.onLocationChanged(aMapLocation);
		}

		scheduleLocationCallback();

		// 地图重新定位到当前位置
		aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(latitude,
				longitude)));

	}

	/**
	 * 对按钮绑定事件
	 */
	public void bindClickListeners() {
		// Requires initMapView to have filled these fields, or this throws NullPointerException.
		zoomInView.setOnClickListener(new ZoomInClickListener(this));
		zoomOutView.setOnClickListener(new ZoomOutClickListener(this));
		gpsButton.setOnClickListener(new GpsClickListener(this));
		refreshButton.setOnClickListener(new RefreshClickListener(this));
		categoryLayout.setOnClickListener(new CategoryClickListener(this));
		totalNumberTextView.setOnClickListener(new NumberClickListener(this));
		totalPriceTextView.setOnClickListener(new PriceClickListener(this));
	}

	/**
	 * 根据是否选择任务分类，更新当前类型
	 * 
	 * @param categoryEvent
	 */
	private void updateCategory(DataCategoryInfo categoryEvent) {

		// Categories 0 to 10 log the filter event with their number as a string and set a
		// drawable. Category 11 sets a drawable without logging. Any other value leaves the
		// background unchanged. A null argument throws.
		switch (categoryEvent.category) {
		case 0:
			StatTracker.trackEventWithValue(context,
					"TJ20_DISCOVERY_FB_FILTER",
					"0");
			categoryTextView.setBackgroundResource(R.drawable.cate_task_bg_selector);
			break;
		case 1:
			StatTracker.trackEventWithValue(context,
					"TJ20_DISCOVERY_FB_FILTER",
					"1");
			categoryTextView.setBackgroundResource(R.drawable.cate_task_door_bg_selector);
			break;
		case 2:
			StatTracker.trackEventWithValue(context,
					"TJ20_DISCOVERY_FB_FILTER",
					"2");
			categoryTextView
					.setBackgroundResource(R.drawable.cate_task_phone_bg_selector);
			break;
		case 3:
			StatTracker.trackEventWithValue(context,
					"TJ20_DISCOVERY_FB_FILTER",
					"3");
			categoryTextView
					.setBackgroundResource(R.drawable.cate_task_address_bg_selector);
			break;
		case 4:
			StatTracker.trackEventWithValue(context,
					"TJ20_DISCOVERY_FB_FILTER",
					"4");
			categoryTextView
					.setBackgroundResource(R.drawable.cate_task_watery_selector);
			break;
		case 5:
			StatTracker.trackEventWithValue(context,
					"TJ20_DISCOVERY_FB_FILTER",
					"5");
			categoryTextView
					.setBackgroundResource(R.drawable.cate_task_navi_selector);
			break;
		case 6:
			StatTracker.trackEventWithValue(context,
					"TJ20_DISCOVERY_FB_FILTER",
					"6");
			categoryTextView
					.setBackgroundResource(R.drawable.cate_task_oil_selector);
			break;
		case 7:
			StatTracker.trackEventWithValue(context,
					"TJ20_DISCOVERY_FB_FILTER",
					"7");
			categoryTextView
					.setBackgroundResource(R.drawable.cate_task_bank_selector);
			break;
		case 8:
			StatTracker.trackEventWithValue(context,
					"TJ20_DISCOVERY_FB_FILTER",
					"8");
			categoryTextView
					.setBackgroundResource(R.drawable.cate_task_charge_selector);
			break;
		case 9:
			StatTracker.trackEventWithValue(context,
					"TJ20_DISCOVERY_FB_FILTER",
					"9");
			categoryTextView
					.setBackgroundResource(R.drawable.cate_task_residence_selector);
			break;
		case 10:
			StatTracker.trackEventWithValue(context,
					"TJ20_DISCOVERY_FB_FILTER",
					"10");
			categoryTextView
					.setBackgroundResource(R.drawable.cate_task_park_selector);
			break;
		case 11:
			categoryTextView
					.setBackgroundResource(R.drawable.cate_task_xuanshang_selector);
			break;
		}

	}

	/**
	 * 初始化地图
	 */
	private void initMap() {
		// 初始化地图
		if (aMap == null) {
			// Runs only on the first call, so the location style and listeners are set up once.
			aMap = mapView.getMap();
			setupMyLocation();
		}

		// 检查网络
		checkNetwork();

		// 取得中心点位置
		resolveLocation();
	}

	/**
	 * 取得当前位置
	 */
	private void resolveLocation() {
		// Fallback order is: intent coordinates, then the session's last location, otherwise the
		// screen closes. For example, extras of 0,0 lead to the session fallback if
		// isValidLocation rejects them.
		if (fromIntent) { // 通过Intent传入的位置
			latitude = intentLatitude;
			longitude = intentLongitude;
		} else {// 通过原地图activity传入的位置
			final Intent intent = getIntent();
			latitude = intent.getDoubleExtra("my_location_lat", 0);
			longitude = intent.getDoubleExtra("my_location_lng", 0);
		}
		if (!FormatUtils.isValidLocation(latitude, longitude)) {
			// 从当前Session中获取Location
			LocationInfo locationInfo =SessionManager.getInstance().getLastLocation();
			if (locationInfo == null) {
				// finish() does not return early, so the caller keeps running after this.
				finish();
			} else {
				latitude = locationInfo.latitude;
				longitude = locationInfo.longitude;
				if (!FormatUtils.isValidLocation(latitude, longitude)) {
					finish();
				}
			}
		}
	}

	/**
	 * 检查网络
	 */
	private void checkNetwork() {
		if (!NetworkUtils.isConnect(this)) {
			showErrorMessage(getResources().getText(R.string.poi_no_netwrok)
					.toString());
		} else if (!isWifiConnected(context)
				&& !isMobileConnected(context)) {
		}
	}

	/**
	 * 请求POI数据
	 */
	public int requestGoldInfo() {
		// Returns 0 when nothing was sent, either because canRequest is false or because zoom is
		// below SHOW_DATA_ZOOM. Otherwise it returns the engine's job id.
		int jobId = 0;
		if (canRequest()) {

			// 首先检查Zoom值，小于12显示消息，不请求数据
			if (aMap.getCameraPosition().zoom < SHOW_DATA_ZOOM) {
				numTipTextView.setVisibility(View.GONE);
				mapInfoTextView.setText(context.getResources().getString(R.string.gold_priview_msg));
				showTipMessage(context.getResources().getString(R.string.gold_priview_msg));
				removeMarkers();
			} else {
				// 构造请求
				CPPoisPreviewModelManager query = (CPPoisPreviewModelManager) RequestDataEngine.getInstance().findByInfo(
						8042);

				VisibleRegion region = aMap.getProjection().getVisibleRegion();

				// 组装参数
				query.mLeftTopLat = region.farLeft.latitude;
				query.mLeftTopLng = region.farLeft.longitude;
				query.mRightBottomLat = region.nearRight.latitude;
				query.mRightBottomLng = region.nearRight.longitude;
				// Truncates the zoom, so 15.7 is sent as 15.
				query.mLevel = (int) aMap.getCameraPosition().zoom;

				query.mReturnPoiNum = PAGE_SIZE;
				query.mVeryfyType = ConfigDataManager.mDistributeDataCategoryInfo.category;
				// A new id makes any earlier, still-pending response fail the consumer-id check in
				// onRequestSuccess, so it is ignored.
				requestId = nextRequestId();
				CPPoisPreviewModelManager.PoiPreviewReqInfoTask req = new CPPoisPreviewModelManager.PoiPreviewReqInfoTask(
						8042, 1, 20, -1L, handler, requestId);
				jobId = RequestDataEngine.getInstance().RequestData(req);
			}
		}
		return jobId;
	}

	/**
	 * 定位按钮，不在此显示
	 */
	private void setupMyLocation() {
		MyLocationStyle myLocationStyle;
		myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));
		myLocationStyle.strokeColor(Color.parseColor("#cc7dabff"));// 设置圆形的边框颜色
		myLocationStyle.radiusFillColor(Color.parseColor("#2640a7ff"));// 设置圆形的填充颜色
		myLocationStyle.strokeWidth(2);// 设置圆形的边框粗细

		aMap.setMyLocationStyle(myLocationStyle);
		// Registers this activity as the location source, so the map calls activate with the
		// listener used to place the location marker.
		aMap.setLocationSource(this);// 设置定位监听
		aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
		aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
		// Starts at zoom 16, above SHOW_DATA_ZOOM, so the first camera move can request data.
		aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
		aMap.getUiSettings().setZoomControlsEnabled(false);
		aMap.getUiSettings().setScaleControlsEnabled(false);
		aMap.getUiSettings().setCompassEnabled(false);
		aMap.getUiSettings().setRotateGesturesEnabled(false);
		aMap.getUiSettings().setTiltGesturesEnabled(false);
		aMap.getUiSettings().setZoomGesturesEnabled(true);
		// Camera-move and map-loaded callbacks come back to this activity and drive requests and
		// the zoom buttons.
		aMap.setOnCameraChangeListener(this);
		aMap.setOnMapLoadedListener(this);
	}

	/**
	 * 方法必须重写
	 */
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

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected boolean onRequestSuccess(int requestId, Object resultObj) {
		ModelManagerBase.ReqInfoTaskBase result = (ModelManagerBase.ReqInfoTaskBase) resultObj;
		// Only results of model type 8042 are handled; true is returned for every result.
		if (result.getModelManagerType() == 8042) {
			// goldData is refreshed even for a stale response, and updateShowType reads it later.
			goldData = (CPPoisPreviewModelManager) RequestDataEngine.getInstance().findByInfo(
					8042);
			// Drops responses from superseded requests, so quick pans cannot show old data.
			if (result.getConsumerId() == this.requestId) {
				// Reset to "0". updateShowType below replaces it with the total when zoom is at
				// least 12.
				mapInfoTextView.setText("0");
				numTipTextView.setVisibility(View.VISIBLE);
				// Both the list and the map markers are cleared before refilling, which is what
				// addMarkers requires.
				poiList.clear();
				removeMarkers();
				if (goldData.getPoiPreviewList() != null && goldData.getPoiPreviewList().size() > 0) {
					poiList.addAll(goldData.getPoiPreviewList());
					addMarkers();
				} else {
					showTipMessage("没有发现金矿");
				}
				updateShowType(ConfigDataManager.mPoiPriviewShowType);
				dismissLoadingDialog();
			}
		}
		return true;
	}

	@Override
	protected void onRequestFailed(int requestId, Object resultObj) {
		// Shows the failure text before the base class handles the failure.
		showErrorMessage(getResources().getString(
				R.string.poi_request_failed_desc));
		super.onRequestFailed(requestId, resultObj);
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// mapView.onDestroy must follow the activity's, and the listener is dropped so it is not
		// kept after destroy.
		mapView.onDestroy();
		locationChangedListener = null;
		System.gc();
	}

	@Override
	public void activate(OnLocationChangedListener listener) {
		// Keeps the listener that onMapLoaded and onNewIntent use to place the location marker.
		locationChangedListener = listener;
	}

	@Override
	public void deactivate() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_CODE_POI: {
			// Both cases pass result 21 back to the caller and close this screen.
			if (resultCode == 21) {
				setResult(21);
				finish();
			}
		}
			break;

		case 21: {
			setResult(21);
			finish();
		}
			break;

		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Back always closes with result 201.
		setResult(201);
		finish();
	}

	@Override
	public void onCameraChange(CameraPosition position) {

	}

	@Override
	public void onCameraChangeFinish(CameraPosition position) {
		// 拖动页面，请求POI数据
		if (needRequest) {
			requestGoldInfo();
		}

		// 地图的缩放级别已经达到底部，不可再缩小
		if (position.zoom == aMap.getMinZoomLevel()) {
			zoomOutView.setEnabled(false);
		} else {
			zoomOutView.setEnabled(true);
		}

		// 地图的缩放级别已经达到顶部，不可再放大
		if (position.zoom == aMap.getMaxZoomLevel()) {
			zoomInView.setEnabled(false);
		} else {
			zoomInView.setEnabled(true);
		}
	}

	@Override
	public void onMapLoaded() {
		// Places the location marker at the resolved centre, not at a device fix.
		if (locationChangedListener != null) {
			AMapLocation aMapLocation = new AMapLocation("");
			aMapLocation.setLatitude(latitude);
			aMapLocation.setLongitude(longitude);
			locationChangedListener.onLocationChanged(aMapLocation);
		}
		scheduleLocationCallback();
	}

	private void scheduleLocationCallback() {
		// Posts MapLoadedRunnable on the base activity's handler after a 300 ms delay.
		handler.postDelayed(new MapLoadedRunnable(this), 300l);
	}
}
