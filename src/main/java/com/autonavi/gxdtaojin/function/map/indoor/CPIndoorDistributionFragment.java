/*
 * Shows indoor POIs as markers on a shared AMap map, requests fresh data for the visible area
 * after camera moves, and relays location fixes to SingleMapFragment so its location marker
 * follows the map. Each response is diffed by key against the previous result: markers whose keys
 * vanished are removed and markers for new keys are added, all held in markerMap. Tapping a marker
 * recentres the camera and opens a list window of nearby markers sorted by price; markerList holds
 * that list and backs both the adapter and row clicks. onCreateView must find the views before
 * binding listeners, and onDestroyView saves the camera and clears markers so a rebuilt view
 * starts clean.
 */
package com.autonavi.gxdtaojin.function.map.indoor;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.TitleLeftListener;
import unnamed.ZoomInListener;
import unnamed.ZoomOutListener;
import unnamed.LocateListener;
import unnamed.RefreshListener;
import unnamed.RecordListener;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import unnamed.IndoorPoiModel;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import unnamed.LocationManager;
import unnamed.ListenerHub;
import unnamed.MarkerIconCache;
import unnamed.GeoUtils;
import unnamed.MapScaleUtil;
import unnamed.StatTracker;
import unnamed.TitleBarHelper;
import unnamed.PoiInfo;
import unnamed.LocationInfo;

/**
 * The fragment is the listener for every map callback, wired in setupMap, and for location updates
 * through ListenerHub, registered in onCreateView and unregistered in onDestroyView.
 */
public class CPIndoorDistributionFragment extends NewBaseFragment implements
        LocationSource, ListenerHub.LocationListener, AMap.OnMapLoadedListener,
        AMap.OnCameraChangeListener, AMap.OnMarkerClickListener,
        AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter, AdapterView.OnItemClickListener,
        AMap.OnMapClickListener {
    /**
     * 地图相关的属性
     */
    private AMap aMap;
    /**
     * Holds the camera zoom truncated to an int in onCameraChangeFinish, e.g. 18.7 becomes 18, so
     * isMaxZoom is true only once the camera reaches zoom 19 or above.
     */
    private int zoomLevel = 16;// 地图的当前级别 默认为16（展示到mark）
    private static final float DEFAULT_ZOOM = 16;
    public static final float INDOOR_MAX_ZOOM = 19;// 室内可以展示到的最大级别

    /**
     * Set from getActivity() in onCreateView and used for resources, dimension conversion and
     * statistics events.
     */
    private Context context;

    /**
     * 经度
     */
    private double longitude;

    /**
     * 纬度
     */
    private double latitude;

    /**
     * 缩放
     */
    private ImageButton zoomInButton;
    private ImageButton zoomOutButton;

    /**
     * GPS定位按钮
     */
    private ImageButton gpsButton;

    /**
     * 刷新按钮
     */
    private ImageButton refreshButton;
    private ImageButton recordButton;

    /*** 比例尺值 */
    private TextView scaleValueView;
    /*** 比例尺图 */
    private ImageView scaleImage;

    /**
     * InfoWindow内容
     */
    public static int INFO_MARGIN_PX;// margin offset in pixels
    /**
     * Created lazily in getInfoWindow and also used by MarkerListAdapter.getView, so it must exist
     * before any list rows are built.
     */
    private LayoutInflater inflater;// 布局可复用

    /**
     * Captured in onDestroyView and applied once at the end of onCreateView, then cleared, so the
     * camera survives the view being rebuilt.
     */
    private CameraPosition savedCameraPosition;
    /**
     * Last marker opened by onMarkerClick; onMapClick hides its window but leaves the field set.
     */
    private Marker selectedMarker;

    /**
     * 屏幕密度
     */
    private float screenDensity;

    /**
     * These static accessors give code outside the class a way to read the fragment's private
     * context, map and last coordinates through a fragment reference.
     */
    public static Context getFragmentContext(CPIndoorDistributionFragment fragment) {
        return fragment.context;
    }

    public static AMap getMap(CPIndoorDistributionFragment fragment) {
        return fragment.aMap;
    }

    public static double getLatitude(CPIndoorDistributionFragment fragment) {
        return fragment.latitude;
    }

    public static double getLongitude(CPIndoorDistributionFragment fragment) {
        return fragment.longitude;
    }

    /**
     * Returns the id from RequestDataEngine, or 0 when canRequest() declined and no request was
     * sent.
     */
    public static int requestIndoorData(CPIndoorDistributionFragment fragment) {
        return fragment.loadIndoorData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_map_indoor_distribution, null);

        context = getActivity(); // 设置context
        isViewDestroyed = false; // 设置view没有被销毁

        // 注册监听器
        ListenerHub.getInstance().register(this);

        // 设置数据模型
        dataManager = (IndoorPoiModel) RequestDataEngine.getInstance().findByInfo(
                8072);

        // Built once per view; the model type passed first is the same value updateSuccessData
        // checks, so only responses of this type update the markers.
        dataRequest = new IndoorPoiModel.Request(
                8072, 1, 20, -1L, requestHandler, mConsumerId);

		/*
         * 固定InfoWindow的边距为10dp。
		 */
        INFO_MARGIN_PX = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources()
                        .getDisplayMetrics());

        // initViews must run first because it fetches aMap and finds the buttons that
        // bindClickListeners and the camera restore below rely on.
        initViews();
        initTitleBar();
        bindClickListeners();

        // Runs after setupMap has centred on the last known location, so a saved camera overrides
        // that default when the view is rebuilt.
        if (savedCameraPosition != null) { // 恢复保存的地图状态
            aMap.moveCamera(CameraUpdateFactory
                    .newCameraPosition(savedCameraPosition));
            savedCameraPosition = null;
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view is shared, so this fragment forwards its lifecycle to SingleMapFragment
        // instead of owning a MapView.
        SingleMapFragment.onMapResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        SingleMapFragment.onMapPause();
    }

    /**
     * 初始化各种View
     */
    private void initViews() {
        // aMap is kept across view rebuilds; clear() then removes overlays left on the shared map
        // by earlier screens.
        if (aMap == null) {
            aMap = SingleMapFragment.getMap(); // 获取地图单例
        }

        aMap.clear(); // 清空所有覆盖物

        setupMap(); // 设置地图属性

        // 屏幕参数
        screenDensity = this.getResources().getDisplayMetrics().density;

        // 获取界面元素
        zoomInButton = (ImageButton) findView(R.id.imgBtnZoomIn);
        zoomOutButton = (ImageButton) findView(R.id.imgBtnZoomOut);
        gpsButton = (ImageButton) findView(R.id.imgBtnGps);
        refreshButton = (ImageButton) findView(R.id.imgBtnRefresh);
        recordButton = (ImageButton) findView(R.id.imgBtnRecord);
        scaleValueView = (TextView) findView(R.id.tvScaleValue);
        scaleImage = (ImageView) findView(R.id.ivScale);
    }

    private void initTitleBar() {
        FrameLayout frameLayout = (FrameLayout) findView(R.id.titleLayout);
        TitleBarHelper titleBarHelper = new TitleBarHelper(context, frameLayout);

        // 设置titlebar信息
        titleBarHelper
                .getTitleView()
                .setText(
                        context.getResources().getString(
                                R.string.indoor_map_distribution_title));
        // Both the title bar's right button and recordButton get a RecordListener, so the two
        // share one action.
        titleBarHelper.setLeftClickListener(new TitleLeftListener(this));
        titleBarHelper.setRightVisible(true); // 可见
        titleBarHelper.setRightStyle(21);

        titleBarHelper
                .setRightClickListener(new RecordListener(this));
    }

    /**
     * 绑定单击和触摸事件
     */
    private void bindClickListeners() {
        // Each listener receives the fragment and reaches its state through the static accessors
        // above.
        zoomInButton.setOnClickListener(new ZoomInListener(this));
        zoomOutButton.setOnClickListener(new ZoomOutListener(this));
        gpsButton.setOnClickListener(new LocateListener(this));
        refreshButton.setOnClickListener(new RefreshListener(this));
        recordButton.setOnClickListener(new RecordListener(this));
    }

    /**
     * 设置地图属性
     */
    private void setupMap() {
        // Setting this source while the location layer is enabled makes the map call activate and
        // deactivate on this fragment.
        aMap.setLocationSource(this); // 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(false); // 不显示默认定位按钮
        aMap.setMyLocationEnabled(true); // 启用定位图层
        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(this);
        aMap.setInfoWindowAdapter(this);
        // Centres on whatever latitude and longitude hold at this point, which is the last stored
        // fix, or 0,0 before any has arrived.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude,
                longitude), DEFAULT_ZOOM));
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setScaleControlsEnabled(false); // 不显示比例尺
        aMap.getUiSettings().setCompassEnabled(false); // 不显示指南针
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);// 屏蔽地图倾斜的手势
        aMap.getUiSettings().setZoomGesturesEnabled(true); // 允许缩放手势
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMapLoadedListener(this);
        aMap.setOnMapClickListener(this);
        // Turns off the map's own indoor layer; indoor POIs here come only from the markers added
        // in syncMarkers.
        aMap.showIndoorMap(false);
    }

    /**
     * Compares the truncated int with the float 19, e.g. zoom 19.0 gives true while 18.9 gives 18
     * and false.
     */
    private boolean isMaxZoom() {
        return zoomLevel == INDOOR_MAX_ZOOM;
    }

    /**
     * 加载室内数据
     */
    private int loadIndoorData() {
        int dataId = 0;
        // The request box spans the farLeft (top-left) and nearRight (bottom-right) corners of the
        // visible region; rotate and tilt gestures are off, so these two corners cover the whole
        // view.
        if (canRequest()) {
            // 可视区域
            VisibleRegion region = aMap.getProjection().getVisibleRegion();

            // 更新model：区域
            dataManager.requestParams.setRegion("zhudian", region.farLeft.longitude, region.farLeft.latitude, region.nearRight.longitude, region.nearRight.latitude);

            // 发送请求：加载数据
            dataId = RequestDataEngine.getInstance().RequestData(dataRequest);
        }

        return dataId;
    }

    /**
     * InfoWindow被点击
     */
    @Override
    public void onInfoWindowClick(Marker marker) {
        // The event is logged before the null check, so a marker without PoiInfo still counts as a
        // click.
        StatTracker
                .onEvent(context, "TJ30_MINING_INDOOR_MAP_POIINFO_CLICK");
        PoiInfo poiInfo = (PoiInfo) marker.getObject();
        if (poiInfo != null) {
            // The detail screen gets the full record from the model's distribution map keyed by
            // poiId, not the PoiInfo stored on the marker; a missing key passes null.
            CPIndoorDetailFragment.show(this, dataManager.getDistributionDataMap().get(poiInfo.poiId));
        }
    }

    /*-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=
     * 	定位相关的方法
     * -=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=*/

    /**
     * 更新定位信息
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Stays true on the first fix; only a later fix close to the stored point turns it off.
        boolean isNotificaMap = true;

        // A fix with a non-zero error code is ignored, leaving the stored coordinates unchanged.
        if (amapLocation.getErrorCode() == 0) {

            // 如果已经定位过
            if (latitude != 0) {
                // A nonzero latitude marks a previous fix; the incoming coordinates are then
                // replaced by LocationManager's last location, when it has one, before the
                // distance check.
                LocationInfo locInfo = LocationManager.getInstance().getLastLocation();
                if (locInfo != null) {
                    amapLocation.setLatitude(locInfo.latitude);
                    amapLocation.setLongitude(locInfo.longitude);
                }

                double dis = GeoUtils.distanceMeters(longitude, latitude, amapLocation.getLongitude(), amapLocation.getLatitude());
                // Distances of 2 m or less suppress the update, e.g. 1.5 m or exactly 2.0 m give
                // false while 2.1 m notifies; a NaN distance also fails dis > 2 and suppresses it.
                if (dis == 0 || !(dis > 2)) {// 距离不超过2米，不通知地图
                    isNotificaMap = false;
                }
            }

            // Stored even when not notified, so each fix becomes the new baseline; repeated 1.5 m
            // steps never notify although they add up.
            latitude = amapLocation.getLatitude();
            longitude = amapLocation.getLongitude();
            if (isNotificaMap) {
                // The screen point is projected from the new coordinates so SingleMapFragment can
                // redraw its location marker at once.
                SingleMapFragment.updateLocationPoint(aMap.getProjection().toScreenLocation(new LatLng(latitude, longitude)));
                SingleMapFragment.updateLocation(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()), amapLocation.getAccuracy());
            }
        }
    }

    @Override
    public void onLocationFailed() {
    }

    /**
     * 激活定位：用最近一次的定位结果初始化位置
     */
    @Override
    public void activate(OnLocationChangedListener listener) {

        // Without a stored fix the position falls back to 0,0 with accuracy 0, and a zero latitude
        // makes onLocationChanged treat the next fix as the first.
        LocationInfo location = LocationManager.getInstance().getLastLocation();
        if (location == null) {
            location = new LocationInfo();
            location.accuracy = 0;
            location.latitude = 0;
            location.longitude = 0;
        }

        latitude = location.latitude;
        longitude = location.longitude;
        // 更新定位图标
        SingleMapFragment.showLocationMarker();
        SingleMapFragment.updateLocationPoint(aMap.getProjection().toScreenLocation(new LatLng(latitude, longitude)));
        SingleMapFragment.updateLocation(new LatLng(latitude, longitude), location.accuracy);
    }

    /**
     * 停用：空实现
     */
    @Override
    public void deactivate() {
    }

    /*-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=
     * 	下面的方法都是AMap.OnCameraChangeListener接口中的实现。
     * -=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=*/

    /**
     * 地图加载完毕
     */
    @Override
    public void onMapLoaded() {
    }

    /**
     * 移动到某点，无论是用户手动拖到还是代码移动
     */
    @Override
    public void onCameraChange(CameraPosition position) {
        // Recomputed on every camera frame because the location's screen position shifts while the
        // map pans or zooms.
        SingleMapFragment.updateLocationPoint(aMap.getProjection().toScreenLocation(
                new LatLng(latitude, longitude)));

    }

    /**
     * 移动到某点完毕，无论是用户手动拖到还是代码移动 场景：用户把地图拖移一段时间后 发请求、更新缩放级别、缩放按钮
     */
    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        // Guards against map callbacks arriving after the fragment has been detached, when its
        // views and resources are unusable.
        if (this.isAdded()) {
            zoomLevel = (int)position.zoom;

            // 如果地图已经准备完毕
            if (aMap != null) {

                SingleMapFragment.updateLocationPoint(aMap.getProjection().toScreenLocation(
                        new LatLng(latitude, longitude)));

                // 缩放到边界时禁用对应按钮
                if (position.zoom == aMap.getMinZoomLevel()) {
                    zoomOutButton.setEnabled(false);
                } else {
                    zoomOutButton.setEnabled(true);
                }

                if (position.zoom == aMap.getMaxZoomLevel()) {
                    zoomInButton.setEnabled(false);
                } else {
                    zoomInButton.setEnabled(true);
                }

                // True loads data for the new region; false, set by onMarkerClick, skips this one
                // load and resets to true so the next move loads again.
                if (skipNextRefresh) {
                    loadIndoorData();
                } else {
                    skipNextRefresh = true;
                }

                // Runs after every finished move because the metres per pixel change with zoom and
                // latitude.
                updateScaleBar();
            }
        }
    }

    /**
     * 更新比例尺
     */
    private void updateScaleBar() {
        // The scale image's width comes from MapScaleUtil.scaleToMeters of the map's metres per
        // pixel, and its height is copied from the text view.
        if (aMap != null) {
            // 更新比例尺
            int scaleLength = MapScaleUtil.scaleToMeters(aMap.getScalePerPixel());
            scaleValueView
                    .setText(MapScaleUtil.formatScaleText(aMap.getScalePerPixel()));
            scaleImage.setLayoutParams(new LinearLayout.LayoutParams(
                    scaleLength, scaleValueView.getLayoutParams().height));
        }
    }

    /**
     * ListView项点击
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Reuses the info-window click path for the tapped entry; selectedMarker keeps the marker
        // whose window is shown, so onMapClick still hides it.
        this.onInfoWindowClick(markerList.get(position)); // 传播事件，转发到infowindow处理
    }

    /**
     * 不使用默认InfoWindow内容
     */
    @Override
    public View getInfoContents(Marker marker) {
        // Returning null here is paired with a non-null getInfoWindow, which builds the whole
        // window.
        return null;
    }

    /**
     * 获取InfoWindow
     */
    @Override
    public View getInfoWindow(Marker marker) {
        // Rebuilt on every call; the adapter and onItemClick index into it, so rows match only the
        // most recently built window.
        markerList.clear(); // InfoWindow显示前，先清空清单

        // 由屏幕坐标获得InfoWindow四个角点的经纬度
        LatLng latLng1, latLng2;
        // Nearby markers are found in a square of 2×INFO_MARGIN_PX around the clicked marker's
        // screen point, e.g. a 10dp margin at density 3 is 30px, giving a 60px square.
        Point centerPoint = aMap.getProjection().toScreenLocation(
                marker.getPosition());

        // Screen y grows downward, so (px1,py1) is the lower-left, south-west corner and (px2,py2)
        // the upper-right, north-east one, the order LatLngBounds(southwest, northeast) expects.
        int px1 = centerPoint.x - INFO_MARGIN_PX;
        int py1 = centerPoint.y + INFO_MARGIN_PX;
        int px2 = centerPoint.x + INFO_MARGIN_PX;
        int py2 = centerPoint.y - INFO_MARGIN_PX;
        latLng1 = aMap.getProjection().fromScreenLocation(new Point(px1, py1));

        latLng2 = aMap.getProjection().fromScreenLocation(new Point(px2, py2));

        // 确定InfoWindow的经纬度
        LatLngBounds bounds = null;
        try {
            bounds = new LatLngBounds(latLng1, latLng2);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // If the constructor rejects the corner order, the bounds are rebuilt with the corners
            // reversed.
            bounds = new LatLngBounds(latLng2, latLng1);// 容错性处理
        }

        // 遍历每个点是否该显示出来
        for (Map.Entry<String, Marker> entry : markerMap.entrySet()) {
            // The clicked marker is itself in the box, so it joins the list whenever it has a
            // PoiInfo.
            if (bounds.contains(entry.getValue().getPosition())) {// 如果其位于显示范围内
                Marker curMarker = marker;

                PoiInfo curPoiInfo = (PoiInfo) curMarker.getObject();

                PoiInfo markPoiInfo = (PoiInfo) entry.getValue().getObject();

                // Below the maximum zoom every marker in the box is listed; at maximum zoom only
                // markers sharing the clicked marker's map type are, e.g. a "nomap" neighbour of a
                // "map" marker is dropped.
                if (curPoiInfo != null && markPoiInfo != null
                        && (TextUtils.equals(curPoiInfo.getMapType(),
                        markPoiInfo.getMapType()) || !isMaxZoom())) {// 类型相同或不是最大缩放时，将其添加到显示Marker清单
                    markerList.add(entry.getValue());
                }
            }
        }

        // 布局加载器：用于加载InfoWindow布局
        if (inflater == null) {
            // Taken from the application context so the inflater does not depend on the fragment
            // being attached.
            inflater = (LayoutInflater) CPApplication.mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        // 价格从高到底排序
        Collections.sort(markerList, new MarkerPriceComparator());

        // 根据InfoWindow布局加载器的inflate()方法，将目标布局转换为目标View
        View infoWindow = inflater.inflate(
                R.layout.infowindow_indoor_distribution_list, null);

        // 布局和清单通过适配器连结起来
        MarkerListAdapter adapter = new MarkerListAdapter();

        // 获取ListView并设置适配器和监听器
        ListView listView = (ListView) infoWindow
                .findViewById(R.id.lv_infowindow_indoor_distribution);
        // The adapter reads markerList live, so rows follow the price-sorted order and a row's
        // position is the same index onItemClick uses.
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // 如果清单里最多有1个点，则改变部分样式
        if (markerList.size() <= 1) {
            // 修改高度为75dp
            RelativeLayout.LayoutParams   params   =   (RelativeLayout.LayoutParams)   listView.getLayoutParams();
            // With one row or none the list is fixed at 75dp and its divider removed.
            params.height = (int) TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 75,
                            context.getResources().getDisplayMetrics());
            listView.setLayoutParams(params);
            listView.setDivider(null); // 删除分隔条
        }

        // 设置InfoWindow大小
        int width = CPApplication.mContext.getResources()
                .getDisplayMetrics().widthPixels;
        // The window is stretched to the full screen width, whatever the list content is.
        infoWindow.setLayoutParams(new LinearLayout.LayoutParams(width,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        return infoWindow;
    }

    /**
     * 设置基于屏幕的信息框内容：不产生Marker
     */
    private void fillInfoWindow(Marker marker, View infoWindow) {
        // Fills single-POI fields from the marker's PoiInfo with the same price rules as the list
        // rows.
        TextView nameView = (TextView) infoWindow
                .findViewById(R.id.tvNameSingle);
        TextView priceView = (TextView) infoWindow
                .findViewById(R.id.tvPriceSingle);
        TextView locationView = (TextView) infoWindow
                .findViewById(R.id.tvLocationSingle);

        // 属性
        PoiInfo v = (PoiInfo) marker.getObject();

        // 设置屏幕坐标
        nameView.setText(v.getName());
        // "map" entries show the total price in yuan; any other type shows the unit price per
        // item.
        if (TextUtils.equals(v.getMapType(), "map")) {
            priceView.setText(v.getPrice() + "元");
        } else {
            priceView.setText(v.getUnitPrice() + "元/个");
        }
        locationView.setText(v.getAddress());
    }

    /**
     * 点击某个Marker事件
     */
    @Override
    public boolean onMarkerClick(Marker marker) { // 返回true表示事件已处理
        // Worked example: visible latitudes 30.0 to 30.9 give tempLat 30.3 and a centre of 30.45;
        // a marker at 30.5 yields target 30.65, making the new view 30.2 to 31.1 with the marker
        // one third up from the bottom.
        VisibleRegion region = aMap.getProjection().getVisibleRegion();
        // 计算可视区域下方1/3位置纬度
        double tempLat = (region.farLeft.latitude - region.nearLeft.latitude)
                / 3 + region.nearLeft.latitude;
        // 目标位置
        double latitude = (region.farLeft.latitude + region.nearLeft.latitude) / 2
                - (tempLat - marker.getPosition().latitude);
        LatLng targetLatLng = new LatLng(latitude,
                marker.getPosition().longitude);

        // 由于点击Marker会触发CameraChangeFinish，故设此标志位跳过加载Marker。
        skipNextRefresh = false;

        // Only the centre changes; zoom is kept, so the finished move keeps zoomLevel and the
        // button states.
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(targetLatLng));
        marker.showInfoWindow();// 显示InfoWindow
        // Stored so a later map click can hide this window.
        selectedMarker = marker;

        StatTracker.onEvent(context,
                "TJ30_MINING_INDOOR_MAP_POI_CLICK");
        // Returning true consumes the click, so the map's default marker handling is skipped and
        // only the steps above run.
        return true;
    }

    /**
     * 点击地图事件
     */
    @Override
    public void onMapClick(LatLng latLng) {
        if (selectedMarker != null) {
            selectedMarker.hideInfoWindow();
        }
    }

    /**
     * 显示在列表中的Marker的从高到低的价格排序
     */
    class MarkerPriceComparator implements Comparator {
        @Override
        public int compare(Object lhs, Object rhs) {
            // The Comparator is raw, so both arguments are cast to Marker and any other type would
            // throw ClassCastException.
            return compareByPrice((Marker) lhs, (Marker) rhs);
        }

        public int compareByPrice(Marker lhs, Marker rhs) {
            PoiInfo v1 = (PoiInfo) lhs.getObject();
            PoiInfo v2 = (PoiInfo) rhs.getObject();
            // 任一对象为空时返回1
            int result = 1;
            // Higher price sorts first, e.g. 50 against 30 gives -1; equal prices give 0 and
            // Collections.sort keeps their relative order.
            if (v1 != null && v2 != null) {
                double p1 = v1.getPrice();
                double p2 = v2.getPrice();

                if (p1 > p2) {
                    result = -1;
                } else if (p1 < p2) {
                    result = 1;
                } else {
                    result = 0;
                }
            }
            return result; // 降序排列
        }
    }

    /**
     * InfoWindow中所要显示清单的适配器
     */
    class MarkerListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // No copy is held: the count always reflects markerList at the moment the list asks.
            return markerList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the marker; getView and onItemClick read the marker from
            // markerList instead.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Row views are recycled: new rows are inflated and their text views cached in a
            // ViewHolder tag, while reused rows read the tag back.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(
                        R.layout.infowindow_indoor_distribution_item, null);

                viewHolder.nameView = (TextView) convertView
                        .findViewById(R.id.tvNameItem);
                viewHolder.priceView = (TextView) convertView
                        .findViewById(R.id.tvPriceItem);
                viewHolder.locationView = (TextView) convertView
                        .findViewById(R.id.tvLocationItem);
                viewHolder.shotView = (TextView) convertView
                        .findViewById(R.id.tvShotItem);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // 获取Marker：因为Marker可以显示InfoWindow
            Marker curMarker = markerList.get(position);
            // 属性
            PoiInfo v = (PoiInfo) curMarker.getObject();

            viewHolder.nameView.setText(v.getName());
            if (TextUtils.equals(v.getMapType(), "map")) {
                viewHolder.priceView.setText(v.getPrice() + "元");
            } else {
                viewHolder.priceView.setText(v.getUnitPrice() + "元/个");
            }

            viewHolder.locationView.setText(v.getAddress());

            // The shooting count line appears only for "nomap" entries with at least one shot;
            // other rows hide it so recycled views do not show stale text.
            if (v.indoorType.equals("nomap") && v.shootCount > 0) {
                viewHolder.shotView.setText(String.format(getFragmentContext(CPIndoorDistributionFragment.this).getString(R.string.indoor_building_shoot), v.shootCount));
                viewHolder.shotView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.shotView.setVisibility(View.GONE);
            }

            return convertView;
        }

        class ViewHolder {
            TextView nameView;
            TextView priceView;
            TextView locationView;
            TextView shotView;
        }
    }

	/*-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=
     * 	下面的方法是关于数据的
     * -=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=*/

    /*** 数据处理 */
    private IndoorPoiModel dataManager = null;
    /**
     * 为true时地图移动结束后加载数据；点击Marker引起的移动会将其置为false以跳过一次加载
     */
    private boolean skipNextRefresh = true;

    private ModelManagerBase.ReqInfoTaskBase dataRequest = null;

    private HashMap<String, PoiInfo> currentData = new HashMap<String, PoiInfo>(); // 当前数据：key：唯一索引
    private HashMap<String, PoiInfo> previousData = new HashMap<String, PoiInfo>(); // 上一次数据
    private HashMap<String, Marker> markerMap = new HashMap<String, Marker>(); // 当前的标记的视图
    private List<Marker> markerList = new ArrayList<Marker>();// 标记清单：当前显示在InfoWindow中的标记

    private boolean isViewDestroyed;

    @Override
    public boolean updateSuccessData(int result, Object data) {

        // Responses arriving after onDestroyView are ignored but still reported as handled.
        if (isViewDestroyed) {
            return true;
        }

        ModelManagerBase.ReqInfoTaskBase callbackData = (ModelManagerBase.ReqInfoTaskBase) data;
        int modelManagerType = callbackData.getModelManagerType();
        // The previous snapshot is kept so syncMarkers can add and remove only what changed
        // instead of redrawing everything.
        if (modelManagerType == 8072) {
            previousData.clear(); // 重置前一次数据集
            previousData.putAll(currentData); // 设置前一次数据集
            currentData.clear(); // 清空旧的请求结果。

            // A null or empty result removes all markers and shows a hint rather than diffing.
            if (dataManager.getData() != null
                    && dataManager.getData().size() > 0) {
                currentData.putAll(dataManager.getData());
                syncMarkers(previousData, currentData); // 同步标记
            } else {
                clearMarkers();
                showHint(
                        getResources()
                                .getString(
                                        R.string.reward_area_distribution_nodata));
            }
        }

        return true;
    }

    /**
     * 同步：删除不在新数据集中的标记，添加新数据集中新增的标记
     */
    private void syncMarkers(HashMap<String, PoiInfo> preData,
                             HashMap<String, PoiInfo> curData) {

        // 如果新数据为空，则清空
        if (curData.size() == 0) {
            // 删除全部标记
            clearMarkers();
            // 弹出土司
            showToast(context
                    .getResources().getString(R.string.poi_loading_no_data));
        } else {
            try {
                // Diffing is by key only: a record whose key stays but whose content changed keeps
                // its old marker and old PoiInfo.
                boolean contained = false;

                LatLngBounds.Builder builder = new LatLngBounds.Builder();

                // 移除不在包含范围内的数据，包含返回true，否则返回false.
                for (Map.Entry<String, PoiInfo> entry : preData
                        .entrySet()) { // 遍历老数据集
                    contained = curData.containsKey(entry
                            .getKey());
                    if (!contained) {// 将不存在新数据集中的老数据集的view删除
                        // Expects markerMap to hold a marker for every key in preData, which the
                        // adding loop below provides for each new key.
                        markerMap.get(entry.getKey()).remove();
                        markerMap.remove(entry.getKey());
                    }
                }

                // 添加进地图，添加包含范围之外的新数据
                for (Map.Entry<String, PoiInfo> entry : curData
                        .entrySet()) { // 遍历新数据集
                    contained = preData.containsKey(entry
                            .getKey());

                    if (!contained) {// 如果新数据集有而老数据集没有，则添加
                        PoiInfo v = entry.getValue();
                        LatLng ll = new LatLng(v.getLatitude(), v.getLongitude());
                        MarkerOptions options = new MarkerOptions();
                        options.position(ll);
                        options.title("title");
                        options.snippet("snippet");
                        options.perspective(true);
                        options.draggable(false);
                        // "nomap" entries get the indoor marker icon; every other type gets the
                        // entrance icon, with bitmaps served from MarkerIconCache.
                        if (TextUtils.equals(v.getMapType(), "nomap")) {
                            options.icon(MarkerIconCache.getInstance()
                                    .getIcon(R.drawable.icon_indoor_marker));
                        } else {
                            options.icon(MarkerIconCache.getInstance()
                                    .getIcon(R.drawable.marker_indoor_entrance));
                        }

                        Marker marker = aMap.addMarker(options);
                        // The PoiInfo attached here is what the comparator, the adapter and the
                        // click handlers read back from the marker.
                        marker.setObject(v);

                        // 边界设值
                        builder.include(ll);
                        // 顺便加到map中
                        markerMap.put(entry.getKey(), marker);
                    }
                }
            } catch (Exception e) {
                // Any exception stops the rest of the diff; markers already added or removed stay
                // as they are.
                e.printStackTrace();
            }

        }
    }

    /**
     * 删除所有标记
     */
    private void clearMarkers() {
        // Removes each marker from the shared map before clearing the key map, so no marker is
        // left on screen without an entry.
        for (Map.Entry<String, Marker> entry : markerMap
                .entrySet()) {
            entry.getValue().remove();
        }
        markerMap.clear();
    }

    @Override
    public void onDestroyView() {
        // 保存当前的地图状态，重新创建视图时恢复
        savedCameraPosition = aMap.getCameraPosition();
        // Teardown stops location callbacks, cancels the pending request and sets isViewDestroyed
        // before clearing markers, so a late response cannot re-add markers to the shared map.
        ListenerHub.getInstance().unregister(this);
        if (dataRequest != null) {
            dataRequest.cancel();
        }
        previousData.clear();
        currentData.clear();
        isViewDestroyed = true;
        clearMarkers();

        // Called last so the fragment's own cleanup runs while its state is still intact.
        super.onDestroyView();
    }

}
