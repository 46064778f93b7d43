/*
 * Combines a map from a TaskMapView with an operation panel that controls it. onBeforeInit finds
 * both views and takes the MapView, initListeners binds the panel to that map and shows its zoom
 * buttons, and getContainer exposes the layout_container group that callers fill.
 */
package com.alsavio.taskconfig.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.amap.api.maps.MapView;
import com.autonavi.gxdtaojin.widget.map.SelectMapOperateView;
import com.alsavio.basic.widget.GGCView;

import unnamed.ConfigWidget;
import unnamed.ResIds.LayoutIds;
import unnamed.ResIds.ViewIds;
import com.autonavi.gxdtaojin.taskconfig.AttributeHelper;

/**
 * 地图及其操作按钮组成的视图
 */
public class MapBodyView extends GGCView implements ConfigWidget {
    public MapBodyView(Context context) {
        super(context);
    }

    public MapView mapView;
    public SelectMapOperateView operateView;

    @Override
    public int getLayoutId() {
        return LayoutIds.view_map_body;
    }

    @Override
    public void onBeforeInit() {
        TaskMapView taskMapView = findViewById(ViewIds.map_view_task);
        // The MapView is taken from the TaskMapView so the operation panel can control the same
        // map.
        mapView = taskMapView.getMap();

        operateView = findViewById(ViewIds.map_operate);
    }

    @Override
    public void initListeners() {
        // Relies on onBeforeInit having set mapView and operateView.
        operateView.setMapView(mapView);

        operateView.showZoomButtons();
    }

    @Override
    public void initData() {
    }

    @Override
    public void parseAttributes(@NonNull AttributeSet attrs) {

    }

    public ViewGroup getContainer() {
        // Looked up on each call.
        return findViewById(ViewIds.layout_container);
    }

    @Override
    public void setProperty(@NonNull String propertyName, @NonNull String propertyValue) {
        // Only common attributes are handled; all other names are ignored.
        if (AttributeHelper.handlerCommonAttribute(this, propertyName, propertyValue)) {
            return;
        }
    }

    public MapBodyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapBodyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
