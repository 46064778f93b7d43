/*
 * Common contract for option builders: getTarget hands back the underlying map SDK options object
 * that the builder fills in.
 */
package com.autonavi.mapcontroller.drawables.options;

/**
 * @describe com.amap.api.maps.model.MarkerOptions.class
 * com.amap.api.maps.model.PolylineOptions.class
 * com.amap.api.maps.model.PolygonOptions.class
 */
public interface IDrawableOption<T> {

    T getTarget();

}
