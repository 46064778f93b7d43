/*
 * Reads the app's version name, version code and display label from the package manager and caches
 * them in a shared three-slot array. A failed lookup leaves loaded false, so the next call tries
 * again.
 */
package com.amap.location.info;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;

import com.amap.location.support.log.ALLog;
import com.yl.lib.privacy_proxy.PrivacyProxyCall;

public class AppVersionInfo {
    /**
     * Slot 0 holds the version name, slot 1 the version code as text and slot 2 the app label. The
     * same array instance is returned to every caller.
     */
    private static String[] versionInfo = new String[]{"", "", ""};
    private static volatile boolean loaded = false;

    public static String[] getVersionInfo() {
        if (loaded) {
            return versionInfo;
        }
        Context context = AppContext.getContext();
        try {
            PackageInfo packageInfo = PrivacyProxyCall.getPackageInfo(context.getPackageManager(), context.getPackageName(), 0);

            versionInfo[0] = packageInfo.versionName;
            versionInfo[1] = String.valueOf(packageInfo.versionCode);

            PackageItemInfo applicationInfo = packageInfo.applicationInfo;
            if (applicationInfo != null) {
                CharSequence c = applicationInfo.loadLabel(context.getPackageManager());
                if (c != null) {
                    versionInfo[2] = c.toString();
                }
            }
            loaded = true;
        } catch (Exception e) {
            ALLog.d(e);
        }
        return versionInfo;
    }

}
