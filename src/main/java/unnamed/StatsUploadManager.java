/*
 * Schedules statistics work through JobScheduler, using switches and intervals read from
 * ConfigManager. performCheck records the first attempt time in the "mipush_extra" preferences and
 * does nothing until two days after it. After that it queues a one-off upload and, when their
 * switches allow, a device-info collection job, activity lifecycle tracking and a periodic upload.
 * scheduleCheck runs the check as a task on the scheduler. getInstance keeps one instance, built
 * from the first context it receives.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.xiaomi.push.hk;

public class StatsUploadManager {
    public static volatile StatsUploadManager sInstance;
    public Context context;

    public StatsUploadManager(Context context) {
        this.context = context;
    }

    /**
     * Double-checked locking on the class creates the instance once, and contexts passed on later
     * calls are ignored.
     */
    public static StatsUploadManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (StatsUploadManager.class) {
                if (sInstance == null) {
                    sInstance = new StatsUploadManager(context);
                }
            }
        }
        return sInstance;
    }

    public static void runCheck(StatsUploadManager manager) {
        manager.performCheck();
    }

    public final int clampInterval(int i) {
        // Sets a lower bound of 60, e.g. 30 becomes 60 and 86400 is kept.
        return Math.max(60, i);
    }

    public void scheduleCheck() {
        JobScheduler.getInstance(context).execute(new PerformCheckTask(this));
    }

    public final void performCheck() {
        JobScheduler instance = JobScheduler.getInstance(context);
        ConfigManager config = ConfigManager.getInstance(context);
        SharedPreferences sharedPreferences = context.getSharedPreferences("mipush_extra", 0);
        long currentTimeMillis = System.currentTimeMillis();
        // The default is the current time, so equality means no timestamp was stored yet, and this
        // call records it as the first attempt.
        long j = sharedPreferences.getLong("first_try_ts", currentTimeMillis);
        if (j == currentTimeMillis) {
            sharedPreferences.edit().putLong("first_try_ts", currentTimeMillis).commit();
        }
        // Nothing is scheduled during the first two days after the first attempt
        if (Math.abs(currentTimeMillis - j) >= 172800000L) {
            scheduleUpload(config, instance, false);
            if (config.getBoolean(hk.StorageCollectionSwitch.a(), true)) {
                // Defaults to 86400, and the clamped value is passed both to the collector and as
                // the scheduling delay.
                int clampedInterval = clampInterval(config.getInt(hk.StorageCollectionFrequency.a(), 86400));
                instance.scheduleWithDelay(new DeviceInfoCollector(context, clampedInterval), clampedInterval, 0);
            }
            // Lifecycle tracking is off unless the switch is present and true.
            if (config.getBoolean(hk.ActivityTSSwitch.a(), false)) {
                registerLifecycleCallbacks();
            }
            // Same upload as before, but this time periodic.
            scheduleUpload(config, instance, true);
        }
    }

    /**
     * Does nothing when UploadSwitch is false, which is on by default. With z true the job repeats
     * at UploadFrequency, which defaults to 86400 and is clamped to at least 60, and otherwise it
     * runs once.
     */
    public final void scheduleUpload(ConfigManager config, JobScheduler instance, boolean z) {
        if (config.getBoolean(hk.UploadSwitch.a(), true)) {
            UploadJob uploadJob = new UploadJob(context);
            if (z) {
                instance.schedulePeriodic(uploadJob, clampInterval(config.getInt(hk.UploadFrequency.a(), 86400)));
            } else {
                instance.schedule(uploadJob);
            }
        }
    }

    public final boolean registerLifecycleCallbacks() {
        try {
            // The registration time in whole seconds is handed to the tracking callback.
            String valueOf = String.valueOf(System.currentTimeMillis() / 1000);
            // Uses the context itself when it is the Application, and otherwise its application
            // context.
            Application application = context instanceof Application ? (Application) context : (Application) context.getApplicationContext();
            application.registerActivityLifecycleCallbacks(new ActivityTrackingCallback(context, valueOf));
            return true;
        } catch (Exception e) {
            ErrorLogger.log(e);
            return false;
        }
    }
}
