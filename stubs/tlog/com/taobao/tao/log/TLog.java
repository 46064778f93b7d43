// Stand-in for Taobao TLog (com.taobao.tao.log, com.taobao.android.tlog), which no registry serves: logs go to logcat, nothing is kept or uploaded.
package com.taobao.tao.log;

import android.util.Log;

/**
 * Each method writes one logcat entry tagged with the module and keeps nothing; tag and message
 * are joined by a space, varargs parts likewise, and traceLog logs at info level.
 */
public class TLog {
    public static void logv(String module, String msg) {
        Log.v(module, String.valueOf(msg));
    }

    public static void logv(String module, String tag, String msg) {
        Log.v(module, tag + " " + msg);
    }

    public static void logd(String module, String msg) {
        Log.d(module, String.valueOf(msg));
    }

    public static void logd(String module, String tag, String msg) {
        Log.d(module, tag + " " + msg);
    }

    public static void logi(String module, String msg) {
        Log.i(module, String.valueOf(msg));
    }

    public static void logi(String module, String tag, String msg) {
        Log.i(module, tag + " " + msg);
    }

    public static void logw(String module, String msg) {
        Log.w(module, String.valueOf(msg));
    }

    public static void logw(String module, String tag, String msg) {
        Log.w(module, tag + " " + msg);
    }

    public static void loge(String module, String msg) {
        Log.e(module, String.valueOf(msg));
    }

    public static void loge(String module, String tag, String msg) {
        Log.e(module, tag + " " + msg);
    }

    public static void loge(String module, String tag, String msg, Throwable error) {
        Log.e(module, tag + " " + msg, error);
    }

    public static void logv(String module, String... msgs) {
        Log.v(module, String.join(" ", msgs));
    }

    public static void logd(String module, String... msgs) {
        Log.d(module, String.join(" ", msgs));
    }

    public static void logi(String module, String... msgs) {
        Log.i(module, String.join(" ", msgs));
    }

    public static void logw(String module, String... msgs) {
        Log.w(module, String.join(" ", msgs));
    }

    public static void loge(String module, String... msgs) {
        Log.e(module, String.join(" ", msgs));
    }

    public static void logw(String module, String msg, Throwable error) {
        Log.w(module, String.valueOf(msg), error);
    }

    public static void loge(String module, String msg, Throwable error) {
        Log.e(module, String.valueOf(msg), error);
    }

    public static void traceLog(String module, String msg) {
        Log.i(module, String.valueOf(msg));
    }
}
