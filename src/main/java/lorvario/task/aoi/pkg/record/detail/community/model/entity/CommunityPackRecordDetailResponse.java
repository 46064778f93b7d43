/*
 * Gson model of a community pack record detail reply. A status envelope wraps Data, which carries
 * pack-level award and money figures with their flags, a tips string, and per-task entries split
 * into valid and invalid lists. Fields missing from the JSON keep Java defaults: 0, false or null.
 */
package lorvario.task.aoi.pkg.record.detail.community.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommunityPackRecordDetailResponse
{

    @SerializedName("code")
    public int        code;
    @SerializedName("data")
    public Data       data;
    @SerializedName("desc")
    public String     desc;
    /**
     * Kept as a String, so a numeric timestamp arrives as its text.
     */
    @SerializedName("timestamp")
    public String     timestamp;
    @SerializedName("success")
    public boolean    success;

    public static class Data
    {

        @SerializedName("award")
        public double  award;
        @SerializedName("award_flag")
        public int     awardFlag;
        @SerializedName("money")
        public double  money;
        @SerializedName("money_flag")
        public int     moneyFlag;

        /**
         * Null, not empty, when the reply omits the key.
         */
        @SerializedName("valid_list")
        public List<TaskList> validList;
        @SerializedName("invalid_list")
        public List<TaskList> invalidList;
        @SerializedName("tips")
        public String tips;

        /**
         * One task entry, used for both lists, with its own award and money values, an audit
         * reason and a point type.
         */
        public static class TaskList
        {
            @SerializedName("audit_reason")
            public String auditReason;
            @SerializedName("name")
            public String name;
            @SerializedName("order_id")
            public String orderId;
            @SerializedName("award")
            public double award;
            @SerializedName("award_flag")
            public int    awardFlag;
            @SerializedName("money")
            public double money;
            @SerializedName("money_flag")
            public int    moneyFlag;
            @SerializedName("award_ratio")
            public double awardRatio;
            @SerializedName("shoot_mark")
            public String shootMark;
            @SerializedName("yard_point_type")
            public int    yardPointType;
        }
    }
}
