/*
 * Declares how the map and its five operators (drawer, camera, tool, setting and callback) are
 * held, with typed getters and setters for each. In MetaMapAssembler, the shown implementation,
 * init connects them, and setMapListener registers the callback on the map; the lifecycle proxy
 * calls setMapListener again on resume.
 */
package com.autonavi.mapcontroller.controller;

import com.amap.api.maps.AMap;
import com.autonavi.mapcontroller.operator.IMapCamera;
import com.autonavi.mapcontroller.operator.IMapDrawer;
import com.autonavi.mapcontroller.operator.IMapOperatorCallback;
import com.autonavi.mapcontroller.operator.IMapSetting;
import com.autonavi.mapcontroller.operator.IMapTool;

/**
 * 地图构造器的状态
 *
 */
public interface IMapAssemblerContext<D extends IMapDrawer,
                                      C extends IMapCamera,
                                      T extends IMapTool,
                                      S extends IMapSetting,
                                      B extends IMapOperatorCallback> {

    // 获得 Map 相关属性
    B getMapCallback();

    C getMapCamera();

    D getMapDrawer();

    S getMapSetting();

    T getMapTool();

    // 生命周期实现
    void init();

    // 设置 Map 相关属性
    void setMap(AMap aMap);

    void setMapCallback(B callback);

    void setMapCamera(C camera);

    void setMapDrawer(D drawer);

    void setMapListener();

    void setMapSetting(S setting);

    void setMapTool(T tools);
}
