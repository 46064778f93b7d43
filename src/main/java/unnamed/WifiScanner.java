/*
 * Reads the latest Wi-Fi scan results through PrivacyProxyCall rather than on WifiManager
 * directly, and never returns null: a missing service or a null result gives an empty list.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.yl.lib.privacy_proxy.PrivacyProxyCall;

import java.util.ArrayList;
import java.util.List;

/**
 * The Wi-Fi access points of the last system scan.
 */
public class WifiScanner {

    public static List<ScanResult> getScanResults() {
        WifiManager wifiManager = (WifiManager) AppContext.getAppContext().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> results = wifiManager == null ? null : PrivacyProxyCall.getScanResults(wifiManager);
        return results == null ? new ArrayList<>() : results;
    }
}
