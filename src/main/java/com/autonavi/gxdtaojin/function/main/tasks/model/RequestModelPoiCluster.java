/*
 * POI response in cluster form: a total price and a list of cluster entries, each with product
 * type, count, position and price.
 */
package com.autonavi.gxdtaojin.function.main.tasks.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestModelPoiCluster extends RequestModelPoi {

    @SerializedName("total_price")
    public double totalPrice;

    @SerializedName("list")
    public List<PoiClusterInfo> list;

    @Override
    public boolean isNullData() {
        // True for a missing list as well as an empty one, so callers can skip drawing on either.
        return list == null || list.size() == 0;
    }

    public static class PoiClusterInfo {

        @SerializedName("product_type")
        public String productType;

        @SerializedName("num")
        public int num;

        @SerializedName("lat")
        public double lat;

        @SerializedName("lng")
        public double lng;

        @SerializedName("price")
        public double price;
    }
}
