/*
 * Pools up to 10 released PolygonOptions. A reused instance gets its point list emptied and is
 * reset to stroke width 10 with black stroke and fill. A new instance keeps the library defaults
 * instead.
 */
package com.autonavi.mapcontroller.pools;

import android.graphics.Color;

import androidx.core.util.Pools;

import com.amap.api.maps.model.PolygonOptions;

public class PolygonOptionsPool {

    private static final int POOL_SIZE = 10;
    private static final Pools.SynchronizedPool<PolygonOptions> pool = new Pools.SynchronizedPool<>(POOL_SIZE);

    public static PolygonOptions obtain() {
        PolygonOptions instance = pool.acquire();
        if (instance == null) {
            instance = new PolygonOptions();
        } else {
            instance.getPoints().clear();
            instance.strokeWidth(10).strokeColor(Color.BLACK).fillColor(Color.BLACK);
        }
        return instance;
    }

    public static void release(PolygonOptions instance) {
        pool.release(instance);
    }
}
