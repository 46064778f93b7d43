/*
 * Connects Unity's native graphics callbacks to the map renderer through one lazily created shared
 * instance: setting the graphics device initializes the map's GL state, and each render event
 * draws the map.
 */
package com.autonavi.custom;

import com.amap.api.maps.UnityGLRenderer;

public class CustomRendererHelper implements IUnityCallback{
    static CustomRendererHelper instance;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static CustomRendererHelper getInstance() {
        if (instance == null) {
            synchronized (CustomRendererHelper.class) {
                if (instance == null) {
                    instance = new CustomRendererHelper();
                }
            }
        }
        return instance;
    }

    @Override
    public void UnitySetGraphicsDevice(int deviceType) {
        // 初始化GL
        UnityGLRenderer.getInstance().initAMap();
    }

    @Override
    public void UnityRenderEvent(int eventId) {
        // 高德地图渲染调用
        UnityGLRenderer.getInstance().renderAMap();
    }
}
