/*
 * Shows a task's location on an AMap map. Callers launch it through start or startWithDetails,
 * which pack the coordinates and an optional title and label into the Intent, and onCreate reads
 * them back into fields before building the map and toolbar. initMap fetches the map once and runs
 * setupMap, which hides the built-in controls, turns on the location layer, moves the camera and
 * draws the marker and label. A non-null aMap marks the map as built, so the lifecycle callbacks
 * forward to the MapView only after that.
 */
package com.autonavi.gxdtaojin.taskconfig;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.TextOptions;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.widget.map.SelectMapOperateView;

/**
 * 显示任务位置的地图页
 */
public class CommonMapActivity extends CPBaseActivity {

    /**
     * Used by both camera branches, so the page opens at this zoom whether or not the task has
     * coordinates.
     */
    public static final float DEFAULT_ZOOM = 17.0f;

    /**
     * Keys shared by startWithDetails and onCreate; the title and pointName extras use literal
     * keys that must match in those same two places.
     */
    public static final String TASK_LAT_EXTRA = "task_lat";
    public static final String TASK_LNG_EXTRA = "task_lng";

    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.operate_view)
    SelectMapOperateView mapOperateView;

    /**
     * Set only by initMap and null until then; the lifecycle overrides check it before forwarding
     * to mapView.
     */
    public AMap aMap;
    /**
     * A value of 0 means no coordinate: with either field at 0 the camera only zooms and no marker
     * or label is drawn.
     */
    public double taskLat;
    public double taskLng;

    // 标题，只是工具栏显示
    public String title = "地图";

    /**
     * Overwritten in onCreate with the raw extra, so it is null when the launcher passed no
     * pointName; addTaskMarkers uses TextUtils.isEmpty, which treats null and empty alike.
     */
    @Nullable
    public String pointName = "";

    /**
     * @param context 应用窗口的环境，用于启动Activity
     * @param taskLat 当前任务纬度
     * @param taskLng 当前任务经度
     */
    public static void start(Context context, double taskLat, double taskLng) {
        // Null for both optional values means neither extra is written, so the page keeps its
        // layout's title and draws no label.
        startWithDetails(context, taskLat, taskLng, null,null);
    }

    /**
     * @param context 应用窗口的环境，用于启动Activity
     * @param taskLat 当前任务纬度
     * @param taskLng 当前任务经度
     * @param title 地图窗口标题
     * @param pointName 标记点的一些文字
     */
    public static void startWithDetails(Context context, double taskLat, double taskLng, @Nullable String title,
                                        @Nullable String pointName) {
        // A null context makes the call a silent no-op rather than an exception.
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, CommonMapActivity.class);
        intent.putExtra(TASK_LAT_EXTRA, taskLat);
        intent.putExtra(TASK_LNG_EXTRA, taskLng);
        // Null values are not written, so onCreate's getStringExtra returns null for them.
        if (title != null) {
            intent.putExtra("title", title);
        }
        if (pointName != null) {
            intent.putExtra("pointName", pointName);
        }
        if(!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 非Activity上下文需要新任务栈
        }
        context.startActivity(intent);
    }

    /**
     * The null check makes this idempotent: setupMap runs once, on the first call, which onCreate
     * makes after mapView.onCreate.
     */
    public final void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
            setupMap();
        }
    }

    /**
     * 启用个人位置
     */
    public final void enableMyLocation() {
        // Needs aMap to be set, so it is only reached through setupMap after initMap has stored
        // the map.
        aMap.setMyLocationEnabled(true);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(5);
        myLocationStyle.strokeColor(Color.parseColor("#200091FF"));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.parseColor("#150091FF"));// 设置圆形的填充颜色
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
    }

    public void initToolbar() {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        TextView textView = findViewById(R.id.toolbar_title);
        // When no title extra was passed, title is null here because onCreate replaced the
        // default, and the toolbar keeps whatever text the layout gives it.
        if(!TextUtils.isEmpty(title)) {
            textView.setText(title);
        }

        // The up arrow acts like the back key.
        toolbar.setNavigationOnClickListener(this::onNavigationClicked);
    }

    public void moveCameraToTask() {
        // Example: taskLat 30.5 with taskLng 0 takes the else branch and only zooms to 17 around
        // the current camera position; this reads the map through mapView.getMap() rather than
        // aMap.
        if (taskLat != 0 && taskLng != 0) {
            mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(taskLat,
                    taskLng), DEFAULT_ZOOM));
        } else {
            mapView.getMap().moveCamera(CameraUpdateFactory.zoomTo(DEFAULT_ZOOM));
        }
    }

    /**
     * Expects aMap to be non-null; initMap sets it just before calling this.
     */
    public final void setupMap() {
        // Zoom is offered through the operate view's own buttons because the built-in zoom
        // controls are turned off below.
        mapOperateView.setMapView(mapView);
        mapOperateView.showZoomButtons();
        //其他隐藏 hide map controls
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setCompassEnabled(false);
        aMap.getUiSettings().setScaleControlsEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);

        aMap.showIndoorMap(true);
        aMap.getUiSettings().setIndoorSwitchEnabled(false);

        // The camera and marker steps read taskLat, taskLng and pointName, so onCreate must fill
        // those fields before calling initMap.
        enableMyLocation();
        moveCameraToTask();
        addTaskMarkers();
    }

    public final void addTaskMarkers() {
        if (taskLat != 0 && taskLng != 0) {
            MarkerOptions markerOption = new MarkerOptions().position(new LatLng(taskLat, taskLng));
            markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_fine_indoor_detail_bubble));
            aMap.addMarker(markerOption);
        }

        // The label sits on the marker's coordinates, so it is drawn only when a marker was drawn
        // and pointName has text.
        if (!TextUtils.isEmpty(pointName) && taskLat != 0 && taskLng != 0) { // 在坐标点上添加文字
            TextOptions textOptions = new TextOptions();
            textOptions.text(pointName);
            textOptions.fontSize(30);
            textOptions.backgroundColor(Color.TRANSPARENT); // 透明背景色
            textOptions.position(new LatLng(taskLat, taskLng));
            aMap.addText(textOptions);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fine_indoor_map);
        // Binding has to come before any use of mapView; until then mapView and mapOperateView are
        // null.
        ButterKnife.bind(this);

        // Missing extras default to 0, which the map code treats as no location.
        taskLat = getIntent().getDoubleExtra(TASK_LAT_EXTRA, 0);
        taskLng = getIntent().getDoubleExtra(TASK_LNG_EXTRA, 0);
        title = getIntent().getStringExtra("title");
        pointName = getIntent().getStringExtra("pointName");

        // The MapView gets onCreate with the saved state before initMap calls getMap on it.
        mapView.onCreate(savedInstanceState);
        initMap();
        initToolbar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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
        if (null != aMap) {
            mapView.onResume();
        }
    }

    private void onNavigationClicked(View view) {
        onBackPressed();
    }
}
