/*
 * Holds three map coordinates for one marker request: a minimum corner, a maximum corner and the
 * user's own position. TaskMapPresenter.refreshMarkerData reads all three, so each must be set
 * before that call.
 */
package com.autonavi.gxdtaojin.function.areaexplore.map;

import com.amap.api.maps.model.LatLng;

public class MyPositionData {
    private LatLng maxPosition;
    private LatLng minPosition;
    private LatLng myPosition;

    public LatLng getMaxPosition() {
        return this.maxPosition;
    }

    public LatLng getMinPosition() {
        return this.minPosition;
    }

    public LatLng getMyPosition() {
        return this.myPosition;
    }

    public void setMaxPosition(LatLng latLng) {
        this.maxPosition = latLng;
    }

    public void setMinPosition(LatLng latLng) {
        this.minPosition = latLng;
    }

    public void setMyPosition(LatLng latLng) {
        this.myPosition = latLng;
    }
}
