/*
 * Holds per-photo metadata (zoom, latitude, longitude, accuracy, orientation, shoot time) in six
 * separate maps keyed by the photo's path, so one photo's values are linked only by sharing the
 * same path key. It is serializable, so all maps travel together when the object is passed or
 * stored. Adding a value for an existing path replaces it. delete removes the path from all six
 * maps.
 */
package com.autonavi.gxdtaojin.toolbox.utils;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 每张照片的信息
 */
public class ZoomManager implements Serializable {
    private static final long serialVersionUID = 1L;
    private HashMap<String, String> zoomMap = new HashMap<String, String>();
    private HashMap<String, String> latMap = new HashMap<String, String>();
    private HashMap<String, String> lngMap = new HashMap<String, String>();
    private HashMap<String, String> acrMap = new HashMap<String, String>();
    private HashMap<String, String> oritationMap = new HashMap<String, String>();
    private HashMap<String, String> shootTimeMap = new HashMap<String, String>();

    private ZoomManager() {

    }

    /**
     * Instances are created only through this factory, so each caller gets its own empty set of
     * maps.
     */
    public static ZoomManager newInstance() {
        return new ZoomManager();
    }

    public void addShootTime(String path, String shootTime) {
        shootTimeMap.put(path, shootTime);
    }

    public void addOritation(String path, String oritation) {
        oritationMap.put(path, oritation);
    }

    public void addLat(String path, String lat) {
        latMap.put(path, lat);
    }

    public void addZoom(String path, String zoom) {
        zoomMap.put(path, zoom);
    }

    public void addLng(String path, String lng) {
        lngMap.put(path, lng);
    }

    public void addAcr(String path, String acr) {
        acrMap.put(path, acr);
    }

    public String getZoom(String path) {
        return zoomMap.get(path);
    }

    public String getLat(String path) {
        return latMap.get(path);
    }

    public String getLng(String path) {
        return lngMap.get(path);
    }

    public String getAcr(String path) {
        return acrMap.get(path);
    }

    public String getOritation(String path) {
        return oritationMap.get(path);
    }

    public String getShootTime(String path) {
        // Unlike the other getters, which return null for an unknown path, this one returns "0"
        // when no shoot time was added. A path stored with a null value still returns null.
        if (shootTimeMap.containsKey(path))
            return shootTimeMap.get(path);
        else
            return "0";

    }

    public void delete(String path) {
        if (zoomMap != null)
            zoomMap.remove(path);

        if (latMap != null)
            latMap.remove(path);

        if (lngMap != null)
            lngMap.remove(path);

        if (acrMap != null)
            acrMap.remove(path);

        if (oritationMap != null)
            oritationMap.remove(path);

        if (shootTimeMap != null)
            shootTimeMap.remove(path);

    }

}
