/*
 * Static wrappers over android.util.Log. log, debug, d, c, logInt and logFormat write at debug
 * level; info and i at info; warn and w at warning; error, e and k at error.
 */
package unnamed;

import android.util.Log;

/**
 * App log with a tag and a message, written to logcat; the names differ only in level.
 */
public final class Logger6 {
    /**
     * Private, so the class is used only through its static methods.
     */
    private Logger6() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /**
     * Accepts any object: String.valueOf uses its toString, and a null is written as the text
     * null.
     */
    public static void debug(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void c(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logInt(String tag, int value) {
        Log.d(tag, String.valueOf(value));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    /** Formats the message with String.format before writing it as a warning. */
    public static void w(String tag, String format, Object... args) {
        // Unlike the other methods, a null format or an argument that does not fit the format
        // throws instead of logging. For example, w(tag, "%d pts", 3) writes "3 pts".
        Log.w(tag, String.format(format, args));
    }

    public static void logFormat(String tag, String format, Object... args) {
        // Formats the same way as w but logs at debug level; a literal percent sign must be
        // written as %%.
        Log.d(tag, String.format(format, args));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void k(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
