// Stand-in for the AMap location SDKs' support layer (com.amap.location.support and the signal provider's util), which no registry serves: told of phone state changes.
package com.amap.location.support.signal.status;

import org.json.JSONObject;

public interface PhoneStatListener {
    void onChange(long action, JSONObject info);

    /** the actions it wants to hear of */
    long getAction();
}
