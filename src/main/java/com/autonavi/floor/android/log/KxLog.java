package com.autonavi.floor.android.log;

import com.alsavio.basic.log.KXLog;

/**
 * The floor library's name for the app's log front, com.alsavio.basic.log.KXLog. The methods are
 * declared here so that Kotlin callers, which do not see a Java superclass's statics through a
 * subclass, can use them.
 */
public class KxLog {

    public static void d(String tag, String msg) {
        KXLog.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        KXLog.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        KXLog.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        KXLog.e(tag, msg);
    }
}
