/*
 * Keeps up to 10 released CircleOptions in a SynchronizedPool shared by every caller. obtain
 * reuses one when available and resets its center to null, its colors, stroke width 1 and radius
 * 2. Otherwise it creates a fresh instance with library defaults.
 */
package com.autonavi.mapcontroller.pools;

import android.graphics.Color;

import androidx.core.util.Pools;

import com.amap.api.maps.model.CircleOptions;

public class CircleOptionsPool {

    private static final int POOL_SIZE = 10;
    private static final Pools.SynchronizedPool<CircleOptions> pool = new Pools.SynchronizedPool<>(POOL_SIZE);

    public static CircleOptions obtain() {
        CircleOptions instance = pool.acquire();
        if (instance == null) {
            instance = new CircleOptions();
        } else {
            instance.center(null).fillColor(Color.parseColor("#ff00ff")).strokeColor(Color.parseColor("#ffffff")).strokeWidth(1)
                    .radius(2);
        }
        return instance;
    }

    public static void release(CircleOptions instance) {
        // Releasing an instance already held in the pool throws IllegalStateException. Once 10 are
        // held, extra instances are dropped.
        pool.release(instance);
    }
}
