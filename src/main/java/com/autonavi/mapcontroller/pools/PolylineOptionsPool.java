/*
 * Pools up to 10 released PolylineOptions. A reused instance gets its point list emptied and is
 * reset to width 10 and black. A fresh instance keeps the library defaults, so the two cases can
 * draw differently.
 */
package com.autonavi.mapcontroller.pools;

import android.graphics.Color;

import androidx.core.util.Pools;

import com.amap.api.maps.model.PolylineOptions;

public class PolylineOptionsPool {

    private static final int POOL_SIZE = 10;
    private static final Pools.SynchronizedPool<PolylineOptions> pool = new Pools.SynchronizedPool<>(POOL_SIZE);


    public static PolylineOptions obtain() {
        PolylineOptions instance = pool.acquire();
        if (instance == null) {
            instance = new PolylineOptions();
        } else {
            instance.getPoints().clear();
            instance.width(10).color(Color.BLACK);
        }
        return instance;
    }

    public static void release(PolylineOptions instance) {
        pool.release(instance);
    }
}
