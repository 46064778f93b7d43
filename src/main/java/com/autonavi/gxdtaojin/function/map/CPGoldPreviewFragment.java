/*
 * Shows a map of preview points for the visible area, each drawn as a bubble with either a count
 * or a price, plus totals for the whole response. The fragment borrows the shared MapView from
 * SingleMapFragment and centres it on a preset point or on the location passed in the arguments.
 * When the camera settles at zoom 12 or more, it sends a model-8042 request for the visible
 * corners through RequestDataEngine. The response carrying the latest requestId replaces poiItems
 * and the markers. Count or price mode lives in the global ConfigDataManager.mPoiPriviewShowType,
 * and static accessors let the listener classes built with this fragment reach its private state.
 */
package com.autonavi.gxdtaojin.function.map;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.amap.api.maps.model.VisibleRegion;
import com.autonavi.gxdtaojin.NewBaseFragment;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.fragment.SingleMapFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.TitleBackClickListener;
import unnamed.ZoomInClickListener;
import unnamed.ZoomOutClickListener;
import unnamed.GpsClickListener;
import unnamed.RefreshClickListener;
import unnamed.CategoryClickListener;
import unnamed.NumberTabClickListener;
import unnamed.PriceTabClickListener;
import unnamed.DelayedMapRefreshTask;
import com.autonavi.gxdtaojin.model.CPPoisPreviewModelManager;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import unnamed.LocationManager;
import unnamed.CategoryIconManager;
import unnamed.NumberFormatUtil;
import unnamed.MapScaleUtil;
import unnamed.StatTracker;
import com.autonavi.gxdtaojin.application.ConstDefine.PoiPreviewShowType;
import unnamed.TitleBarHelper;
import unnamed.MapDataController;
import com.autonavi.gxdtaojin.data.DataCategoryInfo;
import unnamed.LocationInfo;
import com.autonavi.gxdtaojin.data.PoiPreviewInfo;
import unnamed.ArgumentKeys;
import com.autonavi.gxdtaojin.base.ConfigDataManager;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;

/**
 * The fragment is its own LocationSource and handles camera, marker, info-window and load
 * callbacks, so configureMap must register it before any of those fire.
 */
public class CPGoldPreviewFragment extends NewBaseFragment implements AMap.OnInfoWindowClickListener,
        AMap.InfoWindowAdapter, AMap.OnMarkerClickListener, AMap.OnMapClickListener,
        LocationSource, AMap.OnCameraChangeListener, AMap.OnMapLoadedListener {

    public static final String TAG = "CPGoldPreviewActivity";

    /**
     * Set in onResume and cleared in onPause, so it is non-null only while this fragment is
     * resumed.
     */
    public static CPGoldPreviewFragment instance = null;			///< 存储当前Fragment

    private Context context = null;
    private LayoutInflater layoutInflater = null;

    /**
     * data
     */
    private MapDataController mapDataController = null;

    /**
     * UI
     */
    private ImageView scaleImage; // 比例尺
    private TextView scaleText;
    private MapView mapView;
    private AMap map;
    /**
     * Markers this fragment has put on the shared map; clearMarkers destroys them and empties the
     * list.
     */
    private List<Marker> markers = new ArrayList<Marker>();
    private View zoomInView; // 放大按钮
    private View zoomOutView; // 缩小按钮
    private ImageButton gpsButton; // 重新定位按钮
    private ImageButton refreshButton; // 刷新按钮
    private TextView mapInfoText; // 地图信息
    private TextView numTipText; // 确定赚取金币提示

    private LinearLayout categoryLayout; // 地图上方选择类别的按钮
    private TextView categoryText; // 类别的icon
    private TextView totalNumberText, totalPriceText; // 金矿、金币的tab选项卡

    /**
     * Below this camera zoom no request is sent, markers are removed and the totals are not
     * refreshed; zoom 11.5 counts as below, 12.0 does not.
     */
    public static final int ZOOM_THRESHOLD = 12;	///< 达到一定放大级别才允许显示蛋卡数据
    /**
     * Centre used for the camera and for the location dot; loadPosition and activate both
     * overwrite it.
     */
    private double latitude = 0d;
    private double longitude = 0d;
    
    /**
     * Set from the arguments in onCreateView and again in updateFromBundle; loadPosition reads it
     * to choose between the preset coordinates and "my_location_lat"/"my_location_lng".
     */
    private boolean hasPresetPosition = false;
    private String showType;
    private double presetLatitude = 0d;
    private double presetLongitude = 0d;

    /**
     * Null until the first 8042 response arrives; until then updateShowType styles only the tabs
     * and leaves the totals alone.
     */
    private CPPoisPreviewModelManager 	goldResponse = null;
    /**
     * Holds the items of the latest matched response; addMarkers draws from this list, not from
     * goldResponse.
     */
    private List<PoiPreviewInfo> poiItems = new ArrayList<PoiPreviewInfo>();

    /**
     * Sent as mReturnPoiNum in each request.
     */
    public static final int PAGE_SIZE = 30;		///< 每页获取的数量

    /**
     * Id of the newest request. updateSuccessData applies a response only when its consumer id
     * equals this, so a reply to an earlier camera position cannot overwrite newer markers.
     */
    private int requestId = 0; 					///< 保持request id

    // 供监听器类访问的方法
    public static double setLatitude(CPGoldPreviewFragment fragment, double value) {
        fragment.latitude = value;
        return value;
    }

    public static AMap mapOf(CPGoldPreviewFragment fragment) {
        return fragment.map;
    }

    public static MapDataController setMapDataController(CPGoldPreviewFragment fragment, MapDataController controller) {
        fragment.mapDataController = controller;
        return controller;
    }

    public static void updateCategoryIcon(CPGoldPreviewFragment fragment, DataCategoryInfo categoryType) {
        fragment.updateCategoryIcon(categoryType);
    }

    public static double setLongitude(CPGoldPreviewFragment fragment, double value) {
        fragment.longitude = value;
        return value;
    }

    public static Context contextOf(CPGoldPreviewFragment fragment) {
        return fragment.context;
    }

    public static double latitudeOf(CPGoldPreviewFragment fragment) {
        return fragment.latitude;
    }

    public static double longitudeOf(CPGoldPreviewFragment fragment) {
        return fragment.longitude;
    }

    public static MapDataController mapDataControllerOf(CPGoldPreviewFragment fragment) {
        return fragment.mapDataController;
    }

    public static TextView categoryTextOf(CPGoldPreviewFragment fragment) {
        return fragment.categoryText;
    }

    public static LinearLayout categoryLayoutOf(CPGoldPreviewFragment fragment) {
        return fragment.categoryLayout;
    }

    public static void clearMarkers(CPGoldPreviewFragment fragment) {
        fragment.clearMarkers();
    }

    public static void addMarkers(CPGoldPreviewFragment fragment) {
        fragment.addMarkers();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.map_golds_preview, null);

        this.context = getActivity();
        layoutInflater = inflater;

        // 获取参数
        hasPresetPosition = getArguments().getBoolean(ArgumentKeys.HAS_PRESET_POSITION, false);
        // getArguments() is used without a null check, so the fragment must be created with an
        // arguments Bundle. Missing preset coordinates default to 0.
        if (hasPresetPosition) {

            // When a preset position is passed, "1" in SHOW_TYPE selects the count view and any
            // other value selects the price view, and the choice is stored app-wide. Without
            // SHOW_TYPE the stored choice stays.
            showType = getArguments().getString(ArgumentKeys.SHOW_TYPE);
            presetLatitude = getArguments().getDouble(ArgumentKeys.PRESET_LATITUDE, 0d);
            presetLongitude = getArguments().getDouble(ArgumentKeys.PRESET_LONGITUDE, 0d);

	        // 根据前一个activity设置的显示类型确定显示状态 */
	        if (hasPresetPosition) {

	        	// 按传入的显示类型设置
	        	if (showType == null) {
	        		// 按以前的值显示
	        	} else if (showType.equals("1")) {
	        		ConfigDataManager.mPoiPriviewShowType = PoiPreviewShowType.NUMBER;
	        	} else {
	        		ConfigDataManager.mPoiPriviewShowType = PoiPreviewShowType.PRICE;
	        	}
	        } else {

	        	// 按以前的值显示
	        	updateShowType(ConfigDataManager.mPoiPriviewShowType);
	        }
        }

        // The order matters: bindViews finds the views that bindClickListeners wires up, and
        // initMap needs mapView from bindViews. When bindViews calls updateShowType, map is still
        // null, so only the tab styling is applied.
        setupTitleBar();

        bindViews();
        bindClickListeners();
        // initMap centres the camera at zoom 16, which is above ZOOM_THRESHOLD, so the first
        // request after the map loads is not skipped for zoom.
        initMap();
        
        // 显示加载中
        showLoading("努力加载中...");

        // 统计
        StatTracker.onEvent(context, "GXD_ID_CP_JG_ZX");

        return rootView;
    }

    /**
     * OnResume事件，记录当前实例
     */
    @Override
    public void onResume() {
        super.onResume();
        instance = this;
        // Passes the resume on to the shared map host, since this fragment does not own the
        // MapView.
        SingleMapFragment.onHostResume();
    }

    /**
     * OnPause事件，清除当前实例
     * 
     */
    @Override
    public void onPause() {
    	
    	super.onPause();
        instance = null;
        SingleMapFragment.onHostPause();
    }
    
    /**
     * 在地图上添加marker
     */
    private void addMarkers() {

    	// With no items it returns without touching the map, so any markers already there stay.
    	if (null == poiItems || poiItems.size() == 0) {
    		return;
    	}

    	try {

    		// This only drops list references. updateSuccessData calls clearMarkers first, so the
    		// old markers are already destroyed when this runs.
    		markers.clear();
    		LatLngBounds.Builder latlngBuilder = new LatLngBounds.Builder();

	    	for (int i = 0; i < poiItems.size(); i++) {

	    		PoiPreviewInfo poiItem = poiItems.get(i);
	    		LatLng latlng = new LatLng(poiItem.mLat, poiItem.mLng);

	    		MarkerOptions markerOptions = new MarkerOptions();
	    		markerOptions.position(latlng);
	    		markerOptions.perspective(true);
	    		markerOptions.draggable(false);
	
	    		// Each bubble is inflated and turned into a bitmap through fromView, so its text
	    		// and background are fixed when it is created. A mode change shows on the bubbles
	    		// only after the markers are rebuilt.
	    		View markerView = layoutInflater.inflate(R.layout.marker_num, null);
		    	TextView numberText = (TextView)markerView.findViewById(R.id.marker_number_tv);
		    	
		    	if (ConfigDataManager.mPoiPriviewShowType == PoiPreviewShowType.NUMBER) {

		    		// 显示数量
		    		markerView.setBackgroundResource(R.drawable.shuliangqipao);
		    		numberText.setText(NumberFormatUtil.formatCount(poiItem.mPoiNum));
		    	} else {

		    		// 显示报酬
		    		markerView.setBackgroundResource(R.drawable.jiageqipao);
		    		numberText.setText(NumberFormatUtil.formatPrice(poiItem.mPoiPrice));
		    	}
		    	
	    		markerOptions.icon(BitmapDescriptorFactory.fromView(markerView));

	    		Marker marker = map.addMarker(markerOptions);
	    		// Attaches the source item to the marker so it can be looked up later from the
	    		// Marker.
	    		marker.setObject(poiItem);

	    		latlngBuilder.include(latlng);
	    		markers.add(marker); // 当地图可见视野变化时，将上一次生成的maker全部删除
	    	}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    /**
     * 清除地图上的marker
     */
    private void clearMarkers() {

    	if (null != markers) {
        	for (int i = 0; i < markers.size(); i++) {
        		// destroy() removes the marker from the map; clearing the list alone would leave
        		// it drawn.
        		markers.get(i).destroy();
        	}
        	markers.clear();
        } 
    }

    /**
     * 显示标题栏
     */
    private void setupTitleBar() {

    	FrameLayout llTitleLayout = (FrameLayout) findView(R.id.title_layout_golddistribute);
    	TitleBarHelper titleBarHelper = new TitleBarHelper(context, llTitleLayout);
    	titleBarHelper.getTitleView().setText("金矿分布");
    	titleBarHelper.setOnBackClickListener(new TitleBackClickListener(this));
    }
    
    /**
     * 定位view
     */
    private void bindViews() {

    	// The MapView is shared. Clearing it drops overlays left by an earlier user before this
    	// fragment adds its own.
    	mapView = SingleMapFragment.getMapView();
    	mapView.getMap().clear();

        scaleText = (TextView)findView(R.id.tvScaleValue);
        scaleImage = (ImageView)findView(R.id.ivScale);
        
        zoomInView = findView(R.id.imgBtn_zoomin_golddistribute);
        zoomOutView = findView(R.id.imgBtn_zoomout_golddistribute);
        gpsButton = (ImageButton) findView(R.id.imgBtn_gps_golddistribute);
        refreshButton = (ImageButton) findView(R.id.imgBtn_refrest_golddistribute);
        mapInfoText = (TextView) findView(R.id.tv_mapinfo_golddistribute);
        numTipText = (TextView) findView(R.id.tv_numtip_golddistribute);

        categoryLayout = (LinearLayout) findView(R.id.ll_category_golddistribute);
        categoryText = (TextView) findView(R.id.tv_category_golddistribute);
        totalNumberText = (TextView) findView(R.id.tv_poi_total_number_golddistribute);
        totalPriceText = (TextView) findView(R.id.tv_poi_total_price_golddistribute);
        
        // Both are driven by global config, so the tabs and the category icon reflect choices made
        // elsewhere.
        updateShowType(ConfigDataManager.mPoiPriviewShowType);
        updateCategoryIcon(ConfigDataManager.mDistributeDataCategoryInfo);
    }

    /**
     * 更新金币、数量的显示
     */
    public void updateShowType(PoiPreviewShowType showType) {

    	// 不同的状态显示不同的资源
        if (showType == PoiPreviewShowType.NUMBER) {
            // Tab styling is applied before the zoom check, so the tabs always show the current
            // mode even when the totals are left unchanged.
            totalNumberText.setBackgroundResource(R.drawable.shuliang_off);
            totalNumberText.setTextColor(getResources().getColor(R.color.white));
            totalPriceText.setBackgroundResource(R.drawable.jiage_on);
            totalPriceText.setTextColor(getResources().getColor(R.color.gold_preview_number_show));

    		// Below the threshold it returns early and keeps the message that requestMarkers put
    		// in mapInfoText. At zoom 10 a tab tap restyles the tabs but shows no total.
    		if ( (map != null)
    			&& (map.getCameraPosition() != null)
    			&& (map.getCameraPosition().zoom < ZOOM_THRESHOLD) ) {

    			return;
    		}

        	// 数量
    		if (goldResponse != null) { // 本地数据已经返回

    			// The total comes from the whole response, not from counting the markers on
    			// screen.
    			mapInfoText.setText(NumberFormatUtil.formatCount(goldResponse.getTotlePoiNum()));
                numTipText.setText(R.string.gold_preview_gold_number_tip);
        	}

        } else {
        	// 报酬
            totalNumberText.setBackgroundResource(R.drawable.shuliang_on);
            totalNumberText.setTextColor(getResources().getColor(R.color.gold_preview_number_show));
            totalPriceText.setBackgroundResource(R.drawable.jiage_off);
            totalPriceText.setTextColor(getResources().getColor(R.color.white));

    		if ( (map != null)
    			&& (map.getCameraPosition() != null)
    			&& (map.getCameraPosition().zoom < ZOOM_THRESHOLD) ) {

    			return;
    		}

    		if (goldResponse != null) { // 本地数据已经返回

    			mapInfoText.setText(NumberFormatUtil.formatPrice(goldResponse.getTotlePoiPrice()));
                numTipText.setText(R.string.gold_preview_gold_price_tip);
        	}
        }
    }

    /**
     * 根据传入参数更新显示并刷新地图
     */
    public void updateFromBundle(Bundle arguments) {
    	
		// The loading indicator is dismissed only in updateSuccessData, when the response matching
		// requestId arrives.
		showLoading("努力加载中...");
    	
    	// 获取参数
        hasPresetPosition = arguments.getBoolean(ArgumentKeys.HAS_PRESET_POSITION, false);

        // Unlike onCreateView, SHOW_TYPE is applied here whether or not a preset position was
        // passed.
        showType = arguments.getString(ArgumentKeys.SHOW_TYPE);
        presetLatitude = arguments.getDouble(ArgumentKeys.PRESET_LATITUDE, 0d);
        presetLongitude = arguments.getDouble(ArgumentKeys.PRESET_LONGITUDE, 0d);


    	// 按传入的显示类型设置
        if (showType == null) {
            // 按以前的值显示
        } else if (showType.equals("1")) {
            ConfigDataManager.mPoiPriviewShowType = PoiPreviewShowType.NUMBER;
    	} else {
    		ConfigDataManager.mPoiPriviewShowType = PoiPreviewShowType.PRICE;
    	}
    	
    	// 更新UI
        updateShowType(ConfigDataManager.mPoiPriviewShowType);
        updateCategoryIcon(ConfigDataManager.mDistributeDataCategoryInfo);

    	// 加载地图中心点
    	loadPosition();

        // 获取当前定位状态
        LocationInfo myLocInfor = LocationManager.getInstance().getLastLocation();
        // With no known location, the dot is drawn with accuracy 0.
        if (myLocInfor == null) {
        	myLocInfor = new LocationInfo();
        	myLocInfor.accuracy = 0.0f;
        }

    	// 更新定位点的位置
    	SingleMapFragment.resetLocation();
    	// map must already be set by initMap, so this method is valid only after onCreateView. The
    	// screen point is computed before the camera moves, and onCameraChange refreshes it
    	// afterwards.
    	SingleMapFragment.setLocationScreenPoint(map.getProjection().toScreenLocation(new LatLng(latitude, longitude)));
		SingleMapFragment.setLocation(new LatLng(latitude, longitude), myLocInfor.accuracy);

		// 再次请求蛋卡数据
		requestMarkers();

		// 移动到指定的坐标，并中心点
		map.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(latitude, longitude)));
    }

    /*
     * 点击事件处理
     */
    public void bindClickListeners() {
        // Each listener gets this fragment and uses the static accessors above to act on it.
        zoomInView.setOnClickListener(new ZoomInClickListener(this));
        zoomOutView.setOnClickListener(new ZoomOutClickListener(this));
        gpsButton.setOnClickListener(new GpsClickListener(this));
        refreshButton.setOnClickListener(new RefreshClickListener(this));
        categoryLayout.setOnClickListener(new CategoryClickListener(this));
        totalNumberText.setOnClickListener(new NumberTabClickListener(this));
        totalPriceText.setOnClickListener(new PriceTabClickListener(this));
    }

    /**
     * 更新地图上方类别按钮的icon
     * 
     * @param categoryType		类别
     */
    private void updateCategoryIcon(DataCategoryInfo categoryType) {
    
        // The icon is looked up for the given category and set as the button background; the text
        // stays as it is.
        int iconRes = CategoryIconManager.getInstance().getIconResId(categoryType);
    	categoryText.setBackgroundResource(iconRes);
    }

    // 初始化地图
    private void initMap() {

    	/* 配置地图中心点 */
        loadPosition();

    	/* 配置地图 */
        if (map == null) {
            // map is fetched and configured once. On later calls only loadPosition and the network
            // check run.
            map = mapView.getMap();
            configureMap();
        }

        // 没有网络了时提示用户
        if (!NetworkUtils.isConnect(getActivity()))
        {
            // A missing network only shows a toast; setup goes on and later requests may fail
            // through networkFailed.
            showToast(getResources().getText(R.string.poi_no_netwrok).toString());
        }
    }
    
    /**
     * 取出中心点的坐标
     */
    private void loadPosition() {

        // 有预设位置时使用预设位置，否则使用我的位置
        if (hasPresetPosition) {
        	latitude = presetLatitude;
        	longitude = presetLongitude;
        } else {
            // If these keys are absent the centre falls back to 0,0.
            latitude = getArguments().getDouble("my_location_lat");
            longitude = getArguments().getDouble("my_location_lng");
        }
    }

    /**
     * 请求刷新数据，如果地图变换需要刷新，如果放大就会进行请求
     * @return 请求的ID
     */
    public int requestMarkers() {

    	// 未添加到Activity
    	if (!isAdded()) {
    		return 0;
    	}

        if (!isLoggedIn()) { // 未登录
            return 0;
        }

    	if (map.getCameraPosition() == null) {
    		return 0;
    	}

    	// Example: at zoom 11 the tip text replaces the total, the marker count text is hidden and
    	// the markers are removed. poiItems is kept until the next matched response.
    	if (map.getCameraPosition().zoom < ZOOM_THRESHOLD) { // 小于一定的放大级别不显示蛋卡
    
    		numTipText.setVisibility(View.GONE);
            mapInfoText.setText( context.getResources().getString(R.string.gold_priview_msg) );
    		showTip( context.getResources().getString(R.string.gold_priview_msg) );
    		
            // 移除标注, 数字或价格会遮住gps显示
            clearMarkers();

    		return 0;
    	}

    	// Request parameters are written into the shared 8042 model manager before the task is
    	// queued.
    	CPPoisPreviewModelManager praise = (CPPoisPreviewModelManager)RequestDataEngine.getInstance().findByInfo(8042);

        // With rotation and tilt disabled in configureMap, farLeft and nearRight are the top-left
        // and bottom-right corners of an upright rectangle.
        VisibleRegion visible = map.getProjection().getVisibleRegion();
        praise.mLeftTopLat = visible.farLeft.latitude;
        praise.mLeftTopLng = visible.farLeft.longitude;
        praise.mRightBottomLat = visible.nearRight.latitude;
        praise.mRightBottomLng = visible.nearRight.longitude;

        // The float zoom is truncated, not rounded: 15.7 is sent as 15.
        praise.mLevel = (int)map.getCameraPosition().zoom; 			// 放大级别为整形
        praise.mReturnPoiNum = PAGE_SIZE; 									// 获取页面大小
        // Uses the category chosen through the category button, kept globally in
        // ConfigDataManager.
        praise.mVeryfyType = ConfigDataManager.mDistributeDataCategoryInfo.category;	// 请求数据的类型

        // A fresh id for every request, stored before sending so that updateSuccessData can
        // compare against it.
        requestId = nextId();
        // handler and requestId travel with the task; updateSuccessData matches the reply through
        // getConsumerId().
        CPPoisPreviewModelManager.PoiPreviewReqInfoTask reqData = new CPPoisPreviewModelManager.PoiPreviewReqInfoTask(8042,
                1, 20,
                -1L, handler, requestId);

        return RequestDataEngine.getInstance().RequestData(reqData);
    }

    /**
     * 初始化AMap对象
     */
    private void configureMap() {

        // Registering this as LocationSource makes the map call activate, which moves the centre
        // to the last known location.
        map.setLocationSource(this);// 设置定位监听
        map.getUiSettings().setMyLocationButtonEnabled(false);//设置默认定位按钮是否显示
        map.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false   
        map.setOnMarkerClickListener(this);
        map.setOnInfoWindowClickListener(this);
        map.setInfoWindowAdapter(this);

        // The camera goes to zoom 16 and then to the centre at 16, which is above ZOOM_THRESHOLD.
        map.moveCamera(CameraUpdateFactory.zoomTo(16f));
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude),  16f) ); // 显示
        map.getUiSettings().setZoomControlsEnabled(false);

        map.getUiSettings().setScaleControlsEnabled(false); // 不显示系统比例尺
        map.getUiSettings().setCompassEnabled(false); 		// 不显示指南针
        map.getUiSettings().setRotateGesturesEnabled(false);// 不允许旋转地图
        map.getUiSettings().setTiltGesturesEnabled(false); 	// 不允许倾斜地图
        map.getUiSettings().setZoomGesturesEnabled(true); 	// 允许手势缩放
        // These two listeners drive data loading: onMapLoaded schedules the first refresh and
        // onCameraChangeFinish requests again after each camera move.
        map.setOnCameraChangeListener(this);
        map.setOnMapLoadedListener(this);
        map.showIndoorMap(false); // 不显示室内地图
    }

    @Override
    public void onStop() {

        super.onStop();
        // deactivate is empty, so this adds nothing beyond super.onStop().
        deactivate();
    }

    @Override
    public boolean updateSuccessData(int modelType, Object obj) {

        // The cast assumes every success payload is a ReqInfoTaskBase; the model id is read from
        // the payload, not from modelType.
        ModelManagerBase.ReqInfoTaskBase response = (ModelManagerBase.ReqInfoTaskBase)obj;
        int model_id = response.getModelManagerType();
        if (model_id == 8042) {

        	// goldResponse is reassigned on every 8042 reply, even a stale one. Markers and totals
        	// are rebuilt only when the consumer id matches.
        	goldResponse = (CPPoisPreviewModelManager)RequestDataEngine.getInstance().findByInfo(8042);
            if(response.getConsumerId() == requestId) {

                // The total is reset to "0" first. updateShowType below overwrites it only when
                // the zoom is at or above the threshold and goldResponse is set.
                mapInfoText.setText("0");
                numTipText.setVisibility(View.VISIBLE);
                
            	// Old data and markers go before the new list is copied, so a reply with an empty
            	// list leaves the map empty and shows the tip.
            	poiItems.clear();
            	clearMarkers();
                if ( (goldResponse.getPoiPreviewList() != null) && (goldResponse.getPoiPreviewList().size() > 0) ) {

                	poiItems.addAll( goldResponse.getPoiPreviewList() );
    				addMarkers();
                } else {
                	showTip("没有发现金矿");
                }

                // 显示类型
                updateShowType(ConfigDataManager.mPoiPriviewShowType);
                dismissLoading();
            }
        }

        return true;
    }

    @Override
    protected void networkFailed(int modelType, Object obj) {

        // 添加网络请求失败时的提示
		showToast( getResources().getString(R.string.poi_request_failed_desc));

        // The toast is shown before the base class handles the failure.
        super.networkFailed(modelType, obj);
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // The MapView comes from SingleMapFragment rather than this layout, so this fragment's
        // markers are removed here explicitly.
        clearMarkers();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        System.gc();
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {

        // With no known location, the centre becomes 0,0. That replaces any preset position loaded
        // earlier.
        LocationInfo myLocInfor = LocationManager.getInstance().getLastLocation();
        if (myLocInfor == null) {
        	myLocInfor = new LocationInfo();
        	myLocInfor.accuracy = 0.0f;
        	myLocInfor.latitude = 0d;
        	myLocInfor.longitude = 0d;
        }
        
        // 使用当前定位坐标
        latitude = myLocInfor.latitude;
        longitude = myLocInfor.longitude;

    	// 更新定位点的位置
    	SingleMapFragment.resetLocation();
    	// The listener argument is not kept; the location dot is drawn through SingleMapFragment
    	// instead.
    	SingleMapFragment.setLocationScreenPoint(map.getProjection().toScreenLocation(new LatLng(latitude, longitude)));
		SingleMapFragment.setLocation(new LatLng(latitude, longitude), myLocInfor.accuracy);
    }

    @Override
    public void deactivate() {
    }

    /**
     * 地图初始化完成时的回调
     */
    @Override
    public void onMapLoaded() {

    	// The first data request is deferred until the map reports it has loaded.
    	scheduleMapRefresh();
     }

    /**
     * 视角变化的时候回调
     */
    @Override
    public void onCameraChange(CameraPosition arg0) {
        // Called while the camera moves, so the location dot stays on the same geographic point as
        // the map pans and zooms.
        SingleMapFragment.setLocationScreenPoint(map.getProjection().toScreenLocation(new LatLng(latitude, longitude)));
    }

    /**
     * 视角改变结束的时候回调
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        
        // The camera can settle after the fragment is detached; without this check the request and
        // view updates would run without an activity.
        if (!isAdded()) {
        	return;
        }
        
        // 视角变化后请求金币数据
        SingleMapFragment.setLocationScreenPoint(map.getProjection().toScreenLocation(new LatLng(latitude, longitude)));
        requestMarkers();

        // Zoom is compared exactly with the limits, so a button is disabled only when the camera
        // sits at the min or max zoom.
        if (cameraPosition.zoom == map.getMinZoomLevel()) {
        	zoomOutView.setEnabled(false);
        } else {
        	zoomOutView.setEnabled(true);
        }

        if (cameraPosition.zoom == map.getMaxZoomLevel()) {
        	zoomInView.setEnabled(false);
        } else {
        	zoomInView.setEnabled(true);
        }
        
        // 更新比例尺
        updateScaleBar();

    }

    /**
     * 根据放大倍数更新比例尺的显示
     */
    private void updateScaleBar() {

    	if (map == null) {
    		return;
    	}
    	
    	// The bar width comes from the metres per pixel at the current zoom. The image keeps the
    	// text's height and takes only the new width.
    	int width = MapScaleUtil.scaleToMeters(map.getScalePerPixel());
    	scaleText.setText(MapScaleUtil.formatScaleText(map.getScalePerPixel()));
    	LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, scaleText.getLayoutParams().height);
    	scaleImage.setLayoutParams(layoutParams);
    }

    /**
     * 延迟刷新地图
     */
    private void scheduleMapRefresh() {

        // The refresh runs on handler 300 ms later rather than directly in onMapLoaded.
        handler.postDelayed(new DelayedMapRefreshTask(this), 300L);
    }

    @Override
    public void onMapClick(LatLng latlng) {
    }

    @Override
    public View getInfoContents(Marker arg0) {
        // Returning null from both adapter methods lets the map use its default info window.
        // onMarkerClick consumes every click, so marker taps do not open one.
        return null;
    }

    @Override
    public View getInfoWindow(Marker arg0) {
        return null;
    }

    @Override
    public void onInfoWindowClick(Marker arg0) {
    }

    @Override
    public boolean onMarkerClick(Marker arg0) {

        // Returning true marks the click as handled, so the map neither centres on the marker nor
        // shows its info window.
        return true;
    }
}
