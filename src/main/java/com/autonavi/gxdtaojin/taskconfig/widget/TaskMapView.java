/*
 * Shows an AMap map inside a configurable task form and draws a heatmap of the photos stored for
 * one form field. The host sets taskId and pageToken, and the "photo_field_name" and "floor_name"
 * values arrive through handlerAttribute. onFindViewId must bind mapView and aMap before the
 * lifecycle callbacks run, because those callbacks forward events to the MapView. On each resume,
 * updatePhotoData queries CommunityDatabase on a concurrent queue and hands the coordinates to the
 * main thread, where the map is cleared and a heatmap tile overlay is added. When an indoor
 * building becomes active, OnIndoorBuilding switches it to the configured floor.
 */
package com.autonavi.gxdtaojin.taskconfig.widget;

import android.content.Context;
import android.graphics.Color;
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
import com.autonavi.floor.android.ui.widget.GGCView;
import com.autonavi.gxdtaojin.common.R;
import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.gxdtaojin.taskconfig.ITaskConfigWidget;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.alsavio.basic.log.KXLog;
import com.prinefen.thread.dispatcher.ThreadDispatcher;

import java.util.ArrayList;
import java.util.List;

import lorvario.taskdb.database.CommunityDatabase;
import lorvario.taskdb.database.entity.ConfigPhoto;

public class TaskMapView extends GGCView implements ITaskConfigWidget, LifecycleObserver , AMap.OnIndoorBuildingActiveListener {

    private LatLng positionLatLng;
    private MapView mapView;
    private AMap aMap;

    private String taskId;
    private String pageToken;
    private String photoFieldName;
    private String floorName;
    private boolean destroyed;

    @Override
    public void deleteValue(String fieldName) {
        ITaskConfigWidget.super.deleteValue(fieldName);
    }

    public TaskMapView(Context context) {
        super(context);
    }

    public TaskMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaskMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * These handlers run only when this view is added as an observer of a Lifecycle, and they rely
     * on onFindViewId having already set mapView and aMap.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private void onCreate() {
        mapView.onCreate(null);
        initMapUi();
        enableMyLocation();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onResume() {
        mapView.onResume();
        // Reloads the heatmap on every resume, so photos added to the database while the page was
        // paused are shown.
        updatePhotoData();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        // The flag is set before the MapView is destroyed, so main-thread heatmap updates that are
        // still pending return early instead of touching the map.
        destroyed = true;
        mapView.onDestroy();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onPause() {
        mapView.onPause();
    }

    private void addLocationMarker(double lat, double lon) {
        MarkerOptions option = new MarkerOptions();
        option.position(new LatLng(lat, lon));
        option.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location));
        mapView.getMap().addMarker(option);
    }

    private void initMapUi() {
        aMap.getUiSettings().setMyLocationButtonEnabled(false);//隐藏，必须设置false，才会隐藏
        //去除大的放大缩小图标
        aMap.getUiSettings().setZoomControlsEnabled(false);
        //去除地图上指南针
        aMap.getUiSettings().setCompassEnabled(false);
        //去除地图上比例尺
        aMap.getUiSettings().setScaleControlsEnabled(false);
        //设置地图的旋转属性
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        //关闭倾斜手势
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        //设置展示室内地图
        aMap.showIndoorMap(true);
        // The floor switcher is hidden because OnIndoorBuilding picks the floor from the
        // configured floor name.
        aMap.getUiSettings().setIndoorSwitchEnabled(false);
        // The camera moves to the best known location at zoom level 19 only when one exists;
        // otherwise the map keeps its default camera.
        PersonLocation lastLocation = LocationSourceManager.getInstance().getBestLocation();
        if (lastLocation != null) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lastLocation.mLat, lastLocation.mLng), 19f));
        }
        aMap.setOnIndoorBuildingActiveListener(this);
    }



    private void enableMyLocation() {
        aMap.setMyLocationEnabled(true);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // The blue dot follows and rotates with the device but does not recentre the camera, so
        // the camera position set in initMapUi stays.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        // 自定义定位蓝点圆形边框颜色的方法
        myLocationStyle.strokeColor(android.graphics.Color.parseColor("#200091FF"));
        // Both colours are ARGB strings with a low leading alpha byte, so the ring and its fill
        // stay translucent.
        myLocationStyle.radiusFillColor(android.graphics.Color.parseColor("#150091FF"));//设置定位蓝点精度圆圈的填充颜色
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
    }



    private String getFieldName() {
        // Builds the storage key from three parts. For example, taskId "t1", pageToken "p2" and
        // photoFieldName "shop" give "t1:p2:shop", the key used when querying photos.
        return taskId + ":" + pageToken + ":" + photoFieldName;
    }

    /**
     * Queries on a worker thread via updatePhotoData, then updates the map on the main thread.
     */
    private void loadPhotoHeatmap() {
        // Runs on the worker thread, so both the query and the LatLng conversion happen here and
        // only the map calls reach the main thread.
        List<ConfigPhoto> photoList = CommunityDatabase.getInstance().getConfigPhotoDao().selectPhotosByFieldName(taskId, getFieldName());
        List<LatLng> latLngList = new ArrayList<>(photoList.size());
        for (ConfigPhoto photo : photoList) {
            latLngList.add(new LatLng(photo.getLat().doubleValue(), photo.getLng().doubleValue()));
        }
        ThreadDispatcher.defaultDispatcher().runOnMainThread(() -> {
            if (destroyed) {
                return;
            }
            // Removes the markers and overlays added earlier before adding the new heatmap, so
            // repeated resumes do not stack overlays.
            aMap.clear();
            addHeatmapOverlay(latLngList);
        });
    }

    private void addHeatmapOverlay(List<LatLng> latLngList) {
        // 创建热力图瓦片
        HeatmapTileProvider.Builder builder = new HeatmapTileProvider.Builder();
        builder.data(latLngList);
        HeatmapTileProvider heatmapTileProvider = builder.build();
        // 初始化tileOverlay
        TileOverlayOptions tileOverlayOptions = new TileOverlayOptions();
        tileOverlayOptions.tileProvider(heatmapTileProvider);
        // 向地图上添加tileOverlay
        aMap.addTileOverlay(tileOverlayOptions);
    }

    @Override
    public int layoutID() {
        return R.layout.view_map_task;
    }

    @Override
    public void onFindViewId() {
        mapView = findViewById(R.id.map_task);
        aMap = mapView.getMap();
    }

    @Override
    public void handlerAttribute(@NonNull String key, @NonNull String value) {
        switch (key) {
            case "floor_name":
                floorName = value;
                break;
            case "photo_field_name":
                photoFieldName = value;
                break;
        }
    }

    @Override
    public void onReadAttributeSet(@NonNull AttributeSet set) {

    }

    @Override
    public void onInitSelf() {

    }

    @Override
    public void onInitSubViews() {

    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setPageToken(String token) {
        pageToken = token;
    }

    public void setPositionLatLng(LatLng latLng) {
        positionLatLng = latLng;
    }

    public void updatePhotoData() {
        // Without a task id there is nothing to query, so no load is started.
        if (TextUtils.isEmpty(taskId) || TextUtils.isEmpty(getFieldName())) {
            return;
        }
        ThreadDispatcher.defaultDispatcher().runOnConcurrentQueue(() -> {
            loadPhotoHeatmap();
        });
    }

    public MapView getMap() {
        return mapView;
    }

    @Override
    public void OnIndoorBuilding(IndoorBuildingInfo indoorBuildingInfo) {
        // With no configured floor or no building info, the map keeps whatever floor it chose.
        if (floorName == null || indoorBuildingInfo == null) {
            return;
        }
        String[] floorNames = indoorBuildingInfo.floor_names;
        int[] floorIndexs = indoorBuildingInfo.floor_indexs;
        if (floorNames == null || floorIndexs == null) {
            return;
        }
        // Nothing needs to change when the configured floor is already the active one.
        if (indoorBuildingInfo.activeFloorName.equals(floorName)) {
            return;
        }
        // floor_names and floor_indexs are read as parallel arrays, so a name match at position i
        // takes the index at position i. For example, floorName "F2" found at i = 2 activates
        // floor_indexs[2]. If no name matches, the floor is left unchanged.
        for (int i = 0; i < floorNames.length; i++) {
            if (floorName.equals(floorNames[i])) {
                indoorBuildingInfo.activeFloorName = floorNames[i];
                indoorBuildingInfo.activeFloorIndex = floorIndexs[i];
                KXLog.i("TaskMapView", "current floorIndex:" + floorIndexs[i] + ",name:" + floorNames[i]);
                aMap.setIndoorBuildingInfo(indoorBuildingInfo);
                return;
            }
        }
    }
}
