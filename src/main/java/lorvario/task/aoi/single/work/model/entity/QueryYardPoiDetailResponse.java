/*
 * Gson model of the search/detail reply for yard tasks. A status envelope of code, desc, success
 * and timestamp wraps a data object listing the subtasks of one product.
 * QueryDetailFromServerLogic checks code against 200 and passes on only data.
 */
package lorvario.task.aoi.single.work.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QueryYardPoiDetailResponse {

    @SerializedName("code")
    public int code;
    @SerializedName("data")
    public Data data;
    @SerializedName("desc")
    public String desc;
    @SerializedName("success")
    public boolean success;
    @SerializedName("timestamp")
    public String timestamp;

    public static class Data {

        @SerializedName("product_id")
        public String productId;
        @SerializedName("product_type")
        public String productType;
        @SerializedName("subtasks")
        public List<SubTasks> subtasks;

        public static class SubTasks {

            @SerializedName("address")
            public String address;
            @SerializedName("is_can_take")
            public boolean isCanTake;
            /**
             * is_test is read as an int flag, while is_can_take is read as a boolean.
             */
            @SerializedName("is_test")
            public int isTest;
            @SerializedName("lat")
            public double lat;
            @SerializedName("lng")
            public double lng;
            @SerializedName("material")
            public List<String> material;
            @SerializedName("name")
            public String name;
            @SerializedName("open_time")
            public long openTime;
            @SerializedName("price")
            public double price;
            /**
             * This annotation still applies to productId below, despite the blank line between
             * them.
             */
            @SerializedName("product_id")

            public String productId;
            @SerializedName("product_type")
            public String productType;
            @SerializedName("yard_point_type")
            public int yardPointType;
            @SerializedName("shoot_guide")
            public List<ShootGuide> shootGuide;
            /**
             * The JSON key shoot_mark is read into the field named category.
             */
            @SerializedName("shoot_mark")
            public String category;
            @SerializedName("expire_day")
            public int expireDay;

            /**
             * One shooting hint: a text description paired with an image address.
             */
            public static class ShootGuide {
                @SerializedName("desc")
                public String desc;
                /**
                 * The JSON key pic_url maps to url.
                 */
                @SerializedName("pic_url")
                public String url;
            }
        }

    }
}
