package unnamed;

import android.util.Log;

/**
 * App log for the road submit flow: a tag, optionally the method it was written from, and a message,
 * written to logcat; the names differ only in level.
 */
public final class Logger7 {
    private Logger7() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String method, String msg) {
        Log.d(tag, method + ": " + msg);
    }

    public static void trace(String tag, String method, String msg) {
        Log.v(tag, method + ": " + msg);
    }

    public static void logMethod(String tag, String method, String msg) {
        Log.d(tag, method + ": " + msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void fatal(String tag, String msg) {
        Log.wtf(tag, String.valueOf(msg));
    }
}
