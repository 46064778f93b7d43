/*
 * Gson model of one server reply: a status envelope (success flag, code, desc, timestamp) wraps a
 * ResponseData payload. The payload holds task counts, rates, ranks and flags, plus a per-member
 * breakdown in TeamMember. Each field takes its value from the JSON key in its @SerializedName, so
 * Java names can change freely but the keys must match the server.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiResponse6 {
        @SerializedName("success")
        public boolean success;

        @SerializedName("desc")
        public String desc;

        @SerializedName("code")
        public int code;

        @SerializedName("data")
        public ResponseData data;

        @SerializedName("timestamp")
        public String timestamp;

        public static class ResponseData {
            @SerializedName("task_total_num")
            public @Nullable Integer taskTotalNum;

            @SerializedName("task_recycle_rate")
            public @Nullable Double taskRecycleRate;

            @SerializedName("shentu_pass_rate")
            public @Nullable Double shentuPassRate;

            @SerializedName("yesterday_shentu_pass_rate")
            public @Nullable Double yesterdayShentuPassRate;

            @SerializedName("shentu_pass_rate_rank")
            public @Nullable Integer shentuPassRateRank;

            @SerializedName("exclusive_city_num")
            public @Nullable Integer exclusiveCityNum;

            @SerializedName("yesterday_shentu_pass_rate_flag")
            public @Nullable Integer yesterdayShentuPassRateFlag;

            @SerializedName("shentu_pass_rate_rank_flag")
            public @Nullable Integer shentuPassRateRankFlag;

            /**
             * Null when the key is absent; an empty JSON array gives an empty list.
             */
            @SerializedName("team_detail_list")
            public @Nullable List<TeamMember> teamDetailList;

            /**
             * One entry of team_detail_list. Ranks come in a team scope and an all-users scope,
             * and each is paired with a user count and its own flag field.
             */
            public static class TeamMember {
                @SerializedName("uid")
                public String userId;

                @SerializedName("yesterday_task_recycle_num")
                public @Nullable Integer yesterdayTaskRecycleNum;

                @SerializedName("task_recycle_num")
                public @Nullable Integer taskRecycleNum;

                @SerializedName("yesterday_shentu_pass_rate")
                public @Nullable Double yesterdayShentuPassRate;

                @SerializedName("shentu_pass_rate")
                public @Nullable Double shentuPassRate;

                @SerializedName("shentu_pass_rate_rank_team")
                public @Nullable Integer shentuPassRateRankTeam;

                @SerializedName("team_user_num")
                public @Nullable Integer teamUserNum;

                @SerializedName("shentu_pass_rate_rank_all")
                public @Nullable Integer shentuPassRateRankAll;

                @SerializedName("all_user_num")
                public @Nullable Integer allUserNum;

                /**
                 * Reads the JSON key yesterday_shentu_pass_rate_flag, the same key ResponseData
                 * uses, even though the Java name has a Team suffix.
                 */
                @SerializedName("yesterday_shentu_pass_rate_flag")
                public @Nullable Integer yesterdayShentuPassRateFlagTeam;

                @SerializedName("shentu_pass_rate_rank_team_flag")
                public @Nullable Integer shentuPassRateRankTeamFlag;

                @SerializedName("shentu_pass_rate_rank_all_flag")
                public @Nullable Integer shentuPassRateRankAllFlag;
            }
        }
}
