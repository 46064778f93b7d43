// Stand-in, under Robolectric, for the phone's back camera behind android.hardware.Camera (Camera1), not
// the real thing: a Robolectric shadow, registered for every run (robolectric.properties), that extends
// Robolectric's ShadowCamera. The phone has one camera, at the back, its sensor turned 90 degrees; the
// driver fills in the lens's view angles; a focus run succeeds (the fixed lens is always sharp); a shot
// gives the shutter and then the JPEG of StandInCamera's picture at the picture size that the
// parameters hold. As on a device, the callbacks come later, on the looper of the thread that opened it.
package standin.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;

@Implements(Camera.class)
public class ShadowDeviceCamera extends ShadowCamera {
    @RealObject
    private Camera real;
    private Handler events;

    @Implementation
    protected static int getNumberOfCameras() {
        return 1;
    }

    @Implementation
    protected static void getCameraInfo(int cameraId, Camera.CameraInfo info) {
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        info.canDisableShutterSound = true;
    }

    @Implementation
    protected static Camera open() {
        return open(0);
    }

    @Implementation
    protected static Camera open(int cameraId) {
        Camera camera = ShadowCamera.open(cameraId);
        ShadowDeviceCamera device = Shadow.extract(camera);
        Looper looper = Looper.myLooper();
        device.events = new Handler(looper != null ? looper : Looper.getMainLooper());
        Camera.Parameters parameters = camera.getParameters();
        parameters.set("horizontal-view-angle", "62.0");
        parameters.set("vertical-view-angle", "48.0");
        camera.setParameters(parameters);
        return camera;
    }

    @Implementation
    protected void autoFocus(Camera.AutoFocusCallback callback) {
        super.autoFocus(callback);
        events.post(() -> callback.onAutoFocus(true, real));
    }

    @Implementation
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        Camera.Size size = real.getParameters().getPictureSize();
        events.post(() -> {
            if (shutter != null) shutter.onShutter();
            if (raw != null) raw.onPictureTaken(null, real);
            if (jpeg != null) jpeg.onPictureTaken(StandInCamera.jpeg(size.width, size.height), real);
        });
    }
}
