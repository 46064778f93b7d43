/*
 * Adapts an AMap Circle to the CircleOverlayItem interface so callers can treat circles as overlay
 * items. Every getter and setter forwards straight to the one wrapped Circle and keeps no state of
 * its own. The map overlay is therefore the single source of truth, and a change made through the
 * wrapper or through getCircle() shows up on both.
 */
package unnamed;

import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;

/**
 * 圆形覆盖物实现
 */

public class CircleWrapper implements CircleOverlayItem {

    /**
     * Public and non-final, so replacing it redirects every later call to another Circle. A null
     * value makes each forwarding method throw NullPointerException.
     */
    public Circle circle;

    public CircleWrapper(Circle circle){
        this.circle = circle;
    }

    @Override
    public LatLng getCenter() {
        return circle.getCenter();
    }

    @Override
    public float getZIndex() {
        return circle.getZIndex();
    }

    @Override
    public Circle getCircle() {
        return circle;
    }

    @Override
    public int getStrokeColor() {
        return circle.getStrokeColor();
    }

    @Override
    public void setFillColor(int colorInt) {
        circle.setFillColor(colorInt);
    }

    @Override
    public int getFillColor() {
        return circle.getFillColor();
    }

    @Override
    public void setStrokeColor(int colorInt) {
        circle.setStrokeColor(colorInt);
    }

    @Override
    public String getId() {
        return circle.getId();
    }

    @Override
    public double getRadius() {
        return circle.getRadius();
    }

    @Override
    public boolean contains(LatLng latLng) {
        return circle.contains(latLng);
    }

    @Override
    public boolean isVisible() {
        return circle.isVisible();
    }

    @Override
    public void setStrokeWidth(float width) {
        circle.setStrokeWidth(width);
    }

    @Override
    public float getStrokeWidth() {
        return circle.getStrokeWidth();
    }

    @Override
    public void setCenter(LatLng latLng) {
        circle.setCenter(latLng);
    }

    @Override
    public void setZIndex(float zIndex) {
        circle.setZIndex(zIndex);
    }

    @Override
    public void remove() {
        circle.remove();
    }

    @Override
    public void setVisible(boolean visible) {
        circle.setVisible(visible);
    }

    @Override
    public void setRadius(double radius) {
        circle.setRadius(radius);
    }
}
