/*
 * Gson-mapped response for one indoor task's detail. The top-level detailInfo holds the task, POI,
 * location and price fields plus a list of FloorInfo, and each FloorInfo lists its ShopInfo
 * entries, so a full task is read as detail, then floors, then shops. Each @SerializedName ties a
 * field to a JSON key whose name may differ from the field's. Numeric fields whose keys are absent
 * stay at 0 and object fields stay null, so readers should check for these before use.
 */
package com.autonavi.gxdtaojin.function.fineindoor.logic;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResponse8;

/**
 * Description : 精细化任务详情Response
 */
public class FineIndoorDetailResponse extends ApiResponse8 {

    /**
     * Filled from the "detail_info" key; stays null when the key is absent.
     */
    @SerializedName("detail_info")
    public DetailInfo detailInfo;

    /**
     * Task-level data. Its geometry is a single string, and floorInfos holds one entry per floor
     * of the task.
     */
    public static class DetailInfo {
        @SerializedName("task_id")
        public String taskId;
        @SerializedName("status")
        public int status;
        @SerializedName("task_type")
        public int taskType;
        @SerializedName("floor_infos")
        public List<FloorInfo> floorInfos;

        @SerializedName("poi_id")
        public String poiId;
        @SerializedName("name")
        public String name;
        @SerializedName("addr")
        public String addr;
        @SerializedName("geometry")
        public String geometry;
        @SerializedName("lat")
        public double lat;
        @SerializedName("lng")
        public double lng;
        @SerializedName("guide_price")
        public double guidePrice;
        @SerializedName("base_price")
        public double basePrice;
        @SerializedName("marker_num")
        public int markerNum;
        @SerializedName("complete_limit")
        public int completeLimit;
        @SerializedName("predict_price")
        public double predictPrice;
        @SerializedName("complete_reward")
        public int completeReward;
        @SerializedName("reward_price")
        public double rewardPrice;
        @SerializedName("shoot_expired")
        public int shootExpired;
        @SerializedName("submit_expired")
        public int submitExpired;

        /**
         * Maps "zhudian_id", which FeedbackBundle and FloorEditBundle also carry as zhudianId.
         */
        @SerializedName("zhudian_id")
        public String zhudianId;
    }

    /**
     * One floor of the task. Unlike the task and shop geometry, this geometry is a list of
     * strings, and the floor number comes as text from "floors_no".
     */
    public static class FloorInfo {
        @SerializedName("fl_id")
        public String floorId;
        @SerializedName("floors_no")
        public String floorNo;
        @SerializedName("shop_infos")
        public List<ShopInfo> shopInfos;

        @SerializedName("geometry")
        public ArrayList<String> geometry;
        @SerializedName("shop_price")
        public double shopPrice;
        @SerializedName("shop_num")
        public int shopNum;
    }

    @Keep
    public static class ShopInfo {
        @SerializedName("shop_id")
        public String shopId;
        @SerializedName("shop_name")
        public String shopName;
        /**
         * The JSON keys are plain "lat" and "lng", but the fields are named shopLat and shopLng.
         */
        @SerializedName("lat")
        public double shopLat;
        @SerializedName("lng")
        public double shopLng;
        @SerializedName("type")
        public String shopType;
        @SerializedName("geometry")
        public String shopGeometry;

        // 其他参数
        public boolean isWorked; // 是否打卡
        public boolean isWorking; // 是否工作中
    }
}
