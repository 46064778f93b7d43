// Stand-in for the AMap location SDKs' support layer (com.amap.location.support and the signal provider's util), which no registry serves: a looper.
package com.amap.location.support.handler;

import android.os.Looper;

public class AmapLooper {
    public final Looper looper;

    public AmapLooper(Looper looper) {
        this.looper = looper;
    }

    public Looper getAndroidLooperObject() {
        return looper;
    }
}
