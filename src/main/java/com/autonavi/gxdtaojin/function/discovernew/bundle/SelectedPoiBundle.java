/*
 * Carries a chosen POI's map position together with a bitmap, both set by the constructor and kept
 * in public fields.
 */
package com.autonavi.gxdtaojin.function.discovernew.bundle;

import android.graphics.Bitmap;

import com.amap.api.maps.model.LatLng;

public class SelectedPoiBundle {

    public Bitmap bitmap;
    public LatLng latLng;

    public SelectedPoiBundle(Bitmap bitmap, LatLng latLng){
        this.bitmap = bitmap;
        this.latLng = latLng;
    }

}
