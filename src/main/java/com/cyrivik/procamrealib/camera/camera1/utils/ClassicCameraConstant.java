/*
 * Shared constants for the classic camera: a thread name, a progress tag, the interval between
 * focus triggers and the picture compression quality.
 */
package com.cyrivik.procamrealib.camera.camera1.utils;

public class ClassicCameraConstant {
    //经典相机线程的名称
    public static final String CAMERA_THRED_NAME = "ClassicCameraThread";

    //经典相机Progress的tag
    public static final String CAMERA_PROGRESS_TAG = "ClassicCameraProgress";

    //最后触发对焦到下次触发对焦的时间间隔
    public static final long RESTART_FOCUS_SLOT = 1000;

    //照片压缩质量
    public static final int PICTURE_QUALITY = 85;

}
