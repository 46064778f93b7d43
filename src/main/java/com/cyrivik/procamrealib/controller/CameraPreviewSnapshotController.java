/*
 * Runs burst capture from camera preview frames. startSnapshot posts MSG_SNAPSHOT to a main-looper
 * handler, and the handler calls takeOneSnap, which stamps the start time and asks the camera for
 * a preview snapshot. When picture bytes arrive in onTakePicture, pictureAvailable measures the
 * elapsed time, passes the picture to the listener while the burst is running, and schedules the
 * next MSG_SNAPSHOT after burstDelay minus that time, never less than 20 ms. cancelSnapshot sets
 * the stop flag and removes pending snaps under the same lock that pictureAvailable uses for
 * rescheduling. onPreviewCapture shows the bitmap through the preview controller and posts
 * MSG_STOP_PREVIEW to hide it after previewDelay.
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

public class CameraPreviewSnapshotController implements ISnapshotController, PictureImageCallback, IControllerForHandler {
    private final static String TAG = "CameraPreviewSnapshotController";
    private ICamera mCamera;
    private IPreviewController mPreviewController;
    private ISnapshotListener mSnapshotCallback;
    private int burstDelay;
    /**
     * Stays -1 until the first takeOneSnap; pictureAvailable measures each shot's duration from
     * this stamp.
     */
    private long preSnapshotTime = -1;
    /**
     * Volatile because it is written on the main thread and read in pictureAvailable from the
     * picture callback; starting as true means no picture reaches the listener before
     * startSnapshot.
     */
    private volatile boolean burstStopClicked = true;
    private boolean isBursting = false;

    /**
     * The handler holds this controller only weakly, so queued delayed messages do not keep it
     * reachable.
     */
    private Handler mBurstHandler = new WeakControllerHandler(this);

    public CameraPreviewSnapshotController(ICamera camera, int burstDelay) {
        mCamera = camera;
        this.burstDelay = burstDelay;
        // Registers this object with the camera, so preview, picture and error callbacks arrive
        // here.
        camera.setSnapshotCallback(this);
    }

    @Override
    public void takeOneSnap() {
        preSnapshotTime = System.currentTimeMillis();
        CLog.v(TAG, String.format(Locale.getDefault(), "\npreview take snap in %d", preSnapshotTime));
        OwnerIsNull.callIfNotNull(mSnapshotCallback, ISnapshotListener::onStartSnapShot);
        mCamera.takeSnapshotByPreview();
    }

    @Override
    public void hidePreviewImage() {
        mPreviewController.stopShowPreviewImageView();
    }

    @Override
    public boolean startSnapshot() {
        // A second start during a burst changes nothing and reports false.
        if (isBursting) {
            CLog.v(TAG, "startSnapshot: has been bursting.");
            return false;
        }
        CLog.v(TAG, "\n\n\nstartSnapshot: begin.");
        isBursting = true;
        burstStopClicked = false;
        // The first shot goes through the handler, so takeOneSnap always runs on the main looper.
        mBurstHandler.sendEmptyMessage(WeakControllerHandler.MSG_SNAPSHOT);

        return true;
    }

    @Override
    public synchronized boolean cancelSnapshot() {
        CLog.v(TAG, "cancelSnapshot: begin.");
        //先置位再停止
        burstStopClicked = true;
        isBursting = false;
        // A picture already in flight still arrives, but pictureAvailable checks the flag under
        // this same lock and will not schedule another snap.
        mBurstHandler.removeMessages(WeakControllerHandler.MSG_SNAPSHOT);

        return true;
    }

    @Override
    public boolean isSnapShotting() {
        return isBursting;
    }

    @Override
    @MainThread
    public void onDisplayOrientationChanged(int orientation) {
        CLog.v(TAG, "onDisplayOrientationChanged");
    }

    @Override
    @MainThread
    public void onPreviewCapture(Bitmap bitmap) {
        CLog.v(TAG, "onPreviewCapture");
        OwnerIsNull.callIfNotNull(bitmap, bmp -> {
            // Without a preview controller the bitmap is dropped and no hide message is posted.
            if (mPreviewController == null) return;
            mPreviewController.showPreviewImageView(bmp);
            dismissPreviewImageView();
        });
    }

    private void dismissPreviewImageView() {
        CLog.v(TAG, "dismissPreviewImageView");
        // A previewDelay of zero or less posts no hide message, so the image stays until something
        // else hides it.
        if (mPreviewController != null && mPreviewController.previewDelay() > 0) {
            mBurstHandler.sendEmptyMessageDelayed(WeakControllerHandler.MSG_STOP_PREVIEW, mPreviewController.previewDelay());
        }

    }

    @Override
    @WorkerThread
    public void onTakePicture(byte[] pictureByte, int degree, PictureInfo mPictureInfo) {
        CLog.v(TAG, "onTakePicture");
        // putSnapshotResult runs only for non-null bytes, and it runs before pictureAvailable.
        OwnerIsNull.callIfNotNull(pictureByte, picture -> pictureAvailable(
                picture,
                degree,
                CameraConfig.getInstance().putSnapshotResult(picture),
                mPictureInfo));
    }

    private void pictureAvailable(byte[] pictureByte, int degree, String result, PictureInfo mPictureInfo) {
        long mPreSnapshotTime = System.currentTimeMillis();
        // Example: a stamp of 1000 and a current time of 1350 give spaceTime 350.
        long spaceTime = mPreSnapshotTime - preSnapshotTime;

        // Appends the duration, so "r" becomes "r,350".
        result = new StringBuilder(result).append(",").append(spaceTime).toString();
        CLog.v(TAG, String.format(Locale.getDefault(), "pictureAvailable: use Time:%d", spaceTime));

        // mPictureInfo must be non-null here, because its actualShootInterval is written before
        // the listener is called.
        if (!burstStopClicked && mSnapshotCallback != null) {
            CLog.v(TAG, "pictureAvailable: pic back to activity");
            mPictureInfo.actualShootInterval = spaceTime;
            //有人在监听则回调
            mSnapshotCallback.available(pictureByte, degree, result, mPictureInfo);
        }
        //记录拍照用时
        CameraConfig.getInstance().setSnapCost(spaceTime);

        // Shares the lock with cancelSnapshot, so a cancel cannot slip between the flag check and
        // the post.
        synchronized (this) {
            if (!burstStopClicked) {
                //停止连拍则不再发送消息
                CLog.v(TAG, String.format(Locale.getDefault(), "pictureAvailable: will start next snap in %d", Math.max(burstDelay - spaceTime, 20)));
                // Example: burstDelay 500 and spaceTime 350 give a 150 ms wait; a spaceTime of 490
                // gives 20 ms.
                mBurstHandler.sendEmptyMessageDelayed(WeakControllerHandler.MSG_SNAPSHOT,
                        Math.max(burstDelay - spaceTime, 20));
            }
        }
    }

    @Override
    @MainThread
    public void onError(int errorCode, String msg) {
        // Error code 6 clears the stop flag, so later pictures are delivered and rescheduled
        // again; isBursting is not changed.
        if (errorCode == 6) {
            burstStopClicked = false;
        }

        CLog.v(TAG, "onError: errorCode:" + errorCode + ",errorMsg:" + msg);
        OwnerIsNull.callIfNotNull(mSnapshotCallback, callback -> callback.onSnapShotError(errorCode, msg));
    }

    @Override
    public void setPreviewController(@Nullable IPreviewController previewController) throws IllegalArgumentException {
        mPreviewController = previewController;
        // The controller is stored before the check, so it stays set even when the exception is
        // thrown; for example, burstDelay 300 with previewDelay 500 throws.
        if (previewController != null && burstDelay < previewController.previewDelay())
            throw new IllegalArgumentException(String.format(Locale.getDefault(),
                    "伙计，你设置的预览控制器返回的预览时间:%d,比连拍控制器的连拍间隔：%d还小，你说我咋控制。",
                    previewController.previewDelay(), burstDelay));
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

    public static class WeakControllerHandler extends Handler {
        static final int MSG_SNAPSHOT = 43981;
        static final int MSG_STOP_PREVIEW = MSG_SNAPSHOT + 1;
        private WeakReference<IControllerForHandler> controllerWeakReference;

        public WeakControllerHandler(@NonNull IControllerForHandler controller) {
            // Bound to the main looper, so takeOneSnap and hidePreviewImage run on the UI thread.
            super(Looper.getMainLooper());
            controllerWeakReference = new WeakReference<>(controller);
        }

        @Override
        public void handleMessage(Message msg) {
            // A collected controller makes every pending message a no-op.
            if (controllerWeakReference.get() == null) return;
            switch (msg.what) {
                case MSG_SNAPSHOT:
                    controllerWeakReference.get().takeOneSnap();
                    break;
                case MSG_STOP_PREVIEW:
                    controllerWeakReference.get().hidePreviewImage();
                    break;
                default:
                    break;

            }
        }
    }
}
