/*
 * Caches one BitmapDescriptor per drawable resource id in an instance-local SparseArray. The first
 * request loads it through the map library's factory. Later requests reuse it unless its bitmap is
 * null or recycled, in which case it is rebuilt and the cache entry replaced.
 */
package com.autonavi.mapcontroller.utils;

import android.util.SparseArray;

import com.amap.api.maps.model.BitmapDescriptor;

public class BitmapDescriptorFactory {

    private SparseArray<BitmapDescriptor> descriptorCache = new SparseArray<>();

    public BitmapDescriptor build(int resId) {
        BitmapDescriptor bitmapDescriptor = descriptorCache.get(resId);
        if (bitmapDescriptor == null) {
            bitmapDescriptor = com.amap.api.maps.model.BitmapDescriptorFactory.fromResource(resId);
            descriptorCache.put(resId, bitmapDescriptor);
        } else if (bitmapDescriptor.getBitmap() == null || bitmapDescriptor.getBitmap().isRecycled()) {
            descriptorCache.remove(resId);
            bitmapDescriptor = com.amap.api.maps.model.BitmapDescriptorFactory.fromResource(resId);
            descriptorCache.put(resId, bitmapDescriptor);
        }
        return bitmapDescriptor;
    }
}
