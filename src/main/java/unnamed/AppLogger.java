/*
 * Static wrappers over android.util.Log. Each passes the message through String.valueOf, so a null
 * message is logged as the text null.
 */
package unnamed;

import android.util.Log;

/**
 * Tagged logging to logcat.
 */
public class AppLogger {

    /**
     * log and debug both write at DEBUG level, and write and info both write at INFO; each pair
     * differs only in name.
     */
    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void write(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void warn(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    /**
     * The only wrapper that also logs the throwable's stack trace.
     */
    public static void logError(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }
}
