/*
 * Gson model for the reply to an obtain-task request. A status envelope of success, desc, code and
 * timestamp wraps a Data block holding the created order id, its expire time, a discount factor
 * and the list of subtask product and order ids. ObtainTaskLogic parses into it and passes Data
 * on.
 */
package lorvario.task.aoi.pkg.obtain.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ObtainTaskResponse {

    /**
     * success : true
     * desc :
     * code : 200
     * timestamp : 1587747574351
     * data : {"subtasks":[{"product_id":17,"order_id":"5965119080912888"}],"order_id":"5965119080912888","expire_time":1587748474000,"cannot_find_discount":0.7}
     */

    @SerializedName("success")
    public boolean success;
    @SerializedName("desc")
    public String desc;
    @SerializedName("code")
    public int code;
    /**
     * Declared as String although the sample shows a number; Gson's default String adapter also
     * reads a JSON number as text.
     */
    @SerializedName("timestamp")
    public String timestamp;
    @SerializedName("data")
    public Data data;

    public static class Data {
        /**
         * subtasks : [{"product_id":17,"order_id":"5965119080912888"}]
         * order_id : 5965119080912888
         * expire_time : 1587748474000
         * cannot_find_discount : 0.7
         */

        @SerializedName("order_id")
        public String orderId;
        /**
         * Fields missing from the JSON keep Java defaults: 0 for numbers, false for booleans, null
         * for strings and lists.
         */
        @SerializedName("expire_time")
        public long expireTime;
        @SerializedName("cannot_find_discount")
        public double cannotFindDiscount;
        @SerializedName("subtasks")
        public List<Subtasks> subtasks;

        public static class Subtasks {
            /**
             * product_id : 17
             * order_id : 5965119080912888
             */

            @SerializedName("product_id")
            public String productId;
            @SerializedName("order_id")
            public String orderId;
        }
    }
}
