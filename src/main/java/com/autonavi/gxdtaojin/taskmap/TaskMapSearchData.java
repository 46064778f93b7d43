/*
 * Holds one task point returned by the map search, filled by Gson from JSON and exposed through
 * plain getters and setters. Keys marked with SerializedName come from snake_case names, while the
 * others are matched by field name. The coordinates serve the Positioned contract through
 * getPosition, the status code drives three boolean checks, and showDebugInfo flattens the fields
 * into one readable line.
 */
package com.autonavi.gxdtaojin.taskmap;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.amap.api.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import unnamed.Positioned;

/**
 * 根据地图区域和缩放，搜索到的任务点
 */
@Keep
public class TaskMapSearchData implements Positioned {
    // 常用字段
    @SerializedName(value = "task_id")
    private String taskId;
    /**
     * These have no SerializedName, so Gson reads them from JSON keys named exactly lng and lat.
     */
    private double lng;
    private double lat;
    // 标题
    @SerializedName(value = "name")
    private String positionName;
    // 地址
    @SerializedName(value = "addr")
    private String address;
    // 基本任务类型
    @SerializedName(value = "product_type")
    private String productType;
    // 二级分类
    @SerializedName(value = "sub_product_type")
    private String subProductType;
    // 任务类型
    private String taskTypeName;
    /**
     * This is the raw status code, which the isTask methods below compare with fixed values; a
     * missing key leaves it at the int default 0.
     */
    @SerializedName(value = "status")
    private int taskStatus;
    // 描述
    @SerializedName(value = "desc")
    private String description;

    /**
     * It is also unannotated, so it is read from a key named distance if the JSON has one and
     * otherwise stays at 0.0.
     */
    private double distance;
    /**
     * The numeric price comes from real_price and is kept apart from the string field below, which
     * holds the price key's value as text.
     */
    @SerializedName(value = "real_price")
    private double calculatePrice;
    @SerializedName(value = "price")
    private String price;

    @SerializedName(value = "tag")
    private String tag;
    /**
     * It is kept as a raw Gson JsonObject so arbitrary extra keys survive without a typed model,
     * and it is null when the key is absent.
     */
    @SerializedName(value = "extension_json")
    private JsonObject extension;

    public String getAddress() {
        return address;
    }

    public double getCalculatePrice() {
        return calculatePrice;
    }

    public String getDescription() {
        return description;
    }

    public double getDistance() {
        return distance;
    }

    @Nullable
    public JsonObject getExtension() {
        return extension;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    /**
     * A new LatLng is built on every call from the current lat and lng, with latitude passed
     * first.
     */
    @Override
    public LatLng getPosition() {
        return new LatLng(lat, lng);
    }

    public String getPositionName() {
        return positionName;
    }

    public String getPrice() {
        return price;
    }

    public String getProductType() {
        return productType;
    }

    public String getSubProductType() {
        return subProductType;
    }

    public String getTag() {
        return tag;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public String getTaskTypeName() {
        return taskTypeName;
    }

    /**
     * Each of these three checks tests one exact code, so they never overlap, and a status such as
     * 5 makes all three false.
     */
    public boolean isTaskTaken() {
        return this.taskStatus == 1;
    }

    public boolean isTaskWaitingRefresh() {
        return this.taskStatus == 20;
    }

    public boolean isTaskWaitingTake() {
        return this.taskStatus == 0;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCalculatePrice(double calculatePrice) {
        this.calculatePrice = calculatePrice;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setExtension(JsonObject extension) {
        this.extension = extension;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setSubProductType(String subProductType) {
        this.subProductType = subProductType;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setTaskTypeName(String taskTypeName) {
        this.taskTypeName = taskTypeName;
    }

    /**
     * Builds a single line for logging, and null string fields print as the word null through
     * StringBuilder.
     */
    public String showDebugInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append("taskId='").append(taskId).append('\'');
        sb.append(", lng,lat=").append(lng).append(", ").append(lat);
        sb.append(", positionName='").append(positionName).append('\'');
        sb.append(", address='").append(address).append('\'');
        sb.append(", productType='").append(productType).append('\'');
        sb.append(", subProductType='").append(subProductType).append('\'');
        sb.append(", price='").append(price).append('\'');
        // calculatePrice is a double, so a value of 12.5 prints as '12.5' inside the quotes.
        sb.append(", calculatePrice='").append(calculatePrice).append('\'');
        sb.append(", description='").append(description).append('\'');
        // tag and extension are added only when present, so an empty tag or a missing extension
        // leaves no label at all.
        if (!TextUtils.isEmpty(tag)) {
            sb.append(", tag='").append(tag).append('\'');
        }
        if (extension != null) {
            sb.append(", extension='").append(extension).append('\'');
        }
        return sb.toString();
    }
}
