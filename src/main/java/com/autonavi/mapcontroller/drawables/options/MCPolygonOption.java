/*
 * Wraps one PolygonOptions behind IPolygonOption. Each setter forwards to it and returns this for
 * chaining, and isVisible reads straight from it. getTarget returns that same instance, which
 * BaseMapDrawer.syncDraw passes to drawPolygon.
 */
package com.autonavi.mapcontroller.drawables.options;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolygonOptions;

public class MCPolygonOption implements IPolygonOption {

    private PolygonOptions polygonOptions = new PolygonOptions();

    @Override
    public IPolygonOption add(LatLng... indexs) {
        // Vertices are appended in call order, so mixing add and addAll builds one outline in the
        // order given.
        polygonOptions.add(indexs);
        return this;
    }

    @Override
    public IPolygonOption addAll(Iterable<LatLng> indexs) {
        polygonOptions.addAll(indexs);
        return this;
    }

    @Override
    public IPolygonOption fillColor(int fillColor) {
        polygonOptions.fillColor(fillColor);
        return this;
    }

    @Override
    public boolean isVisible() {
        // Holds no state of its own: the answer reflects whatever visible() last set on the
        // wrapped options.
        return polygonOptions.isVisible();
    }

    @Override
    public IPolygonOption strokeColor(int strokeColor) {
        polygonOptions.strokeColor(strokeColor);
        return this;
    }

    @Override
    public IPolygonOption strokeWidth(float strokeWidth) {
        polygonOptions.strokeWidth(strokeWidth);
        return this;
    }

    @Override
    public IPolygonOption visible(boolean visible) {
        polygonOptions.visible(visible);
        return this;
    }

    @Override
    public PolygonOptions getTarget() {
        return polygonOptions;
    }

}
