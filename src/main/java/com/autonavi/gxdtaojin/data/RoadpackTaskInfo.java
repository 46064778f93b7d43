/*
 * Describes a road package task for a user: its name, road counts, reward road count, total price
 * and mileage, submit and task states, expiry, location and submit failure code. Instances come
 * only from RoadpackTaskInfoBuilder, whose with methods check values as they are set; build then
 * passes everything to the private constructor. After construction, only the submit state, task
 * state and failure code can change through setters. The constructor also computes a display
 * string for the expiry from its value in seconds.
 */
package com.autonavi.gxdtaojin.data;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.function.tasksubmit.TaskSubmitConst;

import java.io.Serializable;

import unnamed.DateUtils;
import unnamed.UserInfoManager;

public class RoadpackTaskInfo implements Serializable{
    private static final long serialVersionUID = -4587855737536470021L;
    private String taskId;
    private String roadpackName;
    private String userId;
    private int totalRoadsNum;
    /**
     * Number of roads that carry a reward; the builder keeps it between 0 and totalRoadsNum.
     */
    private int rewardRoadsNum;
    private double totalPrice;
    private int totalMile;
    private int submitState;
    private int taskState;
    /**
     * Expiry in seconds; mExpiredTime holds the same moment as formatted text.
     */
    private long mExpiredCTime;
    private String mExpiredTime;
    private double lat;
    private double lng;
    /**
     * Annotated with the failure-code type so that tooling checks callers pass its declared codes;
     * the builder defaults it to 0.
     */
    @TaskSubmitConst.RoadpackSubmitFailureCode
    private int mSubmitFailureCode;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getRewardRoadsNum() {
        return rewardRoadsNum;
    }

    public String getRoadpackName() {
        return roadpackName;
    }

    @TaskSubmitConst.RoadpackSubmitFailureCode
    public int getSubmitFailureCode() {
        return mSubmitFailureCode;
    }

    public int getSubmitState() {
        return submitState;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getTaskState() {
        return taskState;
    }

    public int getTotalMile() {
        return totalMile;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public int getTotalRoadsNum() {
        return totalRoadsNum;
    }

    public String getUserId() {
        return userId;
    }

    public long getmExpiredCTime() {
        return mExpiredCTime;
    }

    public String getmExpiredTime() {
        return mExpiredTime;
    }

    public void setSubmitFailureCode(@TaskSubmitConst.RoadpackSubmitFailureCode int submitFailureCode) {
        mSubmitFailureCode = submitFailureCode;
    }

    public void setSubmitState(int submitState) {
        this.submitState = submitState;
    }

    public void setTaskState(int taskState) {
        this.taskState = taskState;
    }

    /**
     * Use {@link RoadpackTaskInfo.RoadpackTaskInfoBuilder}
     */
    private RoadpackTaskInfo(String taskId, String userId, String roadpackName,
                             int totalRoadsNum, int rewardRoadsNum, double totalPrice, int totalMile,
                             int submitState, int taskState, long expireCTime, double lng,
                             double lat, int submitFailureCode) {
        this.taskId = taskId;
        this.userId = userId;
        this.roadpackName = roadpackName;
        this.totalRoadsNum = totalRoadsNum;
        this.rewardRoadsNum = rewardRoadsNum;
        this.totalPrice = totalPrice;
        this.totalMile = totalMile;
        this.submitState = submitState;
        this.taskState = taskState;
        this.mExpiredCTime = expireCTime;
        this.lat = lat;
        this.lng = lng;
        // expireCTime is in seconds and the formatter takes milliseconds, hence the multiplication
        // by 1000. The pattern gives year, month, day and the 24-hour hour, each followed by its
        // Chinese unit character.
        this.mExpiredTime = DateUtils.formatWithHour24("yyyy年MM月dd日HH时", expireCTime * 1000, true);
        this.mSubmitFailureCode = submitFailureCode;
    }

    public static class RoadpackTaskInfoBuilder {
        public String taskId;
        public String userId;
        public String roadpackName;
        /**
         * -1 marks a count as not yet set. This lets the total/reward cross-check work whichever
         * of the two with methods is called first, and a count that is never set reaches build as
         * -1.
         */
        public int totalRoadsNum = -1;
        public int rewardRoadsNum = -1;
        public double totalPrice;
        public int totalMile;
        public long expiredCTime;
        public double lat;
        public double lng;
        /**
         * Used when the matching with method is not called: submit state 0, task state 3 and
         * failure code 0.
         */
        public int submitState = 0;
        public int taskState = 3;
        public int submitFailureCode = 0;

        public RoadpackTaskInfo build() {
            // Passes lng before lat to match the constructor's parameter order, which is the
            // reverse of withLocation's.
            return new RoadpackTaskInfo(taskId, userId, roadpackName, totalRoadsNum, rewardRoadsNum,
                    totalPrice, totalMile, submitState, taskState, expiredCTime, lng, lat,
                    submitFailureCode);
        }

        public RoadpackTaskInfoBuilder withExpiredCTime(long expiredCTime) {
            this.expiredCTime = expiredCTime;
            return this;
        }

        public RoadpackTaskInfoBuilder withRewardRoadsNum(int rewardRoadsNum) {
            // Rejects negatives and, once the total is set, any value above it. With a total of
            // 10, a reward of 12 throws here and a reward of 10 passes.
            if (rewardRoadsNum < 0) {
                throw new IllegalArgumentException("没有奖励任务我也忍了，负数就不对了吧，难道还要扣钱？");
            }
            if (this.totalRoadsNum != -1 && this.totalRoadsNum < rewardRoadsNum) {
                throw new IllegalArgumentException("你这奖励任务数比总数还多，想啥好事儿呢");
            }
            this.rewardRoadsNum = rewardRoadsNum;
            return this;
        }

        public RoadpackTaskInfoBuilder withLocation(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
            return this;
        }

        public RoadpackTaskInfoBuilder withRoadpackName(@NonNull String roadpackName) {
            this.roadpackName = roadpackName;
            return this;
        }

        public RoadpackTaskInfoBuilder withSubmitFailureCode(
                @TaskSubmitConst.RoadpackSubmitFailureCode int submitFailureCode) {
            this.submitFailureCode = submitFailureCode;
            return this;
        }

        public RoadpackTaskInfoBuilder withSubmitState(int submitState) {
            this.submitState = submitState;
            return this;
        }

        public RoadpackTaskInfoBuilder withTaskId(@NonNull String taskId) {
            this.taskId = taskId;
            return this;
        }

        public RoadpackTaskInfoBuilder withTaskState(int taskState) {
            this.taskState = taskState;
            return this;
        }

        public RoadpackTaskInfoBuilder withTotalMile(int totalMile) {
            // Mileage must be positive, but the call is optional; without it, build passes 0.
            if (totalMile <= 0) {
                throw new IllegalArgumentException("这任务的里程要不是正数，让同志们咋干。");
            }
            this.totalMile = totalMile;
            return this;
        }

        public RoadpackTaskInfoBuilder withTotalPrice(double totalPrice) {
            // Zero is allowed; only negative prices are rejected.
            if (totalPrice < 0) {
                throw new IllegalArgumentException("这任务总价要是负数，让谁干啊。");
            }
            this.totalPrice = totalPrice;
            return this;
        }

        public RoadpackTaskInfoBuilder withTotalRoadsNum(int totalRoadsNum) {
            // Requires at least one road, and no fewer roads than any reward count already set;
            // reward 5 followed by total 3 throws here.
            if (totalRoadsNum <= 0) {
                throw new IllegalArgumentException("这个道路包连个任务都没有，让同志们采集啥。");
            }
            if (this.rewardRoadsNum != -1 && this.rewardRoadsNum > totalRoadsNum) {
                throw new IllegalArgumentException("你这道路总数还没有奖励的总数多呢，搞笑呢？");
            }
            this.totalRoadsNum = totalRoadsNum;
            return this;
        }

        public RoadpackTaskInfoBuilder withUserId(@NonNull String userId) {
            this.userId = userId;
            return this;
        }

        public RoadpackTaskInfoBuilder() {
            // The user id defaults to the one UserInfoManager currently reports, and withUserId
            // overrides it.
            this.userId = UserInfoManager.getInstance().getUserInfoId();
        }
    }
}
