/*
 * Null-tolerant accessors for Wi-Fi BSSID, SSID and RSSI that read through WifiInfoPrivacyProxy
 * rather than WifiInfo directly; a null WifiInfo yields null for the names and -1 for RSSI.
 */
package unnamed;

import android.net.wifi.WifiInfo;

import com.yl.lib.privacy_proxy.privacy.WifiInfoPrivacyProxy;

public final class WifiInfoUtils {
  public static String getBssid(WifiInfo wifiInfo){
    if(wifiInfo == null){
      return  null;
    }
    return WifiInfoPrivacyProxy.getBSSID(wifiInfo);
  }

  public static String getSsid(WifiInfo wifiInfo) {
    if(wifiInfo == null){
      return  null;
    }
    return WifiInfoPrivacyProxy.getSSID(wifiInfo);
  }

  public static int getRssi(WifiInfo wifiInfo) {
    if(wifiInfo == null){
      return -1;
    }
    return WifiInfoPrivacyProxy.getRssi(wifiInfo);
  }

}
