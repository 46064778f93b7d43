/*
 * Shared base for focus drivers built on android.hardware.Camera. executeFocus(listener) marks a
 * focus as running, keeps the listener and hands off to the subclass's executeFocus(). The
 * subclass later calls notifyFocusStart and notifyFocusResult, which clear the running flag and
 * forward to the kept listener.
 */
package com.cyrivik.procamrealib.camera.camera1.focus;

import android.hardware.Camera;

import com.cyrivik.procamrealib.IFocusResultListener;

/**
 * 通过android.hardware.Camera API 实现的对焦方式抽象基类
 */
abstract public class BaseClassicFocusMode implements IFocusMode {
    private Camera mCamera = null;
    private boolean mIsFocusing = false;
    private IFocusResultListener mListener = null;

    public BaseClassicFocusMode(Camera camera) {
        this.mCamera = camera;
    }

    public Camera camera() {
        return mCamera;
    }

    @Override
    public void executeFocus(IFocusResultListener listener) {
        // Set before the subclass runs, so isFocusing is already true if it reports a result at
        // once. Only this overload sets the flag; calling executeFocus() directly leaves it
        // unchanged.
        this.mIsFocusing = true;
        // Each call replaces the listener, so a late result from an earlier focus goes to the
        // newest listener.
        this.mListener = listener;
        executeFocus();
    }

    @Override
    public boolean isFocusing() {
        return mIsFocusing;
    }

    @Override
    public abstract void cancelFocus();

    /**
     * 需要继承类实现对焦的方法
     */
    public abstract void executeFocus();

    /**
     * 当对焦操作完成时需要调用此类方法来通知对焦结果
     * <p>
     * 该方法可在子线程调用
     *
     * @param isSuccess 对焦操作是否成功
     */
    public void notifyFocusResult(boolean isSuccess) {
        //对焦操作完成标志位置否
        mIsFocusing = false;
        // With no listener the result is dropped, but isFocusing has still been cleared.
        if (mListener != null) {
            // 2：对焦成功，3：对焦失败
            mListener.onFocusFinished(isSuccess ? 2 : 3);
        }
    }

    /**
     * 当对焦操作开始时需要调用此方法来通知触发对焦操作
     * <p>
     * 该方法可在子线程调用
     */
    public void notifyFocusStart() {
        if (mListener != null) {
            mListener.onFocusStart();
        }
    }
}
