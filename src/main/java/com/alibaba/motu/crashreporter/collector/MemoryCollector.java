/*
 * Builds a crash-report collector that, on API 14 and newer, hooks a system memory-event listener
 * into the Application when constructed. Neither the listener's handlers nor collect write any
 * data.
 */
package com.alibaba.motu.crashreporter.collector;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import com.alibaba.motu.crashreporter.CrashReportField;
import com.alibaba.motu.crashreporter.logger.MotuLogger;

import java.util.Map;

public final class MemoryCollector implements InternalCollector {

    private Context context = null;

    /**
     * 注册
     * 
     * @param context
     */
    public MemoryCollector(Context context) {
        this.context = context;
        // Registration happens in the constructor, so each new instance adds another listener, and
        // context must already be set.
        registerActivityLifecycleCallbacks();
    }

    @TargetApi(14)
    private void registerActivityLifecycleCallbacks() {
        // Component callbacks need API 14, so older versions only log a warning.
        if (Build.VERSION_CODES.ICE_CREAM_SANDWICH <= Build.VERSION.SDK_INT) {
            // The cast needs an Application; any other context registers nothing and logs nothing.
            if (this.context.getApplicationContext() instanceof Application) {
                ((Application) context.getApplicationContext()).registerComponentCallbacks(new MotuComponentCallbacks());
            }
        } else {
            MotuLogger.w(String.format("build version %s not suppert registerComponentCallbacks, registerActivityLifecycleCallbacks failed.", android.os.Build.VERSION.SDK_INT));
        }
    }

    /**
     * Leaves the given report map unchanged.
     */
    @Override
    public void collect(Map<CrashReportField, String> pMotuCrashReportData) {
    }

    @TargetApi(14)
    class MotuComponentCallbacks implements ComponentCallbacks2 {

        private MotuComponentCallbacks() {
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
        }

        @Override
        public void onLowMemory() {
        }

        @Override
        public void onTrimMemory(int level) {

        }

    }
}
