package com.autonavi.gxdtaojin.toolbox.camera.model;

import java.io.Serializable;

/**
 * The point a camera task is shot at, passed to the camera in the "cameraPointLatLng" extra.
 */
public class CameraPointLatLng implements Serializable {

    private final double lat;

    private final double lng;

    public CameraPointLatLng(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
