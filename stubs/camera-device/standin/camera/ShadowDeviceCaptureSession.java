// Stand-in, under Robolectric, for the back camera's camera2 capture session, not the real thing: a
// Robolectric shadow, registered for every run (robolectric.properties), that extends Robolectric's
// ShadowCameraCaptureSessionImpl. A capture fills each ImageReader among the request's targets with one
// image (ShadowDeviceImage gives its bytes), which the reader announces on its listener's handler, as a
// device does; the preview's repeating request is Robolectric's. With legacy drawing a reader's surface is
// Robolectric's stand-in surface, filled through its canvas; with native drawing it is a real surface that
// knows its reader, which takes the shot through ShadowDeviceImageReader.
package standin.camera;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.impl.CameraCaptureSessionImpl;
import android.media.ImageReader;
import android.os.Handler;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.ShadowNativeSurface;
import org.robolectric.util.ReflectionHelpers;

@Implements(value = CameraCaptureSessionImpl.class, isInAndroidSdk = false)
public class ShadowDeviceCaptureSession extends ShadowCameraCaptureSessionImpl {

    @Implementation
    protected int capture(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler) {
        for (Surface target : request.getTargets()) {
            if (target.getClass().getEnclosingClass() == ShadowImageReader.class) { // an ImageReader's surface
                target.unlockCanvasAndPost(target.lockCanvas(null));
            } else if (Shadow.extract(target) instanceof ShadowNativeSurface) {
                ImageReader reader = ReflectionHelpers.callInstanceMethod(Shadow.extract(target), "getContainerImageReader");
                if (reader != null) {
                    ((ShadowDeviceImageReader) Shadow.extract(reader)).shoot();
                }
            }
        }
        return 1;
    }
}
