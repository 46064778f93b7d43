/*
 * Request parameters for charge-station tasks. They add a rectangle, given by its top-left and
 * bottom-right corners, and a zhuanshu_type value to the inherited zoom, all written under the
 * JSON keys in the annotations.
 */
package com.autonavi.gxdtaojin.function.main.tasks.model;

import com.google.gson.annotations.SerializedName;

public class ParamsModelChargeStation extends ParamsModelTask {

    /**
     * These are the intended values for zhuanshuType, but setZhuanshuType accepts any int and
     * nothing here checks it against them.
     */
    public static final int TYPE_NEARBY = 0;
    public static final int TYPE_EXCLUSIVE = 1;

    @SerializedName("lat_left_top")
    private double topLeftLat;
    @SerializedName("lng_left_top")
    private double topLeftLng;
    @SerializedName("lat_right_bottom")
    private double bottomRightLat;
    @SerializedName("lng_right_bottom")
    private double bottomRightLng;
    /**
     * When never set this stays 0, the same as TYPE_NEARBY, and Gson still writes it because
     * primitives are always serialized.
     */
    @SerializedName("zhuanshu_type")
    private int zhuanshuType;

    public double getBottomRightLat() {
        return bottomRightLat;
    }

    public double getBottomRightLng() {
        return bottomRightLng;
    }

    public double getTopLeftLat() {
        return topLeftLat;
    }

    public double getTopLeftLng() {
        return topLeftLng;
    }

    public int getZhuanshuType() {
        return zhuanshuType;
    }

    public void setBottomRightLat(double bottomRightLat) {
        this.bottomRightLat = bottomRightLat;
    }

    public void setBottomRightLng(double bottomRightLng) {
        this.bottomRightLng = bottomRightLng;
    }

    public void setTopLeftLat(double topLeftLat) {
        this.topLeftLat = topLeftLat;
    }

    public void setTopLeftLng(double topLeftLng) {
        this.topLeftLng = topLeftLng;
    }

    public void setZhuanshuType(int zhuanshuType) {
        this.zhuanshuType = zhuanshuType;
    }
}
