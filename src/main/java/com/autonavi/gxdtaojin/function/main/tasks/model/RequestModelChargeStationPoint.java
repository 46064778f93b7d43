/*
 * Charge-station response in point form: a list of stations, each with product type, poiid,
 * maximum price and a nested orig_info block.
 */
package com.autonavi.gxdtaojin.function.main.tasks.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestModelChargeStationPoint extends RequestModelChargeStation {

    @SerializedName("list")
    public List<ChargeStationPointInfo> list;

    @Override
    public boolean isNullData() {
        // True for a missing list as well as an empty one.
        return list == null || list.size() == 0;
    }

    public static class ChargeStationPointInfo {

        @SerializedName("product_type")
        public String productType;

        @SerializedName("poiid")
        public String poiid;

        @SerializedName("max_price")
        public double maxPrice;

        /**
         * The station's name, address, category, coordinates and phone sit inside this nested
         * object. If orig_info is absent from the JSON it is null, so read its lat and lng only
         * after a null check.
         */
        @SerializedName("orig_info")
        public OrigInfoInfo origInfo;

        public static class OrigInfoInfo{

            @SerializedName("name")
            public String name;

            @SerializedName("addr")
            public String addr;

            @SerializedName("category_code")
            public String categoryCode;

            @SerializedName("lat")
            public double lat;

            @SerializedName("lng")
            public double lng;

            @SerializedName("phone")
            public String phone;
        }
    }
}
