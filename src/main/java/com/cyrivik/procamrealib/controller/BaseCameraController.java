/*
 * Coordinates one camera and the snapshot controller that drives it, for burst, preview-snapshot
 * and single-shot capture. init must come first: it stores the flash, quality, gap and mode
 * settings, the state callback and the Activity, and builds the shared CameraPreviewController.
 * The camera is created lazily on first use and dropped in onPause, so the next call after a pause
 * builds a new one. When onCameraOpened, changeShotGap or setShotMode rebuilds the snapshot
 * controller, the current orientation, the preview controller and the snapshot listener are passed
 * to the new one, and per-mode focus, flash and picture-size settings go to the camera.
 */
package com.cyrivik.procamrealib.controller;

import android.app.Activity;
import android.view.Surface;
import android.view.TextureView;

import com.cyrivik.procamrealib.ICamera;
import com.cyrivik.procamrealib.camera.CameraFactory;
import com.cyrivik.procamrealib.camera.camera1.focus.ClassicFocusManager;
import com.cyrivik.procamrealib.config.CameraConfig;
import com.cyrivik.procamrealib.util.CLog;
import com.cyrivik.procamrealib.util.OwnerIsNull;

import java.util.Locale;

/**
 * camera控制器
 * 可切换逐拍 / 连拍 / 快拍
 */
public class BaseCameraController {
    private static final String TAG = "BaseCameraController";
    public static final String[] CAMERA_REQUIRED_PERMISSIONS = {
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    private boolean cameraOpened;
    private Activity activity;
    private CameraPreviewController previewController;
    private ISnapshotListener snapshotListener;
    private float shotGap;
    private boolean flash;
    private boolean quality;
    /**
     * Starts as an EmptyCameraController so calls made before the camera opens have a target. Only
     * updateSnapshotController replaces it, and a shotMode other than 1 or 2 leaves the current
     * one in place.
     */
    private ISnapshotController snapshotController = new EmptyCameraController();
    private int shotMode;
    private ICameraStateCallback mCameraStateCallback;

    private ICamera mCamera;

    /**
     * Reads activity and mCameraStateCallback, which init sets, so init must run before the first
     * call. Every camera operation here goes through this method, so all of them share one
     * instance until onPause clears it.
     */
    private ICamera curCamera() {
        if (mCamera == null) {
            mCamera = CameraFactory.getCamera(activity, mCameraStateCallback);

        }
        return mCamera;
    }

    /**
     * 必须首先被调用的方法
     * 整个Controller可以协调配合
     * 为其设置内部参数
     *
     * @param activity 核心activity
     */
    public void init(Activity activity,
                     ICameraStateCallback callback,
                     boolean hasFlash,
                     boolean highQuality,
                     float shotGap,
                     int shotMode) {
        CLog.v(TAG, String.format(Locale.getDefault(),
                "init with flash(%b) / quality(%b) / shotGap(%f) / shotMode(%d)",
                hasFlash, highQuality, shotGap, shotMode));
        this.activity = activity;
        this.shotMode = shotMode;
        this.shotGap = shotGap;


        this.flash = hasFlash;
        this.quality = highQuality;

        CameraConfig.getInstance().init();
        this.mCameraStateCallback = callback;

        this.previewController = new CameraPreviewController(activity);
    }

    public void onResume() {
        curCamera().onResume();
    }

    /**
     * 暂停相机，并释放当前相机实例。
     */
    public void onPause() {
        curCamera().onPause();
        // Clearing the reference makes the next curCamera call build a new camera. A snapshot
        // controller built earlier still holds the old instance until it is rebuilt.
        mCamera = null;
    }

    public void setPreviewTime(int time) {
        previewController.setPreviewDelay(time);
    }

    public CameraPreviewController getPreviewController() {
        return previewController;
    }

    public void setPreviewListener(IPreviewShowListener previewShowListener) {
        OwnerIsNull.callIfNotNull(previewController,
                controller -> controller.setPreviewListener(previewShowListener));
    }

    public void setSnapshotCallback(ISnapshotListener callback) {
        OwnerIsNull.callIfNotNull(snapshotController,
                controller -> controller.setSnapshotCallback(callback));
        // Kept so that each controller built later by updateSnapshotController receives the same
        // listener.
        this.snapshotListener = callback;
    }

    /**
     * 从外部告知此Controller当前的Activity方向（对应UI）
     */
    public void updateCameraOrientation(int orientation) {
        OwnerIsNull.callIfNotNull(snapshotController,
                controller -> controller.setDisplayOrientation(orientation));
    }

    public void onCameraOpened() {
        CLog.v(TAG, "camera opened");
        cameraOpened = true;

        // Once this flag is set, later gap and mode changes rebuild the controller at once instead
        // of only storing the value.
        updateSnapshotController(shotMode, shotGap);
    }

    public ISnapshotController getSnapshotController() {
        return snapshotController;
    }

    public TextureView getCameraPreviewView() {
        return curCamera().getPreviewView();
    }

    /**
     * 改变连拍间隔
     */
    public void changeShotGap(float shotGap) {
        // The gap is stored even when the camera is not open yet, so onCameraOpened later builds
        // the controller with the new gap.
        this.shotGap = shotGap;
        if (cameraOpened) {
            CLog.v(TAG, "shotGap changed:" + String.valueOf(shotGap));
            updateSnapshotController(shotMode, shotGap);
        } else {
            CLog.v(TAG, "shotGap failed");
        }
    }

    public void setShotMode(int shotMode) {
        // Asking for the current mode again returns before anything is rebuilt, so an active
        // controller is not replaced.
        if (this.shotMode == shotMode) {
            return;
        }
        this.shotMode = shotMode;
        if (cameraOpened) {
            CLog.v(TAG, "shotMode changed:" + String.valueOf(shotMode));
            updateSnapshotController(shotMode, shotGap);
        } else {
            CLog.v(TAG, "shotMode failed");
        }

    }

    /**
     * 开关闪光灯
     */
    public void changeFlashState(boolean flash) {
        // Flash changes only while no capture is running. When the change is skipped, the stored
        // flash flag also stays unchanged, and mode 2 reapplies that stored value on its next
        // rebuild.
        if (snapshotController != null && !snapshotController.isSnapShotting()) {
            CLog.v(TAG, "flash changed:" + String.valueOf(flash));
            curCamera().changeFlash(flash);
            this.flash = flash;
        }
    }

    /**
     * 改变图片质量
     */
    public void changePhotoQuality(boolean quality) {
        curCamera().changePicSize(quality);
        // Mode 2 reapplies the stored value on its next rebuild, while mode 1 always passes false
        // to changePicSize.
        this.quality = quality;
    }

    /**
     * 改变对焦区域
     */
    public void changeFocusArea(int x, int y) {
        //连拍模式下不改变对焦区域
        if (shotMode != 1) {
            CLog.v(TAG, "area changed");
            curCamera().changeFocusArea(x, y);
        }
    }

    /**
     * Converts the display rotation constant to degrees, for example Surface.ROTATION_90 gives 90.
     * Any value other than the four constants leaves 0.
     */
    public int getDisplayOrientation() {
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        return degrees;
    }

    // ************摄像头 / 快拍操作接口***************//

    public boolean isFlashOpen() {
        return curCamera().isFlashOpen();
    }

    public int getMaxZoom() {
        return curCamera().getMaxZoom();
    }

    public boolean isZoomSupported() {
        return curCamera().isZoomSupported();
    }

    public void setZoom(int zoom) {
        // Like the flash change, a zoom request is ignored while a capture is in progress.
        if (snapshotController != null && !snapshotController.isSnapShotting()) {
            curCamera().setZoom(zoom);
        }
    }


    /**
     * Each call builds a new controller for the mode. Mode 1 also sets auto focus and passes false
     * for both flash and picture size. Mode 2 sets continuous focus and uses the stored flash and
     * quality values.
     */
    private void updateSnapshotController(int shotMode, float shotGap) {
        CLog.v(TAG, "updateSnapshotController begin.");
        switch (shotMode) {
            case 1:
                // A gap of exactly 4 selects the preview snapshot controller at a fixed 500 ms.
                // Any other gap is converted to milliseconds for burst, so 2.5 gives 2500 ms and
                // 0.5 gives 500 ms. A burst interval below the preview delay (500 ms by default)
                // makes setPreviewController below throw IllegalArgumentException.
                if (shotGap == 4) {
                    CLog.v(TAG, "updateSnapshotController trans to preview snapshot.");
                    snapshotController = new CameraPreviewSnapshotController(curCamera(), 500);
                } else {
                    CLog.v(TAG, "updateSnapshotController trans to burst snapshot.");
                    snapshotController = new CameraBurstSnapshotController(curCamera(), Math.round(shotGap * 1000));
                }
                curCamera().setFocusMode(ClassicFocusManager.AUTO_FOCUS_MODE);
                curCamera().changeFlash(false);
                curCamera().changePicSize(false);
                break;
            case 2:
                CLog.v(TAG, "updateSnapshotController trans to snapshot.");
                snapshotController = new CameraSnapshotController(curCamera());
                curCamera().setFocusMode(ClassicFocusManager.CONTINUOUS_FOCUS_MODE);
                curCamera().changeFlash(flash);
                curCamera().changePicSize(quality);

                break;
        }
        // Hides any preview image left by the previous controller before the new one takes over,
        // then passes on orientation, preview controller and listener. If setPreviewController
        // throws, snapshotController already points at the new controller, but its listener has
        // not been set.
        previewController.stopShowPreviewImageView();
        snapshotController.setDisplayOrientation(getDisplayOrientation());
        snapshotController.setPreviewController(previewController);
        snapshotController.setSnapshotCallback(snapshotListener);
    }
}
