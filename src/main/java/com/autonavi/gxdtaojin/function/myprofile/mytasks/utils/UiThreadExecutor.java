/*
 * Runs each Runnable on the main thread, directly and synchronously when execute is already called
 * there, otherwise by posting it to a Handler on the main Looper to run later in queue order.
 */
package com.autonavi.gxdtaojin.function.myprofile.mytasks.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * 基于 Handler 的实现，在 UI 线程执行任务
 */
public class UiThreadExecutor implements Executor {
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(@NonNull Runnable command) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            // 这里直接调用一定是 UI 线程
            command.run();
        } else {
            handler.post(command);
        }
    }
}
