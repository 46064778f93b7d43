/*
 * Reports that the camera opened, and whether it is the back camera, or that focus-mode setup
 * failed.
 */
package com.cyrivik.procamrealib.controller;

public interface ICameraStateCallback {
    /**
     * 打开相机成功
     */
    void cameraOpened(boolean isBackCamera);

    /**
     * 相机初始化时，如果Focus mode初始化失败，就抛这个错误
     */
    void cameraFocusFailed();
}
