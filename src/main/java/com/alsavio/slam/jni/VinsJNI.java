/*
 * Bridges the app to the SLAM engine in NativeLib. Native instance methods configure it (init or
 * initYH with a ConfigData, save options, device parameters, thresholds) and drive capture,
 * relocation, loop and multi-loop detection; static natives take camera frames as YUV planes and
 * exchange view and path data. The public void on-state methods forward each engine event to one
 * PlayerEventListener method whose name does not match the event, so a maintainer must follow the
 * mapping, for example onRunningState to onStart and onRelocateState to onStop.
 */
package com.alsavio.slam.jni;

import android.view.Surface;

import com.alsavio.slam.data.VinsOutputData;

import java.io.Serializable;
import java.nio.ByteBuffer;

import unnamed.PlayerEventListener;

public class VinsJNI implements Serializable {

    /**
     * Set through setCallback; every on-state method dereferences it without a null check, so it
     * must be set before events arrive.
     */
    private PlayerEventListener callback;

    static {
        // Runs once when the class is first initialized; AlgorithmCheckJNI loads the same library,
        // and a repeat load in the same class loader is ignored.
        System.loadLibrary("NativeLib");
    }

    /**
     * Returns a fixed string without calling into the native library.
     */
    public static final String getGitCommitId() {
        return "2c959975";
    }

    public native void init(ConfigData config);

    public native void initYH(ConfigData config);

    public native void isSave(
            boolean isSaveImage,
            boolean isSaveTrajectory,
            boolean isSaveKeypoints,
            String trajectorySavePath,
            String imageSavePath);

    public native void setCollectMode(String methodName);

    public native void setDebug(boolean cmd);

    public native void startCapture(int cmd, String chargePath);

    public native void startCaptureYh();

    public native void startLoopDetect();

    public native void startRelocate(String relocPath);

    public native void stopRelocate();

    public native void skipRelocate(String relocPath);

    public native String getRelocImageOnRoad(String imagePath);

    public native String getLoopDetectImage();

    public native String getSlamVersion();

    public native void startMultiDetectSecond();

    public native void release();

    public native void setDeviceParam(String name, float fx, float fy, float cx, float cy,
                                      float d0, float d1, float d2, float d3, float qx, float qy,
                                      float qz, float qw, float tx, float ty, float tz,
                                      boolean isCornerFeature);

    public native boolean getOverlapStatus();

    public native boolean getRelocSucc();

    public native boolean setThreshold(double azimuth, int confidence);

    /* --------------------------事件回调监听-------------------------------- */

    // 闲置状态
    public void onIdleState(String name) {
        // The idle state arrives with a name string, which is passed on as onUrl.
        callback.onUrl(name);
    }

    // 初始化识别中
    public void onRecognitionState() {
        callback.onPause();
    }

    // 正常运行中
    public void onRunningState() {
        callback.onStart();
    }

    // 初始化识别进度
    public void onRecognitionProgressUpdate(double progress) {
        callback.onProgress(progress);
    }

    // 错误行为回调
    public void onReceiveErrorBehavior(int errorMessage) {
        callback.onStatusChanged(errorMessage);
    }

    // 等待重新定位
    public void onWaitRelocateState(int waitReloc, String relocPath) {
        // Both the wait code and the relocation path are passed on unchanged as onWarning.
        callback.onWarning(waitReloc, relocPath);
    }

    // 正在重新定位
    public void onRelocateState() {
        callback.onStop();
    }

    // 回环检测成功
    public void onLoopDetectionSuccessState() {
        callback.onComplete();
    }

    // 回环检测中
    public void onLoopDetectionState(String chargeImage) {
        callback.onTitle(chargeImage);
    }

    // 图像帧输入
    public static native void onImageAvailable(
            ByteBuffer imageY, ByteBuffer imageU, ByteBuffer imageV,
            int width, int height, int strideY, int strideUV, int stridePixel,
            long timestamp, Surface cameraSurface);

    // 图像帧输入
    public static native void onImageAvailableForYh(
            ByteBuffer imageY, ByteBuffer imageU, ByteBuffer imageV,
            int width, int height, int strideY, int strideUV, int stridePixel,
            long timestamp, Surface cameraSurface);

    // 记录图像
    public static native void onImageRecord(
            ByteBuffer imageY, ByteBuffer imageU, ByteBuffer imageV,
            int width, int height, int strideY, int strideUV, int stridePixel,
            long timestamp, Surface cameraSurface);

    // 多环检测中
    public void onMultiDetectionState() {
        callback.onResume();
    }

    // 多环行走中
    public void onMultiRunningState() {
        callback.onRelease();
    }

    // 多环等待重新定位
    public void onMultiWaitRelocateState(int relocId, String imagePath) {
        // The id and image path reach the listener through onError, alongside the other state
        // forwards.
        callback.onError(relocId, imagePath);
    }

    // 多环重新定位
    public void onMultiRelocateState() {
        callback.onPrepared();
    }

    // 更新视图信息
    public static native void updateViewInfo(VinsOutputData vinsRes, VinsOutputData circleRes);

    // 获取优化后的路径
    public static native float[] updateRefinePath(int mode);

    // 运行过程中的告警状态
    public void onRunningWarn(int warn) {
        callback.onBufferChanged(warn);
    }

    /**
     * Replaces any earlier listener; the static natives do not use it.
     */
    public void setCallback(PlayerEventListener callback) {
        this.callback = callback;
    }

}
