/*
 * Handles WifiManager.getConnectionInfo and getDhcpInfo the way the WifiInfo proxies use m. The
 * given WifiManager's method is passed as a reference to CachePrivacyManager.a_4.m together with
 * its own text twice and 300,000, and it is not called directly here.
 */
package com.yl.lib.privacy_proxy.privacy;

import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.annotation.Keep;

import com.yl.lib.privacy_annotation.PrivacyClassProxy;
import com.yl.lib.privacy_annotation.PrivacyMethodProxy;
import com.yl.lib.sentry.hook.cache.CachePrivacyManager;

@Keep
@PrivacyClassProxy
public class WifiManagerPrivacyProxy {


    @PrivacyMethodProxy(originalClass = WifiManager.class, originalMethod = "getConnectionInfo", originalOpcode = 182)
    public static WifiInfo getConnectionInfo(final WifiManager wm) {
        // Passes null in the slot where the WifiInfo methods pass "" or 0.
        return CachePrivacyManager.a_4.m("WifiManager-getConnectionInfo()", "WifiManager-getConnectionInfo()", null, 5 * 60_000L, wm::getConnectionInfo);
    }

    @PrivacyMethodProxy(originalClass = WifiManager.class, originalMethod = "getDhcpInfo", originalOpcode = 182)
    public static DhcpInfo getDhcpInfo(final WifiManager wm) {
        return CachePrivacyManager.a_4.m("WifiManager-getDhcpInfo()", "WifiManager-getDhcpInfo()", null, 5 * 60_000L, wm::getDhcpInfo);
    }
}
