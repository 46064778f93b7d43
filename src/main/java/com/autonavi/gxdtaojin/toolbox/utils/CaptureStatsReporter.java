/*
 * Logs a screen's capture count and running flag on each update and on detach, tagged with the
 * screen name that attach sets.
 */
package com.autonavi.gxdtaojin.toolbox.utils;

import android.app.Activity;

import unnamed.Logger;

/**
 * 连拍状态记录：在相机界面存续期间记下拍摄张数与是否在拍，并写入日志。
 */
public class CaptureStatsReporter {
    private static final String TAG = "CaptureStats";

    private String screen;
    private int count;
    private boolean running;

    /**
     * Call this before update; until then the logged screen name is null.
     */
    public void attach(Activity activity) {
        screen = activity.getClass().getSimpleName();
    }

    public void update(int count, boolean running) {
        this.count = count;
        this.running = running;
        Logger.info(TAG, screen + " count=" + count + " running=" + running);
    }

    /**
     * Only the name is cleared; count and running keep their last values.
     */
    public void detach() {
        Logger.info(TAG, screen + " detached, count=" + count + " running=" + running);
        screen = null;
    }
}
