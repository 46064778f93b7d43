/*
 * Gson model for one region task: its identity, status, price, expiry, location, area shape and
 * the buildings inside the area. Each building carries a point, an outline and two buffer
 * outlines. Both this class and the nested building type implement Serializable, so the whole
 * task, building list included, can go through Java serialization.
 */
package com.autonavi.gxdtaojin.function.main.tasks.region.home.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lorvario.taskdb.database.region.entity.RegionSinglePoi;

public class CPRegionTaskInfo implements Serializable {

    /**
     * Must be Serializable as well, because the outer task's buildings list holds these objects,
     * and serializing the task fails on any element that is not serializable.
     */
    public static class BuildingInfo implements Serializable {
        @SerializedName(value = "building_id")
        public String building_id;              // 建筑物ID

        @SerializedName(value = "lat")
        public double lat;

        @SerializedName(value = "lng")
        public double lng;

        @SerializedName(value = "building_coord")
        public String building_coord;           // 建筑物外轮廓

        @SerializedName(value = "building_coord_buffer1")
        public String building_coord_buffer1;   // 建筑物第一层缓冲轮廓

        @SerializedName(value = "building_coord_buffer2")
        public String building_coord_buffer2;   // 建筑物第二层缓冲轮廓

        @RegionSinglePoi.TaskStatus
        public int taskStatus; // 任务状态
        public int picCount;   // 本地的建筑物照片数量

        public boolean canNotWork;	//是否不可作业
    }

    @SerializedName(value = "task_id")
    public String task_id; // 任务id

    @SerializedName(value = "expire_time")
    public long expire_time; // 到期时间

    @SerializedName(value = "status")
    public int status; // 任务状态

    @SerializedName(value = "lat")
    public double lat; // 纬度

    @SerializedName(value = "lng")
    public double lng; // 经度

    @SerializedName(value = "area_addr")
    public String area_addr; // 地址

    @SerializedName(value = "num_building")
    public int num_building; // 建筑物数量

    @SerializedName(value = "submit_threshold")
    public int submit_threshold; // 提交数量阈值

    @SerializedName(value = "area_shape")
    public String area_shape; // 区域形状

    @SerializedName(value = "task_price")
    public double task_price; // 任务价格

    @SerializedName(value = "biz_t")
    public String bizType; // 业务类型

    /**
     * Gson leaves this null when the key is missing from the JSON, so readers must handle a null
     * list as well as an empty one.
     */
    @SerializedName(value = "buildings")
    public List<BuildingInfo> buildings; // 区域中建筑物列表

    @SerializedName(value = "distance")
    public double distance; // 距离

    @SerializedName(value = "time_can_lingqu")
    public long time_can_lingqu; // 可领取时间

    @SerializedName(value = "time_yps_wtj")
    public int time_yps_wtj;

}
