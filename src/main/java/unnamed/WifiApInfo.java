package unnamed;

/**
 * One access point from a Wi-Fi scan: its SSID and signal level (ScanResult.level), kept by
 * WifiInfoCache under the BSSID.
 */
public class WifiApInfo {

    private String ssid;
    private int level;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
