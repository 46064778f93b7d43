/*
 * One-shot autofocus driver. executeFocus reports a start and restarts the camera's autoFocus. The
 * nested Callback then relays the camera's success flag to the base class, which reports the
 * result to the listener.
 */
package com.cyrivik.procamrealib.camera.camera1.focus;

import android.graphics.Rect;
import android.hardware.Camera;

import com.cyrivik.procamrealib.camera.camera1.ICameraParameters;

import java.util.ArrayList;
import java.util.List;

public class ClassicAutoFocusMode extends BaseClassicFocusMode {
    //回调对象
    private Callback mCallback = null;
    //3A区域列表
    private List<Camera.Area> defaultAreaList = new ArrayList<>();

    public ClassicAutoFocusMode(Camera camera, ICameraParameters parameters) {
        super(camera);
        //创建回调对象
        mCallback = new Callback(this);
        // 设置3A区域
        defaultAreaList.add(new Camera.Area(new Rect(-500, -500, 500, 500), 500));
    }

    @Override
    public void cancelFocus() {
        if (camera() != null) {
            try {
                camera().cancelAutoFocus();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void executeFocus() {
        if (camera() != null) {
            try {
                //通知对焦操作开始
                notifyFocusStart();
                // Cancels any run still in progress and releases a focus left locked by an earlier
                // run before the new autoFocus starts.
                camera().cancelAutoFocus();
                camera().autoFocus(mCallback);
            } catch (Exception e) {
                e.printStackTrace();
                // A failure to start is reported as a failed focus, which also clears isFocusing.
                // If camera() is null nothing is reported at all, and isFocusing stays true after
                // executeFocus(listener).
                notifyFocusResult(false);
            }
        }
    }

    /**
     * 对焦操作回调
     */
    public static class Callback implements Camera.AutoFocusCallback {
        //持有的对焦模式对象
        private BaseClassicFocusMode mMode = null;

        public Callback(BaseClassicFocusMode mode) {
            mMode = mode;
        }

        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            if (mMode != null) {
                mMode.notifyFocusResult(success);
            }
        }
    }
}
