/*
 * Shows a map of nearby new-shop tasks around the device's last known location, with one task
 * optionally preselected from the launching intent. onCreate binds the views and sets up the map,
 * centering the camera on the passed task. It then wires the detail panel's go-work button and
 * requests the task list. Each response is converted to NewPoiBundle objects on the main thread
 * and drawn as price markers plus road segments. The poiBundle field holds the selected task and
 * is shared by the detail panel, the marker icons and the go-work callback; a marker tap replaces
 * it and moves the highlight.
 */
package com.autonavi.gxdtaojin.function.discovernew;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.function.discovernew.bundle.NewPoiBundle;
import com.autonavi.gxdtaojin.function.discovernew.view.AddNewPoiDetailView;
import com.autonavi.gxdtaojin.function.map.areareward.CPPolyline;
import com.autonavi.gxdtaojin.widget.map.SelectMapOperateView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddNewPoiHelper;
import unnamed.DensityUtil;
import unnamed.EditHintHelper;
import unnamed.LocationInfo;
import unnamed.LocationManager;
import unnamed.Logger;
import com.autonavi.gxdtaojin.function.discovernew.logic.QueryNewPoiListLogic;
import com.autonavi.gxdtaojin.function.discovernew.logic.QueryNewPoiListResponse;
import unnamed.NumberUtil;
import unnamed.ThreadDispatcher2;

public class DiscoverNewListMapActivity extends CPBaseActivity implements AMap.OnMarkerClickListener {

    /**
     * Used both when centering on the selected task and when only zooming because no task was
     * passed.
     */
    public static final float DEFAULT_ZOOM = 19f;
    /**
     * Multiplied by screen density to get road line width in pixels, e.g. density 3 gives 30 px.
     */
    public static final float POLYLINE_WIDTH_FACTOR = 10f;
    public static final String EXTRA_NEW_POI_BUNDLE = "NEW_POI_BUNDLE";

    @BindView(R.id.map_view) MapView mapView;
    @BindView(R.id.operate_view) SelectMapOperateView mapOperateView;
    @BindView(R.id.detail_view) AddNewPoiDetailView detailView;

    /**
     * Selected task; starts as the intent extra, may be null, and is replaced on every marker tap.
     */
    public NewPoiBundle poiBundle;

    public AMap aMap;
    public QueryNewPoiListLogic newPoiListRequest;

    /**
     * Rebuilt from scratch on each list response, in response order.
     */
    public List<NewPoiBundle> poiBundles = new ArrayList<>();
    /**
     * Marker drawn as selected: set while populating when a task matches the launch task's
     * collectTaskId, then on each tap.
     */
    public Marker selectedMarker;

    public static void start(Context context, NewPoiBundle newPoiBundle) {
        // A null context is ignored without starting anything.
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, DiscoverNewListMapActivity.class);
        intent.putExtra(EXTRA_NEW_POI_BUNDLE, newPoiBundle);

        // A non-activity context cannot start an activity in an existing task, so a new task is
        // requested.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discover_new_list_map);
        ButterKnife.bind(this);

        // Read before initMap because moveCameraToSelected centers the camera on this bundle.
        poiBundle = getIntent().getParcelableExtra(EXTRA_NEW_POI_BUNDLE);
        // The MapView receives onCreate with the saved state before initMap asks it for its map.
        mapView.onCreate(savedInstanceState);
        initMap();
        initToolbar();

        // The callback reads the poiBundle field at click time, so after a marker tap it opens the
        // tapped task rather than the launch task.
        detailView.setCallBack(new AddNewPoiDetailView.OnGoWorkClickListener() {
            @Override
            public void onGoWorkClick() {
                if (poiBundle != null) {
                    AddNewPoiActivity.startForSignalWithFromType(DiscoverNewListMapActivity.this, true, poiBundle.collectTaskId, "graph_newshop");
                    AddNewPoiHelper.recordGoWork(poiBundle.collectTaskId);
                }
            }
        });
        detailView.bindData(poiBundle);
        requestPoiList();

        if (poiBundle != null) {
            AddNewPoiHelper.recordMapShown(poiBundle.collectTaskId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Lifecycle calls are forwarded only once initMap has obtained the map.
        if (aMap != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (aMap != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (aMap != null) {
            mapView.onResume();
        }
    }

    @OnClick({R.id.go_list_ll})
    public void onViewClick(View view) {
        // Only go_list_ll is bound to this handler; other ids fall through with no effect.
        switch (view.getId()) {
            case R.id.go_list_ll:
                DiscoverNewListActivity.start(this, "rest");
                AddNewPoiHelper.recordGoList();
                break;
            default:
                break;
        }
    }

    public void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // The toolbar's up arrow behaves exactly like the back key.
        toolbar.setNavigationOnClickListener(v -> onBackClick(v));
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onPoiListLoaded(QueryNewPoiListResponse response) {
        // A null response or list is treated like a request failure; an empty list passes on and
        // clears the map.
        if (response == null || response.poiItemList == null) {
            Toast.makeText(getApplication(), "获取新店列表失败 T_T", Toast.LENGTH_SHORT).show();
            return;
        }

        populatePois(response.poiItemList);
    }

    private void onPoiListFailed(int errorStatus, String errorMsg) {
        Toast.makeText(getApplication(), "获取新店列表失败 T_T", Toast.LENGTH_SHORT).show();
    }

    public void requestPoiList() {
        LocationInfo locationInfo = LocationManager.getInstance().getLastLocation();
        // Without a last known location nothing is requested and no message is shown.
        if (locationInfo == null) {
            return;
        }

        // Created lazily and reused for later requests.
        if (newPoiListRequest == null) {
            newPoiListRequest = new QueryNewPoiListLogic();
        }

        // Longitude is passed before latitude, both as strings; results arrive through the two
        // callbacks.
        newPoiListRequest.requestNewPoiListTaskDetail(String.valueOf(locationInfo.longitude) ,String.valueOf(locationInfo.latitude),
                response -> onPoiListLoaded(response),
                (errorStatus, errorMsg) -> onPoiListFailed(errorStatus, errorMsg)
                );
    }

    public final void populatePois(List<QueryNewPoiListResponse.PoiItem> list) {
        // All list and map changes run on the main thread, where the markers and views are
        // updated.
        ThreadDispatcher2.getInstance().postToMain(new Runnable() {
            @Override
            public void run() {
                poiBundles.clear();

                Logger.e("DiscoverNewPoiListViewModel", "发现新店列表, 请求时返回的列表为空");
                for (QueryNewPoiListResponse.PoiItem b : list) {
                    NewPoiBundle poiBundle = new NewPoiBundle();
                    poiBundle.poiId = b.poiid;
                    poiBundle.addr = b.addr;
                    poiBundle.lat = b.lat;
                    poiBundle.lng = b.lng;
                    poiBundle.distance = b.distance;
                    poiBundle.name = b.name;
                    poiBundle.price = b.price;
                    poiBundle.product = b.product;
                    poiBundle.collectTaskId = b.collectTaskId;

                    // Each link becomes one CPPolyline; an entry is null when its coordinates do
                    // not parse, and drawPolyline then returns null from its catch block.
                    if (b.linkInfos != null) {
                        List<CPPolyline> cpPolylineList = new ArrayList<>();

                        for (QueryNewPoiListResponse.LinkInfo roadPoint : b.linkInfos) {
                            cpPolylineList.add(parsePolyline(roadPoint.coords, roadPoint.orient));
                        }

                        poiBundle.cpPolylineList = cpPolylineList;
                    }

                    poiBundles.add(poiBundle);
                }

                // Clearing removes all earlier markers and lines, so each response fully replaces
                // what is drawn.
                aMap.clear();
                // With a launch task, the marker whose collectTaskId equals it becomes
                // selectedMarker; a task with a null id is never selected. Without one, every
                // marker is added unselected.
                if (poiBundle != null) {
                    for (NewPoiBundle b : poiBundles) {
                        // The icon's colour already reflects selection because createMarkerIcon
                        // compares against the poiBundle field.
                        MarkerOptions markerOptions = new MarkerOptions().icon(createMarkerIcon(b)).position(new LatLng(b.lat, b.lng));
                        if (b.collectTaskId == null || !b.collectTaskId.equals(poiBundle.collectTaskId)) {
                            aMap.addMarker(markerOptions).setObject(b);
                        } else {
                            selectedMarker = aMap.addMarker(markerOptions);
                            selectedMarker.setObject(b);
                        }

                        List<CPPolyline> cpPolylineList = b.cpPolylineList;
                        if (cpPolylineList != null) {

                            for (CPPolyline cpPolyline : cpPolylineList) {
                                drawPolyline(cpPolyline, R.drawable.road_with_side, EditHintHelper.getDensity(CPApplication.mContext) * POLYLINE_WIDTH_FACTOR);
                            }
                        }

                    }
                } else {
                    for (NewPoiBundle b : poiBundles) {
                        MarkerOptions markerOptions = new MarkerOptions().icon(createMarkerIcon(b)).position(new LatLng(b.lat, b.lng));
                        aMap.addMarker(markerOptions).setObject(b);

                        List<CPPolyline> cpPolylineList = b.cpPolylineList;
                        if (cpPolylineList != null) {

                            for (CPPolyline cpPolyline : cpPolylineList) {
                                drawPolyline(cpPolyline, R.drawable.road_with_side, EditHintHelper.getDensity(CPApplication.mContext) * POLYLINE_WIDTH_FACTOR);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Expects "lng,lat;lng,lat": the first pair is the start, the second the end, and further
     * pairs are ignored. Longitude comes first, so index 1 becomes latitude; e.g.
     * "116.1,39.9;116.2,39.95" gives start (39.9, 116.1) and end (39.95, 116.2). Returns null for
     * empty input, fewer than two pairs, or a pair without a comma.
     */
    @Nullable
    public static CPPolyline parsePolyline(String roadCoordinate, int taskOrient) {
        if (TextUtils.isEmpty(roadCoordinate)) {
            return null;
        }

        CPPolyline cpPolyline = new CPPolyline();

        String[] latlngBounds = roadCoordinate.split(";");
        if (latlngBounds == null || latlngBounds.length < 2) {
            return null;
        }

        String leftBottom = latlngBounds[0];
        String rightTop = latlngBounds[1];

        String[] leftBottomPoint = leftBottom.split(",");
        String[] rightTopPoint = rightTop.split(",");

        if (leftBottomPoint == null || leftBottomPoint.length < 2
                || rightTopPoint == null || rightTopPoint.length < 2) {
            return null;
        }

        cpPolyline.setStartPoint(new CPPolyline.LatLng(NumberUtil.toDouble(leftBottomPoint[1]), NumberUtil.toDouble(leftBottomPoint[0])));
        cpPolyline.setEndPoint(new CPPolyline.LatLng(NumberUtil.toDouble(rightTopPoint[1]), NumberUtil.toDouble(rightTopPoint[0])));
        cpPolyline.taskOrient = taskOrient;

        return cpPolyline;
    }

    /**
     * Inflates a fresh layout on each call and renders it to a bitmap. The type icon is red when
     * the task's collectTaskId equals the current poiBundle's, blue when it differs, and keeps the
     * layout default if either bundle or id is null. The bubble always shows "¥" followed by the
     * price.
     */
    public final BitmapDescriptor createMarkerIcon(NewPoiBundle poiBundle) {
        View markerLayout = LayoutInflater.from(this).inflate(R.layout.point_marker_region_layout, null);
        TextView typeIcon = (TextView) markerLayout.findViewById(R.id.marker_num_tv);
        TextView typeIconImageView = (TextView) markerLayout.findViewById(R.id.marker_type_icon);
        if (poiBundle != null && poiBundle.collectTaskId != null && this.poiBundle != null && this.poiBundle.collectTaskId != null) {

            if (poiBundle.collectTaskId.equals(this.poiBundle.collectTaskId)) {
                typeIconImageView.setBackgroundResource(R.drawable.icon_select_location_big_red);
            } else {
                typeIconImageView.setBackgroundResource(R.drawable.icon_region_location_blue);

            }
        }
        typeIcon.setBackgroundResource(R.drawable.icon_marker_bubble_bg_solid_blue);
        if (poiBundle != null) {
            typeIcon.setText("¥" + poiBundle.price);
        }
        return BitmapDescriptorFactory.fromView(markerLayout);
    }

    /**
     * judgeSide4AddPoi receives the polyline before its two end points are read. Any exception,
     * including one from a null polyline, is printed and null is returned; populatePois ignores
     * the return value.
     */
    public final Polyline drawPolyline(CPPolyline cpPolyline, int drawableId, float widthPixel) {
        try {
            CPPolyline.judgeSide4AddPoi(cpPolyline);

            PolylineOptions options = new PolylineOptions();

            options.add(new LatLng(cpPolyline.getStartPoint().getmLatitude(), cpPolyline.getStartPoint().getmLongitude()));
            options.add(new LatLng(cpPolyline.getEndPoint().getmLatitude(), cpPolyline.getEndPoint().getmLongitude()));
            options.width(widthPixel);
            options.setCustomTexture(BitmapDescriptorFactory.fromResource(drawableId));
            return aMap.addPolyline(options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public final void initMap() {
        // Runs its setup only the first time, while aMap is still unset.
        if (aMap == null) {
            aMap = mapView.getMap();
            setupMapUi();
        }
    }

    /**
     * Turns on the map's location layer with a custom stroke and fill colour; called from
     * setupMapUi before the camera move.
     */
    public final void setupMyLocation() {
        aMap.setMyLocationEnabled(true);

        MyLocationStyle locationStyle = new MyLocationStyle();
        locationStyle.myLocationType(5);
        locationStyle.strokeColor(Color.parseColor("#200091FF"));
        locationStyle.radiusFillColor(Color.parseColor("#150091FF"));

        aMap.setMyLocationStyle(locationStyle);
        aMap.setMyLocationEnabled(true);
    }

    /**
     * Needs aMap already assigned: it links the operate view to the map and registers this
     * activity for marker taps. It also hides the built-in controls and disables rotation and
     * tilt, then sets up the location layer and moves the camera.
     */
    public final void setupMapUi() {
        mapOperateView.bindMapView(mapView);
        mapOperateView.updateMarginBottom(DensityUtil.dpToPx(5));

        aMap.setOnMarkerClickListener(this);

        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setCompassEnabled(false);
        aMap.getUiSettings().setScaleControlsEnabled(false);

        //禁止地图旋转和倾斜
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);

        setupMyLocation();
        moveCameraToSelected();
    }

    public void moveCameraToSelected() {
        // With no launch task only the zoom changes and the camera keeps its current target.
        if (poiBundle != null) {
            mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(poiBundle.lat, poiBundle.lng), DEFAULT_ZOOM));
        } else {
            mapView.getMap().moveCamera(CameraUpdateFactory.zoomTo(DEFAULT_ZOOM));
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // populatePois attaches a NewPoiBundle to every marker, so the cast holds for markers it
        // created.
        this.poiBundle = (NewPoiBundle) marker.getObject();
        detailView.bindData(poiBundle);

        // poiBundle is replaced first so the old marker redraws blue and the tapped one red.
        // Tapping the already-selected marker only rebinds the detail panel.
        if (selectedMarker != marker) {
            if (selectedMarker != null) {
                selectedMarker.setIcon(createMarkerIcon((NewPoiBundle) selectedMarker.getObject()));
            }
            marker.setIcon(createMarkerIcon((NewPoiBundle) marker.getObject()));
            selectedMarker = marker;
        }
        // Returning false leaves the tap unconsumed, so the map's default marker handling still
        // runs.
        return false;
    }

}
