package com.autonavi.gxdtaojin.network;

import android.content.Context;

/**
 * The request queue of a screen, made for its context by RequestQueueFactory.
 */
public class RequestQueue {
    private final Context context;

    public RequestQueue(Context context) {
        this.context = context.getApplicationContext();
    }
}
