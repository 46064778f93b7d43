/*
 * Wraps one map Polyline and forwards each IPolyline call to it unchanged, with no state of its
 * own; getTarget returns that same Polyline, so a change made through either one is a change to
 * the same object.
 */
package com.autonavi.mapcontroller.drawables;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;

import java.util.List;

/**
 * 接口 IPolyline 的封装。
 * 主要是便于用户进行统一开发
 */

public class MCPolyline implements IPolyline {
    /**
     * Assigned only in the constructor. A null polyline makes each forwarding method throw
     * NullPointerException, while getTarget just returns null.
     */
    private Polyline polyline;

    public MCPolyline(Polyline polyline) {
        this.polyline = polyline;
    }

    @Override
    public int getColor() {
        return this.polyline.getColor();
    }

    @Override
    public String getId() {
        return this.polyline.getId();
    }

    @Override
    public LatLng getNearestLatLng(LatLng latlng) {
        // The wrapped Polyline finds the nearest point; the query point is passed in and the
        // result returned exactly as given.
        return this.polyline.getNearestLatLng(latlng);
    }

    @Override
    public List<LatLng> getPoints() {
        return this.polyline.getPoints();
    }

    @Override
    public float getWidth() {
        return this.polyline.getWidth();
    }

    @Override
    public float getZIndex() {
        return this.polyline.getZIndex();
    }

    @Override
    public boolean isDottedLine() {
        return this.polyline.isDottedLine();
    }

    @Override
    public boolean isGeodesic() {
        return this.polyline.isGeodesic();
    }

    @Override
    public boolean isVisible() {
        return this.polyline.isVisible();
    }

    @Override
    public void remove() {
        // The wrapper keeps its reference after remove, so later calls still reach the removed
        // Polyline.
        this.polyline.remove();
    }

    @Override
    public void setColor(int color) {
        this.polyline.setColor(color);
    }

    @Override
    public void setDottedLine(boolean dottedLine) {
        this.polyline.setDottedLine(dottedLine);
    }

    @Override
    public void setGeodesic(boolean geodesic) {
        this.polyline.setGeodesic(geodesic);
    }

    @Override
    public void setPoints(List<LatLng> points) {
        // The list is handed straight to the Polyline, and the wrapper keeps no copy of its own.
        this.polyline.setPoints(points);
    }

    @Override
    public void setTransparency(float alpha) {
        // The alpha argument goes unchanged to the Polyline's setTransparency, with no range check
        // in this wrapper.
        this.polyline.setTransparency(alpha);
    }

    @Override
    public void setVisible(boolean visible) {
        this.polyline.setVisible(visible);
    }

    @Override
    public void setWidth(float width) {
        this.polyline.setWidth(width);
    }

    @Override
    public void setZIndex(float zIndex) {
        this.polyline.setZIndex(zIndex);
    }

    @Override
    public Polyline getTarget() {
        return polyline;
    }

}
