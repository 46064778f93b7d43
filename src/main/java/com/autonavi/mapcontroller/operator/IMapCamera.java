package com.autonavi.mapcontroller.operator;

import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.model.CameraPosition;

/**
 * @describe 地图视角接口
 * 可记录上一次的地图视角，之后回到地图时恢复到相应状态
 */

public interface IMapCamera extends IMapOperatorInitializer {

    /**
     * 获取目前地图 camera 位置
     */
    CameraPosition getCameraPosition();

    float getCurrentZoom();

    /**
     * 用于记录上一次的 camera 位置，以便之后回到地图时恢复到相应状态
     */
    CameraPosition getLastCameraPosition();

    /**
     * isAnimate true animates the change. False applies it at once, which is how resumeCamera
     * restores.
     */
    void move(CameraUpdate update, boolean isAnimate);

    /**
     * 把目前 Camera 保存下来，便于之后回到当前状态
     * 记录上一次的 camera 位置
     */
    void onFinish();

    /**
     * 重置记录的地图状态
     */
    void resetLastCameraPosition();

    /**
     * 恢复记录的地图状态
     */
    void resumeCamera();

}
