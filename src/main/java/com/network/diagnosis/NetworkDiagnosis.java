/*
 * Lazily builds one shared diagnosis center by reflection and hands it out, along with an
 * application Context that a caller can set or that is looked up from the running process. get()
 * loads the center class by name, calls its no-argument constructor and then
 * initialize(getContext()), and caches the result. Both lookups use double-checked locking on the
 * class object over volatile fields.
 */
package com.network.diagnosis;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class NetworkDiagnosis {

    private final static String CENTER_CLASS_NAME = "com.network.diagnosis.NetworkDiagnosisCenter";

    private volatile static INetworkDiagnosisCenter diagnosisCenter;

    private volatile static Context appContext;

    private static boolean enabled = true;

    public static INetworkDiagnosisCenter get() {
        if (!enabled) {
            return null;
        }

        if (diagnosisCenter != null) {
            return diagnosisCenter;
        }

        synchronized (NetworkDiagnosis.class) {
            if (diagnosisCenter != null) {
                return diagnosisCenter;
            }
            try {
                // A throw anywhere in this block, including from initialize, leaves
                // diagnosisCenter null and sets enabled to false, so every later get() returns
                // null without retrying.
                Class clz = Class.forName(CENTER_CLASS_NAME);
                Constructor c = clz.getDeclaredConstructor();
                c.setAccessible(true);
                INetworkDiagnosisCenter center = (INetworkDiagnosisCenter) c.newInstance();
                center.initialize(getContext());
                // The center is published only after initialize returns, so other threads reading
                // the volatile field never see an uninitialized center.
                diagnosisCenter = center;
            } catch (Throwable e) {
                enabled = false;
            }
            return diagnosisCenter;
        }
    }

    public static Context getContext() {
        if (appContext != null) {
            return appContext;
        }
        synchronized (NetworkDiagnosis.class) {
            if (appContext != null) {
                return appContext;
            }
            try {
                // Reads the process Application through
                // ActivityThread.currentActivityThread().getApplication(); on failure the stack
                // trace is printed and null is returned, so the next call tries again.
                Class<?> activityThread = Class.forName("android.app.ActivityThread");
                Method method = activityThread.getMethod("currentActivityThread");
                Object currentActivityThread = method.invoke(activityThread);
                Method getApplication = currentActivityThread.getClass().getMethod("getApplication");
                appContext = (Context) getApplication.invoke(currentActivityThread);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return appContext;
        }
    }

    /**
     * A null argument is ignored, so it cannot clear a context already set.
     */
    public static void setContext(Context context) {
        if (context == null) {
            return;
        }
        NetworkDiagnosis.appContext = context;
    }

}
