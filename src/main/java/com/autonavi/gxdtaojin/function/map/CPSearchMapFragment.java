/*
 * Shows a list of searched POIs as markers on the shared map, fits the camera around them and
 * opens an info window for the first one; tapping a window or a list row starts a verification
 * screen for that POI. onCreateView binds the views, registers for location callbacks and reads
 * the POI lists, search text and starting coordinates from the arguments, then calls onMapLoaded
 * directly, so markers are added once under the locationInitialized guard. getInfoWindow either
 * binds one POI or fills visibleMarkers with the markers near the tapped one. PoiListAdapter and
 * onItemClick both read visibleMarkers. Location callbacks update myLatitude/myLongitude, and the
 * camera handlers project that point to screen coordinates for SingleMapFragment.
 */
package com.autonavi.gxdtaojin.function.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.autonavi.gxdtaojin.NewBaseFragment;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.fragment.SingleMapFragment;
import com.autonavi.gxdtaojin.function.verifypoi.CPVerifyCellActivity;
import com.autonavi.gxdtaojin.function.verifypoi.CPVerifyMainPoiActivity;
import com.autonavi.gxdtaojin.toolbox.camera.CameraActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.AddStreetClickListener;
import unnamed.TitleLeftClickListener;
import unnamed.ZoomInClickListener2;
import unnamed.ZoomOutClickListener2;
import unnamed.GpsClickListener2;
import unnamed.ListShowClickListener;
import unnamed.SearchTextTouchListener;
import unnamed.BackClickListener;
import unnamed.LocationManager;
import unnamed.ListenerHub;
import unnamed.MarkerIconCache;
import unnamed.PoiRewardFormatter;
import unnamed.GeoUtils;
import unnamed.CameraFlags;
import unnamed.MapScaleUtil;
import unnamed.StatTracker;
import unnamed.AppConfig;
import unnamed.PhotoPathManager;
import unnamed.SearchConfig;
import unnamed.PoiInfo;
import unnamed.PoiLocation;
import unnamed.LocationInfo;
import com.autonavi.gxdtaojin.base.ConfigDataManager;

/**
 * 搜索结果地图展示
 * 
 */
public class CPSearchMapFragment extends NewBaseFragment implements
		AdapterView.OnItemClickListener, ListenerHub.LocationCallback, AMap.InfoWindowAdapter,
		AMap.OnCameraChangeListener, AMap.OnInfoWindowClickListener, AMap.OnMapClickListener,
		AMap.OnMapLoadedListener, AMap.OnMapLongClickListener, AMap.OnMarkerClickListener,
		LocationSource {

	/**
	 * Request code for the camera screen. The verification screens are started with the literal 21
	 * too, so their results arrive under this same case in onActivityResult.
	 */
	private static final int REQUEST_CODE_CAMERA = 21;

	/**
	 * 搜索结果activity名称
	 */
	public static final String SEARCH_RESULT_ACTIVITY_NAME = "CPSearchReslutMapShowActivity";

	public static final int SEARCH_MODE = 0x2;

	/**
	 * Extra keys for the camera intent built in startCamera; EXTRA_SEARCH_MAP_CALL is sent with
	 * its own key string as the value.
	 */
	public static final String EXTRA_SHOOTED_DISTANCE = "shootedDistance";
	public static final String EXTRA_NEED_LOCATION = "isNeedLocation";
	public static final String EXTRA_SEARCH_MAP_CALL = "isSearchMapCall";

	private TextView scaleValueText;
	private ImageView scaleImage;

	private Button addStreetButton;

	private Context context;

	/**
	 * POI列表-返回
	 */
	private LinearLayout titleLeftButton;

	/**
	 * POI列表-列表
	 */
	private LinearLayout listShowButton;

	private MapView mapView;
	private AMap aMap;

	/**
	 * A latitude of 0 is read as "no fix yet": onLocationReceived then always moves the location
	 * marker on the next valid fix.
	 */
	private double myLatitude = 0.0, myLongitude = 0;

	private SearchConfig searchConfig;

	/**
	 *地图初始化
	 */
	private boolean locationInitialized = false;

	/**
	 * 放大缩小按钮
	 */
	private View zoomOutButton;
	private View zoomInButton;

	/**
	 * Gps定位按钮
	 */
	private ImageButton gpsButton;

	/**
	 * Rebuilt on every getInfoWindow call; the adapter rows and the index passed to onItemClick
	 * both refer to positions in this list, so it must not change while the list window is shown.
	 */
	private List<Marker> visibleMarkers = new ArrayList<Marker>();
	/**
	 * One marker per poiList entry, in the same order, so index 0 is the first search result.
	 */
	private List<Marker> allMarkers = new ArrayList<Marker>();

	/**
	 * POI搜索列表
	 */
	private List<PoiInfo> poiList = null;
	/**
	 * POI搜索列表的价格信息
	 */
	private List<PoiInfo> priceList = null;

	private TextView searchText;

	private Button backButton;

	/**
	 * 20dp in pixels; half the side of the square screen box that getInfoWindow uses to group
	 * neighbouring markers.
	 */
	public int pixelOffset;

	/**
	 * Text of the first non-empty priceInfo in priceList; startCamera does nothing while this is
	 * null or empty.
	 */
	public String firstPrice;

	// 标记当前点击的是哪个Marker
	private Marker selectedMarker;

	// 标志是否第一个infoWindow
	private boolean firstInfoWindow = true;

	// 为true时InfoWindow不显示POI列表
	private boolean listInfoWindowSuppressed;

	private LatLng lastLatLng;

	/**
	 * Bounds of all markers, widened in addPoiMarkers so that the first POI sits at the centre.
	 */
	LatLngBounds searchBounds = null;

	/**
	 * Static accessors that hand private state to code holding a fragment reference;
	 * PoiListAdapter uses getActivityContext to inflate its rows.
	 */
	public static void launchCamera(
			CPSearchMapFragment cpSearchMapFragment) {
		cpSearchMapFragment.startCamera();
	}

	public static Context getActivityContext(
			CPSearchMapFragment cpSearchMapFragment) {
		return cpSearchMapFragment.context;
	}

	public static AMap getAMapInstance(CPSearchMapFragment cpSearchMapFragment) {
		return cpSearchMapFragment.aMap;
	}

	public static double getMyLatitude(CPSearchMapFragment cpSearchMapFragment) {
		return cpSearchMapFragment.myLatitude;
	}

	public static double getMyLongitude(CPSearchMapFragment cpSearchMapFragment) {
		return cpSearchMapFragment.myLongitude;
	}

	public static List getPoiList(CPSearchMapFragment cpSearchMapFragment) {
		return cpSearchMapFragment.poiList;
	}

	public static List getPriceList(CPSearchMapFragment cpSearchMapFragment) {
		return cpSearchMapFragment.priceList;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 首次进入，压制拍照
		if (savedInstanceState == null) {
			CameraFlags.reopenPending = false;
		}
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		
		// 恢复后继续打开相机
		if (CameraFlags.reopenPending) {
			reopenCamera();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.map_search_result, null);

		// The activity context is captured first because bindViews' neighbours use it: the
		// pixelOffset conversion, the stats event and all later inflation.
		context = getActivity();

		bindViews();

		searchConfig = new SearchConfig();

		// Registers for onLocationReceived callbacks; onDestroy unregisters, so the hub does not
		// keep calling a destroyed fragment.
		ListenerHub.getInstance().register(this);
		// Example: at a display density of 3.0, 20dp becomes 60px, so the grouping box in
		// getInfoWindow is 120px square.
		pixelOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());

		// The listeners need the views from bindViews, and onMapLoaded needs the aMap, poiList and
		// allMarkers prepared by initMapAndData, so these calls must stay in this order.
		setClickListeners();

		initMapAndData();

		// Called directly, not only as a map callback, so the results show at once and
		// locationInitialized blocks a second marker pass from the real map-load or location
		// callbacks.
		onMapLoaded();

		StatTracker.onEvent(context, "TJ20_SEARCH_RESULT_SHOW");

		return rootView;
	}

	/**
	 * Adds one marker per POI, with its PoiInfo attached as the marker object, then moves the
	 * camera to bounds centred on the first POI. An empty or null list returns early and leaves
	 * allMarkers as it was. Any exception, for example a status id that does not parse, stops the
	 * loop and skips the camera move, but markers added before it stay on the map.
	 */
	private void addPoiMarkers() {
		if (poiList == null || poiList.size() == 0) {
			return;
		}

		try {
			allMarkers.clear();
			LatLngBounds.Builder builder = new LatLngBounds.Builder();
			for (int i = 0; i < poiList.size(); i++) {
				PoiInfo poiInfo = poiList.get(i);

				// 解析数据
				poiInfo.parse();
				PoiLocation poiLocation = new PoiLocation(poiInfo.locationData);
				// 创建Marker并显示
				LatLng loc = new LatLng(poiLocation.getLatitude(),
						poiLocation.getLongitude());
				MarkerOptions markerOption = new MarkerOptions();
				markerOption.position(loc);
				markerOption.title(poiLocation.getName());
				markerOption.snippet(poiLocation.getAddress());
				markerOption.perspective(true);
				markerOption.draggable(false);

				// 设置poi图标
				if (poiInfo.poiType == 15) {
					if (ConfigDataManager.mInsideUserStatus) {
						if (poiInfo.verifyStatus == Integer.parseInt(AppConfig.PoiStatusIds.POI_Has_Verified.value)) {
							markerOption
									.icon(MarkerIconCache
											.getInstance().getIcon(
													R.drawable.level_men_gray));

						} else {
							markerOption
									.icon(MarkerIconCache
											.getInstance().getIcon(
													R.drawable.level_men));

						}
					} else {
						markerOption
								.icon(MarkerIconCache
										.getInstance()
										.getIcon(R.drawable.level_3_1_gray));
					}

				} else if (poiInfo.level == 1 || poiInfo.level == 2 || poiInfo.level == 3) {
					if (poiInfo.verifyStatus == Integer.parseInt(AppConfig.PoiStatusIds.POI_Has_Verified.value)) {
						markerOption
								.icon(MarkerIconCache
										.getInstance()
										.getIcon(R.drawable.level_3_1_gray));
					}else{
						// If the cache returns no bitmap for the level, no icon is set on the
						// options at all.
						if (MarkerIconCache.getInstance().getIcon(
								CPMainMapFragment.markerIconsNormal.get(
										poiInfo.level).intValue()) != null) {
							markerOption
									.icon(MarkerIconCache
											.getInstance()
											.getIcon(CPMainMapFragment.markerIconsNormal
													.get(poiInfo.level)
													.intValue()));
						}
					}
					

				} else {
					markerOption.icon(MarkerIconCache.getInstance().getIcon(R.drawable.level_3_1_gray));
				}

				Marker marker = aMap.addMarker(markerOption);
				marker.setObject(poiInfo);
				builder.include(loc);
				allMarkers.add(marker);
			}

			searchBounds = builder.build();

			// 以第一个POI为圆心，对称调整显示区域
			if (poiList.size() > 1) {
				PoiInfo poiInfo1 = poiList.get(0);

				PoiLocation poiLocation1 = new PoiLocation(
						poiInfo1.locationData);
				LatLng loc1 = new LatLng(poiLocation1.getLatitude(),
						poiLocation1.getLongitude());

				// A corner that equals the first POI would mirror onto the POI itself, so it is
				// skipped.
				if (loc1.latitude != searchBounds.northeast.latitude
						|| loc1.longitude != searchBounds.northeast.longitude) {
					builder.include(new LatLng(
							2 * loc1.latitude
									- searchBounds.northeast.latitude,
							2 * loc1.longitude
									- searchBounds.northeast.longitude));
				}
				if (loc1.latitude != searchBounds.southwest.latitude
						|| loc1.longitude != searchBounds.southwest.longitude) {
					builder.include(new LatLng(
							2 * loc1.latitude
									- searchBounds.southwest.latitude,
							2 * loc1.longitude
									- searchBounds.southwest.longitude));
				}
				searchBounds = builder.build();
			}

			// 100 is the padding in pixels kept between the bounds and the map edges.
			aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(searchBounds,
					100));
		}   catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void bindViews() {
		// The map view is the single shared instance from SingleMapFragment, not a view inflated
		// from this fragment's layout.
		mapView = SingleMapFragment.getMapView();
		scaleValueText = (TextView) findView(R.id.tvScaleValue);
		scaleImage = (ImageView) findView(R.id.ivScale);
		addStreetButton = (Button) findView(R.id.add_steet_btn);
		titleLeftButton = (LinearLayout) findView(R.id.title_left_button);
		listShowButton = (LinearLayout) findView(R.id.list_show_btn);
		zoomInButton = findView(R.id.zoomin_btn);
		zoomOutButton = findView(R.id.zoomout_btn);
		gpsButton = (ImageButton) findView(R.id.gpsButton);
		searchText = (TextView) findView(R.id.search_text);
		backButton = (Button) findView(R.id.btn_back);
	}

	/**
	 * Opens the camera only when the fragment is attached, a price text exists, shooting is not
	 * blocked and canShoot passes. shootedAccuracy must be numeric, because parseInt throws
	 * otherwise.
	 */
	private void startCamera() {
		if (isAdded()) {
			// 是否有拍照条件
			if (!TextUtils.isEmpty(firstPrice)) {
				if (!isShootBlocked(context)) {
					if (canShoot(context)) {
						Intent intent = new Intent();
						intent.setClass(context, CameraActivity.class);
						intent.putExtra("search_text", getArguments().getString("search_text"));
						intent.putExtra("search_result_list_price", this.firstPrice);
						intent.putExtra("shootedAccuracy",
								Integer.parseInt(searchConfig.cameraConfig.shootedAccuracy));
						intent.putExtra("compress_value",
								searchConfig.cameraConfig.compressValue);
						intent.putExtra(EXTRA_SHOOTED_DISTANCE, -1);
						intent.putExtra(EXTRA_NEED_LOCATION, true);
						intent.putExtra(EXTRA_SEARCH_MAP_CALL, EXTRA_SEARCH_MAP_CALL);
						intent.putExtra("takePicPath", PhotoPathManager.getInstance().getPhotoPath());
						
						startActivityForResult(intent, REQUEST_CODE_CAMERA);

						
						StatTracker.onEvent(context, "TJ20_MINING_XZ_CLICK");
					}
				}
			}
		}
	}

	public void setClickListeners() {
		addStreetButton.setOnClickListener(new AddStreetClickListener(this));
		titleLeftButton.setOnClickListener(new TitleLeftClickListener(this));
		zoomInButton.setOnClickListener(new ZoomInClickListener2(this));
		zoomOutButton.setOnClickListener(new ZoomOutClickListener2(this));
		gpsButton.setOnClickListener(new GpsClickListener2(this));
		listShowButton
				.setOnClickListener(new ListShowClickListener(this));
		searchText
				.setOnTouchListener(new SearchTextTouchListener(this));
		backButton.setOnClickListener(new BackClickListener(this));
	}

	private void initMapAndData() {
		// The map is fetched and configured only once per fragment instance. aMap.clear() removes
		// whatever other screens left on the shared map before this screen adds its markers.
		if (aMap == null) {
			aMap = mapView.getMap();
			aMap.clear();
			setUpMap();
		}

		// The arguments must exist; either list may be missing and come back null, which
		// addPoiMarkers and the price scan below both tolerate.
		poiList = (List<PoiInfo>) getArguments().getSerializable("search_result_list");
		priceList = (List<PoiInfo>) getArguments().getSerializable(
				"search_result_list_price");
		String searchDesc = getArguments().getString("search_text");
		searchText.setText(searchDesc);
		// Missing coordinates default to 0, which onLocationReceived treats as no known position.
		myLatitude = getArguments().getDouble("my_location_lat", 0);
		myLongitude = getArguments().getDouble("my_location_lng", 0);
		// 获取价格信息
		if (priceList != null && priceList.size() > 0) {
			for (PoiInfo poiInfo : priceList) {
				if (!TextUtils.isEmpty(poiInfo.priceInfo)) {
					firstPrice = poiInfo.priceInfo;

					break;
				}
			}
		}
	}

	/**
	 * 设置一些amap的属性
	 */
	private void setUpMap() {
		// Making this fragment the location source means the map calls activate when the location
		// layer is enabled on the next line.
		aMap.setLocationSource(this);// 设置定位监听
		aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
		aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
		aMap.setOnMarkerClickListener(this);
		aMap.setOnInfoWindowClickListener(this);
		aMap.setInfoWindowAdapter(this);
		// The initial zoom of 20 is only a starting value; addPoiMarkers later moves the camera to
		// the result bounds.
		aMap.moveCamera(CameraUpdateFactory.zoomTo(20));
		aMap.getUiSettings().setZoomControlsEnabled(false);
		aMap.getUiSettings().setScaleControlsEnabled(true);
		// 隐藏指南针
		aMap.getUiSettings().setCompassEnabled(false);
		// 禁用旋转和倾斜手势
		aMap.getUiSettings().setRotateGesturesEnabled(false);
		aMap.getUiSettings().setTiltGesturesEnabled(false);
		aMap.setOnMapClickListener(this);
		aMap.setOnMapLongClickListener(this);
		aMap.setOnMapLoadedListener(this);
		aMap.setOnCameraChangeListener(this);
		aMap.showIndoorMap(false);

	}

	@Override
	public void onStop() {
		super.onStop();
		deactivate();
	}

	/**
	 * Adds the markers, opens the first result's window and runs onMarkerClick on it, so
	 * selectedMarker is set before any user tap. An empty result list shows a toast instead.
	 */
	private void showSearchResults() {
		addPoiMarkers();
		// 展示第一个结果
		if (allMarkers != null && allMarkers.size() > 0) {

			allMarkers.get(0).showInfoWindow();
			onMarkerClick(allMarkers.get(0));

		}

		if (poiList == null || poiList.size() == 0) {

			showToast("恭喜，发现新增金矿");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The map view is shared, so its lifecycle is forwarded through SingleMapFragment rather
		// than called on mapView here.
		SingleMapFragment.onMapResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		SingleMapFragment.onMapPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ListenerHub.getInstance().unregister(this);
		System.gc();
	}

	/**
	 * index is a position in visibleMarkers as last built by getInfoWindow, which is the sorted
	 * order the adapter shows. A POI with no cellId opens main-point verification; otherwise cell
	 * verification opens. clickFlag is set on the PoiInfo object held by the marker.
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int index,
			long arg3) {
		Marker marker = visibleMarkers.get(index);
		if (marker != null) {
			PoiInfo poiInfo = (PoiInfo) marker.getObject();
			if (poiInfo != null) {
				poiInfo.clickFlag = 1;

				if (TextUtils.isEmpty(poiInfo.cellId)) {
					// 进入主点校验
					Intent intent = new Intent();
					intent.setClass(context, CPVerifyMainPoiActivity.class);
					intent.putExtra("verify_poi_object", poiInfo);
					startActivityForResult(intent, 21);
				} else {
					// 进入子点校验
					CPVerifyCellActivity.launch(getActivity(), poiInfo);
				}
			} else {
				Toast.makeText(context,
						getResources().getString(R.string.poi_request_failed), Toast.LENGTH_SHORT).show();
			}
		}
		// Assigned even when the marker is null, so the next onMapClick then has nothing to hide.
		selectedMarker = marker;

		StatTracker.onEventWithValue(context, "TJ20_SEARCH_RESULT_POI_CLICK", "1");
	}

	@Override
	public void onMapLongClick(LatLng point) {

	}

	@Override
	public void onMapClick(LatLng point) {
		// Closes the open window and clears the suppression flag, so the next window may group
		// nearby markers again.
		if (selectedMarker != null)
			selectedMarker.hideInfoWindow();
		listInfoWindowSuppressed = false;
	}

	/**
	 * List rows for the grouped info window, backed directly by visibleMarkers. getItem returns
	 * the position, not the marker, so callers index visibleMarkers themselves.
	 */
	public class PoiListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return visibleMarkers.size();
		}

		@Override
		public Object getItem(int position) {

			return position;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			PoiViewHolder holder;
			if (convertView == null) {
				holder = new PoiViewHolder();

				convertView = View
						.inflate(
								getActivityContext(CPSearchMapFragment.this),
								R.layout.search_list_map_item, null);

				holder.titleView = (TextView) convertView
						.findViewById(R.id.title);
				holder.snippetView = (TextView) convertView
						.findViewById(R.id.snippet);
				holder.mallView = (TextView) convertView
						.findViewById(R.id.bind_mall);
				holder.shootTypeView = (TextView) convertView
						.findViewById(R.id.shootTypeTv);
				holder.badgeView = (ImageView) convertView
						.findViewById(R.id.badge);
				holder.distanceView = (TextView) convertView
						.findViewById(R.id.distanceTv);

				convertView.setTag(holder);
			} else {
				holder = (PoiViewHolder) convertView.getTag();
			}

			Marker marker = visibleMarkers.get(position);
			holder.titleView.setText(marker.getTitle());
			holder.snippetView.setText(marker.getSnippet());
			// Each visibility is reset on every bind because a recycled row may still have a
			// snippet hidden from an earlier status-0 POI.
			holder.badgeView.setVisibility(View.GONE);

			PoiInfo poiInfo = (PoiInfo) marker.getObject();

			holder.snippetView.setVisibility(View.VISIBLE);
			holder.shootTypeView.setVisibility(View.VISIBLE);
			holder.distanceView.setVisibility(View.VISIBLE);
			// Distance is truncated, not rounded: 123.9 shows as "123m".
			holder.distanceView.setText(String.valueOf((int) poiInfo.distance) + "m");

			// Status 0 rows show the added label and tip in place of the price and reward, and
			// hide the address.
			if (poiInfo.status == 0) {
				holder.mallView.setText(poiInfo.addedLabel);
				holder.mallView.setBackgroundResource(R.drawable.added_bg);
				holder.shootTypeView.setText(R.string.added_tip);
				holder.snippetView.setVisibility(View.GONE);
			}
			else {
				bindPrice(poiInfo, holder.mallView);

				String reward = PoiRewardFormatter.getInstance().getRewardText(poiInfo);
				

				if (TextUtils.isEmpty(reward)) {
					holder.shootTypeView
							.setText(R.string.default_poi_all_shoot);
				} else {
					holder.shootTypeView.setText("可赚钱:" + reward.toString());
				}
			}

			return convertView;
		}
	}

	class PoiViewHolder {
		TextView titleView, snippetView, shootTypeView, distanceView, mallView;
		ImageView badgeView;

		private PoiViewHolder() {
		}
	}

	/**
	 * Returning null here leaves the whole window to getInfoWindow, which always returns a full
	 * view.
	 */
	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}

	// 地图信息提示框
	@Override
	public View getInfoWindow(Marker marker) {
		View view;
		ListView listView;
		// Width is the full screen width taken from the application context, and the height wraps
		// the content.
		int screenWidth = CPApplication.mContext.getResources().getDisplayMetrics().widthPixels;
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenWidth,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		// Cleared on every call, so after a single-POI window the list is empty until a grouped
		// window rebuilds it.
		visibleMarkers.clear();

		if (firstInfoWindow) {
			view = View.inflate(context, R.layout.custom_info_window, null);
			bindInfoWindow(marker, view);
			firstInfoWindow = false;
			view.setLayoutParams(lp);
		} else {
			Point centerPoint = aMap.getProjection().toScreenLocation(
					marker.getPosition());
			Point leftPoint = new Point(centerPoint.x - pixelOffset,
					centerPoint.y + pixelOffset);
			Point rightPoint = new Point(centerPoint.x + pixelOffset,
					centerPoint.y - pixelOffset);

			// 标记附近含有2个以上金矿时,显示InfoWindow POI列表
			LatLng leftLatLng = aMap.getProjection().fromScreenLocation(
					leftPoint);
			LatLng rightLatLng = aMap.getProjection().fromScreenLocation(
					rightPoint);
			LatLngBounds infoWindowBound = new LatLngBounds(leftLatLng,
					rightLatLng);

			for (int i = 0; i < allMarkers.size(); i++) {
				if (infoWindowBound.contains(allMarkers.get(i).getPosition())) {
					visibleMarkers.add(allMarkers.get(i));
				}
			}

			if (visibleMarkers.size() > 1 && !listInfoWindowSuppressed) {
				Collections.sort(visibleMarkers, new MarkerPriceComparator());
				view = View.inflate(context, R.layout.custom_info_list, null);

				PoiListAdapter poiListAdapter = new PoiListAdapter();
				listView = (ListView) view.findViewById(R.id.list);
				listView.setAdapter(poiListAdapter);
				listView.setOnItemClickListener(this);
			} else {
				view = View.inflate(context, R.layout.custom_info_window, null);
				bindInfoWindow(marker, view);
			}
			view.setLayoutParams(lp);
		}

		return view;
	}

	/**
	 * Sorts markers by ascending maxPrice of their PoiInfo, so 3 sorts before 8 (compare returns
	 * -1). It returns 1 whenever either side has no PoiInfo.
	 */
	public class MarkerPriceComparator implements Comparator<Marker> {

		@Override
		public int compare(Marker lhs, Marker rhs) {
			return comparePrice(lhs, rhs);
		}

		public int comparePrice(Marker lhs, Marker rhs) {
			PoiInfo PoiInfoL = (PoiInfo) lhs.getObject();
			PoiInfo PoiInfoR = (PoiInfo) rhs.getObject();

			if (PoiInfoL == null || PoiInfoR == null) {
				return 1;
			}
			double priceL = PoiInfoL.maxPrice;
			double priceR = PoiInfoR.maxPrice;

			if (priceL < priceR)
				return -1;
			else if (priceL > priceR)
				return 1;
			else
				return 0;
		}
	}


	/**
	 * Fills the single-POI window with the title (empty when null), the address (hidden when
	 * empty), the truncated distance and either the status-0 added label or the price and reward.
	 * This mirrors PoiListAdapter.getView, but uses the money view in place of the mall view.
	 */
	public void bindInfoWindow(Marker marker, View view) {
		 
		ImageView imageView = (ImageView) view.findViewById(R.id.icon_next);
		TextView moneyTv = (TextView) view.findViewById(R.id.money);
		TextView shootTypeTv = (TextView) view
				.findViewById(R.id.shootTypeTv);
		TextView snippetTv = (TextView) view
				.findViewById(R.id.snippet);
		TextView distanceTv = (TextView) view
				.findViewById(R.id.distanceTv);
		PoiInfo poiInfo = (PoiInfo) marker.getObject();
		shootTypeTv.setVisibility(View.VISIBLE);
		String title = marker.getTitle();
		TextView titleTv = (TextView)view.findViewById(R.id.title);
		if(title != null){
			titleTv.setText(title);
		}else{
			titleTv.setText("");
		}

		imageView.setImageResource(R.drawable.map_bubble_icon_next);

		String snippet = marker.getSnippet();
		if (!TextUtils.isEmpty(snippet)) {
			snippetTv.setText(snippet);
		} else {
			snippetTv.setVisibility(View.GONE);
		}
		distanceTv.setVisibility(View.VISIBLE);
		distanceTv.setText(String.valueOf((int) poiInfo.distance) + "m");

		if (poiInfo.status == 0) {
			moneyTv.setText(poiInfo.addedLabel);
			moneyTv.setBackgroundResource(R.drawable.added_bg);
			shootTypeTv.setText(R.string.added_tip);
			snippetTv.setVisibility(View.GONE);
		}
		else {
			bindPrice(poiInfo, moneyTv);
			
			String reward = PoiRewardFormatter.getInstance().getRewardText(poiInfo);

			shootTypeTv.setVisibility(View.VISIBLE);

			 
			if (TextUtils.isEmpty(reward)) {
				shootTypeTv
						.setText(R.string.default_poi_all_shoot);
			} else {
				shootTypeTv.setText("可赚钱:" + reward);
			}
		}
	}

	/**
	 * Sets the price badge text and background. For type 15, inside users see the zero price when
	 * the POI is unverified and 已开采 when it is verified; other users always see 已开采. Other types
	 * show the zero price when unverified and maxPrice ≤ 0, otherwise minPrice and maxPrice joined
	 * by a hyphen and followed by 元. Verified POIs show 已开采. Any other status leaves the view
	 * unchanged.
	 */
	private void bindPrice(PoiInfo poiInfo, TextView moneyTv) {
		
		if (poiInfo.poiType == 15) {
			if (ConfigDataManager.mInsideUserStatus) {
				if (poiInfo.verifyStatus == Integer
						.parseInt(AppConfig.PoiStatusIds.POI_No_Verified.value)) {
					moneyTv.setText(R.string.zero_price);
					moneyTv.setBackgroundResource(R.drawable.mark_money);
				} else if (poiInfo.verifyStatus == Integer
						.parseInt(AppConfig.PoiStatusIds.POI_Has_Verified.value)) {
					moneyTv.setText("已开采");
					moneyTv.setBackgroundResource(R.drawable.yikaicai_bg);

				}
			} else {
				moneyTv.setText("已开采");
				moneyTv.setBackgroundResource(R.drawable.yikaicai_bg);
			}

		} else {
			if (poiInfo.verifyStatus == Integer.parseInt(AppConfig.PoiStatusIds.POI_No_Verified.value)) {
					if (poiInfo.maxPrice <= 0) {
						moneyTv.setText(R.string.zero_price);
						moneyTv.setBackgroundResource(R.drawable.yikaicai_bg);
					} else {
						moneyTv.setText(poiInfo.minPrice + "-" + poiInfo.maxPrice
								+ "元");
						moneyTv.setBackgroundResource(R.drawable.mark_money);
					}
			} else if (poiInfo.verifyStatus ==Integer.parseInt(AppConfig.PoiStatusIds.POI_Has_Verified.value)) {
				moneyTv.setText("已开采");
				moneyTv.setBackgroundResource(R.drawable.yikaicai_bg);
			}
		}
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		if (isAdded()) {
			PoiInfo poiInfo = (PoiInfo) marker.getObject();
			if (poiInfo != null) {
				poiInfo.clickFlag = 1;

				if (TextUtils.isEmpty(poiInfo.cellId)) {
					// 进入主点校验
					Intent intent = new Intent();
					intent.setClass(context, CPVerifyMainPoiActivity.class);
					intent.putExtra("verify_poi_object", poiInfo);
					startActivityForResult(intent, 21);

				} else {
					// 进入子点校验
					CPVerifyCellActivity.launch(getActivity(), poiInfo);
				}
			} else {
				Toast.makeText(context,
						getResources().getString(R.string.poi_request_failed), Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		selectedMarker = marker;

		StatTracker.onEvent(context, "GXD_ID_CP_JG_POI_CLICK");

		return false;
	}

	@Override
	public void onLocationReceived(AMapLocation amapLocation) {
		if (amapLocation.getErrorCode() == 0) {
			boolean isMoveMap = false;

			if (myLatitude == 0) {
				isMoveMap = true;
			} else { 
				LocationInfo locationInfo = LocationManager.getInstance().getLastLocation();
				if (locationInfo != null) {
					amapLocation.setLatitude(locationInfo.latitude);
					amapLocation.setLongitude(locationInfo.longitude);
				}
				double minDistance = GeoUtils.distance(
						new LatLng(myLatitude, myLongitude), new LatLng(
								amapLocation.getLatitude(), amapLocation
										.getLongitude()));
				if (minDistance != 0) {
					double searchDistance = minDistance;

					if (searchDistance > 2) {
						isMoveMap = true;
					}

				}
			}

			myLatitude = amapLocation.getLatitude();
			myLongitude = amapLocation.getLongitude();

			if (isMoveMap) {
				SingleMapFragment.updateLocationPoint(aMap
						.getProjection().toScreenLocation(
								new LatLng(myLatitude, myLongitude)));
				SingleMapFragment.updateLocation(new LatLng(amapLocation.getLatitude(),
						amapLocation.getLongitude()), amapLocation
						.getAccuracy());
			}
			// Usually already set by the direct onMapLoaded call in onCreateView, so this branch
			// is skipped.
			if (!locationInitialized) {
				showSearchResults();
				locationInitialized = true;
			}
		}
	}

	@Override
	public void onLocationStopped() {

	}
	
	/**
	 * Seeds the location marker from the last known fix, or 0,0 with zero accuracy when there is
	 * none. The listener argument is not kept; later updates arrive through ListenerHub.
	 */
	@Override
	public void activate(LocationSource.OnLocationChangedListener arg0) {

		LocationInfo locationInfo = LocationManager.getInstance().getLastLocation();
		if (locationInfo == null) {
			locationInfo = new LocationInfo();
			locationInfo.accuracy = 0.0f;
			locationInfo.latitude = 0.0;
			locationInfo.longitude = 0.0;
		}

		myLatitude = locationInfo.latitude;
		myLongitude = locationInfo.longitude;

		SingleMapFragment.showMyLocation();

		SingleMapFragment.updateLocationPoint(aMap
				.getProjection().toScreenLocation(
						new LatLng(myLatitude, myLongitude)));
		SingleMapFragment.updateLocation(new LatLng(myLatitude, myLongitude),
				locationInfo.accuracy);
	}

	@Override
	public void deactivate() {
	}

	@Override
	protected boolean handleMessage(int what, Object obj) {

		return true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);

		// Results for code 21, which covers the camera and both verification screens, reopen the
		// camera only while CameraFlags.reopenPending is set. Code 20 reopens it only when the
		// result code is 21.
		switch (requestCode) {
			case REQUEST_CODE_CAMERA:
				// 拍照压制再次打开相机
				if (CameraFlags.reopenPending) {
					reopenCamera();
				}
				break;
			case 20:
				if (resultCode == 21) {
					reopenCamera();
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onMapLoaded() {
		if (!locationInitialized) {
			showSearchResults();
			locationInitialized  = true;
		}
	}

	@Override
	public void onCameraChange(CameraPosition arg0) {
		SingleMapFragment.updateLocationPoint(aMap
				.getProjection().toScreenLocation(
						new LatLng(myLatitude, myLongitude)));
	}

	@Override
	public void onCameraChangeFinish(CameraPosition position) {
		
		if (aMap != null) {
			SingleMapFragment.updateLocationPoint(aMap
					.getProjection().toScreenLocation(
							new LatLng(myLatitude, myLongitude)));
			
			// Exact float comparison with the map's limits: the zoom buttons are disabled only
			// when the zoom equals the minimum or maximum level.
			if (position.zoom == aMap.getMinZoomLevel()) {
				zoomOutButton.setEnabled(false);
			} else {
				zoomOutButton.setEnabled(true);
			}
			
			if (position.zoom == aMap
					.getMaxZoomLevel()) {
				zoomInButton.setEnabled(false);
			} else {
				zoomInButton.setEnabled(true);
			}

			updateScaleBar();
		}
	}

	/**
	 * Uses the value from MapScaleUtil.scaleToMeters for the current metres-per-pixel as the pixel
	 * width of the scale image, and sizes its height to match the scale text.
	 */
	private void updateScaleBar() {
		
		if (aMap != null) {
			int widthZoom = MapScaleUtil.scaleToMeters(aMap.getScalePerPixel());
			scaleValueText.setText(MapScaleUtil.formatScaleText(aMap
					.getScalePerPixel()));
			scaleImage.setLayoutParams(new LinearLayout.LayoutParams(widthZoom,
					scaleValueText.getLayoutParams().height));
		}
	}
}
