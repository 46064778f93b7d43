/*
 * Process-wide holder, created lazily under a lock, for a map of WifiApInfo entries keyed by
 * string.
 */
package unnamed;

import java.util.HashMap;

public class WifiInfoCache {

    public static WifiInfoCache instance = null;
    public HashMap<String, WifiApInfo> wifiInfos = new HashMap<String, WifiApInfo>();

    public static synchronized WifiInfoCache getInstance() {
        if (instance == null) {
            instance = new WifiInfoCache();
        }
        return instance;
    }

    public HashMap<String, WifiApInfo> getWifiInfos() {
        // Returns the live map, so changes a caller makes to it show up in the cache.
        return this.wifiInfos;
    }

    public void clearWifiInfos() {
        // The null check is needed because setWifiInfos may store null.
        if (this.wifiInfos != null) {
            this.wifiInfos.clear();
        }
    }

    public void setWifiInfos(HashMap<String, WifiApInfo> wifiInfo) {
        this.wifiInfos = wifiInfo;
    }

}
