/*
 * Lists the edits and queries the camera wrapper uses on a legacy camera's parameters, so the
 * camera code can act on the held Camera.Parameters without touching it directly.
 */
package com.cyrivik.procamrealib.camera.camera1;

import android.hardware.Camera;

public interface ICameraParameters {
    void changeFlashState(boolean open);

    void changePicQuality( boolean highPicQuality);

    Camera.Parameters curParameters();

    boolean doseSupportAutoFocusMode();

    boolean doseSupportContinuousAutoFocusMode();

    boolean isFlashOpen();

    boolean isPicQualityOpen();

    boolean isZoomSupported();

    int maxZoomValue();

    void setCompensation();

    boolean setFocusMode( String mode);

    void setISO();

    void setRotation(int rotation);

    void setZoom(int zoom);

}
