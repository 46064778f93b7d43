/*
 * Writes each AppLog level to the matching android.util.Log level under one tag; fatal goes to
 * Log.wtf.
 */
package unnamed;

import android.util.Log;

/**
 * AppLog 默认的日志输出：写到 Android 日志
 */
public class DefaultLogger implements Logger4 {
    private static final String TAG = "AppLog";

    @Override
    public void logInfo(String message) {
        Log.i(TAG, message);
    }

    @Override
    public void logDebug(String message, Throwable error) {
        // The throwable is passed along, so its stack trace is printed after the message.
        Log.d(TAG, message, error);
    }

    @Override
    public void logWarning(String message) {
        Log.w(TAG, message);
    }

    @Override
    public void logError(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    @Override
    public void logFatal(String message, Throwable error) {
        Log.wtf(TAG, message, error);
    }
}
