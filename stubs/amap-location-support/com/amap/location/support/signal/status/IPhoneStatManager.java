// Stand-in for the AMap location SDKs' support layer (com.amap.location.support and the signal provider's util), which no registry serves: phone state: no changes.
package com.amap.location.support.signal.status;

import com.amap.location.support.handler.AmapLooper;

public interface IPhoneStatManager {
    default void addStatusListener(PhoneStatListener listener, AmapLooper looper) { }
    default void removeStatusListener(PhoneStatListener listener) { }
}
