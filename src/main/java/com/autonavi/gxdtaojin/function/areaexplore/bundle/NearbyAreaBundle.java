package com.autonavi.gxdtaojin.function.areaexplore.bundle;

/**
 * Nearby-area data with the fields of AreaExploreNetInfo.NearbyArea, where centerLat and centerLng
 * are held as lat and lng.
 */
public class NearbyAreaBundle {

    public String areaId;
    public String areaName;
    public String picUrl;
    public double lat;
    public double lng;
    public String coords;
    public boolean inArea;

}
