/*
 * Holds a latitude and longitude pair as public, mutable doubles.
 */
package com.autonavi.gxdtaojin.home.bundle;

public class HomeLatLng {
    public HomeLatLng(double lat, double lng) {
        this.mLat = lat;
        this.mlng = lng;
    }

    public double mLat;
    public double mlng;
}
