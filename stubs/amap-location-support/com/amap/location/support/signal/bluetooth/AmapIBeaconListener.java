// Stand-in for the AMap location SDKs' support layer (com.amap.location.support and the signal provider's util), which no registry serves: told of iBeacons.
package com.amap.location.support.signal.bluetooth;

import com.amap.location.support.bean.bluetooth.AmapBluetooth;

import java.util.List;

public interface AmapIBeaconListener {
    int getBluetoothType();

    long getInterval();

    void onBluetoothChanged(int types, List<AmapBluetooth> bluetooths);
}
