/*
 * Finds the current process's name by matching its pid in the running-process list. It then
 * decides once, with the answer cached, whether that process is the app's main one, meaning its
 * name equals the package name.
 */
package com.amap.location.info;

import android.app.ActivityManager;
import android.content.Context;

import com.yl.lib.privacy_proxy.PrivacyProxyCall;

import java.util.List;

public class ProcessUtil {

    /**
     * Null until the first isMainProcess call, then holds the computed answer for later calls.
     */
    private static Boolean mainProcessCache = null;

    public static String getProcessName() {
        int pid = android.os.Process.myPid();
        String processName = "";
        try {
            List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = PrivacyProxyCall.getRunningAppProcesses((ActivityManager) AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE));
            if (runningAppProcessInfoList != null) {
                // The loop keeps scanning after a match, and the name stays empty if the pid is
                // absent or the lookup throws.
                for (ActivityManager.RunningAppProcessInfo procInfo : runningAppProcessInfoList) {
                    if (procInfo.pid == pid) {
                        processName = procInfo.processName;
                    }
                }
            }
        } catch (Throwable e) {
            //no-op
        }
        return processName;
    }


    public static boolean isMainProcess() {
        if (mainProcessCache == null) {
            Context context = AppContext.getContext();
            String processName = getProcessName();
            // An unknown name or a missing context counts as the main process. Otherwise
            // "com.a:push" compared against package "com.a" gives false.
            if (processName.isEmpty() || context == null) {
                mainProcessCache = true;
            } else {
                mainProcessCache = (processName.equals(context.getPackageName()));
            }
        }
        return mainProcessCache;
    }

}
