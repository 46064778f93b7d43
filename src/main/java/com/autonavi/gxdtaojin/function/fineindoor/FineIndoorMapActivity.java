/*
 * Shows one task's position on an AMap map, under a toolbar whose back arrow closes the screen.
 * Callers open it through start, which packs latitude and longitude into the Intent. onCreate
 * reads them back, defaulting to 0, then builds the map once via initMap, whose initMapUi sets up
 * controls and gestures, turns on the location layer, moves the camera and adds a marker. A zero
 * latitude or longitude counts as no task position: the camera only zooms and no marker is added.
 * MapView lifecycle calls are passed on only once aMap has been obtained.
 */
package com.autonavi.gxdtaojin.function.fineindoor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.widget.map.SelectMapOperateView;

/**
 * 精细化室内任务位置地图界面
 */
public class FineIndoorMapActivity extends CPBaseActivity {
    /**
     * Filled by ButterKnife.bind in onCreate from the inflated layout, and null before that call.
     */
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.operate_view)
    SelectMapOperateView mapOperateView;
    /**
     * Intent extra keys written by start and read back in onCreate, so both sides must use these
     * same constants.
     */
    public static final String taskLatKey = "task_lat";
    public static final String taskLngKey = "task_lng";

    public static final float minZoomLevel = 10.0f;
    /**
     * Used by moveToTaskLocation in both of its branches, whether or not a task position is known.
     */
    public static final float defaultZoom = 17.0f;  // 默认缩放级别
    /**
     * Set once in onCreate; 0 means the extra was absent or zero, which moveToTaskLocation and
     * addTaskMarker both treat as no position.
     */
    public double taskLat, taskLng;

    /**
     * Stays null until initMap runs; the lifecycle overrides use that null check to decide whether
     * to forward calls to mapView.
     */
    public AMap aMap;

    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * 启动本页面
     */
    public static void start(Context activity, double taskLat, double taskLng) {
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(activity, FineIndoorMapActivity.class);
        intent.putExtra(taskLatKey, taskLat);
        intent.putExtra(taskLngKey, taskLng);
        if (!(activity instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

    /**
     * The null check means the map is fetched and configured only once. It must run after
     * mapView.onCreate, which onCreate guarantees.
     */
    public final void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
            initMapUi();
        }
    }

    /**
     * Called from initMapUi, so aMap is already set here; the style type value is passed to
     * MyLocationStyle as given.
     */
    public final void enableMyLocation() {
        aMap.setMyLocationEnabled(true);// 可触发定位并显示定位层
        MyLocationStyle locationStyle = new MyLocationStyle();
        locationStyle.myLocationType(5);
        locationStyle.strokeColor(Color.parseColor("#200091FF"));
        locationStyle.radiusFillColor(Color.parseColor("#150091FF"));
        aMap.setMyLocationStyle(locationStyle);
        aMap.setMyLocationEnabled(true);// 可触发定位并显示定位层

    }


    /**
     * Uses the layout's toolbar as the action bar, with the up arrow shown and the title hidden,
     * and routes the arrow to onBackPressed through onBackClick.
     */
    public void initToolbar() {
        androidx.appcompat.widget.Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        ActionBar mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setDisplayShowTitleEnabled(false);
        }


        toolbar.setNavigationOnClickListener((v) -> {
            onBackClick(v);
        });

    }

    /**
     * Example: extras 31.2 and 0 take the first branch, so the camera keeps its current centre and
     * only zooms to 17; two non-zero values centre on the task at zoom 17.
     */
    public void moveToTaskLocation() {
        if (taskLat == 0 || taskLng == 0) {
            mapView.getMap().moveCamera(CameraUpdateFactory.zoomTo(defaultZoom));//设置默认缩放级别
        } else {
            mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(taskLat, taskLng), defaultZoom));

        }
    }

    /**
     * Order matters here: the operate view is tied to mapView before its zoom buttons show, then
     * built-in controls and rotate and tilt gestures are switched off, indoor maps are enabled
     * with the floor switcher hidden, and only then are location, camera and marker set up.
     */
    public final void initMapUi() {
        mapOperateView.setMapView(mapView);
        mapOperateView.showZoomButtons();


        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示，非必需设置。
        uiSettings.setZoomControlsEnabled(false);//设置是否显示缩放控件
        uiSettings.setCompassEnabled(false);
        uiSettings.setScaleControlsEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);//禁止旋转手势
        uiSettings.setTiltGesturesEnabled(false);//禁止倾斜手势

        aMap.showIndoorMap(true);
        aMap.getUiSettings().setIndoorSwitchEnabled(false);

        enableMyLocation();
        moveToTaskLocation();
        addTaskMarker();
    }

    /**
     * Uses the same zero rule as moveToTaskLocation, so a missing position leaves the map without
     * a marker.
     */
    public final void addTaskMarker() {
        if (taskLat == 0 || taskLng == 0) {
            return;
        }

        aMap.addMarker((new MarkerOptions()).position(new LatLng(taskLat, taskLng)).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_fine_indoor_detail_bubble)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, which looks up mapView and
        // mapOperateView inside it.
        setContentView(R.layout.activity_fine_indoor_map);
        ButterKnife.bind(this);

        // The coordinates are read before initMap because initMapUi uses them to place the camera
        // and the marker.
        taskLat = getIntent().getDoubleExtra(taskLatKey, 0);
        taskLng = getIntent().getDoubleExtra(taskLngKey, 0);

        // MapView needs its own onCreate before initMap calls getMap.
        mapView.onCreate(savedInstanceState);
        initMap();
        initToolbar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Skipped if initMap never set aMap, matching the guards in onPause and onResume.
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
}
