/*
 * Defines a polyline wrapper that mirrors the map library's Polyline API: points, color, width,
 * transparency, dotted and geodesic flags and a nearest-point lookup, with getTarget returning the
 * underlying Polyline.
 */
package com.autonavi.mapcontroller.drawables;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;

import java.util.List;

/**
 * 接口规约，复用高德地图提供的Polyline接口
 *
 */
public interface IPolyline extends IDrawableItem<Polyline> {
    int getColor();

    LatLng getNearestLatLng(LatLng latLng);

    List<LatLng> getPoints();

    float getWidth();

    boolean isDottedLine();

    boolean isGeodesic();

    void setDottedLine(boolean dottedLine);

    void setGeodesic(boolean isGeodesic);

    void setColor(int color);

    void setPoints(List<LatLng> points);

    void setTransparency(float transparency);

    void setWidth(float width);
}
