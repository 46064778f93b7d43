/*
 * Owns an ImageView that shows a captured preview bitmap and hides it again later. A snapshot
 * controller calls showPreviewImageView with a bitmap, then stopShowPreviewImageView, and reads
 * previewDelay to schedule the hide. The last camera state reported through onStateChange decides
 * whether hiding also notifies the listener.
 */
package com.cyrivik.procamrealib.controller;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.MainThread;
import androidx.annotation.WorkerThread;

import com.cyrivik.procamrealib.util.CLog;

public class CameraPreviewController implements IPreviewController,
                                                CameraOperateStateManager.OnCameraOperateState {
    private static final String TAG = "CameraPreviewController";
    /**
     * In milliseconds, used by the one-argument constructor.
     */
    private static final int DEFAULT_PREVIEW_DELAY = 500;

    protected IPreviewShowListener mPreviewListener;

    /**
     * Created here but not attached to any layout by this class; callers get it through
     * getPreviewImageView. It starts GONE with a black background, and because it is clickable it
     * takes touches on its area while visible.
     */
    private ImageView mPreviewImageView;

    protected Activity mActivity;

    private int previewDelay;
    /**
     * Starts at 0, which matches no known state, so onPreviewHide is not called until a state
     * manager has reported CAMERA_SHOW_IMAGE.
     */
    private int curState;

    public CameraPreviewController(Activity activity) {
        this(activity, DEFAULT_PREVIEW_DELAY);
    }

    public CameraPreviewController(Activity activity, int previewDelay) {
        mActivity = activity;
        this.previewDelay = previewDelay;
        mPreviewImageView = new ImageView(activity);
        mPreviewImageView.setVisibility(View.GONE);
        mPreviewImageView.setClickable(true);
        mPreviewImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mPreviewImageView.setBackgroundColor(Color.BLACK);
    }

    public ImageView getPreviewImageView() {
        return mPreviewImageView;
    }

    @Override
    public int previewDelay() {
        return previewDelay;
    }

    public void setPreviewDelay(int delay) {
        previewDelay = delay;
    }

    public void setPreviewListener(IPreviewShowListener listener) {
        mPreviewListener = listener;
    }

    @MainThread
    @Override
    public void showPreviewImageView(Bitmap previewBitmap) {
        // A null bitmap leaves both the view and the listener untouched.
        if (mPreviewImageView == null || previewBitmap == null) {
            return;
        }

        if (mPreviewImageView.getVisibility() != View.VISIBLE) {
            mPreviewImageView.setVisibility(View.VISIBLE);
        }

        mPreviewImageView.setImageBitmap(previewBitmap);
        if (mPreviewListener != null) {
            mPreviewListener.onPreviewShow();
        }
    }

    @WorkerThread
    @Override
    public void stopShowPreviewImageView() {
        CLog.v(TAG, "stopShowPreviewImageView:" + System.currentTimeMillis());
        // The view change is posted to the UI thread, so callers on any thread can use this
        // method. curState is read when the posted code runs, not at the time of the call.
        mActivity.runOnUiThread(() -> {
            if (mPreviewImageView != null) {
                mPreviewImageView.setImageBitmap(null);
                mPreviewImageView.setVisibility(View.GONE);
            }

            if (curState == CameraOperateStateManager.CAMERA_SHOW_IMAGE
                    && mPreviewListener != null) {
                mPreviewListener.onPreviewHide();
            }
        });
    }

    @Override
    public void onStateChange(int shotMode, int state) {
        // Only records the state, so it stays 0 unless this object is registered with a
        // CameraOperateStateManager.
        this.curState = state;
    }
}
