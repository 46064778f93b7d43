/*
 * Gson model for the new-POI reply: the city name, its task count and a list of POI items. Each
 * item has a name, address, position, distance, price, product, ids and linked coordinate entries.
 */
package com.autonavi.gxdtaojin.function.discovernew.logic;

import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.data.RequestModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QueryNewPoiListResponse extends RequestModel {

    /**
     * Numeric fields here are boxed, so values missing from the JSON stay null rather than
     * becoming zero.
     */
    public static class PoiItem {
        @SerializedName("name")
        @Nullable
        public String name; // POI名称

        @SerializedName("addr")
        @Nullable
        public String addr; // POI地址

        @SerializedName("lat")
        @Nullable
        public Double lat;

        @SerializedName("lng")
        @Nullable
        public Double lng;

        @SerializedName("poiid")
        @Nullable
        public String poiid; // POI ID
        @SerializedName("link_infos")
        @Nullable
        public List<LinkInfo> linkInfos;

        @SerializedName("distance")
        @Nullable
        public Double distance; // POI当前地距离

        @SerializedName("price")
        @Nullable
        public Double price;

        @SerializedName("product")
        public String product;
        @SerializedName("collect_task_id")
        @Nullable
        public String collectTaskId;
    }

    /**
     * Each link entry holds a raw coordinate string and an orientation.
     */
    public static class LinkInfo {
        @SerializedName("coords")
        @Nullable
        public String coords;

        @SerializedName("orient")
        @Nullable
        public int orient;
    }

    @SerializedName("city")
    public String city;
    @SerializedName("result")
    public List<PoiItem> poiItemList;

    /**
     * cityTaskNum is 0 when the key is missing from the reply.
     */
    @SerializedName("cityTaskNum")
    public int cityTaskNum;

}
