/*
 * Holds one road audit record as plain fields with getters and setters, several of which use
 * m-prefixed names while the fields do not. Three flags are derived rather than stored:
 * isBuildFlag from roadShape, and isDoorFlag and isEditFlag from bits of collectType, which
 * setCaijiType writes. The pass flag and finish time code start at -1 and collectType at 0 until
 * set.
 */
package com.autonavi.gxdtaojin.function.record.roadrecord.fragment;

import com.autonavi.gxdtaojin.function.record.IRecordAuditModel;

public class RoadAuditModel implements IRecordAuditModel {
    private int priceModel;
    private int roadShape;
    private String spaceType;// 道路空间类型
    private float doneMiles;
    private float finishRate;// 完成率
    private float reportRate;
    private float totalMiles;
    private float price;
    private int taskType;
    private int passFlag = -1;//////// -1未知
    private int finishTimeCode = -1;//////// -1未知
    /**
     * Bit field read by isDoorFlag (bit 0) and isEditFlag (bit 1); the default 0 leaves both
     * false.
     */
    private int collectType = 0;
    private String taskId;
    private String auditInfo;
    private String roadId;
    private String discountReason;
    private String discount;
    private String finishTime;

    public RoadAuditModel() {
    }

    public float getDoneMiles() {
        return doneMiles;
    }

    public float getFinishRate() {
        return finishRate;
    }

    public float getPrice() {
        return price;
    }

    public int getPriceModel() {
        return priceModel;
    }

    public float getReportRate() {
        return reportRate;
    }

    public int getRoadShape() {
        return roadShape;
    }

    public String getSpaceType() {
        return spaceType;
    }

    public String getStrFinishTime() {
        return finishTime;
    }

    public int getTaskType() {
        return taskType;
    }

    public float getTotalMiles() {
        return totalMiles;
    }

    public String getmAuditInfo() {
        return auditInfo;
    }

    public String getmDiscount() {
        return discount;
    }

    public String getmDiscountReason() {
        return discountReason;
    }

    /**
     * Returns the int code in finishTimeCode, not the string time that getStrFinishTime returns.
     */
    public int getmFinishTime() {
        return finishTimeCode;
    }

    public int getmPassFlag() {
        return passFlag;
    }

    public String getmRoadId() {
        return roadId;
    }

    public String getmTaskId() {
        return taskId;
    }

    /**
     * True only for roadShape 1; 0 or any other value gives false.
     */
    public boolean isBuildFlag() {
        return roadShape == 1;
    }

    /**
     * Tests bit 0 of collectType: 1 or 3 gives true, 2 gives false.
     */
    public boolean isDoorFlag() {
        return (collectType & 1) == 1;
    }

    /**
     * Shifts before masking, so this tests bit 1: 2 or 3 gives true, 1 gives false.
     */
    public boolean isEditFlag() {
        return (collectType >> 1 & 1) == 1;
    }

    /**
     * The only writer of collectType, and so of both bit-derived flags.
     */
    public void setCaijiType(int caijiType) {
        this.collectType = caijiType;
    }

    public void setDoneMiles(float doneMiles) {
        this.doneMiles = doneMiles;
    }

    public void setFinishRate(float mFinishRate) {
        this.finishRate = mFinishRate;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setPriceModel(int priceModel) {
        this.priceModel = priceModel;
    }

    public void setReportRate(float reportRate) {
        this.reportRate = reportRate;
    }

    public void setRoadShape(int roadShape) {
        this.roadShape = roadShape;
    }

    public void setSpaceType(String spaceType) {
        this.spaceType = spaceType;
    }

    public void setStrFinishTime(String strFinishTime) {
        this.finishTime = strFinishTime;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public void setTotalMiles(float totalMiles) {
        this.totalMiles = totalMiles;
    }

    public void setmAuditInfo(String mAuditInfo) {
        this.auditInfo = mAuditInfo;
    }

    public void setmDiscount(String mDiscount) {
        this.discount = mDiscount;
    }

    public void setmDiscountReason(String mDiscountReason) {
        this.discountReason = mDiscountReason;
    }

    /**
     * Writes the int code; the string form of the finish time has its own setter,
     * setStrFinishTime.
     */
    public void setmFinishTime(int mFinishTime) {
        this.finishTimeCode = mFinishTime;
    }

    public void setmPassFlag(int mPassFlag) {
        this.passFlag = mPassFlag;
    }

    public void setmRoadId(String mRoadId) {
        this.roadId = mRoadId;
    }

    public void setmTaskId(String mTaskId) {
        this.taskId = mTaskId;
    }
}
