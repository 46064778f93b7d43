/*
 * Continuous focus driver. executeFocus registers a focus-move callback, switches the shared
 * ICameraParameters to continuous-picture mode and pushes them to the camera. After that, each
 * lens movement start is reported as a focus start and each stop as a successful result. Nothing
 * is reported until the camera first moves the lens, so isFocusing stays true until then.
 */
package com.cyrivik.procamrealib.camera.camera1.focus;

import android.annotation.TargetApi;
import android.hardware.Camera;

import com.cyrivik.procamrealib.camera.camera1.ICameraParameters;

/**
 * 连续对焦对焦方案
 */
@TargetApi(16)
public class ClassicContinuousFocusMode extends BaseClassicFocusMode {
    //回调对象
    private Callback mCallback = null;
    //参数对象
    private ICameraParameters mParameters = null;

    /**
     * 构造方法
     *
     * @param camera
     */
    public ClassicContinuousFocusMode(Camera camera, ICameraParameters parameters) {
        super(camera);
        mCallback = new Callback(this);
        mParameters = parameters;
    }

    /**
     * 取消对焦操作
     *
     * 连续对焦方案无法取消对焦
     */
    @Override
    public void cancelFocus() {
        //无
    }

    /*
     * 开始连续对焦操作
     **/
    @Override
    public void executeFocus() {
        // setAutoFocusMoveCallback exists from API level 16, which matches the @TargetApi(16) on
        // the class.
        if (camera() != null) {
            //设置连续对焦回调
            camera().setAutoFocusMoveCallback(mCallback);
            // The mode is written into the shared parameters object and only takes effect once
            // curParameters() is applied on the next line. Exceptions from setParameters are not
            // caught here.
            mParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            camera().setParameters(mParameters.curParameters());
        }
    }

    /**
     * 对焦操作回调
     */
    public static class Callback implements Camera.AutoFocusMoveCallback {
        //持有的对焦模式对象
        private BaseClassicFocusMode mMode = null;

        public Callback(BaseClassicFocusMode mode) {
            mMode = mode;
        }

        /**
         * 连续对焦操作开始与结束会触发回调该方法
         *
         * @param start  是否开始对焦
         * @param camera 相机数据
         */
        @Override
        public void onAutoFocusMoving(boolean start, Camera camera) {
            if (mMode != null) {
                // A move stop always counts as success, so the listener gets result 2 and never 3
                // from this driver.
                if (start) {
                    mMode.notifyFocusStart();
                } else {
                    //连续对焦方式默认成功，所有结束对焦操作实际就是通知对焦操作成功
                    mMode.notifyFocusResult(true);
                }
            }
        }
    }
}
