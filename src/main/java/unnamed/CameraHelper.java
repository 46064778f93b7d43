package unnamed;

import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ZoomState;
import androidx.camera.lifecycle.ProcessCameraProvider;

/**
 * Questions about the device's cameras.
 */
public class CameraHelper {

    /**
     * Whether a back camera can zoom out below 1x, that is whether the device has a wide-angle
     * back lens that CameraX can use.
     */
    public static boolean supportsWideAngle(ProcessCameraProvider provider) {
        for (CameraInfo info : provider.getAvailableCameraInfos()) {
            if (info.getLensFacing() != CameraSelector.LENS_FACING_BACK) {
                continue;
            }
            ZoomState zoom = info.getZoomState().getValue();
            if (zoom != null && zoom.getMinZoomRatio() < 1f) {
                return true;
            }
        }
        return false;
    }
}
