// Stand-in for the AMap location SDKs' support layer (com.amap.location.support and the signal provider's util), which no registry serves: Wi-Fi.
package com.amap.location.support.signal.wifi;

import com.amap.location.support.bean.wifi.AmapDhcpInfo;
import com.amap.location.support.bean.wifi.AmapWifi;
import com.amap.location.support.handler.AmapLooper;

import java.util.List;

public interface IWifiManager {
    boolean addWifiChangedListener(AmapWifiListener listener, AmapLooper looper);
    boolean enableWifiAlwaysScan();
    AmapWifi getConnectionInfo();
    AmapDhcpInfo getDhcpInfo();
    List<AmapWifi> getScanResults();
    int getWifiStandard();
    boolean isScanAlwaysAvailable();
    boolean isWifiEnabled();
    boolean removeWifiChangedListener(AmapWifiListener listener);
    boolean startScan();
    String getConnectionMacAddress();
}
