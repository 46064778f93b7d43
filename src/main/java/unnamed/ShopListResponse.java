/*
 * Gson model of the recommend-list reply: the data object wraps the task list, and each ShopItem
 * maps one JSON task with its address, position, distance, price and product types.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 首页新店列表
 */
public class ShopListResponse extends ApiResponse8 {
    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("task_list")
        public List<ShopItem> taskList;
    }

    /**
     * Coordinates and distance are boxed Doubles, so a field missing from the JSON stays null
     * rather than 0.
     */
    public static class ShopItem {
        @SerializedName("task_id")
        public String taskId;
        @SerializedName("addr")
        public String address;
        @SerializedName("lat")
        public Double lat;
        @SerializedName("lng")
        public Double lng;
        @SerializedName("distance")
        public Double distance;
        /**
         * The JSON name field is read into positionName.
         */
        @SerializedName("name")
        public String positionName;
        @SerializedName("price")
        public String price;
        @SerializedName("product_type")
        public String productType;
        @SerializedName("sub_product_type")
        public String subProductType;
    }
}
