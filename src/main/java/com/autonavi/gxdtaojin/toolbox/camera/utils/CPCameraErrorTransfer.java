/*
 * Turns raw camera, location and road-check error numbers into one set of CameraError codes with
 * hint text, and hands each non-zero code to every registered ErrorListener on the main thread.
 * Callers enter through reportCameraError, reportError or reportRoadError; onOrientationError also
 * reaches reportRoadError. Each entry point maps its input with a map* method, picks a hint, and
 * calls postError. postError drops NO_ERROR and either notifies at once or posts to the main
 * looper. Camera lifecycle events arrive through onOpr: mode changes update shotMode, which gates
 * camera errors and the OVER_TIME and OVER_SPEED codes. Pause and destroy attach and detach this
 * object as the road-check controller's orientation listener.
 */
package com.autonavi.gxdtaojin.toolbox.camera.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.LinkedList;
import java.util.List;

import com.autonavi.gxdtaojin.function.map.poiroad.CPPOIRoadCheckController;

/**
 * 异常状态转换 + 异常监听分发
 */
public class CPCameraErrorTransfer implements CPCameraOprCycleDelegate.OprCycleListener, CPPOIRoadCheckController.OnOrientationErrorListener {
    @Retention(RetentionPolicy.CLASS)
    public @interface CameraError {
    }
    /**
     * Codes delivered to ErrorListener; postError drops NO_ERROR (0), so listeners only ever see
     * it if notifyListeners is called directly.
     */
    public static final int NO_ERROR = 0;
    public static final int CAMERA_FAULT_1 = 1;
    public static final int CAMERA_FAULT_2 = 2;
    public static final int CAMERA_FAULT_3 = 3;
    public static final int CAMERA_FAULT_4 = 4;
    public static final int FOCUS_FAILED = 5;
    public static final int CAMERA_FAULT_6 = 6;
    public static final int CAMERA_FAULT_7 = 7;
    public static final int GPS_DISABLED = 8;
    public static final int WIFI_LOW_PRECISION = 9;
    public static final int LOW_PRECISION_NO_SHOT = 10;
    public static final int PHONE_CALIBRATION = 11;
    public static final int LOW_PRECISION_ALT = 12;
    public static final int SHOT_ORIENTATION_WRONG = 13;
    public static final int OVER_TIME = 14;
    public static final int OVER_SPEED = 15;
    public static final int LOCATION_FAILED = 16;

    /**
     * Shot mode last received through OPR_MODE_CHANGE, starting at 0; the value 1 enables
     * camera-error reports and the OVER_TIME and OVER_SPEED codes, and any other value suppresses
     * them.
     */
    public int shotMode = 0;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Listeners are called in insertion order; adding the same listener twice makes it receive
     * each error twice.
     */
    public List<ErrorListener> listeners = new LinkedList<>();

    /**
     * Last road error type and id seen by mapRoadErrorCode; -1 and null mean none yet, so the
     * first road error always passes the repeat check.
     */
    public int lastErrorCode = -1;
    public String lastRoadId = null;

    /**
     * 为用户提供相应的弹窗监听接口
     */
    public interface ErrorListener {
        /**
         * 根据错误提示信息，显示对应的弹窗
         *
         * @param errorCode 参考接口中对应的不同值
         * @param errorHint 对应errorCode的message
         *
         * @see CPCameraErrorTransfer#CAMERA_FAULT_1~CAMERA_FAULT_4
         * @see CPCameraErrorTransfer#CAMERA_FAULT_6
         * @see CPCameraErrorTransfer#CAMERA_FAULT_7
         * @see CPCameraErrorTransfer#FOCUS_FAILED
         * @see CPCameraErrorTransfer#GPS_DISABLED
         * @see CPCameraErrorTransfer#WIFI_LOW_PRECISION
         * @see CPCameraErrorTransfer#LOW_PRECISION_NO_SHOT
         * @see CPCameraErrorTransfer#LOW_PRECISION_ALT
         * @see CPCameraErrorTransfer#PHONE_CALIBRATION
         * @see CPCameraErrorTransfer#SHOT_ORIENTATION_WRONG
         * @see CPCameraErrorTransfer#OVER_TIME
         * @see CPCameraErrorTransfer#OVER_SPEED
         * @see CPCameraErrorTransfer#LOCATION_FAILED
         */
        @MainThread
        void onCameraError(@CameraError int errorCode, String errorHint);
    }

    /**
     * Target of the Runnable that postError posts from background threads, so it runs on the main
     * thread.
     */
    private void dispatch(int errorCode, String errorHint) {
        notifyListeners(errorCode, errorHint);
    }

    @Override
    public boolean onOpr(int opr, @Nullable Object data) {
        // Returns false for every operation, so in a dispatchCycleUntilHandled pass this listener
        // never counts as having handled the event.
        switch (opr) {
            case CPCameraOprCycleDelegate.OPR_PAUSE:
                // Road check error callbacks are attached on pause and detached on camera destroy.
                CPPOIRoadCheckController.getInstance().setOnOrientationErrorListener(this);
                break;
            // data is the new shot mode boxed as Integer, both from changeShotMode and from
            // registerListener's immediate replay; a null leaves shotMode unchanged.
            case CPCameraOprCycleDelegate.OPR_MODE_CHANGE:
                if (data != null) {
                    shotMode = (int) data;
                }
                break;
            // Clearing the listener on destroy stops the road-check controller from calling back
            // into this object once the camera is gone.
            case CPCameraOprCycleDelegate.OPR_CAMERA_DESTROY:
                CPPOIRoadCheckController.getInstance().setOnOrientationErrorListener(null);
        }
        return false;
    }

    @Override
    public void onOrientationError(int errorType, String errorId) {
        reportRoadError(errorType, errorId);
    }

    /**
     * Calls listeners synchronously on the calling thread; only postError switches to the main
     * thread, so direct callers must already be on it to honour ErrorListener's MainThread
     * contract.
     */
    public final void notifyListeners(@CameraError int errorCode, String errorHint) {
        for (ErrorListener errorListener : listeners) {
            errorListener.onCameraError(errorCode, errorHint);
        }
    }

    public final void postError(@CameraError int errorCode, String errorHint) {
        if (errorCode == NO_ERROR) {
            // 无错误,不需要通知监听者
            return;
        }
        // On the main looper listeners run immediately; otherwise the call is posted, and they run
        // later on the main thread in post order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            notifyListeners(errorCode, errorHint);
        } else {
            mainHandler.post(() -> dispatch(errorCode, errorHint));
        }
    }

    @CameraError
    public final int mapCameraErrorCode(int authoredCameraError) {
        switch (authoredCameraError) {
            case 1:
                return CAMERA_FAULT_1;
            case 2:
                return CAMERA_FAULT_2;
            case 3:
                return CAMERA_FAULT_3;
            case 4:
                return CAMERA_FAULT_4;
            case 5:
                return FOCUS_FAILED;
            case 6:
                return CAMERA_FAULT_6;
            case 7:
                return CAMERA_FAULT_7;
            case 0:
            default:
                return NO_ERROR;
        }
    }

    /**
     * Only inputs 5, 1, 2 and 3 get hint text; 4, 6, 7 and all others return the empty string,
     * which is still delivered together with their code.
     */
    public final String getErrorText(int error) {
        String errorHint = "";
        switch (error) {
            case 5:
                errorHint = "对焦失败，请重新开始拍摄";
                break;
            case 1:
            case 2:
            case 3:
                errorHint = "相机异常，请退出相机后重新进入拍摄";
                break;
        }
        return errorHint;
    }

    @CameraError
    public final int mapRoadErrorCode(int errorType, String errorId) {
        // A road error passes only when its type or id differs from the previous one. For example,
        // type 101 for road A yields WIFI_LOW_PRECISION, a second 101 for A yields NO_ERROR, and
        // then 101 for road B yields it again. The stored values change even for types that map to
        // NO_ERROR, so an unmapped type between two identical errors lets the second one through.
        // A null errorId is never suppressed, because lastRoadId becomes null and the check passes
        // again.
        if (lastRoadId == null || !lastRoadId.equals(errorId) || lastErrorCode != errorType) {
            lastErrorCode = errorType;
            lastRoadId = errorId;
            if (errorType == 101) {
                return WIFI_LOW_PRECISION;
            } else {
                if (errorType == 103 ||
                        errorType == 106 ||
                        errorType == 107 ||
                        errorType == 108) {
                    return GPS_DISABLED;
                }
            }
        }
        return NO_ERROR;
    }

    @CameraError
    public final int mapLocationErrorCode(int authored) {
        switch (authored) {
            case 8:
                return LOW_PRECISION_NO_SHOT;
            case 9:
                return PHONE_CALIBRATION;
            case 10:
                return LOW_PRECISION_ALT;
            case 11:
                return SHOT_ORIENTATION_WRONG;
            case 14:
                return shotMode == 1 ? OVER_TIME : NO_ERROR;
            case 15:
                return shotMode == 1 ? OVER_SPEED : NO_ERROR;
            case 16:
                return LOCATION_FAILED;
            default:
                return NO_ERROR;
        }
    }

    /**
     * 提示文字
     *
     * @param authored 错误码
     * @return 对应错误码的提示
     */
    public final String getErrorHint(int authored) {
        // Keyed by the same raw input as mapLocationErrorCode, not by the mapped code, which is
        // why reportError hands the raw value to both.
        String errorHint = "";
        switch (authored) {
            case 8:
                errorHint = "请开启GPS定位服务";
                break;
            case 9:
                errorHint = "定位精度低，请打开WIFI并稍后重试";
                break;
            case 10:
                errorHint = "定位精度低，无法拍照";
                break;
            case 11:
                errorHint = "请将手机转8字，以校准定位";
                break;
            case 14:
                errorHint = "时间晚了，请切换调大拍照时间间隔或手动拍以保证照片清晰";
                break;
            case 15:
                errorHint = "超速啦~请减速以确保照片压盖和清晰哦";
                break;
            case 16:
                errorHint = "定位获取失败，请重试";
                break;
        }
        return errorHint;
    }

    /**
     * 外部调用，转化并且发送相机异常报错
     */
    public void reportCameraError(int cameraError) {
        // Camera errors are dropped entirely unless shotMode is 1, whatever their code.
        if (shotMode == 1) {
            postError(mapCameraErrorCode(cameraError), getErrorText(cameraError));
        }
    }

    /**
     * 外部调用，转化并且发送相机异常报错
     */
    public void reportRoadError(int errorType, String errorId) {
        // Road errors carry no hint text, so listeners receive an empty string for them.
        postError(mapRoadErrorCode(errorType, errorId), "");
    }

    /**
     * 外部调用，转化并且发送相机异常报错
     */
    public void reportError(int authored) {
        postError(mapLocationErrorCode(authored), getErrorHint(authored));
    }

    /**
     * There is no duplicate check, and removeListener removes only the first occurrence of a
     * listener.
     */
    public void addListener(@NonNull ErrorListener listener) {
        listeners.add(listener);
    }

    public void removeListener(@NonNull ErrorListener listener) {
        listeners.remove(listener);
    }

    public void clearListeners() {
        listeners.clear();
    }
}
