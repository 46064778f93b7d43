/*
 * Wraps a legacy android.hardware.Camera so callers can drive preview, focus and capture without
 * null checks of their own. openCamera only fetches the CameraHolder singleton into helper. The
 * camera itself comes from getCamera, which stores helper.open() in the camera field. Every camera
 * operation returns early (or returns false or null) while camera is null, so calls made before
 * getCamera or after releaseCamera do nothing. Cancelling focus, focus-move callbacks and display
 * orientation are further gated by CameraFlags.
 */
package unnamed;

import android.annotation.TargetApi;
import android.hardware.Camera;
import android.os.Build;
import android.view.SurfaceHolder;

@SuppressWarnings("deprecation")
public class CameraManager2 {
    public static final String TAG = "gxd_camera";
    /**
     * Stays null until openCamera runs; while it is null, getCamera returns null and unlock does
     * nothing.
     */
    public CameraHolder helper;
    public Camera camera;
    public Camera.Parameters parameters;

    public CameraManager2() {
        helper = null;
    }

    /**
     * 获取Parameters
     *
     * @return Parameters，camera为null时返回null
     */
    public Camera.Parameters getParameters() {
        if (camera == null) {
            return null;
        }
        // Changes made to the returned Parameters take effect on the device only after they are
        // passed back through setParameters.
        return camera.getParameters();
    }

    public void openCamera() {
        helper = CameraHolder.getInstance();
    }

    public void autoFocus(Camera.AutoFocusCallback cb) {
        if (camera == null) {
            return;
        }
        camera.autoFocus(cb);
    }

    public void cancelAutoFocus() {
        if (camera == null) {
            return;
        }
        if (CameraFlags.canCancelAutoFocus) {
            camera.cancelAutoFocus();
        }
    }

    public boolean takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        if (camera == null) {
            return false;
        }
        // Failures from the platform call are printed and reported as false instead of thrown, so
        // callers must check the result to know whether a capture started.
        try {
            camera.takePicture(shutter, raw, jpeg);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    public void startPreview() {
        if (camera == null) {
            return;
        }
        camera.startPreview();
    }

    public void stopPreview() {
        if (camera == null) {
            return;
        }
        camera.stopPreview();
    }

    public Camera getCamera() {
        if (helper != null) {
            // Overwrites the camera field with whatever helper.open() returns on each call;
            // without an earlier openCamera it returns null and leaves the field untouched.
            camera = helper.open();
            return camera;
        }
        return null;
    }

    public void releaseCamera() {
        // Without an earlier openCamera, the release still reaches the holder through the
        // singleton.
        if (helper != null) {
            helper.release();
        } else {
            CameraHolder.getInstance().release();
        }
        // Clearing the field turns every later operation into a no-op until getCamera runs again.
        camera = null;
    }

    public void unlock() {
        if (helper != null) {
            helper.unlock();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setAutoFocusMoveCallback(Camera.AutoFocusMoveCallback cb) {
        if (camera == null) {
            return;
        }
        if (CameraFlags.canSetAutoFocusMoveCallback) {
            camera.setAutoFocusMoveCallback(cb);
        }
    }

    public void setDisplayOrientation(int degrees) {
        if (camera == null) {
            return;
        }
        if (CameraFlags.canSetDisplayOrientation) {
            // Exceptions from the platform are printed and swallowed, so a rejected angle leaves
            // the previous orientation in place.
            try {
                camera.setDisplayOrientation(degrees);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setParameters(Camera.Parameters params) {
        if (camera == null) {
            return;
        }
        camera.setParameters(params);
    }

    public void setPreviewDisplay(final SurfaceHolder holder) {
        if (camera == null) {
            return;
        }
        // A failure to attach the surface is printed and swallowed, so the caller gets no signal
        // that preview has no display.
        try {
            camera.setPreviewDisplay(holder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
