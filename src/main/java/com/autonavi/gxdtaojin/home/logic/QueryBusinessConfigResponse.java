/*
 * Gson model for the business config reply. The JSON "data" object becomes BusinessConfig, whose
 * fields keep their defaults (0 or null) when a key is absent.
 */
package com.autonavi.gxdtaojin.home.logic;

import com.autonavi.gxdtaojin.data.RequestModel;
import com.google.gson.annotations.SerializedName;

public class QueryBusinessConfigResponse extends RequestModel {

    @SerializedName("data")
    public BusinessConfig businessConfig;


    public static class BusinessConfig {
        @SerializedName("status")
        public int status; // 0 不展示1展示
        @SerializedName("icon")
        public String imgUrl; // 活动图标
        @SerializedName("skip_type")
        public int skipType; // 跳转类型，和首页配置一致
        @SerializedName("target")
        public String skipTarget; // 跳转路径
    }

}
