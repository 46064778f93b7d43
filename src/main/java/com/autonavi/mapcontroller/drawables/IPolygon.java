/*
 * Defines a polygon wrapper that mirrors the map library's Polygon API: point list, fill and
 * stroke styling and a containment test, with getTarget returning the underlying Polygon.
 */
package com.autonavi.mapcontroller.drawables;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polygon;

import java.util.List;

/**
 * 接口规约，复用高德地图提供的Polygon接口
 *
 */
public interface IPolygon extends IDrawableItem<Polygon> {
    boolean contains(LatLng latLng);

    int getFillColor();

    List<LatLng> getPoints();

    int getStrokeColor();

    float getStrokeWidth();

    void setFillColor(int color);

    void setPoints(List<LatLng> points);

    void setStrokeColor(int color);

    void setStrokeWidth(float strokeWidth);

}
