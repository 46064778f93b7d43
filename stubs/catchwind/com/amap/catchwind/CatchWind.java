// Stand-in for AMap CatchWind (com.amap.catchwind), which no registry serves: it watches nothing and has no message.
package com.amap.catchwind;

import android.content.Context;

public class CatchWind {
    private static final CatchWind INSTANCE = new CatchWind();

    public static CatchWind getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void start(Thread.UncaughtExceptionHandler handler) {
    }

    public void stop() {
    }

    public String getMiniMessage(String umid) {
        return "";
    }
}
