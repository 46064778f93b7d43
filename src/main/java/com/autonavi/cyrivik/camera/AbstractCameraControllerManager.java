/*
 * Drives one android.hardware.Camera for a capture screen. openCamera or reload gets the device,
 * and startPreview sets JPEG quality, picture size, continuous focus and a 90-degree display
 * before previewing; zoom, flash and focus then read and write its parameters. takePicture hands
 * the JPEG to onPictureTaken, which writes it to a timestamped file, calls the static action
 * callback and, unless paused, posts MSG_UPDATE_UI. Progress is tracked in the inner CameraState
 * and CommandEvent fields, while settings come from the package's static CameraState class,
 * written out in full because the inner enum hides its name. init must run before registerSensors.
 */
package com.autonavi.cyrivik.camera;

import android.content.Context;
import android.content.res.Resources;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import com.autonavi.gdorientationlib.calculator.MidOrientationCalculator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;


/**
 * 老相机（android.hardware.Camera）的控制器：打开/释放相机、预览、对焦、变焦、闪光灯、拍照存图，
 * 以及方向传感器。拍好的图存进 setTakePath 给的目录后，向页面发 MSG_UPDATE_UI。
 */
public abstract class AbstractCameraControllerManager implements Camera.PictureCallback, SensorEventListener {

    /**
     * autoFocus sets AUTO_FOCUSING, and its callback or cancelAutoFocus returns it to IDLE;
     * takePicture sets TAKING_PICTURE, which onPictureTaken leaves in place, so only
     * setCameraState clears it.
     */
    public enum CameraState {
        IDLE, AUTO_FOCUSING, TAKING_PICTURE
    }

    /**
     * takePicture records CLICK_TAKE_PIC and the focus callback resets it to IDLE; FIRST_IN_FOCUS
     * and TOUCH_SCREEN are set only through setCommandEvent.
     */
    public enum CommandEvent {
        IDLE, FIRST_IN_FOCUS, TOUCH_SCREEN, CLICK_TAKE_PIC
    }

    public interface OnAccurcyLowListener {
        void onAccurcyLow(String msg);
    }

    public interface ManagerListener extends OnAccurcyLowListener {
    }

    /**
     * The screen supplies the sensor service, the shared preferences, the files directory and the
     * focus marker view.
     */
    protected final CameraBaseActivity mContext;
    protected final Handler mHandler;
    protected SurfaceHolder mSurfaceHolder;
    protected final Resources mResources;
    protected final OnAccurcyLowListener mAccurcyLowListener;

    protected Camera mCamera;
    protected File mPictureFile;
    private String mTakePath;
    private CameraState mCameraState = CameraState.IDLE;
    private CommandEvent mCommandEvent = CommandEvent.IDLE;
    /**
     * Set by onPictureTaken; while true, takePicture does nothing until setPicTaked(false) is
     * called.
     */
    private boolean mPicTaked;
    /**
     * True after every openCamera, whether or not it succeeded, and false once startPreview has
     * run, even if preview failed.
     */
    private boolean mFirstPreview = true;
    private boolean mPreviewFailed;
    private boolean mHighQuality;
    /**
     * Holds back only the MSG_UPDATE_UI message after a capture; the picture is still saved and
     * the action callback still runs.
     */
    private boolean mPaused;
    private SensorManager mSensorManager;
    /**
     * Last orientation reading in whole degrees: azimuth, pitch and roll.
     */
    private int mX, mY, mZ;
    /**
     * Becomes true on the first sensor reading, and nothing here sets it back.
     */
    private boolean mHasOrientation;

    public AbstractCameraControllerManager(CameraBaseActivity context, Handler handler, SurfaceHolder surfaceHolder,
                                           Resources res, OnAccurcyLowListener accurcyLowListener) {
        mContext = context;
        mHandler = handler;
        mSurfaceHolder = surfaceHolder;
        mResources = res;
        mAccurcyLowListener = accurcyLowListener;
    }

    /**
     * Called by deletePicture while mPictureFile still points at the saved picture.
     */
    public abstract void deletePicFile();

    public abstract int getXCaptureDirection();

    public abstract int getYCaptureDirection();

    public abstract int getZCaptureDirection();

    /**
     * Must run before registerSensors, which does nothing while mSensorManager is null; it also
     * copies the stored high-quality choice that startPreview reads.
     */
    public void init() {
        mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        mHighQuality = com.autonavi.cyrivik.camera.CameraState.highQualityEnabled;
    }

    /**
     * Reads the volume-key switch from the shared preferences file, falling back to the static
     * volumeCaptureEnabled when the key was never written.
     */
    public boolean isVolumeTakePicture() {
        return mContext.getSharedPreferences(com.autonavi.cyrivik.camera.CameraState.PREFS_NAME, Context.MODE_PRIVATE)
                .getBoolean(CameraSettingsPopup.VOLUME_KEY_TAKE_PIC_KEY, com.autonavi.cyrivik.camera.CameraState.volumeCaptureEnabled);
    }

    public Camera openCamera() {
        try {
            // Camera.open() opens the first back-facing camera and throws RuntimeException when it
            // is busy or missing; that case leaves mCamera null, which is returned.
            mCamera = Camera.open();
        } catch (RuntimeException e) {
            mCamera = null;
        }
        // Reset even when opening failed, so isFirstPreview reports true until the next
        // startPreview.
        mFirstPreview = true;
        return mCamera;
    }

    /** 重新打开相机并恢复预览 */
    public void reload() {
        // Releasing first frees the device so that open can succeed; preview resumes only if a
        // surface holder was stored earlier.
        releaseCamera();
        if (openCamera() != null && mSurfaceHolder != null) {
            startPreview(mCamera, mSurfaceHolder);
        }
    }

    public void releaseCamera() {
        if (mCamera != null) {
            // Preview is stopped before release, and the field is cleared so that later calls see
            // no camera.
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    public void pause() {
        mPaused = true;
    }

    public void resume() {
        mPaused = false;
    }

    public Camera.Parameters getParameters() {
        return mCamera == null ? null : mCamera.getParameters();
    }

    public void startPreview(Camera camera, SurfaceHolder holder) {
        // The holder is kept so that reload can restart preview on it.
        mSurfaceHolder = holder;
        // Any IOException or RuntimeException while setting parameters or the display sets
        // mPreviewFailed instead of propagating.
        try {
            Camera.Parameters params = camera.getParameters();
            params.setPictureFormat(android.graphics.ImageFormat.JPEG);
            // Quality is 100 in high-quality mode, otherwise the static jpegQuality, 75 by
            // default; setHighQuality takes effect only at the next call here.
            params.setJpegQuality(mHighQuality ? 100 : com.autonavi.cyrivik.camera.CameraState.jpegQuality);
            Camera.Size size = pictureSize(params.getSupportedPictureSizes());
            // A null size, when the camera lists no sizes, leaves the camera's own picture size.
            if (size != null) {
                params.setPictureSize(size.width, size.height);
            }
            if (isContinuousFocus(params)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            camera.setParameters(params);
            // Rotates the preview 90 degrees, but only when the display-orientation flag allows
            // it.
            setDisplayOrientation(camera, 90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            mPreviewFailed = false;
        } catch (IOException | RuntimeException e) {
            mPreviewFailed = true;
        }
        mFirstPreview = false;
    }

    /** 与 CameraState 中图片宽高最接近的尺寸 */
    private Camera.Size pictureSize(List<Camera.Size> sizes) {
        // Compares pixel area only, not aspect ratio. With the default target of 1920×1280
        // (2,457,600 px), 1920×1080 is 384,000 away and 2048×1536 is 688,128 away, so 1920×1080
        // wins; the strict less-than keeps the earlier of two equally close sizes.
        Camera.Size best = null;
        if (sizes == null) {
            return null;
        }
        for (Camera.Size s : sizes) {
            if (best == null || Math.abs(s.width * s.height - com.autonavi.cyrivik.camera.CameraState.pictureWidth * com.autonavi.cyrivik.camera.CameraState.pictureHeight)
                    < Math.abs(best.width * best.height - com.autonavi.cyrivik.camera.CameraState.pictureWidth * com.autonavi.cyrivik.camera.CameraState.pictureHeight)) {
                best = s;
            }
        }
        return best;
    }

    public void setPreviewDisplay(Camera camera, SurfaceHolder holder) {
        // Only an IOException marks failure; on success the flag is left as it was.
        mSurfaceHolder = holder;
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            mPreviewFailed = true;
        }
    }

    public boolean isFirstPreview() {
        return mFirstPreview;
    }

    public boolean isPreviewFailed() {
        return mPreviewFailed;
    }

    public void setDisplayOrientation(int degrees) {
        if (mCamera != null) {
            setDisplayOrientation(mCamera, degrees);
        }
    }

    private void setDisplayOrientation(Camera camera, int degrees) {
        if (unnamed.CameraFlags.canSetDisplayOrientation) {
            camera.setDisplayOrientation(degrees);
        }
    }

    public int getMaxZoom() {
        Camera.Parameters params = getParameters();
        // Returns 0 when there is no camera or zoom is unsupported.
        return params != null && params.isZoomSupported() ? params.getMaxZoom() : 0;
    }

    public void setZoom(int zoom) {
        Camera.Parameters params = getParameters();
        if (params == null || !params.isZoomSupported()) {
            return;
        }
        // Clamped into 0..max: with a max of 30, 50 becomes 30 and -5 becomes 0.
        params.setZoom(Math.max(0, Math.min(zoom, params.getMaxZoom())));
        mCamera.setParameters(params);
    }

    public void setFlashOn(boolean on) {
        // The static flag records the choice even when there is no camera or no flash.
        com.autonavi.cyrivik.camera.CameraState.flashEnabled = on;
        Camera.Parameters params = getParameters();
        if (params == null || params.getSupportedFlashModes() == null) {
            return;
        }
        params.setFlashMode(on ? Camera.Parameters.FLASH_MODE_ON : Camera.Parameters.FLASH_MODE_OFF);
        mCamera.setParameters(params);
    }

    public void setHighQuality(boolean high) {
        // Only stored here; the JPEG quality changes at the next startPreview.
        mHighQuality = high;
        com.autonavi.cyrivik.camera.CameraState.highQualityEnabled = high;
    }

    public boolean isFocusSupported() {
        Camera.Parameters params = getParameters();
        // Manual focus needs FOCUS_MODE_AUTO in the supported list; autoFocus relies on this
        // check.
        return params != null && params.getSupportedFocusModes() != null
                && params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO);
    }

    public boolean isContinuousFocus() {
        return isContinuousFocus(getParameters());
    }

    private boolean isContinuousFocus(Camera.Parameters params) {
        return params != null && params.getSupportedFocusModes() != null
                && params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
    }

    /** 移动对焦：回到连续对焦 */
    public void setMovingFocusStrategy() {
        // Cancels any running auto-focus cycle first, so the camera can switch back to continuous
        // picture focus; does nothing without a camera or that mode.
        Camera.Parameters params = getParameters();
        if (isContinuousFocus(params)) {
            mCamera.cancelAutoFocus();
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            mCamera.setParameters(params);
        }
    }

    public void startFirstFocus() {
        autoFocus();
    }

    public void touchFocus(MotionEvent e) {
        // The marker is shown at the touch point even when autoFocus then returns early.
        showFocusAt((int) e.getX(), (int) e.getY());
        autoFocus();
    }

    private void autoFocus() {
        // Needs a camera, FOCUS_MODE_AUTO support and the static autoFocusEnabled switch.
        if (mCamera == null || !isFocusSupported() || !com.autonavi.cyrivik.camera.CameraState.autoFocusEnabled) {
            return;
        }
        mCameraState = CameraState.AUTO_FOCUSING;
        mCamera.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                // Only an AUTO_FOCUSING state is reset, so a capture started meanwhile keeps
                // TAKING_PICTURE; the command event is cleared in every case.
                if (mCameraState == CameraState.AUTO_FOCUSING) {
                    mCameraState = CameraState.IDLE;
                }
                mCommandEvent = CommandEvent.IDLE;
                if (mHandler != null) {
                    // The focus marker is hidden half a second after focus ends.
                    mHandler.sendEmptyMessageDelayed(CameraBaseActivity.MSG_HIDE_FOCUS_UI, 500);
                }
            }
        });
    }

    public void cancelAutoFocus() {
        // The camera call depends on canCancelAutoFocus, but a pending AUTO_FOCUSING state is
        // cleared either way.
        if (mCamera != null && unnamed.CameraFlags.canCancelAutoFocus) {
            mCamera.cancelAutoFocus();
        }
        if (mCameraState == CameraState.AUTO_FOCUSING) {
            mCameraState = CameraState.IDLE;
        }
    }

    public void showFocusAt(int x, int y) {
        View focus = mContext.CameraFocusView;
        if (focus != null) {
            // Centres the marker on the point: a 100-pixel-wide marker at x = 300 gets its left
            // edge at 250.
            focus.setX(x - focus.getWidth() / 2f);
            focus.setY(y - focus.getHeight() / 2f);
            focus.setVisibility(View.VISIBLE);
        }
    }

    public void hideFocusView() {
        if (mContext.CameraFocusView != null) {
            mContext.CameraFocusView.setVisibility(View.GONE);
        }
    }

    public CameraState getCameraState() {
        return mCameraState;
    }

    public void setCameraState(CameraState state) {
        mCameraState = state;
    }

    public CommandEvent getCommandEvent() {
        return mCommandEvent;
    }

    public void setCommandEvent(CommandEvent event) {
        mCommandEvent = event;
    }

    public void setPicTaked(boolean taked) {
        mPicTaked = taked;
    }

    public void setTakePath(String path) {
        mTakePath = path;
    }

    public String getFilePath() {
        return mPictureFile == null ? null : mPictureFile.getAbsolutePath();
    }

    public File getPicFile() {
        return mPictureFile;
    }

    public void deletePicture() {
        // The subclass deletes first, while mPictureFile still names the file.
        deletePicFile();
        mPictureFile = null;
    }

    /** 拍一张 */
    public void takePicture() {
        // Ignored without a camera, after a picture has already been taken, or while one is in
        // progress.
        if (mCamera == null || mPicTaked || mCameraState == CameraState.TAKING_PICTURE) {
            return;
        }
        mCommandEvent = CommandEvent.CLICK_TAKE_PIC;
        mCameraState = CameraState.TAKING_PICTURE;
        // No shutter or raw callbacks are given; only the JPEG data reaches onPictureTaken.
        mCamera.takePicture(null, null, this);
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // Marked as taken before saving, so a failed save still blocks further captures until
        // setPicTaked(false).
        mPicTaked = true;
        // Saves under the path from setTakePath, or else under the app files directory plus
        // imageDir, named by the current time in milliseconds; mkdirs creates any missing folders.
        String dir = mTakePath != null ? mTakePath : mContext.getFilesDir() + com.autonavi.cyrivik.camera.CameraState.imageDir;
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            // Assigned only after the write; an IOException leaves it null, so getFilePath returns
            // null.
            mPictureFile = file;
        } catch (IOException e) {
            mPictureFile = null;
        }
        // The capture callback and the UI message go out whether or not the save worked.
        if (com.autonavi.cyrivik.camera.CameraState.actionCallback != null) {
            com.autonavi.cyrivik.camera.CameraState.actionCallback.onCaptureResult();
        }
        if (mHandler != null && !mPaused) {
            mHandler.sendEmptyMessage(CameraBaseActivity.MSG_UPDATE_UI);
        }
    }

    public void registerSensors() {
        if (mSensorManager != null) {
            // Only the orientation sensor is used; on a device without it nothing is registered
            // and mHasOrientation stays false.
            Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            if (sensor != null) {
                mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    public void unregisterSensors() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
    }

    /** 方向传感器：x 为方位角，y 为俯仰，z 为横滚 */
    @Override
    public void onSensorChanged(SensorEvent event) {
        // The cast truncates toward zero: an azimuth of 359.7 becomes 359, and a roll of -45.9
        // becomes -45.
        mX = (int) event.values[0];
        mY = (int) event.values[1];
        mZ = (int) event.values[2];
        mHasOrientation = true;
        // An unreliable reading still updates the values; the listener gets the azimuth as text.
        if (event.accuracy == SensorManager.SENSOR_STATUS_UNRELIABLE && mAccurcyLowListener != null) {
            mAccurcyLowListener.onAccurcyLow(String.valueOf(mX));
        }
        if (com.autonavi.cyrivik.camera.CameraState.orientationListener != null) {
            // Roll above 45 is LEFT, below -45 is RIGHT, and anything else is VERTICAL. For
            // example, 60 gives LEFT, and -45 gives VERTICAL because the bounds are exclusive.
            MidOrientationCalculator.DeviceOrientation o = mZ > 45 ? MidOrientationCalculator.DeviceOrientation.LEFT
                    : mZ < -45 ? MidOrientationCalculator.DeviceOrientation.RIGHT
                    : MidOrientationCalculator.DeviceOrientation.VERTICAL;
            com.autonavi.cyrivik.camera.CameraState.orientationListener.onOrientationChanged(mX, mY, mZ, o);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public int getXOrientation() {
        return mX;
    }

    /** 是否已取到方向角 */
    public boolean getOrientationParams() {
        // True from the first reading on; unregisterSensors does not reset it.
        return mHasOrientation;
    }
}
