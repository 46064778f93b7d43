/*
 * Request parameters for POI tasks: a centre point, a bounding box, paging values and several int
 * filters, on top of the inherited zoom. Unset ints go out as 0 and unset doubles as 0.0, since
 * Gson writes primitive fields even at their defaults.
 */
package com.autonavi.gxdtaojin.function.main.tasks.model;

import com.google.gson.annotations.SerializedName;

public class ParamsModelPoi extends ParamsModelTask {

    /**
     * The JSON key is caimen_fengyun_status but the field is isInsider. It is an int rather than a
     * boolean, so any number passes through unchanged.
     */
    @SerializedName("caimen_fengyun_status")
    private int isInsider;

    @SerializedName("distance")
    private int distance;

    @SerializedName("finish_type")
    private int finishType;

    @SerializedName("level")
    private int level;

    /**
     * The centre point is sent under the bare keys lat and lng, separate from the box corners
     * below.
     */
    @SerializedName("lat")
    private double centerLat;

    @SerializedName("lng")
    private double centerLng;

    /**
     * pnum carries the page number and poi_num a count. Neither has a range check, so 0 or
     * negative values are sent as given.
     */
    @SerializedName("pnum")
    private int pageNum;

    @SerializedName("poi_num")
    private int poiNum;

    /**
     * Box corners here use the keys top_lat, top_lng, bottom_lat and bottom_lng, not the
     * lat_left_top style of the other parameter classes. Check the keys when copying code between
     * them.
     */
    @SerializedName("top_lat")
    private double topLeftLat;

    @SerializedName("top_lng")
    private double topLeftLng;

    @SerializedName("bottom_lat")
    private double bottomRightLat;

    @SerializedName("bottom_lng")
    private double bottomRightLng;

    @SerializedName("verify_type")
    private int verifyType;

    public double getBottomRightLat() {
        return bottomRightLat;
    }

    public double getBottomRightLng() {
        return bottomRightLng;
    }

    public double getCenterLat() {
        return centerLat;
    }

    public double getCenterLng() {
        return centerLng;
    }

    public int getDistance() {
        return distance;
    }

    public int getFinishType() {
        return finishType;
    }

    public int getIsInsider() {
        return isInsider;
    }

    public int getLevel() {
        return level;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPoiNum() {
        return poiNum;
    }

    public double getTopLeftLat() {
        return topLeftLat;
    }

    public double getTopLeftLng() {
        return topLeftLng;
    }

    public int getVerifyType() {
        return verifyType;
    }

    public void setBottomRightLat(double bottomRightLat) {
        this.bottomRightLat = bottomRightLat;
    }

    public void setBottomRightLng(double bottomRightLng) {
        this.bottomRightLng = bottomRightLng;
    }

    public void setCenterLat(double centerLat) {
        this.centerLat = centerLat;
    }

    public void setCenterLng(double centerLng) {
        this.centerLng = centerLng;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setFinishType(int finishType) {
        this.finishType = finishType;
    }

    public void setIsInsider(int isInsider) {
        this.isInsider = isInsider;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPoiNum(int poiNum) {
        this.poiNum = poiNum;
    }

    public void setTopLeftLat(double topLeftLat) {
        this.topLeftLat = topLeftLat;
    }

    public void setTopLeftLng(double topLeftLng) {
        this.topLeftLng = topLeftLng;
    }

    public void setVerifyType(int verifyType) {
        this.verifyType = verifyType;
    }
}
