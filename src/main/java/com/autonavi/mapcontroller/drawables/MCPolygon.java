/*
 * Wraps one map Polygon and forwards each IPolygon call to it unchanged, with no state of its own;
 * getTarget returns that same Polygon.
 */
package com.autonavi.mapcontroller.drawables;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polygon;

import java.util.List;

/**
 * IPolygon接口的封装
 */

public class MCPolygon implements IPolygon {
    /**
     * Assigned only in the constructor. A null polygon makes each forwarding method throw
     * NullPointerException, while getTarget just returns null.
     */
    private Polygon polygon;

    public MCPolygon(Polygon polygon) {
        this.polygon = polygon;
    }

    @Override
    public boolean contains(LatLng latlng) {
        // The wrapped Polygon does the containment test; the wrapper adds no checks and passes the
        // point on as given.
        return this.polygon.contains(latlng);
    }

    @Override
    public int getFillColor() {
        return this.polygon.getFillColor();
    }

    @Override
    public String getId() {
        return this.polygon.getId();
    }

    @Override
    public List<LatLng> getPoints() {
        return this.polygon.getPoints();
    }

    @Override
    public int getStrokeColor() {
        return this.polygon.getStrokeColor();
    }

    @Override
    public float getStrokeWidth() {
        return this.polygon.getStrokeWidth();
    }

    @Override
    public float getZIndex() {
        return this.polygon.getZIndex();
    }

    @Override
    public boolean isVisible() {
        return this.polygon.isVisible();
    }

    @Override
    public void remove() {
        // The wrapper keeps its reference after remove, so later calls still reach the removed
        // Polygon.
        this.polygon.remove();
    }

    @Override
    public void setFillColor(int color) {
        this.polygon.setFillColor(color);
    }

    @Override
    public void setPoints(List<LatLng> points) {
        // The list is handed straight to the Polygon, and the wrapper keeps no copy of its own.
        this.polygon.setPoints(points);
    }

    @Override
    public void setStrokeColor(int color) {
        this.polygon.setStrokeColor(color);
    }

    @Override
    public void setStrokeWidth(float width) {
        this.polygon.setStrokeWidth(width);
    }

    @Override
    public void setVisible(boolean visbile) {
        this.polygon.setVisible(visbile);
    }

    @Override
    public void setZIndex(float zIndex) {
        this.polygon.setZIndex(zIndex);
    }

    @Override
    public Polygon getTarget() {
        return polygon;
    }

}
