// Stand-in for the AMap location SDKs' support layer (com.amap.location.support and the signal provider's util), which no registry serves: told of system signals of its type.
package com.amap.location.support.icecream;

public interface IcecreamSignalListener {
    long getType();

    void onSignalReceive(long timestamp, Object... values);
}
