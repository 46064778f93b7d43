// Stand-in for the AMap location SDKs' support layer (com.amap.location.support and the signal provider's util), which no registry serves: one iBeacon heard.
package com.amap.location.support.bean.bluetooth;

public class AmapBluetoothIBeacon extends AmapBluetooth {
    public boolean bonded;
    public boolean connected;
    public double distance;
    public int mainDeviceType;
    public int subDeviceType;
    public int major;
    public int minor;
    public int txPower;
    public String uuid;
}
