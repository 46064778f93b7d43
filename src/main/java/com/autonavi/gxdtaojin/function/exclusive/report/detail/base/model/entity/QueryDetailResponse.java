/*
 * Gson model of the report detail reply: a status envelope around Data, which holds team-level
 * figures and a list of per-person Member rows. Numeric fields in Data and Member are boxed and
 * @Nullable, so a key missing from the JSON stays null instead of becoming zero.
 */
package com.autonavi.gxdtaojin.function.exclusive.report.detail.base.model.entity;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QueryDetailResponse {
    @SerializedName("code")
    public int code;
    @SerializedName("data")
    public Data data;
    @SerializedName("desc")
    public String desc;
    /**
     * Primitive, so an absent key reads as false, just as an absent code reads as 0.
     */
    @SerializedName("success")
    public boolean success;
    @SerializedName("timestamp")
    public String timestamp;

    public static class Data {
        /**
         * A nullable Double of the kind Double2StringUtils.d2s accepts, which shows null as "-".
         */
        @SerializedName("shentu_pass_rate")
        @Nullable
        public Double shentu_pass_rate;

        @SerializedName("yesterday_shentu_pass_rate")
        @Nullable
        public Double yesterday_shentu_pass_rate;

        @SerializedName("task_total_num")
        @Nullable
        public Integer task_total_num;

        @SerializedName("task_recycle_rate")
        @Nullable
        public Double task_recycle_rate;

        //排名相关
        @SerializedName("exclusive_city_num")
        @Nullable
        public Integer exclusive_city_num;

        @SerializedName("shentu_pass_rate_rank")
        @Nullable
        public Integer shentu_pass_rate_rank;

        /**
         * Flag values are kept as raw integers; nothing here decodes them, and null means the key
         * was absent.
         */
        @SerializedName("shentu_pass_rate_rank_flag")
        @Nullable
        public Integer shentu_pass_rate_rank_flag;

        @SerializedName("yesterday_shentu_pass_rate_flag")
        @Nullable
        public Integer yesterday_shentu_pass_rate_flag;


        //列表 组长 | 组员
        @SerializedName("team_detail_list")
        @Nullable
        public List<Member> team_detail_list;

        /**
         * One row of team_detail_list; its fields mirror Data's but split rank into an all-users
         * figure and a team-scoped figure, each with its own flag.
         */
        public static class Member {
            @SerializedName("uid")
            public String uid;
            @SerializedName("team_user_num")
            @Nullable
            public Integer team_user_num;
            @SerializedName("task_recycle_num")
            @Nullable
            public Integer task_recycle_num;
            @SerializedName("shentu_pass_rate")
            @Nullable
            public Double shentu_pass_rate;
            @SerializedName("yesterday_shentu_pass_rate")
            @Nullable
            public Double yesterday_shentu_pass_rate;
            @SerializedName("all_user_num")
            @Nullable
            public Integer all_user_num;
            @SerializedName("yesterday_task_recycle_num")
            @Nullable
            public Integer yesterday_task_recycle_num;

            //排名相关
            @SerializedName("shentu_pass_rate_rank_all")
            @Nullable
            public Integer shentu_pass_rate_rank_all;
            /**
             * Team-scoped counterpart of shentu_pass_rate_rank_all; either may be null
             * independently of the other.
             */
            @SerializedName("shentu_pass_rate_rank_team")
            @Nullable
            public Integer shentu_pass_rate_rank_team;
            @SerializedName("shentu_pass_rate_rank_all_flag")
            @Nullable
            public Integer shentu_pass_rate_rank_all_flag;
            @SerializedName("shentu_pass_rate_rank_team_flag")
            @Nullable
            public Integer shentu_pass_rate_rank_team_flag;

            @SerializedName("yesterday_shentu_pass_rate_flag")
            @Nullable
            public Integer yesterday_shentu_pass_rate_flag;
        }
    }
}
