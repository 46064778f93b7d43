// Stand-in for the AMap location SDKs' support layer (com.amap.location.support and the signal provider's util), which no registry serves: a handler's message callback.
package com.amap.location.support.handler;

public interface OnHandleMessage {
    void handleMessage(int what, int arg1, int arg2, Object obj);
}
