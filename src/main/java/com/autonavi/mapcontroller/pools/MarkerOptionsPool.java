/*
 * Pools up to 10 released MarkerOptions. A reused instance is returned without any reset, keeping
 * everything its previous user set, so callers must set every field they rely on.
 */
package com.autonavi.mapcontroller.pools;

import androidx.core.util.Pools;

import com.amap.api.maps.model.MarkerOptions;

public class MarkerOptionsPool {

    private static final int POOL_SIZE = 10;
    private final static Pools.SynchronizedPool<MarkerOptions> pool = new Pools.SynchronizedPool<>(POOL_SIZE);

    public static MarkerOptions obtain() {
        MarkerOptions instance = pool.acquire();
        return instance == null ? new MarkerOptions() : instance;
    }

    public static void release(MarkerOptions instance) {
        pool.release(instance);
    }
}
