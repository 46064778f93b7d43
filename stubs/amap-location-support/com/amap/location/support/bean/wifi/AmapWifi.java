// Stand-in for the AMap location SDKs' support layer (com.amap.location.support and the signal provider's util), which no registry serves: one Wi-Fi access point.
package com.amap.location.support.bean.wifi;

public class AmapWifi {
    public String ssid;
    public String bssid;
    public long mac;
    public int rssi;
    public int frequency;
    public long timestamp;
}
