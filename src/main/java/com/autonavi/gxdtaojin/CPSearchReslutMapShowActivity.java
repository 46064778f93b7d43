/*
 * Shows search results passed in through the launching Intent as markers on an AMap map, and opens
 * the verification screen for the record whose info window is tapped. initData reads the result
 * list and the launcher's coordinates from the Intent. loadSearchResults runs once, on whichever
 * comes first: onMapLoaded or the first usable location in onLocationUpdate; the dataLoaded flag
 * enforces this. addMarkers attaches each PhotoRecord to its marker, and later handlers read it
 * back. getInfoWindow shows either one record's details or, when several markers sit close to the
 * tapped one, a price-sorted list built from visibleMarkers that ResultListAdapter and onItemClick
 * both index. The activity also acts as the map's location source and forwards LocationNotifier
 * updates to the map's my-location layer.
 */
package com.autonavi.gxdtaojin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.autonavi.gxdtaojin.PoiConstants.PoiStatus;
import com.autonavi.gxdtaojin.PoiConstants.PoiTagType;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.location.LocationNotifier;
import com.autonavi.gxdtaojin.model.PhotoRecord;
import com.autonavi.gxdtaojin.utils.ActivityHelper;
import com.autonavi.gxdtaojin.utils.GeoUtils;
import com.autonavi.gxdtaojin.utils.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 带高德地图的查询界面
 */
public class CPSearchReslutMapShowActivity extends CPBaseActivity implements AdapterView.OnItemClickListener,
		AMap.InfoWindowAdapter, AMap.OnInfoWindowClickListener, AMap.OnMapClickListener,
		AMap.OnMapLoadedListener, AMap.OnMapLongClickListener, AMap.OnMarkerClickListener,
		LocationSource, LocationNotifier.LocationListener {

	public static final String TAG = CPSearchReslutMapShowActivity.class.getSimpleName();

	/**
	 * Request code for the search list opened from the search box; onActivityResult has no case
	 * for 2, so that result falls to the default branch.
	 */
	public static final int REQUEST_CODE_SEARCH = 2;

	RelativeLayout mapLayout;

	RelativeLayout suggestLayout;

	/**
	 * Half the side of the screen square around a tapped marker in which getInfoWindow gathers
	 * neighbours; onCreate sets it from 20 dp.
	 */
	public int infoWindowPaddingPx ;

	Context context;

	private Button addStreetButton;
	
	private Button titleLeftButton ;

	private LinearLayout listShowButton;

	private Button zoomInButton;

	private Button zoomOutButton;

	private ImageButton gpsButton ;

	EditText searchText ;
	
	ImageView searchClear;

	AMap aMap;
	private MapView mapView;

	private LocationSource.OnLocationChangedListener locationChangedListener;

	/**
	 * Last location with error code 0; while it is null the GPS button does nothing.
	 */
	AMapLocation lastLocation = null;

	/**
	 * Marker last tapped, auto-selected or picked from the list; onMapClick hides its info window.
	 */
	private Marker selectedMarker ;

	/**
	 * Set when a list row is picked so the next getInfoWindow call draws that one record instead
	 * of the list again; a map click clears it.
	 */
	private boolean fromListClick ;

	private LayoutInflater layoutInflater ;

	private ResultListAdapter resultAdapter ;

	/**
	 * Keeps loadSearchResults to a single run, whether onMapLoaded or onLocationUpdate gets there
	 * first.
	 */
	private boolean dataLoaded = false;

	/**
	 * One marker per searchResults entry, in the same order; addMarkers refills it.
	 */
	private List<Marker> allMarkers = new ArrayList<Marker>();

	/**
	 * Rebuilt on every getInfoWindow call; its order is the row order of ResultListAdapter and the
	 * index that onItemClick uses.
	 */
	private List<Marker> visibleMarkers = new ArrayList<Marker>();

	/**
	 * Read from the "search_result_list" extra; it is null when the extra is absent, and
	 * addMarkers then adds nothing.
	 */
	List<PhotoRecord> searchResults = null;

	List<PhotoRecord> searchResultPrices = null;

	// 是否第一次在地图上显示附近的信息
	private boolean firstInfoWindow = true ;

	/**
	 * Start from the Intent's "my_location" extras (0 when absent) and are replaced by each update
	 * with a positive latitude; onLocationUpdate measures movement from this point and onMapLoaded
	 * places the first location dot here.
	 */
	private double myLatitude = 0, myLongitude= 0;
	
	/** marker 的 bounds 对象 */
	LatLngBounds markerBounds = null;

	/**
	 * initViews must run before setListeners and initData, because both dereference the views and
	 * mapView it looks up.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_result_map);
		context = this;
		ActivityHelper.getInstance(context).init();
		initViews(savedInstanceState);
		LocationNotifier.getInstance().addListener(this);
		// Converts 20 dp to pixels; on a display with density 3 this gives 60 px.
		infoWindowPaddingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context
				.getResources().getDisplayMetrics());
		layoutInflater = LayoutInflater.from(context);
		setListeners();
		initData();
		showLoading("努力加载中...");
		MobclickAgent.onEvent(context, "GXD_ID_CP_JG_ZX");
	}
	
	/**
	 * 地图中增加标记
	 */
	private void addMarkers() {
		// With no results no markers are created, and the camera stays at the zoom-20 view set in
		// setupMap.
		if(searchResults == null || searchResults.size() == 0) {
			return;
		}
		// Any exception is printed and ends the loop, so markers added before it stay on the map
		// and in allMarkers, but the camera is not refitted.
		try {
			allMarkers.clear();
			LatLngBounds.Builder markerBoundsBuilder = new LatLngBounds.Builder();
			for (int i = 0; i < searchResults.size(); i++) {
				PhotoRecord poi = searchResults.get(i);
				LatLng poiLatLng = new LatLng(poi.latitude, poi.longitude);
				MarkerOptions markerOptions = new MarkerOptions();
	            markerOptions.position(poiLatLng);
	            markerOptions.title(poi.name);
	            markerOptions.snippet(poi.address);
	            markerOptions.perspective(true);
	            markerOptions.draggable(false);
	            // Verified records take their icon from the verified icon map keyed by poi.type;
	            // all other statuses use the regular map.
	            if(Integer.parseInt(PoiStatus.POI_Has_Verified.poiStatus) == poi.status) {
	            	markerOptions.icon(ImageLoader.getInstance().getBitmapDescriptor(CPMapActivity.verifiedMarkerIcons.get(poi.type)));
	            } else {
	            	markerOptions.icon(ImageLoader.getInstance().getBitmapDescriptor(CPMapActivity.markerIcons.get(poi.type)));
	            }
	            Marker marker = aMap.addMarker(markerOptions);
	            // The record stored here is what fillInfoView, ResultListAdapter,
	            // MarkerPriceComparator and onInfoWindowClick read back.
	            marker.setObject(poi);
	            markerBoundsBuilder.include(poiLatLng);
	            allMarkers.add(marker);
			}
			// The bounds cover every result point; the camera fits them with 100 px padding, and
			// the bounds are kept for the list button.
			markerBounds = markerBoundsBuilder.build();
			aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(markerBounds, 100));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化Views
	 * @param savedInstanceState
	 */
	private void initViews(Bundle savedInstanceState) {
		// 获取地图控件引用
		mapView = (MapView) findViewById(R.id.search_result_map_view);
		// The MapView must receive onCreate with the saved state before getMap is called in
		// initData.
		mapView.onCreate(savedInstanceState);

		addStreetButton = (Button) findViewById(R.id.add_steet_btn);
		titleLeftButton = (Button) findViewById(R.id.title_left_button);
		listShowButton = (LinearLayout) findViewById(R.id.list_show_btn);
		zoomInButton = (Button) findViewById(R.id.zoomin_btn);
		zoomOutButton = (Button) findViewById(R.id.zoomout_btn);
		gpsButton = (ImageButton) findViewById(R.id.gpsButton);
		searchText = (EditText) findViewById(R.id.search_text);
		searchClear = (ImageView) findViewById(R.id.search_clear);
		mapLayout = (RelativeLayout) findViewById(R.id.map_layout);
		suggestLayout = (RelativeLayout) findViewById(R.id.suggest_layout);

	}

	public void setListeners() {
		addStreetButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(context, "GXD_ID_CP_JG_TIPS_DJTJ");
			}
		});
		
		titleLeftButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		zoomInButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				aMap.moveCamera(CameraUpdateFactory.zoomIn());
			}
		});

		zoomOutButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				aMap.moveCamera(CameraUpdateFactory.zoomOut());
			}
		});

		gpsButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (lastLocation == null) {
					return;
				}
				aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
						lastLocation.getLatitude(), lastLocation.getLongitude()), 20));
			}
		});

		listShowButton.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Refits the camera to the results only when the user's last location lies outside
				// the result bounds; otherwise the tap does nothing.
				if(markerBounds != null && lastLocation != null && !markerBounds.contains(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()))) {
					aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(markerBounds, 100));
				}
			}
		});

		// Returning true consumes every touch, so the box is never edited here; lifting the finger
		// opens the search list screen instead.
		searchText.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					Intent intent = new Intent(context, CPSearchResultListActivity.class);
					startActivityForResult(intent, REQUEST_CODE_SEARCH);
					MobclickAgent.onEvent(context, "GXD_ID_CP_JG_SS");
				}
				return true;
			}

		});

		searchClear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				searchText.setText("");
			}
		});
	}

	private void initData() {

		// The map is fetched and configured once, even if initData were called again.
		if (aMap == null) {
			aMap = mapView.getMap();
			setupMap();
		}


		Intent intent = getIntent();
		// Unchecked casts of the serialized extras; either list is null when its extra is missing.
		searchResults = (List<PhotoRecord>) intent.getSerializableExtra("search_result_list");
		searchResultPrices = (List<PhotoRecord>) intent.getSerializableExtra("search_result_list_price");
		searchText.setText(intent.getStringExtra("search_text"));
		myLatitude = intent.getDoubleExtra("my_location_lat", 0);
		myLongitude = intent.getDoubleExtra("my_location_lng", 0);
		Log.d("test", "param size " + myLatitude + " " + myLongitude + " " + locationChangedListener);

	}

	/**
	 * 设置渲染地图数据。
	 */
	private void setupMap() {
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory
				.fromResource(R.drawable.location_marker));
		myLocationStyle.strokeColor(Color.parseColor("#cc7dabff"));
		myLocationStyle.radiusFillColor(Color.parseColor("#2640a7ff"));
		myLocationStyle.strokeWidth(2.0f);

		aMap.setMyLocationStyle(myLocationStyle);
		aMap.setLocationSource(this);
		aMap.getUiSettings().setMyLocationButtonEnabled(false);
		aMap.setMyLocationEnabled(true);
		aMap.setOnMarkerClickListener(this);
		aMap.setOnInfoWindowClickListener(this);
		aMap.setInfoWindowAdapter(this);
		
		aMap.moveCamera(CameraUpdateFactory.zoomTo(20));
		
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setScaleControlsEnabled(true);
        aMap.getUiSettings().setCompassEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        
		aMap.setOnMapClickListener(this);
		aMap.setOnMapLongClickListener(this);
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
		ImageLoader.getInstance().clearCache() ;
		mapView.onResume();
	}

	/**
	 * Adds the markers, then opens the first marker's window; because firstInfoWindow is still
	 * true, that window shows the single-record layout. It then records the marker as selected
	 * through onMarkerClick (which also logs the click event) and centres on it at zoom 20. With
	 * no results it shows a toast instead.
	 */
	private void loadSearchResults() {
		addMarkers() ;
		if (allMarkers != null && allMarkers.size() > 0) {
			allMarkers.get(0).showInfoWindow();
			onMarkerClick(allMarkers.get(0));
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(allMarkers.get(0)
					.getPosition(), 20));
		}
		dismissLoading() ;
		if (searchResults == null || searchResults.size() == 0) {
			showToast("恭喜，发现新增金矿");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		ImageLoader.getInstance().clearCache();
		LocationNotifier.getInstance().removeListener(this);
		// Clearing the listener makes any later onLocationUpdate call return at its first check.
		locationChangedListener = null;
		System.gc();
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		// i is a row index into visibleMarkers, which getInfoWindow sorted before building the
		// adapter, so rows and markers line up.
		Marker marker = visibleMarkers.get(i);
		fromListClick = true ;
		selectedMarker = marker ;
		// Showing the window again calls getInfoWindow; because fromListClick is now true, it
		// draws this record's details instead of the list.
		selectedMarker.showInfoWindow();
		selectedMarker.setToTop();
		MobclickAgent.onEvent(context, "GXD_ID_CP_JG_TIPS_CLICK");
	}

	@Override
	public void onMapLongClick(LatLng latLng) {
	}

	@Override
	public void onMapClick(LatLng latLng) {
		if (selectedMarker != null) {
			selectedMarker.hideInfoWindow();
		}
		// Resetting the flag lets the next marker tap show the neighbour list again.
		fromListClick = false ;
	}

	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}

	/**
	 * Builds the whole info window, so getInfoContents is never needed. The first call always
	 * shows one record. Later calls collect every marker, the tapped one included, inside a square
	 * of side 2 × infoWindowPaddingPx centred on the tapped marker's screen point; more than one
	 * hit shows the sorted list.
	 */
	@Override
	public View getInfoWindow(Marker marker) {
		View infoWindow = null;
		visibleMarkers.clear();
		if (firstInfoWindow) {//第一次加载InfoWindow
			infoWindow = getLayoutInflater().inflate(R.layout.custom_info_window, null);
			fillInfoView(marker, infoWindow) ;
			firstInfoWindow = false ;
		}else {//截取点周围的marker
			Point screenPosition0 = aMap.getProjection().toScreenLocation(marker.getPosition());
			// For a marker at screen point (500, 800) with 60 px padding, the corners are (440,
			// 860) and (560, 740). Screen y grows downward, so geo0 is the southwest corner and
			// geo1 the northeast corner.
			int x0 = screenPosition0.x - infoWindowPaddingPx;
			int y0 = screenPosition0.y + infoWindowPaddingPx;
			int x1 = screenPosition0.x + infoWindowPaddingPx;
			int y1 = screenPosition0.y - infoWindowPaddingPx;
			LatLng geo0 = aMap.getProjection().fromScreenLocation(new Point(x0, y0));
			LatLng geo1 = aMap.getProjection().fromScreenLocation(new Point(x1, y1));
			LatLngBounds latLngBounds = new LatLngBounds(geo0, geo1);
			for (int i = 0; i < allMarkers.size(); i++) {
				if(latLngBounds.contains(allMarkers.get(i).getPosition())) {
					visibleMarkers.add(allMarkers.get(i));
				}
			}
			// A pick from the list sets fromListClick, which stops the list from replacing the
			// chosen record's details.
			if(visibleMarkers.size() > 1 && !fromListClick) {
				Collections.sort(visibleMarkers, new MarkerPriceComparator());
				infoWindow = getLayoutInflater().inflate(R.layout.custom_info_list, null);
				resultAdapter = new ResultListAdapter() ;
				ListView lv = (ListView) infoWindow.findViewById(R.id.list);
				lv.setAdapter(resultAdapter);
				lv.setOnItemClickListener(this);
			}else {
				infoWindow = getLayoutInflater().inflate(R.layout.custom_info_window, null);
				fillInfoView(marker, infoWindow) ;
			}
		}
		return infoWindow;
	}

	
	/**
	 * Sets the price text: a min-max range for unverified records, a mined label for verified
	 * ones, and the layout's own text for other statuses. It then lists the photo types still
	 * open. A type counts when its count is 0 and its flag is null or "0"; the water sign instead
	 * needs a count below 50 and applies only to WARTERY tags, and the navigation map applies only
	 * to NAVI tags. For example, facadeCount 0 with a null flag and phoneCount 1 gives "未被抢拍:门脸".
	 */
	public void fillInfoView(Marker marker, View infoWindow) {
		ImageView iconNext = (ImageView) infoWindow.findViewById(R.id.icon_next);
		TextView mBindMallView = (TextView) infoWindow.findViewById(R.id.money);
		TextView shootTypeTv = (TextView) infoWindow.findViewById(R.id.shootTypeTv);
		
		PhotoRecord poi = (PhotoRecord) marker.getObject();
		if(poi.status == Integer.parseInt(PoiStatus.POI_No_Verified.poiStatus)) {
			mBindMallView.setText(poi.minPrice + "-" + poi.maxPrice + "元");
			mBindMallView.setBackgroundResource(R.drawable.mark_money);
		}else if(poi.status == Integer.parseInt(PoiStatus.POI_Has_Verified.poiStatus)) {
			mBindMallView.setText("已开采");
			mBindMallView.setBackgroundResource(R.drawable.yikaicai_bg);
		}
		
		StringBuffer strBuffer = new StringBuffer();
		
		if((poi.facadeCount == 0 && (poi.facadeFlag== null || poi.facadeFlag.equals("0")))) {
			strBuffer.append("门脸");
		}
		if((poi.phoneCount == 0 && (poi.phoneFlag== null || poi.phoneFlag.equals("0")))) {
			strBuffer.append(" 电话");
		}
		if((poi.addressCount == 0 && (poi.addressFlag== null || poi.addressFlag.equals("0")))) {
			strBuffer.append(" 地址");
		}
		if(poi.tagType != null) {
			if(poi.tagType == PoiTagType.WARTERY) {
				if(poi.waterSignCount < 50 && (poi.waterSignFlag== null || poi.waterSignFlag.equals("0"))) {
					strBuffer.append(" 水牌");
				}
			}else if(poi.tagType == PoiTagType.NAVI) {
				if((poi.naviCount == 0 && (poi.naviFlag== null || poi.naviFlag.equals("0")))) {
					strBuffer.append(" 导航图");
				}
			}
		}
		
		// When no type is open, the default all-shot string is shown. Each appended type after the
		// first begins with a space, so phone alone reads "未被抢拍: 电话".
		if(strBuffer.toString().equals("")) {
			shootTypeTv.setVisibility(View.VISIBLE);
			shootTypeTv.setText(R.string.default_poi_all_shoot) ;
		}else {
			shootTypeTv.setVisibility(View.VISIBLE);
			shootTypeTv.setText("未被抢拍:" + strBuffer.toString());
		}
		
		iconNext.setImageResource(R.drawable.map_bubble_icon_next);

		String title = marker.getTitle();
		TextView titleUi = ((TextView) infoWindow.findViewById(R.id.title));
		if (title != null) {
			titleUi.setText(title);
		} else {
			titleUi.setText("");
		}
		String snippet = marker.getSnippet();
		TextView snippetUi = ((TextView) infoWindow.findViewById(R.id.snippet));
		if (!TextUtils.isEmpty(snippet)) {
			snippetUi.setText(snippet);
		} else {
			// An empty snippet hides its view instead of showing blank text.
			snippetUi.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onInfoWindowClick(Marker marker) {

		if (marker != null) {
			// Opens the verification screen for the record attached to the marker, passing 21.
			CPVerifyMainPoiActivity.start(this, (PhotoRecord) marker.getObject(), 21);
		}
	}

	/**
	 * Returning false leaves the map's default marker handling in place, including showing the
	 * info window.
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		selectedMarker = marker ;
		MobclickAgent.onEvent(context, "GXD_ID_CP_JG_POI_CLICK");
		return false;
	}

	/**
	 * Does nothing until activate has stored the map's listener, or after onDestroy clears it, and
	 * only handles error code 0. The update is forwarded to the map when the latitude is 0, when
	 * the distance from myLatitude/myLongitude is 0 or less, or when it is above 2, as measured by
	 * GeoUtils.distance. Distances in (0, 2], such as 1.5, are not forwarded, while 3 is.
	 */
	@Override
	public void onLocationUpdate(AMapLocation location) {

		if (locationChangedListener == null || location == null)
			return;
		if (location != null && location.getErrorCode() == 0) {

			double currentDis = 0.0;// 2点之间的距离

			if (location.getLatitude() != 0) {
				LatLng myLocation = new LatLng(myLatitude, myLongitude);
				LatLng newLocation = new LatLng(location.getLatitude(), location
						.getLongitude());
				currentDis = GeoUtils.distance(myLocation, newLocation);

			}

			if (location.getLatitude() == 0 || currentDis <= 0) {
				locationChangedListener.onLocationChanged(location);
			}

			if (currentDis != 0 && currentDis > 2) {

				locationChangedListener.onLocationChanged(location);
			}
			// 地图旋转角度
			float rotate = aMap.getCameraPosition().bearing;
			aMap.setMyLocationRotateAngle(rotate);
			lastLocation = location;
			// A latitude of 0 or less ends the handling here, so neither the reference point nor
			// the one-time load changes; lastLocation has already been updated.
			if (location.getLatitude() <= 0) {
				return;
			}
			myLatitude = location.getLatitude();
			myLongitude = location.getLongitude();
			Log.d("test", "onLocationChanged...." + location.getLatitude());
			// The first usable fix loads the results, if onMapLoaded has not already done so.
			if(!dataLoaded) {
				loadSearchResults();
				dataLoaded = true;
			}
		}

	}

	@Override
	public void onLocationPaused() {

	}



	@Override
	public void activate(OnLocationChangedListener listener) {
		// The map calls this with the listener that onLocationUpdate and onMapLoaded feed.
		locationChangedListener = listener;
	}

	@Override
	public void deactivate() {

	}

	@Override
	protected boolean onCustomEvent(int code, Object event) {
		return true;
	}

	@Override
	public void onActivityResult(int requestCode , final int resultCode , Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For request 20, only result code 21 passes 21 back to the caller and closes this screen.
		// Request 21 does the same for any result code, and all other requests are ignored.
		switch(requestCode) {
		case 20 :
			if(resultCode == 21) {
				setResult(21);
				finish();
			}
			break;
		case 21 :
			setResult(21);
			finish();
			break ;
		default :
			break ;
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back always reports result 201 to the caller.
		setResult(201);
		finish();
	}

	@Override
	public void onMapLoaded() {
		dismissLoading();
		Log.d("test", "onMapLoaded");
		// Pushes a location built from the stored coordinates so the location dot appears before
		// the first real fix arrives.
		if(locationChangedListener != null) {
			AMapLocation loc = new AMapLocation("");
			loc.setLatitude(myLatitude);
			loc.setLongitude(myLongitude);
			locationChangedListener.onLocationChanged(loc);
		}
		if(!dataLoaded) {
			loadSearchResults();
			dataLoaded = true;
		}
	}

	/**
	 * Sorts markers by their record's maxPrice in ascending order: maxPrice 3.0 against 5.0 gives
	 * -1, so the cheaper marker comes first. A missing record on either side returns 1, and equal
	 * prices return 0.
	 */
	public class MarkerPriceComparator implements Comparator {
		
		@Override
		public int compare(Object o1, Object o2) {
			return compareByPrice((Marker) o1, (Marker) o2);
		}

		public int compareByPrice(Marker marker1, Marker marker2) {
			PhotoRecord poi1 = (PhotoRecord) marker1.getObject();
			PhotoRecord poi2 = (PhotoRecord) marker2.getObject();
			if (poi1 == null || poi2 == null) {
				return 1;
			}
			int resultInt = 0;
			double result1 = poi1.maxPrice;
			double result2 = poi2.maxPrice;
			if (Double.valueOf(result1) < Double.valueOf(result2)) {
				resultInt = -1;
			} else if (Double.valueOf(result1) > Double.valueOf(result2)) {
				resultInt = 1;
			}
			return resultInt;
		}
	}

	/**
	 * Caches a row's child views in the row's tag so that recycled rows skip findViewById.
	 */
	private class ViewHolder {
		TextView titleView ;
		TextView snippetView ;
		TextView bindMallView ;
		ImageView badgeView ;
		TextView shootTypeView;
	}
	
	/**
	 * Draws one row per entry of visibleMarkers, with the same price and open-photo-type rules as
	 * fillInfoView. getItem returns only the position, and the badge is always hidden.
	 */
	public class ResultListAdapter extends BaseAdapter {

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
			ViewHolder holder = null ;
			// A new row is inflated only when the ListView has no recycled row to hand back.
			if (convertView == null) {
				holder = new ViewHolder() ;
				convertView = layoutInflater.inflate(R.layout.search_list_map_item, null) ;
				holder.titleView = (TextView) convertView.findViewById(R.id.title) ;
				holder.snippetView = (TextView) convertView.findViewById(R.id.snippet) ;
				holder.bindMallView = (TextView) convertView.findViewById(R.id.bind_mall) ;
				holder.shootTypeView = (TextView) convertView.findViewById(R.id.shootTypeTv) ;
				holder.badgeView = (ImageView) convertView.findViewById(R.id.badge) ;
				convertView.setTag(holder) ;
			}else {
				holder = (ViewHolder) convertView.getTag() ;
			}
			Marker marker = visibleMarkers.get(position);
			holder.titleView.setText(marker.getTitle());
			holder.snippetView.setText(marker.getSnippet()) ;
			holder.badgeView.setVisibility(View.GONE) ;
			PhotoRecord poi = (PhotoRecord) marker.getObject();
			if(poi.status == Integer.parseInt(PoiStatus.POI_No_Verified.poiStatus)) {
				holder.bindMallView.setText(poi.minPrice + "-" + poi.maxPrice + "元");
				holder.bindMallView.setBackgroundResource(R.drawable.mark_money);
			}else if(poi.status == Integer.parseInt(PoiStatus.POI_Has_Verified.poiStatus)) {
				holder.bindMallView.setText("已开采");
				holder.bindMallView.setBackgroundResource(R.drawable.yikaicai_bg);
			}
			StringBuffer strBuffer = new StringBuffer();
			
			if((poi.facadeCount == 0 && (poi.facadeFlag== null || poi.facadeFlag.equals("0")))) {
				strBuffer.append("门脸");
			}
			if((poi.phoneCount == 0 && (poi.phoneFlag== null || poi.phoneFlag.equals("0")))) {
				strBuffer.append(" 电话");
			}
			if((poi.addressCount == 0 && (poi.addressFlag== null || poi.addressFlag.equals("0")))) {
				strBuffer.append(" 地址");
			}
			if(poi.tagType != null) {
				if(poi.tagType == PoiTagType.WARTERY) {
					if(poi.waterSignCount < 50 && (poi.waterSignFlag== null || poi.waterSignFlag.equals("0"))) {
						strBuffer.append(" 水牌");
					}
				}else if(poi.tagType == PoiTagType.NAVI) {
					if((poi.naviCount == 0 && (poi.naviFlag== null || poi.naviFlag.equals("0")))) {
						strBuffer.append(" 导航图");
					}
				}
			}
			
			if(strBuffer.toString().equals("")) {
				holder.shootTypeView.setVisibility(View.VISIBLE);
				holder.shootTypeView.setText(R.string.default_poi_all_shoot);
			}else {
				holder.shootTypeView.setVisibility(View.VISIBLE);
				holder.shootTypeView.setText("未被抢拍:" + strBuffer.toString());
			}
			return convertView;
		}
	}
}
