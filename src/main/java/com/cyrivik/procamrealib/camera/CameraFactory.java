/*
 * Creates the controller's camera; each call builds a new ClassicCamera on the Camera1 API from
 * the given activity and state callback.
 */
package com.cyrivik.procamrealib.camera;

import android.app.Activity;

import com.cyrivik.procamrealib.ICamera;
import com.cyrivik.procamrealib.camera.camera1.ClassicCamera;
import com.cyrivik.procamrealib.controller.ICameraStateCallback;

/**
 * 为控制器创建相机：Camera1 的 ClassicCamera。
 */
public class CameraFactory {

    public static ICamera getCamera(Activity activity, ICameraStateCallback callback) {
        return new ClassicCamera(activity, callback);
    }
}
