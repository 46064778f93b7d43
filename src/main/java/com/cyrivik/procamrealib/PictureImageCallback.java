/*
 * Receives capture results from a camera: picture bytes with orientation state and PictureInfo, a
 * preview bitmap, display orientation changes, and error codes with messages.
 */
package com.cyrivik.procamrealib;

import android.graphics.Bitmap;

import com.cyrivik.procamrealib.model.PictureInfo;

/**
 * 拍照结果的回调：拍到的 JPEG、预览截图、显示方向的变化和出错。
 */
public interface PictureImageCallback {

    void onTakePicture(byte[] imagePerByte, int orientationStateToComputeRotate, PictureInfo info);

    void onPreviewCapture(Bitmap image);

    void onDisplayOrientationChanged(int displayOrientation);

    void onError(int errorCode, String errorMsg);
}
