/*
 * Gson model for the highlighted-area reply: an int important flag and an area description,
 * wrapped under data on top of the RequestModel fields.
 */
package com.autonavi.gxdtaojin.function.discovernew.logic;

import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.data.RequestModel;
import com.google.gson.annotations.SerializedName;

public class QueryImportantAreaResponse extends RequestModel {

    public static class Data {
        @SerializedName("important")
        public int important;//是否为加色区域

        // 区域描述. 当请求数据错误时为null
        @SerializedName("area")
        @Nullable
        public String area;
    }
    @SerializedName("data")
    public Data data;

}
