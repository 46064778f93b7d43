/*
 * Shows a list of search results passed in the launching Intent as markers on an AMap map, fits
 * the camera around them, and opens detail or camera screens from them. onCreate finds the views,
 * binds the click listeners and calls loadResults, which sets up the map and reads the result
 * lists, search text and starting position from the Intent. Markers are placed once by
 * onResultsReady, run by whichever comes first of onMapLoaded or the first location update with a
 * positive latitude; initialSearchDone guards against a second run. getInfoWindow decides per tap
 * whether to show one marker's bubble or a price-sorted list of the markers crowded around it.
 * That list lives in visibleMarkers, which MarkerListAdapter and onItemClick both read. The static
 * accessors let the separate listener classes reach this activity's private state.
 */
package com.autonavi.gxdtaojin.function.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.autonavi.gxdtaojin.CPMapActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.function.verifypoi.CPVerifyMainPoiActivity;
import com.autonavi.gxdtaojin.toolbox.camera.CameraActivity;
import com.autonavi.gxdtaojin.toolbox.manager.BitmapManager;
import com.autonavi.gxdtaojin.toolbox.utils.CategoryUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.ActivityFlags;
import unnamed.AddStreetClickListener;
import unnamed.BackClickListener;
import unnamed.DistanceCalculator;
import unnamed.EventBus;
import unnamed.GoldConstants.PoiStatus;
import unnamed.GpsClickListener;
import unnamed.ListShowClickListener;
import unnamed.LocationInfo;
import unnamed.PoiItem;
import unnamed.PoiPosition;
import unnamed.CheckConfig;
import unnamed.SearchTextTouchListener;
import unnamed.SessionManager;
import unnamed.StatTracker;
import unnamed.TitleLeftClickListener;
import unnamed.ZoomInClickListener;
import unnamed.ZoomOutClickListener;

/**
 * 地图上显示搜索结果
 */
public class CPSearchReslutMapShowActivity extends CPBaseActivity implements EventBus.Listener,
        AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter,
        AMap.OnMarkerClickListener, LocationSource, AMap.OnMapClickListener, AdapterView.OnItemClickListener,
        AMap.OnCameraChangeListener, AMap.OnMapLongClickListener, AMap.OnMapLoadedListener {

    /**
     * Passed for both the camera screen and the verify screen, so the REQUEST_CODE case in
     * onActivityResult handles results from either.
     */
    private static final int REQUEST_CODE = 21;
    public static final String TAG = "CPSearchReslutMapShowActivity";
    private TextView searchText;
    private Button backButton;
    private AMap aMap;// 地图对象
    private MapView mapView;
    private LocationSource.OnLocationChangedListener mListener;
    private Marker lastMarker;
    /**
     * These three extras are set on the camera Intent built in startAddStreet.
     */
    public static final String EXTRA_SHOOTED_DISTANCE = "shootedDistance";
    public static final String EXTRA_NEED_LOCATION = "isNeedLocation";
    public static final String EXTRA_SEARCH_MAP_CALL = "isSearchMapCall";
    public static final int SEARCH_MODE = 2;

    /**
     * Set true after the first onResultsReady call, so markers are added exactly once even though
     * onMapLoaded and onLocationChanged can both reach that call.
     */
    private boolean initialSearchDone = false;
    /**
     * Only ever set to false in the shown code, by onMapClick; getInfoWindow shows the grouped
     * list only while this is false.
     */
    private boolean listDismissed;
    private LayoutInflater inflater;
    /**
     * Position last forwarded to the map's location listener; onLocationChanged compares against
     * it to skip small moves.
     */
    private LatLng lastLatLng;
    private CheckConfig searchHelper;
    /**
     * 20dp in pixels, computed in onCreate; it is the half-width of the screen square used to find
     * markers that overlap a tapped one.
     */
    public int infoOffsetPx;
    /**
     * One marker per poiList entry, in the same order, so markers.get(0) belongs to
     * poiList.get(0).
     */
    private List<Marker> markers = new ArrayList<Marker>();
    /**
     * Rebuilt on every getInfoWindow call; it is the data of MarkerListAdapter and is indexed by
     * position in onItemClick.
     */
    private List<Marker> visibleMarkers = new ArrayList<Marker>();
    private List<PoiItem> poiList = null;
    private List<PoiItem> priceList = null;
    /**
     * First non-empty priceText found in priceList, or null if none has one; it is forwarded to
     * the camera screen.
     */
    public  String firstPriceText;
    private Context context;
    private Button addStreetButton;
    private LinearLayout titleLeftButton;
    private LinearLayout listShowButton;
    private View zoomInButton;
    private View zoomOutButton;
    private ImageButton gpsButton;
    /**
     * Makes the very first info window skip the overlap grouping, so that call leaves
     * visibleMarkers empty.
     */
    private boolean firstInfoWindow = true;
    /**
     * Both stay 0 until the Intent or a location update provides a value; onMapLoaded forwards
     * them even when they are still 0.
     */
    private double myLat = 0d;
    private double myLng = 0d;
    LatLngBounds resultBounds = null;

    // 供外部监听器访问的入口
    public static void launchAddStreet(CPSearchReslutMapShowActivity activity) {
        activity.startAddStreet();
    }

    public static Context contextOf(CPSearchReslutMapShowActivity activity) {
        return activity.context;
    }

    public static AMap mapOf(CPSearchReslutMapShowActivity activity) {
        return activity.aMap;
    }

    public static double myLatOf(CPSearchReslutMapShowActivity activity) {
        return activity.myLat;
    }

    public static double myLngOf(CPSearchReslutMapShowActivity activity) {
        return activity.myLng;
    }

    /**
     * Returns the activity's own list instance, so a caller that changes it changes what this
     * activity sees.
     */
    public static List poiListOf(CPSearchReslutMapShowActivity activity) {
        return activity.poiList;
    }

    public static List priceListOf(CPSearchReslutMapShowActivity activity) {
        return activity.priceList;
    }
    
    /**
     * Orders markers by ascending PoiItem.price, so the cheapest shows first in the grouped list;
     * for example, prices 5 and 8 compare as -1. compare casts raw Objects, so it may only sort
     * lists of Marker.
     */
    public class PriceComparator implements Comparator {
        public int compareMarkers(Marker lhs, Marker rhs) {
            // 按价格排序
            int rc = 0;
            PoiItem poi1 = (PoiItem) lhs.getObject();
            PoiItem poi2 = (PoiItem) rhs.getObject();
            // If either marker carries no PoiItem, the first argument is reported as greater
            // regardless of order.
            if (poi1 == null || poi2 == null) {
                return 1;
            }
            double money1 = poi1.price;
            double money2 = poi2.price;
            if (money1 < money2) {
                rc = -1;
            } else if (money1 > money2) {
                rc = 1;
            } else {
                rc = 0;
            }
            return rc;
        }

        @Override
        public int compare(Object lhs, Object rhs) {
            return compareMarkers((Marker) lhs, (Marker) rhs);
        }
    }

    /**
     * Holds a row's sub-views; it is stored as the row's tag so recycled rows skip the
     * findViewById lookups.
     */
    class ViewHolder {
        TextView snippetText;
        TextView bindMallText;
        TextView shootTypeText;
        TextView titleText;
        TextView distanceText;
        ImageView badgeImage;
    }

    /**
     * Row data comes from visibleMarkers. getItem returns the position itself, so callers look
     * rows up by index in visibleMarkers, as onItemClick does.
     */
    public class MarkerListAdapter extends BaseAdapter {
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
            ViewHolder vh = null;
            // A new row is inflated only when there is no recycled view to reuse.
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = inflater.inflate(R.layout.search_list_map_item, null);
                vh.titleText = (TextView) convertView.findViewById(R.id.title);
                vh.snippetText = (TextView) convertView.findViewById(R.id.snippet);
                vh.bindMallText = (TextView) convertView.findViewById(R.id.bind_mall);
                vh.shootTypeText = (TextView) convertView.findViewById(R.id.shootTypeTv);
                vh.badgeImage = (ImageView) convertView.findViewById(R.id.badge);
                vh.distanceText = (TextView) convertView.findViewById(R.id.distanceTv);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            Marker marker = visibleMarkers.get(position);

            vh.titleText.setText(marker.getTitle());

            vh.snippetText.setText(marker.getSnippet());
            vh.badgeImage.setVisibility(View.GONE);

            PoiItem poi = (PoiItem) marker.getObject();
            // Visibility is reset here because a recycled row may have hidden the snippet while
            // showing an already-added POI.
            vh.snippetText.setVisibility(View.VISIBLE);
            vh.shootTypeText.setVisibility(View.VISIBLE);
            // addStatus 0 shows the added label and hides the snippet and distance; any other
            // value shows price, shooting items and distance.
            if (poi.addStatus == 0) {
                vh.bindMallText.setText(poi.addedText);
                vh.bindMallText.setBackgroundResource(R.drawable.added_bg);
                vh.shootTypeText.setText(R.string.added_tip);
                vh.snippetText.setVisibility(View.GONE);
                vh.distanceText.setVisibility(View.GONE);
            } else {
                if (poi.verifyStatus == Integer
                        .parseInt(PoiStatus.POI_No_Verified.value)) {
                    // A price of zero or below gets the zero-price label; otherwise the label is
                    // lowPrice, a dash, price and 元.
                    if (poi.price <= 0) {
                        vh.bindMallText.setText(R.string.zero_price);
                        vh.bindMallText.setBackgroundResource(R.drawable.yikaicai_bg);
                    } else {
                        vh.bindMallText.setText(poi.lowPrice + "-" + poi.price + "元");
                        vh.bindMallText.setBackgroundResource(R.drawable.mark_money);
                    }
                } else if (poi.verifyStatus == Integer
                        .parseInt(PoiStatus.POI_Has_Verified.value)) {
                    vh.bindMallText.setText("已开采");
                    vh.bindMallText.setBackgroundResource(R.drawable.yikaicai_bg);
                }
                // An empty text falls back to the default all-shot string; otherwise it is shown
                // after the 可赚钱: prefix.
                String calculateAngle = CategoryUtils.getInstance().getUnshotItemsText(poi);
                if (TextUtils.isEmpty(calculateAngle)) {
                    vh.shootTypeText.setText(R.string.default_poi_all_shoot);
                } else {
                    vh.shootTypeText.setText("可赚钱:" + calculateAngle.toString());
                }
                vh.distanceText.setVisibility(View.VISIBLE);
                // The distance is truncated, not rounded: 12.7 shows as "12m".
                vh.distanceText.setText(String.valueOf((int) poi.distance) + "m");
            }

            return convertView;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_result_map);
        context = this;
        // Cleared so that the REQUEST_CODE result only closes this screen if a launched screen
        // sets the flag again.
        ActivityFlags.returnToMap = false;

        // Must run before bindListeners and loadResults, which both use the views found here.
        findViews(savedInstanceState);

        searchHelper = new CheckConfig();

        // Unregistered in onDestroy.
        EventBus.getInstance().register(this);

        // For example, a display density of 3.0 gives 60 pixels.
        infoOffsetPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                context.getResources().getDisplayMetrics());
        inflater = LayoutInflater.from(context);

        bindListeners();
        // The loading dialog shown next is dismissed by onMapLoaded or onResultsReady.
        loadResults();
        showLoadingDialog("努力加载中...");
        StatTracker.track(context, "TJ20_SEARCH_RESULT_SHOW");
    }
    
    //添加标注
    private void addResultMarkers(){
          try {
        	  // With no results it returns before clearing markers, so the camera is not moved and
        	  // markers stays as it was.
        	  if(poiList == null || poiList.size() == 0){
        		  return;
        	  }
        	// Only the list is emptied here; this call does not remove markers already on the map.
        	markers.clear();

        	LatLngBounds.Builder boundBuilder = new LatLngBounds.Builder();
      		for (int i = 0; i < poiList.size(); i++) {
      			PoiItem poiItem = poiList.get(i); 
      			poiItem.prepare();
      			PoiPosition pp = new PoiPosition(poiItem.rawData);
      			LatLng latLng = new LatLng(pp.getLatitude(), pp.getLongitude());
      			MarkerOptions markerOptions = new MarkerOptions();
      			markerOptions.position(latLng);
      			markerOptions.title(pp.getTitle());
      			markerOptions.snippet(pp.getSnippet());

      			markerOptions.perspective(true);
      			markerOptions.draggable(false);
      			
      			// Levels 1 to 3 use the icon mapped for their level, or the gray icon once
      			// verified. Any other level always gets the gray icon. If the mapped bitmap is
      			// missing, only a log line is written and no icon is set.
      			if (poiItem.level == 1 || poiItem.level == 2 || poiItem.level == 3) {
      				if(poiItem.verifyStatus == Integer.parseInt(PoiStatus.POI_Has_Verified.value))
      					markerOptions.icon(BitmapManager.getInstance().getMarkerByDrawID(R.drawable.level_3_1_gray));
      				else if(BitmapManager.getInstance().getMarkerByDrawID(CPMapActivity.LEVEL_ICON_MAP.get(poiItem.level)) != null) {
      					markerOptions.icon(BitmapManager.getInstance().getMarkerByDrawID(CPMapActivity.LEVEL_ICON_MAP.get(poiItem.level)));
      				} else {
    					Log.i("QS", "marker level or bitmapmanager error !");
    				}
      			} else {
      			    markerOptions.icon(BitmapManager.getInstance().getMarkerByDrawID(R.drawable.level_3_1_gray));
      			}
      			

      			Marker marker = aMap.addMarker(markerOptions);
      			// Each marker carries its PoiItem; every later handler casts getObject back to
      			// PoiItem.
      			marker.setObject(poiItem);
      			
      			boundBuilder.include(latLng);

      			markers.add(marker);
      		}

      		// At this point the bounds are the smallest box holding all results.
      		resultBounds = boundBuilder.build();
      		
      		// Mirrors the north-east and south-west corners through the first result, so the first
      		// result ends up at the centre of the fitted view. For example, with the first result
      		// at latitude 30 and the north-east corner at 31, the point at 29 is added. A single
      		// result is skipped because its bounds are just that point.
      		if (poiList.size() > 1) {
      		    // 以第一个结果为中心对称扩展范围
      		    PoiPosition pp = new PoiPosition(poiList.get(0).rawData);
      		    LatLng latLng = new LatLng(pp.getLatitude(), pp.getLongitude());
                // When the first result is itself the corner, mirroring would give the same point,
                // so nothing is added.
                if (latLng.latitude != resultBounds.northeast.latitude
                        || latLng.longitude != resultBounds.northeast.longitude) {
                    LatLng pos = new LatLng(latLng.latitude * 2 - resultBounds.northeast.latitude, latLng.longitude * 2 - resultBounds.northeast.longitude);
                    boundBuilder.include(pos);
                }
                if (latLng.latitude != resultBounds.southwest.latitude
                        || latLng.longitude != resultBounds.southwest.longitude) {
                    LatLng pos = new LatLng(latLng.latitude * 2 - resultBounds.southwest.latitude, latLng.longitude * 2 - resultBounds.southwest.longitude);
                    boundBuilder.include(pos);
                }
                
      		    resultBounds = boundBuilder.build();
      		}

      		// Fits the camera to the bounds with 100 pixels of padding, replacing the zoom-20
      		// camera that setupMap set.
      		aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(resultBounds, 100));
          } catch (Exception e) {
              // Any exception during the loop leaves the markers added so far on the map and in
              // markers.
              e.printStackTrace();
          }
    }
    
    //查找视图
    private void findViews(Bundle savedInstanceState) {
        mapView = (MapView) findViewById(R.id.search_result_map_view);
        // MapView needs its lifecycle calls forwarded, beginning with this onCreate, before the
        // map is used.
        mapView.onCreate(savedInstanceState);
        addStreetButton = (Button) findViewById(R.id.add_steet_btn);
        titleLeftButton = (LinearLayout) findViewById(R.id.title_left_button);
    	listShowButton = (LinearLayout) findViewById(R.id.list_show_btn);
    	
    	zoomInButton = findViewById(R.id.zoomin_btn);
        zoomOutButton = findViewById(R.id.zoomout_btn);
        gpsButton = (ImageButton) findViewById(R.id.gpsButton);
        searchText = (TextView) findViewById(R.id.search_text);
        backButton = (Button)findViewById(R.id.btn_back); 

    }

    //打开相机新增
    private void startAddStreet() {
        // Both checks come from the base class; if either fails, the tap does nothing.
        if (!isActionBlocked(context) && canProceed(context)) {
            Intent intent = new Intent();
            intent.setClass(this, CameraActivity.class);
            intent.putExtra("search_text", getIntent().getStringExtra("search_text"));
            intent.putExtra("search_result_list_price", firstPriceText);
            // parseInt throws NumberFormatException if the configured accuracy is not a whole
            // number.
            intent.putExtra("shootedAccuracy", Integer.parseInt(searchHelper.config.accuracy));
            intent.putExtra("compress_value", searchHelper.config.compressValue);
            intent.putExtra(EXTRA_SHOOTED_DISTANCE, -1);
            intent.putExtra(EXTRA_NEED_LOCATION, true);
            intent.putExtra(EXTRA_SEARCH_MAP_CALL, "isSearchMapCall");
            // The camera screen's result comes back to the REQUEST_CODE case of onActivityResult.
            startActivityForResult(intent, REQUEST_CODE);
            StatTracker.track(context, "TJ20_MINING_XZ_CLICK");
        }
    }
    
    //加载结果
    private void loadResults() {
        // The map is fetched and configured only once, even if this method runs again.
        if (aMap == null) {
            aMap = mapView.getMap();            
            setupMap();
        }

        Intent intent = getIntent();
        // A missing list leaves poiList null; onResultsReady then adds no markers and shows the
        // no-result toast.
        poiList = (List<PoiItem>) intent.getSerializableExtra("search_result_list");
        priceList = (List<PoiItem>) intent.getSerializableExtra("search_result_list_price");
        String searchKey = intent.getStringExtra("search_text");

        searchText.setText(searchKey);
        
        // Missing location extras leave the position at 0, 0.
        myLat = intent.getDoubleExtra("my_location_lat", 0d);
        myLng = intent.getDoubleExtra("my_location_lng", 0d);
        
        // Stops at the first item with a non-empty priceText, so later price texts are ignored.
        if (null != priceList && priceList.size() > 0) {
            for (PoiItem poiItem : priceList) {
    			if (!TextUtils.isEmpty(poiItem.priceText)) {
    				firstPriceText = poiItem.priceText;
    				break;
    			}
    		}
		}
    }

    //设置地图
    private void setupMap() {
    	// Styles the blue location dot. The built-in location button is turned off because
    	// gpsButton is used instead.
    	MyLocationStyle myLocationStyle=new MyLocationStyle();
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));
		myLocationStyle.strokeColor(Color.parseColor("#cc7dabff"));
		myLocationStyle.radiusFillColor(Color.parseColor("#2640a7ff"));
		myLocationStyle.strokeWidth(2);
		aMap.setMyLocationStyle(myLocationStyle);
		// Registers this activity as the location source; enabling my-location makes AMap call
		// activate, which stores the listener that onLocationChanged feeds.
		aMap.setLocationSource(this);
		aMap.getUiSettings().setMyLocationButtonEnabled(false);
		aMap.setMyLocationEnabled(true);
		aMap.setOnMarkerClickListener(this);
		aMap.setOnInfoWindowClickListener(this);// 点击InfoWindow的监听器
		aMap.setInfoWindowAdapter(this); // 点击Marker的适配器
		aMap.moveCamera(CameraUpdateFactory.zoomTo(20));
		aMap.getUiSettings().setZoomControlsEnabled(false);
		
		aMap.getUiSettings().setScaleControlsEnabled(true);
		aMap.getUiSettings().setCompassEnabled(false);
		aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
       
        aMap.setOnMapClickListener(this);
        aMap.setOnMapLongClickListener(this);
        aMap.setOnMapLoadedListener(this);
        aMap.setOnCameraChangeListener(this);
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        // deactivate has an empty body, so the location listener stays set until onDestroy clears
        // it.
        super.onStop();
        deactivate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }
    
    /**
     * Each listener gets this activity and reaches its private fields through the static accessors
     * above.
     */
    public void bindListeners() {
        addStreetButton.setOnClickListener(new AddStreetClickListener(this));
        titleLeftButton.setOnClickListener(new TitleLeftClickListener(this));
        zoomInButton.setOnClickListener(new ZoomInClickListener(this));
        zoomOutButton.setOnClickListener(new ZoomOutClickListener(this));
        gpsButton.setOnClickListener(new GpsClickListener(this));
        listShowButton.setOnClickListener(new ListShowClickListener(this));
        searchText.setOnTouchListener(new SearchTextTouchListener(this));
        backButton.setOnClickListener(new BackClickListener(this)); 

    }
    
    private void onResultsReady() {
        // Adds the markers, then opens the first result's bubble. onMarkerClick is called directly
        // so lastMarker points at it and the click is tracked.
        addResultMarkers();

        if (markers != null && markers.size() > 0 ) {
        	markers.get(0).showInfoWindow();
        	onMarkerClick(markers.get(0));
        }
        dismissLoadingDialog();

        // 搜索不到结果
        if (poiList == null || poiList.size() == 0) {
            showToast("恭喜，发现新增金矿");
        }
    }
    
    @Override
    protected void onDestroy() {
        // Releases the map view, stops EventBus delivery and drops the location listener.
        super.onDestroy();
        mapView.onDestroy();
        EventBus.getInstance().unregister(this);
        mListener = null;
        System.gc();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes visibleMarkers as sorted by the most recent getInfoWindow call, which
        // is the list the row came from.
        final Marker marker = visibleMarkers.get(position);
        if (marker != null) {
            CPVerifyMainPoiActivity.show(CPSearchReslutMapShowActivity.this, (PoiItem) marker.getObject(),
                    REQUEST_CODE);
        }
        // Stored so a later map tap can close this marker's bubble.
        lastMarker = marker;
        StatTracker.track(context, "TJ20_SEARCH_RESULT_POI_CLICK", "1");
    }

    @Override
    public void onMapLongClick(LatLng latlong) {
    }

    /**
     * 非Marker部分点击事件监听
     */
    @Override
    public void onMapClick(LatLng arg0) {
        // Hides the last tapped marker's bubble and allows the grouped list again for the next
        // tap.
        if (lastMarker != null) {
        	lastMarker.hideInfoWindow();
        }
        
        listDismissed = false;
    }

    /**
     * 定制Marker窗口
     */
	@Override
	public View getInfoContents(Marker marker) {
		// Returning null here leaves all bubble layout to getInfoWindow, which never returns null.
		return null;
	}

	/**
     * 配置Marker窗口
     */
	@Override
	public View getInfoWindow(Marker marker) {
        // The bubble is made as wide as the screen.
        int dispW = CPApplication.mContext.getResources().getDisplayMetrics().widthPixels;
        LinearLayout.LayoutParams laLps = new LinearLayout.LayoutParams(dispW, LinearLayout.LayoutParams.WRAP_CONTENT);
        View view = null;
        visibleMarkers.clear();
        // The first bubble, opened by onResultsReady, always uses the single-POI layout without
        // checking nearby markers.
        if (firstInfoWindow) {
            view = getLayoutInflater()
                    .inflate(com.autonavi.gxdtaojin.R.layout.custom_info_window, null);
            fillInfoWindow(marker, view);
            firstInfoWindow = false;
            view.setLayoutParams(laLps);
            return view;
        }
	
		// Builds a square of 2 × infoOffsetPx around the marker on screen. Screen y grows
		// downward, so y + offset is the bottom edge, giving south-west and north-east corners.
		// For example, a marker at (500, 800) with offset 60 gives (440, 860) and (560, 740).
		Point markerPos = aMap.getProjection().toScreenLocation(marker.getPosition());
		int leftX = markerPos.x - infoOffsetPx;
		int leftY = markerPos.y + infoOffsetPx;
		int rightX = markerPos.x + infoOffsetPx;
		int rightY = markerPos.y - infoOffsetPx;
		
		LatLng btmLeftLatLng = aMap.getProjection().fromScreenLocation(new Point(leftX, leftY));
		LatLng topRightLatLng = aMap.getProjection().fromScreenLocation(new Point(rightX, rightY));
		LatLngBounds latLngBounds = new LatLngBounds(btmLeftLatLng, topRightLatLng);
		for (int i = 0; i < markers.size(); i++) {
			// The tapped marker lies inside its own square, so it is always counted.
			if (latLngBounds.contains(markers.get(i).getPosition())) {
				visibleMarkers.add(markers.get(i));
			}
		}
		// Two or more markers in the square give the price-sorted list; otherwise, or after the
		// list was dismissed, the single-POI bubble is shown.
		if (visibleMarkers.size() > 1 && !listDismissed) {
			Collections.sort(visibleMarkers, new PriceComparator());
			view = getLayoutInflater().inflate(com.autonavi.gxdtaojin.R.layout.custom_info_list, null);
			MarkerListAdapter mla = new MarkerListAdapter();
			ListView list = (ListView) view.findViewById(com.autonavi.gxdtaojin.R.id.list);
			list.setAdapter(mla);
			list.setOnItemClickListener(this);
		}
		else {
			view = getLayoutInflater().inflate(com.autonavi.gxdtaojin.R.layout.custom_info_window, null);
			fillInfoWindow(marker, view);
		}
		
		view.setLayoutParams(laLps);
		return view;
	}

    /**
     * Fills the single-POI bubble from the marker's title, snippet and PoiItem, using the same
     * status branches as the list rows.
     */
    public void fillInfoWindow(final Marker marker, View view) {
         ImageView icon_next = (ImageView) view.findViewById(R.id.icon_next);
         TextView moneyView = (TextView) view.findViewById(R.id.money);
         TextView ShootType = (TextView) view.findViewById(R.id.shootTypeTv);
         TextView snippet = (TextView) view.findViewById(R.id.snippet);
         TextView distanceTv = (TextView) view.findViewById(R.id.distanceTv);

        PoiItem poi = (PoiItem) marker.getObject();
        ShootType.setVisibility(View.VISIBLE);
        View tv = view.findViewById(R.id.title);
        String title = marker.getTitle();
        // A null title is shown as an empty string.
        if (title != null) {
            ((TextView) tv).setText(title);
        } else {
            ((TextView) tv).setText("");
        }

        icon_next.setImageResource(R.drawable.map_bubble_icon_next);

        String szSnippet = marker.getSnippet();
        if (!TextUtils.isEmpty(szSnippet)) {
            snippet.setText(szSnippet);
        } else {
            // An empty snippet hides its view; the added-status branch below hides it as well.
            snippet.setVisibility(View.GONE);
        }

        if (poi.addStatus == 0) {
            moneyView.setText(poi.addedText);
            moneyView.setBackgroundResource(R.drawable.added_bg);
            ShootType.setText(R.string.added_tip);
            snippet.setVisibility(View.GONE);
        } else {
            // A price of zero or below shows the zero-price label; a verified POI shows 已开采. Other
            // verify states leave the money view unchanged.
            if (poi.verifyStatus == Integer.parseInt(PoiStatus.POI_No_Verified.value)) {
                if (poi.price <= 0) {
                    moneyView.setText(R.string.zero_price);

                    moneyView.setBackgroundResource(R.drawable.yikaicai_bg);
                } else {
                    moneyView.setText(poi.lowPrice + "-" + poi.price + "元");
                    moneyView.setBackgroundResource(R.drawable.mark_money);
                }
            } else if (poi.verifyStatus == Integer.parseInt(PoiStatus.POI_Has_Verified.value)) {
                moneyView.setText("已开采");
                moneyView.setBackgroundResource(R.drawable.yikaicai_bg);
            }
            String calculateAngle = CategoryUtils.getInstance().getUnshotItemsText(poi);
            ShootType.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(calculateAngle)) {
                ShootType.setText(R.string.default_poi_all_shoot);
            } else {
                ShootType.setText("可赚钱:" + calculateAngle.toString());
            }
            distanceTv.setVisibility(View.VISIBLE);
            distanceTv.setText(String.valueOf((int) poi.distance) + "m");
        }
    }

    @Override
	public void onInfoWindowClick(Marker marker) {
        // Tapping a single-POI bubble opens the verify screen for that marker's PoiItem with
        // REQUEST_CODE.
        if (marker != null) {
            CPVerifyMainPoiActivity.show(CPSearchReslutMapShowActivity.this,
                    (PoiItem) marker.getObject(), REQUEST_CODE);
        }
	}

	/**
     * 选中（点击）Marker。
     */
	@Override
	public boolean onMarkerClick(Marker marker) {
		// Remembered so onMapClick can hide this marker's bubble later.
		lastMarker = marker;
        StatTracker.track(context, "GXD_ID_CP_JG_POI_CLICK");
        // 不拦截
        return false;
	}

    /**
     * Updates the location dot and stored position from a fix. Any fix with a nonzero error code,
     * or a call before activate, is dropped. A stored session location, when present, replaces the
     * fix's coordinates.
     */
    public void onLocationChanged(AMapLocation location) {
        if (mListener == null || location == null) {
            return;
        }
        if (location.getErrorCode() != 0) {
            return;
        }
        
        LocationInfo lInfo = SessionManager.getInstance().getLocationInfo();
        if (lInfo != null) {
        	location.setLatitude(lInfo.latitude);
        	location.setLongitude(lInfo.longitude);
        }
        
        double distance = 0;
        // The first fix, with lastLatLng null, is forwarded directly and stored. Its distance
        // stays 0, so the move check below is skipped.
        if (location.getLatitude() != 0 && null != lastLatLng) {
            distance = DistanceCalculator.distance(lastLatLng, new LatLng(location.getLatitude(), location.getLongitude()));
        }
        if (location.getLatitude() == 0 || null == lastLatLng) {
            mListener.onLocationChanged(location);
            lastLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        }

        // Later fixes reach the map only after moving more than 2 from the last forwarded one, and
        // the dot's rotation follows the camera bearing.
        if (distance != 0 && distance > 2) {
            mListener.onLocationChanged(location);// 显示系统小蓝点
            lastLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            float bearing = aMap.getCameraPosition().bearing;
            aMap.setMyLocationRotateAngle(bearing);
        }

        // Fixes with latitude 0 or below do not update myLat or myLng and cannot trigger the first
        // results.
        if (location.getLatitude() <= 0) {
            return;
        }
        myLat = location.getLatitude();
        myLng = location.getLongitude();
        Log.d("test", "onLocationChanged...."+location.getLatitude() );
        
        // The first accepted fix places the markers if onMapLoaded has not already done so.
        if (!initialSearchDone ) {
            onResultsReady();
            initialSearchDone = true;
        }
    }

    @Override
    public void onRefreshRequested() {
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        mListener = listener;
    }

    @Override
    public void deactivate() {
    	
    }

    protected boolean onHandleMessage(int messageID, Object extra) {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 20:
                if (resultCode == 21) {
                    setResult(21);
                    finish();
                }
                break;
            case REQUEST_CODE:
                if (ActivityFlags.returnToMap) {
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
       // Back always closes with result 201 rather than the default cancel result.
       setResult(201);
       finish();
    }

	@Override
	public void onMapLoaded() {
		// After dismissing the loading dialog, the stored position, possibly 0, 0, is pushed to
		// the location dot. Then the markers are placed if no location update has done so yet.
		dismissLoadingDialog();
		Log.d("test", "onMapLoaded");
		if (null != mListener) {
			AMapLocation location = new AMapLocation("");
			location.setLatitude(myLat);
			location.setLongitude(myLng);
            mListener.onLocationChanged(location);
		}
		if (!initialSearchDone ) {
            onResultsReady();
            initialSearchDone = true;
        }
	}

	@Override
	public void onCameraChange(CameraPosition cameraPosition) {
	}

	@Override
	public void onCameraChangeFinish(CameraPosition cameraPosition) {
		// Each zoom button is turned off only when the camera zoom exactly equals the map's
		// minimum or maximum; any other zoom re-enables it.
		if (null != aMap) {
			if (cameraPosition.zoom == aMap.getMinZoomLevel()) {
				zoomOutButton.setEnabled(false);
			}
			else {
				zoomOutButton.setEnabled(true);
			}
			
			if (cameraPosition.zoom == aMap.getMaxZoomLevel()) {
				zoomInButton.setEnabled(false);
			}
			else {
				zoomInButton.setEnabled(true);
			}
		}
	}
}
