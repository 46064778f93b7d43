/*
 * Static methods, each annotated with the WifiInfo getter it replaces, take the WifiInfo that the
 * original call would use. Each passes that getter as a method reference to
 * CachePrivacyManager.a_4 instead of calling it here. Every call passes its own text twice,
 * followed by a value of the getter's return type ("" or 0). BSSID and MAC address go through i
 * with no further argument, while IP address, RSSI and SSID go through m.
 */
package com.yl.lib.privacy_proxy.privacy;

import android.net.wifi.WifiInfo;

import androidx.annotation.Keep;

import com.yl.lib.privacy_annotation.PrivacyClassProxy;
import com.yl.lib.privacy_annotation.PrivacyMethodProxy;
import com.yl.lib.sentry.hook.cache.CachePrivacyManager;

@Keep
@PrivacyClassProxy
public class WifiInfoPrivacyProxy {

    @PrivacyMethodProxy(originalClass = WifiInfo.class, originalMethod = "getBSSID", originalOpcode = 182)
    public static String getBSSID(final WifiInfo info) {
        return CachePrivacyManager.a_4.i("WifiInfo-getBSSID()", "WifiInfo-getBSSID()", "", info::getBSSID);
    }

    /**
     * 5 * 60_000L is 300,000; every m call here and in WifiManagerPrivacyProxy passes this same
     * number.
     */
    @PrivacyMethodProxy(originalClass = WifiInfo.class, originalMethod = "getIpAddress", originalOpcode = 182)
    public static int getIpAddress(final WifiInfo info) {
        return CachePrivacyManager.a_4.m("WifiManager-getIpAddress()", "WifiManager-getIpAddress()", 0, 5 * 60_000L, info::getIpAddress);
    }

    @PrivacyMethodProxy(originalClass = WifiInfo.class, originalMethod = "getMacAddress", originalOpcode = 182)
    public static String getMacAddress(final WifiInfo info) {
        return CachePrivacyManager.a_4.i("WifiInfo-getMacAddress()", "WifiInfo-getMacAddress()", "", info::getMacAddress);
    }

    @PrivacyMethodProxy(originalClass = WifiInfo.class, originalMethod = "getRssi", originalOpcode = 182)
    public static int getRssi(final WifiInfo info) {
        return CachePrivacyManager.a_4.m("WifiInfo-getRssi()", "WifiInfo-getRssi()", 0, 5 * 60_000L, info::getRssi);
    }

    @PrivacyMethodProxy(originalClass = WifiInfo.class, originalMethod = "getSSID", originalOpcode = 182)
    public static String getSSID(final WifiInfo info) {
        return CachePrivacyManager.a_4.m("WifiInfo-getSSID()", "WifiInfo-getSSID()", "", 5 * 60_000L, info::getSSID);
    }
}
