/*
 * Holds the open Camera in one static field so that the next opening can release the previous
 * device first. Both methods take the class lock, so setting and releasing do not interleave
 * across threads.
 */
package com.cyrivik.procamrealib.camera;

import android.hardware.Camera;

import com.cyrivik.procamrealib.util.CLog;

/**
 * 记住当前打开的相机设备：一台 android.hardware.Camera 同时只能被一个使用者持有，
 * 再次打开前先释放上一次打开的设备。
 */
public class CameraDeviceManager {

    private static Camera sCameraDevice;

    public static synchronized void setCameraDevice(Camera camera) {
        sCameraDevice = camera;
    }

    public static synchronized void releasePreCameraDevice() {
        if (sCameraDevice != null) {
            try {
                sCameraDevice.release();
            } catch (RuntimeException e) {
                CLog.v("CameraDeviceManager", "releasePreCameraDevice: " + e.getMessage());
            }
            sCameraDevice = null;
        }
    }
}
