/*
 * Gson model of the report list reply: a status envelope around a list of Items. Each Item
 * describes one report by its role type, space type and task id, and carries helpers that turn
 * those codes into role checks and a label.
 */
package com.autonavi.gxdtaojin.function.exclusive.report.list.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QueryListResponse {

    @SerializedName("code")
    public int code;
    @SerializedName("desc")
    public String desc;
    @SerializedName("timestamp")
    public String timestamp;
    @SerializedName("success")
    public boolean success;
    @SerializedName("data")
    public List<Item> data;


    public static class Item {

        @SerializedName("shentu_pass_rate")
        public Double shentu_pass_rate;
        @SerializedName("task_recycle_rate")
        public Double task_recycle_rate;
        /**
         * Primitive longs read as 0 when their keys are absent, unlike the boxed rates, which stay
         * null.
         */
        @SerializedName("stat_date")
        public long stat_date;
        @SerializedName("yesterday_task_recycle_num")
        public long yesterday_task_recycle_num;
        @SerializedName("task_recycle_num")
        public long task_recycle_num;
        @SerializedName("type")
        public int type;
        @SerializedName("city")
        public String city;
        @SerializedName("yesterday_shentu_pass_rate")
        public Double yesterday_shentu_pass_rate;
        @SerializedName("space_type")
        public String space_type;
        @SerializedName("task_id")
        public String task_id;


        /**
         * Only type 1 counts as captain and only type 0 as member; any other value passes neither
         * check.
         */
        public boolean isCaptain() {
            return type==1;
        }

        public boolean isMember() {
            return type==0;
        }

        public String taskTypeDesc() {
            // space_type is dereferenced here, so a null value throws NullPointerException; any
            // unlisted value falls through to the "其他类型" label.
            if (space_type.equals("yard_road")) {
                return "院内道路";
            } else if (space_type.equals("yard_point")) {
                return "院内单点";
            } else if (space_type.equals("street_road")) {
                return "街边道路";
            } else  {
                return "其他类型";
            }
        }
    }
}
