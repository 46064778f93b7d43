/*
 * Caches a BitmapDescriptor per resource id in an instance-local SparseArray. The first request
 * for an id creates it with the map library's factory, and later requests return the same object.
 * An entry is rebuilt only when its bitmap is null or has been recycled.
 */
package com.autonavi.mapcontroller.utils;

import android.util.SparseArray;

import com.amap.api.maps.model.BitmapDescriptor;

/**
 * 常用Bitmap管理器，用于缓存常用的Bitmap.以节省内存
 */
public class InternalBitmapDescriptorFactory {
    
    private SparseArray<BitmapDescriptor> descriptorCache = new SparseArray();
    
    public BitmapDescriptor build(int resId) {
        BitmapDescriptor bitmapDescriptor = descriptorCache.get(resId);
        if (bitmapDescriptor == null) {
            bitmapDescriptor = com.amap.api.maps.model.BitmapDescriptorFactory.fromResource(resId);
            descriptorCache.put(resId,bitmapDescriptor);
        }else{
            // A recycled or missing bitmap can no longer be drawn, so the stale descriptor is
            // replaced rather than returned.
            if(bitmapDescriptor.getBitmap() == null|| bitmapDescriptor.getBitmap().isRecycled()){
                descriptorCache.remove(resId);
                bitmapDescriptor = com.amap.api.maps.model.BitmapDescriptorFactory.fromResource(resId);
                descriptorCache.put(resId,bitmapDescriptor);
            }
        }
        return bitmapDescriptor;
    }
}
