/*
 * Builds PersonLocation records from AMap fixes and shifts a position by a nonlinear offset.
 * transformLat and transformLng give offsets in meters as trigonometric polynomials of the
 * position relative to longitude 105, latitude 35. The three-argument transform converts those
 * offsets to degrees using the ellipsoid radii of curvature at the input latitude, then adds them
 * to the input. Every other transform overload funnels into that method, which writes into the
 * PersonLocation it is given and returns that same object.
 */
package com.autonavi.gxdtaojin.toolbox.location;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.autonavi.gxdtaojin.data.PersonLocation;

public class EvilTransform {
    private static double PI = 3.14159265358979324;
    /**
     * Semi-major axis in meters; ee below is the squared eccentricity. Both feed only the radii of
     * curvature in transform.
     */
    private static double a = 6378245.0;
    private static double ee = 0.00669342162296594323;

    /**
     * x is longitude minus 105 and y is latitude minus 35; the result is the northward offset in
     * meters.
     */
    public static double transformLat(double x, double y) {
        return -100.0 + (2.0 * x) + (3.0 * y) + (0.2 * y * y) + (0.1 * x * y) + (0.2 * Math.sqrt(Math.abs(x)))
                + ((20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0)
                + ((20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0)
                + ((160.0 * Math.sin(y / 12.0 * PI) + 320 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0);
    }

    public static double transformLng(double x, double y) {
        return 300.0 + x + (2.0 * y) + (0.1 * x * x) + (0.1 * x * y) + (0.1 * Math.sqrt(Math.abs(x)))
                + ((20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0)
                + ((20.0 * Math.sin(x * PI) + 40.0 * Math.sin(x / 3.0 * PI)) * 2.0 / 3.0)
                + ((150.0 * Math.sin(x / 12.0 * PI) + 300.0 * Math.sin(x / 30.0 * PI)) * 2.0 / 3.0);
    }

    /**
     * 由高德定位结果生成位置
     */
    @Nullable
    public static PersonLocation getBestLocation(AMapLocation aMapLocation) {
        // Copies the fix unchanged, without any offset; mTime is the moment of this call, not the
        // time of the fix.
        PersonLocation location = new PersonLocation();
        location.mLat = aMapLocation.getLatitude();
        location.mLng = aMapLocation.getLongitude();
        location.mAcr = aMapLocation.getAccuracy();
        location.mMode = aMapLocation.getProvider();
        location.mTime = System.currentTimeMillis();
        location.isMock = aMapLocation.isMock();
        return location;
    }

    public static PersonLocation transform(PersonLocation location) {
        // Offsets the object's own coordinates in place and returns the same object.
        return transform(location.mLat, location.mLng, location);
    }

    public static PersonLocation transformPopLocation(AMapLocation location) {
        PersonLocation pl = getBestLocation(location);
        return transform(pl);
    }

    public static PersonLocation transform(double wgLat, double wgLon) {
        return transform(wgLat, wgLon, new PersonLocation());
    }

    public static PersonLocation transform(double wgLat, double wgLon, PersonLocation location) {
        if (outOfChina(wgLat, wgLon)) {
            return location;
        }

        double dLat = transformLat(wgLon - 105.0, wgLat - 35.0);

        double dLon = transformLng(wgLon - 105.0, wgLat - 35.0);

        double radLat = wgLat / 180.0 * PI;

        double magic = Math.sin(radLat);
        magic = 1 - ee * magic * magic;
        double sqrtMagic = Math.sqrt(magic);

        // Meters to degrees of latitude: divides by the meridian radius a(1-ee)/(1-ee·sin²φ)^1.5
        // multiplied by π/180.
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * PI);

        // Meters to degrees of longitude: divides by the length of one degree along the parallel,
        // a/√(1-ee·sin²φ)·cos φ·π/180.
        dLon = (dLon * 180.0) / (a / sqrtMagic * Math.cos(radLat) * PI);

        location.mLat = wgLat + dLat;
        location.mLng = wgLon + dLon;

        return location;
    }

    // 是否在国外，目前总是按国内处理
    public static boolean outOfChina(double lat, double lon) {
        return false;
    }
}
