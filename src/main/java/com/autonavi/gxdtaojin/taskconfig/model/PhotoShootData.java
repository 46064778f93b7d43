/*
 * Gson model for one photo capture: orientation, time, auto-shoot flag, accuracy, picture path and
 * position. @SerializedName maps fields to snake_case JSON keys, and @Keep stops the shrinker from
 * stripping or renaming fields that Gson reads by reflection.
 */
package com.autonavi.gxdtaojin.taskconfig.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class PhotoShootData {
    /**
     * The boxed Integer, Long and Double fields stay null when their key is absent, while the
     * primitive fields fall back to 0.
     */
    @SerializedName("shoot_orient")
    private Integer shootOrient;

    @SerializedName("shoot_time")
    private Long shootTime;

    @SerializedName("shoot_auto")
    private int autoShoot = 0;


    @SerializedName("accuracy")
    private float accuracy;

    /**
     * Stored in ossPath but read from and written to the JSON key pic_id.
     */
    @SerializedName("pic_id")
    private String ossPath;

    private int number;
    private Double lat;
    private Double lng;




    public float getAccuracy() {
        return accuracy;
    }

    public int getAutoShoot() {
        return autoShoot;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }

    public int getNumber() {
        return number;
    }

    public String getOssPath() {
        return ossPath;
    }

    public Integer getShootOrient() {
        return shootOrient;
    }

    public Long getShootTime() {
        return shootTime;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public void setAutoShoot(int autoShoot) {
        this.autoShoot = autoShoot;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setOssPath(String ossPath) {
        this.ossPath = ossPath;
    }

    public void setShootOrient(Integer shootOrient) {
        this.shootOrient = shootOrient;
    }

    public void setShootTime(Long shootTime) {
        this.shootTime = shootTime;
    }
}
