/*
 * Camera controller that passes all construction to its parent class, deletes the current picture
 * file on request and reports 0 as the capture direction on the X, Y and Z axes.
 */
package com.autonavi.cyrivik.camera;

import android.content.res.Resources;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.File;

public class CameraControllerManager extends AbstractCameraControllerManager {

    public CameraControllerManager(CameraBaseActivity context,
                                   Handler handler, SurfaceHolder surfaceHolder,
                                   Resources res, OnAccurcyLowListener accurcyLowListener) {
        super(context, handler, surfaceHolder, res, accurcyLowListener);

    }


    @Override
    public void deletePicFile() {
        // The field is read once into a local, so the null check and the delete act on the same
        // reference; with no file set the call does nothing.
        File pictureFile = mPictureFile;
        if (pictureFile != null) {
            pictureFile.delete();
        }
    }

    /**
     * 获取X轴镜头的采集方向
     */
    @Override
    public int getXCaptureDirection() {
        // Fixed at 0 whatever the device state; the Y and Z getters do the same.
        return 0;
    }

    /**
     * 获得Y轴拍摄方向
     */
    @Override
    public int getYCaptureDirection() {
        return 0;
    }


    /**
     * 获得Z轴拍摄方向
     */
    @Override
    public int getZCaptureDirection() {
        return 0;
    }
}
