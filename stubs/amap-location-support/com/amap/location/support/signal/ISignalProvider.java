// Stand-in for the AMap location SDKs' support layer (com.amap.location.support and the signal provider's util), which no registry serves: makes the signal sources.
package com.amap.location.support.signal;

import com.amap.location.support.signal.bluetooth.IBluetoothManager;
import com.amap.location.support.signal.cell.ITelephonyManager;
import com.amap.location.support.signal.gnss.IGnssManager;
import com.amap.location.support.signal.sensor.ISensorManager;
import com.amap.location.support.signal.status.IPhoneStatManager;
import com.amap.location.support.signal.wifi.IWifiManager;

public interface ISignalProvider {
    IBluetoothManager createBluetoothProvider();
    IGnssManager createGnssProvider();
    IPhoneStatManager createPhoneStatProvider();
    ISensorManager createSensorProvider();
    ITelephonyManager createTelephonyProvider();
    IWifiManager createWifiProvider();
}
