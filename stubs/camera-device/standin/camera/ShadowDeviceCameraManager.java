// Stand-in, under Robolectric, for the phone's back camera as camera2 lists it (CameraManager), not the
// real thing: a Robolectric shadow, registered for every run (robolectric.properties), that extends
// Robolectric's ShadowCameraManager with the one camera that a phone has at its back: id "0", its
// sensor turned 90 degrees, its output sizes for JPEG, YUV and preview surfaces, its lens and flash.
// Opening it and its sessions are Robolectric's; ShadowDeviceCaptureSession and ShadowDeviceImage
// deliver its shots.
package standin.camera;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.util.Range;
import android.util.Size;
import android.util.SizeF;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

@Implements(CameraManager.class)
public class ShadowDeviceCameraManager extends ShadowCameraManager {
    /** The HAL's format for JPEG streams, which the map holds in place of ImageFormat.JPEG. */
    private static final int BLOB = 0x21;
    private static final Size[] SIZES = {new Size(4000, 3000), new Size(1920, 1080), new Size(1280, 960), new Size(640, 480)};

    @Implementation
    protected String[] getCameraIdList() throws CameraAccessException {
        if (super.getCameraIdList().length == 0) addCamera("0", backCamera());
        return super.getCameraIdList();
    }

    @Implementation
    protected CameraCharacteristics getCameraCharacteristics(String cameraId) {
        try {
            getCameraIdList();
        } catch (CameraAccessException e) {
            throw new IllegalStateException(e);
        }
        return super.getCameraCharacteristics(cameraId);
    }

    private static CameraCharacteristics backCamera() {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics lens = Shadow.extract(characteristics);
        StreamConfigurationMapBuilder map = StreamConfigurationMapBuilder.newBuilder();
        for (Size size : SIZES) {
            map.addOutputSize(BLOB, size).addOutputSize(ImageFormat.YUV_420_888, size).addOutputSize(size);
        }
        lens.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        lens.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        lens.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, map.build());
        lens.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
        lens.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 4000, 3000));
        lens.set(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE, new Size(4000, 3000));
        lens.set(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE, new SizeF(5.6f, 4.2f));
        lens.set(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS, new float[]{4.7f});
        lens.set(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE, 10f);
        lens.set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 8f);
        lens.set(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE, new Range<>(-12, 12));
        lens.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        return characteristics;
    }
}
