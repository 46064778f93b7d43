/*
 * Gson fills these public fields from the JSON reply for a package record's detail, matching each
 * key named in @SerializedName. The reply has an outer envelope (code, success, desc, timestamp)
 * that wraps a Data object. Data holds the package's money and award totals with their flags, a
 * tips string, and two lists of per-task entries that share one shape. A key missing from the JSON
 * leaves its field at the Java default: zero, false or null.
 */
package lorvario.task.community.pkg.record.detail.community.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommunityPackRecordDetailResponse {

    @SerializedName("code")
    public int code;
    @SerializedName("success")
    public boolean success;
    @SerializedName("desc")
    public String desc;
    @SerializedName("data")
    public Data data;
    @SerializedName("timestamp")
    public String timestamp;

    public static class Data {

        @SerializedName("award")
        public double award;
        @SerializedName("money")
        public double money;
        @SerializedName("award_flag")
        public int awardFlag;
        @SerializedName("money_flag")
        public int moneyFlag;
        @SerializedName("tips")
        public String tips;
        /**
         * Both lists use TaskList. Either list stays null when its key is absent, so check for
         * null before iterating.
         */
        @SerializedName("valid_list")
        public List<TaskList> validList;
        @SerializedName("invalid_list")
        public List<TaskList> invalidList;

        /**
         * TaskList is one task inside the package. It carries the same money and award pairs as
         * the totals, plus a ratio and an audit reason.
         */
        public static class TaskList {

            @SerializedName("yard_point_type")
            public int yardPointType;
            @SerializedName("name")
            public String name;
            @SerializedName("order_id")
            public String orderId;
            @SerializedName("shoot_mark")
            public String shootMark;
            @SerializedName("money")
            public double money;
            @SerializedName("money_flag")
            public int moneyFlag;
            @SerializedName("award")
            public double award;
            @SerializedName("award_flag")
            public int awardFlag;
            @SerializedName("award_ratio")
            public double awardRatio;

            @SerializedName("audit_reason")
            public String auditReason;
        }
    }
}
