/*
 * Offers two static distance helpers: straight-line pixel distance between screen points, and
 * great-circle distance in metres between coordinates. The singleton instance is not needed to
 * call either one.
 */
package com.autonavi.mapcontroller.utils;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

public class CoordinateUtil {
    private static CoordinateUtil instance = new CoordinateUtil();

    public static CoordinateUtil getInstance() {
        return instance;
    }

    public static double calDistance(Point point1, Point point2) {
        if (point1 == null || point2 == null) {
            return 0;
        }
        // The squares are computed in int before the square root. For example, (0, 0) and (3, 4)
        // give sqrt(9 + 16) = 5.
        return Math.sqrt(((point2.x - point1.x) * (point2.x - point1.x)) + ((point2.y - point1.y) *
                (point2.y - point1.y)));
    }

    /** 获取两个经纬度之间的距离，单位米 */
    public static double calculateDistance(LatLng latLng1, LatLng latLng2) {
        // Both arguments must be non-null; a null argument throws NullPointerException here.
        double lat1 = latLng1.latitude;
        double lon1 = latLng1.longitude;
        double lat2 = latLng2.latitude;
        double lon2 = latLng2.longitude;
        // Degrees to radians (π / 180).
        lat1 = lat1 * 0.01745329251994329;
        lon1 = lon1 * 0.01745329251994329;
        lat2 = lat2 * 0.01745329251994329;
        lon2 = lon2 * 0.01745329251994329;
        double sinlat1 = Math.sin(lat1);
        double sinlon1 = Math.sin(lon1);
        double coslat1 = Math.cos(lat1);
        double coslon1 = Math.cos(lon1);
        double sinlat2 = Math.sin(lat2);
        double sinlon2 = Math.sin(lon2);
        double coslat2 = Math.cos(lat2);
        double coslon2 = Math.cos(lon2);
        double[] vec1 = new double[3];
        double[] vec2 = new double[3];
        // Each point becomes a unit vector on the sphere, so the chord length between the two
        // vectors is at most 2.
        vec1[0] = coslat1 * coslon1;
        vec1[1] = coslat1 * sinlon1;
        vec1[2] = sinlat1;
        vec2[0] = coslat2 * coslon2;
        vec2[1] = coslat2 * sinlon2;
        vec2[2] = sinlat2;
        // The constant is twice the sphere radius, so the result is the arc 2R·asin(chord / 2).
        // Two equator points 1° of longitude apart have chord ≈ 0.017453, asin(0.0087265) ≈
        // 0.0087266, and the result is ≈ 111195 m.
        return Math.asin(Math.sqrt((vec1[0] - vec2[0]) * (vec1[0] - vec2[0]) + (vec1[1] - vec2[1]) * (vec1[1] - vec2[1]) + (vec1[2] -
                vec2[2]) * (vec1[2] - vec2[2])) / 2) * 12742001.5798544;
    }
}
