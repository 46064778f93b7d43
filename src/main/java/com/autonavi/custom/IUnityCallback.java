package com.autonavi.custom;

/**
 * Callbacks from Unity's render thread to the native map renderer.
 */
public interface IUnityCallback {

    void UnitySetGraphicsDevice(int deviceType);

    void UnityRenderEvent(int eventId);
}
