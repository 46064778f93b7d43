/*
 * Wraps one android.hardware.Camera.Parameters object and records edits to it for flash, zoom,
 * rotation, focus mode, ISO and exposure compensation. The high picture quality flag is kept apart
 * from the camera parameters: it starts from the saved preference and changes only in memory. Most
 * readers return false or 0 when no parameters were given, so callers can query before the camera
 * is open.
 */
package com.cyrivik.procamrealib.camera.camera1;

import android.content.Context;
import android.hardware.Camera;

import com.cyrivik.procamrealib.camera.camera1.utils.CameraParametersUtil;
import com.cyrivik.procamrealib.util.ApiChecker;
import com.cyrivik.procamrealib.util.SharedPrefrenceUtils;

public class CameraParameters implements ICameraParameters {
    private Camera.Parameters mCurParameters;
    private Context mContext;
    private boolean mHighPicQuality = false;

    public CameraParameters( Context context,  Camera.Parameters parameters) {
        this.mCurParameters = parameters;
        this.mContext = context;
        // Read once here; later changes through changePicQuality are not written back to
        // preferences.
        mHighPicQuality = SharedPrefrenceUtils.isHighQualityOpen(this.mContext);
    }

    @Override
    public void changeFlashState(boolean open) {
        if (mCurParameters != null)
            mCurParameters.setFlashMode(open ? Camera.Parameters.FLASH_MODE_ON : Camera.Parameters.FLASH_MODE_OFF);
    }

    @Override
    public void changePicQuality( boolean highPicQuality) {
        mHighPicQuality = highPicQuality;
    }

    @Override
    public Camera.Parameters curParameters() {
        return mCurParameters;
    }

    @Override
    public boolean doseSupportAutoFocusMode() {
        // False when parameters are null, so callers can skip auto focus before the camera opens.
        return mCurParameters != null && mCurParameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO);
    }

    @Override
    public boolean doseSupportContinuousAutoFocusMode() {
        // Needs API 14 or later and the auto focus move callback flag, as well as device support
        // for continuous picture focus.
        return mCurParameters != null && ApiChecker.AT_LEAST_14 && ApiChecker.HAS_AUTO_FOCUS_MOVE_CALLBACK
                && mCurParameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
    }

    @Override
    public boolean isFlashOpen() {
        // getFlashMode() returns null when the camera has no flash
        return mCurParameters != null && Camera.Parameters.FLASH_MODE_ON.equals(mCurParameters.getFlashMode());
    }

    @Override
    public boolean isPicQualityOpen() {
        return mHighPicQuality;
    }

    @Override
    public boolean isZoomSupported() {
        return mCurParameters != null && mCurParameters.isZoomSupported();
    }

    @Override
    public int maxZoomValue() {
        return mCurParameters == null ? 0 : mCurParameters.getMaxZoom();
    }

    @Override
    public void setCompensation() {
        // The helper's return value replaces the held object, so later reads see whatever instance
        // it hands back.
        mCurParameters = CameraParametersUtil.dealWithParametersForExposureCompensation(mContext, mCurParameters);
    }

    @Override
    public boolean setFocusMode( String mode) {
        mCurParameters.setFocusMode(mode);
        return true;
    }

    @Override
    public void setISO() {
        mCurParameters = CameraParametersUtil.dealWithParametersForISO(mContext, mCurParameters);
    }

    @Override
    public void setRotation(int rotation) {
        // Only multiples of 90 are applied, folded into one turn: 450 becomes 90, 360 becomes 0,
        // and 45 is ignored.
        if ((rotation % 90) == 0)
            mCurParameters.setRotation(rotation % 360);
    }

    @Override
    public void setZoom(int zoom) {
        if (mCurParameters != null)
            mCurParameters.setZoom(zoom);
    }

}
