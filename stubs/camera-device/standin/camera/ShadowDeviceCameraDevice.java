// Stand-in, under Robolectric, for the back camera opened through camera2 (CameraDevice), not the real
// thing: a Robolectric shadow, registered for every run (robolectric.properties), that extends Robolectric's
// ShadowCameraDeviceImpl. A session asked for without a handler reports on the caller's looper, as the
// camera2 API says (Robolectric's own needs a handler).
package standin.camera;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.impl.CameraDeviceImpl;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraDeviceImpl;

@Implements(value = CameraDeviceImpl.class, isInAndroidSdk = false)
public class ShadowDeviceCameraDevice extends ShadowCameraDeviceImpl {

    @Implementation
    protected void createCaptureSession(List<Surface> outputs, CameraCaptureSession.StateCallback callback, Handler handler)
            throws CameraAccessException {
        super.createCaptureSession(outputs, callback, handler != null ? handler : new Handler(Looper.myLooper()));
    }
}
