/*
 * Gson model of the reply to creating an order: the usual status envelope plus a data block with
 * the new order ID, a cannot_find_discount figure and an expire_time value.
 */
package lorvario.task.community.single.work.model.entity;

import com.google.gson.annotations.SerializedName;

public class QueryYardPoiResponse {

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

        @SerializedName("order_id")
        public String orderId;
        @SerializedName("cannot_find_discount")
        public double cannotFindDiscount;
        @SerializedName("expire_time")
        public long expireTime;
    }
}
