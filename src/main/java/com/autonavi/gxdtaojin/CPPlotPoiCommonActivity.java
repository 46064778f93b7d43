/*
 * Lets the user pick a map point for either adding or verifying, by panning the map under a marker
 * pinned to the screen centre and showing the reverse-geocoded address of that centre. Callers
 * launch it through start with a starting coordinate, a mode string and, for verification, a
 * PhotoRecord. onCreate registers for location fixes and configures the map, and updateGuideState
 * either shows the mode's guide layout with the map hidden or reveals the map and shows a loading
 * dialog. The first fix in onLocationReceived places the marker and creates the GeocodeSearch.
 * After that, each finished camera move reads the marker's position and requests its address,
 * which onRegeocodeSearched writes into addressText.
 */
package com.autonavi.gxdtaojin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.core.CoordinateConvert;
import com.amap.api.location.core.GeoPoint;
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
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.autonavi.gxdtaojin.model.PhotoRecord;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.TitleBar;
import com.autonavi.gxdtaojin.location.LocationNotifier;
import com.autonavi.gxdtaojin.location.LocationService;
import com.autonavi.gxdtaojin.utils.ActivityHelper;
import com.autonavi.gxdtaojin.utils.Preferences;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;

// 这个页面兼顾了标注和审核两个功能
public class CPPlotPoiCommonActivity extends CPBaseActivity implements AMap.InfoWindowAdapter, AMap.OnCameraChangeListener, AMap.OnMapTouchListener, AMap.OnMarkerClickListener, LocationSource,
        GeocodeSearch.OnGeocodeSearchListener, LocationNotifier.LocationListener {
    public static final int PLOT_REQUEST_CODE = 2;

    /**
     * Preference keys read by updateGuideState; a true or missing value keeps the matching guide
     * layout on screen and the map hidden.
     */
    private static final String ALREADY_SHOWN_ADD_GUIDE_KEY = "alreadyshow_guild_add_test";
    private static final String ALREADY_SHOWN_VERIFY_GUIDE_KEY = "alreadyshow_guild_verify_test";

    private double myLatitude = 0.0, myLongitude = 0.0;// 这个经纬度根据标注和审核区别对待
    private float accuracy;

    private LatLng myLatLng;

    Context context;

    private TitleBar titleBar;
    private FrameLayout titleLayout;
    private TextView titleText;
    private TextView doneButton;

    private MapView mapView;
    private AMap aMap;
    private OnLocationChangedListener locationListener;

    private RelativeLayout mapLayout;

    private LinearLayout tipView;// 提示
    RelativeLayout addGuideLayout, verifyGuideLayout;

    private TextView addressText;// 中心点地址
    private ImageView poiImage;// 中心点位置图标
    Marker marker; // 中心点marker

    String address;
    boolean mapTouched;
    private boolean initialLocated;// 是否初始化定位
    double targetLatitude;
    double targetLongitude;
    public int markerPaddingPx;// 中心点Marker偏移位置

    Preferences guideHelper;
    private GeocodeSearch geocodeSearch;

    /**
     * Null until the first successful fix; onResume uses it to decide whether a loading dialog is
     * still needed.
     */
    private AMapLocation lastLocation = null;
    /**
     * Starting coordinate for the address lookup; onCameraChangeFinish replaces it with the marker
     * position after each camera move.
     */
    private LatLonPoint lastPoint = new LatLonPoint(39.90865,
            116.39751);

    private String plotType = "";
    private PhotoRecord verifyPoi;

    /**
     * Set to true once either mode passes its guide check and not reset in this class, so onResume
     * keeps running its mock-location and GPS checks on later resumes.
     */
    boolean guideShown = false;

    /**
     * Launches for result with request code 53; the coordinates become myLatitude and myLongitude,
     * and plotType selects add or verify handling.
     */
    public static void start(Activity activity, double myLatitude, double myLongitude, String plotType) {
        Intent intent = new Intent(activity.getApplicationContext(), CPPlotPoiCommonActivity.class);
        intent.putExtra("my_location_lat", myLatitude);
        intent.putExtra("my_location_lng", myLongitude);
        intent.putExtra("plot_type", plotType);
        activity.startActivityForResult(intent, 53);
    }

    /**
     * Same as the overload above, plus a serializable PhotoRecord that onCreate reads back into
     * verifyPoi.
     */
    public static void start(Activity activity, double myLatitude, double myLongitude, String plotType, PhotoRecord record) {
        Intent intent = new Intent(activity.getApplicationContext(), CPPlotPoiCommonActivity.class);
        intent.putExtra("my_location_lat", myLatitude);
        intent.putExtra("my_location_lng", myLongitude);
        intent.putExtra("plot_type", plotType);
        intent.putExtra("verify_poi_object", record);
        activity.startActivityForResult(intent, 53);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflation is retried once after a collection when memory runs out; any other exception
        // is only printed.
        try {
            setContentView(R.layout.plot_poi_common_layout);
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
            System.gc();
            setContentView(R.layout.plot_poi_common_layout);
        } catch (Exception e) {
            e.printStackTrace();
        }

        context = this;
        ActivityHelper.getInstance(context).addActivity();
        plotType = getIntent().getStringExtra("plot_type");
        // Missing extras fall back to 0.0, which onLocationReceived treats as having no reference
        // point for its distance check.
        myLatitude = getIntent().getDoubleExtra("my_location_lat", 0.0);
        myLongitude = getIntent().getDoubleExtra("my_location_lng", 0.0);
        verifyPoi = (PhotoRecord) getIntent().getSerializableExtra("verify_poi_object");
        myLatLng = new LatLng(myLatitude, myLongitude);
        mapView = (MapView) findViewById(R.id.plot_poi_common_mapview);
        // The MapView needs the lifecycle calls forwarded here and in onResume, onPause, onDestroy
        // and onSaveInstanceState.
        mapView.onCreate(savedInstanceState);
        // 中间图标的offset
        markerPaddingPx = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources()
                        .getDisplayMetrics());

        // Registered before the map is set up; onDestroy removes this listener again.
        LocationNotifier.getInstance().addListener(this);

        // The map is fetched and configured only while aMap is still null.
        if (aMap == null) {
            aMap = mapView.getMap();
            setupMap();
        }
        initViews();
        initTitleBar();

    }

    private void initViews() {
        guideHelper = new Preferences(context);
        poiImage = (ImageView) findViewById(R.id.plot_poi_common_poi_img);
        tipView = (LinearLayout) findViewById(R.id.plot_poi_common_tip_view);
        mapLayout = (RelativeLayout) findViewById(R.id.plot_poi_common_map_layout);
        addGuideLayout = (RelativeLayout) findViewById(R.id.new_guide_plot_add_layout);
        verifyGuideLayout = (RelativeLayout) findViewById(R.id.new_guide_plot_verify_layout);
        titleLayout = (FrameLayout) findViewById(R.id.title_layout);
        addressText = (TextView) findViewById(R.id.plot_poi_common_address_text);
        addressText.setVisibility(View.VISIBLE);
        if (address != null && TextUtils.isEmpty(address))
            addressText.setText(address);

        doneButton = (TextView) findViewById(R.id.done);
        doneButton.setOnClickListener(new PlotDoneClickListener(
                CPPlotPoiCommonActivity.this));
        // Called here so the guide or the map is visible before the first resume; onResume calls
        // it again.
        updateGuideState();
    }


    // 根据引导层状态切换界面，引导已看过时返回true
    private boolean updateGuideState() {
        // Only these two mode strings are handled; any other value changes no visibility and
        // leaves guideShown false.
        if (plotType.equals("plot_add")) {// 添加模式
            // The flag defaults to true, so with nothing stored the guide covers the screen and
            // the title and map layouts stay hidden.
            if (guideHelper.getBoolean(ALREADY_SHOWN_ADD_GUIDE_KEY, true)) {
                addGuideLayout.setVisibility(View.VISIBLE);
                hideOverlay();
            } else {
                guideShown = true;
                addGuideLayout.setVisibility(View.GONE);
                showOverlay();
                checkNetworkAndLocate();
            }
        } else if (plotType.equals("plot_verify")) {// 审核模式
            if (guideHelper.getBoolean(ALREADY_SHOWN_VERIFY_GUIDE_KEY, true)) {
                verifyGuideLayout.setVisibility(View.VISIBLE);
                hideOverlay();
            } else {
                guideShown = true;
                verifyGuideLayout.setVisibility(View.GONE);
                showOverlay();
                checkNetworkAndLocate();
            }
        }
        // Both guide listeners are attached on every call, whichever mode is active.
        addGuideLayout.setOnClickListener(new AddGuideClickListener(this));
        verifyGuideLayout.setOnClickListener(new VerifyGuideClickListener(this));
        return guideShown;
    }

    final void checkNetworkAndLocate() {
        // Only the loading dialog is shown here; the fix itself arrives through the
        // LocationNotifier listener registered in onCreate. Without a network the page closes at
        // once.
        if (NetworkUtils.isConnect(context)) {
            showLoadingDialog(context.getResources().getString(R.string.cpphotographactivity_location));
        } else {
            showMessage(getResources().getString(R.string.poi_no_netwrok));
            finish();
        }
    }

    private void hideOverlay() {
        titleLayout.setVisibility(View.GONE);
        mapLayout.setVisibility(View.GONE);
    }

    final void showOverlay() {
        titleLayout.setVisibility(View.VISIBLE);
        mapLayout.setVisibility(View.VISIBLE);
    }

    private void initTitleBar() {
        // 标题
        titleBar = new TitleBar(context, titleLayout);
        titleText = titleBar.getTitleView();
        titleText.setText("确定金矿位置");
        titleBar.getBackButton().setOnClickListener(new TitleBarClickListener(CPPlotPoiCommonActivity.this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // The mock-location and GPS checks run only once the map is visible, not while a guide
        // layout covers it.
        if (updateGuideState()) {
            if (isMockLocationEnabled()) {
                // With mock locations allowed, location updates are stopped before the user is
                // asked.
                LocationService.getInstance().stopLocation();
                showMockLocationDialog();
            } else if (isGpsEnabled(context)) {
                // The loading dialog is needed only until the first fix, which onLocationReceived
                // dismisses.
                if (lastLocation == null) {
                    showLoadingDialog(context.getResources().getString(R.string.cpphotographactivity_location));
                }
            } else {
                showGpsDialog();
            }
        }
    }


    private void setupMap() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();// 初始化定位蓝点样式类
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));// 设置小蓝点的图标
        myLocationStyle.strokeColor(Color.parseColor("#cc7dabff"));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.parseColor("#2640a7ff"));// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(2.0f);// 设置圆形的边框粗细
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(20)); // 地图放大
        // setLocationSource together with setMyLocationEnabled(true) leads the map to call
        // activate, which hands over the listener that onLocationReceived feeds.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setOnMarkerClickListener(this);// 点击marker回调
        aMap.getUiSettings().setZoomControlsEnabled(false);// 地图缩放
        aMap.getUiSettings().setScaleControlsEnabled(false);// 设置地图上显示比例尺
        aMap.getUiSettings().setCompassEnabled(false);// 设置地图上显示指南针是否显示，true为显示，false为不显示
        aMap.getUiSettings().setRotateGesturesEnabled(false);// 设置地图是否支持旋转手势
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        aMap.setOnCameraChangeListener(this);// 地图更改监听
        aMap.setOnMapTouchListener(this);// 地图触摸监听
        aMap.setInfoWindowAdapter(this);
    }

    /**
     * Runs on the first successful fix: drops the centre marker, zooms onto the start point and
     * issues the first address lookup.
     */
    public void placeMarkerAtLocation() {
        dismissLoadingDialog();
        try {
            LatLngBounds.Builder bc = new LatLngBounds.Builder();
            LatLng mPo = null;
            // In gps mode the raw coordinate is converted to the map's system; the converted
            // GeoPoint holds degrees times a million, so 30500000 becomes 30.5.
            if (CPApplication.AMAP_NETWORK.equals("gps")) {
                GeoPoint geoPoint = CoordinateConvert.fromGpsToAMap(myLatitude, myLongitude);
                mPo = new LatLng((double) geoPoint.getLatitudeE6() / 1000000, (double) geoPoint.getLongitudeE6() / 1000000);
            } else {
                mPo = new LatLng(myLatitude, myLongitude);
            }
            Bitmap markerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.plot_marker_img);
            MarkerOptions mo = new MarkerOptions();
            mo.position(mPo);
            mo.perspective(true);
            mo.draggable(false);
            mo.icon(BitmapDescriptorFactory.fromBitmap(markerBitmap));
            marker = aMap.addMarker(mo);
            // Pinning the marker to the centre pixel keeps it fixed on screen while the map pans
            // beneath it, so its position after a move is the new centre coordinate.
            marker.setPositionByPixels(mapView.getWidth() / 2, mapView.getHeight()
                    / 2);
            bc.include(mPo);
            bc.build();
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mPo, 20f));
            // 初始化地址解析
            geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(this);
            reverseGeocode(new LatLonPoint(mPo.latitude, mPo.longitude));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断系统设置中是否开启了模拟定位
     */
    public boolean isMockLocationEnabled() {
        // Any value above 0 counts as enabled, and a missing setting reads as 0.
        return Settings.Secure.getInt(getContentResolver(),
                Settings.Secure.ALLOW_MOCK_LOCATION, 0) > 0;
    }

    //显示模拟地址
    private void showMockLocationDialog() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        alertBuilder.setTitle(getResources().getString(R.string.cpmainactivity_prompt));
        alertBuilder
                .setMessage(getResources().getString(R.string.cpmainactivity_simulation_location));
        alertBuilder.setNegativeButton(context.getResources().getString(R.string.submitscreen_cancel),
                new MockLocationCancelListener(this));
        alertBuilder.setPositiveButton(context.getResources().getString(R.string.submitscreen_ok),
                new MockLocationConfirmListener(this));
        alertBuilder.create().show();
    }

    /**
     * 判断GPS定位是否开启
     *
     * @param context
     * @return true 表示开启
     */
    @Override
    public boolean isGpsEnabled(Context context) {
        // Only the GPS provider is checked; network location does not count.
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        return gps;
    }

    private void showGpsDialog() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        alertBuilder.setTitle(getResources().getString(
                R.string.cpmainactivity_gps));
        alertBuilder
                .setMessage(getResources().getString(
                        R.string.cpmainactivity_gps_message));

        alertBuilder.setNegativeButton(context.getResources().getString(
                R.string.submitscreen_cancel), new GpsCancelListener(this));

        alertBuilder.setPositiveButton(context.getResources().getString(
                R.string.submitscreen_ok), new GpsConfirmListener(this));

        alertBuilder.create().show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Unregistering stops the notifier from calling back into this destroyed activity.
        LocationNotifier.getInstance().removeListener(this);

        System.gc();
    }

    /* 地图触摸时调用 */
    @Override
    public void onTouch(MotionEvent motionEvent) {
        // A drag sets mapTouched, which stays true from then on.
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            if (mapTouched) {

            }
            mapTouched = true;
        }
        if (motionEvent.getAction() == 261) {

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        Log.d("GeoCodeSearch", "enter 703...onRegeocodeSearched..." + address);
        // rCode 0 is taken as success; on any other code or a missing formatted address the
        // previous text stays.
        if (rCode == 0 && regeocodeResult != null
                && regeocodeResult.getRegeocodeAddress() != null
                && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
            address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
            Log.d("GeoCodeSearch", "enter 707...mTraceAddess..." + address);
            addressText.setText(address);
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition postion) {
        // Before the first fix there is no marker, so camera moves are ignored until
        // placeMarkerAtLocation runs.
        if (marker != null && marker.getPosition() != null) {
            // Because the marker is pinned to the screen centre, its position here is the
            // coordinate now under the centre.
            LatLng latLng = marker.getPosition();
            targetLatitude = latLng.latitude;
            targetLongitude = latLng.longitude;
            lastPoint = new LatLonPoint(targetLatitude, targetLongitude);
            reverseGeocode(lastPoint);// 位置移动地址解析请求
            Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(this, R.anim.translate);// 位置跳动动画
            poiImage.startAnimation(hyperspaceJumpAnimation);// 播放动画
        }
    }

    /**
     * 发起逆地理编码请求
     */
    public void reverseGeocode(LatLonPoint latLonPoint) {
        // 200 is the search radius around the point; the result comes back asynchronously in
        // onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
                GeocodeSearch.AMAP);

        if (geocodeSearch != null && query != null) {
            geocodeSearch.getFromLocationAsyn(query);
        }

    }

    @Override
    public boolean onMarkerClick(Marker clickedMarker) {
        // Centres the camera on the marker; returning true marks the click as handled, so the map
        // skips its default marker handling.
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(marker
                .getPosition()));
        return true;
    }

    @Override
    public void onLocationReceived(AMapLocation location) {
		// The loading dialog is dismissed on every callback, including failed or ignored fixes.
		dismissLoadingDialog();
		if (locationListener != null && location != null
				&& location.getErrorCode() == 0) {

			double distance = 0;
			// A reference latitude of exactly 0 means no reference point, so distance stays 0 and
			// the fix is not forwarded here.
			if(myLatitude!=0){
				LatLng oldPostion = new LatLng(myLatitude, myLongitude);
				LatLng currentPosition = new LatLng(location.getLatitude(),
						location.getLongitude());
				distance = CPPhotoTransitActivity.calculateDistance(oldPostion,
						currentPosition);
			}
			// Forwards the fix to the location layer only when it lies more than 2 units of
			// calculateDistance from the reference; a fix equal to the reference gives 0 and is
			// skipped.
			if (distance != 0 && distance > 2) {
				locationListener.onLocationChanged(location);
			}
			float rotate = aMap.getCameraPosition().bearing;
			aMap.setMyLocationRotateAngle(rotate);
			// In add mode the reference follows each fix, so the next distance is measured from
			// this one; in verify mode it stays at the coordinates passed in.
			if(plotType.equals("plot_add")){
				myLatitude = location.getLatitude();
				myLongitude = location.getLongitude();
			}
			accuracy = location.getAccuracy();

			lastLocation = location;
			// Later fixes stop here; only the first successful fix is forwarded unconditionally,
			// places the marker and marks the page initialised.
			if (initialLocated) {
				return;
			}
			locationListener.onLocationChanged(location);
			placeMarkerAtLocation();
			initialLocated = true;
		}
    }

    @Override
    public void onAddressFailed() {
        addressText.setText("地址获取失败");
        dismissLoadingDialog();
    }

    /**
     * 定位监听
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // The map hands over its listener here; until then onLocationReceived ignores every fix.
        locationListener = listener;
    }

    /**
     * 定位停止
     */
    @Override
    public void deactivate() {

    }

    @Override
    public View getInfoContents(Marker marker) {
        // getInfoWindow returns a view every time, so the map uses that whole window instead of
        // these contents.
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // 自定义信息弹窗的View
        View infoWindow = getLayoutInflater().inflate(
                R.layout.plot_verify_custom_info_window, null);

        fillInfoWindow(marker, infoWindow);

        return infoWindow;
    }

    public void fillInfoWindow(Marker marker, View v) {
        String title = marker.getTitle();
        TextView titleTextView = (TextView) v
                .findViewById(R.id.title);
        // A marker without a title shows empty text instead of keeping whatever the layout held.
        if (title != null) {
            titleTextView.setText(title);
        } else {
            titleTextView.setText("");
        }
    }

}
