package com.autonavi.gxdtaojin.function.indoor.logic;

import com.autonavi.gxdtaojin.data.RequestModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 配合网络请求做的数据包装类
 *
 */
public class IndoorDetailResponse extends RequestModel {

    /**
     * 楼宇详情信息
     */
    @SerializedName("detail_info")
    public TaskDetailInfo buildingDetailInfo;

    /**
     * 任务详情对象：
     */
    public static class TaskDetailInfo {

        /**
         * 任务状态
         */
        @SerializedName("status")
        public int taskStatus;

        /**
         * poi id
         */
        @SerializedName("poi_id")
        public String poiId;

        /**
         * 任务id
         */
        @SerializedName("task_id")
        public String taskId;

        /**
         * 任务名称：
         */
        @SerializedName("name")
        public String taskName;

        /**
         * 楼层列表
         */
        @SerializedName("floors")
        public List<String> floorInfoList;

        /**
         * 标签列表
         */
        @SerializedName("labels")
        public List<String> labelList;

        /**
         * 预测领取的店铺数:
         */
        @SerializedName("marker_num")
        public int predictTakShopNum;

        /**
         * 预计赚取金额:
         */
        @SerializedName("predict_price")
        public double predictPrice;

        /**
         * 基础费率单价
         */
        @SerializedName("base_price")
        public double basePrice;

        /**
         * 当前费率
         */
        @SerializedName("cur_phase")
        public Phase currentPhase;

        /**
         * 下一阶段费率
         */
        @SerializedName("next_phase")
        public Phase nextPhase;

        /**
         * 任务纬度
         */
        @SerializedName("lat")
        public double taskLat;

        /**
         * 任务经度
         */
        @SerializedName("lng")
        public double taskLng;

        /**
         * 任务地址
         */
        @SerializedName("addr")
        public String taskAddress;

        /**
         * 拍摄过期时间
         */
        @SerializedName("shoot_expired")
        public int shootExpired;

        /**
         * 提交过期时间
         */
        @SerializedName("submit_expired")
        public int submitExpired;
    }

    /**
     * 费率阶段
     */
    public static class Phase {

        /**
         * 阶段单价
         */
        @SerializedName("price")
        public double price;

        /**
         * 阶段完成百分比
         */
        @SerializedName("percent")
        public int percent;
    }

}
