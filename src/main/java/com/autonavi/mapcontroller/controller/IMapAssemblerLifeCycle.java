/*
 * Defines the lifecycle hooks that a host forwards to the map controller.
 */
package com.autonavi.mapcontroller.controller;

/**
 * 地图顶级控制器的生命周期代理
 *
 */

public interface IMapAssemblerLifeCycle {
    // 生命周期接口
    void onDestroy();
    void onPause();
    void onResume();
}
