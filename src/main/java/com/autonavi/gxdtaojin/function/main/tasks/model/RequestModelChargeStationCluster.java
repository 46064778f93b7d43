/*
 * Charge-station response in cluster form: a total price and a list of cluster entries, each with
 * product type, count, position, price and a merge_rect string.
 */
package com.autonavi.gxdtaojin.function.main.tasks.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestModelChargeStationCluster extends RequestModelChargeStation {

    @SerializedName("total_price")
    public double totalPrice;

    @SerializedName("list")
    public List<ChargeStationClusterInfo> list;

    @Override
    public boolean isNullData() {
        // True for a missing list as well as an empty one.
        return list == null || list.size() == 0;
    }

    public static class ChargeStationClusterInfo {

        @SerializedName("product_type")
        public String productType;

        @SerializedName("num")
        public int num;

        @SerializedName("lat")
        public double lat;

        @SerializedName("lng")
        public double lng;

        /**
         * Kept only as raw text here; nothing in this class parses it into coordinates.
         */
        @SerializedName("merge_rect")
        public String mergeRect;

        @SerializedName("price")
        public double price;
    }
}
