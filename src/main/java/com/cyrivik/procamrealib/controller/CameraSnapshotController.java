/*
 * Single-shot capture with no burst state. startSnapshot calls takeOneSnap at once, which notifies
 * the listener and asks the camera for a full snapshot. When picture bytes arrive, onTakePicture
 * first hides any preview image, then stores the result string through CameraConfig and forwards
 * everything to the listener. cancelSnapshot always reports true and isSnapShotting always reports
 * false, since nothing is queued.
 */
package com.cyrivik.procamrealib.controller;

import android.graphics.Bitmap;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.cyrivik.procamrealib.ICamera;
import com.cyrivik.procamrealib.PictureImageCallback;
import com.cyrivik.procamrealib.config.CameraConfig;
import com.cyrivik.procamrealib.model.PictureInfo;
import com.cyrivik.procamrealib.util.CLog;
import com.cyrivik.procamrealib.util.OwnerIsNull;

public class CameraSnapshotController implements ISnapshotController, PictureImageCallback, IControllerForHandler {
    private final static String TAG = "CameraSnapshotController";

    private ICamera mCamera;
    private IPreviewController mPreviewController;

    private ISnapshotListener mSnapshotCallback;

    public CameraSnapshotController(ICamera camera) {
        mCamera = camera;
        // Registers this object with the camera, so picture and error callbacks arrive here.
        camera.setSnapshotCallback(this);
    }

    @Override
    public void takeOneSnap() {
        CLog.v(TAG, "\npreview take snap");
        OwnerIsNull.callIfNotNull(mSnapshotCallback, ISnapshotListener::onStartSnapShot);
        mCamera.takeSnapshot();
    }

    @Override
    public void hidePreviewImage() {
        // Dereferences mPreviewController directly, so a preview controller must be set first.
        mPreviewController.stopShowPreviewImageView();
    }

    @Override
    public boolean startSnapshot() {
        CLog.v(TAG, "\n\n\nstartSnapshot: begin. But I'm snap shot just directly takeOneSnap");
        takeOneSnap();

        return true;
    }

    @Override
    public boolean cancelSnapshot() {
        // Reports success because each snapshot is a single direct call and nothing is pending.
        return true;
    }

    @Override
    public boolean isSnapShotting() {
        return false;
    }

    @Override
    @MainThread
    public void onDisplayOrientationChanged(int orientation) {
        CLog.v(TAG, "onDisplayOrientationChanged");
    }

    @Override
    @MainThread
    public void onPreviewCapture(Bitmap bitmap) {
        // The preview bitmap is only logged; it is never shown.
        CLog.v(TAG, "onPreviewCapture");
    }

    private void dismissPreviewImageView() {
        // Safe to call with no preview controller set; it does nothing then.
        OwnerIsNull.callIfNotNull(mPreviewController, IPreviewController::stopShowPreviewImageView);
    }

    @Override
    @WorkerThread
    public void onTakePicture(byte[] pictureByte, int degree, PictureInfo mPictureInfo) {
        CLog.v(TAG, "onTakePicture");
        // Runs before the null check, so the preview is hidden even when no picture bytes came
        // back.
        dismissPreviewImageView();
        OwnerIsNull.callIfNotNull(pictureByte, picture -> pictureAvailable(
                picture,
                degree,
                CameraConfig.getInstance().putSnapshotResult(picture),
                mPictureInfo));
    }

    private void pictureAvailable(byte[] pictureByte, int degree, String result, PictureInfo mPictureInfo) {
        CLog.v(TAG, "pictureAvailable: use Time:none");
        // No elapsed time is appended, so the listener receives putSnapshotResult's string
        // unchanged.
        OwnerIsNull.callIfNotNull(mSnapshotCallback, callback -> callback.available(pictureByte, degree, result, mPictureInfo));
    }

    @Override
    @MainThread
    public void onError(int errorCode, String msg) {
        CLog.v(TAG, "onError: errorCode:" + errorCode + ",errorMsg:" + msg);
        OwnerIsNull.callIfNotNull(mSnapshotCallback, callback -> callback.onSnapShotError(errorCode, msg));
    }

    @Override
    public void setPreviewController(@Nullable IPreviewController previewController) throws IllegalArgumentException {
        // Any preview controller is accepted; there is no delay check because there is no burst
        // interval.
        mPreviewController = previewController;
    }

    @Override
    public void setSnapshotCallback(ISnapshotListener listener) {
        mSnapshotCallback = listener;
    }

    @Override
    public void setDisplayOrientation(int orientation) {
        CLog.v(TAG, "setDisplayOrientation: orientation:" + orientation);
        OwnerIsNull.callIfNotNull(mCamera, camera -> camera.setDisplayOrientation(orientation));
    }
}
