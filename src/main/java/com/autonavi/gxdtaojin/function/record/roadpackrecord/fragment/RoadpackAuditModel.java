/*
 * Holds one road-pack audit record as parsed from the audit-detail response: package id and name,
 * finish time, task count, price, quality level, audit verdict, discount data, cluster id and
 * reward rate. RoadpackRequestBizLogic fills it field by field through the setters and returns it
 * as an IRecordAuditModel. RoadpackAuditedAdapter reads it through the getters to draw one list
 * row. No setter checks its value, so whatever the parser produced is stored as is.
 */
package com.autonavi.gxdtaojin.function.record.roadpackrecord.fragment;

import com.autonavi.gxdtaojin.function.record.IRecordAuditModel;
import com.autonavi.gxdtaojin.function.record.utils.CPRecordConstants;

public class RoadpackAuditModel implements IRecordAuditModel {
    /** 任务包ID */
    private String packageId;
    /** 任务包名称 */
    private String packageName;
    /** 完成时间，单位秒 */
    private long expiredTime;
    /** 任务数量 */
    private int taskNumber;
    /** 任务包价格 */
    private float totalPrice;
    /** 质量等级，0：未评级，1：质量合格，2：质量打折，3：质量不合格，4：质量奖励 */
    @CPRecordConstants.TaskQuality
    private int qualityLevel;

    /** 审核结果 0：质量NG，1：质量ok*/
    private int auditedType;
    /** 质量NG原因 */
    private String auditedReason;
    /** 计件奖励折扣 */
    private float discount;
    /** 质量折扣原因 */
    private String discountReason;
    /** 折扣内容 */
    private String discountContent;

    /** 如不为空，说明参与了聚类任务包 */
    private String showClusterId;

    /** 奖励比率 */
    private double rewardRate;

    public String getAuditedReason() {
        return auditedReason;
    }

    public int getAuditedType() {
        return auditedType;
    }

    /**
     * Multiplier compared against 1 when the quality level is 0: above 1 shows as a reward,
     * exactly 1 as a pass, anything else (including NaN from a missing JSON key) as discounted.
     */
    public float getDiscount() {
        return discount;
    }

    public String getDiscountReason() {
        return discountReason;
    }

    /**
     * Seconds, filled from the response's "show_time"; the adapter multiplies by 1000 before
     * formatting because the date formatter takes milliseconds.
     */
    public long getExpiredTime() {
        return expiredTime;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getTaskNumber() {
        return taskNumber;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public void setAuditedReason(String auditedReason) {
        this.auditedReason = auditedReason;
    }

    public void setAuditedType(int auditedType) {
        this.auditedType = auditedType;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public void setDiscountReason(String discountReason) {
        this.discountReason = discountReason;
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setTaskNumber(int taskNumber) {
        this.taskNumber = taskNumber;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * Defaults to 0 when the response has no "reward_rate"; it is shown only beside the cluster
     * label.
     */
    public double getRewardRate() {
        return rewardRate;
    }

    public void setRewardRate(double rewardRate) {
        this.rewardRate = rewardRate;
    }

    public String getDiscountContent() {
        return discountContent;
    }

    public void setDiscountContent(String discountContent) {
        this.discountContent = discountContent;
    }

    /**
     * 0 means unrated. The adapter then builds the badge from auditedType and discount instead of
     * from this value.
     */
    public int getQualityLevel() {
        return qualityLevel;
    }

    public void setQualityLevel(int qualityLevel) {
        this.qualityLevel = qualityLevel;
    }

    /**
     * Filled with optString, so a missing key gives "" rather than null. Callers treat any
     * non-empty value as cluster participation.
     */
    public String getShowClusterId() {
        return showClusterId;
    }

    public void setShowClusterId(String showClusterId) {
        this.showClusterId = showClusterId;
    }
}
