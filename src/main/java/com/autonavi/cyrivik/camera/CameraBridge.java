/*
 * Stores camera settings and callback listeners as static fields of CameraState and declares the
 * callback interfaces those listeners implement. Each setter overwrites its CameraState field with
 * no check, so the last call wins. setCaptureState is the one setter that writes two fields.
 * getPathFromUri is a separate helper that turns a file URI string into a plain path.
 */
package com.autonavi.cyrivik.camera;

import android.net.Uri;

import com.autonavi.gdorientationlib.calculator.MidOrientationCalculator;

/**
 * 相机参数与回调的静态设置入口
 */
public class CameraBridge {
    public static boolean isSupported() {
        return true;
    }

    /**
     * Writes both CameraState fields in one call; a null message is stored as is.
     */
    public static void setCaptureState(boolean enabled, String message) {
        CameraState.captureStateEnabled = enabled;
        CameraState.captureStateMessage = message;
    }

    public static void setSavePath(String path) {
        CameraState.savePath = path;
    }

    public static void setCaptureInterval(int intervalMs) {
        CameraState.captureInterval = intervalMs;
    }

    /**
     * 设置触屏拍摄开关
     */
    public static void setTouchTakeEnabled(boolean enabled) {
        CameraState.touchTakeEnabled = enabled;
    }

    /**
     * 设置闪光灯开关
     */
    public static void setFlashEnabled(boolean enabled) {
        CameraState.flashEnabled = enabled;
    }

    /**
     * 设置音量键拍摄开关
     */
    public static void setVolumeKeyEnabled(boolean enabled) {
        CameraState.volumeKeyEnabled = enabled;
    }

    /**
     * 设置预览开关
     */
    public static void setPreviewEnabled(boolean enabled) {
        CameraState.previewEnabled = enabled;
    }

    /**
     * 设置显影开关
     */
    public static void setDevelopEnabled(boolean enabled) {
        CameraState.developEnabled = enabled;
    }

    /**
     * 注册拍摄回调监听
     */
    public static void setCaptureListener(CaptureListener listener) {
        CameraState.captureListener = listener;
    }

    /**
     * 注册相机信息回调监听
     */
    public static void setPhotoInfoListener(PhotoInfoListener listener) {
        CameraState.photoInfoListener = listener;
    }

    /**
     * 注册方向回调监听
     */
    public static void setOrientationListener(OrientationListener listener) {
        CameraState.orientationListener = listener;
    }

    /**
     * 设置预览时间
     */
    public static void setPreviewSecond(int previewSecond) {
        CameraState.previewSecond = previewSecond;
    }

    /**
     * 设置拍照时间
     */
    public static void setCaptureSecond(int captureSecond) {
        CameraState.captureSecond = captureSecond;
    }

    public static String getPathFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        // //file:///mnt/sdcard/DCIM/Camera/VID_20180723_020104.mp4
        // /mnt/sdcard/DCIM/Camera/VID_20180723_020104.mp4
        int index = uri.toString().indexOf("///");
        if (index < 0) {
            return null;
        }
        return uri.toString().substring(index+2);
    }
    /**
     * 方向变化回调
     */
    public interface OrientationListener {
        void onOrientationChanged(int yaw, int pitch, int roll,
            MidOrientationCalculator.DeviceOrientation deviceOrientation);
    }

    public interface CaptureListener {
        void onStart();

        void onStop();
    }

    public interface PhotoInfoListener {
        void onPhotoInfo(Double latitude, Double longitude, int batteryVoltage, int batteryCharge, String path);
    }

    /**
     * 张数变化回调
     */
    public interface ActionCallback {
        void onCaptureResult();

        void onCaptureClick();
    }

    public interface CountListener {
        void onCountSelected(int count);
    }

}
