/*
 * Response envelope for Gson: each SerializedName annotation binds a field to a snake_case JSON
 * key, so renaming a Java field leaves the JSON key unchanged, while editing an annotation string
 * changes which key is read.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiResponse {
    @SerializedName("code")
    public int code;

    @SerializedName("success")
    public boolean success;

    @SerializedName("timestamp")
    public String timestamp;

    @SerializedName("desc")
    public String desc;

    @SerializedName("data")
    public ResponseData data;


    public static class ResponseData {
        public static class Subtask {
            @SerializedName("order_id")
            public String orderId;

            @SerializedName("product_id")
            public String productId;

        }

        @SerializedName("order_id")
        public String orderId;

        @SerializedName("expire_time")
        public long expireTime;

        @SerializedName("cannot_find_discount")
        public double cannotFindDiscount;

        /**
         * Gson leaves this null when the key is absent from the JSON, so callers must handle a
         * missing list.
         */
        @SerializedName("subtasks")
        public List<Subtask> subtasks;
    }
}
