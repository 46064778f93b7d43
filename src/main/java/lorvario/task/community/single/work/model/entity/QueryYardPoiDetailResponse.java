/*
 * Gson model of the detail reply for a yard point product: a status envelope (code, desc, success,
 * timestamp) around a data block that lists the product's subtasks, each with location, price,
 * photo requirements and guide pictures. QueryDetailFromServerLogic checks code and passes on only
 * data.
 */
package lorvario.task.community.single.work.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QueryYardPoiDetailResponse {

    @SerializedName("code")
    public int code;
    @SerializedName("desc")
    public String desc;
    @SerializedName("success")
    public boolean success;
    @SerializedName("timestamp")
    public String timestamp;
    @SerializedName("data")
    public Data data;


    public static class Data {

        @SerializedName("product_type")
        public String productType;
        @SerializedName("product_id")
        public String productId;
        @SerializedName("subtasks")
        public List<SubTasks> subtasks;

        public static class SubTasks {
            @SerializedName("product_type")
            public String productType;
            @SerializedName("product_id")
            public String productId;
            @SerializedName("name")
            public String name;
            @SerializedName("address")
            public String address;
            /**
             * Numeric and boolean fields keep Java defaults (0, 0.0, false) when the key is
             * missing from the reply, so an absent price or coordinate reads as zero.
             */
            @SerializedName("expire_day")
            public int expireDay;
            @SerializedName("open_time")
            public long openTime;
            @SerializedName("lng")
            public double lng;
            @SerializedName("lat")
            public double lat;
            @SerializedName("price")
            public double price;
            /**
             * The JSON key shoot_mark is read into a field named category, so match the server
             * reply by the key, not by the field name.
             */
            @SerializedName("shoot_mark")
            public String category;
            @SerializedName("yard_point_type")
            public int yardPointType;
            @SerializedName("is_can_take")
            public boolean isCanTake;
            @SerializedName("is_test")
            public int isTest;
            @SerializedName("material")
            public List<String> material;
            @SerializedName("shoot_guide")
            public List<ShootGuide> shootGuide;

            public static class ShootGuide {

                @SerializedName("pic_url")
                public String url;
                @SerializedName("desc")
                public String desc;
            }
        }
    }
}
