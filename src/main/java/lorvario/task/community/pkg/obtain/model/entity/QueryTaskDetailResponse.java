/*
 * Gson mapping of a task-detail reply. The data block holds a product type and id plus a list of
 * subtasks, each with price, coordinates, timing, text for display, shooting guidance and flags.
 * Java names differ from the JSON keys in places, so the SerializedName values decide what is
 * read.
 */
package lorvario.task.community.pkg.obtain.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QueryTaskDetailResponse {

    @SerializedName("success")
    public boolean success;
    @SerializedName("code")
    public int code;
    @SerializedName("desc")
    public String desc;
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
        public List<Subtasks> subtasks;

        public static class Subtasks {

            @SerializedName("price")
            public double price;
            @SerializedName("lng")
            public double lng;
            @SerializedName("lat")
            public double lat;
            @SerializedName("expire_day")
            public int expireDay;
            @SerializedName("show_tips")
            public String showTips;
            @SerializedName("detail_guide_url")
            public String detailGuideUrl;
            @SerializedName("open_time")
            public long openTime;
            @SerializedName("product_id")
            public String productId;
            @SerializedName("yard_point_type")
            public int yardPointType;
            @SerializedName("name")
            public String name;
            @SerializedName("shoot_distance")
            public String shootDistance;
            /**
             * The Java name category is filled from the JSON key "shoot_mark", not from a key
             * named category.
             */
            @SerializedName("shoot_mark")
            public String category;
            @SerializedName("address")
            public String address;
            /**
             * A JSON boolean, while isTest below is read as an int.
             */
            @SerializedName("is_can_take")
            public boolean isCanTake;
            @SerializedName("material")
            public List<String> material;
            @SerializedName("shoot_guide")
            public List<ShootGuide> shootGuide;
            @SerializedName("product_type")
            public String productType;
            @SerializedName("is_test")
            public int isTest;

            /**
             * Each guide entry pairs an image address, read from "pic_url" into url, with its
             * description.
             */
            public static class ShootGuide {

                @SerializedName("pic_url")
                public String url;
                @SerializedName("desc")
                public String desc;
            }
        }
    }
}
