/*
 * Wraps an android.hardware.Camera behind one set of calls, which let a caller open it, set
 * parameters and orientation, attach a preview surface, preview and focus. They also let it
 * capture with shutter, raw and JPEG callbacks, and release it.
 */
package com.autonavi.gdtaojin.camera;

import android.hardware.Camera;
import android.view.SurfaceHolder;

public interface ICameraModule {

    public void init();

    public Camera openCamera();

    public void setAutoFocusMoveCallBack(Camera.AutoFocusMoveCallback ac);

    public void onCancelAutoFocus();

    public void setParameters(Camera.Parameters parameters);

    public void setDisplayOrientation(int degree);

    public void setPreviewDisplay(SurfaceHolder holder);

    public void onStartPreview();

    public void onStopPreview();

    public void onAutoFocus(Camera.AutoFocusCallback cb);

    public void onCapture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg);

    public Camera.Parameters getParameters();

    public void release();
}
