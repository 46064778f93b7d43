/*
 * Looks up the Wi-Fi MAC address through privacy proxy wrappers around WifiManager, strips its
 * colons and caches the result in a field for later calls.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.yl.lib.privacy_proxy.privacy.WifiInfoPrivacyProxy;
import com.yl.lib.privacy_proxy.privacy.WifiManagerPrivacyProxy;

/**
 * Caches the mac address of the device.
 */
public class MacAddressProvider {

    public String macAddress;

    public String getMacAddress(Context context) {
        try {
            // The lookup runs only while the cache is null; a null lookup leaves it null so the
            // next call retries, but an empty string is stored and returned from then on without
            // querying again.
            if (macAddress == null &&
                    !TextUtils.isEmpty(macAddress = WifiInfoPrivacyProxy.getMacAddress(WifiManagerPrivacyProxy.getConnectionInfo((WifiManager)context.getSystemService(Context.WIFI_SERVICE))))) {
                macAddress = macAddress.replace(":", "");
            }
            return macAddress;
        }catch (Exception e){
            // Any failure, such as a missing Wi-Fi service, yields null without caching anything,
            // so the next call tries again.
            return null;
        }
    }
}
