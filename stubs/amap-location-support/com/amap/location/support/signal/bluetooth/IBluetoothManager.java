// Stand-in for the AMap location SDKs' support layer (com.amap.location.support and the signal provider's util), which no registry serves: Bluetooth: off, hears nothing.
package com.amap.location.support.signal.bluetooth;

import com.amap.location.support.handler.AmapLooper;

public interface IBluetoothManager {
    default boolean isBluetoothEnable() { return false; }
    default boolean requestIBeaconUpdate(AmapIBeaconListener listener, AmapLooper looper) { return false; }
    default void removeIBeaconUpdate(AmapIBeaconListener listener) { }
}
