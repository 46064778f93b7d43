/*
 * Builds the still-capture request for a camera2 device. The request targets a JPEG ImageReader,
 * and each finished image is passed as bytes to a callback. The constructor picks the output size
 * and sets orientation and autofocus. Each build() call copies crop and flash from the preview
 * controller, if one was set, then sets manual exposure time, sensitivity, aperture and JPEG
 * options from CameraConfig. Set the callback and preview controller before building, and call
 * shutdown() when done, which closes the reader.
 */
package com.cyrivik.procamrealib.camera.camera2;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.util.Range;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.Surface;

import com.cyrivik.procamrealib.config.CameraConfig;
import com.cyrivik.procamrealib.util.CLog;
import com.cyrivik.procamrealib.util.CompareUtil;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Still image capture, returns the JPEG bytes through a callback
 */
@TargetApi(21)
public class ShutterCaptureBuilderController {

    private static final String TAG = "ShutterController";

    public interface ImageAvailableCallback {
        void available(byte[] data);
    }

    private ImageReader mImageReader;
    private CaptureRequest.Builder shutterCaptureBuilder;
    private Handler mBackgroundHandler;
    private Activity activity;
    private CameraDevice mCameraDevice;
    private int mSensorOrientation;

    private PreviewCaptureBuilderController previewCaptureController;
    // 相关参数
    private long captureExposureTime;
    private int captureSensitivity;
    private Range<Long> exposureRange;
    private ImageAvailableCallback availableCallback;


    /**
     * JPEG images have one plane, so plane 0 holds the whole encoded file. The image is closed
     * before the callback runs, which frees the reader's single slot (maxImages 1) for the next
     * shot.
     */
    private final ImageReader.OnImageAvailableListener mOnImageAvailableListener
            = new ImageReader.OnImageAvailableListener() {
        @Override
        public void onImageAvailable(ImageReader reader) {
            Image image = reader.acquireNextImage();
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            image.close();
            if (availableCallback != null)
                availableCallback.available(bytes);
        }

    };


    public ShutterCaptureBuilderController(Activity activity, CameraDevice mCameraDevice,
                                           CameraCharacteristics mCharacteristics, Handler handler) throws CameraAccessException {

        this.mCameraDevice = mCameraDevice;
        this.activity = activity;
        mBackgroundHandler = handler;

        exposureRange = mCharacteristics.get(CameraCharacteristics.SENSOR_INFO_EXPOSURE_TIME_RANGE);
        StreamConfigurationMap map = mCharacteristics.get(
                CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        List<Size> originSizes = Arrays.asList(map.getOutputSizes(ImageFormat.JPEG));
        Collections.sort(originSizes, CompareUtil.getSizeComparator());
        // If no size meets the limit, the last size in the sorted list is used.
        int captureSizeIndex = originSizes.size() - 1;
        // Scans from the end and stops at the first size whose longer side is at most 1281.
        // Example: longer sides ordered 640, 1280, 1920 give index 1.
        for (int i = originSizes.size() - 1; i >= 0; i--)  //从最后一个开始
        {
            if (Math.max(originSizes.get(i).getWidth(), originSizes.get(i).getHeight()) <= 1281) //最长边不超过1281即视为合适的采样尺寸
            {
                captureSizeIndex = i;
                break;
            }
        }

        Size caputreSize = originSizes.get(captureSizeIndex);
        mImageReader = ImageReader.newInstance(caputreSize.getWidth(), caputreSize.getHeight(),
                ImageFormat.JPEG, 1);
        // A null handler makes the listener run on the looper of the thread that calls the
        // constructor.
        mImageReader.setOnImageAvailableListener(mOnImageAvailableListener, null);
        mSensorOrientation = mCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);

        // create a captureBuilder
        shutterCaptureBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
        shutterCaptureBuilder.removeTarget(mImageReader.getSurface());
        shutterCaptureBuilder.addTarget(mImageReader.getSurface());
        CLog.v("shuttercapture", "addTarget !!!!!");

        shutterCaptureBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);

        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        shutterCaptureBuilder.set(CaptureRequest.JPEG_ORIENTATION, getOrientation(rotation));

    }

    private int getOrientation(int rotation) {
        // Example: display ROTATION_0 maps to 90. With a sensor orientation of 90, (90 + 90 + 270)
        // % 360 = 90. With a sensor orientation of 270, the result is 270.
        return (ORIENTATIONS.get(rotation) + mSensorOrientation + 270) % 360;
    }

    private static final SparseIntArray ORIENTATIONS = new SparseIntArray();

    static {
        ORIENTATIONS.append(Surface.ROTATION_0, 90);
        ORIENTATIONS.append(Surface.ROTATION_90, 0);
        ORIENTATIONS.append(Surface.ROTATION_180, 270);
        ORIENTATIONS.append(Surface.ROTATION_270, 180);
    }


    public CaptureRequest build() {
        // Auto exposure is turned off so that the manual exposure time and sensitivity set below
        // take effect.
        shutterCaptureBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_OFF);
        if (null != previewCaptureController) {
            Rect crop = previewCaptureController.getCaptureRequestBuilder().get(CaptureRequest.SCALER_CROP_REGION);
            if (null != crop) {
                shutterCaptureBuilder.set(CaptureRequest.SCALER_CROP_REGION, crop);
            }
            if (previewCaptureController.isFlashOpen()) {
                shutterCaptureBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_SINGLE);
            } else {
                shutterCaptureBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
            }
        }

        int sensitivity = CameraConfig.getInstance().getCaptureSensitivity();
        Long exposureTime = CameraConfig.getInstance().getCaptureExposureTime();
        float aperture = CameraConfig.getInstance().getCaptureAperture();
        int exposureCom = CameraConfig.getInstance().getExposureCom();
        CameraConfig.getInstance().getFocusDistance();
        CameraConfig.getInstance().getSceneMode();
        Long baseExposure = 1000000L;

        // 查分公式计算
        int targetExposure = (int) ((sensitivity * exposureTime) / baseExposure);
        if (targetExposure > 3000) {
            targetExposure = 3000;
            baseExposure = sensitivity * exposureTime / targetExposure;
        }
        if(targetExposure > 1600){
            targetExposure = 1600;
            baseExposure = sensitivity * exposureTime / targetExposure;
        }
        // Short exposures switch the base to 0.1 ms, which raises the target tenfold. Example: 100
        // × 500,000 / 1,000,000 = 50, which is under 70, so the base becomes 100,000 and the
        // target is 500.
        if (targetExposure < 70) {
            baseExposure = 100000L;
            targetExposure = (int) (sensitivity * exposureTime / baseExposure);
        }

        shutterCaptureBuilder.set(CaptureRequest.SENSOR_EXPOSURE_TIME, baseExposure);
        shutterCaptureBuilder.set(CaptureRequest.LENS_APERTURE, aperture);
        // The sensitivity sent is held within 70..4000, whatever the formula gave.
        shutterCaptureBuilder.set(CaptureRequest.SENSOR_SENSITIVITY, Math.max(Math.min(targetExposure, 4000), 70));
        shutterCaptureBuilder.set(CaptureRequest.JPEG_QUALITY, (byte)85);
        // A 0×0 thumbnail size tells camera2 not to embed a thumbnail in the JPEG.
        shutterCaptureBuilder.set(CaptureRequest.JPEG_THUMBNAIL_SIZE, new Size(0, 0));

        shutterCaptureBuilder.set(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION,
                exposureCom);
        return shutterCaptureBuilder.build();
    }

    public Surface getSurface() {
        return mImageReader.getSurface();
    }

    public void setAvailableCallback(ImageAvailableCallback availableCallback) {
        this.availableCallback = availableCallback;
    }

    public void setCaptureParams(long captureExposureTime, int captureSensitivity) {
        this.captureExposureTime = captureExposureTime;
        this.captureSensitivity = captureSensitivity;
    }

    public void setPreviewCaptureController(PreviewCaptureBuilderController previewCaptureController) {
        this.previewCaptureController = previewCaptureController;
    }

    /**
     * The reader is closed and set to null, so getSurface() must not be called after this.
     */
    public void shutdown() {
        if (mImageReader != null) {
            mImageReader.close();
            mImageReader = null;
        }
    }
}
