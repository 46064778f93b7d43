/*
 * Request parameters for road-package tasks: a zhuanshu_type flag and a bounding box given by
 * top-left and bottom-right corners, on top of the inherited zoom.
 */
package com.autonavi.gxdtaojin.function.main.tasks.model;

import com.google.gson.annotations.SerializedName;

public class ParamsModelRoadPack extends ParamsModelTask {
    /**
     * Serialized under zhuanshu_type and starts at 0, so a request built without setExclusiveFlag
     * sends 0.
     */
    @SerializedName("zhuanshu_type")
    private int exclusiveFlag = 0;

    @SerializedName("lat_left_top")
    private double topLeftLat;

    @SerializedName("lng_left_top")
    private double topLeftLng;

    @SerializedName("lat_right_bottom")
    private double bottomRightLat;

    @SerializedName("lng_right_bottom")
    private double bottomRightLng;

    public double getBottomRightLat() {
        return bottomRightLat;
    }

    public double getBottomRightLng() {
        return bottomRightLng;
    }

    public int getExclusiveFlag() {
        return exclusiveFlag;
    }

    public double getTopLeftLat() {
        return topLeftLat;
    }

    public double getTopLeftLng() {
        return topLeftLng;
    }

    public void setBottomRightLat(double bottomRightLat) {
        this.bottomRightLat = bottomRightLat;
    }

    public void setBottomRightLng(double bottomRightLng) {
        this.bottomRightLng = bottomRightLng;
    }

    public void setExclusiveFlag(int exclusiveFlag) {
        this.exclusiveFlag = exclusiveFlag;
    }

    public void setTopLeftLat(double topLeftLat) {
        this.topLeftLat = topLeftLat;
    }

    public void setTopLeftLng(double topLeftLng) {
        this.topLeftLng = topLeftLng;
    }
}
