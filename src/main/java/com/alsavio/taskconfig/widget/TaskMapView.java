/*
 * Hosts an AMap map for a task page, with an indoor floor switch, a location dot and a heatmap of
 * stored photo points. Its map setup depends on a Lifecycle it observes: ON_CREATE creates the map
 * and sets its UI, and ON_RESUME reloads the heatmap. The heatmap query runs on a worker thread,
 * keyed by taskId and a "taskId:pageToken:photoFieldName" string. The map update is then posted to
 * the main thread, and the mapDestroyed flag stops it after ON_DESTROY. When floorName is set,
 * OnIndoorBuilding switches an active building to the floor with that name.
 */
package com.alsavio.taskconfig.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.HeatmapTileProvider;
import com.amap.api.maps.model.IndoorBuildingInfo;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.TileOverlayOptions;
import com.alsavio.basic.widget.GGCView;

import java.util.ArrayList;
import java.util.List;

import lorvario.taskdb.database.CommunityDatabase;
import unnamed.ConfigPhotoDaoImpl;

import unnamed.CommunityEntity;
import unnamed.ConfigWidget;
import unnamed.LocationInfo;
import unnamed.LocationSourceManager;
import unnamed.Logger6;
import unnamed.ResIds;
import unnamed.ThreadDispatcher2;

public class TaskMapView extends GGCView implements ConfigWidget, LifecycleObserver, AMap.OnIndoorBuildingActiveListener {

    public MapView mapView;
    public String taskId;
    public String pageToken;
    public String photoFieldName;
    public String floorName;
    public LatLng positionLatLng;
    public AMap aMap;
    /**
     * Set in onDestroy and read by heatmap updates posted from the worker thread, so they skip a
     * map that has already been destroyed.
     */
    private boolean mapDestroyed;

    public TaskMapView(Context context) {
        super(context);
    }

    public TaskMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaskMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getLayoutId() {
        return ResIds.LayoutIds.view_map_task;
    }

    @Override
    public void onBeforeInit() {
        mapView = findViewById(ResIds.ViewIds.map_task);
        aMap = mapView.getMap();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
    }

    @Override
    public void parseAttributes(@NonNull AttributeSet attrs) {
    }

    @Override
    public void setProperty(@NonNull String name, @NonNull String value) {
        switch (name) {
            case "floor_name":
                floorName = value;
                break;
            case "photo_field_name":
                photoFieldName = value;
                break;
        }
    }

    @Override
    public void OnIndoorBuilding(IndoorBuildingInfo indoorBuildingInfo) {
        if (floorName == null) return;
        if (indoorBuildingInfo == null) return;

        String[] floorNames = indoorBuildingInfo.floor_names;
        int[] floorIndexes = indoorBuildingInfo.floor_indexs;
        if (floorNames == null) return;
        if (floorIndexes == null) return;

        if (indoorBuildingInfo.activeFloorName.equals(floorName)) return;
        int floorIndex;
        // floor_names and floor_indexs are read as parallel arrays. The first name that matches
        // supplies the index at the same position, the activated floor is sent back to the map,
        // and the loop stops. No match leaves the floor as it is.
        for (int i = 0; i < floorNames.length; i++) {
            String floorName = floorNames[i];
            if (this.floorName.equals(floorName)) {
                floorIndex = floorIndexes[i];
                indoorBuildingInfo.activeFloorName = floorName;
                indoorBuildingInfo.activeFloorIndex = floorIndex;
                Logger6.info("TaskMapView", "current floorIndex:" + floorIndex + ",name:" + floorName);
                aMap.setIndoorBuildingInfo(indoorBuildingInfo);
                break;
            }
        }
    }

    /**
     * Uses the map's location drawable as the marker icon. Markers added here are removed by the
     * aMap.clear in loadHeatmapData.
     */
    public final void addMarker(double lat, double lng) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(lat, lng));
        markerOptions.icon(BitmapDescriptorFactory.fromResource(ResIds.DrawableIds.ic_location));
        mapView.getMap().addMarker(markerOptions);
    }

    /**
     * 为地图添加瓦片覆盖层（用于展示热力图）
     *
     * @param data 热力点坐标集合
     */
    public final void addHeatmapOverlay(List<LatLng> data) {
        // 检查数据是否有效（非空且非空集合）
        if (data != null && !data.isEmpty()) {
            // 使用 Builder 构建 HeatmapTileProvider 实例
            HeatmapTileProvider.Builder builder = new HeatmapTileProvider.Builder();
            builder.data(data);  // 设置热力点数据

            // 构建并获取热力瓦片提供者实例
            HeatmapTileProvider heatmapTileProvider = builder.build();

            // 配置瓦片覆盖层选项
            TileOverlayOptions tileOverlayOptions = new TileOverlayOptions();
            tileOverlayOptions.tileProvider(heatmapTileProvider);  // 关联瓦片提供者
            aMap.addTileOverlay(tileOverlayOptions);  // 将覆盖层添加到地图上
        }
    }

    public final void setupLocationStyle() {
        // Turns on the location layer before and after the style is applied.
        aMap.setMyLocationEnabled(true);// 可触发定位并显示当前位置
        // 自定义定位蓝点样式
        MyLocationStyle myLocationStyle = new MyLocationStyle();

        myLocationStyle.myLocationType(5);
        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(Color.parseColor("#200091FF"));
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(Color.parseColor("#150091FF"));

        aMap.setMyLocationStyle(myLocationStyle);// 设置定位蓝点的 Style
        aMap.setMyLocationEnabled(true);// 可触发定位并显示当前位置
    }

    public final void setupMapUi() {
        // 定位按钮
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        // 缩放按钮
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // 指南针
        aMap.getUiSettings().setCompassEnabled(false);
        // 比例尺
        aMap.getUiSettings().setScaleControlsEnabled(false);
        //旋转手势
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        //倾斜手势
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        //是否显示室内图
        aMap.showIndoorMap(true);
        //用户手动点击楼层
        aMap.getUiSettings().setIndoorSwitchEnabled(false);
        LocationInfo locationInfo = LocationSourceManager.getInstance().getBestLocation();
        // With no best location known, the camera keeps its default position. Otherwise it centers
        // on that point at zoom 19.
        if (locationInfo != null) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(locationInfo.latitude, locationInfo.longitude), 19f));
        }
        // The indoor listener is registered after the indoor map is turned on.
        aMap.setOnIndoorBuildingActiveListener(this);
    }

    /**
     * Queries on a worker thread through scheduleHeatmapLoad, then updates the map on the main
     * thread. aMap.clear removes every overlay and marker first, so repeated loads do not stack
     * heatmaps.
     */
    private void loadHeatmapData() {
        // Runs on a worker thread and reads every stored record for this task and field key, then
        // maps each one to a LatLng.
        List<CommunityEntity> list = new ConfigPhotoDaoImpl(CommunityDatabase.getInstance()).queryByTaskIdAndFieldName(taskId, getFieldName());

        List<LatLng> data = new ArrayList<>(list.size());
        for (CommunityEntity community : list) {
            data.add(new LatLng(community.getLatitude(), community.getLongitude()));
        }
        // Map calls are made on the main looper. Because the flag check runs there too, an update
        // that arrives after onDestroy returns without touching the map.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mapDestroyed) return;
            aMap.clear();
            addHeatmapOverlay(data);
        });
    }

    private String getFieldName() {
        // For taskId "t1", pageToken "p" and photoFieldName "f", the key is "t1:p:f". An unset
        // part appears as "null".
        return taskId + ":" + pageToken + ":" + photoFieldName;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private void onCreate() {
        // 创建地图
        mapView.onCreate(null);

        setupMapUi();
        setupLocationStyle();

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        // The flag is set before the map is destroyed, so any heatmap update still queued sees it.
        mapDestroyed = true;
        mapView.onDestroy();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onPause() {
        mapView.onPause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onResume() {
        mapView.onResume();
        // Every resume reloads the heatmap, so records changed while paused show up.
        scheduleHeatmapLoad();
    }

    public void scheduleHeatmapLoad() {
        // getFieldName always contains two colons, so in practice only an empty taskId skips the
        // load.
        if (!TextUtils.isEmpty(taskId) && !TextUtils.isEmpty(getFieldName()))
            ThreadDispatcher2.getInstance().executeConcurrent(this::loadHeatmapData);
    }

    public MapView getMap() {
        return mapView;
    }

    public void setPageToken(String pageToken) {
        this.pageToken = pageToken;
    }

    public void setPositionLatLng(LatLng positionLatLng) {
        this.positionLatLng = positionLatLng;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
