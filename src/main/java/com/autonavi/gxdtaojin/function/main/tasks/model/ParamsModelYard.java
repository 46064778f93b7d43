/*
 * Request parameters for yard tasks. They combine string filters for privilege, product and reward
 * type and a cluster id with a bounding box given by top-left and bottom-right corners, on top of
 * the inherited zoom.
 */
package com.autonavi.gxdtaojin.function.main.tasks.model;

import com.google.gson.annotations.SerializedName;

public class ParamsModelYard extends ParamsModelTask {
    /**
     * The string filters stay null until set, and Gson leaves null fields out of the JSON by
     * default. An unset filter is therefore absent from the request, not sent empty.
     */
    @SerializedName("privilege_type")
    private String privilegeType;

    @SerializedName("product_type")
    private String productType;

    @SerializedName("reward_type")
    private String rewardType;

    /**
     * Serialized as show_cluster_id. The accessors spell it ID while the field spells it Id, but
     * both read and write this one field.
     */
    @SerializedName("show_cluster_id")
    private String showClusterId;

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

    public String getPrivilegeType() {
        return privilegeType;
    }

    public String getProductType() {
        return productType;
    }

    public String getRewardType() {
        return rewardType;
    }

    public String getShowClusterID() {
        return showClusterId;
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

    public void setPrivilegeType(String privilegeType) {
        this.privilegeType = privilegeType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setRewardType(String rewardType) {
        this.rewardType = rewardType;
    }

    public void setShowClusterID(String showClusterID) {
        this.showClusterId = showClusterID;
    }

    public void setTopLeftLat(double topLeftLat) {
        this.topLeftLat = topLeftLat;
    }

    public void setTopLeftLng(double topLeftLng) {
        this.topLeftLng = topLeftLng;
    }
}
