// Stand-in for the AMap location SDKs' support layer (com.amap.location.support and the signal provider's util), which no registry serves: its log, to logcat.
package com.amap.location.support.log;

import android.util.Log;

public class ALLog {
    private static final String TAG = "ALLog";

    public static void d(String tag, String msg) { Log.d(TAG, tag + " " + msg); }
    public static void d(Throwable e) { Log.d(TAG, "", e); }
    public static void i(String tag, String msg) { Log.i(TAG, tag + " " + msg); }
    public static void w(String tag, String msg) { Log.w(TAG, tag + " " + msg); }
    public static void w(String tag, Throwable e) { Log.w(TAG, tag, e); }
    public static void w(Throwable e) { Log.w(TAG, "", e); }
    public static void e(String tag, String msg) { Log.e(TAG, tag + " " + msg); }
    public static void e(String tag, Throwable e) { Log.e(TAG, tag, e); }
    public static void e(Throwable e) { Log.e(TAG, "", e); }

    public static void d(String tag, String msg, boolean upload) { d(tag, msg); }
    public static void i(String tag, String msg, boolean upload) { i(tag, msg); }
    public static void w(String tag, String msg, boolean upload) { w(tag, msg); }
    public static void e(String tag, String msg, boolean upload) { e(tag, msg); }
    public static void w(String tag, String msg, Throwable e) { Log.w(TAG, tag + " " + msg, e); }
    public static void e(String tag, String msg, Throwable e) { Log.e(TAG, tag + " " + msg, e); }

    public static String getStackTraceString(Throwable e) {
        return Log.getStackTraceString(e);
    }
}
