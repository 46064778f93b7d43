/*
 * Wraps one Camera.Parameters object and gives guarded, support-checked access to its scene,
 * focus, zoom, flash, ISO and exposure settings, plus a picture-quality flag kept separately.
 * Changes are written into the held object, so they reach the camera only once that object is
 * applied back with Camera.setParameters. Most members handle a null parameters object by
 * returning false or zero, or by doing nothing. The quality flag starts from shared preferences
 * and afterwards changes only in memory.
 */
package com.cyrivik.procamrealib.camera.camera1;

import android.content.Context;
import android.hardware.Camera;

import com.cyrivik.procamrealib.camera.camera1.utils.CameraParametersUtil;
import com.cyrivik.procamrealib.util.ApiChecker;
import com.cyrivik.procamrealib.util.SharedPrefrenceUtils;

import java.util.List;

public class ClassicCameraParameters implements IClassicCameraParameters
{
    /**
     * May be null; setISO and setCompensation replace it wholesale.
     */
    private Camera.Parameters mCurParameters = null;
    private boolean mHighPicQuality = false;

    private Context mContext;
    public ClassicCameraParameters(Context context, Camera.Parameters parameters)
    {
        mCurParameters = parameters;
        mContext = context;
        // Only the initial value comes from preferences; changePicQuality does not write it back.
        mHighPicQuality = SharedPrefrenceUtils.isHighQualityOpen(context);
    }

    @Override
    public boolean trySetSceneMode(String scene)
    {
        if (mCurParameters == null)
        {
            return false;
        }
        // null when the camera does not support scene modes
        List<String> sceneModes = mCurParameters.getSupportedSceneModes();
        // A mode not in the supported list is left unset and reported as false, for example a
        // scene requested on a camera whose list is null.
        if (sceneModes != null && sceneModes.contains(scene))
        {
            mCurParameters.setSceneMode(scene);
            return true;
        }
        return false;
    }

    @Override
    public boolean setFocusMode(String type)
    {
        if (mCurParameters == null)
        {
            return false;
        }
        List<String> focusModes = mCurParameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(type))
        {
            mCurParameters.setFocusMode(type);
            return true;
        }
        return false;
    }

    @Override
    public Camera.Parameters curParameters()
    {
        return mCurParameters;
    }

    @Override
    public boolean doseSupportAutoFocusMode()
    {
        return mCurParameters != null
                && mCurParameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO);
    }

    @Override
    public boolean doseSupportContinuousAutoFocusMode()
    {
        // Continuous-picture focus also needs both API checks to pass, so on older platforms this
        // is false even when the camera lists the mode.
        return mCurParameters != null && ApiChecker.AT_LEAST_14 && ApiChecker.HAS_AUTO_FOCUS_MOVE_CALLBACK
                && mCurParameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
    }

    @Override
    public boolean isZoomSupported()
    {
        return mCurParameters != null && mCurParameters.isZoomSupported();
    }

    @Override
    public int maxZoomValue()
    {
        return mCurParameters == null ? 0 : mCurParameters.getMaxZoom();
    }

    @Override
    public void setZoom(int value)
    {
        // The value is passed through without clamping; the interface expects it to lie between 0
        // and maxZoomValue().
        if (mCurParameters != null)
        {
            mCurParameters.setZoom(value);
        }
    }

    @Override
    public void changeFlashState(boolean flashState)
    {
        if (mCurParameters != null)
        {
            // Only ON and OFF are set here, so any other previous flash mode is overwritten.
            mCurParameters.setFlashMode(flashState ? Camera.Parameters.FLASH_MODE_ON : Camera.Parameters.FLASH_MODE_OFF);
        }
    }

    @Override
    public void changePicQuality(boolean highQuality)
    {
        mHighPicQuality = highQuality;
    }

    @Override
    public boolean isFlashOpen()
    {
        // getFlashMode() is null when the camera has no flash
        return mCurParameters != null && Camera.Parameters.FLASH_MODE_ON.equals(mCurParameters.getFlashMode());
    }

    @Override
    public boolean isPicQualityOpen()
    {
        return mHighPicQuality;
    }

    @Override
    public void setISO() {
        // Whatever the util returns becomes the held parameters, so callers should read
        // curParameters() again afterwards.
        mCurParameters = CameraParametersUtil.dealWithParametersForISO(mContext, mCurParameters);
    }

    @Override
    public void setCompensation() {
        mCurParameters = CameraParametersUtil.dealWithParametersForExposureCompensation(mContext, mCurParameters);
    }
}
