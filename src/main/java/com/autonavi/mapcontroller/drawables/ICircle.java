/*
 * Map circle contract built on the map SDK's Circle through IDrawableItem: centre, radius, fill
 * and stroke getters and setters, and a test of whether a coordinate lies inside.
 */
package com.autonavi.mapcontroller.drawables;

import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;

/**
 * 接口规约，复用高德地图提供的Circle接口
 */
public interface ICircle extends IDrawableItem<Circle> {
    boolean contains(LatLng latLng);

    LatLng getCenter();

    int getFillColor();

    double getRadius();

    int getStrokeColor();

    float getStrokeWidth();

    void setCenter(LatLng latLng);

    void setFillColor(int color);

    void setRadius(double radius);

    void setStrokeColor(int color);

    void setStrokeWidth(float strokeWidth);
}
