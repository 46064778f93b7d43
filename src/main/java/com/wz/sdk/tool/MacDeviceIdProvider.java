/*
 * Reads the Wi-Fi MAC address once per instance and returns it with the colons removed, so
 * "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff".
 */
package com.wz.sdk.tool;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

public class MacDeviceIdProvider {
   private String macAddress = null;

   public MacDeviceIdProvider() {
   }

   /**
    * Only a non-null address stays cached, so a null result is looked up again on the next call;
    * any exception returns null.
    */
   public String getDeviceId(Context context) {
      try {
         if (this.macAddress == null) {
            WifiManager wifiManager = (WifiManager)context.getSystemService("wifi");
            this.macAddress = wifiManager.getConnectionInfo().getMacAddress();
            if (!TextUtils.isEmpty(this.macAddress)) {
               this.macAddress = this.macAddress.replace(":", "");
            }
         }

         return this.macAddress;
      } catch (Exception e) {
         return null;
      }
   }
}
