// Stand-in for the AMap location SDKs' support layer (com.amap.location.support and the signal provider's util), which no registry serves: one Bluetooth device heard.
package com.amap.location.support.bean.bluetooth;

public class AmapBluetooth {
    public String mac;
    public String name;
    public int rssi;
    public int type;
    public long systemTickTime;
    public long systemUtcTime;
}
