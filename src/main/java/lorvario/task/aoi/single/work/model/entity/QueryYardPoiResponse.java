/*
 * Gson model of the order/create reply parsed by ObtainLogic. ObtainLogic checks code and uses
 * desc as the message when code is -1. On success, data carries the new order ID, its expiry time
 * and cannot_find_discount.
 */
package lorvario.task.aoi.single.work.model.entity;

import com.google.gson.annotations.SerializedName;

public class QueryYardPoiResponse {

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
        @SerializedName("cannot_find_discount")
        public double cannotFindDiscount;
        @SerializedName("expire_time")
        public long expireTime;
        @SerializedName("order_id")
        public String orderId;
    }
}
