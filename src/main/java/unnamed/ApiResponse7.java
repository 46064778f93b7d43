/*
 * Models a JSON reply read by Gson: each field's @SerializedName key decides which JSON member
 * fills it, so Java names can differ from the keys, as when "valid_list" fills validList. The top
 * level holds the status fields and a ResultData payload. That payload holds two OrderItem lists
 * plus totals, flags and tips.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiResponse7 {

    // 业务状态码
    @SerializedName("code")
    public int code;

    // 返回描述
    @SerializedName("desc")
    public String desc;

    /**
     * Primitive fields like this one keep their Java default (false, 0 or 0.0) when the key is
     * absent, so a missing "success" reads as false.
     */
    @SerializedName("success")
    public boolean success;

    /**
     * Kept as the raw string; nothing here parses it into a time.
     */
    @SerializedName("timestamp")
    public String timestamp;

    /**
     * Null when the reply has no "data" member or sends it as null, so check it before reading the
     * lists.
     */
    @SerializedName("data")
    public ResultData data;

    public static class ResultData {

        // 有效的订单集合
        @SerializedName("valid_list")
        public List<OrderItem> validList;

        // 无效的订单集合
        @SerializedName("invalid_list")
        public List<OrderItem> invalidList;

        // 金额
        @SerializedName("money")
        public double money;

        @SerializedName("money_flag")
        public int moneyFlag;

        // 奖励的数量
        @SerializedName("award")
        public double award;

        @SerializedName("award_flag")
        public int awardFlag;

        @SerializedName("tips")
        public String tips;

        /**
         * Uses the same money, award and flag keys as ResultData, but each item carries its own
         * values plus award_ratio.
         */
        public static class OrderItem {
            @SerializedName("order_id")
            public String orderId; // 订单id

            @SerializedName("name")
            public String name; // 订单名称

            @SerializedName("shoot_mark")
            public String shootMark; // 拍摄标记

            @SerializedName("yard_point_type")
            public int yardPointType; // 点类型

            @SerializedName("audit_reason")
            public String auditReason; // 审核原因

            @SerializedName("money")
            public double money; // 金额

            @SerializedName("award")
            public double award; // 奖励的数量

            @SerializedName("money_flag")
            public int moneyFlag;

            @SerializedName("award_flag")
            public int awardFlag;

            @SerializedName("award_ratio")
            public double awardRatio;
        }
    }
}
