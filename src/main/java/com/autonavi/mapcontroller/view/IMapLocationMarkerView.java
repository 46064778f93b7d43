package com.autonavi.mapcontroller.view;

import com.autonavi.mapcontroller.LocationWrapper;
import com.autonavi.mapcontroller.controller.IMapAssemblerContext;

/**
 * 地图位置提示UIView
 *
 */
public interface IMapLocationMarkerView {

    /**
     * 跳点范围值
     */
    public int DISTANCE_BETWEEN_2_LOCATION = 0;

    /**
     * 获取当前上次的location对象
     */
    public LocationWrapper getCurLocation();

    /**
     * 地图location的初始化
     *
     * @param mapViewContext
     */
    public void initLocationChanged(IMapAssemblerContext mapViewContext);

    /**
     * 地图location的回调处理
     *
     * @param mapViewContext
     * @param paramLocation
     */
    public void onLocationChanged(IMapAssemblerContext mapViewContext,
                                  LocationWrapper paramLocation);

    /**
     * 更新地图位置
     * @param mapViewContext
     * @param location
     */
    public void updateLocation(IMapAssemblerContext mapViewContext, LocationWrapper location);

}
