/*
 * Holds one Wi-Fi network's SSID and signal value through plain accessors; ssid starts as null and
 * signal starts at 0.
 */
package com.autonavi.gxdtaojin.data;

public class WifiInfo {

    private String ssid;
    private int signal;

    public int getSignal() {
        return signal;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSignal(int signal) {
        this.signal = signal;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }
}
