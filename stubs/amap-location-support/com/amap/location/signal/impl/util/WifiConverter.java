// Stand-in for the AMap location SDKs' support layer (com.amap.location.support and the signal provider's util), which no registry serves: Android's Wi-Fi records to the SDK's.
package com.amap.location.signal.impl.util;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import com.amap.location.support.bean.wifi.AmapWifi;

import java.util.ArrayList;
import java.util.List;

public class WifiConverter {
    public static AmapWifi toAmapWifi(WifiInfo info) {
        if (info == null) return null;
        AmapWifi wifi = new AmapWifi();
        wifi.ssid = info.getSSID();
        wifi.bssid = info.getBSSID();
        wifi.rssi = info.getRssi();
        wifi.frequency = info.getFrequency();
        return wifi;
    }

    public static List<AmapWifi> toAmapWifiList(List<ScanResult> results) {
        List<AmapWifi> list = new ArrayList<>();
        if (results == null) return list;
        for (ScanResult result : results) {
            AmapWifi wifi = new AmapWifi();
            wifi.ssid = result.SSID;
            wifi.bssid = result.BSSID;
            wifi.rssi = result.level;
            wifi.frequency = result.frequency;
            wifi.timestamp = result.timestamp;
            list.add(wifi);
        }
        return list;
    }
}
