/*
 * Runs each submitted Runnable on the Android main thread by posting it to a Handler bound to the
 * main Looper.
 */
package com.autonavi.gxdtaojin.toolbox.retrofit.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class GDMainThreadExecutor implements Executor {

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable runnable) {
        handler.post(runnable);
    }
}
