/*
 * Adapts the platform Wi-Fi service to IWifiManager, with direct queries for connection, DHCP,
 * scan results and radio state. A broadcast receiver turns scan-complete broadcasts into listener
 * callbacks. The registered listener is stored in a field shared with the receiver. Each broadcast
 * moves its work onto a shared executor, where getScanResults runs and a non-empty list is passed
 * to the listener and sent as a signal. Most queries catch exceptions, log them and return null,
 * false or 0 instead of throwing, and reading or starting scans is gated on permission checks.
 */
package com.amap.location.signal.impl.provider;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.amap.location.signal.impl.util.ExecutorHolder;
import com.amap.location.signal.impl.util.PermissionUtils;
import com.amap.location.signal.impl.util.SystemServices;
import com.amap.location.signal.impl.util.WifiConverter;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.wifi.AmapDhcpInfo;
import com.amap.location.support.bean.wifi.AmapWifi;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.icecream.IcecreamHostUtils;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.wifi.AmapWifiListener;
import com.amap.location.support.signal.wifi.IWifiManager;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.ReflectUtils;
import com.yl.lib.privacy_proxy.PrivacyProxyCall;
import com.yl.lib.privacy_proxy.PrivacyProxyCallJava;
import com.yl.lib.privacy_proxy.privacy.WifiManagerPrivacyProxy;

import java.util.ArrayList;
import java.util.List;

public class WifiManagerImpl implements IWifiManager {

    /**
     * Written by addWifiChangedListener and read later on the executor thread; only the most
     * recently added listener is notified.
     */
    private AmapWifiListener wifiListener;

    private BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts carrying any other action are ignored.
            if (intent != null && WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
                final boolean resultsUpdated;
                // Missing extras count as updated results; otherwise EXTRA_RESULTS_UPDATED is read
                // with a default of true, so only an explicit false marks the list as old results
                // from an earlier scan.
                if (intent.getExtras() == null) {
                    resultsUpdated = true;
                } else {
                    resultsUpdated = intent.getExtras().getBoolean(WifiManager.EXTRA_RESULTS_UPDATED, true);
                }
                // Reading and converting results runs off the broadcast thread; the listener field
                // is read when the task runs, so a listener replaced in the meantime receives the
                // callback.
                ExecutorHolder.getExecutor()
                        .execute(new Runnable() {
                            @Override
                            public void run() {
                                List<AmapWifi> wifiList = getScanResults();
                                // A null or empty list, as returned without permission or after an
                                // exception, produces neither a callback nor a signal.
                                if (wifiList != null && wifiList.size() > 0 && wifiListener != null) {
                                    wifiListener.onWifiInfoChanged(wifiList, resultsUpdated);
                                    /* 4 = wifi */
                                    IcecreamHostUtils.sendSignal(4l, wifiList, resultsUpdated);
                                }
                            }
                        });
            }
        }
    };

    @Override
    public boolean addWifiChangedListener(AmapWifiListener wifiListener, AmapLooper amapLooper) {
        // The listener is stored before the receiver is registered, so it remains set even when
        // registration throws and false is returned.
        this.wifiListener = wifiListener;
        boolean success = false;
        try{
            AmapContext.getContext().registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
            success = true;
        }catch (Throwable e){
            ALLog.w("syswifiprd", "", e);
        }
        return success;
    }


    @Override
    public boolean enableWifiAlwaysScan() {
        try {
            ContentResolver contentResolver = AmapContext.getContext().getContentResolver();
            // Reads the global always-scan setting through reflection by class and method name; 0
            // means the setting is off.
            int scanEnable = (Integer) ReflectUtils.invokeStaticMethod("android.provider.Settings$Global", "getInt",
                    new Object[]{contentResolver, "wifi_scan_always_enabled"},
                    new Class[]{ContentResolver.class, String.class});
            
            // Only an off setting is written; if the setting is already on, the method falls
            // through to false, so a false result does not mean the setting is off.
            if (scanEnable == 0) {
                 // A failure of the reflective write or read is logged at debug level and reported
                 // as false.
                 Boolean success = (Boolean) ReflectUtils.invokeStaticMethod("android.provider.Settings$Global", "putInt",
                    new Object[]{contentResolver, "wifi_scan_always_enabled", 1},
                    new Class[]{ContentResolver.class, String.class, int.class});
                 
                 if (success) {
                     return true;
                 }
            }
        } catch (Exception e) {
            ALLog.d(e);
        }

        return false;
    }

    @Override
    public AmapWifi getConnectionInfo() {
        try {
            // The platform lookup and the conversion both run inside the try, so a failure in
            // either one returns null.
            return WifiConverter.toAmapWifi(WifiManagerPrivacyProxy.getConnectionInfo(SystemServices.getWifiManager()));
        } catch (Exception e) {
            ALLog.w("syswifiprd", "", e);
        }
        return null;
    }

    @Override
    public AmapDhcpInfo getDhcpInfo() {
        try {
            // Only SecurityException is caught here, and other exceptions reach the caller; the
            // platform's int fields are copied unchanged, including the lease duration.
            DhcpInfo dhcpInfo = PrivacyProxyCall.getDhcpInfo(SystemServices.getWifiManager());
            if (dhcpInfo != null) {
                AmapDhcpInfo amapDhcpInfo = new AmapDhcpInfo();
                amapDhcpInfo.ipAddress = dhcpInfo.ipAddress;
                amapDhcpInfo.gateway = dhcpInfo.gateway;
                amapDhcpInfo.netmask = dhcpInfo.netmask;
                amapDhcpInfo.dns1 = dhcpInfo.dns1;
                amapDhcpInfo.dns2 = dhcpInfo.dns2;
                amapDhcpInfo.serverAddress = dhcpInfo.serverAddress;
                amapDhcpInfo.leaseDuration = dhcpInfo.leaseDuration;
                return amapDhcpInfo;
            }
        } catch (SecurityException e) {
            ALLog.w("syswifiprd", "", e);
        }
        return null;
    }

    @Override
    public List<AmapWifi> getScanResults() {
        // Without fine location permission an empty list is returned, while an exception during
        // reading returns null, so callers have to handle both.
        if (!PermissionUtils.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            ALLog.i("syswifiprd", "getScanResults: no loc permission", true);
            return new ArrayList<>();
        }

        try {
            // The timings pick one counter from each of two pairs. For example, 350 ms to read and
            // 40 ms to convert adds one to 0x0001AE51 (over 300 ms) and one to 0x0001AE54 (not
            // over 100 ms).
            long t0 = System.currentTimeMillis();
            List<ScanResult> results = PrivacyProxyCall.getScanResults(SystemServices.getWifiManager());
            long t1 = System.currentTimeMillis();
            List<AmapWifi> amapWifis = WifiConverter.toAmapWifiList(results);
            long t2 = System.currentTimeMillis();
            UpTunnel.addCount(t1 - t0 > 300 ? 0x0001AE51 : 0x0001AE52);
            UpTunnel.addCount(t2 - t1 > 100 ? 0x0001AE53 : 0x0001AE54);
            return amapWifis;
        } catch (Exception e) {
            ALLog.w("syswifiprd", "", e);
        }
        return null;
    }

    @Override
    public int getWifiStandard() {
        try {
            // WifiInfo.getWifiStandard exists from API 30 (R) on; older versions and a null
            // connection info return 0, the same value as on failure.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WifiInfo info = WifiManagerPrivacyProxy.getConnectionInfo(SystemServices.getWifiManager());
                if(info != null){
                    return info.getWifiStandard();
                }
            }
        } catch (Exception e) {
            ALLog.w("syswifiprd", "", e);
        }
        return 0;
    }

    @Override
    public boolean isScanAlwaysAvailable() {
        try {
            return SystemServices.getWifiManager().isScanAlwaysAvailable();
        } catch (Exception e) {
            ALLog.w("syswifiprd", "", e);
        }
        return false;
    }

    @Override
    public boolean isWifiEnabled() {
        try {
            return PrivacyProxyCallJava.isWifiEnabled(SystemServices.getWifiManager());
        } catch (Exception e) {
            ALLog.w("syswifiprd", "", e);
        }
        return false;

    }

    @Override
    public boolean removeWifiChangedListener(AmapWifiListener amapWifiListener) {
        try{
            // The shared receiver is unregistered whichever listener is passed. A throw, for
            // example from a receiver that was never registered, is logged and the method still
            // returns true.
            AmapContext.getContext().unregisterReceiver(scanReceiver);
        }catch (Throwable e){
            ALLog.w("syswifiprd", "", e);
        }
        return true;
    }

    @Override
    public boolean startScan() {
        // Starting a scan requires CHANGE_WIFI_STATE; without it the method returns false and
        // never calls the service.
        if (!PermissionUtils.hasPermission(Manifest.permission.CHANGE_WIFI_STATE)) {
            ALLog.i("syswifiprd", "startScan: no loc permission", true);
            return false;
        }

        try {
            // Returns the platform's own answer, which is false when it does not accept the scan
            // request.
            return SystemServices.getWifiManager().startScan();
        } catch (Exception e) {
            ALLog.w("syswifiprd", "", e);
        }
        return false;
    }

    @Override
    public String getConnectionMacAddress() {
        return null;
    }

}
