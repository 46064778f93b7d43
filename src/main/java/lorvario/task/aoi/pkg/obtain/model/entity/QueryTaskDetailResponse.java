/*
 * Gson model for the task-detail reply. It uses the same success, desc, code and timestamp
 * envelope around a Data block that names the package by type and id and lists its subtasks. Each
 * subtask carries price, name, address, position, timing, shooting hints and guide steps, plus
 * explore options that each have their own mark, price and guide steps. QueryTaskDetailLogic
 * parses into it and passes Data on when code is 200.
 */
package lorvario.task.aoi.pkg.obtain.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QueryTaskDetailResponse {


    /**
     * success : true
     * desc :
     * code : 200
     * timestamp : 1596785559350
     */

    @SerializedName("success")
    public boolean success;
    @SerializedName("desc")
    public String desc;
    @SerializedName("code")
    public int code;
    /**
     * Declared as String although the sample value is numeric; Gson reads a JSON number into a
     * String field as its text.
     */
    @SerializedName("timestamp")
    public String timestamp;
    @SerializedName("data")
    public Data data;

    public static class Data {
        /**
         * product_type : area
         * product_id : 1234h
         */

        @SerializedName("product_type")
        public String productType;
        /**
         * Kept as a String because ids need not be numeric; the sample is "1234h".
         */
        @SerializedName("product_id")
        public String productId;
        @SerializedName("subtasks")
        public List<Subtasks> subtasks;

        /**
         * Keys absent from a subtask leave Java defaults: 0 for numbers, false for booleans, null
         * for strings and lists.
         */
        public static class Subtasks {
            /**
             * product_id : 140180
             * task_origin : 1
             * product_type : yard_point
             * price : 0.6
             * open_time : 1589592501000
             * expire_day : 4
             * shoot_mark : 0.65
             * shoot_distance : 10m
             * show_tips : 竖起平台拍摄
             * is_can_take : false
             */

            @SerializedName("product_id")
            public String productId;
            @SerializedName("task_origin")
            public int taskOrigin;
            @SerializedName("product_type")
            public String productType;
            @SerializedName("price")
            public double price;
            @SerializedName("name")
            public String name;
            @SerializedName("address")
            public String address;
            /**
             * A long, because values like the sample's 13-digit open_time do not fit in an int.
             */
            @SerializedName("open_time")
            public long openTime;
            @SerializedName("expire_day")
            public int expireDay;
            /**
             * A String because the sample value "10m" includes a unit.
             */
            @SerializedName("shoot_distance")
            public String shootDistance;
            @SerializedName("show_tips")
            public String showTips;
            @SerializedName("detail_guide_url")
            public String detailGuideUrl;
            /**
             * Gson binds by the annotation, so the Java name with "is" does not change the JSON
             * key.
             */
            @SerializedName("is_can_take")
            public boolean isCanTake;
            @SerializedName("lat")
            public double lat;
            @SerializedName("lng")
            public double lng;
            @SerializedName("is_test")
            public int isTest;
            /**
             * Filled with ShootGuide items, whose url comes from "pic_url". Explore options use
             * ExploreShootGuide, which reads "url" instead.
             */
            @SerializedName("shoot_guide")
            public List<ShootGuide> shootGuide;
            /**
             * The JSON key shoot_mark lands in the field named category. A numeric value such as
             * the sample 0.65 is stored as text because the field is a String.
             */
            @SerializedName("shoot_mark")
            public String category;
            @SerializedName("yard_point_type")
            public int yardPointType;
            @SerializedName("material")
            public List<String> material;

            /**
             * One alternative way of shooting a subtask, with its own mark text, numeric mark
             * code, price, guide link and guide steps.
             */
            public static class ExploreOption {
                /**
                 * shoot_mark : 0.95
                 * price : 0.9
                 * shoot_mark_code : 1
                 */

                @SerializedName("shoot_mark")
                public String shootMark;
                @SerializedName("detail_guide_url")
                public String detailGuideUrl;
                @SerializedName("price")
                public double price;
                @SerializedName("shoot_mark_code")
                public int shootMarkCode;
                @SerializedName("shoot_guide")
                public List<ExploreShootGuide> shootGuide;

            }

            public static class ExploreShootGuide {
                /**
                 * desc : 1.手机平放在地面
                 */

                @SerializedName("desc")
                public String desc;
                @SerializedName("url")
                public String url;

            }



            /**
             * The picture link is read from "pic_url" into the field named url.
             */
            public static class ShootGuide {

                @SerializedName("desc")
                public String desc;
                @SerializedName("pic_url")
                public String url;
            }
            /**
             * Gson binds by annotation, not by field position, so declaring this after the nested
             * classes has no effect on parsing.
             */
            @SerializedName("explore_options")
            public List<ExploreOption> exploreOptions;
        }
    }
}
