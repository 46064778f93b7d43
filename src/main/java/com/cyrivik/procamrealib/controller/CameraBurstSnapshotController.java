/*
 * Runs a burst capture loop through messages on the main thread's queue. startSnapshot posts a
 * snapshot message, and the handler calls takeOneSnap, which records the start time and triggers
 * the camera. The camera's onTakePicture result is stored through CameraConfig and passed to
 * pictureAvailable. That method forwards the picture to the listener and, unless the burst was
 * cancelled, schedules the next shot so that shots start about burstDelay ms apart. Preview
 * bitmaps are shown through the preview controller, and a second message type hides them after its
 * preview delay.
 */
package com.cyrivik.procamrealib.controller;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.cyrivik.procamrealib.ICamera;
import com.cyrivik.procamrealib.PictureImageCallback;
import com.cyrivik.procamrealib.config.CameraConfig;
import com.cyrivik.procamrealib.model.PictureInfo;
import com.cyrivik.procamrealib.util.CLog;
import com.cyrivik.procamrealib.util.OwnerIsNull;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * 连拍控制器
 */
public class CameraBurstSnapshotController implements ISnapshotController, PictureImageCallback,
                                                      IControllerForHandler {

    private static final String TAG = "CameraBurstSnapshotController";

    private ICamera mCamera;
    private ISnapshotListener mSnapshotCallback;

    private IPreviewController mPreviewController;

    /**
     * Target interval in ms between the starts of two shots.
     */
    private int burstDelay;

    private long preSnapshotTime = -1L;
    /**
     * Starts true so that pictures arriving before startSnapshot are neither forwarded nor chained
     * to another shot. startSnapshot clears it and cancelSnapshot sets it.
     */
    private boolean burstStopClicked = true;
    /**
     * Set by startSnapshot and cleared only by cancelSnapshot, so a second start during a burst
     * returns false.
     */
    private boolean isBursting = false;

    private Handler mBurstHandler = new SnapshotHandler(this);

    /**
     * Holds the controller through a weak reference so that queued messages do not keep it
     * reachable, and messages that arrive after it has been collected are dropped. Because it is
     * bound to the main looper, takeOneSnap and hidePreviewImage run on the main thread.
     */
    public static class SnapshotHandler extends Handler {
        private WeakReference<IControllerForHandler> controllerWeakReference;

        public SnapshotHandler(@NonNull IControllerForHandler controller) {
            super(Looper.getMainLooper());
            controllerWeakReference = new WeakReference<>(controller);
        }

        static final int MSG_SNAPSHOT = 43981;
        static final int MSG_STOP_PREVIEW = 43982;

        @Override
        public void handleMessage(Message msg) {
            if (controllerWeakReference.get() == null) {
                return;
            }

            switch (msg.what) {
                case MSG_SNAPSHOT:
                    controllerWeakReference.get().takeOneSnap();
                    break;
                case MSG_STOP_PREVIEW:
                    controllerWeakReference.get().hidePreviewImage();
                    break;
            }
        }
    }

    public CameraBurstSnapshotController(ICamera camera, int burstTimeDelay) {
        mCamera = camera;
        burstDelay = burstTimeDelay; // 两次拍摄的间隔。
        // Registers this object with the camera as its PictureImageCallback.
        mCamera.setSnapshotCallback(this);
    }

    /**
     * 获取一张图的回调
     * 先控制是否回传给Activity
     * 然后是否要继续接着下一拍
     */
    private void pictureAvailable(byte[] imagePerByte, int orientationStateToComputeRotate,
                                  String imageFilePath, PictureInfo info) {

        // Time since takeOneSnap set preSnapshotTime, which is how long this one shot took.
        long usingTime = System.currentTimeMillis() - preSnapshotTime;

        //send picture back to activity
        CLog.v(TAG, String.format(Locale.getDefault(), "pictureAvailable: use Time:%d", usingTime));
        // The string returned by putSnapshotResult gets the elapsed ms appended after a comma, for
        // example ",800" for an 800 ms shot.
        imageFilePath += "," + usingTime;
        if (!burstStopClicked && mSnapshotCallback != null) {
            CLog.v(TAG, "pictureAvailable: pic back to activity");
            info.actualShootInterval = usingTime;
            mSnapshotCallback.available(imagePerByte, orientationStateToComputeRotate, imageFilePath, info);
        }
        CameraConfig.getInstance().setSnapCost(usingTime);

        //start Next Save
        synchronized (this) {
            if (!burstStopClicked) {
                CLog.v(TAG, String.format(Locale.getDefault(), "pictureAvailable: will start next snap in %d", Math.max(burstDelay - usingTime, 20)));
                mBurstHandler.sendEmptyMessageDelayed(SnapshotHandler.MSG_SNAPSHOT,
                                                      Math.max(burstDelay - usingTime, 20));
            }
        }
    }

    // **************implement ISnapshotController****************

    @Override
    public boolean startSnapshot() {
        if (isBursting) {
            CLog.v(TAG, "startSnapshot: has been bursting.");
            return false;
        }
        CLog.v(TAG, "\n\n\nstartSnapshot: begin.");
        isBursting = true;
        burstStopClicked = false;
        // The first shot is posted without delay, and pictureAvailable times the shots that
        // follow.
        mBurstHandler.sendEmptyMessage(SnapshotHandler.MSG_SNAPSHOT);
        return true;
    }

    @Override
    public boolean cancelSnapshot() {
        CLog.v(TAG, "cancelSnapshot: begin.");
        synchronized (this) {
            burstStopClicked = true;
            isBursting = false;
            // Only pending snapshot messages are removed, so a queued preview-hide message still
            // runs.
            mBurstHandler.removeMessages(SnapshotHandler.MSG_SNAPSHOT);
        }
        return true;
    }

    @Override
    public boolean isSnapShotting() {
        return isBursting;
    }

    @Override
    public void setPreviewController(@Nullable IPreviewController controller) throws IllegalArgumentException {
        // The controller is stored before the check, so it stays set even when the exception is
        // thrown. A 500 ms preview delay with a 500 ms interval passes, because only a strictly
        // smaller interval is rejected.
        mPreviewController = controller;
        if (mPreviewController != null &&
                burstDelay < mPreviewController.previewDelay()) {
            throw new IllegalArgumentException(String.format(Locale.getDefault(),
                                                             "伙计，你设置的预览控制器返回的预览时间:%d,比连拍控制器的连拍间隔：%d还大，你说我咋控制。",
                                                             mPreviewController.previewDelay(), burstDelay));
        }
    }

    @Override
    public void setSnapshotCallback(ISnapshotListener callback) {
        mSnapshotCallback = callback;
    }

    @Override
    public void setDisplayOrientation(int displayOrientation) {
        CLog.v(TAG, "setDisplayOrientation: orientation:" + String.valueOf(displayOrientation));
        OwnerIsNull.callIfNotNull(mCamera,
                                  camera -> camera.setDisplayOrientation(displayOrientation));
    }

    // *****************Implement IControllerForHandler*********************

    @Override
    public void takeOneSnap() {
        // pictureAvailable measures against this timestamp, so each shot's time includes the ISO
        // and compensation step and the capture call.
        preSnapshotTime = System.currentTimeMillis();
        CLog.v(TAG, String.format(Locale.getDefault(), "\npreview take snap in %d", preSnapshotTime));
        OwnerIsNull.callIfNotNull(mSnapshotCallback, ISnapshotListener::onStartSnapShot);
        mCamera.autoSetISOAndCompensation();
        mCamera.takeSnapshot();
    }

    @Override
    public void hidePreviewImage() {
        mPreviewController.stopShowPreviewImageView();
    }

    // *****************Implement PictureImageCallback*********************

    @MainThread
    @Override
    public void onPreviewCapture(Bitmap image) {
        CLog.v(TAG, "onPreviewCapture");
        // After the bitmap is shown, a hide message is queued. With a preview delay of 0 or less
        // nothing is queued, and the image stays until something else hides it.
        OwnerIsNull.callIfNotNull(image, bitmap -> {
            if (mPreviewController != null) {
                mPreviewController.showPreviewImageView(bitmap);
            }
            dismissPreviewImageView();
        });
    }

    @MainThread
    @Override
    public void onDisplayOrientationChanged(int displayOrientation) {
        CLog.v(TAG, "onDisplayOrientationChanged");
    }

    private void dismissPreviewImageView() {
        CLog.v(TAG, "dismissPreviewImageView");
        if (mPreviewController != null && mPreviewController.previewDelay() > 0) {
            mBurstHandler.sendEmptyMessageDelayed(
                    SnapshotHandler.MSG_STOP_PREVIEW, mPreviewController.previewDelay());
        }
    }

    @WorkerThread
    @Override
    public void onTakePicture(byte[] imagePerByte, int orientationStateToComputeRotate, PictureInfo info) {
        CLog.v(TAG, "onTakePicture");
        // With null image data pictureAvailable is not called, so this result schedules no further
        // shot.
        OwnerIsNull.callIfNotNull(imagePerByte, byteImage ->
                pictureAvailable(byteImage, orientationStateToComputeRotate,
                                 CameraConfig.getInstance().putSnapshotResult(byteImage), info));
    }

    @MainThread
    @Override
    public void onError(int errorCode, String errorMsg) {
        // For error code 6 the stop flag is cleared, so the next picture that arrives is forwarded
        // and schedules another shot. Other codes leave the flags unchanged, and the listener
        // receives every error.
        if (errorCode == 6) {
            burstStopClicked = false;
        }
        CLog.v(TAG, "onError: errorCode:" + String.valueOf(errorCode) + ",errorMsg:" + errorMsg);
        OwnerIsNull.callIfNotNull(mSnapshotCallback,
                                  listener -> listener.onSnapShotError(errorCode, errorMsg));
    }
}
