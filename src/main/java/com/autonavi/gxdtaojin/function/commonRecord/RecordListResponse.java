/*
 * Models a record-list response decoded by Gson, where each field's @SerializedName gives the JSON
 * key it is read from. The top level holds lastId and a list of RecordTask entries. Each
 * RecordTask carries one task's identifiers, texts, times, amounts and counts. The fields are
 * public and the final getters and setters read and write those same fields, so either path
 * changes the one value. Boxed and String fields are @Nullable because a missing key leaves them
 * null, while primitive fields fall back to 0, 0.0 or false. The only logic is three status checks
 * on RecordTask.
 */
package com.autonavi.gxdtaojin.function.commonRecord;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import unnamed.StringUtils;

public class RecordListResponse {

    /**
     * Read from the "last_id" key as a string and returned unchanged by getLastId; it is null when
     * the response omits the key.
     */
    @SerializedName("last_id")
    @Nullable
    public String lastId;

    /**
     * Null when "task_list" is absent, which callers must tell apart from an empty list; each
     * element is decoded as a RecordTask.
     */
    @SerializedName("task_list")
    @Nullable
    public List<RecordTask> taskList;

    @Nullable
    public final String getLastId() {
        return this.lastId;
    }

    public final void setLastId(@Nullable String lastId) {
        this.lastId = lastId;
    }

    @Nullable
    public final List<RecordTask> getTaskList() {
        return this.taskList;
    }

    public final void setTaskList(@Nullable List<RecordTask> taskList) {
        this.taskList = taskList;
    }

    /**
     * One entry of taskList. It is static so it can be created without an enclosing
     * RecordListResponse instance.
     */
    public static final class RecordTask {
        @SerializedName("zhudian_id")
        @Nullable
        public String zhudianId;

        @SerializedName("task_id")
        @Nullable
        public String taskId;

        @SerializedName("poiname")
        @Nullable
        public String poiName;
        @SerializedName("addr")
        @Nullable
        public String address;

        /**
         * Boxed Long so an absent "submit_time" stays null rather than 0; the value is stored
         * exactly as received, and expireTime follows the same rule.
         */
        @SerializedName("submit_time")
        @Nullable
        public Long submitTime;
        @SerializedName("expire_time")
        @Nullable
        public Long expireTime;

        /**
         * Boxed so a missing "status" is null; each of the is... helpers below checks for null
         * first and returns false in that case.
         */
        @SerializedName("status")
        @Nullable
        public Integer status;

        @SerializedName("audit_progress")
        @Nullable
        public String auditProgress;

        /**
         * Primitive float, so a missing "estimate_money" reads as 0 and cannot be told apart from
         * a real zero; money and rewardRatio behave the same way.
         */
        @SerializedName("estimate_money")
        public float estimateMoney;
        @SerializedName("money")
        public float money;
        /**
         * Kept as the raw string from "reward_money", unlike the numeric estimateMoney and money,
         * so no parsing or rounding happens here.
         */
        @SerializedName("reward_money")
        @Nullable
        public String rewardMoney;
        @SerializedName("reward_ratio")
        public double rewardRatio;

        /**
         * Primitive int defaulting to 0, while the related validShopNum, passNum and failNum are
         * boxed and may be null.
         */
        @SerializedName("submit_num")
        public int submitNum;
        @SerializedName("valid_shop_num")
        @Nullable
        public Integer validShopNum;
        @SerializedName("pass_num")
        @Nullable
        public Integer passNum;
        @SerializedName("fail_num")
        @Nullable
        public Integer failNum;

        /**
         * Also read by isRejectedWithReason, which requires it to be non-empty together with
         * status 5.
         */
        @SerializedName("fail_reason")
        @Nullable
        public String failReason;

        @SerializedName("feedback_reason")
        @Nullable
        public String feedbackReason;
        @SerializedName("base_price")
        @Nullable
        public String basePrice;

        /**
         * Primitive, so a response without "hide_record_detail" leaves it false;
         * auditDetailEnabled follows the same rule.
         */
        @SerializedName("hide_record_detail")
        public boolean hideRecordDetail;
        /**
         * Kept as one string exactly as received; nothing in this class splits it into separate
         * ids.
         */
        @SerializedName("building_ids")
        @Nullable
        public String buildingIds;

        @SerializedName("pic_num")
        @Nullable
        public Integer picNum;
        @SerializedName("submit_threshold")
        @Nullable
        public Integer submitThreshold;

        @SerializedName("audit_detail_enabled")
        public boolean auditDetailEnabled;
        /**
         * Boxed Float, unlike the primitive double effectiveLength in BuildingDetail, so an absent
         * value stays null here instead of becoming 0.
         */
        @SerializedName("effective_length")
        @Nullable
        public Float effectiveLength;
        @SerializedName("floor_num")
        @Nullable
        public Integer floorNum;
        @SerializedName("valid_floor_num")
        @Nullable
        public Integer validFloorNum;

        /**
         * True only when status is present and equals 6. A null status returns false before the
         * unboxing call, which avoids a NullPointerException.
         */
        public final boolean isStatusSix() {
            return this.status != null && this.status.intValue() == 6;
        }

        /**
         * Uses the same null guard as isStatusSix, but matches only the value -1.
         */
        public final boolean isStatusInvalid() {
            return this.status != null && this.status.intValue() == -1;
        }

        /**
         * Needs both status 5 and a failReason that StringUtils.isEmpty reports as non-empty. For
         * example, status 5 with failReason "x" gives true, status 5 with no reason gives false,
         * and a null status stops at the first check.
         */
        public final boolean isRejectedWithReason() {
            return this.status != null &&
                    this.status.intValue() == 5 &&
                    !StringUtils.isEmpty(this.failReason);
        }

        @Nullable
        public final String getAddress() {
            return this.address;
        }

        public final void setAddress(@Nullable String address) {
            this.address = address;
        }

        @Nullable
        public final String getAuditProgress() {
            return this.auditProgress;
        }

        public final void setAuditProgress(@Nullable String auditProgress) {
            this.auditProgress = auditProgress;
        }

        public final void setAuditDetailEnabled(boolean auditDetailEnabled) {
            this.auditDetailEnabled = auditDetailEnabled;
        }

        @Nullable
        public final String getBasePrice() {
            return this.basePrice;
        }

        public final void setBasePrice(@Nullable String basePrice) {
            this.basePrice = basePrice;
        }

        @Nullable
        public final String getBuildingIds() {
            return this.buildingIds;
        }

        public final void setBuildingIds(@Nullable String buildingIds) {
            this.buildingIds = buildingIds;
        }

        @Nullable
        public final String getFailReason() {
            return this.failReason;
        }

        public final void setFailReason(@Nullable String failReason) {
            this.failReason = failReason;
        }

        @Nullable
        public final String getFeedbackReason() {
            return this.feedbackReason;
        }

        public final void setFeedbackReason(@Nullable String feedbackReason) {
            this.feedbackReason = feedbackReason;
        }

        public final void setValidFloorNum(@Nullable Integer validFloorNum) {
            this.validFloorNum = validFloorNum;
        }

        public final void setFloorNum(@Nullable Integer floorNum) {
            this.floorNum = floorNum;
        }

        @Nullable
        public final Integer getFailNum() {
            return this.failNum;
        }

        public final void setFailNum(@Nullable Integer failNum) {
            this.failNum = failNum;
        }

        @Nullable
        public final Float getEffectiveLength() {
            return this.effectiveLength;
        }

        public final void setEffectiveLength(@Nullable Float effectiveLength) {
            this.effectiveLength = effectiveLength;
        }

        public final void setSubmitTime(@Nullable Long submitTime) {
            this.submitTime = submitTime;
        }

        /**
         * Returns 0 when "money" was missing from the response, since the field is primitive.
         */
        public final float getMoney() {
            return this.money;
        }

        public final void setMoney(float money) {
            this.money = money;
        }

        @Nullable
        public final String getRewardMoney() {
            return this.rewardMoney;
        }

        public final void setRewardMoney(@Nullable String rewardMoney) {
            this.rewardMoney = rewardMoney;
        }

        public final void setExpireTime(@Nullable Long expireTime) {
            this.expireTime = expireTime;
        }

        @Nullable
        public final String getZhudianId() {
            return this.zhudianId;
        }

        public final void setZhudianId(@Nullable String zhudianId) {
            this.zhudianId = zhudianId;
        }

        @Nullable
        public final String getTaskId() {
            return this.taskId;
        }

        public final void setTaskId(@Nullable String taskId) {
            this.taskId = taskId;
        }

        public final float getEstimateMoney() {
            return this.estimateMoney;
        }

        public final void setEstimateMoney(float estimateMoney) {
            this.estimateMoney = estimateMoney;
        }

        public final double getRewardRatio() {
            return this.rewardRatio;
        }

        public final void setRewardRatio(double rewardRatio) {
            this.rewardRatio = rewardRatio;
        }

        @Nullable
        public final String getPoiName() {
            return this.poiName;
        }

        public final void setPoiName(@Nullable String poiName) {
            this.poiName = poiName;
        }

        /**
         * Returns the possibly-null boxed value, so unboxing it directly throws when status was
         * absent; the helper methods above avoid that.
         */
        @Nullable
        public final Integer getStatus() {
            return this.status;
        }

        public final void setStatus(@Nullable Integer status) {
            this.status = status;
        }

        @Nullable
        public final Long getExpireTime() {
            return this.expireTime;
        }

        public final int getSubmitNum() {
            return this.submitNum;
        }

        public final void setSubmitNum(int submitNum) {
            this.submitNum = submitNum;
        }

        @Nullable
        public final Integer getValidShopNum() {
            return this.validShopNum;
        }

        public final void setValidShopNum(@Nullable Integer validShopNum) {
            this.validShopNum = validShopNum;
        }

        @Nullable
        public final Integer getPassNum() {
            return this.passNum;
        }

        public final void setPassNum(@Nullable Integer passNum) {
            this.passNum = passNum;
        }

        @Nullable
        public final Long getSubmitTime() {
            return this.submitTime;
        }

        public final void setSubmitThreshold(@Nullable Integer submitThreshold) {
            this.submitThreshold = submitThreshold;
        }

        @Nullable
        public final Integer getSubmitThreshold() {
            return this.submitThreshold;
        }

        public final void setPicNum(@Nullable Integer picNum) {
            this.picNum = picNum;
        }

        @Nullable
        public final Integer getPicNum() {
            return this.picNum;
        }

        @Nullable
        public final Integer getValidFloorNum() {
            return this.validFloorNum;
        }

        public final boolean isHideRecordDetail() {
            return this.hideRecordDetail;
        }

        public final void setHideRecordDetail(boolean hideRecordDetail) {
            this.hideRecordDetail = hideRecordDetail;
        }

        public final boolean isAuditDetailEnabled() {
            return this.auditDetailEnabled;
        }

        @Nullable
        public final Integer getFloorNum() {
            return this.floorNum;
        }
    }
}
