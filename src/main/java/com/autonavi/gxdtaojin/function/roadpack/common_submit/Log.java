package com.autonavi.gxdtaojin.function.roadpack.common_submit;

/**
 * Log of the road submit flow, written to logcat: i/w/e by level, p for a failure to be
 * pointed out, r for a record written to the database (tag, the method that wrote it, message).
 */
public final class Log {
    private Log() {
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        android.util.Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }

    public static void p(String tag, String msg) {
        android.util.Log.w(tag, String.valueOf(msg));
    }

    public static void r(String tag, String method, String msg) {
        android.util.Log.i(tag, method + ": " + msg);
    }
}
