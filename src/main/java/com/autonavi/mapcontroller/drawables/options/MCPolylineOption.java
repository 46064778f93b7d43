/*
 * Wraps one PolylineOptions behind IPolylineOption. Points, texture and width are forwarded to it,
 * and each setter returns this so calls chain. getTarget returns that same instance, which
 * BaseMapDrawer.syncDraw hands to drawPolyline.
 */
package com.autonavi.mapcontroller.drawables.options;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;

public class MCPolylineOption implements IPolylineOption {

    private PolylineOptions polylineOptions = new PolylineOptions();

    @Override
    public IPolylineOption add(LatLng... indexs) {
        polylineOptions.add(indexs);
        return this;
    }

    @Override
    public IPolylineOption addAll(Iterable<LatLng> indexs) {
        polylineOptions.addAll(indexs);
        return this;
    }

    @Override
    public IPolylineOption setCustomTexture(BitmapDescriptor texture) {
        polylineOptions.setCustomTexture(texture);
        return this;
    }

    @Override
    public IPolylineOption width(float width) {
        polylineOptions.width(width);
        return this;
    }

    /**
     * Returns the live instance, not a copy, so later add calls still extend it.
     */
    @Override
    public PolylineOptions getTarget() {
        return polylineOptions;
    }

}
