/*
 * Tracks activity lifecycle callbacks, keeping in static fields a count of activities that are
 * started but not yet stopped and the activity most recently started or resumed. It logs each
 * callback through TLog. When the count goes from zero to one or from one to zero, the app is
 * entering the foreground or background, and that is logged as its own stage and reported to
 * AppContext. Resuming also notifies preload and runs Rule3 handling when AppContext reports the
 * device as supported.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.taobao.tao.log.TLog;

import java.util.HashMap;
import java.util.Map;

public class ActivityLifecycleLogger implements Application.ActivityLifecycleCallbacks {
    public static final String TAG = "ActivityLifecycleCallback";

    public static boolean isForeground() {
        return foregroundCount > 0;
    }


    public static Activity currentActivity = null;


    @Nullable
    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Reused for the count text in the start and stop logs, and cleared with setLength(0) before
     * each use.
     */
    public StringBuilder countInfoBuilder = new StringBuilder();

    public static void logLifecycle(String activityName, String stageName, String activityCountInfo) {
        // HashMap iteration order is unspecified, so the key=value pairs can appear in any order
        // in the log line; activityCountInfo is left out when it is null or empty.
        Map<String, String> logLifecycle = new HashMap<>();
        logLifecycle.put("activityName", activityName);
        logLifecycle.put("stageName", stageName);
        logLifecycle.put("app_version", AppContext.getAppChannel());
        if (!TextUtils.isEmpty(activityCountInfo)) {
            logLifecycle.put("activityCountInfo", activityCountInfo);
        }
        StringBuilder sb = new StringBuilder("Activity-生命周期日志:  ");
        for (Map.Entry<String, String> entry : logLifecycle.entrySet()) {
            sb.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }
        TLog.logv("coreBusiness", "ActivityLifecycle", sb.toString());
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        logLifecycle(activity.getClass().getName(), "onActivityCreated", null);
    }


    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        // Only a start while the count is zero or below counts as entering the foreground, so it
        // is logged and notified before the increment.
        if (foregroundCount <= 0) {
            logLifecycle(activity.getClass().getName(), "foreground", null);
            AppContext.notifyForeground();
        }
        foregroundCount++;
        countInfoBuilder.setLength(0);
        logLifecycle(activity.getClass().getName(), "onActivityStarted", countInfoBuilder.append(foregroundCount).append(" after start").toString());
    }

    public static int foregroundCount = 0;

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
        String name = activity.getClass().getName();
        logLifecycle(name, "onActivityResumed", null);

        // On unsupported devices a resume is only logged, and preload notification and Rule3
        // handling are skipped.
        if (!AppContext.isDeviceSupported()) return;
        AppContext.notifyPreload();
        Rule3.handleResumedActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        logLifecycle(activity.getClass().getName(), "onActivityPaused", null);
    }


    @Override
    public void onActivityStopped(Activity activity) {
        // Checked before the decrement: with two started activities, stopping one leaves 1 and
        // logs "1 after stop" with no background event, while stopping the last one logs
        // background first and then "0 after stop".
        if (foregroundCount == 1) {
            logLifecycle(activity.getClass().getName(), "background", null);
            AppContext.notifyBackground();
        }
        foregroundCount--;
        countInfoBuilder.setLength(0);
        logLifecycle(activity.getClass().getName(), "onActivityStopped", countInfoBuilder.append(foregroundCount).append(" after stop").toString());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        logLifecycle(activity.getClass().getName(), "onActivitySaveInstanceState", null);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        logLifecycle(activity.getClass().getName(), "onActivityDestroyed", null);
    }
}
