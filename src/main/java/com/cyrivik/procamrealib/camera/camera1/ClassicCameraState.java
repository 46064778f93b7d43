/*
 * Tracks the legacy camera's current state as a single bit value and notifies one listener when a
 * state change begins and when it is done. The values are distinct powers of two, so isState can
 * test against several states OR-ed together. changeToState fires both notifications back to back,
 * while the split methods let a caller do work between them.
 */
package com.cyrivik.procamrealib.camera.camera1;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ClassicCameraState {
    public static final int CAMERA_NONE = 0x1;
    public static final int CAMERA_INIT = 0x2;
    public static final int CAMERA_PREVIEW = 0x4;
    public static final int CAMERA_FOCUS = 0x8;
    public static final int CAMERA_TAKING_PIC = 0x10;
    public static final int CAMERA_TAKING_PIC_AFTER_FOCUS = 0x20;
    public static final int CAMERA_RELEASE = 0x40;
    public static final int CAMERA_WAITING_RELEASE = 0x80;
    public static final int CAMERA_FOCUS_ERROR = 0x100;
    private int mCurState = CAMERA_NONE;
    private OnCameraStateListener mListener;

    public ClassicCameraState(OnCameraStateListener listener) {
        this.mListener = listener;
    }

    public void afterChangeState(int state) {
        if (mListener != null)
            mListener.onAfterStateDone(state);
    }

    public void beginToChangeState(int state) {
        // The stored state is updated before the listener hears the begin notification, so
        // curState already returns the new value inside onBeforeStateDoes.
        this.mCurState = state;
        if (mListener != null)
            mListener.onBeforeStateDoes(state);
    }

    public void changeToState(int state) {
        beginToChangeState(state);
        afterChangeState(state);
    }

    public int curState() {
        return mCurState;
    }

    public boolean isState(int state) {
        // Tests any overlap of bits: isState(CAMERA_PREVIEW | CAMERA_FOCUS) is true when the
        // current state is 0x4 or 0x8.
        return (state & mCurState) != 0;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface CameraState {
    }

    @Override
    public String toString() {
        String strState = "CAMERA_NONE";
        // Values without a case here, such as CAMERA_FOCUS_ERROR, keep the CAMERA_NONE label.
        switch (mCurState) {
            case CAMERA_NONE:
                strState = "CAMERA_NONE";
                break;
            case CAMERA_INIT:
                strState = "CAMERA_INIT";
                break;
            case CAMERA_PREVIEW:
                strState = "CAMERA_PREVIEW";
                break;
            case CAMERA_FOCUS:
                strState = "CAMERA_FOCUS";
                break;
            case CAMERA_TAKING_PIC:
                strState = "CAMERA_TAKING_PIC";
                break;
            case CAMERA_RELEASE:
                strState = "CAMERA_RELEASE";
                break;
            case CAMERA_WAITING_RELEASE:
                strState = "CAMERA_WAITING_RELEASE";
                break;
        }
        return strState;
    }

    public interface OnCameraStateListener {
        void onBeforeStateDoes(int state);

        void onAfterStateDone(int state);
    }
}
