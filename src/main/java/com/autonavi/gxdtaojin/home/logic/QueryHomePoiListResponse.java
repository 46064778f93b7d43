/*
 * Gson model for one page of recommended POI tasks, where "data" holds task_list plus the total
 * and cur_page counters.
 */
package com.autonavi.gxdtaojin.home.logic;

import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.data.RequestModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QueryHomePoiListResponse extends RequestModel {

    @SerializedName("data")
    public Data data;

    public static class Data {

        @SerializedName("task_list")
        public List<PoiItem> poiItemList;

        @SerializedName("total")
        public int total;

        @SerializedName("cur_page")
        public int curPage;
    }

    public static class PoiItem {

        @SerializedName("name")
        @Nullable
        public String name;

        @SerializedName("poiid")
        @Nullable
        public String poiid;

        /**
         * Coordinates, distance and price are boxed Double values and may be null, and unboxing a
         * null one into a double throws NullPointerException.
         */
        @SerializedName("lng")
        @Nullable
        public Double lng;

        @SerializedName("lat")
        @Nullable
        public Double lat;

        @SerializedName("addr")
        @Nullable
        public String addr;

        @SerializedName("distance")
        @Nullable
        public Double distance;

        @SerializedName("collect_task_id")
        @Nullable
        public String collectTaskId;

        @SerializedName("price")
        @Nullable
        public Double price;

        @SerializedName("product_type")
        public String productType;
    }

}
