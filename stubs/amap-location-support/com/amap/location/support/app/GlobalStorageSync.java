// Stand-in for the AMap location SDKs' support layer (com.amap.location.support and the signal provider's util), which no registry serves: shared settings: none are set, so every read gives its default.
package com.amap.location.support.app;

public class GlobalStorageSync {
    public static String getString(String key, String defaultValue) {
        return defaultValue;
    }
}
