/*
 * Gson model of one task record. @SerializedName maps server keys such as "money", "task_id" and
 * "is_expired" onto fields, while unannotated fields use their own names as keys. Boxed and
 * @Nullable fields can be null when the server omits or nulls them, so callers must check them
 * before unboxing. Fields marked @Expose only behave differently when the Gson instance is built
 * to exclude fields lacking that annotation. The class holds no logic beyond getters and setters.
 */
package com.autonavi.gxdtaojin.data;

import androidx.annotation.Keep;

import androidx.annotation.Nullable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@Keep
public class TaskRecordData {

    @SerializedName("addr")
    private String addressName;

    @Nullable
    private List<String> buildingList = new ArrayList<>();

    /**
     * Read from "is_expired"; stays false when the key is absent.
     */
    @SerializedName("is_expired")
    private boolean expired;

    /**
     * Boxed, so it is null when "lat" is missing; unboxing it without a check throws.
     */
    @SerializedName("lat")
    private Double lat;

    @SerializedName("lng")
    private Double lng;

    @SerializedName("name")
    private String poiName;

    /**
     * The server key "money" maps to this float price.
     */
    @SerializedName("money")
    private float price;

    /**
     * Kept as the raw "stime" string; it is not parsed here.
     */
    @SerializedName("stime")
    private String sTime;

    /**
     * Three states: null when never set, otherwise true or false.
     */
    @Expose
    @Nullable
    private Boolean selected;

    @Nullable
    private Integer submitThreshold;

    @SerializedName("task_id")
    private String taskId;

    /**
     * The building counts are boxed and can be null when not supplied.
     */
    @Nullable
    private Integer totalBuildingCount;

    @Nullable
    private Integer workedBuildingCount;

    /**
     * Read from "zhudian_id".
     */
    @SerializedName("zhudian_id")
    private String zhudianId;

    /**
     * 拍摄张数
     */
    @Nullable
    private Integer photoCount = null;

    /**
     * 满足提交条件，可以提交
     */
    @Expose
    private boolean canSubmit = false;
    /**
     * 本地数据丢失
     */
    @Expose
    private boolean localDataLoss = false;

    /**
     * Defaults to an empty string rather than null.
     */
    @Expose
    private String taskType = "";


    public void setZhudianId(String zhudianId) {
        this.zhudianId = zhudianId;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public void setsTime(String sTime) {
        this.sTime = sTime;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getZhudianId() {
        return zhudianId;
    }

    public Double getLng() {
        return lng;
    }

    public Double getLat() {
        return lat;
    }

    public float getPrice() {
        return price;
    }

    public String getPoiName() {
        return poiName;
    }

    public String getsTime() {
        return sTime;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getAddressName() {
        return addressName;
    }

    /**
     * Returns the stored list itself, so edits by the caller change this record.
     */
    public List<String> getBuildingList() {
        return buildingList;
    }

    public void setBuildingList(List<String> buildingList) {
        this.buildingList = buildingList;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public boolean isCanSubmit() {
        return canSubmit;
    }

    public void setCanSubmit(boolean canSubmit) {
        this.canSubmit = canSubmit;
    }

    public boolean isLocalDataLoss() {
        return localDataLoss;
    }

    public void setLocalDataLoss(boolean localDataLoss) {
        this.localDataLoss = localDataLoss;
    }

    /**
     * Null until a photo count is set.
     */
    @Nullable
    public Integer getPhotoCount() {
        return photoCount;
    }

    public void setPhotoCount(Integer photoCount) {
        this.photoCount = photoCount;
    }

    public Integer getTotalBuildingCount() {
        return totalBuildingCount;
    }

    public void setTotalBuildingCount(Integer totalBuildingCount) {
        this.totalBuildingCount = totalBuildingCount;
    }

    public Integer getWorkedBuildingCount() {
        return workedBuildingCount;
    }

    public void setWorkedBuildingCount(Integer workedBuildingCount) {
        this.workedBuildingCount = workedBuildingCount;
    }

    public Integer getSubmitThreshold() {
        return submitThreshold;
    }

    public void setSubmitThreshold(Integer submitThreshold) {
        this.submitThreshold = submitThreshold;
    }

    @Nullable
    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }
}
