package unnamed;

import android.util.Log;

/**
 * Logcat helpers with a tag, a switch that callers check before building costly messages, and save,
 * which logs a record under an id and a type.
 */
public final class LogUtils {
    /** Set to false to silence the debug output that callers guard with needLog. */
    public static boolean enabled = true;

    private LogUtils() {
    }

    public static boolean needLog() {
        return enabled;
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void save(String id, String type, String content) {
        Log.d(type, id + ": " + content);
    }
}
