/*
 * Holds a Camera2 preview CaptureRequest.Builder, made from the device's preview template, and
 * implements the camera1 parameter interface on top of it. Callers set values on the builder (auto
 * control modes, a crop region for zoom, an autofocus trigger) and then call build, which also
 * stores the result that getCurrentPreviewRequest later returns. The flash state is only recorded
 * in a field and is never written to the builder here. Several interface methods return false or
 * null, or do nothing.
 */
package com.cyrivik.procamrealib.camera.camera2;

import android.annotation.TargetApi;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;

import com.cyrivik.procamrealib.camera.camera1.ICameraParameters;
import com.cyrivik.procamrealib.util.CLog;

@TargetApi(21)
public class PreviewCaptureBuilderController implements ICameraParameters {

    private final static String TAG = "previewcontroller";
    private CaptureRequest.Builder mPreviewRequestBuilder;
    /**
     * Last request made by build; it stays null until build is first called.
     */
    private CaptureRequest mPreviewRequest;

    private boolean isFlashOpen;

    private CameraDevice cameraDevice;
    private CameraCharacteristics mCharacteristics;


    @TargetApi(21)
    public PreviewCaptureBuilderController(CameraDevice cameraDevice,
                                           CameraCharacteristics characteristics
    ) throws CameraAccessException {
        this.cameraDevice = cameraDevice;
        this.mCharacteristics = characteristics;
        // createCaptureRequest can throw CameraAccessException, and the constructor passes it on
        // to its caller.
        mPreviewRequestBuilder = cameraDevice
                .createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
    }


    @Override
    public void changeFlashState(boolean isOpen) {
        this.isFlashOpen = isOpen;
    }

    public void setRotation(int ori) {
    }

    public CaptureRequest build() {
        // The built request is a snapshot of the builder, so set calls made afterwards only count
        // once build is called again.
        mPreviewRequest = mPreviewRequestBuilder.build();
        return mPreviewRequest;
    }

    public CaptureRequest.Builder getCaptureRequestBuilder() {
        return mPreviewRequestBuilder;
    }

    public CaptureRequest getCurrentPreviewRequest() {
        return mPreviewRequest;
    }


    @TargetApi(21)
    public void initCaptureRequest() {
        // Puts control, autofocus and white balance in auto and turns auto exposure on; these
        // values only reach a request built after this call.
        mPreviewRequestBuilder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
        mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
        mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
        mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AWB_MODE, CaptureRequest.CONTROL_AWB_MODE_AUTO);
    }

    @Override
    public boolean isFlashOpen() {
        return isFlashOpen;
    }

    @Override
    public boolean doseSupportAutoFocusMode() {
        return false;
    }

    @Override
    public boolean doseSupportContinuousAutoFocusMode() {
        return false;
    }

    @Override
    public void setISO() {

    }

    @Override
    public void setCompensation() {

    }

    @Override
    public boolean isZoomSupported() {
        // A maximum digital zoom of exactly 1.0 means no crop can enlarge the image, so only
        // larger values count as supported.
        return mCharacteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM) > 1.0f;
    }

    @Override
    public int maxZoomValue() {
        // Truncates before scaling by ten, so a 3.5 maximum gives 3 * 10 = 30.
        return mCharacteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM).intValue() * 10;
    }

    @Override
    public void setZoom(int progress) {
        // The active array is the full sensor area, and the crop rectangle's coordinates are
        // relative to it.
        Rect m = mCharacteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        // Unlike maxZoomValue, this keeps the fraction and is not scaled, so 3.5 stays 3.5 here.
        float maxZoom = (mCharacteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM));
        CLog.v(TAG, "current zoom area:" + m.toString());
        // Example: with a 4000x3000 array and a 4.0 maximum, the factor is 4 and the crop is
        // 1000x750. The spare size is 3000x2250, split between both sides, so each progress step
        // moves each edge by 15 and 11 pixels.
        int cropW = (int) (m.width() / maxZoom);
        int cropH = (int) (m.height() / maxZoom);
        int cropWMax = m.width() - cropW;
        int cropHMax = m.height() - cropH;
        // The division is done before the multiplication, so the step is rounded down first. At
        // progress 100 in the example each edge moves 15 * 100 = 1500, leaving a 1000-pixel-wide
        // crop, which is the full maximum zoom.
        int x = (cropWMax / 200) * progress;
        int y = (cropHMax / 200) * progress;
        // Clears the low two bits, rounding each offset down to a multiple of four; 1500 stays
        // 1500 and 1510 becomes 1508.
        x = x - (x & 3);
        y = y - (y & 3);
        // Insetting by the same amount on opposite sides keeps the crop centred on the array.
        Rect mCropRegion = new Rect(x, y, m.width() - x, m.height() - y);
        // This only changes the builder; the new zoom takes effect once a request is built from
        // it.
        mPreviewRequestBuilder.set(CaptureRequest.SCALER_CROP_REGION, mCropRegion);
    }

    /**
     * Camera2不设置
     */
    @Override
    public boolean setFocusMode(String focusMode) {
        return false;
    }

    @Override
    public void changePicQuality(boolean isOpen) {

    }

    @Override
    public boolean isPicQualityOpen() {
        return false;
    }

    @Override
    public Camera.Parameters curParameters() {
        return null;
    }

    /**
     * 锁定对焦
     */
    public void lockFocus() {
        // The trigger stays set on the builder, so every request built afterwards carries START
        // until unlockFocus replaces it with CANCEL.
        mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_START);
    }

    /**
     * 解除锁定对焦
     */
    public void unlockFocus() {
        mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_CANCEL);
    }
}
