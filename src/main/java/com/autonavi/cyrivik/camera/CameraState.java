/*
 * Holds the camera screen's settings and listeners as plain static fields, so one value is shared
 * by every reader in the process and stays until something writes it again.
 */
package com.autonavi.cyrivik.camera;

/**
 * 相机的静态设置：CameraBridge 写入，CameraBaseActivity、设置弹框和拍照控制器读取。
 */
public class CameraState {

    /** 设置弹框与相机页共用的 SharedPreferences 文件名 */
    public static final String PREFS_NAME = CameraBaseActivity.PREF_FILE_NAME;

    public static boolean captureStateEnabled;
    public static String captureStateMessage;
    public static String savePath;
    public static int captureInterval;
    public static boolean touchTakeEnabled;
    public static boolean volumeKeyEnabled;
    public static boolean previewEnabled;
    public static boolean developEnabled;
    public static int previewSecond;
    public static int captureSecond;
    public static CameraBridge.CaptureListener captureListener;
    public static CameraBridge.PhotoInfoListener photoInfoListener;
    public static CameraBridge.OrientationListener orientationListener;
    public static CameraBridge.ActionCallback actionCallback;

    /**
     * Appended to the app files directory when no take path was set.
     */
    public static String imageDir = "/CameraDemo/Image/";
    /**
     * Together with pictureHeight, this is the target area for choosing the picture size: 1920 ×
     * 1280 = 2,457,600 pixels.
     */
    public static int pictureWidth = 1920;
    public static int pictureHeight = 1280;
    /**
     * Used unless high quality is on, in which case 100 is used.
     */
    public static int jpegQuality = 75;
    /**
     * When false, autoFocus returns before starting a focus cycle.
     */
    public static boolean autoFocusEnabled = true;
    public static boolean flashEnabled;
    public static boolean highQualityEnabled;
    public static boolean volumeCaptureEnabled;
    public static boolean touchFocusEnabled = true;
    public static String extraInfo = "";
    public static boolean showZoomBar = true;
    public static boolean showSettingsMenu = true;

    public static float density;
    public static int screenWidth;
    public static int screenHeight;
}
