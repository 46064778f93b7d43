/*
 * Wraps the native model check in NativeLib; modelCheck takes a dataset path, and the two on-check
 * methods pass state codes and the final string to the CheckCallback, which must be set first
 * because neither method checks for null.
 */
package com.alsavio.slam.jni;

import java.io.Serializable;

import unnamed.CheckCallback;

public class AlgorithmCheckJNI implements Serializable {

    private CheckCallback callback;

    static {
        System.loadLibrary("NativeLib");
    }

    public native void modelCheck(String datasetPath);

    /**
     * 状态更新回调
     */
    public void onCheckStateUpdate(int state) {
        callback.onCheckStateUpdate(state);
    }

    /**
     * 自检结束回调
     */
    public void onCheckFinish(String str) {
        callback.onCheckFinish(str);
    }

    public void setCallback(CheckCallback callback) {
        this.callback = callback;
    }
}
