/*
 * Defines a marker wrapper that mirrors the map library's Marker API and is typed so that
 * getTarget returns the underlying Marker. It adds position, icon, info window, dragging, rotation
 * and user-object operations to the shared overlay methods.
 */
package com.autonavi.mapcontroller.drawables;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.autonavi.amap.mapcore.IPoint;

import java.util.ArrayList;

/**
 * 接口规约，复用高德地图提供的Marker接口
 *
 */
public interface IMarker extends IDrawableItem<Marker> {
    void destroy();

    IPoint getGeoPoint();

    ArrayList<BitmapDescriptor> getIcons();

    <T> T getObject();

    int getPeriod();

    LatLng getPosition();

    float getRotateAngle();

    String getSnippet();

    String getTitle();

    void hideInfoWindow();

    boolean isDraggable();

    boolean isFlat();

    boolean isInfoWindowShown();

    boolean isPerspective();

    void setAnchor(float anchorU, float anchorV);

    void setDraggable(boolean isDraggable);

    void setFlat(boolean isFlat);

    void setGeoPoint(IPoint iPoint);

    void setIcon(BitmapDescriptor bitmapDescriptor);

    void setIcons(ArrayList<BitmapDescriptor> icons);

    /**
     * Uses the marker's single object slot; MCMarker keeps keyed objects in a separate store, so
     * the two do not overwrite each other.
     */
    void setObject(Object object);

    void setPeriod(int period);

    void setPerspective(boolean perspective);

    void setPosition(LatLng latLng);

    void setPositionByPixels(int x, int y);

    void setRotateAngle(float rotateAngle);

    void setSnippet(String snippet);

    void setTitle(String title);

    void setToTop();

    void showInfoWindow();

}
