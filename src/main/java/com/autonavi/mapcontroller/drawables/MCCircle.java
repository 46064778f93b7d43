/*
 * Wraps one map Circle and forwards each call to it unchanged, with no state of its own. getTarget
 * returns that same Circle, so a change made through either one is a change to the same object.
 * Each method is a single delegation, so behavior on odd input, such as a negative radius or a
 * null center, is whatever the wrapped Circle does.
 */
package com.autonavi.mapcontroller.drawables;

import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;

/**
 * Circle类的封装
 */

public class MCCircle implements ICircle {
    /**
     * Assigned only in the constructor. A null circle makes each forwarding method throw
     * NullPointerException, while getTarget just returns null.
     */
    private Circle circle;

    public MCCircle(Circle circle) {
        this.circle = circle;
    }

    @Override
    public boolean contains(LatLng latlng) {
        return this.circle.contains(latlng);
    }

    @Override
    public LatLng getCenter() {
        return this.circle.getCenter();
    }

    @Override
    public int getFillColor() {
        return this.circle.getFillColor();
    }

    @Override
    public String getId() {
        return this.circle.getId();
    }

    @Override
    public double getRadius() {
        return this.circle.getRadius();
    }

    @Override
    public int getStrokeColor() {
        return this.circle.getStrokeColor();
    }

    @Override
    public float getStrokeWidth() {
        return this.circle.getStrokeWidth();
    }

    @Override
    public float getZIndex() {
        return this.circle.getZIndex();
    }

    @Override
    public boolean isVisible() {
        return this.circle.isVisible();
    }

    @Override
    public void remove() {
        // The wrapper keeps its reference after remove, so later calls still reach the removed
        // Circle.
        this.circle.remove();
    }

    @Override
    public void setCenter(LatLng latlng) {
        this.circle.setCenter(latlng);
    }

    /**
     * The packed ARGB int is passed straight through without conversion.
     */
    @Override
    public void setFillColor(int argb) {
        this.circle.setFillColor(argb);
    }

    @Override
    public void setRadius(double radius) {
        this.circle.setRadius(radius);
    }

    @Override
    public void setStrokeColor(int argb) {
        this.circle.setStrokeColor(argb);
    }

    @Override
    public void setStrokeWidth(float width) {
        this.circle.setStrokeWidth(width);
    }

    @Override
    public void setVisible(boolean visible) {
        this.circle.setVisible(visible);
    }

    @Override
    public void setZIndex(float zIndex) {
        this.circle.setZIndex(zIndex);
    }

    @Override
    public Circle getTarget() {
        return circle;
    }

}
