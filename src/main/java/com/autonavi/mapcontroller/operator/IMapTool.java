/*
 * Map helper contract for coordinate work that touches no overlays. It converts between screen
 * points and LatLng, reads zoom limits, scale, projection and visible region, and builds or checks
 * LatLngBounds.
 */
package com.autonavi.mapcontroller.operator;

import android.graphics.Point;

import com.amap.api.maps.Projection;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.VisibleRegion;

/**
 * @describe 地图辅助工具，和覆盖空间无关
 */
public interface IMapTool extends IMapOperatorInitializer {

    LatLngBounds createLatLngBounds(LatLng northeast,
                                    LatLng southwest);

    LatLng fromScreenLocation(Point point);

    float getMaxZoomLevel();

    float getMinZoomLevel();

    /**
     * 地图投影
     */
    Projection getProjection();

    float getScalePerPixel();

    /**
     * Takes raw pixel coordinates, where fromScreenLocation takes a Point.
     */
    LatLng getScreenLocation(int x, int y);

    VisibleRegion getVisibleRegion();

    boolean isValidBounds(LatLngBounds latLngBounds);

    Point toScreenLocation(LatLng latLng);

}
