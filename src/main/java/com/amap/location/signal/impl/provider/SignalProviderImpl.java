/*
 * Factory that returns a new provider object for each signal source on every call. Only the
 * bluetooth choice depends on stored configuration.
 */
package com.amap.location.signal.impl.provider;

import com.amap.location.support.app.GlobalStorageSync;
import com.amap.location.support.signal.ISignalProvider;
import com.amap.location.support.signal.bluetooth.IBluetoothManager;
import com.amap.location.support.signal.cell.ITelephonyManager;
import com.amap.location.support.signal.gnss.IGnssManager;
import com.amap.location.support.signal.sensor.ISensorManager;
import com.amap.location.support.signal.status.IPhoneStatManager;
import com.amap.location.support.signal.wifi.IWifiManager;
import com.amap.location.support.util.TextUtils;

public class SignalProviderImpl implements ISignalProvider {

    /**
     * Cached after the first bluetooth request; an empty cached value makes the next request read
     * storage again.
     */
    private String bluetoothMode;

    @Override
    public IBluetoothManager createBluetoothProvider() {
        // The value stored under "blue_str" defaults to "avg", which selects CameraConfig2; any
        // other stored value selects CameraController.
        if (TextUtils.isEmpty(bluetoothMode)) {
            bluetoothMode = GlobalStorageSync.getString("blue_str", "avg");
        }

        if (bluetoothMode.equals("avg")) {
            return new CameraConfig2();
        } else {
            return new CameraController();
        }
    }

    @Override
    public IGnssManager createGnssProvider() {
        return new CameraSettingsMenu();
    }

    @Override
    public IPhoneStatManager createPhoneStatProvider() {
        return new PhoneStatManagerImpl();
    }

    @Override
    public ISensorManager createSensorProvider() {
        return new SensorManagerImpl();
    }

    @Override
    public ITelephonyManager createTelephonyProvider() {
        return new CameraEventHub();
    }

    @Override
    public IWifiManager createWifiProvider() {
        return new WifiManagerImpl();
    }
}
