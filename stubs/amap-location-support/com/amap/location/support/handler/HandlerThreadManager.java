// Stand-in for the AMap location SDKs' support layer (com.amap.location.support and the signal provider's util), which no registry serves: makes handlers on loopers.
package com.amap.location.support.handler;

import android.os.Looper;

public class HandlerThreadManager {
    public AmapHandler createHandler(AmapLooper looper, OnHandleMessage callback) {
        return new AmapHandler(looper, callback);
    }

    /** The calling thread's looper. */
    public Looper getMyLooperObject() {
        return Looper.myLooper();
    }
}
