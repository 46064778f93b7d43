package unnamed;

import android.content.Context;
import android.os.SystemClock;

/**
 * Times the work on one task at a time (from opening its work screen to leaving it) and logs each
 * stretch under the "TaskTracker" tag. A login or logout forgets the task in progress.
 */
public class IndoorTaskTracker {
    public static final String TAG = "TaskTracker";

    public static Context appContext;
    public static String taskId;
    public static long startTime;

    public static synchronized void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static synchronized void onLogin(Context context) {
        reset();
        init(context);
    }

    public static synchronized void reset() {
        taskId = null;
        startTime = 0;
    }

    /** Starts timing the task, ending the timing of any other task first. */
    public static synchronized void startTracking(String id) {
        if (taskId != null) {
            stopTracking();
        }
        taskId = id;
        startTime = SystemClock.elapsedRealtime();
        AppLogger.info(TAG, "start " + id);
    }

    public static synchronized void stopTracking() {
        if (taskId == null) {
            return;
        }
        AppLogger.info(TAG, "stop " + taskId + " after " + (SystemClock.elapsedRealtime() - startTime) + " ms");
        reset();
    }

    public static void start(String id) {
        startTracking(id);
    }

    public static void stop() {
        stopTracking();
    }
}
