/*
 * Wraps one android.hardware.Camera behind a single contract: set-up, preview start and stop,
 * capture with shutter, raw and JPEG callbacks, focus control, parameters, display orientation,
 * preview surface and release.
 */
package unnamed;

import android.hardware.Camera;
import android.view.SurfaceHolder;

public interface CameraController3 {
    void init();

    void take(Camera.ShutterCallback shutterCallback, Camera.PictureCallback rawCallback, Camera.PictureCallback jpegCallback);

    void autoFocus(Camera.AutoFocusCallback callback);// 对焦

    void release();

    void stopPreview();

    void startPreview();

    void cancelAutoFocus();// 取消聚焦

    void setAutoFocusMoveCallback(Camera.AutoFocusMoveCallback callback);// 置动聚焦回调

    void setParameters(Camera.Parameters parameters);// 置Camera参数

    void setDisplayOrientation(int orientation);// 置显示

    void setPreviewDisplay(SurfaceHolder holder);// 置预览显示

    Camera getCamera();// 获取相机

    Camera.Parameters getParameters();// 获取相机参数
}
