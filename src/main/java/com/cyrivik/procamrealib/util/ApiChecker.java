/*
 * Each flag compares SDK_INT with a fixed API level once, when the class is initialized, so
 * callers test a constant instead of repeating the comparison.
 */
package com.cyrivik.procamrealib.util;

import android.os.Build;

/**
 * 按系统版本判断可用的相机接口。
 */
public class ApiChecker {

    public static final boolean AT_LEAST_10 = Build.VERSION.SDK_INT >= 10;

    public static final boolean AT_LEAST_14 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;

    /** Camera.getNumberOfCameras / CameraInfo 从 API 9 起可用 */
    public static final boolean HAS_GET_CAMERA_NUMBER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;

    /** Camera.setAutoFocusMoveCallback 从 API 16 起可用 */
    public static final boolean HAS_AUTO_FOCUS_MOVE_CALLBACK = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
}
