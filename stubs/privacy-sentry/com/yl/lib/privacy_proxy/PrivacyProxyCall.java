// Stand-in for PrivacySentry's PrivacyProxyCall (com.yl.lib), which no registry serves: not the real
// thing; each member calls straight through to Android, with no hook, cache or consent check.
package com.yl.lib.privacy_proxy;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import java.io.File;
import java.util.List;

public class PrivacyProxyCall {

    public static List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses(ActivityManager manager) {
        return manager.getRunningAppProcesses();
    }

    public static String getString(ContentResolver resolver, String name) {
        return Settings.Secure.getString(resolver, name);
    }

    public static File getExternalStorageDirectory() {
        return Environment.getExternalStorageDirectory();
    }

    public static PackageInfo getPackageInfo(PackageManager manager, String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        return manager.getPackageInfo(packageName, flags);
    }

    public static List<ResolveInfo> queryIntentActivities(PackageManager manager, Intent intent, int flags) {
        return manager.queryIntentActivities(intent, flags);
    }

    public static List<ScanResult> getScanResults(WifiManager manager) {
        return manager.getScanResults();
    }

    public static DhcpInfo getDhcpInfo(WifiManager manager) {
        return manager.getDhcpInfo();
    }

    public static void setPrimaryClip(ClipboardManager manager, ClipData clip) {
        manager.setPrimaryClip(clip);
    }

    public static String getSerial() {
        return Build.SERIAL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }
}
