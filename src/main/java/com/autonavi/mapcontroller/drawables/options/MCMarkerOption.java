/*
 * Builds a map SDK MarkerOptions through the fluent IMarkerOption interface. Each setter forwards
 * its argument to one wrapped MarkerOptions and returns this, so calls chain. getTarget exposes
 * that same object for drawing.
 */
package com.autonavi.mapcontroller.drawables.options;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

public class MCMarkerOption implements IMarkerOption {

    private MarkerOptions markerOptions = new MarkerOptions();

    /**
     * Title and snippet start as empty strings, so a marker built without title() or snippet()
     * still carries non-null text. Later title() or snippet() calls overwrite them.
     */
    public MCMarkerOption() {
        markerOptions.title("");
        markerOptions.snippet("");
    }

    @Override
    public IMarkerOption anchor(float u, float v) {
        markerOptions.anchor(u, v);
        return this;
    }

    @Override
    public IMarkerOption draggable(boolean draggable) {
        markerOptions.draggable(draggable);
        return this;
    }

    @Override
    public IMarkerOption icon(BitmapDescriptor descriptor) {
        markerOptions.icon(descriptor);
        return this;
    }

    @Override
    public IMarkerOption perspective(boolean flat) {
        markerOptions.perspective(flat);
        return this;
    }

    @Override
    public IMarkerOption position(LatLng bl) {
        markerOptions.position(bl);
        return this;
    }

    @Override
    public IMarkerOption snippet(String snippet) {
        markerOptions.snippet(snippet);
        return this;
    }

    @Override
    public IMarkerOption title(String title) {
        markerOptions.title(title);
        return this;
    }

    @Override
    public IMarkerOption visible(boolean visiable) {
        markerOptions.visible(visiable);
        return this;
    }

    /**
     * Returns the live wrapped instance, so setters called after this still change the object the
     * caller holds.
     */
    @Override
    public MarkerOptions getTarget() {
        return markerOptions;
    }

}
