/*
 * Bundles one snapshot of surroundings: lat and lng with an accuracy, optional orientation and
 * press readings, a list of nearby Wi-Fi entries and a timestamp. It has only plain getters and
 * setters, with no validation or copying.
 */
package com.alsavio.slam.data;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class EnvironmentData {
    private double lat;
    private double lng;
    private float accuracy;
    /**
     * Boxed Float, unlike the primitive coordinates, so orientation and press can be null when no
     * reading exists.
     */
    private Float orientation;
    private Float press;

    private List<WifiInfo> wifiInfoList;

    private long timeStamp;

    public float getAccuracy() {
        return accuracy;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public Float getOrientation() {
        return orientation;
    }

    public Float getPress() {
        return press;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public List<WifiInfo> getWifiInfoList() {
        return wifiInfoList;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setOrientation(Float orientation) {
        this.orientation = orientation;
    }

    public void setPress(Float press) {
        this.press = press;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setWifiInfoList(List<WifiInfo> wifiInfoList) {
        this.wifiInfoList = wifiInfoList;
    }

    /**
     * One Wi-Fi entry exposed through public fields only, with no accessors or checks.
     */
    @Keep
    public static class WifiInfo {
        public String bssid;
        public String ssid;
        public int rssi;
    }
}
