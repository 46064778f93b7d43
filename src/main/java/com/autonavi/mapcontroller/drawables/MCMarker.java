/*
 * Wraps one map Marker and forwards each IMarker call to it, and adds a small keyed store of extra
 * objects that lives only in this wrapper. setObject(Object) and getObject() use the Marker's own
 * single object, while setObject(int, Object) and getObject(int) use a SparseArray that is created
 * on the first keyed write. The keyed store belongs to the wrapper, so another MCMarker built
 * around the same Marker sees none of these values.
 */
package com.autonavi.mapcontroller.drawables;

import android.util.SparseArray;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.autonavi.amap.mapcore.IPoint;

import java.util.ArrayList;

/**
 * Marker类的封装，方便统一修改
 *
 */

public class MCMarker implements IMarker {
    /**
     * Assigned only in the constructor. A null marker makes each forwarding method throw
     * NullPointerException, while getTarget just returns null.
     */
    private Marker marker;
    // 仅在需要保存key-value对时才创建（内存优化）
    private SparseArray<Object> userObjects;

    public MCMarker(Marker m) {
        this.marker = m;
    }

    @Override
    public void destroy() {
        marker.destroy();
    }

    @Override
    public IPoint getGeoPoint() {
        return marker.getGeoPoint();
    }

    @Override
    public ArrayList<BitmapDescriptor> getIcons() {
        return marker.getIcons();
    }

    @Override
    public String getId() {
        return marker.getId();
    }

    @SuppressWarnings("unchecked")
    public <T> T getObject(int key) {
        // Returns null both when nothing has ever been stored and when the key is absent. The cast
        // is unchecked, so storing a String under key 1 and reading it as Integer fails with
        // ClassCastException where the caller assigns the result.
        return userObjects == null ? null : (T) userObjects.get(key);
    }

    @Override
    public int getPeriod() {
        return marker.getPeriod();
    }

    @Override
    public LatLng getPosition() {
        return marker.getPosition();
    }

    @Override
    public float getRotateAngle() {
        return marker.getRotateAngle();
    }

    @Override
    public String getSnippet() {
        return marker.getSnippet();
    }

    @Override
    public String getTitle() {
        return marker.getTitle();
    }

    @Override
    public float getZIndex() {
        return marker.getZIndex();
    }

    @Override
    public void hideInfoWindow() {
        marker.hideInfoWindow();
    }

    @Override
    public boolean isDraggable() {
        return marker.isDraggable();
    }

    @Override
    public boolean isFlat() {
        return marker.isFlat();
    }

    @Override
    public boolean isInfoWindowShown() {
        return marker.isInfoWindowShown();
    }

    @Override
    public boolean isPerspective() {
        return marker.isPerspective();
    }

    @Override
    public boolean isVisible() {
        return marker.isVisible();
    }

    @Override
    public void remove() {
        marker.remove();
    }

    @Override
    public void setAnchor(float anchorU, float anchorV) {
        marker.setAnchor(anchorU, anchorV);
    }

    @Override
    public void setDraggable(boolean draggable) {
        marker.setDraggable(draggable);
    }

    @Override
    public void setFlat(boolean flat) {
        marker.setFlat(flat);
    }

    @Override
    public void setGeoPoint(IPoint ipoint) {
        marker.setGeoPoint(ipoint);
    }

    @Override
    public void setIcon(BitmapDescriptor bitmapDescriptor) {
        marker.setIcon(bitmapDescriptor);
    }

    @Override
    public void setIcons(ArrayList<BitmapDescriptor> icons) {
        marker.setIcons(icons);
    }

    /**
     * Writes the Marker's own object slot, not the keyed store, so this value and setObject(1, x)
     * are kept apart and getObject() never returns x.
     */
    @Override
    public void setObject(Object object) {
        marker.setObject(object);
    }

    @Override
    public void setPeriod(int period) {
        marker.setPeriod(period);
    }

    @Override
    public void setPerspective(boolean perspective) {
        marker.setPerspective(perspective);
    }

    @Override
    public void setPosition(LatLng position) {
        marker.setPosition(position);
    }

    @Override
    public void setPositionByPixels(int x, int y) {
        marker.setPositionByPixels(x, y);
    }

    @Override
    public void setRotateAngle(float rotateAngle) {
        marker.setRotateAngle(rotateAngle);
    }

    @Override
    public void setSnippet(String snippet) {
        marker.setSnippet(snippet);
    }

    @Override
    public void setTitle(String title) {
        marker.setTitle(title);
    }

    @Override
    public void setToTop() {
        marker.setToTop();
    }

    @Override
    public void setVisible(boolean visible) {
        marker.setVisible(visible);
    }

    @Override
    public void setZIndex(float zIndex) {
        marker.setZIndex(zIndex);
    }

    @Override
    public void showInfoWindow() {
        marker.showInfoWindow();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getObject() {
        // Reads the Marker's single object, not the keyed store; the cast is unchecked, so a wrong
        // T fails only at the caller.
        return (T) marker.getObject();
    }

    @Override
    public Marker getTarget() {
        // Returns the wrapped Marker itself, but not the keyed objects, which exist only in this
        // wrapper.
        return marker;
    }

    /**
     * The first keyed write creates the store with room for two entries. Putting an existing key
     * replaces its value, and a null object is stored as given.
     */
    public void setObject(int key, Object object) {
        if (userObjects == null) {
            userObjects = new SparseArray<>(2);
        }
        userObjects.put(key, object);
    }

}
