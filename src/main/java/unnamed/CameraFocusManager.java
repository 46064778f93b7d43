/*
 * Owns at most one FocusController at a time, chosen by setCameraMode, and forwards cancel, touch,
 * delay and release calls to it. While no controller is set, these calls do nothing, or return a
 * fixed delay. The constructor only stores the context, providers, parameters, camera manager and
 * handler, which setCameraMode passes to each controller it builds.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;

import com.autonavi.cyrivik.camera.AbstractCameraControllerManager;
import com.autonavi.cyrivik.camera.BasicFocusController;
import com.autonavi.cyrivik.camera.ContextFocusController;

/**
 * FocusController 管理
 */
public class CameraFocusManager {
    public final static int CAMERA_MODE_1 = 1;
    public final static int CAMERA_MODE_2 = 2;
    public final static int CAMERA_MODE_3 = 3;

    public Context context;
    public CameraManager2 locationProvider;
    public CameraParams cameraParams;
    public AbstractCameraControllerManager cameraManager;
    public Handler handler;

    public FocusController controller;

    public CameraFocusManager(Context context, CameraManager2 locationProvider, CameraParams cameraParams, AbstractCameraControllerManager cameraManager, Handler handler) {
        this.context = context;
        this.locationProvider = locationProvider;
        this.cameraParams = cameraParams;
        this.cameraManager = cameraManager;
        this.handler = handler;
    }

    /**
     * 取消对焦
     */
    public void cancelFocus(){
        if (controller != null) {
            controller.cancelFocus();
        }
    }

    /**
     * 把触摸事件交给当前的对焦控制器
     */
    public void onTouchEvent(MotionEvent event) {
        if (controller != null) {
            controller.onTouchEvent(event);
        }
    }

    /**
     * 1100 is returned while no controller has been created yet.
     */
    public long getFocusDelay(){
        if (controller != null) {
            return controller.getFocusDelay();
        }else {
            return 1100;
        }
    }

    /**
     * The current controller is cancelled first, even when the mode does not replace it. Mode 1
     * builds a ContextFocusController and mode 3 a BasicFocusController. Mode 2 and any other
     * value keep the previous controller, which may be null, and that controller is what gets
     * returned.
     */
    public FocusController setCameraMode(int camera_mode) {
        if (controller != null) {
            controller.cancelFocus();
        }

        switch (camera_mode) {
            case CAMERA_MODE_1:
                controller = new ContextFocusController(context, locationProvider, cameraParams, cameraManager, handler);
                break;
            case CAMERA_MODE_3:
                controller = new BasicFocusController(locationProvider, cameraParams, cameraManager, handler);
                break;
            default:
                break;
        }
        return controller;
    }

    /**
     * The reference is kept after release, so later calls still reach the released controller
     * until setCameraMode replaces it.
     */
    public void release(){
        if (controller != null) {
            controller.release();
        }
    }
}
