/*
 * AOI package response in point form: a list of entries, each with position, price, product type
 * and id, and an is_can_take flag.
 */
package com.autonavi.gxdtaojin.function.main.tasks.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestModelAoiPackagePoint extends RequestModelAoiPackage {

    @SerializedName("list")
    public List<AoiPackagePointInfo> list;

    @Override
    public boolean isNullData() {
        // True for a missing list as well as an empty one.
        return list == null || list.size() == 0;
    }

    public static class AoiPackagePointInfo {
        @SerializedName("is_can_take")
        public boolean isCanTake;

        @SerializedName("product_type")
        public String productType;

        @SerializedName("product_id")
        public String productID;

        @SerializedName("lat")
        public double lat;

        @SerializedName("lng")
        public double lng;

        @SerializedName("price")
        public double price;
    }
}
