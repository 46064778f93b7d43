/*
 * Gson mapping of a task-obtain reply: success flag, code, description, timestamp and a data block
 * holding the order id, a discount, an expiry and the subtasks.
 */
package lorvario.task.community.pkg.obtain.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ObtainTaskResponse {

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
        @SerializedName("subtasks")
        public List<Subtasks> subtasks;

        /**
         * Each subtask pairs its own order id with a product id.
         */
        public static class Subtasks {

            @SerializedName("order_id")
            public String orderId;
            @SerializedName("product_id")
            public String productId;
        }
    }
}
