/*
 * Shows priced area tasks on the shared map from SingleMapFragment and reloads them as the camera
 * moves. When a camera move ends, onCameraChangeFinish uses the zoom change, the pixel drift and
 * two one-shot flags to decide whether requestData should send the visible bounds through the
 * model found with code 8051. updateSuccessData then clears every overlay and draws cluster
 * markers, point markers, or point markers plus polygons, depending on the model's mode. Marker
 * clicks either zoom in and remember a point id to reopen after the reload, or pan and open an
 * info window listing nearby points by total price.
 */
package com.autonavi.gxdtaojin.function.map.areareward;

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
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.VisibleRegion;
import com.autonavi.gxdtaojin.NewBaseFragment;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.fragment.PlugBaseFragment;
import com.autonavi.gxdtaojin.base.fragment.SingleMapFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.TitleBarBackListener;
import unnamed.ZoomInClickListener3;
import unnamed.ZoomOutClickListener3;
import unnamed.GpsClickListener3;
import unnamed.RefreshClickListener2;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import unnamed.AreaDistributionModel;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import unnamed.LocationManager;
import unnamed.ListenerHub;
import unnamed.MarkerIconCache;
import unnamed.GeoUtils;
import unnamed.LogUtils;
import unnamed.NumberFormatUtil;
import unnamed.MapScaleUtil;
import unnamed.StatTracker;
import unnamed.TitleBarHelper;
import unnamed.AreaPointInfo;
import unnamed.LocationInfo;
import unnamed.AreaClusterInfo;

/**
 * 区域众包 地图
 */
public class CPAreaDistributionFragment extends NewBaseFragment implements
        AMap.InfoWindowAdapter, AMap.OnMarkerClickListener,
        AMap.OnInfoWindowClickListener, LocationSource,
        AMap.OnCameraChangeListener, AMap.OnMapLoadedListener,
        ListenerHub.LocationListener, AMap.OnMapClickListener, AdapterView.OnItemClickListener {
    // 地图比例尺
    private ImageView scaleImage;
    /**
     * Text beside scaleImage. updateScale sets it, and its layout height is reused as the scale
     * bar's height.
     */
    private TextView scaleValueText;
    private ImageButton zoomInButton;
    private ImageButton zoomOutButton;
    private ImageButton gpsButton;
    private ImageButton refreshButton;

    /**
     * Shared map instance, taken once from SingleMapFragment.getMap() in initMap and reused after
     * that.
     */
    private AMap aMap;

    /**
     * Points from the last point- or area-mode response. They are the source for drawPointMarkers
     * and drawAreaPolygons.
     */
    private ArrayList<AreaPointInfo> areaPoints = new ArrayList<>();
    /**
     * Clusters from the last cluster-mode response, drawn by drawClusterMarkers.
     */
    private ArrayList<AreaClusterInfo> clusterList = new ArrayList<>();
    /**
     * Point markers keyed by AreaPointInfo id. getInfoWindow searches them for neighbours, and
     * updateSuccessData uses them to reopen pendingMarkerId.
     */
    private HashMap<String, Marker> markerById = new HashMap<>();
    /**
     * Polygons added by addPolygon, kept so clearPolygons can remove them from the shared map.
     */
    private ArrayList<Polygon> polygons = new ArrayList<>();
    /**
     * Markers near the marker whose info window is open. getInfoWindow rebuilds this list, and
     * InfoListAdapter and onItemClick index into it in sorted order.
     */
    private List<Marker> infoMarkers = new ArrayList<>();//infoWindow
    /**
     * Cluster markers, kept only so clearClusterMarkers can remove them.
     */
    private List<Marker> clusterMarkers = new ArrayList<>();

    /* infowindow_area_distribution_item View Item */
    private LayoutInflater appInflater;

    // 自己位置
    private double currentLatitude;
    /**
     * Last known own position. It stays 0 until activate or onLocationChanged sets it, and
     * onLocationChanged treats a latitude of 0 as having no earlier fix.
     */
    private double currentLongitude;
    /**
     * Marker whose info window was opened last. onMapClick hides that window.
     */
    private Marker selectedMarker; //infoView

    /**
     * Model found by code 8051. It holds the request parameters and, after a response, the mode
     * flags and the clusters or points.
     */
    private AreaDistributionModel areaModel = null; // 区域众包激励
    /**
     * Request handed to RequestDataEngine. It carries requestConsumerId, which updateSuccessData
     * checks, and onDestroyView cancels it.
     */
    private ModelManagerBase.ReqInfoTaskBase modelRequest = null;

    private Context context;
    private LayoutInflater inflater;
    /**
     * Id of a point whose info window should open once the zoom-triggered reload arrives. While it
     * is set, onInfoWindowClick ignores clicks.
     */
    private String pendingMarkerId;
    private float density;
    private int lineColor;
    private int fillColor;
    /**
     * Half-size in pixels of the box that getInfoWindow draws around a marker. It is 10dp, so for
     * example 20 px at a density of 2.
     */
    public static int markerPadding;
    private static final float DEFAULT_ZOOM = 16f;
    private static final float STROKE_WIDTH = 3f;
    /**
     * A stored camera target must drift more than this many screen pixels from the new centre to
     * trigger a reload.
     */
    private static final double PIXEL_THRESHOLD = 200;//拖动地图像素
    /**
     * A zoom change of at least one level triggers a reload. For example, 16 to 16.5 does not, but
     * 16 to 17 does.
     */
    private static final float ZOOM_THRESHOLD = 1;
    /**
     * Camera target and zoom of the last move that triggered a request. onCameraChangeFinish
     * measures change against them, and requestData sends lastZoom.
     */
    private LatLng cameraTarget;
    private float lastZoom;
    /**
     * Set in onDestroyView so that responses arriving after the view is gone are dropped.
     */
    private boolean destroyed;
    /**
     * One-shot flag. When true, the next onCameraChangeFinish stores the camera and requests data
     * regardless of thresholds. It is set on view creation and on cluster or point marker clicks.
     */
    private boolean pendingZoomRefresh;
    /**
     * One-shot flag. When true, the next onCameraChangeFinish makes no request. It is set when a
     * marker click only pans to show its info window.
     */
    private boolean skipNextCameraRefresh;
    /**
     * Camera saved in onDestroyView and applied in the next onCreateView, so the shared map comes
     * back where it was left.
     */
    private CameraPosition pendingCameraPosition;
    /**
     * Static accessors that give code outside this class read access to private state.
     * requestDataFor also triggers requestData and returns its result.
     */
    public static AMap getMap(CPAreaDistributionFragment object) {
        return object.aMap;
    }
    public static Context getContext(CPAreaDistributionFragment object) {
        return object.context;
    }
    public static double getCurrentLatitude(CPAreaDistributionFragment object) {
        return object.currentLatitude;
    }
    public static double getCurrentLongitude(CPAreaDistributionFragment object) {
        return object.currentLongitude;
    }
    public static int requestDataFor(CPAreaDistributionFragment object) {
        return object.requestData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the view, registers for location updates, prepares the model request, and sets up
        // the map before restoring any saved camera.
        rootView = inflater.inflate(R.layout.fragment_map_area_distribution, null);
        this.inflater = LayoutInflater.from(getActivity());

        // Makes sure the first camera-finish event after creation loads data.
        pendingZoomRefresh = true;

        destroyed = false;
        context = getActivity();
        ListenerHub.getInstance().register(this);

        areaModel = (AreaDistributionModel) RequestDataEngine.getInstance().findByInfo(8051);
        // The consumer id passed here is the one updateSuccessData compares against, so responses
        // for other consumers are ignored.
        modelRequest = new AreaDistributionModel.AreaRequestArgs(8051, 1, 20, -1L, MODEL_REQUEST_START_TYPE, requestConsumerId);

        // 10dp converted to pixels for the neighbour box in getInfoWindow.
        markerPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, context.getResources().getDisplayMetrics());
        lineColor = getResources().getColor(R.color.area_blue_line);//蓝色线颜色
        fillColor = getResources().getColor(R.color.area_blue_shape);//蓝色多边形填充色
        initMap();
        initTitleBar();
        bindButtons();
        // This runs after setupMap has moved the camera to the current position at zoom 16, so a
        // saved camera from onDestroyView takes precedence over that move.
        if (pendingCameraPosition != null) {
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(pendingCameraPosition));
            pendingCameraPosition = null;
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the fragment lifecycle to the shared map's resume and pause hooks.
        SingleMapFragment.onMapResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        SingleMapFragment.onMapPause();
    }

    private void initMap() {
        // 初始化地图
        if (aMap == null) {
            // The map is fetched only once. Later calls reuse the same instance, so clear() and
            // setupMap apply to the shared map each time.
            aMap = SingleMapFragment.getMap();
        }
        // The map comes from SingleMapFragment.getMap(), so overlays left by whoever used it
        // before are cleared first.
        aMap.clear();
        setupMap();// 设置地图格式
        // Screen density, used to scale the polygon stroke width in addPolygon.
        density = getResources().getDisplayMetrics().density;

        // 成员变量赋值
        zoomInButton = (ImageButton) findView(R.id.imgBtnZoomIn);
        zoomOutButton = (ImageButton) findView(R.id.imgBtnZoomOut);
        gpsButton = (ImageButton) findView(R.id.imgBtnGps);
        refreshButton = (ImageButton) findView(R.id.imgBtnRefresh);
        scaleValueText = (TextView) findView(R.id.tvScaleValue);
        scaleImage = (ImageView) findView(R.id.ivScale);
    }


    /**
     * 【顶部标题栏】
     */
    private void initTitleBar() {
        FrameLayout titleLayout = (FrameLayout) findView(R.id.titleLayout);
        TitleBarHelper titleBarHelper = new TitleBarHelper(context, titleLayout);
        titleBarHelper.getTitleView().setText(context.getResources().getString(R.string.reward_area_distribution_title));
        // The listener receives this fragment so it can act on it when the title bar back button
        // is pressed.
        titleBarHelper.setBackListener(new TitleBarBackListener(CPAreaDistributionFragment.this));
    }

    /**
     * 绑定缩放、定位、刷新按钮事件
     */
    private void bindButtons() {

        // Each listener receives this fragment. The static accessors above and requestDataFor are
        // what code outside the class can reach.
        zoomInButton.setOnClickListener(new ZoomInClickListener3(CPAreaDistributionFragment.this));

        zoomOutButton.setOnClickListener(new ZoomOutClickListener3(CPAreaDistributionFragment.this));

        gpsButton.setOnClickListener(new GpsClickListener3(CPAreaDistributionFragment.this));

        refreshButton.setOnClickListener(new RefreshClickListener2(CPAreaDistributionFragment.this));

    }

    /**
     * 设置地图格式
     */
    private void setupMap() {
        // 基本设置
        aMap.setLocationSource(this);// 设置定位监听

        // 自定义显示定位小蓝点
        UiSettings settings = aMap.getUiSettings();
        settings.setMyLocationButtonEnabled(false); // 隐藏默认的定位按钮
        aMap.setMyLocationEnabled(true);

        aMap.setOnMarkerClickListener(this);// 设置点击marker事件监听器
        aMap.setOnInfoWindowClickListener(this);// 设置点击infoWindow事件监听器
        aMap.setInfoWindowAdapter(this);// 设置infoWindow适配器

        // Starts at the stored own position at zoom 16. If no position is known yet, that is 0,0.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLatitude, currentLongitude), DEFAULT_ZOOM));
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setScaleControlsEnabled(false);
        aMap.getUiSettings().setCompassEnabled(false);
        // Rotation and tilt are turned off, and zoom gestures stay on.
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        aMap.getUiSettings().setZoomGesturesEnabled(true);

        aMap.setOnCameraChangeListener(this);// 设置地图状态监听器
        aMap.setOnMapLoadedListener(this);
        aMap.setOnMapClickListener(this);

        // 不显示室内地图
        aMap.showIndoorMap(false);
    }

    /**
     * 按当前可见区域请求数据，无网络时返回0
     */
    private int requestData() {
        // Returns 0 without requesting when checkNetwork fails. Otherwise it returns whatever
        // RequestDataEngine.RequestData returns.
        int distance = 0;

        if (!checkNetwork()) {
            return distance;
        }
        VisibleRegion vrg = aMap.getProjection().getVisibleRegion();
        CameraPosition cp = aMap.getCameraPosition();
        // Sends the camera centre, the bottom-left and top-right corners of the visible region,
        // the constants 1 and 50, and lastZoom. Callers in onCameraChangeFinish run storeCamera
        // first, so lastZoom is current.
        areaModel.params.update(cp.target.latitude, cp.target.longitude, vrg.nearLeft.latitude, vrg.nearLeft.longitude, vrg.farRight.latitude, vrg.farRight.longitude, 1, 50, lastZoom);
        distance = RequestDataEngine.getInstance().RequestData(modelRequest);
        return distance;
    }

    /**
     * 点击infowindow事件
     */
    @Override
    public void onInfoWindowClick(Marker marker) {

        // A non-empty pendingMarkerId means a zoom reload is under way, so detail clicks are
        // ignored until updateSuccessData clears it.
        if (!TextUtils.isEmpty(pendingMarkerId)) {
            return;
        }
        // Only point markers carry an AreaPointInfo. A marker without one opens nothing.
        AreaPointInfo packTask = (AreaPointInfo) marker.getObject();
        if (packTask == null)
            return;
        Bundle bundle = new Bundle();
        bundle.putSerializable("PackTaskDataInfo", packTask);
        CPAreaDetailFragment fragment = new CPAreaDetailFragment();
        fragment.setArguments(bundle);
        // Opens the detail fragment with the point passed as a serializable argument under
        // "PackTaskDataInfo".
        startFragment((PlugBaseFragment) fragment);

    }

    /**
     * 定位回调
     */
    @Override
    public void onLocationChanged(AMapLocation amapLoation) {
        // Only successful fixes (error code 0) are used. The location layer moves only when the
        // fix counts as a move.
        boolean moved = true;
        if (amapLoation.getErrorCode() == 0) {
            // Once a fix is known, the incoming coordinates are replaced by LocationManager's last
            // location when it has one. The position then counts as moved only if
            // GeoUtils.distance from the stored point is above 2; for example, 1.5 gives no layer
            // update. The very first fix always counts as moved.
            if (currentLatitude != 0) {
                LocationInfo currentLocation = LocationManager.getInstance().getLastLocation();
                if (currentLocation != null) {
                    amapLoation.setLatitude(currentLocation.latitude);
                    amapLoation.setLongitude(currentLocation.longitude);
                }

                double distance = GeoUtils.distance(new LatLng(currentLatitude, currentLongitude), new LatLng(amapLoation.getLatitude(), amapLoation.getLongitude()));
                if (distance == 0 || !(distance > 2)) {
                    moved = false;
                }
            }

            // 经纬度赋值
            currentLatitude = amapLoation.getLatitude();
            currentLongitude = amapLoation.getLongitude();

            if (moved) {
                // 设置定位图层位置
                SingleMapFragment.setLocationScreenPoint(aMap.getProjection().toScreenLocation(new LatLng(currentLatitude, currentLongitude)));
                SingleMapFragment.setLocation(new LatLng(amapLoation.getLatitude(), amapLoation.getLongitude()), amapLoation.getAccuracy());
            }

        }
    }

    @Override
    public void onLocationFailed() {
    }

    /**
     * 地图加载完成
     */
    @Override
    public void onMapLoaded() {

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Keeps the location layer's screen point aligned while the camera moves, since a pan or
        // zoom shifts where the own position appears on screen.
        SingleMapFragment.setLocationScreenPoint(aMap.getProjection().toScreenLocation(new LatLng(currentLatitude, currentLongitude)));

    }

    /**
     * 地图移动结束调用
     * 缩放、滑动
     * 根据视图中的中心点发起请求
     */
    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        // Camera events may still arrive after the fragment is detached or before the map is set;
        // those are ignored.
        if (!isAdded()) {
            return;
        }
        if (aMap == null) {
            return;
        }

        SingleMapFragment.setLocationScreenPoint(aMap.getProjection().toScreenLocation(new LatLng(currentLatitude, currentLongitude)));

        // Disables a zoom button when the camera is at the map's minimum or maximum zoom level,
        // and re-enables it otherwise.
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

        // Where the previously stored target appears under the new camera. Because the new target
        // is the screen centre, the distance between the two is how far the map has been dragged.
        Point current = aMap.getProjection().toScreenLocation(cameraTarget);

        //如果地图缩放或者拖动发生改变 则存储目前的状态比较再做下一步处理
        float zoomDiff = Math.abs(position.zoom - lastZoom);
        // The forced reload comes first, then the one-shot skip. Otherwise a reload happens on the
        // first stored zoom (0), on a change of one level or more, or on a drift above 200 px. For
        // example, a drift of 150 px at the same zoom gives no request, while 250 px does.
        if (pendingZoomRefresh) {
            storeCamera(position.target, position.zoom);
            requestData();

            pendingZoomRefresh = false;
        } else if (skipNextCameraRefresh) {
            skipNextCameraRefresh = false;
        } else if (lastZoom == 0 || zoomDiff >= ZOOM_THRESHOLD ||
                distance(aMap.getProjection().toScreenLocation(position.target), current) > PIXEL_THRESHOLD) {
            storeCamera(position.target, position.zoom);
            requestData();
        }

        // 比例尺
        updateScale();

    }

    /**
     * Records the camera that triggered a request. Later moves are measured against it.
     */
    private void storeCamera(LatLng target, float zoom) {
        cameraTarget = target;
        lastZoom = zoom;
    }

    /**
     * 计算两个屏幕点之间的像素距离
     */
    private double distance(Point a, Point b) {
        // Euclidean pixel distance using integer products. For example, (0,0) to (3,4) gives 5.
        return Math.sqrt((b.x - a.x) * (b.x - a.x) + (b.y - a.y) * (b.y - a.y));
    }

    /**
     * 更新比例尺
     */
    private void updateScale() {
        if (aMap == null) {
            return;
        }
        // The integer from scaleToMeters becomes the scale image's width, and the label shows
        // formatScaleText for the same scale per pixel.
        int width = MapScaleUtil.scaleToMeters(aMap.getScalePerPixel());
        scaleValueText.setText(MapScaleUtil.formatScaleText(aMap.getScalePerPixel()));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, scaleValueText.getLayoutParams().height);
        scaleImage.setLayoutParams(lp);
    }

    /**
     * infowindow 列表项点击
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position refers to infoMarkers in its sorted order, matching the rows
        // InfoListAdapter drew. The click then goes through onInfoWindowClick, including its
        // pendingMarkerId guard.
        selectedMarker = infoMarkers.get(position);
        onInfoWindowClick(selectedMarker); //详情
        StatTracker.onEvent(context, "TJ30_REGIONTASK_AREA_TASKINFO");
    }

    /**
     * 定制 infowindow 窗口内容
     */
    @Override
    public View getInfoContents(Marker pMarker) {
        // Returning null here, with getInfoWindow supplying the whole window, means this method
        // builds no content.
        return null;
    }

    /**
     * 定制 infowindow 窗口样式，附近多个点时显示列表
     */
    @Override
    public View getInfoWindow(Marker pMarker) {

        View view = null;
        // Rebuilt on every call, because InfoListAdapter and onItemClick read the list for the
        // window that is currently shown.
        infoMarkers.clear();
        //根据屏幕位置计算距离
        Point leftScreen = new Point(aMap.getProjection().toScreenLocation(pMarker.getPosition()).x - markerPadding, aMap.getProjection().toScreenLocation(pMarker.getPosition()).y + markerPadding);
        Point rightScreen = new Point(aMap.getProjection().toScreenLocation(pMarker.getPosition()).x + markerPadding, aMap.getProjection().toScreenLocation(pMarker.getPosition()).y - markerPadding);
        LatLng leftLatLng = aMap.getProjection().fromScreenLocation(leftScreen);
        LatLng rightLatLng = aMap.getProjection().fromScreenLocation(rightScreen);

        //根据左下和右上两个位置组成latlng范围
        LatLngBounds bounds = null;
        // The corners are expected to be south-west and north-east. If the constructor rejects
        // them with IllegalArgumentException, they are passed again in swapped order.
        try {
            bounds = new LatLngBounds(leftLatLng, rightLatLng);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            bounds = new LatLngBounds(rightLatLng, leftLatLng);
        }

        // Every tracked point marker inside the box is collected, including the clicked marker
        // itself when it is in markerById.
        for (Map.Entry<String, Marker> entry : markerById.entrySet()) {
            if (bounds.contains(entry.getValue().getPosition())) {

                infoMarkers.add(entry.getValue());
            }

        }

        if (appInflater == null) {
            appInflater = (LayoutInflater) CPApplication.mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // With two or more markers in the box, the window shows a list sorted by total price from
        // high to low. Otherwise it shows the single-point layout for the clicked marker.
        if (infoMarkers.size() > 1) {
            Collections.sort(infoMarkers, new PriceComparator());
            view = appInflater.inflate(R.layout.infowindow_area_distribution_list, null);
            ListView infoWindowList = (ListView) view.findViewById(R.id.lv_infowindow_area_distribution);
            InfoListAdapter adapter = new InfoListAdapter();
            infoWindowList.setAdapter(adapter);
            infoWindowList.setOnItemClickListener(this);
            return view;
        }
        view = appInflater.inflate(R.layout.infowindow_area_distribution, null);
        fillInfoWindow(pMarker, view);
        return view;
    }

    private void fillInfoWindow(Marker pMarker, View view) {
        TextView poiPrice = (TextView) view.findViewById(R.id.tv_poiprice_infowindow_areadis);
        TextView milePrice = (TextView) view.findViewById(R.id.tv_mileprice_infowindow_areadis);
        TextView totalPrice = (TextView) view.findViewById(R.id.tv_totalprice_infowindow_areadis);
        AreaPointInfo areaPointInfo = (AreaPointInfo) pMarker.getObject();
        // Shows price per item, price per km and the total. A non-empty milePriceText replaces the
        // computed per-km text. The marker must carry an AreaPointInfo.
        poiPrice.setText(areaPointInfo.getPoiPrice() + "元/个");
        if (TextUtils.isEmpty(areaPointInfo.milePriceText))
            milePrice.setText(areaPointInfo.getMilePrice() + "元/公里");
        else
            milePrice.setText(areaPointInfo.milePriceText);
        totalPrice.setText("约" + areaPointInfo.getTotalPrice() + "元");

    }

    /**
     * 【 点击 marker事件 】
     */
    @Override
    public boolean onMarkerClick(Marker maker) {
        // Every path returns true, which marks the click as handled by this listener.
        if (maker == null) {
            return true;
        }
        int zoom = areaModel.getClusterZoom();//集群地图缩放比例
        // In point mode, a cluster zoom of 0 or less makes clicks do nothing.
        if (areaModel.isPointMode() && zoom <= 0) {
            return true;
        }

        // Outside both point and cluster mode, the click pans without a reload and opens the info
        // window. In point or cluster mode, it zooms to the model's cluster zoom and forces a
        // reload.
        if (!areaModel.isPointMode() && !areaModel.isClusterMode()) {
            // 移动到点击位置并显示InfoWindow，不触发刷新
            skipNextCameraRefresh = true;
            aMap.animateCamera(CameraUpdateFactory.changeLatLng(maker.getPosition()));
            maker.showInfoWindow();//显示信息框
            selectedMarker = maker;
        } else {
            // 缩放到目标层级后刷新
            pendingZoomRefresh = true;
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(maker.getPosition(), (float) zoom)); //动画方式缩放
            // Only point markers carry an AreaPointInfo. Cluster markers carry an AreaClusterInfo,
            // so no id is remembered for them.
            if (maker.getObject() instanceof AreaPointInfo) {
                pendingMarkerId = ((AreaPointInfo) maker.getObject()).getId();
            }
        }

        // 埋点
        StatTracker.onEvent(context, "TJ30_REGIONTASK_AREA_TASKBUBLLE");
        return true;
    }

    /**
     * 点击地图隐藏infoWindow
     */
    @Override
    public void onMapClick(LatLng arg0) {
        if (selectedMarker != null) {
            selectedMarker.hideInfoWindow();
        }
    }
    /**
    * 网络连接错误
    * param consumerId 网络消费者标志
    * param object     请求参数
     */
    @Override
    protected void networkFailed(int consumerId, Object object) {
        // Only failures of requests with model type 8051 hide the loading indicator and show the
        // failure toast. An exception from the cast or the calls is caught and printed.
        LogUtils.d(logTag, "networkFailed");
        try {
            ModelManagerBase.ReqInfoTaskBase ar = (ModelManagerBase.ReqInfoTaskBase) object;
            if (ar.getModelManagerType() != 8051) {
                return;
            }
            dismissLoading();
            showToast(getResources().getString(R.string.poi_request_failed_desc));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 区域众包 地图 数据返回
     */
    @Override
    public boolean updateSuccessData(int consumerId, Object object) {
        // Each early return reports true. Drawing happens only for live views, model type 8051 and
        // this fragment's own consumer id.
        if (destroyed) {
            return true;
        }
        ModelManagerBase.ReqInfoTaskBase args = (ModelManagerBase.ReqInfoTaskBase) object;
        int modelType = args.getModelManagerType();//model识别码
        if (modelType != 8051) {
            return true;
        }
        LogUtils.d(logTag, "AUTONAVI_AREA_DISTRIBUTION_MODEL updateSuccessData");
        if (args.getConsumerId() != requestConsumerId) {
            return true;
        }

        /**（1） 集群 */
        if (areaModel.isClusterMode()) {
            LogUtils.d(logTag, "draw cluster");

            clearAll();

            clusterList.clear();
            if (areaModel.getClusters() != null && areaModel.getClusters().size() > 0) {
                clusterList.addAll(areaModel.getClusters());
                drawClusterMarkers();

            } else {
                showHint(getResources().getString(R.string.reward_area_distribution_nodata));
            }
        }

        /**（2） 点 */
        else if (areaModel.isPointMode()) {
            LogUtils.d(logTag, "draw point");

            clearAll();
            areaPoints.clear();
            if (areaModel.getAreaPoints() != null && areaModel.getAreaPoints().size() > 0) {
                areaPoints.addAll(areaModel.getAreaPoints());
                drawPointMarkers();

                // After a zoom-triggered reload, this reopens the info window of the point that
                // was clicked, if a point with that id came back, and then clears the pending id.
                if (!TextUtils.isEmpty(pendingMarkerId) && markerById.containsKey(pendingMarkerId)) {
                    selectedMarker = markerById.get(pendingMarkerId);
                    selectedMarker.showInfoWindow();
                    pendingMarkerId = null;
                }
            } else {
                showHint(getResources().getString(R.string.reward_area_distribution_nodata));
            }
        }

        /**（3） 点 和 面 */
        else if (areaModel.isAreaMode()) {
            LogUtils.d(logTag, "draw area");
            clearAll();
            areaPoints.clear();
            if (areaModel.getAreaPoints() != null && areaModel.getAreaPoints().size() > 0) {
                areaPoints.addAll(areaModel.getAreaPoints());
                drawPointMarkers();
                // Area mode draws the same point markers plus one polygon per point.
                drawAreaPolygons();

                if (!TextUtils.isEmpty(pendingMarkerId) && markerById.containsKey(pendingMarkerId)) {
                    selectedMarker = markerById.get(pendingMarkerId);
                    selectedMarker.showInfoWindow();
                    pendingMarkerId = null;
                }
            } else {
                showHint(getResources().getString(R.string.reward_area_distribution_nodata));
            }
        }
        return true;
    }

    /**
     * 画 点 覆盖物
     */
    private void drawPointMarkers() {

        // Old point markers are removed before new ones are added. An empty areaPoints shows a
        // toast instead of drawing.
        clearMarkers();

        if (areaPoints.size() == 0) {
            showToast(context.getResources().getString(R.string.poi_loading_no_data));
            return;
        }

        try {
            for (AreaPointInfo point : areaPoints) {
                LatLng markerPosition = new LatLng(point.getLatitude(), point.getLongitude());
                String markerTitle = "title";
                String markerSnippet = "snippet";
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(markerPosition);//设置marker 位置
                markerOptions.title(markerTitle);
                markerOptions.snippet(markerSnippet);
                markerOptions.perspective(true);
                markerOptions.draggable(false);//设置点标记是否可拖拽的
                markerOptions.icon(MarkerIconCache.getInstance().getIcon(R.drawable.marker_area_distribution));
                // Each marker carries its AreaPointInfo for info windows and sorting. A later
                // point with the same id replaces the earlier entry in markerById.
                Marker market = aMap.addMarker(markerOptions);//添加地图覆盖物并把marker绘制到地图上
                market.setObject(point);
                markerById.put(point.getId(), market);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 清除 集群 覆盖物
     */
    public void clearClusterMarkers(){
        // Removes each cluster marker from the map, then forgets them.
        for (int i = 0; i < clusterMarkers.size(); i++) {
            clusterMarkers.get(i).remove();
        }
        clusterMarkers.clear();
    }
    private void drawClusterMarkers(){


        if (clusterList == null || clusterList.size() == 0) {
            return;
        }
        try {

            // Only the list is reset here. updateSuccessData calls clearAll before drawing, which
            // already removed the old markers from the map.
            clusterMarkers.clear();
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (int i = 0; i < clusterList.size(); i++) {

                AreaClusterInfo cluster = clusterList.get(i);
                LatLng markerPosition = new LatLng(cluster.latitude, cluster.longitude);
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(markerPosition);
                markerOptions.perspective(true);
                markerOptions.draggable(false);
                // The icon is rendered from a layout view showing the cluster's count formatted by
                // NumberFormatUtil.
                View markerView = inflater.inflate(R.layout.marker_num, null);
                TextView markerNumTv = (TextView) markerView.findViewById(R.id.marker_number_tv);
                markerView.setBackgroundResource(R.drawable.marker_cluster_area);
                markerNumTv.setText(NumberFormatUtil.format(cluster.count));//设置数字形式
                markerOptions.icon(BitmapDescriptorFactory.fromView(markerView));

                Marker market = aMap.addMarker(markerOptions);

                // Each marker carries its AreaClusterInfo, which is why onMarkerClick sets no
                // pendingMarkerId for clusters.
                market.setObject(cluster);
                builder.include(markerPosition);
                clusterMarkers.add(market);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 画面
    private void drawAreaPolygons() {

        // Existing polygons are removed first. Null points are skipped, and points with an empty
        // shape add nothing.
        clearPolygons();
        for (AreaPointInfo drawerPoint : areaPoints) {
            if (drawerPoint != null) {
                addPolygon(drawerPoint.getShape());
            }
        }
    }
    // 解析 "经度,纬度;经度,纬度" 字符串并画面
    private void addPolygon(String polygonString) {
        if (TextUtils.isEmpty(polygonString)) {
            return;
        }

        List<LatLng> latlngs = new ArrayList<LatLng>();
        // Vertices are separated by ";" and each is "longitude,latitude", so the indexes are
        // swapped when building LatLng. For example, "116.3,39.9;116.4,39.9;116.4,40.0" yields
        // three vertices with latitudes 39.9, 39.9 and 40.0.
        String[] latlngArray = polygonString.split(";");
        for (String latlngStr : latlngArray) {
            String[] latlng = latlngStr.split(",");
            latlngs.add(new LatLng(Double.parseDouble(latlng[1]), Double.parseDouble(latlng[0])));
        }
        PolygonOptions options = new PolygonOptions();
        // The stroke is 3dp-equivalent. At a density of 2 it is 6 px wide, using the blue line and
        // fill colours read in onCreateView.
        options.addAll(latlngs).strokeWidth(STROKE_WIDTH * density).strokeColor(lineColor).fillColor(fillColor);
        polygons.add(aMap.addPolygon(options));
    }

    /**
     * Removes point markers, polygons and cluster markers from the shared map and empties their
     * tracking collections.
     */
    private void clearAll() {
        clearMarkers();
        clearPolygons();
        clearClusterMarkers();
    }

    // 清除 点
    private void clearMarkers() {
        // Each marker is removed from the map before the id map is emptied.
        for (Map.Entry<String, Marker> markerEntry : markerById.entrySet()) {
            markerEntry.getValue().remove();
        }
        markerById.clear();
    }

    // 清除 面
    private void clearPolygons() {
        for (Polygon polygon : polygons) {
            if (polygon != null) {
                polygon.remove();
            }
        }
        polygons.clear();
    }

    // infowindow 列表适配器
    class InfoListAdapter extends BaseAdapter {
        private InfoListAdapter() {
        }

        @Override
        public int getCount() {
            // The row count comes from infoMarkers, which getInfoWindow filled and sorted just
            // before creating this adapter.
            return infoMarkers.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the marker. onItemClick reads infoMarkers directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses row views through a ViewHolder stored in the tag, then fills the same three
            // price texts as fillInfoWindow, with the same milePriceText override.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = appInflater.inflate(R.layout.infowindow_area_distribution_item, null);
                holder.poiPriceView = (TextView) convertView.findViewById(R.id.tv_poiprice_infowindow_item_areadis);
                holder.milePriceView = (TextView) convertView.findViewById(R.id.tv_mileprice_infowindow_item_areadis);
                holder.totalPriceView = (TextView) convertView.findViewById(R.id.tv_totalprice_infowindow_item_areadis);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            Marker poinMarker = infoMarkers.get(position);
            AreaPointInfo param = (AreaPointInfo) poinMarker.getObject();
            holder.poiPriceView.setText(param.getPoiPrice() + "元/个");
            if (TextUtils.isEmpty(param.milePriceText))
                holder.milePriceView.setText(param.getMilePrice() + "元/公里");
            else
                holder.milePriceView.setText(param.milePriceText);
            holder.totalPriceView.setText("约" + param.getTotalPrice() + "元");

            return convertView;
        }
    }

    /**
     * 列表项控件缓存
     */
    class ViewHolder {
        /**
         * References to the three price TextViews of a list row, so views are looked up only when
         * a row is first inflated.
         */
        TextView poiPriceView;
        TextView milePriceView;
        TextView totalPriceView;

        private ViewHolder() {
        }
    }


    /**
     * infowindow 列表按总价从高到低排序
     */
    class PriceComparator implements Comparator {
        private PriceComparator() {
        }

        @Override
        public int compare(Object obj1, Object obj2) {
            // Compares the total prices of the two markers' AreaPointInfo, parsed as doubles, so
            // higher totals sort first. For example, 30 against 12 gives -1, so 30 comes first.
            // Equal totals give 0, and 1 is returned when either marker lacks an AreaPointInfo.
            return comparePrice((Marker) obj1, (Marker) obj2);
        }

        public int comparePrice(Marker leftMarker, Marker rightMarker) {

            int reslultcp = 0;

            AreaPointInfo leftPointInfo = (AreaPointInfo) leftMarker.getObject();
            AreaPointInfo rightPointInfo = (AreaPointInfo) rightMarker.getObject();

            if (leftPointInfo != null && rightPointInfo != null) {
                double leftPrice = Double.parseDouble(leftPointInfo.getTotalPrice());
                double rightPrice = Double.parseDouble(rightPointInfo.getTotalPrice());
                if (leftPrice > rightPrice) {
                    reslultcp = -1;
                } else if (leftPrice < rightPrice) {
                    reslultcp = 1;
                }

            } else {
                reslultcp = 1;
            }
            return reslultcp;
        }
    }

    @Override
    public void onDestroyView() {
        // Saves the camera for the next onCreateView, stops location callbacks, cancels the
        // pending request, and marks the view destroyed before removing overlays from the shared
        // map.
        pendingCameraPosition = aMap.getCameraPosition();
        ListenerHub.getInstance().unregister(this);
        if (modelRequest != null) {
            modelRequest.cancel();
        }
        areaPoints.clear();
        destroyed = true;


        clearAll();

        super.onDestroyView();
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {


        // Without a last location, it falls back to 0,0 with accuracy 0. That also leaves
        // currentLatitude at 0, which onLocationChanged treats as having no earlier fix.
        LocationInfo currentLocation = LocationManager.getInstance().getLastLocation();

        if (currentLocation == null) {
            currentLocation = new LocationInfo();
            currentLocation.accuracy = 0;
            currentLocation.latitude = 0;
            currentLocation.longitude = 0;
        }
        currentLatitude = currentLocation.latitude;
        currentLongitude = currentLocation.longitude;

        // 设置小蓝点位置
        SingleMapFragment.showLocationLayer();
        SingleMapFragment.setLocationScreenPoint(aMap.getProjection().toScreenLocation(
                new LatLng(currentLatitude, currentLongitude)));
        SingleMapFragment.setLocation(
                new LatLng(currentLatitude, currentLongitude), currentLocation.accuracy);


    }

    @Override
    public void deactivate() {
    }

}
