/*
 * Contract for an object that handles the map's control views. It reports the current location and
 * takes over a GPS view, a scale view and a zoom-switch view handed in by the caller. It also
 * carries the map callbacks inherited from MetaMapAssembler.MapCallBackListener.
 */
package com.autonavi.mapcontroller.operator;

import android.view.View;

import com.autonavi.mapcontroller.LocationWrapper;
import com.autonavi.mapcontroller.controller.MetaMapAssembler;
import com.autonavi.mapcontroller.view.MapZoomSwitchView;

/**
 * @describe 地图控件等回调封装
 */

public interface IMapOperatorCallback extends IMapOperatorInitializer, MetaMapAssembler.MapCallBackListener {

    /**
     * 获取当前位置
     */
    LocationWrapper getCurLocation();

    /**
     * 代理GPS
     *
     * @param gpsTarget
     */
    void proxyGPSView(View gpsTarget);

    /**
     * Variant that also takes a click listener for the GPS view.
     */
    void proxyGPSView(View gpsTarget, View.OnClickListener listener);

    /**
     * 代理比例尺
     *
     * @param target
     */
    void proxyScaleView(View target);

    /**
     * 代理切换按钮
     *
     * @param target
     */
    void proxyZoomSwitchView(View target);

    /**
     * 代理切换按钮
     *
     * @param target
     * @param listener 监听回调
     */
    void proxyZoomSwitchView(View target, MapZoomSwitchView.OnSwitchClickListener listener);

}
