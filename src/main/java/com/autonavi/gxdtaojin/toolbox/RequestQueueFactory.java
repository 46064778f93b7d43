package com.autonavi.gxdtaojin.toolbox;

import android.content.Context;

import com.autonavi.gxdtaojin.network.RequestQueue;

/**
 * Makes the request queue of a screen.
 */
public class RequestQueueFactory {
    public static RequestQueue newRequestQueue(Context context) {
        return new RequestQueue(context);
    }
}
