// Stand-in for UT analytics' logger (com.alibaba.analytics.utils), which no registry serves: messages go to logcat.
package com.alibaba.analytics.utils;

import android.util.Log;

import java.util.Arrays;

public class Logger {
    public static void d(String tag, Object... parts) {
        Log.d("Analytics", tag + " " + Arrays.toString(parts));
    }

    public static void e(String tag, Object... parts) {
        Log.e("Analytics", tag + " " + Arrays.toString(parts));
    }
}
