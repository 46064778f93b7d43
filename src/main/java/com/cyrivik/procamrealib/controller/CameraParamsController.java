package com.cyrivik.procamrealib.controller;

import android.view.View;

import com.cyrivik.procamrealib.ICamera;

/**
 * 对外提供调节参数的接口类，上层通过该类改变摄像头参数
 *
 */
public class CameraParamsController {
    private ICamera mCamera;

    public CameraParamsController(ICamera camera) {
        // A null camera is accepted here and fails only at the first method that delegates to it.
        mCamera = camera;
    }

    /**
     * 修改闪光灯状态
     *
     * @param open true：打开  false：关闭
     */
    public void changeFlashState(boolean open) {
        mCamera.changeFlash(open);
    }

    /**
     * 判断闪光灯开启状态
     *
     * @return true：开启  false：关闭
     */
    public boolean isFlashOpen() {
        return mCamera.isFlashOpen();
    }

    /**
     * 改变拍摄状态，关闭自动拍摄，或者打开
     *
     * @param open true：打开  false：关闭
     */
    public void changeTouchTakeState(boolean open) {

    }

    /**
     * 改变图片大小尺寸
     */
    public void changePhotoQuality(boolean high) {
        // Only forwards the flag; the camera decides which size each value selects.
        mCamera.changePicSize(high);
    }

    /**
     * 打开或者关闭音量键拍照功能
     *
     * @param open true：打开  false：关闭
     */
    public void changeVolumeState(boolean open) {

    }

    /**
     * 修改对焦区域，同时对焦测光
     *
     * @param x 触点x
     * @param y 触点y
     */
    public void changeFocusArea(int x, int y) {
        // Coordinates pass through as given, with no conversion to camera space here.
        mCamera.changeFocusArea(x, y);
    }

    public boolean isZoomSupported() {
        return mCamera.isZoomSupported();
    }

    /**
     * 设置画面缩放
     */
    public void setZoom(int zoom) {
        // The value is forwarded unchanged, with no clamping here; getMaxZoom gives the upper
        // bound.
        mCamera.setZoom(zoom);
    }

    /**
     * 获取画面缩放比例最大值
     */
    public int getMaxZoom() {
        return mCamera.getMaxZoom();
    }


    /**
     * 返回预览地view
     */
    public View getCameraPreviewView() {
        return mCamera.getPreviewView();
    }
}
