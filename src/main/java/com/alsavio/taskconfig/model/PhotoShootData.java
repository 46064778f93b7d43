/*
 * Gson-mapped attributes of one captured photo: order, GPS position and accuracy, OSS path,
 * orientation, timing, the auto-shot flag, zoom and the crop rectangle. The private fields go
 * through getters and setters, while the fields from startTime onward are public and are read or
 * written directly with no accessors.
 */
package com.alsavio.taskconfig.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * @description: 照片属性数据
 */
@Keep
public class PhotoShootData {

    // 图片显示顺序
    private int number;
    // 图片拍摄坐标位置
    private Double lng;
    // 图片拍摄坐标位置
    private Double lat;
    // 图片oss上传路径
    @SerializedName("pic_id")
    private String ossPath;
    // 照片拍摄方向
    @SerializedName("shoot_orient")
    private Integer shootOrient;
    // 拍照时间
    @SerializedName("shoot_time")
    private Long shootTime;
    // 是否自动拍摄
    @SerializedName("shoot_auto")
    private int autoShoot = 0;
    // 精度
    @SerializedName("accuracy")
    private float accuracy;

    // 拍照开始时间
    @SerializedName("start_time")
    public long startTime;
    // 拍照结束时间
    @SerializedName("end_time")
    public long endTime;
    public float fx;
    public float fy;
    public float cx;
    public float cy;
    // 变焦倍数
    @SerializedName("zoom")
    public float zoom;
    // 裁剪区域
    @SerializedName("crop_region_top")
    public int cropRegionTop;
    @SerializedName("crop_region_bottom")
    public int cropRegionBottom;
    @SerializedName("crop_region_left")
    public int cropRegionLeft;
    @SerializedName("crop_region_right")
    public int cropRegionRight;
    /**
     * imu and gps are plain strings serialized under their field names and left null when absent.
     */
    public String imu;
    public String gps;


    public float getAccuracy() {
        return accuracy;
    }

    public int getAutoShoot() {
        return autoShoot;
    }

    /**
     * lat, lng, shootOrient and shootTime are boxed, so these getters return null when the value
     * is unset; unboxing that null into a primitive throws.
     */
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
