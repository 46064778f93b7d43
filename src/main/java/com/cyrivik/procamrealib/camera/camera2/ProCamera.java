/*
 * Adapts the generic camera interface to a Camera2-backed operate object, which is created in the
 * constructor and kept for the instance's lifetime. Pausing releases the camera and resuming opens
 * it again. Zoom and flash calls go through the operate object's parameters, and zoom also calls
 * refresh afterwards. Many interface methods are empty or return false.
 */
package com.cyrivik.procamrealib.camera.camera2;

import android.app.Activity;
import android.view.TextureView;

import com.cyrivik.procamrealib.ICamera;
import com.cyrivik.procamrealib.PictureImageCallback;
import com.cyrivik.procamrealib.camera.ICameraOperate;
import com.cyrivik.procamrealib.config.CameraConfig;
import com.cyrivik.procamrealib.controller.ICameraStateCallback;

public class ProCamera implements ICamera {

    private static final String TAG = "ProCamera";

    private ICameraOperate cameraOperate;
    private CameraConfig cameraConfig;


    public ProCamera(Activity context, ICameraStateCallback stateCallback) {
        // The state callback goes to the operate object, which reports camera state changes
        // through it.
        this.cameraOperate = new ProCameraOperate(context, stateCallback);
    }

    @Override
    public TextureView getPreviewView() {
        return this.cameraOperate.getPreviewView();
    }

    @Override
    public void onPause() {
        this.cameraOperate.release();
    }

    @Override
    public void onResume() {
        this.cameraOperate.open();
    }

    @Override
    public boolean isZoomSupported() {
        return this.cameraOperate.getParameters().isZoomSupported();
    }

    @Override
    public void setZoom(int percentage) {
        // The percentage is passed on unchanged as the zoom progress value.
        this.cameraOperate.getParameters().setZoom(percentage);
        // refresh follows the parameter change so the new zoom is applied; changeFlash below does
        // not call it.
        this.cameraOperate.refresh();
    }

    @Override
    public int getMaxZoom() {
        return this.cameraOperate.getParameters().maxZoomValue();
    }

    @Override
    public void setFocusMode(int flashModePreferenceIndex) {

    }

    @Override
    public void changeFocusArea(int x, int y) {
        // Passes null as the third argument, so no extra object goes with the focus-area request.
        this.cameraOperate.changeFocusArea(x, y, null);
    }

    @Override
    public boolean isFlashOpen() {
        return false;
    }

    @Override
    public void changeFlash(boolean open) {
        // Only the parameters record the new flash state; no refresh follows, unlike setZoom.
        this.cameraOperate.getParameters().changeFlashState(open);
    }

    @Override
    public void setDisplayOrientation(int displayOrientation) {

    }

    @Override
    public void setSnapshotCallback(PictureImageCallback callback) {
        this.cameraOperate.setSnapshotCallback(callback);
    }

    @Override
    public void autoSetISOAndCompensation() {

    }

    @Override
    public boolean isHighPicSize() {
        return false;
    }

    @Override
    public void changePicSize(boolean isHighQuality) {

    }

    @Override
    public void takeSnapshot() {
        this.cameraOperate.takeSnapshot();
    }

    @Override
    public void takeSnapshotByPreview() {

    }
}
