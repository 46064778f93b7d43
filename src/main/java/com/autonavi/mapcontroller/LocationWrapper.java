/*
 * Holds one location fix as latitude, longitude and an accuracy radius, and can only be made
 * through the static build methods because the constructor is private. A wrapper from build() with
 * no arguments keeps the sentinel coordinates, so isValid reports false until real coordinates are
 * supplied through the three-argument build.
 */
package com.autonavi.mapcontroller;

import com.amap.api.maps.model.LatLng;

/**
 * 地图定位的结果类，为用户提供方便的方法访问定位结果
 *
 */

public final class LocationWrapper {

    /**
     * Marks a coordinate as unset; isValid compares both coordinates against it exactly, so only a
     * wrapper whose coordinates both differ from it counts as valid.
     */
    public static final double DEFAULT_LOCATION_VALUE = Double.MIN_VALUE;
    private double latitude;
    private double longitude;
    private float  accuracy;

    private LocationWrapper() {
        accuracy = 0.0f;
        latitude = DEFAULT_LOCATION_VALUE;
        longitude = DEFAULT_LOCATION_VALUE;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public double getLatitude() {
        return latitude;
    }

    public LatLng getLatlng() {
        return new LatLng(latitude, longitude);
    }

    public double getLongitude() {
        return longitude;
    }

    public boolean isValid() {
        return latitude != DEFAULT_LOCATION_VALUE && longitude != DEFAULT_LOCATION_VALUE;
    }

    public static LocationWrapper build() {
        return new LocationWrapper();
    }

    /**
     * Longitude comes first and latitude second; for example build(116.4, 39.9, 30f) gives
     * getLatitude() 39.9, getLongitude() 116.4 and getAccuracy() 30.
     */
    public static LocationWrapper build(double lng, double lat, float radius) {
        LocationWrapper getter = LocationWrapper.build();
        getter.latitude = lat;
        getter.longitude = lng;
        getter.accuracy = radius;
        return getter;
    }
}
