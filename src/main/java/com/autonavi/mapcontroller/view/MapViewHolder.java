/*
 * Holds the map's info window, scale, GPS, zoom switch and location marker views so they can be
 * fetched from one place. Setters that take a View check its type first and then cast it to the
 * concrete view class. They throw RuntimeException on null or on a mismatched type. The info
 * window setter instead ignores null and keeps the previous value.
 */
package com.autonavi.mapcontroller.view;

import android.view.View;

/**
 * 管理地图相关view的类
 */
public class MapViewHolder {

    /** 地图的气泡窗口类 */
    private IInfoWindowView infoWindowView;
    /** 比例尺的View类 */
    private MapScaleView mapScaleView;
    /** 定位view类 */
    private MapGPSView mapGPSView;
    /** 放大，缩小view类 */
    private MapZoomSwitchView mapZoomSwitchView;
    /** 地图位置标记view类 */
    private IMapLocationMarkerView mapLocationMarkerView;

    /**
     * Null gets a "can not be null" message with the full class name. A non-null object of another
     * type gets a message with the simple class name.
     */
    private void checkParamType(Object uncheckParams, Class<?> targetClazz) {
        if (uncheckParams == null) {
            throw new RuntimeException("params " + targetClazz.getName() + " can not be null");
        } else if (!targetClazz.isInstance(uncheckParams)) {
            throw new RuntimeException("this type of param must be '" + targetClazz.getSimpleName() +
                    "'");
        }
    }

    public IInfoWindowView getInfoWindowView() {
        return infoWindowView;
    }

    public MapGPSView getMapGPSView() {
        return mapGPSView;
    }

    public IMapLocationMarkerView getMapLocationMarkerView() {
        return mapLocationMarkerView;
    }

    public MapScaleView getMapScaleView() {
        return mapScaleView;
    }

    public MapZoomSwitchView getMapZoomSwitchView() {
        return mapZoomSwitchView;
    }

    public void setInfoWindowView(IInfoWindowView mInfoWindowView) {
        if (mInfoWindowView != null) {
            this.infoWindowView = mInfoWindowView;
        }
    }

    public void setMapGPSView(final View mMapGPSView) {
        checkParamType(mMapGPSView, MapGPSView.class);
        this.mapGPSView = (MapGPSView) mMapGPSView;
    }

    public void setMapLocationMarkerView(IMapLocationMarkerView mMapLocationMarkerView) {
        // The parameter is already typed as IMapLocationMarkerView, so this check only rejects
        // null.
        checkParamType(mMapLocationMarkerView, IMapLocationMarkerView.class);
        this.mapLocationMarkerView = mMapLocationMarkerView;
    }

    public void setMapScaleView(final View mMapScaleView) {
        checkParamType(mMapScaleView, MapScaleView.class);
        this.mapScaleView = (MapScaleView) mMapScaleView;
    }

    public void setMapZoomSwitchView(final View mMapZoomSwitchView) {
        checkParamType(mMapZoomSwitchView, MapZoomSwitchView.class);
        this.mapZoomSwitchView = (MapZoomSwitchView) mMapZoomSwitchView;
    }

}
