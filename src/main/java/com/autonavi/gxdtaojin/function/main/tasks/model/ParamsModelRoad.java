/*
 * Request parameters for road tasks: a zhuanshu_type flag, a task type sent as text and a bounding
 * box, on top of the inherited zoom.
 */
package com.autonavi.gxdtaojin.function.main.tasks.model;

import com.google.gson.annotations.SerializedName;

public class ParamsModelRoad extends ParamsModelTask {

    /**
     * Serialized under zhuanshu_type. It is initialised to 0 explicitly, so it is sent as 0 unless
     * setExclusiveFlag runs.
     */
    @SerializedName("zhuanshu_type")
    private int exclusiveFlag = 0;

    /**
     * Stored as a String even though the setter takes an int. It stays null until setTaskType is
     * called, and Gson leaves null fields out by default.
     */
    @SerializedName("task_type")
    private String taskType;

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

    public String getTaskType() {
        return taskType;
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

    /**
     * Negative input becomes an empty string, and anything else becomes its decimal text. For
     * example, 3 gives "3", 0 gives "0" and -1 gives "".
     */
    public void setTaskType(int taskType) {
        if (taskType < 0) {
            this.taskType = "";
        } else {
            this.taskType = String.valueOf(taskType);
        }
    }

    public void setTopLeftLat(double topLeftLat) {
        this.topLeftLat = topLeftLat;
    }

    public void setTopLeftLng(double topLeftLng) {
        this.topLeftLng = topLeftLng;
    }
}
