/*
 * Gson model of the task-list reply: an estimated income, an expiry time, guide text with a show
 * flag, and a list of TaskInfo entries. The map drawer places each TaskInfo as a marker at its lat
 * and lng. TaskInfo also carries a client-side selection flag and formats its distance for
 * display.
 */
package com.autonavi.gxdtaojin.function.timelimittask.logic;

import com.autonavi.gxdtaojin.data.RequestModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Locale;

public class TimeLimitListResponse extends RequestModel {

    public static class TaskInfo {
        /**
         * 任务id
         */
        @SerializedName("task_id")
        public String taskId;

        /**
         * 标题
         */
        @SerializedName("title")
        public String title;

        /**
         * 子标题
         */
        @SerializedName("sub_title")
        public String subTitle;

        /**
         * 任务状态
         */
        @SerializedName("status")
        public long taskStatus;

        /**
         * 单价
         */
        @SerializedName("task_price")
        public double taskPrice;

        /**
         * 当前收益
         */
        @SerializedName("current_money")
        public double currentMoney;

        /**
         * 最大收益
         */
        @SerializedName("max_money")
        public double maxMoney;

        /**
         * 标签列表
         */
        @SerializedName("tags")
        public List<String> tags;

        /**
         * Number already submitted for this task; it is 0 when the key is absent.
         */
        @SerializedName("submit_num")
        public int submitNum;

        /**
         * Target number that pairs with submitNum.
         */
        @SerializedName("target_num")
        public int targetNum;


        /**
         * 纬度
         */
        @SerializedName("lat")
        public double lat;

        /**
         * 经度
         */
        @SerializedName("lng")
        public double lng;

        /**
         * 距离 单位米
         */
        @SerializedName("distance")
        public double distance;

        /**
         * Client-side selection flag with no SerializedName; it starts false unless the JSON has a
         * key named isSelected.
         */
        public boolean isSelected;

        /**
         * Chooses the unit with a strict 1000 m threshold and shows one decimal place either way:
         * 2500 gives "2.5公里", exactly 1000 gives "1000.0米", and 820.26 gives "820.3米".
         * Locale.CHINA keeps the decimal separator a period whatever the device locale is.
         */
        public String getFormatDistance() {
            StringBuilder sbDistance = new StringBuilder();
            if (distance > 1000) {
                sbDistance.append(String.format(Locale.CHINA, "%.1f公里", distance / 1000));
            } else {
                sbDistance.append(String.format(Locale.CHINA, "%.1f米", distance));
            }
            return sbDistance.toString();
        }
    }

    /**
     * 预期收益
     */
    @SerializedName("estimate_money")
    public double estimateMoney;

    /**
     * 到期时间
     */
    @SerializedName("expire_time")
    public long expireTime;

    /**
     * 任务列表
     */
    @SerializedName("bind_task_list")
    public List<TaskInfo> taskInfoList;

    /**
     * 任务引导
     */
    @SerializedName("task_guide")
    public String taskGuide;

    /**
     * 是否需要显示引导
     */
    @SerializedName("task_guide_show")
    public String showGuideShow;
}
