/*
 * Gives one shared wrapper around the system vibrator, taken from the application context when the
 * class first loads, and plays a fixed short pattern once per call.
 */
package com.autonavi.gxdtaojin.toolbox.utils;

import android.content.Context;
import android.os.Vibrator;

import com.autonavi.gxdtaojin.application.CPApplication;

/**
 * desc   :震动帮助类
 */

public class VibratorUtil {

    private static final VibratorUtil INSTANCE = new VibratorUtil();

    //定义震动数组 { 间隔时间 震动时长 间隔时间 震动时长 ... }
    public static final long[] VIBRATOR_PATTERN = {50, 400, 100, 400};

    private Vibrator vibrator;

    private VibratorUtil() {
        vibrator = (Vibrator) CPApplication.getmContext().getSystemService(Context.VIBRATOR_SERVICE);
    }

    public static VibratorUtil getInstance() {
        return INSTANCE;
    }

    /**
     * 开始震动
     */
    public void startVibrator() {
        if (vibrator != null) {
            // Cancelling first means a new call restarts the pattern instead of overlapping one
            // already running. A repeat index of -1 plays the pattern once.
            vibrator.cancel();
            vibrator.vibrate(VIBRATOR_PATTERN, -1);
        }
    }

}
