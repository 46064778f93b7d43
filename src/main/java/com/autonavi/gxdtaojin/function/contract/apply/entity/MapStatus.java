/*
 * Holds a map viewport as a zoom level plus the longitude and latitude of its top-left and
 * bottom-right corners, all kept in public mutable fields.
 */
package com.autonavi.gxdtaojin.function.contract.apply.entity;

/**
 * 地图状态
 */
public class MapStatus {

    public MapStatus(int zoom, double lngLeftTop, double latLeftTop, double lngRightBottom, double latRightBottom) {
        this.zoom = zoom;
        this.lngLeftTop = lngLeftTop;
        this.latLeftTop = latLeftTop;
        this.lngRightBottom = lngRightBottom;
        this.latRightBottom = latRightBottom;
    }

    public int zoom;
    public double lngLeftTop;
    public double latLeftTop;
    public double lngRightBottom;
    public double latRightBottom;
}
